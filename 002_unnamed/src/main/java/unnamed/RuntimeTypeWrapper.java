/*
 * Wraps the adapter Gson chose for a declared type. Reading always goes through that adapter.
 * Writing switches to the value's runtime class only when the declared type is exactly Object. For
 * any other declared type, a subclass value is written with the declared type's adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reads with the declared type's adapter; writes a value declared as Object with the adapter of
 * its runtime class.
 */
public final class RuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson gson;

    private final TypeAdapter<T> delegate;

    private final Type type;

    public RuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> adapter = delegate;
        // A null value skips the lookup and goes to the delegate, which decides how null is
        // written.
        if (value != null && type == Object.class) {
            adapter = (TypeAdapter<T>) gson.getAdapter(value.getClass());
        }
        adapter.write(out, value);
    }
}
