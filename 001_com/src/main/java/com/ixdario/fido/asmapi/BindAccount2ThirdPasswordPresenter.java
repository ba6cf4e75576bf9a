/*
 * Starts two use cases for a bind screen. start() installs the bind callback and submits
 * BindAcct2ThirdCase, built from the registration data and the current account. It then submits an
 * UpdateUserInfo request that carries only the birthday. Both requests go through the inherited
 * UseCaseHandler. Bind results reach the view or onBindError, while the outcome of the birthday
 * update is only logged.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.BindAcct2ThirdCase;
import com.hihonor.hnid20.usecase.UpdateUserInfo;

public class BindAccount2ThirdPasswordPresenter extends BindAccountBasePresenter {
    public BindAccount2ThirdPasswordPresenter(HnAccount hnAccount, UseCaseHandler useCaseHandler,
                                              BindAccountView bindAccountView, RegisterData registerData, Bundle extras) {
        super(hnAccount, useCaseHandler, bindAccountView, registerData, extras);
        LogX.i("BindAccount2ThirdPasswordPresenter", "init  BindAccount2ThirdPasswordPresenter", true);
    }

    /**
     * Static, so one callback instance is shared by every presenter and holds no view. A failed
     * birthday update is only logged, which leaves the bind result as the sole outcome the view
     * sees.
     */
    public static UseCase.UseCaseCallback updateBirthdayCallback = new UseCase.UseCaseCallback() {
        @Override
        public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
        }

        @Override
        public void onError(Bundle bundle) {
            //ignore the exception.
            LogX.e("BindAccount2ThirdPasswordPresenter", "update birthday fail", true);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("BindAccount2ThirdPasswordPresenter", "update birthday success", true);
        }
    };


    @Override
    public void start() {
        // Recreated on each start() and assigned before bindAccount2Third runs, because that
        // method passes bindCallback to the handler.
        bindCallback = new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle extras) {
                view.onUpgradeSuccess(extras);
            }

            @Override
            public void onError(Bundle result) {
                onBindError(result);
            }

        };
        // The bind request is submitted first. Each method checks its own preconditions, so a
        // missing birthday skips only the update.
        bindAccount2Third();
        updateAccountInfo();
    }


    public final void updateAccountInfo() {
        LogX.e("BindAccount2ThirdPasswordPresenter", "start updateAccountInfo", true);
        // Nothing is sent unless the registration data and the account exist and a birthday was
        // entered.
        if (this.registerData == null || hnAccount == null) {
            LogX.e("BindAccount2ThirdPasswordPresenter", "updateAccountInfo parma error", true);
            return;
        }
        if (TextUtils.isEmpty(this.registerData.mBirthday)) {
            LogX.e("BindAccount2ThirdPasswordPresenter", "updateAccountInfo parma error, mBirthday is empty", true);
            return;
        }

        // Only the birth date is set, so the request carries just that field; the user id, token
        // or ST, and site id come from the current account.
        UserInfo userInfoOld = new UserInfo();
        userInfoOld.setBirthDate(this.registerData.mBirthday);
        UpdateUserInfo upadteUserInfo = new UpdateUserInfo(hnAccount.getUserIdByAccount(), hnAccount.getTokenOrST(), hnAccount.getSiteIdByAccount());
        useCaseHandler.execute(upadteUserInfo, new UpdateUserInfo.RequestValues(userInfoOld, true),
                updateBirthdayCallback);
    }

    /**
     * bind account to third
     */
    public final void bindAccount2Third() {
        // On this early return the progress dialog is never shown and bindCallback receives
        // nothing.
        if (this.registerData == null || hnAccount == null) {
            LogX.e("BindAccount2ThirdPasswordPresenter", "bindAccount2Third parma error", true);
            return;
        }

        view.showProgressDialog();
        BindAcct2ThirdCase bindAcct2ThirdCase = new BindAcct2ThirdCase();
        // The user name, password and phone auth code come from the registration data; the site
        // id, user id and account name come from the current account.
        BindAcct2ThirdCase.RequestValues requestValues = new BindAcct2ThirdCase.RequestValues(
                this.registerData.mUserName, this.registerData.mPwd, hnAccount.getSiteIdByAccount(), this.registerData.mPhoneAuthCode,
                hnAccount.getUserIdByAccount(), hnAccount.getAccountName());
        useCaseHandler.execute(bindAcct2ThirdCase, requestValues, bindCallback);
    }
}
