/*
 * Small helpers for left-to-right text wrapping and int parsing that log and absorb parse
 * failures.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

public class NumberUtil {

    /**
     * 将内容用LTR包裹后返回
     *
     * @param value 要返回的字符串
     * @return 包装过后的内容
     */
    public static String wrapLtr(String value) {
        // U+202A is LEFT-TO-RIGHT EMBEDDING and U+202C is POP DIRECTIONAL FORMATTING, so the value
        // reads left to right inside right-to-left text.
        return "\u202a" + value + "\u202c";
    }

    /**
     * Returns -1 for null or non-numeric input, so a genuine "-1" cannot be told apart from a
     * failure.
     */
    public static int parseIntOrNegative(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ex) {
            LogX.e("NumberUtil", "parseInt error " + ex.getClass().getSimpleName(), true);
        }
        return result;
    }

    public static int parseIntOrFallback(final String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            LogX.e("NumberUtil", "parseInt error " + ex.getClass().getSimpleName(), true);
        }
        return fallback;
    }
}
