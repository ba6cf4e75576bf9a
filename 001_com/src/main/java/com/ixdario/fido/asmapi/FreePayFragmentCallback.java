package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ui.inside.activity.freePay.FreePayListFragment;

/**
 * It only keeps the fragment and overrides no callback methods.
 */
public final class FreePayFragmentCallback implements IpsPaymentWrapper.FreePayCallback {
    public final FreePayListFragment fragment;

    public FreePayFragmentCallback(FreePayListFragment fragment) {
        this.fragment = fragment;
    }
}
