/*
 * Runs the email registration screen: it loads and sorts the countries the site supports, tracks
 * which one is selected, and drives the view through use cases run on mUseCaseHandler. The main
 * path checks that the email is not yet taken, requests and verifies an email code, then registers
 * through RegisterAccountEngine, optionally with a security phone and its code. A Handler counts
 * down 60 seconds for the email code button; executeGetEmailAuthCode starts it and
 * cancelGetEmailCodeTimeAndResetView stops it. Three lists remember codes seen, verified and in
 * flight, so one code is not verified twice. Steps that send the password first fetch a server
 * public key, then RSA-encrypt the password.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDRSAHelper;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.CaptchaUtil;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.engine.CheckPasswordComplexityEngine;
import com.huawei.hwid20.engine.CheckPasswordComplexityView;
import com.huawei.hwid20.engine.RegisterAccountEngine;
import com.huawei.hwid20.engine.RegisterAccountView;
import com.huawei.hwid20.usecase.CheckAccountValidateUseCase;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.GetJyCaptchaCase;
import com.huawei.hwid20.usecase.RegisterCheckAuthCodeUseCase;
import com.huawei.hwid20.usecase.VerifyJyCaptchaCase;
import com.huawei.hwid20.util.HwIDPublicKeyUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegisterEmailPresenter extends RegisterEmailContract.Presenter {
    private static final String TAG = "RegisterEmailPresenter";

    /**
     * Passed to startActivityForResult for the country chooser and matched in onActivityResult, so
     * both places must use this same value.
     */
    private static final int REQUEST_CODE_COUNTRY_LIST = 1007;

    /**
     * Message codes handled by mGetEmailCodeHandler. The value 0 is also posted as a literal by
     * executeGetEmailAuthCode and by the countdown loop, so those calls must change with it.
     */
    protected static final int MSG_SEND_TIME = 0;

    /**
     * Also posted as the literal 99 in cancelGetEmailCodeTimeAndResetView.
     */
    protected static final int MSG_SRESET_VIEW = 99;

    protected static final int MSG_CHECK_PWD_BACKGROUND = 100;

    /**
     * Caps mRightAuthCodeList. Once the cap is reached, the oldest entry at index 0 is dropped
     * before a new one is added.
     */
    private static final int RIGHT_AUTH_CODE_MAX_SIZE = 100;

    /**
     * Caps mAllAuthCodeList with the same drop-oldest rule as RIGHT_AUTH_CODE_MAX_SIZE.
     */
    private static final int ALL_CODE_MAX_SIZE = 200;

    /**
     * Shared registration state. The constructor reads mSiteID from it, so it must be non-null
     * there. Registration writes the encrypted password and the email into it.
     */
    protected RegisterData mRegisterData;

    /**
     * Set by the constructor, then replaced by the intent extras in init. executeRegisterSafePhone
     * creates it if it is null and adds an "Activity" key before handing it to the engine.
     */
    protected Bundle mBundle;

    /**
     * Wall-clock milliseconds when the email code was last requested. The countdown tick measures
     * the seconds left from this value.
     */
    protected long retrieveClickTime = 0L;

    /**
     * Copied once from registerData.mSiteID. initCountryCode uses it to fetch the country list.
     */
    private int siteId;

    private RegisterEmailContract.View mCurrentView;

    private RegisterAccountEngine mRegisterAccountEngine;

    private CheckPasswordComplexityEngine mCheckPasswordComplexityEngine;

    private UseCaseHandler mUseCaseHandler;

    /**
     * Replaced by initCountryCode and sorted in place. getChooseCountryIntent casts it to
     * ArrayList to put it in an intent, so whatever list is assigned here must be an ArrayList.
     */
    private List<SiteCountryInfo> mSupportCountryList = new ArrayList();

    /**
     * Index of the selected country in the sorted mSupportCountryList. It is set from a lookup by
     * ISO code. onCountryIsoCodeClicked and getTelByCountryCode check it against the list bounds
     * before reading.
     */
    private int choosedCountry;

    /**
     * Set by setPhoneCountryCode. It is shown only when the device is a TW ROM with a SIM and the
     * registration ISO code is "tw".
     */
    private String mPhoneCountryCode;

    private Activity parentActivity;

    /**
     * Orders countries by their display name for the default locale, using a Collator, so the list
     * follows the user's language rather than ISO codes. A Collator is obtained on every
     * comparison.
     */
    private static final Comparator<SiteCountryInfo> comparator = new Comparator<SiteCountryInfo>() {
        public int compare(SiteCountryInfo object1, SiteCountryInfo object2) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            return collator.compare(PropertyUtils.getDisplayCountryByCountryISOCode(object1.getISOCode()), PropertyUtils.getDisplayCountryByCountryISOCode(object2.getISOCode()));
        }
    };

    /**
     * True when init sees the FromChildrenMgr start way. It is passed to the country-list lookup,
     * so it must be set before initCountryCode runs.
     */
    private boolean mIsChildRegister = false;
    /**
     * Drives the email-code button. MSG_SEND_TIME messages form a self-reposting countdown, and
     * MSG_SRESET_VIEW and MSG_CHECK_PWD_BACKGROUND each push one state to the view.
     */
    protected Handler mGetEmailCodeHandler = new Handler() {
        public void handleMessage(Message msg) {
            long interValTime;
            switch (msg.what) {
                // SMS verify code message
                case 1:
                    LogX.i(TAG, "MSG_SMS_VERIFYCODE", true);
                    String str = (String) msg.obj;
                    if (!TextUtils.isEmpty(str)) {
                        mCurrentView.updateGetEmailCodeViewState(0L, MSG_SEND_TIME);
                        break;
                    }
                    break;
                case MSG_SEND_TIME:
                    // Seconds left use integer division of the elapsed milliseconds. Example: with
                    // 12,500 ms elapsed, 12500 / 1000 = 12, so 60 - 12 = 48 is shown.
                    interValTime =
                            (long) 60 - (System.currentTimeMillis() - retrieveClickTime) / (long) 1000;
                    mCurrentView.updateGetEmailCodeViewState(interValTime, MSG_SEND_TIME);
                    // The tick reposts itself every 200 ms until the value reaches 0 or below. The
                    // view still receives that last value before the loop stops.
                    if (interValTime > 0L) {
                        mGetEmailCodeHandler.sendEmptyMessageDelayed(0,
                                200L);
                    }
                    break;
                case MSG_SRESET_VIEW:
                    mCurrentView.updateGetEmailCodeViewState(0L, MSG_SRESET_VIEW);
                    break;
                case MSG_CHECK_PWD_BACKGROUND:
                    mCurrentView.updateGetEmailCodeViewState(0L, MSG_CHECK_PWD_BACKGROUND);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Codes the server accepted. checkEmailAuthCode returns at once for any code already in this
     * list.
     */
    private List<String> mRightAuthCodeList = new ArrayList();

    /**
     * Every code submitted, whether it was accepted, rejected or is still being checked.
     * checkEmailAuthCodeRegister skips verification and goes straight to registration for any code
     * found here.
     */
    private List<String> mAllAuthCodeList = new ArrayList();

    /**
     * Codes with a verify request in flight. Both callbacks remove the code, so a later retry of
     * the same code can run.
     */
    private List<String> mCheckingAuthCodeList = new ArrayList();

    /**
     * Builds both engines from the given data. The site ID is captured here and not refreshed
     * later.
     */
    public RegisterEmailPresenter(UseCaseHandler mCaseHandler, RegisterData registerData,
                                  Bundle bundle, RegisterEmailContract.View currentView,
                                  Activity activity) {
        super(null);
        this.mUseCaseHandler = mCaseHandler;
        this.mRegisterData = registerData;
        this.mCurrentView = currentView;
        this.mBundle = bundle;
        mRegisterAccountEngine = new RegisterAccountEngine(registerData);
        mCheckPasswordComplexityEngine = new CheckPasswordComplexityEngine();
        this.siteId = registerData.mSiteID;
        this.parentActivity = activity;
    }

    @Override
    public void setRegisterAccountView(RegisterAccountView view) {
        mRegisterAccountEngine.setRegisterAccountView(view);
    }

    @Override
    public void setCheckPasswordComplexityView(CheckPasswordComplexityView view) {
        mCheckPasswordComplexityEngine.setCheckPasswordComplexityView(view);
    }

    /**
     * Both pending countdown ticks and type-1 messages are removed first, so no queued tick can
     * redraw the timer after the reset. The reset is then posted 200 ms later.
     */
    public void cancelGetEmailCodeTimeAndResetView() {
        mGetEmailCodeHandler.removeMessages(MSG_SEND_TIME);
        mGetEmailCodeHandler.removeMessages(1);
        mGetEmailCodeHandler.sendEmptyMessageDelayed(99,
                200L);
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init email", true);
        if (intent == null || mRegisterData == null) {
            this.mCurrentView.exit(0, null);
            return;
        }
        this.mBundle = intent.getExtras();
        int startWay = intent.getIntExtra("startActivityWay", 0);

        // An out-of-range start way is clamped to 0 so the enum array index below stays valid.
        // Example: -1, or any value equal to or larger than values().length, becomes 0.
        if (startWay < 0 || startWay >= HwAccountConstants.StartActivityWay.values().length) {
            startWay = 0;
        }
        if (HwAccountConstants.StartActivityWay.FromChildrenMgr
                == HwAccountConstants.StartActivityWay.values()[startWay]) {
            mIsChildRegister = true;
        }
        initCountryCode();
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume email", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult email", true);
        if (requestCode == REQUEST_CODE_COUNTRY_LIST && data != null
                && data.getExtras() != null) {
            SiteCountryInfo siteCountryInfo =
                    (SiteCountryInfo) data.getExtras().get("CHOOSE_COUNTRY");
            if (siteCountryInfo != null) {
                choosedCountry = getIndexOfCountryList(siteCountryInfo.getISOCode());
                mCurrentView.showCountryCode(siteCountryInfo.getCountryNameAndCode());
            }
        }
    }

    /**
     * The public key must be fetched before the password can be encrypted. A failed fetch only
     * shows the request-failed dialog, and no complexity check runs.
     */
    public void checkPwdComplexity(final RegisterData registerData, final String pwdStr) {
        LogX.i(TAG, "checkPwdComplexity.", true);
        HwIDPublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext())
                .getPublicKeyFromServer(new RequestCallback(parentActivity) {
                    public void onSuccess(final Bundle bundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        checkPwdComplexityAfterCheckPublicKey(registerData, pwdStr);
                    }

                    public void onFail(final Bundle bundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        mCurrentView.showRequestFailedDialog(bundle);
                    }
                });
    }

    private void checkPwdComplexityAfterCheckPublicKey(RegisterData registerData,
                                                       String pwdStr) {
        LogX.i(TAG, "checkPwdComplexityAfterCheckPublicKey.", true);
        HwIDRSAHelper helper = HwIDRSAHelper.getInstance(ApplicationContext
                .getInstance().getContext());
        // The engine receives the RSA-encrypted password, never the plain text.
        mCheckPasswordComplexityEngine.checkPwdComplexity(registerData,
                helper.rsaEncrpter(pwdStr));
    }

    /**
     * Requests a phone code only when RegisterPresenterHelper accepts the country code and number.
     * The phone number is used both as the target and as the name shown in the view.
     */
    public void getAuthCode(RegisterData registerData, String phoneCountryCode,
                            String phoneNumber, boolean isNotFirstGetCode) {
        if (checkChinesePhoneValid(phoneCountryCode, phoneNumber)) {
            executeGetAuthCode(registerData, phoneNumber, "6",
                    registerData.mUserName, isNotFirstGetCode);
        }
    }

    @Override
    void getEmailAuthCode(String email) {
        checkAccountValidateBackGround(email, true);
    }

    /**
     * True when some supported country has this telephone code; the helper returns -1 when none
     * matches.
     */
    public boolean checkCountryCodeInputValid(String phoneCountryCode) {
        return SiteCountryInfo.getIndexOfCountryListByTelCode(phoneCountryCode, mSupportCountryList) != -1;
    }

    /**
     * Only logs when the number passes the check; the helper itself drives any view feedback.
     */
    public void handlePhoneNumberLoseFocus(String phoneCountryCode, String phoneNumber) {
        if (checkChinesePhoneValid(phoneCountryCode, phoneNumber)) {
            LogX.i(TAG, "chinese phone number 11 ", true);
        }
    }

    private boolean checkChinesePhoneValid(String countryNumber, String phoneNumber) {
        return RegisterPresenterHelper.checkChinesePhoneValid(mCurrentView, countryNumber,
                phoneNumber);
    }

    /**
     * The request targets name with service type serviceType. userName is sent along and reused if
     * an image captcha has to be shown.
     */
    private void executeGetAuthCode(RegisterData registerData, final String name,
                                    String serviceType,
                                    final String userName, final boolean isNotFirstGetCode) {
        mCurrentView.requestPhoneAuthCodeStart(name);
        GetAuthCode.RequestValues requestValues =
                new GetAuthCode.RequestValues(name,
                        "1", serviceType, true, "4");
        final int siteId = registerData.mSiteID;
        final UseCase getAuthCode =
                new GetAuthCode(name, siteId, HwAccountConstants.HWID_APPID,
                        userName);
        final RegisterData thisRegisterData = registerData;
        mUseCaseHandler.execute(getAuthCode, requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mCurrentView.showGetAuthCodeSuccessToast(name);
                    }

                    public void onError(Bundle bundle) {
                        // A null error bundle is ignored, so the view's timer keeps running.
                        if (bundle == null) {
                            return;
                        }
                        boolean isRequestSuccess =
                                bundle.getBoolean("isRequestSuccess", false);
                        ErrorStatus error = bundle.getParcelable(
                                "requestError");

                        // The captcha path runs only when the server answered, this was the first
                        // request, and the error code is 70002082. Every other failure is
                        // reported, both timers are reset and a failure dialog is shown.
                        if (isRequestSuccess && !isNotFirstGetCode && error != null
                                && 70002082
                                == error.getErrorCode()) {
                            dealGetSmsCodeError(error.getErrorReason(), userName);
                        } else {
                            if (error != null) {
                                // The analytics event carries the scene from OOBE state and token
                                // type, plus the error code as a string.
                                HiAnalyticsUtil.getInstance().onEventReport(
                                        "HWID_REGISTER_EMAIL_STEP2_GET_AUTH_CODE_ERROR",
                                        thisRegisterData.mTransID,
                                        AnaHelper.getScenceDes(
                                                DataAnalyseUtil.isFromOOBE(),
                                                thisRegisterData.mReqeustTokenType), true,
                                        new String[] {RegisterEmailActivity.class.getSimpleName(),
                                                "" + error.getErrorCode()});
                            }
                            // Both the view's own timer and this presenter's email countdown are
                            // reset, so neither keeps counting after a failure.
                            mCurrentView.cancelTimeAndResetView();
                            cancelGetEmailCodeTimeAndResetView();
                            mCurrentView.showGetAuthCodeFailedDialog(bundle, false);
                        }
                    }
                });
    }

    /**
     * The countdown starts before the request is sent: retrieveClickTime is stamped and the first
     * tick is posted after 10 ms, so the button changes state at once. On error the countdown is
     * cancelled and the view is reset.
     */
    private void executeGetEmailAuthCode(RegisterData registerData, final String email) {
        mCurrentView.showProgressDialog();
        retrieveClickTime = System.currentTimeMillis();
        mGetEmailCodeHandler.sendEmptyMessageDelayed(0, 10L);
        GetAuthCode.RequestValues requestValues =
                new GetAuthCode.RequestValues(email, "1", "5", true);
        int siteId = registerData.mSiteID;
        // The email serves both as the target and as the user name for this request.
        UseCase getAuthCode = new GetAuthCode(email, siteId, "3", email);
        mUseCaseHandler.execute(getAuthCode, requestValues,
                new UseCase.UseCaseCallback() {
                    public void onSuccess(Bundle bundle) {
                        mCurrentView.dismissProgressDialog();
                        mCurrentView.showGetEmailAuthCodeSuccessToast(email);
                    }

                    public void onError(Bundle bundle) {
                        if (bundle == null) {
                            return;
                        }
                        mCurrentView.dismissProgressDialog();
                        cancelGetEmailCodeTimeAndResetView();
                        mCurrentView.showGetAuthCodeFailedDialog(bundle, true);
                    }
                });
    }

    /**
     * Verifies an email code without registering. Every code is recorded in mAllAuthCodeList,
     * codes already accepted or in flight are skipped, and the result sets or clears the inline
     * error on the code field.
     */
    public void checkEmailAuthCode(RegisterData registerData,
                                   final String userName,
                                   final String authCode) {
        LogX.i(TAG, "checkEmailAuthCode", true);
        if (!mAllAuthCodeList.contains(authCode)) {
            // Example: with 200 codes stored and a new one arriving, index 0 is removed first, so
            // the list stays at 200.
            if (mAllAuthCodeList.size() >= ALL_CODE_MAX_SIZE) {
                mAllAuthCodeList.remove(0);
            }
            mAllAuthCodeList.add(authCode);
        }
        if (mRightAuthCodeList.contains(authCode)) {
            LogX.i(TAG, "checkEmailAuthCode authCode has checked valid", true);
            return;
        }

        if (mCheckingAuthCodeList.contains(authCode)) {
            LogX.i(TAG,
                    "checkEmailAuthCode mCheckingAuthCodeList is checking ,ignore this time",
                    true);
            return;
        }
        mCheckingAuthCodeList.add(authCode);

        RegisterCheckAuthCodeUseCase useCase = new RegisterCheckAuthCodeUseCase();
        final RegisterCheckAuthCodeUseCase.RequestValues requestValues = new
                RegisterCheckAuthCodeUseCase.RequestValues(userName, authCode,
                registerData.mSiteID);
        mUseCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mCheckingAuthCodeList.remove(authCode);
                LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                // Same drop-oldest cap, at 100 accepted codes.
                if (mRightAuthCodeList.size() >= RIGHT_AUTH_CODE_MAX_SIZE) {
                    mRightAuthCodeList.remove(0);
                }
                mRightAuthCodeList.add(authCode);
                mCurrentView.setVerifyEmailCodeError(null);
            }

            @Override
            public void onError(Bundle bundle) {
                mCheckingAuthCodeList.remove(authCode);
                Activity activity = mCurrentView.getContext();
                // When the activity is gone or finishing, no UI is touched. The code has already
                // left the in-flight list.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus error = bundle.getParcelable(
                        "requestError");
                // Error codes 70002039, 70001201, 70002003 and 70002057 show the incorrect-code
                // text, and 70002058 shows the other message. These only apply when the server
                // actually answered; anything else shows the generic dialog.
                if (isRequestSuccess && error != null
                        && (70002039 == error.getErrorCode()
                        || 70001201 == error.getErrorCode()
                        || 70002003 == error.getErrorCode()
                        || 70002057 == error.getErrorCode())) {
                    mCurrentView.setVerifyEmailCodeError(activity
                            .getString(R.string.CS_incorrect_verificode));
                } else if (isRequestSuccess && error != null
                        && 70002058 == error.getErrorCode()) {
                    mCurrentView.setVerifyEmailCodeError(activity
                            .getString(R.string.CS_pwd_disable_show_msg));
                } else {
                    mCurrentView.showRequestFailedDialog(bundle);
                }
            }
        });
    }

    /**
     * CaptchaUtil decides from the server's error reason which captcha to use. For JyCaptcha a
     * fresh captcha is requested. Otherwise the timer is reset and an image-code screen is opened
     * for userName and the registration site.
     */
    private void dealGetSmsCodeError(String errMsg, String userName) {
        if (CaptchaUtil.isNeedJyCaptcha(errMsg)) {
            this.getJyCaptchaRequest(false);
        } else {
            mCurrentView.cancelTimeAndResetView();
            Intent figureVerifyCodeIntent =
                    GetCommonIntent.getFigureVerifyCodeActivity(userName,
                            mRegisterData.mSiteID, R.string.hwid_warm_tips_verify_code);
            mCurrentView.startFigureVerifyCodeView(figureVerifyCodeIntent);
        }
    }

    /**
     * The chooser defaults to the registration ISO code, or to the selected country when its index
     * is in range. Nothing opens while the country list is empty.
     */
    public void onCountryIsoCodeClicked() {
        LogX.i(TAG, "onCountryIsoCodeClicked", true);
        if (!mSupportCountryList.isEmpty()) {
            String countryIsoCode = mRegisterData.mISOCountrycode;
            if (choosedCountry >= 0 && choosedCountry < mSupportCountryList.size()) {
                countryIsoCode = mSupportCountryList.get(choosedCountry).getISOCode();
            }
            Intent intent =
                    getChooseCountryIntent(false,
                            "REGISTER_BY_PHONE",
                            countryIsoCode);
            parentActivity.startActivityForResult(intent, REQUEST_CODE_COUNTRY_LIST);

        } else {
            LogX.e(TAG, "mSupportCountryList is empty", true);
        }
    }

    /**
     * The list depends on site ID, registration ISO code and the child flag. Sorting is skipped
     * for a single entry. An empty list closes the screen, because no country could be shown or
     * chosen.
     */
    private void initCountryCode() {
        mSupportCountryList =
                SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(this
                        .siteId, mRegisterData.mISOCountrycode, mIsChildRegister);
        if (!mSupportCountryList.isEmpty()) {
            if (mSupportCountryList.size() > 1) {
                Collections.sort(mSupportCountryList, comparator);
            }
            // Passing null makes the lookup use the registration ISO code.
            choosedCountry = getIndexOfCountryList(null);
            showCountryCode();
        } else {
            LogX.i(TAG, "CountryList is empty", true);
            mCurrentView.exit(0, null);
        }
    }

    private int getIndexOfCountryList(String iso) {
        // A null iso falls back to mRegisterData.mISOCountrycode.
        return SiteCountryInfo.getIndexOfCountryListForRegister((iso == null)
                ? mRegisterData.mISOCountrycode : iso, mSupportCountryList);
    }

    /**
     * On a TW ROM with a SIM, only a telephone code is shown: mPhoneCountryCode for "tw",
     * otherwise the selected country's code. Elsewhere the country name with its code is shown,
     * but only when the index is below the list size.
     */
    private void showCountryCode() {
        LogX.i(TAG, "showCountryCode", true);
        if (PropertyUtils.isTwRomAndSimcard()) {
            String iso = mRegisterData.mISOCountrycode;
            if ("tw".equalsIgnoreCase(iso)) {
                mCurrentView.showCountryCode(mPhoneCountryCode);
            } else {
                String number = mSupportCountryList.get(choosedCountry)
                        .getmTelCode();
                mCurrentView.showCountryCode(number);
            }
        } else {
            if (!mSupportCountryList.isEmpty()
                    && choosedCountry < mSupportCountryList.size()) {
                String countryAndCode =
                        mSupportCountryList.get(choosedCountry).getCountryNameAndCode();
                mCurrentView.showCountryCode(countryAndCode);
            } else {
                LogX.e(TAG, "mSupportCountryList is empty", true);
            }
        }
    }

    /**
     * Builds an explicit intent for ChooseCountryActivity in this app's package. It carries the
     * third-type flag, a caller tag, the default ISO code and the full country list, so the
     * chooser can offer only these countries.
     */
    private Intent getChooseCountryIntent(boolean isOverseaThirdTypeAccount, String tag,
                                          String defaultIso) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID,
                "com.huawei.hwid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverseaThirdTypeAccount);
        intent.putExtra("EXTRA_KEY", tag);
        intent.putExtra("countryIsoCode", defaultIso);
        ArrayList<SiteCountryInfo> list = (ArrayList<SiteCountryInfo>) mSupportCountryList;
        intent.putParcelableArrayListExtra("registerCountryList", list);
        return intent;
    }

    /**
     * Entry point for the final registration. The public key is fetched first, and a fetch failure
     * shows the dialog without any account check.
     */
    public void registerEmail(final String userName, final String pwd, final String phoneNumber,
                              final String securityPhoneAuthCode, final String emailAuthCode) {
        LogX.i(TAG, "enter registerEmail.", true);
        HwIDPublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext())
                .getPublicKeyFromServer(new RequestCallback(parentActivity) {
                    public void onSuccess(final Bundle bundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        registerEmailAfterCheckPublicKey(userName, pwd, phoneNumber,
                                securityPhoneAuthCode, emailAuthCode);
                    }

                    public void onFail(final Bundle bundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        mCurrentView.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Checks the account again before registering, since it may have been created since the
     * earlier check. "0" lets registration go on; any other value hides progress and marks the
     * email field.
     */
    private void registerEmailAfterCheckPublicKey(final String userName, final String pwd,
                                                  final String phoneNumber,
                                                  final String securityPhoneAuthCode,
                                                  final String emailAuthCode) {
        LogX.i(TAG, "enter registerEmailAfterCheckPublicKey.", true);
        mCurrentView.showProgressDialog();
        CheckAccountValidateUseCase useCase = new CheckAccountValidateUseCase();
        CheckAccountValidateUseCase.RequestValues requestValues =
                new CheckAccountValidateUseCase.RequestValues(userName, "");
        mUseCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                String isAccountExist = bundle.getString("isAccountExist");
                if ("0".equals(isAccountExist)) {
                    HwIDRSAHelper helper = HwIDRSAHelper
                            .getInstance(ApplicationContext.getInstance().getContext());
                    // The password is stored only in encrypted form, and the email becomes the
                    // account name.
                    mRegisterData.setRegPwd(helper.rsaEncrpter(pwd));
                    mRegisterData.setEmail(userName);
                    boolean isBindSecPhone = SiteCountryDataManager.getInstance()
                            .registerBindSecurityMobile(mRegisterData.mISOCountrycode,
                                    mRegisterData.mSiteID);
                    // When the site and country require a security mobile, phone and code are
                    // always sent with type 6. Otherwise they are sent only if both are non-empty.
                    // Example: phone "123" with an empty code gives ("", "", -1).
                    if (isBindSecPhone) {
                        executeRegisterSafePhone(phoneNumber, securityPhoneAuthCode,
                                 6, emailAuthCode);
                    } else {
                        if (TextUtils.isEmpty(phoneNumber)
                                || TextUtils.isEmpty(securityPhoneAuthCode)) {
                            executeRegisterSafePhone("", "", -1, emailAuthCode);
                        } else {
                            executeRegisterSafePhone(phoneNumber, securityPhoneAuthCode,
                                    6, emailAuthCode);
                        }
                    }
                } else {
                    mCurrentView.dismissProgressDialog();
                    mCurrentView.setEditError();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                mCurrentView.dismissProgressDialog();
                mCurrentView.showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * Verifies the email code and then registers. Any code already in mAllAuthCodeList goes
     * straight to registerEmail. On error, only the five listed codes stop the flow; any other
     * server error or failed request still continues to registerEmail.
     */
    public void checkEmailAuthCodeRegister(final String userName, final String pwd,
                                            final String phoneNumber,
                                            final String securityPhoneAuthCode,
                                            final String authCode) {
        LogX.i(TAG, "checkEmailAuthCodeRegister", true);
        if (mAllAuthCodeList.contains(authCode)) {
            LogX.i(TAG, "has already or ing check authcode no need to check again", true);
            registerEmail(userName, pwd, phoneNumber, securityPhoneAuthCode, authCode);
            return;
        } else {
            mCurrentView.showProgressDialog();
            // Same 200-entry drop-oldest cap as in checkEmailAuthCode. This path does not use
            // mCheckingAuthCodeList.
            if (mAllAuthCodeList.size() >= ALL_CODE_MAX_SIZE) {
                mAllAuthCodeList.remove(0);
            }
            mAllAuthCodeList.add(authCode);
        }
        RegisterCheckAuthCodeUseCase useCase = new RegisterCheckAuthCodeUseCase();

        final RegisterCheckAuthCodeUseCase.RequestValues requestValues = new
                RegisterCheckAuthCodeUseCase.RequestValues(userName, authCode,
                mRegisterData.mSiteID);
        mUseCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mCurrentView.dismissProgressDialog();
                LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                if (mRightAuthCodeList.size() >= RIGHT_AUTH_CODE_MAX_SIZE) {
                    mRightAuthCodeList.remove(0);
                }
                mRightAuthCodeList.add(authCode);
                mCurrentView.setVerifyEmailCodeError(null);
                registerEmail(userName, pwd, phoneNumber, securityPhoneAuthCode, authCode);
            }

            @Override
            public void onError(Bundle bundle) {
                mCurrentView.dismissProgressDialog();
                Activity activity = mCurrentView.getContext();
                // The progress dialog is already dismissed. When the activity is gone, neither an
                // error nor registration follows.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus error = bundle.getParcelable(
                        "requestError");
                if (isRequestSuccess && error != null) {
                    int errCode = error.getErrorCode();
                    if (70002039 == errCode
                            || 70001201 == errCode
                            || 70002003 == errCode
                            || 70002057 == errCode) {
                        mCurrentView.setVerifyEmailCodeError(activity
                                .getString(R.string.CS_incorrect_verificode));
                    } else if (70002058 == errCode) {
                        mCurrentView.setVerifyEmailCodeError(activity
                                .getString(R.string.CS_pwd_disable_show_msg));
                    } else {
                        registerEmail(userName, pwd, phoneNumber, securityPhoneAuthCode,
                                authCode);
                    }
                } else {
                    registerEmail(userName, pwd, phoneNumber, securityPhoneAuthCode, authCode);
                }
            }
        });
    }

    /**
     * Asks whether userName is already an account. "0" counts as free and, if requested, goes on
     * to fetch the email code. A failed request is ignored and the code is still fetched when
     * requested.
     */
    public void checkAccountValidateBackGround(final String userName, final boolean
            needGetEmailAuthCode) {
        CheckAccountValidateUseCase useCase = new CheckAccountValidateUseCase();
        CheckAccountValidateUseCase.RequestValues requestValues =
                new CheckAccountValidateUseCase.RequestValues(userName, "");
        mUseCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                String isAccountExist = bundle.getString("isAccountExist");
                if ("0".equals(isAccountExist)) {
                    LogX.i(TAG, "chekAccountValidate suddess", true);
                    if (needGetEmailAuthCode) {
                        executeGetEmailAuthCode(mRegisterData, userName);
                    }
                } else {
                    // Any value other than "0" is reported as an invalid-email click when
                    // registration data exists.
                    if (mRegisterData != null) {
                        HiAnalyticsUtil.getInstance().onEventReport(
                                "HWID_CLICK_REGISTER_EMAIL_INVALID",
                                mRegisterData.mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                        mRegisterData.mReqeustTokenType));
                    }
                    // The field is marked only when the answer is for what is still typed, so a
                    // late reply for an earlier input does not flag new text.
                    if (!TextUtils.isEmpty(userName)
                            && userName.equals(mCurrentView.getInputUserName())) {
                        mCurrentView.setEditError();

                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "chekAccountValidate error ,ignore the result", true);
                if (needGetEmailAuthCode) {
                    executeGetEmailAuthCode(mRegisterData, userName);
                }
            }
        });

    }

    public void setPhoneCountryCode(String cuntryCode) {
        mPhoneCountryCode = cuntryCode;
    }

    /**
     * Final registration call. number, authCode and type come from
     * registerEmailAfterCheckPublicKey: either a phone, its code and 6, or empty strings and -1.
     */
    protected void executeRegisterSafePhone(String number, String authCode, int type,
                                            String emailAuthCode) {
        String isoCountryCode = mRegisterData.mISOCountrycode;
        SiteCountryDataManager countryDataManager = SiteCountryDataManager.getInstance();
        // This local siteId shadows the field and is used only in the log line.
        int siteId = countryDataManager.getSiteIDByCountryISOCode(isoCountryCode);
        LogX.i(TAG,
                "executeRegisterSafePhone siteId " + siteId, true);

        // For a children-manager registration with a non-empty email code, that code is stored as
        // the phone auth code before the engine runs.
        if (mRegisterData.isFromChildrenMgr() && !TextUtils.isEmpty(emailAuthCode)) {
            mRegisterData.mPhoneAuthCode = emailAuthCode;
        }

        if (null == mBundle) {
            mBundle = new Bundle();
        }
        mBundle.putString("Activity", RegisterEmailActivity.class.getSimpleName());
        mRegisterAccountEngine.registerAccount(mBundle, type, number, authCode, false);
    }

    @Override
    public void getJyCaptchaRequest(boolean isCustomSHow) {
        this.mUseCaseHandler.execute(new GetJyCaptchaCase(),
                new GetJyCaptchaCase.RequestValues(this.mRegisterData.mSiteID),
                new UseCase.UseCaseCallback() {
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getJyCaptchaRequest success", true);
                        mCurrentView.cancelTimeAndResetView();
                        if (bundle == null) {
                            mCurrentView.dismissProgressDialog();
                            mCurrentView.showRequestFailedDialog(null);
                        } else {
                            mCurrentView.jyCaptchaReqSuccess(bundle, isCustomSHow);
                        }

                    }

                    public void onError(Bundle bundle) {
                        mCurrentView.cancelTimeAndResetView();
                        if (bundle != null && bundle.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus errorStatus = bundle.getParcelable(
                                    "requestError");
                            // When the server answers with error 70002090, the view is told
                            // verification succeeded, using a bundle whose successFlag is "1", and
                            // no error is shown.
                            if (errorStatus != null &&
                                    errorStatus.getErrorCode() == 70002090) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("successFlag", "1");
                                mCurrentView.verifyJyCaptchaSuccess(bundle1);
                                return;
                            }
                        }
                        mCurrentView.dismissProgressDialog();
                        mCurrentView.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Sends the user's captcha answer for the registration site. The error handling matches
     * getJyCaptchaRequest, including treating server error 70002090 as success, but the timer is
     * not reset here.
     */
    public void verifyJyCaptcha(String authCode) {
        this.mUseCaseHandler.execute(new VerifyJyCaptchaCase(),
                new VerifyJyCaptchaCase.RequestValues(this
                        .mRegisterData.mSiteID, authCode),
                new UseCase.UseCaseCallback() {
                    public void onSuccess(Bundle bundle) {
                        mCurrentView.verifyJyCaptchaSuccess(bundle);
                    }

                    public void onError(Bundle bundle) {
                        if (bundle != null && bundle.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus errorStatus = bundle.getParcelable(
                                    "requestError");
                            if (errorStatus != null &&
                                    errorStatus.getErrorCode() == 70002090) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("successFlag", "1");
                                mCurrentView.verifyJyCaptchaSuccess(bundle1);
                                return;
                            }
                        }
                        mCurrentView.dismissProgressDialog();
                        mCurrentView.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Returns the selected country's telephone code, or "" when the list is null or empty or the
     * index is out of range.
     */
    public String getTelByCountryCode() {
        if (mSupportCountryList == null || mSupportCountryList.isEmpty()) {
            return "";
        }
        if (choosedCountry < 0 || choosedCountry >= mSupportCountryList.size()) {
            return "";
        }
        SiteCountryInfo siteCountryInfo = mSupportCountryList.get(choosedCountry);
        return siteCountryInfo.getmTelCode();
    }


}
