/*
 * Holds only string constants: four fully qualified class names under a third-party login package
 * and a set of method names. Nothing in this interface loads or calls them. Any code that resolves
 * these names as strings depends on each value matching the target class or method exactly.
 */
package com.huawei.hwid.common.module.openapi;

/**
 * @ClassName: HwIDLoginByThirdOpenAPI
 * @Description: 第三方账户开放能力方法名
 */

public interface HwIDLoginByThirdOpenAPI {

    /**
     * 提供第三方华为账号登录的 class name
     */
    String THIRD_ACCOUNT_LOGIN_CLASS = "com.huawei.hwid.third.ThirdAccountLogin";

    String THIRD_ACCOUNT_MANAGER_CLASS = "com.huawei.hwid.third.ThirdAccountManager";

    /**
     * 提供第三方认证服务的 class name
     */
    String THIRD_LOGIN_AUTH_FACTORY_CLASS = "com.huawei.hwid.third.ThirdLoginAuthFactory";

    String THIRD_INFO_CACHE_PROXY_CLASS = "com.huawei.hwid.third.module.ThirdInfoCacheProxy";

    /**
     * 第三方账户登录方法
     */
    String LOGIN_THIRD_ACCOUNT = "loginThirdAccount";

    String CHECK_THIRD_DISPLAY = "checkThirdDisplay";

    String HIDE_THIRD_DISPLAY = "hideThirdDisplay";

    String SET_EDIT_USERNAME = "setUserName";

    /**
     * The value is an exact method identifier, so its spelling has to stay character for
     * character.
     */
    String SET_HUAWEI_ACCOUT_NICK_NAME = "setmHuaweiAccoutNickName";

    String SET_HUAWEI_ACCOUT_HEAD_URL = "setmHuaweiAccoutHeadUrl";

    String SET_IS_THIRD_LOGINVIEW_CLICKED = "setIsThirdLoginViewClicked";

    String SET_COUNTRY_CODE = "setCurrentCountryCode";

    String MAKE_LOGIN_AUTH = "makeLoginAuth";

    String LOGIN_AGREEMENT_SUCCESS = "loginAgreementSuccess";

    String ON_ACTIVITY_RESULT = "onActivityResult";

    String REQUEST_PERMISSION_RESULT = "onRequestPermissionsResult";

}
