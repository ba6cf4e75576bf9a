/*
 * Writes a List as a JSON array for the serializer, with a pretty-printed path and a compact path.
 * A null list goes through writeNull with WriteNullListAsEmpty, and an empty list is written as
 * "[]" directly. For non-empty lists, the list is installed as the serializer's context so items
 * can be checked for circular references, and the finally block always restores the caller's
 * context, even if an item writer throws. Each item is passed to the writer looked up for its
 * class, with its index as the field name. The compact path writes Integer and Long items inline.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class ListSerializer implements JsonDeserializer2 {

    public final static ListSerializer INSTANCE = new ListSerializer();

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter2 out = serializer.out;

        boolean writeClassName = out.isEnabled(SerializerFeature.WriteClassName)
                || SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName);
        // The element type is derived from fieldType only when WriteClassName is enabled on the
        // writer or in features. Otherwise items are written with a null declared type.
        Type elementType = writeClassName ? TypeUtils.V(fieldType) : null;

        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        List<?> list = (List<?>) object;

        if (list.size() == 0) {
            out.append("[]");
            return;
        }

        SerialContext context = serializer.context;
        // The context is set before any item is written, so every nested item writer sees the list
        // as its parent.
        serializer.setContext(context, object, fieldName, 0);

        try {
            if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                out.append('[');
                // Pretty output indents each item on its own line and closes the bracket on a new
                // line after the indent is lowered. Unlike the compact path, Integer and Long get
                // no special handling here.
                serializer.incrementIndent();
                int i = 0;
                for (Object item : list) {
                    if (i != 0) {
                        out.append(',');
                    }

                    serializer.println();

                    if (item == null) {
                        serializer.out.writeNull();
                    } else {

                        if (serializer.containsReference(item)) {
                            serializer.writeReference(item);
                        } else {
                            JsonDeserializer2 itemSerializer = serializer.getObjectWriter(item.getClass());

                            // A fresh child context is created for each item, because the item
                            // writer may replace serializer.context while it writes.
                            serializer.context = new SerialContext(context, object, fieldName, 0, 0);

                            itemSerializer.write(serializer, item, i, elementType, features);
                        }
                    }
                    i++;
                }
                serializer.decrementIndent();
                serializer.println();
                out.append(']');
                return;
            }


            out.append('[');
            for (int i = 0, size = list.size(); i < size; ++i) {
                Object item = list.get(i);
                if (i != 0) {
                    out.append(',');
                }

                if (item == null) {
                    // null items are written as the literal null, whatever the null-handling
                    // features say.
                    out.append("null");
                    continue;
                }
                Class<?> clazz = item.getClass();
                if (clazz == Integer.class) {

                    out.writeInt(((Integer) item).intValue());
                } else if (clazz == Long.class) {
                    long val = ((Long) item).longValue();
                    // With class names enabled, a Long gets an L suffix, so 5L is written as 5L
                    // and a reader can tell it from an int. Without class names it is written as
                    // plain 5.
                    if (writeClassName) {
                        out.writeLong(val);
                        out.write('L');
                    } else {
                        out.writeLong(val);
                    }
                } else if ((features & SerializerFeature.DisableCircularReferenceDetect.mask) != 0) {
                    JsonDeserializer2 itemSerializer = serializer.getObjectWriter(item.getClass());
                    itemSerializer.write(serializer, item, i, elementType, features);
                } else {
                    // The child context is only installed when the writer's own flag still allows
                    // reference detection.
                    if (!out.disableCircularReferenceDetect) {
                        serializer.context = new SerialContext(context, object, fieldName, 0, 0);
                    }

                    if (serializer.containsReference(item)) {
                        serializer.writeReference(item);
                    } else {
                        JsonDeserializer2 itemSerializer = serializer.getObjectWriter(item.getClass());

                        // When WriteClassName is in features and the item uses a BeanSerializer,
                        // writeDirect is called instead of write.
                        if (((SerializerFeature.WriteClassName.mask & features) != 0)
                                && itemSerializer instanceof BeanSerializer) {
                            BeanSerializer typeObjectSerializer = (BeanSerializer) itemSerializer;
                            typeObjectSerializer.writeDirect(serializer, item, i, elementType, features);
                        } else {
                            itemSerializer.write(serializer, item, i, elementType, features);
                        }
                    }
                }
            }

            out.append(']');
        } finally {
            serializer.context = context;
        }
    }
}
