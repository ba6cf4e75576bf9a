package com.hihonor.hnid20.AccountCenter;

import com.hihonor.hnid.common.util.BaseUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class HeadViewSizeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final CenterActivity activity;

    public HeadViewSizeRunnable(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // For example, a head of 500, an action bar of 120 and a status bar of 60 give a maximum
        // scroll of 500 - 120 = 380 and an initial head height of 500 + 60 = 560.
        CenterActivity.getScrollLayout2(activity)
            .setMaxScrollY(CenterActivity.getHeadView(activity).getMeasuredHeight() - CenterActivity
                .getActionBarRight(activity).getMeasuredHeight());
        CenterActivity.getScrollLayout2(activity).setHeadViewInitHeight(CenterActivity
            .getHeadView(activity).getMeasuredHeight() + BaseUtil.getStatusBarHeight(activity));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
