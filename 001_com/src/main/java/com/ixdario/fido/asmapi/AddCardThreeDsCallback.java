/*
 * Bridges 3-D Secure loading events to the add-card screen: each callback shows or hides the
 * activity's asynchronous waiting indicator, labelled with the submit string resource.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.databean.IThreeDsCallback;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

public final class AddCardThreeDsCallback implements IThreeDsCallback {
    /**
     * Both methods dereference this, so it must be non-null.
     */
    public final AddNewBankCardActivity activity;

    public AddCardThreeDsCallback(AddNewBankCardActivity addNewBankCardActivity) {
        this.activity = addNewBankCardActivity;
    }

    @Override
    public final void dismiss3DsLoading() {
        this.activity.hideWaitingAsync(this.activity.getString(R.string.submit));
    }

    @Override
    public final void show3DsLoading() {
        this.activity.showWaitingAsync(this.activity.getString(R.string.submit));
    }
}
