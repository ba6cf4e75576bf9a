package com.ixdario.fido.asmapi;

/**
 * 常用比较工具。
 */
public class ParseUtils {
    /**
     * 判断一个 int 值是否包含一个给定的 int[] 之中。
     *
     * @param ints
     *            由原始 int 数字组成的数组。
     * @param intValue
     *            待查找的 int 值。
     * @return 如果包含, true; 其他, false.
     */
    public static boolean contains(int[] ints, int intValue) {
        // Linear scan; a null array throws NullPointerException.
        for (int v : ints) {
            if (intValue == v) {
                return true;
            }
        }
        return false;
    }

    /**
     * 忽略大小写比较两个字符串是否相等。
     *
     * @param first
     *            字符串实例。
     * @param second
     *            字符串实例。
     * @return 两个都不为空,同时等于的返回 true,否则返回 false。
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        // Empty strings never match, not even each other: equalsIgnoreCase with two empty strings
        // returns false.
        return (first != null && first.length() > 0) && (second != null && second.length() > 0) && first.equalsIgnoreCase(second);
    }

    /**
     * 将数字字符串逐个字符解析为 int[],忽略空格。
     *
     * @param intArrayString
     *            十进制数字字符串.
     * @return 解析结果 int[] ,如果字符串为空,返回 null.
     */
    public static int[] parseIntArray(String intArrayString) {
        if (isNotEmpty(intArrayString)) {
            intArrayString = intArrayString.trim();//剪切开头和结尾处的空白字符
            // Only spaces are removed here, so tabs or other non-digit characters inside the
            // string make parseInt throw NumberFormatException.
            intArrayString = intArrayString.replace(" ", "");

            // Produces one element per character, so "1 02" yields [1, 0, 2], not [102]. A string
            // of only spaces gives an empty array, not null.
            int[] retArray = new int[intArrayString.length()];
            for (int i = 0; i < retArray.length; i++) {
                retArray[i] = Integer.parseInt(String.valueOf(intArrayString.charAt(i)));
            }
            return retArray;
        }
        return null;
    }

    public static boolean isNotEmpty(String text){
        return text != null && text.length() > 0;
    }
}
