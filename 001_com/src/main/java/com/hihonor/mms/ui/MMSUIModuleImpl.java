/*
 * Dispatches a Bundle-based call, chosen by its "call_method" string, to one of three app-start
 * operations: building the old-app list, showing a guide for a just-launched package, or updating
 * the stored configs. Each path reads its inputs from the same Bundle, with the JSON payload under
 * "app_start_pop_dialog". Only getAppStartList returns data; the other two paths, an unknown
 * method and a missing method all return an empty Bundle.
 */
package com.hihonor.mms.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.StartConfigListener;
import com.ixdario.fido.asmapi.AppStartConfigManager;
import com.ixdario.fido.asmapi.StartConfigHandler;

/**
 * MMSUIModuleImpl
 */
public class MMSUIModuleImpl {
    /**
     * invoke
     *
     * @param context context
     * @param parameter parameter
     * @return 调用结果
     */
    public static Bundle invoke(@Nullable Context context, @Nullable Bundle parameter) {
        Bundle returnValue = new Bundle();
        // A null parameter or an empty method name yields an empty, non-null Bundle, so callers
        // never receive null.
        if (parameter == null) {
            return returnValue;
        }
        String method  = parameter.getString("call_method", "");
        Log.i("MMSUIModuleImpl", "MMSUIModuleImpl: invoke:" + method);
        if (TextUtils.isEmpty(method)) {
            return returnValue;
        }
        switch (method) {
            case "getAppStartList":
                return getAppStartList(parameter);
            case "notifyAppLaunched":
                notifyAppLaunched(context, parameter);
                break;
            case "updateAppStartConfig":
                updateAppStartConfig(parameter);
                break;
            default:
                break;
        }
        return returnValue;
    }

    public static Bundle getAppStartList(Bundle parameter) {
        Bundle data = new Bundle();
        String jsonString = parameter.getString("app_start_pop_dialog", "");
        // A missing JSON entry reaches buildOldAppList as an empty string, not null; the result is
        // stored under "app_start_list".
        String filteredApps = AppStartConfigManager.buildOldAppList(jsonString);
        data.putString("app_start_list", filteredApps);
        return data;
    }

    public static void notifyAppLaunched(Context context, Bundle parameter) {
        if (context == null || parameter == null) {
            return;
        }
        String toPackage = parameter.getString("toPackage", "");
        if (TextUtils.isEmpty(toPackage)) {
            return;
        }
        // The handler is looked up by the target package name taken from "toPackage".
        StartConfigHandler module = AppStartConfigManager.getHandler(toPackage);
        // Only a handler that also implements StartConfigListener can show the guide; any other
        // handler for the package is skipped without error.
        if (module instanceof StartConfigListener) {
            ((StartConfigListener) module).showGuideDialog(context.getApplicationContext(), parameter);
        }
    }

    /**
     * A missing JSON entry is passed to updateConfigs as an empty string.
     */
    public static void updateAppStartConfig(Bundle parameter) {
        String jsonString = parameter.getString("app_start_pop_dialog", "");
        AppStartConfigManager.updateConfigs(jsonString);
    }
}
