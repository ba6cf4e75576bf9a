/*
 * Main-looper Handler that passes each posted message to ServiceCountryChangeActivity: first to
 * handleStatusMessage, and only when that returns false, to handleMessageCode.
 */
package com.hihonor.hnid.cloudsettings.ui.servicecountry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class ServiceCountryMessageHandler extends Handler {
    /**
     * Kept as a strong reference, so queued messages keep the activity reachable until they are
     * handled.
     */
    final ServiceCountryChangeActivity activity;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public ServiceCountryMessageHandler(ServiceCountryChangeActivity serviceCountryChangeActivity, Looper looper) {
        super(looper);
        this.activity = serviceCountryChangeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        // A null message is skipped, but the instrumentation calls still run around it.
        if (message != null) {
            if (!this.activity.handleStatusMessage(message)) {
                this.activity.handleMessageCode(message);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
