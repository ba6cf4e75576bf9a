/*
 * Abstract AccountPresenter subclass that only passes the HnAccount on to the parent constructor.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class HnAccountBase2 extends AccountPresenter {
    public HnAccountBase2(final HnAccount account) {
        super(account);
    }
}
