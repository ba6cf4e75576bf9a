/*
 * Reads JSON arrays into typed Java arrays and writes Object arrays as JSON, working with this
 * package's parser, lexer and serializer types. parseResponse works out the element class from the
 * requested type and has the parser collect the items into a JSONArray. It then passes that
 * JSONArray to convertArray, which builds the typed array and converts each element. writeArray
 * writes the brackets and separators itself and passes each element to the serializer, with the
 * serializer context set to the array while it runs. Apart from the shared INSTANCE the class has
 * no fields, so calls keep no state between them.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

@SuppressWarnings("unchecked")
public class ArrayCodec implements JsonDeserializer2, JsonResponseParser {
    public static final ArrayCodec INSTANCE = new ArrayCodec();

    @Override
    public int getVersion() {
        return 14;
    }

    @Override
    public <T> T parseResponse(JsonParser3 parser, Type type,
        Object covertValue) {
        JsonLexer lexer = parser.lexer;
        int token = lexer.token();
        // When this token is seen, the lexer still advances, and no elements are read before null
        // is returned.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }
        Type conversionType;
        Class<?> componentClass;
        // byte arrays arrive as a single token
        if ((token == 4) || (token == 26)) {
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            // An empty byte value gives null, unless the caller asked for byte[] itself; in that
            // case the empty array is returned.
            if ((bytes.length == 0) && (type != byte[].class)) {
                return null;
            }
            return (T) bytes;
        }
        // For a generic array such as T[], the variable is resolved against the parser context:
        // the raw class's type parameters are matched by name, and the matching actual argument is
        // used. Example: with context type Holder<String> and a field of type T[], the result is
        // String.class. An argument that is not a Class falls back to Object.class.
        if (type instanceof GenericArrayType) {
            conversionType = ((GenericArrayType) type).getGenericComponentType();
            if (conversionType instanceof TypeVariable) {
                TypeVariable variable = (TypeVariable) conversionType;
                Type object = parser.getContext().type;
                if (object instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) object;
                    Type actualType = null;
                    Type rawMap = parameterizedType.getRawType();
                    if (rawMap instanceof Class) {
                        Class rawMapClass = (Class) rawMap;
                        TypeVariable[] typeVariables = rawMapClass.getTypeParameters();

                        // If more than one parameter matches, the last match wins. With no match,
                        // actualType stays null and Object.class is used.
                        for (int i = 0; i < typeVariables.length; ++i) {
                            if (typeVariables[i].getName().equals(variable.getName())) {
                                actualType = parameterizedType.getActualTypeArguments()[i];
                            }
                        }
                    }

                    componentClass = actualType instanceof Class ? (Class) actualType : Object.class;
                } else {
                    // Outside a parameterized context, the variable's first declared bound is
                    // passed to TypeUtils.Q.
                    componentClass = TypeUtils.Q(variable.getBounds()[0]);
                }
            } else {
                componentClass = TypeUtils.Q(conversionType);
            }
        } else {
            // A plain Class is taken to be an array class. Its component type serves both as the
            // element class and as the type the parser reads items with.
            componentClass = ((Class) type).getComponentType();
            conversionType = componentClass;
        }

        JSONArray array = new JSONArray();
        // Items are read into a temporary JSONArray first, so convertArray can find entries that
        // point back to it.
        parser.parseArray(conversionType, array, covertValue);
        return (T) this.convertArray(parser, componentClass, array);
    }

    @Override
    public final void writeArray(JsonSerializeSession serializer, Object object,
        Object fieldName, Type type, int features) throws IOException {
        JsonWriter2 out = serializer.out;
        Object[] array = (Object[]) object;
        // A null array is written through writeNull with WriteNullListAsEmpty, so what appears
        // depends on that feature.
        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        int size = array.length;
        int end = size - 1;
        // end is the index of the last item, so -1 means the array is empty.
        if (end == -1) {
            out.append("[]");
            return;
        }
        JsonSerialContext context = serializer.context;
        // The context is switched to this array while elements are written. The finally block puts
        // the previous context back, even when writing throws.
        serializer.setContext(context, object, fieldName, 0);
        try {
            out.append('[');
            // Pretty format puts each element on its own indented line through writeWithFieldName.
            // A separator is written before every element after the first.
            if (out.isEnabled(SerializerFeature.PrettyFormat)) {
                serializer.incrementIndent();
                serializer.println();

                for (int i = 0; i < size; i++) {
                    if (i != 0) {
                        out.write(44);
                        serializer.println();
                    }

                    serializer.writeWithFieldName(array[i], i);
                }

                serializer.decrementIndent();
                serializer.println();
                out.write(93);
                return;
            }

            // reuse the writer while consecutive items share a class
            Class<?> preClazz = null;
            JsonDeserializer2 objectSer = null;

            // Every item but the last is written with a trailing comma. The last item is handled
            // after the loop, so the closing bracket follows it directly.
            for (int i = 0; i < end; i++) {
                Object item = array[i];
                if (item == null) {
                    out.append("null,");
                } else {
                    // An object the serializer already holds is written as a reference instead of
                    // being serialized again.
                    if (serializer.containsReference(item)) {
                        serializer.writeReference(item);
                    } else {
                        Class<?> clazz = item.getClass();
                        // preClazz starts as null and clazz is never null here, so the first
                        // non-null item always looks up its writer before objectSer is used.
                        if (clazz == preClazz) {
                            objectSer.writeArray(serializer, item, i, null, 0);
                        } else {
                            objectSer = serializer.getObjectWriter(clazz);
                            objectSer.writeArray(serializer, item, i, null, 0);
                            preClazz = clazz;
                        }
                    }

                    out.append(',');
                }
            }

            Object item = array[end];
            if (item == null) {
                out.append("null]");
            } else {
                if (serializer.containsReference(item)) {
                    serializer.writeReference(item);
                } else {
                    serializer.writeWithFieldName(item, end);
                }

                out.append(']');
            }
        } finally {
            serializer.context = context;
        }
    }

    public final <T> T convertArray(JsonParser3 parser, Class<?> componentType,
        JSONArray array) {
        if (array == null) {
            return null;
        } else {
            int size = array.size();
            // Example: JSON [[1,2],[3]] with componentType int[] creates an int[2][]. Each inner
            // JSONArray is not an int[], so it is converted recursively with component int.
            Object result = Array.newInstance(componentType, size);

            for (int i = 0; i < size; ++i) {
                Object element = array.get(i);
                // An element that is the JSONArray itself is a self-reference, and it is replaced
                // by the result array.
                if (element == array) {
                    Array.set(result, i, result);
                } else if (componentType.isArray()) {
                    if (!componentType.isInstance(element)) {
                        element = this.convertArray(parser, componentType.getComponentType(), (JSONArray) element);
                    }

                    Array.set(result, i, element);
                } else {
                    Object actualArray;
                    if (element instanceof JSONArray) {
                        JSONArray objectArray = (JSONArray) element;
                        boolean circularReference = false;
                        int objectArraySize = objectArray.size();

                        // Inside a nested JSONArray, any entry pointing back to the outer
                        // JSONArray is replaced with the result array. Only then is the nested
                        // list turned into a plain Object[] and stored without further conversion.
                        for (int j = 0; j < objectArraySize; ++j) {
                            if (objectArray.get(j) == array) {
                                objectArray.set(j, result);
                                circularReference = true;
                            }
                        }

                        if (circularReference) {
                            actualArray = objectArray.toArray();
                        } else {
                            actualArray = null;
                        }
                    } else {
                        actualArray = null;
                    }

                    if (actualArray == null) {
                        // Every other element goes through TypeUtils.f, together with the
                        // component class and the parser config.
                        actualArray = TypeUtils.f(element, componentType, parser.getConfig());
                    }

                    Array.set(result, i, actualArray);
                }
            }

            // Before returning, the JSONArray is linked to the built array and to its component
            // type.
            array.setRelatedArray(result);
            array.setComponentType(componentType);
            return (T) result;
        }
    }
}
