package com.ixdario.fido.asmapi;

import android.content.Context;

import com.qihoo360.replugin.helper.Logger;

import java.util.Locale;

/**
 * language utils
 */
public class LanguageUtils {
    /**
     * get language code
     *
     * @param context context
     * @return language code
     */
    public static String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String languageStr = locale.getLanguage().toLowerCase(Locale.getDefault());
        Logger.i("LanguageUtils", "languageStr:"+languageStr, true);
        return languageStr;
    }

    /**
     * is rtl language
     *
     * @param context context
     * @return result
     */
    public static boolean isRtlLanguage(Context context) {
        // Only the codes "ur" and "ug" count as right-to-left here; every other language returns
        // false.
        String language = getLanguageCode(context);
        return "ur".equals(language) || "ug".equals(language);
    }

}
