/*
 * Runs the password step of account registration: it reads a RegisterData parcel from the
 * launching intent and builds a presenter only when that data binds a phone or an email. The user
 * types and confirms a password. Text watchers send edits through the static helpers into
 * dealWithTextChanged. That method checks the format locally, encrypts the text and asks the
 * presenter for a server complexity check, whose answer returns through
 * dealCheckPwdComplexityOnSuccess/OnError and decides, in setBtnEnabled, whether Next is enabled.
 * Server errors become dialogs in handleErrorValid. On success the screen moves to
 * upgrade-success, email verification or a re-login activity, and onActivityResult closes it.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.AccountRegisterContract;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.password.CustomPasswordComplexRateView;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.util.crypto.EncryptHelper;
import app.core.common.util.view.PasswordCheckUtil;
import app.core.common.util.view.UiUtil;
import app.core.ui.OnConfigurationChangeCallback;
import app.core.ui.ViewConfigurationChangeCallback;
import app.core.ui.login.LoginResultView;
import app.core.ui.register.AreaDialogDismissListener;
import app.core.ui.register.BackClickListener;
import app.core.ui.register.ConfirmPasswordInputWatcher;
import app.core.ui.register.DisplayPasswordClickListener;
import app.core.ui.register.NextClickListener;
import app.core.ui.register.PasswordInputWatcher;
import app.core.ui.register.PasswordTextChangedCallback;
import app.core.ui.register.RegisterAccountCallback;
import app.core.ui.register.RegisterSetPasswordPresenter;
import app.core.ui.register.RegisterSetPasswordPresenterImpl;
import app.core.ui.register.RegisterSetPasswordView;
import app.core.ui.support.KeyManager;
import app.core.ui.support.SecureWindowUtil;

/**
 * Serves as the register-password view for the presenter and also as the login-result view, so
 * several interface methods are implemented as no-ops.
 */
public class RegisterSetPasswordActivity extends Base20Activity implements RegisterSetPasswordView, AccountRegisterContract.View, LoginResultView {
    public View mainContent;
    public TextView nextButton = null;
    public TextView backButton = null;
    public EditText confirmPassword;
    public HwErrorTipTextLayout confirmPasswordError;
    public CustomPasswordComplexRateView complexRateView;
    public EditText inputPassword;
    public HwErrorTipTextLayout inputPasswordError;
    /**
     * Compared with the edited text in dealWithTextChanged to skip a repeat format and complexity
     * check; it is written only through setLastPassword by outside callers.
     */
    public String lastPassword = "";
    /**
     * Read and written only through the static isPasswordValid and setPasswordValid helpers.
     */
    public boolean passwordValid = true;
    public RegisterSetPasswordPresenter presenter;
    public RegisterData registerData;
    /**
     * Created when the activity is constructed and handed to the confirm-password watcher in
     * initPasswordWatchers.
     */
    public Handler handler = new Handler();
    public FrameLayout displayPassLayout;
    public TextView displayPassView;
    /**
     * The three listeners are built during field initialisation with this activity, so they
     * already exist when initResourceRefs and initButtons attach them.
     */
    public View.OnClickListener displayPassListener = new DisplayPasswordClickListener(this);
    public View.OnClickListener nextListener = new NextClickListener(this);
    public View.OnClickListener backListener = new BackClickListener(this);

    /**
     * Each static helper from here on reads, writes or invokes one member of the given activity
     * for the listener, watcher and callback classes; the setters return the value they stored.
     */
    public static EditText getInputPassword(RegisterSetPasswordActivity activity) {
        return activity.inputPassword;
    }

    public static TextView getDisplayPassView(RegisterSetPasswordActivity activity) {
        return activity.displayPassView;
    }

    public static boolean isPasswordValid(RegisterSetPasswordActivity activity) {
        return activity.passwordValid;
    }

    public static EditText getConfirmPassword(RegisterSetPasswordActivity activity) {
        return activity.confirmPassword;
    }

    public static RegisterData getRegisterData(RegisterSetPasswordActivity activity) {
        return activity.registerData;
    }

    public static HwErrorTipTextLayout getInputPasswordError(RegisterSetPasswordActivity activity) {
        return activity.inputPasswordError;
    }

    public static HwErrorTipTextLayout getConfirmPasswordError(RegisterSetPasswordActivity activity) {
        return activity.confirmPasswordError;
    }

    public static void callRegisterAccount(RegisterSetPasswordActivity activity) {
        activity.registerAccount();
    }

    public static void callSubmitPassword(RegisterSetPasswordActivity activity) {
        activity.submitPassword();
    }

    public static boolean setPasswordValid(RegisterSetPasswordActivity activity, boolean passwordValid) {
        activity.passwordValid = passwordValid;
        return passwordValid;
    }

    public static void callCheckPasswordAsync(RegisterSetPasswordActivity activity, Editable editable) {
        activity.checkPasswordAsync(editable);
    }

    public static void callDealWithTextChanged(RegisterSetPasswordActivity activity, Editable editable) {
        activity.dealWithTextChanged(editable);
    }

    public static String setLastPassword(RegisterSetPasswordActivity activity, String lastPassword) {
        activity.lastPassword = lastPassword;
        return lastPassword;
    }

    /**
     * Views must be looked up only after setContentView, and initPasswordWatchers needs both
     * EditText fields assigned first.
     */
    public final void initResourceRefs() {
        setContentView(R$layout.cs_set_register_pwd);
        setTitleVisibility();
        this.mainContent = findViewById(R$id.main_content);
        View passwordRuleView = findViewById(R$id.password_rule);
        if (passwordRuleView != null) {
            // 8 is View.GONE, so the rule text in the layout is never shown on this screen.
            passwordRuleView.setVisibility(8);
        }
        this.confirmPassword = (EditText) findViewById(R$id.confirm_password);
        this.inputPassword = (EditText) findViewById(R$id.input_password);
        this.inputPassword.setHint(R$string.CS_old_pwd);
        this.complexRateView = (CustomPasswordComplexRateView) findViewById(R$id.pwd_cpmplex_rate);
        this.inputPasswordError = (HwErrorTipTextLayout) findViewById(R$id.input_password_error);
        this.confirmPasswordError = (HwErrorTipTextLayout) findViewById(R$id.confirm_password_error);
        this.inputPassword.requestFocus();
        // Runs before initButtons and before onCreate builds the presenter, so nextButton and
        // presenter are still null here; any exception is caught and logged inside setBtnEnabled,
        // and initButtons later disables Next explicitly.
        setBtnEnabled();
        initPasswordWatchers(this.handler);
        this.displayPassLayout = (FrameLayout) findViewById(R$id.display_pass_layout);
        this.displayPassLayout.setOnClickListener(this.displayPassListener);
        this.displayPassView = (TextView) findViewById(R$id.display_pass);
        // Both fields are tied to the same display toggle, so one tap on displayPassLayout affects
        // both.
        UiUtil.initDisplayPassword(this, this.inputPassword, this.displayPassView, false);
        UiUtil.initDisplayPassword(this, this.confirmPassword, this.displayPassView, false);
        initButtons();
    }

    /**
     * The title is made visible (0 is View.VISIBLE) under the same OOBE and non-EMUI5 condition
     * that makes onCreate request a window without a title bar.
     */
    public final void setTitleVisibility() {
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
            TextView title = (TextView) findViewById(R$id.title_view);
            if (title != null) {
                title.setVisibility(0);
            }
        }
    }

    public final void initButtons() {
        this.nextButton = (TextView) findViewById(R$id.btn_next);
        this.backButton = (TextView) findViewById(R$id.btn_back);
        this.nextButton.setOnClickListener(this.nextListener);
        this.backButton.setOnClickListener(this.backListener);
        // Next stays disabled until a text change runs setBtnEnabled with a valid, matching and
        // accepted password.
        this.nextButton.setEnabled(false);
    }

    /**
     * Needs mainContent from initResourceRefs; the callback is also applied once right away, so
     * the current configuration takes effect without waiting for a change.
     */
    public final void initConfigurationCallback() {
        OnConfigurationChangeCallback callback = new ViewConfigurationChangeCallback(this.mainContent);
        setOnConfigurationChangeCallback(callback);
        callback.doConfigurationChange(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.preInitActivity(this);
        // A window feature must be requested before content is set, which happens later in
        // initResourceRefs.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
            requestWindowFeature(1);
        }
        try {
            this.registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
            // Without the parcel the screen has nothing to register, so it closes before any view
            // is built.
            if (this.registerData == null) {
                finish();
                return;
            }
            UiUtil.initActivityStyle(this);
            initResourceRefs();
            initConfigurationCallback();
            // Written into this activity's own intent before getExtras() is taken for the
            // presenter, so that bundle and every intent later built with putExtras(getIntent())
            // carry the flag.
            getIntent().putExtra("isFromRegister", true);
            // Only phone-binding or email-binding data gets a presenter; otherwise the screen
            // finishes and returns early, so no later code runs with a null presenter.
            if (this.registerData.isBindPhone() || this.registerData.isBindEmail()) {
                this.presenter = new RegisterSetPasswordPresenterImpl(this.mHwIDContext.getHwAccount(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this.registerData, getIntent().getExtras());
            } else {
                LogX.e("RegisterSetPasswordActivity", "mPresenter not init", true);
                finish();
                return;
            }
        } catch (Throwable e) {
            LogX.i("RegisterSetPasswordActivity", "onCreate error " + e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        // Runs only after views, listeners and the presenter all exist, because the presenter
        // receives this activity as its view.
        this.presenter.init(this);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onPause() {
        LogX.i("RegisterSetPasswordActivity", "RegisterSetPasswordActivity onPause", true);
        // The secure window flag is set only while the screen is in the foreground: it is cleared
        // here and added again in onResume.
        SecureWindowUtil.clearSecureFlag(getWindow());
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i("RegisterSetPasswordActivity", "RegisterSetPasswordActivity onResume", true);
        SecureWindowUtil.addSecureFlag(getWindow());
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are checked in order. Request 3 hands the result extras to onLoginedComplete.
        // Bind-email data ends with RESULT_OK (-1) for any other code, and bind-phone data does so
        // for code 1. Code 100 forwards data to the caller. Example: bind-phone upgrade data comes
        // back with code 100, skips the second branch and reaches the third, so data is passed on.
        // super is called in every case.
        if (3 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle", data.getExtras()));
        } else if (this.registerData.isBindEmail() || (this.registerData.isBindPhone() && 1 == requestCode)) {
            LogX.i("RegisterSetPasswordActivity", "return from UpgradeSuccessActivity not only bind phone", true);
            setResult(-1);
            finish();
        } else if (100 == requestCode) {
            LogX.i("RegisterSetPasswordActivity", "return from UpgradeSuccessActivity", true);
            setResult(-1, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing LoginActivity instance is
        // brought forward and the activities above it are removed.
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    /**
     * A null intent is replaced by an empty one. On success the nested "bundle" supplies userName,
     * the "token" value (passed as the fourth LogInRegRetInfo argument), loginUserName and
     * countryIsoCode, the last two defaulting to empty. On failure a default LogInRegRetInfo is
     * sent. An exception is only logged, and the activity then stays open.
     */
    public final void onLoginedComplete(boolean success, Intent intent) {
        try {
            Intent data = intent == null ? new Intent() : intent;
            if (success) {
                Bundle retBundle = data.getBundleExtra("bundle");
                if (retBundle != null) {
                    String userId = retBundle.getString("userName");
                    String siteId = retBundle.getString("token");
                    LogX.i("RegisterSetPasswordActivity", "retBundle", true);
                    Bundle loginRegRetInfo = new LogInRegRetInfo(true, userId, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, siteId).toBundle();
                    loginRegRetInfo.putString("loginUserName", retBundle.getString("loginUserName", ""));
                    loginRegRetInfo.putString("countryIsoCode", retBundle.getString("countryIsoCode", ""));
                    data.putExtras(loginRegRetInfo);
                }
            } else {
                data.putExtras(new LogInRegRetInfo().toBundle());
            }
            data.setClassName(this, getReLoginClassName());
            data.putExtra("isFromRegister", true);
            data.setFlags(67108864);
            LogX.i("RegisterSetPasswordActivity", "onLoginComplete", true);
            // A negative request code makes this behave like startActivity, so no result ever
            // comes back to this screen.
            super.startActivityForResult(data, -1);
            finish();
        } catch (Exception e) {
            LogX.i("RegisterSetPasswordActivity", "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * A missing or empty "topActivity" extra falls back to the account manager screen; otherwise
     * the caller-supplied class name is used as given.
     */
    public final String getReLoginClassName() {
        String topActivity = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(topActivity)) {
            LogX.v("RegisterSetPasswordActivity", "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.manager.AccountManagerActivity";
        }
        LogX.v("RegisterSetPasswordActivity", "mTopActivity:" + Proguard.getProguard(topActivity), true);
        return topActivity;
    }

    @Override
    public void navigateToUpgradeSuccess(Bundle rspBundle) {
        dismissProgressDialog();
        Intent intent = new Intent("com.hihonor.third.ACTION_UPGRADE_SUCCESS");
        intent.putExtra("requestTokenType", this.registerData.requestTokenType);
        intent.putExtras(getIntent());
        intent.putExtras(rspBundle);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("displayName", BaseUtil.getChinaPhoneNum(this.registerData.accountName));
        if (this.registerData.isUpgrade()) {
            startActivityForResult(intent, 100);
        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void setResultToCaller(boolean isLoginSuccess) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onError(Bundle bundle) {
    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {
    }

    @Override
    public void navigateToVerifyEmail(Bundle rspBundle) {
        // Started with request code 1, which onActivityResult treats as done when the data binds a
        // phone or an email.
        Intent verify = new Intent();
        verify.setClassName(this, "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity");
        verify.putExtra("isFromRegister", true);
        verify.putExtra("bundle", rspBundle);
        verify.putExtra("emailName", this.registerData.accountName);
        verify.putExtras(getIntent());
        startActivityForResult(verify, 1);
    }

    @Override
    public void dealCheckPwdComplexityOnError() {
        this.presenter.setPwdWeak(false);
        setBtnEnabled();
    }

    @Override
    public boolean handleErrorValid(boolean toFinish, ErrorStatus errorStatus) {
        if (70002002 == errorStatus.getErrorCode()) {
            if (!this.registerData.isEmailRegister() && !this.registerData.isEmailAccount() && !this.registerData.isBindEmail()) {
                showAreaNotAllowDialog(getString(R$string.CS_phone_already_exist));
            } else {
                showAreaNotAllowDialog(getString(R$string.CS_email_already_exist));
            }
            return true;
        } else if (70008002 == errorStatus.getErrorCode() || 70002067 == errorStatus.getErrorCode() || 70002068 == errorStatus.getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R$string.CS_area_not_support_service_newest));
            return true;
        } else if (70008001 == errorStatus.getErrorCode() || 70002070 == errorStatus.getErrorCode()) {
            showAreaNotAllowDialog(getString(R$string.hwid_string_pwd_weak_tip));
            this.presenter.setPwdWeak(true);
            return true;
        } else if (70002120 == errorStatus.getErrorCode()) {
            showAreaNotAllowDialog(getString(R$string.hwid_password_consecutive_identical_chars, new Object[]{Integer.valueOf(3)}));
            this.presenter.setPwdConsecutive(true);
            return true;
        } else if (70002004 != errorStatus.getErrorCode()) {
            return false;
        } else {
            LogX.e("RegisterSetPasswordActivity", "deal key error.", true);
            // The stored key is cleared before the retry dialog, so the next loadKey call starts
            // from a fresh key.
            KeyManager.getInstance(getApplicationContext()).clearKey();
            showErrorDialog(R$string.CS_ERR_for_cannot_conn_service_retry, R$string.CS_i_known);
            return true;
        }
    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int result, String url) {
        if (1 == result) {
            this.presenter.setPwdWeak(true);
        } else {
            this.presenter.setPwdWeak(false);
        }
        setBtnEnabled();
    }

    @Override
    public void bindThird2Suc(Bundle result) {
        dismissProgressDialog();
    }

    @Override
    public void bindThird2Fail(Bundle result, String accountName) {
        dismissProgressDialog();
        super.showRequestFailedDialog(result);
        // The account with the given name is removed from the account manager after the failure
        // dialog has been shown.
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, accountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    public final void showAreaNotAllowDialog(String strMsg) {
        LogX.i("RegisterSetPasswordActivity", "show area not allow dialog !!", true);
        // The OK button has no handler of its own; any further action happens in
        // AreaDialogDismissListener when the dialog is dismissed.
        AlertDialog alertDialog = new AlertDialog.Builder(this, UiUtil.getDialogTheme((Context) this)).setMessage(strMsg).setTitle(getString(R$string.CS_title_tips)).setPositiveButton(android.R.string.ok, null).create();
        alertDialog.setOnDismissListener(new AreaDialogDismissListener(this));
        addManagedDialog(alertDialog);
        UiUtil.setDialogStyle(alertDialog);
        alertDialog.show();
    }

    public final void registerAccount() {
        LogX.i("RegisterSetPasswordActivity", "enter registerAccount.", true);
        // Registration does not run here: it continues in RegisterAccountCallback once KeyManager
        // reports on loading the key.
        KeyManager.getInstance(getApplicationContext()).loadKey(new RegisterAccountCallback(this, this));
    }

    public final void updateComplexRateView() {
        this.complexRateView.setPwdComplexRate1(PasswordCheckUtil.getComplexRate1(this.inputPassword));
        this.complexRateView.setPwdComplexRate2(PasswordCheckUtil.getComplexRate2(this.inputPassword));
    }

    /**
     * Only the encrypted form of the field text is stored in registerData before the presenter is
     * asked to submit.
     */
    public final void submitPassword() {
        this.registerData.setPassword(EncryptHelper.getInstance(getApplicationContext()).encrypt(this.inputPassword.getText().toString()));
        this.presenter.submitRegister();
    }

    /**
     * updateButtonState sets Next from the field contents and error texts first. A weak or
     * consecutive flag from the presenter then forces it off, whatever that result was.
     */
    public void setBtnEnabled() {
        try {
            PasswordCheckUtil.updateButtonState(this.inputPassword, this.inputPasswordError.getError(), this.confirmPassword, this.confirmPasswordError.getError(), this.nextButton);
            if (this.presenter.isPwdWeak() || this.presenter.isPwdConsecutive()) {
                this.nextButton.setEnabled(false);
            }
        } catch (Throwable e) {
            LogX.i("RegisterSetPasswordActivity", e.getClass().getSimpleName(), true);
        }
    }

    public final void initPasswordWatchers(Handler handler) {
        // Attach text watchers to both password fields.
        new PasswordInputWatcher(this, this.inputPassword);
        new ConfirmPasswordInputWatcher(this, this.confirmPassword, handler);
    }

    /**
     * The text is handled only after KeyManager.loadKey reports to PasswordTextChangedCallback,
     * which receives the same editable.
     */
    public final void checkPasswordAsync(Editable editable) {
        LogX.i("RegisterSetPasswordActivity", "dealWithTextChanged start.", true);
        KeyManager.getInstance(getApplicationContext()).loadKey(new PasswordTextChangedCallback(this, this, editable));
    }

    public final void dealWithTextChanged(Editable editable) {
        LogX.i("RegisterSetPasswordActivity", "dealWithTextChanged start.", true);
        // The password check runs only when the text differs from lastPassword, but the confirm
        // check and button update below run on every call.
        if (!this.lastPassword.equals(editable.toString())) {
            if (PasswordCheckUtil.checkPasswordFormat(this.inputPassword, this.inputPasswordError, getApplicationContext(), false)) {
                String passwordString = this.inputPassword.getText().toString();
                LogX.i("RegisterSetPasswordActivity", "afterTextChanged ret", true);
                String encryptString = EncryptHelper.getInstance(getApplicationContext()).encrypt(passwordString);
                // The weak flag is cleared before the server check, so until its answer arrives
                // setBtnEnabled judges only the format, the error texts and the consecutive flag.
                this.presenter.setPwdWeak(false);
                this.presenter.checkPwdComplexity(encryptString);
            } else {
                LogX.i("RegisterSetPasswordActivity", "setProgressBarRate", true);
                // A password that fails the local format check is marked weak at once, which keeps
                // Next disabled without asking the server.
                this.presenter.setPwdWeak(true);
                this.complexRateView.setProgressBarRate(this.inputPassword, this.inputPasswordError);
            }
            updateComplexRateView();
        }
        // Runs after the first field was processed, so a change to the first password can also
        // clear or set the mismatch error on the confirm field.
        PasswordCheckUtil.checkConfirmPassword(this.inputPassword, this.confirmPassword, this.confirmPasswordError, getApplicationContext());
        setBtnEnabled();
    }
}
