/*
 * Two regex helpers: one tests whether a whole string matches, and one strips whitespace and falls
 * back to its input on error.
 */
package com.hihonor.iap.core.utils;

import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.ixdario.fido.asmapi.ExceptionLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * helpers for matching and cleaning strings with regular expressions
 */
public class RegularExpressionUtils {

    public static final String TAG = "RegularExpressionUtils";

    /**
     * Compiles the pattern on every call and requires the entire url to match, not just a part of
     * it.
     */
    public static boolean isMatchRegular(String regexStr, String url) {
        Pattern pattern = Pattern.compile(regexStr);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    public static String replaceBlank(String text) {
        String newString = text;
        try {
            // The \s* alternative already covers tab, CR and LF and also matches empty runs, so
            // replaceAll removes every whitespace character; "a b\tc" becomes "abc". A null text
            // makes matcher throw, and null is returned after logging.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            newString = m.replaceAll("");
        } catch (Exception e) {
            ExceptionLogger.log(e,  StringBuilderUtil2.newStringBuilder("replaceBlank error: "), TAG);
        }
        return newString;
    }
}
