/*
 * Abstract base that only passes an HnAccount up to the AccountPresenter constructor and adds no
 * behavior.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AbstractAccountTask4 extends AccountPresenter {
    public AbstractAccountTask4(HnAccount account) {
        super(account);
    }
}
