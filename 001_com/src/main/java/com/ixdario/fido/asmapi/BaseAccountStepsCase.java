/*
 * Abstract base that adds nothing to AccountStepsPresenter. Its constructor passes the account,
 * data, handler, view and flag straight to the superclass, so subclasses get the presenter's
 * behaviour unchanged.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public abstract class BaseAccountStepsCase extends AccountStepsPresenter {
    public BaseAccountStepsCase(HnAccount account, AccountStepsData data, UseCaseHandler handler,
             AccountStepsView view, int flag) {
        super(account, data, handler, view, flag);
    }
}
