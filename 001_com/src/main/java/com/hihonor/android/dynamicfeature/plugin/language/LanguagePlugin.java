package com.hihonor.android.dynamicfeature.plugin.language;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.ixdario.fido.asmapi.ExecutorHolder;
import com.ixdario.fido.asmapi.LanguagePluginLog;
import com.ixdario.fido.asmapi.LocaleUtils;

/**
 * Applies the system's preferred locale to the application at start and to each activity as it
 * is set up.
 */
public class LanguagePlugin {

    public static final String TAG = "LanguagePlugin";

    /**
     * For zh and en the update runs on the language thread, so start does not wait for it; for
     * any other language it runs before this returns.
     */
    public void appOnCreate(final Application application) {
        final String language = LocaleUtils.getLanguage2(application);
        LanguagePluginLog.logInfo(TAG, "start languageplugin. language=" + language);
        if ("zh".equals(language) || "en".equals(language)) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    LocaleUtils.updateLocale(application);
                }
            });
        } else {
            LocaleUtils.updateLocale(application);
        }
    }

    /**
     * After the locale update the title is set again from the label resource, so it is read in
     * the new language. A labelRes of 0 means there is no label.
     */
    public void activityInit(Activity activity) {
        try {
            LocaleUtils.updateLocale(activity);
        } catch (Exception e) {
            LanguagePluginLog.logWarning(TAG, "activity init failed", e);
        }
        try {
            ActivityInfo activityInfo = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo.labelRes > 0) {
                activity.setTitle(activityInfo.labelRes);
            }
        } catch (Exception e) {
            LanguagePluginLog.logWarning(TAG, "get activity info failed", e);
        }
    }
}
