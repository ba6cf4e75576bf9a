/*
 * Abstract presenter base that only forwards its HnAccount to AccountPresenter's constructor.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountBaseTask extends AccountPresenter {
    public AccountBaseTask(HnAccount account) {
        super(account);
    }
}
