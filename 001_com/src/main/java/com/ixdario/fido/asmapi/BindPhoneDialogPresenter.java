/*
 * Runs the phone-binding step of the account flow. startBinding stores the bind type in the shared
 * step data, then requestAuthCodeSendList asks the use-case handler for the account's auth-code
 * send list, using an op code built from the scene and that type. On success, the response's
 * account info, riskfreeKey, frequentlyDev and flag are stored both in fields and in the step
 * data. A flag starting with "1" first opens password verification under request 2001; otherwise
 * the bind-account screen opens at once under request 11201. When verification returns RESULT_OK,
 * onActivityResult opens the same bind screen from the fields saved earlier.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

public class BindPhoneDialogPresenter extends BaseAccountStepsCase {
    public final BindPhoneDialogView view;
    public int flowType;
    public String sessionKey;
    /**
     * Filled from the send-list response; only the exact value "1" becomes true when passed to
     * startBindActivity.
     */
    public String frequentlyDev;
    /**
     * Overwritten by the send-list response and read again in onActivityResult, so it holds the
     * key from the last successful request.
     */
    public String riskfreeKey;

    /**
     * BindPhoneDialogPresenter
     *
     * @param hnAccount      hnAccount
     * @param flowType       flowType
     * @param sessionKey     sessionKey
     * @param stepsData      stepsData
     * @param useCaseHandler useCaseHandler
     * @param view           view
     * @param riskfreeKey    riskfreeKey
     */
    public BindPhoneDialogPresenter(HnAccount hnAccount, int flowType, String sessionKey,
                                    AccountStepsData stepsData, UseCaseHandler useCaseHandler,
                                    BindPhoneDialogView view, String riskfreeKey) {
        // The view is handed to the base case as well and kept here under its concrete type,
        // together with the constant 1.
        super(hnAccount, stepsData, useCaseHandler, view, 1);
        this.view = view;
        this.flowType = flowType;
        this.sessionKey = sessionKey;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password-verification step started with 2001
        // continues; a cancel or any other request code leaves the flow where it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            // Unlike the direct path, this takes the account list from the step data's new account
            // list, not from the response list.
            startBindActivity(riskfreeKey, "1".equals(frequentlyDev), accountStepsData.getNewAccountList());
        }
    }

    public final void notifyAccount(String bindType) {
        // The type goes into the shared step data, which requestAuthCodeSendList reads back to
        // build its op code, so this must run first.
        accountStepsData.setAccountType(bindType);
    }

    public final void requestAuthCodeSendList() {
        LogX.i("BindPhoneDialogPresenter", "getAuthCodeSendList", true);
        // Without a logged-in account, no request is sent and no progress dialog is shown.
        if (hnAccount == null) {
            LogX.i("BindPhoneDialogPresenter", "not login", true);
            return;
        }
        // Shown before the request and dismissed as the first action of onSuccess.
        view.showProgressDialog();
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
            new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(), hnAccount.getAccountType(),
                hnAccount.getAccountName(), AccountStepsNavigator.getOpCode(accountStepsData.getScene(), accountStepsData.getAccountType()), true),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    view.dismissProgressDialog();
                    LogX.i("BindPhoneDialogPresenter", "getAuthCodeSendList success", true);
                    // A null response ends the flow after the dialog is dismissed; no screen is
                    // opened.
                    if (bundle == null) {
                        LogX.i("BindPhoneDialogPresenter", "bundle == null", true);
                        return;
                    }
                    ArrayList<UserAccountInfo> accountInfo = UserAccountInfo.getAccountInfo(bundle);
                    frequentlyDev = bundle.getString("frequentlyDev");
                    riskfreeKey = bundle.getString("riskfreeKey");
                    String flag = bundle.getString("flag");
                    // Copied into the step data so that later steps started with accountStepsData
                    // see the same values.
                    accountStepsData.setAccountInfo(accountInfo, riskfreeKey, frequentlyDev, flag);
                    // Example: flag "10" opens password verification first; a null, empty or "01"
                    // flag goes straight to binding.
                    if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                        Intent bindPhoneIntent = IntentFactory.createPasswordVerifyIntent();
                        view.startStepActivity(2001, accountStepsData, flowType, sessionKey, bindPhoneIntent);
                    } else {
                        startBindActivity(riskfreeKey, "1".equals(frequentlyDev), accountInfo);
                    }
                }

                @Override
                public void onError(Bundle errorBundle) {
                    LogX.i("BindPhoneDialogPresenter", "getAuthCodeSendList error", true);
                    // The error bundle is passed to the view unchanged to build the failure
                    // dialog.
                    view.showRequestFailedDialog(errorBundle);
                }
            });
    }

    /**
     * startBinding
     *
     * @param bindType bindType
     */
    public void startBinding(String bindType) {
        // The order is required, because the request reads the account type that notifyAccount has
        // just stored.
        notifyAccount(bindType);
        requestAuthCodeSendList();
    }

    public final void startBindActivity(String riskfreeKey, boolean isFrequentlyDev, ArrayList<UserAccountInfo> accountInfos) {
        // Combines the flow type and session key given to the constructor, the step data's account
        // list and the passed account infos.
        Intent intent = AccountIntents.createBindAccountIntent(flowType, sessionKey, riskfreeKey,
            isFrequentlyDev, accountStepsData.getAccountList(), accountInfos);
        // Request code 11201 is not handled in onActivityResult here beyond the base class call.
        view.startActivityInView(11201, intent);
    }
}
