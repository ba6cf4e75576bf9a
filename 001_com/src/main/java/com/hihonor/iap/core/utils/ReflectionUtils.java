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

/**
 * Reflection helpers. Most entry points only resolve a fixed set of class, method and field names;
 * any other name yields null instead of an exception.
 */
class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    public ReflectionUtils() {
    }

    public static Class<?> getClass(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        // Only these two class names are ever loaded. Any other non-empty name returns null
        // without a lookup.
        if ("com.hihonor.android.os.Build$VERSION".equals(str) || "com.hihonor.android.immersion.ImmersionStyle".equals(str)) {
            try {
                return Class.forName(str);
            } catch (ClassNotFoundException e) {
                IapLogUtils.printlnError(TAG, "className not found:");
                return null;
            }
        }
        return null;
    }

    private static Method getMethod(Class<?> targetClass, String name, Class<?>... cls) {
        if (targetClass == null || name == null) {
            IapLogUtils.printlnError(TAG, "targetClass is  null pr name is null:");
            return null;
        }
        // Only these two method names are resolved. getDeclaredMethod sees only methods declared
        // on the class itself, not inherited ones.
        if (!"getPrimaryColor".equals(name) && !"getSuggestionForgroundColorStyle".equals(name)) {
            return null;
        }
        try {
            return targetClass.getDeclaredMethod(name, cls);
        } catch (SecurityException e) {
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder(" ").append(e.getClass().getSimpleName()).toString());
            return null;
        } catch (NoSuchMethodException e) {
            IapLogUtils.printlnError(TAG, ", not such method.");
            return null;
        }
    }

    public static Object getStaticFieldObj(String str, String str2) {
        Class<?> cls = getClass(str);
        Field field = null;
        // Both the class and the field must match this exact pair; every other combination returns
        // null before any reflection happens.
        if (cls == null || TextUtils.isEmpty(str2) || !"com.hihonor.android.os.Build$VERSION".equals(str) || !"MAGIC_SDK_INT".equals(str2)) {
            return null;
        }
        try {
            Field declaredField = cls.getDeclaredField(str2);
            // Needed so that a non-public field can be read.
            AccessibleObject.setAccessible(new Field[]{declaredField}, true);
            // For a static field the object argument is ignored, so passing the Class object
            // works.
            return declaredField.get(cls);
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
     * Every failure, including an exception thrown by the target method, is logged and turned into
     * null. A null result can therefore mean failure or a method that returned null.
     */
    private static Object invoke(Object obj, Method method, Object... objArr) throws UnsupportedOperationException {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(obj, objArr);
        } catch (RuntimeException e) {
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("Exception in invoke: ").append(e.getClass().getSimpleName()).toString());
            return null;
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "Exception in invoke:  method=");
            return null;
        }
    }

    /**
     * Unlike the other entry points, this one has no name list and loads any class. The types and
     * arguments arrays must both be non-null and of equal length, otherwise null is returned.
     */
    public static Object invokeStaticFun(String className, String name, Class<?>[] cls, Object[] obj) {
        Class<?> cls2 = null;
        if (cls != null && obj != null && cls.length == obj.length) {
            try {
                // The class name is NFC-normalized first, so composed and decomposed spellings of
                // the same characters resolve to the same class.
                cls2 = Class.forName(normalize(className));
            } catch (ClassNotFoundException e) {
                IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("invokeStaticFun error").append(e.getMessage()).toString());
            }
            if (cls2 == null) {
                return null;
            }
            Method method = null;
            try {
                method = cls2.getDeclaredMethod(name, cls);
            } catch (NoSuchMethodException e2) {
                IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("invokeStaticFun error").append(e2.getMessage()).toString());
            }
            if (method != null) {
                try {
                    return method.invoke(cls2, obj);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e3) {
                    ExceptionLogger.log(e3, StringBuilderUtil2.newStringBuilder("invokeStaticFun error"), TAG);
                }
            }
        }
        return null;
    }

    /**
     * Parameter types are inferred from the runtime types of the arguments. Boxed numbers map to
     * primitives, so passing 5 matches a method taking int, not one taking Integer.
     */
    public static Object invokeStaticMethod(String str, String str2, Object... objArr) {
        Class<?>[] clsArr = null;
        if (objArr != null) {
            clsArr = new Class[objArr.length];
            for (int i = 0; i < clsArr.length; i++) {
                if (objArr[i] == null) {
                    IapLogUtils.printlnError(TAG, "param type cannot be inferred");
                    return null;
                }
                setClassType(clsArr, objArr[i], i);
            }
        }
        Method method = getMethod(getClass(str), str2, clsArr);
        if (method == null) {
            return null;
        }
        // A null receiver is used because only static methods are called here.
        return invoke(null, method, objArr);
    }

    /**
     * Null passes through unchanged.
     */
    public static String normalize(String str) {
        if (str == null) {
            return null;
        }
        return Normalizer.normalize(str, Normalizer.Form.NFC);
    }

    /**
     * An out-of-range index leaves the array untouched. Any other object contributes its exact
     * runtime class, so a method declared with a supertype or interface parameter will not be
     * found.
     */
    private static void setClassType(Class<?>[] types, Object sClass, int index) {
        if (index < 0 || index >= types.length) {
            return;
        }
        if (sClass instanceof Integer) {
            types[index] = Integer.TYPE;
        } else if (sClass instanceof Long) {
            types[index] = Long.TYPE;
        } else if (sClass instanceof Double) {
            types[index] = Double.TYPE;
        } else if (sClass instanceof Float) {
            types[index] = Float.TYPE;
        } else if (sClass instanceof Boolean) {
            types[index] = Boolean.TYPE;
        } else if (sClass instanceof Character) {
            types[index] = Character.TYPE;
        } else if (sClass instanceof Byte) {
            types[index] = Byte.TYPE;
        } else if (sClass instanceof Void) {
            types[index] = Void.TYPE;
        } else if (sClass instanceof Short) {
            types[index] = Short.TYPE;
        } else {
            types[index] = sClass.getClass();
        }
    }

    /**
     * Use this overload when parameter types cannot be inferred from the arguments, e.g. boxed or
     * supertype parameters.
     */
    public static Object invokeStaticMethod(String str, String str2, Class<?>[] clsArr, Object... objArr) {
        Method method = getMethod(getClass(str), str2, clsArr);
        if (method == null) {
            return null;
        }
        return invoke(null, method, objArr);
    }
}
