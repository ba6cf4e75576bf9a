/*
 * Collects the string keys, file names, database table and column names and a few integer values
 * that other code uses to read configuration entries, preference files and a local device
 * database. They are grouped into nested interfaces by the store each one belongs to. The only
 * logic is in GlobeSiteCountryListXML, whose site and privacy keys are chosen when that interface
 * is initialized, by asking BaseUtil which environment the CoreApplication context belongs to.
 * Every other field is a compile-time constant, so Java copies its value into each caller:
 * changing one means recompiling those callers, and reading one never initializes the interface
 * that declares it.
 */
package com.hihonor.hnid.common.constant;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.util.BaseUtil;

public interface FileConstants {

    String RO = "e";

    String BUILD = "u";

    /**
     * Top-level keys mix hyphen and underscore styles, so "app-start" and "app_start" would be
     * different strings. Each value must match the key it is looked up under character for
     * character.
     */
    String KEY_SWITCH_URC = "unified-reused-connection-switch";

    String KEY_URC_FOR_HOST = "urc-for-host";

    String KEY_URC_FOR_PATH = "urc-for-path";

    String KEY_SAMPLING_PER_THOUSAND = "sampling-per-thousand";

    String KEY_APP_START_POP_DIALOG = "app_start_pop_dialog";

    String KEY_ACCOUNT_CENTER_DISPLAY_DIALOGS = "account-center-display-dialogs";

    String KEY_APP_SWITCH_BIZ_LIST = "app_switch_biz_list";

    /**
     * Switch states are the strings "0" and "1", not integers, so they only match text compared
     * with equals. ThirdAccountDisplay below uses the ints 0 and 1 instead, and a String never
     * equals an Integer.
     */
    interface SwitchState {
        public static final String CLOSE = "0";
        public static final String ENABLED = "1";
    }

    /**
     * KEY_APP_START_MONITOR_LIST does not echo its constant name: its value is
     * "kit_datacollect_browser_white_list". When tracing stored data, search for the value rather
     * than the constant name.
     */
    interface MmsHost {
        public static final String KEY_MAX_RETRY_INSTALL_LOAD_TIMES = "max_retry_install_load_times";

        public static final String KEY_RETRY_INSTALL_TIME_INTERVAL_MINUTE = "retry_install_time_interval_minute";

        public static final String KEY_BLOCK_APP_LIST = "block_app_list";

        public static final String KEY_APP_START_MONITOR_LIST = "kit_datacollect_browser_white_list";
    }

    interface OpLog {
        public static final String KEY_IS_OPLOG_UPLOAD = "is-oplog-upload";

        public static final String KEY_OPLOG_PROCESS_FILE_THRESHOLD = "oplog-process-file-threshold";

        public static final String KEY_OPLOG_FILE_ITEM_THRESHOLD = "oplog-file-item-threshold";
    }

    /**
     * The two order keys are distinct strings in different styles, camelCase "checkOrder" and
     * hyphenated "check-update-order", so one cannot stand in for the other.
     */
    interface CheckUpdate {
        public static final String CHECK_OEDER = "checkOrder";

        public static final String KEY_CHECK_UPDATE_ORDER = "check-update-order";
    }

    /**
     * KEY_SHARE_BIZ_FAQ_URL ("biz-faq-url") and KEY_FAMILY_SHARE_FAQ_URL ("family-share-faq-url")
     * are separate keys, so each has its own entry and neither falls back to the other.
     */
    interface FamilyShare {
        public static final String KEY_SHARE_BIZ_FAQ_URL = "biz-faq-url";

        public static final String KEY_FAMILY_SHARE_STATUS = "family-share-status";

        public static final String KEY_FAMILY_SHARE_INFO = "family-share-info";

        public static final String KEY_MAXIMUM_NUMBER_OF_FAMILY_MEMBERS = "maximum-number-of-family-members";

        public static final String KEY_FAMILY_SHARE_FAQ_URL = "family-share-faq-url";

        public static final String KEY_CLOUD_STORAGE_SPACE_SHARED = "cloud-storage-space-shared";
    }

    /**
     * Mixes kinds of constant. KEY_DISPLAY and KEY_NOT_DISPLAY are the ints 1 and 0,
     * TRIRD_ACCOUNT_DISPLAY_SP is a file name, and the six remaining constants are camelCase entry
     * keys, one per login provider named in each constant.
     */
    interface ThirdAccountDisplay {
        public static final int KEY_DISPLAY = 1;

        public static final int KEY_NOT_DISPLAY = 0;

        public static final String TRIRD_ACCOUNT_DISPLAY_SP = "hwid_third_account_display";

        public static final String KEY_FACEBOOK_LOGIN_DISPLAY = "facebookLoginDisplay";

        public static final String KEY_TWITTER_LOGIN_DISPLAY = "twitterLoginDisplay";

        public static final String KEY_GOOGLE_LOGIN_DISPLAY = "googleLoginDisplay";

        public static final String KEY_QQ_LOGIN_DISPLAY = "qqLoginDisplay";

        public static final String KEY_WECHAT_LOGIN_DISPLAY = "wechatLoginDisplay";

        public static final String KEY_WEIBO_LOGIN_DISPLAY = "weiboLoginDisplay";
    }

    interface HeartbeatXML {
        public static final String HWID_HEARTBEAT_SP = "hwid_heartbeat_sp";
    }

    /**
     * The value, not the constant name, is what names the table or column. For example,
     * DEVICE_TABLE_NAME_DEVICE_TYPE holds "terminal_type_list", and
     * COLUMN_DEVICE_WISE_DEVICE_DISPLAY holds "wisedevice_display" with no separator after "wise".
     */
    interface DeviceConfDBFile {
        public static final String DEVICECONF_FILE_NAME = "my_device.db";

        public static final String DEVICE_TABLE_NAME_CATEGORY_LIST = "category_list";

        public static final String DEVICE_TABLE_NAME_DEVICE_TYPE = "terminal_type_list";

        public static final String COLUMN_DEVICE_CATEGORY = "category";

        public static final String COLUMN_DEVICE_CATEGORY_NAME = "category_name";

        public static final String COLUMN_DEVICE_SUB_CATEGORY = "sub_category";

        public static final String COLUMN_DEVICE_SUB_CATEGORY_NAME = "sub_category_name";

        public static final String COLUMN_DEVICE_TYPE_ID = "device_type_id";

        public static final String COLUMN_DEVICE_TERMINAL_TYPE = "terminal_type";

        public static final String COLUMN_DEVICE_WISE_DEVICE_DISPLAY = "wisedevice_display";

        public static final String COLUME_MAGIC_CATEGORY_ID = "magic_category_id";
    }

    /**
     * Names a properties file and three camelCase keys inside it. The keys only mean something
     * when read from the file named by SETTINGS_FILE_NAME.
     */
    interface SettingsProp {
        public static final String SETTINGS_FILE_NAME = "settings.properties";

        public static final String KEY_CURRENTLOGINUSERNAME = "curName";

        public static final String KEY_ISINNERREMOVEACCOUNT = "isInnerRemoveAccount";

        public static final String KEY_ISSDKACCOUNTDATAENCRYPTED = "isSDKAccountDataEncrypted";
    }

    interface DeaultProp {
        public static final String KEY_SECRETVERSION_KEY = "encryptversion";
    }

    /**
     * The two history file names differ only by the "1" before the extension,
     * "historyAccounts.xml" and "historyAccounts1.xml", so they name two separate files.
     */
    interface HistoryAccountsXML {
        public static final String HISTORYACCOUNTS_FILE_NAME = "historyAccounts.xml";

        public static final String HISTORYACCOUNTS_FILE_NAME1 = "historyAccounts1.xml";
    }

    interface ConfigurationXML {
        public static final String CONFIGURATION_FILE_NAME = "configuration.xml";

        /**
         * The stored key is "get_configuration_timestamp" even though the constant ends in DATE.
         * The code that writes this entry decides what kind of value it holds.
         */
        public static final String PREFERENCE_KEY_GET_CONFIGURATION_DATE = "get_configuration_timestamp";
    }

    /**
     * HnAPPListXML and GlobeCityListXML follow the same pattern: a file name plus two keys, one
     * for the last property-check date and one for the last-modified marker of that file.
     */
    interface HnAPPListXML {
        public static final String APPLIST_FILE_NAME = "honorservicelist.xml";

        public static final String APPLIST_KEY_CHECK_PROP_DATE = "lastCheckAPPListPropDate";

        public static final String APPLIST_KEY_LAST_MODIFIED = "lastAPPListModified";

    }

    interface GlobeCityListXML {
        public static final String CITYLIST_FILE_NAME = "globalCityList.xml";

        public static final String CITYLIST_KEY_CHECK_PROP_DATE = "lastCheckCityListPropDate";

        public static final String CITYLIST_KEY_LAST_MODIFIED = "lastCityListModified";

        /**
         * GlobeCityListXML.KEY_COUNTRY and GlobeSiteCountryListXML.KEY_COUNTRY are separate
         * constants that both hold "country". Changing one leaves the other unchanged.
         */
        public static final String KEY_COUNTRY = "country";

        public static final String KEY_PROVINCE = "province";

        public static final String KEY_DISTRICT = "district";

        public static final String KEY_CITY = "city";

    }

    /**
     * The first read of KEY_SITE or of any other field computed below initializes this interface.
     * That single initialization runs every environment check below, using whatever
     * CoreApplication.getCoreBaseContext() returns at that moment. The chosen strings then stay
     * fixed for as long as the class is loaded, even if the environment later reports something
     * different.
     */
    interface GlobeSiteCountryListXML {
        public static final String COUNTTRYINFOLIST_FILE_NAME = "global_cfg_for_android_mobile_honor.xml";

        public static final String COUNTTRYINFOLIST_FILE_DEBUG_NAME = "global_cfg_for_android_mobile_honor_debug.xml";

        public static final String KEY_HNCLOUD_SECOND_PKNAME_VERSION_CODE =
                "hncloud-second-pkname-version-code";

        /**
         * The chained ternaries check test, then dev, then pre, and fall back to "site". The order
         * settles overlaps: if isTestEnv and isDevEnv both returned true, the result would be
         * "site-test". For example, isTestEnv false, isDevEnv false and isPreEnv true gives
         * "site-pre".
         */
        public static final String KEY_SITE = BaseUtil.isTestEnv(CoreApplication.getCoreBaseContext())
                ? "site-test" : BaseUtil.isDevEnv(CoreApplication.getCoreBaseContext()) ? "site-dev"
                : BaseUtil.isPreEnv(CoreApplication.getCoreBaseContext()) ? "site-pre" : "site";

        /**
         * The privacy keys make a two-way choice on isNotProductEnv alone. Any environment it
         * reports as non-production gets the "-test" form, for example "minisite-privacy-test",
         * and there is no separate dev or pre variant as KEY_SITE has.
         */
        public static final String KEY_MINI_SITE_PRIVACY = BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())
                ? "minisite-privacy-test" : "minisite-privacy";

        public static final String KEY_MINISITE_PRIVACY_SUB_URL = BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())
                ? "minisite-privacy-sub-test" : "minisite-privacy-sub";

        public static final String KEY_MINISITE_PRIVACY_CODE = BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())
                ? "minisite-privacy-code-test" : "minisite-privacy-code";

        /**
         * KEY_SITE_LIST uses the same check order and the same suffixes as KEY_SITE:
         * "site-list-test", "site-list-dev", "site-list-pre", otherwise "site-list". The checks
         * are made again here rather than reusing KEY_SITE's result.
         */
        public static final String KEY_SITE_LIST = BaseUtil.isTestEnv(CoreApplication.getCoreBaseContext())
                ? "site-list-test" : BaseUtil.isDevEnv(CoreApplication.getCoreBaseContext()) ? "site-list-dev"
                : BaseUtil.isPreEnv(CoreApplication.getCoreBaseContext()) ? "site-list-pre" : "site-list";

        /**
         * From here to the end of the interface every field is a plain literal. Reading only these
         * constants is inlined at compile time and does not run the environment checks above.
         */
        public static final String FINGERPRINT_LOGIN = "fingerprint-login";

        public static final String READ_SMS_AUTH_CODE = "read-sms-auth-code";

        public static final String KEY_HTTPDNS_MANAGER = "httpdns-manager";

        public static final String KEY_REGISTER_WAY = "register-way";

        /**
         * These values do not echo their constant names. KEY_DEVICE_MODEL_LIST holds
         * "show-redpoint-in-setting", and KEY_SIM_LOGIN holds "sim-card-change-notice", which is a
         * different key from KEY_SIM_CHANGE_NOTICE's "sim-change-notice" at the end of this group.
         */
        public static final String KEY_DEVICE_MODEL_LIST = "show-redpoint-in-setting";

        public static final String KEY_SIM_LOGIN = "sim-card-change-notice";

        public static final String KEY_SWITCH_MAP = "switch-map";

        public static final String KEY_SWITCH_INFO = "switch-info";

        public static final String KEY_OOBE_INTERCEPT_URL = "oobe-intercept-url";

        public static final String KEY_OTHER = "other";

        /**
         * KEY_INFOS starts with a capital letter ("Infos") while its neighbours are lower case.
         * Since string comparison is case-sensitive, keep the capital.
         */
        public static final String KEY_INFOS = "Infos";

        public static final String KEY_QR_URL_LIST = "qr-url";

        public static final String KEY_QR_BOX_SERVER_ULR = "box-server-url";

        public static final String KEY_QR_FAMILY_SHARE_ULR = "familyshare-url";

        public static final String KEY_QR_MOBILE_ULR = "mobile-url";

        public static final String KEY_APP_QR_LOGIN = "app-qrcode-login";

        public static final String KEY_APP_COLLABORATIVE_LOGIN = "app-collaborative-login";

        public static final String KEY_APP_SIGN_LIST = "app-signs";

        public static final String KEY_GOOGLE_URL = "google-url";

        public static final String KEY_QQ_URL = "qq-url";

        public static final String KEY_WEIBO_URL = "weibo-url";

        public static final String KEY_WEIXIN_URL = "weixin-url";

        public static final String KEY_DOMAIN_URL = "domain";

        public static final String KEY_BIZ_ITEM = "biz-item";

        public static final String KEY_HONORID_ITEM = "honorid-item";

        public static final String KEY_PING_URL = "ping-url";

        public static final String KEY_SERVICE = "service";

        public static final String KEY_SCAN_SDK_CFG = "qr-scan-cfg";

        public static final String KEY_MARKETING_ACTIVITY_CFG = "marketing-activity-cfg";

        public static final String KEY_SMS_KEY_LIST = "sms-key-list";

        public static final String KEY_DATA_MIGRATE_NOTICE = "data-migrate-notice";

        public static final String KEY_GOOGLE_DISCOVERY_URL = "google-discovery-url";

        public static final String KEY_GOOGLE_AUTH_URL = "google-auth-url";

        public static final String KEY_GOOGLE_TOKEN_URL = "google-token-url";

        public static final String KEY_VERSION_CODE = "version-code";

        public static final String KEY_COUNTRY = "country";

        public static final String KEY_COUNTRY_PLUS = "country-plus";

        public static final String KEY_COUNTRY_LIST = "country-list";

        public static final String KEY_COUNTRY_BLOCK_LIST = "country-black-list";

        public static final String KEY_SIMPLE_REGISTER = "simple-register";

        public static final String KEY_VERSION = "version";

        /**
         * KEY_URL_LIST is just the generic "item", so it carries no hint of URLs in its value.
         * Rename it only together with whatever source supplies entries under that name.
         */
        public static final String KEY_URL_LIST = "item";

        public static final String KEY_MYHONOR_WELFARE_URL = "myhonor-welfare_url";

        /**
         * This value mixes a capital L with underscores, unlike the lower-case hyphenated keys
         * around it, and its text does not contain "opensdk". Reproduce it exactly.
         */
        public static final String KEY_ENABLED_OPENSDK_LOW_LEVEL_LOGIN = "enabled_low_Level_login_rule";

        public static final String KEY_APP_LOW_LOGIN_WHITE_LIST = "app-low-login-white-list";

        public static final String KEY_APP_MCP_LOW_LOGIN_APPID_WHITE_LIST = "app-mcp-low-login-appid-white-list";

        public static final String KEY_IS_NEED_UPLOAD_DEVICE_INFO = "is-need-upload-device-info";

        public static final String KEY_READ_IMEI = "read-imei";

        public static final String KEY_AGREEMENT_CFG = "agreement-cfg";

        public static final String KEY_HTTPDNS_CACHE_TIME = "httpdns-cachetime";

        public static final String KEY_NETWORK_REQUEST_THROTTLING = "network-request-throttling";

        public static final String KEY_SILENT_TOKEN_THROTTLING = "silentToken-Throttling";

        /**
         * The max-time key is the throttling key's string with "-maxTime" appended. Both keep the
         * capital T in "Throttling", so they are two distinct, case-sensitive entries.
         */
        public static final String KEY_SILENT_TOKEN_THROTTLING_MAX_TIME = "silentToken-Throttling-maxTime";

        public static final String COPYRIGHT = "copyright";

        public static final String KEY_LITE_REGISTER_APPS = "lite-register-apps";

        /**
         * KEY_LITE_QUICK_LOGIN_APPS names the list. The five keys after it ("appid", "appkey",
         * "timeout", "versioncode", "operator-name") are short, generic names with no group
         * prefix.
         */
        public static final String KEY_LITE_QUICK_LOGIN_APPS = "quick-login-apps";

        public static final String KEY_LITE_QUICK_APP_ID = "appid";

        public static final String KEY_LITE_QUICK_APP_KEY = "appkey";

        public static final String KEY_LITE_QUICK_TIMEOUT = "timeout";

        public static final String KEY_LITE_QUICK_VERSIONCODE = "versioncode";

        public static final String KEY_LITE_QUICK_OPERATOR_NAME = "operator-name";

        public static final String KEY_APP_SUPPORT_CHINA_UPDATE_MANAGER = "support-china-update-manager";

        public static final String KEY_WHITE_LABEL_UDID_CONFIGURATION_SUPPORT = "white-label-udid-configuration-support";

        public static final String KEY_UDID_CONFIGURATION_WHITE_LIST = "udid-configuration-white-list";

        public static final String KEY_TINGYUN_SITE = "tingyun_site";

        public static final String KEY_UDID_CONFIGURATION_APP_SIGNS = "udid-configuration-app-signs";

        public static final String KEY_IS_LOAN_STATUS_ENABLE = "is-loan-status-enable";

        // internetAccess
        public static final String KEY_CTCC_PRELOGIN_DOMAIN = "ctcc-preLogin-domain";

        /**
         * The CTCC side has three separate domain keys, one each for pre-login, timestamp and log
         * upload. The CUCC side has the single key "cucc-domain".
         */
        public static final String KEY_CTCC_GET_TIME_STAMP_DOMAIN = "ctcc-getTimeStamp-domain";

        public static final String KEY_CTCC_LOG_UPLOAD_DOMAIN = "ctcc-logUpload-domain";

        public static final String KEY_CUCC_DOMAIN = "cucc-domain";

        // oauth
        public static final String KEY_GET_AUTH_INFO = "get-auth-info";

        public static final String KEY_OAUTH_QR_URL = "oauth-qr-cfg";

        public static final String KEY_DEVICE_MANAGER = "device-manager";

        public static final String KEY_OAUTH_SPECIAL_APPID_LIST = "oauth-special-auth-cfg";

        /**
         * KEY_OAUTH_THIRD_PACKAGE_LIST holds "optimize-auth-package-list" and
         * KEY_OAUTH_SPECIAL_APPID_LIST holds "oauth-special-auth-cfg", so neither value matches
         * its constant name.
         */
        public static final String KEY_OAUTH_THIRD_PACKAGE_LIST = "optimize-auth-package-list";

        public static final String KEY_HOST_IPS_LIST = "host-ips";

        public static final String KEY_LOGX_WRITE_THREAD = "logX-write-thread";

        public static final String KEY_AD_PARAMS_TRACK_DOMAIN = "ad-params-track-domain";

        /**
         * Unlike the hyphenated keys around it, this value uses underscores and has no "hn"
         * prefix: "ad_conversion_parameter_tracking_set".
         */
        public static final String KEY_HN_AD_CONVERSION_PARAMETER_TRACKING_SET = "ad_conversion_parameter_tracking_set";

        public static final String KEY_OPLOG_SAMPLING = "oplog-sampling";

        public static final String KEY_SERVICE_ENTRANCE = "service-entrance";

        public static final String KEY_HELP_SERVICE_COUNTRY_CODE_BLACKLIST = "help-service-country-code-blacklist";

        public static final String KEY_HELP_SERVICE_SITE_ID_BLACKLIST = "help-service-site-id-blacklist";

        public static final String KEY_HA_REPORT = "ha-report";

        public static final String KEY_SIM_CHANGE_NOTICE = "sim-change-notice";
    }

    /**
     * Holds the same "key_login_packages" string as MultiProcAccountXML.KEY_LOW_LOGIN_PACKAGES but
     * pairs it with its own file name, "low_login_packages". The two constants are independent, so
     * keeping them equal means editing both.
     */
    interface LowLoginPackagesXML {
        public static final String KEY_LOW_LOGIN_PACKAGES = "key_login_packages";

        public static final String PREFERENCE_FILE_NAME = "low_login_packages";

    }

    /**
     * PREFERENCE_FILE_NAME here is "HwAccountMuitiProc", not HnAccountXML's "HwAccount". Several
     * keys below reuse HnAccountXML strings such as "account_safe_clicked" and "loginClient". The
     * same key in two different files names two separate entries.
     */
    interface MultiProcAccountXML {
        public static final String PREFERENCE_FILE_NAME = "HwAccountMuitiProc";

        public static final String KEY_UUID = "UUID";

        public static final String KEY_LAST_REMOVE_UNINSTALL_APP_PACKAGES_TIME = "last_remove_unInstall_app_package_time";

        public static final String KEY_LOGIN_CLIENT = "loginClient";

        public static final String KEY_LOGIN_CLIENT_BY_SET_LOGOUT_ENABLE = "loginClientBySetlogoutEnable";

        // 通知栏 帐号保护 帐号安全 童锁 邮箱 电话未开启 的气泡是否点击过
        public static final String KEY_ACCOUNT_PROTECT_TIP_CLICKED = "account_protect_clicked";

        public static final String KEY_ACCOUNT_SAFE_TIP_CLICKED = "account_safe_clicked";

        public static final String KEY_ACCOUNT_SECURITY_TIP_CLICKED = "account_security_clicked";

        public static final String KEY_EMERGENCY_CONTACT_TIP_CLICKED = "emergency_contact_clicked";

        public static final String KEY_ACCOUNT_EMAIL_TIP_CLICKED = "account_email_clicked";

        public static final String KEY_ACCOUNT_SECURITY_EMAIL_TIP_CLICKED = "account_security_email_clicked";

        public static final String KEY_ACCOUNT_SECURITY_PHONE_TIP_CLICKED = "account_security_phone_clicked";

        public static final String KEY_ACCOUNT_PHONE_TIP_CLICKED = "account_phone_clicked";

        /**
         * Unlike its neighbours this value ends with an underscore, "magic_avatar_tip_clicked_".
         * Keep that character, since any text joined onto it follows directly.
         */
        public static final String KEY_MAGIC_AVATAR_TIP_CLICKED = "magic_avatar_tip_clicked_";

        public static final String KEY_BIRTHDAY_TIPCLICKED = "birthday_tipclicked";

        public static final String KEY_REAL_NAME_CLICKED = "real_name_clicked";

        public static final String KEY_ALREADY_ADD_EMERGENCY_CONTACS = "already_add_emergency_contacs";

        public static final String KEY_ALREADY_REAL_NAME = "already_real_name";

        public static final String KEY_LOW_LOGIN_PACKAGES = "key_login_packages";

        public static final String KEY_OA_ID_LIMIT_PACKAGES = "forbidden_access_oaid_packages";

        public static final String KEY_OA_ID_RECORD_PACKAGES = "record_access_oaid_packages";

        public static final String KEY_OA_ID_FLAG = "oa_id_flag";

        // 是否已经迁移
        public static final String KEY_MIGRATE_FINISHED = "migrate_finish";

        public static final String KEY_OA_ID_PACKAGES_HAS_INIT = "oa_id_packages_has_init";

        public static final String KEY_OA_ID_TRACKING_LIMITED = "oa_id_tracking_limited";
    }

    interface HnAccountXML {
        /**
         * The largest group mixes preference file names (the PREFERENCE_FILE_* and *_SP_FILE_NAME
         * values) with entry keys, so keep the two kinds apart. For example,
         * PREFERENCE_FILE_LOGIN_CLIENT "LoginClient" is a file name, while
         * PREFERENCES_KEY_LOGIN_CLIENT "loginClient" is a key; they differ only in the case of the
         * first letter.
         */
        public static final String PREFERENCE_OA_ID_STATE_SP_FILE_NAME = "oa_id_state";

        // HnTrackSDK profile文件相关变量定义
        public static final String PREFERENCE_MUTIL_AD_TRACK_SP_FILE_NAME = "AdTrackMutil";

        public static final String PREFERENCE_SYSC_USER_INFO = "SyscUserinfo";

        public static final String PREFERENCE_FILE_NAME = "HwAccount";

        public static final String PREFERENCE_FILE_NAME_MARKET_AGREEMENT = "show_market_agreement";

        public static final String ACCOUNT_SAFE_TIP_CLICKED = "account_safe_clicked";

        public static final String ACCOUNT_PHONE_TIP_CLICKED = "account_phone_clicked";

        public static final String ACCOUNT_EMAIL_TIP_CLICKED = "account_email_clicked";

        // 通知栏 帐号保护 帐号安全 童锁 邮箱 电话未开启 的气泡是否点击过
        public static final String ACCOUNT_PROTECT_TIP_CLICKED = "account_protect_clicked";

        public static final String ACCOUNT_SECURITY_TIP_CLICKED = "account_security_clicked";

        public static final String EMERGENCY_CONTACT_TIP_CLICKED = "emergency_contact_clicked";

        public static final String ACCOUNT_SECURITY_EMAIL_TIP_CLICKED = "account_security_email_clicked";

        public static final String ACCOUNT_SECURITY_PHONE_TIP_CLICKED = "account_security_phone_clicked";

        public static final String BIRTHDAY_TIPCLICKED = "birthday_tipclicked";

        public static final String LAST_CLOUD_BADGE_UPDATE_TIME = "last_cloud_badge_update_time";

        public static final String PREFERENCE_KEY_GET_DEVICE_CONF = "lastGetDeviceConf";

        public static final String PREFERENCE_KEY_GET_TOTPK = "lastGetTOTPK";

        // RKY文件存储路径
        public static final String PREFERENCE_FILE_NAME_RKY = "HwAccount_rky";

        public static final String PREFERENCES_KEY_UUID = "UUID";

        public static final String PREFERENCES_KEY_SUBDEVID = "SUBDEVID";

        public static final String PREFERENCES_KEY_DDTP = "DEVTP";

        public static final String PREFERENCES_KEY_DEVID = "DEVID";

        public static final String PREFERENCE_BRAND_INFO = "brand_info";

        public static final String PREFERENCE_APP_SIGN_MATCH = "AppMatch";

        public static final String PREFERENCES_KEY_BRAND_NAME = "brand_name";

        public static final String PREFERENCES_KEY_IS_SUPPORT_CLODE = "is_supprot_start_cloud";

        public static final String PREFERENCES_KEY_RESOURCEVERSION_BLACK = "resourceOldVer_cloud_black";

        public static final String PREFERENCES_KEY_RESOURCEVERSION_WHITE = "resourceOldVer_cloud_white";

        public static final String PREFERENCES_KEY_RESOURCEVERSION_SUPPROT = "resourceOldVer_cloud_support";

        public static final String SETTING_VERSION_CODE = "setting_version_code";

        public static final String SETTING_SAVE_VERSION_CODE = "setting_save_version_code";

        public static final String KEY_LAST_CHECK_UPDATE_TIME = "last_check_update_time";

        public static final String KEY_AGR_DIALOG_SWITCH = "show_agr_dialog_switch";

        /**
         * The file-name part of this key is written out as a literal rather than joined from
         * DeviceConfDBFile.DEVICECONF_FILE_NAME. Changing that file name therefore leaves this key
         * unchanged.
         */
        public static final String PREFERENCES_KEY_LAST_MODIFIED_4_DEVICE_CONF = "lastDeviceConfigModified_my_device.db";

        public static final String PREFERENCES_KEY_LAST_CALIBRATE_TIME = "last_calibrate_time";

        /**
         * These keys are built as constant expressions: the prefix joined to
         * GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME, giving "lastCheckConfigPropDate_"
         * followed by that file name. Because the file name is itself a literal constant, the join
         * happens at compile time and does not initialize GlobeSiteCountryListXML or run its
         * environment checks.
         */
        public static final String PREFERENCES_KEY_CHECK_PROP_DATE =
                "lastCheckConfigPropDate_" + GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME;

        public static final String PREFERENCES_KEY_LAST_MODIFIED =
                "lastConfigModified_" + GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME;

        /**
         * This key places "seven_" between the prefix and the file name, giving
         * "lastCheckConfigPropDate_seven_" plus the file name. It is therefore a different entry
         * from PREFERENCES_KEY_CHECK_PROP_DATE, although both start with the same prefix.
         */
        public static final String PREFERENCES_KEY_CHECK_PROP_SEVEN_DATE =
                "lastCheckConfigPropDate_" + "seven_" + GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME;

        public static final String PREFERENCES_KEY_IP_COUNTRYCALLING = "ip_countryCallingCode";

        public static final String LAST_ST_AUTH_AGREEMENT_TIME = "last_st_auth_agreement_time";

        public static final String PREFERENCES_KEY_KEY_USER_DATA = "key_user_data";

        public static final String PREFERENCES_KEY_KEY_AGREE_INFO_V1 = "key_agree_info_v1";

        public static final String KEY_GLOBAL_LOGIN_SWITCH = "global-login-switch";

        /**
         * Holds the string "1", equal in text to SwitchState.ENABLED but declared separately.
         * Changing one does not change the other.
         */
        public static final String VALUE_GLOBAL_LOGIN_SWITCH_OPEN_STATUS = "1";

        public static final String AGREEMENT_USER_CHOOSE_AGREEMENT = "user_choose_agreement";

        public static final String AGREEMENT_USER_CHOOSE_AGREEMENT_TAG = "user_choose_agreement_tag";

        public static final String PREFERENCES_KEY_SAVE_ACCOUNT = "isSaveAccount";

        public static final String PREFERENCES_KEY_LOGIN_CLIENT = "loginClient";

        public static final String PREFERENCES_KEY_LOGIN_CLIENT_BY_SET_LOGOUT_ENABLE = "loginClientBySetlogoutEnable";

        public static final String PREFERENCE_FILE_LOGIN_CLIENT = "LoginClient";

        public static final String PREFERENCE_FILE_LOGOUT_INFO = "Logout_Info";

        public static final String PREFERENCE_FILE_LOGOUT_INTENT = "LogoutIntents";

        public static final String PREFERENCE_THIRD_FILE_NAME = "Third_HwAccount";

        public static final String PREFERENCE_FIDO_FINGERPRINT_NAME = "fido_fingerprint";

        /**
         * The value spells "forbidden" in full even though the constant name is shorter. Entries
         * are found by the value, so keep "last_gps_forbidden_allow" as it is.
         */
        public static final String KEY_LAST_GPS_FORBIDEN_ALLOW = "last_gps_forbidden_allow";

        public static final String KEY_LAST_GPS_REMEMBER = "last_gps_remember";

        public static final String KEY_HONOR_ACCOUNT_CORE = "HnAccount_core";

        public static final String REAL_NAME_AUTHENTICATION_DIALOG_DIALOG_SHOWN = "real_name_authentication_dialog_show";

        public static final String EMERGENCY_CONTACT_DIALOG_SHOWN = "emergency_contact_dialog_shown";

        public static final String ACCOUNT_PROTECT_UPDATE_CONFIRM_TIME = "account_protect_update_confirm_time";

        public static final String ACCOUNT_PROTECT_UPDATE_CONFIRM_COUNT = "account_protect_update_confirm_count";

        public static final String PREFERENCE_KEY_SYSC_DOWNLOAD_GLOBAL_CONF_DATE = "download_global_conf_time";

        public static final String PREFERENCE_KEY_SHOW_BIND_PHONE_DIALOG = "show_bind_phone_dialog";

        public static final String CHANGE_LOCKSCREEN_CHECK_IDENTITY_TIME = "change_lockscreen_check_identity_time";

        public static final String KEY_NEW_VERSION_CODE = "new_version_code";

        public static final String KEY_NEW_VERSION_TYPE = "new_version_type";

        public static final String KEY_LAST_USERINFO_MODIFIED = "lastUserInfoModified";

        public static final String PREFERENCES_KEY_LOGIN_COUNT = "login_count";

        public static final String PREFERENCE_KEY_SYSC_USER_INFO_DATE = "sysc_user_info_time";

        public static final String PREFERENCE_KEY_JUMP_MYCENTER = "jump_mycenter";

        public static final String PREFERENCE_KEY_JUMP_MYCENTER_SITE_ID = "jump_mycenter_site_id";

        /**
         * An int, unlike the string keys around it. As a compile-time constant, 100 is copied into
         * each caller when that caller is compiled, so changing it only takes effect once those
         * callers are rebuilt.
         */
        public static final int MYCENTER_SITE_ID_DEFAULT = 100;

    }
}
