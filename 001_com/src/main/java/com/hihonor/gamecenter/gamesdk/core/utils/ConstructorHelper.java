/*
 * Resolves a public constructor by reflection. The class, and any parameter type given as a name,
 * are loaded through ReflectionHelper; parameter types given as Class objects are used as they
 * are.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import java.lang.reflect.Constructor;

/**
 * Finds a constructor by class name and parameter types; each type is a Class or a class name.
 */
class ConstructorHelper {
    private final String fullClassName;

    private final Object[] paramTypes;

    ConstructorHelper(String fullClassName, Object... paramTypes) {
        this.fullClassName = fullClassName;
        this.paramTypes = paramTypes;
    }

    Constructor<?> loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        Class<?> clazz = ReflectionHelper.loadClass(fullClassName);
        Class<?>[] classTypes = new Class<?>[paramTypes.length];
        for (int i = 0; i < paramTypes.length; i++) {
            Object paramType = paramTypes[i];
            if (paramType instanceof Class) {
                classTypes[i] = (Class<?>) paramType;
            } else if (paramType instanceof String) {
                classTypes[i] = ReflectionHelper.loadClass((String) paramType);
            }
        }
        // getConstructor searches public constructors only. If no signature matches classTypes, it
        // throws NoSuchMethodException.
        return clazz.getConstructor(classTypes);
    }
}
