/*
 * Abstract AccountStepsPresenter whose constructor forwards all five arguments unchanged.
 * Subclasses must implement onResult, which receives a String result.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public abstract class BaseAccountStepTask extends AccountStepsPresenter {
    public BaseAccountStepTask(HnAccount account, AccountStepsData accountStepsData, UseCaseHandler useCaseHandler, AccountStepsView accountStepsView, int opCode) {
        super(account, accountStepsData, useCaseHandler, accountStepsView, opCode);
    }

    public abstract void onResult(String result);
}
