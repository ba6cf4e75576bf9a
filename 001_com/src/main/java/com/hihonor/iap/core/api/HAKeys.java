/*
 * Holds the names and codes used to build analytics reports: event ids, report field keys, result
 * and error codes, and time-point labels, grouped into nested interfaces and one nested class.
 * Members of an interface are implicitly public, static and final, so each value is a compile-time
 * constant that callers read as HAKeys.Group.NAME. The compiler inlines these constants into the
 * callers' class files, so changing a value needs those callers recompiled. Nothing here holds
 * state or runs code.
 */
package com.hihonor.iap.core.api;

/**
 * HA定义的一些key值
 */
public interface HAKeys {

    /**
     * The small values 0, 1, 2 and 4 sit beside six-digit codes, and no constant here takes 3.
     * Nothing in an interface stops two constants from sharing a value, so a new code must be
     * checked by hand against the existing ones.
     */
    interface HAReportCode {
        int CODE_SUCCESS = 0;
        int CODE_TOKEN_EMPTY = 1;
        int CODE_INTENT_NULL = 2;
        /**
         * 未知错误
         */
        int CODE_ERROR = 4;
        int CODE_PWD_INPUT_ERROR = 600000;
        /**
         * The four service-state codes fill the range 801070 to 801073 but are not declared in
         * numeric order: NOT_SUPPORT (801070) comes after ERROR (801071).
         */
        int CODE_SERVICE_STATE_ERROR = 801071;
        int CODE_SERVICE_STATE_NOT_SUPPORT = 801070;
        int CODE_SERVICE_STATE_OFF = 801072;
        int CODE_SERVICE_STATE_LOW_VERSION = 801073;
    }

    /**
     * Event id strings, nearly all lowercase snake_case beginning with "iap_".
     */
    interface HAEventID {
        /**
         * Launch 启动支付
         */
        String HA_EVENTID_CASHIER_OPEN_CONTAINER = "iap_cashier_stat_report_open_container";
        /**
         * Launch 加载ips payui url
         */
        String HA_EVENTID_CASHIER_LOAD_IPS_URL = "iap_cashier_stat_report_load_ips_url";
        /**
         * Launch payUi url加载失败
         */
        String HA_EVENTID_CASHIER_IPS_URL_LOADED_FAILED = "iap_cashier_stat_report_ips_url_loaded_failed";
        /**
         * Launch payUi url加载成功
         */
        String HA_EVENTID_CASHIER_IPS_URL_LOADED_SUCCESS = "iap_cashier_stat_report_ips_url_loaded_success";
        /**
         * Launch IPS_TOKEN非法
         */
        String HA_EVENTID_CASHIER_TOKEN_INVAILD = "iap_cashier_stat_report_intent_token_invaild";

        String HA_EVENTID_IAP_FINGER_SWITCH_SUCCESS = "iap_finger_switch_success";

        String HA_EVENTID_IAP_FINGER_SWITCH_FAIL_REASON = "iap_finger_switch_fail_reason";

        String HA_EVENTID_IAP_UPDATE_SHOW = "iap_update_show";
        String HA_EVENTID_IAP_UPDATE_POSITIVE = "iap_update_positive";
        String HA_EVENTID_IAP_UPDATE_CANCEL = "iap_update_cancel";
        String HA_EVENTID_IAP_UPDATE_DOWNLOAD_OR_INSTALL_CANCEL = "iap_update_download_or_install_cancel";

        String HA_EVENTID_IAP_UPDATE_DOWNLOAD_INFO = "iap_update_download_info";
        String HA_EVENTID_IAP_UPDATE_INSTALL_INFO = "iap_update_install_info";
        String HA_EVENTID_IAP_UPDATE_RESULT_CODE = "iap_update_result_code";

        /**
         * Unlike the full ids around it, this value starts with "ips_" and ends with an
         * underscore, as does HA_EVENTID_SDK_INTERFACE_REPORT, so both read as leading parts of
         * longer ids.
         */
        String IPS_EVENT_START_WITH = "ips_cashier_";
        String HA_EVENTID_BILL_LOAD = "iap_bill_load_report_bill";
        String HA_EVENTID_BILL_LOAD_DETAIL = "iap_bill_load_report_bill_detail";
        String HA_EVENTID_CLICK_BUY = "iap_user_click_buy";

        /**
         * This id uses the stem "iap_pay_finger_" while the switch ids above use "iap_finger_", so
         * the two fingerprint families do not share a prefix.
         */
        String HA_EVENTID_IAP_FINGER_VALIDATE = "iap_pay_finger_validate";
        String HA_EVENTID_INVOICE_REQUEST_PAGE = "iap_order_invoice_report_request_page";
        String HA_EVENTID_INVOICE_REQUEST_BUTTON = "iap_order_invoice_report_request_button";
        String HA_EVENTID_INVOICE_SUBMIT_BUTTON = "iap_order_invoice_report_submit_button";
        String HA_EVENTID_INVOICING_PAGE = "iap_order_invoice_report_invoicing_page";
        String HA_EVENTID_INVOICE_COMPLETION_PAGE = "iap_order_invoice_report_completion_page";
        String HA_EVENTID_INVOICE_RESEND_BUTTON = "iap_order_invoice_report_resend_button";
        String HA_EVENTID_PAY_RESULT_REPORT = "iap_pay_result_report";
        String HA_EVENTID_PAY_RESULT_HOME_CLICK_REPORT = "iap_pay_result_home_click";
        String HA_EVENTID_SDK_INTERFACE_REPORT = "iap_sdk_report_";

        String HA_EVENTID_CREATE_ORDER_FAIL = "iap_create_order_intent_report_fail";
        String HA_EVENTID_CREATE_ORDER_SUCCESS = "iap_create_order_intent_report_success";
        String HA_EVENTID_CREATE_ORDER_INVOKE = "iap_create_order_intent_report_invoke";
        String HA_EVENTID_CLICK_NEGATIVE_BUTTON = "iap_user_click_negative_button";
        String HA_EVENTID_CLICK_POSITIVE_BUTTON = "iap_user_click_positive_button";
        String HA_EVENTID_CLICK_RETURN = "iap_user_click_return";

        String HA_EVENTID_USER_PRIVACY_REPORT_SHOW = "iap_user_privacy_report_show";
        String HA_EVENTID_USER_PRIVACY_REPORT_CANCEL = "iap_user_privacy_report_cancel";
        String HA_EVENTID_USER_PRIVACY_REPORT_ACCEPT = "iap_user_privacy_report_accept";
        /**
         * The three AMS query ids reuse the "iap_user_privacy_report_" stem of the three privacy
         * ids above, so all six share one prefix.
         */
        String HA_EVENTID_AMS_QUERY_START = "iap_user_privacy_report_query";
        String HA_EVENTID_AMS_QUERY_FAIL = "iap_user_privacy_report_query_fail";
        String HA_EVENTID_AMS_QUERY_SUCCEED = "iap_user_privacy_report_query_succeed";

        String HA_EVENTID_IAP_SHOW_PWD_INPUT = "iap_show_pwd_input";
        String HA_EVENTID_IAP_FORGET_PWD_INPUT = "iap_forget_pwd_input";
        String HA_EVENTID_IAP_FAIL_PWD_INPUT = "iap_fail_pwd_input";
        String HA_EVENTID_IAP_COMPLETE_PWD_INPUT = "iap_complete_pwd_input";
        String HA_EVENTID_IAP_CANCEL_PWD_INPUT = "iap_cancel_pwd_input";
        String HA_EVENTID_IAP_CASHIER_AGREEMENT_LAUNCH = "iap_cashier_agreement_launch";
        String HA_EVENTID_IAP_CASHIER_AGREEMENT_DETAIL = "iap_cashier_agreement_detail";
        String HA_EVENTID_IAP_CASHIER_AGREEMENT_SIGN = "iap_cashier_agreement_sign";
        String HA_EVENTID_IAP_DELBANKCARD_BUTTON_CLICK = "iap_delbankcard_button_click";
        String HA_EVENTID_IAP_DELBANKCARD_FAILURE = "iap_delbankcard_failure";
        String HA_EVENTID_IAP_DELBANKCARD_SUCCESS = "iap_delbankcard_success";
        String HA_EVENTID_IAP_PSWFREE_POPUP = "iap_pswfree_popup";
        String HA_EVENTID_IAP_PSWFREE_SETTING = "iap_pswfree_setting";
        String HA_EVENTID_IAP_PSWFREE_ENABLED = "iap_pswfree_enabled";
        String HA_EVENTID_IAP_PSWFREE_INEFFECTIVE = "iap_pswfree_ineffective";
    }

    /**
     * Three event ids ending in "_click", followed by two bare words, "cancel" and "close", that
     * lack the "iap_" prefix and differ in form from the ids.
     */
    interface HAEventBillingSwitch {
        String OPEN_BILLING_BUTTON = "iap_open_billing_button_click";
        String CLOSE_BILLING_DIALOG = "iap_close_billing_button_click";
        String CLOSE_BILLING_MENU = "iap_close_billing_menu_click";
        String CLOSE_BILLING_CANCEL = "cancel";
        String CLOSE_BILLING_CLOSE = "close";
    }

    /**
     * Four questionnaire event ids without the "iap_" prefix, then three keys sharing the
     * "option_" prefix.
     */
    interface HAEventQuestionnaire {
        String QUESTIONNAIRE_DISABLE = "questionnaire_disable";
        String QUESTIONNAIRE_POPUP = "questionnaire_popup";
        String QUESTIONNAIRE_CANCEL = "questionnaire_cancel";
        String QUESTIONNAIRE_SUBMIT = "questionnaire_submit";
        String OPTION_ID = "option_id";
        String OPTION_TYPE = "option_type";
        String OPTION_CONTENT = "option_content";
    }

    /**
     * Three ints 0, 1 and 2, then two scene strings that are the only values in this file
     * beginning with a capital letter.
     */
    interface HAEventPasswordFree {
        int NEVER = 0;
        int PERPETUAL = 1;
        int PERIODICITY = 2;
        String SCENE_PAYMENT_SUCCESS = "PaymentSuccess";
        String SCENE_PAYMENT_SETTINGS = "PaymentSettings";
    }

    /**
     * One event id and seven consecutive error codes, 20001 through 20007; each constant name
     * ERRORn ends in the same digit as its value.
     */
    interface HAEventLoadCashierFail {
        String HA_EVENTID_LOAD_CASHIER_FAIL = "iap_cashier_page_load_fail";
        int ERROR1 = 20001;
        int ERROR2 = 20002;
        int ERROR3 = 20003;
        int ERROR4 = 20004;
        int ERROR5 = 20005;
        int ERROR6 = 20006;
        int ERROR7 = 20007;
    }

    /**
     * Report field keys in mixed styles, snake_case such as "result_code" beside camelCase such as
     * "tradeNo". Constant names do not always mirror their values, for example TIMECOST for
     * "timeCost" and HA_TRACEID for "traceId".
     */
    interface HAReportKey {
        String RESULT_CODE = "result_code";
        String RESULT_MSG = "result_msg";
        String START_TIME = "start_time";
        String STEP = "step";
        String TRADE_NO = "tradeNo";
        /**
         * Six separate duration keys are defined: "timeCost", "globalTimeCost",
         * "createOrderServerTimeCost", "timeCost1", "timeCost2" and "payShellTimeCost". Each is
         * its own string, so similar names do not mean a shared key.
         */
        String TIMECOST = "timeCost";
        String PRODUCT_TYPE = "productType";
        String PRODUCT_ID = "productId";
        String SDK_VERSION = "sdk_version";
        String IS_SANDBOX = "is_sandBox";
        String CP_PKG_NAME = "cp_pkg_name";
        String CP_VERSION = "cp_version";
        String DIALOG_TYPE = "dialog_type";
        String GLOBAL_TIME_COST = "globalTimeCost";
        String CREATE_ORDER_SERVER_TIME_COST = "createOrderServerTimeCost";
        String PAY_ERROR_CODE = "pay_error_code";
        String EVENT_SOURCE = "source";
        String PAYMENT_PROCESS = "payment_process";
        String EVENTID = "eventId";
        String POLICY_ID = "policy_id";
        String PAY_TOOL = "pay_tool";
        String HA_TRACEID = "traceId";
        String VERSION = "version";
        String USER_ID = "user_id";
        String NETWORK = "network";
        String UUID = "uuid";
        String APP_PKG = "app_pkg";
        String REQUEST_COUNTRY = "request_country";
        String USER_AGREEMENT_TAG = "userAgreementTag";
        String PRIVACY_AGREEMENT_VERSION = "privacyAgreementVersion";
        String HONOR_DEVICE = "honorDevice";
        /**
         * Differs from UUID ("uuid") by one letter; the two are separate keys.
         */
        String UDID = "udid";
        String CURRENT_TIME = "currentTime";
        String FINGER_SWITCH_CLK = "finger_switch_click";
        String FINGER_SWITCH_FAIL_REASON = "finger_switch_fail_reason";
        /**
         * 创建订单耗时
         */
        String IAP_ORDER_CREATE_SUCCESS_TIME_COST = "timeCost1";
        /**
         * launch iap payui耗时
         */
        String IPS_LAUNCH_CASHIER_TIME_COST = "timeCost2";
        /**
         * 从点击支付到launch cashier  payui 耗时
         */
        String IAP_PAY_SHELL_TIME_COST = "payShellTimeCost";
        String CLICK_TYPE = "click_type";
        String NEED_SIGN = "needSign";
        String SCENE = "scene";

        /**
         * APP_ID is "appId", while APP_ID_V2 is "app_id". Both keys exist side by side, so the
         * spelling a report carries depends on which constant the caller uses.
         */
        String APP_ID = "appId";
        String AUTHTYPE = "authType";
        String BUSINESS_SCENE = "businessScene";
        String TYPE = "type";
        String APP_ID_V2 = "app_id";

        String AGR_TYPE = "agrType";
    }

    /**
     * These invoice ids use the stems "iap_make_", "iap_submit_" and "iap_download_", not the
     * "iap_order_invoice_report_" stem of the invoice ids in HAEventID, so the two groups share no
     * prefix.
     */
    interface MakeInvoiceEventId {
        String IAP_MAKE_INVOICE = "iap_make_invoice";
        String IAP_SUBMIT_INVOICE_SUCCESS = "iap_submit_invoice_success";
        String IAP_SUBMIT_INVOICE_FAIL = "iap_submit_invoice_fail";
        String IAP_MAKE_INVOICE_SUCCESS = "iap_make_invoice_success";
        String IAP_MAKE_INVOICE_FAIL = "iap_make_invoice_fail";
        String IAP_DOWNLOAD_INVOICE_SUCCESS = "iap_download_invoice_success";
        String IAP_DOWNLOAD_INVOICE_FAIL = "iap_download_invoice_fail";
    }

    /**
     * Declared as a class, so its fields spell out public static final; because it is nested in an
     * interface, the class itself is still implicitly public and static. Six values end in
     * "_mills" and one ends in "_time_cost".
     */
    class HiAnalyticsTimePointId {
        public static final String IAP_CREATE_ORDER_FINISHED_TIME_COST = "create_order_finished_time_cost";
        public static final String IAP_CREATE_ORDER_START_MILLS = "create_order_start_mills";
        public static final String IAP_PAY_SHELL_ACTIVITY_START_MILLS = "iap_pay_shell_activity_start_mills";
        public static final String IAP_PAY_SHELL_LOAD_END_MILLS = "iap_pay_shell_load_end_mills";
        public static final String IPS_CASHIER_PAY_ACTIVITY_START_MILLS = "ips_cashier_pay_activity_start_mills";
        /**
         * This value and the next start with "cashier_", while
         * IPS_CASHIER_PAY_ACTIVITY_START_MILLS above starts with "ips_cashier_".
         */
        public static final String IPS_CASHIER_PAY_ACTIVITY_LOAD_FINISHED_MILLS = "cashier_pay_activity_load_finished_mills";
        public static final String IPS_CASHIER_PAY_CREATE_ORDER_SUCCESS_MILLS = "cashier_pay_create_order_success_mills";
    }
}
