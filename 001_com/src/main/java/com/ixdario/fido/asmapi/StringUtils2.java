package com.ixdario.fido.asmapi;

import java.util.regex.Pattern;

/**
 * StringUtils
 *
 */
public class StringUtils2 {

    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("([\t\r\n])+");

    /**
     * Uses the same 31-multiplier fold as String.hashCode, with overflow wrapping silently. For
     * example, "ab" gives 97*31+98 = 3105. An empty key gives 0, and a null key throws.
     */
    public static int stringHash(String key) {
        char[] chars;//转char数组
        int res = 0;//保存结果数值
        if(key.length()>0){
            chars = key.toCharArray();//先逐字符转ascll码数值
            //字符转数值用ASCLL码表，例如数字1转数值为49
            /**
             * ASCLL码表
             * 0-9（48-57）
             * A-Z(65-90)
             * a-z(97-122)
             */
            for (char aChar : chars) {
                res = res * 31 + aChar;//及时保存结果数值，遍历每一个字符
            }
        }

        return res;
    }


    /**
     * 字符串判空
     *
     * @param mStr String
     * @return true null or no data，false has data
     */
    public static boolean isEmpty(String mStr) {
       // Returns true only for null or a zero-length string. Whitespace-only strings count as
       // non-empty.
       if(mStr==null){
           return true;
       }else if(mStr.length()<=0){
           return true;
       }

        return false;
    }
}
