// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private TraceLogger traceLogger;

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, TraceLogger traceLogger) {
        this.traceLogger = traceLogger;
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", -1);
            result.put("msg", "carrier login unavailable");
        } catch (JSONException e) {
            // not reached with these values
        }
        if (traceLogger != null) {
            traceLogger.info("CtAuth", "requestPreLogin: unavailable");
        }
        listener.onResult(result.toString());
    }
}
