/*
 * Runs on the main looper and clears the activity's isResumed flag when the delayed message posted
 * by onPause arrives. Because onResume removes pending messages, the flag is cleared only if the
 * page stays paused for the full 1000 ms. Any message code triggers the clear.
 */
package com.hihonor.hnid20.mydevicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PauseDelayHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;

    final MyDeviceManagerDetailActivity activity;

    public PauseDelayHandler(MyDeviceManagerDetailActivity deviceActivity, Looper looper) {
        super(looper);
        nbsHandler = new NBSRunnableInspect();
        activity = deviceActivity;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        MyDeviceManagerDetailActivity.setResumed(activity, false);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
