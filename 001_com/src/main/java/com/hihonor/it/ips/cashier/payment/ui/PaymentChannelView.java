/*
 * Declares what a payment channel screen must offer its callers: refreshing the payment tools it
 * shows, running post-payment actions, starting native, channel or one-click payment, and
 * supplying an Android Context.
 */
package com.hihonor.it.ips.cashier.payment.ui;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;

public interface PaymentChannelView {
    void updateAvailablePaymentTools(PaymentToolsUpdate paymentToolsUpdate);

    void doPostPaymentActions(PostPaymentDetail postPaymentDetail);

    /**
     * Of the payment calls here, only nativePay returns a result to the caller; channelPay and
     * oneClickPay return nothing.
     */
    NativePayResult nativePay(NativePayInfo nativePayInfo);

    void channelPay(Bundle bundle);

    void oneClickPay(NativePayInfo nativePayInfo, ChannelProfile channelProfile);

    Context getContext();
}
