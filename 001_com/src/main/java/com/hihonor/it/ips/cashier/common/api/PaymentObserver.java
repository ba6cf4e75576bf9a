package com.hihonor.it.ips.cashier.common.api;

import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;

/**
 * Receives the payment events of the cashier: channel list, channel choice, order, payment and
 * contract results.
 */
public interface PaymentObserver {
    void onEvent(PaymentEventInfo eventInfo);
}
