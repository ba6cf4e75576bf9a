/*
 * Writes any bean as a JSON object by walking the accessors that BeansAccess exposes for its
 * class, filtered by FieldFilters.INSTANCE, and emitting each name/value pair through
 * JsonWriter.writeJSONKV.
 */
package com.ixdario.fido.asmapi;

import net.minidev.asm.Accessor;
import net.minidev.asm.BeansAccess;
import net.minidev.json.JSONStyle;
import net.minidev.json.reader.JsonWriter;

import java.io.IOException;

/**
 * bean 对象序列化.
 */
public final class BeanJsonSerializer implements Appender<Object> {
    @Override
    public <E> void append(E value, Appendable out, JSONStyle escaper) throws IOException {
        BeansAccess access = BeansAccess.get(value.getClass(), FieldFilters.INSTANCE);

        out.append('{');
        boolean needSep = false;
        for (Accessor f : access.getAccessors()) {
            Object v = access.get(value, f.getIndex());
            // null values are skipped when the escaper ignores them
            if (v == null && escaper.ignoreNull())
                continue;
            // needSep puts a comma only between written pairs, so a skipped null leaves no stray
            // comma: fields a, b=null and c become two pairs separated by one comma.
            if (needSep)
                out.append(',');
            else
                needSep = true;
            JsonWriter.writeJSONKV(f.getName(), v, out, escaper);
        }
        out.append('}');
    }
}
