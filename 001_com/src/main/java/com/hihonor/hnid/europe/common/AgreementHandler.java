/*
 * Connects a background download to the agreement screen. Any message it receives, whatever its
 * content, posts a LoadAgreementRunnable to the activity's main looper. That runnable reloads the
 * country and agreement data into the activity held here.
 */
package com.hihonor.hnid.europe.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class AgreementHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * LoadAgreementRunnable reads this and writes the activity's public fields directly.
     */
    final EuropeManageAgreementActivity activity;

    public AgreementHandler(EuropeManageAgreementActivity europeManageAgreementActivity, Looper looper) {
        super(looper);
        this.activity = europeManageAgreementActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        new Handler(this.activity.getMainLooper()).post(new LoadAgreementRunnable(this));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
