/*
 * Runs the shared logic for account-step screens where the user enters a phone number or email and
 * a verification code sent to it. Subclasses supply initData, initView and initListeners, which
 * onCreate calls in that order; they must assign the public view fields, such as accountEditText,
 * verifyCodeEditText and retrieveButton, that the rest of the class reads. A presenter attached
 * through setPresenter reports outcomes through the AccountStepsView callbacks, which show errors,
 * dialogs and toasts, or start a 60-second resend countdown. The countdown and SMS auto-fill both
 * run through one main-looper handler: message 0 ticks the countdown against codeSentTime, and
 * message 1 carries an SMS code to write into the code field. The typed code, codeSentTime and the
 * auto-read flag are kept across recreation through the saved instance state bundle.
 */
package com.hihonor.hnid20.accountsteps;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.DotViewHelper;
import com.ixdario.fido.asmapi.AccountCallbackBase;
import com.ixdario.fido.asmapi.AccountStepsView;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.RiskHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

public abstract class AccountStepsBaseActivity extends Base20Activity implements AccountStepsView {
    private static final String TAG = "AccountStepsBaseActivity";

    /**
     * Bundle key for the typed verification code, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STRING_OF_AUTHCODE = "authcode";

    /**
     * Bundle key for codeSentTime, so a recreated screen can resume the countdown from the
     * original send time.
     */
    private static final String EFFECTIVE_TIME = "effectiveTime";

    private static final String SMS_VERIFY_CHECKBOX_STATUS = "smsVerifyCheckboxStatus";

    /**
     * Changed only by clicks on the checkbox and by state restore, not by setChecked calls.
     * showSmsCheckBox copies it onto the checkbox. Defaults to true.
     */
    public boolean autoReadChecked = true;//是否勾选过自动读取短信验证码

    /**
     * Created lazily on the first updateDotView call.
     */
    public DotViewHelper dotViewHelper;

    /**
     * Set by setPresenter, which also stores it as basePresenter. It stays null until then, so
     * onActivityResult checks it before forwarding.
     */
    public AccountCallbackBase accountPresenter;

    public HwEditText accountEditText;

    public View accountInputView;

    public HwErrorTipTextLayout accountErrorLayout;

    public View checkBoxLayout;

    public HwCheckBox smsAutoReadCheckBox;

    public HwErrorTipTextLayout verifyCodeErrorLayout;

    public HwEditText verifyCodeEditText;

    public HwTextView retrieveButton;

    public View nextButton;

    public String authCode;// 验证码内容

    public AlertDialog dialog;

    /**
     * Compared as a string by isPhoneAuthAccount2, where "2" and "6" count as phone types. That
     * result decides whether the SMS checkbox can be shown.
     */
    public String accountType = "2";

    /**
     * While true, setRetrieveEnabled keeps the retrieve button disabled whatever value it is
     * passed. Only the handler tick, restoreCountdownState and resetSendState change it.
     */
    public boolean countingDown = false; // 是否正在倒计时过程中

    /**
     * Replaced on every registerSmsObserver call. onDestroy unregisters it.
     */
    public VerifyCodeUtil.SmsObserver smsObserver;

    /**
     * 输入内容变化时刷新按钮状态
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // refreshButtonStates reads accountEditText and verifyCodeEditText without null
            // checks, so this watcher may only be attached after both fields are set.
            refreshButtonStates();
        }

        @Override
        public void afterTextChanged(Editable text) {
        }
    };

    /**
     * Holds the last code delivered by handler message 1. An empty value means fillAuthCodeFromSms
     * has nothing to write.
     */
    public String smsCode = "";

    /**
     * Zero means no code has been sent, and restoreCountdownState and resumeCountdownIfStarted
     * then do nothing. If the code was sent 15 s ago, 45 s of countdown remain.
     */
    public long codeSentTime = 0;//发送验证码时的毫秒时间，用于恢复倒计时状态

    /**
     * Created in requestPhoneAuthCodeStart. It is reported once and then nulled by
     * finishAuthCodeOplog or getAuthCodeError.
     */
    public OpLogItem authCodeOplog = null;//获取验证码请求日志

    /**
     * Activity initData
     */
    public abstract void initData();

    /**
     * Activity initView
     */
    public abstract void initView();

    /**
     * Activity initListeners
     */
    public abstract void initListeners();

    /**
     * Returns true only for scene values 1, 2, 6 and 7. A null argument gives false.
     */
    public boolean isSmsVerifiable(AccountStepsData intent) {
        if (intent == null) {
            return false;
        }
        return (1 == intent.getScene() ||
                2 == intent.getScene() ||
                6 == intent.getScene() ||
                7 == intent.getScene());
    }

    /**
     * Returns true only for scenes 1 and 2, which are a subset of the scenes isSmsVerifiable
     * accepts.
     */
    public boolean isPhoneNumberType(AccountStepsData intent) {
        if (intent == null) {
            return false;
        }
        return (1 == intent.getScene() ||
                2 == intent.getScene());
    }

    public final boolean isPhoneAuthAccount2() {
        return "2".equals(accountType) || "6".equals(accountType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        // Read before any setup, because every SMS path below returns early when it is false, and
        // the init hooks may reach those paths.
        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        Intent intent = getIntent();
        // With no intent the activity finishes before any init hook runs, so all view fields stay
        // null.
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            finish();
            return;
        }

        // Restored before initView runs, so showSmsCheckBox applies the saved value when the
        // checkbox is first shown.
        if (savedInstanceState != null) {
            autoReadChecked = savedInstanceState.getBoolean(SMS_VERIFY_CHECKBOX_STATUS);
            LogX.i(TAG, "onCreate mIsCheckBoxChecked:" + autoReadChecked, true);
        }

        // The configuration callback is installed before initView, so the first layout matches the
        // current configuration. Any exception from the hooks is logged by class name only and
        // swallowed, and onCreate continues. Later code therefore null-checks several views.
        try {
            initData();
            initConfigurationCallback();
            initView();
            initListeners();
            if (savedInstanceState != null) {
                // Restored after the views exist. A missing key gives an empty authCode and
                // codeSentTime 0.
                authCode = savedInstanceState.getString(STRING_OF_AUTHCODE, "");
                codeSentTime = savedInstanceState.getLong(EFFECTIVE_TIME);
            }

        } catch (Exception e) {
            LogX.e(TAG, "onCreate error " + e.getClass().getSimpleName(), true);
        }

        setMagic10StatusBarColor();
        setAppBarBackground();

        // If initListeners attached textWatcher to this field, this setText also refreshes the
        // button states.
        if (!TextUtils.isEmpty(authCode) && verifyCodeEditText != null) {
            verifyCodeEditText.setText(authCode);
        }

        // The countdown is resumed only on recreation. A fresh start begins it through
        // startCountDown instead.
        if (savedInstanceState != null) {
            restoreCountdownState();
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters the observer, shuts down the shared executor, dismisses the dialog held in
        // the dialog field and drops every pending handler message, so no countdown tick or SMS
        // message reaches a destroyed screen.
        super.onDestroy();
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        VerifyCodeUtil.shutdownExecutor();
        if (null != dialog) {
            dialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermission() {
        // If READ_SMS is not declared in the manifest, no request is made. Request code 101
        // matches the check in onRequestPermissionsResult. When the permission is already granted,
        // the checkbox layout is updated at once.
        if (!hasSmsPermInManifest) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // 请求指定权限
            requestPermissions(new String[]{Manifest.permission.READ_SMS}, 101);
        } else {
            updateSmsCheckBoxLayout();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // For request 101 with no declared permission, the method returns before calling super.
        if (!hasSmsPermInManifest && requestCode == 101) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // 系统会给回调权限数组和回调权限值数组
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateSmsCheckBoxLayout();
            } else {
                smsAutoReadCheckBox.setChecked(false);
                LogX.i(TAG, "onRequestPermissionsResult fail", true);
            }
        }
    }

    public void setPresenter(AccountCallbackBase presenter) {
        // Both fields point to the same presenter, so the base class and this class talk to one
        // object.
        accountPresenter = presenter;
        this.basePresenter = presenter;
    }

    public void initConfigurationCallback() {
        DefaultConfigChangeListener configuration20 = new DefaultConfigChangeListener();
        setOnConfigurationChangeCallback(configuration20);
        // The listener is registered for later changes and also applied once now.
        configuration20.doConfigurationChange(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult resultCode: " + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        if (null != accountPresenter) {
            accountPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // This only logs. No layout is changed here.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i(TAG, "not support land", true);
        }
    }

    @Override
    public void exit(int resultCode, Intent intent) {
        // Sets the result and closes the screen. showOverTimeDialog uses it to return isOverTime.
        setResult(resultCode, intent);
        finish();
    }

    public void adjustCurrentViewPadding() {
        View currentView = findViewById(R.id.currentview);
        // Returns early when there is no currentview or when MagicUtil.isAboveMagic90() is true.
        if (currentView == null || MagicUtil.isAboveMagic90()) {
            return;
        }

        // In landscape each side gets a quarter of the screen width. On a 2400 px wide screen that
        // is 600 px per side, which leaves the middle 1200 px for content. Portrait clears the
        // padding.
        int width = BaseUtil.getScreenWidth(this) / 4;

        if (!BaseUtil.isScreenOriatationPortrait(this)) {
            currentView.setPadding(width, 0, width, 0);
        } else {
            currentView.setPadding(0, 0, 0, 0);
        }
    }

    public void setRetrieveEnabled(boolean enable) {
        if (retrieveButton != null) {
            if (countingDown) {//倒计时时强制不可点击
                retrieveButton.setEnabled(false);
                // An alpha of 0.3 dims the disabled button. During a countdown it stays dimmed
                // even if the caller asks to enable it.
                retrieveButton.setAlpha(0.3F);
            } else {
                retrieveButton.setEnabled(enable);
                retrieveButton.setAlpha(enable ? 1.0F
                        : 0.3F);
            }
        }
    }

    public void setNextEnabled(boolean enable) {
        if (nextButton != null) {
            nextButton.setEnabled(enable);
        }
    }

    public void onInputChanged() {
    }

    /**
     * Calls the subclass hook onInputChanged first. Retrieve needs a non-empty account, and Next
     * needs both the account and the code. Clearing the code error on every edit matters, because
     * getAuthCodeInput returns "" while an error is shown.
     */
    public void refreshButtonStates() {
        String account = accountEditText.getText().toString();
        onInputChanged();
        if (TextUtils.isEmpty(account)) {
            setRetrieveEnabled(false);
        } else {
            setRetrieveEnabled(true);
        }
        String authCode = verifyCodeEditText.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(authCode)) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
        verifyCodeErrorLayout.setError("");
    }

    /**
     * Finds the account of the given type in the intent's account list. A missing entry or an
     * empty account gives "". For types "6" and "2" the value is passed through
     * formatAccountNameWithoutBlank. type must not be null, because equals is called on it.
     */
    public String getBindNumber(String type, AccountStepsData intent) {
        LogX.i(TAG, "bindNumber start.", true);
        if (intent == null) {
            LogX.i(TAG, "null == intent ", true);
            return "";
        }

        String bindNumber;
        UserAccountInfo userInfo;
        userInfo = UserAccountInfo.getAccountByType(intent.getAccountList(), type);
        if (null == userInfo || TextUtils.isEmpty(userInfo.getUserAccount())) {
            bindNumber = "";
        } else {
            bindNumber = userInfo.getUserAccount();
        }
        if (type.equals("6") || type.equals("2")) {
            bindNumber = StringUtil.formatAccountNameWithoutBlank(bindNumber);
        }
        return bindNumber;
    }

    /**
     * Same lookup as getBindNumber, but it takes the list directly. A null or empty list returns
     * "" before the lookup.
     */
    public String getAccountName4(String accountTypeSafe, ArrayList<UserAccountInfo> accountListSafe) {
        LogX.i(TAG, "getAccountName start.", true);

        if (accountListSafe == null || accountListSafe.isEmpty()) {
            LogX.i(TAG, "null == intent ", true);
            return "";
        }

        String accountSafeNumber;
        UserAccountInfo userInfo = UserAccountInfo.getAccountByType(accountListSafe, accountTypeSafe);
        if (null == userInfo || TextUtils.isEmpty(userInfo.getUserAccount())) {
            accountSafeNumber = "";
        } else {
            accountSafeNumber = userInfo.getUserAccount();
        }

        if (accountTypeSafe.equals("6") || accountTypeSafe.equals("2")) {
            accountSafeNumber = StringUtil.formatAccountNameWithoutBlank(accountSafeNumber);
        }
        return accountSafeNumber;
    }

    /**
     * 获取用户输入的验证码
     *
     * @return 用户输入的验证码
     */
    public String getAuthCodeInput() {
        if (verifyCodeEditText == null) {
            LogX.i(TAG, "mVerificationcodeEditText is null", true);
            return "";
        }
        Editable editCode = verifyCodeEditText.getText();
        // 验证码为空或者验证码出错的时候，不发送
        if (editCode == null) {
            LogX.i(TAG, "editable is null", true);
            return "";
        }
        String authCode = editCode.toString();
        if (TextUtils.isEmpty(authCode)) {
            LogX.i(TAG, "authCode is empty", true);
            return "";
        }
        // While the code field shows an error, no code is returned, so a rejected code is not sent
        // again until an edit clears the error. A returned code is trimmed.
        if (!TextUtils.isEmpty(verifyCodeErrorLayout.getError())) {
            LogX.i(TAG, "error is not empty", true);
            return "";
        }
        return authCode.trim();
    }

    /**
     * Error types 3 and 4 choose an "already exists" message: the phone one, or for email a
     * brand-specific variant when BaseUtil.isHonorBrand() is true. Any other type chooses the
     * "same as current" message for phone or email.
     */
    public final String getAccountErrorTips(boolean isPhone, int type) {
        String tips;
        if (3 == type ||
                4 == type) {
            if (isPhone) {
                tips = getString(R.string.CS_phone_already_exist);
            } else {
                if (BaseUtil.isHonorBrand()) {
                    tips = getString(R.string.CS_email_already_exist_520_zj);
                } else {
                    tips = getString(R.string.CS_email_already_exist);
                }
            }
        } else {
            if (isPhone) {
                tips = getString(R.string.hnid_account_safe_phone_same_tips);
            } else {
                tips = getString(R.string.hnid_account_safe_email_same_tips);
            }
        }
        return tips;
    }

    @Override
    public void showAccountInputError(boolean isPhone, boolean isValidTemplate) {
        if (retrieveButton == null || accountEditText == null) {
            return;
        }
        String msg;
        if (!isValidTemplate) {
            msg = getString(R.string.CS_username_not_exist);
            accountErrorLayout.setError(msg);
        } else {
            if (isPhone) {
                msg = getString(R.string.CS_phone_already_exist);
                accountErrorLayout.setError(msg);
            } else {
                msg = getString(R.string.hnid_email_already_exist_zj);
                accountErrorLayout.setError(msg);
            }
        }
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        accountEditText.requestFocus();
        accountEditText.selectAll();
    }

    @Override
    public void showPhoneNumberInvalid() {
        if (retrieveButton == null || accountEditText == null) {
            return;
        }
        String msg = getString(R.string.hnid_phone_number_invalid);
        accountErrorLayout.setError(msg);
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        accountEditText.requestFocus();
        accountEditText.selectAll();
    }

    @Override
    public void showTipsDialog(int messageId, int titleId) {
        // The dialog is kept in the dialog field, so onDestroy can dismiss it. When the screen is
        // finishing, the dialog is created but not shown.
        AlertDialog.Builder mAlertDialogBuilder = DialogHelper2.createTipsDialog(this, messageId, titleId);
        dialog = mAlertDialogBuilder.create();
        if (null == dialog || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    private void initAuthCodeOplog5(String accountType) {
        LogX.i(TAG, "initAuthCodeOplog()", true);
        // The log entry records whether auto-read was active at the moment the request started.
        authCodeOplog = SmsBaseActivity.initAuthCodeOplog(accountType, isAutoReadChecked());
    }

    private boolean isAutoReadChecked() {
        // Auto-read counts only when the permission is declared and the checkbox exists, is
        // visible and is checked.
        return hasSmsPermInManifest && smsAutoReadCheckBox != null
                && smsAutoReadCheckBox.getVisibility() == View.VISIBLE
                && smsAutoReadCheckBox.isChecked();
    }

    /**
     * Reports the current log with a result string and then drops it. The handler passes "1" when
     * the countdown ends and "0" when an SMS code is filled in.
     */
    void finishAuthCodeOplog(String result) {
        SmsBaseActivity.reportAuthCodeOplog(authCodeOplog, result, isAutoReadChecked());
        authCodeOplog = null;
    }

    @Override
    public void getAuthCodeError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Reads the ErrorStatus stored under "requestError" and reports its numeric error code as
        // the log result.
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        SmsBaseActivity.reportAuthCodeOplog(authCodeOplog, String.valueOf(errorStatus.getErrorCode()), isAutoReadChecked());
        authCodeOplog = null;
    }

    @Override
    public void requestPhoneAuthCodeStart(String accountType) {
        if (smsObserver != null) {
            // Resets the observer's mid time to the moment of this request, then opens a new log
            // entry for it.
            smsObserver.setMidTime(System.currentTimeMillis());
        }
        initAuthCodeOplog5(accountType);
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleRiskVerify() {
        // Stops the countdown and restores the retrieve label before handing off to RiskHelper.
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        RiskHelper.startRiskVerify(this);
    }

    public void showRetryTip() {
        // Relabels btn_back. No null check is made on the view.
        HwTextView txtBack = findViewById(R.id.btn_back);
        txtBack.setText(getResources().getString(R.string.hnid_not_allow));
    }

    @Override
    public void showBehaviorVarifyFail() {
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    @Override
    public void showUnbindError() {
        DialogHelper2.showToastByResource(this, R.string.cs_unbind_error);
    }

    @Override
    public void showErrorDialog(int type, boolean isPhone) {
        int title = R.string.CS_title_tips;
        int content;

        if (70001104 == type) {
            if (isPhone) {
                content = R.string.CS_verification_code_sms_overload_24h;
            } else {
                content = R.string.CS_verification_code_email_overload_24h;
            }
        } else if (70001102 == type) {
            if (isPhone) {
                content = R.string.CS_verification_code_sms_overload_1h;
            } else {
                content = R.string.CS_verification_code_email_overload_1h;
            }
        } else if (70002058 == type) {
            content = R.string.CS_pwd_disable_show_msg;
        } else {
            title = 0;
            content = R.string.CS_ERR_for_unable_get_data;
        }

        dialog = DialogHelper2.createTipsDialog(this, content, title).create();

        if (null == dialog || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    private void showTipDialog(String title, String message) {
        // Unlike the other dialogs, this one is not stored in the dialog field. It is passed to
        // addManagedDialog, and only after showDialogSafely returns a dialog and the screen is not
        // finishing.
        AlertDialog.Builder mAlertDialogBuilder = DialogHelper2.createMessageButtonDialog(this, title,
                message, getString(R.string.CS_know), null);
        AlertDialog dialog = DialogHelper2.showDialogSafely(mAlertDialogBuilder);
        if (null == dialog || isFinishing()) {
            return;
        }
        addManagedDialog(dialog);
    }

    @Override
    public void showAccountCannotChangeDialog(int titleDeleteType) {
        showTipDialog(getString(R.string.hnid_string_account_has_change),
                getString(R.string.hnid_string_account_can_not_change));
    }

    @Override
    public void showCannotDeleteDialog(int titleDeleteType) {
        String message;
        String title;

        if (11 == titleDeleteType) {
            message = getString(R.string.hnid_string_can_not_delete);
            title = getString(R.string.hnid_string_can_not_delete_security_phone);
        } else if (12 == titleDeleteType) {
            message = getString(R.string.hnid_string_can_not_delete);
            title = getString(R.string.hnid_string_can_not_delete_security_email);
        } else if (5 == titleDeleteType) {
            title = getString(R.string.hnid_string_can_not_unbind_email);
            message = getString(R.string.hnid_string_can_not_unbind);
        } else if (4 == titleDeleteType) {
            title = getString(R.string.hnid_string_can_not_unbind_phone);
            message = getString(R.string.hnid_string_can_not_unbind);
        } else {
            message = "";
            title = "";
        }
        showTipDialog(title, message);
    }

    @Override
    public void showPwdDisabledDialog() {
        // Title 0 is passed together with the password-disabled message.
        dialog = DialogHelper2.createTipsDialog(this, R.string.CS_pwd_disable_show_msg, 0).create();

        if (null == dialog || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void showAccountLimitDialog(boolean isPhone) {
        String message;
        if (isPhone) {
            message = getResources().getString(R.string.CS_bind_phone_full_account);
        } else {
            // The email message is formatted with the count 5.
            message = getResources().getString(R.string.hnid_safe_email_number_limit, 5);
        }
        dialog = UIUtil.createCommonDialog(this, R.string.CS_notification, message, false)
                .create();

        if (null == dialog || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void updateDotView(int resultCode) {
        // The helper is built once over cloudsetting_account_dot_view with argument 2, and reused
        // for every later result code.
        if (dotViewHelper == null) {
            dotViewHelper = new DotViewHelper(
                    findViewById(R.id.cloudsetting_account_dot_view), this,
                    2);
        }
        dotViewHelper.update(resultCode);
    }

    @Override
    public void showAccountExistError(boolean isPhone, boolean isValidTemplate, int errorType) {
        if (retrieveButton == null || accountEditText == null) {
            return;
        }
        String msg;
        if (!isValidTemplate) {
            msg = getString(R.string.CS_username_not_exist);
            accountErrorLayout.setError(msg);
        } else {
            msg = getAccountErrorTips(isPhone, errorType);
            accountErrorLayout.setError(msg);
        }
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        accountEditText.requestFocus();
        accountEditText.selectAll();
    }

    @Override
    public void showGetAuthCodeSuccessToast(String accountName, boolean isPhone) {
        // A phone number is first formatted for display. Both paths pass the value through
        // handleReverseOrderValue before it goes into the toast. The phone string receives 10 and
        // the email string 30 as its second argument. The countdown starts only after the toast.
        if (isPhone) {
            String display = StringUtil.formatAccountDisplayName(accountName, false);
            display = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), display);
            DialogHelper2.showToast(this,
                    getString(R.string.CS_verification_code_sms_send_tips, display, 10));
        } else {
            accountName = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), accountName);
            DialogHelper2.showToast(this,
                    getString(R.string.CS_verification_code_email_send_tips, accountName, 30));
        }
        startCountDown();
    }

    @Override
    public void showRiskRefuseError() {
        // Stops the countdown and restores the retrieve label before showing the refusal dialog.
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        showRefuseChangeDlg();
    }

    @Override
    public void showInputError() {
        // Next stays disabled until the user edits the code, because the edit runs
        // refreshButtonStates, which clears this error and enables Next again.
        verifyCodeErrorLayout.setError(getString(R.string.CS_input_right_verifycode));
        verifyCodeEditText.requestFocus();
        verifyCodeEditText.selectAll();
        nextButton.setEnabled(false);
    }

    @Override
    public void showOverTimeDialog() {
        if (isFinishing()) {
            return;
        }

        // Confirming exits with result 0 and isOverTime set to true. The dialog is stored both in
        // the dialog field and through addManagedDialog.
        dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent retIntent = new Intent();
                        retIntent.putExtra("isOverTime", true);
                        exit(0, retIntent);
                    }
                }).show();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
    }

    public void startCountDown() {
        // Records the send time, then posts message 0 with no delay, so the first tick at once
        // shows 60 seconds.
        codeSentTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * Bound to the main looper, so countdown ticks and SMS messages update views on the UI thread,
     * whatever thread posts them.
     */
    public Handler handler = new MessageHandler(Looper.getMainLooper());

    // 处理倒计时刷新(0)和短信验证码读取(1)消息
    @NBSInstrumented
    public class MessageHandler extends Handler {
        /**
         * Pre- and post-run calls on this inspector bracket every handleMessage run.
         */
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            switch (msg.what) {
                case 0:
                    // Elapsed time is truncated to whole seconds. At 12,500 ms elapsed this gives
                    // 60 - 12 = 48. The tick reschedules every 200 ms, so the label changes within
                    // 0.2 s of each second. From 60 s on, the value is 0 or less: the chain stops,
                    // retrieve is enabled and the log is reported with "1".
                    int retryTime = 60
                            - (int) ((System.currentTimeMillis() - codeSentTime) / 1000);
                    if (retryTime > 0) {
                        countingDown = true;
                        handler.sendEmptyMessageDelayed(0, 200L);
                        setRetrieveText(getResources().getString(R.string.CS_retry_count_down_modify, retryTime));
                        setRetrieveEnabled(false);
                    } else {
                        countingDown = false;
                        setRetrieveEnabled(true);
                        setRetrieveText(getString(R.string.CS_retrieve_again));
                        finishAuthCodeOplog("1");
                    }
                    break;
                case 1:
                    // The code is used only if READ_SMS is both declared and granted at runtime.
                    // fillAuthCodeFromSms also requires the checkbox to be checked, but the log is
                    // reported with "0" whenever a non-empty code arrives.
                    if (hasSmsPermInManifest && BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS, getPackageName())) {
                        smsCode = (String) msg.obj;
                        if (!TextUtils.isEmpty(smsCode)) {
                            fillAuthCodeFromSms();
                            finishAuthCodeOplog("0");
                        }
                    }
                    break;
            }
            // super.handleMessage runs after both cases, whatever the what value.
            super.handleMessage(msg);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public void removeCountdownMessage() {
        // Removes pending ticks but leaves countingDown unchanged, so the retrieve button stays
        // disabled until resetSendState or restoreCountdownState runs.
        handler.removeMessages(0);
    }

    public void setRetrieveText(String text) {
        if (retrieveButton != null) {
            retrieveButton.setText(text);
            // Every label change also passes both views to setVerifyCodePaddingNew.
            setVerifyCodePaddingNew(verifyCodeEditText, retrieveButton);
        }
    }

    public void setRetrieveTextRes(int resourceId) {
        // Unlike setRetrieveText, this does not check retrieveButton for null.
        retrieveButton.setText(getResources().getString(resourceId));
        setVerifyCodePaddingNew(verifyCodeEditText, retrieveButton);
    }

    public void registerSmsObserver() {
        LogX.i(TAG, "initMsgReceiver. " + (hasSmsPermInManifest ? "Do init." : "Skip init."), true);

        if (!hasSmsPermInManifest) {
            return;
        }

        // Any earlier observer is unregistered first, so only one observer at a time sends codes
        // to the handler.
        if (smsObserver != null) {
            unregisterSmsObserver(smsObserver);
        }

        smsObserver = new VerifyCodeUtil.SmsObserver(handler);
        smsObserver.setMidTime(System.currentTimeMillis());
        // notifyForDescendants is true, so changes under any sub-path of the SMS provider reach
        // the observer.
        observeSmsInbox(smsObserver);
    }

    public final void unregisterSmsObserver(VerifyCodeUtil.SmsObserver observer) {
        if (null != observer) {
            // 不再需要监听
            getContentResolver().unregisterContentObserver(observer);
        }
    }

    public final void observeSmsInbox(VerifyCodeUtil.SmsObserver observer) {
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, observer);
    }


    public void showSmsCheckBox(boolean isShow){
        LogX.i(TAG, "showCheckBox? " + (hasSmsPermInManifest ? "yes." : "no."), true);

        // Nothing is shown without the declared permission or the checkbox view. checkBoxLayout
        // itself is used without a null check.
        if (!hasSmsPermInManifest || smsAutoReadCheckBox == null) {
            return;
        }

        LogX.i(TAG, "showCheckBox isShow: " + isShow, true);

        // The checkbox is shown only when SimChangeUtil.isSupportSimCrad also passes. Showing it
        // also registers the observer at once.
        if (isShow && SimChangeUtil.isSupportSimCrad(this)) {
            checkBoxLayout.setVisibility(View.VISIBLE);
            smsAutoReadCheckBox.setChecked(autoReadChecked);
            smsAutoReadCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    LogX.i(TAG, "mAutoReadCheckBox onClick", true);
                    // The flag is flipped rather than read from isChecked, so it relies on the
                    // checkbox toggling itself on each click.
                    autoReadChecked = !autoReadChecked;
                    refreshSmsReceiver();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            registerSmsObserver();
        } else {
            checkBoxLayout.setVisibility(View.GONE);
        }
    }

    public final void refreshSmsReceiver(){
        // When checked, a fresh observer is registered and any code already received is filled in
        // at once. Otherwise the observer is unregistered and the executor is shut down, but the
        // smsObserver field keeps its reference.
        if (hasSmsPermInManifest && smsAutoReadCheckBox != null && smsAutoReadCheckBox.isChecked()) {
            registerSmsObserver();
            fillAuthCodeFromSms();
        } else {
            unregisterSmsObserver(smsObserver);
            VerifyCodeUtil.shutdownExecutor();
        }
    }

    void fillAuthCodeFromSms() {
        // Writes the code only when auto-read applies, moves the cursor to the end and clears any
        // old code error.
        if (hasSmsPermInManifest && !TextUtils.isEmpty(smsCode) && smsAutoReadCheckBox != null && smsAutoReadCheckBox.isChecked()) {
            verifyCodeEditText.setText(smsCode);
            verifyCodeEditText.setSelection(smsCode.length());
            verifyCodeErrorLayout.setError("");
        }
    }

    public void updateSmsCheckBoxLayout() {
        LogX.i(TAG, "showCheckBoxLayout isPhoneAuthAccount(): " + isPhoneAuthAccount2(), true);
        if (!hasSmsPermInManifest) {
            return;
        }
        // Shows the checkbox only for accountType "2" or "6" with READ_SMS granted. Otherwise it
        // hides it.
        if (isPhoneAuthAccount2()
                && BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS, getPackageName())) {
            showSmsCheckBox(true);
        } else {
            showSmsCheckBox(false);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The code is saved trimmed, and only when the field is not empty. codeSentTime and the
        // flag are always saved, so a recreated screen resumes the countdown from the original
        // send time.
        if (verifyCodeEditText != null && !TextUtils.isEmpty(verifyCodeEditText.getText())) {
            savedInstanceState.putString(STRING_OF_AUTHCODE,
                    verifyCodeEditText.getText().toString().trim());
        }
        savedInstanceState.putLong(EFFECTIVE_TIME, codeSentTime);
        savedInstanceState.putBoolean(SMS_VERIFY_CHECKBOX_STATUS, autoReadChecked);
    }

    /**
     * Besides the usual reset, this keeps Next disabled and moves focus back to the account field
     * without selecting its text.
     */
    public void resetAfterError() {
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        accountEditText.requestFocus();
        nextButton.setEnabled(false);
    }

    public void resetSendState() {
        // Removes both message kinds, so an SMS code still waiting in the queue is dropped along
        // with the countdown.
        countingDown = false;
        handler.removeMessages(0);
        handler.removeMessages(1);
        setRetrieveEnabled(true);
    }

    public void resumeCountdownIfStarted() {
        // A value of 0 means no code was sent, so there is no countdown to resume.
        if (codeSentTime > 0) {
            restoreCountdownState();
        }
    }

    public void restoreCountdownState() {
        LogX.i(TAG, "savedInstanceStateStartSendTime", true);
        // Uses the same arithmetic as the handler tick. The pending tick is removed first, so
        // restarting never runs two 200 ms chains at once. If the time has already run out, the
        // button is enabled at once and the log is reported with "1".
        if (handler != null && codeSentTime != 0) {
            int timeFlag = 60
                    - (int) ((System.currentTimeMillis() - codeSentTime) / 1000);
            handler.removeMessages(0);
            if (timeFlag > 0) {
                countingDown = true;
                handler.sendEmptyMessageDelayed(0, 200L);
                setRetrieveText(getResources().getString(
                        R.string.CS_retry_count_down_modify, timeFlag));
                setRetrieveEnabled(false);
            } else {
                countingDown = false;
                setRetrieveEnabled(true);
                setRetrieveText(getString(R.string.CS_retrieve_again));
                finishAuthCodeOplog("1");
            }
        }
    }


}
