/*
 * Reads Android system properties by reflection on android.os.SystemProperties, falling back to
 * the caller's default whenever the class or method cannot be used.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 释义：系统属性的读取工具，通过反射的方式，获取系统属性
 *
 */
public class SystemPropertyReader {
    public static Class<?> systemPropertiesClass;

    static {
        try {
            // Loaded once; if the class is absent, the field stays null and every read returns the
            // default.
            systemPropertiesClass = ReflectionUtil.loadClass("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            systemPropertiesClass = null;
        }
    }

    public static <T> T readSystemProperty(String name, T def, String methodName, Class<?> returnClass) {
        if (systemPropertiesClass == null) {

            return def;
        }

        try {
            // Looks up a public method methodName(String, returnClass) and invokes it statically
            // with the name and default. For getInt this is getInt(String, int), with the default
            // boxed.
            Method method = ReflectionUtil.getPublicMethod(systemPropertiesClass, methodName, String.class, returnClass);
            return (T) ReflectionUtil.invokeMethod(method, null, name, def);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            // 反射失败时返回默认值
        }
        return def;
    }

    /**
     * 释义：根据系统属性的name获取相应的字符串值
     *
     */
    public static String getStringProperty(String name, String def) {
        return readSystemProperty(name, def, "get", String.class);
    }

    /**
     * 释义：根据系统属性的name获取相应的int值
     *
     */
    public static int getIntProperty(String name, int def) {
        // int.class selects the getInt(String, int) signature, and the boxed result is unboxed
        // here.
        return (int) readSystemProperty(name, def, "getInt", int.class);
    }
}
