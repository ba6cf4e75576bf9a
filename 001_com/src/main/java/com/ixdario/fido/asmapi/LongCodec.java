/*
 * Reads and writes Long and AtomicLong values for a fastjson-style parser and serializer, shared
 * through INSTANCE. parseResponse takes the value from the current lexer token, from an object
 * parsed into a JSONObject, or from any other parsed value. It wraps every failure in a
 * JSONException that names the field. write emits the number or null, and can add a type marker.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

public class LongCodec implements JsonDeserializer2, JsonResponseParser {

    public static LongCodec INSTANCE = new LongCodec();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T parseResponse(JsonParser3 parser, Type clazz, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        Long longValue = null;
        try {
            int token = lexer.token() ;
            // 2: 整数字面量
            if (token == 2) {
                longValue = lexer.longValue();
                // 16: 逗号
                lexer.nextToken(16);
            } else if (token == 3) {
                String val = lexer.stringVal();
                longValue = TypeUtils.E0(val);

                lexer.nextToken(16);
            } else {
                // 12: 左花括号，按JSON对象解析
                if (token == 12) {
                    JSONObject jsonObject = new JSONObject(true);
                    parser.parseObject(jsonObject);

                    longValue = TypeUtils.w(jsonObject);
                } else {
                    longValue = TypeUtils.w(parser.parse());
                }

                // Only the object and generic paths return null early; the two literal paths fall
                // through to the type check.
                if (longValue == null) {
                    return null;
                }
            }
        } catch (Exception ex) {
            throw new JSONException("parseLong error, field : " + fieldName, ex);
        }

        // The requested type picks the wrapper: an AtomicLong target gets a new AtomicLong, and
        // every other type gets the Long.
        if (clazz == AtomicLong.class) {
            return (T) new AtomicLong(longValue.longValue());
        }

        return (T) longValue;
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter2 out = serializer.out;

        if (object == null) {
            // Null is written with the WriteNullNumberAsZero feature, so the output settings
            // decide between null and 0.
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }

        long value = (Long) object;
        out.writeLong(value);

        // With WriteClassName on, a value that fits in an int and whose declared type is not long
        // gets an 'L' suffix. So 5 in an Object field is written as 5L and reads back as a long.
        if (out.isEnabled(SerializerFeature.WriteClassName) //
            && value <= Integer.MAX_VALUE //
            && value >= Integer.MIN_VALUE //
            && fieldType != Long.class //
            && fieldType != Long.TYPE) {
            out.write('L');
        }
    }
}
