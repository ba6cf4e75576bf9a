/*
 * Gathers the fixed names used for local storage and downloaded configuration. These are a device
 * database file with its table and column names, preference file names and keys, tag names for a
 * country/site configuration XML, and names of other XML, properties and preference files. Nested
 * interfaces group the names by the file they belong to. Some keys are built by concatenating
 * another group's file name, so renaming that file also renames those keys. Every field is
 * implicitly public static final, and the string and int literals are compile-time constants
 * copied into callers. The exceptions are the two environment-dependent site keys, which are
 * computed when GlobeSiteCountryListXML is first initialized.
 */
package com.huawei.hwid.common.constant;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.util.BaseUtil;

/**
 * Declares no fields of its own; every name is reached as FileConstants, the group, then the name.
 */
public interface FileConstants {
    
    
    /**
     * Names for the device database file my_device.db, its two tables and their columns. The file
     * name also feeds HwAccountXML.PREFERENCES_KEY_LAST_MODIFIED_4_DEVICE_CONF.
     */
    interface DeviceConfDBFile {
        String DEVICECONF_FILE_NAME = "my_device.db";
        String DEVICE_TABLE_NAME_CATEGORY_LIST = "category_list";
        String DEVICE_TABLE_NAME_DEVICE_TYPE = "terminal_type_list";
        
        /**
         * Column name strings; nothing in this group ties a column to one of the two tables above.
         */
        String COLUMN_DEVICE_CATEGORY = "category";
        String COLUMN_DEVICE_SUB_CATEGORY = "sub_category";
        String COLUMN_DEVICE_TYPE_ID = "device_type_id";
        String COLUMN_DEVICE_TERMINAL_TYPE = "terminal_type";
        String COLUMN_DEVICE_CATEGORY_NAME = "category_name";
        String COLUMN_DEVICE_SUB_CATEGORY_NAME = "sub_category_name";
        String COLUMN_DEVICE_WISE_DEVICE_DISPLAY = "wisedevice_display";
        
        String COLUME_EMUI_CATEGORY_ID = "emui_category_id";
        
    }
    
    /**
     * 保存在本地的第三方账号开关属性
     */
    interface ThirdAccountDisplay {
        /**
         * Third account display
         */
        String TRIRD_ACCOUNT_DISPLAY_SP = "hwid_third_account_display";
        /**
         * Wechat login button display
         */
        String KEY_WECHAT_LOGIN_DISPLAY = "wechatLoginDisplay";
        /**
         * Weibo login button display
         */
        String KEY_WEIBO_LOGIN_DISPLAY = "weiboLoginDisplay";
        /**
         * Qq login button display
         */
        String KEY_QQ_LOGIN_DISPLAY = "qqLoginDisplay";
        /**
         * Google login button display
         */
        String KEY_GOOGLE_LOGIN_DISPLAY = "googleLoginDisplay";
        /**
         * Facebook login button display
         */
        String KEY_FACEBOOK_LOGIN_DISPLAY = "facebookLoginDisplay";
        /**
         * Twitter login button display
         */
        String KEY_TWITTER_LOGIN_DISPLAY = "twitterLoginDisplay";
        /**
         * Display value
         */
        int KEY_DISPLAY = 1;
        /**
         * Not display value
         */
        int KEY_NOT_DISPLAY = 0;
        
    }
    
    /**
     * 国家站点配置
     */
    interface GlobeSiteCountryListXML {
        /**
         * This file name is also the suffix of three HwAccountXML keys. Changing it changes those
         * keys, and values saved under the old keys would no longer be found by them.
         */
        String COUNTTRYINFOLIST_FILE_NAME = "global_cfg_for_android_mobile_honor.xml";
        /**
         * KEY_SITE_LIST and KEY_SITE that follow are not literals. Each calls BaseUtil.isTestEnv
         * first, then BaseUtil.isDevEnv, with the core base context, so a test environment yields
         * site-list-test even if dev is also reported. The choice is made once, when this
         * interface initializes, and then kept for the life of the process.
         */
        String KEY_COUNTRY_LIST = "country-list";
        /**
         * 站点列表key，随测试/开发环境变化
         */
        String KEY_SITE_LIST = BaseUtil.isTestEnv(CoreApplication.getCoreBaseContext())
                ? "site-list-test" : BaseUtil.isDevEnv(CoreApplication.getCoreBaseContext())
                ? "site-list-dev" : "site-list";
        /**
         * 站点key，随测试/开发环境变化
         */
        String KEY_SITE = BaseUtil.isTestEnv(CoreApplication.getCoreBaseContext()) ? "site-test"
                : BaseUtil.isDevEnv(CoreApplication.getCoreBaseContext()) ? "site-dev" : "site";
        /**
         * Keys from here on are plain literals again and are copied into callers at compile time.
         * KEY_URL_LIST holds "item", not a list-style name.
         */
        String KEY_DOMAIN_URL = "domain";
        String KEY_URL_LIST = "item";
        String KEY_INFOS = "Infos";
        String KEY_COUNTRY = "country";
        String KEY_VERSION_CODE = "version-code";
        String KEY_SERVICE = "service";
        
        String KEY_OTHER = "other";
        String KEY_VERSION = "version";
        String KEY_SCAN_SDK_CFG = "qr-scan-cfg";
        String KEY_OAUTH_QR_URL = "oauth-qr-cfg";
        String KEY_QR_BOX_SERVER_ULR = "box-server-url";
        String KEY_QR_MOBILE_ULR = "mobile-url";
        /**
         * The constant is named BLOCK_LIST, but its value is country-black-list, and only that
         * exact text is what lookups use.
         */
        String KEY_COUNTRY_BLOCK_LIST = "country-black-list";
        
        String KEY_HICLOUD_URL = "hicloud-url";
        
        /**
         * 华为
         */
        String KEY_HUAWEI_URL = "huawei-url";
        
        /**
         * 微信
         */
        String KEY_WEIXIN_URL = "weixin-url";
        
        /**
         * 微博
         */
        String KEY_WEIBO_URL = "weibo-url";
        
        /**
         * QQ
         */
        String KEY_QQ_URL = "qq-url";

        /**
         * google
         */
        String KEY_GOOGLE_URL = "google-url";
        
        /**
         * Like the other keys here, it is case-sensitive and hyphenated, so a lookup written as
         * oplog_sampling would not match it.
         */
        String KEY_OPLOG_SAMPLING = "oplog-sampling";
        
        String KEY_QR_URL_LIST = "qr-url";
        
        /**
         * 是否是简化注册
         */
        String KEY_SIMPLE_REGISTER = "simple-register";
        
        String KEY_PING_URL = "ping-url";
        
        String KEY_REGISTER_WAY = "register-way";
        
        /**
         * Three flag-style keys: read-imei, read-sms-auth-code and ha-report. Only the first
         * carries the KEY_ prefix in its constant name.
         */
        String KEY_READ_IMEI = "read-imei";
        String READ_SMS_AUTH_CODE = "read-sms-auth-code";
        String KEY_HA_REPORT = "ha-report";

        /**
         * 短信关键字
         */
        String KEY_SMS_KEY_LIST = "sms-key-list";
        
        /**
         * OOBE拦截url
         */
        String KEY_OOBE_INTERCEPT_URL = "oobe-intercept-url";
        String KEY_GET_AUTH_INFO = "get-auth-info";
        /**
         * google auth url
         */
        String KEY_GOOGLE_AUTH_URL = "google-auth-url";
        /**
         * google discovery url
         */
        String KEY_GOOGLE_DISCOVERY_URL = "google-discovery-url";
        /**
         * google token url
         */
        String KEY_GOOGLE_TOKEN_URL = "google-token-url";

        /**
         * 市场面板-活动协议
         */
        String KEY_MARKETING_ACTIVITY_CFG = "marketing-activity-cfg";

        /**
         * 协议配置
         */
        String KEY_AGREEMENT_CFG = "agreement-cfg";

        /**
         * 电信域名
         */
        String KEY_CTCC_PRELOGIN_DOMAIN = "ctcc-preLogin-domain";
        /**
         * 电信域名
         */
        String KEY_CTCC_GET_TIME_STAMP_DOMAIN = "ctcc-getTimeStamp-domain";
        /**
         * 电信日志域名
         */
        String KEY_CTCC_LOG_UPLOAD_DOMAIN = "ctcc-logUpload-domain";

        /**
         * 联通域名
         */
        String KEY_CUCC_DOMAIN = "cucc-domain";
        
        /**
         * From here the constants carry LITE_ prefixes. KEY_LITE_QUICK_TIMEOUT,
         * KEY_LITE_QUICK_VERSIONCODE and KEY_LITE_QUICK_OPERATOR_NAME hold bare names (timeout,
         * versioncode, operator-name) without that prefix.
         */
        String KEY_COUNTRY_PLUS = "country-plus";

        String KEY_LITE_REGISTER_APPS = "lite-register-apps";

        String KEY_LITE_QUICK_LOGIN_APPS = "quick-login-apps";

        String KEY_LITE_QUICK_TIMEOUT = "timeout";

        String KEY_LITE_QUICK_VERSIONCODE = "versioncode";

        String KEY_LITE_QUICK_OPERATOR_NAME = "operator-name";
    }
    
    /**
     * Mixes names whose constants start with PREFERENCE_FILE with key strings. This interface does
     * not bind any key to a particular file.
     */
    interface HwAccountXML {
        
        String LAST_ST_AUTH_AGREEMENT_TIME = "last_st_auth_agreement_time";
        
        String PREFERENCE_SYSC_USER_INFO = "SyscUserinfo";
        /**
         * Built only from constants, so it is still a compile-time constant:
         * lastCheckConfigPropDate_ plus the file name gives
         * lastCheckConfigPropDate_global_cfg_for_android_mobile_honor.xml.
         */
        String PREFERENCES_KEY_CHECK_PROP_DATE = "lastCheckConfigPropDate_"
                + GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME;
        /**
         * Inserts seven_ after the same prefix, giving
         * lastCheckConfigPropDate_seven_global_cfg_for_android_mobile_honor.xml, so it never
         * equals the key above.
         */
        String PREFERENCES_KEY_CHECK_PROP_SEVEN_DATE = "lastCheckConfigPropDate_" + "seven_"
                + GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME;
        
        /**
         * Evaluates to lastConfigModified_global_cfg_for_android_mobile_honor.xml.
         */
        String PREFERENCES_KEY_LAST_MODIFIED =
                "lastConfigModified_" + GlobeSiteCountryListXML.COUNTTRYINFOLIST_FILE_NAME;
        
        /**
         * Evaluates to lastDeviceConfigModified_my_device.db; renaming DEVICECONF_FILE_NAME
         * renames this key too.
         */
        String PREFERENCES_KEY_LAST_MODIFIED_4_DEVICE_CONF =
                "lastDeviceConfigModified_" + DeviceConfDBFile.DEVICECONF_FILE_NAME;
        
        /**
         * Three keys sharing the resourceOldVer_cloud_ prefix and differing only in the last word:
         * white, black or support.
         */
        String PREFERENCES_KEY_RESOURCEVERSION_WHITE = "resourceOldVer_cloud_white";
        String PREFERENCES_KEY_RESOURCEVERSION_BLACK = "resourceOldVer_cloud_black";
        String PREFERENCES_KEY_RESOURCEVERSION_SUPPROT = "resourceOldVer_cloud_support";
        String PREFERENCES_KEY_GET_DEVICE_CONF = "lastGetDeviceConf";
        String PREFERENCES_KEY_SAVE_ACCOUNT = "isSaveAccount";
        /**
         * The only int in this group. As a compile-time constant it is copied into each class that
         * reads it, so changing it requires those classes to be recompiled.
         */
        int MYCENTER_SITE_ID_DEFAULT = 100;
        
        String PREFERENCE_KEY_SHOW_BIND_PHONE_DIALOG = "show_bind_phone_dialog";
        String PREFERENCES_KEY_LOGIN_COUNT = "login_count";
        String PREFERENCES_KEY_LAST_CALIBRATE_TIME = "last_calibrate_time";
        /**
         * The value LoginClient differs only in case from PREFERENCES_KEY_LOGIN_CLIENT below
         * (loginClient). These strings are case-sensitive, so the two are not interchangeable.
         */
        String PREFERENCE_FILE_LOGIN_CLIENT = "LoginClient";
        String PREFERENCES_KEY_LOGIN_CLIENT_BY_SET_LOGOUT_ENABLE = "loginClientBySetlogoutEnable";
        
        /**
         * 账号安全-邮箱提示 点击标志位
         */
        String ACCOUNT_EMAIL_TIP_CLICKED = "account_email_clicked";
        /**
         * 账号安全-密保手机提示 点击标志位
         */
        String ACCOUNT_PHONE_TIP_CLICKED = "account_phone_clicked";
        /**
         * 账号安全-登录保护提示 点击标志位
         */
        String ACCOUNT_PROTECT_TIP_CLICKED = "account_protect_clicked";
        
        /**
         * 账号安全-设备密码更新确认 次数
         */
        String ACCOUNT_PROTECT_UPDATE_CONFIRM_COUNT = "account_protect_update_confirm_count";
        
        /**
         * 账号安全-设备密码自动更新确认时间
         */
        String ACCOUNT_PROTECT_UPDATE_CONFIRM_TIME = "account_protect_update_confirm_time";
        /**
         * Its string differs from both the ACCOUNT_*_TIP_CLICKED keys above and the
         * ACCOUNT_SECURITY_* keys below, so none of these flags shares a stored value with
         * another.
         */
        String ACCOUNT_SAFE_TIP_CLICKED = "account_safe_clicked";
        /**
         * 账号安全-邮箱提示 点击标志位
         */
        String ACCOUNT_SECURITY_EMAIL_TIP_CLICKED = "account_security_email_clicked";
        /**
         * 账号安全-密保手机提示 点击标志位
         */
        String ACCOUNT_SECURITY_PHONE_TIP_CLICKED = "account_security_phone_clicked";
        /**
         * 账号安全 点击标志位
         */
        String ACCOUNT_SECURITY_TIP_CLICKED = "account_security_clicked";
        
        /**
         * 隐私中心提示 点击标志位
         */
        String PRIVACY_CENTER_FLAG = "menu_privacy_center_badge";

        /**
         * emergency contact click
         */
        String EMERGENCY_CONTACTS_CLICK = "emergency_contact_click";

        /**
         * emergency contact dialog is shown or not
         */
        String EMERGENCY_CONTACT_DIALOG_SHOWN = "emergency_contact_dialog_shown";
        
        /**
         * realname 认证小红点
         */
        String REALNAME_TIPCLICKED = "realname_tipclicked";

        /**
         * 紧急联系人 认证小红点
         */
        String EMERGENCY_CONTACT_TIP_CLICKED = "emergency_contact_clicked";
        
        /**
         * birthday 认证小红点
         */
        String BIRTHDAY_TIPCLICKED = "birthday_tipclicked";
        String CHANGE_LOCKSCREEN_CHECK_IDENTITY_TIME = "change_lockscreen_check_identity_time";
        /**
         * 最近一次修改用户信息时间
         */
        String KEY_LAST_USERINFO_MODIFIED = "lastUserInfoModified";
        /**
         * Each of these strings is used exactly as written. Some are upper case (DEVTP, SUBDEVID,
         * UUID, DEVID) and some camel case (ip_countryCallingCode, loginClient), so altering their
         * case changes the key.
         */
        String PREFERENCES_KEY_IS_SUPPORT_CLODE = "is_supprot_start_cloud";
        String PREFERENCES_KEY_IP_COUNTRYCALLING = "ip_countryCallingCode";
        String PREFERENCES_KEY_DDTP = "DEVTP";
        String PREFERENCES_KEY_SUBDEVID = "SUBDEVID";
        String PREFERENCES_KEY_UUID = "UUID";
        String PREFERENCES_KEY_DEVID = "DEVID";
        String PREFERENCES_KEY_LOGIN_CLIENT = "loginClient";
        /**
         * brandname
         */
        String PREFERENCES_KEY_BRAND_NAME = "brand_name";
        
        /**
         * 系统的最新版本号
         */
        String SETTING_VERSION_CODE = "setting_version_code";

        /**
         * Distinct from SETTING_VERSION_CODE above: setting_save_version_code versus
         * setting_version_code.
         */
        String SETTING_SAVE_VERSION_CODE = "setting_save_version_code";
        /**
         * Base preference file name. PREFERENCE_FILE_NAME_RKY appends _rky to give HwAccount_rky,
         * so renaming this also renames that file.
         */
        String PREFERENCE_FILE_NAME = "HwAccount";
        String PREFERENCE_FILE_NAME_RKY = PREFERENCE_FILE_NAME + "_rky";
        String PREFERENCES_KEY_KEY_USER_DATA = "key_user_data";
        String PREFERENCES_KEY_GET_TOTPK = "lastGetTOTPK";
        String PREFERENCES_KEY_KEY_AGREE_INFO_V1 = "key_agree_info_v1";
        String PREFERENCE_APP_SIGN_MATCH = "AppMatch";

        /**
         * Each *_REDTIP_FLAG key from here holds its own string; none is derived from another.
         */
        String ACTIVE_REDTIP_FLAG = "active_redtip_flag";

        /**
         * 个人信息 新功能小红点
         */
        String PERSONAL_INFO_REDTIP_FLAG = "personal_info_redtip_flag";
        /**
         * 云 小红点
         */
        String CLOUD_REDTIP_FLAG = "cloud_redtip_flag";
        /**
         * 支付 小红点
         */
        String PAY_REDTIP_FLAG = "pay_redtip_flag";
        /**
         * 家庭组 小红点
         */
        String FAMILYGROUP_REDTIP_FLAG = "familygroup_redtip_flag";
        /**
         * 家庭组邀请 小红点
         */
        String FAMILYGROUPINVITED_REDTIP_FLAG = "familygroupinvited_redtip_flag";
        /**
         * 协议 小红点
         */
        String AGREEMENT_REDTIP_FLAG = "ageement_redtip_flag";
        
        /**
         * Both this key and the next end in _time in their stored string, while their constant
         * names end in DATE.
         */
        String PREFERENCE_KEY_SYSC_DOWNLOAD_GLOBAL_CONF_DATE = "download_global_conf_time";
        
        String PREFERENCE_KEY_SYSC_USER_INFO_DATE = "sysc_user_info_time";
        /**
         * member level
         */
        String MEMBER_SHIP_LEVEL = "member_level";

        /**
         * jump mycenter type
         */
        String PREFERENCE_KEY_JUMP_MYCENTER = "jump_mycenter";
        /**
         * mycenter siteID
         */
        String PREFERENCE_KEY_JUMP_MYCENTER_SITE_ID = "jump_mycenter_site_id";
        /**
         * cloud badge update time
         */
        String LAST_CLOUD_BADGE_UPDATE_TIME = "last_cloud_badge_update_time";
        /**
         * last check update
         */
        String KEY_LAST_CHECK_UPDATE_TIME = "last_check_update_time";
        /**
         * new version code
         */
        String KEY_NEW_VERSION_CODE = "new_version_code";
        /**
         * new version type
         */
        String KEY_NEW_VERSION_TYPE = "new_version_type";
        /**
         * gps forbidden or allowed
         */
        String KEY_LAST_GPS_FORBIDEN_ALLOW = "last_gps_forbidden_allow";
        
        String KEY_LAST_GPS_REMEMBER = "last_gps_remember";

        /**
         * 品牌信息
         */
        String PREFERENCE_BRAND_INFO = "brand_info";

        /**
         * 退出系统的Intents
         */
        String PREFERENCE_FILE_LOGOUT_INTENT = "LogoutIntents";

        /**
         * 退出清理的设置的信息
         */
        String PREFERENCE_FILE_LOGOUT_INFO = "Logout_Info";

        /**
         * 是否显示过协议营销弹窗
         */
        String PREFERENCE_FILE_NAME_MARKET_AGREEMENT = "show_market_agreement";

        /**
         * 第三方账户保存文件
         */
        String PREFERENCE_THIRD_FILE_NAME = "Third_HwAccount";
    }
    
    /**
     * 应用列表
     */
    interface HwAPPListXML {
        /**
         * Names the app list file and its two check/modified keys, the same three-part pattern the
         * city list group below follows.
         */
        String APPLIST_FILE_NAME = "huaweiservicelist.xml";
        
        String APPLIST_KEY_CHECK_PROP_DATE = "lastCheckAPPListPropDate";
        String APPLIST_KEY_LAST_MODIFIED = "lastAPPListModified";
    }
    
    /**
     * <br>Theme: 国际化城市<br>
     */
    interface GlobeCityListXML {
        /**
         * KEY_COUNTRY here has the same value, country, as GlobeSiteCountryListXML.KEY_COUNTRY.
         * The two constants are separate, though, so changing one does not change the other.
         */
        String CITYLIST_FILE_NAME = "globalCityList.xml";
        String CITYLIST_KEY_CHECK_PROP_DATE = "lastCheckCityListPropDate";
        String CITYLIST_KEY_LAST_MODIFIED = "lastCityListModified";
        
        String KEY_PROVINCE = "province";
        String KEY_CITY = "city";
        String KEY_COUNTRY = "country";
        String KEY_DISTRICT = "district";
    }

    /**
     * <br>Theme: 配置文件保存<br>
     */
    interface ConfigurationXML {
        /**
         * Pairs a timestamp key with the configuration.xml file name in one group.
         */
        String PREFERENCE_KEY_GET_CONFIGURATION_DATE = "get_configuration_timestamp";

        String CONFIGURATION_FILE_NAME = "configuration.xml";
    }

    interface DeaultProp {

        /**
         * Single key whose value is encryptversion.
         */
        String KEY_SECRETVERSION_KEY = "encryptversion";

    }
    
    interface SettingsProp {
        
        /**
         * Groups the settings.properties file name with three key strings. Their values repeat the
         * constant names in camel case, for example isSDKAccountDataEncrypted and
         * isInnerRemoveAccount.
         */
        String SETTINGS_FILE_NAME = "settings.properties";
        
        String KEY_ISSDKACCOUNTDATAENCRYPTED = "isSDKAccountDataEncrypted";
        
        String KEY_ISINNERREMOVEACCOUNT = "isInnerRemoveAccount";
        
        /**
         * 保存最后登录的用户名
         */
        String KEY_CURRENTLOGINUSERNAME = "curName";
        
    }
    
    /**
     * <br>Theme: 历史账号数据持久化<br>
     */
    interface HistoryAccountsXML {
        /**
         * 历史帐号数据持久化存储文件名
         */
        String HISTORYACCOUNTS_FILE_NAME1 = "historyAccounts1.xml";
        /**
         * The two history file names are distinct strings, historyAccounts1.xml and
         * historyAccounts.xml. Data written under one file name is not seen by code that opens the
         * other.
         */
        String HISTORYACCOUNTS_FILE_NAME = "historyAccounts.xml";
    }

    /**
     * <br>Theme: 心跳保存<br>
     */
    interface HeartbeatXML {
        /**
         * The only member of its group.
         */
        String HWID_HEARTBEAT_SP = "hwid_heartbeat_sp";
    }
}
