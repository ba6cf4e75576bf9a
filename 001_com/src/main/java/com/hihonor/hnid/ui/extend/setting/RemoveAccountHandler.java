/*
 * Main-looper handler that retries account removal for LogoutAccountActivity: every message,
 * whatever its code, calls removeAccount again and then sets isRemoveAgain, so the next
 * afterRemoved callback saves history and finishes instead of asking for another retry.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class RemoveAccountHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final LogoutAccountActivity outer;

    public RemoveAccountHandler(LogoutAccountActivity outer, Looper looper) {
        super(looper);
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        outer.removeAccount();
        outer.isRemoveAgain.set(true);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
