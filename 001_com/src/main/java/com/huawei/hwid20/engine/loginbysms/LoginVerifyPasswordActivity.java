/*
 * Password step of a login by SMS: the user types the account password, which is sent together
 * with the verification code handed over in the launching intent. onCreate copies the intent
 * extras into fields before building the view, because the view shows showPhoneNumber. The verify
 * button first runs a public-key check through KeyManager. verifyAfterKeyCheck then encrypts the
 * password and runs UserLoginCase on the use-case handler, with outcomes delivered to
 * useCaseCallback. The screen can also finish with distinct results that the caller tells apart by
 * extras or result code: password-login fallback, back to SMS login, 9995, and agreement cancel.
 */
package com.huawei.hwid20.engine.loginbysms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.support.security.PasswordEncryptor;
import app.core.common.support.ui.ButtonStyler;
import app.core.common.support.ui.ChildModeHelper;
import app.core.common.support.ui.DialogHelper;
import app.core.feature.ConfigurationChangeCallback;
import app.core.feature.key.KeyManager;
import app.core.feature.login.sms.ConfigChangeCallback;
import app.core.feature.login.sms.DialogClickListener;
import app.core.feature.login.sms.ForgetPwdClickListener;
import app.core.feature.login.sms.UseCaseCallbackImpl;
import app.core.feature.login.sms.VerifyClickListener;
import app.core.feature.login.sms.VerifyUseCase;

public class LoginVerifyPasswordActivity extends LoginBaseActivity {
    public String phoneNumber;
    public String smsCodeType;
    public String realPhoneNumber;
    public String verifyCode;
    /**
     * Defaults to true when the extra is missing. It decides whether back press behaves normally,
     * and its negation becomes the enable-button flag in the password-login result.
     */
    public boolean hasTwoFactor;
    public boolean errorShown = false;
    public Button verifyButton;
    /**
     * Replaces phoneNumber as the login account only when the screen was opened from one-key login
     * or register.
     */
    public String encryptedNum;
    /**
     * initView overwrites this with its processed display form, so createUserAccountBundle
     * compares realPhoneNumber against the processed value, not the raw extra.
     */
    public String showPhoneNumber;

    /**
     * These listeners and callbacks are built at construction around this activity and reach back
     * into its public fields and methods.
     */
    public View.OnClickListener forgetPwdListener = new ForgetPwdClickListener(this);
    public View.OnClickListener verifyClickListener = new VerifyClickListener(this);
    public ConfigurationChangeCallback configChangeCallback = new ConfigChangeCallback(this);
    public UseCase.UseCaseCallback useCaseCallback = new UseCaseCallbackImpl(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i("LoginVerifyPasswordActivity", "onCreate", true);

        setBackEnabled(true);
        // Must run before initView, which reads showPhoneNumber.
        readIntentExtras();
        initView();

        setOnConfigurationChangeCallback(configChangeCallback);
        setEMUI10StatusBarColor();
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_ENTRY_LOGIN_SMS_VERIFY_PWD_ACTIVITY", mTransID, AnaHelper.getScenceDes(isOOBELogin(),null), false, new String[]{LoginVerifyPasswordActivity.class.getSimpleName()});
        HiAnalyticsUtil.getInstance().report(907114721, getTransInfo(), this.mOperateDes);
    }

    /**
     * A missing extra gives a null string, site ID and home zone 0, hasTwoFactor true and false
     * for the three source flags. A null intent leaves every field at its default. The transinfo,
     * siteDomain and oauthDomain values replace current state only when present and non-empty.
     */
    public final void readIntentExtras() {
        Intent in = getIntent();
        if (in != null) {
            this.phoneNumber = in.getStringExtra("loginFullPhoneNumber");
            this.smsCodeType = in.getStringExtra("smsCodeType");
            this.realPhoneNumber = in.getStringExtra("loginRealPhoneNumber");
            this.verifyCode = in.getStringExtra("loginVerifyCode");
            this.mSiteIdNotLoginIn = in.getIntExtra("loginVerifySiteID", 0);
            this.mTransID = in.getStringExtra("transID");
            this.showPhoneNumber = in.getStringExtra("loginVerifyShowPhoneNumber");
            this.hasTwoFactor = in.getBooleanExtra("loginVerifyHasTwoFactor", true);
            this.mIsFromSmsLoginOrRegister = in.getBooleanExtra("loginFromLoginOrRegister", false);
            this.mIsFromOnekeyLoginOrRegister = in.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
            this.mIsFromLoginBySMS = in.getBooleanExtra("loginFromSMS", false);
            this.mLoginBasePresenter.setmIsFromOnekeyLoginOrRegister(this.mIsFromOnekeyLoginOrRegister);
            // The one-key flag also serves as the presenter's flag for showing the verify-email
            // dialog later.
            this.mLoginBasePresenter.setIsNeedShowVerifyEmailDlgLater(this.mIsFromOnekeyLoginOrRegister);
            this.mLoginBasePresenter.setmIsFromSmsLoginOrRegister(this.mIsFromSmsLoginOrRegister);
            this.mLoginBasePresenter.setmIsFromLoginBySMS(this.mIsFromLoginBySMS);
            this.encryptedNum = in.getStringExtra("encyptedNum");
            this.mLoginLevel = LoginLevelUtils.getAccountLoginLevel(in, "1");
            if (in.getSerializableExtra("transinfo") != null) {
                this.mTransInfo = (TransInfo) in.getSerializableExtra("transinfo");
            }
            String strSiteUrl = in.getStringExtra("siteDomain");
            if (!TextUtils.isEmpty(strSiteUrl)) {
                setSiteDomain(strSiteUrl);
            }
            String oauthDomain = in.getStringExtra("oauthDomain");
            if (!TextUtils.isEmpty(oauthDomain)) {
                setOauthDomain(oauthDomain);
            }
            setHomeZone(in.getIntExtra("homeZone", 0));
        }
    }


    @Override
    public void dealFindPwdResult(Intent data) {
        if (data != null) {
            this.mPasswordEdit.setText("");
            this.mPasswordEdit.requestFocus();
        }
    }

    @Override
    public boolean isSupportBioAuth(String loginType, String anonymousName) {
        return false;
    }

    @Override
    public Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();
        if (TextUtils.equals(this.realPhoneNumber, this.showPhoneNumber)) {
            bundle.putString("userName", BaseUtil.usernameCorrect(this.realPhoneNumber));
            bundle.putString("accountType", BaseUtil.checkAccountType(this.realPhoneNumber));
        } else {
            bundle.putString("anonymousUserAccount", this.showPhoneNumber);
            bundle.putString("userName", this.realPhoneNumber);
            bundle.putString("accountType", BaseUtil.checkAccountType(this.realPhoneNumber));
        }
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    public final void initView() {
        LogX.i("LoginVerifyPasswordActivity", "init view.", true);
        DialogHelper.beforeSetContentView(this);
        setContentView(R$layout.cs_login_verify_password_activity);
        DialogHelper.afterSetContentView(this);

        TextView title = (TextView) findViewById(R$id.welcome_header_text);
        if (title != null) {
            title.setText(BaseUtil.getBrandString(this, R$string.CS_app_name_zj));
        }
        this.verifyButton = (Button) findViewById(R$id.btn_verify);
        if (this.verifyButton != null) {
            this.verifyButton.setOnClickListener(this.verifyClickListener);
        }
        TextView phoneNumberView = (TextView) findViewById(R$id.verify_phone_number);
        this.showPhoneNumber = StringUtil.processMobileUserAccount(this.showPhoneNumber);
        // The LEFT-TO-RIGHT EMBEDDING and POP DIRECTIONAL FORMATTING marks keep the number's
        // characters in order inside right-to-left layouts.
        phoneNumberView.setText("\u202a" + this.showPhoneNumber + "\u202c");
        this.mPasswordEdit = (EditText) findViewById(R$id.input_password);
        // The watcher is not kept in a field; it is given the edit field and drives the error text
        // and the button state while the user types.
        new PasswordTextWatcher(this, this.mPasswordEdit);
        this.mForgetPwd = (TextView) findViewById(R$id.forget_pwd);
        this.mForgetPwd.setOnClickListener(this.forgetPwdListener);
        this.mDisplayPassWord = (TextView) findViewById(R$id.display_pass);
        this.mDisplayPassWordLayout = (FrameLayout) findViewById(R$id.display_pass_layout);
        this.mDisplayPassWord.setOnClickListener(this.mDisplayPasswordListener);
        DialogHelper.updatePasswordDisplay(this, this.mPasswordEdit, this.mDisplayPassWord, this.isDisplay);
        this.pwdErrorTip = (HwErrorTipTextLayout) findViewById(R$id.password_error);
        // Run once here so the button starts dimmed and disabled while the password field is
        // empty.
        updateButtonState();
        applyVerifyButtonStyle();
        // When launched from the out-of-box setup flow, the system bars are hidden and the virtual
        // status bar is disabled.
        if (DataAnalyseUtil.isFromOOBE()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    public final void applyVerifyButtonStyle() {
        ButtonStyler.styleButton(this, this.verifyButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("LoginVerifyPasswordActivity", "onActivityResult:" + requestCode + "/" + resultCode, true);
        // A cancel (0) from request 305 or 301 ends this screen too, returning the data with
        // updateAgreement set. Otherwise a cancel ends the screen with a plain cancel only in the
        // one-key flow; all other results change nothing here.
        if ((305 == requestCode || 301 == requestCode) && resultCode == 0) {
            LogX.i("LoginVerifyPasswordActivity", "is update agreement result canceled", true);
            Intent intent = new SafeIntent(data);
            intent.putExtra("updateAgreement", true);
            setResult(0, intent);
            finish();
        } else if (this.mIsFromOnekeyLoginOrRegister && resultCode == 0) {
            LogX.i("LoginVerifyPasswordActivity", "result_cancel mIsFromOnekeyLoginOrRegister: true", true);
            setResult(0);
            finish();
        }
    }

    public final void startVerify() {
        LogX.i("LoginVerifyPasswordActivity", "doVerify", true);
        // The login is not sent here. KeyManager first checks the public key and passes the
        // outcome to a VerifyUseCase built with this activity as both arguments.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new VerifyUseCase(this, this));
    }

    public final void verifyAfterKeyCheck() {
        LogX.i("LoginVerifyPasswordActivity", "doVerifyAfterCheckPublicKey", true);
        // A failed password check or an account already logged in on the device stops here with a
        // report entry. Both happen before the progress dialog is shown, so no dialog is left up.
        if (!checkParamsPwd()) {
            LogX.w("LoginVerifyPasswordActivity", "doVerify, checkParamsPwd error", true);
            loginReportSendRequest("doVerify, checkParamsPwd error");
            return;
        }
        boolean isHasLogined = HwAccountManagerBuilder
                .getInstance(this)
                .isAccountAlreadyLogin(this, this.phoneNumber);

        if (isHasLogined) {
            setPwdErrorTip(BaseUtil.getBrandString(this, R$string.CS_username_already_login_zj));
            LogX.w("LoginVerifyPasswordActivity", "has already login", true);
            loginReportSendRequest("has already login");
            return;
        }

        setProgressDialogAutoCancelable(true);
        showProgressDialog(getString(R$string.CS_logining_message));

        // mUsername and mAccountPwd are base-class fields; only the encrypted form of the typed
        // password is kept and sent.
        this.mUsername = this.phoneNumber;
        this.mAccountPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.mPasswordEdit.getText().toString());

        String account = this.phoneNumber;
        // For example, a one-key session sends encryptedNum, while any other session sends
        // phoneNumber. The chosen value is used for both UserLoginData and AuthData.
        if (this.mIsFromOnekeyLoginOrRegister) {
            account = this.encryptedNum;
        }
        UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(account, this.mAccountPwd);
        builder.setSiteId(this.mSiteIdNotLoginIn);
        builder.setPhoneNumber("");
        builder.setDeviceType(this.smsCodeType);
        builder.setAuthCode(getRequestTokenType());
        builder.setAutoLogin(this.isFromChooseAccount);
        builder.setTrusted(isThirdAccountLogin());
        // First-login is true only when the activity was started from the open SDK; device type
        // carries smsCodeType from the intent.
        builder.setFirstLogin(HwAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay());
        builder.setEmailAddressAndSecondary(getAppId(), getChannelId());
        builder.setLoginUrl(getSiteDomain());
        builder.setSessionKey(getOauthDomain());
        builder.setRetryCount(getHomeZone());
        UserLoginData userLoginData = builder.build();

        // The intent's verification code travels in the same request as the password, with fixed
        // values "2" and "1".
        AuthData authData = new AuthData(account, this.verifyCode, "2");
        authData.setAuthSecret("1");

        LogX.i("LoginVerifyPasswordActivity", "start verify", true);
        this.mLoginBasePresenter.setShowWarmTips(false);

        UserLoginCase.RequestValues.Builder tBuilder = new UserLoginCase.RequestValues.Builder(userLoginData);
        tBuilder.setAuthData(authData);
        UserLoginCase.RequestValues requestValue = tBuilder.build4();
        loginReportSendRequest("LoginRequest");
        // Runs asynchronously with results arriving in useCaseCallback, so the lines below run
        // before any response.
        this.mUseCaseHandler.execute(new UserLoginCase(), requestValue, this.useCaseCallback);

        // Done after the request is queued: the keyboard is hidden, the country-site background
        // download starts and log upload is initialised.
        DialogHelper.hideSoftInput(this, getWindow().getDecorView().findFocus());
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
        LogUpLoadUtil.init(this);
    }

    public final void openFindDeviceService() {
        try {
            ChildModeHelper.openFindDeviceService(ApplicationContext.getInstance().getContext());
            LogX.i("LoginVerifyPasswordActivity", "sms-pwdlogin-OpenFindDeviceService", true);
        } catch (Exception e) {
            LogX.i("LoginVerifyPasswordActivity", "exceptionOpenFindDeviceService:" + e.getMessage(), true);
        }
        // Set even when opening throws, because the exception is only logged.
        ChildModeHelper.findDeviceServiceOpened = true;
    }

    public final void finishWithPasswordLogin() {
        Intent intent = new Intent();
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
        // True only when hasTwoFactor is false; the result code is 0 (cancel), so the caller must
        // read these extras to tell this case apart.
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", !this.hasTwoFactor);
        setResult(0, intent);
        finish();
    }

    public final void finishBackToSmsLogin() {
        Intent intent = new Intent();
        // Also ends with result 0; the caller tells this case apart by this flag.
        intent.putExtra("FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN", true);
        setResult(0, intent);
        finish();
    }

    /**
     * An empty field dims the button to 0.7 and disables it. Typing the first character finds
     * alpha 0.7, checked within a 1e-7 tolerance because it is a float, so alpha goes back to 1.0
     * and the button is enabled. Later characters see 1.0 and change nothing. A missing button is
     * ignored.
     */
    public final void updateButtonState() {
        if (this.verifyButton == null) {
            return;
        }
        if (this.mPasswordEdit.getText().length() == 0) {
            this.verifyButton.setAlpha(0.7f);
            this.verifyButton.setEnabled(false);
        } else if (Math.abs(this.verifyButton.getAlpha() - 0.7f) < 1.0E-7f) {
            this.verifyButton.setAlpha(1.0f);
            this.verifyButton.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // With two-factor set, normal back runs; otherwise back returns the password-login result.
        if (this.hasTwoFactor) {
            super.onBackPressed();
        } else {
            finishWithPasswordLogin();
        }
    }

    public final void finishWithResultCode() {
        // 9995 is a result code the caller has to check for itself.
        setResult(9995);
        finish();
    }

    @Override
    public void reUserLoginByNewPwd(int resultCode, Intent data) {
        String manualPwd;
        // Only -1 (RESULT_OK) starts a new login, using the newPassword extra; any other result
        // does nothing. The password is stored in the application context and passed to the
        // builder as received. The account is always phoneNumber, whatever the one-key flag.
        if (-1 == resultCode) {
            manualPwd = data.getStringExtra("newPassword");
            showProgressDialog(getString(R$string.CS_logining_message));
            ApplicationContext.getInstance().setPassword(manualPwd);
            UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(this.phoneNumber, manualPwd);
            builder.setSiteId(this.mSiteIdNotLoginIn);
            builder.setPhoneNumber("");
            builder.setAuthCode(getRequestTokenType());
            builder.setAutoLogin(this.isFromChooseAccount);
            builder.setTrusted(isThirdAccountLogin());
            builder.setFirstLogin(HwAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay());
            builder.setEmailAddressAndSecondary(getAppId(), getChannelId());
            builder.setLoginUrl(getSiteDomain());
            builder.setSessionKey(getOauthDomain());
            builder.setRetryCount(getHomeZone());
            UserLoginData userLoginData = builder.build();

            // Reuses the intent's verification code with the same fixed type and secret as the
            // first attempt.
            AuthData authData = new AuthData(this.phoneNumber, this.verifyCode, "2");
            authData.setAuthSecret("1");

            UserLoginCase.RequestValues.Builder tBuilder = new UserLoginCase.RequestValues.Builder(userLoginData);
            tBuilder.setAuthData(authData);
            UserLoginCase.RequestValues requestValue = tBuilder.build4();
            this.mUseCaseHandler.execute(new UserLoginCase(), requestValue, this.useCaseCallback);
        }
    }

    /**
     * This and the next two hooks are empty, so calls to them do nothing on this screen.
     */
    @Override
    public void addPasswordStrategy(ErrorStatus errorStatus, Bundle data) {
    }

    @Override
    public void registAccountStrategy(ErrorStatus errorStatus, Bundle data) {
    }

    @Override
    public void showLoginedDialog(String loginTime) {
    }

    public final void showRequestErrorDialog(Bundle data) {
        // A null bundle returns at once and leaves any progress dialog showing.
        if (data == null) {
            return;
        }
        ErrorStatus status = (ErrorStatus) data.getParcelable("requestError");
        // A failure report is sent only when a requestError status is present; the dialog is shown
        // either way.
        if (status != null) {
            loginReportRequestFail(data, status.getErrorCode(), " Other error ");
        }
        dismissProgressDialog();
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, getString(R$string.CS_ERR_for_unable_get_data), "", getString(R$string.CS_i_known), new DialogClickListener(this));
        // Existing managed dialogs are cleared first, so only this error dialog remains.
        cleanUpAllDialogs();
        addManagedDialog(DialogHelper.buildDialog(builder));
    }


    /**
     * Watcher for the password field: after each edit it runs deleteExtraText, flags characters
     * outside the allowed set, and refreshes the verify button.
     */
    private class PasswordTextWatcher extends PasswordStyleAdapter {
        public PasswordTextWatcher(Context context, EditText editText) {
            super(context, editText);
        }

        @Override
        public void afterTextChanged(Editable user) {
            // Runs before the check, so validation sees the text as left by deleteExtraText.
            deleteExtraText(user);
            if (this.textView != null) {
                if (!StringCommonUtil.isAllInuptAllowed(this.textView.getText().toString())) {
                    LoginVerifyPasswordActivity.this.setError(LoginVerifyPasswordActivity.this.getString(R$string.CS_error_have_special_symbol));
                } else {
                    // Clears the error once every character is allowed again.
                    LoginVerifyPasswordActivity.this.setError(null);
                }
            }
        }


        @Override
        public void onFocusChangeCheck(View v, boolean hasFocus) {
            // On focus change the error is only set, never cleared; clearing happens in
            // afterTextChanged.
            if (this.textView != null && !StringCommonUtil.isAllInuptAllowed(this.textView.getText().toString())) {
                LoginVerifyPasswordActivity.this.setError(LoginVerifyPasswordActivity.this.getString(R$string.CS_error_have_special_symbol));
            }
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Runs on every change, so the button tracks whether the field is empty.
            LoginVerifyPasswordActivity.this.updateButtonState();
        }
    }


}
