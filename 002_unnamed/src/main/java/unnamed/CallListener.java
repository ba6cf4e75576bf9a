/*
 * Base listener for OkHttp call events whose default callbacks do nothing except reject null
 * arguments, so a subclass overrides only the events it needs. NONE is a ready-made listener that
 * keeps all the defaults.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Connection;

import java.io.IOException;

public abstract class CallListener {

    public static final CallListener NONE = new CallListener() { };

    /**
     * Kotlin's parameter check throws as soon as either argument is null, so even the default
     * listener fails fast on a bad caller.
     */
    public void connectionAcquired(Call call, Connection connection) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(connection, "connection");
    }

    public void callFailed(Call call, IOException ioe) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(ioe, "ioe");
    }

    public void requestFailed(Call call, IOException ioe) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(ioe, "ioe");
    }

    public interface Factory {

    }
}
