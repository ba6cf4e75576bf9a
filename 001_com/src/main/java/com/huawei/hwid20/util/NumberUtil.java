/*
 * Parses integers without throwing and substitutes a fallback on failure; also wraps text in
 * left-to-right embedding marks.
 */
package com.huawei.hwid20.util;

import com.huawei.hwid.common.util.log.LogX;

public class NumberUtil {
    private static final String TAG = "NumberUtil";

    public static int parseInt(String text) {
        int value = 0;
        try {
            value = Integer.parseInt(text);
        } catch (Exception e) {
            // Any failure, including null or "12a", yields -1, the same value that the text "-1"
            // parses to.
            value = -1;
            LogX.e(TAG, "parseInt error " + e.getClass().getSimpleName(), true);
        }
        return value;
    }

    public static int parseInt(String text, int def) {
        int value = 0;
        try {
            value = Integer.parseInt(text);
        } catch (Exception e) {
            // Works like the one-argument form, but the caller picks the fallback; e.g.
            // parseInt("x", 0) returns 0.
            value = def;
            LogX.e(TAG, "parseInt error " + e.getClass().getSimpleName(), true);
        }
        return value;
    }

    /**
     * <br>字符串前后添加左至右标记 \u202a \u202c<br>
     *
     * @param text 待处理文本
     * @return 返回添加左至右文本
     */
    public static String formatString(String text) {
        // A null text becomes the string "null" between the marks.
        return "\u202a" + text + "\u202c";
    }
}
