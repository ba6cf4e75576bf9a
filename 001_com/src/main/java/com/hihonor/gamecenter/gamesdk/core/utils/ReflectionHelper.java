/*
 * Wraps Java reflection for classes that may be absent at runtime. Constructors are registered
 * under an API name with registerConstructor and resolved on the first createInstance call, which
 * caches the result. The remaining methods load classes, methods and fields, report presence as
 * booleans, and pass invocation errors through to the caller.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionHelper {
    private static final String TAG = "ReflectionHelper";
    /**
     * Resolved constructors keyed by API name. An entry here is checked before
     * sConstructorHelperMap, so registering again under a name that has already been resolved does
     * not change later results.
     */
    private static Map<String, Constructor<?>> sConstructorMap = new HashMap<>();
    private static Map<String, ConstructorHelper> sConstructorHelperMap = new HashMap<>();

    public static void registerConstructor(String apiName, String fullClassName, Object... paramsType) {
        sConstructorHelperMap.put(apiName, new ConstructorHelper(fullClassName, paramsType));
    }

    public static Object createInstance(String apiName, Object... args) throws ClassNotFoundException, NoSuchMethodException,
            InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Checks the cache first, then resolves from the registration and stores the result. An
        // API name with no registration returns null rather than throwing, while resolution or
        // constructor errors propagate.
        Constructor<?> constructor = sConstructorMap.get(apiName);
        if (constructor == null) {
            ConstructorHelper constructorHelper = sConstructorHelperMap.get(apiName);
            if (constructorHelper != null) {
                constructor = constructorHelper.loadConstructor();
                sConstructorMap.put(apiName, constructor);
            }
        }
        if (constructor != null) {
            return constructor.newInstance(args);
        }

        return null;
    }

    /**
     * Class.forName also runs the class's static initialisation; any Exception, including
     * ClassNotFoundException, is logged and becomes false.
     */
    public static boolean isClassExist(String clsName) {
        boolean flag = false;
        try {
            Class.forName(clsName);
            flag = true;

        } catch (Exception e) {
            Log.e(TAG, "Error of check: " + clsName, e);
        }
        return flag;
    }

    /**
     * getMethod only sees public methods, including inherited ones, so a non-public method reports
     * false.
     */
    public static boolean hasMethod(String clsName, String method, Class... paramsType) {
        boolean flag = false;
        try {
            Class<?> cls = Class.forName(clsName);
            Method findmethod = cls.getMethod(method, paramsType);
            if (findmethod != null) {
                flag = true;
            }

        } catch (Exception e) {
            Log.e(TAG, "Error of check: " + clsName, e);
        }

        return flag;
    }

    public static Class<?> loadClass(String fullClassName) throws ClassNotFoundException {
        return Class.forName(fullClassName);
    }

    public static Method loadMethod(Class<?> claz, String methodName, Object... paramsType) throws
            ClassNotFoundException, NoSuchMethodException {

        // Each parameter type may be a Class or a fully qualified class name. Names go through
        // Class.forName, which cannot resolve primitives, so int and the other primitives must be
        // passed as Class objects such as int.class.
        Class<?>[] paramsTypeClass = new Class[paramsType.length];

        for (int i = 0; i < paramsType.length; i++) {

            if (paramsType[i] instanceof Class) {
                paramsTypeClass[i] = (Class<?>) paramsType[i];
            } else if (paramsType[i] instanceof String) {
                Class<?> typeClass = loadClass((String) paramsType[i]);
                paramsTypeClass[i] = typeClass;
            }
        }
        return claz.getMethod(methodName, paramsTypeClass);
    }

    public static Field loadField(Class<?> claz, String fieldName) throws NoSuchFieldException {
        return claz.getField(fieldName);
    }

    /**
     * For a static method, Method.invoke ignores obj, so it may be null; exceptions thrown by the
     * target arrive wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Method method, Object obj, Object... objs) throws
            IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return method.invoke(obj, objs);
    }

    public static Object getFieldValue(Field field, Object boj) throws IllegalAccessException, IllegalArgumentException {
        return field.get(boj);
    }
}
