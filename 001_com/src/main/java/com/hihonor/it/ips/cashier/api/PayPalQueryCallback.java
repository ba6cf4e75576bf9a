/*
 * Interprets each PayPal trade-status poll result for a PaymentsFragment. It finishes the payment,
 * fails it, or asks the fragment's payPalHandler to continue after 500 ms.
 */
package com.hihonor.it.ips.cashier.api;

import android.text.TextUtils;

import com.ixdario.fido.asmapi.LogUtils2;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.api.ui.CashierPayActivity;

/**
 * PayPal支付状态查询结果处理
 */
public final class PayPalQueryCallback implements TradeStatusQuery.QueryResultListener {
    public final PaymentsFragment controller;

    public PayPalQueryCallback(final PaymentsFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onQueryResult(final QueryTradeStatusResponse result) {
        // A null result or a failed query posts message 10099, while a PROC or PRSU status posts
        // 10001; both are delayed 500 ms on the fragment's handler.
        if (result == null) {
            LogUtils2.logDebugText("query PayPal result is null");
            // response为空，500ms后继续轮询
            controller.payPalHandler.sendEmptyMessageDelayed(10099, 500L);
            return;
        }
        // Statuses other than SUCC, FAIL, CLOS, PROC and PRSU post nothing, so this callback does
        // not reschedule polling for them.
        if (TextUtils.equals(result.getTradeStatus(), "SUCC")) {
            LogUtils2.logDebugText("query PayPal success");
            LogUtils2.logDebugText("dismissLoading : 24");
            controller.payActivity.hideLoading();
            CashierPayActivity payActivity = controller.payActivity;
            // Success reuses the create-order response saved on the fragment, together with the
            // activity's bound pay token.
            payActivity.finishWithPaySuccess(controller.payResponse, payActivity.getBoundPayToken());
        } else if (TextUtils.equals(result.getTradeStatus(), "FAIL")
                || TextUtils.equals(result.getTradeStatus(), "CLOS")) {
            LogUtils2.logDebugText("query PayPal fail");
            controller.payActivity.hideLoading();
            LogUtils2.logDebugText("dismissLoading : 25");
            // resultCode传null
            controller.payActivity.onPayWithTokenFail(null, null);
        } else if (TextUtils.equals(result.getTradeStatus(), "PROC")
                || TextUtils.equals(result.getTradeStatus(), "PRSU")) {
            LogUtils2.logDebugText("query PayPal no success");
            // 处理中，500ms后继续查询
            controller.payPalHandler.sendEmptyMessageDelayed(10001, 500L);
        }
    }

    @Override
    public void onQueryFailed() {
        LogUtils2.logDebugText("query PayPal fail");
        // 查询失败，500ms后继续查询。
        controller.payPalHandler.sendEmptyMessageDelayed(10099, 500L);
    }
}
