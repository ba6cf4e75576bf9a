/*
 * Declares an abstract account presenter built on an HnAccount. Subclasses must dispatch account
 * events, given two strings and two flags, and must report failures as three strings.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountTaskBase extends AccountPresenter {
    public AccountTaskBase(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void dispatchAccountEvent(HnAccount account, String first, String second, boolean firstFlag, boolean secondFlag);

    public abstract void reportFailure(String first, String second, String third);
}
