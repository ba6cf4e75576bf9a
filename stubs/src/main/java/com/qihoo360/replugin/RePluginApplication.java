// Stand-in for com.qihoo360.replugin.RePluginApplication of the RePlugin plug-in host library (not served by any
// registry; a plug-in host is not rebuilt): the host Application that starts the plug-in framework with the
// configuration the host makes.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePluginApplication extends Application {
    protected RePluginConfig createConfig() {
        return new RePluginConfig();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RePlugin.App.attachBaseContext(this, createConfig());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RePlugin.App.onCreate();
    }
}
