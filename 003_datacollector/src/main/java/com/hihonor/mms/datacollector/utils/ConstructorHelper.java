package com.hihonor.mms.datacollector.utils;

import java.lang.reflect.Constructor;

/**
 * Resolves a constructor by class name and parameter types
 */
class ConstructorHelper {
    private String fullClassName;

    private Object[] paramTypes;

    /**
     * ConstructorHelper
     *
     * @param fullClassName 类名
     * @param paramTypes paramTypes
     */
    public ConstructorHelper(String fullClassName, Object... paramTypes) {
        this.fullClassName = fullClassName;
        this.paramTypes = paramTypes;
    }

    /**
     * loadConstructor
     *
     * @return Constructor
     * @throws ClassNotFoundException ClassNotFound
     * @throws NoSuchMethodException 方法不存在
     */
    public Constructor<?> loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        Class<?> clazz = ReflectionHelper.loadClass(fullClassName);
        Class[] classTypes = new Class[paramTypes.length];
        for (int i = 0; i < paramTypes.length; i++) {
            Object paramType = paramTypes[i];
            if (paramType instanceof Class) {
                classTypes[i] = (Class) paramType;
            } else if (paramType instanceof String) {
                classTypes[i] = ReflectionHelper.loadClass((String) paramType);
            }
        }
        return clazz.getConstructor(classTypes);
    }
}
