/*
 * Handles timed messages on the given looper. Only what 501 does anything: it triggers the
 * activity's guardian-password check. Other codes pass through with just the instrumentation
 * calls.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 定时刷新Handler
 */
@NBSInstrumented
public class ScheduledRefreshHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final CenterActivity centerActivity;

    public ScheduledRefreshHandler(CenterActivity activity, Looper looper) {
        super(looper);
        this.centerActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // The sender must post exactly code 501. Any other code is ignored with no log.
        if (msg.what == 501) {
            CenterActivity.invokeCheckVerifyGuardianPwd(centerActivity);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
