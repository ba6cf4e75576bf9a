/*
 * Main-looper handler owned by AccountDetailActivity that rebuilds the profile rows when messages
 * arrive. A message whose what is 1 also carries the social-open flag, which is stored on the
 * activity first. Every message then triggers updateSocialCodeItems, whatever its what.
 */
package com.hihonor.hnid20.accountdetail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 异步处理handler
 */
@NBSInstrumented
public class MainHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Held as a strong reference, so queued messages keep the activity reachable until they run.
     */
    final AccountDetailActivity activity;
    /**
     * constructor
     *
     * @param activity activity
     * @param looper looper
     */
    public MainHandler(AccountDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        LogX.i("AccountDetailActivity", "handleMessage", true);
        // obj must be a non-null Boolean: another type fails the cast, and null fails on unboxing.
        if (msg.what == 1) {
            LogX.i("AccountDetailActivity", "handleMessage, updateSocialCode", true);
            activity.socialOpen = (Boolean) msg.obj;
            LogX.i("AccountDetailActivity",
                "handleMessage, isOpenSocial：" + activity.socialOpen, true);
        }
        // Runs on the main thread because the handler is bound to that looper; rows are rebuilt,
        // but the adapter is not notified here.
        activity.updateSocialCodeItems();
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
