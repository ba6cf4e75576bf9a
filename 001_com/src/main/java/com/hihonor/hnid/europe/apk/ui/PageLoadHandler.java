package com.hihonor.hnid.europe.apk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Lets the activity handle the page load message on the given looper and then marks it as done.
 */
@NBSInstrumented
public class PageLoadHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final WebViewSelfServiceActivity owner;

    /**
     * Messages are handled on the looper passed in, which need not be the main looper.
     */
    public PageLoadHandler(WebViewSelfServiceActivity activity, Looper looper) {
        super(looper);
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        this.owner.removeAccount();
        // The flag is set only after removeAccount returns, so anyone reading it sees true only
        // once the second removal has been started.
        this.owner.removeAgainFlag.set(true);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
