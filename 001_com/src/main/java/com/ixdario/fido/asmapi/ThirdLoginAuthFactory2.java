/*
 * Returns a login auth object for a third-party type string, with a class-level lock covering both
 * lookup and clearing of a shared six-slot cache array. getThirdLoginAuth recreates the array if
 * clearAuthCache had set it to null, asks createBaseAuth first and consults createFallbackAuth
 * only when that returns null. Each helper logs for a single type code, ANONYMOUS and "24"
 * respectively.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.common.util.log.LogX;

public final class ThirdLoginAuthFactory2 {
    private static final String TAG = "ThirdLoginAuthFactory";
    private static final String ANONYMOUS = "22";
    private static final int THIRD_TYPE_NUM = 6;
    public static IThirdLoginAuth[] authCache = new IThirdLoginAuth[THIRD_TYPE_NUM];

    public static synchronized void clearAuthCache() {
        LogX.i(TAG, "clear", true);
        // Sets the array to null rather than emptying its slots; the next getThirdLoginAuth call
        // allocates a new one.
        authCache = null;
    }

    public static synchronized IThirdLoginAuth getThirdLoginAuth(String thirdType) {
        if (authCache == null) {
            authCache = new IThirdLoginAuth[THIRD_TYPE_NUM];
        }
        IThirdLoginAuth auth = createBaseAuth(thirdType);
        // The fallback is consulted only when createBaseAuth returns null.
        return auth == null ? createFallbackAuth(thirdType) : auth;
    }

    public static IThirdLoginAuth createBaseAuth(String thirdType) {
        if (ANONYMOUS.equals(thirdType)) {
            LogX.i(TAG, "makeLoginAuth1 thirdType was not done " , true);
        }
        return null;
    }

    public static IThirdLoginAuth createFallbackAuth(String thirdType) {
        if ("24".equals(thirdType)) {
            LogX.e(TAG, "makeLoginAuth2 thirdType was wrong " + thirdType, true);
        }
        return null;
    }
}
