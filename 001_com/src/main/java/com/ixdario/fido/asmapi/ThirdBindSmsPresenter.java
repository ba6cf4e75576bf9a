package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.usecase.GetAuthCode;

/**
 * The presenter of the code screen of a third-party account's bind (ThirdBindSMsActivity): it sends the code to
 * the signed-in account's phone (GetAuthCode); the screen hands the code the user types back to its caller. The
 * screen also hands in itself as a context, which the request does not need.
 */
public class ThirdBindSmsPresenter extends AccountPresenter {
    private static final String TAG = "ThirdBindSmsPresenter";

    private final ThirdBindSmsView view;

    private final UseCaseHandler useCaseHandler;

    public ThirdBindSmsPresenter(HnAccount hnAccount, ThirdBindSmsView view, UseCaseHandler useCaseHandler,
            Context context) {
        super(hnAccount);
        this.view = view;
        this.useCaseHandler = useCaseHandler;
    }

    @Override
    public void init(Intent intent) {
        if (hnAccount == null) {
            LogX.i(TAG, "no account", true);
            view.closeView();
        }
    }

    /**
     * Sends the code to the account's phone.
     */
    public void getAuthCode() {
        if (hnAccount == null) {
            return;
        }
        String accountName = hnAccount.getAccountName();
        view.showProgressDialog();
        GetAuthCode.RequestValues values = new GetAuthCode.RequestValues(hnAccount.getUserIdByAccount(),
                accountName, hnAccount.getAccountType(), hnAccount.getAccountType(), false);
        useCaseHandler.execute(new GetAuthCode(accountName, hnAccount.getSiteIdByAccount(), "3", accountName,
                hnAccount.getSiteDomain()), values, new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getAuthCode onSuccess", true);
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getAuthCode onError", true);
                        view.dismissProgressDialog();
                        view.setError(bundle);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void resume() {
    }
}
