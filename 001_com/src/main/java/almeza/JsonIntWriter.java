package almeza;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class JsonIntWriter {
    /**
     * The boxed value goes through the adapter before writer.name receives name.
     */
    public static void writeJsonInt(int num, com.squareup.moshi.JsonAdapter adapter, JsonWriter writer, String name) throws IOException {
        adapter.toJson(writer, Integer.valueOf(num));
        writer.name(name);
    }
}
