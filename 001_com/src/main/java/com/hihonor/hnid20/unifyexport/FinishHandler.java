/*
 * Closes the export activity when a message with code 0, 1, 2 or 3 arrives; any other code only
 * reaches the base handler. Each message is handled between the instrumentation library's pre-run
 * and post-run calls.
 */
package com.hihonor.hnid20.unifyexport;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class FinishHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final UnifyExportActivity activity;

    public FinishHandler(UnifyExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // All four codes take the same path, so the order of the case labels does not matter.
        switch (msg.what) {
            case 3:
            case 1:
            case 0:
            case 2:
                activity.finish();
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
