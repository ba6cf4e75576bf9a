/*
 * Abstract account presenter whose subclasses take a task's outcome as either a token string or an
 * integer error code.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class AccountTaskBase2 extends AccountPresenter {
    public AccountTaskBase2(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void onTokenReceived(String token);

    public abstract void onErrorCode(int errorCode);
}
