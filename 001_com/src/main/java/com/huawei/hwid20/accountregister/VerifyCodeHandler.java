/*
 * Drives two flows of the register verify-code screen on the looper it is given. Message 0
 * re-posts itself every 200 ms until 60 seconds have passed since the activity's start time. While
 * it runs, the dialog's positive button stays disabled and shows the seconds left. When time is
 * up, the button is enabled as "retrieve again" and op log "1" is reported. Message 1 carries a
 * code read from the SMS in obj; a non-empty code is filled into the field and reported as "0".
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The register verify-code screen's handler: message 0 ticks the 60-second resend count-down on the
 * did-not-receive-SMS dialog, message 1 carries a code read from the SMS inbox.
 */
public class VerifyCodeHandler extends Handler {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public VerifyCodeHandler(RegisterAccountPhoneVerifyCodeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Whole seconds left, recomputed from the start time on every tick. For example, 42500
            // ms elapsed gives 60 - 42 = 18. At 60000 ms or later the value is 0 or below, and the
            // count-down ends.
            long remainSeconds = 60L
                    - (System.currentTimeMillis() - RegisterAccountPhoneVerifyCodeActivity.accessStarTime(activity)) / 1000L;
            AlertDialog dialog = RegisterAccountPhoneVerifyCodeActivity.accessDialog(activity);
            if (remainSeconds > 0L) {
                // The next tick is posted through the activity's handler before the dialog is
                // checked, so the count keeps running even while the dialog is closed. At 200 ms
                // per tick, the shown number changes within a fifth of a second of each second
                // boundary.
                RegisterAccountPhoneVerifyCodeActivity.accessHandler(activity).sendEmptyMessageDelayed(0, 200L);
                if (dialog != null && dialog.isShowing()) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, the resend button.
                    Button button = dialog.getButton(-1);
                    if (button != null) {
                        button.setText(activity.getString(R.string.CS_retry_count_down_modify, Long.valueOf(remainSeconds)));
                        button.setEnabled(false);
                        button.setAlpha(0.3f);
                    }
                }
            } else {
                if (dialog != null && dialog.isShowing()) {
                    Button button = dialog.getButton(-1);
                    // A button that shows the first-time retrieve text is left alone; any other
                    // text, such as the count-down, is replaced and the button is re-enabled.
                    if (button != null && !TextUtils.equals(button.getText(), activity.getString(R.string.CS_retrieve))) {
                        button.setText(activity.getString(R.string.CS_retrieve_again));
                        button.setEnabled(true);
                        button.setAlpha(1.0f);
                    }
                }
                // This branch does not post another message, so the chain of ticks ends here after
                // a single op log.
                RegisterAccountPhoneVerifyCodeActivity.accessReportAuthCodeOpLog(activity, "1");
            }
        } else if (msg.what == 1) {
            LogX.i("RegisterPhoneVerifyCodeActivity", "MSG_SMS_VERIFYCODE", true);
            String verifyCode = (String) msg.obj;
            if (!TextUtils.isEmpty(verifyCode)) {
                RegisterAccountPhoneVerifyCodeActivity.accessFillAutoReadCode(activity, verifyCode);
                RegisterAccountPhoneVerifyCodeActivity.accessReportAuthCodeOpLog(activity, "0");
            }
        }
        super.handleMessage(msg);
    }
}
