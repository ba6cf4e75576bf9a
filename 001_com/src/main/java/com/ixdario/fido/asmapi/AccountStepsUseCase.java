/*
 * Abstract subclass of AccountStepsPresenter that adds no behaviour of its own; its constructor
 * hands the account, step data, use-case handler, view and step type straight to the superclass.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public abstract class AccountStepsUseCase extends AccountStepsPresenter {
    public AccountStepsUseCase(HnAccount hnAccount, final AccountStepsData data,
                               final UseCaseHandler handler, final AccountStepsView view, int stepType) {
        super(hnAccount, data, handler, view, stepType);
    }
}
