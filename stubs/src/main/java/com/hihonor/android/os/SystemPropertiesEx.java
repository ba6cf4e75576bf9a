// Stand-in for the ROM's SystemPropertiesEx (com.hihonor.android.os, ROM extension API that no
// registry serves). An app cannot read system properties through public Android APIs, so every
// key answers its default, as an unset property would.
package com.hihonor.android.os;

public class SystemPropertiesEx {

    public static String get(String key, String defaultValue) {
        return defaultValue;
    }
}
