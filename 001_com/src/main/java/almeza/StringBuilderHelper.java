package almeza;

import kotlin.jvm.internal.Intrinsics;
public final class StringBuilderHelper {
    // Appends the parts, builds the string and checks it against the given expression text.
    public static String appendAndVerify(StringBuilder sb, String first, String second, char suffix, String expression) {
        // sb is changed in place and keeps its earlier content. For example, sb "a" with "b", "c"
        // and ')' returns "abc)".
        sb.append(first);
        sb.append(second);
        sb.append(suffix);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }
}
