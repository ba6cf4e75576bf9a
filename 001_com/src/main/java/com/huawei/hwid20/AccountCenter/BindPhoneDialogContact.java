/*
 * Declares a presenter and view pair for a bind-phone step built on the account-steps flow.
 * Presenter reuses AccountStepsPresenter's constructor and adds goNextActivity, which takes a
 * next-activity name. View adds startActivityInNewView, which takes the request id, step data,
 * step number, that name and an Intent.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.huawei.hwid20.accountsteps.AccountStepsBaseView;
import com.huawei.hwid20.accountsteps.AccountStepsPresenter;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public interface BindPhoneDialogContact {
    abstract class Presenter extends AccountStepsPresenter {

        /**
         * Both this constructor and goNextActivity are package-private, so any concrete Presenter
         * has to be declared in this same package.
         */
        Presenter(HnAccount hwAccount,
                  AccountStepsData accountSecurityData, UseCaseHandler useCaseHandler,
                  AccountStepsBaseView baseView, int requestId) {
            super(hwAccount, accountSecurityData, useCaseHandler, baseView, requestId);
        }

        abstract void goNextActivity(String nextActivityName);
    }

    interface View extends AccountStepsBaseView {

        void startActivityInNewView(int requestId, AccountStepsData accountStepsData, int step, String nextActivityName,
                                    Intent intent);
    }
}
