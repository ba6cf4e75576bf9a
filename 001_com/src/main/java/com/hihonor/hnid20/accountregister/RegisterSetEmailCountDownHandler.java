/*
 * Drives the 60-second resend countdown for RegisterSetEmailActivity on the main looper. Each tick
 * works out the remaining seconds from the owner's countDownStartTime, updates the resend button
 * and posts the next tick. At zero it clears countingDown and unlocks the resend button and the
 * email field.
 */
package com.hihonor.hnid20.accountregister;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class RegisterSetEmailCountDownHandler extends Handler {
    final RegisterSetEmailActivity owner;
    public transient NBSRunnableInspect nbsHandler;

    public RegisterSetEmailCountDownHandler(RegisterSetEmailActivity base, Looper looper) {
        super(looper);
        nbsHandler = new NBSRunnableInspect();
        owner = base;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            case RegisterSetEmailActivity.COUNT_DOWN_MESSAGE:
                // Time is measured from the stored start instead of counting ticks, so late ticks
                // do not drift; for example, 12,500 ms elapsed gives 60 - 12 = 48 seconds.
                int countDown = 60 - (int) ((System.currentTimeMillis()
                    - (owner.countDownStartTime)) / 1000L);
                if (countDown > 0) {
                    // countingDown is set before setRetrieveEnabled so the button stays disabled;
                    // at zero it is cleared first so the button can be enabled.
                    owner.countingDown = true;
                    owner.countDownHandler.sendEmptyMessageDelayed(RegisterSetEmailActivity.COUNT_DOWN_MESSAGE,
                        RegisterSetEmailActivity.ANIMATION_DELAY);
                    owner.setRetrieveText(owner.getString(R.string.CS_retry_count_down_modify,
                        countDown));
                    owner.setRetrieveEnabled(false);
                } else {
                    owner.countingDown = false;
                    owner.setRetrieveEnabled(true);
                    owner.setRetrieveText(owner.getString(R.string.CS_retrieve_again));
                    owner.emailInput.setEnabled(true);
                }
                break;
            default:
                break;
        }

        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
