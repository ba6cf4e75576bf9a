/*
 * Changes the account password in one of two modes. In the normal mode the user types the old
 * password; when the intent flag fromRisk is set, the old password comes from the intent and its
 * input is hidden. onCreate builds a ModifyPasswordPresenterImpl, then initResourceRefs wires
 * views, watchers and listeners. OK runs startNextOrSubmitStep, which compares the new and old
 * passwords and opens a logout/no-logout dialog. updateUserPassword runs a public key check first,
 * and updateUserPasswordAfterKeyCheck encrypts and sends the passwords through the presenter.
 * handlePasswordResult and handleErrorStatus turn server results into tips, dialogs or a finish.
 */
package com.huawei.hwid20.password.modifypassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.accountregister.PasswordBaseActivity;
import com.huawei.hwid20.password.CustomPasswordComplexRateView;
import com.huawei.support.widget.HwErrorTipTextLayout;

import lib.hwid.common.core.crypto.PasswordEncryptor;
import lib.hwid.common.core.ui.ButtonStateHelper;
import lib.hwid.common.core.ui.DialogHelper;
import lib.hwid.account.password.modify.DisplayPassClickListener;
import lib.hwid.account.password.modify.ForgetOldPwdClickListener;
import lib.hwid.account.password.modify.LogoutClickListener;
import lib.hwid.account.password.modify.ModifyPasswordPresenter;
import lib.hwid.account.password.modify.ModifyPasswordPresenterImpl;
import lib.hwid.account.password.modify.ModifyPasswordView;
import lib.hwid.account.password.modify.NewPwdTextWatcher;
import lib.hwid.account.password.modify.NonLogoutClickListener;
import lib.hwid.account.password.modify.OldPwdTextWatcher;
import lib.hwid.account.password.modify.OverTimeDialogListener;
import lib.hwid.account.password.modify.UpdatePasswordUseCase;
import lib.hwid.account.security.KeyManager;
import lib.hwid.account.security.WindowFlagHelper;

public class ModifyPasswordActivity extends PasswordBaseActivity implements ModifyPasswordView {
    private static final String TAG = "ModifyPasswordActivity";
    public TextView displayPassText;
    /**
     * When true, the old password is taken from the intent instead of oldPwdEdit, the old-password
     * section is hidden and a rejected old password ends the screen.
     */
    public boolean fromRisk = false;
    public String mTransID = "";
    public HwAccount mhwAccount;
    public Button okButton;
    public AlertDialog overTimeDialog;
    public LinearLayout oldPwdLayout;
    public EditText oldPwdEdit;
    public HwErrorTipTextLayout oldPwdErrorTip;
    public TextView riskWarningText;
    public TextView forgetOldPwdText;
    public String accountName;
    /**
     * Read from the "oldPwd" extra and sent to the presenter unchanged in the risk flow, without
     * passing through PasswordEncryptor.
     */
    public String oldPwd;
    public LinearLayout inputOldPwdLayout;
    public ModifyPasswordPresenter presenter;
    /**
     * From the "siteId" extra, 0 when absent; returned by getSiteId.
     */
    public int siteId = 0;
    /**
     * String resource id from the "warning" extra; 0 means no risk warning is shown.
     */
    public int warningResId = 0;

    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        this.mhwAccount = this.mHwIDContext.getHwAccount();
        Intent intent = getIntent();
        // Nothing can be read without an intent, so the screen ends at once with result 0, which
        // is RESULT_CANCELED.
        if (intent == null) {
            setResult(0);
            finish();
            return;
        }
        this.fromRisk = intent.getBooleanExtra("fromRisk", false);
        this.oldPwd = intent.getStringExtra("oldPwd");
        this.warningResId = intent.getIntExtra("warning", 0);
        this.mCallingPackageName = intent.getStringExtra("callingpackage");
        LogX.i(TAG, "mIsFromRisk = " + this.fromRisk + "CallingPackageName = " + this.mCallingPackageName, true);
        this.accountName = intent.getStringExtra("accountName");
        this.siteId = intent.getIntExtra("siteId", 0);
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setFromChooseAccount(intent.getBooleanExtra("isFromChooseAccount", false));
        // The intent value wins; the current account's name is only a fallback. If both are empty,
        // initResourceRefs finishes the screen.
        if (TextUtils.isEmpty(this.accountName) && this.mhwAccount != null) {
            this.accountName = this.mhwAccount.getAccountName();
        }
        this.mTransID = BaseUtil.createNewTransID(this);
        // The presenter is built before the layout is set, so presenter.init(intent) runs before
        // any view exists. It is also stored as basePresenter for the shared password base class.
        this.presenter = new ModifyPasswordPresenterImpl(this, this.accountName, this.mhwAccount, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.fromRisk);
        this.basePresenter = this.presenter;
        this.presenter.init(intent);
        setContentView((int) R.layout.cloudsetting_setnew_password_activity_layout);
        initResourceRefs();
        setEMUI10StatusBarColor();
    }

    public void onPause() {
        LogX.i(TAG, "onPause", true);
        // The window flags are cleared on pause and set again on resume, so they hold only while
        // the screen is in front.
        WindowFlagHelper.clearWindowFlags(getWindow());
        super.onPause();
    }

    public void onResume() {
        LogX.i(TAG, "onResume", true);
        WindowFlagHelper.applyWindowFlags(getWindow());
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
        // Dismissing the overtime dialog here keeps it from staying attached to a destroyed
        // activity's window.
        if (this.overTimeDialog != null) {
            this.overTimeDialog.dismiss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All activity results are forwarded to the presenter, which decides what each request
        // code means.
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    public final void updateUserPassword(boolean isConfirm) {
        LogX.i(TAG, "updateUserPassword", true);
        // Nothing is encrypted or sent here: the isConfirm choice is handed to the
        // UpdatePasswordUseCase given to the public key check.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new UpdatePasswordUseCase(this, this, isConfirm));
    }

    public final void updateUserPasswordAfterKeyCheck(boolean isConfirm) {
        String cipherOldPwd;
        LogX.i(TAG, "updateUserPasswordAfterCheckPublicKey", true);
        // Without a presenter, an error tip is shown under the new password and nothing is
        // encrypted.
        if (this.presenter == null) {
            DialogHelper.setErrorTip("param init error. ", this.mPwdInputErrorTip);
            return;
        }
        String cipherNewPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.mPwdEdit.getText().toString());
        // Both passwords reach the presenter in encrypted form: the new one is always encrypted
        // here, and the old one is either the intent value or the encrypted text of oldPwdEdit.
        if (this.fromRisk) {
            LogX.i(TAG, "is from risk, using pwd in intent", true);
            cipherOldPwd = this.oldPwd;
        } else {
            LogX.i(TAG, "using edit text pwd", true);
            cipherOldPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.oldPwdEdit.getText().toString());
        }
        // isConfirm becomes "1" and false becomes "0" as the presenter's third argument.
        if (isConfirm) {
            this.presenter.updatePassword(cipherNewPwd, cipherOldPwd, "1");
        } else {
            this.presenter.updatePassword(cipherNewPwd, cipherOldPwd, "0");
        }
    }

    public final void setClickListeners() {
        // OK goes through the base class listener mNextButtonListener, not a listener made here.
        this.displayPassText.setOnClickListener(new DisplayPassClickListener(this));
        this.okButton.setOnClickListener(this.mNextButtonListener);
        this.forgetOldPwdText.setOnClickListener(new ForgetOldPwdClickListener(this));
    }

    public final void bindPwdWatcher() {
        // The watcher is built for its side effect and its reference is dropped, so it must attach
        // itself to the field it receives.
        new NewPwdTextWatcher(this, this.mPwdEdit);
    }

    public final void bindOldPwdWatcher() {
        new OldPwdTextWatcher(this, this.oldPwdEdit);
    }

    public void pwdDifferentAnalytics() {
    }

    public void pwdWeakAnalytics() {
    }

    public void pwdInvalidAnalytics() {
    }

    public final void initResourceRefs() {
        LogX.i(TAG, "init resource.", true);
        this.riskWarningText = (TextView) findViewById(R.id.pwd_risk_manager_warning_textview);
        this.oldPwdLayout = (LinearLayout) findViewById(R.id.pwd_old_pwd_layout);
        this.inputOldPwdLayout = (LinearLayout) findViewById(R.id.input_old_pwd_layout);
        this.forgetOldPwdText = (TextView) findViewById(R.id.forget_old_pwd);
        // Searching from inputOldPwdLayout limits each lookup to that subtree, so these ids
        // resolve to the old-password copies of input_password, password_error and display_pass.
        this.oldPwdEdit = (EditText) this.inputOldPwdLayout.findViewById(R.id.input_password);
        this.oldPwdErrorTip = (HwErrorTipTextLayout) this.inputOldPwdLayout.findViewById(R.id.password_error);
        this.displayPassText = (TextView) this.inputOldPwdLayout.findViewById(R.id.display_pass);
        DialogHelper.initPasswordDisplay(this, this.oldPwdEdit, this.displayPassText, false);
        this.oldPwdEdit.setHint(R.string.hwid_string_old_pwd);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        // initPwdView comes from the base class and must run before mPwdEdit is used for its hint
        // and focus.
        initPwdView();
        this.mPwdEdit.setHint(R.string.CS_new_pwd);
        ((ViewGroup.MarginLayoutParams) ((CustomPasswordComplexRateView) findViewById(R.id.pwd_cpmplex_rate)).getLayoutParams()).topMargin = getResources().getDimensionPixelOffset(R.dimen.emui_dimens_element_vertical_large);
        if (this.fromRisk) {
            if (this.warningResId == 0) {
                this.riskWarningText.setVisibility(8);
            } else {
                this.riskWarningText.setVisibility(0);
                String warningStr = "";
                try {
                    // A stale or wrong resource id raises NotFoundException; the warning then
                    // stays visible but shows an empty string.
                    warningStr = getString(this.warningResId);
                } catch (Resources.NotFoundException e) {
                    LogX.e(TAG, "Risk resources NotFoundException, set empty.", true);
                }
                this.riskWarningText.setText(warningStr);
            }
            // In the risk flow the focus and keyboard go straight to the new password because the
            // old-password section is hidden.
            this.mPwdEdit.requestFocus();
            this.oldPwdLayout.setVisibility(8);
            focusEditText(this.mPwdEdit);
        } else {
            this.oldPwdLayout.setVisibility(0);
            this.riskWarningText.setVisibility(8);
            this.oldPwdLayout.requestFocus();
            focusEditText(this.oldPwdEdit);
        }
        // The check comes after the views are bound but before listeners and watchers, so a screen
        // without an account name finishes with result 0 and never reacts to input.
        if (TextUtils.isEmpty(this.accountName)) {
            setResult(0);
            LogX.e(TAG, "mAccountName is empty", true);
            finish();
            return;
        }
        setClickListeners();
        bindOldPwdWatcher();
        bindPwdWatcher();
        // Sets the OK button's first state before the user types anything.
        setBtnEnabled();
    }

    public final void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Mode 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard is opened for the field that
        // just got focus.
        getWindow().setSoftInputMode(5);
    }

    public void showNewPwdSameAsOldError() {
        // Both new-password fields are cleared, the confirm tip is reset to empty, and the tip
        // under the new password says why.
        this.mConfirmPwdEdit.setText("");
        DialogHelper.setErrorTip("", this.mConfirmErrorTip);
        this.mPwdEdit.setText("");
        this.mPwdEdit.requestFocus();
        DialogHelper.setErrorTip(getString(R.string.CS_new_pwd_invalid), this.mPwdInputErrorTip);
        LogX.i(TAG, "new password is same as old password", true);
    }

    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HWID_CLICK_CHANGE_PWD_CANCEL");
        super.onBackPressed();
        // The cancel result is set after super.onBackPressed, and finish is called again so the
        // screen closes with result 0.
        setResult(0);
        finish();
    }

    public void setBtnEnabled() {
        try {
            // ButtonStateHelper decides first from the two new-password fields and their error
            // tips; the checks below can only disable the button, never enable it.
            ButtonStateHelper.updateButtonState(this.mPwdEdit, this.mPwdInputErrorTip.getError(), this.mConfirmPwdEdit, this.mConfirmErrorTip.getError(), this.okButton);
            // mPwdFlag is set to 1 or 3 by handlePasswordResult after a server rejection, so OK
            // stays off until something resets the flag.
            if (this.mPwdFlag != 0) {
                this.okButton.setEnabled(false);
            }
            // In the normal flow an empty old password keeps OK off; the risk flow skips this
            // because the old password comes from the intent.
            if (!this.fromRisk && this.oldPwdEdit != null && TextUtils.isEmpty(this.oldPwdEdit.getText())) {
                this.okButton.setEnabled(false);
            }
        } catch (Throwable t) {
            // Any failure, such as a view not yet bound, is logged by class name only and the
            // button keeps its last state.
            LogX.i(TAG, t.getClass().getSimpleName(), true);
        }
    }

    public void startNextOrSubmitStep() {
        LogX.i(TAG, "startNextOrSubmitStep start.", true);
        startReport("HWID_CLICK_CHANGE_PWD_OK");
        if (!this.fromRisk) {
            String oldPwd2 = this.oldPwdEdit.getText().toString();
            String newPwd = this.mPwdEdit.getText().toString();
            // The same-as-old check runs only when both new fields have at least 8 characters. For
            // example, old "abcd1234" and new "abcd1234" clear the fields and show the tip, while
            // a 7-character match goes on to the dialog.
            if (this.mPwdEdit.getText().length() >= 8 && this.mConfirmPwdEdit.getText().length() >= 8 && newPwd.equals(oldPwd2)) {
                showNewPwdSameAsOldError();
                return;
            }
        }
        AlertDialog.Builder accountDialog = DialogHelper.createConfirmDialogBuilder((Context) this, (int) R.string.hwid_modify_password_dialog_title_263_zj, getString(R.string.hwid_modify_password_dialog_content1_263_zj), getString(R.string.hwid_modify_password_dialog_content2_263_zj), false);
        // The negative button is the logout choice and the positive button keeps the session; each
        // has its own listener bound to this activity.
        accountDialog.setNegativeButton((int) R.string.hwid_modify_password_button_logout, new LogoutClickListener(this));
        accountDialog.setPositiveButton((int) R.string.hwid_modify_password_button_nonlogout, new NonLogoutClickListener(this));
        AlertDialog dialog = accountDialog.create();
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    public void handlePasswordResult(Bundle bundle) {
        if (bundle != null) {
            // A missing key reads as false and leads to the generic failure dialog with the
            // isFromChooseAccount flag added.
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess = " + isRequestSuccess, true);
            if (isRequestSuccess) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null) {
                    int errorCode = errorStatus.getErrorCode();
                    // 70008001 and 70002070 set mPwdFlag to 1 and 70002120 sets it to 3. These and
                    // 70009016 return early, so handleErrorStatus is skipped for them.
                    if (70008001 == errorCode || 70002070 == errorCode) {
                        reportWeakPwd();
                        this.mPwdFlag = 1;
                        this.okButton.setEnabled(false);
                        return;
                    }
                    if (70002120 == errorCode) {
                        reportConsecutiveIdenticalCharsPwd();
                        this.mPwdFlag = 3;
                        this.okButton.setEnabled(false);
                        return;
                    } else if (70009016 == errorCode) {
                        if (this.mPwdEdit != null) {
                            this.mPwdEdit.requestFocus();
                        }
                        DialogHelper.setErrorTip(getString(R.string.hwid_string_not_same_last), this.mPwdInputErrorTip);
                        if (this.okButton != null) {
                            this.okButton.setEnabled(false);
                        }
                        return;
                    } else if (70002039 == errorCode) {
                        // After this dialog the method carries on, so handleErrorStatus also sees
                        // the code.
                        AlertDialog verificodeErrorDialog = DialogHelper.createMessageDialog(this, getString(R.string.CS_incorrect_verificode), true);
                        addManagedDialog(DialogHelper.showDialog(verificodeErrorDialog));
                    } else if (70002023 == errorCode || 70002003 == errorCode || 70002058 == errorCode || 70002057 == errorCode) {
                        // These codes show no dialog here because handleErrorStatus handles each
                        // of them below.
                        LogX.e(TAG, "not need other tips.", true);
                    } else {
                        showRequestFailedDialog(bundle);
                    }
                } else {
                    LogX.e(TAG, "error is null.", true);
                }
            } else {
                bundle.putBoolean("isFromChooseAccount", isFromChooseAccount());
                showRequestFailedDialog(bundle);
            }
        } else {
            LogX.i(TAG, "showPasswordResultError bundle is null", true);
        }
        // Every path that does not return early reaches this call, including the failure path,
        // where the bundle may hold no error and the call only logs.
        if (bundle != null) {
            handleErrorStatus((ErrorStatus) bundle.getParcelable("requestError"));
        }
    }

    public final void handleErrorStatus(ErrorStatus error) {
        if (error == null) {
            LogX.e(TAG, "error is null.", true);
            return;
        }
        int errorCode = error.getErrorCode();
        if (70002058 == errorCode) {
            LogX.i(TAG, "PASSWORD_ERROR_DISABLED", true);
            // This code shows a disabled-password dialog in both flows; it is registered with
            // addManagedDialog before it is styled and shown.
            AlertDialog alertDialog = DialogHelper.createMessageDialogBuilder((Context) this, (int) R.string.CS_pwd_disable_show_msg, 0).create();
            addManagedDialog(alertDialog);
            DialogHelper.applyDialogStyle(alertDialog);
            alertDialog.show();
        } else if (!this.fromRisk || !(70002023 == errorCode || 70002003 == errorCode || 70002057 == errorCode)) {
            // Only the codes that reject the old password mark the old password as wrong.
            if (70002023 == errorCode || 70002003 == errorCode || 70002057 == errorCode) {
                this.oldPwdEdit.requestFocus();
                DialogHelper.setErrorTip(getString(R.string.CS_error_old_pwd_message), this.oldPwdErrorTip);
            }
        } else {
            // Old password from the risk flow was rejected: report back to the caller
            Intent intent = new Intent();
            // The "oldPwdError" extra with result 0 lets the caller tell a rejected intent
            // password from a plain cancel.
            intent.putExtra("oldPwdError", "oldPwdError");
            setResult(0, intent);
            finish();
        }
    }

    public String getUserName() {
        // Holds the intent's account name or the current account's name used as a fallback in
        // onCreate.
        return this.accountName;
    }

    public int getSiteId() {
        return this.siteId;
    }

    public void showOverTimeDialog() {
        // The dialog is kept in a field so onDestroy can dismiss it, and it is also registered as
        // a managed dialog.
        this.overTimeDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setTitle(getResources().getString(R.string.hwid_string_account_protect_overtime_msg)).setPositiveButton(R.string.CS_know, new OverTimeDialogListener(this)).show();
        addManagedDialog(this.overTimeDialog);
        DialogHelper.applyDialogStyle(this.overTimeDialog);
    }

    public void clearAccountData(Bundle bundle) {
        // The bundle is not read; data for accountName is removed first, then the stored
        // authorization info.
        HwAccountManagerBuilder.getInstance(this).clearDataByAccount(this, this.accountName);
        HwIDApplicationContext.clearAuthorizationInfo(this);
    }
}
