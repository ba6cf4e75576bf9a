/*
 * Writes Character values as JSON strings and reads them back through fastjson's TypeUtils
 * conversion, using one shared instance.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;

public class CharacterCodec implements JsonDeserializer2, JsonResponseParser {
    public static final CharacterCodec instance = new CharacterCodec();

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter2 jsonWriter2 = serializer.writer;
        Character character = (Character) object;
        // A null character is written as an empty string rather than a JSON null, and the zero
        // character as a one-character string.
        if (character == null) {
            jsonWriter2.writeString("");
        } else if (character.charValue() == 0) {
            jsonWriter2.writeString("\0");
        } else {
            jsonWriter2.writeString(character.toString());
        }
    }

    @Override
    public <T> T parseResponse(JsonParser3 parser, Type fieldType, Object fieldName) {
        Object value2 = parser.parse();
        // A parsed JSON null yields null. Any other value goes through TypeUtils.n and is cast to
        // the caller's type without a check.
        if (value2 == null) {
            return null;
        }
        return (T) TypeUtils.n(value2);
    }

    @Override
    public int getVersion() {
        return 4;
    }
}
