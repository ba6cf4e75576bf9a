/*
 * Reads system properties through reflection and uses them to pick a service action and its
 * package. The static block chooses the properties class once, getSystemProperty calls its
 * get(String, String) through invokeStaticMethod, isFirstApiLevelAtLeast34 reads the first API
 * level with it, and resolveServicePackage uses that flag to order two isServiceExist checks.
 * Failures are logged and turned into null, false or empty results rather than thrown.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;

import almeza.HosLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class HosSystemUtil {
    @NotNull
    public static final HosSystemUtil INSTANCE = new HosSystemUtil();

    @NotNull
    public static String systemPropertiesClass;

    static {
        // Runs once at class load: probes the SystemPropertiesEx class and, when it cannot be
        // loaded, falls back to android.os.SystemProperties, so every later lookup uses whichever
        // one is present.
        String className;
        try {
            Class.forName("com.hihonor.android.os.SystemPropertiesEx");
            className = "com.hihonor.android.os.SystemPropertiesEx";
        } catch (ClassNotFoundException e) {
            HosLogger.instance.logError("log_hos_sdk->" + ("HosSdkUtil " + e));
            className = "android.os.SystemProperties";
        }
        systemPropertiesClass = className;
    }

    /**
     * Returns null when the two arrays differ in length, the class or declared method cannot be
     * found, or the call throws; a method that itself returns null gives the same result.
     * getDeclaredMethod sees only methods declared on that class, not inherited ones.
     */
    public final Object invokeStaticMethod(String className, String methodName, Class<?>[] clsArr, Object[] inputData) {
        if (clsArr.length != inputData.length) {
            return null;
        }
        Class<?> targetClazz = null;
        try {
            targetClazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            HosLogger.instance.logError("log_hos_sdk->" + ("invokeStaticFun " + e));
        }
        if (targetClazz == null) {
            return null;
        }
        Method method = null;
        try {
            method = targetClazz.getDeclaredMethod(methodName, Arrays.copyOf(clsArr, clsArr.length));
        } catch (NoSuchMethodException e) {
            HosLogger.instance.logError("log_hos_sdk->" + ("invokeStaticFun " + e));
        }
        if (method != null) {
            try {
                // For a static method, Method.invoke ignores the receiver argument.
                return method.invoke(targetClazz, Arrays.copyOf(inputData, inputData.length));
            } catch (IllegalAccessException e) {
                HosLogger.instance.logError("log_hos_sdk->" + ("invokeStaticFun " + e));
            } catch (IllegalArgumentException e) {
                HosLogger.instance.logError("log_hos_sdk->" + ("invokeStaticFun " + e));
            } catch (InvocationTargetException e) {
                HosLogger.instance.logError("log_hos_sdk->" + ("invokeStaticFun " + e));
            }
        }
        return null;
    }

    /**
     * Returns def only when an exception escapes, such as a ClassCastException from the cast; when
     * invokeStaticMethod fails quietly the result is null, which callers must handle.
     */
    public final String getSystemProperty(String propertyName, String def) {
        String value = def;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            value = (String) invokeStaticMethod(systemPropertiesClass, "get", new Class[]{String.class, String.class}, new Object[]{propertyName, def});
            HosLogger.instance.logInfo("log_hos_sdk->" + "getSystemProperty propertyName:%s , %s, time:%s",
                    propertyName, value, System.currentTimeMillis() - currentTimeMillis);
        } catch (Throwable e) {
            // The property name array is passed as a single format argument
            HosLogger.instance.logException(e, "log_hos_sdk->" + "getSystemProperty propertyName:%s",
                    (Object) new Object[]{propertyName});
        }
        return value;
    }

    @NotNull
    public final Pair<String, String> resolveServicePackage(@NotNull Context context) {
        String packageName;
        String serviceClassName;
        // Devices whose first API level is 34 or higher try the MMSAlmeZaService action first,
        // older ones try AlmeZaService first. The Pair holds the action name first and the package
        // second, and both are empty strings when neither resolves.
        if (isFirstApiLevelAtLeast34()) {
            if (isServiceExist(context, "com.hihonor.mms.MMSAlmeZaService", "com.hihonor.id")) {
                packageName = "com.hihonor.id";
                serviceClassName = "com.hihonor.mms.MMSAlmeZaService";
            } else if (isServiceExist(context, "com.hihonor.servicecenter.AlmeZaService", "com.hihonor.servicecenter")) {
                packageName = "com.hihonor.servicecenter";
                serviceClassName = "com.hihonor.servicecenter.AlmeZaService";
            } else {
                packageName = "";
                serviceClassName = "";
            }
        } else {
            if (isServiceExist(context, "com.hihonor.servicecenter.AlmeZaService", "com.hihonor.servicecenter")) {
                packageName = "com.hihonor.servicecenter";
                serviceClassName = "com.hihonor.servicecenter.AlmeZaService";
            } else if (isServiceExist(context, "com.hihonor.mms.MMSAlmeZaService", "com.hihonor.id")) {
                packageName = "com.hihonor.id";
                serviceClassName = "com.hihonor.mms.MMSAlmeZaService";
            } else {
                packageName = "";
                serviceClassName = "";
            }
        }
        return new Pair<>(serviceClassName, packageName);
    }

    public final boolean isFirstApiLevelAtLeast34() {
        boolean isAtLeast34 = false;
        try {
            // A property that is not set yields "0" and null counts as 0; a non-numeric value
            // throws NumberFormatException, caught below so the result is false. For example "34"
            // gives true and "33" gives false.
            String systemProperty = getSystemProperty("ro.product.first_api_level", "0");
            int firstApiLevel = systemProperty == null ? 0 : Integer.parseInt(systemProperty);
            HosLogger.instance.logInfo("log_hos_sdk->" + ("isFirstApiLevel34 = " + firstApiLevel));
            if (firstApiLevel >= 34) {
                isAtLeast34 = true;
            }
        } catch (Exception exc) {
            HosLogger.instance.logError("log_hos_sdk->" + exc.getMessage());
        }
        return isAtLeast34;
    }

    /**
     * Asks the package manager to resolve a service for the given action limited to the given
     * package; a null context returns false with no lookup.
     */
    public final boolean isServiceExist(Context context, String action, String packageName) {
        if (context == null) {
            HosLogger.instance.logWarning("log_hos_sdk->" + "context is null");
            return false;
        }

        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            HosLogger.instance.logWarning("log_hos_sdk->" + ("service is not exist " + packageName));
            return false;
        }
        return true;
    }
}
