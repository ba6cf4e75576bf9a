/*
 * Writes an object's own JSON text from toJSONString straight into the serializer's writer, or
 * JSON null for a null object. The shared instance holds no state.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonObjectSerializer implements JsonDeserializer2 {

    public static JsonObjectSerializer instance = new JsonObjectSerializer();

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter2 out = serializer.out;
        if (object == null) {
            out.writeNull();
            return;
        }

        // An object that is not JsonSerializable fails here with ClassCastException.
        JsonSerializable jsonSerializable = (JsonSerializable) object;
        out.write(jsonSerializable.toJSONString());
    }
}
