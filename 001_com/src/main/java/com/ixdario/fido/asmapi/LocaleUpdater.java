package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Puts the system's preferred locale into the given context's own resources (LocaleHelper2 does
 * the same for the application's).
 */
public class LocaleUpdater {
    private static final String TAG = "LocaleUpdater";

    private final Context context;

    public LocaleUpdater(Context context) {
        this.context = context;
    }

    public void update() {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(LocaleHelper2.getInstance().getPreferredLocale());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        LanguagePluginLog.logDebug(TAG, "locale updated: " + config.getLocales());
    }
}
