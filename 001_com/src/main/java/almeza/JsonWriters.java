package almeza;

import com.ixdario.fido.asmapi.JsonOutput;

import java.io.IOException;

public final class JsonWriters {
    /**
     * Writes the value first, then only the name of the next property, so the caller must write
     * that property's value next.
     */
    public static void writeLongAndString(long l, com.squareup.moshi.JsonAdapter adapter, JsonOutput writer, String name) throws IOException {
        adapter.toJson(writer, Long.valueOf(l));
        writer.name(name);
    }
}
