/*
 * Holds one value and converts it on request. With a target type, a Bundle value is parsed into
 * that type by CallingInfoParser; any other value comes back unchanged.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import java.lang.reflect.Type;

public class BundleValueHolder<T> implements ValueMarker {

    public T value;

    public BundleValueHolder(T value) {
        this.value = value;
    }

    public BundleValueHolder() {
    }

    public Object toObject(Type targetType) {
        if (null == targetType) {
            return value;
        }
        return value instanceof Bundle ?
                new CallingInfoParser().parse((Bundle) value, targetType) :
                value;
    }
}
