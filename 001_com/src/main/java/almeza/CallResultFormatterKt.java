package almeza;

import com.hihonor.hosmananger.aidl.model.CallResult;

public final class CallResultFormatterKt {
    /**
     * Appends the CallResult data to the builder and returns the built string
     */
    public static String appendData(CallResult callResult, StringBuilder sb) {
        // This mutates the caller's builder, so the returned string also includes anything already
        // in it.
        sb.append(callResult.getData());
        return sb.toString();
    }
}
