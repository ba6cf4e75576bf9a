/*
 * Payment channel for Alipay withholding agreements: it validates the request Bundle, keeps its
 * signed order string and, on pay, opens the Alipay SDK authorization flow. validatePaymentParams
 * must succeed before pay, which reads the orderInfo field that validation sets. Each pay call
 * builds a new AliSubscriptionDelegate and passes its activity and callback to OpenAuthTask.
 */
package com.hihonor.it.ips.cashier.alipaysubscription;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.ixdario.fido.asmapi.AliSubscriptionDelegate;
import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * AliSubscription
 */
public class AliSubscription implements IpsPaymentChannel {

    public final Activity activity;
    /**
     * Set by validatePaymentParams and sent as the signed parameters in pay.
     */
    public String orderInfo;
    /**
     * Replaced on each pay call; it carries the direct-pay flag and the callback given to the SDK.
     */
    public AliSubscriptionDelegate withholdingHelper;

    /**
     * AliSubscription
     *
     * @param activity activity
     */
    public AliSubscription(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean validatePaymentParams(PaymentObserver paymentObserver, Bundle pay) {
        boolean isValidParams = paymentObserver != null && pay != null
            && !pay.isEmpty()
            && pay.containsKey("pay_type")
            && pay.containsKey("channel_pay_params");
        if (!isValidParams) {
            return false;
        }
        String params = pay.getString("pay_type", "");
        // Only ALIPAY_WITHHOLDING is accepted, so a direct-pay Bundle is rejected here.
        if (!"ALIPAY_WITHHOLDING".equals(params)) {
            return false;
        }
        Serializable serializable = pay.getSerializable("channel_pay_params");
        if (!(serializable instanceof Map)) {
            return false;
        }
        try {
            // A non-String value throws ClassCastException and becomes an empty order; unlike
            // AliPayment, no error is logged.
            orderInfo = (String) ((Map) serializable).get("orderInfo");
        } catch (Exception e) {
            orderInfo = "";
        }
        return !TextUtils.isEmpty(orderInfo);
    }

    @Override
    public final void pay(PaymentObserver paymentObserver, Bundle bundle) {
        LogUtil.debug("AliPayment", "AliSubscription plugin start to pay");
        // An absent key reads as false; bundle must be non-null here, since it is read without a
        // check.
        boolean isDirectPay = bundle.getBoolean("isDirectPay");
        withholdingHelper = new AliSubscriptionDelegate(activity, paymentObserver);
        LogUtil.debug("AliSubscriptionDelegate", "invokeAlipayWithholdingPage orderInfo = " + orderInfo);
        withholdingHelper.isDirectPay = isDirectPay;
        // Opens the Alipay withholding (deduct) authorization page with the signed parameters
        OpenAuthTask openAuthTask = new OpenAuthTask(withholdingHelper.activity);
        HashMap<String, String> signParams = new HashMap<>();
        // The whole order string goes into the map under the single key sign_params.
        signParams.put("sign_params", orderInfo);
        // Uses the Deduct business type and routes the outcome to the delegate's openAuthCallback.
        openAuthTask.execute("ipswithholding://com.cashier.alipaysdk", OpenAuthTask.BizType.Deduct, signParams,
            withholdingHelper.openAuthCallback, true);
    }

    /**
     * No post-payment work is done for this channel.
     */
    @Override
    public final void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
    }
}
