/*
 * Abstract base that hands its account straight to the AccountPresenter constructor and adds no
 * behaviour.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AbstractAccountRequest extends AccountPresenter {
    public AbstractAccountRequest(HnAccount account) {
        super(account);
    }
}
