/*
 * Serializes LongAdder and DoubleAdder values as a JSON object that holds their current sum under
 * a "value" member. The shared INSTANCE has no fields, so one copy can serve every caller.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

public class AtomicAdderSerializer implements JsonDeserializer2 {
    public static final AtomicAdderSerializer INSTANCE = new AtomicAdderSerializer();

    @Override
    public void write(JsonSerializer jsonSerializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter2 jsonWriter2 = jsonSerializer.writer;
        // An object that is neither adder type produces no output at all.
        if (object instanceof LongAdder) {
            LongAdder longAdder = ((LongAdder) object);
            jsonWriter2.writeLongValue('{', "value", longAdder.longValue());
            jsonWriter2.write('}');
        } else if (object instanceof DoubleAdder) {
            DoubleAdder doubleAdder = ((DoubleAdder) object);
            jsonWriter2.writeDoubleValue('{', "value", doubleAdder.doubleValue());
            jsonWriter2.write('}');
        }
    }
}
