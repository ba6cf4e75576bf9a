/*
 * Hosts a service whose real work is done by a same-named class loaded from the
 * com.hihonor.mms.permissionservice plugin through RePlugin. attachBaseContext creates that
 * instance and attaches it to the plugin's context. The lifecycle and binding calls then go to
 * that instance, or to the base Service when it could not be created.
 */
package com.hihonor.kitassistant.service;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.IBinder;

import com.hihonor.framework.common.Logger;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class KitAssistantService extends Service {

    public static final String KIT_ASSISTANT_PLUGIN_NAME = "com.hihonor.mms.permissionservice";
    private final String TAG = "KitAssistantService";
    private static final String KIT_ASSISTANT_SERVICE_NAME =
            "com.hihonor.kitassistant.service.KitAssistantService";

    /**
     * Null when the plugin context, class loader or instance could not be obtained; every
     * lifecycle method checks it to choose between delegating and the base implementation.
     */
    private Service kitAssistantService = null;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            Context pluginContext = RePlugin.fetchContext(KIT_ASSISTANT_PLUGIN_NAME);
            if (pluginContext == null) {
                Logger.d(TAG, "get KitAssistant Plugin's context = null,bind failure");
                return;
            }
            // The class is loaded through the plugin's own class loader so the instance comes from
            // the plugin. It is attached reflectively because attachBaseContext is protected on
            // ContextWrapper.
            ClassLoader kitAssistantPct = RePlugin.fetchClassLoader(KIT_ASSISTANT_PLUGIN_NAME);
            kitAssistantService = (Service)
                    kitAssistantPct.loadClass(KIT_ASSISTANT_SERVICE_NAME).newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(kitAssistantService, pluginContext);
        } catch (Exception e) {
            Logger.d(TAG, "Create KitAssistant Plugin's KitAssistantService failure:" + e.getMessage());
            kitAssistantService = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Without a delegate the bind yields null, so clients receive no interface.
        IBinder pluginBinder = kitAssistantService != null ? kitAssistantService.onBind(intent) : null;
        if (pluginBinder != null) {
            Logger.d(TAG, "Bind KitAssistant Plugin's KitAssistantService success!");
        }
        return pluginBinder;
    }

    @Override
    public void onCreate() {
        if (kitAssistantService != null) {
            kitAssistantService.onCreate();
        } else {
            super.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        if (kitAssistantService != null) {
            kitAssistantService.onDestroy();
        } else {
            super.onDestroy();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return kitAssistantService != null ? kitAssistantService.onUnbind(intent) : super.onUnbind(intent);
    }
}
