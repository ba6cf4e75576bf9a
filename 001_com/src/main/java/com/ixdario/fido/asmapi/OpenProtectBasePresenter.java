package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * What the account protection guide screen asks of its presenter.
 */
public abstract class OpenProtectBasePresenter extends AccountPresenter {
    public OpenProtectBasePresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    /**
     * 1 opens the protection, 2 upgrades it.
     */
    public abstract int getOpType();

    public abstract void refreshButtonState();

    public abstract void openOrUpgradeProtect();

    public abstract void onUpgradeDialogClick();

    public abstract void cancelUpgrade();
}
