/*
 * Delivers a pre-code parameter string to the page shown in a CtAccountJsBridge's WebView by
 * running a JavaScript call when the task is run.
 */
package cn.com.chinatelecom.account.api;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
final class CallbackPreCodeParamsTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private CtAccountJsBridge bridge;
    private String preCodeParams;

    public CallbackPreCodeParamsTask(CtAccountJsBridge bridge, String callbackPreCodeParams) {
        this.bridge = bridge;
        this.preCodeParams = callbackPreCodeParams;
    }

    @Override
    public final void run() {
        // The instrumentation hooks bracket the body, and the closing hook sits after the if-chain
        // so it runs on every path that does not throw.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (this.bridge.mWebView != null) {
            // The string goes inside single quotes in a javascript: URL; for example, params abc
            // becomes javascript:ejsBridge.callbackPreCodeParams('abc').
            this.bridge.mWebView.loadUrl("javascript:ejsBridge.callbackPreCodeParams('" + this.preCodeParams + "')");
        } else if (this.bridge.callback != null) {
            // Without a WebView the parameters are not forwarded anywhere
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
