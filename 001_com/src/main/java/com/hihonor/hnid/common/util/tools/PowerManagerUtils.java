/*
 * Probes PowerManager for device idle mode, the battery-optimization exemption of the account
 * package, power save mode and screen state, returning each answer as a string for reporting
 * rather than as a boolean. All four methods share one shape: a null check on the context, a
 * PowerManager lookup, one query, and a catch-all that turns any Throwable into its simple class
 * name. The result is therefore "true", "false", "NULL", "NULL_POWERMANAGER" or an exception name,
 * and none of the methods throws.
 */
package com.hihonor.hnid.common.util.tools;

import android.content.Context;
import android.os.PowerManager;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

public class PowerManagerUtils {
    /**
     * Returned in place of "true"/"false" when the context argument is null; NULL_POWERMANAGER
     * likewise marks a null result from getSystemService.
     */
    private static final String NULL_CONTEXT = "NULL";
    private static final String NULL_POWERMANAGER = "NULL_POWERMANAGER";
    private static final String TAG = "PowerManagerUtils";
    private static final String UNSUPPORT_API = "UNSUPPORT_API";

    public static String getIsDeviceIdleMode(Context context) {
        if (context == null) {
            LogX.i(TAG, "DeviceIdleMode:context is null", true);
            return NULL_CONTEXT;
        }
        try {
            // "power" is the value of Context.POWER_SERVICE, so this fetches the system
            // PowerManager.
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager == null) {
                LogX.i(TAG, "DeviceIdleMode:powerManager is null", true);
                return NULL_POWERMANAGER;
            }
            boolean isDeviceIdleMode = powerManager.isDeviceIdleMode();
            LogX.i(TAG, "DeviceIdleMode:" + isDeviceIdleMode, true);
            return String.valueOf(isDeviceIdleMode);
        } catch (Throwable e) {
            LogX.e(TAG, "PowerSaveMode:Exception:" + e.getClass().getSimpleName(), true);
            return e.getClass().getSimpleName();
        }
    }

    public static String getIsIgnoringBatteryOptimizations(Context context) {
        if (context == null) {
            LogX.i(TAG, "IgnoringBatteryOptimizations:context is null", true);
            return NULL_CONTEXT;
        }
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager == null) {
                LogX.i(TAG, "IgnoringBatteryOptimizations:powerManager is null", true);
                return NULL_POWERMANAGER;
            }
            // Asks about the package named by HnAccountConstants.HNID_APPID, which need not be the
            // package of the calling context.
            boolean ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(HnAccountConstants.HNID_APPID);
            LogX.i(TAG, "IgnoringBatteryOptimizations:" + ignoringBatteryOptimizations, true);
            return String.valueOf(ignoringBatteryOptimizations);
        } catch (Throwable e) {
            LogX.e(TAG, "IgnoringBatteryOptimizations:Exception:" + e.getClass().getSimpleName(), true);
            return e.getClass().getSimpleName();
        }
    }

    public static String getIsPowerSaveMode(Context context) {
        if (context == null) {
            LogX.i(TAG, "PowerSaveMode:context is null", true);
            return NULL_CONTEXT;
        }
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager == null) {
                LogX.i(TAG, "PowerSaveMode:powerManager is null", true);
                return NULL_POWERMANAGER;
            }
            boolean isPowerSaveMode = powerManager.isPowerSaveMode();
            LogX.i(TAG, "PowerSaveMode:" + isPowerSaveMode, true);
            return String.valueOf(isPowerSaveMode);
        } catch (Throwable e) {
            LogX.e(TAG, "PowerSaveMode:Exception:" + e.getClass().getSimpleName(), true);
            return e.getClass().getSimpleName();
        }
    }

    /**
     * Reports PowerManager.isScreenOn as "true" or "false", with the same sentinel and
     * exception-name results as the other probes.
     */
    public static String getScreenStatus(Context context) {
        if (context == null) {
            LogX.i(TAG, "ScreenStatus:context is null", true);
            return NULL_CONTEXT;
        }
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            if (powerManager == null) {
                LogX.i(TAG, "ScreenStatus:powerManager is null", true);
                return NULL_POWERMANAGER;
            }
            boolean isScreenOn = powerManager.isScreenOn();
            LogX.i(TAG, "ScreenStatus:" + isScreenOn, true);
            return String.valueOf(isScreenOn);
        } catch (Throwable e) {
            LogX.e(TAG, "ScreenStatus:Exception:" + e.getClass().getSimpleName(), true);
            return e.getClass().getSimpleName();
        }
    }
}
