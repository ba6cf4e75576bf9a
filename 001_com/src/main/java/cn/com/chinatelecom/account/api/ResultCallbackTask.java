/*
 * Hands a JSON result to a ResultListener as a string, first tagging it with the request id, then
 * drops that request's record from RequestRecorder.
 */
package cn.com.chinatelecom.account.api;

import cn.com.chinatelecom.account.api.util.RequestRecorder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
final class ResultCallbackTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private ResultListener listener;
    private String reqId;
    private JSONObject resultJson;

    public ResultCallbackTask(ResultListener listener, String reqId, JSONObject resultJson) {
        this.listener = listener;
        this.reqId = reqId;
        this.resultJson = resultJson;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // With no listener nothing is sent and the request record stays in RequestRecorder.
        if (this.listener != null) {
            try {
                // A null reqId leaves the JSON unchanged; otherwise put adds a reqId key or
                // replaces an existing one.
                if (this.reqId != null) {
                    this.resultJson.put("reqId", this.reqId);
                }
                this.listener.onResult(this.resultJson.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            RequestRecorder.remove(this.reqId);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
