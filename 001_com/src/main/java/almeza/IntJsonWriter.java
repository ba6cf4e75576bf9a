package almeza;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class IntJsonWriter {

    /**
     * Writes i through the given adapter, then closes the object it is the last value of.
     */
    public static void writeIntJson(int i, com.squareup.moshi.JsonAdapter mAdapter, JsonWriter wrapper) throws IOException {
        mAdapter.toJson(wrapper, Integer.valueOf(i));
        wrapper.endObject();
    }
}
