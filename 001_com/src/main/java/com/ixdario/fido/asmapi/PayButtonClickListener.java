package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.fragment.CashierPayFragment;

/**
 * The pay button of the full cashier page: reports the button click, then pays once the network
 * check answers (as the half cashier's pay button does).
 */
public final class PayButtonClickListener extends OnFastClickListener {

    public final CashierPayFragment fragment;

    public PayButtonClickListener(CashierPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClicked(View v) {
        fragment.reportPayClick(true);
        fragment.checkNetworkAndPay();
    }
}
