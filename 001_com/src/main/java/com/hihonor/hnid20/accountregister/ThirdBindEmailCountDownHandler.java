/*
 * Drives the resend countdown and restores the retrieve button, handling messages on the looper it
 * is given. It reads the owning activity's countDownStartTime and updates its retrieve button and
 * email field through the activity's static accessors.
 */
package com.hihonor.hnid20.accountregister;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Message 0 drives the 60 second resend countdown; message 99 resets the retrieve button.
 */
@NBSInstrumented
public class ThirdBindEmailCountDownHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;

    /**
     * The activity whose views each message updates; it is held for this handler's whole lifetime.
     */
    private final ThirdBindEmailActivity activity;

    public ThirdBindEmailCountDownHandler(ThirdBindEmailActivity thirdBindEmailActivity, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.activity = thirdBindEmailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        int what = message.what;
        if (what != 0) {
            if (what == 99) {
                ThirdBindEmailActivity.getRetrieveButton(this.activity).setText(this.activity.getResources().getString(R.string.CS_retrieve_again));
                ThirdBindEmailActivity.setRetrieveEnabledFor(this.activity, true);
                ThirdBindEmailActivity.setEmailEnabledFor(this.activity, true);
            }
        } else {
            // Seconds left are 60 minus whole elapsed seconds. For example, 12.5 s after the
            // start, 12500 / 1000 = 12, which leaves 48.
            int curTime = 60 - ((int) ((System.currentTimeMillis() - ThirdBindEmailActivity.getCountDownStartTime(this.activity)) / 1000));
            if (curTime > 0) {
                // The next tick is posted every 200 ms rather than once a second, so the label
                // changes soon after each whole second passes.
                ThirdBindEmailActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 200);
                ThirdBindEmailActivity.getRetrieveButton(this.activity).setText(this.activity.getResources().getString(R.string.CS_retry_count_down_modify, Integer.valueOf(curTime)));
                ThirdBindEmailActivity.setRetrieveEnabledFor(this.activity, false);
            } else {
                // At zero or below, the chain stops because no new tick is posted, and the email
                // field and retrieve button are enabled again.
                ThirdBindEmailActivity.setEmailEnabledFor(this.activity, true);
                ThirdBindEmailActivity.setRetrieveEnabledFor(this.activity, true);
                ThirdBindEmailActivity.getRetrieveButton(this.activity).setText(this.activity.getResources().getString(R.string.CS_retrieve_again));
            }
        }
        super.handleMessage(message);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
