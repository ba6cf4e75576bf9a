/*
 * Payment channel that validates an Alipay direct-pay request Bundle, extracts its order string,
 * then runs the payment on a new background thread. validatePaymentParams must succeed first: it
 * stores orderInfo in a field that pay later reads, so calling pay without it passes whatever
 * orderInfo held before. Post-payment actions do nothing.
 */
package com.hihonor.it.ips.cashier.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AliDirectPayRunnable;
import com.ixdario.fido.asmapi.PayThreadExceptionHandler;
import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * AliPayment
 */
public class AliPayment implements IpsPaymentChannel {

    /**
     * Passed to every payment runnable; final, so each payment from this object uses the same
     * activity.
     */
    public final Activity activity;
    /**
     * Set as a side effect of validatePaymentParams and read by pay.
     */
    public String orderInfo;

    /**
     * AliPayment
     *
     * @param activity activity
     */
    public AliPayment(Activity activity) {
        this.activity = activity;
    }

    /**
     * validatePaymentParams
     *
     * @param paymentObserver paymentObserver
     * @param channelPayDetail channelPayDetail
     * @return boolean
     */
    @Override
    public final boolean validatePaymentParams(PaymentObserver paymentObserver, Bundle channelPayDetail) {
        // A null observer, a null or empty Bundle, or either required key missing fails fast
        // before any value is read.
        boolean isValidParams = paymentObserver != null && channelPayDetail != null
            && !channelPayDetail.isEmpty()
            && channelPayDetail.containsKey(AliPayCommon.PAY_TYPE_KEY.getValue())
            && channelPayDetail.containsKey(AliPayCommon.PAY_PARAMS.getValue());

        if (!isValidParams) {
            return false;
        }

        String params = channelPayDetail.getString("pay_type", "");

        // Only the exact value ALIPAY_DIRECT passes, so a Bundle meant for another channel, such
        // as ALIPAY_WITHHOLDING, is rejected here.
        if (!"ALIPAY_DIRECT".equals(params)) {
            return false;
        }

        Serializable serializable = channelPayDetail.getSerializable("channel_pay_params");
        // The params must be a Map; any other type, including null, fails validation.
        if (!(serializable instanceof Map)) {
            return false;
        }
        try {
            // A non-String value under orderInfo throws ClassCastException, which the catch turns
            // into an empty order so that validation returns false.
            orderInfo = (String) ((Map)serializable).get(AliPayCommon.ORDER_INFO.getValue());
        } catch (Exception e) {
            LogUtil.error("AliPayment", "getOrderInfo error: " + e.getMessage());
            orderInfo = "";
        }
        // A missing orderInfo key yields null, which is also rejected here.
        return !TextUtils.isEmpty(orderInfo);
    }

    /**
     * pay
     *
     * @param paymentObserver paymentObserver
     * @param channelPayDetail channelPayDetail
     */
    @Override
    public final void pay(PaymentObserver paymentObserver, Bundle channelPayDetail) {
        LogUtil.debug("AliPayment", "AliPayment plugin start to pay");
        try {
            // The runnable receives orderInfo, the activity and the observer; the channelPayDetail
            // argument is not used.
            AliDirectPayRunnable aliDirectPayRunnable = new AliDirectPayRunnable(orderInfo, activity, paymentObserver);
            // Runs off the calling thread, so pay returns at once; the handler set next receives
            // exceptions thrown on that thread.
            Thread thread = new Thread(aliDirectPayRunnable, "alipayThread");
            thread.setUncaughtExceptionHandler(new PayThreadExceptionHandler());
            thread.start();
        } catch (Exception e) {
            // Catches only failures while creating or starting the thread, not errors raised
            // inside the payment itself.
            LogUtil.error("PaymentImpl", "directPayment params error." + e.getMessage());
        }
    }

    /**
     * doPostPaymentActions
     *
     * @param postPaymentDetail postPaymentDetail
     */
    @Override
    public final void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
        // ignored
    }
}
