/*
 * Helpers that find the package of the app that launched an activity, open the system network
 * settings screen, and check whether the device has finished setup. Package lookup first asks the
 * activity for its calling activity. When that gives nothing, it falls back to reading the
 * referrer through reflection, and both paths end in an empty string rather than null. The
 * settings and provisioning helpers catch every exception and only log it, so callers never see
 * one.
 */
package com.hihonor.iap.core.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class BaseUtil {
    private static final String TAG = BaseUtil.class.getSimpleName();

    private static final String USE_MAGIC_UI = "use_magic_ui";

    /**
     * Returns "" for a null activity or when neither source yields a package. getCallingActivity
     * is non-null only when the activity was started for a result, so plain launches always take
     * the reflective fallback.
     */
    public static String getBusinessPackageName(Activity activity) {
        if (null == activity) {
            return "";
        }

        String referrer = null;
        ComponentName componentName = activity.getCallingActivity();
        if (componentName != null) {
            referrer = componentName.getPackageName();
        } else {
            IapLogUtils.printlnInfo(TAG,"componentName is null");
        }

        if (referrer == null) {
            IapLogUtils.printlnInfo(TAG, new StringBuilder("Get calling package name failed from ")
                    .append(activity.getCallingActivity()).toString());

            referrer = reflectGetReferrer(activity);
            if (referrer == null) {
                return "";
            }
        }

        return referrer;
    }

    public static void goToSettingNetwork(Context context) {
        try {
            Intent settingsIntent = new Intent();
            // From Android O the wireless settings action is used, together with the use_magic_ui
            // extra. Older releases open the top-level settings screen instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settingsIntent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                settingsIntent.putExtra(USE_MAGIC_UI, true);
            } else {
                settingsIntent.setAction(Settings.ACTION_SETTINGS);
            }

            context.startActivity(settingsIntent);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("goToSettingNetwork: message:"), TAG);
        }
    }

    public static boolean isDeviceProvisioned(Context context) {
        // A missing setting defaults to 0 and a read error leaves this false, so only a stored
        // value of exactly 1 gives true.
        boolean DeviceProvisioned = false;
        try {
            DeviceProvisioned = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVICE_PROVISIONED, 0) == 1;
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("isDeviceProvisioned: message:"), TAG);
        }
        return DeviceProvisioned;
    }

    /**
     * Reads the private mReferrer field declared on Activity. Any reflection failure yields "",
     * while a null field value is returned as null and turned into "" by getBusinessPackageName.
     */
    private static String reflectGetReferrer(Object activity) {
        try {
            // 反射获取activity基类里的属性值
            Field field = Class.forName("android.app.Activity").getDeclaredField("mReferrer");

            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                field.setAccessible(true);
                return null;
            });
            return (String) field.get(activity);
        } catch (Exception e) {
            IapLogUtils.printlnInfo(TAG, new StringBuilder("Exception:")
                    .append(e.getClass().getSimpleName()).toString());
        }

        return "";
    }
}
