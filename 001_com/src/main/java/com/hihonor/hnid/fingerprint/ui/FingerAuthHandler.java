/*
 * Main-looper Handler bound to one FingerAuthActivity; a message with what 1001 makes it show that
 * activity's password dialog on the main thread, and all other messages are ignored.
 */
package com.hihonor.hnid.fingerprint.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class FingerAuthHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final FingerAuthActivity activity;

    /**
     * The looper given here decides the thread; the activity passes the main looper so dialog work
     * runs on the UI thread.
     */
    public FingerAuthHandler(FingerAuthActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        int flags = msg.what;
        // 1001: 显示密码弹框
        if (1001 == flags) {
            activity.showFragmentDialog();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
