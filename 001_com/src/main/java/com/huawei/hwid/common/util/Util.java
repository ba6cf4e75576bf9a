/*
 * Parses decimal strings to int, yielding the default (0 if none given) for null, empty or
 * malformed input.
 */
package com.huawei.hwid.common.util;

public class Util {
    public static int parseIntValue(String value) {
        return parseIntValue(value, 0);
    }

    public static int parseIntValue(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }
}
