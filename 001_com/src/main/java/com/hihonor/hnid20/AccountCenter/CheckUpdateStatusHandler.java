/*
 * Reacts to update-check status messages on the given looper. Codes 0 to 4 end the checking state,
 * and code 4 also empties any pending message. Other codes leave both untouched. After any
 * message, if the task status is -1 and no refresh is running, message visibility is recomputed
 * and the switch is shown.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 检查更新状态Handler
 */
@NBSInstrumented
public class CheckUpdateStatusHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final CenterActivity centerActivity;

    public CheckUpdateStatusHandler(CenterActivity activity, Looper looper) {
        super(looper);
        this.centerActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // preRunMethod and sufRunMethod must stay paired around the whole body, with no early
        // return between them.
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        LogX.i("CenterActivity", "mRefreshCheckUpdateStatusHandler msg.what == "
                + msg.what, true);
        switch (msg.what) {
            case 0:
            case 1:
            case 2:
            case 3:
                CenterActivity.setCheckingUpdate(centerActivity, false);
                break;
            case 4:
                CenterActivity.setCheckingUpdate(centerActivity, false);
                // For example, what 4 with a pending "LIST_INDEX_HEAD_PICTURE" leaves the pending
                // message empty. An already empty message is left as it is.
                if (!TextUtils.isEmpty(CenterActivity.getPendingMessage(centerActivity))) {
                    CenterActivity.setPendingMessage(centerActivity, "");
                }
                break;
            default:
                break;
        }
        // This check runs for every code, including ones outside 0 to 4. An unrelated message can
        // therefore still restore the idle UI when the status is already -1.
        if (CenterActivity.getTaskStatus(centerActivity) == -1
                && !CenterActivity.isRefreshing(centerActivity)) {
            LogX.i("CenterActivity", "mCheckUpdateHandler：TaskStatus.STATUS_IDLE", true);
            CenterActivity.invokeRefreshMessageVisibility(centerActivity);
            centerActivity.setSwitchVisible(true);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
