/*
 * Holds process-wide static state about how the account flow was started, whether the overseas
 * universal mode is on, and an app id, and reads two device setup flags from system settings.
 * setFromWay sets the start way and the region flag together, and the isFrom checks read the start
 * way under the same class lock.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;

public class DataAnalyseUtil {

    public static final String TAG = "DataAnalyseUtil";

    /**
     * Starts as Default, so every isFrom check is false until a setter runs.
     */
    public static HwAccountConstants.StartActivityWay mStartFromWay = HwAccountConstants.StartActivityWay.Default;

    public static boolean overSeaUniversalFlag = false;

    public static String appId = "";

    public static boolean isUniversal() {
        LogX.i(TAG, "overSeaUniversalFlag is " + overSeaUniversalFlag, true);
        return overSeaUniversalFlag;
    }

    /**
     * True for both OOBE variants; isFromOOBEApp narrows this to the app variant.
     */
    public static synchronized boolean isFromOOBE() {
        return HwAccountConstants.StartActivityWay.FromOOBE == mStartFromWay
                || HwAccountConstants.StartActivityWay.FromOOBEApp == mStartFromWay;
    }

    public static synchronized boolean isFromOOBEApp() {
        return HwAccountConstants.StartActivityWay.FromOOBEApp == mStartFromWay;
    }

    public static synchronized boolean isFromSetting() {
        return HwAccountConstants.StartActivityWay.FromSetting == mStartFromWay;
    }

    public static synchronized boolean isFromApp() {
        return HwAccountConstants.StartActivityWay.FromApp == mStartFromWay;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * On API 17 and later reads the global provisioned flag, counting a missing value as 0; older
     * versions are always treated as provisioned.
     */
    public static boolean isDeviceProvisioned(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVICE_PROVISIONED, 0) == 1 : true;
    }

    /**
     * A missing setting counts as 0, so setup is reported incomplete.
     */
    public static boolean isUserSetupComplete(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                "user_setup_complete", 0) == 1;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static synchronized void setFromWay(HwAccountConstants.StartActivityWay startActivityWay, int region_type) {
        setStartFromWay(startActivityWay);
        LogX.i("DataAnalyseUtil", "region_type is " + region_type, true);
        // Only region type 1 turns the flag on; any other value, including 0, turns it off.
        if (1 == region_type) {
            overSeaUniversalFlag = true;
        } else {
            overSeaUniversalFlag = false;
        }
    }

    public static synchronized void setStartFromWay(HwAccountConstants.StartActivityWay way) {
        mStartFromWay = way;
    }
}
