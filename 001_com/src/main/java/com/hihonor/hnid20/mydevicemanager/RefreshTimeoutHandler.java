/*
 * Handles the refresh timeout that startLoading arms. The Timer thread sends code 2, and this
 * handler, bound to the main looper, runs the UI response there. It sets isRefreshTimeout so
 * showAppDetail and showRemoveDialog drop later results, and it switches the page to position 1
 * among the scroll, loading and error views.
 */
package com.hihonor.hnid20.mydevicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class RefreshTimeoutHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;

    final MyDeviceManagerDetailActivity activity;

    public RefreshTimeoutHandler(MyDeviceManagerDetailActivity deviceActivity, Looper looper) {
        super(looper);
        nbsHandler = new NBSRunnableInspect();
        activity = deviceActivity;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (message.what == 2) {
            LogX.i(MyDeviceManagerDetailActivity.TAG, "refresh_timeout", true);
            MyDeviceManagerDetailActivity.setRefreshTimeout(activity, true);
            MyDeviceManagerDetailActivity.switchViewOf(activity, 1, MyDeviceManagerDetailActivity.getScrollView(activity), MyDeviceManagerDetailActivity.getLoadingLayout(activity), MyDeviceManagerDetailActivity.getErrorLayout(activity));
            // Cancelling the timer and setting it to null lets a later startLoading call arm a new
            // 2000 ms timeout. Other message codes reach only the base handler.
            if (MyDeviceManagerDetailActivity.getTimeoutTimer(activity) != null) {
                MyDeviceManagerDetailActivity.getTimeoutTimer(activity).cancel();
                MyDeviceManagerDetailActivity.setTimeoutTimer(activity, null);
            }
        }
        super.handleMessage(message);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
