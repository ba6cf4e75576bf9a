/*
 * Drives the identity-entry page. handleResult sends the entered real name, ID number and expiry
 * date through UpdateRealNameInfoCase on the shared UseCaseHandler and reports the outcome to
 * FillIdInfoView. When fromIap is set, a successful update is followed by GetRealNameInfoCase,
 * whose fields are copied into the inherited hnAccount and saved to HnIDMemCache before the view
 * hears of success; otherwise the update's own result goes straight to the view. The static
 * accessors let the anonymous callbacks reach presenter state, and every account accessor returns
 * the same hnAccount.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetRealNameInfoCase;
import com.hihonor.hnid20.usecase.accountcenter.UpdateRealNameInfoCase;

import java.util.ArrayList;

/**
 * 填写身份信息页的Presenter
 */
public class FillIdInfoPresenter extends IdInfoPresenterBase {

    public FillIdInfoView view;

    public UseCaseHandler useCaseHandler;

    /**
     * After a successful update, true refreshes the account with GetRealNameInfoCase before
     * reporting success, and false reports the update result directly.
     */
    public boolean fromIap;

    public String clientId;

    public UserInfo userInfo;

    public HnAccount account;

    public ArrayList<UserAccountInfo> accountList;

    public FillIdInfoPresenter(HnAccount account, UserInfo userinfo,
        ArrayList<UserAccountInfo> accountList, UseCaseHandler useCaseHandler, FillIdInfoView view,
        boolean fromIap, String clientId) {
        super(account);
        this.account = account;
        // Null arguments are replaced by an empty UserInfo and an empty list, so these two fields
        // are never null after construction.
        this.userInfo = userinfo == null ? new UserInfo() : userinfo;
        this.accountList = accountList == null ? new ArrayList<>() : accountList;
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.fromIap = fromIap;
        this.clientId = clientId;
    }

    /**
     * mchNo also steers error reporting: "2" shows the raw numeric resultCode, and any other value
     * goes through RealNameHelper2.getErrorMessage. Both packageName and mchNo must be non-null,
     * because equals is called on them.
     */
    @Override
    public void handleResult(String realName, String idCardCode, String idCardExpiryDate, String packageName,
        String mchNo) {
        LogX.i("FillIDInfoPresenter", "test1 UpdateRealNameInfoCase s", true);
        UpdateRealNameInfoCase.RequestValues requestValues = new UpdateRealNameInfoCase.RequestValues(hnAccount.getUserIdByAccount(),
            mchNo, "1", idCardCode, realName, packageName, "null", "1", "4", "", idCardExpiryDate, clientId);
        // For "com.hihonor.iap_core" no progress dialog is shown, but the callbacks still call
        // dismissProgressDialog.
        if (!packageName.equals("com.hihonor.iap_core")) {
            view.showProgressDialog();
        }
        useCaseHandler.execute(new UpdateRealNameInfoCase()
            , requestValues, new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle errorData) {
                    LogX.i("FillIDInfoPresenter", "onError operationType:" + mchNo, true);
                    if (mchNo.equals("2")) {
                        // Bundle.getInt returns 0 when "resultCode" is absent, so in that case the
                        // view is given the text "0".
                        int errorCode = errorData.getInt("resultCode");
                        LogX.i("FillIDInfoPresenter", "onError errorCode:" + errorCode, true);
                        view.setError("" + errorCode);
                    } else {
                        view.setError(RealNameHelper2.getErrorMessage(errorData, true));
                    }
                    view.dismissProgressDialog();
                }

                @Override
                public void onSuccess(Bundle successData) {
                    // In the IAP flow the dialog stays up and success is held back until the
                    // follow-up read of the real-name info finishes.
                    if (isFromIap(FillIdInfoPresenter.this)) {
                        GetRealNameInfoCase.RequestValues addValues = new GetRealNameInfoCase.RequestValues(
                            getAccountForRealName(FillIdInfoPresenter.this).getUserIdByAccount(),
                            getClientId(FillIdInfoPresenter.this));
                        getUseCaseHandler(FillIdInfoPresenter.this).execute(new GetRealNameInfoCase(),
                            addValues, new UseCase.UseCaseCallback() {
                                @Override
                                public void onError(Bundle errorData) {
                                    view.setError(RealNameHelper2.getErrorMessage(errorData, true));
                                    view.dismissProgressDialog();
                                }

                                @Override
                                public void onProcess(Bundle proData) {
                                    // Progress bundles are handed to
                                    // CallbackDefaults.dispatchResult with this inner callback as
                                    // the target.
                                    CallbackDefaults.dispatchResult(this, proData);
                                }

                                @Override
                                public void onSuccess(Bundle result) {
                                    // All four accessors return the same hnAccount, so the real
                                    // name, ID number, verify result and expiry date all land on
                                    // one account object.
                                    FillIdInfoPresenter.getAccountForRealNameSet(FillIdInfoPresenter.this)
                                        .setRealName(result.getString("realName"));
                                    getAccountForIdCard(FillIdInfoPresenter.this)
                                        .setIdCardCode(result.getString("idCardCode"));
                                    getAccountForVerify(FillIdInfoPresenter.this)
                                        .setVerifyResult(result.getString("verifyResult"));
                                    getAccountForExpiry(FillIdInfoPresenter.this)
                                        .setIdCardExpiryDate(result.getString("idCardExpiryDate"));

                                    // The account is cached before view.onSuccess runs, so
                                    // anything triggered from that call already finds the updated
                                    // account in HnIDMemCache.
                                    HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                                        .saveHnAccount(getAccount(FillIdInfoPresenter.this), false);
                                    view.dismissProgressDialog();
                                    view.onSuccess(result);
                                    LogX.i("FillIDInfoPresenter", " test onSuccess", true);
                                }
                            });
                    } else {
                        view.dismissProgressDialog();
                        view.onSuccess(successData);
                    }
                }

                @Override
                public void onProcess(Bundle proData) {
                    CallbackDefaults.dispatchResult(this, proData);
                }
            });
    }

    @Override
    public void init(Intent intent) {
        LogX.i("FillIDInfoPresenter", "init", true);
        // A missing account or intent ends the page with RESULT_CANCELED and no data; otherwise
        // init does nothing further.
        if (hnAccount == null || intent == null) {
            view.exit(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Each accessor takes the presenter explicitly; getAccount and every getAccountFor* variant
     * return the inherited hnAccount.
     */
    public static HnAccount getAccount(FillIdInfoPresenter presenter) {
        return presenter.hnAccount;
    }

    public static FillIdInfoView getView(FillIdInfoPresenter presenter) {
        return presenter.view;
    }

    public static UseCaseHandler getUseCaseHandler(FillIdInfoPresenter presenter) {
        return presenter.useCaseHandler;
    }

    public static boolean isFromIap(FillIdInfoPresenter presenter) {
        return presenter.fromIap;
    }

    public static HnAccount getAccountForRealName(FillIdInfoPresenter presenter) {
        return presenter.hnAccount;
    }

    public static String getClientId(FillIdInfoPresenter presenter) {
        return presenter.clientId;
    }

    public static HnAccount getAccountForRealNameSet(FillIdInfoPresenter presenter) {
        return presenter.hnAccount;
    }

    public static HnAccount getAccountForIdCard(FillIdInfoPresenter presenter) {
        return presenter.hnAccount;
    }

    public static HnAccount getAccountForVerify(FillIdInfoPresenter presenter) {
        return presenter.hnAccount;
    }

    public static HnAccount getAccountForExpiry(FillIdInfoPresenter presenter) {
        return presenter.hnAccount;
    }
}
