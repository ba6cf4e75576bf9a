/*
 * Runs on the given looper and refreshes the account detail screen's social-code items for every
 * message, first storing the boolean carried by a message whose what is 1 on the activity's
 * socialOpen field.
 */
package com.hihonor.hnid20.accountdetail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class SocialCodeHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final AccountDetailActivity activity;

    public SocialCodeHandler(AccountDetailActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        LogX.i("AccountDetailActivity", "handleMessage", true);
        if (msg.what == 1) {
            LogX.i("AccountDetailActivity", "handleMessage, updateSocialCode", true);
            // Unboxing cast: obj must be a non-null Boolean, or this throws before the refresh.
            activity.socialOpen = (boolean) msg.obj;
            LogX.i("AccountDetailActivity", "handleMessage, isOpenSocial\uff1a" + activity.socialOpen,
                true);
        }
        // Runs for any what value, so other messages redraw with the previous socialOpen.
        activity.updateSocialCodeItems();
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
