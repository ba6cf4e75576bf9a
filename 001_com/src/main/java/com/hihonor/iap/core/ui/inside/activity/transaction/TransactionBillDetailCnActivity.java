/*
 * Supplies the invoice hooks for a bill detail screen whose shared layout and view model live in
 * TransactionBillDetailBaseActivity. Each invoice entry point stores its own code in clickRefresh
 * (1 for applyInvoice, 2 for openInvoiceView, 3 for onInvoiceStateRefresh). It then asks the view
 * model for invoice details of a pay order chosen from the trade status. Lifecycle, touch and key
 * callbacks are passed to the superclass, wrapped in NBS instrumentation calls.
 */
package com.hihonor.iap.core.ui.inside.activity.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TransactionBillDetailCnActivity extends TransactionBillDetailBaseActivity {
    @Override
    public final boolean isInvoiceEnabled() {
        // The invoice entry counts as enabled only when the inherited isNonZeroAmount accepts the
        // total point amount.
        return isNonZeroAmount(viewModel.checkData.getTotalPointAmount());
    }

    @Override
    public final void openInvoiceView() {
        // Code 2 tells this path apart from applyInvoice (1) and onInvoiceStateRefresh (3), which
        // set the same field before requesting.
        clickRefresh = 2;
        refreshOrder();
    }

    /**
     * Picks the pay order by trade status: "3" uses the related order's number and "0" uses the
     * order's own number. Any other status, a null checkData or a null related order sends no
     * request at all.
     */
    public final void refreshOrder() {
        if (viewModel.checkData != null) {
            if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "3")) {
                if (viewModel.checkData.getRelateOrder() != null) {
                    String payOrderNo = viewModel.checkData.getRelateOrder().getPayOrderNo();
                    viewModel.requestInvoiceDetail(payOrderNo);
                }
            } else if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "0")) { // 支付成功
                String payOrderNo = viewModel.checkData.getPayOrderNo();
                viewModel.requestInvoiceDetail(payOrderNo);
            }
        }
    }

    /**
     * Left empty, so this subclass does no extra reload when the superclass calls it.
     */
    @Override
    public final void refreshData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the gesture to the instrumentation first, then returns whatever normal dispatch
        // decides.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void applyInvoice() {
        clickRefresh = 1;
        if (viewModel.checkData != null) {
            String payOrderNo;
            // Unlike refreshOrder, every status other than "3" falls to the order's own number,
            // not just "0". Status "3" with no related order still sends a request, with a null
            // order number.
            if (TextUtils.equals(viewModel.checkData.getTradeStatus(), "3")) {
                if (viewModel.checkData.getRelateOrder() != null) {
                    payOrderNo = viewModel.checkData.getRelateOrder().getPayOrderNo();
                } else {
                    payOrderNo = null;
                }
            } else {
                payOrderNo = viewModel.checkData.getPayOrderNo();
            }
            viewModel.requestInvoiceDetail(payOrderNo);
        }
    }

    @Override
    public final void onInvoiceStateRefresh() {
        clickRefresh = 3;
        refreshOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end calls bracket the superclass step so the instrumentation can time it; the
        // other lifecycle overrides follow the same pattern.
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
        // Stop is reported once, before the superclass runs, rather than as a begin/end pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
