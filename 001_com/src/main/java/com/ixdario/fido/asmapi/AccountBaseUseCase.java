/*
 * Abstract subclass of AccountPresenter whose only constructor forwards the given HnAccount
 * unchanged to the parent.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountBaseUseCase extends AccountPresenter {
    public AccountBaseUseCase(HnAccount hnAccount) {
        super(hnAccount);
    }
}
