/*
 * Gson adapter for Number-typed fields. It reads numeric or string tokens through a pluggable
 * ToNumberStrategy, maps JSON null to Java null and rejects every other token. Writing passes the
 * value straight to JsonWriter, and FACTORY wraps a default instance using LAZILY_PARSED_NUMBER.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new NumberTypeAdapterFactory(new NumberTypeAdapter(ToNumberPolicy.LAZILY_PARSED_NUMBER));

    public final ToNumberStrategy toNumberStrategy;

    public NumberTypeAdapter(ToNumberStrategy toNumberStrategy) {
        this.toNumberStrategy = toNumberStrategy;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        int ordinal = peek.ordinal();
        // In Gson's JsonToken enum, ordinals 5 and 6 are STRING and NUMBER and 8 is NULL. So both
        // 12 and "12" reach the strategy.
        if (ordinal == 5 || ordinal == 6) {
            return this.toNumberStrategy.readNumber(jsonReader);
        }
        if (ordinal == 8) {
            // The null token must be consumed so the reader moves past it before null is returned.
            jsonReader.nextNull();
            return null;
        }
        // A BOOLEAN, object or array token lands here, and the message carries the token and its
        // JSON path.
        throw new JsonSyntaxException("Expecting number, got: " + peek + "; at path " + jsonReader.getPath());
    }

    @Override
    public void write(JsonWriter jsonWriter, Object number) throws IOException {
        jsonWriter.value((Number) number);
    }
}
