/*
 * Abstract base that hands the given account straight to its presenter superclass's constructor
 * and adds no behaviour of its own.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * Account operation related
 *
 */
public abstract class AccountOperation extends com.hihonor.hnid20.AccountPresenter {

    public AccountOperation(final HnAccount hnAccount) {
        super(hnAccount);
    }
}
