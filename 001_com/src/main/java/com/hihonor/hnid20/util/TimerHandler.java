/*
 * Main-thread handler paired with ServiceStartTimer: on message 1 it passes the timer's
 * resultBundle to the timer's callback, if a callback is set.
 */
package com.hihonor.hnid20.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TimerHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ServiceStartTimer timer;

    public TimerHandler(ServiceStartTimer timer, Looper looper) {
        super(looper);
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg); // 超时处理
        // Reads callback and resultBundle when the message is delivered, so changes to those
        // public fields made after the timeout still take effect.
        if (msg.what == 1 && timer.callback != null) {
            timer.callback.onResult(timer.resultBundle); // 调用回调
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
