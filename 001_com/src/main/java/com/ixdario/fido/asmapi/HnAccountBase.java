/*
 * Adds nothing to AccountPresenter: its one constructor passes the HnAccount straight to the
 * superclass.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class HnAccountBase extends AccountPresenter {
    public HnAccountBase(HnAccount hnAccount) {
        super(hnAccount);
    }
}
