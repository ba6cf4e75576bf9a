/*
 * Handles the cancel-pay button of the cancel-payment dialog by sending one tracking event and
 * then closing the owning activity.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.it.ips.cashier.api.ui.BaseIpsActivity;
import com.hihonor.it.ips.cashier.api.utils.Point;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 取消支付弹窗的cancel pay按钮监听器
 */
@NBSInstrumented
public final class CancelPayClickListener implements View.OnClickListener {

    public final BaseIpsActivity activity;

    public final String bizOrderNo;

    public CancelPayClickListener(String bizOrderNo, BaseIpsActivity activity) {
        this.bizOrderNo = bizOrderNo;
        this.activity = activity;
    }


    @Override
    public final void onClick(final View view) {
        // The enter and exit calls bracket the handler for click instrumentation, so any new early
        // return must still reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(view);
        String bizOrderNo = this.bizOrderNo;
        Point point = new Point();
        point.setAppId(CashierTracker.appId);
        // The order number goes through CashierTracker.maskSensitive before it is placed in the
        // event.
        point.setBizOrderNo(CashierTracker.maskSensitive(bizOrderNo));
        point.setSource("cashier");
        CashierTracker.sendEvent("ips_cancel_pay_dialog_cancel_pay", CashierTracker.toMap(point));
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
