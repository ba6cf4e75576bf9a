/*
 * Reads and writes atomic values as JSON for a fastjson-style parser and serializer. parseResponse
 * parses a JSON array into a JSONArray and copies it by index into an AtomicIntegerArray or an
 * AtomicLongArray. write emits AtomicInteger, AtomicLong and AtomicBoolean as scalars and the two
 * atomic array types as delimited lists.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class AtomicArrayCodec implements JsonDeserializer2, JsonResponseParser {
    /**
     * Shared instance; the class has no fields, so one object can serve every call.
     */
    public static final AtomicArrayCodec INSTANCE = new AtomicArrayCodec();

    @Override
    public int getVersion() {
        return 14;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T parseResponse(JsonParser3 jsonParser, Type type, Object fieldName) {
        // Token code 8 short-circuits parsing: the lexer is advanced with 16 and null is returned
        // before any array is read.
        if (jsonParser.lexer.token() == 8) {
            jsonParser.lexer.nextToken(16);
            return null;
        }

        final JSONArray array = new JSONArray();
        jsonParser.parseArray(array);

        // Only AtomicIntegerArray takes the int path; any other requested type, including
        // unrelated ones, gets an AtomicLongArray.
        if (type == AtomicIntegerArray.class) {
            AtomicIntegerArray atomicArray = new AtomicIntegerArray(array.size());

            for (int i = 0; i < array.size(); ++i) {
                atomicArray.set(i, array.getInteger(i));
            }

            return (T) atomicArray;
        } else {
            AtomicLongArray atomicArray = new AtomicLongArray(array.size());

            for (int i = 0; i < array.size(); ++i) {
                atomicArray.set(i, array.getLong(i));
            }

            return (T) atomicArray;
        }
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonOutput out = serializer.out;
        int size;
        // Scalar atomics are checked before null and arrays, so an AtomicInteger holding 5 writes
        // 5 and an AtomicBoolean writes the literal true or false.
        if (object instanceof AtomicInteger) {
            out.writeInt(((AtomicInteger) object).get());
        } else if (object instanceof AtomicLong) {
            out.writeLong(((AtomicLong) object).get());
        } else if (object instanceof AtomicBoolean) {
            out.append(((AtomicBoolean) object).get() ? "true" : "false");
        } else if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
        } else {
            int current;
            int len;
            int index;
            if (object instanceof AtomicIntegerArray) {
                AtomicIntegerArray array = (AtomicIntegerArray) object;
                len = array.length();
                out.write(91);

                for (index = 0; index < len; ++index) {
                    current = array.get(index);
                    // Code 44 is written before every element except index 0, so three elements
                    // get two separators and an empty array writes only codes 91 and 93.
                    if (index != 0) {
                        out.write(44);
                    }

                    out.writeInt(current);
                }

                out.write(93);
            } else {
                // Every remaining non-null object is cast to AtomicLongArray; any other type
                // throws ClassCastException here.
                AtomicLongArray array = (AtomicLongArray) object;
                size = array.length();
                out.write(91);

                for (current = 0; current < size; ++current) {
                    long longVal = array.get(current);
                    if (current != 0) {
                        out.write(44);
                    }

                    out.writeLong(longVal);
                }

                out.write(93);
            }
        }

    }
}
