package com.hihonor.hnid20.AccountCenter;

import com.hihonor.hnid.common.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class HeadViewSizeRetryRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final CenterActivity activity;

    public HeadViewSizeRetryRunnable(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The maximum scroll is the head height minus the action bar height, for example 600 - 150
        // = 450. The initial head height adds the status bar, for example 600 + 80 = 680.
        CenterActivity.getScrollLayout2(activity)
            .setMaxScrollY(CenterActivity.getHeadView(activity).getMeasuredHeight() - CenterActivity
                .getActionBarRight(activity).getMeasuredHeight());
        CenterActivity.getScrollLayout2(activity).setHeadViewInitHeight(CenterActivity
            .getHeadView(activity).getMeasuredHeight() + BaseUtil.getStatusBarHeight(activity));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
