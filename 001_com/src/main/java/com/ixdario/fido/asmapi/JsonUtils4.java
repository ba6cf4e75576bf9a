/*
 * Static JSON helpers for escaping strings with an Escaper's encoder and writing any value through
 * a per-class writer table. writeValue looks for a writer by exact class first. It then tries the
 * array writer, then the first assignable entry in interfaceWriters, then the default writer. The
 * chosen writer is registered for that concrete class.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class JsonUtils4 {
    public static Escaper      defaultOptions = Escaper.DEFAULT;
    public static JsonWriterSet serializers    = new JsonWriterSet();
    public static final SerializerRegistry writerSupport = new SerializerRegistry();

    public static String escape(String string)
    {
        // escape always uses defaultOptions; a null input returns null rather than the text null.
        Escaper escaper = defaultOptions;
        if (string == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        escaper.stringEncoder.escape(string, stringBuilder);
        return stringBuilder.toString();
    }

    public static void escapeTo(String string, Appendable appendable, Escaper escaper) {
        if (string == null) {
            // escapeTo writes nothing for null, whereas writeValue appends the literal null.
            return;
        }
        escaper.stringEncoder.escape(string, appendable);
    }

    public static void writeValue(Object obj, Appendable appendable, Escaper escaper) throws IOException {

        if (obj == null) {
            appendable.append("null");
            return;
        }

        Class<?> clazz = obj.getClass();
        Appender writer = serializers.writers.get(clazz);
        if (writer == null) {
            if (clazz.isArray()) {
                writer = JsonWriterSet.ARRAY_WRITER;
            } else {
                // first registered writer whose type is assignable from the value's class
                for (JsonWriterSet.WriterEntry entry : serializers.interfaceWriters) {
                    if (entry.type.isAssignableFrom(clazz)) {
                        writer = entry.writer;
                        break;
                    }
                }
                if (writer == null) {
                    writer = JsonWriterSet.DEFAULT_WRITER;
                }
            }
            // Registration happens only on a miss in the exact-class lookup; when that lookup
            // succeeds, this search is skipped.
            serializers.register(writer, clazz);
        }

        writer.write(obj, appendable, escaper);
    }
}
