// Stand-in for the module framework's type helper: the class that a generic type erases to.
package com.hihonor.hmf.services.internal;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class GenericTypeReflector {
    private GenericTypeReflector() {
    }

    /**
     * The erasure of a type: a class itself, the raw class of a parameterized type, the array class of a generic
     * array, the erasure of the first bound of a type variable or wildcard.
     */
    public static Class<?> d(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return d(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(d(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length == 0 ? Object.class : d(bounds[0]);
        }
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length == 0 ? Object.class : d(bounds[0]);
        }
        throw new IllegalArgumentException("cannot erase " + type);
    }
}
