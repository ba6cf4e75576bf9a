// Stand-in for the analytics SDK's system helper. f() is the prefix of a screen's tracker tag; the stand-in SDK
// reports nothing and keeps no tag prefix, so it answers "".
package com.hihonor.hianalytics.util;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static String f() {
        return "";
    }
}
