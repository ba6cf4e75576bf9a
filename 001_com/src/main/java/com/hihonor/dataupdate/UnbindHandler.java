/*
 * Delivers the delayed unbind message on the looper ServiceManager supplies and calls
 * unbindUpdateService when the code is 100, the value ServiceManager posts. Other messages reach
 * only the base handler. Instrumentation calls bracket each handled message.
 */
package com.hihonor.dataupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class UnbindHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler;

    final ServiceManager serviceManager;

    public UnbindHandler(ServiceManager serviceManager, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.serviceManager = serviceManager;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        if (message.what == 100) {
            serviceManager.unbindUpdateService();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
