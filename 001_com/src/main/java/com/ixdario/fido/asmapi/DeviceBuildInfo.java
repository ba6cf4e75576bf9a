/*
 * Detects device build identity: the serial number, a UDID looked up by reflection in two vendor
 * Build classes, and a vendor "magic" version and SDK level. Both static constants are computed
 * once when the class loads. Each first tries a reflective field, then a system property, and the
 * level also falls back to a table lookup on the version. magicSdkAvailable decides whether the
 * first UDID lookup runs at all, and every lookup catches its own failures and yields an empty
 * string or 0 instead of throwing.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Device Build Info.
 */
public class DeviceBuildInfo {

    /**
     * HONOR get_magic_version_info ;
     */
    public static final String magicVersion = readMagicVersion();


    /**
     * HONOR get_magic_app_sdk_level ;
     */
    public static final boolean magicSdkAvailable = SdkLevel.magicSdkLevel > 0;

    /**
     * Serial ;
     */
    public static String getSerialNumber() {
        // Starts empty, so a denied permission still returns "" rather than null.
        String sn = "";

        // From API 26 (O) the serial must come from Build.getSerial(); older releases expose it as
        // the Build.SERIAL field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Build.getSerial() needs a permission and may throw a SecurityException.
            try {
                sn = Build.getSerial();
            } catch (SecurityException e) {
                // keep the empty serial
            }
        } else {
            sn = Build.SERIAL;
        }

        return nullToEmpty(sn);
    }

    /**
     * get udid
     */
    public static String getUdid() {
        // The second lookup runs when the first returns null or "", for example whenever
        // magicSdkAvailable is false.
        String udid = getHonorUdid();
        if (TextUtils.isEmpty(udid)) {
            udid = getHuaweiUdid();
        }

        return udid;
    }

    public static String getHonorUdid() {
        // Without a positive magic SDK level, the reflective call is not attempted at all.
        if (!magicSdkAvailable) {
            return "";
        }

        try {
            Class<?> clazz = ReflectionUtil.loadClass("com.hihonor.android.os.Build");
            Method method = ReflectionUtil.getPublicMethod(clazz, "getUDID");
            // The target is a static method, so the receiver is null. Any reflection failure,
            // including a wrong return type, ends in the catch and returns "".
            return (String) ReflectionUtil.invokeMethod(method, null);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getHuaweiUdid() {
        try {
            Class<?> clazz = ReflectionUtil.loadClass("com.huawei.android.os.BuildEx");
            Method method = ReflectionUtil.getPublicMethod(clazz, "getUDID");
            return (String) ReflectionUtil.invokeMethod(method, null);
        } catch (Exception e) {
            return "";
        }
    }

    public static String nullToEmpty(String text) {
        if (text == null) {
            text = "";
        }

        return text;
    }

    // reads the magic version, falling back to the system property
    public static String readMagicVersion() {
        String magicVersion = "";

        String className = "com.hihonor.android.os.Build";
        try {
            Class<?> clazz = ReflectionUtil.loadClass(className);
            Field field = ReflectionUtil.getPublicField(clazz, "MAGIC_VERSION");
            magicVersion = (String) ReflectionUtil.getFieldValue(field, null);
        } catch (Exception e) {
            // fall back to the system property
        }

        // Runs when reflection failed or when it returned null or an empty string.
        if (TextUtils.isEmpty(magicVersion)) {
            String propName = "ro.build.version.magic";
            magicVersion = SystemPropertyReader.getStringProperty(propName, "");
        }

        return nullToEmpty(magicVersion);
    }

    // holds the magic sdk level
    public static class SdkLevel {
        /**
         * Computed once, when SdkLevel is first loaded. magicVersion must stay declared above
         * magicSdkAvailable in the outer class, because the last fallback below reads it.
         */
        public static final int magicSdkLevel = readMagicSdkLevel();

        // reads the magic sdk level, falling back to the system property and the magic version
        public static int readMagicSdkLevel() {
            int magicSdkLevel = 0;

            try {
                String className = "com.hihonor.android.os.Build$VERSION";
                Class<?> clazz = ReflectionUtil.loadClass(className);
                Field field = ReflectionUtil.getPublicField(clazz, "MAGIC_SDK_INT");
                // Unboxes the field value; a null or non-Integer value throws, is caught, and
                // leaves 0.
                magicSdkLevel = (int) ReflectionUtil.getFieldValue(field, null);
            } catch (Exception e) {
                // fall back to the system property
            }

            // Zero or negative counts as unknown, so the system property is tried next, with a
            // default of 0.
            if (magicSdkLevel <= 0) {
                String propName = "ro.build.magic_api_level";
                int dftMagicSdkLevel = 0;
                magicSdkLevel = SystemPropertyReader.getIntProperty(propName, dftMagicSdkLevel);
            }

            // Still unknown after both sources, so the level is derived from magicVersion through
            // AndroidVersionTable.
            if (magicSdkLevel <= 0) {
                magicSdkLevel = AndroidVersionTable.getApiLevel(magicVersion);
            }

            return magicSdkLevel;
        }
    }
}
