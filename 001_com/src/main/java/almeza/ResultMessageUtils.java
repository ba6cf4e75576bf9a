/*
 * Appends a CallResult's message to the given builder and returns the builder's whole content.
 */
package almeza;

import com.hihonor.hosmananger.aidl.model.CallResult;

public final class ResultMessageUtils {
    public static String facade(CallResult callResult, StringBuilder sb) {
        sb.append(callResult.getMsg());
        return sb.toString();
    }
}
