/*
 * Wraps a Moshi JsonAdapter so null is rejected in both directions. A JSON null on read, or a null
 * value on write, throws JsonDataException with the current path, and every other value goes to
 * the delegate unchanged.
 */
package com.ixdario.fido.asmapi;

import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * 非空json解析类
 *
 * @param <T> 实现类型
 */
public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    /**
     * Constructor，初始化委托
     *
     * @param delegate 解析对象
     */
    public NonNullJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * 重新实现的fromJson
     *
     * @param reader json数据
     * @return 解码后的数据
     * @throws IOException 异常
     */
    @Nullable
    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // peek does not consume the token, so the delegate still reads the whole value.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        } else {
            return this.delegate.fromJson(reader);
        }
    }

    /**
     * 重新实现的toJson
     *
     * @param writer writer
     * @param value  值
     * @throws IOException 异常
     */
    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        } else {
            this.delegate.toJson(writer, value);
        }
    }

    @Override
    public String toString() {
        // Describes the wrapper as the delegate's text with ".nonNull()" appended.
        return this.delegate + ".nonNull()";
    }
}
