package com.hihonor.id.router;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

/**
 * The router's calls inside the app. queryPluginVersion answers what RouterContentProvider's
 * "queryPluginVersion" call answers other apps: the installed plug-in's version, null when the
 * plug-in is not installed.
 */
public final class Router {
    private Router() {
    }

    public static BaseBundle queryPluginVersion(Context context, String pluginName) {
        if (TextUtils.isEmpty(pluginName)) {
            return null;
        }
        PackageInfo packageInfo = RePlugin.fetchPackageInfo(pluginName);
        if (packageInfo == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("versionCode", packageInfo.versionCode);
        if (Build.VERSION.SDK_INT >= 28) {
            bundle.putLong("longVersionCode", packageInfo.getLongVersionCode());
        }
        bundle.putString("versionName", packageInfo.versionName);
        return bundle;
    }
}
