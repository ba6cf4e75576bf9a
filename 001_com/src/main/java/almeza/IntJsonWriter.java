package almeza;

import com.ixdario.fido.asmapi.JsonWriterWrapper;

import java.io.IOException;

public final class IntJsonWriter {

    /**
     * Writes i through the given adapter, then finishes the value with endValue.
     */
    public static void writeIntJson(int i, com.squareup.moshi.JsonAdapter mAdapter, JsonWriterWrapper wrapper) throws IOException {
        mAdapter.toJson(wrapper, Integer.valueOf(i));
        wrapper.endValue();
    }
}
