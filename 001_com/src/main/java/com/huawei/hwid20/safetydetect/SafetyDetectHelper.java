/*
 * Wraps a rooted-device check behind a lazily created singleton: isRootOld asks RootDetect whether
 * the device is rooted, logs the answer and returns it.
 */
package com.huawei.hwid20.safetydetect;

import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.secure.android.common.detect.RootDetect;

public class SafetyDetectHelper {
    private static final String TAG = "SafetyDetectHelper";
    private static final Class SAFETY_DETECT_HELPER_CLASS = SafetyDetectHelper.class;
    private static volatile SafetyDetectHelper safetyDetectHelper;

    private SafetyDetectHelper() {
    }

    /**
     * Double-checked locking on the class object, so at most one instance is built; the volatile
     * field lets threads that skip the lock see a fully built instance.
     */
    public static SafetyDetectHelper getInstance() {
        if (safetyDetectHelper == null) {
            synchronized (SAFETY_DETECT_HELPER_CLASS) {
                if (safetyDetectHelper == null) {
                    safetyDetectHelper = new SafetyDetectHelper();
                }
            }
        }
        return safetyDetectHelper;
    }

    public static boolean isRootOld() {
        boolean ret = RootDetect.isRoot();
        LogX.i(TAG, "isRootOld:" + ret, true);
        return ret;
    }

}
