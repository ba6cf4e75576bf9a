/*
 * Applies the system's preferred locale to the application's resource configuration through a
 * lazily created singleton. getPreferredLocale uses Locale.getDefault before API 24 and the first
 * entry of LocaleList.getDefault from API 24 on. applySysPreferredLocaleToConfig2 sets that locale
 * on the application context's Configuration and pushes it with updateConfiguration.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleHelper2 {
    public static final String TAG = "qb3";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile LocaleHelper2 instance;

    public static LocaleHelper2 getInstance() {
        if (instance == null) {
            synchronized (LocaleHelper2.class) {
                if (instance == null) {
                    instance = new LocaleHelper2();
                }
            }
        }
        return instance;
    }

    public void applySysPreferredLocaleToConfig2(Context context) {
        if (context == null) {
            LanguagePluginLog.logDebug(TAG, "context is null in applySysPreferredLocaleToConfig()!");
            return;
        }
        // Working on the application context changes app-wide resources, not only those of the
        // context passed in.
        Context applicationContext = context.getApplicationContext();
        Locale preferredLocale = getPreferredLocale();

        LanguagePluginLog.logDebug(TAG, "Set to preferred locale: " + preferredLocale);

        Configuration config = applicationContext.getResources().getConfiguration();
        config.setLocale(preferredLocale);

        applicationContext.getResources().updateConfiguration(config, applicationContext.getResources().getDisplayMetrics());
    }

    /**
     * get preferred locale.
     *
     * @return preferred locale.
     */
    public Locale getPreferredLocale() {
        Locale ret = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ret = Locale.getDefault();
        } else {
            // The first LocaleList entry is the user's top-priority locale.
            ret = LocaleList.getDefault().get(0);
        }

        return ret;
    }
}
