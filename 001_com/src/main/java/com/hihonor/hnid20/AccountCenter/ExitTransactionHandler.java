package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class ExitTransactionHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final CenterActivity activity;

    public ExitTransactionHandler(CenterActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        LogX.i("CenterActivity", "exitTransactionHandler-> handles msg :" + msg.what, true);
        // Any other code is logged and then dropped. The instrumentation calls around the body run
        // for every message, whatever its code.
        if (msg.what == 1) {
            CenterActivity.setCenterLoaded(activity, false);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
