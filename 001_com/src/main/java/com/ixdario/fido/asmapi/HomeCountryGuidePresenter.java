/*
 * Drives the home country guide page through the SessionCallback view. process() sends one
 * ChkUpdHomeCountryCase request for the account's user ID on the injected UseCaseHandler, and the
 * callback turns the answer into view calls. A success posts a message and closes the page. An
 * error does one of three things: it ends the flow, it shows the common failure dialog, or it goes
 * to dealWithRefusal, which splits the server's fail reason into refusal and allow lists. The
 * lifecycle hooks init, resume and onActivityResult only log.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.ChkUpdHomeCountryCase;

import java.util.ArrayList;
import java.util.Map;

/**
 * Home country guide: on confirm (process) asks the server whether the home country may change,
 * and routes the outcome to the guide page: the change page when allowed, else the refusal or
 * allowed-detail pages, a dialog for too many changes, or a toast.
 */
public class HomeCountryGuidePresenter extends AccountTask {
    private static final String TAG = "HomeCountryGuidePresenter";

    /**
     * Keys of the map that HcFailReasonUtil.parseHcFailReason returns.
     */
    private static final String REFUSAL_DETAIL = "refusalDetail";

    private static final String ALLOW_DETAIL = "allowDetail";

    private final SessionCallback view;

    public HomeCountryGuidePresenter(HnAccount account, UseCaseHandler useCaseHandler, SessionCallback view) {
        super(account);
        this.view = view;
        // mUseCaseHandler and hnAccount are inherited from AccountTask. The handler must be set
        // here before process() runs, because process() calls it directly with no null check.
        this.mUseCaseHandler = useCaseHandler;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    /**
     * The confirm button. Without an account nothing is sent.
     */
    @Override
    public void process() {
        LogX.i(TAG, "chkUpdHomeCountryRequest", true);
        if (hnAccount == null) {
            return;
        }
        // Both callback paths dismiss this dialog before dealWithRefusal or any dialog of their
        // own, so the spinner does not stay up once the request has answered.
        view.showProgressDialog();
        ChkUpdHomeCountryCase.RequestValues requestValues =
                new ChkUpdHomeCountryCase.RequestValues(hnAccount.getUserIdByAccount());
        mUseCaseHandler.execute(new ChkUpdHomeCountryCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "enter onSuccess", true);
                view.onMessage("HNID_HOME_COUNTRY_GUID_CHKUPDHOMECOUNTRY_SUCCESS");
                view.dismissProgressDialog();
                view.onDismiss2();
            }

            @Override
            public void onError(Bundle errorBundle) {
                LogX.i(TAG, "enter onError", true);
                view.dismissProgressDialog();
                // The bundle is null-checked before getParcelable is read. Without an ErrorStatus
                // there is no code to branch on, so the flow ends with onComplete.
                if (errorBundle == null || errorBundle.getParcelable("requestError") == null) {
                    LogX.i(TAG, "bundle is null or error is null", true);
                    view.onMessage("HNID_HOME_COUNTRY_GUID_CHKUPDHOMECOUNTRY_FAILURE");
                    view.onComplete();
                    return;
                }
                ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                int errorCode = errorStatus.getErrorCode();
                // The code is reported to the view before the branch below, so every parsed error
                // sends it, including the common-failure case.
                view.onStatus("HNID_HOME_COUNTRY_GUID_CHKUPDHOMECOUNTRY_FAILURE", errorCode);
                // 70007010: the country may not change; 70002107: changed too often. Any other code
                // shows the common failure dialog.
                if (70007010 == errorCode || 70002107 == errorCode) {
                    dealWithRefusal(errorCode, errorStatus.getErrorReason());
                } else {
                    LogX.i(TAG, "common error", true);
                    view.showRequestFailedDialog(errorBundle);
                }
            }
        });
    }

    private void dealWithRefusal(int errorCode, String errorReason) {
        LogX.i(TAG, "enter dealWithRefusalSituation", true);
        Map<String, ArrayList<String>> details = HcFailReasonUtil.parseHcFailReason(errorReason);
        ArrayList<String> refusals = details.get(REFUSAL_DETAIL);
        ArrayList<String> allows = details.get(ALLOW_DETAIL);
        // If both lists are missing or empty, the flow ends here, whatever the error code.
        if ((refusals == null || refusals.isEmpty()) && (allows == null || allows.isEmpty())) {
            LogX.i(TAG, "parseHcFailReason get nothing", true);
            view.onComplete();
            return;
        }
        // For 70007010, refusals take precedence over allows. Refusals ["a"] with allows ["b"]
        // goes to onChoices(["a"]). No refusals with allows ["b"] goes to onSuggestions(["b"]).
        if (70007010 == errorCode) {
            LogX.i(TAG, " not support modify country ", true);
            if (refusals != null && !refusals.isEmpty()) {
                view.onChoices(refusals);
            } else {
                view.onSuggestions(allows);
            }
        } else if (refusals == null || refusals.isEmpty()) {
            LogX.i(TAG, "param error", true);
            view.onComplete();
        } else {
            LogX.i(TAG, " modify time over limit count ", true);
            view.onMessage("HNID_ENTRY_HOME_COUNTRY_GUID_TOO_FREQUENT_FAILURE_DIALOG");
            // Only the first refusal detail is shown.
            view.onFailure(refusals.get(0));
        }
    }
}
