/*
 * Abstract subclass of AccountStepsPresenter that adds no behaviour; its single constructor hands
 * every argument unchanged to the superclass constructor.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public abstract class AccountPresenterBase extends AccountStepsPresenter{

    public AccountPresenterBase(HnAccount loginInfo, AccountStepsData accountStepsData, UseCaseHandler useCaseHandler, AccountStepsView view, int regMode) {
        super(loginInfo, accountStepsData, useCaseHandler, view, regMode);
    }

}
