/*
 * Declares a contract that supplies two lists of pay tools and looks up a payment channel by key,
 * while also receiving payment events.
 */
package com.hihonor.it.ips.cashier.payment.business;

import com.hihonor.it.ips.cashier.common.api.IpsPayToolChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;

import java.util.List;

public interface PaymentToolBusiness extends PaymentObserver {
    List<CashierPaymentData.PayTool> getInstPayTools();

    List<CashierPaymentData.PayTool> getOncePayTools();

    IpsPayToolChannel getPaymentChannel(String channelKey);

    /**
     * Redeclared from PaymentObserver, so each implementation gets payment events through this
     * method.
     */
    @Override
    void onEvent(PaymentEventInfo eventInfo);
}
