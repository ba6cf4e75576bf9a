/*
 * Reads the current language and region from the default locale and re-applies the system's
 * preferred locale to a Context. getLanguage2 logs the language it finds. updateLocale tolerates a
 * failure in the locale helper and then still runs the locale updater.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * LocaleUtils
 *
 */
public class LocaleUtils {

    public static final String TAG = "ft2";


    public static String getLanguage2(Context context) {
        String locale;

        Configuration conf = context.getResources().getConfiguration();
        // From API 24 the language comes from the first entry of the default LocaleList; older
        // versions read it from Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList languageList = LocaleList.getDefault();
            Locale localeZero = languageList.get(0);
            locale = localeZero.getLanguage();
        } else {
            locale = Locale.getDefault().getLanguage();
        }

        LanguagePluginLog.logDebug(TAG, "locale:" + locale);
        return locale;
    }

    /**
     * The region code of the default locale, such as "CN" for zh-CN; empty when the locale has none.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static boolean updateLocale(Context context) {
        try {
            LocaleHelper2.getInstance().applySysPreferredLocaleToConfig2(context);
        } catch (Exception e) {
            LanguagePluginLog.logWarning(TAG, "update configuration failed", e);
        }
        // This runs even when applying the locale threw, and the method returns true in either
        // case.
        LocaleUpdater updateFlag = new LocaleUpdater(context);
        updateFlag.update();
        return true;
    }
}
