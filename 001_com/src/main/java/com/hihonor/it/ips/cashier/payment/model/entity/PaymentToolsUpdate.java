package com.hihonor.it.ips.cashier.payment.model.entity;

import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;

import java.util.List;
import java.util.Map;

/**
 * A new set of pay tools for the channel list (grouped by kind, as in the cashier data) and the one
 * to select.
 */
public class PaymentToolsUpdate {
    private Map<String, List<CashierPaymentData.PayTool>> channelsToDisplay;

    private final int defaultPayToolPosition;

    public PaymentToolsUpdate(Map<String, List<CashierPaymentData.PayTool>> channelsToDisplay,
            int defaultPayToolPosition) {
        this.channelsToDisplay = channelsToDisplay;
        this.defaultPayToolPosition = defaultPayToolPosition;
    }

    public Map<String, List<CashierPaymentData.PayTool>> getChannelsToDisplay() {
        return channelsToDisplay;
    }

    public void setChannelsToDisplay(Map<String, List<CashierPaymentData.PayTool>> channelsToDisplay) {
        this.channelsToDisplay = channelsToDisplay;
    }

    public int getDefaultPayToolPosition() {
        return defaultPayToolPosition;
    }
}
