/*
 * Runs on the looper it is given and acts on the owning activity by message code: 0 ticks the
 * retry countdown, 1 fills a code read from SMS, 99 resets the retry controls and 100 runs the
 * password format check.
 */
package com.hihonor.hnid20.accountregister;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Drives the verification code countdown, fills in codes read from SMS and runs the delayed password check.
 */
public class RegisterMessageHandler extends Handler {
    public final RegisterBaseActivity owner;

    public RegisterMessageHandler(RegisterBaseActivity activity, Looper looper) {
        super(looper);
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LogX.i(RegisterBaseActivity.getLogTag(owner), "MSG_SMS_VERIFYCODE", true);
                String verifyCode = (String) msg.obj;
                // A non-empty code is filled and logged with result "0"; an empty one is ignored.
                if (!TextUtils.isEmpty(verifyCode)) {
                    RegisterBaseActivity.fillVerifyCodeStatic(owner, verifyCode);
                    RegisterBaseActivity.reportAuthCode(owner, "0");
                }
                break;

            case 0:
                long elapsedSecond = (System.currentTimeMillis() - owner.countDownStartTime) / 1000L;
                // Example: 12.5 s after the start, elapsed is 12 and 48 is shown; ticks repeat
                // every 200 ms, and once 60 s have passed the controls unlock and result "1" is
                // reported.
                long countToRemove = 60L - elapsedSecond;
                if (countToRemove > 0) {
                    owner.handler.sendEmptyMessageDelayed(0, 200L);
                    owner.setRetrieveText(owner.getString(R.string.CS_retry_count_down_modify, countToRemove));
                    owner.setRetrieveButtonEnabled(false);
                } else {
                    // The again label is used unless the button still reads the plain retrieve
                    // text.
                    if (!TextUtils.equals(owner.retrieveButton.getText().toString(), owner.getString(R.string.CS_retrieve))) {
                        owner.setRetrieveText(owner.getString(R.string.CS_retrieve_again));
                    }
                    owner.setPhoneInputEnabled(true);
                    owner.setRetrieveButtonEnabled(true);
                    RegisterBaseActivity.reportAuthCode(owner, "1");
                }
                break;

            case 99:
                owner.setRetrieveText(owner.getString(R.string.CS_retrieve_again));
                owner.setPhoneInputEnabled(true);
                owner.setRetrieveButtonEnabled(true);
                break;

            case 100:
                // Uses whatever text is in the field when the delayed message is delivered.
                owner.checkPasswordFormat(owner.getPasswordText());
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
