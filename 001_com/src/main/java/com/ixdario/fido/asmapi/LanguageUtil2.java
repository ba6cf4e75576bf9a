/*
 * Reports whether the default locale's language code is "zh", ignoring case, and logs the code.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.Locale;

public class LanguageUtil2 {

    public static boolean isChineseLanguage() {
        String language = Locale.getDefault().getLanguage();
        LogX.i("BaseToolUtil", "-----language:" + language, true);
        return "zh".equalsIgnoreCase(language);
    }

}
