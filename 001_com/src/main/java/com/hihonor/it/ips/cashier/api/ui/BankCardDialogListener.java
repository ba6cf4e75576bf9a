package com.hihonor.it.ips.cashier.api.ui;

/**
 * Links the card validity dialog to the add bank card screen.
 */
public final class BankCardDialogListener implements CardValidityDialog.ValidityDialogListener {
    /**
     * CardValidityDialog casts its listener to this class to reach this activity.
     */
    public final AddNewBankCardActivity activity;

    public BankCardDialogListener(AddNewBankCardActivity activity) {
        this.activity = activity;
    }
}
