/*
 * Stand-in for com.hihonor.uikit.hwcommon.utils.HwReflectUtil of the outside UI kit (no registry serves it): calls a
 * method or reads a static field by reflection, answering null where the class or member is missing.
 */
package com.hihonor.uikit.hwcommon.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HwReflectUtil {
    private static final String TAG = "HwReflectUtil";

    public static Object callMethod(Object object, String methodName, Class[] parameterTypes, Object[] args,
            String className) {
        try {
            Class<?> clazz = object != null ? object.getClass() : Class.forName(className);
            Method method = clazz.getMethod(methodName, parameterTypes);
            return method.invoke(object, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "callMethod " + methodName + ": " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static Object getObject(Object object, String fieldName, String className) {
        try {
            Class<?> clazz = object != null ? object.getClass() : Class.forName(className);
            Field field = clazz.getField(fieldName);
            return field.get(object);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "getObject " + fieldName + ": " + e.getClass().getSimpleName());
            return null;
        }
    }
}
