/*
 * Wraps a compiled java.util.regex Pattern, rejects a null pattern or input, and tests whether a
 * whole input matches. toString returns the source pattern. An invalid pattern throws
 * PatternSyntaxException from the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public final Pattern nativePattern;

    public Regex(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Pattern compile = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        Pattern nativePattern = compile;
        Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
        this.nativePattern = nativePattern;
    }

    public final boolean matches(CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // The match covers the whole input: pattern "a+" accepts "aaa" but rejects "baa".
        return this.nativePattern.matcher(input).matches();
    }

    @Override
    public String toString() {
        String pattern = this.nativePattern.toString();
        Intrinsics.checkNotNullExpressionValue(pattern, "nativePattern.toString()");
        return pattern;
    }
}
