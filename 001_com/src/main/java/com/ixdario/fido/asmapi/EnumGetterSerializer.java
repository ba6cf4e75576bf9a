/*
 * Writes an enum value. With no member, the enum itself goes to the writer. Otherwise the given
 * field is read, or the given no-argument method is called, on the enum, and that result is
 * written. The shared INSTANCE has no member.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class EnumGetterSerializer implements JsonDeserializer2 {

    public static final EnumGetterSerializer INSTANCE = new EnumGetterSerializer();

    // Field or getter providing the value to write; null writes the enum itself
    public final Member member;

    public EnumGetterSerializer() {
        this.member = null;
    }

    @Override
    public void write(JsonSerializer dg, Object obj, Object obj2, Type type, int i) throws IOException {
        Object obj3;
        Member member = this.member;
        if (member == null) {
            dg.writer.writeEnum((Enum) obj);
            return;
        }
        // Any member that is not a Field is treated as a Method. A failing cast, access or
        // invocation is wrapped in a JSONException.
        try {
            if (member instanceof Field) {
                obj3 = ((Field) member).get(obj);
            } else {
                obj3 = ((Method) member).invoke(obj);
            }
        } catch (Exception e) {
            throw new JSONException("getEnumValue error", e);
        }
        dg.writeObject(obj3);
    }

    public EnumGetterSerializer(Member member) {
        this.member = member;
    }
}
