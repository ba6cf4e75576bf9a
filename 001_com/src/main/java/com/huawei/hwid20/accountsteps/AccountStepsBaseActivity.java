/*
 * Base screen for account-step flows in which the user enters a phone number or email, requests a
 * verification code and submits it. Subclasses supply initData, initView and initEvents, which
 * onCreate runs in that order with configuration handling in between. They also assign the view
 * fields that the shared methods read. The presenter reports results through the AccountStepsView
 * callbacks, which set error tips, reset the retrieve button and show dialogs. When the manifest
 * declares SMS read permission, an SMS content observer feeding mHandler can capture a code into
 * mSmsAuthCode, and fillAuthCode copies it into the code field while the auto-read box is checked.
 */
package com.huawei.hwid20.accountsteps;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.ui.helper.AccountDeleter;
import app.core.common.ui.helper.AuthCodeOplogHelper;
import app.core.common.ui.helper.DialogHelper;
import app.core.account.ConfigurationChangeHandler;
import app.core.account.BasePresenter;
import app.core.account.steps.AccountStepsPresenter;
import app.core.account.steps.AccountStepsView;
import app.core.account.steps.AccountTextWatcher;
import app.core.account.steps.AccountStepsHandler;
import app.core.account.steps.AutoReadCheckListener;
import app.core.account.steps.OvertimeDialogListener;
import app.core.account.steps.VerifyTypeUtils;
import app.core.account.steps.DotViewHelper;

/**
 * Subclasses must assign the view fields in initView before any method that dereferences them
 * runs. setNextButStatus, showInputError and resetAccountInputState use them without null checks.
 */
public abstract class AccountStepsBaseActivity extends Base20Activity implements AccountStepsView {
    /**
     * Defaults to "2", one of the two values isPhoneAuthAccount and getBoundAccountName treat as a
     * phone account.
     */
    public String mAccountType = "2";
    public CheckBox mAutoReadCheck;
    public View mAutoReadLayout;
    public EditText mAccountEditText;
    public HwErrorTipTextLayout mAccountErrorLayout;
    public EditText mVerificationCodeEditText;
    public HwErrorTipTextLayout mAuthCodeTextLayout;
    public TextView mRetrieveButton;
    public View mSubmitButton;
    public AlertDialog mDialog;
    /**
     * While true, setRetrieveButtonEnabled disables the button whatever argument it gets. Only
     * cleanSelectMsg clears it here.
     */
    public boolean mIsRetrieving = false;
    public DotViewHelper mDotViewHelper;
    /**
     * Replaced by initMsgReceiver, and unregistered by onAutoReadCheckChanged and onDestroy.
     */
    public AccountDeleter.SmsContentObserver mSmsObserver;
    /**
     * Written through the static setSmsAuthCode accessor. fillAuthCode copies it only when it is
     * non-empty.
     */
    public String mSmsAuthCode = "";
    /**
     * Set at construction and again by startCountDown. initMsgReceiver hands it to each new
     * observer as its start time.
     */
    public long mCountDownStartTime = System.currentTimeMillis();
    /**
     * Created by initAuthCodeOplog and handed to the helper by finishAuthCodeOplog or
     * getAuthCodeError, which then null it. A second report without a new initAuthCodeOplog
     * therefore passes null, not the same item.
     */
    public OpLogItem mAuthCodeOpLog = null;
    public AccountStepsPresenter mPresenter;
    /**
     * Built with this activity. What = 0 is posted by startCountDown and removed by stopCountDown,
     * and both what = 0 and what = 1 are dropped by cleanSelectMsg.
     */
    public Handler mHandler = new AccountStepsHandler(this);
    public final TextWatcher mTextWatcher = new AccountTextWatcher(this);

    public abstract void initData();

    public abstract void initEvents();

    public abstract void initView();

    /**
     * Called by setNextButStatus before the button states are recomputed. The default does
     * nothing.
     */
    public void onNextStatusChanged() {
    }

    public void setSubmitButtonEnabled(boolean z) {
        View view = this.mSubmitButton;
        if (view != null) {
            view.setEnabled(z);
        }
    }

    /**
     * Does nothing unless the manifest declares SMS read permission and mAutoReadCheck exists.
     * Showing also ticks the box, attaches the click listener and re-registers the SMS observer.
     * Hiding only sets the layout GONE (8) and leaves any registered observer in place.
     */
    public void showAutoReadCheckBox(boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("showCheckBox? ");
        sb.append(this.hasSmsPermInManifest ? "yes." : "no.");
        LogX.i("AccountStepsBaseActivity", sb.toString(), true);
        if (this.hasSmsPermInManifest && this.mAutoReadCheck != null) {
            LogX.i("AccountStepsBaseActivity", "showCheckBox isShow: " + z, true);
            if (z) {
                this.mAutoReadLayout.setVisibility(0);
                this.mAutoReadCheck.setChecked(true);
                this.mAutoReadCheck.setOnClickListener(new AutoReadCheckListener(this));
                initMsgReceiver();
                return;
            }
            this.mAutoReadLayout.setVisibility(8);
        }
    }

    /**
     * Looks up btn_back on every call, so the current layout must contain that view.
     */
    public void setBackButtonText() {
        ((TextView) findViewById(R$id.btn_back)).setText(getResources().getString(R$string.hwid_not_allow));
    }

    /**
     * Passes whether auto-read is active at report time, then clears the item so it is not
     * reported twice.
     */
    public final void finishAuthCodeOplog(String str) {
        AuthCodeOplogHelper.reportAuthCodeResult(this.mAuthCodeOpLog, str, isAutoReadAuthCode(), "AccountStepsBaseActivity");
        this.mAuthCodeOpLog = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i("AccountStepsBaseActivity", "onCreate", true);
        // Computed before anything else because nearly every SMS-related method here returns early
        // when this flag is false.
        this.hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        // Without an intent the activity closes at once, and none of the init hooks run.
        if (getIntent() == null) {
            LogX.e("AccountStepsBaseActivity", "intent is null.", true);
            finish();
            return;
        }
        // initData runs before initConfigurationChange and initView, so subclass data is ready
        // when layout-dependent code applies.
        try {
            initData();
            initConfigurationChange();
            initView();
            initEvents();
        } catch (Exception e) {
            LogX.e("AccountStepsBaseActivity", "onCreate error " + e.getClass().getSimpleName(), true);
        }
        // Runs even after a failed init, as long as the intent was present.
        setEMUI10StatusBarColor();
    }

    /**
     * Registers the handler for later configuration changes, then applies it once immediately for
     * the current configuration.
     */
    public final void initConfigurationChange() {
        ConfigurationChangeHandler configurationChangeHandler = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(configurationChangeHandler);
        configurationChangeHandler.doConfigurationChange(this);
    }

    /**
     * Runtime permission APIs need API 23. A checkSelfPermission result other than 0
     * (PERMISSION_GRANTED) triggers a request with code 101, whose answer arrives in
     * onRequestPermissionsResult. If permission is already granted, the layout is updated
     * directly.
     */
    @TargetApi(23)
    public void checkSmsPermission() {
        if (this.hasSmsPermInManifest) {
            if (checkSelfPermission("android.permission.READ_SMS") != 0) {
                requestPermissions(new String[]{"android.permission.READ_SMS"}, 101);
            } else {
                showAutoReadCheckBoxLayout();
            }
        }
    }

    /**
     * Unregisters the previous observer before creating a new one, so re-entering through
     * showAutoReadCheckBox or onAutoReadCheckChanged never leaves two observers from this field
     * registered.
     */
    public void initMsgReceiver() {
        StringBuilder sb = new StringBuilder();
        sb.append("initMsgReceiver. ");
        sb.append(this.hasSmsPermInManifest ? "Do init." : "Skip init.");
        LogX.i("AccountStepsBaseActivity", sb.toString(), true);
        if (!this.hasSmsPermInManifest) {
            return;
        }
        AccountDeleter.SmsContentObserver smsObserver = this.mSmsObserver;
        if (smsObserver != null) {
            unregisterSmsObserver(smsObserver);
        }
        this.mSmsObserver = new AccountDeleter.SmsContentObserver(this.mHandler);
        this.mSmsObserver.setStartTime(this.mCountDownStartTime);
        registerSmsObserver(this.mSmsObserver);
    }

    public final void registerSmsObserver(AccountDeleter.SmsContentObserver observer) {
        // The true argument makes changes under child URIs of the SMS provider notify the observer
        // too.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
    }

    public final void unregisterSmsObserver(AccountDeleter.SmsContentObserver observer) {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
    }

    /**
     * Example: mAccountType "6" returns true, while "1" or null returns false, since equals is
     * called on the literal.
     */
    public final boolean isPhoneAuthAccount() {
        return "2".equals(this.mAccountType) || "6".equals(this.mAccountType);
    }

    /**
     * A checked box re-registers the observer and fills any code already captured. Every other
     * case, including a missing manifest permission or a missing checkbox, unregisters the
     * observer and calls AccountDeleter.release.
     */
    public final void onAutoReadCheckChanged() {
        if (this.hasSmsPermInManifest) {
            CheckBox checkBox = this.mAutoReadCheck;
            if (checkBox != null && checkBox.isChecked()) {
                initMsgReceiver();
                fillAuthCode();
                return;
            }
        }
        unregisterSmsObserver(this.mSmsObserver);
        AccountDeleter.release();
    }

    /**
     * Needs the manifest permission, a non-empty captured code and a checked box. It then places
     * the cursor after the last character and clears the code error tip.
     */
    public final void fillAuthCode() {
        if (this.hasSmsPermInManifest) {
            String str = this.mSmsAuthCode;
            if (str != null && !TextUtils.isEmpty(str)) {
                CheckBox checkBox = this.mAutoReadCheck;
                if (checkBox != null && checkBox.isChecked()) {
                    this.mVerificationCodeEditText.setText(this.mSmsAuthCode);
                    this.mVerificationCodeEditText.setSelection(this.mSmsAuthCode.length());
                    this.mAuthCodeTextLayout.setError("");
                }
            }
        }
    }

    /**
     * Example: with a screen width of 1080, a landscape screen gets 270 px of padding on the left
     * and right, and portrait resets it to zero. Nothing changes when the view is missing or the
     * system version check returns true.
     */
    public void adjustContentPadding() {
        View findViewById = findViewById(R$id.currentview);
        if (findViewById != null && !EmuiUtil.isAboveEMUI90()) {
            int screenWidth = BaseUtil.getScreenWidth(this) / 4;
            if (!BaseUtil.isScreenOriatationPortrait(this)) {
                findViewById.setPadding(screenWidth, 0, screenWidth, 0);
            } else {
                findViewById.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * The box is shown only for phone-type accounts whose READ_SMS permission is granted, and is
     * hidden otherwise. Without the manifest permission nothing changes.
     */
    public void showAutoReadCheckBoxLayout() {
        LogX.i("AccountStepsBaseActivity", "showCheckBoxLayout isPhoneAuthAccount(): " + isPhoneAuthAccount(), true);
        if (this.hasSmsPermInManifest) {
            if (isPhoneAuthAccount() && BaseUtil.isPermissionGranted(getPackageManager(), "android.permission.READ_SMS", getPackageName())) {
                showAutoReadCheckBox(true);
            } else {
                showAutoReadCheckBox(false);
            }
        }
    }

    /**
     * The flag is cleared before enabling, otherwise setRetrieveButtonEnabled would still force
     * the button off.
     */
    public void cleanSelectMsg() {
        this.mIsRetrieving = false;
        this.mHandler.removeMessages(0);
        this.mHandler.removeMessages(1);
        setRetrieveButtonEnabled(true);
    }

    /**
     * Also disables submit and returns focus to the account field, so the user starts the request
     * again.
     */
    public void resetAccountInputState() {
        cleanSelectMsg();
        setRetrieveButtonText(getString(R$string.CS_retrieve));
        this.mAccountEditText.requestFocus();
        this.mSubmitButton.setEnabled(false);
    }

    /**
     * Retrieve depends only on the account text, and submit needs both fields non-empty. Example:
     * account "138…" with an empty code enables retrieve and disables submit. Any text change also
     * clears the code error tip.
     */
    public void setNextButStatus() {
        String obj = this.mAccountEditText.getText().toString();
        onNextStatusChanged();
        if (TextUtils.isEmpty(obj)) {
            setRetrieveButtonEnabled(false);
        } else {
            setRetrieveButtonEnabled(true);
        }
        String obj2 = this.mVerificationCodeEditText.getText().toString();
        if (TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj2)) {
            setSubmitButtonEnabled(false);
        } else {
            setSubmitButtonEnabled(true);
        }
        this.mAuthCodeTextLayout.setError("");
    }

    /**
     * Silently ignores a missing button.
     */
    public void setRetrieveButtonEnabled(boolean z) {
        TextView textView = this.mRetrieveButton;
        if (textView != null) {
            if (this.mIsRetrieving) {
                textView.setEnabled(false);
            } else {
                textView.setEnabled(z);
            }
        }
    }

    @Override
    public void showInputError() {
        // The field's text is selected and submit is disabled, so the user must retype before
        // submitting again.
        this.mAuthCodeTextLayout.setError(getString(R$string.CS_input_right_verifycode));
        this.mVerificationCodeEditText.requestFocus();
        this.mVerificationCodeEditText.selectAll();
        this.mSubmitButton.setEnabled(false);
    }

    /**
     * Padding is recomputed after each label change so the code field's padding matches the new
     * label width.
     */
    public void setRetrieveButtonText(String str) {
        TextView textView = this.mRetrieveButton;
        if (textView != null) {
            textView.setText(str);
            setVerifyCodePaddingNew(this.mVerificationCodeEditText, this.mRetrieveButton);
        }
    }

    /**
     * Unlike setRetrieveButtonText, this needs mRetrieveButton to be assigned.
     */
    public void setRetrieveButtonTextRes(int i) {
        this.mRetrieveButton.setText(getResources().getString(i));
        setVerifyCodePaddingNew(this.mVerificationCodeEditText, this.mRetrieveButton);
    }

    @Override
    public void showAccountInputError(boolean z, boolean z2) {
        if (this.mRetrieveButton != null && this.mAccountEditText != null) {
            if (!z2) {
                this.mAccountErrorLayout.setError(getString(R$string.CS_username_not_exist));
            } else if (z) {
                this.mAccountErrorLayout.setError(getString(R$string.CS_phone_already_exist));
            } else {
                this.mAccountErrorLayout.setError(getString(R$string.hwid_email_already_exist_zj));
            }
            cleanSelectMsg();
            setRetrieveButtonText(getString(R$string.CS_retrieve));
            this.mAccountEditText.requestFocus();
            this.mAccountEditText.selectAll();
        }
    }

    @Override
    public void showPhoneNumberInvalid() {
        if (this.mRetrieveButton != null && this.mAccountEditText != null) {
            this.mAccountErrorLayout.setError(getString(R$string.hwid_phone_number_invalid));
            cleanSelectMsg();
            setRetrieveButtonText(getString(R$string.CS_retrieve));
            this.mAccountEditText.requestFocus();
            this.mAccountEditText.selectAll();
        }
    }

    @Override
    public void showAccountChangedDialog(int i) {
        // The int argument is not used. The dialog is tracked as managed only when it was created
        // and the activity is not finishing.
        AlertDialog dialog = DialogHelper.showDialog(DialogHelper.createTipDialogBuilder(this, getString(R$string.hwid_string_account_has_change), getString(R$string.hwid_string_account_can_not_change), getString(R$string.CS_know), null));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    @Override
    public void updateDotView(int i) {
        if (this.mDotViewHelper == null) {
            this.mDotViewHelper = new DotViewHelper(findViewById(R$id.cloudsetting_account_dot_view), this, 2);
        }
        this.mDotViewHelper.updateDot(i);
    }

    @Override
    public void showUnbindError() {
        DialogHelper.showErrorTip(this, R$string.cs_unbind_error);
    }

    @Override
    public void showCannotRemoveDialog(int i) {
        String str = "";
        String str2 = "";
        if (11 == i) {
            str2 = getString(R$string.hwid_string_can_not_delete);
            str = getString(R$string.hwid_string_can_not_delete_security_phone);
        } else if (12 == i) {
            str2 = getString(R$string.hwid_string_can_not_delete);
            str = getString(R$string.hwid_string_can_not_delete_security_email);
        } else if (5 == i) {
            str = getString(R$string.hwid_string_can_not_unbind_email);
            str2 = getString(R$string.hwid_string_can_not_unbind);
        } else if (4 == i) {
            str = getString(R$string.hwid_string_can_not_unbind_phone);
            str2 = getString(R$string.hwid_string_can_not_unbind);
        }
        showTipDialog(str, str2);
    }

    @Override
    public void showAccountBindError(boolean z, boolean z2, int i) {
        if (this.mRetrieveButton != null && this.mAccountEditText != null) {
            if (!z2) {
                this.mAccountErrorLayout.setError(getString(R$string.CS_username_not_exist));
            } else {
                this.mAccountErrorLayout.setError(getAccountExistTips(z, i));
            }
            cleanSelectMsg();
            setRetrieveButtonText(getString(R$string.CS_retrieve));
            this.mAccountEditText.requestFocus();
            this.mAccountEditText.selectAll();
        }
    }

    /**
     * Codes 3 and 4 give an "already exists" text, with a brand check in BaseUtil picking between
     * two email variants. Any other code gives the phone or email "same" tips.
     */
    public final String getAccountExistTips(boolean z, int i) {
        if (3 == i || 4 == i) {
            return z ? getString(R$string.CS_phone_already_exist) : BaseUtil.isHonorBrand() ? getString(R$string.CS_email_already_exist_520_zj) : getString(R$string.CS_email_already_exist);
        }
        return z ? getString(R$string.hwid_account_safe_phone_same_tips) : getString(R$string.hwid_account_safe_email_same_tips);
    }

    @Override
    public void showAccountLimitDialog(boolean z) {
        // The limit 5 is passed as the format argument of the limit string.
        Integer num = 5;
        String message = z ? getResources().getString(R$string.hwid_safe_phone_number_limit_zj, new Object[]{num}) : getResources().getString(R$string.hwid_safe_email_number_limit, new Object[]{num});
        AlertDialog.Builder builder = DialogHelper.createMessageDialogBuilder(this, R$string.CS_notification, message);
        this.mDialog = builder.create();
        // The dialog is kept in mDialog so onDestroy can dismiss it.
        if (this.mDialog != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(this.mDialog);
            this.mDialog.show();
        }
    }

    @Override
    public void showPasswordDisabledDialog() {
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, R$string.CS_pwd_disable_show_msg, 0);
        this.mDialog = builder.create();
        if (this.mDialog != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(this.mDialog);
            this.mDialog.show();
        }
    }

    @Override
    public void showMessageDialog(int i, int i2) {
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, i, i2);
        this.mDialog = builder.create();
        if (this.mDialog != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(this.mDialog);
            this.mDialog.show();
        }
    }

    @Override
    public void exit(int i, Intent intent) {
        // The result is set before finish so the caller receives it.
        setResult(i, intent);
        finish();
    }

    @Override
    public void requestPhoneAuthCodeStart(String str) {
        // Moves the observer's start time to the moment of the request, then opens a new op log
        // for this request.
        AccountDeleter.SmsContentObserver smsObserver = this.mSmsObserver;
        if (smsObserver != null) {
            smsObserver.setStartTime(System.currentTimeMillis());
        }
        initAuthCodeOplog(str);
    }

    /**
     * Returns "" when the field or its text is missing, when the text is empty, or while an error
     * tip is shown. Otherwise it returns the text with surrounding whitespace trimmed.
     */
    public String getInputAuthCode() {
        EditText editText = this.mVerificationCodeEditText;
        if (editText == null) {
            LogX.i("AccountStepsBaseActivity", "mVerificationcodeEditText is null", true);
            return "";
        }
        Editable text = editText.getText();
        if (text == null) {
            LogX.i("AccountStepsBaseActivity", "editable is null", true);
            return "";
        }
        String obj = text.toString();
        if (TextUtils.isEmpty(obj)) {
            LogX.i("AccountStepsBaseActivity", "authCode is empty", true);
            return "";
        } else if (!TextUtils.isEmpty(this.mAuthCodeTextLayout.getError())) {
            LogX.i("AccountStepsBaseActivity", "error is not empty", true);
            return "";
        } else {
            return obj.trim();
        }
    }

    @Override
    public void showGetAuthCodeSuccessToast(String str, boolean z) {
        if (z) {
            // For SMS, the displayed account is formatted by StringUtil, while the email address
            // is shown as given. Both use toast duration 1.
            DialogHelper.showToast(this, getString(R$string.CS_verification_code_sms_send_tips, new Object[]{StringUtil.formatAccountDisplayName(str, false)}), 1);
        } else {
            DialogHelper.showToast(this, getString(R$string.CS_verification_code_email_send_tips, new Object[]{str}), 1);
        }
    }

    public final void initAuthCodeOplog(String str) {
        LogX.i("AccountStepsBaseActivity", "initAuthCodeOplog()", true);
        // Records whether auto-read is active at creation, and replaces any log not yet reported.
        this.mAuthCodeOpLog = AuthCodeOplogHelper.createAuthCodeOplog(str, isAutoReadAuthCode(), "AccountStepsBaseActivity");
    }

    public final boolean isAutoReadAuthCode() {
        CheckBox checkBox;
        // Visibility 0 is VISIBLE, so a hidden box counts as not auto-reading even if it is still
        // checked.
        if (this.hasSmsPermInManifest && (checkBox = this.mAutoReadCheck) != null && checkBox.getVisibility() == 0 && this.mAutoReadCheck.isChecked()) {
            return true;
        }
        return false;
    }

    @Override
    public void startActivityInView(int i, Intent intent) {
        startActivityForResult(intent, i);
    }

    public final void showTipDialog(String str, String str2) {
        AlertDialog dialog = DialogHelper.showDialog(DialogHelper.createTipDialogBuilder(this, str, str2, getString(R$string.CS_know), null));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    public void setPresenter(AccountStepsPresenter accountStepsPresenter) {
        // Both fields are set so this class and the base class refer to the same presenter.
        this.mPresenter = accountStepsPresenter;
        this.basePresenter = accountStepsPresenter;
    }

    public boolean isSupportedAccountType(AccountStepsData accountStepsData) {
        // Only request codes 1 and 2 are accepted, and null data is rejected.
        if (accountStepsData == null) {
            return false;
        }
        if (1 == accountStepsData.getRequestCode() || 2 == accountStepsData.getRequestCode()) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only logs when orientation is unsupported, and changes nothing.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i("AccountStepsBaseActivity", "not support land", true);
        }
    }

    /**
     * A delay of 0 queues message 0 right away, and the handler takes over from there with the new
     * start time.
     */
    public void startCountDown() {
        this.mCountDownStartTime = System.currentTimeMillis();
        this.mHandler.sendEmptyMessageDelayed(0, 0L);
    }

    public void stopCountDown() {
        this.mHandler.removeMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is released and mDialog dismissed so neither outlives the activity.
        AccountDeleter.SmsContentObserver smsObserver = this.mSmsObserver;
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        AccountDeleter.release();
        AlertDialog alertDialog = this.mDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Pending handler messages are cleared only when the manifest permission exists. Without
        // it, queued countdown messages are left as they are.
        if (this.hasSmsPermInManifest) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showOverTimeDialog() {
        if (!isFinishing()) {
            // Built only while the activity is not finishing. The positive button's listener gets
            // this activity, and the dialog is stored in mDialog for onDestroy.
            this.mDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setTitle(getResources().getString(R$string.hwid_string_account_protect_overtime_msg)).setPositiveButton(R$string.CS_know, new OvertimeDialogListener(this)).show();
            addManagedDialog(this.mDialog);
            DialogHelper.applyDialogStyle(this.mDialog);
        }
    }

    @Override
    public void showErrorDialog(int i, boolean z) {
        int i2;
        int i3 = R$string.CS_title_tips;
        if (70001104 == i) {
            i2 = VerifyTypeUtils.isPhoneAccountType(this.mAccountType) ? R$string.CS_verification_code_sms_overload_24h : R$string.CS_verification_code_email_overload_24h;
        } else if (70001102 == i) {
            i2 = VerifyTypeUtils.isPhoneAccountType(this.mAccountType) ? R$string.CS_verification_code_sms_overload_1h : R$string.CS_verification_code_email_overload_1h;
        } else {
            i2 = R$string.CS_ERR_for_unable_get_data;
            i3 = 0;
        }
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, i2, i3);
        this.mDialog = builder.create();
        if (this.mDialog != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(this.mDialog);
            this.mDialog.show();
        }
    }

    @Override
    public void getAuthCodeError(Bundle bundle) {
        // The error is read from the "requestError" parcelable. The log item is cleared only when
        // a bundle is given.
        if (bundle != null) {
            AuthCodeOplogHelper.reportAuthCodeError(this.mAuthCodeOpLog, (ErrorStatus) bundle.getParcelable("requestError"), isAutoReadAuthCode(), "AccountStepsBaseActivity");
            this.mAuthCodeOpLog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // When the manifest lacks the permission, a result for code 101 is ignored entirely,
        // including the super call. For 101, a denial or an empty result unticks the box, while a
        // grant updates the layout.
        if (this.hasSmsPermInManifest || i != 101) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            if (i == 101) {
                if (iArr == null || iArr.length <= 0 || iArr[0] != 0) {
                    this.mAutoReadCheck.setChecked(false);
                    LogX.i("AccountStepsBaseActivity", "onRequestPermissionsResult fail", true);
                    return;
                }
                showAutoReadCheckBoxLayout();
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityResult resultCode: ");
        sb.append(i2);
        LogX.i("AccountStepsBaseActivity", sb.toString(), true);
        // The result is then forwarded to the presenter, if one is set, after the base class has
        // handled it.
        super.onActivityResult(i, i2, intent);
        BasePresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onActivityResult(i, i2, intent);
        }
    }

    public String getBoundAccountName(String str, AccountStepsData accountStepsData) {
        // Returns "" for null data or when no account of that type has a non-empty name. Phone
        // types "6" and "2" are passed through StringUtil.formatAccountNameWithoutBlank, and other
        // types are returned as stored.
        LogX.i("AccountStepsBaseActivity", "bindNumber start.", true);
        String str2 = "";
        if (accountStepsData == null) {
            LogX.i("AccountStepsBaseActivity", "null == intent ", true);
            return "";
        }
        UserAccountInfo accountByType = UserAccountInfo.getAccountByType(accountStepsData.getAccountInfos(), str);
        if (!(accountByType == null || TextUtils.isEmpty(accountByType.getUserAccount()))) {
            str2 = accountByType.getUserAccount();
        }
        return (str.equals("6") || str.equals("2")) ? StringUtil.formatAccountNameWithoutBlank(str2) : str2;
    }

    // Accessors used by the handler and listeners of this activity.
    public static boolean isSmsPermInManifest(AccountStepsBaseActivity accountStepsBaseActivity) {
        return accountStepsBaseActivity.hasSmsPermInManifest;
    }

    public static String getSmsAuthCode(AccountStepsBaseActivity accountStepsBaseActivity) {
        return accountStepsBaseActivity.mSmsAuthCode;
    }

    public static void callFillAuthCode(AccountStepsBaseActivity accountStepsBaseActivity) {
        accountStepsBaseActivity.fillAuthCode();
    }

    public static long getCountDownStartTime(AccountStepsBaseActivity accountStepsBaseActivity) {
        return accountStepsBaseActivity.mCountDownStartTime;
    }

    public static Handler getHandler(AccountStepsBaseActivity accountStepsBaseActivity) {
        return accountStepsBaseActivity.mHandler;
    }

    /**
     * Returns the assigned value so the caller can use it in the same expression.
     */
    public static String setSmsAuthCode(AccountStepsBaseActivity accountStepsBaseActivity, String str) {
        accountStepsBaseActivity.mSmsAuthCode = str;
        return str;
    }

    public static void callFinishAuthCodeOplog(AccountStepsBaseActivity accountStepsBaseActivity, String str) {
        accountStepsBaseActivity.finishAuthCodeOplog(str);
    }

    /**
     * Lets the checkbox listener re-evaluate the observer after each click.
     */
    public static void callAutoReadCheckChanged(AccountStepsBaseActivity accountStepsBaseActivity) {
        accountStepsBaseActivity.onAutoReadCheckChanged();
    }
}
