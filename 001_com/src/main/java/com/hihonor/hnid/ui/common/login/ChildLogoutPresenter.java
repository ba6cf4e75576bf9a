/*
 * Handles deleting a child account. checkChildAge shows the logout dialog for a child, and
 * deleteUserAccount opens the complaint flow under request code 2002. When that screen returns,
 * onActivityResult checks the account's service token. Only two specific server errors from that
 * check count as a completed deletion: the presenter then reports analytics, clears the cached
 * account and notifies the view.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.CheckServiceTokenCase;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.DeleteAccountData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;

public class ChildLogoutPresenter extends ChildLogoutContract.Presenter {
    /**
     * The same id is used to launch the complaint flow and to recognise its return in
     * onActivityResult.
     */
    public static final int DEL_REQUEST_ID = 2002;

    private static final String TAG = "ChildLogoutPresenter";

    private ChildLogoutContract.View mView;

    private UseCaseHandler mUseCaseHandler;

    public ChildLogoutPresenter(ChildLogoutContract.View view, UseCaseHandler usecaseHandler, HnAccount hnAccount) {
        super(hnAccount);
        mView = view;
        mUseCaseHandler = usecaseHandler;
    }

    @Override
    public void init(Intent intent) {
        LogX.i("ChildLogoutPresenter", "init", true);
    }

    private void doCheckST() {
        // Without an account there is no token to check, so the check is skipped and the view is
        // never told of success.
        if (hnAccount == null) {
            LogX.i("ChildLogoutPresenter", "doCheckST hnAccount  is null ", true);

            return;
        }
        CheckServiceTokenCase cstc = new CheckServiceTokenCase(hnAccount.getTokenOrST(), hnAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(cstc, new CheckServiceTokenCase.RequestValues((String) null),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    // A token that still checks out means the account was not removed, so this is
                    // only logged.
                    LogX.i("ChildLogoutPresenter", "delete account failed", true);
                }

                @Override
                public void onError(Bundle result) {
                    boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
                    ErrorStatus requestError = result.getParcelable("requestError");
                    // The request must have reached the server and returned code 70002015 or
                    // 70002016; any other error is silently ignored.
                    if (requestError != null
                        && isRequestSuccess
                        && (70002015 == requestError.getErrorCode() || 70002016 == requestError.getErrorCode())) {
                        LogX.i("ChildLogoutPresenter", "delete account ok", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_UNREGISTER_SUCCESS", "",
                            AnaHelper.getScenceDes(false, "normal"));
                        // The cached account is cleared before the view is told, so the view sees
                        // no stale account.
                        HnIDMemCache.getInstance(mView.getContext()).clearCacheAccount();
                        mView.childLogoutSuccessed();
                    }
                }

                @Override
                public void onProcess(Bundle result) {
                    CallbackDefaults.dispatchResult(this, result);
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("ChildLogoutPresenter", "onActivityResult", true);
        // Only the request code is checked; the result code is ignored, so even a cancelled
        // complaint screen triggers the token check.
        if (DEL_REQUEST_ID == requestCode) {
            LogX.i("ChildLogoutPresenter", "delete account back", true);
            doCheckST();
        }
    }

    @Override
    public void resume() {
        LogX.i("ChildLogoutPresenter", "resume", true);
    }

    @Override
    public boolean checkChildAge(String loginAccount, String guardianName, String guardianAge, int requestTag) {
        boolean isLittleChild =
            SiteCountryDataManager.getInstance().isChildAge(loginAccount, guardianName, guardianAge, requestTag);
        // The dialog is shown only for a child; either way the result is returned to the caller.
        if (isLittleChild) {
            mView.showChildLogoutDialog();
        }
        return isLittleChild;
    }

    @Override
    public void deleteUserAccount() {
        deleteUserAccount(DEL_REQUEST_ID);
    }

    private void deleteUserAccount(int requestID) {
        if (hnAccount == null) {
            LogX.i("ChildLogoutPresenter", "deleteUserAccount hnAccount  is null ", true);
            return;
        }

        String countryIsoCode = String.valueOf(7000000);
        // The view's context is cast to Activity, so the view must be backed by an Activity or
        // this throws ClassCastException. The request id is what lets onActivityResult recognise
        // the return.
        VerifyCodeUtil.startComplain((Activity) mView.getContext(),
            DeleteAccountData.createWithAccount(mView.getContext(), countryIsoCode, hnAccount.getSiteIdByAccount(),
                "", hnAccount), false, requestID, null);
    }
}
