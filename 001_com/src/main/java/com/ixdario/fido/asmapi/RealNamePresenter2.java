/*
 * Fetches the account's real-name details through GetRealNameInfoCase, stores them on the shared
 * HnAccount and in HnIDMemCache, and reports the outcome to a LoginResultListener2. On success the
 * four fields are copied and saved. On error they are all blanked and saved, so a failed fetch
 * leaves them empty in the cache.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetRealNameInfoCase;

public class RealNamePresenter2 extends RealNamePresenter {
    public static final String TAG = "la4";
    /**
     * Same object passed to the superclass, kept here with the LoginResultListener2 type so its
     * extra callbacks can be called.
     */
    public final LoginResultListener2 view;

    public RealNamePresenter2(HnAccount hnAccount, LoginResultListener2 loginResultListener,
                              String siteDomain) {
        super(hnAccount, loginResultListener, siteDomain);
        view = loginResultListener;
    }

    public void clearRealNameInfo() {
        // Expects hnAccount to be non-null, since this method has no null check of its own.
        hnAccount.setRealName("");
        hnAccount.setVerifyResult("");
        hnAccount.setIdCardCode("");
        hnAccount.setIdCardExpiryDate("");
        HnIDMemCache.getInstance(context)
                .saveHnAccount(hnAccount, false);
    }

    public void requestRealNameInfo() {
        LogX.i(TAG, " chkUpdHomeCountryRequest", true);
        if (hnAccount == null) {
            return;
        }
        GetRealNameInfoCase.RequestValues requestValues = new GetRealNameInfoCase.RequestValues(
                hnAccount.getUserIdByAccount(), accountName);
        mUseCaseHandler.execute(new GetRealNameInfoCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // Values missing from the bundle are stored as null, not as empty strings.
                hnAccount
                        .setRealName(bundle.getString("realName"));
                hnAccount
                        .setIdCardCode(bundle.getString("idCardCode"));
                hnAccount
                        .setVerifyResult(bundle.getString("verifyResult"));
                hnAccount
                        .setIdCardExpiryDate(bundle.getString("idCardExpiryDate"));
                HnIDMemCache.getInstance(context)
                        .saveHnAccount(hnAccount, false);
                // Success is reported first, then cancel, and then the follow-up account load
                // runs; onError likewise pairs the error callback with a cancel.
                view.onLoginSuccess(bundle, hnAccount);
                view.onLoginCancel();
                loadAccountsIfRealName();
                LogX.i(TAG, " test onSuccess", true);
            }

            @Override
            public void onError(Bundle bundle) {
                clearRealNameInfo();
                view.onLoginError();
                view.onLoginCancel();
                LogX.i(TAG, "test onError", true);
            }
        });
    }

    @Override
    public void init(Intent intent) {
        // The superclass init runs before the two local setup hooks, which have empty bodies.
        super.init(intent);
        initViews();
        initListeners();
    }

    public final void initViews() {
    }

    public final void initListeners() {
    }

}
