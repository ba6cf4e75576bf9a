/*
 * Writes a java.util.Enumeration as a JSON array, handing each non-null element to the serializer
 * that serializer.x returns for its runtime class. The element type is read from the field's
 * generic type only when the WriteClassName feature is on. The serializer's r field is saved
 * before the walk and restored in finally, so it is put back even when an element throws.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements wn3 {
    public static EnumerationSerializer a = new EnumerationSerializer();

    @Override
    public void e(dg2 serializer,
                  Object object,
                  Object fieldName,
                  Type fieldType,
                  int features) throws IOException {
        rr4 out = serializer.k;

        if (object == null) {
            out.J(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        Type elemType = null;
        if (out.k(SerializerFeature.WriteClassName) && fieldType instanceof ParameterizedType) {
            ParameterizedType param = (ParameterizedType) fieldType;
            elemType = param.getActualTypeArguments()[0];
        }

        Enumeration<?> e = (Enumeration<?>) object;

        lr4 context = serializer.r;
        serializer.D(context, object, fieldName, 0);

        try {
            int i = 0;
            out.append('[');
            while (e.hasMoreElements()) {
                Object item = e.nextElement();
                // i is incremented inside the test, so a comma precedes every element but the
                // first, and i - 1 is the current element's index, e.g. 0 for the first.
                if (i++ != 0) {
                    out.append(',');
                }

                if (item == null) {
                    out.H();
                } else {
                    Class<?> clazz = item.getClass();
                    wn3 itemSerializer = serializer.x(clazz);
                    itemSerializer.e(serializer, item, (i - 1), elemType, 0);
                }
            }
            out.append(']');
        } finally {
            serializer.r = context;
        }
    }
}
