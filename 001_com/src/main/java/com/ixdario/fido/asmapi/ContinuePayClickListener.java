/*
 * Handles the "continue pay" button of a cancel-payment dialog. It reports a tracking event with
 * the app id, the order number given at construction and a fixed source value, and does nothing
 * else on click.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.it.ips.cashier.api.utils.Point;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ContinuePayClickListener implements View.OnClickListener {

    public final String orderNo;

    public ContinuePayClickListener(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The enter and exit calls bracket the handler body, so any code added to the handler
        // belongs between them.
        NBSActionInstrumentation.onClickEventEnter(view);
        String orderNo = this.orderNo;
        Point point = new Point();
        point.setAppId(CashierTracker.appId);
        // The order number is masked before it is reported.
        point.setBizOrderNo(CashierTracker.maskSensitive(orderNo));
        point.setSource("cashier");
        CashierTracker.sendEvent("ips_cancel_pay_dialog_continue_pay", CashierTracker.toMap(point));
        NBSActionInstrumentation.onClickEventExit();
    }
}
