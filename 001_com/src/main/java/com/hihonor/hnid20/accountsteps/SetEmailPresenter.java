/*
 * Presenter for the e-mail binding step, built on AccountStepsPresenter with step type 3 and
 * driving an AuthPromptView. init sets either progress or the starting button state.
 * handleSendCode dispatches on stepType: some types request a code, others go through the base
 * registration check, and type 17 checks a code and then adds the address. That last path chains
 * two use cases on the shared handler: a successful code check calls addEmailToAccount, and the id
 * from its result is shown in the view. firstStep is state set by the screen and read by
 * isFirstStep.
 */
package com.hihonor.hnid20.accountsteps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.AuthPromptView;
import com.ixdario.fido.asmapi.AccountStepsPresenter;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import org.json.JSONObject;

/**
 * Controller of binding e-mail
 */
public class SetEmailPresenter extends AccountStepsPresenter {
    public final AuthPromptView view;

    /**
     * Defaults to true and only counts together with stepType in isFirstStep.
     */
    private boolean firstStep = true;

    /**
     * Account name and site id are cached from the account; siteId is later sent with the code
     * check. The account must not be null.
     */
    public SetEmailPresenter(HnAccount account, AccountStepsData stepData,
            UseCaseHandler useCaseHandler, AuthPromptView view) {
        super(account, stepData, useCaseHandler, view, 3);
        this.accountName = account.getAccountName();
        this.siteId = account.getSiteIdByAccount();
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Operation 1 only shows progress. Otherwise step types 3 and 4 disable both buttons, and
        // every other type enables the first while the second follows isFirstStep.
        if (accountStepsData.getOperation() == 1) {
            view.showProgress();
        } else {
            if (3 != stepType && 4 != stepType) {
                view.setButtonsEnabled(true, isFirstStep());
            } else {
                view.setButtonsEnabled(false, false);
            }
        }
    }

    /**
     * Sends an "add" update with the user id, an empty second value and the address.
     */
    public final void addEmailToAccount(final String email) {
        AuthUpdateUserInfoUseCase authUpdateUserInfoUseCase = new AuthUpdateUserInfoUseCase();
        AuthUpdateUserInfoUseCase.RequestValues requestValues = new AuthUpdateUserInfoUseCase.RequestValues(
                hnAccount.getUserIdByAccount(), "", email, "add");
        useCaseHandler.execute(authUpdateUserInfoUseCase, requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        int resultCode = response.getInt("resultCode");
                        // On resultCode 0 the "id" field of the JSON resultData is shown; a
                        // missing or unparsable body is only logged, and the view gets nothing.
                        if (resultCode == 0) {
                            // Read the id of the added address from the result
                            try {
                                String responseStr = response.getString("resultData");
                                JSONObject jsonObject;
                                jsonObject = new JSONObject(responseStr);
                                String addEmail = jsonObject.getString("id");
                                if (!TextUtils.isEmpty(addEmail)) {
                                    view.showMessage(addEmail);
                                }
                            } catch (Exception exception) {
                                LogX.i("SetPhoneNumberPresenter", "addExtraPhone Exception : "
                                        + exception.getMessage(), true);
                            }
                        } else {
                            view.showErrorDialog(resultCode, true);
                        }
                    }

                    @Override
                    public void onError(Bundle response) {
                        ErrorStatus errorStatus = response.getParcelable("requestError");
                        if (errorStatus != null) {
                            int errorCode = errorStatus.getErrorCode();
                            // Error 70002029 just dismisses the dialog; any other code opens the
                            // error dialog, and an error without status uses -1.
                            if (errorCode == 70002029) {
                                view.dismissDialog();
                            } else {
                                view.showErrorDialog(errorCode, true);
                            }
                        } else {
                            view.showErrorDialog(-1, true);
                        }
                    }

                    @Override
                    public void onProcess(Bundle response) {
                        // Progress bundles go to the shared default dispatcher together with this
                        // callback.
                        CallbackDefaults.dispatchResult(this, response);
                    }
                });

    }

    /**
     * Checks the verification code and adds the address on success.
     */
    public final void verifyAuthCode(String chinaPhoneNumber, final String accountName,
            String sercurityCode, String authToken) {
        // A handler is created if none was supplied, so the check can run even when the presenter
        // was built without one.
        if (useCaseHandler == null) {
            useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        AuthCheckAuthCodeUseCase authCheckAuthCodeUseCase = new AuthCheckAuthCodeUseCase();
        // The checked address and code come from the arguments; the other request values are fixed
        // apart from the cached siteId.
        AuthCheckAuthCodeUseCase.RequestValues requestValues = new AuthCheckAuthCodeUseCase.RequestValues(
                false, accountName, sercurityCode, siteId, "120", "2");
        useCaseHandler.execute(authCheckAuthCodeUseCase, requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0) {
                            // Success chains into the add request with the same accountName, so
                            // the address is added only after its code is accepted.
                            addEmailToAccount(accountName);
                        } else {
                            view.showErrorDialog(resultCode, true);
                        }
                    }

                    @Override
                    public void onError(Bundle response) {
                        ErrorStatus errorStatus = response.getParcelable("requestError");
                        if (errorStatus != null) {
                            view.showErrorDialog(errorStatus.getErrorCode(), true);
                        } else {
                            view.showErrorDialog(-1, true);
                        }
                    }

                    @Override
                    public void onProcess(Bundle response) {
                        CallbackDefaults.dispatchResult(this, response);
                    }

                });
    }

    public void requestBindCode(String sercurityCode, String authToken) {
        // Stores the code under type "2" together with the auth token in the step data, then
        // passes it to setPhoneEmail with the same type.
        accountStepsData.setDeviceInfo(sercurityCode, "2", authToken);
        setPhoneEmail(sercurityCode, "2");
    }

    public final void requestSecurityCode(String account, String authToken, String serviceToken) {
        // Records the service token and auth token under type "6" before requesting a code for the
        // account with that type.
        accountStepsData
            .setDeviceInfo(serviceToken, "6", authToken);
        getAuthCode(account, "6", serviceToken);
    }

    public final void verifyByPhone(String sercurityCode, String authToken, String serviceToken,
            String financeCode) {
        // Forwards all four values to the base registration check in the order received.
        checkAuthCodeRegister(sercurityCode, authToken, serviceToken, financeCode);
    }

    /**
     * Dispatches on the step type; unlisted op types do nothing. In the request branches the converted
     * number is the account and the unconverted input is passed as the service token.
     */
    public void handleSendCode(String sercurityCode, String authToken, String serviceToken) {
        String chinaPhoneNumber = BaseUtil.getChinaPhoneNum(sercurityCode);
        // Step types 1, 2, 6, 7 and 11 request a code; 3, 4 and 15 go through verifyByPhone and 17
        // through verifyAuthCode, each given the converted number first and the raw input second.
        switch (stepType) {
            case 1:
            case 2:
                requestSecurityCode(chinaPhoneNumber, authToken, sercurityCode);
                break;
            case 3:
                verifyByPhone(chinaPhoneNumber, sercurityCode, authToken, serviceToken);
                break;
            case 4:
                verifyByPhone(chinaPhoneNumber, sercurityCode, authToken, serviceToken);
                break;
            case 6:
            case 7:
                requestSecurityCode(chinaPhoneNumber, authToken, sercurityCode);
                break;
            case 15:
                verifyByPhone(chinaPhoneNumber, sercurityCode, authToken, serviceToken);
                break;
            case 11:
                requestSecurityCode(chinaPhoneNumber, authToken, sercurityCode);
                break;
            case 17:
                verifyAuthCode(chinaPhoneNumber, sercurityCode, authToken, serviceToken);
                break;
            default:
                break;
        }
    }

    /**
     * Requests a verification code for the given phone number.
     *
     * @param account phone number
     */
    public void requestPhoneCode(String account) {
        // The converted number is stored in the step data under type "6", while the code request
        // itself uses the unconverted account.
        String authToken = BaseUtil.getChinaPhoneNum(account);
        accountStepsData
            .setDeviceInfo(authToken, "6", "");

        getAuthCode(account, "6", null);
    }

    /**
     * Opens the e-mail setting view.
     */
    public void openSetEmailView() {
        LogX.i("SetPhoneNumberPresenter", "goSetEmailAddrView ==", true);
        // Without step data nothing is opened.
        if (accountStepsData == null) {
            return;
        }
        Intent intent = AccountIntents.createSetEmailIntentFromData(accountStepsData);
        // The e-mail screen is started through the view with request code 10009.
        view.startActivityInView(10009, intent);
    }

    /**
     * The screen tells whether it opens the flow (not the second step of the login guide).
     */
    public void setFirstStep(boolean firstStep) {
        this.firstStep = firstStep;
    }

    /**
     * Determines whether it is the first step.
     */
    public boolean isFirstStep() {
        // True only when the flag is set and stepType is 1 or 2; for example, step type 3 gives
        // false even with the flag true.
        return firstStep && ((1 == this.stepType)
                || (2 == this.stepType));
    }
}
