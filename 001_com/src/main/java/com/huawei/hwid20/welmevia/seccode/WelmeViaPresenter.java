/*
 * Presenter for a screen that lets the user pick where a login verification code goes: the secure
 * phone, the account phone, the secure email, the account email, or trusted devices by push.
 * init(String, ...) stores the account type and the full SentInfo list and sets resend visibility.
 * init2 then copies the four targets into fields and shows or hides each option on the view. Each
 * send method runs GetAuthCode through mUseCaseHandler with its own callback. On success the
 * callback puts the chosen target into mChooseSentInfos and calls setResultToCaller; on failure it
 * calls handleError with a code for that target. init(String, ...) must run before any send or
 * login call, because those methods read the fields it sets.
 */
package com.huawei.hwid20.welmevia.seccode;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.SentInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginData;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginData;
import com.huawei.hwid20.util.AccountProtectUtil;

import java.util.ArrayList;

public class WelmeViaPresenter  extends WelmeViaContract.Presenter {

    private static final String TAG = "WelmeViaPresenter";

    /**
     * Every outcome goes back to this view, whether visibility, texts, errors or the chosen
     * result.
     */
    private final WelmeViaContract.View mLoginSCoceView;
    private UseCaseHandler mUseCaseHandler;
    private GetAuthCode mGetAuthCodeCase;
    private UserLoginCase mUserLoginCase;
    private UserThirdLoginCase mUserThirdLoginCase;
    private UserQrLoginCase mUserQrLoginCase;
    private UserLoginData mUserLoginData;
    private UserThirdLoginData mUserThirdLoginData;
    private UserQrLoginData mUserQrLoginData;
    /**
     * The list passed to init(String, ...); sendPushSecCode filters or inspects it again when it
     * runs.
     */
    private ArrayList<SentInfo> mAllSentInfoList;
    private String mAccountType;
    private boolean mIsFromChooseAccount;

    /**
     * These four are set by init2 to new SentInfo copies holding only name and type, or to null
     * when the list has no such entry; the matching send method dereferences its field, so it must
     * be non-null when that method runs.
     */
    private SentInfo mSecPhoneNumSentInfo = null;   // NOSONAR
    private SentInfo mPhoneNumSentInfo = null;      // NOSONAR
    private SentInfo mSecEmailSentInfo = null;      // NOSONAR
    private SentInfo mEmailSentInfo = null;         // NOSONAR

    /**
     * The result read through getChooseSentInfos, which returns this same list object;
     * SendPushCallback assigns a new list here, so a reference fetched earlier then no longer
     * reflects later changes.
     */
    private ArrayList<SentInfo> mChooseSentInfos = new ArrayList<>();

    public WelmeViaPresenter(WelmeViaContract.View welmeViaView,
                                 GetAuthCode getAuthCodeCase,
                                 boolean isFromChooseAccount, UseCaseHandler useCaseHandler) {
        super(null);
        mLoginSCoceView = checkNotNull(welmeViaView);
        mGetAuthCodeCase = checkNotNull(getAuthCodeCase);
        mUseCaseHandler = checkNotNull(useCaseHandler);
        mUserLoginCase = new UserLoginCase();
        mUserThirdLoginCase = new UserThirdLoginCase();
        mUserQrLoginCase = new UserQrLoginCase();
        mIsFromChooseAccount = isFromChooseAccount;
    }

    /**
     * Used only in the constructor, so a missing view, use case or handler fails at construction
     * rather than on the first send.
     */
    private static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null");
        }
        return reference;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public ArrayList<SentInfo> getChooseSentInfos() {
        return mChooseSentInfos;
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
    public void sendEmailCode() {
        // All four single-target sends pass the same flag and "1" arguments plus
        // mIsFromChooseAccount; only the target and the callback differ, and the callback decides
        // which error code the view receives.
        mUseCaseHandler.execute(mGetAuthCodeCase, new GetAuthCode.RequestValues(mEmailSentInfo.getAuthAccountName(), mAccountType,
                mEmailSentInfo.getAuthAccountType(), true, "1", mIsFromChooseAccount), new SendEmailAccountCaseCallback());
    }

    @Override
    public void sendEmailSecCode() {
        mUseCaseHandler.execute(mGetAuthCodeCase, new GetAuthCode.RequestValues(mSecEmailSentInfo.getAuthAccountName(), mAccountType,
                mSecEmailSentInfo.getAuthAccountType(), true, "1", mIsFromChooseAccount), new SendEmailCaseCallback());
    }

    @Override
    public void sendPhoneCode() {
        mUseCaseHandler.execute(mGetAuthCodeCase, new GetAuthCode.RequestValues(mPhoneNumSentInfo.getAuthAccountName(), mAccountType,
                mPhoneNumSentInfo.getAuthAccountType(), true, "1", mIsFromChooseAccount), new SendPhoneAccountCallback());
    }

    @Override
    public void sendPhoneSecCode() {
        mUseCaseHandler.execute(mGetAuthCodeCase, new GetAuthCode.RequestValues(mSecPhoneNumSentInfo.getAuthAccountName(), mAccountType,
                mSecPhoneNumSentInfo.getAuthAccountType(), true, "1", mIsFromChooseAccount), new SendPhoneCallback());
    }

    @Override
    public void sendPushSecCode() {
        // Trusted-circle devices take priority and need no request: every entry of type "-2" is
        // copied into the result and returned at once. For example, a list holding two "-2"
        // entries and one phone yields those two entries. With only old devices, a request with an
        // empty name and type "-1" runs, and SendPushCallback fills the result. With neither,
        // nothing happens.
        if (SentInfo.hasTrustCircleDevice(mAllSentInfoList)) {
            mChooseSentInfos.clear();
            for (SentInfo sent : mAllSentInfoList) {
                if ("-2".equals(sent.getAuthAccountType())) {
                    mChooseSentInfos.add(sent);
                }
            }
            mLoginSCoceView.setResultToCaller();
        } else if (SentInfo.hasOldDevice(mAllSentInfoList)) {
            // Called only when no trusted-circle device exists.
            mUseCaseHandler.execute(mGetAuthCodeCase, new GetAuthCode.RequestValues("", mAccountType, "-1", true, "1", mIsFromChooseAccount),
                    new SendPushCallback());
        }

    }

    @Override
    public void userThirdLogin() {
        // Each login method builds its request from data stored by init2, so it must not run
        // before init(String, ...).
        UserThirdLoginCase.RequestValues requestValues = new UserThirdLoginCase.RequestValues.Builder(mUserThirdLoginData).build();
        mUseCaseHandler.execute(mUserThirdLoginCase, requestValues, new MyUseCaseCallback());
    }

    @Override
    public void userQrLogin() {
        UserQrLoginCase.RequestValues requestValues = new UserQrLoginCase.RequestValues.Builder(mUserQrLoginData).build();
        mUseCaseHandler.execute(mUserQrLoginCase, requestValues, new MyUseCaseCallback());
    }

    @Override
    public void userCommonLogin() {
        UserLoginCase.RequestValues requestValues = new UserLoginCase.RequestValues.Builder(mUserLoginData).build();
        mUseCaseHandler.execute(mUserLoginCase, requestValues, new MyUseCaseCallback());
    }

    @Override
    public void init(String accountType, ArrayList<SentInfo> allSentinfos,
                     UserLoginData userLoginData, UserThirdLoginData userThirdLoginData,
                     UserQrLoginData userQrLoginData, int loginFormType) {
        this.mAllSentInfoList = allSentinfos;
        this.mAccountType = accountType;
        // Resend is shown exactly when sendPushSecCode would do something, because these are the
        // same two checks it branches on.
        if (SentInfo.hasTrustCircleDevice(allSentinfos)) {
            mLoginSCoceView.setResendVisible(true);
        } else if(SentInfo.hasOldDevice(allSentinfos)) {
            mLoginSCoceView.setResendVisible(true);
        } else {
            mLoginSCoceView.setResendVisible(false);
        }
        // init2 does the rest of the setup with the same list; mAllSentInfoList and mAccountType
        // are already set when it runs.
        init2(allSentinfos,userLoginData,userThirdLoginData,userQrLoginData);
    }

    @SuppressWarnings("checkstyle:MethodLength")
    private void init2(ArrayList<SentInfo> allSentinfos, UserLoginData userLoginData, UserThirdLoginData userThirdLoginData, UserQrLoginData userQrLoginData) {
        boolean isPhoneVisible;
        boolean isPhoneAccountVisible;
        boolean isEmailVisible;
        boolean isEmailAccountVisible;

        SentInfo secPhone = SentInfo.getSecPhone(allSentinfos);
        SentInfo phone = SentInfo.getPhone(allSentinfos);
        SentInfo secEmail = SentInfo.getSecEmail(allSentinfos);
        SentInfo email = SentInfo.getEmail(allSentinfos);

        // Only name and type are carried into the copies; any other data on the list entries is
        // not kept here.
        mPhoneNumSentInfo = phone == null ? null : new SentInfo(phone.getAuthAccountName(), phone.getAuthAccountType());
        mSecPhoneNumSentInfo = secPhone == null ? null : new SentInfo(secPhone.getAuthAccountName(), secPhone.getAuthAccountType());
        // isPhoneVisible tracks the secure phone and isPhoneAccountVisible the account phone; the
        // email flags below follow the same pattern. A missing target gets empty text as well as
        // being hidden.
        isPhoneVisible = mSecPhoneNumSentInfo != null;
        isPhoneAccountVisible = mPhoneNumSentInfo != null;
        mLoginSCoceView.setPhoneVisible(isPhoneVisible);
        mLoginSCoceView.setPhoneAccountVisible(isPhoneAccountVisible);
        mLoginSCoceView.setPhoneText(mSecPhoneNumSentInfo == null ? "" : mSecPhoneNumSentInfo.getAuthAccountName());
        mLoginSCoceView.setPhoneAccountText(mPhoneNumSentInfo == null ? "" : mPhoneNumSentInfo.getAuthAccountName());

        mSecEmailSentInfo = secEmail == null ? null : new SentInfo(secEmail.getAuthAccountName(), secEmail.getAuthAccountType());
        mEmailSentInfo = email == null ? null : new SentInfo(email.getAuthAccountName(), email.getAuthAccountType());
        isEmailVisible = mSecEmailSentInfo != null;
        mLoginSCoceView.setEmailVisible(isEmailVisible);
        isEmailAccountVisible = mEmailSentInfo != null;
        mLoginSCoceView.setEmailAccountVisible(isEmailAccountVisible);
        mLoginSCoceView.setEmailText(mSecEmailSentInfo == null ? "" : mSecEmailSentInfo.getAuthAccountName());
        mLoginSCoceView.setEmailAccountText(mEmailSentInfo == null ? "" : mEmailSentInfo.getAuthAccountName());
        // The first argument is true if either phone option exists, the second if either email
        // option exists.
        mLoginSCoceView.initCannotSecuritePhoneView(isPhoneVisible || isPhoneAccountVisible, isEmailVisible || isEmailAccountVisible);

        mUserLoginData = userLoginData;
        mUserThirdLoginData = userThirdLoginData;
        mUserQrLoginData = userQrLoginData;
    }

    /**
     * Only the secure phone is exposed here, never the account phone; getEmailInfo likewise
     * returns the secure email.
     */
    @Override
    public SentInfo getPhoneInfo() {
        return mSecPhoneNumSentInfo;
    }


    @Override
    public SentInfo getEmailInfo() {
        return mSecEmailSentInfo;
    }

    /**
     * Shared by all three login methods; success and error both end in the same handleError(null,
     * 0) call, so the view gets no result bundle either way.
     */
    class MyUseCaseCallback implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle result) {
            mLoginSCoceView.handleError(null, 0);
            LogX.i(TAG, "onSuccess", true);
        }

        @Override
        public void onError(Bundle result) {
            LogX.i(TAG, "onError", true);
            mLoginSCoceView.handleError(null, 0);
        }
    }

    class SendPushCallback implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "onSuccess", true);
            // The "allsentlist" string is parsed into targets; a non-empty result replaces
            // mChooseSentInfos and is returned, while an empty one reports 1001 as if the push had
            // failed.
            String sentInfoList = result.getString("allsentlist");
            ArrayList<SentInfo> sentInfos = AccountProtectUtil.parsePushSentInfos(sentInfoList);
            mChooseSentInfos.clear();
            if (!sentInfos.isEmpty()) {
                mChooseSentInfos = sentInfos;
                mLoginSCoceView.setResultToCaller();
            } else {
                mLoginSCoceView.handleError(null, 1001);
            }
            // The progress dialog is dismissed here on both branches, but none of the onError
            // methods in these callbacks dismiss it.
            mLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle result) {
            // Error codes tell the view which send failed: 1001 push, 1002 secure phone, 1003
            // secure email, 1004 account phone, 1005 account email.
            mLoginSCoceView.handleError(result, 1001);
        }
    }

    class SendPhoneCallback implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "onSuccess", true);
            mChooseSentInfos.clear();
            // The result holds the presenter's copy from init2, so the caller receives only the
            // name and type of the secure phone.
            mChooseSentInfos.add(mSecPhoneNumSentInfo);
            mLoginSCoceView.setResultToCaller();
            mLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle result) {
            mLoginSCoceView.handleError(result, 1002);
        }
    }

    class SendPhoneAccountCallback implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "onSuccess", true);
            mChooseSentInfos.clear();
            // The account phone copy, not the secure one, is returned here; the two email
            // callbacks below differ in the same way.
            mChooseSentInfos.add(mPhoneNumSentInfo);
            mLoginSCoceView.setResultToCaller();
            mLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle result) {
            mLoginSCoceView.handleError(result, 1004);
        }
    }

    class SendEmailCaseCallback implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "onSuccess", true);
            mChooseSentInfos.clear();
            mChooseSentInfos.add(mSecEmailSentInfo);
            mLoginSCoceView.setResultToCaller();
            mLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle result) {
            mLoginSCoceView.handleError(result, 1003);
        }
    }

    class SendEmailAccountCaseCallback implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "onSuccess", true);
            mChooseSentInfos.clear();
            mChooseSentInfos.add(mEmailSentInfo);
            mLoginSCoceView.setResultToCaller();
            mLoginSCoceView.dismissProgressDialog();
        }

        @Override
        public void onError(Bundle result) {
            mLoginSCoceView.handleError(result, 1005);
        }
    }
}
