/*
 * Holds a raw type, an owner and type arguments, so that a generic type can be described at run
 * time. Its equals compares with any ParameterizedType by those three parts. The argument array is
 * cloned both on the way in and on the way out, so later changes to either array do not alter this
 * type.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * A generic type built at run time, such as ApiResult&lt;R&gt; for the converter.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type[] typeArguments;

    private final Type ownerType;

    private final Type rawType;

    public ParameterizedTypeImpl(Type[] typeArguments, Type ownerType, Type rawType) {
        this.typeArguments = typeArguments.clone();
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) other;
        // Any ParameterizedType with the same raw type, owner and arguments is equal to this one.
        // For example, one built with a null owner for ApiResult<String> matches a reflected
        // ApiResult<String> whose owner is also null.
        return rawType.equals(that.getRawType()) && Objects.equals(ownerType, that.getOwnerType())
                && Arrays.equals(typeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes; Objects.hashCode gives 0 for a null owner.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }
}
