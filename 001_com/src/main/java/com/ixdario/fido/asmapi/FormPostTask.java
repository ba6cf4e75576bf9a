/*
 * Runnable that sends a form-encoded POST of params to url through HttpUtil and passes the outcome
 * to the caller's callback. It does not relay anything itself beyond forwarding each onError and
 * onSuccess call unchanged. The whole body is bracketed by the NBS instrumentation calls at entry
 * and exit.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.netease.nis.basesdk.HttpUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Map;

@NBSInstrumented
public class FormPostTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final HttpUtil.ResponseCallBack callback;
    private final Map<String, String> params;
    private final String url;

    public FormPostTask(Map<String, String> map, String url, HttpUtil.ResponseCallBack responseCallBack) {
        this.params = map;
        this.url = url;
        this.callback = responseCallBack;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // When url is empty, or params or callback is null, no request is made and the callback is
        // never called, so the caller gets no signal at all.
        if (!TextUtils.isEmpty(this.url) && this.params != null && this.callback != null) {
            HttpUtil.doPostRequestByForm(this.url, this.params, null, new HttpUtil.ResponseCallBack() {

                @Override
                public void onError(int code, String message) {
                    FormPostTask.this.callback.onError(code, message);
                }

                @Override
                public void onSuccess(String response) {
                    FormPostTask.this.callback.onSuccess(response);
                }
            });
        }
        // The body has no early return, so this exit hook runs after every entry hook.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
