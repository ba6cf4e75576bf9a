/*
 * Abstract base for a registration screen: it binds the country-code, phone, verification-code and
 * password views, attaches listener objects that call back into it, and checks input before a
 * verification code is sent. Subclasses supply the abstract checks and submitRegister, and the
 * public fields are the state that those listeners and subclasses read and write. A captcha
 * request arrives in onCaptchaRequest, which either starts the captcha with the current config or
 * builds a new config from the bundle. A success reported to onCaptchaResult leads to
 * startRegister, which locks the phone fields, posts message 0 to countdownHandler and calls
 * submitRegister. When READ_SMS is declared and granted, an SMS content observer tied to
 * countdownHandler is registered. The init methods look views up by id, so they need the layout
 * already set, and initVerifyCode reads phoneEditText, so initPhoneNumber must run before it.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.account.common.ui.helper.AccountDeleter;
import app.account.common.ui.helper.AuthCodeOplogHelper;
import app.account.common.ui.helper.ButtonStateHelper;
import app.account.common.ui.helper.CaptchaListener;
import app.account.common.ui.helper.CaptchaRiskChecker;
import app.account.common.ui.helper.DialogHelper;
import app.account.module.register.ConfirmPasswordWatcher;
import app.account.module.register.AreaCodeTextWatcher;
import app.account.module.register.DialogDismissListener;
import app.account.module.register.PasswordTextWatcher;
import app.account.module.register.PasswordToggleClickListener;
import app.account.module.register.PhoneFocusListener;
import app.account.module.register.PhoneTextWatcher;
import app.account.module.register.ReceiveMsgClickListener;
import app.account.module.register.RegisterHandler;
import app.account.module.register.RetrieveClickListener;
import app.account.module.register.VerifyCodeFocusListener;
import app.account.module.register.VerifyCodeTextWatcher;
import app.account.module.register.CaptchaListenerImpl;
import com.hihonor.secure.android.common.intent.SafeBundle;

/**
 * The helper objects created in the field initializers below receive this activity, so they are
 * bound to it before onCreate runs and reach its state through the public fields and methods.
 */
public abstract class RegisterBaseActivity extends Base20Activity {
    public HwErrorTipTextLayout areaCodeErrorTip;

    /**
     * Set on every onCaptchaRequest call, and startGeetest builds its request JSON from it, so a
     * captcha started before any request sees a null bundle.
     */
    public Bundle captchaBundle;

    public View.OnClickListener passwordToggleListener = new PasswordToggleClickListener(this);

    public EditText passwordEditText;

    public HwErrorTipTextLayout passwordErrorTip;

    public FrameLayout displayPasswordLayout;

    public TextView displayPasswordView;

    /**
     * Changed only through setPhoneNumberError; while it is true, checkPhoneNumber returns false
     * at once without looking at the text.
     */
    public boolean isPhoneNumberError = false;

    /**
     * Tracks whether verifyCodeErrorTip currently shows an error and is changed only by
     * setVerifyCodeError.
     */
    public boolean isVerifyCodeError = false;

    public TextView retrieveButton = null;
    
    public EditText verifyCodeEditText;

    public HwErrorTipTextLayout verifyCodeErrorTip;

    public EditText phoneEditText = null;

    public LinearLayout phoneNumberLayout = null;

    public LinearLayout countryCodeLayout;

    public TextView countryCodeView = null;

    public HwErrorTipTextLayout phoneErrorTip;

    public LinearLayout passwordLayout;

    public EditText confirmPasswordEditText;

    public HwErrorTipTextLayout confirmPasswordErrorTip;

    public CheckBox agreePolicyCheckBox;

    /**
     * Registered on the SMS provider by initSmsReceiver and released by unregisterSmsObserver or
     * onDestroy; it is null whenever nothing is registered.
     */
    public AccountDeleter.SmsContentObserver smsContentObserver;

    /**
     * Pending operation log for one verification-code request. reportAuthCodeResult,
     * handleErrorStatus and showPhoneNumberInvalid reset it to null, so the next request starts a
     * new log through initAuthCodeOplog.
     */
    public OpLogItem authCodeOpLog = null;

    /**
     * Wall-clock milliseconds of the last send. startRegister stamps it and then passes the same
     * value to the SMS observer.
     */
    public long lastSendTime = 0;
    public RegisterData registerData;
    public String TAG = "RegisterBaseActivity";
    /**
     * Set in onCreate. Every SMS auto-read path checks it: initReadSms, fillVerifyCode,
     * showCheckBoxLayout and isAutoReadAuthCode.
     */
    public boolean hasSmsPermInManifest = false;
    public boolean isSmsWarnNeeded = false;
    public boolean isFromChildrenMgr = false;
    public boolean isFromSetting = false;
    public TextView nextButton = null;
    public TextView resultStatus = null;
    public boolean isAreaCodeError = false;
    /**
     * Takes the delayed messages posted by startRegister and cancelTimeAndResetView, and loses
     * message 0 again on the error paths; it is also passed to the SMS observer's constructor.
     */
    public Handler countdownHandler = new RegisterHandler(this);
    public String lastInputValue = "";
    public boolean isRegisterEnabled = true;
    /**
     * Created in onCreate and left null if that constructor throws, which is why every later use
     * checks it for null first.
     */
    public GT3GeetestUtils geetestUtils;
    public GT3ConfigBean geetestConfig;
    public CaptchaListener captchaListener = new CaptchaListenerImpl(this);
    public LinearLayout receiveMsgLayout;

    public abstract boolean errorCheckVerifyCodeParams();

    public abstract int getPhoneCheckResult(String str);

    public abstract boolean isAccountInvalid();

    public abstract boolean isPhoneNumberAllowed(String str);

    public abstract boolean isPhoneNumberInvalid();

    public abstract void checkAuthCode(String str, String str2);

    public abstract void onCountryChanged(String str);

    public abstract void onVerifyCodeChanged(String str);

    public abstract void refreshRegisterView();

    public abstract void setNextBtnStatus();

    public abstract void submitRegister(RegisterData registerData2, String str, boolean z);

    public void onPasswordCheckFailed() {
    }

    public void onRegisterStatusChanged() {
    }

    /**
     * Reads the launch mode as an index into StartActivityWay.values(); when the intent has no
     * extras the activity finishes and no flag is set.
     */
    public void initStartActivityWay(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        int b2 = new SafeBundle(extras).getInt("startactivitywayvalue");
        int length = HwAccountConstants.StartActivityWay.values().length;
        // Clamps an out-of-range index to 0 so the array lookups below cannot throw; for example
        // -1, or a value equal to the number of enum constants, both become 0.
        if (b2 < 0 || b2 >= length) {
            b2 = 0;
        }
        // At most one of the two flags becomes true; any other launch mode leaves both false.
        if (HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay.values()[b2]) {
            this.isFromChildrenMgr = true;
        } else if (HwAccountConstants.StartActivityWay.FromSetting == HwAccountConstants.StartActivityWay.values()[b2]) {
            this.isFromSetting = true;
        }
    }

    /**
     * With the flag true, the captcha starts with whatever geetestConfig already holds. Otherwise
     * a new config is built from the bundle's hwType, apiServer and staticServer, unless the
     * bundle is null.
     */
    public void onCaptchaRequest(Bundle bundle, boolean z) {
        this.captchaBundle = bundle;
        LogX.i(this.TAG, "getJyCaptchaRequest success", true);
        if (z) {
            startGeetest();
        } else if (bundle != null) {
            initCaptcha(bundle.getString("hwType"), bundle.getString("apiServer"), bundle.getString("staticServer"));
        }
    }

    /**
     * The request JSON is attached only when a config exists, but getGeetest is still called
     * whenever geetestUtils exists.
     */
    public final void startGeetest() {
        GT3ConfigBean gT3ConfigBean = this.geetestConfig;
        if (gT3ConfigBean != null) {
            gT3ConfigBean.setApi1Json(CaptchaRiskChecker.buildApi1Json(this.captchaBundle));
        }
        GT3GeetestUtils gT3GeetestUtils = this.geetestUtils;
        if (gT3GeetestUtils != null) {
            gT3GeetestUtils.getGeetest();
        }
    }

    /**
     * Replaces geetestConfig on each call and gives it captchaListener. init and startCustomFlow
     * are skipped when geetestUtils failed to construct in onCreate, but the config is still kept.
     */
    public final void initCaptcha(String str, String str2, String str3) {
        this.geetestConfig = CaptchaRiskChecker.createConfigBean(str, str2, str3);
        this.geetestConfig.setListener(this.captchaListener);
        if (this.geetestUtils != null) {
            this.geetestUtils.init(this.geetestConfig);
            this.geetestUtils.startCustomFlow();
        }
    }

    /**
     * Only a successFlag of exactly "1" counts as success. In that case startRegister(true) runs
     * before the captcha dialog is dismissed. A null bundle or any other flag shows the failure
     * dialog instead.
     */
    public void onCaptchaResult(Bundle bundle) {
        if (bundle != null && "1".equals(bundle.getString("successFlag"))) {
            startRegister(true);
            GT3GeetestUtils gT3GeetestUtils = this.geetestUtils;
            if (gT3GeetestUtils != null) {
                gT3GeetestUtils.dismissGeetestDialog();
                return;
            }
            return;
        }
        GT3GeetestUtils gT3GeetestUtils2 = this.geetestUtils;
        if (gT3GeetestUtils2 != null) {
            gT3GeetestUtils2.showFailedDialog();
        }
    }

    public void initCountryCode() {
        // When this property check holds, the standard header, code and name views are hidden (8
        // is View.GONE) and an alternate row is shown (0 is View.VISIBLE). Only this branch sets
        // areaCodeErrorTip, so setAreaCodeError just logs and returns on the other path.
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R$id.header_view).setVisibility(8);
            findViewById(R$id.country_code).setVisibility(8);
            findViewById(R$id.country_name).setVisibility(8);
            this.countryCodeLayout = (LinearLayout) findViewById(R$id.ll_tw_phone_number_input);
            this.countryCodeView = (TextView) findViewById(R$id.tv_tw_area_code);
            this.areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R$id.tw_area_code_error_tip);
            // The text is filled in before addAreaCodeWatcher runs at the end of this branch, so
            // this initial value does not reach AreaCodeTextWatcher.
            this.countryCodeView.setText("886");
            this.countryCodeLayout.setVisibility(0);
            this.countryCodeView.setVisibility(0);
            addAreaCodeWatcher();
        } else {
            this.countryCodeLayout = (LinearLayout) findViewById(R$id.country_code);
            this.countryCodeView = (TextView) findViewById(R$id.country_name);
        }
    }

    public void initPhoneNumber() {
        // Uses the same property check as initCountryCode. In the alternate branch
        // phoneNumberLayout is the same ll_tw_phone_number_input row that initCountryCode stores
        // as countryCodeLayout.
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R$id.phone_number).setVisibility(8);
            findViewById(R$id.error_tip_view).setVisibility(8);
            this.phoneEditText = (EditText) findViewById(R$id.tw_phone_number);
            this.phoneErrorTip = (HwErrorTipTextLayout) findViewById(R$id.tw_error_tip_view);
            this.phoneNumberLayout = (LinearLayout) findViewById(R$id.ll_tw_phone_number_input);
            this.phoneEditText.setVisibility(0);
            this.phoneErrorTip.setVisibility(0);
            this.phoneNumberLayout.setVisibility(0);
        } else {
            this.phoneEditText = (EditText) findViewById(R$id.phone_number);
            this.phoneErrorTip = (HwErrorTipTextLayout) findViewById(R$id.error_tip_view);
            this.phoneNumberLayout = (LinearLayout) findViewById(R$id.phone_number_layout);
        }
        // Both listeners are attached on either branch, so every edit and focus change of the
        // chosen phone field calls back into this activity.
        this.phoneEditText.setOnFocusChangeListener(new PhoneFocusListener(this));
        this.phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Does nothing unless the manifest declares READ_SMS. On API 23 and above, with the checkbox
     * present, a missing runtime grant triggers a request with code 10001.
     * onRequestPermissionsResult calls this method again after a grant, and it then reaches
     * showCheckBoxLayout. Below API 23 nothing more happens here.
     */
    public void initReadSms() {
        if (this.hasSmsPermInManifest) {
            LogX.i(this.TAG, "initReadSMSRefs ", true);
            this.agreePolicyCheckBox = (CheckBox) findViewById(R$id.code_agree_policy);
            if (Build.VERSION.SDK_INT >= 23 && this.agreePolicyCheckBox != null) {
                if (checkSelfPermission("android.permission.READ_SMS") != 0) {
                    LogX.i(this.TAG, "checkSelfPermission", true);
                    requestPermissions(new String[]{"android.permission.READ_SMS"}, 10001);
                    return;
                }
                showCheckBoxLayout();
            }
        }
    }

    public void initVerifyCode() {
        this.verifyCodeEditText = (EditText) findViewById(R$id.verifycode_edittext);
        this.retrieveButton = (TextView) findViewById(R$id.btn_retrieve);
        // Starts the retrieve button disabled. This reads phoneEditText, so that field must
        // already be bound.
        updateRetrieveButton(false);
        this.verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R$id.verifycode_error_tip);
        this.verifyCodeEditText.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
        this.verifyCodeEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
        this.retrieveButton.setOnClickListener(new RetrieveClickListener(this));
        setVerifyCodePadding(this.verifyCodeEditText, this.retrieveButton);
    }

    public void focusPhoneNumber() {
        EditText editText = this.phoneEditText;
        if (editText != null) {
            editText.requestFocus();
        }
    }

    public void showChildTitle() {
        if (this.isFromChildrenMgr) {
            findViewById(R$id.title_child_view).setVisibility(0);
        }
    }

    /**
     * Binds both password fields and their error tips. One shared display toggle view is used for
     * both fields, and both start hidden.
     */
    public void initPwdEdit() {
        this.passwordLayout = (LinearLayout) findViewById(R$id.cs_setpassword_ll);
        this.passwordEditText = (EditText) findViewById(R$id.input_password);
        this.passwordEditText.setHint(R$string.CS_old_pwd);
        this.confirmPasswordEditText = (EditText) findViewById(R$id.confirm_password);
        this.passwordErrorTip = (HwErrorTipTextLayout) findViewById(R$id.input_password_error);
        this.confirmPasswordErrorTip = (HwErrorTipTextLayout) findViewById(R$id.confirm_password_error);
        this.displayPasswordLayout = (FrameLayout) findViewById(R$id.display_pass_layout);
        this.displayPasswordLayout.setOnClickListener(this.passwordToggleListener);
        this.displayPasswordView = (TextView) findViewById(R$id.display_pass);
        DialogHelper.setPasswordDisplay(this, this.passwordEditText, this.displayPasswordView, false);
        DialogHelper.setPasswordDisplay(this, this.confirmPasswordEditText, this.displayPasswordView, false);
        // The next-button state is computed before the text watchers exist, so it reflects the
        // initial empty fields.
        setNextBtnStatus();
        initPasswordWatcher();
        initConfirmPasswordWatcher();
    }

    public final void initPasswordWatcher() {
        // The watcher gets this activity and the field in its constructor, and no reference is
        // kept here.
        new PasswordTextWatcher(this, this.passwordEditText);
    }

    public final void initConfirmPasswordWatcher() {
        new ConfirmPasswordWatcher(this, this.confirmPasswordEditText);
    }

    /**
     * Each called check returns true when something is wrong, so the form is ready only when all
     * four report no problem. The phone path also runs the full rule checks in
     * isPasswordCheckFailed.
     */
    public boolean isPhoneRegisterReady() {
        return !isPhoneNumberInvalid() && !isPasswordCheckFailed() && !isAccountInvalid() && !errorCheckVerifyCodeParams();
    }

    public boolean isEmailRegisterReady() {
        // The email path uses only the empty-field and error-tip test of isPasswordInvalid,
        // without the ButtonStateHelper password rules.
        return !isPasswordInvalid() && !isAccountInvalid() && !errorCheckVerifyCodeParams();
    }

    /**
     * Returns true when the field is unbound, empty, or has 6 or more characters. Only 1 to 5
     * characters count as an error; for example "1234" sets the incorrect-code tip and returns
     * false.
     */
    public boolean checkVerifyCodeLength() {
        EditText editText = this.verifyCodeEditText;
        if (editText == null || TextUtils.isEmpty(editText.getText()) || this.verifyCodeEditText.getText().length() >= 6) {
            return true;
        }
        LogX.i(this.TAG, "error verify code leng Less than six", true);
        setVerifyCodeError(getString(R$string.CS_incorrect_verificode));
        return false;
    }

    public final boolean isPasswordCheckFailed() {
        // Short-circuits, so the two ButtonStateHelper checks, which receive the error tips, run
        // only when isPasswordInvalid is false. The confirm check runs only after the password
        // check passes.
        return isPasswordInvalid() || !ButtonStateHelper.checkPassword(this.passwordEditText, this.passwordErrorTip, getApplicationContext(), true) || !ButtonStateHelper.checkConfirmPassword(this.passwordEditText, this.confirmPasswordEditText, this.confirmPasswordErrorTip, getApplicationContext());
    }

    public boolean isPasswordInvalid() {
        // Valid only when both tips are clear and both fields hold text; an error on either tip or
        // an empty field on either side counts as invalid.
        if (TextUtils.isEmpty(this.passwordErrorTip.getError()) && TextUtils.isEmpty(this.confirmPasswordErrorTip.getError()) && !TextUtils.isEmpty(getPasswordText())) {
            EditText editText = this.confirmPasswordEditText;
            if (!TextUtils.isEmpty(editText == null ? "" : editText.getText())) {
                return false;
            }
        }
        return true;
    }

    public final void checkPasswordAndNext() {
        if (!ButtonStateHelper.checkConfirmPasswordInput(this.passwordEditText, this.confirmPasswordEditText, this.confirmPasswordErrorTip, getApplicationContext())) {
            // The base onPasswordCheckFailed is empty, so the reaction to a failed confirm check
            // comes from subclasses.
            onPasswordCheckFailed();
        }
    }

    public final boolean checkPhoneNumber() {
        if (this.isPhoneNumberError) {
            return false;
        }
        EditText editText = this.phoneEditText;
        if (editText == null) {
            return false;
        }
        String obj = editText.getText().toString();
        if (TextUtils.isEmpty(obj)) {
            return false;
        }
        // Normalize the number: "+" becomes the "00" prefix, a single leading "0" is dropped.
        String replace = obj.replace("+", "00").trim();
        if (replace.startsWith("0") && !replace.startsWith("00")) {
            replace = replace.replaceFirst("0", "");
        }
        // Fewer than 4 characters after normalizing is rejected before the subclass check runs.
        if (replace.length() < 4) {
            setPhoneNumberError(getString(R$string.hwid_phone_number_invalid));
            return false;
        }
        // A result of 1 shows the tel-code message, 2 shows the invalid-number message, and any
        // other value accepts the number without touching the error tip.
        int phoneCheckResult = getPhoneCheckResult(replace);
        if (1 == phoneCheckResult) {
            setPhoneNumberError(getString(R$string.hwid_phone_tel_code_invalid));
            return false;
        } else if (2 != phoneCheckResult) {
            return true;
        } else {
            setPhoneNumberError(getString(R$string.hwid_phone_number_invalid));
            return false;
        }
    }

    /**
     * Enabled only when the flag is true and the phone field holds text; any other case disables
     * the button.
     */
    public void updateRetrieveButton(boolean z) {
        if (!TextUtils.isEmpty(this.phoneEditText.getText().toString()) && z) {
            this.retrieveButton.setEnabled(true);
        } else {
            this.retrieveButton.setEnabled(false);
        }
    }

    public String getPasswordText() {
        EditText editText = this.passwordEditText;
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return this.passwordEditText.getText().toString();
    }

    public void initAuthCodeOplog(String str) {
        LogX.i(this.TAG, "initAuthCodeOplog()", true);
        // Records whether auto-read is active at creation. The report calls pass the current value
        // again, because the checkbox may change in between.
        this.authCodeOpLog = AuthCodeOplogHelper.createOpLog(str, isAutoReadAuthCode(), this.TAG);
    }

    public final void reportAuthCodeResult(String str) {
        AuthCodeOplogHelper.reportResult(this.authCodeOpLog, str, isAutoReadAuthCode(), this.TAG);
        this.authCodeOpLog = null;
    }

    public void initSmsReceiver() {
        LogX.i(this.TAG, "initMsgReceiver", true);
        // Unregisters any earlier observer first, so at most one is registered from this method at
        // a time.
        unregisterSmsObserver();
        // Watches the SMS inbox so the verification code can be filled in automatically.
        this.smsContentObserver = new AccountDeleter.SmsContentObserver(this.countdownHandler);
        // notifyForDescendants is true, so changes under any sub-URI of the SMS provider also
        // notify the observer.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.smsContentObserver);
    }

    public final void unregisterSmsObserver() {
        AccountDeleter.SmsContentObserver smsContentObserver2 = this.smsContentObserver;
        if (smsContentObserver2 != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver2);
            this.smsContentObserver = null;
        }
    }

    public final void fillVerifyCode(String str) {
        // Fills the code only when the manifest permission exists, the code is non-empty and the
        // consent checkbox is present and checked. The old error is cleared, the cursor is put at
        // the end, and the next button is recomputed.
        if (this.hasSmsPermInManifest && !TextUtils.isEmpty(str)) {
            CheckBox checkBox = this.agreePolicyCheckBox;
            if (checkBox != null && checkBox.isChecked()) {
                setVerifyCodeError(null);
                this.verifyCodeEditText.setText(str);
                this.verifyCodeEditText.setSelection(str.length());
                setNextBtnStatus();
            }
        }
    }

    /**
     * Binds receiveMsgLayout on each call. The checkbox starts checked, so auto-read is on once
     * the row is shown, and the SMS observer is registered right away.
     */
    public void showCheckBoxLayout() {
        LogX.i(this.TAG, " showCheckBoxLayout", true);
        this.receiveMsgLayout = (LinearLayout) findViewById(R$id.code_receive_msg);
        if (this.hasSmsPermInManifest && this.receiveMsgLayout != null && this.agreePolicyCheckBox != null) {
            this.receiveMsgLayout.setVisibility(0);
            this.agreePolicyCheckBox.setChecked(true);
            initSmsReceiver();
            this.agreePolicyCheckBox.setOnClickListener(new ReceiveMsgClickListener(this));
        }
    }

    public void cancelTimeAndResetView() {
        // Removes pending messages 0 and 1 and posts message 99 after 200 ms; what each message
        // does is decided by the handler.
        this.countdownHandler.removeMessages(0);
        this.countdownHandler.removeMessages(1);
        this.countdownHandler.sendEmptyMessageDelayed(99, 200);
    }

    public final void showSmsWarnDialog() {
        // Reached after the SMS permission is denied, and shown only when isSmsWarnNeeded is true.
        if (this.isSmsWarnNeeded) {
            DialogHelper.showDialog(DialogHelper.createTipDialog(this, getString(R$string.hwid_read_verify_code_warn), getResources().getString(R$string.CS_i_known)));
        }
    }

    public final boolean isAutoReadAuthCode() {
        CheckBox checkBox;
        // Auto-read counts as active only when the checkbox exists, is checked and is itself
        // visible (0 is View.VISIBLE).
        return this.hasSmsPermInManifest && (checkBox = this.agreePolicyCheckBox) != null && checkBox.isChecked() && this.agreePolicyCheckBox.getVisibility() == 0;
    }

    public final void addAreaCodeWatcher() {
        this.countryCodeView.addTextChangedListener(new AreaCodeTextWatcher(this));
    }

    /**
     * Falls back to the account manager class name when the topActivity extra is missing or empty.
     * Otherwise the extra is returned as given and only a processed form is logged.
     */
    public String getReLoginClassName() {
        String stringExtra = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(stringExtra)) {
            LogX.v(this.TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.manager.AccountManagerActivity";
        }
        LogX.v(this.TAG, "mTopActivity:" + Proguard.getProguard(stringExtra), true);
        return stringExtra;
    }

    public void setNextButtonEnabled(boolean z) {
        TextView textView = this.nextButton;
        if (textView != null) {
            textView.setEnabled(z);
        }
    }

    public void onConsecutiveCharsCheck(int i, String str) {
        // The result applies only if the password text still equals the string that was checked,
        // so a result for older input is dropped. Only result 3 shows the error, and that message
        // is formatted with the same number 3.
        if (getPasswordText().equals(str)) {
            if (i == 3) {
                showConsecutiveCharsError(this.passwordEditText, this.passwordErrorTip, getApplicationContext());
                setNextBtnStatus();
            }
        }
    }

    public void handleErrorStatus(ErrorStatus errorStatus) {
        // Reports the error against the pending log and then drops it, so a later result cannot be
        // reported twice.
        AuthCodeOplogHelper.reportError(this.authCodeOpLog, errorStatus, isAutoReadAuthCode(), this.TAG);
        this.authCodeOpLog = null;
    }

    public void showVerifyCodeErrorAndFocus(String str) {
        setVerifyCodeError(str);
        this.verifyCodeEditText.requestFocus();
        // Selecting the whole code lets the user type the replacement straight over it.
        this.verifyCodeEditText.selectAll();
        setNextBtnStatus();
    }

    public void onPasswordWeakCheck(int i, String str) {
        // Uses the same stale-input guard as onConsecutiveCharsCheck. Result 1 sends an analytics
        // event when registerData exists, then shows the weak-password tip and recomputes the next
        // button.
        if (getPasswordText().equals(str) && i == 1) {
            if (this.registerData != null) {
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_SET_PASSWORD_INVALID", this.registerData.transId, AnaHelper.getScenceDes(this.isSmsWarnNeeded, this.registerData.requestTokenType));
            }
            showPasswordWeakError(this.passwordEditText, this.passwordErrorTip, getApplicationContext());
            setNextBtnStatus();
        }
    }

    /**
     * Steps run in order: the phone fields are locked, the send time is stamped, message 0 is
     * posted after 10 ms, the old code is cleared, and the observer gets the same send time. Only
     * then does submitRegister receive the current phone text and the unchanged flag.
     * onCaptchaResult passes true.
     */
    public void startRegister(boolean z) {
        setPhoneFieldsEnabled(false);
        this.lastSendTime = System.currentTimeMillis();
        this.countdownHandler.sendEmptyMessageDelayed(0, 10);
        this.verifyCodeEditText.setText("");
        String obj = this.phoneEditText.getText().toString();
        AccountDeleter.SmsContentObserver smsContentObserver2 = this.smsContentObserver;
        if (smsContentObserver2 != null) {
            smsContentObserver2.setSendTime(this.lastSendTime);
        }
        submitRegister(this.registerData, obj, z);
    }

    public final void showConsecutiveCharsError(EditText editText, HwErrorTipTextLayout hwErrorTipTextLayout, Context context) {
        // Writes the error only when all three arguments are non-null, otherwise it does nothing.
        if (editText != null && hwErrorTipTextLayout != null && context != null) {
            hwErrorTipTextLayout.setError(context.getString(R$string.hwid_password_consecutive_identical_chars, new Object[]{3}));
        }
    }

    public final void showPasswordWeakError(EditText editText, HwErrorTipTextLayout hwErrorTipTextLayout, Context context) {
        if (editText != null && hwErrorTipTextLayout != null && context != null) {
            hwErrorTipTextLayout.setError(context.getString(R$string.CS_password_weak));
        }
    }

    public void setPhoneFieldsEnabled(boolean z) {
        // The country-code view and the phone field are always enabled or disabled together.
        if (z) {
            this.countryCodeView.setEnabled(true);
            this.phoneEditText.setEnabled(true);
            return;
        }
        this.countryCodeView.setEnabled(false);
        this.phoneEditText.setEnabled(false);
    }

    /**
     * Stops pending message 0, disables the retrieve button and unlocks both phone inputs so the
     * user can correct them. The area-code tip appears only on the layout that bound
     * areaCodeErrorTip.
     */
    public void onAreaCodeUnsupported() {
        setAreaCodeError(getString(R$string.hwid_string_area_code_unsupport_tips));
        this.countdownHandler.removeMessages(0);
        updateRetrieveButton(false);
        this.countryCodeView.setEnabled(true);
        this.phoneEditText.setEnabled(true);
    }

    public final void setAreaCodeError(String str) {
        HwErrorTipTextLayout hwErrorTipTextLayout = this.areaCodeErrorTip;
        // Logs and returns without changing isAreaCodeError when either view is unbound.
        if (hwErrorTipTextLayout == null || this.countryCodeView == null) {
            LogX.i(this.TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        // An empty or null message clears the flag and the tip; any other text sets both.
        if (TextUtils.isEmpty(str)) {
            this.isAreaCodeError = false;
            hwErrorTipTextLayout.setError(str);
        } else {
            this.isAreaCodeError = true;
            hwErrorTipTextLayout.setError(str);
        }
    }

    public void setPhoneNumberError(String str) {
        // Returns early, leaving isPhoneNumberError unchanged, if any of the three views is
        // unbound.
        if (this.phoneErrorTip == null || this.phoneNumberLayout == null || this.phoneEditText == null) {
            LogX.i(this.TAG, "mPhoneNumberErrorTip == null || phonenumberlayout == null", true);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            this.isPhoneNumberError = false;
            this.phoneErrorTip.setError(str);
        } else {
            this.isPhoneNumberError = true;
            this.phoneErrorTip.setError(str);
        }
    }

    public void setVerifyCodeError(String str) {
        // This setter also toggles the tip's error-enabled state: it is turned off after the text
        // is cleared and on before new text is set. verifyCodeErrorTip must already be bound by
        // initVerifyCode.
        if (TextUtils.isEmpty(str)) {
            this.isVerifyCodeError = false;
            this.verifyCodeErrorTip.setError(str);
            this.verifyCodeErrorTip.setErrorEnabled(false);
        } else {
            this.isVerifyCodeError = true;
            this.verifyCodeErrorTip.setErrorEnabled(true);
            this.verifyCodeErrorTip.setError(str);
        }
    }

    public void setRetrieveText(String str) {
        TextView textView = this.retrieveButton;
        if (textView != null) {
            textView.setText(str);
            // Padding is recomputed from both views after every label change on the button.
            setVerifyCodePadding(this.verifyCodeEditText, this.retrieveButton);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the manifest flag through the application context before any SMS path can check
        // it.
        this.hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        // A failure in the captcha constructor is only logged, so the screen still opens with
        // geetestUtils left null.
        try {
            this.geetestUtils = new GT3GeetestUtils(this);
        } catch (Exception unused) {
            LogX.e(this.TAG, "GT3GeetestUtils exception", true);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A result for request code 3001 ends this screen through exit with -1 and the returned
        // intent, whatever the result code is.
        if (i == 3001) {
            exit(-1, intent);
        }
    }

    public void showAreaNotAllowDialog(String str) {
        LogX.i(this.TAG, "show area not allow dialog", true);
        // The dialog is registered with addManagedDialog and styled before it is shown;
        // DialogDismissListener handles the dismiss.
        AlertDialog create = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setMessage(str).setTitle(getString(R$string.CS_title_tips)).setPositiveButton(17039370, null).create();
        create.setOnDismissListener(new DialogDismissListener(this));
        addManagedDialog(create);
        DialogHelper.applyDialogStyle(create);
        create.show();
    }

    /**
     * Stops message 0, sets the button back to its retrieve-again label and unlocks the phone
     * fields. The button stays disabled until updateRetrieveButton is called with true.
     */
    public void showPhoneHasExistError() {
        this.countdownHandler.removeMessages(0);
        setRetrieveText(getString(R$string.CS_retrieve_again));
        setPhoneFieldsEnabled(true);
        updateRetrieveButton(false);
        setNextBtnStatus();
    }

    public void showPhoneNumberInvalid() {
        this.countdownHandler.removeMessages(0);
        // The message is formatted with 11. The pending auth-code log is dropped at the end
        // without being reported.
        setPhoneNumberError(getString(R$string.CS_enter_right_phonenumber, new Object[]{11}));
        setPhoneFieldsEnabled(true);
        updateRetrieveButton(false);
        setNextBtnStatus();
        this.authCodeOpLog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the captcha helper and unregisters the SMS observer, so neither outlives the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GT3GeetestUtils gT3GeetestUtils = this.geetestUtils;
        if (gT3GeetestUtils != null) {
            gT3GeetestUtils.destory();
        }
        if (this.smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(this.smsContentObserver);
            this.smsContentObserver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        LogX.i(this.TAG, "onRequestPermissionsResult", true);
        // Handles only request code 10001. A null or empty result array, or a first result other
        // than 0 (PERMISSION_GRANTED), shows the SMS warning. Otherwise initReadSms runs again
        // and, now that the permission is held, shows the checkbox row.
        if (10001 == i) {
            if (iArr == null || iArr.length <= 0 || iArr[0] != 0) {
                showSmsWarnDialog();
                return;
            }
            LogX.i(this.TAG, "onRequestPermissionsResult", true);
            initReadSms();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Lets the captcha helper rebuild its dialog layout for the new configuration; nothing
        // happens if it failed to construct.
        GT3GeetestUtils gT3GeetestUtils = this.geetestUtils;
        if (gT3GeetestUtils != null) {
            gT3GeetestUtils.changeDialogLayout();
        }
    }
}
