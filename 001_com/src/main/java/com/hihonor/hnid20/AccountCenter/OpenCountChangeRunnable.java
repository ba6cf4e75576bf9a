package com.hihonor.hnid20.AccountCenter;

import android.content.Intent;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class OpenCountChangeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final Intent intent;

    private final CenterActivity.OpenCountReceiver receiver;

    public OpenCountChangeRunnable(CenterActivity.OpenCountReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // TextUtils.equals treats a null action as not equal, so an intent without an action does
        // nothing here.
        if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction())) {
            CenterActivity.invokeUpdateRightInterests(receiver.activity);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
