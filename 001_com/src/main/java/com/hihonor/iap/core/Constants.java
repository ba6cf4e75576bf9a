/*
 * Gathers the string keys, numeric codes, status values and fully qualified class names that the
 * payment code compares against or passes around, with nested classes grouping them by flow:
 * payment and refund states, failure and error codes, password and fingerprint verification,
 * subscriptions, invoices, coupons and points, face verification and retention dialogs. Nothing
 * here runs; the value and type of each field is the contract other code depends on. Most fields
 * are static final compile-time constants, which the Java compiler copies into every class that
 * reads them, so changing a value needs all users recompiled. Not all are constants: IsRefresh is
 * a mutable static boolean shared process-wide, and the String fields of LoginPwd and
 * PrivacyPolicyFromScene are static but not final.
 */
package com.hihonor.iap.core;

/**
 * Nested groups are reached by qualified name, for example Constants.PayState.PAID. The same
 * simple name can appear in more than one group with different values, so a reference must name
 * the right group.
 */
public class Constants {
    /**
     * Pay scene from h5
     */
    public static final String PAY_SCENE_FROM_H5 = "pay_scene_from_h5";
    /**
     * pay is success
     */
    public static final int IAP_ID_PAY_RESULT = 10006;
    /**
     * 发送到ips层消息
     */
    public static final int IAP_TO_IPS_MSG = 10021;
    //发送到IPS层中取消验证支付密码消息
    public static final int IAP_CANCEL_VERIFY_PAY_PWD_TO_IPS_MSG = 10028;
    //发送到IPS层、告知显示loading层
    public static final int IAP_TO_IPS_MSG_SHOW_LOADING_DIALOG = 10037;
    /**
     * 请求ips参数
     */
    public static final String USE_QR_CODE = "useQRCode";
    /**
     * 请求ips参数
     */
    public static final String IPS_TRADE_NO = "ipsTradeNo";
    /**
     * 使用绑定卡支付
     */
    public static final String USING_BINDED_CARD = "using_binded_card";
    /**
     * This int is not in the 100xx range the message codes above use, so it cannot collide with
     * them when compared as an int.
     */
    public static final int PAYMENT_AND_BILLS_CLOSE_CODE = 20240724;
    /**
     * 用户账户中心
     */
    public static final String ACCOUNT_CENTER = "Account Center";
    /**
     * 支付流程埋点
     */
    public static final String PAYMENT_PROCESS = "Payment Process";
    /**
     * These labels are matched exactly as strings, so case, spaces and underscores count: "Account
     * Center" and "Payment Process" use spaces, while "Consumption_activity" uses an underscore
     * and a lower-case second word.
     */
    public static final String CONSUMPTION_ACTIVITY = "Consumption_activity";
    /**
     * 订单内包含积分业务参数
     */
    public static final String IAP_POINTS_BUSINESS_CODE = "pointsBusinessCode";
    /**
     * Both keys begin with the value of IAP_PREFIX followed by a dot. They are written out in full
     * rather than built from IAP_PREFIX, so changing IAP_PREFIX leaves them unchanged.
     */
    public static final String IAP_CORE_MATA_VERSION_CODE = "com.hihonor.iap.core.version_code";
    public static final String IAP_CORE_MATA_VERSION_NAME = "com.hihonor.iap.core.version_name";
    public static final String IAP_SDK_CP_APPID_MATA = "com.hihonor.iap.sdk.appid";
    public static final String IAP_CONFIG_FILE_NAME = "aip_config.json";
    public static final String IAP_PREFERENCE_NAME = "IAP_PREFERENCE";
    /**
     * From here to PAY_ANTI_ADDICTION_ACTIVITY each value is a fully qualified class name held
     * only as text, under the ui.activity, ui.inside.activity and ui.outside.activity packages.
     * Renaming or moving one of those classes does not update the string here, so it has to be
     * edited by hand to keep matching, package included.
     */
    public static final String IAP_WEB_ACTIVITY = "com.hihonor.iap.core.ui.activity.IapWebActivity";
    public static final String PRIVACY_WEB_ACTIVITY = "com.hihonor.iap.core.ui.activity.BaseWebActivity";
    public static final String ORDER_SHELL_ACTIVITY = "com.hihonor.iap.core.ui.activity.OrderShellActivity";
    public static final String PAY_RESULT_ACTIVITY = "com.hihonor.iap.core.ui.activity.PayResultActivity";
    public static final String PAYMENTS_AND_BILLS_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.PaymentsAndBillsActivity";
    public static final String QUESTIONNAIRE_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.QuestionnaireActivity";
    /**
     * This string and PAY_SHELL_CORE_INSIDE_ACTIVITY share the simple name PayShellActivity and
     * differ only in the outside or inside package segment, so the full string is what tells them
     * apart.
     */
    public static final String PAY_SHELL_CORE_OUTSIDE_ACTIVITY = "com.hihonor.iap.core.ui.outside.activity.PayShellActivity";
    public final String TYPE_POINT = "point";
    public static final String PAY_SHELL_CORE_INSIDE_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.PayShellActivity";
    public static final String HALF_CASHIER_PAY_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.HalfCashierPayActivity";
    public static final String SET_PAY_PWD_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.SetPayPwdActivity";
    public static final String FINGER_PAY_GUIDE_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.FingerPayGuideActivity";
    public static final String NOPASSWORD_PAY_GUIDE_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.NoPwdPayGuideActivity";
    public static final String CASHIER_H5_ACTIVITY = "com.hihonor.iap.core.ui.activity.CashierH5Activity";
    public static final String SAND_BOX_ACTIVITY = "com.hihonor.iap.core.ui.activity.SandBoxActivity";
    public static final String CASHIER_PAY_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.CashierPayActivity";
    public static final String CHECK_UPDATE_APK_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.CheckAndUpdateApkActivity";
    public static final String PAY_ANTI_ADDICTION_ACTIVITY = "com.hihonor.iap.core.ui.activity.PayAntiAddictionActivity";
    /**
     * Order types are plain ints, 1 for normal and 2 for zero, so a comparison against anything
     * else matches neither.
     */
    public static final int ORDER_TYPE_NORMAL = 1;
    public static final int ORDER_TYPE_ZERO = 2;
    /**
     * From here the x-iap- prefixed values form a family of keys: package name, sandbox flag, app
     * and cp ids, SDK and core versions, language, region and device flags. The camel-case part,
     * such as packageName or sandboxFlag, belongs to the key, so it must be matched exactly.
     * SDK_VERSION breaks the pattern with the plain value "sdk_version".
     */
    public static final String PACKAGE_NAME = "x-iap-packageName";
    public static final String PROJECT_NAME = "iap_core";
    public static final String SANDBOX_FLAG_KEY = "x-iap-sandboxFlag";
    public static final String APP_ID = "x-iap-appid";
    public static final String CP_ID = "x-iap-cpid";
    public static final String SDK_VERSION = "sdk_version";
    public static final String SDK_VERSION_NAME = "x-iap-sdkVersionName";
    public static final String SDK_VERSION_CODE = "x-iap-sdkVersionCode";
    public static final String CORE_VERSION_CODE = "x-iap-coreVersionCode";
    /**
     * The names of these two fields are nearly the same, but they hold different kinds of value:
     * an x-ips- key and a dotted package-style name.
     */
    public static final String IPS_CORE_VERSION_CODE = "x-ips-coreVersionCode";
    public static final String IPS_CORE_VERSION_CODE_NAME = "com.hihonor.it.ips.cashier.appVersion";
    //语言
    public static final String LANGUAGE = "x-iap-language";
    //区域
    public static final String REGION = "x-iap-region";
    //设备类型
    public static final String HONOR_DEVICE = "x-iap-honorDevice";
    //是否为国内版本
    public static final String IS_CN_FLAVOR = "x-iap-isCN-flavor";
    //是否海外版本
    public static final String IS_IAP_OVERSEA = "x-iap-isOversea";
    //IAP设备类型
    public static final String IS_IAP_DEVICETYPE = "x-iap-deviceType";
    //新老设备：0=老设备，1=新设备
    public static final String IS_IAP_ISNEWDEVICE = "x-iap-isNewDevice";
    //签名
    public static final String IPS_PARAM_SIG = "sig";
    //时间
    public static final String IPS_PARAM_TIMESTAMP = "timestamp";
    //openUrlIfSuccess
    public static final String IPS_RARAM_OPENURLIFSUCCESS = "openUrlIfSuccess";
    /**
     * These use the x-iap- prefix. IapWithAccountConstant holds the bare "udid" and "uuid", which
     * are different strings, so the two sets of keys are not interchangeable.
     */
    public static final String UD_ID = "x-iap-udid";
    public static final String UU_ID = "x-iap-uuid";
    public final static String SIGN = "x-iap-sign";
    /**
     * A two-character string, so it is not equal to "0", nor to the int 0, when compared with
     * equals.
     */
    public final static String AUTH_TYPE_FINGER = "00";

    public static final String HUKS_TOKEN = "x-huks-token";

    /*----------------------------------------
     ********* 忘记密码验证(start)  **********
     ---------------------------------------*/
    public static final int IAP_ID_PWD_VERIFY = 10001;        // id验证密码
    /**
     * FreePay.FREE_PAY_CLOSE_ERROR_ILLEGAL is also 10002, so an int that reads 10002 cannot show
     * by itself which of the two meanings applies.
     */
    public static final int IAP_ID_PWD_SET = 10002;        // 设置支付密码
    public static final int IAP_ID_PWD_VERIFY_SET = 10003;    // 验证密码和设置支付密码的参数集合
    public static final int IAP_ID_SET_PWD_AFTER_ID_VERIFY = 10004;    // 帐号验证后设置密码
    public static final int IAP_ID_COMMON_ERROR_PAGE = 10005;    // 错误页面

    /**
     * A different string from VERIFY_TOKEN "verify_token" below, so the two keys address separate
     * entries.
     */
    public static final String SET_PWD_VERIFY_TOKEN = "set_pwd_verify_token";        //设置密码、验证密码
    /*--------------------------------------
     ************* 忘记密码验证(end)   **********
     --------------------------------------*/

    //添加卡支付密码设置
    public static final String ADD_CARD_TO_PAY = "add_card_to_pay";
    /**
     * 第三方工具支付类型
     */
    public final static String PAY = "pay";
    /*
     * 是否第一次添加银行卡
     */
    public final static String FIRST_ADD_NEW_BANK_CARD = "first_add_new_bank_card";
    /**
     * h5支付类型
     */
    public final static String WEB = "web";
    /**
     * The key value "mUrl" is not the field name, so a lookup must use the constant and not the
     * literal "URL".
     */
    public static final String URL = "mUrl";
    public static final String SIGNATURE_ALGORITHM = "signatureAlgorithm";
    public static final String SIGNATURE = "signature";
    public static final String IS_LAST_OBTAIN = "isLastObtain";
    /**
     * The casing of these keys is mixed: the first two are camel case and IS_HONOR_DEVICE is snake
     * case "is_honor_device", which is a different key from HONOR_DEVICE "x-iap-honorDevice".
     */
    public final static String IS_ENV_READY = "isEnvReady";
    public final static String IS_ENV_READY_COUNTRY = "isEnvReadyCountry";
    public final static String IS_HONOR_DEVICE = "is_honor_device";
    public static final String ANDROID = "android";
    public static final String CERTIFICATE_FINGERPRINT = "x-iap-certFingerprint";
    public static final String ID_FINGER_PRINT = "x-iap-idFingerprint";
    /*--------------------------------------
     ************ 参数转发H5(start)    ********
     --------------------------------------*/
    public static final String H5_HEADER_BUNDLE = "h5_header_bundle";
    /*--------------------------------------
     ************ 参数转发H5(end)    *******
     -------------------------------------*/
    public final static String H5_CASHIER_NEED_RELOAD = "h5_cashier_need_reload";
    /**
     * These two fields hold the same string, and ACTION_STARTUP_GUIDE also begins with it, so a
     * check against either field matches the same value.
     */
    public static final String HNID_APPID = "com.hihonor.id";
    public static final String HNID_APP_ID = "com.hihonor.id";
    /**
     * Worked value: 24 * 60 * 60 gives 86,400 as an int, and multiplying by 1000L promotes the
     * result to long, giving 86,400,000 milliseconds, one day.
     */
    public static final long SUPPORT_IAP_CACHE_VALID_TIME = 24 * 60 * 60 * 1000L;
    public final static String KEY_MODE = "mode";
    /*
     * 抬头Type
     */
    public final static String HEADER = "header";
    /**
     * CP_VERSION and VERIFY_TOKEN are plain snake-case keys without the x-iap- prefix.
     */
    public static final String CP_VERSION = "cp_version";
    public static final String VERIFY_TOKEN = "verify_token";
    /* 七天对应时间 */
    public static final int NUM_7 = 7;
    /* 十四天对应时间 */
    public final static int NUM_14 = 14;
    /** 指纹读取 */
    public final static  int TYPE_PAY = 0;
    /** 绑定银行卡，指纹设置 */
    public final static   int TYPE_BIND = 1;
    /*---------------------------------------------
     ************ 开/关闭指纹支付（start）   **********
    ---------------------------------------------*/
    //开启指纹支付
    public static final String FINGER_SWITCH_OPEN = "1";
    //关闭指纹支付
    public static final String FINGER_SWITCH_CLOSE = "0";
    /**
     * Snake-case key, unlike the "1" and "0" switch values just above it.
     */
    public static final String FINGER_TIP_COUNTDOWN = "finger_tip_countdown";
    /**
     * Trade states are digit strings and are not declared in numeric order: paid "0", refunded
     * "1", failed "2", unpaid "4", refunding "5", with "3" given to TRADE_REFUND_FAILED near the
     * end of the class. PayState repeats the same mapping, and a state must be compared with
     * equals, since "0" is not the int 0.
     */
    public static final String TRADE_PAID = "0";
    public static final String TRADE_REFUNDED = "1";
    public static final String TRADE_PAID_FAILED = "2";
    public static final String TRADE_REFUNDING = "5";
    public static final String TRADE_UNPAID = "4";
    /**
     * Two retention labels that differ only by the "Old_" prefix, so the match must be exact.
     */
    public static final String COUPON_RETENTION = "Coupon_retention";
    public static final String OLD_COUPON_RETENTION = "Old_Coupon_retention";
    public static final String BILL_FRAGMENT = "first_activity_BillListFragment";
    /**
     * One of a family of 2800xx ints with UP_COUPONS 280003, LIMIT_DISCOUNT 280004 and
     * OVERLAY_COUPONS_NOT_SUPPORT 280005, declared apart because the lower block is sorted by
     * name.
     */
    public static final int CLOSE_CHECK_COUPONS = 280001;
    public static final String PAY_PWD_IS_SET = "pay_pwd_is_set";
    /**
     * Agreement ints declared in different places: SERVICE_GAME_AGREEMENT 0, SERVICE_AGREEMENT 1
     * and this field 2.
     */
    public static final int AUTOMATIC_RENEWAL_AGREEMENT = 2;
    public static final String AWARENESS_PACKAGE_NAME = "com.hihonor.awareness";
    public static final String THIRD_PARTY_TO_PAY = "third_party_to_pay";
    /**
     * The misspelling VERIFIY is part of the field name and has to be used as written.
     */
    public static final int MODE_PAY_PWD_VERIFIY = 1;
    public static final int MODE_PAY_PWD_SET = 2;

    /**
     * From here to X_IAP_AGREEMENT_VERSION the fields are in alphabetical order of name, which is
     * why related values end up split across the block: the cashier types in two spellings, the
     * enjoy-card types, and the IAP service states.
     */
    public static final String ACTION = "action";
    public static final String ACTION_PRIVACY_POLICY = "com.hihonor.iap.action.privacyPolicy";
    public static final String ACTION_STARTUP_GUIDE = "com.hihonor.id.STARTUP_GUIDE";
    /**
     * The value "iap_auth_token" is different from IPS_AUTH_TOKEN's "authToken", so the two keys
     * do not overlap.
     */
    public static final String ACTIVATE_AUTH_TOKEN = "iap_auth_token";
    public static final String ADD_CARD_RESULT_CODE = "add_card_result_code";
    public static final String ADD_CARD_RESULT_TYPE = "add_card_result_type";
    public static final String ALIPAY_STATUS = "alipayStatus";
    public static final String AMS = "ams";
    public static final String BANNER_EVENT_ID = "banner_event_id";
    public static final String CACHE_BUNDLE = "cache_bundle";
    public static final String CAN_IGNORE_LOGIN_CHECK = "can_ignore_login_check";
    public static final String CASHIER_DATA = "cashierData";
    /**
     * The word-form cashier types "default", "h5" and "native" have digit-form twins further down:
     * IAP_CASHIER_TYPE_DEFAULT "3", IAP_CASHIER_TYPE_H5 "0" and IAP_CASHIER_TYPE_NATIVE "2", plus
     * a sandbox "1" that has no word form. For example, a value of "0" does not equal
     * CASHIER_TYPE_H5, so code has to compare against the encoding it actually receives.
     */
    public static final String CASHIER_TYPE_DEFAULT = "default";
    public static final String CASHIER_TYPE_H5 = "h5";
    public static final String CASHIER_TYPE_NATIVE = "native";
    public static final String CHANNEL_CODE = "channel_code";
    public static final String CHARSET = "x-iap-charset";
    /**
     * Class names kept as text. The compiler does not check them, so if a name is wrong, that only
     * shows when the name is looked up at run time.
     */
    public static final String CLASS_HONOR_BUILD = "com.hihonor.android.os.Build";
    public static final String CLASS_HONOR_MINORS_RECOGNITION = "com.hihonor.android.security.identity.MinorsRecognition";
    public static final String CONSUME_REBATE = "consume_rebate";
    /**
     * The rebate detail keys use the prefix "rebate_", not "consume_rebate", which belongs only to
     * CONSUME_REBATE itself.
     */
    public static final String CONSUME_REBATE_CONSUME_AMOUNT = "rebate_consume_amount";
    public static final String CONSUME_REBATE_COUPON_AMOUNT = "rebate_coupon_amount";
    public static final String CONSUME_REBATE_COUPON_DES = "rebate_coupon_des";
    public static final String CONSUME_REBATE_COUPON_NAME = "rebate_coupon_name";
    public static final String CONSUME_REBATE_COUPON_TYPE = "rebate_coupon_type";
    public static final String CONSUME_REBATE_END_TIME = "rebate_endTime";
    public static final int COUPON_NUM = 100;
    public static final String COUPON_RISK_PARAMS = "CouponRiskParams";
    public static final String COUPON_TIMEOUT = "couponTimeout";
    public static final String CP_PKG_NAME = "cp_pkg_name";
    /**
     * DEV_ENV "dev" and GRAY_ENV "gray" are values, while REQUEST_HEADER_GRAY_ENV "iapenv" and
     * REQUEST_HEADER_IPS_GRAY_ENV "ipsenv" are key names. These are two separate roles.
     */
    public static final String DEV_ENV = "dev";
    public static final int END_TIME = 2025;
    public static final String ENJOY_CARD_AGREEMENT_URL = "enjoy_card_agreement_url";
    /**
     * ENJOY_CARD_SENIOR_TYPE is 2, the same int as ENJOY_CARD_TYPE_SUBSCRIPTION and not
     * ENJOY_CARD_TYPE_SENIOR's 3, so an int compared against these names cannot tell the first two
     * apart. The type ints run COMMOM 1, SUBSCRIPTION 2, SENIOR 3, SUBSCRIPTION_SENIOR 4, and the
     * misspelling COMMOM is part of the name.
     */
    public static final int ENJOY_CARD_SENIOR_TYPE = 2;
    public static final int ENJOY_CARD_TYPE_COMMOM = 1;
    public static final int ENJOY_CARD_TYPE_SENIOR = 3;
    public static final int ENJOY_CARD_TYPE_SUBSCRIPTION = 2;
    public static final int ENJOY_CARD_TYPE_SUBSCRIPTION_SENIOR = 4;
    public static final String ENV_ACTION = "com.hihonor.iap.core.env_action";
    public static final String ERROR_CODE = "error_code";
    public static final String FIRST_GUIDE_PAGE_ACTIVITY = "com.hihonor.iap.core.ui.inside.activity.FirstGuidePageActivity";
    public static final String FORCE_PORTRAIT = "force_portrait";
    /**
     * Both fields are 10025, so a check against either matches the same int, and they cannot both
     * be case labels in one switch.
     */
    public static final int FORGET_PAY_PWD_REQ_IAP_ID_PWD_VERIFY = 10025;
    public static final int FORGET_PWD_REQ_IAP_ID_PWD_VERIFY = 10025;
    public static final String FROM_ENJOY_CARD_FRAGMENT = "from_enjoy_card_fragment";
    public static final String GRAY_ENV = "gray";
    public static final String IAP_CASHIER_TYPE = "cashierType";
    public static final String IAP_CASHIER_TYPE_DEFAULT = "3";
    public static final String IAP_CASHIER_TYPE_H5 = "0";
    public static final String IAP_CASHIER_TYPE_NATIVE = "2";
    public static final String IAP_CASHIER_TYPE_SANDBOX = "1";
    /**
     * IAP_IS_OVERSEA here is the value "1", while IS_IAP_OVERSEA further up is the key
     * "x-iap-isOversea". The names differ only in word order, so swapping them compiles but
     * compares a key with a value.
     */
    public static final String IAP_IS_CHINA = "0";
    public static final String IAP_IS_OVERSEA = "1";
    /**
     * A bare int threshold with no unit or comparison given here.
     */
    public static final int IAP_LOW_VERSION = 3;
    public static final String IAP_NEWDEVICE = "1";
    public static final String IAP_OLDDEVICE = "0";
    public static final String IAP_PREFERENCE_KEY_SHOW_IAP = "isShowIAP";
    /**
     * Has no trailing dot. ENV_ACTION, the version keys and the activity names all begin with this
     * text followed by ".", but each is spelled out rather than built from it.
     */
    public static final String IAP_PREFIX = "com.hihonor.iap.core";
    public static final String IAP_PRODUCT_ID = "productId";
    public static final String IAP_PRODUCT_TYPE = "productType";
    /**
     * The service state ints are not declared in value order: ERROR -1, NOT_SUPPORT 0, SUPPORT 1,
     * OFF 2. Because of the -1, an unset int default of 0 reads as NOT_SUPPORT, not as an error.
     */
    public static final int IAP_SERVICE_ERROR = -1;
    public static final int IAP_SERVICE_NOT_SUPPORT = 0;
    public static final int IAP_SERVICE_OFF = 2;
    public static final int IAP_SERVICE_SUPPORT = 1;
    public static final String IPS_AUTH_TOKEN = "authToken";
    public static final String IPS_BASE_URL = "ips_base_url";
    public static final String IS_ALLOW_SCREEN_SHOT = "is_allow_screen_shot";
    /**
     * Not a constant: a mutable static boolean that starts as false and is shared by every reader
     * in the process until some code assigns it. Since it is not final, reads are not copied at
     * compile time and see the current value.
     */
    public static boolean IsRefresh;
    /**
     * The same string as NoPaymentPassword.NO_PAY_PWD_AUTH_TYPE, so both names address the same
     * key.
     */
    public static final String KEY_AUTH_TYPE = "authType";
    public static final String KEY_PRE_FROM = "key_from";
    public static final int LIMIT_DISCOUNT = 280004;
    public static final String MESSAGE_BODY_DATA = "message_body_data";
    public static final String MESSAGE_CARD_PACKAGE_DATA = "message_card_package_data";
    public static final String NEED_SANDBOX_TEST_KEY = "needSandboxTest";
    /**
     * NON_SANDBOX "0" and SANDBOX "1" are digit strings, while SAND_BOX is the word "sandbox". The
     * field names differ only by an underscore.
     */
    public static final String NON_SANDBOX = "0";
    public static final String OFF_LINE_RESULT_INFO = "off_line_result_info";
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_INFO = "orderInfo";
    public static final int OVERLAY_COUPONS_NOT_SUPPORT = 280005;
    public static final String PAYMENT_METHOD_INFO = "paymentMethodInfo";
    public static final String PAYPAL = "paypal";
    public static final String PAY_ANTI_ADDICTION_CONTENT = "pay_anti_addiction_content";
    public static final String PAY_ANTI_ADDICTION_TYPE = "pay_anti_addiction_type";
    public static final int PAY_FORGET_PWD = 10024;
    /**
     * The pre-auth types run from 0 to 3, and 0 is IPS_CARD_BIND, so an int left at its default of
     * 0 reads as that type.
     */
    public static final int PAY_PWD_SET_PRE_AUTH_TYPE_IAP_PWD = 1;
    public static final int PAY_PWD_SET_PRE_AUTH_TYPE_ID_PWD = 2;
    public static final int PAY_PWD_SET_PRE_AUTH_TYPE_IPS_CARD_BIND = 0;
    public static final int PAY_PWD_SET_PRE_AUTH_TYPE_VERIFY_CAPTCHA = 3;
    public static final String PAY_RESULT_PAGE_DATA = "pay_result_page_data";
    public static final String PAY_TOOL = "pay_tool";
    public static final String PAY_TOOL_DATA = "payTool";
    public static final String PURCHASE_PRODUCT_INFO = "purchase_product_info";
    /**
     * The password input states are FIRST 0, SECOND 1 and MATCH 2. Sorting by name puts MATCH
     * before SECOND, so their declaration order is not their value order.
     */
    public static final int PWD_INPUT_STATE_FIRST_INPUT = 0;
    public static final int PWD_INPUT_STATE_INPUT_MATCH = 2;
    public static final int PWD_INPUT_STATE_SECOND_INPUT = 1;
    public static final String QUICK_PKG_NAME = "quick-packageName";
    public static final String REQUEST_HEADER_GRAY_ENV = "iapenv";
    public static final String REQUEST_HEADER_IPS_GRAY_ENV = "ipsenv";
    /**
     * Int request codes in the 100xx range that the message ids above share. They must stay
     * distinct from any id checked in the same switch.
     */
    public static final int REQ_CODE_ACCOUNT_STARTUPGUIDE = 10008;
    public static final int REQ_CODE_BINDCARD = 10017;
    public static final int REQ_CODE_DEAL_WITH_PAID_SUCCESS = 10016;
    public static final int REQ_CODE_GET_SERVICE_TOKEN = 10102;
    public static final int REQ_CODE_PAY_BIND_PAGE = 10101;
    public static final int REQ_CODE_SET_PAY_PWD = 10014;
    public static final int REQ_CODE_UNBIND_CARD = 10015;
    public static final int REQ_CODE_VERIFY_PASSWORD = 10013;
    public static final int REQ_IAP_ID_PWD_VERIFY = 6381921;
    public static final String RESULT_INFO = "result_info";
    public static final String RESULT_TYPE = "result_type";
    public static final String SANDBOX = "1";
    public static final String SAND_BOX = "sandbox";
    public static final String SERVER_CHINA_95030 = "95030";
    public static final int SERVICE_AGREEMENT = 1;
    public static final int SERVICE_GAME_AGREEMENT = 0;
    public static final String SITE_DOMAIN = "site_domain";
    public static final int START_TIME = 2022;
    public static final String TRACEID = "traceId";
    public static final String TRADE_NO = "tradeNo";
    public static final String TRADE_NO_AES = "tradeNoAES";
    /**
     * Shares the TYPE_ prefix with TYPE_PAY 0 and TYPE_BIND 1 declared earlier, and takes the
     * value 3.
     */
    public static final int TYPE_PAYMENT_OFFLINE = 3;
    public static final int UP_COUPONS = 280003;
    public static final String USE_POINTS = "usePoints";
    public static final String X_IAP_AGREEMENT_VERSION = "x-iap-agreementVersion";

    /**
     * Unlike the other groups, this is an inner class rather than a static nested one. Its static
     * final ints are compile-time constants, so they are still read as Constants.PayTypeAPI.X
     * without any instance.
     */
    public class PayTypeAPI {
        public static final int COMMAND_LAUNCH_ALI_MINIPROGRAM = 101;
        public static final int COMMAND_PAY_BY_ALI = 102;
    }

    /**
     * Uses the same digit strings as the top-level TRADE_ fields, adding REFUND_FAILED "3". Inside
     * this class the unqualified REFUND_FAILED means "3", while Constants.REFUND_FAILED outside it
     * is "12".
     */
    public static class PayState {
        public static final String PAID = "0";
        public static final String PAID_FAILED = "2";
        public static final String REFUNDED = "1";
        public static final String REFUNDING = "5";
        public static final String REFUND_FAILED = "3";
        public static final String UNPAID = "4";
    }

    /**
     * QR_CODE_PAYMENT and QR_CODE_STATUS_SCANNED are both 1, so they are distinguished only by
     * which value is being compared, not by the number.
     */
    public static class ScanCodePay {
        public static final int QR_CODE_PAYMENT = 1;
        public static final int QR_CODE_STATUS_SCANNED = 1;
        public static final int SDK_PAYMENT = 0;
    }

    /**
     * INIT_STATUS is -1, so it sits outside the 0 and 1 used by the checked and unchecked states.
     */
    public static class EnjoyCard {
        //最高折扣查询，页面初始化
        public static final int INIT_STATUS = -1;
        /* 是否包含0支付s单，如果包含不展示enjoycard 0支付标识=0*/
        public static final int CARD_UNCHECKED = 0;
        /* 是否包含0支付s单，如果包含不展示enjoycard 0支付标识=1*/
        public static final int CARD_CHECKED = 1;
    }

    public static class PayPwdSetState {
        /**
         * 未设置支付密码
         */
        public final static int SET_NO = 0;
        /**
         * 已经设置支付密码
         */
        public final static int SET_YES = 1;
    }

    /**
     * Three password modes, 0 to 2. PERIOD_NO_PAY_PWD_TIME holds "period", the same string as
     * SubscriptionConstants.PERIOD, and NO_PAY_PWD_AUTH_TYPE equals KEY_AUTH_TYPE.
     */
    public static class NoPaymentPassword {
        /**
         * 总是需要输入支付密码
         */
        public static final int ALWAYS_REQUIRE_PASSWORD = 0;
        /**
         * 从不需要输入支付密码
         */
        public static final int NEVER_REQUIRE_PASSWORD = 1;
        public static final int PERIOD_REQUIRE_PASSWORD = 2;
        public static final String NO_PAY_PWD_AUTH_TYPE = "authType";
        public static final String PERIOD_NO_PAY_PWD_TIME = "period";
    }

    /**
     * Each field name is PAY_FAILED_ followed by its own value, so the code string can be read off
     * the name. The values are matched exactly with equals, and
     * IpsErrorCodeConstants.IPS_REPEAT_PAYMENT holds the same "CAS00NP002" as the entry below.
     */
    public static class PayFailedCode {
        public static final String PAY_FAILED_CAS00NP001 = "CAS00NP001";
        public static final String PAY_FAILED_CAS00NP002 = "CAS00NP002";
        public static final String PAY_FAILED_CAS00VD001 = "CAS00VD001";
        public static final String PAY_FAILED_CAS00VD002 = "CAS00VD002";
        public static final String PAY_FAILED_CAS00VD008 = "CAS00VD008";
        public static final String PAY_FAILED_CAS00VD009 = "CAS00VD009";
        public static final String PAY_FAILED_CAS00VD010 = "CAS00VD010";
        public static final String PAY_FAILED_CAS00VD025 = "CAS00VD025";
        public static final String PAY_FAILED_CAS00VD026 = "CAS00VD026";
        public static final String PAY_FAILED_CAS01LT004 = "CAS01LT004";
        public static final String PAY_FAILED_CAS02NP001 = "CAS02NP001";
        public static final String PAY_FAILED_CAS02PN013 = "CAS02PN013";
        public static final String PAY_FAILED_CAS02PN014 = "CAS02PN014";
        public static final String PAY_FAILED_CAS02PN015 = "CAS02PN015";
        public static final String PAY_FAILED_CAS02PN016 = "CAS02PN016";
        public static final String PAY_FAILED_CAS02PN017 = "CAS02PN017";
        public static final String PAY_FAILED_CAS04NP002 = "CAS04NP002";
        public static final String PAY_FAILED_CAS04WT001 = "CAS04WT001";
        public static final String PAY_FAILED_CAS05PN001 = "CAS05PN001";
        public static final String PAY_FAILED_CAS05PN002 = "CAS05PN002";
        public static final String PAY_FAILED_CAS05PN003 = "CAS05PN003";
        public static final String PAY_FAILED_CAS05PN004 = "CAS05PN004";
        public static final String PAY_FAILED_CAS05PN005 = "CAS05PN005";
        public static final String PAY_FAILED_CAS05PN006 = "CAS05PN006";
        public static final String PAY_FAILED_CAS05PN007 = "CAS05PN007";
        public static final String PAY_FAILED_CAS05PN008 = "CAS05PN008";
        public static final String PAY_FAILED_CAS05PN009 = "CAS05PN009";
        public static final String PAY_FAILED_CAS07SE002 = "CAS07SE002";
        public static final String PAY_FAILED_CNL0501800 = "CNL0501800";
        public static final String PAY_FAILED_CNL0503000 = "CNL0503000";
        public static final String PAY_FAILED_CNL0504001 = "CNL0504001";
        public static final String PAY_FAILED_CNL0600000 = "CNL0600000";
        public static final String PAY_FAILED_CNL0600202 = "CNL0600202";
        public static final String PAY_FAILED_CNL0600222 = "CNL0600222";
        public static final String PAY_FAILED_CNL0600333 = "CNL0600333";
        public static final String PAY_FAILED_CNL0600400 = "CNL0600400";
        public static final String PAY_FAILED_CNL0600401 = "CNL0600401";
        public static final String PAY_FAILED_CNL0600402 = "CNL0600402";
        public static final String PAY_FAILED_CNL0600444 = "CNL0600444";
        public static final String PAY_FAILED_CNL0600555 = "CNL0600555";
        public static final String PAY_FAILED_CNL0600666 = "CNL0600666";
        public static final String PAY_FAILED_CNL0600700 = "CNL0600700";
        public static final String PAY_FAILED_CNL0600701 = "CNL0600701";
        public static final String PAY_FAILED_CNL0600702 = "CNL0600702";
        public static final String PAY_FAILED_CNL0600703 = "CNL0600703";
        public static final String PAY_FAILED_CNL0600704 = "CNL0600704";
        public static final String PAY_FAILED_CNL0600705 = "CNL0600705";
        public static final String PAY_FAILED_CNL0600706 = "CNL0600706";
        public static final String PAY_FAILED_CNL0600709 = "CNL0600709";
        public static final String PAY_FAILED_CNL0600777 = "CNL0600777";
        public static final String PAY_FAILED_CNL0600900 = "CNL0600900";
        public static final String PAY_FAILED_CNL0600911 = "CNL0600911";
        public static final String PAY_FAILED_CNL0600999 = "CNL0600999";
        public static final String PAY_FAILED_CNL0601003 = "CNL0601003";
        public static final String PAY_FAILED_CNL0604003 = "CNL0604003";
        public static final String PAY_FAILED_CNL0605003 = "CNL0605003";
        public static final String PAY_FAILED_CNL0609000 = "CNL0609000";
        public static final String PAY_FAILED_CNL0609001 = "CNL0609001";
        public static final String PAY_FAILED_CNL0609003 = "CNL0609003";
        public static final String PAY_FAILED_CNL0609006 = "CNL0609006";
        public static final String PAY_FAILED_CNL0609007 = "CNL0609007";
        public static final String PAY_FAILED_CNL0610000 = "CNL0610000";
        public static final String PAY_FAILED_CNL0610001 = "CNL0610001";
        public static final String PAY_FAILED_CNL0610002 = "CNL0610002";
        public static final String PAY_FAILED_CNL0610004 = "CNL0610004";
        public static final String PAY_FAILED_CNL0611000 = "CNL0611000";
        public static final String PAY_FAILED_CNL0611005 = "CNL0611005";
        public static final String PAY_FAILED_CNL0611006 = "CNL0611006";
        public static final String PAY_FAILED_CNL1000129 = "CNL1000129";
        public static final String PAY_FAILED_CNL1000130 = "CNL1000130";
        public static final String PAY_FAILED_CNL1000131 = "CNL1000131";
        public static final String PAY_FAILED_CNL1000132 = "CNL1000132";
        public static final String PAY_FAILED_CNL1000400 = "CNL1000400";
        public static final String PAY_FAILED_CNL1000401 = "CNL1000401";
        public static final String PAY_FAILED_CNL1001005 = "CNL1001005";
        public static final String PAY_FAILED_CNL1001014 = "CNL1001014";
        public static final String PAY_FAILED_CNL1002500 = "CNL1002500";
        public static final String PAY_FAILED_CNL1002504 = "CNL1002504";
        public static final String PAY_FAILED_TRA0101104 = "TRA0101104";
        public static final String PAY_FAILED_TRA0101127 = "TRA0101127";
        public static final String PAY_FAILED_TRA0101128 = "TRA0101128";
        public static final String PAY_FAILED_TRA0101129 = "TRA0101129";
        public static final String PAY_FAILED_TRA0101130 = "TRA0101130";
        public static final String PAY_FAILED_TRA0101131 = "TRA0101131";
        public static final String PAY_FAILED_TRA0101133 = "TRA0101133";
        public static final String PAY_FAILED_TRA0101142 = "TRA0101142";
    }

    /**
     * Success is the string "0" and failure "1". These are strings rather than booleans or ints,
     * and a comparison with equals against 0 fails.
     */
    public static class PayResultCode {
        /**
         * 代表成功
         */
        public final static String CODE_SUCCESS = "0";
        /**
         * 代表失败
         */
        public final static String CODE_FAILURE = "1";
    }

    /**
     * Several groups here share numbers: the RESULT_SET_ values are 0 to 2, both
     * FINGER_PAY_GUIDE_SHOW and PAY_GUIDE_FINGER are 1, and both FINGER_PAY_GUIDE_NO_SHOW and
     * PAY_GUIDE_NONE are 0, so the prefix decides which meaning applies.
     */
    public static class PayAuthSystemSet {
        public static final int RESULT_SET_FAILED = 0;
        public static final int RESULT_SET_SUCCESSED = 1;
        public static final int RESULT_SET_CANCEL = 2;
        public static final int FINGER_PAY_GUIDE_SHOW = 1; // 显示引导页
        public static final int FINGER_PAY_GUIDE_NO_SHOW = 0; // 不显示引导页
        public static final int PAY_GUIDE_NONE = 0;
        public static final int PAY_GUIDE_FINGER = 1;
        public static final int PAY_GUIDE_NOPWD = 2;
        public static final int SHOW_DIALOG_PAY_AUTH_TYPE_NUM_PWD = 1;
        public static final int SHOW_DIALOG_PAY_AUTH_TYPE_FINGER = 2;
    }

    /**
     * SET_PACKAGE and SET_FINGER_PACKAGE hold the same package string, and SET_FINGER_ACTIVITY is
     * a class name in that package held as text.
     */
    public static class ActivityAction {
        public static final String SET_PACKAGE = "com.android.settings";
        public static final String SET_FINGER_ACTIVITY = "com.android.settings.fingerprint.FingerprintSettingsActivity";
        public static final String SET_FINGER_PACKAGE = "com.android.settings";
    }

    /**
     * The x-iap- keys sit beside SERVICE_TOKEN "service-token" and FIRST_GET_IAP_TOKEN, which lack
     * the prefix. The int codes 2005, 2006, 2008 and 2009 are declared out of value order.
     */
    public static class TokenGroup {
        public static final String DEVICE_ALIAS_NAME = "x-iap-deviceAliasName";
        public static final String APP_BRAND = "x-iap-appBrand";
        public static final String DEVICE_TYPE = "x-iap-honorIdDeviceType";
        public static final String DEVICE_ID = "x-iap-deviceID";
        public static final String HNID_VERSION = "x-iap-clientVersion";
        public static final String SERVICE_TOKEN = "service-token";
        public static final String TERMINAL_TYPE = "x-iap-terminalType";
        public final static int SERVICE_TOKEN_EXPIRED = 2005;
        public final static int IAP_TOKEN_EXPIRED = 2006;
        public final static int USER_NOT_EXIST = 2009;
        public final static int SERVICE_TOKEN_NOT_EXIST = 2008;
        public static final String IAP_TOKEN = "x-iap-token";
        public static final String FIRST_GET_IAP_TOKEN = "first-get-iap-token";

    }

    /**
     * These fields are static but not final, so any code can reassign them. They are also not
     * compile-time constants, so readers see the current value and cannot use them as switch case
     * labels.
     */
    public static class LoginPwd {
        public static String ACTION_LOGIN_BY_PWD = "com.hihonor.id.ACTION_LOGIN_BY_PWD";
        //密码验证的action
        public static String ACCOUNT_NAME = "account_name";
        //帐户名称
        public static String ACCOUNT_TYPE = "account_type";
        //帐户类型
        public static String SITE_ID = "site_id";
        //站点ID
        public static String TOKEN_TYPE = "token_type";
        //token类型
        public static String REQUEST_CODE = "request_code";
        //请求码
        public static String STR_STARTACTIVITYWAY = "startActivityWay";
        //startActivityWay
    }

    /**
     * Each value is a group name, a dot and an option id. The groups "payment" and "binding-card"
     * equal QuestionnaireConstant.PAYMENT and BINDING_CARD, and the option words "input" and
     * "radio" match its OPTION_TYPE_ values.
     */
    public static class TextId {
        public static final String OPTION_PAYMENT_INPUT_HINT = "payment.input_1";
        public static final String OPTION_PAYMENT_DO_NOT_SHOW = "payment.radio_7";
        public static final String CONFIRM_BUTTON = "payment.button_confirm";
        public static final String CANCEL_BUTTON = "payment.button_cancel";
        public static final String OPTION_BIND_CARD_INPUT_HINT = "binding-card.input_1";
        public static final String OPTION_BIND_CARD_DO_NOT_SHOW = "binding-card.radio_7";
    }

    public static class QuestionnaireConstant {
        public static final String BINDING_CARD = "binding-card";
        public static final String PAYMENT = "payment";
        public static final String OPTION_TYPE_INPUT = "input";
        public static final String OPTION_TYPE_RADIO = "radio";
    }

    /**
     * Mixed is 1 and numbers-only is 2, so 0 matches neither method.
     */
    public static class OpenPayPwdAuthMethod {
        //支付密码支持混合类型
        public static final int OPEN_PWD_AUTH_METHODS_MIX = 1;
        //纯数字
        public static final int OPEN_PWD_AUTH_METHODS_ONLY_NUMBER_PWD = 2;
    }

    /**
     * Bare camel-case keys without the x-iap- prefix, distinct from UD_ID and UU_ID.
     */
    public static class IapWithAccountConstant {
        public static final String EXTEND_KEY_USER_ID = "userId";
        public static final String EXTEND_KEY_ID_TOKEN = "idToken";
        public static final String EXTEND_KEY_DEVICES_ID = "devicesId";
        public static final String EXTEND_KEY_UDID = "udid";
        public static final String EXTEND_KEY_UUID = "uuid";
    }

    /**
     * Much larger ints than the REQ_CODE_ values, so they do not collide with the 100xx codes.
     */
    public static class RequestCode {
        public static final int CASHIER_PAY_PWD_VERIFY_ACTIVITY = 22120818;
        public static final int PAY_PWD_VERIFY_ACTIVITY_FORGET = 22120819;
        public static final int RECORD_FINGER = 230103151;
    }

    /**
     * Its "destination" value is the key under which JumpByDeeplink.TO_BIND_CARD is expected.
     */
    public static class QueryKey {
        public static final String DESTINATION = "destination";
    }

    /**
     * Every list item type starts with "Item_", and the comparison is case-sensitive.
     */
    public static class ListItemType {
        //标题
        public final static String ITEM_TYPE_TITLE = "Item_title";
        //服务订阅
        public final static String ITEM_TYPE_SUBSCRIPTION = "Item_subscription";
        //服务订阅-关闭
        public final static String ITEM_TYPE_SUBSCRIPTION_CLOSE = "Item_subscription_close";
        //账单
        public final static String ITEM_TYPE_BILL = "Item_bill";
        //积分余额
        public final static String ITEM_TYPE_POINTS = "Item_points";
        //占位类型
        public final static String ITEM_TYPE_EMPTY = "Item_empty";
        //错误类型
        public final static String ITEM_TYPE_ERROR = "Item_error";
    }

    /**
     * Positions run from 1 to 4, so 0 matches none of them.
     */
    public static class ListPosition {
        public final static int LIST_TOP = 1;
        public final static int LIST_CENTER = 2;
        public final static int LIST_BOTTOM = 3;
        public final static int LIST_SINGLE = 4;
    }

    /**
     * Statuses 1 to 3 in request order, so 0 matches none of them.
     */
    public static class PwdVerifyProcessStatus {
        //请求密码号接口
        public final static int STATUS_REQUEST_SERVER = 1;
        //请求密码号接口失败
        public final static int STATUS_REQUEST_SERVER_FAIL = 2;
        //请求密码号接口成功
        public final static int STATUS_REQUEST_SERVER_SUCCESS = 3;
    }

    public static class PayPwdVerifyType {
        /**
         * 帐号登录，认证手机密码
         */
        public final static String PAY_PWD_VERIFY_TYPE_NUMBER = "verifyNumPwd";
        /**
         * 帐号登录，使用指纹认证
         */
        public final static String PAY_PWD_VERIFY_TYPE_FINGER = "verifyFinger";
        /**
         * 免密认证
         */
        public final static String PAY_PWD_VERIFY_TYPE_PWD_FREE = "verifyPwdFree";
    }

    /**
     * FAIL 0, SUCCESS 1, CANCEL 2, FORGET 3. Because FAIL is 0, an unset int default reads as a
     * failure.
     */
    public static class PayPwdVerifyEventType {
        public final static int PAY_PWD_VERIFY_FAIL = 0;
        public final static int PAY_PWD_VERIFY_SUCCESS = 1;
        public final static int PAY_PWD_VERIFY_CANCEL = 2;
        public final static int PAY_PWD_VERIFY_FORGET = 3;
    }

    /**
     * The PayPal value is the same lower-case string as the top-level PAYPAL.
     */
    public static class PaymentMethodType {
        public static final String PAYMENT_METHOD_TYPE_BANKCARD = "bankCard";
        public static final String PAYMENT_METHOD_TYPE_PAYPAL = "paypal";
    }

    /**
     * Lower-case brand names, so "VISA" does not match VISA under equals.
     */
    public static class BankCard {
        public static final String MASTERCARD = "mastercard";
        public static final String VISA = "visa";
        public static final String MIR = "mir";
    }

    public static class FromSceneType {
        public static final String CASHIER = "cashier";
        public static final String SDK = "sdk";
        public static final String FINGER_GUIDE = "finger_guide";
        public static final String ACCOUNT = "account";
        public static final String FORGET_PWD = "forget_pwd";
        public static final String ACCOUNT_PAYPAL = "account_paypal";
        public static final String FORGET_PWD_CAPTCHA = "forget_pwd_captcha";
    }

    /**
     * Static but not final, so these values can be reassigned at run time and are not compile-time
     * constants.
     */
    public static class PrivacyPolicyFromScene {
        public static String FROM_SCENE_KEY = "from_scene_key_PrivacyPolicy";
        public static String FROM_SCENE_ACTIVITY = "activity";
        public static String FROM_SCENE_DIALOG = "dialog";
    }

    /**
     * The verify types run from 0 to 2: NO_SUPPORT 0, EMAIL 1, PHONE 2, declared in reverse value
     * order.
     */
    public static class VerifyType {
        public static final int PHONE = 2;
        public static final int EMAIL = 1;
        public static final int NO_SUPPORT = 0;
    }

    /**
     * The int message ids 10039, 10040 and 10042 belong to the 100xx range used at the top of the
     * class. The TYPE_ strings mix casing styles, such as "pointsRule" and "Privacy_Statement",
     * and must be matched exactly.
     */
    public static class IapWithIpsHookConstants {
        /**
         * 服务与隐私声明弹框（收银台）
         */
        public static final int IPS_AGREEMENT_DIALOG = 10040;
        /**
         * 积分&优惠券声明弹框（收银台）
         */
        public static final int IPS_MESSAGE_POINTS_ABOUT_DIALOG = 10039;
        /**
         * IAP获取优惠券总数量和所有积分信息
         */
        public static final int IPS_OBTAIN_COUPON_AND_POINT_INFO_MSG = 10042;
        public static final String AMS_TIPS = "amsTips";
        public static final String AMS_CONTENT = "amsContent";
        public static final String TYPE_POINTS_RULE = "pointsRule";
        public static final String TYPE_PRIVACY = "Privacy_Statement";
        public static final String TYPE_USER_AGREEMENT = "User_Agreement";
        public static final String TYPE_SIGNED_AGREEMENT = "Signed_Agreement";
        public static final String AMS_NEED_SIGN = "needSign";
    }

    /**
     * Upper-case pay tool codes. The UMS variants are separate strings, so a check for "ALIPAY"
     * does not match "UMSALIPAY".
     */
    public static class PayTools {
        public final static String PAY_ALIPAY = "ALIPAY";
        public final static String PAY_ALIPAY_UMS = "UMSALIPAY";
        public final static String PAY_WECHAT = "WXPAY";
        public final static String PAY_WECHAT_UMS = "UMSWXPAY";
        public final static String PAY_GIFT_CARD = "GIFT_CARD";
        public final static String PAY_COUPON = "COUPON";
        public final static String PAY_ZERO_DEDUCT = "ZERO_DEDUCT";
    }

    /**
     * TRADE_REFUND_FAILED completes the TRADE_ states with "3". The invoice states that follow
     * reuse digit strings: NO_INVOICE "0", MAKE_INVOICE "1", INVOICING "2", INVOICED "3",
     * VOID_INVOICED "11", REFUND_FAILED "12", VOIDING_INVOICED "13". So "3" means a trade state or
     * an invoice state depending on which field it is compared with.
     */
    public static final String TRADE_REFUND_FAILED = "3";
    public static final String MAKE_INVOICE = "1";
    public static final String REFUND_FAILED = "12";
    public static final String VOID_INVOICED = "11";
    public static final String VOIDING_INVOICED = "13";
    public static final String NO_INVOICE = "0";
    public static final String INVOICING = "2";
    public static final String INVOICED = "3";
    /**
     * DEVICE_INSIDE "1" and DEVICE_OUTSIDE "0" use the same digits as IAP_NEWDEVICE and
     * IAP_OLDDEVICE.
     */
    public static final String DEVICE_INSIDE = "1";
    public static final String DEVICE_OUTSIDE = "0";

    /**
     * The error codes here are unrelated ints, from 1002 to 100024, while the header types run
     * from 0 for the temporary type to 2 for the enterprise type.
     */
    public static class InvoiceConstants {
        public static final String MESSAGE_NAVIGATION = "message_navigation";
        public static final String MAKE_INVOICE_TYPE = "make_invoice_type";
        public static final String VALUE_NAVIGATION = "navigation";
        public static final int TAX_NUMBER_NOT_VALID = 100004;
        public static final int APPLY_INVOICE_EMAIL_ERROR = 100005;
        public static final int SERVER_EXCEPTION = 1002;
        public static final int NETWORK_UNSTABLE = 80109;
        public static final int INVOICE_CANNOT_DOWNLOAD = 100024;
        //临时抬头类型
        public static final int TEMP_HEADERTYPE = 0;
        public static final int INDIVIDUAL_INVOICE = 1;
        public static final int ENTERPRISE_INVOICE = 2;
    }


    /**
     * The subscription states are 0 closed, 1 active and 2 closing. PERIOD "period" is the same
     * string as NoPaymentPassword.PERIOD_NO_PAY_PWD_TIME.
     */
    public static class SubscriptionConstants {
        public static final String PERIOD = "period";
        public static final String CURRENCY = "currency";
        public static final String PRICE = "price";
        public static final String SUBSCRIPTION_TOTAL_CONTRACTS = "subTotalContracts";
        public static final String PERIOD_TYPE = "periodType";
        public static final String IS_PAY_IMMEDIATELY = "payImmediately";
        public static final String IAP_SUBSCRIPTION_ORDER_INFO = "subscriptionOrderInfo";
        public static final String IAP_CANCEL_SUBSCRIPTION = "cancelSubscription";
        public static final String IAP_SUBSCRIPTION_FEE_DESCRIPTION = "subscriptionFeeDescription";
        /**
         * 订阅关闭状态;
         */
        public final static int SUBSCRIPTION_TYPE_SUBSCRIPTION_CLOSE = 0;
        /**
         * 订阅激活状态;
         */
        public final static int SUBSCRIPTION_TYPE_SUBSCRIPTION_ACTIVE = 1;
        /**
         * 订阅即将关闭状态;
         */
        public final static int SUBSCRIPTION_TYPE_SUBSCRIPTION_BE_CLOSING = 2;
    }

    /**
     * The cancel types cover 1 to 9 but are declared in alphabetical order rather than value
     * order.
     */
    public static class SubCancelType {
        public static final int FIRST_PAY_FAILED = 5;
        public static final int FROM_PAYMENT_CHANNEL = 4;
        public static final int MANUAL_CANCEL = 1;
        public static final int MANUAL_CANCEL_FROM_IAP = 2;
        public static final int MANUAL_CANCEL_FROM_SDK = 3;
        public static final int OLD_PRODUCT_UPDATE = 8;
        public static final int PAY_FAILED = 6;
        public static final int REPAY_FAILED = 7;
        public static final int SERVICE_OFF = 9;
    }

    /**
     * Single upper-case letters, so "m" does not match PERIOD_MONTH.
     */
    public static class SubPeriodUnit {
        public static final String PERIOD_MONTH = "M";
        public static final String PERIOD_WEEK = "W";
        public static final String PERIOD_YEAR = "Y";
    }

    /**
     * Inside this class the unqualified ERROR_CODE means "errorCode", which hides the top-level
     * ERROR_CODE "error_code".
     */
    public static class CouponAndPointConstants {
        /***选择优惠券和积分页面JSON***/
        public static final String COUPON_AND_POINT_RESP_JSON = "couponAndPointResp";
        public static final String PRICING_TYPE = "type";
        public static final String ERROR_CODE = "errorCode";
        public static final String ERROR_MESSAGE = "errorMessage";
        /***支持叠加的优惠券总金额***/
        public static final String MAX_COUPON_DISCOUNT_AMOUNT = "maxCouponDiscountAmount";
        /***支持叠加的系统券抵扣金额***/
        public static final String COUPON_DISCOUNT_AMOUNT = "couponDiscountAmount";
        /***订单号***/
        public static final String PAY_ORDER_NO = "payOrderNo";
        /***普通优惠券**/
        public final static int COUPON_TYPE_CASH_COUPON = 1;
        /**赠送券**/
        public final static int COUPON_TYPE_GIVE_AWAY = 2;
        /**扩散类优惠券**/
        public final static int COUPON_TYPE_EXPAND = 3;
        /**多次使用优惠券**/
        public final static int COUPON_TYPE_CAN_MULTIPLE_USE = 4;
    }

    /**
     * Cashier errors are 3100xx ints, distinct from the 2800xx coupon codes and the 3300xx
     * free-pay codes.
     */
    public static class CashierErrorCodeConstants {
        /* 客户优惠券或积分并未和当前业务相绑定 */
        public static final int COUPON_OR_POINT_DIFFERENT = 310001;
        /* 无可支付单或订单已支付或不存在 */
        public static final int ORDER_ABSENT_OR_NO_PAYMENT = 310002;
        /* 优惠券不可用 */
        public static final int COUPON_UNAVAILABLE = 310003;
        /* 优惠券存在法务风险 */
        public static final int COUPON_RISK = 310004;
        /* 积分不足 */
        public static final int LACK_OF_POINT = 310005;
        /* 优惠券或积分保存失败 */
        public static final int COUPON_OR_POINT_SAVE_FAIL = 310006;
        /* 校验签名或优惠券使用传参明文不符 */
        public static final int CHECK_COUPON_OR_SIGN_FAIL = 310007;
        /* 优惠券系统异常 */
        public static final int COUPON_SYSTEM_ERROR = 310008;
        /* 积分系统异常 */
        public static final int POINT_SYSTEM_ERROR = 310009;
        /* 优惠券校验失败 */
        public static final int COUPON_VERIFY_FAIL = 310010;
        /* 系统异常 */
        public static final int SYSTEM_ERROR = 310011;
        /* 订单已支付 */
        public static final int ORDER_STATUS_PAID = 310013;
    }


    /**
     * Codes 1 to 13 are consecutive and UNDEFINED_CODE is -1. The two String fields below sit in
     * the same class but are compared as strings, not ints.
     */
    public static class IpsErrorCodeConstants {
        // 渠道选择成功
        public static final int CHANNEL_SELECTED = 1;
        // 支付方式调起失败
        public static final int PAYMENT_APP_NOT_FOUND = 2;
        // 处理订单成功
        public static final int PROCESS_ORDER_SUCCESS = 3;
        // 处理订单失败
        public static final int PROCESS_ORDER_FAIL = 4;
        // 支付结果为成功
        public static final int PAYMENT_SUCCESS_SYNC = 5;
        // 支付结果为失败
        public static final int PAYMENT_FAILURE_SYNC = 6;
        // 支付结果为取消
        public static final int PAYMENT_CANCELLED_SYNC = 7;
        // 开始轮询签约结果
        public static final int START_POLLING_CONTRACT_RESULT = 8;
        // 用户取消签约
        public static final int CONTRACT_CANCEL = 9;
        // 签约成功
        public static final int CONTRACT_SUCCESS = 10;
        // 签约失败
        public static final int CONTRACT_FAIL = 11;
        // 收银台渠道列表展示成功
        public static final int CHANNEL_LIST_DISPLAY_SUCCESS = 12;
        // 收银台渠道列表展示失败
        public static final int CHANNEL_LIST_DISPLAY_FAILURE = 13;
        // 未定义状态
        public static final int UNDEFINED_CODE = -1;

        public static final String IPS_REPEAT_PAYMENT = "CAS00NP002";

        public static final String POINTS_VERIFY_SIGN_FAILED = "CAS04VE001";
    }

    /**
     * The three floats span 0.2f to 0.4f, and the default DIM_AMOUNT equals the minimum.
     */
    public static class DialogConstants {
        public static final float DIM_AMOUNT = 0.2f;
        public static final float DIM_AMOUNT_MIN = 0.2f;
        public static final float DIM_AMOUNT_MAX = 0.4f;
    }


    /**
     * 0 refreshes coupons, 1 refreshes points and 2 refreshes both.
     */
    public static class PreferentialConstants {
        public static final int REFRESH_COUPON = 0;
        public static final int REFRESH_POINTS = 1;
        public static final int REFRESH_COUPON_POINTS = 2;
    }

    /**
     * This group mixes types: CASHIER_PAY and PAY_RESULT are ints, while the rest are digit
     * strings, so "1" and 1 never compare equal.
     */
    public static class ConsumptionRebateType {
        public static final String CANNOT_DISTRIBUTE = "0";
        public static final String CAN_DISTRIBUTE = "1";
        public static final int CASHIER_PAY = 1;
        public static final String LADDER_TASK_TYPE = "2";
        public static final String NO_THRESHOLD_COUPON_TYPE = "1";
        public static final String NO_THRESHOLD_TIMES_REBATE_COUPON_TYPE = "4";
        public static final int PAY_RESULT = 2;
        public static final String SINGLE_ACCUMULATE_FIRST = "2";
        public static final String SINGLE_ACCUMULATE_MANY = "3";
        public static final String SINGLE_TASK_TYPE = "1";
        public static final String TASK_GROUP_TYPE = "3";
    }

    /**
     * The result codes mix small negatives and large ints: LIVE_DETECT_FAIL -1, CLICK_BACK -7,
     * IAP_CLICK_BACK 1002, and the 7000xxxx limits. REQUEST_FACE_VERIFY 102 equals
     * PayTypeAPI.COMMAND_PAY_BY_ALI, so context decides which applies.
     */
    public static class FaceVerify {
        public static final String KEY_LIVE_DETECT_CODE = "live_detect_code";
        public static final String KEY_IS_REVALIDATE = "is_revalidate";
        public static final String KEY_RISK_CONTROLLER = "risk_controller";

        public static final String REPORT_PAY_LIMIT_TYPE = "payLimit";
        public static final String REPORT_RISK_CTR_TYPE = "risk";

        public static final int REQUEST_FACE_VERIFY = 102;

        public static final String CHILDREN_DISTINGUISH = "teenager_distinguish";

        public static final int LIVE_DETECT_FAIL = -1;

        public static final int SINGLE_ORDER_UPPER_LIMIT = 1001;
        public static final int PAYMENT_RISK_FORCE_CLOSE = 1003;
        public static final int LIVE_DETECT_UPPER_LIMIT = 70009038;
        public static final int CLICK_BACK = -7;
        public static final int IAP_CLICK_BACK = 1002;
        public static final int NO_REAL_NAME = 70009019;

        public static final String VERIFY_SUCCESS = "VERIFY_SUCCESS";
        public static final String VERIFY_FAIL = "VERIFY_FAIL";
    }

    /**
     * A -1 sentinel kept apart from real resource ids.
     */
    public static final int NO_RESOURCE_ID = -1;
    /**
     * Always a single line feed, whatever the platform, unlike System.lineSeparator().
     */
    public static final String NEWLINE = "\n";

    /**
     * The statuses are 0 closed, 1 open and 2 closing. FREE_PAY_CLOSE_ERROR_ILLEGAL 10002 shares
     * its int with IAP_ID_PWD_SET, so a bare 10002 needs context.
     */
    public static class FreePay {
        /**
         * 免密支付类型
         */
        public static final int FREE_PAY_BANK_ACCOUNT_TYPE_GAME = 1;
        /**
         * 打开
         */
        public static final int FREE_PAY_STATUS_OPEN = 1;
        /**
         * 关闭
         */
        public static final int FREE_PAY_STATUS_CLOSE = 0;
        public static final int FREE_PAY_STATUS_CLOSING = 2;
        public static final int FREE_PAY_BANK_ACCOUNT_TYPE_APP = 2;
        public static final String MESSAGE_FREE_INFO = "message_free_info";
        public static final String MESSAGE_FREE_BANK_REQUEST_INFO = "message_free_bank_request_info";
        public static final String MESSAGE_FREE_PAYMENT_TYPE = "message_free_payment_type";
        public static final String MESSAGE_FREE_LIST_DATA = "message_free_list_data";
        public static final String MESSAGE_FREE_LIMIT_AMOUNT = "message_free_limit_amount";
        public static final int FREE_PAY_OPEN_ERROR_REPEAT = 330006;
        public static final int FREE_PAY_OPEN_ERROR_IN_BLACK = 330002;
        public static final int FREE_PAY_OPEN_ERROR_DIRECT_FAILED = 10443;
        public static final int FREE_PAY_CLOSE_ERROR_ILLEGAL = 10002;
        public static final int FREE_PAY_CLOSE_ERROR_NOT_EXISTS = 330001;
        public static final int FREE_PAY_CLOSE_ERROR_CALL_EXCEPTION = 20014;
    }

    /**
     * Every key begins with "key_", followed by mixed-case words that must match exactly.
     */
    public static class JumpParamKeyInvoicing {
        public static final String KEY_EMAIL_TV = "key_emailTv";
        public static final String KEY_CHECK_DATA = "key_CheckData";
        public static final String KEY_PAY_ORDER_NO = "key_payOrderNo";
        public static final String KEY_TRADE_STATUS = "key_tradeStatus";
        public static final String KEY_INVOICE_DETAIL_RESP = "key_InvoiceDetailResp";
    }


    /**
     * Compare with the QueryKey.DESTINATION key, whose value is "destination".
     */
    public static class JumpByDeeplink {

        /*中台会对outside scheme跳转时的url添加一个参数，
        该参数的作用是让用户进入到绑卡页，该参数key-value:
        "destination":"toBindBankCard"*/
        public final static String TO_BIND_CARD = "toBindBankCard";
    }

    /**
     * The dialog types run from "0" to "3". ACCEPTED_BENEFIT is also "1", the same string as
     * PICTURE_STRATEGY_DIALOG.
     */
    public static class CancelSubscribeDialogType {
        public static final String COMMON_DIALOG="0";
        public static final String PICTURE_STRATEGY_DIALOG="1";
        public static final String DAY_STRATEGY_DIALOG="2";
        public static final String DISCOUNT_STRATEGY_DIALOG="3";
        public static final String ACCEPTED_BENEFIT="1";
    }

    /**
     * Class names in the retention dialog and listener subpackages, held as text. Moving or
     * renaming those classes leaves these strings unchanged, so they must be kept in step by hand.
     */
    public static class RetentionDialogClass{
        public static final String COMMON_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.DefaultRetentionDialog";
        public static final String PICTURE_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.PictureRetentionDialog";
        public static final String ACTIVITY_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.ConsumerActivityDialog";
        public static final String SUBSCRIPTION_DISCOUNT_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.SubscriptionDiscountDialog";
        public static final String SUBSCRIPTIONGIFT_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.SubscriptionGiftDialog";
        public static final String EXPANSION_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponExpansionDialog";
        public static final String GIVEAWAY_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponGiveawayDialog";
        public static final String EXPIRES_DIALOG="com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponExpiresDialog";

        public static final String DEFAULT_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.DefaultRetentionListener";
        public static final String PICTURE_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.PictureRetentionListener";
        public static final String PAYMENT_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.PaymentRetainListener";
        public static final String SUBSCRIPTION_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.SubscriptionRetainListener";
        public static final String PROLIFERATION_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.CouponProliferationListener";
        public static final String ACTIVITY_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.ConsumerActivityListener";
        public static final String SUBSCRIPTION_DISCOUNT_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.SubscriptionDiscountListener";
        public static final String EXPIRES_DIALOG_LISTENER="com.hihonor.iap.core.ui.inside.module.retention.listener.CouponExpiresListener";
    }

    /**
     * Upper-case dotted codes matched exactly as strings.
     */
    public static class NoPwdFailCode {
        public static final String DAILY_LIMIT_EXCEEDED = "ACQ.PRODUCT_AMOUNT_LIMIT_ERROR";
        public static final String INSUFFICIENT_BALANCE = "ACQ.BUYER_BALANCE_NOT_ENOUGH";
    }

    /**
     * USER_CENTER is 0, so an unset int default reads as that source.
     */
    public static class BindCardSource {
        /**
         * 用户中心
         */
        public static final int USER_CENTER = 0;
        /**
         * 忘记支付密码
         */
        public static final int FORGET_PAY_PWD = 1;
    }

    /**
     * The value "datalist" does not echo the field name, so lookups must go through the constant.
     */
    public static class BindCardIntent {
        /**
         * 绑卡信息
         */
        public static final String KEY_BIND_CARD_INFO = "bindCardInfo";
        /**
         * 支付工具类型列表
         */
        public static final String KEY_BANK_CARD_LIST = "datalist";
    }

    /**
     * The challenge scenes run from 1 to 3, so 0 matches none of them.
     */
    public static class GetChallengeScene {
        public static final int HUKS = 1;
        public static final int OPEN_FINGER_PAY = 2;
        public static final int CERTIFICATION_FINGER_PAY = 3;
    }
}
