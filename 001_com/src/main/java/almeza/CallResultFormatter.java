/*
 * Appends a call result's code and then the suffix to the given builder, returning that same
 * builder.
 */
package almeza;

import com.hihonor.hosmananger.aidl.model.CallResult;

public final class CallResultFormatter {
    public static StringBuilder appendResultCode(CallResult callResult, StringBuilder sb, String suffix) {
        sb.append(callResult.getCode());
        sb.append(suffix);
        return sb;
    }
}
