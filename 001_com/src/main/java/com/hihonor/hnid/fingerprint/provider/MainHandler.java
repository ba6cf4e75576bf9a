/*
 * Runs on the looper it is given, which is the main looper in HnIdCloneProvider. On the message
 * posted after clone recovery, it logs in with the temporary token if the network is up. Otherwise
 * it registers a network-change receiver. It reads the provider's context only when a message
 * arrives.
 */
package com.hihonor.hnid.fingerprint.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.CloneUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MainHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HnIdCloneProvider owner;

    public MainHandler(HnIdCloneProvider owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Messages with any other what value are ignored.
        if (msg.what == HnIdCloneProvider.LOGIN_BY_TEMP_ST_WHAT) {
            if (NetUtils.isNetConnected(owner.context)) {
                owner.loginByTempSt(owner.context);
            } else {
                CloneUtil.registerHnIdNetWorkChangeReceiver(owner.context);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
