/*
 * Runs the resend count-down and the auto-fill of SMS verification codes for a
 * RegisterPhoneVerifyCodeActivity on the given looper. Message 0 works out the seconds left from
 * the activity's last count-down time, reposts itself on the activity's count-down handler every
 * 200 ms while time remains, and keeps the dialog's positive button disabled with a live label.
 * Once time runs out it restores that button and reports "1". Message 1 fills a non-empty code
 * from msg.obj and reports "0".
 */
package com.hihonor.hnid20.accountregister;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class VerifyCodeHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * The activity whose private state and helpers are reached through its static access methods.
     */
    final RegisterPhoneVerifyCodeActivity activity;

    public VerifyCodeHandler(RegisterPhoneVerifyCodeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String verifyCode;
        // Opens the instrumentation bracket that sufRunMethod closes after every message.
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            case 0:
                // Seconds left of the 60 second resend count-down
                long lastCountDown = 60 - ((System.currentTimeMillis() - RegisterPhoneVerifyCodeActivity.accessLastCountDownTime(this.activity)) / 1000);
                Button button;
                // Integer division truncates, so 12.5 s elapsed gives 60 - 12 = 48; at 60 s or
                // more the value is zero or below and the else branch runs.
                if (lastCountDown > 0) {
                    // No further message 0 is posted once time is up, which ends the loop.
                    RegisterPhoneVerifyCodeActivity.accessCountDownHandler(this.activity).sendEmptyMessageDelayed(0, 200);
                    if (RegisterPhoneVerifyCodeActivity.accessNextDialog(this.activity) != null && RegisterPhoneVerifyCodeActivity.accessNextDialog(this.activity).isShowing()) {
                        // -1 is DialogInterface.BUTTON_POSITIVE; while counting down it is
                        // disabled and dimmed to 30% opacity.
                        button = RegisterPhoneVerifyCodeActivity.accessNextDialog(this.activity).getButton(-1);
                        if (button != null) {
                            button.setText(this.activity.getString(R.string.CS_retry_count_down_modify, new Object[]{Long.valueOf(lastCountDown)}));
                            button.setEnabled(false);
                            button.setAlpha(0.3f);
                        }
                    }
                } else {
                    // The button is re-enabled only if the dialog is still showing and the
                    // button does not hold the retrieve text.
                    if (RegisterPhoneVerifyCodeActivity.accessNextDialog(this.activity) != null && RegisterPhoneVerifyCodeActivity.accessNextDialog(this.activity).isShowing()) {
                        button = RegisterPhoneVerifyCodeActivity.accessNextDialog(this.activity).getButton(-1);
                        if (button != null && !TextUtils.equals(button.getText(), this.activity.getString(R.string.CS_retrieve))) {
                            button.setText(this.activity.getString(R.string.CS_retrieve_again));
                            button.setEnabled(true);
                            button.setAlpha(1.0f);
                        }
                    }
                    // Reported on every expiry, whether or not the dialog was showing.
                    RegisterPhoneVerifyCodeActivity.accessReportCheckAuthCodeError(this.activity, "1");
                }
                break;
            case 1:
                LogX.i("RegisterPhoneVerifyCodeActivity", "MSG_SMS_VERIFYCODE", true);
                verifyCode = (String) msg.obj;
                // A null or empty code is dropped with no fill and no report.
                if (!TextUtils.isEmpty(verifyCode)) {
                    RegisterPhoneVerifyCodeActivity.accessFillVerifyCode(this.activity,verifyCode);
                    RegisterPhoneVerifyCodeActivity.accessReportCheckAuthCodeError(this.activity, "0");
                    break;
                }
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
