/*
 * A Handler on the given Looper that drives an AccountStepsBaseActivity's retrieve button and
 * auth-code input by writing its fields and calling its methods directly. Message 0 posts itself
 * again to the activity's handler every 200 ms while time remains, so one send keeps the countdown
 * running until the window runs out. Message 1 carries an SMS code in obj.
 */
package com.hihonor.hnid20.accountsteps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Drives the retrieve-button countdown (what 0) and fills in codes read from SMS (what 1).
 */
@NBSInstrumented
public class MessageHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler;

    private final AccountStepsBaseActivity activity;

    public MessageHandler(AccountStepsBaseActivity activity, Looper looper) {
        super(looper);
        nbsHandler = new NBSRunnableInspect();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            case 0:
                // Same formula as restoreCountDown: whole seconds left in the 60 s window since
                // codeSentTime.
                int spendTime = 60 - ((int) ((System.currentTimeMillis() - activity.codeSentTime) / 1000));
                // Integer division truncates, so if 45.3 s have passed since codeSentTime the
                // result is 60 - 45 = 15. At 60 s or more the value is zero or less and the else
                // branch ends the loop.
                if (spendTime > 0) {
                    activity.countingDown = true;
                    // The 200 ms delay keeps the shown seconds close to the real time left. The
                    // loop stops only when a run reaches the else branch, which does not post
                    // again.
                    activity.handler.sendEmptyMessageDelayed(0, 200);
                    activity.setRetrieveText(activity.getResources().getString(R.string.CS_retry_count_down_modify,
                            spendTime));
                    activity.setRetrieveEnabled(false);
                } else {
                    activity.countingDown = false;
                    activity.setRetrieveEnabled(true);
                    activity.setRetrieveText(activity.getString(R.string.CS_retrieve_again));
                    // Reports "1" when the window runs out, and "0" when a code is filled from
                    // SMS.
                    activity.finishAuthCodeOplog("1");
                }
                break;
            case 1:
                // Both checks must pass. Otherwise the message is ignored and smsCode keeps its
                // old value.
                if (BaseUtil.hasReadSmsPermInManifest(activity)
                        && BaseUtil.isPermissionGranted(activity.getPackageManager(),
                        "android.permission.READ_SMS", activity.getPackageName())) {
                    // obj must be a String or null. Any other type throws ClassCastException. A
                    // null or empty code is stored, but nothing is filled in.
                    activity.smsCode = (String) msg.obj;
                    if (!TextUtils.isEmpty(activity.smsCode)) {
                        activity.fillAuthCodeFromSms();
                        activity.finishAuthCodeOplog("0");
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
