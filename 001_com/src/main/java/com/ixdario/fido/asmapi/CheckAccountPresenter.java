package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

/**
 * The step that offers the user's activated email account as the security email (when the device cannot bind
 * a phone): the user takes it, and it is set as the step's new account (type "5") without a new code, or
 * enters another one on the email screen, whose result ends this step too (AccountStepsPresenter).
 */
public class CheckAccountPresenter extends AccountStepsPresenter {
    private static final String TAG = "CheckAccountPresenter";

    public CheckAccountPresenter(HnAccount account, AccountStepsData accountStepsData, UseCaseHandler useCaseHandler,
            CheckAccountStepsView view) {
        super(account, accountStepsData, useCaseHandler, view, 0);
    }

    public void confirmAccount(String accountName) {
        LogX.i(TAG, "confirmAccount", true);
        accountStepsData.setDeviceInfo(accountName, "5", "");
        setPhoneEmail(accountName, "5");
    }

    public void useNewAccount() {
        LogX.i(TAG, "useNewAccount", true);
        view.startActivityInView(10009, AccountIntents.createSetEmailIntentFromData(accountStepsData));
    }
}
