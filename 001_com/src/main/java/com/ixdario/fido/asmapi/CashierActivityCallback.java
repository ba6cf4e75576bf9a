/*
 * Listener implementation whose only state is the bank card activity passed to its constructor,
 * kept in a final public field; it declares no methods.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

public final class CashierActivityCallback implements ListenerHolder2.Listener {
    public final AddNewBankCardActivity activity;

    public CashierActivityCallback(AddNewBankCardActivity addNewBankCardActivity) {
        this.activity = addNewBankCardActivity;
    }
}
