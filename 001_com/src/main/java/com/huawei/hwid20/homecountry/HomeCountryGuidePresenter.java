/*
 * Presenter for the home-country guide screen: an OK click sends the account's user id through the
 * use-case handler to ChkUpdHomeCountryCase while a progress dialog shows. Success reports an
 * event and opens the country change screen. On error, codes 70007010 and 70002107 have their
 * reason string parsed by HomeCountryUtil into refusal and allow lists, which pick a fail screen,
 * an allowed screen or a too-frequent dialog. Other failures end in a toast or a generic failure
 * dialog. All feedback, reporting and navigation go through mView, and hwAccount comes from the
 * base class.
 */
package com.huawei.hwid20.homecountry;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.ChkUpdHomeCountryCase;

import java.util.ArrayList;
import java.util.Map;

public class HomeCountryGuidePresenter extends HomeCountryGuideContract.Presenter {
    private static final String TAG = "HomeCountryGuidePresenter";
    /**
     * Receives every UI call the presenter makes; set once in the constructor and never replaced.
     */
    private final HomeCountryGuideContract.View mView;

    /**
     * mUseCaseHandler is not declared in this class; it must be set here before onBtnOkClick can
     * send a request.
     */
    public HomeCountryGuidePresenter(HwAccount account, UseCaseHandler useCaseHandler, HomeCountryGuideContract.View loginView) {
        super(account);
        this.mView = loginView;
        this.mUseCaseHandler = useCaseHandler;
    }

    /**
     * The lifecycle hooks only log; none of them prepares state that the request flow depends on.
     */
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    void onBtnOkClick() {
        chkUpdHomeCountryRequest();
    }

    private void chkUpdHomeCountryRequest() {
        LogX.i(TAG, "chkUpdHomeCountryRequest", true);
        // With no account nothing happens at all: no dialog, no request and no message to the
        // user.
        if (this.hwAccount != null) {
            // Every callback path below dismisses this dialog, so a new exit path must do the same
            // or the dialog stays up.
            this.mView.showProgressDialog();
            ChkUpdHomeCountryCase.RequestValues requestValues = new ChkUpdHomeCountryCase.RequestValues(this.hwAccount.getUserIdByAccount());
            this.mUseCaseHandler.execute(new ChkUpdHomeCountryCase(), requestValues, new UseCase.UseCaseCallback() {
                public void onSuccess(Bundle response) {
                    LogX.i(HomeCountryGuidePresenter.TAG, "enter onSuccess", true);
                    HomeCountryGuidePresenter.this.mView.bIReport("HWID_HOME_COUNTRY_GUID_CHKUPDHOMECOUNTRY_SUCCESS");
                    HomeCountryGuidePresenter.this.mView.dismissProgressDialog();
                    HomeCountryGuidePresenter.this.mView.jumpHomeCountryChangeActivity();
                }

                public void onError(Bundle errorBundle) {
                    LogX.i(HomeCountryGuidePresenter.TAG, "enter onError", true);
                    HomeCountryGuidePresenter.this.mView.dismissProgressDialog();
                    // A missing bundle or missing "requestError" entry is reported without an
                    // error code and ends in a toast.
                    if (errorBundle == null || errorBundle.getParcelable("requestError") == null) {
                        LogX.i(HomeCountryGuidePresenter.TAG, "bundle is null or error is null", true);
                        HomeCountryGuidePresenter.this.mView.bIReport("HWID_HOME_COUNTRY_GUID_CHKUPDHOMECOUNTRY_FAILURE");
                        HomeCountryGuidePresenter.this.mView.showRequestFailedToast();
                        return;
                    }
                    ErrorStatus errorStatus = (ErrorStatus) errorBundle.getParcelable("requestError");
                    int errorCode = errorStatus.getErrorCode();
                    HomeCountryGuidePresenter.this.mView.bIReport("HWID_HOME_COUNTRY_GUID_CHKUPDHOMECOUNTRY_FAILURE", errorCode);
                    // Only these two codes get the parsed-reason handling; any other code passes
                    // the whole bundle to the generic failure dialog.
                    if (70007010 == errorCode || 70002107 == errorCode) {
                        HomeCountryGuidePresenter.this.dealWithRefusalSituation(errorCode, errorStatus.getErrorReason());
                    } else {
                        LogX.i(HomeCountryGuidePresenter.TAG, "common error", true);
                        HomeCountryGuidePresenter.this.mView.showRequestFailedDialog(errorBundle);
                    }
                }
            });
        }
    }

    /**
     * parseHcFailReason always puts both keys in its map, so the get calls below never return
     * null, and in practice only the last clause decides. For example, a reason that is not valid
     * JSON gives two empty lists and ends in the toast.
     */
    private void dealWithRefusalSituation(int errorCode, String errorReason) {
        LogX.i(TAG, "enter dealWithRefusalSituation", true);
        Map<String, ArrayList<String>> refusalDetailSent = HomeCountryUtil.parseHcFailReason(errorReason);
        if (refusalDetailSent.size() == 0 || (!refusalDetailSent.containsKey(HomeCountryUtil.REFUSAL_DETAIL) && !refusalDetailSent.containsKey(HomeCountryUtil.ALLOW_DETAIL))
                || (refusalDetailSent.get(HomeCountryUtil.REFUSAL_DETAIL).size() == 0 && refusalDetailSent.get(HomeCountryUtil.ALLOW_DETAIL).size() == 0)) {
            LogX.i(TAG, "parseHcFailReason get nothing", true);
            this.mView.showRequestFailedToast();
            return;
        }
        // 70007010 leads to the fail or allowed screens; 70002107 leads to the too-frequent
        // dialog.
        if (70007010 == errorCode) {
            LogX.i(TAG, " not support modify country ", true);
            dealWithModifyFail(refusalDetailSent);
        } else if (70002107 == errorCode) {
            dealWithModifyOLC(refusalDetailSent);
        }
    }

    /**
     * Needs at least one refusal entry even though the caller let allow-only results through;
     * those end in the toast. Only the first refusal entry is shown, so ["a","b"] shows "a".
     */
    private void dealWithModifyOLC(Map<String, ArrayList<String>> sentInfos) {
        LogX.i(TAG, " modify time over limit count ", true);
        if (!sentInfos.containsKey(HomeCountryUtil.REFUSAL_DETAIL) || sentInfos.get(HomeCountryUtil.REFUSAL_DETAIL).size() == 0) {
            LogX.i(TAG, "param error", true);
            this.mView.showRequestFailedToast();
            return;
        }
        this.mView.bIReport("HWID_ENTRY_HOME_COUNTRY_GUID_TOO_FREQUENT_FAILURE_DIALOG");
        this.mView.showModifyOLCDialog(sentInfos.get(HomeCountryUtil.REFUSAL_DETAIL).get(0));
    }

    /**
     * Refusal entries win: if any exist, the fail screen gets the whole refusal list even when
     * allow entries also exist. Only with no refusals does a non-empty allow list open the allowed
     * screen; if both are empty, the toast is shown.
     */
    private void dealWithModifyFail(Map<String, ArrayList<String>> sentInfos) {
        if (sentInfos.containsKey(HomeCountryUtil.REFUSAL_DETAIL) && sentInfos.get(HomeCountryUtil.REFUSAL_DETAIL).size() != 0) {
            LogX.i(TAG, " at least one refusal detail", true);
            this.mView.jumpHomeCountryChangeFailActivity(sentInfos.get(HomeCountryUtil.REFUSAL_DETAIL));
        } else if (!sentInfos.containsKey(HomeCountryUtil.ALLOW_DETAIL) || sentInfos.get(HomeCountryUtil.ALLOW_DETAIL).size() == 0) {
            LogX.i(TAG, "param error", true);
            this.mView.showRequestFailedToast();
        } else {
            LogX.i(TAG, "no refusal detail", true);
            this.mView.jumpHomeCountryChangeAllowedActivity(sentInfos.get(HomeCountryUtil.ALLOW_DETAIL));
        }
    }
}
