/*
 * Writes primitive arrays as JSON arrays, picking a branch by the array's runtime type and
 * returning right after it. int, short, long and boolean elements go one by one to the writer,
 * with commas between them. NaN float and double values are passed to out.H, and all others are
 * written as Float.toString or Double.toString text. byte arrays go whole to out.p, and any other
 * object is cast to char[] for out.L.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class PrimitiveArraySerializer implements wn3 {
    public static PrimitiveArraySerializer a = new PrimitiveArraySerializer();

    @Override
    public final void e(dg2 serializer,
                        Object object,
                        Object fieldName,
                        Type fieldType,
                        int features) throws IOException {
        rr4 out = serializer.k;
        // A null array goes to out.J with WriteNullListAsEmpty, and no brackets are written.
        if (object == null) {
            out.J(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        if (object instanceof int[]) {
            int[] array = (int[]) object;
            out.write('[');
            for (int i = 0; i < array.length; ++i) {
                // A comma goes before every element except index 0, so {1,2,3} becomes [1,2,3] and
                // an empty array becomes [].
                if (i != 0) {
                    out.write(',');
                }
                out.D(array[i]);
            }
            out.write(']');
            return;
        }

        if (object instanceof short[]) {
            short[] array = (short[]) object;
            out.write('[');
            for (int i = 0; i < array.length; ++i) {
                if (i != 0) {
                    out.write(',');
                }
                out.D(array[i]);
            }
            out.write(']');
            return;
        }

        if (object instanceof long[]) {
            long[] array = (long[]) object;
            out.write('[');
            for (int i = 0; i < array.length; ++i) {
                if (i != 0) {
                    out.write(',');
                }
                out.G(array[i]);
            }
            out.write(']');
            return;
        }

        if (object instanceof boolean[]) {
            boolean[] array = (boolean[]) object;
            out.write('[');
            for (int i = 0; i < array.length; ++i) {
                if (i != 0) {
                    out.write(',');
                }
                out.o(array[i]);
            }
            out.write(']');
            return;
        }

        if (object instanceof float[]) {
            float[] array = (float[]) object;
            out.write('[');
            for (int i = 0; i < array.length; ++i) {
                if (i != 0) {
                    out.write(',');
                }

                float value = array[i];
                // NaN has no JSON number form, so it takes the out.H path; a value like 1.5f is
                // written as the text 1.5.
                if (Float.isNaN(value)) {
                    out.H();
                } else {
                    out.append(Float.toString(value));
                }
            }
            out.write(']');
            return;
        }

        if (object instanceof double[]) {
            double[] array = (double[]) object;
            out.write('[');
            for (int i = 0; i < array.length; ++i) {
                if (i != 0) {
                    out.write(',');
                }

                double value = array[i];
                if (Double.isNaN(value)) {
                    out.H();
                } else {
                    out.append(Double.toString(value));
                }
            }
            out.write(']');
            return;
        }

        // byte arrays skip the bracket loop and are written in one call.
        if (object instanceof byte[]) {
            out.p((byte[]) object);
            return;
        }

        // Reached only when none of the array types above matched.
        out.L((char[]) object);
    }

}
