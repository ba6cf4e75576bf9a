package com.hihonor.cloudservice.android;

import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Method;

/**
 * The system's build properties: the UI version that the GRS and log requests name, and any property by key.
 *
 */
public final class HnBuildExh {
    private static final String TAG = "HnBuildExh";

    public static final String MAGIC_VERSION = getSystemProperties("ro.build.version.magic", "");

    private HnBuildExh() {
    }

    /**
     * The system property under key, or def when it is unset or can't be read.
     */
    public static String getSystemProperties(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogX.e(TAG, "getSystemProperties " + key + " failed: " + e.getClass().getSimpleName(), true);
            return def;
        }
    }
}
