package com.huawei.hms.android;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads system properties through reflection, because android.os.SystemProperties is not in the
 * public SDK. The listed reflection failures are logged and the caller's default is returned.
 * VERSION.EMUI_SDK_INT is read once, when the class loads. It is 0, the same as UNKNOWN_EMUI, when
 * the property is missing or unreadable. That makes it compare below every named code.
 */
public class HwBuildExh {

    private static final String TAG = "HwBuildEx";
    /**
     * EMUI版本值，系统属性固定为ro.build.version.emui
     */
    public static final String EMUI_VERSION = getSystemProperties("ro.build.version.emui", "");

    /**
     * Read the string attribute value of the system attribute.
     *
     * @param key                 The name of the system attribute to be read.
     * @param defaultValue        Default value for this attribute.
     * @return The value of the property, or the default value if the property does not exist.
     */
    public static String getSystemProperties(String key, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored. The default is handed to
            // the platform, which returns it when the key is unset.
            Object result = method.invoke(spClz, key, defaultValue);
            // Any other result, including null, falls through to defaultValue.
            if (result instanceof String) {
                return (String) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | IllegalArgumentException | InvocationTargetException | ClassCastException e) {
            // Only the key is logged, not the exception, and the caller still receives
            // defaultValue.
            Log.e(TAG, "An exception occurred while reading SystemProperties: " + key);
        }
        return defaultValue;
    }

    /**
     * Read the integer attribute value of the system attribute.
     *
     * @param key                 The name of the system attribute to be read.
     * @param defaultValue        Default value for this attribute.
     * @return The value of the property, or the default value if the property does not exist.
     */
    public static int getSystemPropertiesInt(String key, int defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("getInt", String.class, int.class);
            Object result = method.invoke(spClz, key, defaultValue);
            // invoke boxes the primitive int result, hence the Integer check rather than a cast to
            // int.
            if (result instanceof Integer) {
                return (Integer) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | IllegalArgumentException | InvocationTargetException | ClassCastException e) {
            Log.e(TAG, "An exception occurred while reading SystemProperties: " + key);
        }
        return defaultValue;
    }


    /**
     * Class to expose version-specific HUAWEI EMUI information
     */
    public static class VERSION {
        /**
         * The SDK version corresponding to the currently loaded EMUI, for example, EmuiVersionCodes.EMUI_5_0.
         * System property fixed as ro.build.hw_emui_api_level.
         */
        public static final int EMUI_SDK_INT = getSystemPropertiesInt("ro.build.hw_emui_api_level",
            0);
    }

    /**
     *  EMUI version code, for VERSION.EMUI_SDK_INT.
     */
    public static class VersionCodes {
        /**
         *  Version code standing for unknown version.
         */
        public static final int UNKNOWN_EMUI = 0;

        /**
         * Constant representing EMUI 1.0.x version.
         */
        public static final int EMUI_1_0 = UNKNOWN_EMUI + 1;

        /**
         * Constant representing EMUI 1.5.x version.
         */
        public static final int EMUI_1_5 = UNKNOWN_EMUI + 2;

        /**
         * Constant representing EMUI 1.6.x version.
         */
        public static final int EMUI_1_6 = UNKNOWN_EMUI + 3;

        /**
         * Constant representing EMUI 2.0.x version.
         */
        public static final int EMUI_2_0_JB = UNKNOWN_EMUI + 4;

        /**
         * Constant representing EMUI 2.0.x version.
         */
        public static final int EMUI_2_0_KK = UNKNOWN_EMUI + 5;

        /**
         * Constant representing EMUI 2.3.x version.
         */
        public static final int EMUI_2_3 = UNKNOWN_EMUI + 6;

        /**
         * Constant representing EMUI 3.0.x version.
         */
        public static final int EMUI_3_0 = UNKNOWN_EMUI + 7;

        /**
         * Constant representing EMUI 3.0.5.x version.
         */
        public static final int EMUI_3_0_5 = UNKNOWN_EMUI + 8;

        /**
         * Constant representing EMUI 3.1.x version, same code as EMUI 3.0.5.x.
         */
        public static final int EMUI_3_1 = EMUI_3_0_5;

        /**
         * Constant representing EMUI 4.0.x version.
         */
        public static final int EMUI_4_0 = EMUI_3_0_5 + 1;

        /**
         * Constant representing EMUI 4.1.x version.
         */
        public static final int EMUI_4_1 = EMUI_3_0_5 + 2;

        /**
         * Constant representing EMUI 5.0.x version.
         */
        public static final int EMUI_5_0 = EMUI_3_0_5 + 3;

        /**
         * Constant representing EMUI 5.1.x version.
         */
        public static final int EMUI_5_1 = EMUI_3_0_5 + 4;

        /**
         * Constant representing EMUI 5.1.B101/B102/B103/B105/B10X version.
         */
        public static final int EMUI_5_1_B10X = EMUI_3_0_5 + 5;

        /**
         * Constant representing EMUI 5.1.B101/B102/B103/B105/B10X version.
         */
        public static final int EMUI_5_1_B200 = EMUI_5_1_B10X;

        /**
         * Constant representing EMUI 6.0 version.
         */
        public static final int EMUI_6_0 = EMUI_3_0_5 + 6;

        /**
         * Constant representing EMUI 8.0 version.
         */
        public static final int EMUI_8_0 = EMUI_3_0_5 + 7;

        /**
         * Expected future version.
         */
        public static final int CUR_DEVELOPMENT = 10000;
    }
}
