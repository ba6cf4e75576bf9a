package com.hihonor.hnid20.AccountCenter;

import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class StartActivityRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final Intent intent;

    private final int requestCode;

    private final CenterActivity activity;

    public StartActivityRunnable(CenterActivity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, requestCode);
            // Reached only when the start did not throw, so a failed start skips this call.
            CenterActivity.callUnregisterNewVersionBrd(activity);
        } catch (RuntimeException e) {
            LogX.e("CenterActivity", "RuntimeException cannot start activity", true);
        } catch (Exception e) {
            LogX.e("CenterActivity", "cannot start activity", true);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
