/*
 * Abstract presenter bound to an HnAccount whose subclasses supply their work through process().
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountTask extends AccountPresenter {
    public AccountTask(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void process();
}
