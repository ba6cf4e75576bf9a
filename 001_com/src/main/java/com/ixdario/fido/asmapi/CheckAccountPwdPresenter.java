/*
 * Verifies an account password through the CheckAccountPwd use case and reports the outcome to an
 * AppUpdateView. The constructor stores the view and account name, then derives isOldAccount from
 * the account list in accountStepsData. init shows the update dialog, and onResult runs the check
 * with a progress dialog showing. On success, the password is stored in accountStepsData and
 * finishCheck sets the result Intent. On failure, the error bundle decides between an input error,
 * closing the page, or a request-failed dialog.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckAccountPwd;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public class CheckAccountPwdPresenter extends BaseAccountStepTask {
    public final AppUpdateView view;
    public String accountName;
    /**
     * Set once, by loadOldAccountFlag in the constructor, and read by finishCheck to pick how the
     * result is returned.
     */
    public boolean isOldAccount = false;

    public CheckAccountPwdPresenter(HnAccount account, AccountStepsData accountStepsData,
                                    UseCaseHandler useCaseHandler, AppUpdateView appUpdateView, String accountName) {
        super(account, accountStepsData, useCaseHandler, appUpdateView, 1);
        view = appUpdateView;
        this.accountName = accountName;
        // Reads accountStepsData, so it must run after super() has stored it.
        loadOldAccountFlag();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        view.showUpdateDialog();
    }

    @Override
    public void onResult(final String password) {
        LogX.i("CheckAccountPwdPresenter", "checkPassword", true);
        view.showProgressDialog();
        // The request combines the account's user id and site id with the typed password and the
        // accountName given to the constructor.
        CheckAccountPwd.RequestValues requestValues = new CheckAccountPwd.RequestValues(hnAccount.getUserIdByAccount(),
                hnAccount.getSiteIdByAccount(), password, accountName);
        useCaseHandler.execute(new CheckAccountPwd(), requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                // The password must be saved before finishCheck, because the result Intent reads
                // it back through getAuthType.
                CheckAccountPwdPresenter.this.savePassword(password);
                CheckAccountPwdPresenter.this.finishCheck();
            }

            @Override
            public void onError(Bundle bundle) {
                // The progress dialog is dismissed first, so every error branch below leaves it
                // closed.
                CheckAccountPwdPresenter.this.view.dismissProgressDialog();
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                // isRequestSuccess defaults to false when the key is absent, so a bundle without
                // it, or without an ErrorStatus, always gets the generic failure dialog.
                if (errorStatus == null || !isRequestSuccess) {
                    CheckAccountPwdPresenter.this.view.showRequestFailedDialog(bundle);
                } else if (errorStatus.getErrorCode() == 70002003 || errorStatus.getErrorCode() == 70002057 || errorStatus.getErrorCode() == 70001201) {
                    CheckAccountPwdPresenter.this.view.showInputError();
                } else if (errorStatus.getErrorCode() == 70002058) {
                    CheckAccountPwdPresenter.this.view.closePage();
                } else {
                    CheckAccountPwdPresenter.this.view.showRequestFailedDialog(bundle);
                }
            }
        });
    }

    public final void savePassword(String password) {
        accountStepsData.setAuthType(password);
    }

    public final void returnPasswordResult() {
        // Only stepType 14 gets a result, an Intent with a "password" extra; for any other step it
        // only logs and sets no result.
        if (14 == stepType) {
            LogX.i("CheckAccountPwdPresenter", "TYPE_BINDTHIRD_VERIFY_PWD ", true);
            Intent intent = new Intent();
            intent.putExtra("password", accountStepsData.getAuthType());
            view.setResult(intent);
            return;
        }
        LogX.i("CheckAccountPwdPresenter", "this is a wrong way", true);
    }

    public final void finishCheck() {
        view.dismissProgressDialog();
        // Old accounts go through returnPasswordResult, so they set no result unless stepType is
        // 14. For example, a new account with stepType 3 gets an empty Intent, and one with
        // stepType 14 gets the password extra.
        if (isOldAccount) {
            returnPasswordResult();
        } else if (14 == stepType) {
            LogX.i("CheckAccountPwdPresenter", "TYPE_BINDTHIRD_VERIFY_PWD ", true);
            Intent intent = new Intent();
            intent.putExtra("password", accountStepsData.getAuthType());
            view.setResult(intent);
        } else {
            view.setResult(new Intent());
        }
    }

    public final void loadOldAccountFlag() {
        isOldAccount = UserAccountInfo.isOldAccount(accountStepsData.getAccountList());
    }
}
