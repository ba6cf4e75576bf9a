package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ui.inside.activity.freePay.FreePayListFragment;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;

/**
 * Keeps the fragment that opened a password-free payment contract. When the payment service
 * confirms the contract, the fragment signals the change to its screen and queries the list again.
 */
public final class FreePayFragmentCallback implements IpsPaymentWrapper.FreePayCallback {
    public final FreePayListFragment fragment;

    public FreePayFragmentCallback(FreePayListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPaymentSucceed(PaymentEventInfo.EventType eventType) {
        fragment.notifyResultChanged();
        if (fragment.freePayViewModel != null) {
            fragment.freePayViewModel.queryFreePayConfigs(fragment.currentFreePayConfig);
        }
    }
}
