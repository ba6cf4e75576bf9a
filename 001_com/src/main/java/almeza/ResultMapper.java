/*
 * Converts a (status text, message) pair into a CallResult whose code is picked from a fixed table
 * of status texts.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.aidl.model.CallResult;

import kotlin.Pair;

public final class ResultMapper {

    public static final ResultMapper instance = new ResultMapper();

    public final CallResult toCallResult(Pair<String, String> pair) {
        int i;
        Intrinsics.checkNotNullParameter(pair, "dataResult");
        String second = pair.getSecond();
        // Blank messages, such as whitespace only, are normalized to empty text.
        if (StringsKt.isBlank(second)) {
            second = "";
        }
        String first = pair.getFirst();
        switch (first) {
            case "permission granted":
                i = 40037;
                break;
            case "success":
                i = 200;
                break;
            case "permission denied":
                i = 40011;
                break;
            case "permission onRationalShow":
                i = 40035;
                break;
            case "check params failed":
                i = 40010;
                break;
            // Any unlisted status text, including one in different letter case, falls back to
            // 40012.
            default:
                i = 40012;
                break;
        }
        // The original status text is kept as the third argument next to its mapped code.
        return new CallResult(Integer.valueOf(i), second, pair.getFirst(), false);
    }
}
