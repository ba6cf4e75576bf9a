package com.hihonor.it.ips.cashier.common.api;

import android.os.Bundle;

import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;

/**
 * A payment channel plug-in (Alipay, WeChat Pay, ...). The cashier creates it by class name with
 * an Activity (PaymentReflectionUtils), checks the channel parameters of an order, starts the
 * payment and reports its result to the observer.
 */
public interface IpsPaymentChannel {
    /**
     * Checks the order's channel parameters ("pay_type", "channel_pay_params") before pay.
     */
    boolean validatePaymentParams(PaymentObserver observer, Bundle channelPayDetail);

    void pay(PaymentObserver observer, Bundle channelPayDetail);

    void doPostPaymentActions(PostPaymentDetail postPaymentDetail);
}
