/*
 * Shows a screen where an account sets a new password, taking the account name and site id from
 * the launching intent and falling back to the cached account's name. onCreate builds a presenter
 * that runs its work through a thread-pool-backed UseCaseHandler, then inflates the layout and
 * wires the confirm and cancel buttons. Confirming goes through startNextOrSubmitStep to
 * updatePassword, which asks the key manager to check the public key with a PublicKeyCheckCallback
 * built on this activity. updatePasswordAfterCheckPublicKey, also reachable through the static
 * triggerPasswordUpdate, then encrypts the typed password and passes it to the presenter. Request
 * outcomes come in through handleRequestResult, which turns error codes into tips, dialogs or a
 * disabled confirm button.
 */
package com.huawei.hwid20.password.setpassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.accountregister.PasswordBaseActivity;

import support.hwid.common.helper.crypto.PasswordEncryptor;
import support.hwid.common.helper.view.DialogHelper;
import support.hwid.common.helper.view.ButtonStateHelper;
import support.hwid.common.helper.view.ButtonStyler;
import support.hwid.ui.password.setpassword.CancelClickListener;
import support.hwid.ui.password.setpassword.OverTimeDialogClickListener;
import support.hwid.ui.password.setpassword.PublicKeyCheckCallback;
import support.hwid.ui.password.setpassword.SetPasswordPresenter;
import support.hwid.ui.password.setpassword.SetPasswordPresenterImpl;
import support.hwid.ui.password.setpassword.SetPasswordView;
import support.hwid.ui.AccountCenterConfigHelper;
import support.hwid.ui.manager.KeyManager;
import support.hwid.ui.ConfigurationChangeCallback;
import support.hwid.ui.ConfigurationChangeHandler;

public class SetPasswordActivity extends PasswordBaseActivity implements ConfigurationChangeCallback, SetPasswordView {
    /**
     * Taken from the "accountName" extra, or from the cached account when that extra is empty; if
     * it is still empty, initResourceRefs closes the screen. getUserName and clearAccountData also
     * read it.
     */
    public String accountName;
    /**
     * Holds only the dialog from showOverTimeDialog, so onDestroy can dismiss it if it is still
     * showing.
     */
    public AlertDialog alertDialog;
    public TextView benefitFirstView;
    public TextView benefitSecondView;
    public TextView benefitThirdView;
    public Button cancelButton;
    public HwAccount hwAccount;
    /**
     * Set only in onCreate when the intent is non-null. If it is null,
     * updatePasswordAfterCheckPublicKey shows an error tip and sends no request.
     */
    public SetPasswordPresenter presenter;
    public Button sureButton;
    /**
     * Stays 0 when the intent has no "siteId" extra.
     */
    public int siteId = 0;
    public AccountCenterConfigHelper welcomeScrollHelper;

    /**
     * The confirm button uses the base class's shared next-button listener, and the cancel
     * listener is given this activity.
     */
    public final void bindButtonListeners() {
        this.sureButton.setOnClickListener(mNextButtonListener);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public final void updatePassword() {
        LogX.i("SetPasswordActivity", "updatePassword.", true);
        // The password is not sent from here: this step only starts the public key check, and the
        // callback receives this activity twice, as context and as the target.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new PublicKeyCheckCallback(this, this));
    }

    public final void updatePasswordAfterCheckPublicKey() {
        LogX.i("SetPasswordActivity", "updatePasswordAfterCheckPublicKey.", true);
        SetPasswordPresenter setPasswordPresenter = this.presenter;
        if (setPasswordPresenter != null) {
            // The plain text from the password field is encrypted before it reaches the presenter,
            // so the presenter never sees the raw password.
            setPasswordPresenter.updatePassword(PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.mPwdEdit.getText().toString()), "1");
        } else {
            DialogHelper.showErrorTip("param init error", this.mPwdInputErrorTip);
        }
    }

    /**
     * Static entry that runs the post-check step on an explicit activity instance.
     */
    public static void triggerPasswordUpdate(SetPasswordActivity setPasswordActivity) {
        setPasswordActivity.updatePasswordAfterCheckPublicKey();
    }

    @Override
    public int getSiteId() {
        return this.siteId;
    }

    @Override
    public String getUserName() {
        return this.accountName;
    }

    public final void initResourceRefs() {
        setContentView(R.layout.cloudsetting_set_password_activity_layout);
        // Without an account name there is nobody to set a password for, so the screen ends with
        // result 0 (RESULT_CANCELED) before any view lookups run.
        if (TextUtils.isEmpty(this.accountName)) {
            LogX.i("SetPasswordActivity", "mAccountName is null", true);
            setResult(0);
            finish();
            return;
        }
        this.sureButton = (Button) findViewById(R.id.btn_sure_set_pwd);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel_set_pwd);
        // Each button is styled only if the layout actually contains it.
        Button sure = this.sureButton;
        if (sure != null) {
            ButtonStyler.applyButtonStyle(this, sure);
        }
        Button cancel = this.cancelButton;
        if (cancel != null) {
            ButtonStyler.applyButtonStyle(this, cancel);
        }
        this.benefitFirstView = (TextView) findViewById(R.id.textview_set_pwd_benefits_first);
        this.benefitSecondView = (TextView) findViewById(R.id.textview_set_pwd_benefits_second);
        this.benefitThirdView = (TextView) findViewById(R.id.textview_set_pwd_benefits_third);
        // Each benefit string is formatted with its position as the argument: 1 and 2 as integers,
        // and "3" as a string for the third.
        this.benefitFirstView.setText(this.mHwIDContext.getContext().getString(R.string.CS_set_pwd_benefit_first, 1));
        this.benefitSecondView.setText(this.mHwIDContext.getContext().getString(R.string.CS_set_pwd_benefit_second, 2));
        this.benefitThirdView.setText(this.mHwIDContext.getContext().getString(R.string.CS_set_pwd_benefit_third_zj, "3"));
        initPwdView();
        this.mPwdEdit.requestFocus();
        // The scroll helper is registered for later configuration changes and is also applied once
        // now, so the first layout already matches the current configuration.
        this.welcomeScrollHelper = new AccountCenterConfigHelper(findViewById(R.id.welcome_page_scroll));
        setOnConfigurationChangeCallback(this.welcomeScrollHelper);
        this.welcomeScrollHelper.doConfigurationChange(this);
        bindButtonListeners();
        // Runs last, after the password views and the buttons exist, so the initial enabled state
        // of the confirm button is computed from real views.
        setBtnEnabled();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both buttons are restyled for the new orientation, portrait or landscape, so their look
        // follows rotation without recreating the activity.
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            ButtonStyler.applyPortraitStyle(this, this.sureButton);
            ButtonStyler.applyPortraitStyle(this, this.cancelButton);
            return;
        }
        ButtonStyler.applyLandscapeStyle(this, this.sureButton);
        ButtonStyler.applyLandscapeStyle(this, this.cancelButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent skips all setup and closes the screen with result 0.
        if (intent != null) {
            this.accountName = intent.getStringExtra("accountName");
            this.siteId = intent.getIntExtra("siteId", 0);
            this.hwAccount = this.mHwIDContext.getHwAccount();
            if (TextUtils.isEmpty(this.accountName) && this.hwAccount != null) {
                this.accountName = this.hwAccount.getAccountName();
            }
            this.presenter = new SetPasswordPresenterImpl(this, this.accountName, this.hwAccount, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
            // The same presenter is also stored as the base class's presenter, so both layers
            // share one instance.
            this.basePresenter = this.presenter;
            // The presenter reads the intent before the views are built by initResourceRefs.
            this.presenter.init(intent);
            initResourceRefs();
            // Registers this activity and a fresh ConfigurationChangeHandler as configuration
            // callbacks, and applies the handler once right away.
            setOnConfigurationChangeCallback(this);
            ConfigurationChangeHandler configurationChangeHandler = new ConfigurationChangeHandler();
            setOnConfigurationChangeCallback(configurationChangeHandler);
            configurationChangeHandler.doConfigurationChange(this);
            setEMUI10StatusBarColor();
            return;
        }
        setResult(0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertDialog dialog = this.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        LogX.i("SetPasswordActivity", "onResume", true);
        super.onResume();
    }

    @Override
    public void setBtnEnabled() {
        try {
            // The helper decides the enabled state from both fields and their error tips; any
            // throwable is logged by class name only, and the button keeps its current state.
            ButtonStateHelper.updateSubmitButton(this.mPwdEdit, this.mPwdInputErrorTip.getError(), this.mConfirmPwdEdit, this.mConfirmErrorTip.getError(), this.sureButton);
            // While mPwdFlag is non-zero, the confirm button stays disabled regardless of the
            // helper's result. handleRequestResult sets it to 1 for the weak-password code.
            if (this.mPwdFlag != 0) {
                this.sureButton.setEnabled(false);
            }
        } catch (Throwable throwable) {
            LogX.i("SetPasswordActivity", throwable.getClass().getSimpleName(), true);
        }
    }

    public void showOverTimeDialog() {
        // The dialog is kept in alertDialog for onDestroy and is also registered with the base
        // class's managed dialogs.
        this.alertDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setTitle(getResources().getString(R.string.hwid_string_account_protect_overtime_msg)).setPositiveButton(R.string.CS_know, new OverTimeDialogClickListener(this)).show();
        addManagedDialog(this.alertDialog);
        DialogHelper.applyDialogStyle(this.alertDialog);
    }

    @Override
    public void startNextOrSubmitStep() {
        updatePassword();
    }

    /**
     * The bundle is ignored. Data is cleared for accountName through the account manager.
     */
    public void clearAccountData(Bundle resultBundle) {
        HwAccountManagerBuilder.getInstance(this).clearDataByAccount(this, this.accountName);
    }

    /**
     * A null bundle only logs. A missing "isRequestSuccess" flag counts as false and leads to
     * showRequestFailedDialog. When the flag is true, only the three error codes below cause a
     * visible reaction; a null error or any other code does nothing.
     */
    public void handleRequestResult(Bundle resultBundle) {
        boolean isRequestSuccess;
        if (resultBundle != null) {
            isRequestSuccess = resultBundle.getBoolean("isRequestSuccess", false);
            LogX.i("SetPasswordActivity", "isRequestSuccess ", true);
        } else {
            LogX.i("SetPasswordActivity", "showPasswordResultError bundle is null", true);
            return;
        }
        if (isRequestSuccess) {
            ErrorStatus errorStatus = (ErrorStatus) resultBundle.getParcelable("requestError");
            // weak password
            if (errorStatus != null && 70008001 == errorStatus.getErrorCode()) {
                reportWeakPwd();
                // Setting the flag makes later setBtnEnabled calls keep the confirm button
                // disabled even after the fields change.
                this.mPwdFlag = 1;
                this.sureButton.setEnabled(false);
            // same as the last password
            } else if (errorStatus != null && 70009016 == errorStatus.getErrorCode()) {
                EditText editText = this.mPwdEdit;
                if (editText != null) {
                    editText.requestFocus();
                }
                DialogHelper.showErrorTip(getString(R.string.hwid_string_not_same_last), this.mPwdInputErrorTip);
                Button sure = this.sureButton;
                if (sure != null) {
                    sure.setEnabled(false);
                }
            // incorrect verification code
            } else if (errorStatus != null && 70002039 == errorStatus.getErrorCode()) {
                addManagedDialog(DialogHelper.showDialog(DialogHelper.createMessageDialogBuilder(this, getString(R.string.CS_incorrect_verificode), true)));
            }
        } else {
            showRequestFailedDialog(resultBundle);
        }
    }

    /**
     * These analytics hooks do nothing on this screen.
     */
    @Override
    public void pwdDifferentAnalytics() {
    }

    @Override
    public void pwdInvalidAnalytics() {
    }

    @Override
    public void pwdWeakAnalytics() {
    }

    /**
     * This activity registers itself as a configuration callback in onCreate, so that registration
     * has no effect through this method.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
    }
}
