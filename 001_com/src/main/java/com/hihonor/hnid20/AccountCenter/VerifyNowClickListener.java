package com.hihonor.hnid20.AccountCenter;

import android.view.View;

import com.hihonor.hnid.common.util.ClickUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VerifyNowClickListener implements View.OnClickListener {
    private final CenterListAdapter adapter;

    public VerifyNowClickListener(CenterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickUtils.isDoubleClick(view.getId(), 1000L)) {
            // The instrumentation exit call runs on the early return too, so every enter call
            // stays paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        adapter.activity.startScanActivity2();
        NBSActionInstrumentation.onClickEventExit();
    }
}
