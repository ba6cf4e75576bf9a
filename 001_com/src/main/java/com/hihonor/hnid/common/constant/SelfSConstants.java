package com.hihonor.hnid.common.constant;

/**
 * self service constants<br>
 *
 */
public interface SelfSConstants {

    /**
     * get result from h5
     */
    String KEY_H5_OK_RESULT = "h5_ok_result";

    /**
     * result code for an activity without result
     */
    int ACTIVITY_NO_RESULT = 70001;

    /**
     * sceneId forget password
     */
    String SCENEID_FORGET_PWD = "1";

    /**
     * forget pwd has not trust circle
     */
    int FORGOT_PWD_TRUST_CIRCLE_OFF = 0;

    /**
     * forget pwd has trust circle
     */
    int FORGOT_PWD_TRUST_CIRCLE_ON = 1;

    /**
     * trust circle support open
     */
    String TRUST_CIRCLE_SUPPORT_ON = "1";

    /**
     * trust circle support close
     */
    String TRUST_CIRCLE_SUPPORT_OFF = "0";

    /**
     * parent control on
     */
    String PARENT_CONTROL_STATUS_ON = "1";

    /**
     * phonestateperm on
     */
    String PHONESTATEPERM_ON = "1";

    /**
     * phonestateperm off
     */
    String PHONESTATEPERM_OFF = "0";

    /**
     * keys of the values returned to js<br>
     *
     */
    interface JsReturn {

        /**
         * randomID
         */
        String RANDOMID = "randomID";

        /**
         * Hmac Value
         */
        String HMAC = "hmac";

        /**
         * userAccount
         */
        String USERACCOUNT = "userAccount";
        /**
         * terminal type
         */
        String TERMAINAL_TYPE = "terminalType";

        /**
         * device Name
         */
        String DEVNAME = "deviceName";

        /**
         * device ID
         */
        String DEVID = "deviceID";

        /**
         * device Result
         */
        String DEVRESULT = "devResult";

        /**
         * other error
         */
        String ERROR = "error";

        /**
         * common device authentication factor
         */
        String FACTORS = "factors";

        /**
         * identifies the IMSI corresponding to the mobile phone
         */
        String IMSI = "imsi";

        /**
         * identifies the IMEI corresponding to the mobile phone
         */
        String IMEI = "imei";

        /**
         * whether the screen is unlocked
         */
        String SCREENUNLOCKED = "screenUnlocked";

        /**
         * mobile device serial number
         */
        String SN = "sn";

        /**
         * UDID-UUID
         */
        String UUID = "uuid";

        /**
         * UDID parameters
         */
        String UDID = "udid";

        /**
         * device ID 2
         */
        String DEVICEID2 = "deviceID2";

        /**
         * user ID
         */
        String USERID = "userID";

        /**
         * inputUserId
         */
        String INPUTUSERID = "inputUserID";

        /**
         * status of whether parent control is enabled for phones
         */
        String PARENT_CONTROL_STATUS = "parentcontrolStatus";

        /**
         * login status, 1:success, 0:fail
         */
        String LOGIN_STATUS = "loginStatus";

        /**
         * talkback status
         */
        String TALKBACK = "talkback";

        /**
         * network type
         */
        String NET_TYPE = "netType";

        /**
         * the type of wifi ssid
         */
        String WIFI_SSID = "wifiSSID";

        /**
         * account type
         */
        String ACCOUNTTYPE = "accountType";

        /**
         * Device authentication code
         */
        String DEVAUTHCODE = "deviceAuthCode";

        /**
         * device security
         */
        String DEVICESECURE = "deviceSecure";

        /**
         * deviceType
         */
        String DEVICETYPE = "deviceType";

        /**
         * anonymous user account
         */
        String ANONYMOUS_USER_ACCOUNT = "anonymousUserAccount";

        /**
         * tcsiAT
         */
        String TCSI_AT = "tcsiAT";

        /**
         * whether have the access right of trust circle
         */
        String TRUST_CIRCLE_SUPPORT = "trustCircleSupport";

        /**
         * the access right of phonestateperm
         */
        String PHONESTATEPERM = "phonestateperm";
    }

    /**
     * password verify flag
     */
    String LOGINSTATUS_TRUE = "1";

    /**
     * password error flag
     */
    String LOGINSTATUS_FALSE = "0";

    /**
     * password error userid flag
     */
    String LOGINSTATUS_FALSE_USERID = "-1";

    /**
     * password error useraccount flag
     */
    String LOGINSTATUS_FALSE_USERACCOUNT = "null";

    /**
     * empty string
     */
    String EMPTY = "";
}
