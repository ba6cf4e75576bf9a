/*
 * Converts an enum value to its constant name and back, and accepts only classes assignable to
 * Enum.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Type;

public final class EnumTypeAdapter implements ValueConverter2, TypeFilter {

    @Override
    public final Object serialize(Object obj) {
        return ((Enum) obj).name();
    }

    @Override
    public final Object deserialize(Object obj, Type type) {
        // The type must be a Class. For example, "RED" for an enum with a RED constant returns
        // that constant, while an unknown name throws IllegalArgumentException.
        return Enum.valueOf((Class) type, obj.toString());
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return Enum.class.isAssignableFrom(clazz);
    }
}
