/*
 * Runs the verification-code screen's timed and SMS-driven updates for ThirdBindPhoneActivity on
 * the main looper. It keeps no state of its own: it reads the activity's countDownStartTime and
 * writes straight into the activity's widgets and flags. An SMS code is autofilled, a
 * self-reposting tick redraws the resend countdown until it expires, and an unlock message
 * restores the retrieve button.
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
public class MessageHandler extends Handler {
    /**
     * The activity posts and removes this tick as a literal 0 to start and cancel the countdown.
     */
    static final int MSG_RESEND_ENABLE = 0;
    static final int MSG_RECEIVE = 1;
    static final int MSG_UNLOCK_BUTTON = 99;
    /**
     * Countdown length in seconds, compared against elapsed whole seconds.
     */
    static final long MAX_FETCH_CODE_TIME = 60L;

    public transient NBSRunnableInspect nbsHandler;
    final ThirdBindPhoneActivity activity;

    public MessageHandler(ThirdBindPhoneActivity accountActivity, Looper mLooper) {
        super(mLooper);
        nbsHandler = new NBSRunnableInspect();
        activity = accountActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            case MSG_RECEIVE:
                LogX.i(activity.logTag, "MSG_SMS_VERIFYCODE", true);
                // obj must be the code string; the activity ignores it unless SMS reading is
                // allowed and the consent box is checked.
                String tokenCode = (String) msg.obj;
                activity.autoFillVerifyCode(tokenCode);
                break;
            case MSG_RESEND_ENABLE:
                // ms to s
                long passTime = (System.currentTimeMillis()
                    - activity.countDownStartTime) / 1000;
                // 15,400 ms elapsed gives 15 s, so 45 is shown; from 60,000 ms on, remainTime is 0
                // or less and the countdown ends.
                long remainTime = MAX_FETCH_CODE_TIME - passTime;
                if (remainTime > 0) {
                    // Reposts itself every 200 ms so the label follows whole seconds;
                    // removeMessages(0) in the activity ends this loop.
                    activity.handler.sendEmptyMessageDelayed(MSG_RESEND_ENABLE, 200);
                    activity.retrieveButton.setText(
                        activity.getString(R.string.CS_retry_count_down_modify, Long.valueOf(remainTime)));
                    activity.updateRetrieveButton(false);
                } else {
                    if (!TextUtils.equals(activity.retrieveButton.getText().toString(),
                        activity.getString(R.string.CS_retrieve))) {
                        activity.retrieveButton.setText(
                            activity.getString(R.string.CS_retrieve_again));
                    }
                    activity.setPhoneNumberEditEnabled(true);
                    activity.updateRetrieveButton(true);
                    activity.areaCodeEdit.setEnabled(true);
                    // An expired countdown reports "1"; a successful autofill has already reported
                    // "0".
                    activity.reportAuthCodeResult("1");
                }
                break;
            case MSG_UNLOCK_BUTTON:
                // Posted 200 ms after bindNewPhone starts the next page, so the inputs are usable
                // again on return.
                activity.retrieveButton.setText(activity.getString(R.string.CS_retrieve_again));
                activity.setPhoneNumberEditEnabled(true);
                activity.updateRetrieveButton(true);
                activity.areaCodeEdit.setEnabled(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
