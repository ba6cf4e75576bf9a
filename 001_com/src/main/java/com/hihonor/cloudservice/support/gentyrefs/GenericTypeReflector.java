/*
 * Reduces any reflected Type to a Class by recursion. A parameterized type becomes its raw class
 * and a generic array becomes the array class of its resolved component. A type variable or
 * wildcard becomes its first upper bound, or Object when it has none. Any other Type throws.
 */
package com.hihonor.cloudservice.support.gentyrefs;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Gives the class behind a generic type argument, such as the request or result class that a subclass names.
 *
 */
public final class GenericTypeReflector {
    private GenericTypeReflector() {
    }

    public static Class<?> getType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getType(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            // An empty array is created only to get its class. For example, List<String>[]
            // resolves the component to List and yields List[].class.
            return Array.newInstance(getType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            // Only the first bound counts. For <T extends Number & Comparable<T>>, the result is
            // Number.class.
            return bounds.length == 0 ? Object.class : getType(bounds[0]);
        } else if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length == 0 ? Object.class : getType(bounds[0]);
        }
        throw new IllegalArgumentException("not a class or a generic type: " + type);
    }
}
