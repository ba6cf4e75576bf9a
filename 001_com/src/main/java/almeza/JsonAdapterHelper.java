/*
 * Builds a Moshi adapter for a parameterized type with no qualifier annotations, and fails fast
 * with the given message if Moshi returns null.
 */
package almeza;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.ParameterizedType;

public final class JsonAdapterHelper {

    public static JsonAdapter createAdapter(
            Moshi moshi,
            ParameterizedType type,
            String name,
            String message
    ) {
        // name is passed as Moshi's field name, which Moshi uses in its error messages.
        JsonAdapter jsonAdapter = moshi.adapter(type, Collections.emptySet(), name);
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, message);
        return jsonAdapter;
    }
}
