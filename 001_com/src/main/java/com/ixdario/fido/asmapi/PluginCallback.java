/*
 * Defines plugin lifecycle and event hooks around a context given at construction; a subclass can
 * override only the hooks it needs.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.InstallResult;
import com.qihoo360.replugin.model.PluginInfo;

/**
 * Plugin event hooks; every hook does nothing by default.
 */
public class PluginCallback {
    /**
     * Fixed at construction; onPluginLaunch receives its own context argument, separate from this
     * field.
     */
    public final Context context;

    public PluginCallback(Context context) {
        this.context = context;
    }

    public void onStart() {

    }

    public void onActivity(Activity activity) {

    }

    public void onInstallResult(String pluginFileName, InstallResult result) {
    }

    public void onPluginInfo(PluginInfo pi) {
    }

    public void onIntent(Intent intent) {
    }

    public void onPluginLaunch(Context context, Intent intent, Intent localIntent) {
    }

    public void onPluginEvent(String pluginName, String name, boolean superUser) {
    }
}
