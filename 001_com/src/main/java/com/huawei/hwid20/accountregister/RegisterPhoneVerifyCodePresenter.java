/*
 * Drives the registration step where the user enters an SMS code, in one of two flows picked by an
 * Intent extra: flow 0 checks a code sent to the phone being registered, and flow 1 checks a code
 * sent to a security phone during email registration. Flow 0 requests its code through
 * GetPhoneAuthCodeEngine, and flow 1 through the GetAuthCode use case. If a first flow-1 request
 * fails with error 70002082, the user is sent to a Jy captcha or a figure-code screen, and a
 * passed captcha makes the view request the code again. On Next the code is written into the
 * shared RegisterData and checked, after which flow 0 moves on to password entry and flow 1
 * submits the email registration through RegisterPresenterHelper. Until init reads the extras,
 * mFromType stays 0 and mBundle stays null.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.CaptchaUtil;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.engine.CheckAuthCodeEngine;
import com.huawei.hwid20.engine.CheckAuthCodeView;
import com.huawei.hwid20.engine.GetPhoneAuthCodeEngine;
import com.huawei.hwid20.engine.GetPhoneAuthCodeView;
import com.huawei.hwid20.engine.jycaptcha.JyCaptchaEngine;
import com.huawei.hwid20.engine.jycaptcha.JyCaptchaListener;
import com.huawei.hwid20.usecase.GetAuthCode;

import java.util.ArrayList;
import java.util.List;

public class RegisterPhoneVerifyCodePresenter extends RegisterPhoneVerifyCodeContract.Presenter {
    private static final String TAG = "RegisterPhoneVerifyCodePresenter";

    private RegisterPhoneVerifyCodeContract.RegisterPhoneVerifyCodeView view;

    /**
     * Codes already accepted. The list is handed to CheckAuthCodeEngine with each check, and any
     * code in it skips the remote check in checkAuthCodeRegister.
     */
    private List<String> mRightAuthCodeList = new ArrayList<String>();

    /**
     * Replaced by the site's bind-phone country list when PropertyUtils.isTwRomAndSimcard() holds,
     * and then used to turn mPhoneCountryCode into an ISO code.
     */
    private List<SiteCountryInfo> mSupportCountryList = new ArrayList<SiteCountryInfo>();

    private int mSiteId;

    private Base20Activity mContext;

    /**
     * Telephone country code set by the view through setPhoneCountryCode. It is read only when
     * checkAuthCodeRegister looks up an ISO code.
     */
    private String mPhoneCountryCode;

    private Bundle mBundle;

    // 0: phone type, 1: email type
    private int mFromType;

    /**
     * Shared registration state. The site id and token type are copied from it once at
     * construction, and the entered code and registration type are written back into it.
     */
    private RegisterData mRegisterData;

    private String mRequestTokenType;

    private UseCaseHandler mUseCaseHandler;

    private CheckAuthCodeEngine mCheckAuthCodeEngine;

    private GetPhoneAuthCodeEngine mGetPhoneAuthCodeEngine;

    private JyCaptchaEngine jyCaptchaEngine;

    /**
     * data must not be null, because its site id and token type are read here before init checks
     * it for null. The three engines keep the int site id copied at this point.
     */
    public RegisterPhoneVerifyCodePresenter(Base20Activity context,
            RegisterPhoneVerifyCodeContract.RegisterPhoneVerifyCodeView view, RegisterData data,
            UseCaseHandler useCaseHandler) {
        super(null);
        this.view = view;
        mRegisterData = data;
        mSiteId = mRegisterData.mSiteID;
        mRequestTokenType = mRegisterData.mReqeustTokenType;
        mUseCaseHandler = useCaseHandler;
        mContext = context;
        jyCaptchaEngine = new JyCaptchaEngine(view, context, mJyCaptchaListener, mSiteId);
        mGetPhoneAuthCodeEngine = new GetPhoneAuthCodeEngine(mSiteId, mRequestTokenType);
        mCheckAuthCodeEngine = new CheckAuthCodeEngine(mSiteId, mRegisterData);
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        // Without an intent or registration data the screen closes with RESULT_CANCELED and no
        // extras are read.
        if (intent == null || mRegisterData == null) {
            view.exit(Activity.RESULT_CANCELED, null);
            return;
        }
        mBundle = intent.getExtras();
        if (null != mBundle) {
            // A missing extra gives 0, the phone flow. Any value other than 0 or 1 makes the click
            // handlers skip both the code request and the code assignment.
            mFromType = mBundle.getInt("registerVerifyCodeFromType", 0);
        }
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void onNextBtnClick(String phoneNumber, String authCode) {
        LogX.i(TAG, "click next button", true);
        // Third-party registrations get their own phone registration type and all others get the
        // normal one. This is set before the code is checked.
        if (mRegisterData.isThirdRegister()) {
            mRegisterData.setThirdPhoneRegType();
        } else {
            mRegisterData.setNormalPhoneRegType();
        }

        // The phone flow stores the code as the auth code and the email flow as the security
        // verify code. doWithCheckAuthCodeSuccess later also sets it as the security verify code
        // in both flows.
        if (mFromType == 0) {
            mRegisterData.setAuthCode(authCode);
        } else if (mFromType == 1) {
            mRegisterData.setSecurityVerifyCode(authCode);
        }

        checkAuthCodeRegister(phoneNumber, authCode);
    }

    @Override
    public void onGetAuthCodeClick(String phoneNumber, boolean isAgain) {
        LogX.i(TAG, "onGetAuthCodeClick", true);
        // An empty number sends no request and changes nothing on the view.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        if (mFromType == 0) {
            LogX.i(TAG, "onGetAuthCodeClick, is phone type!", true);
            mGetPhoneAuthCodeEngine.getPhoneAuthCode("", phoneNumber, "", isAgain);
        } else if (mFromType == 1) {
            LogX.i(TAG, "onGetAuthCodeClick, is email type!", true);
            getSecurityPhoneAuthCode(phoneNumber, isAgain);
        }
    }

    /**
     * Shows progress and tells the view which number the request is for, then runs GetAuthCode on
     * mUseCaseHandler. The callback either reports success for the same number or routes the
     * failure.
     */
    private void getSecurityPhoneAuthCode(String reqPhoneNumber, boolean isAgain) {
        LogX.i(TAG, "getSecurityPhoneAuthCode", true);
        view.showProgressDialog();
        view.requestPhoneAuthCodeStart(reqPhoneNumber);
        final GetAuthCode.RequestValues request = new GetAuthCode.RequestValues(reqPhoneNumber,
                "1", "6",
                true, "4");
        mUseCaseHandler.execute(new GetAuthCode(reqPhoneNumber, mRegisterData.mSiteID,
                HwAccountConstants.HWID_APPID, mRegisterData.mUserName), request,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                        view.dismissProgressDialog();
                        view.onGetAuthCodeSuccess(reqPhoneNumber);
                    }

                    @Override
                    public void onError(Bundle data) {
                        // A null error bundle returns at once, so no dialog or analytics event
                        // follows.
                        if (data == null) {
                            return;
                        }

                        LogX.i(TAG, "getPhoneAuthCode onError", true);
                        boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
                        ErrorStatus resultObj = data.getParcelable("requestError");

                        // Only a first request (isAgain false) that reached the server and failed
                        // with 70002082 goes to dealGetSmsCodeError. For example, the same error
                        // on a repeated request falls through to the failure dialog instead.
                        if (isRequestSuccess && null != resultObj && 70002082
                                == resultObj.getErrorCode() && !isAgain) {
                            dealGetSmsCodeError(resultObj.getErrorReason(), mRegisterData.mUserName);
                            return;
                        } else {
                            if (resultObj != null) {
                                // The analytics event needs an error object, but the failure
                                // dialog is shown either way.
                                view.startReportAnalytic("HWID_REGISTER_SECPHONE_VERIFY_GET_AUTH_CODE_FAIL",
                                        resultObj.getErrorCode());
                            }
                            view.showGetAuthCodeFailedDialog(data, false);
                            return;
                        }
                    }
                });
    }

    @Override
    public void dealGetSmsCodeError(String errorReason, String userName) {
        LogX.i(TAG, "dealGetSmsCodeError", true);
        if (CaptchaUtil.isNeedJyCaptcha(errorReason)) {
            getJyCaptchaRequest(false);
        } else {
            view.cancelTimeAndResetView();
            Intent figureVerifyCodeIntent = GetCommonIntent.getFigureVerifyCodeActivity(
                    userName, mRegisterData.mSiteID, R.string.hwid_warm_tips_verify_code);
            view.startFigureVerifyCodeView(figureVerifyCodeIntent);
        }
    }

    @Override
    public void getJyCaptchaRequest(boolean isAgain) {
        jyCaptchaEngine.getJyCaptchaRequest(isAgain);
    }

    @Override
    public void changeDialogLayout() {
        jyCaptchaEngine.changeDialogLayout();
    }

    @Override
    public void destroy() {
        jyCaptchaEngine.destroy();
    }

    @Override
    public void clearRightAuthCodeList() {
        mRightAuthCodeList.clear();
    }

    @Override
    public List<String> getRightAuthCodeList() {
        return mRightAuthCodeList;
    }

    /**
     * Decides whether the code needs a remote check or can go straight to success handling.
     */
    private void checkAuthCodeRegister(String phoneNumber, String authCode) {
        LogX.i(TAG, "checkAuthCodeRegister", true);
        // The remote check runs only in flow 0 for a code not yet in mRightAuthCodeList. Flow 1
        // codes and codes already accepted go straight to doWithCheckAuthCodeSuccess.
        if (!mRightAuthCodeList.contains(authCode) && mFromType != 1) {
            String mISOCountrycode = mRegisterData.mISOCountrycode;
            // Under this property the ISO code comes from the bind-list entry whose telephone code
            // matches mPhoneCountryCode, not from RegisterData.
            if (PropertyUtils.isTwRomAndSimcard()) {
                mSupportCountryList = SiteCountryDataManager.getInstance()
                        .getBindPhoneNumberCountryListBySiteID(mSiteId, mISOCountrycode);
                int index = SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode,
                        mSupportCountryList);
                mISOCountrycode = (mSupportCountryList.get(index)).getISOCode();
            }
            // No callback is passed here. The engine reports through the CheckAuthCodeView given
            // to setCheckAuthCodeView.
            mCheckAuthCodeEngine.checkAuthCodeRegisterRequest(authCode, phoneNumber, mISOCountrycode,
                    "", "4", mRightAuthCodeList);
        } else {
            LogX.i(TAG, "has already check authcode no need to check again", true);
            this.doWithCheckAuthCodeSuccess(authCode);
        }
    }

    @Override
    public void doWithCheckAuthCodeSuccess(String authCode) {
        mRegisterData.setSecurityVerifyCode(authCode);

        if (mFromType == 0) {
            LogX.i(TAG, "doWithCheckAuthCodeSuccess, jump to password activity", true);
            view.dealVerifySuccessToPassword();
        } else if (mFromType == 1) {
            // Flow 1 shows progress and submits the email registration with the extras bundle.
            // From there RegisterPresenterHelper's callbacks take over.
            view.showProgressDialog();
            RegisterPresenterHelper.executeRegisterEmail(mContext, view, mUseCaseHandler,
                    mRegisterData, mBundle);
        }
    }

    /**
     * Both pre-request outcomes reset the countdown. A passed captcha or onJyCaptchaDown asks the
     * view to request the code again with isAgain true, so a second 70002082 error then shows the
     * failure dialog instead of another captcha.
     */
    private JyCaptchaListener mJyCaptchaListener = new JyCaptchaListener() {
        @Override
        public void onPreJyCaptchaRequestSuccess() {
            view.cancelTimeAndResetView();
        }

        @Override
        public void onPreJyCaptchaRequestFail() {
            view.cancelTimeAndResetView();
        }

        @Override
        public void onPreVerifyJyCaptcha() {

        }

        @Override
        public void onVerifyJyCaptchaSuccess() {
            view.startGetAuthCode(true);
        }

        @Override
        public void onJyCaptchaDown() {
            view.startGetAuthCode(true);
        }
    };

    @Override
    public void setPhoneAuthCodeView(GetPhoneAuthCodeView getPhoneAuthCodeView) {
        mGetPhoneAuthCodeEngine.setPhoneAuthCodeView(getPhoneAuthCodeView);
    }

    @Override
    public void setCheckAuthCodeView(CheckAuthCodeView checkAuthCodeView) {
        mCheckAuthCodeEngine.setCheckAuthCodeView(checkAuthCodeView);
    }

    @Override
    public void setPhoneCountryCode(String countryCode) {
        mPhoneCountryCode = countryCode;
    }
}
