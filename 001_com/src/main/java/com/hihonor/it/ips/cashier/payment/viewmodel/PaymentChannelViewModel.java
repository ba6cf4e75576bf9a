/*
 * Plain holder of these values with getters and setters and no checks, so each value stays as the
 * last caller set it. All fields but selectedPayToolPosition start at Java defaults (null or
 * false). As a ViewModel, its fields last until its owning store clears it, so a value set before
 * a configuration change is read back after it.
 */
package com.hihonor.it.ips.cashier.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.payment.business.PaymentChannelBusiness;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;

/**
 * The state of the payment channel list that outlives a recreated PaymentChannelFragment: the
 * business behind it, the observer of its events, the selected tool, the screen mode, whether the
 * whole list is shown, and the order being paid through a channel.
 */
public class PaymentChannelViewModel extends ViewModel {
    /**
     * Null until setExternalPaymentObserver is called.
     */
    private PaymentObserver externalPaymentObserver;

    /**
     * Null until setPaymentChannelBusiness is called.
     */
    private PaymentChannelBusiness paymentChannelBusiness;

    /**
     * -1 while nothing is selected.
     */
    private int selectedPayToolPosition = -1;

    /**
     * Starts false.
     */
    private boolean halfScreenMode;

    /**
     * Starts false.
     */
    private boolean isPayToolListExpended;

    /**
     * Starts false; resetChannelPayTriggered and setChannelPayTriggered(false) leave the same
     * state.
     */
    private boolean channelPayTriggered;

    /**
     * Null until setNativePayInfo is called.
     */
    private NativePayInfo nativePayInfo;

    public PaymentObserver getExternalPaymentObserver() {
        return externalPaymentObserver;
    }

    public void setExternalPaymentObserver(PaymentObserver externalPaymentObserver) {
        this.externalPaymentObserver = externalPaymentObserver;
    }

    public PaymentChannelBusiness getPaymentChannelBusiness() {
        return paymentChannelBusiness;
    }

    public void setPaymentChannelBusiness(PaymentChannelBusiness paymentChannelBusiness) {
        this.paymentChannelBusiness = paymentChannelBusiness;
    }

    public int getSelectedPayToolPosition() {
        return selectedPayToolPosition;
    }

    /**
     * No range check: any int is stored, including -1 or a position past the end of the list.
     */
    public void setSelectedPayToolPosition(int selectedPayToolPosition) {
        this.selectedPayToolPosition = selectedPayToolPosition;
    }

    public boolean getHalfScreenMode() {
        return halfScreenMode;
    }

    public void setHalfScreenMode(boolean halfScreenMode) {
        this.halfScreenMode = halfScreenMode;
    }

    public boolean getIsPayToolListExpended() {
        return isPayToolListExpended;
    }

    public void setIsPayToolListExpended(boolean isPayToolListExpended) {
        this.isPayToolListExpended = isPayToolListExpended;
    }

    public boolean isChannelPayTriggered() {
        return channelPayTriggered;
    }

    public void setChannelPayTriggered(boolean channelPayTriggered) {
        this.channelPayTriggered = channelPayTriggered;
    }

    /**
     * Same effect as setChannelPayTriggered(false).
     */
    public void resetChannelPayTriggered() {
        channelPayTriggered = false;
    }

    public NativePayInfo getNativePayInfo() {
        return nativePayInfo;
    }

    public void setNativePayInfo(NativePayInfo nativePayInfo) {
        this.nativePayInfo = nativePayInfo;
    }
}
