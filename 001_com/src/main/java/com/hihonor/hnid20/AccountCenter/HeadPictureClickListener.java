/*
 * Handles taps on the avatar and the nickname. Nothing happens for a null view or when
 * invokeCheckServiceTokenExpired returns true. If the center is idle (task status -1 and not
 * refreshing), the head-picture action runs at once. Otherwise the action is stored as the pending
 * message and added to displayedItems without duplicates. A click report is sent in either case.
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 头像点击监听器
 */
@NBSInstrumented
public class HeadPictureClickListener implements View.OnClickListener {
    private final CenterActivity centerActivity;

    public HeadPictureClickListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "mCustomHeadListener", true);
        // The null check comes first, so the expiry check runs only for a real view. The early
        // return still calls the exit instrumentation.
        if (view == null || CenterActivity.invokeCheckServiceTokenExpired(centerActivity)) {
            LogX.i("CenterActivity",
                    "view is null or checkOrProcessServiceTokenExpired is true",
                    true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = view.getId();
        // Any other view id falls through with no action and no report.
        if (id == R.id.account_head_picture || id == R.id.account_nickname) {
            LogX.i("CenterActivity", "Head picture or nickname clicked", true);
            if (CenterActivity.getTaskStatus(centerActivity) == -1
                    && !CenterActivity.isRefreshing(centerActivity)) {
                CenterActivity.invokePerformClickAction(centerActivity, "LIST_INDEX_HEAD_PICTURE");
            } else {
                // CheckUpdateStatusHandler clears this pending key when it handles code 4.
                CenterActivity.setPendingMessage(centerActivity, "LIST_INDEX_HEAD_PICTURE");
                if (!centerActivity.displayedItems.contains("LIST_INDEX_HEAD_PICTURE")) {
                    centerActivity.displayedItems.add("LIST_INDEX_HEAD_PICTURE");
                }
            }
            centerActivity.startReport(
                    "HNID_CLICK_ACCOUNT_CENTER_HEADPIC");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
