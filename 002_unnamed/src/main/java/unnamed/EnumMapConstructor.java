/*
 * Gson object constructor that builds an empty EnumMap. It takes the key class from the first type
 * argument of the declared generic type.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public class EnumMapConstructor implements ObjectConstructor {
    public final Type type;

    public EnumMapConstructor(Type type) {
        this.type = type;
    }

    @Override // unnamed.ObjectConstructor
    public Object construct() {
        Type type = this.type;
        // For EnumMap<Color, String> the key argument is Color.class, giving new
        // EnumMap(Color.class). A raw EnumMap, or a key argument that is a wildcard or type
        // variable rather than a Class, supplies no enum class, so JsonIOException is thrown.
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
            throw new JsonIOException("Invalid EnumMap type: " + this.type.toString());
        }
        throw new JsonIOException("Invalid EnumMap type: " + this.type.toString());
    }
}
