/*
 * Presenter for submitting real-name identity details. updateRealNameInfo sends the name, ID code
 * and validity period through a use case handler and shows progress on the view. On failure it
 * shows either an age-limit dialog or a failure page. On success it either reports completion at
 * once or, when a refresh was requested, first fetches the real-name record again. It then copies
 * that record into the account and saves the account to the memory cache before reporting
 * completion. Of the lifecycle hooks, only init does anything: it reads a userId extra.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetRealNameInfoCase;
import com.hihonor.hnid20.usecase.accountcenter.UpdateRealNameInfoCase;
import com.hihonor.hnid20.AccountPresenter;

public class RealNameVerifyPresenter extends AccountPresenter {

    /**
     * Log tag used by every LogX call in this class.
     */
    public static final String TAG = "v32";

    public RealNameVerifyView view; //View层引用（Layer）

    public UseCaseHandler useCaseHandler;

    /**
     * When true, a successful update is followed by a second request that reloads the real-name
     * fields into the account before success is shown.
     */
    public boolean shouldRefreshAccount;

    /**
     * Decides requestAppId, and is also sent as the last update field and in the refresh request.
     */
    public String appId;

    public String userId;

    /**
     * Sent with the update request next to the account's user ID.
     */
    public String cardNumber;

    public RealNameVerifyPresenter(HnAccount hnAccount,RealNameVerifyView view,UseCaseHandler useCaseHandler, boolean shouldRefresh, String appId,String cardNumber) {
        super(hnAccount);
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.shouldRefreshAccount = shouldRefresh;
        this.appId = appId;
        this.cardNumber = cardNumber;
    }

    @Override
    public void resume() {

    }

    @Override
    public void init(Intent intent) {
        // A missing extra leaves userId null.
        userId = intent.getStringExtra("userId");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * UpdateRealName information
     */
    public void updateRealNameInfo(final String realName, final String idCardCode, String validityPeriod,
        final Bitmap realNameBmp, final Bitmap idCardBmp, int accountType) {
        // Only the exact app ID "com.hihonor.wallet.business" is forwarded as the requesting app.
        // Any other value, or an empty one, falls back to HNID_APPID.
        String requestAppId;
        if (!TextUtils.isEmpty(appId) && appId
            .equals("com.hihonor.wallet.business")) {
            requestAppId = appId;
        } else {
            requestAppId = HnAccountConstants.HNID_APPID;
        }
        // The request always carries a verify result of "1".
        String verifyResult = "1";
        // Only accountType 0 sends anything; any other type returns without touching the view or
        // starting a request.
        if (accountType == 0) {
            // Several positions are filled with fixed strings rather than arguments, and the field
            // order must match the RequestValues constructor.
            final UpdateRealNameInfoCase.RequestValues values =
                new UpdateRealNameInfoCase.RequestValues(hnAccount.getUserIdByAccount(), cardNumber, verifyResult,
                    idCardCode, realName, requestAppId, "null",
                    "1",
                    "3", validityPeriod,"", this.appId);
            // The dialog opened here is dismissed on every exit path: on error, on direct success,
            // and on either outcome of the refresh.
            view.showProgressDialog();
            useCaseHandler.execute(new UpdateRealNameInfoCase(), values, new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle errorBundle) {
                    view.dismissProgressDialog();
                    // Age-limit errors get a modal with a fixed message. Every other error shows
                    // the failure page with the bundle's resultCode and a derived message.
                    boolean matchResult = RealNameHelper2.isAgeLimitError(errorBundle);
                    if (matchResult) {
                        LogX.i(TAG, "updateUserInfo:realname date early notset orequal", true);
                        view.showErrorDialog(R.string.hnid_realname_date_early_notset_orequal, R.string.CS_i_known);
                    } else {
                        // A missing resultCode key reads as 0.
                        view.showFailTipsPage(errorBundle.getInt(
                                "resultCode"), RealNameHelper2.getErrorMessage(errorBundle, false));
                    }
                }

                @Override
                public void onProcess(Bundle successBundle) {
                    // Progress updates are forwarded unchanged to the shared default handler.
                    CallbackDefaults.dispatchResult(this, successBundle);

                }

                @Override
                public void onSuccess(Bundle successBundle) {
                    //Проверьте, нужно ли обновить аккаунт
                    if (shouldRefreshAccount) {
                        // The progress dialog stays open while this second request runs.
                        GetRealNameInfoCase.RequestValues requestValues =
                                new GetRealNameInfoCase.RequestValues(hnAccount.getUserIdByAccount(), appId);
                        useCaseHandler.execute(new GetRealNameInfoCase(), requestValues, new UseCase.UseCaseCallback() {
                            @Override
                            public void onError(Bundle errorBundle) {
                                view.dismissProgressDialog();
                                view.showFailTipsPage(errorBundle.getInt("resultCode"), RealNameHelper2.getErrorMessage(errorBundle, false));
                            }

                            @Override
                            public void onProcess(Bundle bundle) {
                                CallbackDefaults.dispatchResult(this, bundle);
                            }

                            @Override
                            public void onSuccess(Bundle realNameBundle) {
                                // The four fields are copied onto the account before it is saved,
                                // so the cache receives the updated values. A missing key sets
                                // null.
                                hnAccount.setRealName(realNameBundle.getString("realName"));
                                hnAccount.setIdCardCode(realNameBundle.getString("idCardCode"));
                                hnAccount.setVerifyResult(realNameBundle.getString("verifyResult"));
                                hnAccount.setIdCardExpiryDate(realNameBundle.getString("idCardExpiryDate"));
                                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveHnAccount(hnAccount, false);
                                view.dismissProgressDialog();

                                // The success page and report come only after the cache write.
                                view.showOkTipsPage();
                                view.startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_OK");

                                LogX.i(TAG," test onSuccess",true);
                            }
                        });
                    } else {
                        // Without a refresh, success is shown right away based on the update
                        // response alone.
                        view.dismissProgressDialog();
                        view.showOkTipsPage();
                        view.startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_OK");

                    }
                }
            });
        }
    }

}
