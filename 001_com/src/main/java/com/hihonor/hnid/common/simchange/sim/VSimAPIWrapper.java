package com.hihonor.hnid.common.simchange.sim;

import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Method;

/**
 * Reflection over the telephony classes that only some ROMs have: a class or method that is missing gives null, and
 * calling a null method gives null, so the callers fall back to their defaults.
 */
public class VSimAPIWrapper {
    private static final String TAG = "VSimAPIWrapper";

    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            LogX.i(TAG, "class not found " + className, true);
            return null;
        }
    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            LogX.i(TAG, "method not found " + name, true);
            return null;
        }
    }

    public static Object invoke(Object receiver, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogX.i(TAG, "invoke " + method.getName() + " " + e.getClass().getSimpleName(), true);
            return null;
        }
    }
}
