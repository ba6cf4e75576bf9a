/*
 * Passes a loaded list of history accounts to the SMS login screen on this handler's looper
 * thread. A message with code 100 stores its payload on the activity and then rebuilds the history
 * UI.
 */
package com.hihonor.hnid20.login.loginbysms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
public class HistoryHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SmsBaseActivity smsActivity;

    public HistoryHandler(SmsBaseActivity activity, Looper looper) {
        super(looper);
        this.smsActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Only code 100 is handled. A non-list obj throws ClassCastException here, and a null obj
        // is stored as null before initHistoryUI runs.
        if (msg.what == 100) {
            this.smsActivity.historyAccounts = (ArrayList) msg.obj;
            this.smsActivity.initHistoryUI();
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
