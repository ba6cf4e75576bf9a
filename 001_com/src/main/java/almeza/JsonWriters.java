/*
 * Writes a long through the given JSON adapter, then writes the given property name on the writer.
 */
package almeza;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class JsonWriters {
    public static void writeLongAndString(long l, com.squareup.moshi.JsonAdapter adapter, JsonWriter writer, String name) throws IOException {
        adapter.toJson(writer, Long.valueOf(l));
        writer.name(name);
    }
}
