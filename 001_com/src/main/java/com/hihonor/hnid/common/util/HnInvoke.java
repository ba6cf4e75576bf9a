/*
 * Reflection helpers that read public static fields and call public methods by class or by class
 * name, turning most failures into a caller-supplied default or null. The Class-based methods do
 * the work. The String-based ones first resolve the class with Class.forName, which also
 * initializes it, then delegate or repeat the lookup. invokeFun and staticFun run paramsCheck
 * first, so mismatched type and argument arrays fail with ParameterException before any method
 * lookup. Caught failures are logged with only the exception's class name, not its message.
 */
package com.hihonor.hnid.common.util;

import com.hihonor.hnid.common.exception.ParameterException;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HnInvoke {
    private static final String TAG = "HnInvoke";

    /**
     * Reads a public static field, inherited ones included, through Field.getInt, which also
     * widens byte, short and char fields. A missing field or a non-integral type returns dft. An
     * instance field makes getInt(null) throw NullPointerException, which reaches the caller.
     */
    public static int getIntFiled(Class<?> clazz, String filedName, int dft) {
        try {
            return clazz.getField(filedName).getInt(null);
        } catch (IllegalArgumentException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IllegalArgumentException ");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (IllegalAccessException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IllegalAccessException ");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (NoSuchFieldException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("NoSuchFieldException ");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        }
    }

    /**
     * Same lookup as getIntFiled, but the value comes back boxed as an Object. The final catch
     * also turns runtime failures, such as the NullPointerException from reading an instance field
     * with a null target, into dft.
     */
    public static Object getFiled(Class<?> clazz, String filedName, Object dft) {
        try {
            return clazz.getField(filedName).get(null);
        } catch (IllegalArgumentException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IllegalArgumentException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (IllegalAccessException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IllegalAccessException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (NoSuchFieldException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("NoSuchFieldException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        }
    }

    /**
     * Pass a null target for a static method. Argument errors from paramsCheck and
     * NoSuchMethodException reach the caller. An exception thrown by the target method itself is
     * swallowed and returns null, which is also the result of a void method.
     */
    public static Object invokeFun(Class<?> clazz, Object target, String funcName, Class<?>[] paramsTypeArgs, Object[] params) throws Exception {
        // Runs outside the try, so a ParameterException reaches the caller unlogged.
        paramsCheck(clazz, paramsTypeArgs, params);
        try {
            // getMethod finds only public methods, inherited ones included, and needs
            // paramsTypeArgs to match exactly; a null array means no parameters.
            Method method = clazz.getMethod(funcName, paramsTypeArgs);
            try {
                return method.invoke(target, params);
            } catch (InvocationTargetException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("InvocationTargetException");
                stringBuilder.append(e.getClass().getSimpleName());
                LogX.w(TAG, stringBuilder.toString(), true);
                return null;
            } catch (IllegalAccessException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("IllegalAccessException");
                stringBuilder.append(e.getClass().getSimpleName());
                LogX.w(TAG, stringBuilder.toString(), true);
                return null;
            } catch (IllegalArgumentException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("IllegalArgumentException");
                stringBuilder.append(e.getClass().getSimpleName());
                LogX.w(TAG, stringBuilder.toString(), true);
                return null;
            }
        } catch (NoSuchMethodException e) {
            // Rethrown so the caller can tell a missing method apart from a failed call, since a
            // failed call returns null.
            throw e;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        }
    }

    /**
     * Accepts two shapes: both arrays null for a no-argument method, or both non-null with equal
     * lengths. Example: types of length 2 with params of length 1 throw "paramsTypeArgs len:2
     * should equal params.len:1". Null types with non-null params throw too, and so does the
     * reverse.
     */
    private static void paramsCheck(Class clazz, Class[] paramsTypeArgs, Object[] params) throws ParameterException {
        if (clazz == null) {
            throw new ParameterException("class is null in staticFun");
        } else if (paramsTypeArgs == null) {
            if (params != null) {
                throw new ParameterException("paramsTypeArgs is null, but params is not null");
            }
        } else if (params == null) {
            throw new ParameterException("paramsTypeArgs or params should be same");
        } else if (paramsTypeArgs.length != params.length) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("paramsTypeArgs len:");
            stringBuilder.append(paramsTypeArgs.length);
            stringBuilder.append(" should equal params.len:");
            stringBuilder.append(params.length);
            throw new ParameterException(stringBuilder.toString());
        }
    }

    /**
     * Static counterpart of invokeFun with a null target, except that a missing method is logged
     * and returns null instead of being thrown; only ParameterException from paramsCheck escapes.
     * Naming an instance method here makes invoke throw, and that also ends as null.
     */
    public static Object staticFun(Class clazz, String funcName, Class[] paramsTypeArgs, Object[] params) throws Exception {
        paramsCheck(clazz, paramsTypeArgs, params);
        try {
            Method method = clazz.getMethod(funcName, paramsTypeArgs);
            try {
                return method.invoke(null, params);
            } catch (IllegalAccessException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("IllegalAccessException");
                stringBuilder.append(e.getClass().getSimpleName());
                LogX.w(TAG, stringBuilder.toString(), true);
                return null;
            } catch (IllegalArgumentException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("IllegalArgumentException");
                stringBuilder.append(e.getClass().getSimpleName());
                LogX.w(TAG, stringBuilder.toString(), true);
                return null;
            } catch (InvocationTargetException e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("InvocationTargetException");
                stringBuilder.append(e.getClass().getSimpleName());
                LogX.w(TAG, stringBuilder.toString(), true);
                return null;
            }
        } catch (NoSuchMethodException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("NoSuchMethodException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        }
    }

    /**
     * Class.forName runs the class's static initializer. The Throwable catch also absorbs Errors
     * from that step, such as ExceptionInInitializerError or NoClassDefFoundError, and returns
     * null.
     */
    public static Class getClass(String classStr) {
        try {
            return Class.forName(classStr);
        } catch (ClassNotFoundException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ClassNotFoundException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Throwable");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        }
    }

    /**
     * Every exception, ClassNotFoundException included, returns dft without logging. This also
     * covers the NullPointerException that the Class-based overload lets through.
     */
    public static int getIntFiled(String classStr, String filedName, int dft) {
        try {
            return getIntFiled(Class.forName(classStr), filedName, dft);
        } catch (Exception e) {
            return dft;
        }
    }

    /**
     * Repeats the field lookup inline rather than delegating, and adds a ClassNotFoundException
     * case; any failure returns dft.
     */
    public static Object getFiled(String classStr, String filedName, Object dft) {
        try {
            return Class.forName(classStr).getField(filedName).get(null);
        } catch (IllegalArgumentException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IllegalArgumentException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (IllegalAccessException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("IllegalAccessException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (NoSuchFieldException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("NoSuchMethodException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (ClassNotFoundException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ClassNotFoundException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return dft;
        }
    }

    /**
     * Creates a fresh instance on every call through the public no-argument constructor, then
     * invokes the method on it. Failures from Class.forName or newInstance propagate, unlike the
     * ones invokeFun logs.
     */
    public static Object invokeFun(String classStr, String funcName, Class<?>[] paramsTypeArgs, Object[] params) throws Exception {
        Class clazz = Class.forName(classStr);
        return invokeFun(clazz, clazz.newInstance(), funcName, paramsTypeArgs, params);
    }

    /**
     * Unlike the Class overload, this declares no checked exception: ParameterException from
     * paramsCheck and any Error are caught here and end as null.
     */
    public static Object staticFun(String classStr, String funcName, Class[] paramsTypeArgs, Object[] params) {
        try {
            return staticFun(Class.forName(classStr), funcName, paramsTypeArgs, params);
        } catch (ClassNotFoundException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ClassNotFoundException");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Throwable");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.w(TAG, stringBuilder.toString(), true);
            return null;
        }
    }
}
