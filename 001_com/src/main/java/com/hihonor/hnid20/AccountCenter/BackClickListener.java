/*
 * Handles a tap on the back button. It records the page time under FINISH, then sends one of two
 * click reports depending on whether the account is unverified. It finishes the activity only when
 * invokeIsToHome returns false.
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 返回按钮点击监听
 */
@NBSInstrumented
public class BackClickListener implements View.OnClickListener {
    private final CenterActivity centerActivity;

    public BackClickListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "mBackListener", true);
        // 记录点击时间（退出等待操作）
        centerActivity.recordPageTime("FINISH");
        if (CenterActivity.isUnverifiedAccount(centerActivity)) {
            centerActivity.startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_BACK_KEY");
        } else {
            centerActivity.startReport("HNID_CLICK_ACCOUNT_CENTER_BACK");
        }
        // invokeIsToHome is always called. Its result decides whether this listener finishes the
        // activity itself.
        if (!CenterActivity.invokeIsToHome(centerActivity)) {
            centerActivity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
