/*
 * Runs the identity-verification step of an account flow and picks the next screen from the
 * operation type. checkAuthCode sends the name, type and code with the stored user id and scene
 * id, and keeps them in fields only after success. onCheckAuthCodeSuccess then copies them into
 * the step data as the old account. Depending on mOpType, it opens the phone or email entry screen
 * (request code 10008 or 10009), opens account-protection setup, or sends the inherited delete
 * request. Known error codes become an input error, a disabled dialog, or an exit result carrying
 * the code. checkSafeAccountCode records the new account and hands off to the inherited
 * setPhoneEmail.
 */
package com.huawei.hwid20.accountsteps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.GetAccountEditIntent;
import com.huawei.hwid20.usecase.CheckAuthCodeCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;

public class AccountIdentityPresenter extends AccountIdentityContact.Presenter {
    private static final String TAG = "AccountIdentityPresenter";

    private String mAuthName;

    private String mAuthType;

    private String mAuthCode;

    private boolean mIsCurrentSiteSupportPhone;

    private AccountIdentityContact.View mCurrentView;

    private String mUserID;

    private String mTransID;

    /**
     * Value 1 makes checkAuthCode mark the request as phone-valid; dealAddAccount forwards the
     * value on the phone intent as extraLoginGuideStatus.
     */
    private int mLoginGuideStatus = 0;

    public AccountIdentityPresenter(HwAccount account, AccountStepsData accountStepsData, int sceneId,
        UseCaseHandler useCaseHandler, AccountIdentityContact.View current, boolean isCurrentSiteSupportPhone,
        String transID, int isFromLoginGuideStatus) {
        // Passes the fixed value 2 to the base presenter together with the shared step data and
        // handler.
        super(account, accountStepsData, useCaseHandler, current, 2);
        mCurrentView = current;
        mIsCurrentSiteSupportPhone = isCurrentSiteSupportPhone;
        mSenceId = sceneId;
        mTransID = transID;
        // mUserID stays null when no account is given and is then sent as null in checkAuthCode.
        if (null != account) {
            mUserID = account.getUserIdByAccount();
        }
        mLoginGuideStatus = isFromLoginGuideStatus;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    private void onCheckAuthCodeSuccess() {
        LogX.i(TAG, "mOpType: " + mOpType, true);
        // Operation types 1 and 2 open protection setup, 3, 4, 6, 7 and 11 add an account, and 5
        // and 8 delete one; any other value leaves the screen as it is, with the dialog already
        // dismissed.
        switch (mOpType) {
            case 1:
            case 2:
                dealOpenAccountProtect();
                mCurrentView.bIReport("HWID_ACCOUNT_PROTECT_CHECK_AUTHCODE_SUCCESS");
                break;
            case 3:
            case 4:
            case 6:
            case 7:
            case 11:
                dealAddAccount();
                break;
            case 5:
            case 8:
                delPhoneEmail();
                break;
            default:
                break;
        }
    }

    /**
     * The phone-or-email choice comes from the step data's op account type; only the phone intent
     * carries the login guide status, and unlike dealOpenAccountProtect the password is added
     * without a null check.
     */
    private void dealAddAccount() {
        mAccountStepsData.setOldAccount(mAuthName, mAuthType, mAuthCode);
        LogX.i(TAG, "AccountType(): " + mAccountStepsData.getOpAccountType(), true);
        if (AccountStepsUtil.isPhone(mAccountStepsData.getOpAccountType())) {
            Intent intentPhone = GetAccountEditIntent.getsetPhoneNumberIntent(mAccountStepsData);
            intentPhone.putExtra("extraLoginGuideStatus", mLoginGuideStatus);
            intentPhone.putExtra("password", mAccountStepsData.getAccountPwd());
            mCurrentView.startActivityInView(10008, intentPhone);
        } else {
            Intent intentEmail = GetAccountEditIntent.getsetEmailAddrIntent(mAccountStepsData);
            intentEmail.putExtra("password", mAccountStepsData.getAccountPwd());
            mCurrentView.startActivityInView(10009, intentEmail);
        }
    }

    /**
     * Checked in order: a site that supports phone goes to phone entry with the transID; otherwise
     * an existing email account leads to CheckAccountActivity; otherwise email entry. Both
     * non-phone paths use request code 10009.
     */
    private void dealOpenAccountProtect() {
        boolean isNeedPhone = mIsCurrentSiteSupportPhone;
        mAccountStepsData.setOldAccount(mAuthName, mAuthType, mAuthCode);
        if (isNeedPhone) {
            Intent intentOpen = GetAccountEditIntent.getsetPhoneNumberIntent(mAccountStepsData);
            intentOpen.putExtra("transID", mTransID);
            if (mAccountStepsData.getAccountPwd() != null) {
                intentOpen.putExtra("password", mAccountStepsData.getAccountPwd());
            }
            mCurrentView.startActivityInView(10008, intentOpen);
        } else if (AccountStepsUtil.isExistEmailAccount(mAccountStepsData.getUserAccountInfos())) {
            Intent intentPwd = CheckAccountActivity.getIntent(mAccountStepsData);
            if (mAccountStepsData.getAccountPwd() != null) {
                intentPwd.putExtra("password", mAccountStepsData.getAccountPwd());
            }
            mCurrentView.startActivityInView(10009, intentPwd);
        } else {
            Intent intentEmail = GetAccountEditIntent.getsetEmailAddrIntent(mAccountStepsData);
            if (mAccountStepsData.getAccountPwd() != null) {
                intentEmail.putExtra("password", mAccountStepsData.getAccountPwd());
            }
            mCurrentView.startActivityInView(10009, intentEmail);
        }
    }

    /**
     * The verified credentials are written as the old account before the inherited delete request
     * is sent.
     */
    private void delPhoneEmail() {
        LogX.i(TAG, "delPhoneEmail", true);
        mAccountStepsData.setOldAccount(mAuthName, mAuthType, mAuthCode);
        sendDelPhoneEmailRequest();
    }

    @Override
    public void checkAuthCode(final String authName, final String authType, final String authCode) {
        LogX.i(TAG, "checkAuthCode", true);
        // Only a login guide status of exactly 1 counts as phone-valid; 0 or any other value sends
        // false.
        final boolean isPhoneValide = 1 == mLoginGuideStatus;
        CheckAuthCodeCase.RequestValues requestValues = new CheckAuthCodeCase.RequestValues(authName, authType,
                authCode, mAccountStepsData.getOpType(), mUserID, mSenceId, isPhoneValide);
        mCurrentView.showProgressDialog();
        mUseCaseHandler.execute(new CheckAuthCodeCase(mUserName, mSiteId), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "CheckAuthCodeCase onSuccess.", true);
                        // Fields are set only on success, so the later steps use credentials the
                        // server accepted.
                        mAuthName = authName;
                        mAuthType = authType;
                        mAuthCode = authCode;
                        mCurrentView.dismissProgressDialog();
                        onCheckAuthCodeSuccess();
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, "CheckAuthCodeCase onError.", true);
                        mCurrentView.dismissProgressDialog();
                        // Codes are mapped only when an ErrorStatus is present and the bundle's
                        // isRequestSuccess flag is true; each mapped case returns early, and
                        // everything else falls through to the generic failure dialog.
                        final boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
                        final ErrorStatus errorStatus = data.getParcelable("requestError");
                        if (errorStatus != null && isRequestSuccess) {
                            if (70002039 == errorStatus.getErrorCode()
                                    || 70001201 == errorStatus.getErrorCode()
                                    || 70002003 == errorStatus.getErrorCode()
                                    || 70002057 == errorStatus.getErrorCode()) {
                                mCurrentView.showInputError();
                                return;
                            } else if (70002058 == errorStatus.getErrorCode()) {
                                mCurrentView.showDisabledDialog();
                                return;
                            } else if (70002081 == errorStatus.getErrorCode()) {
                                LogX.i(TAG, "HttpStatusCode.RISK_CHANGE_PWD", true);
                                // This code closes the screen with RESULT_OK and puts the error
                                // code under "errorcode", so the caller must check that extra to
                                // tell it from a normal finish.
                                final Intent data2 = new Intent();
                                data2.putExtra("errorcode", errorStatus.getErrorCode());
                                mCurrentView.exit(Activity.RESULT_OK, data2);
                                return;
                            }
                        }
                        mCurrentView.showRequestFailedDialog(data);
                    }
                });
    }

    /**
     * Stores the new account's name, type and code in the step data before the inherited
     * setPhoneEmail runs with name and type.
     */
    @Override
    public void checkSafeAccountCode(String name, String type, String code) {
        mAccountStepsData.setNewAccount(name, type, code);
        setPhoneEmail(name, type);
    }
}
