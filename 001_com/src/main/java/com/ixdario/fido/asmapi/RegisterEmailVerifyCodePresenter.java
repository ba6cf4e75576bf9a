/*
 * Drives the request and activation of email verification codes for a VerifyCodeView2, runs each
 * use case through the shared UseCaseHandler and reports results on the view. handleFailure, when
 * given an email, requests a code through getEmailAuthCode, whose errors go to
 * dealWithGetEmailAuthCodeFailed. handleSuccess activates the email with a code, and its errors go
 * to dealWithEmailVerifyCodeFailed. Both failure handlers first separate transport failures from
 * server error codes carried in the bundle, while resume, init and onActivityResult do nothing.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.RegisterActivateEmailAuthCodeUseCase;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEmailVerifyCodePresenter extends AbstractAccountTask2 {
    private static final String TAG = "RegisterEmailVerifyCodePresenter";
    public VerifyCodeView2 view;
    public UseCaseHandler useCaseHandler;

    public RegisterEmailVerifyCodePresenter(VerifyCodeView2 verifyCodeView, UseCaseHandler useCaseHandler) {
        // The parent is built with a null argument; the view and the handler are kept in this
        // class's own fields.
        super(null);
        this.view = verifyCodeView;
        this.useCaseHandler = useCaseHandler;
    }

    @Override
    public void resume() {
    }

    @Override
    public void init(Intent intent) {
    }

    @Override
    public void handleFailure(String email, int siteId, String requestArg, String extraArg) {
        LogX.i(TAG, "onGetAuthCodeClick", true);
        // TextUtils.isEmpty treats null and "" alike, so neither one starts a request or touches
        // the view.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        getEmailAuthCode(email, siteId, requestArg, extraArg);
    }

    @Override
    public void handleSuccess(String email, String verifyCode, int siteId, String extraArg) {
        LogX.i(TAG, "ActivateCode", true);
        // The progress dialog opens before the use case runs, and each callback dismisses it
        // before doing anything else.
        this.view.showProgressDialog();
        this.useCaseHandler.execute(new RegisterActivateEmailAuthCodeUseCase(), new RegisterActivateEmailAuthCodeUseCase.RequestValues(email, verifyCode, siteId, extraArg), new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                LogX.e(RegisterEmailVerifyCodePresenter.TAG, "activateCode, onError", true);
                RegisterEmailVerifyCodePresenter.this.view.dismissProgressDialog();
                RegisterEmailVerifyCodePresenter.this.dealWithEmailVerifyCodeFailed(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(RegisterEmailVerifyCodePresenter.TAG, "activateCode onSuccess", true);
                RegisterEmailVerifyCodePresenter.this.view.dismissProgressDialog();
                RegisterEmailVerifyCodePresenter.this.view.showVerifyCodeInput();
            }
        });
    }

    public final void getEmailAuthCode(String email, int siteId, String requestArg, String extraArg) {
        LogX.i(TAG, "enter getEmailAuthCode", true);
        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues(requestArg, email, "1", "5", true);
        // extraArg is passed to GetAuthCode only when it is non-empty; otherwise the four-argument
        // constructor is used.
        GetAuthCode getAuthCode = !TextUtils.isEmpty(extraArg) ? new GetAuthCode(email, siteId, "7", email, extraArg) : new GetAuthCode(email, siteId, "7", email);
        this.useCaseHandler.execute(getAuthCode, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                RegisterEmailVerifyCodePresenter.this.view.showMessage("");
            }

            @Override
            public void onError(Bundle bundle) {
                // A null error bundle is only logged, so the view gets no feedback in that case.
                if (bundle == null) {
                    LogX.i(RegisterEmailVerifyCodePresenter.TAG, "bundle is null", true);
                } else {
                    RegisterEmailVerifyCodePresenter.this.dealWithGetEmailAuthCodeFailed(bundle);
                }
            }
        });
    }

    public void dealWithGetEmailAuthCodeFailed(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        LogX.i(TAG, "dealWithGetEmailAuthCodeFailed", true);
        // A missing isRequestSuccess key reads as false and is handled as a failed request.
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dealWithGetEmailAuthCodeFailed isRequestSuccess = " + isRequestSuccess, true);
        if (!isRequestSuccess) {
            this.view.showRequestFailedDialog(bundle);
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus == null) {
            // Forcing the flag to false means that every path showing the failed dialog hands the
            // view a bundle with isRequestSuccess false.
            bundle.putBoolean("isRequestSuccess", false);
            this.view.showRequestFailedDialog(bundle);
            return;
        }
        // The default is the send-failure message with the prompt title. Code 70002018 keeps both
        // defaults and cancels the countdown. Codes 70002019, 70001104 and 70001102 change only
        // the message and leave the countdown running. Any other code cancels the countdown and
        // shows the unable-to-get-data message with title 0.
        int messageId = R.string.hnid_send_verify_code_fail;
        int titleId = R.string.CS_prompt_dialog_title;
        if (70002019 == errorStatus.getErrorCode()) {
            messageId = R.string.CS_email_already_verified;
        } else if (70001104 == errorStatus.getErrorCode()) {
            messageId = R.string.CS_verification_email_overload_24h;
        } else if (70001102 == errorStatus.getErrorCode()) {
            messageId = R.string.CS_verification_email_overload_1h;
        } else if (70002018 != errorStatus.getErrorCode()) {
            messageId = R.string.CS_ERR_for_unable_get_data;
            this.view.cancelTimeCountDown();
            titleId = 0;
        } else {
            this.view.cancelTimeCountDown();
        }
        this.view.showGetEmailAuthCodeFailTip(messageId, titleId);
    }

    /**
     * Runs the same first checks as dealWithGetEmailAuthCodeFailed; for a server error code it
     * picks the countdown, a code-error mark, the code-sent state or the failed dialog.
     */
    public final void dealWithEmailVerifyCodeFailed(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "dealWithEmailVerifyCodeFailed bundle is empty", true);
            return;
        }
        LogX.i(TAG, "dealWithEmailVerifyCodeFailed", true);
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dealWithEmailVerifyCodeFailed isRequestSuccess  " + isRequestSuccess, true);
        int retryHour = 0;
        if (!isRequestSuccess) {
            this.view.showRequestFailedDialog(bundle);
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus == null) {
            bundle.putBoolean("isRequestSuccess", false);
            this.view.showRequestFailedDialog(bundle);
            return;
        }
        if (70002058 == errorStatus.getErrorCode()) {
            String otherInfo = bundle.getString("otherInfo");
            int errorTimes = 0;
            // Each field is read in order and parse failures are only logged, so a value read
            // before the failure is kept; e.g. otherInfo {"errorTimes":3} gives showCountDown(3,
            // 0, 70002058), and a null otherInfo leaves both values at 0.
            try {
                JSONObject otherInfoJson = new JSONObject(otherInfo);
                errorTimes = otherInfoJson.getInt("errorTimes");
                retryHour = otherInfoJson.getInt("retryHour");
            } catch (JSONException e) {
                LogX.i(TAG, "no otherInfo", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }
            LogX.i(TAG, "email request is overlimit errorTimes = " + errorTimes + "retryHour = " + retryHour, true);
            this.view.showCountDown(errorTimes, retryHour, errorStatus.getErrorCode());
            return;
        }
        // Codes 70002057 and 70002039 go to the view as a code error, 70002001 shows the code-sent
        // state, and any other code falls back to the failed dialog with the flag forced false.
        if (70002057 == errorStatus.getErrorCode() || 70002039 == errorStatus.getErrorCode()) {
            this.view.setVerifyCodeError(errorStatus.getErrorCode());
        } else if (70002001 == errorStatus.getErrorCode()) {
            this.view.showVerifyCodeSent();
        } else {
            bundle.putBoolean("isRequestSuccess", false);
            this.view.showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
