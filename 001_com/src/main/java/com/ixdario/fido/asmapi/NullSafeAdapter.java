/*
 * Wraps a delegate Moshi JsonAdapter so that JSON null maps to Java null, and back, without
 * reaching the delegate. Every other value passes straight through to the delegate.
 */
package com.ixdario.fido.asmapi;

import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * This wraps another JsonAdapter and skips its calls when the value being serialized or
 * deserialized is null.
 */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public T fromJson(JsonReader reader) throws IOException {
        // peek() looks at the next token without consuming it, so the delegate still sees the
        // whole value when it is not null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public String toString() {
        // For example, a delegate that prints as JsonAdapter(String) gives
        // JsonAdapter(String).nullSafe().
        return delegate + ".nullSafe()";
    }
}
