/*
 * Closes ResentInvoiceActivity with RESULT_OK when the bound view is clicked, bracketing the work
 * with NBS click instrumentation.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ResentInvoiceCloseListener implements View.OnClickListener {
    public final ResentInvoiceActivity activity;

    public ResentInvoiceCloseListener(ResentInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The result is set before finish so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
