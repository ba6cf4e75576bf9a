package com.hihonor.mms.datacollector.utils;

/**
 * 反射工具类
 */
class ReflectionHelper {
    /**
     * loadClass
     *
     * @param fullClassName 类名
     * @return Class
     * @throws ClassNotFoundException 类不存在
     */
    public static Class<?> loadClass(String fullClassName) throws ClassNotFoundException {
        return Class.forName(fullClassName);
    }
}
