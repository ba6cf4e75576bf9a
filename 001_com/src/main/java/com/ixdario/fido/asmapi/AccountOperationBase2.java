/*
 * Abstract presenter base that only passes the given HnAccount up to AccountPresenter; subclasses
 * supply all behavior.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * AccountOperationBase2.
 */
public abstract class AccountOperationBase2 extends AccountPresenter {

    /**
     * Accountoperationbase2.
     *
     * @param account HnAccount
     */
    public AccountOperationBase2(HnAccount account) {
        super(account);
    }
}
