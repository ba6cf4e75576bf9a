/*
 * Runs VerifyWelmeViaActivity actions on the looper it is built with, chosen by message code. Code
 * 1 handles an auto-read message, 0 shows the keyboard, 2 checks the retry countdown, 4 enables
 * the confirm button and clears the tip, 5 clears the error tip and 6 updates the retry text.
 * Codes 4 and 5 are the ones AuthCodeInputLayout sends. Any Throwable is caught and logged, so
 * handleMessage does not throw.
 */
package com.hihonor.hnid20.welmevia.verify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MessageHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Every case calls into this activity.
     */
    final VerifyWelmeViaActivity activity;

    public MessageHandler(VerifyWelmeViaActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The pre and post calls bracket each message for instrumentation; the post call comes
        // after the catch, so it runs whether or not a case throws.
        NBSRunnableInstrumentation.preRunMethod(this);
        try{
        // Codes with no case, such as 3, do nothing except the base handleMessage.
        switch (msg.what) {
            case 1:
                activity.handleAutoReadMessage(msg);
                break;
            case 0:
                activity.showKeyboard();
                break;
            case 2:
                activity.checkRetryCountDown();
                break;
            case 4:
                activity.getConfirmButton().setEnabled(true);
                // Passing null clears the tip set by the code watcher when the code is full.
                activity.setErrorTipFromWatcher(null);
                break;
            case 5:
                activity.clearErrorTip();
                break;
            case 6:
                activity.updateRetryText();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
        }catch (Throwable ignore){
         LogX.i("VerifyWelmeViaActivity","mHandler error "+ignore.getClass().getSimpleName(),true);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
