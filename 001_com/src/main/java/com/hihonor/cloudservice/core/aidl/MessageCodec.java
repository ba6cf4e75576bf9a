package com.hihonor.cloudservice.core.aidl;

import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Packs the {@link Pack} fields of a message entity (its own and its super classes') into the header or body
 * bundle of a {@link DataBuffer}, each under its field name; a field holding another entity becomes a bundle.
 *
 */
public class MessageCodec {
    private static final String TAG = "MessageCodec";

    public Bundle encode(IMessageEntity entity, Bundle bundle) {
        if (entity == null || bundle == null) {
            return bundle;
        }
        for (Class<?> clazz = entity.getClass(); clazz != null && clazz != Object.class;
            clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(Pack.class) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        put(bundle, field.getName(), field.get(entity));
                    } catch (IllegalAccessException e) {
                        LogX.e(TAG, "encode field " + field.getName() + " failed", true);
                    }
                }
            }
        }
        return bundle;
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
        } else if (value instanceof IMessageEntity) {
            bundle.putBundle(name, encode((IMessageEntity) value, new Bundle()));
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(name, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(name, (Serializable) value);
        } else {
            LogX.w(TAG, "field " + name + " of type " + value.getClass().getName() + " is not packed", true);
        }
    }
}
