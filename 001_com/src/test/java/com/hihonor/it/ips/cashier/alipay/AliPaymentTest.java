/*
 * Feeds AliPayment.validatePaymentParams bundles shaped like a channel payment detail. Only a
 * direct pay type with an orderInfo entry and a non-null callback passes.
 */
package com.hihonor.it.ips.cashier.alipay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The Alipay channel plug-in pays only a direct payment that carries its order info.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPaymentTest {

    /**
     * A null orderInfo leaves the key out rather than storing null, so that case tests a missing
     * entry.
     */
    private static Bundle detail(String payType, String orderInfo) {
        HashMap<String, String> params = new HashMap<>();
        if (orderInfo != null) {
            params.put("orderInfo", orderInfo);
        }
        Bundle bundle = new Bundle();
        bundle.putString("pay_type", payType);
        bundle.putSerializable("channel_pay_params", params);
        return bundle;
    }

    @Test
    public void acceptsOnlyDirectPayWithOrderInfo() {
        // A null argument suffices, since only validatePaymentParams is called.
        AliPayment payment = new AliPayment(null);
        assertTrue(payment.validatePaymentParams(event -> { }, detail("ALIPAY_DIRECT", "app_id=1&biz=x")));
        assertFalse(payment.validatePaymentParams(event -> { }, detail("ALIPAY_WITHHOLDING", "app_id=1&biz=x")));
        assertFalse(payment.validatePaymentParams(event -> { }, detail("ALIPAY_DIRECT", null)));
        // The same valid detail fails with a null callback, so the callback is checked as well as
        // the bundle.
        assertFalse(payment.validatePaymentParams(null, detail("ALIPAY_DIRECT", "app_id=1&biz=x")));
    }
}
