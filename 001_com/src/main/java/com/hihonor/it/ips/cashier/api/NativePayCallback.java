/*
 * Handles the reply to a native payment request made for a PaymentsFragment, which it reaches
 * through the CashierPayCallback stored in the shared PayCallbackHolder. Errors and failures go
 * straight to onPayFailure. On success the response is stored on the fragment, any sign is saved
 * to preferences, order creation is reported, and the coupon trade number is recorded. A locked
 * coupon also makes the coupon choice unselectable. The flow then branches on the activity's pay
 * tool and the response's bank code. It may finish the payment, start PayPal status polling, run
 * 3DS authentication, open the Touch 'n Go bridge screen or hand over to Adyen handling.
 */
package com.hihonor.it.ips.cashier.api;

import android.content.Intent;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.ResultCallback2;
import com.ixdario.fido.asmapi.SpUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.CouponUnlockHolder;
import com.ixdario.fido.asmapi.JsonUtils;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.ui.CashierPayBridgeActivity;

import java.util.LinkedHashMap;

public final class NativePayCallback implements ResultCallback2<NativePayResponse, Object> {
    /**
     * Its callback must be a CashierPayCallback, since every method here casts it to that type.
     */
    public final PayCallbackHolder callbackHolder;

    public NativePayCallback(final PayCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    /**
     * Transport-level errors carry no code of their own, so the fixed code 80109 is passed along
     * with the message.
     */
    @Override
    public void onError(final String errorMessage) {
        ((CashierPayCallback) callbackHolder.callback).onPayFailure("80109", errorMessage);
    }

    @Override
    public void onFailure(final String errorCode, final String errorMsg, final Object errorBody) {
        ((CashierPayCallback) callbackHolder.callback).onPayFailure(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(final NativePayResponse response) {
        final PaymentsFragment base = ((CashierPayCallback) callbackHolder.callback).fragment;
        final String payMethod = ((CashierPayCallback) callbackHolder.callback).payMethod;
        int defaultPosition = PaymentsFragment.DEFAULT_POSITION;
        // Kept on the fragment so PayPalQueryCallback can pass the same response to
        // finishWithPaySuccess once polling succeeds.
        base.payResponse = response;
        // The sign is stored under signStr only when sign info is present.
        if (!ValidationUtils.isEmpty(response.getSignInfo())) {
            SpUtils.putValue(base.payActivity, "signStr", response.getSignInfo().getSign());
        }

        String payTool = base.payActivity.mPayTool;
        LogUtils2.logDebugChunks("NativePayResponse result:" + response);
        CashierTracker.reportCreateOrderSuccess(base.payActivity.bizOrderNo, payTool, "cashier",
                "Cashier");
        // Records the coupon trade number on the shared unlock request for every successful reply,
        // whatever the route taken below.
        CouponUnlockHolder.getInstance().request.setTradeNo(response.getCouponTradeNo());
        boolean isCouponStatus = response.isCouponLockedStatus();
        boolean isCouponNo = TextUtils.isEmpty(CouponUnlockHolder.getInstance().request.getCouponNo());
        if (response.isCouponLockedStatus()) {
            // 优惠券已锁定，设置优惠券不可选
            base.payActivity.setCouponUnReSelect();
        }
        // PayPal is recognised by the activity's pay tool; the other routes are chosen by the
        // response's bank code.
        if (TextUtils.equals(payTool, "PayPal")) {
            // A SUCC status finishes at once; any other status starts polling.
            if (TextUtils.equals(response.getTradeStatus(), "SUCC")) {
                base.payActivity.finishWithPaySuccess(response, payMethod);
            } else {
                base.fillTradeInfo(response);
                // The listener is assigned before query because TradeStatusQuery's callbacks read
                // it when the reply arrives. The request body is the fragment's
                // queryStatusRequest, serialised to JSON after fillTradeInfo has run.
                base.queryTask.listener = new PayPalQueryCallback(base);
                final String requestInfo = JsonUtils.toJson(base.queryStatusRequest);
                base.queryTask.query(requestInfo);
                LogUtils2.logDebugText("start query PayPal");
                // Loading stays visible until PayPalQueryCallback hides it on a final SUCC, FAIL
                // or CLOS status.
                base.payActivity.showLoading();
            }
        } else {
            LogUtils2.logDebugChunks("payBill success resultCode = " + response.getResultCode());
            // 保存交易号 并写入sp
            final String tradeNo = response.getTradeNo();
            base.payActivity.tradeNum = tradeNo;
            SpUtils.putValue(base.payActivity, "trade_num", tradeNo);
            LinkedHashMap<String, String> formInputs = null;
            if (response.getBankRequestInfo() != null) {
                formInputs = response.getBankRequestInfo().getFormInputs();
            }
            if (TextUtils.equals("WORLDPAY", response.getBankCode())) {
                // 3DS authentication runs only when both payload and transactionId3DS are
                // non-empty; otherwise the WORLDPAY payment finishes as successful.
                if (formInputs != null && !TextUtils.isEmpty(formInputs.get("payload")) &&
                        !TextUtils.isEmpty(formInputs.get("transactionId3DS"))) {
                    LogUtils2.logDebugChunks("threeDS payBill Payload and TransactionId3DS is not null!");
                    base.startThreeDsAuth(formInputs);
                } else {
                    base.payActivity.finishWithPaySuccess(response, payMethod);
                }
            } else if (TextUtils.equals("TOUCHNGO", response.getBankCode())) {
                // fillTradeInfo runs before either outcome. When isCouponFree is set, the payment
                // finishes without opening the bridge screen.
                base.fillTradeInfo(response);
                // touch and go
                if (base.payActivity.isCouponFree) {
                    base.payActivity.finishWithPaySuccess(response, payMethod);
                } else {
                    if (response.getBankRequestInfo() != null) {
                        String submitUrl = response.getBankRequestInfo().getSubmitUrl();
                        LogUtils2.logDebugText("dealTouch\u2019n Go Url");
                        // An empty submit URL fails with no result code, while missing bank
                        // request info fails with the response's result code.
                        if (TextUtils.isEmpty(submitUrl)) {
                            LogUtils2.logDebugChunks("submitUrl can not be empty");
                            base.payActivity.onPayWithTokenFail(null, null);
                        } else {
                            final Intent intent = new Intent(base.payActivity, CashierPayBridgeActivity.class);
                            intent.putExtra("submitUrl", submitUrl);
                            intent.putExtra("scene", "TOUCHNGO");
                            // The bridge activity receives the URL and the TOUCHNGO scene, and its
                            // result comes back to the activity under request code 20013.
                            base.payActivity.startActivityForResult(intent, 20013);
                        }
                    } else {
                        base.payActivity.onPayWithTokenFail(null, response.getResultCode());
                    }
                }
            } else if (TextUtils.equals("ADYEN", response.getBankCode())) {
                // Without sign info, the ADYEN branch takes no further action.
                if (ValidationUtils.isEmpty(response.getSignInfo())) {
                    LogUtils2.debugEnabled.booleanValue();
                } else {
                    LogUtils2.logDebugChunks("3ds sign = " + response.getSignInfo().getSign());
                    final boolean resultBool = base.payActivity.handleAdyenAction(
                            response.getResultCode(),
                            base.payActivity.tradeNum,
                            response.getAction(),
                            response.getSignInfo().getSign());
                    // A false return from handleAdyenAction is treated as a completed payment.
                    if (!resultBool) {
                        base.payActivity.finishWithPaySuccess(response, payMethod);
                    }
                }
            }
        }
    }
}
