/*
 * A click listener that drops clicks ClickUtils.isDoubleClick reports for the view's id and passes
 * the rest to onSafeClick. It enters NBS instrumentation on every click and exits it on both
 * paths.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.hnid.common.util.ClickUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class SafeClickListener implements View.OnClickListener
{
    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickUtils.isDoubleClick(view.getId())) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        this.onSafeClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
    
    public abstract void onSafeClick(final View view);
}
