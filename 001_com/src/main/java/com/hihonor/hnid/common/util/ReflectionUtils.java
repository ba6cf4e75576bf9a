/*
 * Package-private helpers that find a class by name, read its static fields, and call its static
 * methods through reflection. Failures are turned into a null return plus a log line.
 * invokeStaticMethod infers parameter types from the argument values through setClassType. It then
 * finds the declared method with getMethod and calls it through invoke with a null receiver. A
 * null result cannot be told apart from a failure or from a method that returns null.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    public ReflectionUtils() {
    }

    /**
     * Returns null for an empty name or a class that is not found. Class.forName also initializes
     * the class it loads.
     */
    public static Class<?> getClass(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "className not found:");
        }
        return clazz;
    }

    /**
     * getDeclaredMethod sees only methods declared directly on that class, of any access, and not
     * inherited ones. No accessibility is granted here, so calling a private method later fails
     * inside invoke and yields null.
     */
    private static Method getMethod(Class<?> targetClass, String methodName, Class<?>... parameterTypes) {
        if (targetClass != null && methodName != null) {
            Method targetMethod = null;
            try {
                targetMethod = targetClass.getDeclaredMethod(methodName, parameterTypes);
            } catch (SecurityException e) {
                Log.w(TAG, " " + e.getClass().getSimpleName());
            } catch (NoSuchMethodException e2) {
                Log.w(TAG, ", not such method.");
            }
            return targetMethod;
        }
        Log.w(TAG, "targetClass is  null pr name is null:");
        return null;
    }

    public static Object getStaticFieldObj(String className, String fieldName) {
        Class<?> clazz = getClass(className);
        Object value = null;
        if (clazz != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                // Granting access lets private static fields be read. The receiver passed to get
                // is ignored because the field is static.
                AccessibleObject.setAccessible(new Field[]{field}, true);
                value = field.get(clazz);
            } catch (IllegalAccessException e) {
                Log.w(TAG, "Exception in getFieldObj :: IllegalAccessException");
            } catch (IllegalArgumentException e2) {
                Log.w(TAG, "Exception in getFieldObj :: IllegalArgumentException");
            } catch (NoSuchFieldException e3) {
                Log.w(TAG, "Exception in getFieldObj :: NoSuchFieldException");
            } catch (SecurityException e4) {
                Log.i(TAG, "not security int method getStaticFieldObj");
            }
        }
        return value;
    }

    /**
     * Runtime and checked exceptions are both swallowed, including InvocationTargetException,
     * which wraps an exception thrown by the target itself, so every failure returns null.
     */
    private static Object invoke(Object receiver, Method method, Object... params) throws UnsupportedOperationException {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, params);
        } catch (RuntimeException e) {
            Log.w(TAG, "Exception in invoke: " + e.getClass().getSimpleName());
            return null;
        } catch (Exception e2) {
            Log.w(TAG, "Exception in invoke:  method=");
            return null;
        }
    }

    /**
     * Types are inferred from the values, so a call with 5 and "x" looks for m(int, String). It
     * cannot match m(Integer, String) or m(Object, String), because the declared types must match
     * exactly. A null argument returns null at once, since its type cannot be inferred.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object... params) {
        Class<?>[] parameterTypes = null;
        if (params != null) {
            parameterTypes = new Class[params.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                if (params[i] == null) {
                    Log.w(TAG, "param type cannot be inferred");
                    return null;
                }
                setClassType(parameterTypes, params[i], i);
            }
        }
        // A null params array leaves parameterTypes null, which getDeclaredMethod treats as a
        // method with no parameters.
        Method method = getMethod(getClass(className), methodName, parameterTypes);
        if (method == null) {
            return null;
        }
        return invoke((Object) null, method, params);
    }

    /**
     * Boxed primitives map to their primitive types; everything else uses its runtime class. An
     * index outside the array leaves the slot untouched.
     */
    private static void setClassType(Class<?>[] parameterTypes, Object param, int index) {
        if (index >= 0 && index < parameterTypes.length) {
            if (param instanceof Integer) {
                parameterTypes[index] = Integer.TYPE;
            } else if (param instanceof Long) {
                parameterTypes[index] = Long.TYPE;
            } else if (param instanceof Double) {
                parameterTypes[index] = Double.TYPE;
            } else if (param instanceof Float) {
                parameterTypes[index] = Float.TYPE;
            } else if (param instanceof Boolean) {
                parameterTypes[index] = Boolean.TYPE;
            } else if (param instanceof Character) {
                parameterTypes[index] = Character.TYPE;
            } else if (param instanceof Byte) {
                parameterTypes[index] = Byte.TYPE;
            } else if (param instanceof Void) {
                parameterTypes[index] = Void.TYPE;
            } else if (param instanceof Short) {
                parameterTypes[index] = Short.TYPE;
            } else {
                parameterTypes[index] = param.getClass();
            }
        }
    }

    /**
     * Takes explicit parameter types, for calls where an argument is null or the declared types
     * are wrappers or supertypes.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object... params) {
        Method method = getMethod(getClass(className), methodName, parameterTypes);
        if (method == null) {
            return null;
        }
        return invoke((Object) null, method, params);
    }
}
