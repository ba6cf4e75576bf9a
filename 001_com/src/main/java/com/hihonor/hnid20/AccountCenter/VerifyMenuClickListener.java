/*
 * Handles a tap on the verify menu. It logs the unverified and token-expired flags, reports the
 * verify-menu click, and then has the activity process its tip with the source "onClick".
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 验证菜单点击监听
 */
@NBSInstrumented
public class VerifyMenuClickListener implements View.OnClickListener {
    private final CenterActivity centerActivity;

    public VerifyMenuClickListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "unverifiedFlag == "
                + CenterActivity.isUnverifiedAccount(centerActivity) + " & tokenExpiredFlag == "
                + centerActivity.tokenExpiredHandled, true);
        centerActivity.startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_VERIFY_MENU");
        // The report is sent before callProcessTip, so it goes out whatever the tip processing
        // then does.
        CenterActivity.callProcessTip(centerActivity, "onClick");
        NBSActionInstrumentation.onClickEventExit();
    }
}
