// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
// No carrier gateway is reached: a pre-code request fails as unavailable.
package cn.com.chinatelecom.account.api.precode;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.util.RequestRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public class PreCodeHelper {
    public void requestPreCode(Context context, String appId, String appKey, Network network, long timeout,
                               String reqId, String method, PreCodeCallback callback) {
        releaseNetwork();
        notifyFailure(-1, "carrier login unavailable", reqId, 0L, "", callback);
    }

    public JSONObject fetchPreCode(Context context, String appId, String sessionId, Network network, String reqId,
                                   String appKey) {
        return failure(-1, "carrier login unavailable", reqId);
    }

    public void releaseNetwork() {
    }

    public void notifyFailure(int code, String msg, String reqId, long time, String extra,
                              PreCodeCallback callback) {
        if (callback != null) {
            callback.callbackPreCode(failure(code, msg, reqId).toString());
        }
        RequestRecorder.remove(reqId);
    }

    private static JSONObject failure(int code, String msg, String reqId) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", code);
            result.put("msg", msg);
            if (reqId != null) {
                result.put("reqId", reqId);
            }
        } catch (JSONException e) {
            // not reached with these values
        }
        return result;
    }
}
