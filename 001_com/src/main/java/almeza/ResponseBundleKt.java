/*
 * Writes a provider response into a Bundle under code, message, data and isZipReal, then returns
 * that same Bundle.
 */
package almeza;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
/**
 * Puts the response code, message, data and zip flag into a Bundle
 */
public final class ResponseBundleKt {
    public static final Bundle putResult(Bundle bundle, int code, String message, String data, boolean isZipReal) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        bundle.putInt("code", code);
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        // A null message or data leaves its key absent instead of storing null.
        if (message != null) {
            bundle.putString("message", message);
        }
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        if (data != null) {
            bundle.putString("data", data);
        }
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        bundle.putBoolean("isZipReal", isZipReal);
        return bundle;
    }
}
