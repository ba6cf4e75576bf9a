/*
 * Runs a sign-in screen where the user enters a phone number and an SMS code, and where the same
 * screen can switch to registration or to a simplified onboarding layout. onCreate copies every
 * launch option from the Intent into fields, builds a LoginPresenter, binds the views and then
 * calls updateLoginViews, which picks the layout from those flags. The presenter reports back
 * through the LoginView methods (onLoginFinish, processUserNotExist, handleCommonFailed and
 * others). Each exit ends the activity with a result Intent: -1 with a result bundle on success,
 * or 0 with marker extras on back, skip or a switch to password login.
 */
package com.huawei.hwid20.login.loginbysms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.accountregister.RegisterData;

import app.module.common.ui.helper.CountryHelper;
import app.module.common.ui.helper.DialogHelper;
import app.module.login.AgreementIntentFactory;
import app.module.login.sms.presenter.LoginByPwdListener;
import app.module.login.sms.presenter.ForgetIdListener;
import app.module.login.sms.presenter.BackButtonListener;
import app.module.login.sms.presenter.DialogDismissListener;
import app.module.login.sms.presenter.QrViewListener;
import app.module.login.sms.presenter.BackViewListener;
import app.module.login.sms.presenter.LoginPresenter;
import app.module.login.sms.presenter.LoginView;
import d.c.n.a.a.c.b_2;

/**
 * Implements LoginView so that LoginPresenter can push outcomes back into the screen. Flags such
 * as isSimpleRegisterForced, tempText and extraText are inherited fields; onCreate fills them
 * before any layout or presenter code reads them.
 */
public class LoginBySMSActivity extends SmsBaseActivity implements LoginView {
    private static final String TAG = "LoginBySMSActivity";
    /**
     * fidoAuthType and historyCredentialId both come from the launch Intent. onLoginFinish stores
     * them in HwIDMemCache only when both are non-empty, and parses fidoAuthType as an int.
     */
    public String fidoAuthType;
    public String historyCredentialId;
    /**
     * Read from the isSupportCommon extra. In updateLoginViews it turns on the same
     * phone-registration layout as isRegisterFromPhone.
     */
    public boolean supportCommonLogin;
    public TextView forgetIdText;
    public LinearLayout oobeHeaderLayout;
    public LinearLayout verifyInputLayout;
    public LinearLayout welcomeHeaderLayout;
    public RelativeLayout stepperLayout;
    public MyChangeAlphaLeftTextView backButtonText;
    public LinearLayout loginButtonLayout;
    public TextView loginByPwdText;
    public ImageView backView;
    public ImageView qrView;
    public RelativeLayout hornorTitleLayout;
    public RelativeLayout phoneCountryHeaderLayout;
    /**
     * Set from create_account at launch and again on every onNewIntent. While true, onLoginClick
     * starts registration instead of login.
     */
    public boolean createAccountFlag = false;
    public LoginPresenter loginPresenter;
    /**
     * Read from isfromonekey. Only the forced simple-register layout uses it, where it swaps the
     * stepper for the title bar.
     */
    public boolean fromOneKey = false;
    /**
     * Created when the activity is constructed, with the activity passed in. onCreate attaches
     * this listener; updateLoginViews attaches forgetIdClickListener.
     */
    public View.OnClickListener loginByPwdClickListener = new LoginByPwdListener(this);

    public View.OnClickListener forgetIdClickListener = new ForgetIdListener(this);

    /**
     * Back path: finishes with result 0 and adds LOGIN_BY_SMS_USERNAME_NOT_EXIST=true only when
     * isRegisterDialogShown is set.
     */
    public final void backWithPhoneNumber() {
        LogX.i(TAG, "Enter onBackWithPhoneNumber", true);
        Intent intent = new Intent();
        if (isRegisterDialogShown) {
            intent.putExtra("LOGIN_BY_SMS_USERNAME_NOT_EXIST", true);
        }
        setResult(0, intent);
        finish();
    }

    /**
     * Caps the password-login link and the policy checkbox at 7 ems for any non-empty language
     * code that does not end in "zh". For example, "en" is capped, while "zh" or an empty code
     * keeps the widths from the layout.
     */
    public final void limitTextEmsForLocale() {
        CheckBox agreePolicyTextView = (CheckBox) findViewById(R.id.code_agree_policy);
        loginByPwdText = (TextView) findViewById(R.id.login_by_pwd_txt);
        String mlanguage = CountryHelper.getLanguageCode(this);
        if (!TextUtils.isEmpty(mlanguage) && !mlanguage.endsWith("zh")) {
            if (loginByPwdText != null) {
                loginByPwdText.setMaxEms(7);
            }
            if (agreePolicyTextView != null) {
                agreePolicyTextView.setMaxEms(7);
            }
        }
    }

    /**
     * Applies two independent flag blocks in order: the forced simple-register block first, then
     * the phone-registration block. The later block wins on views both touch; for example, it
     * hides stepperLayout and shows hornorTitleLayout even when fromOneKey is false. It needs
     * hornorTitleLayout and loginByPwdText already bound, which onCreate does before calling it.
     */
    public final void updateLoginViews() {
        forgetIdText = (TextView) findViewById(R.id.tv_no_or_forget_honor_id);
        stepperLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        oobeHeaderLayout = (LinearLayout) findViewById(R.id.welcome_oobe_header);
        welcomeHeaderLayout = (LinearLayout) findViewById(R.id.welcome_header);
        loginButtonLayout = (LinearLayout) findViewById(R.id.btn_login_layout);
        if (isSimpleRegisterForced) {
            forgetIdText.setVisibility(View.VISIBLE);
            forgetIdText.setOnClickListener(forgetIdClickListener);
            oobeHeaderLayout.setVisibility(View.VISIBLE);
            verifyInputLayout = (LinearLayout) findViewById(R.id.verify_input);
            // LayoutParams margins are in pixels, so the 90 gap above the input looks different
            // across screen densities.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verifyInputLayout.getLayoutParams();
            params.topMargin = 90;
            verifyInputLayout.setLayoutParams(params);
            loginRegisterButton.setVisibility(View.VISIBLE);
            loginRegisterButton.setOnClickListener(extraClickListener);
            loginButton.setVisibility(View.GONE);
            loginButtonLayout.setVisibility(View.GONE);
            stepperLayout.setVisibility(View.VISIBLE);
            backButtonText = (MyChangeAlphaLeftTextView) findViewById(R.id.btn_back);
            backButtonText.setText(R.string.CS_webview_goback);
            backButtonText.setVisibility(View.VISIBLE);
            backButtonText.setOnClickListener(new BackButtonListener(this));
            showAgreement();
            // The title bar stays hidden in favour of the stepper unless fromOneKey is set, which
            // reverses both views.
            hornorTitleLayout.setVisibility(View.GONE);
            if (fromOneKey) {
                stepperLayout.setVisibility(View.GONE);
                hornorTitleLayout.setVisibility(View.VISIBLE);
            }
        }
        // The combined flag goes to LoginLevelUtils.supportComponent on every call, even when
        // false, before it picks the branch.
        boolean isOOBERegister2Phone = isRegisterFromPhone || supportCommonLogin;
        LoginLevelUtils.supportComponent(isOOBERegister2Phone);
        if (isOOBERegister2Phone) {
            forgetIdText.setVisibility(View.GONE);
            stepperLayout.setVisibility(View.GONE);
            loginRegisterButton.setVisibility(View.VISIBLE);
            hornorTitleLayout.setVisibility(View.VISIBLE);
            welcomeHeaderLayout.setVisibility(View.VISIBLE);
            loginRegisterButton.setOnClickListener(extraClickListener);
            loginButton.setVisibility(View.GONE);
            loginButtonLayout.setVisibility(View.GONE);
            // tempText holds the "exist" extra; LoginLevelUtils decides from it whether the
            // agreement must be shown.
            if (LoginLevelUtils.shouldUserRegister(tempText)) {
                showAgreement();
            }
            // The password link shows only when deviceUsedStatus is non-empty and not "0" and
            // exist equals "1". For example, extraText="1" with tempText="1" shows the link and
            // hides the country header, while extraText="0" or tempText=null hides the link.
            if (TextUtils.isEmpty(extraText) || "0".equals(extraText) || !"1".equals(tempText)) {
                loginByPwdText.setVisibility(View.GONE);
            } else {
                loginByPwdText.setVisibility(View.VISIBLE);
                if (phoneCountryHeaderLayout != null) {
                    phoneCountryHeaderLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void handleResultIntent(Intent intent) {
        exit(-1, intent);
    }

    /**
     * Falls back to the default auth-token type constant when mRequestTokenType is null or empty.
     */
    public String getRequestTokenType() {
        return !TextUtils.isEmpty(mRequestTokenType) ? mRequestTokenType : HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
    }

    /**
     * A null bundle returns before anything changes. Otherwise dialogs already on screen are
     * cleared whether or not a new one is built, so a bundle without a requestError status only
     * removes the existing dialogs.
     */
    public final void handleRequestFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus status = (ErrorStatus) bundle.getParcelable("requestError");
        AlertDialog.Builder builder = null;
        if (status != null) {
            builder = handleRequestFailedMore(context, status.getErrorCode(), status.getErrorReason(), bundle.getBoolean("finishActivity", false), bundle, status);
        }
        cleanUpAllDialogs();
        if (builder != null) {
            AlertDialog dialog = DialogHelper.createDialog(builder);
            addManagedDialog(dialog);
            dialog.setOnDismissListener(new DialogDismissListener(this));
        }
    }

    /**
     * Called with status.getErrorCode() as reqType. The message is replaced only for the
     * existing-account code; any other code shows errMsg unchanged in the error dialog.
     */
    public final AlertDialog.Builder handleRequestFailedMore(Context context, int reqType, String errMsg, boolean isNeedFinish, Bundle bundle, ErrorStatus errorStatus) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        // Error code for an account that already exists
        if (reqType == 70002002) {
            errMsg = getString(R.string.hnid_user_exist);
        }
        return DialogHelper.createErrorDialogBuilder(context, errMsg, 0);
    }

    @Override
    public boolean isNewScene() {
        // The "new scene" is the forced simple-register mode read from the new_scene extra.
        return this.isSimpleRegisterForced;
    }

    /**
     * Hides the keyboard, starts an immediate background download of the country-site images and
     * reports the click. With createAccountFlag set it registers instead, passing the entered code
     * on as authcode.
     */
    @Override
    public void onLoginClick(String mAcctname, String password) {
        LogX.i(TAG, "Enter onLoginBtnClick", true);
        hideSoftKeyboard();
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
        HiAnalyticsUtil.getInstance().report(907114721, this.mTransInfo, "click " + "login");
        if (this.createAccountFlag) {
            Bundle b = buildAgreementIntent(mAcctname, password).getExtras();
            // RegisterData is built from the agreement extras, with registerMode forced to "0".
            // Registration then gets request code -1 and empty embedded and entrance strings.
            RegisterData data = RegisterData.fromBundle(new b_2(b));
            data.registerMode = "0";
            startRegister(data, b, -1, "", "", true);
            return;
        }
        this.loginPresenter.login(mAcctname, password, false, null);
    }

    /**
     * Returns null when the activity was started without extras. Otherwise it adds transID,
     * accountType "2" and typeEnterAgree "1" to the extras, builds the agreement intent for "cn",
     * and then attaches the login level, the code as authcode, and the account name.
     */
    public final Intent buildAgreementIntent(String mAcctname, String password) {
        if (getIntent().getExtras() == null) {
            return null;
        }
        Bundle bd = getIntent().getExtras();
        bd.putString("transID", this.mTransID);
        bd.putString("accountType", "2");
        bd.putString("typeEnterAgree", "1");
        Intent intent = AgreementIntentFactory.buildIntent(this, 1, "cn", bd);
        intent.putExtra("sL", this.loginLevel);
        intent.putExtra("authcode", password);
        intent.putExtra("userName", mAcctname);
        return intent;
    }

    @Override
    public void loginGetUserAgrs(Bundle mBundle, String deviceSpecificParams, int uiType, String uiData, HwAccount account) {
        // Marks the session as an SMS login and clears unusedFlag before the presenter fetches the
        // user agreements.
        LogX.i(TAG, "loginGetUserAgrs start.", true);
        this.isLoginBySms = true;
        this.unusedFlag = false;
        this.loginPresenter.getUserAgrs(mBundle, deviceSpecificParams, uiType, uiData, account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 9877 triggers oobeSkip first, yet the request-code branches below still run.
        // Request 1004 or results 9989/9994 exit with the SMS-login success bundle cached in
        // HwIDMemCache. Request 9 counts only with result -1 and non-null data, and every other
        // case goes to the shared handler with the presenter.
        LogX.i(TAG, "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9877) {
            oobeSkip();
        }
        if (requestCode == 1004 || resultCode == 9989 || resultCode == 9994) {
            Bundle bundle = HwIDMemCache.getInstance(this).getLoginBySMSSuccessBundle();
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            exit(-1, intent);
        } else if (9 == requestCode) {
            if (-1 == resultCode && data != null) {
                onLoginFinish(data.getExtras());
            }
        } else {
            handleActivityResult(requestCode, resultCode, data, this.loginPresenter);
        }
    }

    @Override
    public void onBackPressed() {
        backWithPhoneNumber();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isFromFingerAuth;
        LogX.i(TAG, "Enter onCreate", true);
        super.onCreate(savedInstanceState);
        LogX.e(TAG, "callingPackageName == " + getCallingPackageName(), true);
        DialogHelper.setupActivityWindow(this);
        setAcctionBarHide();
        hideNavigationUI();
        setContentView(R.layout.hwid_login_by_sms_layout);
        String mTelCode = "";
        String mAccount = "";
        // All extras are read inside one try; any exception while reading them finishes the
        // activity before the presenter or the views are set up.
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            mAccount = intent.getStringExtra("FLAG_FULL_ACCOUNT_NAME");
            mTelCode = intent.getStringExtra("FLAG_TEL_CODE");
            isFromFingerAuth = intent.getBooleanExtra("FLAG_IS_FROM_FINGER", false);
            // Falls back to requestTokenType only when FLAG_RQUEST_TOKEN_TYPE is absent; an empty
            // string under the first key is kept.
            this.smsRequestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
            if (this.smsRequestTokenType == null) {
                this.smsRequestTokenType = intent.getStringExtra("requestTokenType");
            }
            this.supportCommonLogin = intent.getBooleanExtra("isSupportCommon", false);
            this.topActivityName = intent.getStringExtra("topActivity");
            this.mTransID = intent.getStringExtra("transID");
            this.riskKey = intent.getStringExtra("KEY_APP_ID");
            this.verifyKey = intent.getStringExtra("loginChannel");
            this.emotionIntroduce = intent.getBooleanExtra("isOOBE", false);
            this.isFromUserName = intent.getBooleanExtra("FLAG_IS_FROM_PASSWORD", false);
            this.fidoAuthType = intent.getStringExtra("fidoAuthType");
            this.historyCredentialId = intent.getStringExtra("historyCredentialId");
            this.loginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
            this.tempText = intent.getStringExtra("exist");
            this.isRegisterFromPhone = intent.getBooleanExtra("fromSystemSetting", false);
            this.extraText = intent.getStringExtra("deviceUsedStatus");
            this.isSimpleRegisterForced = intent.getBooleanExtra("new_scene", false);
            this.createAccountFlag = intent.getBooleanExtra("create_account", false);
            this.fromOneKey = intent.getBooleanExtra("isfromonekey", false);
            LogX.i(TAG, " loginLevel is " + this.loginLevel, true);
            // Reuses a TransInfo supplied by the caller; otherwise builds one from transID, the
            // "loginbysms" tag and the calling package.
            if (intent.getSerializableExtra("transinfo") != null) {
                this.mTransInfo = (TransInfo) intent.getSerializableExtra("transinfo");
            } else {
                this.mTransInfo = new TransInfo(this.mTransID, "loginbysms", BaseUtil.getCallAppPackageName(intent, this));
            }
        } catch (Exception e) {
            LogX.e(TAG, "exception = " + e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        // Built only after the try block, because it takes riskKey and verifyKey, which were just
        // read from the Intent.
        this.loginPresenter = new LoginPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.riskKey, this.verifyKey);
        this.countryInfoView = (TextView) findViewById(R.id.tv_country_and_code);
        // 0 is View.VISIBLE.
        this.countryInfoView.setVisibility(0);
        this.countryInfoView.setOnClickListener(this.unusedClickListener);
        this.backView = (ImageView) findViewById(R.id.back_view);
        this.qrView = (ImageView) findViewById(R.id.qr_view);
        this.qrView.setOnClickListener(new QrViewListener(this));
        this.hornorTitleLayout = (RelativeLayout) findViewById(R.id.hornor_title);
        this.backView.setOnClickListener(new BackViewListener(this));
        this.phoneCountryHeaderLayout = (RelativeLayout) findViewById(R.id.phone_country_header_layout);
        initView();
        this.phoneNumberEdit.requestFocus();
        // The listener runs once right away, so the current configuration applies at creation, and
        // is also registered for later changes.
        SmsBaseActivity.ConfigurationChangeListener listener = new SmsBaseActivity.ConfigurationChangeListener();
        setOnConfigurationChangeCallback(listener);
        listener.doConfigurationChange(this);
        initSmsReadState();
        this.loginByPwdText = (TextView) findViewById(R.id.login_by_pwd_txt);
        this.loginByPwdText.setOnClickListener(this.loginByPwdClickListener);
        setTitle("");
        // Runs after hornorTitleLayout, phoneCountryHeaderLayout and loginByPwdText are bound,
        // because it uses them directly.
        updateLoginViews();
        // Seeds the presenter with the passed account and tel code, the SIM MCC, the device
        // country and the token type read above.
        this.loginPresenter.initAccountInfo(mAccount, mTelCode, TerminalInfo.getMCCforSIM(this, -999), BaseUtil.getCountry(this), this.smsRequestTokenType);
        this.loginPresenter.setFromFinger(isFromFingerAuth);
        DialogHelper.applyActivityWindowStyle(this);
        setEMUI10StatusBarColor();
        limitTextEmsForLocale();
        onReport("HWID_ENTRY_LOGIN_SMS_ACTIVITY");
        HiAnalyticsUtil.getInstance().report(907114721, this.mTransInfo, "enter page " + "LoginBySMSActivity");
    }

    @Override
    public void onConfigChanged() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the recorded start way to Default with value 0 after the base teardown.
        DataAnalyseUtil.setFromWay(HwAccountConstants.StartActivityWay.Default, 0);
    }

    @Override
    public void onLoginFinish(Bundle result) {
        if (!TextUtils.isEmpty(result.getString("migrated")) && result.getString("migrated").equals("1")) {
            Toast.makeText(this, R.string.welcome_back_and_start_your_journey_to_new_glory, 1).show();
        }
        if (!TextUtils.isEmpty(this.fidoAuthType) && !TextUtils.isEmpty(this.historyCredentialId)) {
            HwIDMemCache.getInstance(this).setFidoStatus(BaseUtil.transAuthType2FidoStatus(Integer.parseInt(this.fidoAuthType)));
            HwIDMemCache.getInstance(this).setCredentialId(this.historyCredentialId);
        }
        Intent intent = new Intent();
        intent.putExtra("bundle", result);
        exit(-1, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // activity_clear_top leads to oobeSkip. createAccountFlag is overwritten on every new
        // intent, so an intent without create_account turns it off; in the setVisibility calls, 8
        // is View.GONE and 0 is View.VISIBLE.
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("activity_clear_top", false)) {
            LogX.i(TAG, "onNewIntent---", true);
            oobeSkip();
        }
        this.createAccountFlag = intent.getBooleanExtra("create_account", false);
        if (this.createAccountFlag) {
            this.loginRegisterButton.setText(R.string.CS_welcome_view_register);
            this.stepperLayout.setVisibility(8);
            this.forgetIdText.setVisibility(8);
            this.hornorTitleLayout.setVisibility(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogX.i(TAG, "Enter onOptionsItemSelected", true);
        // Only item id 16908332, and only when launched from password entry, takes the
        // back-with-phone-number path; everything else uses the default handling.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        if (!this.isFromUserName) {
            return super.onOptionsItemSelected(item);
        }
        try {
            // A failure while hiding the keyboard is logged and ignored, so back navigation still
            // happens.
            DialogHelper.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }
        backWithPhoneNumber();
        return true;
    }

    @Override
    public void onReport(String keyWord, String lableName) {
        LogX.i(TAG, "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(keyWord, this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.smsRequestTokenType), false, new String[]{LoginBySMSActivity.class.getSimpleName(), lableName});
    }

    public final void oobeSkip() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(0, intent);
        finish();
    }

    @Override
    public void processUserNotExist(String mAcctname) {
        LogX.i(TAG, "Enter processUserNotExist", true);
        String flag = StringUtil.formatAccountDisplayName(mAcctname, false);
        showRegisterDialog("", getString(R.string.hwid_register_account_notice_new_zj, new Object[]{"\u202a" + flag + "\u202c", BaseUtil.getBrandString(this)}), 1);
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    @Override
    public void setLoginEnabled(boolean shouldEnable) {
        Intent intent = new Intent();
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", shouldEnable);
        setResult(0, intent);
        setResult(0, intent);
        finish();
    }

    @Override
    public int resolveSiteId(String accountName) {
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        return this.loginPresenter.checkPhoneNumberValid(accountName);
    }

    /**
     * A null bundle is only logged; no dialog is cleared or shown.
     */
    public void handleCommonFailed(Bundle errorBundle) {
        if (errorBundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
        } else {
            handleRequestFailed(this, errorBundle);
        }
    }

    @Override
    public boolean isCommonLoginAllowed() {
        return false;
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public void onCountrySelected(SiteCountryInfo siteCountryInfo) {
        LogX.i(TAG, "Enter onProcessTelCode", true);
        this.loginPresenter.processTelCode(siteCountryInfo);
    }

    @Override
    public void onCountryChanged(String selectedText) {
        LogX.i(TAG, "Enter onGetVerifyCode", true);
        this.loginPresenter.getVerifyCode(selectedText, false);
    }

    @Override
    public void onReport(String keyWord) {
        LogX.i(TAG, "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(keyWord, this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.smsRequestTokenType), false, new String[]{LoginBySMSActivity.class.getSimpleName()});
    }

    @Override
    public void startRegister(RegisterData registerData, Bundle outBundle, int requestCode, String embeddedString, String entrance, boolean isCreateAccount) {
        this.loginPresenter.registerWithData(this, registerData, outBundle, requestCode, embeddedString, entrance, isCreateAccount);
    }
}
