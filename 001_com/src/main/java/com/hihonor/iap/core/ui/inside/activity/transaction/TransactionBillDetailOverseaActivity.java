/*
 * Fills in the hooks that TransactionBillDetailOverseaBaseActivity leaves abstract. The invoice
 * detail is refreshed on later resumes unless the loaded invoice has status "3". Both invoice
 * buttons count the same analytics event. One starts ApplyInvoiceActivity with the order's
 * CheckData; the other starts InvoicingActivity with the loaded invoice detail and the trade
 * status. Lifecycle, touch and key callbacks are wrapped in NBS instrumentation.
 */
package com.hihonor.iap.core.ui.inside.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceActivity;
import com.hihonor.iap.core.ui.inside.activity.InvoicingActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TransactionBillDetailOverseaActivity
        extends TransactionBillDetailOverseaBaseActivity {

    @Override
    public final boolean isInvoiceApplicable() {
        // A null invoiceDetail means nothing has loaded yet, so it still counts as applicable and
        // onResume asks again; only status "3" stops further requests.
        return invoiceDetail == null || !"3".equals(invoiceDetail.getStatus());
    }

    @Override
    public final void openApplyInvoice() {
        // Both buttons log this same event name, so the counter does not tell apply from view.
        analyticsApi.reportCountFromAccount("iap_order_invoice_report_request_button");
        final Intent intent = new Intent(this, ApplyInvoiceActivity.class);
        // Passes the whole order bean under "key_CheckData".
        intent.putExtra("key_CheckData", viewModel.checkData);
        startActivity(intent);
    }

    @Override
    public final void openInvoicing() {
        analyticsApi.reportCountFromAccount("iap_order_invoice_report_request_button");
        final Intent intent = new Intent(this, InvoicingActivity.class);
        // The base shows the view button only after an invoice detail has been loaded, so this
        // extra is filled when the button is clicked.
        intent.putExtra("key_InvoiceDetailResp", invoiceDetail);
        intent.putExtra("key_tradeStatus", viewModel.checkData.getTradeStatus());
        startActivity(intent);
    }

    @Override
    public final void onTradeInfoUpdated() {
        // Nothing to update for overseas orders
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture goes to the instrumentation before normal dispatch; the superclass result is
        // returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end calls bracket each superclass lifecycle step; onStop reports a single call
        // before the superclass.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
