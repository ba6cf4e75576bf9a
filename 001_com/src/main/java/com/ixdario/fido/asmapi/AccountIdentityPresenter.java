/*
 * Verifies an account identity by sending an auth name, type and code through CheckAuthCodeCase on
 * the use-case handler, with a progress dialog shown while the request runs. On success the three
 * values are kept in fields and dispatchOpType routes on stepType to one of four endings: return
 * data or open the next setup screen after a check, delete a phone or email, hand the values
 * straight back, or follow the guide flow. On error the response bundle is mapped to an input
 * error, a disabled dialog, an early exit or a generic failure dialog. The finish methods read the
 * fields that onSuccess sets, so they only make sense after a successful check.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountsteps.CheckAccountActivity;
import com.hihonor.hnid20.usecase.CheckAuthCodeCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

/**
 * Presenter that verifies the account identity with an auth code.
 *
 */
public class AccountIdentityPresenter extends AccountPresenterBase {
    private static final String TAG = "AccountIdentityPresenter";

    private static final String EXTRA_LOGIN_GUIDE_STATUS = "extraLoginGuideStatus";

    /**
     * When a failed check carries this code, the screen exits with RESULT_OK and puts the code in
     * the "errorcode" extra instead of showing an error.
     */
    private static final int RISK_CHANGE_PWD = 70002081;

    /**
     * Read from the account in the constructor and sent with every check; it stays null when no
     * account is given.
     */
    public String userId;

    public ErrorDisplayView identityView;

    /**
     * In finishWithCheck this is tested after exitOnFinish and, when true, sends the user to the
     * set-phone-number screen with transId as "transID".
     */
    public boolean isTransfer;

    public String transId;

    public String authName;

    public String authType;

    public String authCode;

    /**
     * When true, finishWithCheck and finishWithGuide return accountStepsData to the caller through
     * exit instead of starting another screen.
     */
    public boolean exitOnFinish;

    /**
     * A value of 1 marks the check as bilateral. For lite accounts it is also forwarded as the
     * extraLoginGuideStatus extra.
     */
    public int loginGuideStatus = 0;

    /**
     * The scene id the screen was started with; sent with the check as its login state.
     */
    public int opType;

    /**
     * AccountIdentityPresenter
     *
     * @param account     account
     * @param data        data
     * @param opType      operation type
     * @param handler     use case handler
     * @param activity    open account identity activity
     * @param isTransfer  is transfer
     * @param transId     trans id
     * @param guideStatus guide status
     * @param finished    exit when finished or not
     */
    public AccountIdentityPresenter(HnAccount account,
                                    AccountStepsData data,
                                    int opType,
                                    UseCaseHandler handler,
                                    ErrorDisplayView activity,
                                    boolean isTransfer,
                                    String transId,
                                    int guideStatus,
                                    boolean finished) {
        super(account, data, handler, activity, 2);
        // identityView is the same view handed to the base class; the finish methods dismiss
        // progress on their parameter but exit or start screens through this field.
        identityView = activity;
        this.isTransfer = isTransfer;
        this.opType = opType;
        exitOnFinish = finished;
        this.transId = transId;

        if (null != account) {
            userId = account.getUserIdByAccount();
        }

        loginGuideStatus = guideStatus;
    }

    /**
     * Initial data from intent
     *
     * @param intent intent
     */
    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    /**
     * Check auth code
     *
     * @param authName authentication name
     * @param authType authentication type
     * @param authCode the authentication code
     */
    public void checkAuthCode(final String authName,
                              final String authType,
                              final String authCode) {
        LogX.i(TAG, "checkAuthCode", true);
        // Example: guideStatus 1 gives true; 0 or any other value gives false.
        boolean isBilateral = 1 == loginGuideStatus;
        CheckAuthCodeCase.RequestValues requestValues = new CheckAuthCodeCase.RequestValues(
                authName,
                authType,
                authCode,
                accountStepsData.getScene(),
                userId,
                opType,
                isBilateral);
        // On error the dialog is dismissed in onError; on success it is dismissed inside
        // finishWithCheck, finishWithGuide or the 15/18 branch of dispatchOpType.
        identityView.showProgressDialog();
        // A new CheckAuthCodeCase is built for every call from the base class's accountName and
        // siteId.
        useCaseHandler.execute(new CheckAuthCodeCase(accountName, siteId), requestValues,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "CheckAuthCodeCase onSuccess.", true);
                        // The values are stored only on success, so the finish methods always work
                        // with the last code that passed the check.
                        AccountIdentityPresenter.this.authName = authName;
                        AccountIdentityPresenter.this.authType = authType;
                        AccountIdentityPresenter.this.authCode = authCode;
                        dispatchOpType(identityView);
                    }

                    @Override
                    public void onError(Bundle error) {
                        LogX.i(TAG, "CheckAuthCodeCase onError.", true);
                        identityView.dismissProgressDialog();
                        // A missing key reads as false, which is treated like a request that never
                        // got a response and shows the generic failure dialog.
                        boolean hasResponse = error.getBoolean("isRequestSuccess", false);
                        if (!hasResponse) {
                            identityView.showRequestFailedDialog(error);
                            return;
                        }

                        ErrorStatus errorStatus = error.getParcelable("requestError");
                        if (null == errorStatus) {
                            identityView.showRequestFailedDialog(error);
                            return;
                        }

                        // Four listed codes ask the user to re-enter the code; 70002058 shows the
                        // disabled dialog; RISK_CHANGE_PWD exits; any other code shows the generic
                        // failure dialog.
                        if (70002039 == errorStatus.getErrorCode()
                                || 70001201
                                == errorStatus.getErrorCode()
                                || 70002003
                                == errorStatus.getErrorCode()
                                || 70002057
                                == errorStatus.getErrorCode()) {
                            identityView.showInputError();
                        } else if (70002058
                                == errorStatus.getErrorCode()) {
                            ErrorDisplayView accountIdentityActivity =
                                    identityView;
                            accountIdentityActivity.showDisabledDialog();
                        } else if (RISK_CHANGE_PWD == errorStatus.getErrorCode()) {
                            LogX.i(
                                    TAG, "HttpStatusCode.RISK_CHANGE_PWD", true);
                            Intent intent = new Intent();
                            intent.putExtra("errorcode", errorStatus.getErrorCode());
                            identityView.exit(
                                    Activity.RESULT_OK, intent);
                        } else {
                            identityView.showRequestFailedDialog(error);
                        }
                    }

                    @Override
                    public void onProcess(Bundle response) {
                        // Intermediate results are forwarded to CallbackDefaults.dispatchResult
                        // together with this callback.
                        CallbackDefaults.dispatchResult(this, response);
                    }
                });
    }

    /**
     * Used for guide operations. Stores the verified identity in accountStepsData, then either returns it
     * to the caller or opens the next setup screen.
     */
    public final void finishWithGuide(ErrorDisplayView activity) {
        if (null != activity) {
            activity.dismissProgressDialog();
        }

        // The identity is written before branching, so both the exit path and the next screen
        // receive it inside accountStepsData.
        accountStepsData.setIdentity(authName, authType, authCode);
        LogX.i(TAG, "AccountType(): " + accountStepsData.getAccountType(), true);
        // Whether the account counts as lite decides both whether the guide status is passed on
        // and which next screen opens.
        boolean isLiteAccount = AccountStepsNavigator.isLoginGuideStatus(accountStepsData
                .getAccountType());
        if (exitOnFinish) {
            Intent intent = new Intent();
            intent.putExtra("account_steps_data", accountStepsData);
            if (isLiteAccount) {
                intent.putExtra(EXTRA_LOGIN_GUIDE_STATUS, loginGuideStatus);
            }

            identityView.exit(Activity.RESULT_OK, intent);
            return;
        }

        // Lite accounts go to the set-phone-number screen with request code 10008; all others go
        // to set-email with 10009.
        if (isLiteAccount) {
            Intent intent =
                    AccountIntents.createSetPhoneNumberIntentFromData(accountStepsData);
            intent.putExtra(EXTRA_LOGIN_GUIDE_STATUS, loginGuideStatus);
            // The "password" extra is filled from getAuthType(); unlike finishWithCheck, it is
            // added here even when that value is null.
            intent.putExtra("password", accountStepsData.getAuthType());
            identityView.startActivityInView(
                    10008, intent);
        } else {
            Intent intent =
                    AccountIntents.createSetEmailIntentFromData(accountStepsData);
            intent.putExtra("password", accountStepsData.getAuthType());
            identityView.startActivityInView(
                    10009, intent);
        }
    }

    public final void finishWithCheck(ErrorDisplayView accountIdentityActivity) {
        if (null != accountIdentityActivity) {
            accountIdentityActivity.dismissProgressDialog();
        }

        accountStepsData.setIdentity(authName, authType, authCode);
        // Branches are checked in order: exitOnFinish, then isTransfer, then whether the account
        // list has an activated account, and set-email last.
        if (exitOnFinish) {
            Intent intent = new Intent();
            intent.putExtra("account_steps_data", accountStepsData);
            identityView.exit(Activity.RESULT_OK, intent);
            return;
        }
        if (isTransfer) {
            Intent intent =
                    AccountIntents.createSetPhoneNumberIntentFromData(accountStepsData);
            intent.putExtra("transID", transId);
            if (null != accountStepsData.getAuthType()) {
                intent.putExtra("password", accountStepsData.getAuthType());
            }
            identityView.startActivityInView(
                    10008, intent);
        } else if (AccountStepsNavigator.hasActivatedAccount(accountStepsData
                .getAccountList())) {
            Intent intent = CheckAccountActivity.buildStepsIntent(accountStepsData);
            if (null != accountStepsData.getAuthType()) {
                intent.putExtra("password", accountStepsData.getAuthType());
            }
            identityView.startActivityInView(
                    10009, intent);
        } else {
            Intent intent =
                    AccountIntents.createSetEmailIntentFromData(accountStepsData);
            if (null != accountStepsData.getAuthType()) {
                intent.putExtra("password", accountStepsData.getAuthType());
            }
            identityView.startActivityInView(
                    10009, intent);
        }
    }

    public final void finishAfterDelete(ErrorDisplayView accountIdentityActivity) {
        LogX.i(TAG, "delPhoneEmail", true);
        // The identity is stored first so that deletePhoneEmail in the base class can use it.
        accountStepsData.setIdentity(authName, authType, authCode);
        deletePhoneEmail(accountIdentityActivity);
    }

    public final void dispatchOpType(ErrorDisplayView activity) {
        // Switches on stepType from the base class, not on the opType field; values not listed
        // fall to default and do nothing.
        LogX.i(TAG, "mOpType: " + stepType, true);
        switch (stepType) {
            case 1:
            case 2:
                finishWithCheck(activity);
                // The success message is shown after finishWithCheck returns, including when that
                // call has already exited the view.
                activity.showErrorMessage(
                        "HNID_ACCOUNT_PROTECT_CHECK_AUTHCODE_SUCCESS");
                break;

            case 5:
            case 8:
                finishAfterDelete(activity);
                break;

            case 15:
            case 18:
                if (null != activity) {
                    activity.dismissProgressDialog();
                }
                // Operations 15 and 18 hand the verified name, type and code straight back to the
                // caller without writing accountStepsData.
                Intent intent = new Intent();
                intent.putExtra("authname", authName);
                intent.putExtra("authtype", authType);
                intent.putExtra("authcode", authCode);
                activity.exit(Activity.RESULT_OK, intent);
                break;

            case 3:
            case 4:
            case 6:
            case 7:
            case 11:
                finishWithGuide(activity);
                break;

            default:
                break;
        }
    }
}
