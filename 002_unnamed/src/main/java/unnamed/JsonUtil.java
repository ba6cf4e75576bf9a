/*
 * Every caller serializes and parses through one static Gson, so all share its settings.
 * fromJsonList builds the List<elementClass> type at runtime, because a Class alone carries no
 * element type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON conversion through one shared Gson instance.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static Gson getParser() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> elementClass) {
        // For a bean class this yields List<bean>. A raw List would leave Gson's default map
        // elements instead.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, elementClass).getType());
    }
}
