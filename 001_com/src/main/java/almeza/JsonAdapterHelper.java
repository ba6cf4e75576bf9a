package almeza;

import com.ixdario.fido.asmapi.lt4;
import com.ixdario.fido.asmapi.td2;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.ParameterizedType;

public final class JsonAdapterHelper {

    /**
     * name is passed to Moshi as the field name for its error messages; message labels the result
     * check.
     */
    public static JsonAdapter createAdapter(
            Moshi moshi,
            ParameterizedType type,
            String name,
            String message
    ) {
        JsonAdapter jsonAdapter = moshi.adapter(type, lt4.d(), name);
        td2.e(jsonAdapter, message);
        return jsonAdapter;
    }
}
