/*
 * Registry keys and method-name strings for reflective calls into the core module through
 * HwIDModuleAPIClient; each constant ending in _CLASSNAME is a registry key, and the others are
 * method names looked up on the class registered under it.
 */
package com.huawei.hwid.common.module.openapi;

public interface HwIDCoreOpenAPI {
    String AIDLTASK_CLASSNAME = "com.huawei.hwid.core.module.AIDLTaskProxy";

    String AIDLTASK_CHECKSIGN = "checkSign";

    String AIDLTASK_AUTHSERVICETOKEN = "authServiceToken";

    String AIDLTASK_GETACCOUNT_SIMCARDSTATUS = "getAccountSimCardStatus";

    String AIDLTASK_GETBINDACCOUNT_INTENT = "getBindAccountIntent";

    String AIDLTASK_GETQRCODEINTENT = "getQrCodeIntent";

    String AIDLTASK_GETQUICK_LOGININTENT = "getQuickLoginIntent";

    String AIDLTASK_GETANALYZE_QRCODEINTENT = "getAnalyzeQrCodeIntent";

    String AIDLTASK_GETVERIFY_PASSWORD_INTENT = "getVerifyPasswordIntent";

    String AIDLTASK_GETHOMECOUNTY_CHANGEINTENT = "getHomeCountryChangeIntent";

    String AIDLTASK_GETSERVICETOKEN = "getServiceToken";

    String AIDLTASK_GETUSERINFO = "getUserInfo";

    String AIDLTASK_GETREALNAMEINFO = "getRealNameInfo";

    String AIDLTASK_GETREALNAME_VERFYINTENT = "getRealNameVerifyIntent";

    String AIDLTASK_GETACCOUNT_SETTINGINTENT = "getAccountSettingIntent";

    String AIDLTASK_GETREMOTEACCESS_AUTHORIZEINTENT = "getRemoteAccessAuthorizeIntent";

    String AIDLTASK_GETSETNICKNAMEINTENT = "getSetNickNameIntent";

    /**
     * CallCoreAPI writes the SyscUserInfo and UserInfoRequest class and method names as literals
     * instead of using these constants, so a rename has to change both places.
     */
    String SYSCUSERINFO_CLASSNAME = "com.huawei.hwid.core.module.SyscUserInfoProxy";

    String SYSCUSERINFO_STARTCHECK = "startCheck";

    String SYSCUSERINFO_NEWINSTANCE = "newInstance";

    String USERINFORQ_CLASSNAME = "com.huawei.hwid.core.module.UserInfoRequestProxy";

    String USERINFORQ_GETUSERINFO = "getUserInfoReq";

    String USERINFORQ_GETALLUSERINFO = "getAllUserInfoReq";
}
