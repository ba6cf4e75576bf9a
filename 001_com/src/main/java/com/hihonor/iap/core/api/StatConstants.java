/*
 * Holds the analytics constants: event ids, property key names, property values and integer result
 * codes. They are grouped into public static nested classes by feature, such as order creation,
 * the cashier page, retention dialogs, invoices, password-free payment, teenager recognition and
 * timing points. None of the classes has methods or mutable state, so no call order applies. Every
 * member is a static final String or int set from a literal, which makes it a compile-time
 * constant. The compiler copies such values into each class that uses them, so changing a literal
 * here has no effect on callers until those callers are recompiled.
 */
package com.hihonor.iap.core.api;

/**
 * desc 埋点常量类
 */

public class StatConstants {

    /**
     * Event names for the order-creation procedure, all starting with "iap_create_order_". START
     * and END mark the two ends of the procedure, and the two "method" ids name which entry path
     * was taken.
     */
    public static class CreateOrderProcedure {
        public static final String CREATE_ORDER_START = "iap_create_order_start";
        /**
         * The two method ids differ only in their suffix, "aidl" versus "pay_flow", so the entry
         * path is told apart by the full string and not by its prefix.
         */
        public static final String CREATE_ORDER_START_AIDL = "iap_create_order_method_aidl";
        public static final String CREATE_ORDER_START_PAY_FLOW = "iap_create_order_method_pay_flow";
        public static final String CREATE_ORDER_END = "iap_create_order_end";
    }

    /**
     * Groups one event id with the scene strings that go with it. The SCENE_ constants are values,
     * not keys, and they are compared as exact camelCase text.
     */
    public static class IapReportStExpired {
        public static final String HA_EVENTID_IAP_ST_EXPIRED = "iap_st_expired";
        public static final String SCENE_CREATE_ORDER = "createOrder";
        public static final String SCENE_CASHIER_PAY = "cashierPay";
        public static final String SCENE_ALL = "all";
    }

    /**
     * Mixes types: COUPON_TYPE_4 is a String, while every other member is an int flag.
     */
    public static class IapReportValue {
        /**
         * Because this is the String "4" and not the int 4, compare it with equals; an int coupon
         * type has to be converted first.
         */
        public static final String COUPON_TYPE_4 = "4";
        /**
         * Installed is 1 and not installed is 0, so the flag can be reported straight as a number.
         */
        public static final int APP_INSTALLED = 1;
        public static final int APP_NOT_INSTALLED = 0;

        /**
         * Before and after the pay click use the same 0 and 1 pattern as the install flags just
         * above.
         */
        public static final int BEFORE_CLICK_PAY = 0;
        public static final int AFTER_CLICK_PAY = 1;
    }


    /**
     * The four reported coupon states cover no coupon, each coupon source alone, and both sources
     * together. The values are mixed-case, so case-sensitive comparison must use exactly these
     * strings.
     */
    public static class CouponUseStatus {
        public static final String NO_COUPONS = "No_coupons";
        public static final String ALI_COUPON = "Ali_coupons";
        public static final String HN_COUPON = "Hn_coupons";
        public static final String HN_ALI_COUPON = "Hn_Ali_coupons";
    }

    /**
     * Integer result codes. The low codes are 0, 1, 2 and 4, and no member here uses 3. The
     * six-digit codes form a separate range.
     */
    public static class HAReportCode {
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_TOKEN_EMPTY = 1;
        public static final int CODE_INTENT_NULL = 2;
        public static final int CODE_ERROR = 4;

        public static final int CODE_PWD_INPUT_ERROR = 600000;
        /**
         * 801070 to 801073 are four consecutive codes in one service-state block. A new state
         * placed in this block would take 801074 only if that number is free elsewhere.
         */
        public static final int CODE_SERVICE_STATE_NOT_SUPPORT = 801070;
        public static final int CODE_SERVICE_STATE_ERROR = 801071;
        public static final int CODE_SERVICE_STATE_OFF = 801072;
        public static final int CODE_SERVICE_STATE_LOW_VERSION = 801073;
    }

    /**
     * Property key names for native cashier reports. The constant name and the literal often
     * differ in style, with camelCase in some and snake_case in others, and the receiver sees only
     * the literal. Renaming a constant is invisible in reports, but editing a literal changes the
     * reported key.
     */
    public static class NativeCashierReportKey {
        public static final String CURRENT_TIME = "currentTime";
        public static final String SCAN_TIMESTAMP = "scanTimestamp";
        /**
         * Same literals as IpsFeedbackConstant.PROPERTIES_RAW_STATUS_CODE and
         * PROPERTIES_RAW_MESSAGE, so both groups write to the same keys.
         */
        public static final String IPS_RAW_STATUS_CODE = "rawStatusCode";
        public static final String IPS_RAW_MESSAGE = "rawMessage";
        /**
         * "pay_type" differs from PAY_TOOL's "pay_tool" below, so these are two separate keys.
         */
        public static final String PAY_TYPE = "pay_type";
        public static final String CASHIER_ERRORCODE = "errorCode";
        /**
         * Snake-case "biz_order_no" is a different key from HiAnalyticsTimePointId.BIZ_ORDER_NO,
         * which is "x-iap-bizOrderNo".
         */
        public static final String BIZ_ORDER_NO = "biz_order_no";
        public static final String PAGE = "page";
        public static final String IS_MEMBER_SHIP = "isMembership";
        public static final String IS_FREE_PAY = "isFreePay";
        public static final String CONSUME_REBATE_NAME = "consume_rebate_name";
        public static final String IS_DOWNGRADE = "isDowngrade";
        public static final String ENJOY_CARD_TYPE = "enjoyCardType";
        public static final String ENJOY_CARD_TIMEOUT = "enjoyCardTimeout";
        public static final String IAP_PAY_INSTALL_PAYTOOLS = "iap_pay_install_paytools";
        public static final String COUPON_TYPE = "couponType";
        public static final String COUPON_NUMBER = "couponNumber";
        public static final String COUPON_NEAR_EXPIRE = "couponNearExpire";
        /**
         * The literal puts its words in the reverse order of the constant name: "nouse_coupon".
         */
        public static final String COUPON_ISNOUSE = "nouse_coupon";
        public static final String MARKETING_COPY = "marketing_copy";
        public static final String PAY_TOOL_EXP_NAME = "paytool_exp_name";
        /**
         * The literal "pay_tool" is the same as HAReportKey.PAY_TOOL, so values set through either
         * constant land under one key.
         */
        public static final String PAY_TOOL = "pay_tool";
        public static final String IS_REFRESH = "is_refresh";
        public static final String ABTEST_EXPCODE = "abtest_expcode";
        /**
         * The reported key is just "coupons", which shares no wording with the constant name.
         */
        public static final String COUPON_USE_STATUS = "coupons";
        public static final String IS_QRCODE_PAY = "isQrCodePay";
        /**
         * The key "countCoupon4" is a separate property from COUPON_NUMBER's "couponNumber".
         */
        public static final String NUMBER_COUPON_4 = "countCoupon4";
    }

    /**
     * Cashier event ids used across regions. Most start with "ips_cashier_", the same text as
     * HAEventID.IPS_EVENT_START_WITH. The ids starting with "ips_cancel_", "ips_pay_home",
     * "cashier_activity_", "channel_list_", "iap_" and "enjoy_" do not, so a startsWith test
     * against that prefix would not match them.
     */
    public static class CashierCommonPointEventId {
        /**
         * Success and fail ids come in pairs that differ only in the last word.
         */
        public final static String CASHIER_PAY_CREATE_ORDER_SUCCESS_EVENT_ID = "ips_cashier_pay_create_order_success";
        public final static String CASHIER_PAY_CREATE_ORDER_FAIL_EVENT_ID = "ips_cashier_pay_create_order_fail";

        public final static String CASHIER_PAY_PAGE_LOAD_SUCCESS_EVENT_ID = "ips_cashier_page_load_success";
        public final static String CASHIER_PAY_PAGE_LOAD_FAIL_EVENT_ID = "ips_cashier_page_load_fail";

        /**
         * PAY_CLICK ("..._pay_click") and the BUTTON_CLICK id further down
         * ("..._pay_button_click") are separate events.
         */
        public final static String CASHIER_PAY_PAGE_PAY_CLICK_EVENT_ID = "ips_cashier_page_pay_click";
        /**
         * "ips_cashier_page_pay" is itself a prefix of the success, fail, click and button-click
         * ids, so only an exact equals test singles this event out.
         */
        public final static String CASHIER_PAY_PAGE_PAY_EVENT_ID = "ips_cashier_page_pay";
        public final static String CASHIER_PAY_PAGE_PAY_SUCCESS_EVENT_ID = "ips_cashier_page_pay_success";
        public final static String CASHIER_PAY_PAGE_PAY_FAIL_EVENT_ID = "ips_cashier_page_pay_fail";
        public static final String CASHIER_PAY_BUTTON_CLICK_EVENT_ID = "ips_cashier_page_pay_button_click";
        public final static String CANCEL_PAY_DIALOG_CONTINUE_PAY_EVENT_ID = "ips_cancel_pay_dialog_continue_pay";
        public final static String CANCEL_PAY_DIALOG_CANCEL_PAY_EVENT_ID = "ips_cancel_pay_dialog_cancel_pay";
        public final static String PRE_ORDER_FAIL_EVENT_ID = "ips_cashier_pre_order_fail";
        public final static String PAY_HOME_CLICK_EVENT_ID = "ips_pay_home_click";

        public final static String CASHIER_PAY_PAGE_BACK_EVENT_ID = "ips_cashier_page_back";
        /**
         * These two lifecycle ids have no "ips_" prefix.
         */
        public final static String CASHIER_ACTIVITY_ONRESUME_EVENT_ID = "cashier_activity_onresume";
        public final static String CASHIER_ACTIVITY_WINDOW_FOCUS_EVENT_ID = "cashier_activity_window_focus";
        public final static String CASHIER_CHANNEL_DISPLAY_SUCCESS = "channel_list_display_success";
        public final static String CASHIER_CHANNEL_DISPLAY_FAILURE = "channel_list_display_failure";
        public static final String CONSUME_REBATE_RETAIN_EVENT_ID = "iap_consume_rebate_retain";
        public static final String ENJOY_CARD_EXPOSURE_EVENT_ID = "enjoy_card_exposure";
        /**
         * Uses the "iap_" prefix, unlike the "ips_cashier_page_load_success" id above.
         */
        public static final String CASHIER_IAP_PAGE_LOAD_SUCCESS = "iap_cashier_load_success";

        //qrcode
        public static final String PAY_QRCODE_CLICK_EVENT_ID = "iap_pay_qrcode_click";
        /**
         * The QR-code ids share the "iap_pay_qrcode_" prefix and differ only in the action word.
         */
        public static final String PAY_QRCODE_SHOW_EVENT_ID = "iap_pay_qrcode_show";
        public static final String PAY_QRCODE_INVALID_EVENT_ID = "iap_pay_qrcode_invalid";
        public static final String PAY_QRCODE_BACK_EVENT_ID = "iap_pay_qrcode_back";
    }

    /**
     * Extra cashier event ids kept apart from the common group. The two click ids differ only in
     * the payment channel word inside the string.
     */
    public static class CashierCNPointEventId {
        public final static String IPS_PAY_RESULT_QUERY = "ips_pay_result_query";
        public final static String CASHIER_PAY_PAGE_CN_ALIPAY_CLICK_EVENT_ID = "ips_cashier_page_cn_alipay_click";
        public final static String CASHIER_PAY_PAGE_CN_WECHATPAY_CLICK_EVENT_ID = "ips_cashier_page_cn_wechatpay_click";

    }

    /**
     * Retention-dialog event ids, plus two label values. CANCEL_CLICK and POSITIVE_CLICK hold
     * English text with spaces and capitals, and they must match exactly wherever they are
     * compared.
     */
    public static class HARetainDialog {
        public static final String IAP_SHOW_SECOND_RETENTION_DIALOG = "iap_show_second_retention_dialog";
        public static final String HA_EVENTID_CLICK_RETURN = "iap_user_click_return";
        public static final String HA_EVENTID_CLICK_POSITIVE_BUTTON = "iap_user_click_positive_button";
        public static final String HA_EVENTID_CLICK_NEGATIVE_BUTTON = "iap_user_click_negative_button";
        public static final String CANCEL_CLICK = "Cancel Payment";
        public static final String POSITIVE_CLICK = "Continue payment";
    }

    /**
     * Show and click event ids for the banner on the pay result page.
     */
    public static class HARayResultChinaBannerEventId {
        public static final String SHOW_PAY_RESULT_BANNER = "show_pay_result_banner";
        public static final String CLICK_PAY_RESULT_BANNER = "click_pay_result_banner";
    }

    /**
     * Int dialog type codes. 0 means no retention dialog, and 1 to 12 name the dialog kinds in
     * sequence. TYPE_EXPANSION_COUPON, TYPE_GIVE_COUPON and SUBSCRIBE_DISCOUNT_DIALOG below reuse
     * the values 3, 4 and 9.
     */
    public static class RetentionHiDialogType {
        public final static int NOT_RETENTION_DIALOG = 0;
        public final static int COUPON_DIALOG = 1;
        public final static int COMMON_DIALOG = 2;
        public final static int QUESTIONNAIRE_DIALOG = 3;
        public final static int CONSUMER_DIALOG = 4;
        public final static int PICTURE_DIALOG = 5; // 挽留弹窗图片

        /**
         * PICTURE_RETENTION_DIALOG (6) is a different code from PICTURE_DIALOG (5) just above.
         */
        public final static int PICTURE_RETENTION_DIALOG = 6;
        public final static int SUBSCRIBE_RETAIN_DIALOG = 7;
        public final static int GIVE_COUPON_RETAIN_DIALOG = 8;
        public final static int GIVE_COUPON_SECOND_RETAIN_DIALOG = 9;
        public final static int EXPANSION_COUPON_RETAIN_DIALOG = 10;
        public final static int EXPANSION_COUPON_SECOND_RETAIN_DIALOG = 11;

        public final static int PAYMENT_DIALOG = 12;
        /**
         * Equal to QUESTIONNAIRE_DIALOG (3), so an int 3 alone cannot say which of the two was
         * meant, and a switch cannot use both constants as case labels.
         */
        public final static int TYPE_EXPANSION_COUPON = 3; // 扩量券大弹窗
        /**
         * Equal to CONSUMER_DIALOG (4), with the same limit as the line above.
         */
        public final static int TYPE_GIVE_COUPON = 4; // 送券大弹窗

        /**
         * Equal to GIVE_COUPON_SECOND_RETAIN_DIALOG (9), so a check for 9 matches both names.
         */
        public final static int SUBSCRIBE_DISCOUNT_DIALOG = 9; // 订阅送券大弹窗
    }

    /**
     * Property key names for general reports. This class also holds the face verification result
     * ints from 0 to 4, which are values and not keys.
     */
    public static class HAReportKey {
        public static final String TYPE = "type";
        public static final String SCENE = "scene";
        public static final String GLOBAL_TIME_COST = "globalTimeCost";
        /**
         * The literals "timeCost1" and "timeCost2" are numbered keys. They are distinct from
         * "globalTimeCost", from the server and shell costs, and from TIMECOST ("timeCost")
         * further down.
         */
        public static final String IAP_ORDER_CREATE_SUCCESS_TIME_COST = "timeCost1";
        public static final String CASHIER_TIME_COST2 = "timeCost2";
        public static final String CREATE_ORDER_SERVER_TIME_COST = "createOrderServerTimeCost";
        public static final String IAP_PAY_SHELL_TIME_COST = "payShellTimeCost";
        public static final String FINGER_SWITCH_FAIL_REASON = "finger_switch_fail_reason";

        public static final String DIALOG_TYPE = "dialog_type";
        public static final String PAY_ERROR_CODE = "pay_error_code";
        public static final String PAY_TOOL = "pay_tool";
        /**
         * The key is mixed-case "is_sandBox", and case-sensitive consumers need exactly this
         * spelling.
         */
        public static final String IS_SANDBOX = "is_sandBox";
        /**
         * camelCase "traceId" sits among snake_case neighbours, so key style cannot be inferred
         * from nearby constants.
         */
        public static final String HA_TRACEID = "traceId";
        public static final String NEED_SIGN = "needSign";
        public static final String CHANNEL_CODE = "channel_code";
        public static final String CLICK_TYPE = "click_type";
        // Face Recognition Stat
        public static final String FACE_SCENE_TYPE = "scene_type";
        /**
         * These two agreement keys are camelCase, unlike most snake_case keys in this group.
         */
        public static final String PRIVACY_AGREEMENT_VERSION = "privacyAgreementVersion";
        public static final String USER_AGREEMENT_TAG = "userAgreementTag";
        public static final String PAY_LIMIT_REASON = "pay_limit_reason";
        public static final String FACE_VERIFY_NUM = "face_verify_num";
        public static final String FINGER_SWITCH_CLK = "finger_switch_click";
        public static final String BENEFIT_TYPE = "benefit_type";
        public static final String POLICY_ID = "policy_id";
        public static final String BUSINESS_SCENE = "businessScene";
        public static final String AGR_TYPE = "agrType";
        public static final String AUTHTYPE = "authType";


        // Face Recognition Rst
        public static final int FACE_VERIFY_FAIL_RETRY = 0;
        /**
         * Face verification results run 0 to 4 with no gaps, with success at 4 and not at 0.
         */
        public static final int FACE_VERIFY_LIMITED_DAY_REACH = 1;
        public static final int FACE_VERIFY_ORDER_AGAIN = 2;
        public static final int FACE_VERIFY_WITHOUT_REAL_NAME = 3;
        public static final int FACE_VERIFY_SUCCESS = 4;

        //productId
        public static final String PRODUCT_ID = "productId";
        /**
         * PRODUCT_ID and PRODUCT_TYPE use camelCase literals.
         */
        public static final String PRODUCT_TYPE = "productType";

        // Serial ID
        public static final String TRADE_NO = "tradeNo";
        public static final String TIMECOST = "timeCost";
        /**
         * RESULT_CODE and RESULT_MSG are snake_case, unlike the camelCase TIMECOST just above.
         */
        public static final String RESULT_CODE = "result_code";

        public static final String RESULT_MSG = "result_msg";
    }

    /**
     * Common property keys attached to reports. Several pairs look alike but are separate keys, so
     * using the wrong constant sends the value under a different name.
     */
    public static class HACommReportKey {
        public static final String EVENTID = "eventId";
        /**
         * "udid" and "uuid" differ by one letter and are two distinct keys.
         */
        public static final String UDID = "udid";
        public static final String UUID = "uuid";
        public static final String USER_ID = "user_id";
        public static final String APP_ID = "appId";
        public static final String START_TIME = "start_time";
        public static final String VERSION = "version";
        public static final String SDK_VERSION = "sdk_version";
        public static final String CP_VERSION = "cp_version";
        public static final String CP_PKG_NAME = "cp_pkg_name";
        public static final String NETWORK = "network";
        public static final String PLUGIN_VERSION = "plugin_version";
        /**
         * Three separate app id keys exist: APP_ID "appId", APP_ID_V2 "app_id" and APP_ID_V3
         * "appid". The same value written under one does not appear under the others.
         */
        public static final String APP_ID_V2 = "app_id";
        public static final String APP_ID_V3 = "appid";
        public static final String APP_PKG = "app_pkg";
        public static final String REQUEST_COUNTRY = "request_country";
        public static final String DNS_DATA = "dns_data";
        public static final String HONOR_DEVICE = "honorDevice";

        /**
         * These five keys mix camelCase, snake_case and a bare word; the literal is what gets
         * sent.
         */
        public static final String IPS_EVENT_TYPE = "ipsEventType";
        public static final String IS_IAP_DEVICETYPE = "iap_deviceType";
        public static final String EVENT_SOURCE = "source";
        public static final String IS_NEW_DEVICE = "isNewDevice";
        public static final String PAYMENT_PROCESS = "payment_process";
    }

    /**
     * Password-free reporting: two scene strings, and the ints 0, 1 and 2 for never, perpetual and
     * periodic modes.
     */
    public static class HAEventPasswordFree {
        public static final String SCENE_PAYMENT_SETTINGS = "PaymentSettings";
        public static final String SCENE_PAYMENT_SUCCESS = "PaymentSuccess";
        public static final int NEVER = 0;
        public static final int PERPETUAL = 1;
        public static final int PERIODICITY = 2;
    }

    /**
     * Questionnaire event ids and the three property keys that carry the chosen option's id, type
     * and content.
     */
    public static class HAEventQuestionnaire {
        // 问卷相关
        public static final String QUESTIONNAIRE_POPUP = "questionnaire_popup";
        public static final String QUESTIONNAIRE_SUBMIT = "questionnaire_submit";
        public static final String QUESTIONNAIRE_CANCEL = "questionnaire_cancel";
        public static final String QUESTIONNAIRE_DISABLE = "questionnaire_disable";
        // 问卷结果ID
        public static final String OPTION_ID = "option_id";
        // 问卷结果OPTION_TYPE
        public static final String OPTION_TYPE = "option_type";
        // 问卷结果OPTION_CONTENT
        public static final String OPTION_CONTENT = "option_content";
    }

    /**
     * The main set of event ids, grouped by feature: bills, privacy query, banner and card timing,
     * install and update, password input, password-free, pay result, fingerprint, order creation,
     * agreement, invoice, IPS and card unbinding.
     */
    public static class HAEventID {
        public static final String HA_EVENTID_BILL_LOAD = "iap_bill_load_report_bill";
        public static final String HA_EVENTID_BILL_LOAD_DETAIL = "iap_bill_load_report_bill_detail";
        /**
         * The query start, succeed and fail ids share the "iap_user_privacy_report_query" stem,
         * and only start uses the bare stem.
         */
        public static final String HA_EVENTID_AMS_QUERY_START = "iap_user_privacy_report_query";
        public static final String HA_EVENTID_AMS_QUERY_SUCCEED = "iap_user_privacy_report_query_succeed";
        public static final String HA_EVENTID_AMS_QUERY_FAIL = "iap_user_privacy_report_query_fail";
        public static final String HA_EVENTID_IAP_BANNERINFO_REQUEST_TAKES_TIME = "iap_bannerinfo_request_takes_time";
        public static final String HA_EVENTID_IAP_ENJOY_CARD_REQUEST_TAKES_TIME = "iap_enjoy_card_request_takes_time";
        public static final String HA_EVENTID_IAP_UPDATE_INSTALL_INFO = "iap_update_install_info";
        public static final String HA_EVENTID_USER_PRIVACY_REPORT_SHOW = "iap_user_privacy_report_show";
        public static final String HA_EVENTID_USER_PRIVACY_REPORT_ACCEPT = "iap_user_privacy_report_accept";
        public static final String HA_EVENTID_USER_PRIVACY_REPORT_CANCEL = "iap_user_privacy_report_cancel";
        /**
         * The five password-input ids differ only in the verb between "iap_" and "_pwd_input".
         */
        public static final String HA_EVENTID_IAP_SHOW_PWD_INPUT = "iap_show_pwd_input";
        public static final String HA_EVENTID_IAP_COMPLETE_PWD_INPUT = "iap_complete_pwd_input";
        public static final String HA_EVENTID_IAP_CANCEL_PWD_INPUT = "iap_cancel_pwd_input";
        public static final String HA_EVENTID_IAP_FAIL_PWD_INPUT = "iap_fail_pwd_input";
        public static final String HA_EVENTID_IAP_FORGET_PWD_INPUT = "iap_forget_pwd_input";

        public static final String HA_EVENTID_IAP_PSWFREE_POPUP = "iap_pswfree_popup";
        public static final String HA_EVENTID_IAP_PSWFREE_ENABLED = "iap_pswfree_enabled";
        public static final String HA_EVENTID_IAP_PSWFREE_INEFFECTIVE = "iap_pswfree_ineffective";
        public static final String HA_EVENTID_IAP_PSWFREE_SETTING = "iap_pswfree_setting";

        /**
         * The update ids share the "iap_update_" prefix, which also starts
         * HA_EVENTID_IAP_UPDATE_INSTALL_INFO higher up.
         */
        public static final String HA_EVENTID_IAP_UPDATE_DOWNLOAD_INFO = "iap_update_download_info";
        public static final String HA_EVENTID_IAP_UPDATE_SHOW = "iap_update_show";
        public static final String HA_EVENTID_IAP_UPDATE_POSITIVE = "iap_update_positive";
        public static final String HA_EVENTID_IAP_UPDATE_CANCEL = "iap_update_cancel";
        public static final String HA_EVENTID_IAP_UPDATE_DOWNLOAD_OR_INSTALL_CANCEL = "iap_update_download_or_install_cancel";
        public static final String HA_EVENTID_IAP_UPDATE_RESULT_CODE = "iap_update_result_code";

        //支付结果上报
        public static final String HA_EVENTID_PAY_RESULT_REPORT = "iap_pay_result_report";

        //结果页跳转主页
        public static final String HA_EVENTID_PAY_RESULT_HOME_CLICK_REPORT = "iap_pay_result_home_click";


        //指纹验证
        public static final String HA_EVENTID_IAP_FINGER_VALIDATE = "iap_pay_finger_validate";
        /**
         * The fingerprint switch fail and success ids are separate events. The fail reason itself
         * is reported under HAReportKey.FINGER_SWITCH_FAIL_REASON.
         */
        public static final String HA_EVENTID_IAP_FINGER_SWITCH_FAIL_REASON = "iap_finger_switch_fail_reason";
        public static final String HA_EVENTID_IAP_FINGER_SWITCH_SUCCESS = "iap_finger_switch_success";

        public static final String HA_EVENTID_CLICK_BUY = "iap_user_click_buy";
        /**
         * The order-intent ids end in fail, invoke and success, and share the "iap_create_order_"
         * prefix with CreateOrderProcedure.
         */
        public static final String HA_EVENTID_CREATE_ORDER_FAIL = "iap_create_order_intent_report_fail";
        public static final String HA_EVENTID_CREATE_ORDER_INVOKE = "iap_create_order_intent_report_invoke";
        public static final String HA_EVENTID_CREATE_ORDER_SUCCESS = "iap_create_order_intent_report_success";

        public static final String HA_EVENTID_IAP_CASHIER_AGREEMENT_DETAIL = "iap_cashier_agreement_detail";
        public static final String HA_EVENTID_IAP_CASHIER_AGREEMENT_LAUNCH = "iap_cashier_agreement_launch";
        public static final String HA_EVENTID_IAP_CASHIER_AGREEMENT_SIGN = "iap_cashier_agreement_sign";

        /**
         * Ends in an underscore, unlike its neighbours, so any text appended to it becomes part of
         * the final event id.
         */
        public static final String HA_EVENTID_SDK_INTERFACE_REPORT = "iap_sdk_report_";

        // 开票相关
        public static final String HA_EVENTID_INVOICE_REQUEST_PAGE = "iap_order_invoice_report_request_page";
        /**
         * The invoice ids share the "iap_order_invoice_report_" prefix and differ only in the page
         * or button name.
         */
        public static final String HA_EVENTID_INVOICE_REQUEST_BUTTON = "iap_order_invoice_report_request_button";
        public static final String HA_EVENTID_INVOICE_SUBMIT_BUTTON = "iap_order_invoice_report_submit_button";
        public static final String HA_EVENTID_INVOICING_PAGE = "iap_order_invoice_report_invoicing_page";
        public static final String HA_EVENTID_INVOICE_COMPLETION_PAGE = "iap_order_invoice_report_completion_page";
        public static final String HA_EVENTID_INVOICE_RESEND_BUTTON = "iap_order_invoice_report_resend_button";

        // ips埋点
        public static final String IPS_EVENT_START_WITH = "ips_cashier_";
        /**
         * A fixed id for events without a known id. It does not start with IPS_EVENT_START_WITH.
         */
        public static final String HA_EVENTID_IPS_UNKNOWN = "ips_unknown_event_id";
        // 解绑相关
        public static final String HA_EVENTID_IAP_DELBANKCARD_FAILURE = "iap_delbankcard_failure";
        /**
         * The card unbinding ids share the "iap_delbankcard_" prefix.
         */
        public static final String HA_EVENTID_IAP_DELBANKCARD_BUTTON_CLICK = "iap_delbankcard_button_click";
        public static final String HA_EVENTID_IAP_DELBANKCARD_SUCCESS = "iap_delbankcard_success";
        // 埋点异常
        public static final String HA_EVENTID_CASHIER_LOAD_IPS_URL = "iap_cashier_stat_report_load_ips_url";
        /**
         * The literal is matched character for character, so its exact spelling is part of the
         * reported id.
         */
        public static final String HA_EVENTID_CASHIER_TOKEN_INVAILD = "iap_cashier_stat_report_intent_token_invaild";
        public static final String HA_EVENTID_CASHIER_IPS_URL_LOADED_FAILED = "iap_cashier_stat_report_ips_url_loaded_failed";
        public static final String HA_EVENTID_CASHIER_IPS_URL_LOADED_SUCCESS = "iap_cashier_stat_report_ips_url_loaded_success";
    }

    /**
     * Invoice result events in three steps, make, submit and download. Each step has a success and
     * a fail id, and make also has a bare start id.
     */
    public static class MakeInvoiceEventId {
        public static final String IAP_MAKE_INVOICE = "iap_make_invoice";
        public static final String IAP_MAKE_INVOICE_SUCCESS = "iap_make_invoice_success";
        public static final String IAP_MAKE_INVOICE_FAIL = "iap_make_invoice_fail";

        public static final String IAP_SUBMIT_INVOICE_SUCCESS = "iap_submit_invoice_success";
        public static final String IAP_SUBMIT_INVOICE_FAIL = "iap_submit_invoice_fail";

        public static final String IAP_DOWNLOAD_INVOICE_SUCCESS = "iap_download_invoice_success";
        public static final String IAP_DOWNLOAD_INVOICE_FAIL = "iap_download_invoice_fail";


    }

    /**
     * Pay-process reporting: one event id, three flag keys, and int codes. 0 means launch success,
     * and 80201 to 80206 are six consecutive error codes numbered in their names.
     */
    public static class PayProcessConstant {
        public static final String PAY_PROCESS = "app_pay_process";
        public static final String IS_PROXY = "is_proxy";
        public static final String IS_GAME = "is_game";
        public static final String NET_AVAILABLE = "net_available";
        /**
         * 0 is the only success code, so every nonzero code here is one of the six errors.
         */
        public static final int PROCESS_LAUNCH_SUCCESS = 0;
        public static final int PROCESS_ERROR1 = 80201;
        public static final int PROCESS_ERROR2 = 80202;
        public static final int PROCESS_ERROR3 = 80203;
        public static final int PROCESS_ERROR4 = 80204;
        public static final int PROCESS_ERROR5 = 80205;
        public static final int PROCESS_ERROR6 = 80206;
    }


    /**
     * Named one letter away from PayProcessConstant above, but these members are event ids only,
     * with no keys or codes.
     */
    public static class PayPrecessConstant {
        public static final String REPORT_CHILD_PROHIBITED_PAY = "iap_report_child_prohibited_pay";
        public static final String REPORT_CHILD_PROHIBITED_PAY_CLICK_HELP = "iap_report_child_prohibited_pay_click_help";
        public static final String REPORT_PAYLIMIT_LIMIT_EVENT = "iap_report_pay_limit_event";
        public static final String FACE_VERIFIY_EVENT = "iap_face_verify_event";
    }

    /**
     * 挽留弹框
     */
    public static class HAEventCancelSubscription {
        /**
         * Three event ids for the subscription-cancel retention flow, all starting with
         * "iap_cancel_subscribe_".
         */
        public static final String SHOW_CANCEL_SUBSCRIPTION_EVENT_ID = "iap_cancel_subscribe_retain";
        public static final String IAP_CANCEL_SUBSCRIBE_CLOSE = "iap_cancel_subscribe_close";
        public static final String IAP_CANCEL_SUBSCRIBE_LEAVE_BEHIND = "iap_cancel_subscribe_leave_behind";
    }

    /**
     * 极速模式开通/关闭极速模式流程上报,弹窗结果上报
     */
    public static class HAEventBillingSwitch {
        /**
         * Three event ids, plus the value strings "close" and "cancel", which are lowercase words
         * and not event ids.
         */
        public static final String OPEN_BILLING_BUTTON = "iap_open_billing_button_click";
        public static final String CLOSE_BILLING_MENU = "iap_close_billing_menu_click";
        public static final String CLOSE_BILLING_DIALOG = "iap_close_billing_button_click";
        public static final String CLOSE_BILLING_CLOSE = "close";
        public static final String CLOSE_BILLING_CANCEL = "cancel";
    }

    /**
     * Cashier load failure: one event id and error codes 20001 to 20007. The id starts with
     * "iap_", unlike CashierCommonPointEventId's "ips_cashier_page_load_fail", so they are two
     * events.
     */
    public static class HAEventLoadCashierFail {
        public static final String HA_EVENTID_LOAD_CASHIER_FAIL = "iap_cashier_page_load_fail";
        public static final int ERROR1 = 20001;
        public static final int ERROR2 = 20002;
        public static final int ERROR3 = 20003;
        /**
         * ERROR4 to ERROR7 are split by cause: empty server data, interface error, unknown
         * interface exception and a disabled app package. ERROR1 to ERROR3 carry no noted cause.
         */
        public static final int ERROR4 = 20004;//服务端响应数据结果为空
        public static final int ERROR5 = 20005;//服务端接口error,
        public static final int ERROR6 = 20006;//服务端接口未知异常
        public static final int ERROR7 = 20007;//传入的app包名是禁用态
    }

    /**
     * IPS交易反馈上报
     */
    public static class IpsFeedbackConstant {
        //IPS监听事件
        public static final String EVENT_IPS_TRANSACTION_FEEDBACK = "ips_transaction_feedback";
        /**
         * Property keys for the transaction-feedback event. The two raw keys have the same
         * literals as NativeCashierReportKey's raw keys.
         */
        public static final String PROPERTIES_EVENT_CONTENT = "eventContent";
        public static final String PROPERTIES_EVENT_TYPE = "eventType";
        public static final String PROPERTIES_CHANNEL_CODE = "channelCode";
        public static final String PROPERTIES_RESPONSE_CODE = "responseCode";
        public static final String PROPERTIES_RAW_STATUS_CODE = "rawStatusCode";
        public static final String PROPERTIES_RAW_MESSAGE = "rawMessage";

        /**
         * An uppercase value and not a key, so compare it with the exact case.
         */
        public static final String IPS_CONTRACT_CONFIRMED = "CONTRACT_CONFIRMED";
    }

    /**
     * 收银台类型
     */
    public static class CashierTypeConstant {
        /**
         * One key whose value is the string "0" for full screen or "1" for half screen. Both are
         * Strings, so compare them with equals and not against ints.
         */
        public static final String NATIVE_CASHIER_TYPE = "native_cashier_type";
        /**
         * 全屏收银台
         */
        public static final String FULL_SCREEN_CASHIER = "0";
        /**
         * 半屏收银台
         */
        public static final String HALF_SCREEN_CASHIER = "1";
    }

    /**
     * 青少年识别状态
     */
    public static class TeenagerRecognitionConstant {
        /**
         * Teenager recognition states are the strings "0" to "3". They go from not open, through
         * open without a score and open with a score but no window, to open with a score and a
         * window.
         */
        public static final String NOT_OPEN = "0";
        public static final String OPEN_NO_SCORE = "1";
        public static final String OPEN_SCORE_NO_WINDOW = "2";
        public static final String OPEN_SCORE_WINDOW = "3";

        /**
         * Event ids and keys for this feature sit alongside the state values. "teenager_Score" has
         * a capital S that must be kept.
         */
        public static final String SHOW_TEENAGER_DIALOG = "show_teenager_dialog";

        public static final String TEENAGER_RECOGNITION_EVENT = "iap_teenager_recognition_event";

        public static final String TEENAGER_SCORE = "teenager_Score";
    }

    /**
     * 耗时埋点时间节点
     */
    public static class HiAnalyticsTimePointId {
        /**
         * A hyphenated key, "x-iap-bizOrderNo", distinct from NativeCashierReportKey.BIZ_ORDER_NO.
         * The other members here are timing node names and values.
         */
        public static final String BIZ_ORDER_NO="x-iap-bizOrderNo";
        public static final String CASHIER = "Cashier";
        //收银台 单次耗时埋点
        //首次创建
        public static final String FIRST_START_CASHIER = "0";
        //刷新
        public static final String REFRESH_CASHIER = "1";
        //下单开始时间节点
        public static final String IAP_CREATE_ORDER_START_MILLS = "create_order_start_mills";
        public static final String IAP_CREATE_ORDER_FINISHED_TIME_COST  = "create_order_finished_time_cost";
        //===================收银台======================
        //收银台加载成功时间节点
        public static final String CASHIER_LOAD_SUCCESS_MILLS = "cashier_load_success_mills";
        //发起支付
        public static final String CASHIER_PAY_MILLS = "cashier_pay_mills";
        //收银台进入前台时间节点
        public static final String IPS_CASHIER_PAY_ACTIVITY_START_MILLS="ips_cashier_pay_activity_start_mills";
        //收银台下单成功时间节点
        public static final String IPS_CASHIER_PAY_CREATE_ORDER_SUCCESS_MILLS="cashier_pay_create_order_success_mills";

        //三方支付加载结束节点时间节点
        public static final String IPS_CASHIER_PAY_ACTIVITY_LOAD_FINISHED_MILLS="cashier_pay_activity_load_finished_mills";
        /**
         * "card" is a pay type value, not a time point, even though it sits among the timing
         * names.
         */
        public static final String PAY_TYPE_CARD="card";
        //支付按钮点击
        public static final String CASHIER_PAY_CLICK_MILLS="cashier_pay_click_mills";

        /**
         * The pay-shell start and load-end time points make a pair; the shell cost key is
         * HAReportKey.IAP_PAY_SHELL_TIME_COST.
         */
        public static final String IAP_PAY_SHELL_ACTIVITY_START_MILLS="iap_pay_shell_activity_start_mills";
        //支付页面加载结束
        public static final String IAP_PAY_SHELL_LOAD_END_MILLS="iap_pay_shell_load_end_mills";
    }

}
