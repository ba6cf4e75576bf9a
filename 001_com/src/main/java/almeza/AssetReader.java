package almeza;

import android.content.Context;
import android.content.res.AssetManager;

import com.ixdario.fido.asmapi.CloseableUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.ixdario.fido.asmapi.ReaderUtils;

import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetReader {
    /**
     * Returns the whole asset as text, or "" when it cannot be opened or read. Any failure inside
     * the read is logged, not thrown.
     */
    public static final String readAssetText(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "name");
        String text = "";
        AssetManager assets = context.getAssets();
        try {
            // The reader decodes with the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(assets.open(str));
            try {
                text = ReaderUtils.readText(inputStreamReader);
                Unit kotlinUnit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // Closes the reader with the original failure attached, so the read error is
                    // what gets rethrown and then logged.
                    CloseableUtils.closeFinally(inputStreamReader, th);
                    throw th2;
                }
            }
            CloseableUtils.closeFinally(inputStreamReader, null);
        } catch (IOException e) {
            Logger2.crashLogger.logException(e);
        } catch (Throwable th) {
            Logger2.crashLogger.logThrowable(th);
        }
        return text;
    }
}
