/*
 * Drives a verification-then-login screen: it holds the account's sent-info entries and flags that
 * its caller sets, requests SMS or email codes, checks a typed code, and runs one of three login
 * use cases, reporting each outcome to the SmsAuthView. Callers first supply state through
 * setLoginData, setSentInfo or setSentInfos and the phone, email, special-flow and error-code
 * setters. The send, check and login methods read that state when they build request values. Every
 * use case runs through the shared UseCaseHandler, and results come back as Bundles in callbacks
 * that update the view. Agreement checks go to an AgreementHelper built around the same view.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckAuthCodeCase;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;

import java.util.ArrayList;

/**
 * VerifyWelmeViaPresenter
 *
 */
public class VerifyWelmeViaPresenter extends BasePresenter7 {

    /**
     * TAG
     */
    private static final String TAG = "VerifyWelmeViaPresenter";

    /**
     * SMS
     */
    private static final String AUTH_TYPE_SMS = "1";

    /**
     * EMAIL
     */
    public static final String AUTH_TYPE_EMAIL = "2";

    /**
     * MULTISITE_SMS
     */
    public static final String MULTISITE_SMS = "3";

    /**
     * Email + Backup phone number as 6
     */
    public static final String AUTH_TYPE_EMAIL_BACKUP_SMS = "6";

    /**
     * mSpecialFlow
     */
    public boolean mIsSpecialFlow = false;

    /**
     * mErrorCode
     */
    public int mErrorCode;

    /**
     * hasPhone
     */
    public boolean mHasPhone;

    /**
     * hasEmail
     */
    public boolean mHasEmail;

    /**
     * mLoginCase
     */
    public UserLoginCase mLoginCase;

    /**
     * mLoginData
     */
    public UserLoginData mLoginData;

    /**
     * mQrLoginCase
     */
    public UserQrLoginCase mQrLoginCase;

    /**
     * mQrLoginData
     */
    public UserQrLoginData mQrLoginData;

    /**
     * mThirdLoginCase
     */
    public UserThirdLoginCase mThirdLoginCase;

    /**
     * mThirdLoginData.
     */
    public UserThirdLoginData mThirdLoginData;

    /**
     * mView
     */
    public final SmsAuthView mView;

    /**
     * mSentInfo
     */
    public SentInfo mSentInfo;

    /**
     * mInfos
     */
    public ArrayList<SentInfo> mInfos = new ArrayList<SentInfo>();

    /**
     * useCaseHandler object creation.
     * */
    public UseCaseHandler useCaseHandler;

    /**
     * report value of login from where
     */
    public String reportValue;

    /**
     * Used by userCommonLogin in place of the view's account name when the current sent info's
     * account type is "-2".
     */
    public String fallbackCode;

    /**
     * Created in the constructor around the view; loginWithIntent reads its agreement bundle and
     * checkAgreementUpdate delegates to it.
     */
    public AgreementHelper helper;

    /**
     * UserLoginEntryPresenter
     *
     * @param view  view
     * @param loginCase  case
     * @param thirdLoginCase  case
     * @param qrLoginCase  case
     * @param useCaseHandler  handler
     */
    public VerifyWelmeViaPresenter(SmsAuthView view, UserLoginCase loginCase,
        UserThirdLoginCase thirdLoginCase, UserQrLoginCase qrLoginCase,
        UseCaseHandler useCaseHandler) {
        // The base class receives null here, and every collaborator is then checked, so a missing
        // dependency fails at construction with a NullPointerException rather than at the first
        // request.
        super(null);
        this.mView = checkNotNull(view);
        this.mLoginCase = checkNotNull(loginCase);
        this.mThirdLoginCase = checkNotNull(thirdLoginCase);
        this.mQrLoginCase = checkNotNull(qrLoginCase);
        this.useCaseHandler = checkNotNull(useCaseHandler);
        // Built only after the view has passed its null check, so the helper always gets a
        // non-null view.
        helper = new AgreementHelper(view);
    }

    /**
     * Returns the reference, throwing if it is null.
     *
     * @param reference reference
     * @return the reference
     */
    public static <T> T checkNotNull(T reference) {
        // The generic return type lets each constructor line check and assign a typed field in a
        // single expression.
        if (reference == null) {
            throw new NullPointerException("null");
        }
        return reference;
    }

    /**
     * Shared by all three login flows: it wraps the given use case in a callback that sends
     * success to onLoginSuccess and splits failures into an inline error or a failure dialog that
     * closes the screen.
     */
    private void executeUseCase(UseCase.RequestValues values, UseCase useCase) {
        useCaseHandler.execute(useCase, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "onSuccess", true);
                // The progress dialog is dismissed before the view handles the result on both the
                // success and the error path, so a login result never leaves the spinner showing.
                mView.dismissProgressDialog();
                mView.onLoginSuccess(response);
            }

            @Override
            public void onError(Bundle errorResponse) {
                mView.dismissProgressDialog();
                boolean isRequestSuccess =
                    errorResponse.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus =
                    errorResponse.getParcelable("requestError");
                LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
                // With no requestError parcelable, nothing happens beyond dismissing the dialog.
                // With one, isRequestSuccess (false when absent) picks the path: true shows the
                // error on the current screen, while false marks the bundle to close and finish
                // the activity and then shows the failure dialog.
                if (errorStatus != null) {
                    if (isRequestSuccess) {
                        mView.setError(errorResponse);
                    } else {
                        errorResponse.putBoolean("is_close_activity", true);
                        errorResponse.putBoolean("finishActivity", true);
                        // The choose-account flag is added only when mLoginData has been set;
                        // otherwise the key is left out of the bundle.
                        if (mLoginData != null) {
                            errorResponse.putBoolean("isFromChooseAccount",
                                mLoginData.isFromChooseAccount());
                        }
                        mView.showRequestFailedDialog(errorResponse);
                    }
                }
            }
        });
    }

    /**
     * setSentInfos, ignoring null or empty lists
     *
     * @param sentInfos sentInfos
     */
    public void setSentInfos(ArrayList<SentInfo> sentInfos) {
        // Null or empty input leaves the current list untouched, so an earlier list, or the
        // initial empty list, is kept.
        if (sentInfos != null && !sentInfos.isEmpty()) {
            this.mInfos = sentInfos;
        }
    }

    /**
     * sendEmailSecCode
     *
     * @param isFromChooseAccountPage isFromChooseAccountPage
     * @param getAuthCaseType getAuthCaseType
     */
    public void sendEmailSecCode(final GetAuthCode getAuthCaseType,
        SentInfo sentInfo, String siteId, boolean accountSafeModeEnabled,
        boolean isFromChooseAccountPage) {
        LogX.i(TAG, "sendEmailSecCode start.", true);
        // sentInfo must be non-null, because its account name and type are read here alongside
        // siteId; AUTH_TYPE_SMS ("1") fills the type argument and the safe-mode flag is the last
        // argument.
        GetAuthCode.RequestValues values = new GetAuthCode.RequestValues(
            sentInfo.getAuthAccountName(), siteId, sentInfo.getAuthAccountType(), true,
            AUTH_TYPE_SMS, accountSafeModeEnabled);
        // Only the choose-account path sets no-after-auth on the request; otherwise the request
        // keeps its default.
        if (isFromChooseAccountPage) {
            values.setNoAfterAuth(true);
        }
        // The result arrives in EmailCodeCallback, whose success path passes AUTH_TYPE_SMS to
        // showMessage.
        useCaseHandler.execute(getAuthCaseType,
            values,
            new EmailCodeCallback());
    }

    /**
     * sendSmsSecCode
     *
     * @param getAuthCaseType getAuthCaseType
     * @param isFromChooseAccountPage isFromChooseAccountPage
     */
    public void sendSmsSecCode(final GetAuthCode getAuthCaseType,
        SentInfo sentInfo, String siteId, boolean isFromChooseAccountPage) {
        String countryCode = sentInfo.getAuthAccountType();
        GetAuthCode.RequestValues values;
        // The type defaults to "1" and changes only in the special flow. For example,
        // mIsSpecialFlow true with mErrorCode 70002405 gives MULTISITE_SMS ("3"), and any other
        // code, such as 0, gives "6". Outside the special flow, mErrorCode is ignored.
        String msg = AUTH_TYPE_SMS;
        if (mIsSpecialFlow) {
            if (mErrorCode == 70002404
                || mErrorCode == 70002405) {
                msg = MULTISITE_SMS;
            } else {
                msg = AUTH_TYPE_EMAIL_BACKUP_SMS;
            }
        }
        values = new GetAuthCode.RequestValues(sentInfo.getAuthAccountName(),
            siteId, countryCode, true, msg, isFromChooseAccountPage);

        // The result arrives in SmsCodeCallback, which shows a toast on both success and failure.
        useCaseHandler.execute(getAuthCaseType,
            values,
            new SmsCodeCallback());
    }

    /**
     * setDefaultSentInfo
     *
     * @param sentInfo sentInfo
     */
    public void setSentInfo(SentInfo sentInfo) {
        this.mSentInfo = sentInfo;
    }

    /**
     * setEmailEnabled
     *
     * @param emailEnabled emailEnabled
     */
    public void setEmailEnabled(boolean emailEnabled) {
        this.mHasEmail = emailEnabled;
    }

    /**
     * Sets special flow.
     *
     * @param specialFlow The special flow.
     */
    public void setSpecialFlow(boolean specialFlow) {
        this.mIsSpecialFlow = specialFlow;
    }

    /**
     * Sets error code.
     *
     * @param errorCode The error code.
     */
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * isPhoneAccount
     *
     * @param hasPhone isPhoneAccount
     */
    public void setPhoneEnabled(boolean hasPhone) {
        this.mHasPhone = hasPhone;
    }

    /**
     * Nothing is read from the launch intent; state arrives through the setters and setLoginData
     * instead.
     */
    @Override
    public void init(Intent intent) {
    }

    /**
     * openFindDeviceService
     *
     * @param mContext mContext
     */
    public void openFindDeviceService(Context mContext) {
        // Only an account that LoginLevelUtils judges mid-level logged in goes on; otherwise the
        // method just logs and returns.
        boolean isHonorAccountMidLogged = LoginLevelUtils.isHonorAccountMidLogged(mContext);
        if (!isHonorAccountMidLogged) {
            LogX.i(TAG, "startFindDeviceService not isHonorAccountMidLogged", true);
            return;
        }
        try {
            // The service is opened with the application context from ApplicationContext; the
            // passed context is used only for the login-level check.
            FindDeviceUtil.tryOpenFindDeviceService(ApplicationContext.getInstance().getContext());
            // Set only after tryOpenFindDeviceService returns normally; any Exception skips it and
            // is only logged, so nothing reaches the caller.
            FindDeviceUtil.openedByInvalidPwd = true;
            LogX.i(TAG, "pwdlogin-smscode-OpenFindDeviceService", true);
        } catch (Exception e) {
            LogX.i(TAG, "exceptionOpenFindDeviceService:" + e.getMessage(), true);
        }
    }

    /**
     * loginWithIntent.
     *
     * @param intent intent.
     */
    public void loginWithIntent(Intent intent) {
        // A null intent does nothing; otherwise the extras supply the password, guardian user id
        // and id token, which go to the view together with the helper's agreement bundle.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String guardianStr = bundle.getString("password");
            String guardianUserId = bundle.getString("guardianUserid");
            String idToken = bundle.getString("idToken");
            mView.startUpdateChildAgreementActivity(helper.getAgreementBundle(), guardianStr, guardianUserId, idToken);
        }
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void userCommonLogin() {
        // Reports the fixed event id, with reportValue from setLoginData, before any login request
        // is built.
        HiAnalyticsUtil.getInstance().report(907114721,
            0,
            "verify Login", reportValue, "");

        String accountTypes = "-2";
        String accountName;

        // Account type "-2" switches the second AuthData argument from the view's account name to
        // fallbackCode: a sent info of type "-2" sends fallbackCode, and any other type sends
        // mView.getAccountName().
        if (accountTypes.equals(getSentInfo().getAuthAccountType())) {
            accountName = fallbackCode;
        } else {
            accountName = mView.getAccountName();
        }
        // getSentInfo never returns null, so when no sent info is set, each call yields a new
        // placeholder instead of throwing.
        AuthData authData = new AuthData(getSentInfo().getAuthAccountName(),
            accountName,
            getSentInfo().getAuthAccountType());

        // The builder starts from mLoginData, supplied by setLoginData, and adds the auth data
        // built above.
        UserLoginCase.RequestValues values =
            new UserLoginCase.RequestValues.LoginRequestBuilder(mLoginData)
                .setAuthData(authData)
                .build();
        LogX.i(TAG, "userCommonLogin: accountType: " + getSentInfo().getAuthAccountType(),
            true);
        executeUseCase(values, mLoginCase);
    }

    @Override
    public void userQrLogin() {
        LogX.i(TAG, "userQrLogin start.", true);
        // Builds the same auth data as the common login, except that the second argument is always
        // the view's account name, with no fallbackCode case.
        AuthData authData = new AuthData(getSentInfo().getAuthAccountName(),
            mView.getAccountName(),
            getSentInfo().getAuthAccountType());
        UserQrLoginCase.RequestValues values =
            new UserQrLoginCase.RequestValues.QrLoginRequestBuilder(mQrLoginData)
                .setAuthData(authData)
                .build();
        executeUseCase(values, mQrLoginCase);
    }

    @Override
    public void userThirdLogin() {
        LogX.i(TAG, "userThirdLogin start.", true);
        AuthData authData = new AuthData(getSentInfo().getAuthAccountName(),
            mView.getAccountName(),
            getSentInfo().getAuthAccountType());
        // Starts from mThirdLoginData, supplied by setLoginData; success and failure are both
        // handled by executeUseCase's shared callback.
        UserThirdLoginCase.RequestValues values =
            new UserThirdLoginCase.RequestValues.RequestValuesBuilder(mThirdLoginData)
                .setAuthData(authData)
                .build();
        executeUseCase(values, mThirdLoginCase);
    }

    /**
     * onActivityResult
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode" + requestCode + " resultCode " + resultCode,
            true);
        // A null result intent leaves mInfos, the current sent info and the view unchanged.
        if (data == null) {
            return;
        }

        // Unlike setSentInfos, this replaces mInfos with whatever the extra holds, including null
        // or an empty list; only a non-empty list also makes its first entry the current sent
        // info.
        mInfos = data.getParcelableArrayListExtra("succsentlist");
        if (mInfos != null && !mInfos.isEmpty()) {
            setSentInfo(mInfos.get(0));
        }
        mView.showSentInfo(mInfos);
    }

    /**
     * login
     * @param data
     * @param userId
     * @param siteId
     * @param credential
     * @param hnAccount
     */
    public void checkAgreementUpdate(Bundle data, String userId, int siteId, String credential,
        HnAccount hnAccount) {
        // The progress dialog is shown before delegating; this method never dismisses it itself.
        mView.showProgressDialog();
        helper.checkAgreementUpdate(data, userId, siteId, credential, hnAccount);
    }

    /**
     * @param mLoginData
     * @param mThirdLoginData
     * @param mQrLoginData
     * @param sentInfo
     * @param reportValue
     */
    public void setLoginData(UserLoginData mLoginData, UserThirdLoginData mThirdLoginData,
        UserQrLoginData mQrLoginData, SentInfo sentInfo, String reportValue) {
        // Stores all five values as given, null included; the login methods read them later, so
        // call this before userCommonLogin, userQrLogin or userThirdLogin when their builders
        // should use this data.
        this.mLoginData = mLoginData;
        this.mThirdLoginData = mThirdLoginData;
        this.mQrLoginData = mQrLoginData;
        this.mSentInfo = sentInfo;
        this.reportValue = reportValue;
    }

    /**
     * getSentInfo
     * @return the sent info, or an empty one if none is set
     */
    public SentInfo getSentInfo() {
        // The placeholder is not stored in mSentInfo, so changes made to it are lost and the next
        // call builds another.
        if (mSentInfo != null) {
            return mSentInfo;
        } else {
            return new SentInfo("", "");
        }
    }

    /**
     * getSentInfos
     * @return the sent infos
     */
    public ArrayList<SentInfo> getSentInfos() {
        // Returns the live list rather than a copy, so changes made by a caller also change
        // mInfos.
        LogX.i(TAG,"getSentInfos",true);
        return mInfos;
    }

    /**
     * EmailCodeCallback.
     */
    public class EmailCodeCallback implements UseCase.UseCaseCallback {
        /**
         * Dismisses the progress dialog and passes AUTH_TYPE_SMS to showMessage; the error path
         * forwards the bundle to setError without dismissing the dialog.
         */
        @Override
        public void onSuccess(Bundle response) {
            LogX.i(TAG, "onSuccess", true);
            mView.dismissProgressDialog();
            mView.showMessage(AUTH_TYPE_SMS);
        }

        @Override
        public void onError(Bundle errorResponse) {
            LogX.i(TAG, "onError", true);
            mView.setError(errorResponse);
        }
    }

    /**
     * SmsCodeCallback.
     */
    public class SmsCodeCallback implements UseCase.UseCaseCallback {
        /**
         * On success, dismisses the progress dialog, passes AUTH_TYPE_EMAIL to showMessage and
         * shows the success toast key; on failure, shows the fail toast key and forwards the
         * bundle to setError.
         */
        @Override
        public void onSuccess(Bundle response) {
            LogX.i(TAG, "onSuccess", true);
            mView.dismissProgressDialog();
            mView.showMessage(AUTH_TYPE_EMAIL);
            mView.showToast("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_GET_AUTHCODE_SUCCESS");
        }

        @Override
        public void onError(Bundle errorResponse) {
            LogX.i(TAG, "onError", true);
            mView.showToast("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_GET_AUTHCODE_FAIL");
            mView.setError(errorResponse);
        }
    }

    public void checkAuthCode(String accountName, int accountType, String authCode) {
        // authTypes starts as "2" and becomes "1" only when phone or email is enabled and the name
        // contains "@"; when both flags are false, the name is never inspected.
        String authTypes = "2";
        if ((mHasPhone || mHasEmail) && accountName.contains("@")) {
            authTypes = "1";
        }
        CheckAuthCodeCase.RequestValues values =
            new CheckAuthCodeCase.RequestValues(accountName, authTypes, authCode, 0, "", 0, false);
        if (mIsSpecialFlow) {
            if (!mHasEmail && mHasPhone && "1".equals(authTypes)) {
                values.setAuthOprType(MULTISITE_SMS);
            } else if (mHasEmail && "1".equals(authTypes)) {
                values.setAuthOprType(AUTH_TYPE_SMS);
            } else {
                if (mErrorCode == 70002404
                    || mErrorCode == 70002405) {
                    values.setAuthOprType("0");
                } else {
                    values.setAuthOprType(AUTH_TYPE_SMS);
                }
            }
        }
        // A new CheckAuthCodeCase is built on each call from the name and numeric type. Success
        // passes the bundle to showDialog and failure passes it to showProgress, and neither path
        // dismisses a dialog.
        CheckAuthCodeCase checkAuthCodeCase =
            new CheckAuthCodeCase(accountName, accountType);
        useCaseHandler.execute(checkAuthCodeCase, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "checkAuthCodeInvalid success", true);
                mView.showDialog(response);
            }

            @Override public void onError(Bundle errorResponse) {
                LogX.i(TAG, "checkAuthCodeInvalid error", true);
                mView.showProgress(errorResponse);
            }
        });
    }
}
