package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * The presenter of the login id screen (UpdateLoginIdActivity): the screen hands its confirmed input on
 * through submit.
 */
public abstract class BasePresenter6 extends AccountPresenter {
    public BasePresenter6(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void submit();
}
