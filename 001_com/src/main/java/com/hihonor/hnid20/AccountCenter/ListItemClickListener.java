package com.hihonor.hnid20.AccountCenter;

import android.view.View;

import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ListItemClickListener implements View.OnClickListener {
    private final CenterListAdapter adapter;

    public ListItemClickListener(CenterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The row model comes from the view tag that CenterListAdapter sets while binding the row.
        AccountCenterModelId modelId = (AccountCenterModelId) view.getTag();
        // A tap on the same type within 300 ms is dropped. The exit call runs before the return,
        // so every enter call is still paired.
        if (ClickUtils.isDoubleClick(modelId.getType(), 300L)) {
            LogX.i("CenterActivity", "isDoubleClick", true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The page time for the type is recorded before the click action is performed.
        adapter.activity.recordPageTime(modelId.getType());
        CenterActivity.invokePerformClickAction(adapter.activity, modelId.getType());
        NBSActionInstrumentation.onClickEventExit();
    }
}
