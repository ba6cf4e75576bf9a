// Stand-in for the older ROM's SystemPropertiesEx (com.huawei.android.os, ROM extension API that
// no registry serves). An app cannot read system properties through public Android APIs, so every
// key answers its default, as an unset property would.
package com.huawei.android.os;

public class SystemPropertiesEx {

    public static String get(String key) {
        return "";
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
