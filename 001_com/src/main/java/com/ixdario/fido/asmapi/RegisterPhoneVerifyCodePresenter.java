/*
 * Drives the verification-code step of registration for a phone account (fromType 0) or an email
 * account (fromType 1), between a PhoneAuthView and the request helpers. init must run first,
 * because it reads fromType, the login level and the quick-register flag from the intent.
 * onPhoneChecked sends the code request, through authCodeHelper for phone or through the
 * GetAuthCode use case for email. onCredentialsInput stores the typed code in registerData and
 * hands it to checkAuthCodeRegister, which either goes straight to onNotice or has
 * securityPhoneHelper check it. onNotice then opens the simple register view or starts email
 * registration; registerData and checkedAuthCodes are shared along this path.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.GetAuthCode;

import java.util.ArrayList;
import java.util.List;

public class RegisterPhoneVerifyCodePresenter extends AccountDialogView {
    private static final String TAG = "RegisterPhoneVerifyCodePresenter";

    /**
     * Event name reported with the error code when the email-path code request fails and its
     * bundle carries a status.
     */
    private static final String HNID_REGISTER_SECPHONE_VERIFY_GET_AUTH_CODE_FAIL = "HNID_REGISTER_SECPHONE_VERIFY_GET_AUTH_CODE_FAIL";

    /**
     * Intent extras kept from init; null if the intent had none. Both email registration calls in
     * onNotice receive them.
     */
    public Bundle extras;
    public PhoneAuthView phoneAuthView;
    public Base20Activity activity;
    // 验证码辅助类
    public CaptchaPresenter captchaPresenter;
    /**
     * Checks a typed code through checkRegisterRequestWithList; built in the constructor from
     * siteId and registerData, and its view is set in onResult.
     */
    public RegisterCheckEngine securityPhoneHelper;
    // 获取验证码
    public GetPhoneAuthCodeEngine authCodeHelper;
    // 注册的过程中存储信息
    public RegisterData registerData;
    /**
     * Runs the GetAuthCode request and is also passed on to email registration.
     */
    public UseCaseHandler useCaseHandler;
    public CaptchaCallback captchaCallback;
    /**
     * Read in init and used, together with thirdQuickRegister, only by the overseas third-party
     * email registration in onNotice.
     */
    public String loginLevel;
    public boolean thirdQuickRegister;
    // siteID
    public int siteId;
    // 类型
    public String requestTokenType;
    // 电话code
    public String telCode;
    // 1 邮箱 0 电话
    public int fromType;
    /**
     * Codes already checked. The list goes to securityPhoneHelper with each check, a code found in
     * it skips the check in checkAuthCodeRegister, and showLoading empties it.
     */
    public List<String> checkedAuthCodes = new ArrayList();
    /**
     * Starts empty and is replaced in checkAuthCodeRegister only when isTwRomAndSimcard holds.
     */
    public List<SiteCountryInfo> siteCountryList = new ArrayList();

    public RegisterPhoneVerifyCodePresenter(Base20Activity activity, PhoneAuthView sendSmsView, RegisterData registerData, UseCaseHandler useCaseHandler) {
        // The superclass receives null; this class reaches the screen through phoneAuthView.
        super(null);
        // Built before captchaPresenter, which receives it at construction. The callbacks read
        // phoneAuthView only when they run, so assigning phoneAuthView afterwards is fine.
        this.captchaCallback = new CaptchaCallback() {
            public void onPreVerifyJyCaptcha() {
            }

            public void onJyCaptchaDown() {
                RegisterPhoneVerifyCodePresenter.this.phoneAuthView.setLoading(true);
            }

            public void onPreJyCaptchaRequestSuccess() {
                RegisterPhoneVerifyCodePresenter.this.phoneAuthView.cancelTimeAndResetView();
            }

            public void onPreJyCaptchaRequestFail() {
                RegisterPhoneVerifyCodePresenter.this.phoneAuthView.cancelTimeAndResetView();
            }

            public void onVerifyJyCaptchaSuccess() {
                RegisterPhoneVerifyCodePresenter.this.phoneAuthView.setLoading(true);
            }
        };
        this.phoneAuthView = sendSmsView;
        this.registerData = registerData;
        // With a null registerData, siteId stays 0 and requestTokenType stays null, and the
        // helpers below are built with those values.
        if (registerData != null) {
            this.siteId = registerData.mSiteID;
            this.requestTokenType = registerData.mReqeustTokenType;
        }
        this.useCaseHandler = useCaseHandler;
        this.activity = activity;
        // The helpers take siteId and requestTokenType by value as they are at this point, so
        // later changes to these fields do not reach them.
        this.captchaPresenter = new CaptchaPresenter(this.phoneAuthView, activity, this.captchaCallback, this.siteId);
        this.authCodeHelper = new GetPhoneAuthCodeEngine(this.siteId, this.requestTokenType);
        this.securityPhoneHelper = new RegisterCheckEngine(this.siteId, registerData);
    }

    @Override
    public void changeDialogLayout() {
        this.captchaPresenter.changeDialogLayout();
    }

    /**
     * @param staffData 用户信息
     */
    @Override
    public void init(Intent staffData) {
        LogX.i(TAG, "init", true);
        // Without an intent or registerData there is nothing to verify, so the view exits with
        // code 0 and init stops before reading any extra.
        if (null == staffData || null == this.registerData) {
            this.phoneAuthView.exit(0, null);
            return;
        }

        this.extras = staffData.getExtras();
        // With no extras, fromType keeps its earlier value, which is 0 on a new presenter, so the
        // flow then runs as the phone type.
        if (null != this.extras) {
            // 判断手机号还是邮箱
            this.fromType = this.extras.getInt("registerVerifyCodeFromType", 0);
        }

        this.loginLevel = LoginLevelUtils.getAccountLoginLevel(staffData, "1");
        this.thirdQuickRegister = staffData.getBooleanExtra("thirdQuickRegister", false);
    }

    /**
     * 执行恢复场景的时候进行回调
     */
    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onResult(SiteInfoView result) {
        // Despite the method name, this only hands the site view to securityPhoneHelper.
        this.securityPhoneHelper.setView(result);
    }

    @Override
    public void onFailure(AuthCodeListener authCodeListener) {
        // This only installs the listener on authCodeHelper; no request is sent here.
        this.authCodeHelper.setCallback(authCodeListener);
    }

    @Override
    public void showMessage(String message) {
        // The message is kept as telCode, which checkAuthCodeRegister uses to pick the country
        // entry on the isTwRomAndSimcard path.
        this.telCode = message;
    }

    @Override
    public void showLoading() {
        // With the list emptied, a code that passed before goes through the check again on the
        // phone path.
        this.checkedAuthCodes.clear();
    }

    @Override
    public void onLoginSuccess(String status, String userName) {
        LogX.i(TAG, "dealGetSmsCodeError", true);
        // Handles a status from the email-path code request. A status that CaptchaHelper says
        // needs a captcha starts a captcha request without refreshing it; any other status stops
        // the countdown and opens the figure verify-code screen for userName.
        if (CaptchaHelper.needsCaptcha(status)) {
            this.updateView(false);
        } else {
            this.phoneAuthView.cancelTimeAndResetView();
            Intent intent = AccountIntentFactory.getFigureVerifyCodeIntent(userName, this.registerData.mSiteID,
                    R.string.hnid_warm_tips_verify_code);
            this.phoneAuthView.handleIntentResult(intent);
        }
    }

    public void updateView(boolean isUpdateCaptcha) {
        this.captchaPresenter.getJyCaptchaRequest(isUpdateCaptcha);
    }

    @Override
    public void onPhoneChecked(String account, boolean isTryHardRequest) {
        LogX.i(TAG, "onGetAuthCodeClick", true);
        // An empty account sends no request, and so does a fromType other than 0 or 1.
        if (TextUtils.isEmpty(account)) {
            return;
        }

        if (0 == this.fromType) {
            LogX.i(TAG, "onGetAuthCodeClick, is phone type!", true);
            // The phone request goes through authCodeHelper, whose listener is the one installed
            // in onFailure.
            this.authCodeHelper.requestPhoneAuthCode("", account, "", isTryHardRequest);
        } else if (1 == this.fromType) {
            LogX.i(TAG, "onGetAuthCodeClick, is email type!", true);
            this.requestSecurityPhoneAuthCode(account, isTryHardRequest);
        }
    }

    /**
     * @param account 电话号码
     * @param code    验证码
     */
    @Override
    public void onCredentialsInput(String account, String code) {
        LogX.i(TAG, "click next button", true);
        // Type two is kept when registerData reports type three or two, and every other type
        // becomes zero. onNotice may then raise it to 3.
        if (this.registerData.isTypeThreeOrTwo()) {
            this.registerData.setTypeTwo();
        } else {
            this.registerData.setTypeZero();
        }

        // The phone path stores the code as the phone auth code. onNotice later also sets it as
        // the security verify code for both paths.
        if (0 == this.fromType) {
            this.registerData.setPhoneAuthCode(code);
        } else if (1 == this.fromType) {
            this.registerData.setSecurityVerifyCode(code);
        }
        this.checkAuthCodeRegister(account, code);
    }

    @Override
    public void dismissDialog() {
        this.captchaPresenter.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    /**
     * 提交验证码检验通过，进行账户注册
     *
     * @param authCode 验证码
     */
    @Override
    public void onNotice(String authCode) {
        this.registerData.setSecurityVerifyCode(authCode);
        // Overseas builds with a third-party open id register as type 3, which overrides the type
        // chosen in onCredentialsInput.
        if (!TextUtils.isEmpty(this.registerData.mThirdopenid) && Features.isOverSeaVersion()) {
            this.registerData.mType = 3;
        }

        // 跳设置密码的界面
        if (0 == this.fromType) {
            LogX.i(TAG, "doWithCheckAuthCodeSuccess, jump to password activity", true);
            this.phoneAuthView.showSimpleRegister();
        } else if (1 == this.fromType) {
            // Only the email path shows progress here, before registration starts; the phone path
            // just switches to the simple register view.
            phoneAuthView.showProgressDialog();
            if (Features.isOverSeaVersion() && !TextUtils.isEmpty(this.registerData.mThirdopenid)) {
                // 境外三方快速注册
                RegisterPresenterHelper.executeRegisterEmailWithOptions(this.activity, this.phoneAuthView, this.useCaseHandler, this.registerData, this.extras, this.loginLevel, this.thirdQuickRegister);
            } else {
                RegisterPresenterHelper.executeRegisterEmail(this.activity, this.phoneAuthView, this.useCaseHandler, this.registerData, this.extras);
            }
        }
    }

    /**
     * 校验验证码后进行注册
     *
     * @param account  账户信息
     * @param authCode 验证码
     */
    private void checkAuthCodeRegister(String account, String authCode) {
        LogX.i(TAG, "checkAuthCodeRegister", true);
        // Starts as the country code stored in registerData and is replaced only on the
        // isTwRomAndSimcard path.
        String code = registerData.mISOCountrycode;
        // 已经验证过就不用在验证
        if (this.checkedAuthCodes.contains(authCode) || 1 == this.fromType) {
            LogX.i(TAG, "has already check authcode no need to check again", true);
            this.onNotice(authCode);
            return;
        }

        if (PropertyUtils.isTwRomAndSimcard()) {
            // The list is fetched for siteId and the stored country code. telCode then picks the
            // entry whose ISO code replaces the stored one.
            this.siteCountryList = SiteCountryDataManager.getInstance().getBindPhoneNumberCountryListBySiteID(
                    this.siteId, code);

            // 根据电话号码对应到国家
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCode, this.siteCountryList);
            code = this.siteCountryList.get(index).getISOCode();
        }

        // From here the outcome is left to securityPhoneHelper; this method does not call onNotice
        // on this path.
        this.securityPhoneHelper.checkRegisterRequestWithList(authCode, account, code, "", "4",
                this.checkedAuthCodes);
    }

    /**
     * 发起请求获取验证码
     *
     * @param account          账户信息
     * @param isTryHardRequest
     */
    private void requestSecurityPhoneAuthCode(String account, boolean isTryHardRequest) {
        LogX.i(TAG, "getSecurityPhoneAuthCode", true);
        // The dialog shown here is dismissed by onSuccess, and by onError when no bundle arrives.
        // Otherwise onError leaves it to the view's result handling.
        this.phoneAuthView.showProgressDialog();
        // The view is told that the request for this account has started before the use case runs.
        this.phoneAuthView.requestPhoneAuthCodeStart(account);
        GetAuthCode.RequestValues requestValues =
                new GetAuthCode.RequestValues(account, "1", "6", true, "4");
        // The use case is built from the account, registerData's site id and user name, and the
        // app id.
        this.useCaseHandler.execute(
                new GetAuthCode(account, this.registerData.mSiteID, HnAccountConstants.HNID_APPID,
                        this.registerData.mUserName), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        // Progress bundles are passed to CallbackDefaults.dispatchResult together
                        // with this callback.
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                        RegisterPhoneVerifyCodePresenter.this.phoneAuthView.dismissProgressDialog();
                        // 显示验证码获取成功
                        RegisterPhoneVerifyCodePresenter.this.phoneAuthView.showMessage(account);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // A null bundle dismisses the dialog and ends handling.
                        if (null == bundle) {
                            RegisterPhoneVerifyCodePresenter.this.phoneAuthView.dismissProgressDialog();
                            return; // 没有请求信息直接过
                        }

                        LogX.i(TAG, "getPhoneAuthCode onError", true);
                        // Missing keys read as false and null, and both lead to the generic result
                        // branch.
                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        ErrorStatus status = bundle.getParcelable("requestError");
                        // Only a request that succeeded with a status carrying this one error
                        // code, on a request that is not try-hard, goes to onLoginSuccess, which
                        // gets the error reason as its status. Every other case reports an
                        // analytic event when a status exists and then shows the bundle as a
                        // failed result.
                        if (isRequestSuccess && null != status && 70002082 == status.getErrorCode() && !isTryHardRequest) {
                            RegisterPhoneVerifyCodePresenter.this.onLoginSuccess(status.getErrorReason(),
                                    RegisterPhoneVerifyCodePresenter.this.registerData.mUserName);
                        } else {
                            if (null != status) {
                                RegisterPhoneVerifyCodePresenter.this.phoneAuthView.startReportAnalytic(
                                        RegisterPhoneVerifyCodePresenter.HNID_REGISTER_SECPHONE_VERIFY_GET_AUTH_CODE_FAIL,
                                        status.getErrorCode());
                            }
                            RegisterPhoneVerifyCodePresenter.this.phoneAuthView.showResult(bundle, false);
                        }
                    }
                });
    }

}
