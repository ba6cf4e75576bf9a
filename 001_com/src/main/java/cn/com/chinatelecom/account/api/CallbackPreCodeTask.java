/*
 * Delivers a pre-code result string to the page in a CtAccountJsBridge's WebView by running a
 * JavaScript call when the task is run.
 */
package cn.com.chinatelecom.account.api;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
final class CallbackPreCodeTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private CtAccountJsBridge bridge;
    private String preCodeResult;

    public CallbackPreCodeTask(CtAccountJsBridge bridge, String preCodeResult) {
        this.bridge = bridge;
        this.preCodeResult = preCodeResult;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (this.bridge.mWebView != null) {
            // The result is wrapped in single quotes, so the page's ejsBridge.callbackPreCode gets
            // it as one string argument, e.g. javascript:ejsBridge.callbackPreCode('x').
            this.bridge.mWebView.loadUrl("javascript:ejsBridge.callbackPreCode('" + this.preCodeResult + "')");
        } else if (this.bridge.callback != null) {
            // Without a WebView the result is not forwarded anywhere
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
