/*
 * Reads yes/no answers from positional flag strings. The character "1" at a fixed index means yes,
 * and a null, empty or too-short string means no.
 */
package com.huawei.hwid20.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.log.LogX;

public class TwoStepVerifyUtil {
    private static final String TAG = "TwoStepVerifyUtil";

    public static boolean getDoubleVerifyStatusByUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            LogX.i(TAG, "getDoubleVerifyStatusByUserInfo userInfo is null", true);
            return false;
        }
        String userStatusFlags = userInfo.getuserStatusFlags();
        if (TextUtils.isEmpty(userStatusFlags)) {
            LogX.i(TAG, "getDoubleVerifyStatusByUserInfo flag is null", true);
            return false;
        }

        // Index 2 is read, so "001" gives true and "01" gives false for being too short.
        if (userStatusFlags.length() >= 3) {
            return TextUtils.equals(String.valueOf(userStatusFlags.charAt(2)), "1");
        } else {
            LogX.i(TAG, "getDoubleVerifyStatusByUserInfo flag length less 3", true);
            return false;
        }
    }

    public static boolean isNeedPwdVerify(String tfaFlag) {
        // Whitespace-only flags count as empty, and the first character after trimming decides.
        if (TextUtils.isEmpty(tfaFlag) || TextUtils.isEmpty(tfaFlag.trim())) {
            LogX.i(TAG, "isNeedPwdVerify flag is empty", true);
            return false;
        }
        return TextUtils.equals(String.valueOf(tfaFlag.trim().charAt(0)), "1");
    }

    public static boolean isNeedCodeVerify(String tfaFlag) {
        if (TextUtils.isEmpty(tfaFlag)) {
            LogX.i(TAG, "isNeedCodeVerify flag is empty", true);
            return false;
        }
        // Trimming first means " 01" is read as "01" and gives true.
        tfaFlag = tfaFlag.trim();
        if (tfaFlag.length() >= 2) {
            return TextUtils.equals(String.valueOf(tfaFlag.charAt(1)), "1");
        } else {
            LogX.i(TAG, "isNeedCodeVerify flag length less 2", true);
            return false;
        }
    }

}
