/*
 * Builds a CheckoutResult by copying the trade status, trade number, business order number, sign
 * and bank code from a native pay response.
 */
package com.hihonor.it.ips.cashier.common.utils;

import com.hihonor.it.ips.cashier.common.model.entity.CheckoutResult;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;

public class CheckoutUtils {

    public static CheckoutResult buildNativePayResult(NativePayResponse nativePayResponse) {
        CheckoutResult checkoutResult = new CheckoutResult();
        // When ValidationUtils.isEmpty reports the response empty, no field is set and a blank
        // CheckoutResult is returned rather than null.
        if (!ValidationUtils.isEmpty(nativePayResponse)) {
            checkoutResult.setTradeStatus(nativePayResponse.getTradeStatus());
            checkoutResult.setTradeNo(nativePayResponse.getTradeNo());
            checkoutResult.setBizOrderNo(nativePayResponse.getBizOrderNo());
            checkoutResult.setSign(nativePayResponse.getSign());
            checkoutResult.setBankCode(nativePayResponse.getBankCode());
        }
        return checkoutResult;
    }

}
