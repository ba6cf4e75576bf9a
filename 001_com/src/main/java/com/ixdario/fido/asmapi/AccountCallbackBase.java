/*
 * Abstract account presenter base whose only behaviour is passing the given account to its parent
 * presenter.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountCallbackBase extends AccountPresenter {
    public AccountCallbackBase(HnAccount account) {
        super(account);
    }
}
