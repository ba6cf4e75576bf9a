/*
 * Runs a dialog-only screen that collects a six-character SMS verification code for the signed-in
 * account and returns it to the caller. onCreate loads the account from HwIDContext, builds
 * ThirdBindSmsPresenterImpl, inflates and shows the code dialog, asks for READ_SMS and starts a
 * 60-second send timer. mHandler, a ThirdBindSmsHandler, is the shared channel: the timers post
 * messages to it, and both the SMS content observer and AuthCodeInputLayout are given it. Public
 * static access methods expose fields and steps to other classes. A confirmed code leaves as the
 * "authcode" extra with RESULT_OK, and cancelling finishes with RESULT_CANCELED.
 */
package com.huawei.hwid20.accountsecurity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.welmevia.verify.AuthCodeInputLayout;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.base.helper.util.AccountDeleter;
import app.core.base.helper.util.AuthCodeOplogHelper;
import app.core.base.helper.util.DialogHelper;
import app.core.feature.accountsecurity.AccountAppealClickListener;
import app.core.feature.accountsecurity.AuthCodeTextWatcher;
import app.core.feature.accountsecurity.AutoReadSmsClickListener;
import app.core.feature.accountsecurity.DialogCancelButtonListener;
import app.core.feature.accountsecurity.DialogCancelListener;
import app.core.feature.accountsecurity.DialogConfirmButtonListener;
import app.core.feature.accountsecurity.DialogLayoutListener;
import app.core.feature.accountsecurity.RetrieveAuthCodeClickListener;
import app.core.feature.accountsecurity.ThirdBindSmsHandler;
import app.core.feature.accountsecurity.ThirdBindSmsPresenter;
import app.core.feature.accountsecurity.ThirdBindSmsPresenterImpl;
import app.core.feature.accountsecurity.ThirdBindSmsView;

import java.util.Locale;

/**
 * Implements ThirdBindSmsView, so the presenter can call closeView, hideProgress and setError.
 * Most fields are public and are changed both here and through the static access methods below.
 */
public class ThirdBindSMsActivity extends Base20Activity implements ThirdBindSmsView {
    public ThirdBindSmsPresenter presenter;
    public FrameLayout verifyInputLayout;
    public LinearLayout authCodeLayout;
    public HwErrorTipTextLayout errorTipLayout;
    public EditText authCodeEdit;
    public AuthCodeInputLayout authCodeInputLayout;
    public TextView authDeviceText;
    public TextView errorTipText;
    public TextView notReceiveText;
    public LinearLayout codeReceiveLayout;
    public Button confirmButton;
    /**
     * Observer on the SMS content provider; registerSmsObserver replaces it and onDestroy
     * unregisters it.
     */
    public AccountDeleter.SmsContentObserver smsObserver;
    public HwAccount hwAccount;
    public String accountName;
    public int siteId;
    public String accountType;
    public String siteDomain;
    /**
     * Moment the first send countdown began; tickSendCountdown measures its 60-second window from
     * here.
     */
    public long sendStartTime = 0L;
    /**
     * Start of the retry countdown; accessSetRetrieveStartTime sets it and updateRetryCountdown
     * reads it.
     */
    public long retrieveStartTime = 0L;
    /**
     * Last code delivered through the handler to handleSmsMessage; stays empty until one arrives.
     */
    public String receivedAuthCode = "";
    public TextView retrieveButton = null;
    public TextView accountUserText = null;
    public CheckBox autoReadCheckBox = null;
    public CustomAlertDialog authCodeDialog = null;
    public OpLogItem opLogItem = null;
    /**
     * False while the retry countdown runs, true again once it reaches zero.
     */
    public boolean canRetrieve = true;
    /**
     * Created together with the activity, so these helpers exist before onCreate builds any views.
     */
    public final TextWatcher textWatcher = new AuthCodeTextWatcher(this);
    /**
     * Single handler shared by the countdowns (messages 0 and 2), the SMS observer and
     * AuthCodeInputLayout.
     */
    public Handler mHandler = new ThirdBindSmsHandler(this);
    public View.OnClickListener retrieveClickListener = new RetrieveAuthCodeClickListener(this);

    /**
     * Each static access method below forwards to the field or method it names, giving other
     * classes reads, writes and calls on this activity.
     */
    public static void accessShowVerifyCodeError(ThirdBindSMsActivity activity, String error) {
        activity.showVerifyCodeError(error);
    }

    public static EditText accessAuthCodeEdit(ThirdBindSMsActivity activity) {
        return activity.authCodeEdit;
    }

    public static TextView accessRetrieveButton(ThirdBindSMsActivity activity) {
        return activity.retrieveButton;
    }

    public static String accessAccountName(ThirdBindSMsActivity activity) {
        return activity.accountName;
    }

    public static int accessSiteId(ThirdBindSMsActivity activity) {
        return activity.siteId;
    }

    public static String accessAccountType(ThirdBindSMsActivity activity) {
        return activity.accountType;
    }

    public static String accessSiteDomain(ThirdBindSMsActivity activity) {
        return activity.siteDomain;
    }

    public static boolean accessCanRetrieve(ThirdBindSMsActivity activity) {
        return activity.canRetrieve;
    }

    public static long accessRetrieveStartTime(ThirdBindSMsActivity activity) {
        return activity.retrieveStartTime;
    }

    public static Handler accessHandler(ThirdBindSMsActivity activity) {
        return activity.mHandler;
    }

    public static AccountDeleter.SmsContentObserver accessSmsObserver(ThirdBindSMsActivity activity) {
        return activity.smsObserver;
    }

    public static void accessRequestAuthCode(ThirdBindSMsActivity activity) {
        activity.requestAuthCode();
    }

    public static CheckBox accessAutoReadCheckBox(ThirdBindSMsActivity activity) {
        return activity.autoReadCheckBox;
    }

    public static void accessRegisterSmsObserver(ThirdBindSMsActivity activity) {
        activity.registerSmsObserver();
    }

    public static String accessReceivedAuthCode(ThirdBindSMsActivity activity) {
        return activity.receivedAuthCode;
    }

    public static AuthCodeInputLayout accessAuthCodeInputLayout(ThirdBindSMsActivity activity) {
        return activity.authCodeInputLayout;
    }

    public static void accessTickSendCountdown(ThirdBindSMsActivity activity) {
        activity.tickSendCountdown();
    }

    public static void accessUpdateRetryCountdown(ThirdBindSMsActivity activity) {
        activity.updateRetryCountdown();
    }

    public static CustomAlertDialog accessAuthCodeDialog(ThirdBindSMsActivity activity) {
        return activity.authCodeDialog;
    }

    public static void accessDoCancel(ThirdBindSMsActivity activity) {
        activity.doCancel();
    }

    public static void accessResetHandler(ThirdBindSMsActivity activity) {
        activity.resetHandler();
    }

    public static boolean accessCheckAuthCode(ThirdBindSMsActivity activity) {
        return activity.checkAuthCode();
    }

    public static void accessSubmitAuthCode(ThirdBindSMsActivity activity) {
        activity.submitAuthCode();
    }

    /**
     * Reports the pending code-entry log item with the given result and the auto-read flag, then
     * drops it; a second call before startCountdown creates a new item passes null. In this file
     * "0" marks an auto-filled SMS code and "1" a countdown that ran out.
     */
    public final void reportAuthCodeOplog(String result) {
        AuthCodeOplogHelper.reportOplog(this.opLogItem, result, isAutoReadAuthCode(), "ThirdBindSMsActivity");
        this.opLogItem = null;
    }

    /**
     * Null-checked because errorTipLayout exists only after showAuthCodeDialog has inflated the
     * dialog.
     */
    public final void showVerifyCodeError(String error) {
        HwErrorTipTextLayout hwErrorTipTextLayout = this.errorTipLayout;
        if (hwErrorTipTextLayout != null) {
            hwErrorTipTextLayout.setError(error);
        }
    }

    @Override
    public void closeView() {
        finish();
    }

    public final void resetHandler() {
        Handler handler = this.mHandler;
    }

    /**
     * Requests READ_SMS at runtime with request code 102. onRequestPermissionsResult then re-runs
     * initCheckBoxRes whatever the user chose.
     */
    @TargetApi(23)
    public final void requestSmsPermission() {
        if (!this.hasSmsPermInManifest) {
            return;
        }
        // SDK_INT above 22 means API 23 and later, where runtime permissions exist; a non-zero
        // check result means not granted.
        if (Build.VERSION.SDK_INT > 22 && isSmsMode() && checkSelfPermission("android.permission.READ_SMS") != 0) {
            requestPermissions(new String[]{"android.permission.READ_SMS"}, 102);
        }
    }

    /**
     * Passes only when the edit text holds exactly six characters. For example, "12345" fails,
     * which logs and shows the CS_input_right_verifycode error under the field.
     */
    public final boolean checkAuthCode() {
        EditText editText = this.authCodeEdit;
        if (editText != null && this.errorTipLayout != null && !TextUtils.isEmpty(editText.getText().toString()) && this.authCodeEdit.getText().length() == 6) {
            return true;
        }
        LogX.i("ThirdBindSMsActivity", "error verify code leng Less than six", true);
        this.errorTipLayout.setError(getString(R.string.CS_input_right_verifycode));
        return false;
    }

    public final void doCancel() {
        LogX.i("ThirdBindSMsActivity", "doCancel", true);
        // Result code 0 is RESULT_CANCELED with no data, so the caller receives no code.
        setResult(0, null);
        finish();
    }

    public final void requestAuthCode() {
        this.presenter.getAuthCode();
    }

    /**
     * Creates a fresh log item before timing so the later report has one, records the start time,
     * then posts message 0 after 10 ms to begin the ticks.
     */
    public final void startCountdown() {
        resetHandler();
        initAuthCodeOplog(this.accountName);
        this.sendStartTime = System.currentTimeMillis();
        this.mHandler.sendEmptyMessageDelayed(0, 10L);
    }

    /**
     * Because isSmsMode returns true, the SMS hint is the one that gets set.
     */
    public final void updateVerifyCodeHint() {
        if (this.authCodeEdit != null) {
            if (isSmsMode()) {
                this.authCodeEdit.setHint(R.string.CS_sms_verification_code);
            } else {
                this.authCodeEdit.setHint(R.string.CS_email_verification_code);
            }
        }
    }

    /**
     * Shows the auto-read row, starts listening for SMS and pre-checks the box only when all of
     * these hold: the manifest declares READ_SMS, the row exists and the permission is already
     * granted. Otherwise the row stays hidden, as showAuthCodeDialog left it.
     */
    public final void initCheckBoxRes() {
        try {
            if (this.hasSmsPermInManifest && this.codeReceiveLayout != null && isSmsMode() && BaseUtil.isPermissionGranted(getPackageManager(),
                    "android.permission.READ_SMS", getPackageName())) {
                this.codeReceiveLayout.setVisibility(0);
                registerSmsObserver();
                this.autoReadCheckBox.setChecked(true);
                this.autoReadCheckBox.setOnClickListener(new AutoReadSmsClickListener(this));
            }
        } catch (Throwable th) {
            LogX.i("ThirdBindSMsActivity", "initCheckBoxRes error " + th.getClass().getSimpleName(), true);
        }
    }

    public final void addAuthCodeTextWatcher() {
        EditText editText = this.authCodeEdit;
        if (editText != null) {
            editText.addTextChangedListener(this.textWatcher);
        }
    }

    /**
     * Reads the signed-in account. With none it cancels; otherwise it caches the name, site id,
     * type and domain used by the dialog text and the static accessors.
     */
    public final void initAccountInfo() {
        this.hwAccount = HwIDContext.getInstance(this).getHwAccount();
        HwAccount account = this.hwAccount;
        if (account == null) {
            doCancel();
            return;
        }
        this.accountName = account.getAccountName();
        this.siteId = this.hwAccount.getSiteIdByAccount();
        this.accountType = this.hwAccount.getAccountType();
        this.siteDomain = this.hwAccount.getSiteDomain();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * Unregisters any earlier observer before making a new one. This way, calls from both
     * showAuthCodeDialog and the permission result leave only one registered.
     */
    public final void registerSmsObserver() {
        if (BaseUtil.isPermissionGranted(getPackageManager(), "android.permission.READ_SMS", getPackageName())) {
            LogX.i("ThirdBindSMsActivity", "has read sms permission, begin to register observer.", true);
            if (this.smsObserver != null) {
                getContentResolver().unregisterContentObserver(this.smsObserver);
            }
            this.smsObserver = new AccountDeleter.SmsContentObserver(this.mHandler);
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.smsObserver);
        } else {
            LogX.i("ThirdBindSMsActivity", "don't have read sms permission", true);
        }
    }

    /**
     * In SMS mode the text is built from the appeal template with the phone-unavailable and appeal
     * strings. It is then greyed, and the appeal phrase is made clickable.
     */
    public final void initNotReceiveText() {
        if (isSmsMode()) {
            this.notReceiveText.setText(getString(R.string.hwid_identity_appeal_msg,
                    getString(R.string.hwid_identity_phone_unavailable_link),
                    getString(R.string.hwid_identity_account_appeal)));
        }
        this.notReceiveText.setTextColor(getResources().getColor(R.color.emui_color_gray_10));
        setAppealLink(this.notReceiveText);
    }

    /**
     * Needs hwAccount from initAccountInfo first. The activity is passed both as the view and as a
     * further argument, and init reads the launching intent.
     */
    public final void initPresenter() {
        this.presenter = new ThirdBindSmsPresenterImpl(this.hwAccount, this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.presenter.init(getIntent());
    }

    /**
     * Masks names of 7 or more characters as the first 3, four asterisks and the last 4. For
     * example, "abcdefghij" becomes "abc****ghij". Empty or shorter names leave accountUserText
     * untouched.
     */
    public final void initAccountText() {
        this.authDeviceText.setText(getString(R.string.hwid_input_auth_on_account));
        if (TextUtils.isEmpty(this.accountName)) {
            return;
        }
        if (this.accountName.length() < 7) {
            return;
        }
        // Mask the middle of the account name
        String prefix = this.accountName.substring(0, 3);
        String name = this.accountName;
        String masked = prefix + "****" + name.substring(name.length() - 4);
        this.accountUserText.setText(masked);
        this.accountUserText.setVisibility(0);
    }

    public final void tickSendCountdown() {
        // Remaining seconds use integer division. With 59,500 ms elapsed, 60 - 59 = 1, so another
        // tick is posted in 200 ms. At 60,000 ms the result is 0, so the ticks stop and the log is
        // reported as "1".
        if (60L - (System.currentTimeMillis() - this.sendStartTime) / 1000L > 0L) {
            this.mHandler.sendEmptyMessageDelayed(0, 200L);
        } else {
            reportAuthCodeOplog("1");
        }
    }

    public final void updateRetryCountdown() {
        // Same 60-second arithmetic, measured from retrieveStartTime instead of sendStartTime.
        long remaining = 60L - (System.currentTimeMillis() - this.retrieveStartTime) / 1000L;
        if (remaining > 0L) {
            // While time remains, retries are blocked, message 2 ticks every 200 ms and the button
            // shows the seconds left.
            this.canRetrieve = false;
            this.mHandler.sendEmptyMessageDelayed(2, 200L);
            this.retrieveButton.setText(String.format(Locale.ROOT,
                    getResources().getString(R.string.CS_retry_count_down_modify, Long.valueOf(remaining))));
            setRetrieveButtonEnabled(false);
        } else {
            // At zero the button is enabled again with its retry text, and the log is reported as
            // "1".
            this.canRetrieve = true;
            this.retrieveButton.setText(getString(R.string.CS_retrieve_again));
            setRetrieveButtonEnabled(true);
            reportAuthCodeOplog("1");
        }
    }

    public final void submitAuthCode() {
        if (this.authCodeEdit == null) {
            LogX.i("ThirdBindSMsActivity", "mAuthCodeEdit is null", true);
            return;
        }
        // Returns the trimmed text under "authcode" with RESULT_OK (-1); the length is not checked
        // here.
        Intent intent = new Intent();
        intent.putExtra("authcode", this.authCodeEdit.getText().toString().trim());
        setResult(-1, intent);
        finish();
    }

    /**
     * Inflates the dialog layout, looks up every view the other methods use, wires the listeners
     * and shows the dialog. All view fields stay null until this runs.
     */
    public final void showAuthCodeDialog() {
        View view = View.inflate(this, R.layout.cloudsetting_layout_authcode_dialog, null);
        this.verifyInputLayout = (FrameLayout) view.findViewById(R.id.verify_input);
        this.authCodeLayout = (LinearLayout) view.findViewById(R.id.authcode_layout);
        // 8 is GONE and 0 is VISIBLE, so the code-entry frame shows and authcode_layout is hidden.
        this.authCodeLayout.setVisibility(8);
        this.verifyInputLayout.setVisibility(0);
        this.errorTipLayout = (HwErrorTipTextLayout) view.findViewById(R.id.verifycode_error_tip);
        this.authCodeEdit = (EditText) view.findViewById(R.id.verifycode_edittext);
        this.authCodeInputLayout = (AuthCodeInputLayout) view.findViewById(R.id.authcode_edit_layout);
        this.authDeviceText = (TextView) view.findViewById(R.id.auth_device_text);
        this.errorTipText = (TextView) view.findViewById(R.id.error_tip);
        this.notReceiveText = (TextView) view.findViewById(R.id.not_receive_autocode_text);
        this.retrieveButton = (TextView) view.findViewById(R.id.btn_retrieve);
        this.retrieveButton.setOnClickListener(this.retrieveClickListener);
        this.accountUserText = (TextView) view.findViewById(R.id.account_user);
        // Text direction 6 is FIRST_STRONG_LTR, a constant added in API 23, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            TextView userText = this.accountUserText;
            if (userText != null) {
                userText.setTextDirection(6);
            }
        }
        this.codeReceiveLayout = (LinearLayout) view.findViewById(R.id.code_receive_msg);
        LinearLayout receiveLayout = this.codeReceiveLayout;
        if (receiveLayout != null) {
            // Hidden here; initCheckBoxRes shows it again when auto-read is possible.
            receiveLayout.setVisibility(8);
        }
        this.autoReadCheckBox = (CheckBox) view.findViewById(R.id.code_agree_policy);
        if (this.hasSmsPermInManifest && !EmuiUtil.isEMUI()) {
            this.autoReadCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        // Order matters: initCheckBoxRes needs the checkbox and row found above, and
        // initAccountText and initNotReceiveText need their text views.
        initCheckBoxRes();
        updateVerifyCodeHint();
        addAuthCodeTextWatcher();
        initAccountText();
        initNotReceiveText();
        this.authCodeDialog = new CustomAlertDialog(this);
        this.authCodeDialog.setView(view);
        this.authCodeDialog.setTitle(R.string.hwid_identity_dialog_title);
        // -2 and -1 are the negative and positive dialog buttons.
        this.authCodeDialog.setButton(-2, getString(R.string.CS_check_identity_btn_cancel), new DialogCancelButtonListener(this));
        this.authCodeDialog.setButton(-1, getString(android.R.string.ok), new DialogConfirmButtonListener(this));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, view));
        this.authCodeDialog.setOnCancelListener(new DialogCancelListener(this));
        // A touch outside the dialog does not dismiss it.
        this.authCodeDialog.setCanceledOnTouchOutside(false);
        this.authCodeInputLayout.setHandler(this.mHandler);
        DialogHelper.applyDialogStyle(this.authCodeDialog);
        BaseUtil.showDiaglogWithoutNaviBar(this.authCodeDialog);
        addManagedDialog(this.authCodeDialog);
        // Read only after the dialog is shown; handleSmsMessage enables this button when a code is
        // auto-filled.
        this.confirmButton = this.authCodeDialog.getButton(-1);
    }

    public final void initAuthCodeOplog(String account) {
        this.opLogItem = AuthCodeOplogHelper.createOplog(account, isAutoReadAuthCode(), "ThirdBindSMsActivity");
    }

    /**
     * True only when the manifest declares READ_SMS and the checkbox exists, is visible and is
     * checked. The log items record this flag.
     */
    public final boolean isAutoReadAuthCode() {
        if (this.hasSmsPermInManifest) {
            CheckBox checkBox = this.autoReadCheckBox;
            if (checkBox != null && checkBox.getVisibility() == 0 && this.autoReadCheckBox.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returned result, whatever its code, is passed on as RESULT_OK with the same data,
        // and this activity finishes.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(-1, data);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Feature 1 is FEATURE_NO_TITLE, which must be requested before any content is set.
        requestWindowFeature(1);
        // Computed before the dialog setup and permission request, which both read it.
        this.hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        super.onCreate(bundle);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // The account comes first because the presenter needs it. The dialog comes before
        // startCountdown because its log item reads the checkbox.
        initAccountInfo();
        initPresenter();
        showAuthCodeDialog();
        requestSmsPermission();
        startCountdown();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        // Stops SMS observation, reports a new transaction id to HiAnalytics and calls
        // AccountDeleter.reset.
        super.onDestroy();
        if (this.smsObserver != null) {
            getContentResolver().unregisterContentObserver(this.smsObserver);
        }
        this.mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance()
                .report(907114701, 0, "disconnect Begin.TransID:" + this.mTransID, HwAccountConstants.HWID_APPID);
        AccountDeleter.reset();
        resetHandler();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-runs the checkbox setup, so granting READ_SMS makes the auto-read row appear at once.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initCheckBoxRes();
    }

    @Override
    public void setEMUI10StatusBarColor() {
        if (EmuiUtil.isAboveEMUI100()) {
            initOnApplyWindowInsets();
        }
    }

    @Override
    public void setError(Bundle bundle) {
        LogX.i("ThirdBindSMsActivity", "setError start.", true);
        if (bundle == null) {
            LogX.i("ThirdBindSMsActivity", "bundle is null", true);
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // Both close flags are set before the status is checked, so even a missing ErrorStatus
        // leaves them in the bundle.
        bundle.putBoolean("is_close_activity", true);
        bundle.putBoolean("finishActivity", true);
        if (errorStatus == null) {
            return;
        }
        int errorCode = errorStatus.getErrorCode();
        // Four codes show the wrong-code message under the field. Two others show a
        // CS_pwd_disable_show_msg dialog, and 70001102 shows the SMS-overload dialog. Any other
        // code goes to showRequestFailedDialog with the flagged bundle.
        if (70002039 != errorCode && 70001201 != errorCode && 70002003 != errorCode && 70002057 != errorCode) {
            if (70002058 != errorCode && 70001104 != errorCode) {
                if (70001102 == errorCode) {
                    AlertDialog dialog = DialogHelper.createMessageDialogBuilder(this, R.string.CS_verification_code_sms_overload_1h, 0).create();
                    DialogHelper.applyDialogStyle(dialog);
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                } else {
                    showRequestFailedDialog(bundle);
                }
            } else {
                AlertDialog dialog = DialogHelper.createMessageDialogBuilder(this, R.string.CS_pwd_disable_show_msg, 0).create();
                DialogHelper.applyDialogStyle(dialog);
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            }
        } else {
            showVerifyCodeError(getString(R.string.CS_input_right_verifycode));
            LogX.i("ThirdBindSMsActivity", "onError ERROR_PASSWORD", true);
        }
    }

    /**
     * Re-applies the padding between the edit text and the button after each enable change.
     */
    public final void setRetrieveButtonEnabled(boolean enabled) {
        this.retrieveButton.setEnabled(enabled);
        setVerifyCodePaddingNew(this.authCodeEdit, this.retrieveButton);
    }

    public static Button accessConfirmButton(ThirdBindSMsActivity activity) {
        return activity.confirmButton;
    }

    /**
     * Stores the width and returns it, so the caller can set and use it in one expression.
     */
    public static int accessSetDialogViewWidth(ThirdBindSMsActivity activity, int mDiaLogViewWidth) {
        activity.mDiaLogViewWidth = mDiaLogViewWidth;
        return mDiaLogViewWidth;
    }

    public static void accessSetVerifyCodePadding(ThirdBindSMsActivity activity, EditText text, TextView view) {
        activity.setVerifyCodePaddingNew(text, view);
    }

    public static boolean accessSetCanRetrieve(ThirdBindSMsActivity activity, boolean canRetrieve) {
        activity.canRetrieve = canRetrieve;
        return canRetrieve;
    }

    public static long accessSetRetrieveStartTime(ThirdBindSMsActivity activity, long retrieveStartTime) {
        activity.retrieveStartTime = retrieveStartTime;
        return retrieveStartTime;
    }

    public static void accessHandleSmsMessage(ThirdBindSMsActivity activity, Message message) {
        activity.handleSmsMessage(message);
    }

    public final void setAppealLink(TextView textView) {
        DialogHelper.setClickableText(textView, getString(R.string.hwid_identity_account_appeal), new AccountAppealClickListener(this, this), false);
    }

    /**
     * message.obj is expected to hold the code string. The code fills both the input layout and
     * the edit text, enables confirm and logs "0", but only when the box is checked and the code
     * is not empty.
     */
    public final void handleSmsMessage(Message message) {
        resetHandler();
        // Without READ_SMS declared in the manifest, the message is ignored and receivedAuthCode
        // is left unchanged.
        if (!this.hasSmsPermInManifest) {
            return;
        }
        this.receivedAuthCode = (String) message.obj;
        if (this.autoReadCheckBox != null && !TextUtils.isEmpty(this.receivedAuthCode) && this.autoReadCheckBox.isChecked()) {
            this.authCodeInputLayout.setAuthCode(this.receivedAuthCode);
            this.authCodeEdit.setText(this.receivedAuthCode);
            this.confirmButton.setEnabled(true);
            reportAuthCodeOplog("0");
        }
    }

    // Verification on this page always goes by SMS
    public final boolean isSmsMode() {
        return true;
    }
}
