/*
 * Holds shared values for the account code: string keys for intent extras, bundles and
 * preferences, string codes for account types, agreements and flags, int flags and modes, and one
 * enum of start ways. Because everything sits in an interface, each field is implicitly public
 * static final, and each nested interface and the enum are implicitly static. Callers use
 * qualified names such as HwidBasicConstant.FingerPrint.START_WAY, or inherit the top-level fields
 * by implementing the interface. UiUtil reads NEEDLESS_SETTING_THEME when it picks a dialog theme.
 * Most codes are strings, so they are compared with equals, not ==.
 */
package com.huawei.hwid20.homecountry;

public interface HwidBasicConstant {
    /**
     * UNIVERSAL_TYPE and CHINA_TYPE are a 1/0 pair of ints; UiUtil.isUniversal returns a fixed
     * false and reads neither.
     */
    public static final int UNIVERSAL_TYPE = 1;

    public static final int CHINA_TYPE = 0;

    /**
     * Declaration order fixes ordinal() and values(): Default is 0, FromOOBE is 1, and so on
     * through FromTrustCicleVerifyInterface at 10, so inserting a constant mid-list renumbers
     * every later one wherever ordinals are stored or compared.
     */
    enum StartActivityWay {
        Default, // 默认
        FromOOBE, // OOBE启动
        FromSetting, // 设置启动
        FromApp, // callingApp直接启动
        FromFingerprint, // 指纹识别启动
        FromNotifyCation, //下拉notification启动
        FromAccountDetail, // 帐号详情页面启动
        FromOpenSDK, // open sdk启动
        FromChildrenMgr,//儿童账号管理
        FromOOBEApp,   // OOBE启动第三方应用startActivityForResult
        FromTrustCicleVerifyInterface // 亲友圈家长自验收页面
    }

    public interface CloudServicePackage {
        /**
         * APPID_HISPACE and APPID_MARKET hold the same package name, so a check against either
         * matches the same app, and both can't be case labels in one String switch, which rejects
         * duplicate constants.
         */
        public final static String APPID_HISPACE = "com.huawei.appmarket";

        public final static String APPID_MARKET = "com.huawei.appmarket";

        public final static String APPID_MUSIC = "com.android.mediacenter";

        public final static String APPID_WALLET = "com.huawei.wallet";

        public final static String APPID_FINDMYPHONE = "com.huawei.android.findmyphone";

        public final static String APPID_HICALL = "com.huawei.hwvoipservice";

        public final static String APPID_HICLOUD = "com.huawei.android.ds";

        public final static String APPID_SETTINGS = "com.android.settings";

        public final static String APPID_SETTINGS_FINGER_PRINT_ACTION = "com.android.settings.fingerprint.FingerprintSettings";
      
        public final static String APPID_FILE = "com.huawei.hidisk";
      
        public final static String APPID_HICLOUD_KEY = "hicloud";

    }

    /**
     * Mixes string extra keys, action strings, "1"/"0" string results and int FLAG_FROM_* codes.
     */
    public interface FingerPrint {

        public final static String EXTRA_FINGERPRINT_BIND_TYPE = "fingerprintBindType";

        // verify fingerprint status
        public final static String VERIFY_FINGER = "verifyFinger";

        public final static String EXTRA_FINGER_VERIFICATION_ONLY = "fingerVerificationOnly";

        public final static String EXTRA_FINGER_VERIFICATION_RESULT = "fingerVerificationResult";

        /**
         * Results travel as the strings "1" and "0" and are compared with equals;
         * EXTRA_OPEN_FINGERPRINT_KEY, EXTRA_CLOSED_FINGERPRINT_KEY and CLEAN_VERIFY_TIME reuse
         * those same strings, so a value alone doesn't tell which meaning was sent.
         */
        public final static String FINGER_VERIFICATION_SUCCESS = "1";

        public final static String FINGER_VERIFICATION_FAIL = "0";

        /**
         * Action strings match character for character, so a receiver must use these exact values;
         * the first two share one prefix and ACTION_FINGER_AUTH uses another.
         */
        public final static String ACTION_FINGER_SUCCESS = "com.huawei.cloudserive.fingerSuccess";

        public final static String ACTION_FINGER_CANCEL = "com.huawei.cloudserive.fingerCancel";

        public final static String ACTION_FINGER_AUTH = "com.huawei.hwid.FINGER_AUTH";

        public final static String TEMP_ST = "tempST";

        public final static String FINGER_ST = "fingerST";

        public final static String EXTRA_BIND_FINGER_USERID = "bindFingetUserId";

        public final static String EXTRA_VERIFY_TIMES = "verifyTimes";

        /**
         * Same text as AccountExtra.PARA_REQUEST_TOKEN_TYPE, so both constants address one bundle
         * entry.
         */
        public final static String EXTRA_REQUEST_TOKEN_TYPE = "requestTokenType";

        public final static String EXTRA_OPEN_FINGERPRINT_KEY = "1";

        public final static String EXTRA_CLOSED_FINGERPRINT_KEY = "0";

        public final static String CLEAN_VERIFY_TIME = "0";

        public final static String VERIFY_TYPE = "verifyType";

        public final static String USE_FINGER = "use_finger";

        public final static String IS_SHOW_DIALOG = "isShowDialog";

        public final static String IS_PWD_FLAG = "isPwdFlag";

        public final static String START_WAY = "startway";

        /**
         * FLAG_FROM_* codes are declared out of numeric order, with FLAG_FROM_GRANTED_V2 at 32
         * placed between 17 and 18. Checked one by one, they cover 2 to 6 and 10 to 33 with no
         * repeats, so a new flag needs a value outside those ranges, such as 34.
         */
        public final static int FLAG_FROM_APP = 3;

        public final static int FLAG_FROM_ACCOUNT_DETAIL = 4;

        public final static int FLAG_FROM_SECURITY_OPTION = 6;

        public final static int FLAG_FROM_SIM_CHANGE = 5;

        public final static int FLAG_FROM_LOGOUT = 2;

        public final static int FLAG_FROM_DELETE_WEIXIN = 11;
        public final static int FLAG_FROM_DELETE_QQ = 10;
        public final static int FLAG_FROM_DELETE_WEIBO = 12;
        public final static int FLAG_FROM_DELETE_GOOGLE = 13;
        public final static int FLAG_FROM_DELETE_FACEBOOK = 14;
        public final static int FLAG_FROM_DELETE_TWITTER = 15;
        public final static int FLAG_FROM_NON_SYS_USERID = 16;
        public final static int FLAG_FROM_GRANTED = 17;
        public final static int FLAG_FROM_GRANTED_V2 = 32;
        public final static int FLAG_FROM_HOME_COUNTRY = 18;
        public final static int FLAG_FROM_CHANGE_LOCKSCREEN = 19;
        public final static int FLAG_FROM_CLOSE_LOCKSCREEN = 20;
        public final static int FLAG_FROM_APP_FOR_JOIN_TRUSTCIRCLE = 21;
        public final static int FLAG_FROM_CHANGE_LOCKSCREEN_CHECK_IDENTITY = 22;
        public final static int FLAG_FROM_EMERGENCY_CONTACT = 23;
        public final static int FLAG_FROM_DELETE_DEVICE = 24;
        public final static int FLAG_FROM_BIORECOGNITION_SWITH = 25;
        public final static int FLAG_FROM_CHANGE_PHONENUMBER = 26;
        public final static int FLAG_FROM_CHANGE_EMAIL = 27;
        public final static int FLAG_FROM_SAFE_PHONENUMBER_EMAI = 28;
        public final static int FLAG_FROM_CREATE_CHILD_ACCOUNT = 29;
        public final static int FLAG_FROM_DOUBLE_VERIFY = 30;
        public final static int FLAG_FROM_OPEN_DOUBLE_VERIFY = 31;
        public final static int FLAG_FROM_USER_V2 = 33;

    }

    public interface LoginStatus {

        public static final String NEED_AUTH = "needAuth";
        
        public static final String ONLY_REGISTER_PHONE = "onlyRegisterPhone";

        /**
         * Same text as AccountExtra.PARA_ACCOUNT_NAME, so both constants name one key in a Bundle
         * or preference file.
         */
        public final static String PREFERENCES_KEY_LAST_ACCOUNTNAME = "accountName";

        //OOBE启动方式
        public final static String PARA_IS_OOBE = "isOOBE";
        //OOBE 状态
        public final static String PARA_OOBE_STATUS = "oobeStatus";
        //qrcode
        public final static String PARA_SCAN_URL = "qrcode_intent_key";
        //应用渠道号
        public final static String PARA_APPCHANNEL = "loginChannel";
        //是否前台弹出登录页面
        public final static String PARA_POP_LOGIN = "popLogin";

        public final static String CHOOSE_WINDOW = "chooseWindow";

        public final static String IS_TRANS_NAVIGATION_BAR = "isTransNavigationBar";

        public final static String IS_FROM_APK = "isFromApk";

        public final static String ACTIVATE_VIP = "activateVip";

        public final static String PARA_REQCLIENTTYPE = "reqClientType";

        //qrsiteID 
        public final static String PARA_QRSITEID = "qrSiteID";
        //qrcode
        public final static String PARA_QRCODE = "qrCode";

        public final static String IS_SAVE_LOGIN_CLIENT_INFO= "sdkType";

        public final static String SCOPE = "scope" ;
        
        public final static String PARA_SMS_LOGIN = "isSMSLogin";

    }

    /**
     * EXTRA_DEVICE_ID ("deviceID") and EXTRA_DEVICEID ("deviceId") differ only in letter case;
     * Bundle keys are case-sensitive, so they name two separate entries and can't stand in for
     * each other.
     */
    public interface AccountExtra {
        /**
         * dec:对应账号Id的轩转Cookie值
         */
        public final static String EXTRA_COOKIE = "Cookie";

        /**
         * dec:deviceID
         */
        public final static String EXTRA_DEVICE_ID = "deviceID";

        /**
         * dec:accountName (手机号码或E-Mail地址)
         */
        public final static String PARA_ACCOUNT_NAME = "accountName";

        /**
         * dec:登录的用户Id
         */
        public final static String EXTRA_USERID = "userId";

        /**
         * dec:登录的user info
         */
        public final static String EXTRA_USER_INFO_RESPONSE = "userInfoResponse";

        /**
         * dec:accountName (手机号码或E-Mail地址)
         */
        public final static String FULL_USER_ACCOUNT = "fullUserAccount";

        /**
         * dec:timeStep
         */
        public final static String EXTRA_TIME_STEP = "timeStep";

        /**
         * dec:requestTokenType
         */
        public final static String PARA_REQUEST_TOKEN_TYPE = "requestTokenType";

        /**
         * dec:loginUserName
         */
        public final static String EXTRA_LOGINUSERNAME = "loginUserName";

        /**
         * dec:SERVICE_TOKEN
         */
        public final static String SERVICE_TOKEN = "serviceToken";

        /**
         * dec:账号类型
         */
        public final static String ACCOUNT_TYPE = "accountType";

        /**
         * dec:通信密钥
         */
        public final static String EXTRA_TOTPK = "totpK";

        /**
         * dec:站点ID
         */
        public final static String EXTRA_SITEID = "siteId";

        /**
         * dec:子设备ID
         */
        public final static String EXTRA_SUB_DEVICEID = "subDeviceId";

        /**
         * dec:家庭账号标志
         */
        public final static String EXTRA_FAMILY_GROUP_FLAG = "familyGroupFlag";

        /**
         * dec:年龄组标志
         */
        public final static String EXTRA_AGE_GROUP_FLAG = "ageGroupFlag";

        /**
         * dec:实名认证状态
         */
        public final static String EXTRA_REALNAME_VERIFYFLAG = "realNameverifyflag";

        /**
         * dec:家国
         */
        public final static String EXTRA_ACCOUNT_HOME_ZONE = "homeZone";

        /**
         * dec:OAuth域名
         */
        public final static String EXTRA_ACCOUNT_OAUTH_DOMAIN = "oauthDomain";

        /**
         * dec:站点域名
         */
        public final static String EXTRA_ACCOUNT_SITE_DOMAIN = "siteDomain";

        /**
         *@dec 用户当前注册的国家
         */
        public final static String EXTRA_COUNTRY_ISOCODE = "countryIsoCode";

        /**
         * dec:udid设备码
         */
        public final static String EXTRA_UDID = "udid";

        /**
         * dec:uuid设备码
         */
        public final static String EXTRA_UUID = "uuid";

        /**
         * dec:deviceType
         */
        public final static String EXTRA_DEVICETYPE = "deviceType";

        /**
         * dec:deviceId
         */
        public final static String EXTRA_DEVICEID = "deviceId";

        /**
         * dec:service country code
         */
        public final static String EXTRA_SERVICE_COUNTRY_CODE = "serviceCountryCode";

        /**
         * dec:CAS server domain
         */
        public final static String EXTRA_CAS_SERVER_DOMAIN = "cas_server_domain";

        /**
         * dec:AS server domain
         */
        public final static String EXTRA_AS_SERVER_DOMAIN = "as_server_domain";


    }

    /**
     * A three-state string flag where "-1" marks the flag unavailable, so a check for FLAG_HAVE
     * alone treats unavailable the same as FLAG_NOT_HAVE.
     */
    public interface FamilyGroupFlag {
        public final static String FLAG_UNAVAILABLE = "-1";
        public final static String FLAG_NOT_HAVE = "0";
        public final static String FLAG_HAVE = "1";
    }

    /**
     * String codes "-1" to "2"; UserAddress holds AGE_* with the same numbers as ints, so moving
     * between the two needs Integer.parseInt or String.valueOf rather than a direct comparison.
     */
    public interface AgeGroupFlag {
        public final static String UNKNOWN = "-1";
        public final static String ADULT = "0";
        public final static String UNDERAGE = "1";
        public final static String CHILD = "2";
    }

    public interface DefaultCountry {
        public final static String DEFAULT_SIMPLE_COUNTRY_CODE = "cn";
        public final static String DEFAULT_COUNTRY_NATIVE_NAME = "中国";
        public final static String DEFAULT_COUNTRYCALLING_CODE = "+86";
        public final static String DEFAULT_COUNTRYCALLING_CODE_WITHOUT_ADD = "0086";
    }

    public interface DeviceType {
        public final static String DEVICE_UUID_TYPE = "6";// uuid设备码
        public final static String DEVICE_SN_TYPE = "8";// SN码
        public final static String DEVICE_UDID_TYPE = "9";
    }

    /**
     * IDs are strings listed out of numeric order; checked one by one they are unique (0, 1, 2, 6,
     * 7, 10 to 13, 16 to 18 and 9999), while GUARDIAN_AGREEMENTS is a key name, not an ID.
     */
    public interface AgreementID {
        public final static String AGREE_BLANK = "9999";

        public final static String TERMSID = "0"; //条约

        public final static String PRIVACYPOLICYID_AND_TERMSID = "1";//服务条款
        public final static String PRIVACYPOLICYID = "2";// 用户隐私协议

        public final static String PARENTAGREEID = "7";//家长同意网络
        public final static String VIP_TERMSID = "6";//VIP协议

        public final static String CONFIRMAGEID = "11";//确认年龄

        public final static String ADVERT_NOTICE_ID = "10";//广告告知同意

        public final static String BASE_AGREE_NOTICE_ID = "12";//基本云空间告知同意

        public final static String PARENT_AGREE_NOTICE_ID = "13";//家长监护同意

        public final static String GUARDIAN_AGREEMENTS = "guardianAgrVers";
		//用户协议告知
        public final static String USER_AGREEMENT_NOTICE_ID = "17";
        //隐私声明
        public final static String PRIVACESTAGEMENT = "16";

        // 开源软件声明
        public final static String OPEN_SOURCE_LICENSES = "18";

    }

    public interface AccountType {
        public final static String TYPE_USER_NAME = "0";
        public final static String TYPE_EMAIL = "1";
        public final static String TYPE_PHONE = "2";
        public final static String TYPE_SINA = "4";
        public final static String TYPE_TENCENT = "7";
        public final static String TYPE_EMAIL_FLOWER = "8";
        public final static String TYPE_SECURITY_EMAIL = "5";
        public final static String TYPE_SECURITY_PHONE = "6";
        public final static String TYPE_GOOGLEPLUS = "24";
        public final static String TYPE_FACEBOOK = "27";
        public final static String TYPE_TWITTER = "25";
        public final static String TYPE_WEIXIN = "22";
        /**
         * TYPE_HW_EMAIL repeats the "8" of TYPE_EMAIL_FLOWER, so a lookup by value can't tell the
         * two apart and a String switch can't list both; every other type code here is distinct.
         */
        public final static String TYPE_HW_EMAIL = "8";
        public final static String TYPE_CHILD_CODE = "204";
        public final static String TYPE_IMAGE_THIRD_MAIL = "30";// 图片验证码 Other 邮箱登录类型
        public final static String TYPE_IMAGE_THIRD_MAIL_HIGH_VALUE = "32";// 图片验证码 高安 Other 邮箱登录类型
        public final static String TYPE_IMAGE_PETAL_MAIL = "31";// 图片验证码 petal 登录类型
    }

    public interface FidoRegister {
        public final static String ACTION_LOGIN_GUIDE_OPEN_BIO = "com.huawei.hwid.ACTION_OPEN_BIO";
        public final static String BIO_AUTH_TYPE = "authType";
        public final static String EXTRA_IS_NEED_OPEN_BIO_AUTH = "isNeedOpenBioAuth";
        public final static String EXTRA_LOCAL_CREDENTIAL_ID = "localCredentialId";
        public final static String EXTRA_LOCAL_FIDO_STATUS = "localFidoStatus";
        public final static String EXTRA_OPEN_FROM_KEY = "openFrom";
        public final static String EXTRA_OPEN_FROM_VALUE_AS = "AccountSecurity";
        public final static String EXTRA_REGISTERAUTH_TYPE_KEY = "RegisterAuthType";
        /**
         * FIDO_STATUS_* ints (0 not opened, 1 face, 2 finger) and LOGIN_RESULT_FLAG_* strings
         * ("0", "1", "2") reuse the same digits with different meanings, so a value must be read
         * against the field it came from.
         */
        public final static int FIDO_STATUS_HAS_OPEN_FACE = 1;
        public final static int FIDO_STATUS_HAS_OPEN_FINGER = 2;
        public final static int FIDO_STATUS_NOT_OPENED = 0;
        public final static String GETAUTH_REQUEST_KEY_RISK_FREE_KEY = "riskfreeKey";
        public final static String KEY_CREDENTIALID = "credentialID";
        public final static String KEY_FIDO_STATUS = "fidoStatus";
        public final static String KEY_IS_TRUSTED_DEV_FOR_BIO_AUTH = "isbioTrustedDev";
        public final static String LOGIN_REQUEST_KEY_FLAG_SIX = "loginFlag";
        /**
         * "riskFreeKey" here and the "riskfreeKey" of GETAUTH_REQUEST_KEY_RISK_FREE_KEY differ in
         * the case of one letter, so they are distinct keys, and a request built with one won't
         * match a lookup with the other.
         */
        public final static String LOGIN_REQUEST_KEY_RISK_FREE_KEY = "riskFreeKey";
        public final static String LOGIN_RESULT_FLAG_CANNOT_GUIDE_BIO = "0";
        public final static String LOGIN_RESULT_FLAG_HAS_OPEN_BIO = "2";
        public final static String LOGIN_RESULT_FLAG_NOT_OPEN_BIO = "1";
        public final static int TYPE_BIO_FACE = 52;
        public final static int TYPE_BIO_FINGER = 51;
    }

    public interface BasicExtraKey {

        /**
         * 登录，注册，绑定等操作结果
         */
        public final static String KEY_SUCCESS = "isSuccess";
    }

    public interface ChildMode{
        public final static int CHILD_MODE_OPEN = 1;

        public final static int CHILD_MODE_CLOSE = 0;
    }

    /**
     * UiUtil.getDialogThemeId returns this theme id when the EMUI theme resource is found; 0 can't
     * clash with a real resource id, since Resources.getIdentifier itself uses 0 to mean not
     * found.
     */
    public static final int NEEDLESS_SETTING_THEME = 0;

    public static final int HOME_ZONE_INIT = 0;

    public static final int NOT_EXIST_SITE_ID = -1000;

    public static final String LOCAL_REGION_TYPE = "locale_region_type";

    public static final String THIRD_ACCOUNT_DEFAULT_NAME = "ThirdAccount";

    /**
     * Both are regular expressions for String.split. A bare "|" is an alternation of two empty
     * patterns that would split "a|b" into "a", "|" and "b", so it is escaped, and
     * "a|b".split(KEY_SPLIT) gives "a" and "b"; the escaped comma matches a plain comma.
     */
    public static final String KEY_COMMA = "\\,";

    public static final String KEY_SPLIT = "\\|";

    public static final String OTHER_INFO= "otherInfo";

    /**
     * Charset names as accepted by String.getBytes(String) and new String(byte[], String), which
     * throw UnsupportedEncodingException for names they don't know.
     */
    public static final String US_ASCII = "US-ASCII";
    public static final String UTF_16 = "UTF-16";
    public static final String UTF_8 = "UTF-8";

    public static final String UP_SENTLIST="authCodeSentList";

    /**
     * The four-letter text "null", not a null reference; it matches what String.valueOf gives for
     * a null object, while real nulls still need == null.
     */
    public static final String NULL = "null";
    public static final String EMPTY = "";
    /**
     * A class implementing this interface that writes a bare UNKNOWN gets "unknown", not
     * AgeGroupFlag.UNKNOWN ("-1"), which needs its qualified name.
     */
    public static final String UNKNOWN = "unknown";

    /**
     * Boxed Float objects: View.setAlpha(float) unboxes them, but comparing two with == compares
     * references, not values.
     */
    public static final Float ALPHA_DEFAULT = 1f;
    public static final Float ALPHA_DISABLE = 0.38f;

    /**
     * A char, not a String: it matches one position of a flag string via charAt, and
     * "1".equals(RISK_SET) is false because a boxed Character never equals a String.
     */
    public static final char RISK_SET = '1';

    public static final String EXTRA_TRANSID = "transID";

    public static final String HMS_PACKAGE_NAME = "com.huawei.hms";

    public static final String KEY_PACKAGE_NAME = "KEY_PACKAGE_NAME";

    public static final String KEY_BIND_DEVICE_FLAG = "bindDeviceFlag";

    /**
     * Support uses 0 for yes and 1 for no, the reverse of ChildMode, where 1 means open.
     */
    public interface UserAddress {
        public final static String IsSupportAddress = "IsSupportAddress";
        public final static int UnKnowSupport = -1;
        public final static int Support = 0;
        public final static int NotSupport = 1;
        public final static int AGE_UNKOWN = -1;
        public final static int AGE_ADULT = 0;
        public final static int AGE_YOUTH = 1;
        public final static int AGE_CHILD = 2;
    }

    /**
     *用户状态：公共页面开关
     */
    public interface PageViewSwitcher {
        /**
         * Page states are consecutive ints from 0, so a new state needs 4 or above to stay
         * distinct.
         */
        public final static int PAGE_LOADING = 0;
        public final static int PAGE_LIST = 1;
        public final static int PAGE_ERROR = 2;
        public final static int PAGE_EMPTY = 3;
    }

    public interface ClientVersionCode {
        public final static int VERSION_CODE_2 = 0;
        public final static int VERSION_CODE_3 = 1;
    }
}
