/*
 * Runs a login screen that checks a security code, handling plain, third-party and QR logins. init
 * stores the login request data and the current SentInfo target, and each login method seeds its
 * request builder from that stored data. Each login method wraps the target's account name and
 * type, plus the code, in an AuthData. It then passes the request to loginHelper, which runs the
 * use case on the UseCaseHandler and sends the result or error back to the View. Requests for a
 * new email or phone code run GetAuthCode separately, each with its own small callback.
 */
package com.huawei.hwid20.welmevia.verify;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.SentInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginData;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginData;

import java.util.ArrayList;

/**
 * Presenter for {@link VerifyWelmeViaContract.View}.
 */
public class VerifyWelmeViaPresenter extends VerifyWelmeViaContract.Presenter {
    private static final String TAG = "VerifyWelmeViaPresenter";
    /**
     * Returns the argument unchanged and throws NullPointerException on null, so the constructor
     * fails at once if a dependency is missing.
     */
    private static <T> T checkNotNull(T x) {
        if (null == x) {
            throw new NullPointerException("null");
        }
        return x;
    }

    /**
     * Every callback in this class reports back through this view, and the constructor requires it
     * to be non-null.
     */
    private final VerifyWelmeViaContract.View mVLoginSCoceView;

    UserLoginCase mUserLoginCase;

    UseCaseHandler mUseCaseHandler;

    UserThirdLoginCase mUserThirdLoginCase;

    UserQrLoginCase mUserQrLogin;

    /**
     * Starts out empty, and can later be replaced by recoverySentInfo or onActivityResult.
     */
    private ArrayList<SentInfo> mSentInfos = new ArrayList<>();

    /**
     * Read through getInfoforRequest, which falls back to a SentInfo built from two empty strings
     * while this field is null.
     */
    private SentInfo mCurrentInfo;

    private UserLoginData mUserLoginData;

    private UserThirdLoginData mUserThirdLoginData;

    private UserQrLoginData mUserQrLoginData;

    /**
     * Holds "sendType:verifyRes" as set by verifyTrustCircleCodeRes, for example sendType "1" and
     * verifyRes "ok" give "1:ok". Only userCommonLogin reads it, and only when the account type is
     * "-2".
     */
    private String mTrustCircleVerifyRes;

    /**
     * init Presenter object.
     *
     * @param welmeViaView   view
     * @param userLoginCase      user login case
     * @param userThirdLoginCase user third login case
     * @param userQrLoginCase    user qrlogin case
     * @param useCaseHandler     useCaseHandler
     */
    public VerifyWelmeViaPresenter(VerifyWelmeViaContract.View welmeViaView,
            UserLoginCase userLoginCase, UserThirdLoginCase userThirdLoginCase,
            UserQrLoginCase userQrLoginCase, UseCaseHandler useCaseHandler) {
        super(null);
        mVLoginSCoceView = checkNotNull(welmeViaView);
        mUserLoginCase = checkNotNull(userLoginCase);
        mUserThirdLoginCase = checkNotNull(userThirdLoginCase);
        mUserQrLogin = checkNotNull(userQrLoginCase);
        mUseCaseHandler = checkNotNull(useCaseHandler);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);

    }

    @Override
    public ArrayList<SentInfo> getSentInfos() {
        LogX.i(TAG, "getSentInfos", true);
        return mSentInfos;
    }

    @Override
    public void recoverySentInfo(ArrayList<SentInfo> sentInfoList) {
        // A null or empty list leaves the current list in place, so a restore with nothing saved
        // does not wipe existing entries.
        if (sentInfoList != null && !sentInfoList.isEmpty()) {
            this.mSentInfos = sentInfoList;
        }
    }

    @Override
    public void userCommonLogin() {
        HiAnalyticsUtil.getInstance().report(
                907114721,
                0,
                "verify Login",
                HwAccountConstants.HWID_APPID, "");

        UserLoginCase.RequestValues.Builder builder;
        AuthData authData;
        String secCode;

        // trust circle accounts authenticate with the trust circle verify result instead of the typed code
        secCode = "-2"
                .equals(getInfoforRequest().getAuthAccountType()) ? mTrustCircleVerifyRes : mVLoginSCoceView
                .getInputSecCode();
        authData = new AuthData(getInfoforRequest().getAuthAccountName(), secCode, getInfoforRequest()
                .getAuthAccountType());
        // Starts from the UserLoginData stored by init and adds the auth parameters from the
        // current target.
        builder = new UserLoginCase.RequestValues.Builder(mUserLoginData).addAuthParms(authData);

        LogX.i(TAG, "userCommonLogin: accountType: " + getInfoforRequest().getAuthAccountType(), true);

        loginHelper(builder.build(), mUserLoginCase);
    }

    @Override
    public void verifyTrustCircleCodeRes(String sendType, String verifyRes) {
        mTrustCircleVerifyRes = sendType + ":" + verifyRes;
    }

    private void loginHelper(UseCase.RequestValues requestValues, UseCase useCase) {
        // All three login types share this callback, so success and failure are handled the same
        // way for each.
        mUseCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "onSuccess", true);
                mVLoginSCoceView.dismissProgressDialog();
                mVLoginSCoceView.setResultToCaller(bundle);

            }

            @Override
            public void onError(Bundle bundle) {
                // The progress dialog is dismissed first, so it closes on every error path,
                // including the early return below.
                mVLoginSCoceView.dismissProgressDialog();

                // Defaults to false when the key is absent, which sends the error to the failure
                // dialog instead of setError.
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
                // When no ErrorStatus is stored under "requestError", the method returns without
                // showing any error.
                if (null == errorStatus) {
                    return;
                }
                // If the request itself succeeded, the error is shown through setError. Otherwise
                // the bundle is marked to close and finish the activity and is shown in the
                // failure dialog.
                if (isRequestSuccess) {
                    mVLoginSCoceView.setError(bundle);
                } else {
                    bundle.putBoolean("is_close_activity", true);
                    bundle.putBoolean("finishActivity", true);
                    // isFromChooseAccount is added only when init supplied UserLoginData.
                    if (mUserLoginData != null) {
                        bundle.putBoolean("isFromChooseAccount", mUserLoginData.isFromChooseAccount());
                    }

                    mVLoginSCoceView.showRequestFailedDialog(bundle);

                }

            }
        });
    }

    @Override
    public void userThirdLogin() {
        LogX.i(TAG, "userThirdLogin start.", true);
        UserThirdLoginCase.RequestValues.Builder builder;
        AuthData authData;

        // Unlike userCommonLogin, this always uses the typed code, even for account type "-2".
        authData = new AuthData(getInfoforRequest().getAuthAccountName(), mVLoginSCoceView.getInputSecCode(), getInfoforRequest()
                .getAuthAccountType());
        builder = new UserThirdLoginCase.RequestValues.Builder(mUserThirdLoginData).addAuthParms(authData);

        loginHelper(builder.build(), mUserThirdLoginCase);
    }

    @Override
    public void userQrLogin() {
        LogX.i(TAG, "userQrLogin start.", true);
        UserQrLoginCase.RequestValues.Builder builder;
        AuthData authData;

        authData = new AuthData(getInfoforRequest().getAuthAccountName(), mVLoginSCoceView.getInputSecCode(), getInfoforRequest()
                .getAuthAccountType());
        builder = new UserQrLoginCase.RequestValues.Builder(mUserQrLoginData).addAuthParms(authData);

        loginHelper(builder.build(), mUserQrLogin);

    }

    /**
     * Never returns null, so callers can read the account name and type without a null check.
     */
    public SentInfo getInfoforRequest() {
        if (null != mCurrentInfo) {
            return mCurrentInfo;
        }
        return new SentInfo("", "");
    }

    @Override
    public void setInfoforRequest(SentInfo info) {
        mCurrentInfo = info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode" + requestCode + " resultCode " + resultCode, true);
        if (null == data) {
            return;
        }
        // Replaces the list with the "succsentlist" extra, which may be null.
        mSentInfos = data.getParcelableArrayListExtra("succsentlist");
        if (null != mSentInfos) {
            // The first returned entry becomes the current target for the next login or code
            // request.
            SentInfo info = mSentInfos.get(0);
            setInfoforRequest(info);
        }
        // The view receives the list even when it is null.
        mVLoginSCoceView.setSentInfo(mSentInfos);

    }

    @Override
    public void init(UserLoginData userLoginData, UserThirdLoginData userThirdLoginData, UserQrLoginData userQrLoginData, SentInfo sentInfo) {
        mUserLoginData = userLoginData;
        mUserThirdLoginData = userThirdLoginData;
        mUserQrLoginData = userQrLoginData;
        mCurrentInfo = sentInfo;
    }

    @Override
    public void init(Intent intent) {

    }

    @Override
    public void sendEmailSecCode(GetAuthCode getAuthCode, SentInfo info, String countryCode, boolean isAuth) {
        LogX.i(TAG, "sendEmailSecCode start.", true);
        String accountName = info.getAuthAccountName();
        String accountType = info.getAuthAccountType();
        // Builds the request from the target's name and type plus the country code. It uses the
        // same constant arguments, true and "1", as sendPhoneSecCode.
        GetAuthCode.RequestValues values = new GetAuthCode.RequestValues(accountName, countryCode, accountType, true, "1", isAuth);
        mUseCaseHandler.execute(getAuthCode, values, new SendEmailCaseCallback());
    }

    @Override
    public void sendPhoneSecCode(GetAuthCode getAuthCode, SentInfo info, String secCode, boolean isAuth) {
        // The second request argument here is the secCode parameter, where sendEmailSecCode passes
        // countryCode.
        GetAuthCode.RequestValues values = new GetAuthCode.RequestValues(info.getAuthAccountName(), secCode, info
                .getAuthAccountType(), true, "1", isAuth);
        mUseCaseHandler.execute(getAuthCode, values, new SendPhoneCallback());
    }

    /**
     * On success it only dismisses the progress dialog. On error it passes the bundle to setError
     * without dismissing the dialog.
     */
    class SendEmailCaseCallback implements UseCase.UseCaseCallback {

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess", true);
            mVLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "onError", true);
            mVLoginSCoceView.setError(bundle);
        }
    }

    /**
     * Behaves the same as SendEmailCaseCallback.
     */
    class SendPhoneCallback implements UseCase.UseCaseCallback {

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess", true);
            mVLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "onError", true);
            mVLoginSCoceView.setError(bundle);
        }
    }
}
