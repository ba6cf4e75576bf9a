package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;

/**
 * Cashier pay callback tied to one view model, fixed at construction.
 */
public final class CashierPayListener implements IpsPaymentWrapper.CashierPayCallback {

    public final CashierPayViewModel viewModel;

    public CashierPayListener(CashierPayViewModel cashierPayViewModel) {
        viewModel = cashierPayViewModel;
    }

}
