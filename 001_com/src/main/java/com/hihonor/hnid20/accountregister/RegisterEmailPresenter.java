/*
 * Drives an email account registration screen: checking whether an email is already registered,
 * sending and verifying email auth codes, requesting phone auth codes and captchas, choosing a
 * country, and finally registering. Each server call goes through useCaseHandler, and its
 * callbacks report to the PhoneAuthView2 view. The email resend countdown is shared with
 * PresenterHandler: sendEmailAuthCode stamps lastSendTime and starts the ticks, and resetCountdown
 * stops them. Three bounded lists of codes (sent, being checked, checked valid) let repeated
 * checks of the same code return early. init loads countryList and selectedCountryIndex, which the
 * country methods read.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.BaseAccountTask;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.CheckPasswordComplexityEngine;
import com.ixdario.fido.asmapi.CheckPasswordComplexityView;
import com.ixdario.fido.asmapi.PhoneAuthView2;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountEngine;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.RegisterPresenterHelper;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckAccountValidateUseCase;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.GetJyCaptchaCase;
import com.hihonor.hnid20.usecase.RegisterCheckAuthCodeUseCase;
import com.hihonor.hnid20.usecase.VerifyJyCaptchaCase;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegisterEmailPresenter extends BaseAccountTask {
    public static final String TAG = "RegisterEmailPresenter";

    /**
     * Compares the localized display names of the two ISO codes using a Collator for the current
     * default locale, so the sorted list follows that locale's alphabet rather than the codes
     * themselves. A new Collator is obtained on every comparison.
     */
    public static final Comparator<SiteCountryInfo> countryNameComparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo siteCountryInfo, SiteCountryInfo siteCountryInfo2) {
            return Collator.getInstance(Locale.getDefault()).compare(
                    PropertyUtils.getDisplayCountryByCountryISOCode(siteCountryInfo.getISOCode()),
                    PropertyUtils.getDisplayCountryByCountryISOCode(siteCountryInfo2.getISOCode()));
        }
    };

    /**
     * Runs every server use case in this class; results come back through the UseCaseCallback
     * passed with each request.
     */
    public UseCaseHandler useCaseHandler;

    /**
     * Position of the chosen country in countryList. It is set by loadCountryList and
     * onActivityResult from getCountryIndex; getSelectedTelCode and onCountryCodeClicked check
     * both bounds before reading it.
     */
    public int selectedCountryIndex;

    /**
     * Replaced wholesale by loadCountryList, and handed to the country chooser as an ArrayList
     * extra by createChooseCountryIntent.
     */
    public List<SiteCountryInfo> countryList = new ArrayList();

    public PhoneAuthView2 view;

    public RegisterAccountEngine accountRegister;

    public CheckPasswordComplexityEngine passwordChecker;

    public RegisterData registerData;

    public int siteId;

    public String simCountryCode;

    public Bundle extras;

    public boolean fromChildrenManager = false;

    public Activity activity = null;

    /**
     * Wall-clock milliseconds of the last email code request; PresenterHandler subtracts it from
     * the current time on each countdown tick.
     */
    public long lastSendTime = 0;

    /**
     * Bound to the main looper so the countdown callbacks, which touch the view, run on the UI
     * thread.
     */
    public Handler handler = new PresenterHandler(this, Looper.getMainLooper());

    /**
     * Codes the server accepted. Capped at 100 entries by dropping the oldest before adding, and
     * consulted so a code already accepted is not checked again in the background.
     */
    public List<String> checkedAuthCodes = new ArrayList<>();

    /**
     * Every code submitted for checking, capped at 200 by dropping index 0 first.
     * checkEmailAuthCodeRegister uses membership here to skip its own server check.
     */
    public List<String> sentAuthCodes = new ArrayList<>();

    /**
     * Codes whose background check is in flight. Each is removed again in both onSuccess and
     * onError of checkEmailAuthCode, so one code never has two concurrent background checks.
     */
    public List<String> checkingAuthCodes = new ArrayList<>();

    /**
     * constructor.
     *
     * @param useCaseHandler    useCaseHandler
     * @param registerData    registerData
     * @param extras       extras
     * @param view       view
     * @param activity       activity
     */
    public RegisterEmailPresenter(UseCaseHandler useCaseHandler, RegisterData registerData,
        Bundle extras, PhoneAuthView2 view, Activity activity) {
        super(null);
        this.useCaseHandler = useCaseHandler;
        this.registerData = registerData;
        this.view = view;
        this.extras = extras;
        this.accountRegister = new RegisterAccountEngine(registerData);
        passwordChecker = new CheckPasswordComplexityEngine();
        // siteId is copied once here; loadCountryList uses this copy, while the request methods
        // read registerData.mSiteID directly.
        siteId = registerData.mSiteID;
        this.activity = activity;
    }

    /**
     * checkAccountValidate.
     *
     * @param userName    userName
     * @param register  register
     */
    public void checkAccountValidate(final String userName, final boolean register) {

        // Asks the server whether userName is taken. "0" in isAccountExist means it is free; only
        // then, and only when register is true, is an email code sent.
        CheckAccountValidateUseCase.RequestValues requestValues =
            new CheckAccountValidateUseCase.RequestValues(userName, "");
        useCaseHandler.execute(new CheckAccountValidateUseCase(), requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    String accountStatus = response.getString("isAccountExist");
                    if ("0".equals(accountStatus)) {
                        LogX.i(TAG, "chekAccountValidate suddess", true);
                        if (register) {
                            sendEmailAuthCode(registerData, userName);
                        }
                    } else {
                        if (registerData != null) {
                            HiAnalyticsUtil.getInstance()
                                .onEventReport("HNID_CLICK_REGISTER_EMAIL_INVALID",
                                    registerData.mTransID,
                                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                        registerData.mReqeustTokenType));
                        }
                        // Input is cleared only if the view still shows the same name, so a late
                        // response does not wipe a different value typed meanwhile.
                        if (!TextUtils.isEmpty(userName) && userName.equals(view.getPhoneNumber())) {
                            view.resetInput();
                        }
                    }
                }

                @Override
                public void onError(Bundle errorResponse) {
                    // A failed existence check does not block the flow; with register true the
                    // code is still sent, as on success.
                    LogX.i(TAG, "chekAccountValidate error ,ignore the result", true);
                    if (register) {
                        sendEmailAuthCode(registerData, userName);
                    }
                }

                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this,process);
                }
            });
    }

    public final boolean checkPhoneNumber(String countryCode, String mobileNumber) {
        return RegisterPresenterHelper.checkChinesePhoneValid(view, countryCode, mobileNumber);
    }

    /**
     * containsTelCode.
     *
     * @param telCode    telCode
     * @return boolean
     */
    public boolean containsTelCode(String telCode) {
        // The lookup returns -1 when no entry in countryList has this telephone code.
        if (SiteCountryInfo.getIndexOfCountryListByTelCode(telCode, countryList) != -1) {
            return true;
        }
        return false;
    }

    /**
     *
     * Checks the email auth code in the background.
     *
     * @param registerData
     * @param email
     * @param authCode
     */
    public void checkEmailAuthCode(final RegisterData registerData, final String email, final String authCode) {
        LogX.i(TAG, "checkEmailAuthCode", true);
        // Records the code as sent before any early return. With 200 stored, the oldest (index 0)
        // is removed first, keeping the list at 200 at most.
        if (!this.sentAuthCodes.contains(authCode)) {
            if (this.sentAuthCodes.size() >= 200) {
                this.sentAuthCodes.remove(0);
            }
            this.sentAuthCodes.add(authCode);
        }

        // A code the server already accepted needs no second request.
        if (this.checkedAuthCodes.contains(authCode)) {
            LogX.i(TAG, "checkEmailAuthCode authCode has checked valid", true);
            return;
        }

        // Another background check of this code has not answered yet, so this call adds nothing.
        if (this.checkingAuthCodes.contains(authCode)) {
            LogX.i(TAG, "checkEmailAuthCode mCheckingAuthCodeList is checking ,ignore this time", true);
            return;
        }

        // Marked in flight before execute, so a repeated call made before the callback fires
        // returns at the check above.
        this.checkingAuthCodes.add(authCode);
        this.useCaseHandler.execute(new RegisterCheckAuthCodeUseCase(),
                new RegisterCheckAuthCodeUseCase.RequestValues(email, authCode, registerData.mSiteID),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        checkingAuthCodes.remove(authCode);
                        LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                        // Same oldest-first cap as sentAuthCodes, but at 100 entries.
                        if (checkedAuthCodes.size() >= 100) {
                            checkedAuthCodes.remove(0);
                        }
                        checkedAuthCodes.add(authCode);
                        view.showPhoneHint(null);
                    }

                    @Override
                    public void onError(Bundle errorResponse) {
                        checkingAuthCodes.remove(authCode);
                        // Nothing is shown when the activity is gone or finishing.
                        final Activity context = view.getContext();
                        if ((context != null) && !context.isFinishing()) {
                            // Only errors the server itself reported (isRequestSuccess true) with
                            // one of these codes become an inline hint: the first four show the
                            // incorrect-code text and the fifth another message. Every other
                            // error, including a failed request, falls through to the failure
                            // dialog.
                            if (errorResponse.getBoolean("isRequestSuccess", false)) {
                                ErrorStatus requestError =
                                    (ErrorStatus) errorResponse.getParcelable("requestError");
                                if (requestError != null) {
                                    int errorCode = requestError.getErrorCode();
                                    if (70002039 == errorCode || 70001201 == errorCode ||
                                        70002003 == errorCode ||
                                        70002057 == errorCode) {
                                        view.showPhoneHint(context.getString(R.string.CS_incorrect_verificode));
                                        return;
                                    } else if (
                                        70002058 == errorCode) {
                                        view.showPhoneHint(context.getString(R.string.CS_pwd_disable_show_msg));
                                        return;
                                    }

                                }
                            }
                            view.showRequestFailedDialog(errorResponse);
                        }
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    /**
     * checkEmailAuthCodeRegister
     *
     * @param email
     * @param password
     * @param phoneNumber
     * @param countryCode
     * @param authCode
     */
    public void checkEmailAuthCodeRegister(final String email, final String password
        , final String phoneNumber, final String countryCode, final String authCode) {
        // Unlike checkEmailAuthCode, this path ends in registration and shows a blocking progress
        // dialog while the code is checked.
        LogX.i(TAG, "checkEmailAuthCodeRegister", true);
        // A code already submitted (by this method or by a background check) goes straight to
        // registration without another check, whatever that earlier check returned.
        if (this.sentAuthCodes.contains(authCode)) {
            LogX.i(TAG, "has already or ing check authcode no need to check again", true);
            registerEmail(email, password, phoneNumber, countryCode, authCode);
        } else {
            view.showProgressDialog();
            // Same oldest-first cap of 200 as in checkEmailAuthCode.
            if (this.sentAuthCodes.size() >= 200) {
                this.sentAuthCodes.remove(0);
            }
            this.sentAuthCodes.add(authCode);
            this.useCaseHandler.execute(new RegisterCheckAuthCodeUseCase(),
                new RegisterCheckAuthCodeUseCase.RequestValues(email, authCode, registerData.mSiteID),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.dismissProgressDialog();
                        LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                        if (checkedAuthCodes.size() >= 100) {
                            checkedAuthCodes.remove(0);
                        }
                        checkedAuthCodes.add(authCode);
                        view.showPhoneHint(null);
                        // Registration starts only after the code is accepted and recorded in
                        // checkedAuthCodes.
                        registerEmail(email, password, phoneNumber, countryCode, authCode);
                    }

                    @Override
                    public void onError(Bundle errorResponse) {
                        view.dismissProgressDialog();
                        final Activity context = view.getContext();
                        if (context != null && !context.isFinishing()) {
                            if (errorResponse.getBoolean("isRequestSuccess", false)) {
                                ErrorStatus requestError =
                                    (ErrorStatus) errorResponse.getParcelable("requestError");
                                if (requestError != null) {
                                    int errorCode = requestError.getErrorCode();
                                    if (70002039 == errorCode || 70001201 == errorCode ||
                                        70002003 == errorCode ||
                                        70002057 == errorCode) {
                                        view.showPhoneHint(context.getString(R.string.CS_incorrect_verificode));
                                        return;
                                    } else if (
                                        70002058 == errorCode) {
                                        view.showPhoneHint(context.getString(R.string.CS_pwd_disable_show_msg));
                                        return;
                                    }
                                }
                            }
                            // Errors other than the mapped codes still lead to registration, so
                            // only those codes stop the flow here; when the activity is gone or
                            // finishing, nothing further happens.
                            registerEmail(email, password, phoneNumber, countryCode, authCode);
                        }
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
        }
    }

    /**
     * checkPwdComplexity.
     *
     * @param registerData    registerData
     * @param password    password
     */
    public void checkPwdComplexity(final RegisterData registerData, String password) {
        // The password is checked in encrypted form: the server public key is fetched first, then
        // checkPwdComplexityAfterCheckPublicKey encrypts and submits it. Results reach the view
        // set through setPasswordComplexityCallback.
        LogX.i(TAG, "checkPwdComplexity.", true);
        PublicKeyUtils utils =
            PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext());
        utils.getPublicKeyFromServer(new RequestCallback(activity) {
            @Override
            public void onFail(Bundle response) {
                LogX.i(TAG, "get key onFail.", true);
                // On a key fetch failure only the failure dialog is shown; no complexity check is
                // made.
                view.showRequestFailedDialog(response);
            }

            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "get key onSuccess.", true);
                checkPwdComplexityAfterCheckPublicKey(registerData, password);
            }
        });
    }

    public final void checkPwdComplexityAfterCheckPublicKey(RegisterData registerData,
        String password) {
        LogX.i(TAG, "checkPwdComplexityAfterCheckPublicKey.", true);
        PublicKeyManager keyManager =
            PublicKeyManager.getInstance(ApplicationContext.getInstance().getContext());
        // Within this class, this runs only after getPublicKeyFromServer reports success, so the
        // key used for encryption has just been fetched.
        String realPassword = keyManager.encrypt(password);
        passwordChecker.checkPasswordComplexity(registerData, realPassword);
    }

    public final void showPhoneVerifyCode(final String errorCode, final String userName) {
        // The error reason string decides between a captcha (requested as not pre-verify) and the
        // figure verify code screen; the second path also resets the countdown view before handing
        // over the intent.
        if (CaptchaHelper.needsCaptcha(errorCode)) {
            requestJyCaptcha(false);
        } else {
            this.view.cancelTimeAndResetView();
            Intent intent = AccountIntentFactory.getFigureVerifyCodeIntent(userName,
                registerData.mSiteID, R.string.hnid_warm_tips_verify_code);
            this.view.handleIntent(intent);
        }
    }

    public final void requestPhoneAuthCode(final RegisterData registerData,
        final String mobileNumber, final String authCodeType,
        final String userName, final boolean skipVerifyCode) {

        // The view is told the request is starting before the use case runs, so any reset below
        // undoes that state.
        this.view.requestPhoneAuthCodeStart(mobileNumber);
        GetAuthCode.RequestValues requestValues =
            new GetAuthCode.RequestValues(mobileNumber, "1", authCodeType, true, "4");
        this.useCaseHandler.execute(new GetAuthCode(mobileNumber, registerData.mSiteID,
            HnAccountConstants.HNID_APPID, userName), requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this, process);
                }

                @Override
                public void onSuccess(Bundle response) {
                    view.showPhoneError(mobileNumber);
                }

                @Override
                public void onError(Bundle errorResponse) {
                    if (errorResponse == null) {
                        return;
                    }
                    ErrorStatus errorStatus = null;
                    boolean isRequestSuccess = errorResponse.getBoolean("isRequestSuccess", false);
                    errorStatus = (ErrorStatus) errorResponse.getParcelable("requestError");
                    // Only a server-reported error with code 70002082 leads to the extra
                    // verification step. With skipVerifyCode true that code takes the generic path
                    // instead.
                    if (isRequestSuccess && !skipVerifyCode && (errorStatus != null) &&
                        70002082 == errorStatus.getErrorCode()) {
                        showPhoneVerifyCode(errorStatus.getErrorReason(),userName);
                    } else {
                        // The analytics event carries the activity name and the error code as a
                        // string, and is sent only when an ErrorStatus was returned.
                        if (errorStatus != null) {
                            HiAnalyticsUtil.getInstance()
                                .onEventReport("HNID_REGISTER_EMAIL_STEP2_GET_AUTH_CODE_ERROR",
                                    registerData.mTransID, AnaHelper
                                        .getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                                    true, new String[] {RegisterEmailActivity.class.getSimpleName(),
                                        "" + errorStatus.getErrorCode()});
                        }
                        // On any other error, the countdown view and the countdown ticks are both
                        // reset before the result is shown.
                        view.cancelTimeAndResetView();
                        RegisterEmailPresenter.this.resetCountdown();
                        view.showResult(errorResponse, false);
                    }
                }
            });
    }

    public final void sendEmailAuthCode(final RegisterData registerData, final String email) {

        this.view.showProgressDialog();
        // The countdown starts from this moment, before the server answers. The first tick is
        // posted 10 ms later and then repeats every 200 ms in PresenterHandler.
        this.lastSendTime = System.currentTimeMillis();
        this.handler.sendEmptyMessageDelayed(0, 10);
        GetAuthCode.RequestValues requestValues =
            new GetAuthCode.RequestValues(email, "1",
                "5", true);
        // The GetAuthCode use case is given the email both as the target and as the user name.
        this.useCaseHandler.execute(new GetAuthCode(email, registerData.mSiteID, "3", email),
            requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    view.dismissProgressDialog();
                    view.showTitle(email);
                }

                @Override
                public void onError(Bundle errorResponse) {
                    if (errorResponse == null) {
                        return;
                    }
                    view.dismissProgressDialog();
                    // A failed send stops the pending ticks through resetCountdown so the resend
                    // control becomes usable again.
                    RegisterEmailPresenter.this.resetCountdown();
                    view.showResult(errorResponse, true);
                }

                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this, process);
                }
            });
    }

    /**
     * executeRegisterSafePhone.
     *
     * @param userName    userName
     * @param countryCode    countryCode
     * @param verifyCodeFieldId    verifyCodeFieldId
     * @param verifyCode    verifyCode
     */
    public void executeRegisterSafePhone(String userName, String countryCode,
        int verifyCodeFieldId, String verifyCode) {

        // Logs the site ID that the manager maps from the registration country, not
        // registerData.mSiteID.
        LogX.i(TAG, "executeRegisterSafePhone siteId " +
            SiteCountryDataManager.getInstance()
                .getSiteIDByCountryISOCode(registerData.mISOCountrycode), true);
        // Only in the children manager flow, and only with a non-empty code, is the code copied
        // into registerData.mPhoneAuthCode.
        if (registerData.isFromChildrenMgr() && !TextUtils.isEmpty(verifyCode)) {
            registerData.mPhoneAuthCode = verifyCode;
        }

        // extras can be null when the starting intent carried none, so a fresh Bundle is created
        // before tagging it with the activity name.
        if (extras == null) {
            extras = new Bundle();
        }

        extras.putString("Activity", RegisterEmailActivity.class.getSimpleName());
        accountRegister.startRegister(extras, verifyCodeFieldId, userName, countryCode, false);
    }

    /**
     * checkAndRequestPhoneAuthCode.
     *
     * @param countryCode    countryCode
     * @param userName  username
     * @param skipVerifyCode    skipVerifyCode
     */
    public void checkAndRequestPhoneAuthCode(final RegisterData registerData,
        final String countryCode, final String userName, final boolean skipVerifyCode) {

        // The userName parameter is the phone number here; the account name handed on is
        // registerData.mUserName, and the code type is "6".
        if (this.checkPhoneNumber(countryCode, userName)) {
            requestPhoneAuthCode(registerData, userName, "6",
                registerData.mUserName, skipVerifyCode);
        }
    }

    public final Intent createChooseCountryIntent(boolean isOverseas,
        String extraKey, String countryIsoCode) {
        // Targets the chooser activity explicitly inside this app's own package.
        Intent intent = new Intent();
        String currentPackage = HnAccountConstants.HNID_APPID;
        intent.setPackage(currentPackage);
        intent.setClassName(currentPackage,
            "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverseas);
        intent.putExtra("EXTRA_KEY", extraKey);
        intent.putExtra("countryIsoCode", countryIsoCode);
        // countryList goes in as a parcelable list, so it must be an ArrayList at runtime, as its
        // initial value is.
        intent.putParcelableArrayListExtra("registerCountryList",
            (ArrayList<? extends Parcelable>) countryList);
        return intent;
    }

    /**
     * checkEmailAccount.
     *
     * @param userName  username
     */
    public void checkEmailAccount(String userName) {
        this.checkAccountValidate(userName,true);
    }

    public final int getCountryIndex(String preCountryCode) {
        // With no code given, the registration country's ISO code is looked up instead.
        if (preCountryCode == null) {
            preCountryCode = registerData.mISOCountrycode;
        }
        return SiteCountryInfo.getIndexOfCountryListForRegister(preCountryCode, countryList);
    }

    /**
     * Requests a captcha from the server and hands the result to the view.
     *
     * @param isPreverify    isPreverify
     */
    public void requestJyCaptcha(final boolean isPreverify) {
        // Both outcomes first cancel the countdown view; the captcha data, or a success flag, goes
        // to the view.
        useCaseHandler.execute(new GetJyCaptchaCase(),
            new GetJyCaptchaCase.RequestValues(registerData.mSiteID), new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    LogX.i(TAG, "getJyCaptchaRequest success", true);
                    view.cancelTimeAndResetView();
                    // A successful call without a response bundle is treated as a failure.
                    if (response == null) {
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(null);
                        return;
                    }
                    view.onCaptchaRequestSuccess(response, isPreverify);
                }

                @Override
                public void onError(Bundle errorResponse) {
                    view.cancelTimeAndResetView();
                    if (errorResponse != null && errorResponse.
                        getBoolean("isRequestSuccess", false)) {
                        ErrorStatus errorStatus =
                            (ErrorStatus) errorResponse.getParcelable("requestError");
                        // Error code 70002090 is handled as a passed verification: a bundle with
                        // successFlag "1" goes to the same view method that verifyJyCaptcha uses
                        // on success.
                        if (errorStatus != null && errorStatus.getErrorCode() ==
                            70002090) {
                            Bundle flag = new Bundle();
                            flag.putString("successFlag", "1");
                            view.onGeetestVerifyResult(flag);
                            return;
                        }
                    }
                    view.dismissProgressDialog();
                    view.showRequestFailedDialog(errorResponse);
                }

                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this,process);
                }
            });
    }

    public void resetCountdown() {
        // Removing what 0 stops the self-rescheduling tick; without it, the next tick would show a
        // running count again after the reset. Removing 1 and posting 99 after 200 ms ends with
        // PresenterHandler showing a zero count tagged 99.
        this.handler.removeMessages(0);
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(99, 200);
    }

    /**
     * getSelectedTelCode.
     *
     * @return String
     */
    public String getSelectedTelCode() {
        // Returns "" when the list is empty or the index is outside 0..size-1, for example -1 or a
        // stale index after the list shrank.
        String telCode = "";
        if (countryList != null && !countryList.isEmpty()) {
            if (selectedCountryIndex >= 0 && selectedCountryIndex < countryList.size()) {
                telCode = countryList.get(selectedCountryIndex).getmTelCode();
            }
        }
        return telCode;
    }

    /**
     * VerifyJyCaptcha.
     *
     * @param phoneAuthCode    phoneAuthCode
     */
    public void verifyJyCaptcha(final String phoneAuthCode) {
        useCaseHandler.execute(new VerifyJyCaptchaCase(),
            new VerifyJyCaptchaCase.RequestValues(registerData.mSiteID, phoneAuthCode),
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this, process);
                }

                @Override
                public void onSuccess(Bundle response) {
                    view.onGeetestVerifyResult(response);
                }

                @Override
                public void onError(Bundle errorResponse) {
                    // Same handling as requestJyCaptcha: only a server-reported 70002090 becomes a
                    // success flag, and everything else shows the failure dialog.
                    if (errorResponse != null && errorResponse
                        .getBoolean("isRequestSuccess", false)) {
                        ErrorStatus errorStatus =
                            (ErrorStatus) errorResponse.getParcelable("requestError");
                        if (errorStatus != null &&
                            errorStatus.getErrorCode() == 70002090) {
                            Bundle flag = new Bundle();
                            flag.putString("successFlag", "1");
                            view.onGeetestVerifyResult(flag);
                            return;
                        }
                    }
                    view.dismissProgressDialog();
                    view.showRequestFailedDialog(errorResponse);
                }
            });
    }

    /**
     * checkChinesePhoneNumber.
     *
     * @param countryCode    countryCode
     * @param mobileNumber    mobileNumber
     */
    public void checkChinesePhoneNumber(final String countryCode, final String mobileNumber) {

        // Only the result of checkPhoneNumber is logged here.
        if (this.checkPhoneNumber(countryCode, mobileNumber)) {
            LogX.i(TAG, "chinese phone number 11 ", true);
        }
    }

    public final void loadCountryList() {
        // Uses the siteId copy, the registration country and the children manager flag set by
        // init, so init's flag must be set before this runs.
        countryList = SiteCountryDataManager.getInstance()
            .getRegPhoneNumberCountryListBySiteID(siteId
                , registerData.mISOCountrycode, fromChildrenManager);
        if (!countryList.isEmpty()) {
            // A list of one needs no sort; the index is computed after sorting so it points into
            // the sorted order.
            if (countryList.size() > 1) {
                Collections.sort(countryList, countryNameComparator);
            }
            selectedCountryIndex = getCountryIndex(null);
            showCountryCode();
        } else {
            LogX.i(TAG, "CountryList is empty", true);
            // With no country to offer, the screen exits.
            view.exit(0, null);
        }
    }

    public final void showCountryCode() {
        LogX.i(TAG, "showCountryCode", true);
        // On a Taiwan ROM with a SIM card, a registration country of "tw" shows simCountryCode
        // from setSimCountryCode; otherwise the selected entry's telephone code is shown. The
        // other branch shows the name and code together.
        if (PropertyUtils.isTwRomAndSimcard()) {
            if ("tw".equalsIgnoreCase(registerData.mISOCountrycode)) {
                view.showMessage(simCountryCode);
            } else {
                view.showMessage(countryList.get(selectedCountryIndex).getmTelCode());
            }
        } else {
            if (!countryList.isEmpty() &&
                selectedCountryIndex < countryList.size()) {
                String currentContryCode = countryList.get(selectedCountryIndex)
                    .getCountryNameAndCode();
                view.showMessage(currentContryCode);
            } else {
                LogX.e(TAG, "mSupportCountryList is empty", true);
            }
        }
    }

    public void onCountryCodeClicked() {
        LogX.i(TAG, "onCountryIsoCodeClicked", true);
        if (!countryList.isEmpty()) {
            // The chooser opens on the current selection when the index is valid, otherwise on the
            // registration country.
            String preCountryISOCode = registerData.mISOCountrycode;
            if ((selectedCountryIndex >= 0) && (selectedCountryIndex < countryList.size())) {
                preCountryISOCode = countryList.get(selectedCountryIndex).getISOCode();
            }
            Intent intent =
                createChooseCountryIntent(false, "REGISTER_BY_PHONE",
                    preCountryISOCode);
            // Request code 1007 is the one onActivityResult matches to read the chosen country.
            activity.startActivityForResult(intent,
                1007);
        } else {
            LogX.e(TAG, "mSupportCountryList is empty", true);
        }
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init email", true);
        // Without an intent or registration data the screen exits at once.
        if ((intent == null) || (registerData == null)) {
            view.exit(0, null);
            return;
        }
        // Replaces the extras given to the constructor with the intent's extras, which may be
        // null.
        this.extras = intent.getExtras();
        int startIndex = intent.getIntExtra("startActivityWay", 0);
        // Out-of-range values fall back to 0 so the enum lookup below cannot go out of bounds; for
        // example, -1 or a value equal to the enum count becomes 0.
        if (startIndex < 0 || startIndex >= HnAccountConstants.StartActivityWay.values().length) {
            startIndex = 0;
        }
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr
            == HnAccountConstants.StartActivityWay.values()[startIndex]) {
            fromChildrenManager = true;
        }
        // Loads the countries last, because the lookup depends on fromChildrenManager set just
        // above.
        loadCountryList();
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume email", true);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        LogX.i(TAG, "onActivityResult email", true);
        SiteCountryInfo siteCountryInfo;
        if (requestCode == 1007) {
            Bundle extras = data.getExtras();
            siteCountryInfo =
                (SiteCountryInfo) extras.get("CHOOSE_COUNTRY");
            if (null != siteCountryInfo) {
                // The index is recomputed from the chosen country's ISO code against countryList,
                // not taken from the chooser.
                selectedCountryIndex = getCountryIndex(siteCountryInfo.getISOCode());
                String selectedCountry =
                    siteCountryInfo.getCountryNameAndCode();
                view.showMessage(selectedCountry);
            }
        }
    }

    /**
     *
     * set the checkpassword view
     *
     * @param view
     */
    public void setPasswordComplexityCallback(CheckPasswordComplexityView view) {
        passwordChecker.setView(view);
    }

    /**
     * Sets the SIM country code shown for Taiwan.
     *
     * @param simCountryCode
     */
    public void setSimCountryCode(String simCountryCode) {
        this.simCountryCode = simCountryCode;
    }

    /**
     * Sets the view notified by the register account engine.
     *
     * @param registerAccountView
     */
    public void setRegisterAccountView(RegisterAccountView registerAccountView) {
        accountRegister.setView(registerAccountView);
    }

    /**
     * Fetches the public key, then registers the email account.
     *
     * @param email
     * @param password
     * @param phoneNumber
     * @param countryCode
     * @param authCode
     */
    public void registerEmail(final String email, final String password,
        final String phoneNumber, final String countryCode, final String authCode) {
        // Same two-step order as checkPwdComplexity: the key fetch must succeed before
        // registerEmailAfterCheckPublicKey runs; on failure only the dialog is shown.
        LogX.i(TAG, "enter registerEmail.", true);
        PublicKeyUtils utils =
            PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext());
        utils.getPublicKeyFromServer(new RequestCallback(activity) {
            @Override
            public void onFail(Bundle response) {
                LogX.i(TAG, "get key onFail.", true);
                view.showRequestFailedDialog(response);
            }

            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "get key onSuccess.", true);
                registerEmailAfterCheckPublicKey(email, password, phoneNumber, countryCode, authCode);
            }
        });
    }

    public final void registerEmailAfterCheckPublicKey(final String email, final String password,
        final String phoneNumber, final String countryCode, final String authCode) {
        LogX.i(TAG, "enter registerEmailAfterCheckPublicKey.", true);
        // The progress dialog is dismissed here only when the account exists or the check fails;
        // the register path leaves it open for the next step.
        view.showProgressDialog();
        CheckAccountValidateUseCase.RequestValues requestValues =
            new CheckAccountValidateUseCase.RequestValues(email, "");
        useCaseHandler.execute(new CheckAccountValidateUseCase(), requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    // Checks once more, just before registering, that the email is still unused.
                    String accountStatus = response.getString("isAccountExist");
                    if ("0".equals(accountStatus)) {
                        // The password is stored in encrypted form, using the key fetched in
                        // registerEmail, and the email becomes the user name.
                        registerData.setPassword(PublicKeyManager
                            .getInstance(ApplicationContext.getInstance().getContext()).encrypt(password));
                        registerData.setUserName(email);
                        // If the site requires a bound security mobile, the phone and field id 6
                        // are always passed. Otherwise they are passed only when both phone and
                        // country code are non-empty; for example, an empty phone gives ("", "",
                        // -1, authCode).
                        if (SiteCountryDataManager.getInstance()
                            .registerBindSecurityMobile(registerData.mISOCountrycode
                                , registerData.mSiteID)) {
                            executeRegisterSafePhone(phoneNumber, countryCode, 6, authCode);
                        } else {
                            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils
                                .isEmpty(countryCode)) {
                                executeRegisterSafePhone(phoneNumber, countryCode,
                                    6,
                                    authCode);
                            } else {
                                executeRegisterSafePhone("", "", -1, authCode);
                            }
                        }
                    } else {
                        // An existing account stops registration: the dialog closes and the input
                        // is reset.
                        view.dismissProgressDialog();
                        view.resetInput();
                    }
                }

                @Override
                public void onError(Bundle errorResponse) {
                    view.dismissProgressDialog();
                    view.showRequestFailedDialog(errorResponse);
                }

                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this, process);
                }
            });
    }
}
