/*
 * Abstract presenter base that takes an HnAccount and passes it straight to the AccountPresenter
 * constructor.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountBase extends AccountPresenter {
    public AccountBase(HnAccount account) {
        super(account);
    }
}
