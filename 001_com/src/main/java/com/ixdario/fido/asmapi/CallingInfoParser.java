package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.hmf.annotation.Packed;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The module broker's message codec: the {@link Packed} fields of a message (its own and its super
 * classes') go into a bundle under their field names, and come back out of one into a message. A
 * field holding an object with Packed fields of its own becomes a nested bundle.
 */
public class CallingInfoParser {

    public Bundle encode(Object message, Bundle bundle) {
        if (message == null || bundle == null) {
            return bundle;
        }
        for (Field field : packedFields(message.getClass())) {
            try {
                put(bundle, field.getName(), field.get(message));
            } catch (IllegalAccessException e) {
                // a field that can't be read is left out
            }
        }
        return bundle;
    }

    /**
     * Fills the Packed fields of target from the bundle; keys the bundle lacks leave their field
     * as it was.
     */
    public <T> T parse(Bundle bundle, T target) {
        if (bundle == null || target == null) {
            return target;
        }
        for (Field field : packedFields(target.getClass())) {
            if (!bundle.containsKey(field.getName())) {
                continue;
            }
            Object value = bundle.get(field.getName());
            if (value instanceof Bundle && !Bundle.class.isAssignableFrom(field.getType())) {
                value = parse((Bundle) value, (Type) field.getGenericType());
            }
            try {
                field.set(target, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // a value of another type is not taken
            }
        }
        return target;
    }

    /**
     * A new message of the type, filled from the bundle; null when the type can't be made (no
     * no-argument constructor).
     */
    public Object parse(Bundle bundle, Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (!(raw instanceof Class)) {
            return null;
        }
        try {
            return parse(bundle, ((Class<?>) raw).newInstance());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static java.util.List<Field> packedFields(Class<?> type) {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Class<?> clazz = type; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(Packed.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private void put(Bundle bundle, String name, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(name, (Bundle) value);
        } else if (!packedFields(value.getClass()).isEmpty()) {
            bundle.putBundle(name, encode(value, new Bundle()));
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(name, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(name, (Serializable) value);
        }
    }
}
