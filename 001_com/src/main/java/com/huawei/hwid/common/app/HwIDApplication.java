/*
 * Application entry point: when the base context is attached it registers a receiver that hands
 * every locale-change broadcast to LocaleChangeHandler. On create it obtains and initialises the
 * shared HwIDApplicationContext, then runs LanguagePlugin's creation hook. On terminate it
 * notifies HwIDModuleLoader.
 */
package com.huawei.hwid.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.module.HwIDModuleLoader;

import support.common.base.bundle.app.locale.LocaleChangeHandler;

public class HwIDApplication extends CoreApplication {
    public HwIDApplicationContext hwidApp;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        // The receiver is registered before onCreate, so locale changes are forwarded even while
        // the application is still starting.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocaleChangeHandler.onLocaleChanged(context, intent);
            }
        }, localeFilter);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // hwidApp stays null until this line runs, and init is called right after the instance is
        // obtained.
        hwidApp = HwIDApplicationContext.getInstance(this);
        hwidApp.init();

        LanguagePlugin languagePlugin = new LanguagePlugin();
        languagePlugin.appOnCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HwIDModuleLoader.getInstance().onDestroyed(this);
    }

}
