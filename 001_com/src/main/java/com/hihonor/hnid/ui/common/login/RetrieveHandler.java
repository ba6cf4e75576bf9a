/*
 * Main-thread handler that updates ParentLoginActivity's code dialog by writing its fields
 * directly. Message 1 stores an SMS-read code when READ_SMS is granted. Message 2 counts down from
 * 60 seconds by reposting itself, keeping the retrieve button disabled until time runs out.
 * Message 99 resets the retrieve button text and enables the code field.
 */
package com.hihonor.hnid.ui.common.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class RetrieveHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final ParentLoginActivity parentActivity;

    RetrieveHandler(ParentLoginActivity parentLoginActivity, Looper looper) {
        super(looper);
        parentActivity = parentLoginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            // verification code read from SMS
            case 1:
                // Without the READ_SMS permission the message is ignored. A non-empty code also
                // clears the code error.
                if (BaseUtil.isPermissionGranted(parentActivity.getPackageManager(),
                    "android.permission.READ_SMS",
                    parentActivity.getPackageName())) {
                    parentActivity.mVerifyCode = (String) msg.obj;
                    if (!TextUtils.isEmpty(parentActivity.mVerifyCode)) {
                        parentActivity.cleanErrorTip();
                    }
                }
                break;

            // retrieve countdown tick
            case 2:
                // Remaining seconds since mRetrieveClickTime. A click 12.4 seconds ago gives 60 -
                // 12 = 48, which stays on the label until the next tick. Reposting every 200 ms
                // keeps the label current, and at zero or below the flag clears and the button
                // re-enables.
                int t = 60
                    - (int) ((System.currentTimeMillis() - parentActivity.mRetrieveClickTime) / 1000);
                if (t > 0) {
                    parentActivity.mCountDownFlag = true;
                    parentActivity.mHandler.sendEmptyMessageDelayed(2, 200);
                    parentActivity.setRetrieveButtonText(parentActivity
                        .getResources()
                        .getString(R.string.CS_retry_count_down_modify, t));
                    parentActivity.setRetrieveButtonEnabled(false);
                } else {
                    parentActivity.mCountDownFlag = false;
                    parentActivity.setRetrieveButtonEnabled(true);
                    parentActivity.setRetrieveButtonText(parentActivity.getString(R.string.CS_retrieve_again));
                }
                break;

            // reset the retrieve button and the auth code input
            case 99:
                parentActivity.mRetrieveButton.setText(parentActivity.getString(R.string.CS_retrieve_again));
                parentActivity.mAuthCodeEditText.setEnabled(true);
                break;

            default:
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
