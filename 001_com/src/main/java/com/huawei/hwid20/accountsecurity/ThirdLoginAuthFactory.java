/*
 * Hands out IThirdLoginAuth instances by third-party type string, trying makeLoginAuth1 first and
 * falling back to makeLoginAuth2 when it yields null.
 */
package com.huawei.hwid20.accountsecurity;

import com.huawei.hwid.auth.IThirdLoginAuth;
import com.huawei.hwid.common.util.log.LogX;

public final class ThirdLoginAuthFactory {
    private static final String TAG = "ThirdLoginAuthFactory";
    /**
     * Six slots; clear sets the array to null and the next makeLoginAuth recreates it, both under
     * the class lock because both methods are static synchronized.
     */
    private static IThirdLoginAuth[] thirdLoginAuths = new IThirdLoginAuth[6];

    public static synchronized IThirdLoginAuth makeLoginAuth(String thirdType) {
        if (thirdLoginAuths == null) {
            thirdLoginAuths = new IThirdLoginAuth[6];
        }
        IThirdLoginAuth thirdLoginAuth = makeLoginAuth1(thirdType);
        return thirdLoginAuth == null ? makeLoginAuth2(thirdType) : thirdLoginAuth;
    }

    private static IThirdLoginAuth makeLoginAuth1(String thirdType) {
        if ("22".equals(thirdType)) {
            LogX.i(TAG, "makeLoginAuth1 thirdType was not done ", true);
        }
        return null;
    }

    private static IThirdLoginAuth makeLoginAuth2(String thirdType) {
        if ("24".equals(thirdType)) {
            LogX.e(TAG, "makeLoginAuth2 thirdType was wrong " + thirdType, true);
        }
        return null;
    }

    public static synchronized void clear() {
        LogX.i(TAG, "clear", true);
        thirdLoginAuths = null;
    }
}
