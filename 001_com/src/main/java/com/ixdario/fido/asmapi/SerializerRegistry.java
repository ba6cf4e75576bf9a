/*
 * Maps Java types to serializer adapters in a concurrent table that the constructor fills. The
 * entries cover Date, every primitive array type and its boxed form, and four types that share one
 * object adapter.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setDescendantFocusability;
import com.solretix.a.setLayoutTransition;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class SerializerRegistry {
    /**
     * Initial capacity is 100. ConcurrentHashMap rejects null keys and values, so a null adapter
     * would throw NullPointerException at put.
     */
    public final ConcurrentHashMap<Type, BaseAdapter2<?>> serializers = new ConcurrentHashMap<Type, BaseAdapter2<?>>(100);
    public BaseAdapter2<ObjectModel> objectSerializer;
    public BaseAdapter2<ObjectModel> collectionSerializer;

    public SerializerRegistry() {
        serializers.put(java.util.Date.class, DateSerializer.INSTANCE);
        serializers.put(int[].class, ArraySerializers.INT_ARRAY);
        serializers.put(Integer[].class, ArraySerializers.BOXED_INT_ARRAY);
        // short and Short arrays reuse the int adapters, so each of these pairs shares one
        // instance.
        serializers.put(short[].class, ArraySerializers.INT_ARRAY);
        serializers.put(Short[].class, ArraySerializers.BOXED_INT_ARRAY);
        serializers.put(long[].class, ArraySerializers.LONG_ARRAY);
        serializers.put(Long[].class, ArraySerializers.BOXED_LONG_ARRAY);
        serializers.put(byte[].class, ArraySerializers.BYTE_ARRAY);
        serializers.put(Byte[].class, ArraySerializers.BOXED_BYTE_ARRAY);
        serializers.put(char[].class, ArraySerializers.CHAR_ARRAY);
        serializers.put(Character[].class, ArraySerializers.BOXED_CHAR_ARRAY);
        serializers.put(float[].class, ArraySerializers.FLOAT_ARRAY);
        serializers.put(Float[].class, ArraySerializers.BOXED_FLOAT_ARRAY);
        serializers.put(double[].class, ArraySerializers.DOUBLE_ARRAY);
        serializers.put(Double[].class, ArraySerializers.BOXED_DOUBLE_ARRAY);
        serializers.put(boolean[].class, ArraySerializers.BOOLEAN_ARRAY);
        serializers.put(Boolean[].class, ArraySerializers.BOXED_BOOLEAN_ARRAY);
        // Both adapters receive this registry while it is still being filled. The collection
        // adapter is kept only in its field and is not put into the map.
        objectSerializer = new SetMapTypeAdapter<>(this);
        collectionSerializer = new CollectionSerializer(this);
        // These four keys map to the same objectSerializer instance.
        serializers.put(ObjectModel.class, objectSerializer);
        serializers.put(ConfigSource.class, objectSerializer);
        serializers.put(setDescendantFocusability.class, objectSerializer);
        serializers.put(setLayoutTransition.class, objectSerializer);
    }
}
