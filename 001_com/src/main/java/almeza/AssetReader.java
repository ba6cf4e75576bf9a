/*
 * Reads a whole asset file from the context's assets into one string using the platform default
 * charset. It returns an empty string instead of throwing when opening, reading or closing fails.
 */
package almeza;

import android.content.Context;
import android.content.res.AssetManager;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;

import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetReader {
    public static final String readAssetText(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        String text = "";
        AssetManager assets = context.getAssets();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(assets.open(name));
            try {
                text = TextStreamsKt.readText(inputStreamReader);
                Unit kotlinUnit = Unit.INSTANCE;
            } catch (Throwable th) {
                // Rethrowing inside its own try lets the reader be closed with the original
                // failure attached before that failure reaches the outer handlers.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(inputStreamReader, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(inputStreamReader, null);
        } catch (IOException e) {
            // A missing asset name lands here, so the caller gets the empty initial text.
            HosLogger.instance.logException(e);
        } catch (Throwable th) {
            HosLogger.instance.logException(th);
        }
        return text;
    }
}
