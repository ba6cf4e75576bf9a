/*
 * Runs on the main looper and turns messages from the authorize activity into actions: a message
 * whose what is 0 calls the activity's requestAuthorization, and any other value does nothing. The
 * activity reference is kept for the handler's whole lifetime.
 */
package com.hihonor.hnid.cloudsettings.ui.servicecountry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MessageHandler extends Handler {
    final RemoteAccessAuthorizeActivity activity;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public MessageHandler(RemoteAccessAuthorizeActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        if (msg == null) {
            // The instrumentation post hook runs on this early exit too, so each pre hook call is
            // matched.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // Message 0 is sent when the user chose to continue in the authorize dialog
        if (msg.what == 0) {
            activity.requestAuthorization();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
