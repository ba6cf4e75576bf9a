/*
 * Drives child-account email registration: checkEmailRisk asks the server for a risk flag on the
 * email, then either shows a blocking dialog or starts a countdown and requests a verification
 * code through getVerifyCode, and checkEmailAuthCode validates the code the user enters. All
 * server work runs as use cases through the UseCaseHandler, and the callbacks update the
 * RegisterChildEmailView with the results. forceBind is the state shared across calls: the risk
 * check sets it, and checkEmailAuthCode forwards whatever value the last risk check left when
 * moving on to password setup.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.ChkEmailRegisterRiskUseCase;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.RegisterCheckAuthCodeUseCase;

public class RegisterChildEmailPresenter {
    public RegisterChildEmailView view;

    /**
     * Provides the package context for the set-password intent and the error strings, and lets
     * late code-check errors be dropped once it is finishing.
     */
    public Base20Activity activity;

    public UseCaseHandler useCaseHandler;

    /**
     * Reset to false at the start of each risk check and set to true only by the position-2 risk
     * flag; checkEmailAuthCode passes on its current value.
     */
    public boolean forceBind = false;

    /**
     * Supplies the site, channel, token type, country, client and transaction ids; checkEmailRisk
     * returns without doing anything when it is null, while the other methods read it without that
     * check.
     */
    public RegisterData registerData;

    public RegisterChildEmailPresenter(UseCaseHandler useCaseHandler, RegisterChildEmailView view,
            Base20Activity activity, RegisterData registerData) {
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.activity = activity;
        this.registerData = registerData;
    }


    public void getVerifyCode(final String account) {
        // The view is prepared before the request; on success it clears error tips, closes the
        // progress dialog and is told which account the code went to.
        view.prepareVerifyCode();
        UseCase getAuthCode = new GetAuthCode("",
                registerData.mSiteID, "3", account);

        GetAuthCode.RequestValues recvRequestValues = new GetAuthCode.RequestValues(account, "1",
                "5", true);

        useCaseHandler.execute(getAuthCode, recvRequestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle message) {
                LogX.i("RegisterChildEmailPresenter", "getVerifyCode onSuccess", true);
                view.cleanErrorTip();
                view.dismissProgressDialog();
                view.onCodeSent(account);
            }

            @Override
            public void onError(Bundle error) {
                // A null error bundle is ignored entirely, so none of the failure views below are
                // updated.
                if (error == null) {
                    return;
                }
                LogX.i("RegisterChildEmailPresenter", "getVerifyCode onError", true);
                view.dismissProgressDialog();
                view.onGetCodeFailed();
                view.showRequestFailedDialog(error, true);
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Progress bundles are handed to CallbackDefaults.dispatchResult together with
                // this callback, the same way as in the other two use cases.
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });

    }

    public void checkEmailRisk(final String email) {
        if (registerData == null) {
            return;
        }
        // forceBind is cleared first so that an earlier forced-bind result does not carry into
        // this check.
        forceBind = false;
        // The dialog opened here is closed in onSuccess, and in onError only for code 70008800.
        view.showProgressDialog();

        ChkEmailRegisterRiskUseCase.RequestValues request = new ChkEmailRegisterRiskUseCase.RequestValues(
                "1", email,
                registerData.mSiteID, registerData.mChannelId,
                registerData.mReqeustTokenType,
                registerData.mISOCountrycode, registerData.mClientId);
        UseCase registerUseCase = new ChkEmailRegisterRiskUseCase();
        useCaseHandler.execute(registerUseCase, request,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle result) {
                        view.dismissProgressDialog();
                        String riskFlag = result.getString("riskFlag");
                        LogX.i("RegisterChildEmailPresenter",
                                "checkRefisterRisk onSuccess ,onSuccess", true);
                        // An empty flag or one shorter than 11 characters skips every risk branch
                        // and goes straight to the countdown and code request; the length check
                        // keeps charAt(10) in range.
                        if (!TextUtils.isEmpty(riskFlag)
                                && riskFlag.length() >= 11) {
                            // Branches are tried in order, so position 1 wins over position 2, and
                            // positions 0 and 10 together are tested before position 0 alone; for
                            // example, "10000000001" skips positions 1 and 2 and shows the
                            // block-list dialog, while "10000000000" shows the risk dialog.
                            if (riskFlag.charAt(1) == '1') {
                                LogX.i("RegisterChildEmailPresenter",
                                        "checkEmailRefisterRisk onSuccess account exist", true);

                                HiAnalyticsUtil.getInstance().onEventReport(
                                        "HNID_REGISTER_EMAIL_CHECK_RISK_EXIST",
                                        registerData.mTransID,
                                        AnaHelper.getScenceDes(
                                                DataAnalyseUtil.isFromOOBE(),
                                                registerData.mReqeustTokenType),
                                        RegisterSetEmailPresenter.class.getSimpleName());

                                // email check account exist:show msgbox
                                if (!TextUtils.isEmpty(email)
                                        && email.equals(view.getAccountName())) {
                                    // The exist dialog is shown only when the checked email still
                                    // matches the view's account name; otherwise this branch falls
                                    // through to the normal countdown and code request.
                                    view.showAccountExistDialog();
                                    return;

                                }

                            } else if (riskFlag
                                    .charAt(2) == '1') {
                                // Risk_Control_Flag_Email_Bind
                                forceBind = true;
                                // A forced bind sends a code like the success path but reports its
                                // own event instead of the success event.
                                LogX.i("RegisterChildEmailPresenter",
                                        "checkEmailRefisterRisk onSuccess force bind account", true);
                                HiAnalyticsUtil
                                        .getInstance()
                                        .onEventReport(
                                                "HNID_REGISTER_EMAIL_CHECK_RISK_BIND_SET_PHONE",
                                                registerData.mTransID,
                                                AnaHelper.getScenceDes(
                                                        DataAnalyseUtil.isFromOOBE(),
                                                        registerData.mReqeustTokenType),
                                                RegisterSetEmailPresenter.class.getSimpleName());
                                // The countdown starts before the code request, as on the success
                                // path.
                                view.startCountDown();
                                getVerifyCode(email);

                                return;
                            } else if (riskFlag
                                    .charAt(0) == '1'
                                    && riskFlag.charAt(10) == '1') {

                                LogX.i("RegisterChildEmailPresenter",
                                        "checkEmailRefisterRisk onSuccess block list", true);
                                HiAnalyticsUtil
                                        .getInstance()
                                        .onEventReport(
                                                "HNID_REGISTER_EMAIL_CHECK_RISK_BLACK",
                                                registerData.mTransID,
                                                AnaHelper.getScenceDes(
                                                        DataAnalyseUtil.isFromOOBE(),
                                                        registerData.mReqeustTokenType),
                                                RegisterSetEmailPresenter.class.getSimpleName());
                                view.showBlackListDialog();
                                return;
                            } else if (riskFlag
                                    .charAt(0) == '1') {
                                LogX.i("RegisterChildEmailPresenter",
                                        "checkEmailRefisterRisk onSuccess refuse", true);
                                HiAnalyticsUtil
                                        .getInstance()
                                        .onEventReport(
                                                "HNID_REGISTER_EMAIL_CHECK_RISK_REFUSE",
                                                registerData.mTransID,
                                                AnaHelper.getScenceDes(
                                                        DataAnalyseUtil.isFromOOBE(),
                                                        registerData.mReqeustTokenType),
                                                RegisterSetEmailPresenter.class.getSimpleName());
                                view.showRiskDialog();
                                return;
                            }
                        }
                        // Reached when no risk branch returned, including the account-exists case
                        // with a different account name.
                        view.startCountDown();
                        HiAnalyticsUtil.getInstance().onEventReport(
                                "HNID_REGISTER_EMAIL_CHECK_RISK_SUCCESS",
                                registerData.mTransID,
                                AnaHelper.getScenceDes(
                                        DataAnalyseUtil.isFromOOBE(),
                                        registerData.mReqeustTokenType),
                                RegisterSetEmailPresenter.class.getSimpleName());
                        getVerifyCode(email);
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i("RegisterChildEmailPresenter",
                                "checkRefisterRisk error", true);
                        // When requestError is missing, the failure report is skipped and the
                        // generic failed dialog is shown.
                        ErrorStatus status = data
                                .getParcelable("requestError");
                        if (null != status) {
                            int errCode = status.getErrorCode();
                            HiAnalyticsUtil.getInstance().onEventReport(
                                    "HNID_REGISTER_EMAIL_CHECK_RISK_FAIL",
                                    registerData.mTransID,
                                    AnaHelper.getScenceDes(
                                            DataAnalyseUtil.isFromOOBE(),
                                            registerData.mReqeustTokenType),
                                    true,
                                    RegisterSetEmailPresenter.class.getSimpleName(),
                                    errCode + "");

                            // Code 70008800 is handled like a refused risk: the progress dialog
                            // closes and the risk dialog is shown instead of the generic failure.
                            if (70008800 == errCode) {
                                view.dismissProgressDialog();
                                view.showRiskDialog();
                                return;
                            }
                        }
                        view.showRequestFailedDialog(data);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    public Intent buildSetPwdIntent(Bundle bundle) {
        // Copies every extra from the bundle and targets the set-password activity by class name
        // within the activity's package.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(activity, "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        return intent;
    }

    public void checkEmailAuthCode(final String accountName, final String authCode) {
        LogX.i("RegisterChildEmailPresenter", "checkEmailAuthCode", true);
        UseCase registerCheckUseCase = new RegisterCheckAuthCodeUseCase();
        // The code is checked against the account name together with registerData's site id.
        RegisterCheckAuthCodeUseCase.RequestValues recvRequestValues =
                new RegisterCheckAuthCodeUseCase.RequestValues(accountName, authCode,
                        registerData.mSiteID);
        useCaseHandler.execute(registerCheckUseCase, recvRequestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle message) {
                LogX.i("RegisterChildEmailPresenter", "checkAuthCodeBackground onSuccess", true);
                // forceBind is read when the response arrives, so it reflects the most recent risk
                // check.
                view.goToSetPassword(accountName, authCode, forceBind);
            }

            @Override
            public void onError(Bundle error) {
                // Errors that arrive after the activity is gone or finishing are dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                LogX.i("RegisterChildEmailPresenter", "checkAuthCodeBackground onError", true);
                // Specific codes are mapped only when isRequestSuccess is true; otherwise, and for
                // any other code, the generic failed dialog is shown.
                if (error.getBoolean("isRequestSuccess", false)) {
                    ErrorStatus status = (ErrorStatus) error.getParcelable("requestError");
                    if (null != status) {
                        // These four codes show the incorrect-code tip inline and 70002058 shows
                        // the disabled tip; neither opens a dialog.
                        if (70002039 == status.getErrorCode()
                                || 70001201 == status.getErrorCode()
                                || 70002003 == status.getErrorCode()
                                || 70002057 == status.getErrorCode()) {
                            view.showErrorTip(activity.getString(R.string.CS_incorrect_verificode));
                            return;
                        } else if (70002058 == status
                                .getErrorCode()) {
                            view.showErrorTip(activity
                                    .getString(R.string.CS_pwd_disable_show_msg));
                            return;
                        }
                    }
                }

                view.showRequestFailedDialog(error);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }
}
