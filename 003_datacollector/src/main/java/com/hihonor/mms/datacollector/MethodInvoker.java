/*
 * Looks up a named method on a class from a given loader on first use, then calls it statically
 * with the supplied arguments. Any failure in the lookup or the call is logged and turns into a
 * null result.
 */
package com.hihonor.mms.datacollector;

import android.util.Log;

import java.lang.reflect.Method;

public final class MethodInvoker {
    public final String className;
    public final ClassLoader loader;
    public final String methodName;
    public final Class<?>[] parameterTypes;
    public Method method = null;
    public boolean resolved = false;

    public MethodInvoker(ClassLoader loader, String className, String methodName, Class<?>[] parameterTypes) {
        this.loader = loader;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    public final Object invoke(Object... args) {
        if (!resolved) {
            try {
                // Set before the lookup, so a failed resolution is not retried; method then stays
                // null and every later call returns null.
                resolved = true;
                Class<?> clazz = Class.forName(className, false, loader);
                method = clazz != null ? clazz.getDeclaredMethod(methodName, parameterTypes) : null;
            } catch (Exception e) {
                Log.i("MethodInvoker", "get method error !!! (Maybe the version of replugin-host-lib is too low)");
            }
        }
        if (method != null) {
            try {
                boolean accessible = method.isAccessible();
                if (!accessible) {
                    method.setAccessible(true);
                }
                // The null receiver means only static methods succeed; a null result can mean
                // either a failure or a method that returned null.
                Object result = method.invoke(null, args);
                if (!accessible) {
                    method.setAccessible(false);
                }
                return result;
            } catch (Exception e) {
                Log.i("MethodInvoker", "invoker method error !!! (Maybe the version of replugin-host-lib is too low)");
            }
        }
        return null;
    }
}
