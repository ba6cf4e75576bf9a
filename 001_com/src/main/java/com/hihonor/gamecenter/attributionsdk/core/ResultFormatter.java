/*
 * Builds plain-text result messages of the form code : <code>, Msg : <message>, and
 * backslash-escapes double quotes. For example, formatResult(200, "ok") yields code : 200, Msg :
 * ok.
 */
package com.hihonor.gamecenter.attributionsdk.core;

/**
 * ResultFormatter
 */
public class ResultFormatter {
    /**
     * format result
     *
     * @param code code
     * @param result result
     * @return formatted result
     */
    public static String formatResult(int code, String result) {
        return formatMessage(String.valueOf(code), result);
    }

    /**
     * Each double quote gains a backslash before it, so a"b becomes a\"b.
     */
    public static String escapeQuotes(String result) {
        // 替换双引号为转义字符
        return result.replaceAll("\"", "\\\\\"");
    }

    public static String formatMessage(String code, String resultMessage) {
        String sb = "code : " +
                code +
                ", Msg : " +
                resultMessage;
        return sb;
    }
}
