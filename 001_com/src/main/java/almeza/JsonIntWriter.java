package almeza;

import com.ixdario.fido.asmapi.gm2;

import java.io.IOException;

public final class JsonIntWriter {
    /**
     * The boxed value goes through the adapter before writer.i receives name.
     */
    public static void writeJsonInt(int num, com.squareup.moshi.JsonAdapter adapter, gm2 writer, String name) throws IOException {
        adapter.toJson(writer, Integer.valueOf(num));
        writer.i(name);
    }
}
