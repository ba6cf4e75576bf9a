package almeza;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class MoshiAdapterKt {
    /**
     * Creates a Moshi adapter for a specific type and field name
     */
    public static JsonAdapter adapterFor(Moshi moshi, Class type, String name, String message) {
        // The annotation set is empty, so the adapter is looked up for the plain type. message
        // labels a null-result check failure.
        JsonAdapter adapter = moshi.adapter(type, SetsKt.emptySet(), name);
        Intrinsics.checkNotNullExpressionValue(adapter, message);
        return adapter;
    }
}
