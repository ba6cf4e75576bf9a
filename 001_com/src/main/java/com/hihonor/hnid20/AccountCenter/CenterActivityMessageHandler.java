/*
 * Runs on the given looper for CenterActivity. On message code 501 it asks the activity to check
 * the guardian password verification; all other codes do nothing. NBS pre-run and post-run calls
 * wrap each dispatch.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CenterActivityMessageHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final CenterActivity activity;

    public CenterActivityMessageHandler(CenterActivity centerActivity, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.activity = centerActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        if (message.what == 501) {
            CenterActivity.invokeCheckVerifyGuardianPwd(this.activity);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
