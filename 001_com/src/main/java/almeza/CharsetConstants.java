/*
 * Resolves the UTF-8 Charset once at class load and exposes it as a shared constant.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import java.nio.charset.Charset;

public final class CharsetConstants {

    public static final Charset UTF8;

    static {
        Charset charsetForName = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charsetForName, "forName(\"UTF-8\")");
        UTF8 = charsetForName;
    }
}
