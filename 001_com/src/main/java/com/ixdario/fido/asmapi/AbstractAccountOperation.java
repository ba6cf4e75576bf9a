/*
 * Abstract AccountPresenter subclass whose only member passes the given HnAccount straight to the
 * superclass constructor.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * AbstractAccountOperation
 */
public abstract class AbstractAccountOperation extends AccountPresenter {
    public AbstractAccountOperation(HnAccount account) {
        super(account);
    }
}
