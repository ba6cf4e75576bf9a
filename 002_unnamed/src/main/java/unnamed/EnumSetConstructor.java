/*
 * Supplies Gson with an empty EnumSet, built from the generic type it was given.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetConstructor implements ObjectConstructor {

    public final Type type;

    public EnumSetConstructor(Type type) {
        this.type = type;
    }

    /**
     * Needs a parameterized type whose first argument is a concrete class. EnumSet<Color> yields
     * EnumSet.noneOf(Color.class). A raw EnumSet, or a wildcard or type-variable argument, raises
     * JsonIOException with the type's text in the message.
     */
    @Override
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type type0 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type0 instanceof Class) {
                return EnumSet.noneOf((Class) type0);
            } else {
                throw new JsonIOException(Strings.newBuilder("Invalid EnumSet type: ").append(type.toString()).toString());
            }
        } else {
            throw new JsonIOException(Strings.newBuilder("Invalid EnumSet type: ").append(type.toString()).toString());
        }
    }
}
