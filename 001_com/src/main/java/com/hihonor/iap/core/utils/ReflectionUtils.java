/*
 * Wraps Java reflection for reading a static field and calling static methods by name, and every
 * failure becomes a null result. Lookups go through getClass and getMethod, which only answer for
 * fixed allow-lists of class and method names, so getStaticFieldObj and both invokeStaticMethod
 * overloads resolve nothing outside those lists. invokeStaticFun skips both lists and loads any
 * class by its NFC-normalized name. No state is shared between calls.
 */
package com.hihonor.iap.core.utils;

import android.text.TextUtils;

import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Normalizer;

class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    public ReflectionUtils() {
    }

    /**
     * Resolves a class only when the name is one of the two listed here. Any other non-empty name
     * returns null without an attempt to load it, which is the same result as a name that fails to
     * load.
     */
    public static Class<?> getClass(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        if ("com.hihonor.android.os.Build$VERSION".equals(className) || "com.hihonor.android.immersion.ImmersionStyle".equals(className)) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                IapLogUtils.printlnError(TAG, "className not found:");
                return null;
            }
        }
        return null;
    }

    /**
     * Looks up a declared method of targetClass, but only for the two allowed names. Any other
     * name returns null silently, while a null class or name is logged first. A declared lookup
     * finds non-public methods but not inherited ones.
     */
    private static Method getMethod(Class<?> targetClass, String name, Class<?>... parameterTypes) {
        if (targetClass == null || name == null) {
            IapLogUtils.printlnError(TAG, "targetClass is  null pr name is null:");
            return null;
        }
        if (!"getPrimaryColor".equals(name) && !"getSuggestionForgroundColorStyle".equals(name)) {
            return null;
        }
        try {
            return targetClass.getDeclaredMethod(name, parameterTypes);
        } catch (SecurityException e) {
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder(" ").append(e.getClass().getSimpleName()).toString());
            return null;
        } catch (NoSuchMethodException e) {
            IapLogUtils.printlnError(TAG, ", not such method.");
            return null;
        }
    }

    /**
     * Reads exactly one static field of exactly one class, and every other pair returns null. On a
     * reflection failure the local field, which is still null, is returned, so callers see null in
     * each failure case.
     */
    public static Object getStaticFieldObj(String className, String fieldName) {
        Class<?> clazz = getClass(className);
        Field field = null;
        if (clazz == null || TextUtils.isEmpty(fieldName) || !"com.hihonor.android.os.Build$VERSION".equals(className) || !"MAGIC_SDK_INT".equals(fieldName)) {
            return null;
        }
        try {
            Field declaredField = clazz.getDeclaredField(fieldName);
            // Opens access so that a non-public field can also be read.
            AccessibleObject.setAccessible(new Field[]{declaredField}, true);
            // For a static field the argument to get is ignored, so passing the Class object
            // works.
            return declaredField.get(clazz);
        } catch (IllegalAccessException e) {
            IapLogUtils.printlnError(TAG, "Exception in getFieldObj :: IllegalAccessException");
            return field;
        } catch (IllegalArgumentException e) {
            IapLogUtils.printlnError(TAG, "Exception in getFieldObj :: IllegalArgumentException");
            return field;
        } catch (NoSuchFieldException e) {
            IapLogUtils.printlnError(TAG, "Exception in getFieldObj :: NoSuchFieldException");
            return field;
        } catch (SecurityException e) {
            IapLogUtils.printlnError(TAG, "not security int method getStaticFieldObj");
            return field;
        }
    }

    /**
     * Turns every failure into null. A runtime exception is logged with its type name, and a
     * checked one, such as an exception thrown inside the target method, is logged only with a
     * fixed message. A null method also yields null.
     */
    private static Object invoke(Object receiver, Method method, Object... args) throws UnsupportedOperationException {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (RuntimeException e) {
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("Exception in invoke: ").append(e.getClass().getSimpleName()).toString());
            return null;
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "Exception in invoke:  method=");
            return null;
        }
    }

    /**
     * Calls a static method by class and method name with explicit parameter types, without the
     * allow-lists. Nothing is tried unless parameterTypes and args are both non-null and of equal
     * length; for example, two types with one arg returns null at once. Only the class name is
     * normalized, not the method name.
     */
    public static Object invokeStaticFun(String className, String name, Class<?>[] parameterTypes, Object[] args) {
        Class<?> clazz = null;
        if (parameterTypes != null && args != null && parameterTypes.length == args.length) {
            try {
                clazz = Class.forName(normalize(className));
            } catch (ClassNotFoundException e) {
                IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("invokeStaticFun error").append(e.getMessage()).toString());
            }
            if (clazz == null) {
                return null;
            }
            Method method = null;
            try {
                method = clazz.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("invokeStaticFun error").append(e.getMessage()).toString());
            }
            if (method != null) {
                try {
                    // The receiver is ignored for a static method. For an instance method the
                    // Class object fails the receiver check and lands in the catch, giving null.
                    return method.invoke(clazz, args);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    ExceptionLogger.log(e, StringBuilderUtil2.newStringBuilder("invokeStaticFun error"), TAG);
                }
            }
        }
        return null;
    }

    /**
     * Infers parameter types from the argument values, so no argument may be null. Boxed
     * primitives map to primitive types: passing 5 looks for a method taking int, never Integer.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object... args) {
        Class<?>[] parameterTypes = null;
        if (args != null) {
            parameterTypes = new Class[args.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                if (args[i] == null) {
                    IapLogUtils.printlnError(TAG, "param type cannot be inferred");
                    return null;
                }
                setClassType(parameterTypes, args[i], i);
            }
        }
        Method method = getMethod(getClass(className), methodName, parameterTypes);
        if (method == null) {
            return null;
        }
        return invoke(null, method, args);
    }

    /**
     * NFC composes decomposed character sequences, so a class name in decomposed or composed form
     * resolves the same way.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    /**
     * Writes the parameter type for arg into types[index]; an out-of-range index leaves the array
     * unchanged. Wrapper values become their primitive TYPE and anything else becomes its runtime
     * class, so a String argument matches only a String parameter, not Object or CharSequence.
     */
    private static void setClassType(Class<?>[] types, Object arg, int index) {
        if (index < 0 || index >= types.length) {
            return;
        }
        if (arg instanceof Integer) {
            types[index] = Integer.TYPE;
        } else if (arg instanceof Long) {
            types[index] = Long.TYPE;
        } else if (arg instanceof Double) {
            types[index] = Double.TYPE;
        } else if (arg instanceof Float) {
            types[index] = Float.TYPE;
        } else if (arg instanceof Boolean) {
            types[index] = Boolean.TYPE;
        } else if (arg instanceof Character) {
            types[index] = Character.TYPE;
        } else if (arg instanceof Byte) {
            types[index] = Byte.TYPE;
        } else if (arg instanceof Void) {
            types[index] = Void.TYPE;
        } else if (arg instanceof Short) {
            types[index] = Short.TYPE;
        } else {
            types[index] = arg.getClass();
        }
    }

    /**
     * Uses the types given by the caller, which allows parameters declared as wrapper types or
     * supertypes and allows null arguments. Both allow-lists still apply.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        Method method = getMethod(getClass(className), methodName, parameterTypes);
        if (method == null) {
            return null;
        }
        return invoke(null, method, args);
    }
}
