/*
 * Holds process-wide static state about how the account flow was started: the start way, the
 * overseas-universal flag derived from the region type, the asking app's id and whether the exit
 * transition is dropped. setFromWay records the start way and the flag together, and the isFrom
 * queries compare the stored way against one or two StartActivityWay values. Start-way reads and
 * writes lock on the class, but isUniversal, appId and removeExitAnim are read and written without
 * that lock.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.provider.Settings;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

public class DataAnalyseUtil {

    public static final String TAG = "DataAnalyseUtil";

    /**
     * Default until setStartFromWay or setFromWay runs; being public, it can also be assigned
     * directly, bypassing the lock.
     */
    public static HnAccountConstants.StartActivityWay mStartFromWay = HnAccountConstants.StartActivityWay.Default;

    public static boolean overSeaUniversalFlag = false;

    public static String appId = "";

    /**
     * Set when a flow leaves without the exit transition; read by the activities' finish.
     */
    private static boolean removeExitAnim = false;

    public static boolean isUniversal() {
        LogX.i(TAG, "overSeaUniversalFlag is " + overSeaUniversalFlag, true);
        return overSeaUniversalFlag;
    }

    /**
     * True for both OOBE start ways, so a start from the OOBE app also counts as OOBE;
     * isFromOOBEApp picks out only the app case.
     */
    public static synchronized boolean isFromOOBE() {
        return HnAccountConstants.StartActivityWay.FromOOBE == mStartFromWay
                || HnAccountConstants.StartActivityWay.FromOOBEApp == mStartFromWay;
    }

    public static synchronized boolean isFromOOBEApp() {
        return HnAccountConstants.StartActivityWay.FromOOBEApp == mStartFromWay;
    }

    public static synchronized boolean isFromOTA() {
        return HnAccountConstants.StartActivityWay.FromOTA == mStartFromWay;
    }

    public static synchronized boolean isFromSetting() {
        return HnAccountConstants.StartActivityWay.FromSetting == mStartFromWay;
    }

    public static synchronized boolean isFromApp() {
        return HnAccountConstants.StartActivityWay.FromApp == mStartFromWay;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isDeviceProvisioned(Context context) {
        // A missing setting reads as 0, meaning not provisioned.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0) == 1;
    }

    public static boolean isRemoveExitAnim() {
        return removeExitAnim;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /**
     * Only region_type 1 turns the universal flag on; any other value, such as 0 or 2, turns it
     * off.
     */
    public static synchronized void setFromWay(HnAccountConstants.StartActivityWay startActivityWay, int region_type) {
        setStartFromWay(startActivityWay);
        LogX.i("DataAnalyseUtil", "region_type is " + region_type, true);
        if (1 == region_type) {
            overSeaUniversalFlag = true;
        } else {
            overSeaUniversalFlag = false;
        }
    }

    public static void setRemoveExitAnim(boolean remove) {
        removeExitAnim = remove;
    }

    public static synchronized void setStartFromWay(HnAccountConstants.StartActivityWay way) {
        mStartFromWay = way;
    }
}
