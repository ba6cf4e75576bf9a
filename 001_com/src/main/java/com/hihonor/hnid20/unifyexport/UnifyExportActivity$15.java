/*
 * Closes the owning activity when a message with code 0, 1, 2 or 3 arrives on this handler; any
 * other code is ignored.
 */
package com.hihonor.hnid20.unifyexport;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class UnifyExportActivity$15 extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final /* synthetic */ UnifyExportActivity this$0;

    public UnifyExportActivity$15(UnifyExportActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        // The pre and post instrumentation calls bracket the whole handling, so any early return
        // added in between must still reach the closing call below.
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.this$0.finish();
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
