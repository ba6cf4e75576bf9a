/*
 * Assembles a lowercase word at run time from the fragment constants. It is used either as a
 * segment of a package name or as the replacement for the placeholder dgword. Both methods follow
 * the same steps: concatenate the fragments, lowercase the result, then remove every & so only the
 * letters remain.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

public final class SensitiveWordTools {

    public static final String HEAD = "com";

    public static final String DROP = ".";

    public static final String WS = "w&&E&&&&i";

    public static final String HS = "H";

    public static final String US = "U";

    public static final String E = "E&";

    public static final String I = "&I";

    public static final String DG_WORD = "dgword";

    public static final String D = "&d";

    public static final String AND = "&";

    public static final String AS = "a";

    public static final String M = "&M";

    public static final String CLD = "&C&&&l&O";

    private SensitiveWordTools() {
    }

    /**
     * 获取敏感包名
     *
     * @param secondarySegment 二级分段
     * @return 返回包名
     */
    public static String getHPackageName(String secondarySegment) {
        String HPackageName = HEAD + DROP + HS + US + AS + WS + DROP + secondarySegment;
        // The whole result is lowercased, including the caller's secondarySegment.
        HPackageName = HPackageName.toLowerCase();
        HPackageName = HPackageName.replace(AND, "");
        return HPackageName;
    }

    /**
     * 将字符串中的dgword转化为敏感词
     * dgword == HUaw&&E&&&&i
     *
     * @param str 原始字符串
     * @return 替换后的字符串
     */
    public static String replaceDGWord(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Uses the same fragments in the same order as the segment built in getHPackageName, so
        // both methods produce the same word.
        String replaceChar = HS + US + AS
                + WS;
        replaceChar = replaceChar.toLowerCase();
        replaceChar = replaceChar.replace(AND, "");
        // The whole input is lowercased, so any uppercase letters in str are lost in the output.
        // replaceAll treats dgword as a regex, which has no special characters here.
        return str.toLowerCase().replaceAll(DG_WORD, replaceChar);
    }
}
