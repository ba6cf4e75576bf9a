/*
 * Writes a status code and message into the given CallResult in one call.
 */
package almeza;

import com.hihonor.hosmananger.aidl.model.CallResult;

public final class CallResultUtils {
    public static void fillResult(int i, CallResult callResult, String msg) {
        callResult.setCode(i);
        callResult.setMsg(msg);
    }
}
