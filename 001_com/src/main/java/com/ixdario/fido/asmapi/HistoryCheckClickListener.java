/*
 * Handles a click on a history-account checkbox. It moves the shared selection to that row,
 * redraws the old and new rows, and passes the choice to the dialog listener through the adapter's
 * public fields.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 历史账号选择按钮点击事件
 *
 */
@NBSInstrumented
public class HistoryCheckClickListener implements View.OnClickListener {

    public final HistoryAccountAdapter adapter;
    public final HwCheckBox checkBox;
    public final int position;

    public HistoryCheckClickListener(HistoryAccountAdapter adapter, HwCheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
      adapter.notifyItemChanged(adapter.selectedIndex[0]);

      // The tag holds the row position stored when the row was bound, so it equals this listener's
      // position.
      adapter.selectedIndex[0] = (int) checkBox.getTag();
      adapter.notifyItemChanged(adapter.selectedIndex[0]);
      if (null != adapter.listener) {
        adapter.listener.onClickItem(adapter.dialog, adapter.displayNames, position);
      }
        NBSActionInstrumentation.onClickEventExit();
    }
}
