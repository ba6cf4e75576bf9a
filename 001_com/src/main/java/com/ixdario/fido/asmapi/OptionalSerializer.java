/*
 * Converts between JSON values and Optional, OptionalInt, OptionalLong and OptionalDouble for
 * fastjson, in both directions. parseResponse matches the target type by identity against the
 * three primitive optional classes and treats any other type as a generic Optional. write
 * dispatches on the runtime class of the value. A null parsed value becomes an empty optional, and
 * an empty optional is written as null.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class OptionalSerializer implements JsonDeserializer2, JsonResponseParser {
    public static OptionalSerializer INSTANCE = new OptionalSerializer();

    @Override
    public int getVersion() {
        return 12;
    }

    @Override
    public <T> T parseResponse(JsonParser3 parser, Type type, Object context) {
        // Example: if the parser yields 42 for OptionalInt, it is cast and wrapped as
        // OptionalInt.of(42); a null cast result gives OptionalInt.empty(), and checking it first
        // keeps unboxing from throwing.
        if (type == OptionalInt.class) {
            Integer value = TypeUtils.castToInt(parser.parseObject(Integer.class));
            if (value == null) {
                return (T) OptionalInt.empty();
            }

            return (T) OptionalInt.of(value);
        }

        if (type == OptionalLong.class) {
            Long value = TypeUtils.castToLong(parser.parseObject(Long.class));
            if (value == null) {
                return (T) OptionalLong.empty();
            }

            return (T) OptionalLong.of(value);
        }

        if (type == OptionalDouble.class) {
            Double value = TypeUtils.castToDouble(parser.parseObject(Double.class));
            if (value == null) {
                return (T) OptionalDouble.empty();
            }

            return (T) OptionalDouble.of(value);
        }

        // Any other type is read as the type TypeUtils.P0 returns for it, then wrapped, or left
        // empty when the parser returns null.
        Type actualType = TypeUtils.P0(type);
        Object objectValue = parser.parseObjectOfType(actualType);

        if (objectValue == null) {
            return (T) Optional.empty();
        }

        return (T) Optional.of(objectValue);
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
        throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        if (object instanceof Optional) {
            Optional optional = (Optional) object;
            // An empty Optional is written by passing null to serializer.write, not through
            // writeNull.
            Object value = optional.isPresent() ? optional.get() : null;
            serializer.write(value);
            return;
        }

        if (object instanceof OptionalDouble) {
            OptionalDouble optional = (OptionalDouble) object;
            if (optional.isPresent()) {
                serializer.write(optional.getAsDouble());
            } else {
                serializer.writeNull();
            }
            return;
        }

        if (object instanceof OptionalInt) {
            OptionalInt optional = (OptionalInt) object;
            if (optional.isPresent()) {
                // Int and long values go straight to the underlying writer, while doubles go
                // through serializer.write.
                serializer.writer.writeInt(optional.getAsInt());
            } else {
                serializer.writeNull();
            }
            return;
        }

        if (object instanceof OptionalLong) {
            OptionalLong optional = (OptionalLong) object;
            if (optional.isPresent()) {
                serializer.writer.writeLong(optional.getAsLong());
            } else {
                serializer.writeNull();
            }
            return;
        }

        // Only the four optional classes are accepted; any other non-null object fails with a
        // JSONException naming its class.
        throw new JSONException("not support optional : " + object.getClass());
    }
}
