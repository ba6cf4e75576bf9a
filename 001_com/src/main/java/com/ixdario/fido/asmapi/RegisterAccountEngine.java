/*
 * Turns RegisterData into a RegisterAccountCase request and runs it on the shared use-case thread
 * pool, reporting the outcome to a view set beforehand through setView. The site's agreement ids
 * for the data's country and site are filtered before sending: 7 and 13 are dropped, and 10 is
 * also dropped for a child from the children management. On success, a child creation gets the
 * dialog closed and onCreateChildSuccess, and any other registration gets registerCallBackSuccess.
 * An error goes to registerCallBackError.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.RegisterAccountCase;

import java.util.ArrayList;

/**
 * Registers the account that RegisterData describes, with the site's agreements (less the marketing
 * agreement "10" for a child created from the children management, and "7" and "13"), and tells the
 * view: a child created, or the registration's success or failure.
 */
public class RegisterAccountEngine {
    private static final String TAG = "RegisterAccountEngine";

    private final RegisterData registerData;

    private final UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    /**
     * The callbacks read this field when they run, so the view set at that moment receives the
     * result.
     */
    private RegisterAccountView view;

    public RegisterAccountEngine(RegisterData registerData) {
        this.registerData = registerData;
    }

    public void setView(RegisterAccountView view) {
        this.view = view;
    }

    /**
     * The progress dialog opens here; the view closes it on success and failure.
     */
    public void startRegister(Bundle bundle, int secAccountType, String secAccount, String secVerifyCode,
        boolean isPhoneRegister) {
        // A plain registration, so the quick register flag is false.
        startRegister(bundle, secAccountType, secAccount, secVerifyCode, isPhoneRegister, false);
    }

    /**
     * isThirdQuickRegister: a third-party account registered in one step (the request's quick register flag).
     */
    public void startRegister(Bundle bundle, int secAccountType, String secAccount, String secVerifyCode,
        boolean isPhoneRegister, boolean isThirdQuickRegister) {
        if (view != null) {
            view.showProgressDialog();
        }
        LogX.i(TAG, "execute registerAccount", true);
        // Example: site ids [1, 7, 10, 13] become [1] for a child from the children management and
        // [1, 10] otherwise. Each remove drops one matching entry and ignores an absent id.
        ArrayList<String> agreementIds = SiteCountryDataManager.getInstance()
            .getAgreementIds(registerData.mISOCountrycode, registerData.mSiteID);
        if (registerData.isFromChildrenMgr()) {
            agreementIds.remove("10");
        }
        agreementIds.remove("7");
        agreementIds.remove("13");
        // The caller's secondary account type, account and code, the bundle and isPhoneRegister
        // join the registration data's fields, all passed by position.
        RegisterAccountCase.RequestValues values = new RegisterAccountCase.RequestValues(
            agreementIds.toArray(new String[0]), registerData.mSiteID, registerData.mISOCountrycode,
            registerData.mPwd, registerData.mReqeustTokenType, registerData.mUserName,
            registerData.mStartActitityWay, secAccountType, secAccount, secVerifyCode, registerData.mBirthday,
            registerData.mNickname, registerData.mGuardianAccount, registerData.mGuardianpwd,
            registerData.mPhoneAuthCode, registerData.mThiredaccountType, registerData.mThirdopenid,
            registerData.mThirdAccountToken, registerData.mAccessTokenSecret, bundle, isPhoneRegister,
            registerData.mClientId, registerData.mChannelId, registerData.mFirstName, registerData.mLastName,
            registerData.mFlag, registerData.mSmsCodeType, registerData.mRegisterSourceApp,
            registerData.mGuardianAgrVers, registerData.mGuardianTokenType, registerData.mGuardianUserid,
            registerData.mLoginLevel);
        // The constructor has no quick register parameter, so the flag is set on the built values
        // before they run.
        values.setThirdQuickRegister(isThirdQuickRegister);
        useCaseHandler.execute(new RegisterAccountCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "registerAccount success.", true);
                // A null response ends here without reaching the view.
                if (response == null) {
                    return;
                }
                // The child flag is read again when the answer arrives; only this branch closes
                // the progress dialog here.
                if (registerData.isFromChildrenMgr()) {
                    view.dismissProgressDialog();
                    view.onCreateChildSuccess(response);
                } else {
                    view.registerCallBackSuccess(response);
                }
            }

            @Override
            public void onError(Bundle response) {
                LogX.i(TAG, "registerAccount error.", true);
                view.registerCallBackError(response);
            }
        });
    }
}
