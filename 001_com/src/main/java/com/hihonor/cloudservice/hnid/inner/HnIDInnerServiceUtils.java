/*
 * Gathers internal constants for the account service: diagnostic message texts, path names, an
 * extra key, user-info keys, status types and numeric result codes. It also has three factories
 * that build intents for quick login, SMS login or register, and the account center. Each factory
 * calls setPackage, so only the named package resolves its intent. Callers pass these intents on
 * as they are and read back the RETCODE values.
 */
package com.hihonor.cloudservice.hnid.inner;

import android.content.Intent;

import com.hihonor.hnid.common.constant.HnAccountConstants;

/**
 * 对内定义的pathusrinfo，type，等数据
 */
public class HnIDInnerServiceUtils {
    /**
     * Fixed texts for reporting the outcome of AIDL connections and calls, and of request,
     * callback and lock checks.
     */
    public interface InnerAPIDevOpsMsg{
        public static final String MSG_AIDL_CONNECT_FAILED="aidl on connect failed";
        public static final String MSG_AIDL_CALL_FINISHED="aidl call finished";
        public static final String MSG_AIDL_CALLED_REMOTE_EXCEPTION="aidl called RemoteException";
        public static final String MSG_INVALID_REQUEST="request is invalid";
        public static final String MSG_INVALID_CALLBACK="invalid callback";
        public static final String MSG_INVALID_INNER_ICLOUD_ACCOUNT="ICloudAccountInner is null";
        public static final String MSG_PHONE_STILL_IN_LOCK="phone is still in lock";
    }
    /**
     * <b>provide the interface url of internal definitions</b><br>
     */
    public interface PATH {
        /**
         * 登录密码认证
         */
        String LOGIN_BY_PWD = "loginbypassword";
        /**
         * Path name for password verification, kept next to the login-by-password path.
         */
        String VERIFY_PWD = "VerifyPassword";
    }
    public interface KEY {
        /**
         * Extra key name for the password verification type.
         */
        String VERIFY_PWD_TYPE = "VERIFY_PASSWORD_TYPE";
    }

    /**
     * <b>用户和账号信息中内部key值</b><br>
     */
    public interface USERINFO {
        /**
         * Key names for user and account fields, and a reader must use exactly these strings to
         * find the values.
         */
        String USERID="USERID";
        String LOGINUSERNAME = "LOGINUSERNAME";
        String PHONE = "PHONE";
        String EMAIL = "EMAIL";
        String SECURITY_PHONE = "SECURITY_PHONE";
        String SECURITY_EMAIL = "SECURITY_EMAIL";
        String HEAD_URL = "HEAD_URL";
        String LANGUAGE_CODE = "LANGUAGE_CODE";
        // 联合账号的guardian的userID
        String GUARDIAN_ACCOUNT = "GUARDIAN_ACCOUNT";
        String GUARDIAN_ID = "GUARDIAN_ID";
        String AGE_GROUP_FLAG = "AGE_GROUP_FLAG";
        /**
         * Unlike the upper-case keys around it, this value is the camel-case string
         * serviceCountyCode, so a lookup must match that exact spelling.
         */
        String SERVICE_COUNTRY_CODE = "serviceCountyCode";
    }

    /**
     * Status values 0 to 3. The same four numbers are repeated in GetVerifyPasswordIntentReq.TYPE,
     * so a change in one set must be matched in the other or the two disagree.
     */
    public interface TYPE {
        // 正常态，此时数据有效
        int NORMAL = 0;
        int GET_TEMP_ST = 1;
        int ST_INVLAID = 2;
        int GUARDIAN = 3;
    }

    /**
     * 错误码说明
     */
    public interface RETCODE {
        /**
         * 错误码：成功
         * HnId 错误码：SUCCESS（0）
         */
        int SUCCESS = 0;
        /**
         * 错误码：内部错误
         * HnId 错误码：INTERNAL_ERROR（2900）
         */
        int INTERNAL_ERROR = 2900;
        /**
         * 错误码：参数错误
         * HnId 错误码：PARAM_ERROR（2901）
         */
        int PARAM_ERROR = 2901;

        /**
         * 错误码：ST无效或者认证密码失败
         * HnId 错误码：ST_INVALID_CHECK_PASSWORD（2903）
         */
        int ST_INVALID_CHECK_PASSWORD = 2903;
        /**
         * 错误码：监护人为空
         * HnId 错误码：GUARDIAN_IS_NULL（2904）
         */
        int GUARDIAN_IS_NULL = 2904;
        /**
         * 错误码：第三方应用校验签名失败
         * HnId 错误码：CHECK_SIGN_NOT_MATCHED（2910）
         */
        int CHECK_SIGN_NOT_MATCHED = 2910;
        /**
         * 错误码：已添加信任圈
         * HnId 错误码：HAS_ADDED_TRUST_CIRCLE(2914)
         */
        int HAS_ADDED_TRUST_CIRCLE = 2914;

        /**
         * 错误码：SIM卡未准备好
         * HnId 错误码：SIM_CARD_NOT_READY_FOR_QUICKLOGIN（2908）
         */
        int SIM_CARD_NOT_READY_FOR_QUICKLOGIN = 2908;
        /**
         * 错误码：第三方账号验证密码
         * HnId 错误码：THIRD_ACCOUNT_VERIFY_PASSWORD（2907）
         */
        int THIRD_ACCOUNT_VERIFY_PASSWORD = 2907;
        /**
         * 错误码：未登录
         * HnId 错误码：ACCOUNT_UNLOGIN（2902）
         */
        int ACCOUNT_UNLOGIN = 2902;
        /**
         * 错误码：网络错误
         * HnId 错误码：NETWORK_ERROR（2906）
         */
        int NETWORK_ERROR = 2906;
        /**
         * 错误码：实名认证服务器过载
         * HnId 错误码：REAL_NAME_SERVER_OVERLOAD（202926）
         */
        int REAL_NAME_SERVER_OVERLOAD = 202926;

        /**
         * 错误码：被添加信任圈失败
         * HnId 错误码：ADDED_TRUST_CIRCLE_FAIL（2916）
         */
        int ADDED_TRUST_CIRCLE_FAIL = 2916;

        /**
         * 错误码：被添加信任圈成功
         * HnId 错误码：ADDED_TRUST_CIRCLE_SUCCESS（2915）
         */
        int ADDED_TRUST_CIRCLE_SUCCESS = 2915;
        /**
         * 错误码：获取用户信息为空
         * HnId 错误码：USERINFO_IS_NULL（2905）
         */
        int USERINFO_IS_NULL = 2905;
        /**
         * 错误码：来源校验失败
         * HnId 错误码：SOURCE_CHECK_ERROR（202920）
         */
        int SOURCE_CHECK_ERROR = 202920;
        /**
         * 错误码：实名认证没有返回结果
         * HnId 错误码：REAL_NAME_IS_NULL（2913）
         */
        int REAL_NAME_IS_NULL = 2913;
        /**
         * 错误码：登录账号与输入账号不一致，不能获取当前登录用户信息
         * HnId 错误码：INPUT_UID_NOT_CONSIST（202925）
         */
        int INPUT_UID_NOT_CONSIST = 202925;
        /**
         * 错误码：不支持人脸认证
         * HnId 错误码：NOT_SUPPORT_FACE（202921）
         */
        int NOT_SUPPORT_FACE = 202921;
        /**
         * 错误码：已登录，快速登录不适用
         * HnId 错误码：HAS_LOGIN_WHEN_QUICKLOGIN（2909）
         */
        int HAS_LOGIN_WHEN_QUICKLOGIN = 2909;
        /**
         * 错误码：已完成实名认证，无需重复认证。
         * HnId 错误码：REAL_NAME_VERIFIED（2912）
         */
        int REAL_NAME_VERIFIED = 2912;
        /**
         * 错误码：当前手机号仍处于锁定状态
         * HnId 错误码：PHONE_STILL_LOCKED（2919）
         */
        int PHONE_STILL_LOCKED = 2919;
        /**
         * 错误码：当前账号，无帐号安全信任圈功能
         * HnId 错误码：UNSUPPORT_TRUST_CIRCLE（2918）
         */
        int UNSUPPORT_TRUST_CIRCLE = 2918;
        /**
         * 错误码：实名认证刷脸次数上线
         * HnId 错误码：APPLY_TIMES_LOT（202923）
         */
        int APPLY_TIMES_LOT = 202923;
        /**
         * 错误码：验证密码输入次数已达最高
         * HnId 错误码：VERIFY_PWD_FAIL（2917）
         */
        int VERIFY_PWD_FAIL = 2917;
        /**
         * 错误码：用户手动取消实名认证刷脸
         * HnId 错误码：USER_CANCEL_AUTH（202924）
         */
        int USER_CANCEL_AUTH = 202924;
        /**
         * 错误码：账号与sim卡状态锁定
         * HnId 错误码：ACCOUNT_STATUS_SIM_CARD_LOCKED（2911）
         */
        int ACCOUNT_STATUS_SIM_CARD_LOCKED = 2911;
        /**
         * 错误码：用户人工审核实名认证
         * HnId 错误码：USER_MANUAL_AUTH（202927）
         */
        int USER_MANUAL_AUTH = 202927;
        /**
         * 错误码：输入的unionId与登录账号不一致
         * HnId 错误码：INPUT_UNION_ID_NOT_CONSIST（202928）
         */
        int INPUT_UNION_ID_NOT_CONSIST = 202928;
        /**
         * 错误码：人脸认证失败
         * HnId 错误码：FACE_CHECK_FAILED（202922）
         */
        int FACE_CHECK_FAILED = 202922;
    }

    /**
     * 获取一键登录的Intent
     * @return Intent
     */
    public static Intent getQuickLoginIntent() {
        // The quick login intent is bound to the package named by HONOR_ACCOUNT_TYPE. The SMS and
        // account-center factories below use HNID_APPID instead.
        Intent intent = new Intent("com.hihonor.id.ACTION_BIND_SECURE_PHONE_SUPPORT");
        intent.setPackage(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // Carries a fixed request type of 3, plus HNID_APPID under the extra name
        // RequestTokenType, which starts with a capital R.
        intent.putExtra("requestType", 3);
        intent.putExtra("RequestTokenType", HnAccountConstants.HNID_APPID);
        return intent;
    }

    /**
     * Intent of the SMS login or register screen. The auth-token type goes under both extra names
     * that readers look up.
     */
    public static Intent getLoginBySMSActivityIntent(String serviceType) {
        // Builds a fresh intent on every call, so callers can add their own extras without
        // affecting other callers.
        Intent intent = new Intent("com.hihonor.id.LOGIN_OR_REGISTER_BY_SMS");
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        intent.putExtra("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        // Setting the package makes the intent resolve only inside HNID_APPID's package.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        return intent;
    }

    /**
     * 获取跳转到帐号中心的Intent
     * @return Intent
     */
    public static Intent getStartUpActivityIntent() {
        // Like the SMS intent, this one is restricted to HNID_APPID's package and carries no
        // extras.
        Intent intent = new Intent("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        return intent;
    }

}
