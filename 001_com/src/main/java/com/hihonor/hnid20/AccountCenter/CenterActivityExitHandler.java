/*
 * Runs on the given looper and logs every message it receives. Only message code 1 has an effect:
 * it marks the CenterActivity as no longer loaded. Each dispatch is wrapped in NBS pre-run and
 * post-run calls.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CenterActivityExitHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final CenterActivity activity;

    public CenterActivityExitHandler(CenterActivity centerActivity, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.activity = centerActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(@NonNull Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        LogX.i("CenterActivity", "exitTransactionHandler-> handles msg :" + message.what, true);
        // Any other code is logged and then dropped.
        if (message.what == 1) {
            CenterActivity.setCenterLoaded(this.activity, false);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
