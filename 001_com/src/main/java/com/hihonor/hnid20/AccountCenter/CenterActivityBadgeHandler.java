/*
 * Runs on the given looper and applies item and badge updates to CenterActivity. Messages 1 and 4
 * carry an item key in obj and a show or hide value in arg1. postChangeItem applies a lambda that
 * sets that item's progress flag or red-dot flag. Message 2 goes to
 * CenterActivity.callProcessMessage, 7 turns all red dots on or off from a Boolean obj, and 8
 * reloads center data. Other codes are ignored. NBS instrumentation calls wrap every dispatch.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CenterActivityBadgeHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final CenterActivity activity;

    public CenterActivityBadgeHandler(CenterActivity centerActivity, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.activity = centerActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(final Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                LogX.i("CenterActivity", "HIDE_OR_SHOW_PROGRESS, need show badge: " + (message.arg1 == 0), true);
                // Only arg1 == 0 means show; any other value hides, so arg1 of 1 clears the
                // progress flag.
                final boolean showProgress = message.arg1 == 0;
                CenterActivity.getCenterAdapter(this.activity).postChangeItem((String) message.obj, id -> applyProgress(showProgress, id));
                break;
            case 2:
                CenterActivity.callProcessMessage(this.activity, message);
                break;
            case 3:
            case 5:
            case 6:
            default:
                break;
            case 4:
                LogX.i("CenterActivity", "HIDE_OR_SHOW_RED_HOT, need show badge: " + (message.arg1 == 0), true);
                final boolean showRedHot = message.arg1 == 0;
                CenterActivity.getCenterAdapter(this.activity).postChangeItem((String) message.obj, id -> applyRedHot(showRedHot, id));
                break;
            case 7:
                // obj must be a Boolean. A null or any other type throws when it is unboxed.
                if (((Boolean) message.obj).booleanValue()) {
                    CenterActivity.getCenterAdapter(this.activity).postRedHotOn();
                } else {
                    CenterActivity.getCenterAdapter(this.activity).postRedHotOff();
                }
                break;
            case 8:
                CenterActivity.invokeRefreshCenterData(this.activity);
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Both helpers change the item in place and return the same instance to postChangeItem.
     */
    private static AccountCenterModelId applyProgress(boolean showProgress, AccountCenterModelId accountCenterModelId) {
        accountCenterModelId.setProgress(showProgress);
        return accountCenterModelId;
    }

    private static AccountCenterModelId applyRedHot(boolean showRedHot, AccountCenterModelId accountCenterModelId) {
        accountCenterModelId.setShowRed(showRedHot);
        return accountCenterModelId;
    }
}
