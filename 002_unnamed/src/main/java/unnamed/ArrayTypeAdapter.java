/*
 * Gson adapter that reads and writes Java arrays, including generic arrays such as T[], as JSON
 * arrays. The static FACTORY recognises an array type, fetches Gson's adapter for its component
 * type and builds an instance with it. Each element then goes through that component adapter,
 * wrapped in a RuntimeTypeWrapper. Reading first collects the elements into a list, because the
 * length is not known until the closing bracket, and then copies them into a new array of the raw
 * component class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

        @Override
        public <T> TypeAdapter<T> create(Gson jsonParser, TypeToken<T> typeToken) {
            Type type = typeToken.getType();
            boolean isGenericArray = type instanceof GenericArrayType;
            // Returning null tells Gson that this factory does not handle the type, so any type
            // that is not an array falls through to other factories.
            if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }
            // For int[] the component is the class int; for T[] it is the generic T, and its raw
            // class is what the array is later created with.
            Type genericComponentType = isGenericArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
            TypeAdapter adapter = jsonParser.getAdapter(TypeToken.get(genericComponentType));
            return new ArrayTypeAdapter(jsonParser, adapter, $Gson$Types.getRawType(genericComponentType));
        }
    };

    public final TypeAdapter<E> componentAdapter;

    public final Class<E> componentType;

    public ArrayTypeAdapter(Gson jsonParser, TypeAdapter<E> componentAdapter, Class<E> componentType) {
        this.componentAdapter = new RuntimeTypeWrapper<>(jsonParser, componentAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // A JSON null maps to a null array, not an empty one.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        ArrayList elements = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            elements.add(this.componentAdapter.read(jsonReader));
        }
        jsonReader.endArray();
        int size = elements.size();
        // Array.newInstance builds a real primitive array, such as int[], when the component is
        // primitive, and Array.set unboxes each element into it; a null element in a primitive
        // array makes Array.set throw IllegalArgumentException.
        Object array = Array.newInstance(this.componentType, size);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, elements.get(i));
        }
        return array;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object array) throws IOException {
        // A null array is written as JSON null, matching how read treats it.
        if (array == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginArray();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            this.componentAdapter.write(jsonWriter, (E) Array.get(array, i));
        }
        jsonWriter.endArray();
    }
}
