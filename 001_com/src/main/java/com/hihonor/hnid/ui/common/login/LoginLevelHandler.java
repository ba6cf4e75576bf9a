/*
 * Routes messages posted to the fragment's handler to the matching fragment method. What-codes 0
 * and 2 drive the two countdown ticks, 1 carries a code read from SMS, 4 and 5 clear the error
 * tip, and 4 also enables OK. Any Throwable from these calls is caught and logged by class name.
 */
package com.hihonor.hnid.ui.common.login;

import android.os.Handler;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class LoginLevelHandler extends Handler
{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final LoginLevelCodeFragment fragment;

    public LoginLevelHandler(LoginLevelCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            switch (msg.what)
            {
                // oplog count-down tick
                case 0:
                    fragment.mgsSendTime();
                    break;
                // retrieve button count-down tick
                case 2:
                    fragment.sendTime();
                    break;
                // verification code read from SMS
                case 1:
                    fragment.msgSmsVerifyCode(msg);
                    break;
                case LoginLevelCodeFragment.AUTHCODE_NOT_HAVE_SIX:
                    fragment.setErrorString(null);
                    break;
                case LoginLevelCodeFragment.AUTHCODE_HAVE_SIX:
                    // Uses the fragment's package-private mOkButton, which createPwdDialog
                    // assigns.
                    fragment.mOkButton.setEnabled(true);
                    fragment.setErrorString(null);
                    break;
                default:
                    break;
            }
            // Handler's own handleMessage does nothing by default, so calling it after the switch
            // adds no behavior.
            super.handleMessage(msg);
        } catch (Throwable e) {
            LogX.i("LoginLevelCodeFragment", "mHandler error " + e.getClass().getSimpleName(), true);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
