/*
 * Abstract base for account-step presenters that adds no behaviour of its own: its constructor
 * passes the account, step data, handler, view and step index straight to AccountStepsPresenter.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public abstract class AccountStepsBase extends AccountStepsPresenter {
    public AccountStepsBase(HnAccount account, AccountStepsData caller, UseCaseHandler eventBus, AccountStepsView view, int stepIndex) {
        super(account, caller, eventBus, view, stepIndex);
    }
}
