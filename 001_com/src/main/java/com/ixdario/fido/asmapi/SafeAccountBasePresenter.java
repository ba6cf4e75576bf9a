/*
 * Declares the callbacks a concrete presenter supplies on top of AccountPresenter. These cover
 * taps on the email and phone items, closing, whether security accounts may be edited, and handing
 * over accounts that are not yet effective.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid20.AccountPresenter;

import java.util.ArrayList;

/**
 * What the security accounts screen (SafeAccountActivity) asks of its presenter.
 */
public abstract class SafeAccountBasePresenter extends AccountPresenter {
    public SafeAccountBasePresenter(HnAccount hnAccount) {
        // The account goes straight to AccountPresenter, and this class holds no state of its own.
        super(hnAccount);
    }

    public abstract void onEmailClick();

    public abstract void onPhoneClick();

    public abstract void onClose();

    public abstract boolean isSecurityAccountEditable();

    public abstract void setUneffectiveAccounts(ArrayList<UserAccountInfo> accounts);
}
