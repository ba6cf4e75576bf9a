/*
 * Stand-in for com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator of the outside UI kit (no registry serves
 * it): there is one widget class for every device type here, so the class asked for is the one instantiated.
 */
package com.hihonor.uikit.hwresources.utils;

import android.content.Context;
import android.util.Log;

public class HwWidgetInstantiator {
    private static final String TAG = "HwWidgetInstantiator";

    public static int getCurrentType(Context context, int widgetType, int defaultType) {
        return defaultType;
    }

    public static String getDeviceClassName(Context context, Class<?> clazz, int type) {
        return clazz.getName();
    }

    public static Object instantiate(Context context, String className, Class<?> clazz) {
        try {
            Class<?> target = Class.forName(className, true, clazz.getClassLoader());
            return target.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "instantiate " + className + ": " + e.getClass().getSimpleName());
            return null;
        }
    }
}
