/*
 * Runs the verification-code retry countdown for RegisterChildSecurityPhoneActivity on the looper
 * it is given, reading and writing that activity's fields directly. Message 0 is a tick: it works
 * out the seconds left from activity.countDownStartTime and reposts itself while time remains,
 * then re-enables the country, phone and retrieve controls. Message 99 does the same reset at
 * once, and message 1 only logs. The activity starts the loop through startCountDown and stops it
 * by removing message 0 or by posting 99.
 */
package com.hihonor.hnid20.accountregister;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CountDownHandler extends Handler
{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Held strongly, so pending delayed messages keep the activity reachable until they run or are
     * removed.
     */
    final RegisterChildSecurityPhoneActivity activity;

    public CountDownHandler(RegisterChildSecurityPhoneActivity accountRegisterChildSecurityPhoneActivity, Looper looper)
    {
        super(looper);
        this.activity = accountRegisterChildSecurityPhoneActivity;
    }

    @Override
    public void handleMessage(Message msg)

    {
        NBSRunnableInstrumentation.preRunMethod(this);
        long endTime;
        long remainingTime;
        switch (msg.what) {
            // verify code count down tick
            case 0:
                endTime = System.currentTimeMillis();
                // Integer division truncates the elapsed seconds: 12,500 ms elapsed gives 60 - 12
                // = 48. From 60,000 ms on, the result is 0 or less and the countdown ends.
                remainingTime = 60L - (endTime - this.activity.countDownStartTime) / 1000L;
                if (remainingTime > 0L)
                {
                    this.activity.isCountingDown = true;
                    // Reposting every 200 ms keeps the shown number within a fraction of a second
                    // of the real remaining time. The loop runs until it reaches zero or someone
                    // calls removeMessages(0).
                    this.activity.handler.sendEmptyMessageDelayed(0, 200);
                    this.activity.setRetrieveButtonText(this.activity.getString(R.string.CS_retry_count_down_modify, new Object[] { Long.valueOf(remainingTime) }));
                    this.activity.setRetrieveEnabled(false);
                }
                else
                {
                    this.activity.isCountingDown = false;
                    if (!TextUtils.equals(this.activity.verifyCodeEditText.getText().toString(), this.activity.getString(R.string.CS_retrieve))) {
                        this.activity.setRetrieveButtonText(this.activity.getString(R.string.CS_retrieve_again));
                    }
                    this.activity.setCountryAndPhoneEnabled(true);
                    this.activity.setRetrieveEnabled(true);
                }
                break;
            // sms verify code auto fill
            case 1:
                LogX.i("RegisterChildSecurityPhoneActivity", "MSG_SMS_VERIFYCODE AUTO FILL", true);
                break;
            // verify code ready to retrieve again
            case 99:
                // Posted by cancelTimeAndResetView 200 ms after it drops pending 0 and 1 messages,
                // so the controls return to their retry state even if a tick was queued.
                this.activity.isCountingDown = false;
                this.activity.setRetrieveButtonText(this.activity.getString(R.string.CS_retrieve_again));
                this.activity.setCountryAndPhoneEnabled(true);
                this.activity.setRetrieveEnabled(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
