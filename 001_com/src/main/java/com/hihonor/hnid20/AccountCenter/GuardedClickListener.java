package com.hihonor.hnid20.AccountCenter;

import android.content.Intent;
import android.view.View;

import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 防重复点击的退出登录监听
 */
@NBSInstrumented
public class GuardedClickListener implements View.OnClickListener {
    private final CenterActivity centerActivity;

    public GuardedClickListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // centerLoaded blocks repeated taps. It is set before any work, and LogoutCallback.cancel
        // clears it.
        if (CenterActivity.getCenterLoaded(centerActivity)) {
            LogX.i("CenterActivity", "Repeated clicks", true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        CenterActivity.setCenterLoaded(centerActivity, true);
        // When ThirdPartyAppChecker supplies an intent, it is started for result with code 8232. Otherwise, or on
        // null, fall back to the cloud sync check.
        if (ThirdPartyAppChecker.isChildModeEnabled(centerActivity)) {
            Intent logoutIntent = ThirdPartyAppChecker.getParentControlConfirmPasswordIntent(centerActivity);
            if (logoutIntent != null) {
                centerActivity.startActivityForResult(logoutIntent, 8232);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        centerActivity.onClickLogout();
        NBSActionInstrumentation.onClickEventExit();
    }
}
