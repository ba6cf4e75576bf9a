/*
 * Reads and writes integer JSON values for Integer and AtomicInteger targets. When parsing it
 * switches on the lexer's current token, and when writing it switches on the runtime Number type.
 * The single shared INSTANCE has no fields and so holds no state.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

public class IntegerCodec implements JsonDeserializer2, JsonResponseParser {
    public static IntegerCodec INSTANCE = new IntegerCodec();

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public <T> T parseResponse(JsonParser3 jsonParser3, Type type, Object obj) {
        Integer num;
        JsonLexer lexer = jsonParser3.lexer;
        int token = lexer.token();
        // A null token yields null, and the lexer still advances so that the next field parses.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }
        try {
            if (token == 2) {
                num = Integer.valueOf(lexer.intValue());
                lexer.nextToken(16);
            } else if (token == 3) {
                num = TypeUtils.l0(lexer.numberString());
                lexer.nextToken(16);
            } else if (token != 12) {
                num = TypeUtils.t(jsonParser3.parse());
            } else {
                // An object token is parsed into an order-preserving JSONObject, which is then
                // converted to an Integer.
                JSONObject jSONObject = new JSONObject(true);
                jsonParser3.parseObject(jSONObject);
                num = TypeUtils.t(jSONObject);
            }
        } catch (Exception e) {
            // Any parsing failure becomes a JSONException, and the field name is included when the
            // caller passed one.
            if (obj != null) {
                throw new JSONException("parseInt error, field : " + obj, e);
            }
            throw new JSONException("parseInt error", e);
        }
        // An AtomicInteger target gets the parsed value wrapped in a new instance; every other
        // type gets the Integer itself.
        if (type == AtomicInteger.class) {
            return (T) new AtomicInteger(num.intValue());
        }
        return (T) num;
    }

    @Override
    public void write(JsonSerializer serializer, Object obj, Object obj2, Type type, int i) throws IOException {
        JsonWriter2 writer = serializer.out;
        Number number = (Number) obj;
        if (number == null) {
            writer.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }
        // Only Long keeps its full width; any other Number goes through intValue, so a Double 3.7
        // is written as 3.
        if (obj instanceof Long) {
            writer.writeLong(number.longValue());
        } else {
            writer.writeInt(number.intValue());
        }
        // With WriteClassName on, a Byte gets character code 66 and a Short gets 83 appended after
        // its digits; other types get nothing extra.
        if (writer.isEnabled(SerializerFeature.WriteClassName)) {
            Class<?> cls = number.getClass();
            if (cls == Byte.class) {
                writer.write(66);
            } else if (cls == Short.class) {
                writer.write(83);
            }
        }
    }
}
