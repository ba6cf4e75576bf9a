/*
 * Holds string constants for the third-party login module: four fully qualified class names under
 * com.hihonor.hnid.third, followed by method-name strings such as makeLoginAuth and
 * onActivityResult. The method names carry no class prefix, so this file alone does not tie a
 * method name to a class.
 */
package com.hihonor.hnid.common.module.openapi;

public interface HnIDLoginByThirdOpenAPI {

    String THIRD_INFO_CACHE_PROXY_CLASS = "com.hihonor.hnid.third.module.ThirdInfoCacheProxy";

    String THIRD_ACCOUNT_MANAGER_CLASS = "com.hihonor.hnid.third.ThirdAccountManager";

    String THIRD_LOGIN_AUTH_FACTORY_CLASS = "com.hihonor.hnid.third.ThirdLoginAuthFactory";

    String THIRD_ACCOUNT_LOGIN_CLASS = "com.hihonor.hnid.third.ThirdAccountLogin";

    String SET_COUNTRY_CODE = "setCurrentCountryCode";

    String MAKE_LOGIN_AUTH = "makeLoginAuth";

    String CHECK_THIRD_DISPLAY = "checkThirdDisplay";

    String HIDE_THIRD_DISPLAY = "hideThirdDisplay";

    String SET_IS_THIRD_LOGINVIEW_CLICKED = "setIsThirdLoginViewClicked";

    String ON_ACTIVITY_RESULT = "onActivityResult";

    String LOGIN_AGREEMENT_SUCCESS = "loginAgreementSuccess";

    String LOGIN_THIRD_ACCOUNT = "loginThirdAccount";

    String SET_HONOR_ACCOUT_HEAD_URL = "setHonorAccoutHeadUrl";

    String SET_HONOR_ACCOUT_NICK_NAME = "setHonorAccoutNickName";

    /**
     * Constant names here do not always spell out their values: this one holds
     * onRequestPermissionsResult, and SET_EDIT_USERNAME holds setUserName.
     */
    String REQUEST_PERMISSION_RESULT = "onRequestPermissionsResult";

    String SET_EDIT_USERNAME = "setUserName";
}
