/*
 * Holds one non-null value as a Resource2 that always reports size 1 and does nothing on recycle.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public class SimpleResource<T> implements Resource2<T> {
    public final T value;

    public SimpleResource(@NonNull T value) {
        this.value = ModelLoaderUtils.checkNotNull(value);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // Uses the value's runtime class, which may be a subclass of T.
        return (Class<T>) value.getClass();
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
