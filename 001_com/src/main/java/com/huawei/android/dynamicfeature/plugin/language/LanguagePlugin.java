/*
 * Sets up installed language resources when the app starts and again for each activity.
 * appOnCreate gives each non-main process its own WebView data directory. It then runs
 * installllanguage, which decodes a brotli-packed package, installs the languages and applies the
 * compat layer, either inline or on LanguageThreadPool. Next it queues an AppCreateTask on the
 * same pool and registers lifecycle callbacks that receive this plugin. activityInit then loads
 * WebView language data when it is needed, applies LanguageFeatureCompat to the activity again and
 * resets the activity title from its manifest label.
 */
package com.huawei.android.dynamicfeature.plugin.language;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.webkit.WebView;

import lib.modules.feature.plugin.language.impl.AppCreateTask;
import lib.modules.feature.plugin.language.impl.BrotliPackageDecoder;
import lib.modules.feature.plugin.language.impl.FeaturePlugin;
import lib.modules.feature.plugin.language.impl.LanguageActivityLifecycleCallbacks;
import lib.modules.feature.plugin.language.impl.LanguageFeatureCompat;
import lib.modules.feature.plugin.language.impl.LanguageThreadPool;
import lib.modules.feature.plugin.language.impl.LanguagesInstaller;
import lib.modules.feature.plugin.language.impl.WebViewLanguageLoader;
import lib.modules.feature.plugin.language.impl.log.LanguageLog;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LanguagePlugin extends FeaturePlugin {

    public static final String TAG = "LanguagePlugin";

    /**
     * Finds the current process name by matching android.os.Process.myPid() against the running
     * app processes. It returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List processes = activityManager.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Loads WebView language data only when at least one device language is neither "zh" nor "en".
     * For {"zh", "fr"} the loop stops at "fr" and load runs, while {"en", "zh"} skips it. If
     * reading the device languages throws, the failure is logged and nothing is loaded.
     */
    public static void ifNeedInitWebview(Context context) {
        Set localeList = null;
        try {
            localeList = LanguagesInstaller.getDeviceLanguages(context);
        } catch (Exception e) {
            LanguageLog.error(TAG, "get device language failed");
            return;
        }
        boolean needInit = false;
        Iterator iterator = localeList.iterator();
        while (iterator.hasNext()) {
            String language = (String) iterator.next();
            if (!language.equals("zh") && !language.equals("en")) {
                needInit = true;
                break;
            }
        }
        if (needInit) {
            WebViewLanguageLoader.load(context);
        }
    }

    /**
     * With needAsync true the install is handed to LanguageThreadPool and this method continues at
     * once. With false the install completes on the calling thread first. In both cases an
     * AppCreateTask is then submitted to the same pool.
     */
    private void onCreateInstalllanguage(Application application, Boolean needAsync) {
        LanguageLog.info(TAG, "start languageplugin. needAync=" + needAsync);
        if (needAsync) {
            LanguageThreadPool.get().execute(new Runnable() {
                public void run() {
                    installllanguage(application);
                }
            });
        } else {
            installllanguage(application);
        }

        LanguageThreadPool.get().execute(new AppCreateTask(this, application));

        LanguageLog.info(TAG, "onCreate install end");
    }

    /**
     * The three steps run in order inside one try block. An Exception in the brotli decode
     * therefore skips both installers; it is logged and not rethrown, so startup carries on
     * without them.
     */
    public final void installllanguage(Application application) {
        try {
            LanguageLog.info(TAG, "start try to decode package pressed by brotli");
            BrotliPackageDecoder.decode(application);
            LanguageLog.debug(TAG, "start install");
            final LanguagesInstaller installer = new LanguagesInstaller(application);
            installer.install();
            LanguageLog.debug(TAG, "after Languages Installer");
            LanguageFeatureCompat.install(application);
            LanguageLog.debug(TAG, "after Language Feature Compat");
        } catch (Exception e) {
            LanguageLog.error(TAG, "failed to install language feature at appOnCreate", e);
        }
    }

    @Override
    public void appInit(Context context, Application application) {
    }



    @Override
    public void appOnCreate(Application application) {

        // Below API 16 the plugin does nothing at all, not even registering the activity lifecycle
        // callbacks.
        if (Build.VERSION.SDK_INT < 16) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(application);

            // From API 28 processes may not share a WebView data directory. Every process whose
            // name differs from the package name therefore gets its own suffix, and the call must
            // come before that process creates any WebView.
            if (processName != null && !application.getPackageName().equals(processName)) {
                //设置不同进程采用不同目录
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // installation runs asynchronously only when the language is zh or en
        final String language = LanguageFeatureCompat.getLanguage(application);
        // For any other language the install finishes before appOnCreate returns.
        if (!language.equals("zh") && !language.equals("en")) {
            onCreateInstalllanguage(application, false);
        } else {
            onCreateInstalllanguage(application, true);
        }

        // The callbacks are registered after the install has run or been queued, and they receive
        // this plugin instance.
        application.registerActivityLifecycleCallbacks(new LanguageActivityLifecycleCallbacks(this));
    }

    @Override
    public void activityInit(Activity activity) {
        // Below API 21 activities get none of the steps that follow.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        // Each step has its own try block, so a failure in one does not skip the next. Only this
        // WebView step also catches Error.
        try {
            ifNeedInitWebview(activity);
        } catch (Exception e) {
            LanguageLog.error(TAG, "failed to init webview");
        } catch (Error e) {
            LanguageLog.error(TAG, "failed to init webview because of system error", e);
        }

        try {
            LanguageFeatureCompat.install(activity);
        } catch (Exception e) {
            LanguageLog.error(TAG, "activity init failed", e);
        }

        try {
            // A labelRes of 0 means the activity has no label of its own, and the title is left
            // unchanged. Otherwise setTitle resolves the label again through this activity, after
            // LanguageFeatureCompat.install has run for it above.
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 128);
            if (activityInfo.labelRes > 0) {
                activity.setTitle(activityInfo.labelRes);
            }
        } catch (Exception e) {
            LanguageLog.error(TAG, "get activity info failed", e);
        }
    }
}
