package com.ixdario.fido.asmapi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射辅助方法
 */
public class ReflectionUtil {
    /**
     * These public static maps are shared by every caller, and HashMap does no synchronization of
     * its own.
     */
    public static Map<String, Constructor<?>> constructorCache = new HashMap<>();

    public static Map<String, Object> instanceCache = new HashMap<>();

    /**
     * getFieldValue
     *
     * @param field field
     * @param instance instance
     * @return Object
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws IllegalAccessException IllegalAccessException
     */
    public static Object getFieldValue(Field field, Object instance) throws IllegalAccessException, IllegalArgumentException {
        // A null instance works only for static fields. For an instance field, Field.get throws
        // NullPointerException.
        return field.get(instance);
    }

    /**
     * invokeMethod
     *
     * @param method method
     * @param instance instance
     * @param args args
     * @return method result
     * @throws IllegalAccessException IllegalAccessException
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws InvocationTargetException InvocationTargetException
     */
    public static Object invokeMethod(Method method, Object instance, Object... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Any exception thrown by the target method arrives wrapped in InvocationTargetException.
        return method.invoke(instance, args);
    }

    /**
     * loadClass
     *
     * @param className className
     * @return Class
     * @throws ClassNotFoundException ClassNotFoundException
     */
    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        // Class.forName initializes the loaded class, which runs its static initializers, and uses
        // the class loader of ReflectionUtil.
        return Class.forName(className);
    }

    /**
     * getPublicField
     *
     * @param clazz clazz
     * @param fieldName fieldName
     * @return Field
     * @throws NoSuchFieldException NoSuchFieldException
     */
    public static Field getPublicField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        // getField finds public fields only, including those inherited from superclasses and
        // interfaces.
        return clazz.getField(fieldName);
    }

    /**
     * Load java.lang.reflect.Method classes
     *
     * @param clazz      clazz
     * @param methodName methodName
     * @param types      parameter types, as Class or class name
     * @return java.lang.reflect.Method
     * @throws ClassNotFoundException ClassNotFoundException
     * @throws NoSuchMethodException  NoSuchMethodException
     */
    public static Method getPublicMethod(Class<?> clazz, String methodName, Object... types) throws ClassNotFoundException, NoSuchMethodException {
        // Each entry of types may be a Class or a fully qualified class name. A name is loaded
        // here and can throw ClassNotFoundException before any method lookup takes place.
        Class<?>[] typeClasses = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] instanceof Class) {
                typeClasses[i] = (Class<?>) types[i];
            } else if (types[i] instanceof String) {
                typeClasses[i] = loadClass((String) types[i]);
            }
        }
        // getMethod sees only public methods, including inherited ones.
        return clazz.getMethod(methodName, typeClasses);
    }
}
