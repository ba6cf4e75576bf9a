/*
 * Collects string constants holding fully qualified class names and method names, so other code
 * can refer to those classes and members as text. Constants are grouped by prefix: AIDLTASK_
 * method names sit under AIDLTASK_CLASSNAME, SYSCUSERINFO_ names under SYSCUSERINFO_CLASSNAME, and
 * USERINFORQ_ names under USERINFORQ_CLASSNAME.
 */
package com.hihonor.hnid.common.module.openapi;

public interface HnIDCoreOpenAPI {

    String AIDLTASK_CLASSNAME = "com.hihonor.hnid.core.module.AIDLTaskProxy";

    String SYSCUSERINFO_CLASSNAME = "com.hihonor.hnid.core.module.SyscUserInfoProxy";

    String SYSCUSERINFO_NEWINSTANCE = "newInstance";

    /**
     * Each value must match the real member name exactly, because a string is not checked against
     * the class when this code compiles.
     */
    String SYSCUSERINFO_STARTCHECK = "startCheck";

    String AIDLTASK_GETREMOTEACCESS_AUTHORIZEINTENT = "getRemoteAccessAuthorizeIntent";

    String AIDLTASK_AUTHSERVICETOKEN = "authServiceToken";

    String AIDLTASK_GETQRCODEINTENT = "getQrCodeIntent";

    String AIDLTASK_GETACCOUNT_SETTINGINTENT = "getAccountSettingIntent";

    String AIDLTASK_GETACCOUNT_SIMCARDSTATUS = "getAccountSimCardStatus";

    String AIDLTASK_GETANALYZE_QRCODEINTENT = "getAnalyzeQrCodeIntent";

    String AIDLTASK_GETBINDACCOUNT_INTENT = "getBindAccountIntent";

    String AIDLTASK_GETHOMECOUNTY_CHANGEINTENT = "getHomeCountryChangeIntent";

    String AIDLTASK_GETREALNAME_VERFYINTENT = "getRealNameVerifyIntent";

    String AIDLTASK_GETSETNICKNAMEINTENT = "getSetNickNameIntent";

    String AIDLTASK_GETVERIFY_PASSWORD_INTENT = "getVerifyPasswordIntent";

    String AIDLTASK_CHECKSIGN = "checkSign";

    String AIDLTASK_GETQUICK_LOGININTENT = "getQuickLoginIntent";

    String AIDLTASK_GETSERVICETOKEN = "getServiceToken";

    String AIDLTASK_GETREALNAMEINFO = "getRealNameInfo";

    String AIDLTASK_GETUSERINFO = "getUserInfo";

    String USERINFORQ_CLASSNAME = "com.hihonor.hnid.core.module.UserInfoRequestProxy";

    String USERINFORQ_GETUSERINFO = "getUserInfoReq";

    String USERINFORQ_GETALLUSERINFO = "getAllUserInfoReq";
}
