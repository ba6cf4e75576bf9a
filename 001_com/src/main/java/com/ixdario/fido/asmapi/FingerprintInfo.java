/*
 * Static wrappers around FingerprintManagerEx that read the fingerprint hardware type, the
 * remaining number and the remaining time, logging each value. Any Throwable from these calls is
 * logged and replaced by -1.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.android.hardware.fingerprint.FingerprintManagerEx;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * fingeprintinfo
 *
 */
public final class FingerprintInfo {
    private static final String TAG = "q7" ;
    public static long cachedValue;

    public static int getHardwareType() {
        try {
            int result = FingerprintManagerEx.getHardwareType();
            IapLogUtils.printlnInfo(TAG, "getHardwareType = " + result);
            return result;
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "getHardwareType throwable = " + e);
            return -1;
        }
    }

    public static int getRemainingNum2(Context context) {
        try {
            int remainNum = new FingerprintManagerEx(context).getRemainingNum();
            IapLogUtils.printlnInfo(TAG, "getRemainingNum = " + remainNum);
            return remainNum;
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "getRemainingNum throwable = " + e);
            return -1;
        }
    }

    public static int getRemainingTimeSeconds(Context context) {
        try {
            long remainingTime = new FingerprintManagerEx(context).getRemainingTime();

            IapLogUtils.printlnInfo(TAG, "getRemainingTime = " + remainingTime);

            // Divides the raw value by 1000 as a float and rounds up. For example, 1500 becomes
            // 1.5 and then 2, 1000 gives exactly 1, and 0 gives 0; integer division would instead
            // truncate 1500 to 1.
            return (int) Math.ceil(remainingTime / 1000f);
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "getRemainingTime throwable = " + e);
            return -1;
        }
    }
}
