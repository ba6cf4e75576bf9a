/*
 * Turns a third-party type string into an IThirdLoginAuth by trying a local mapping first and then
 * delegating to GoogleLogin.makeLoginAuth2. Both public methods are synchronized on the class, so
 * clear() cannot null the static array while makeLoginAuth is re-creating it.
 */
package com.hihonor.hnid.third;

import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.auth.WeixinLoginAuth;
import com.hihonor.hnid.auth.google.GoogleLogin;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 三方登录授权类对象的工厂类
 *
 */
public final class ThirdLoginAuthFactory {

    private static final String TAG = "ThirdLoginAuthFactory";
    private static IThirdLoginAuth[] thirdLoginAuths = new IThirdLoginAuth[6];

    public static synchronized void clear() {
        LogX.i(TAG, "clear", true);
        thirdLoginAuths = null;
    }

    /**
     * 根据第三方类型创建相应的登录授权对象
     *
     * @param thirdType 第三方类型
     */
    public static synchronized IThirdLoginAuth makeLoginAuth(String thirdType) {
        // After clear() the array is null, so it is re-created with six slots before the lookup.
        if (null == thirdLoginAuths) {
            thirdLoginAuths = new IThirdLoginAuth[6];
        }
        // Only type "22" resolves locally. Any other type, null included, falls through to the
        // delegate, whose result is returned as is and may be null.
        IThirdLoginAuth iThirdLoginAuth = makeLoginAuth1(thirdType);
        if (null == iThirdLoginAuth) {
            iThirdLoginAuth = makeLoginAuth2(thirdType);
        }

        return iThirdLoginAuth;
    }

    private static IThirdLoginAuth makeLoginAuth1(String thirdType) {
        if ("22".equals(thirdType)) {
            LogX.i(TAG, "makeLoginAuth1 thirdType was not done ", true);
            return new WeixinLoginAuth();
        }

        return null;
    }

    private static IThirdLoginAuth makeLoginAuth2(String thirdType) {
        return GoogleLogin.makeLoginAuth2(thirdType);
    }
}
