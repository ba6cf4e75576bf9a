/*
 * Main-looper handler that turns any message into a success result for its BackgroundInCenter
 * case, wrapped in the NBS runnable instrumentation hooks.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CenterHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final BackgroundInCenter outer;

    public CenterHandler(BackgroundInCenter outer, Looper mainLooper) {
        super(mainLooper);
        nbsHandler = new NBSRunnableInspect();
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // The message's what and data are ignored; every message produces onSuccess with a new
        // empty Bundle.
        outer.getUseCaseCallback().onSuccess(new Bundle());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
