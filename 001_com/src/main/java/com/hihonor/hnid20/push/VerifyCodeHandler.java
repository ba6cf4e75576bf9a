/*
 * Refreshes the verify code shown by PushDialogActivity, running on the looper given to it, which
 * is the main looper when created by showVerifyView. Message what 1 re-reads the code from the
 * PushPresenter singleton and writes it to the stored text view; any other value only logs the
 * activity's errorState.
 */
package com.hihonor.hnid20.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class VerifyCodeHandler extends Handler
{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final PushDialogActivity activity;

    final HwTextView textView;

    public VerifyCodeHandler(PushDialogActivity activity, Looper looper, HwTextView textView)
    {
        super(looper);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Only showVerifyView's TimerTask sends what 1.
        if (msg.what == 1)
        {
            String verCode = PushPresenter.getInstance(null, null, null).getVerifyCode();
            textView.setText(verCode);
        }
        else
        {
            LogX.i(PushDialogActivity.TAG, "showLoginVerifyCodeDialog " + activity.errorState, true);
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
