/*
 * Writes a value by casting it to JsonWritable and letting it write itself, or writes JSON null
 * for null; a non-JsonWritable value throws ClassCastException.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ObjectSerializer implements JsonDeserializer2 {
    public static ObjectSerializer INSTANCE = new ObjectSerializer();

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        JsonWritable writable = (JsonWritable) object;
        if (writable == null) {
            serializer.writeNull();
            return;
        }
        writable.write(serializer, fieldName, fieldType, features);
    }
}
