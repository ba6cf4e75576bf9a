/*
 * Main-looper Handler that turns ForegroundBus step messages into calls back on that bus. It
 * dispatches what values 1, 2 and 4 to the fingerprint, permission and start-activity steps and
 * ignores any other value. A missing target activity or native library error raised by a step is
 * turned into an error result on the bus instead of propagating.
 */
package com.hihonor.cloudservice;

import android.content.ActivityNotFoundException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class ForegroundHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Back-reference to the bus whose steps are run; it is fixed at construction.
     */
    final ForegroundBus foregroundBus;

    public ForegroundHandler(ForegroundBus foregroundBus, Looper mainLooper) {
        super(mainLooper);
        this.foregroundBus = foregroundBus;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        try {
            // 1: check fingerprint, 2: check permission, 4: start activity
            switch (msg.what) {
                case 1:
                    foregroundBus.handleFingerprintMsg();
                    break;
                case 2:
                    foregroundBus.handlePermissionMsg();
                    break;
                case 4:
                    foregroundBus.handleStartActivityMsg();
                    break;
                default:
                    break;
            }
        }  catch (ActivityNotFoundException | UnsatisfiedLinkError noActivityOrSdk) {
            LogX.e("ForegroundBus", "fail to start activity: " + noActivityOrSdk.getMessage(), true);
            foregroundBus.errorReturn(907135001, "fail to start activity");
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
