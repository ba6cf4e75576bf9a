package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.ThirdPartyTransactionFeedback;
import com.hihonor.it.ips.logger.entrance.LogUtil;

/**
 * One Alipay withholding (deduct) authorization that AliSubscription starts: the Alipay page answers through
 * openAuthCallback, and the answer goes to the payment observer as one event. A direct payment
 * (isDirectPay) reports a payment result as AlipayMessageHandler does; a subscription reports the contract:
 * on OK the cashier starts polling the contract result, which the server confirms.
 */
public final class AliSubscriptionDelegate {
    private static final String TAG = "AliSubscriptionDelegate";

    private static final int USER_CANCEL = 6001;

    public final Activity activity;

    public final PaymentObserver paymentObserver;

    public boolean isDirectPay;

    public final OpenAuthTask.Callback openAuthCallback = this::onAuthResult;

    public AliSubscriptionDelegate(Activity activity, PaymentObserver paymentObserver) {
        this.activity = activity;
        this.paymentObserver = paymentObserver;
    }

    private void onAuthResult(int resultCode, String memo, Bundle bundle) {
        LogUtil.info(TAG, "Alipay withholding result = " + resultCode + ", isDirectPay = " + isDirectPay);
        PaymentEventInfo.EventType eventType;
        if (resultCode == OpenAuthTask.OK) {
            eventType = isDirectPay ? PaymentEventInfo.EventType.PAYMENT_SUCCESS_SYNC
                : PaymentEventInfo.EventType.START_POLLING_CONTRACT_RESULT;
        } else if (resultCode == USER_CANCEL) {
            eventType = isDirectPay ? PaymentEventInfo.EventType.PAYMENT_CANCELLED_SYNC
                : PaymentEventInfo.EventType.CONTRACT_CANCEL;
        } else {
            eventType = isDirectPay ? PaymentEventInfo.EventType.PAYMENT_FAILURE_SYNC
                : PaymentEventInfo.EventType.CONTRACT_FAIL;
        }
        ThirdPartyTransactionFeedback feedback = ThirdPartyTransactionFeedback.builder()
            .rawMessage(memo)
            .rawStatusCode(String.valueOf(resultCode))
            .build();
        paymentObserver.onEvent(PaymentEventInfo.builder()
            .eventType(eventType)
            .channelProfile(new ChannelProfile("ALIPAY", "ALIPAY", "THIP", 0))
            .transactionFeedback(feedback)
            .build());
    }
}
