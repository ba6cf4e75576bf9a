/*
 * Drives a screen where the user enters an email address and a verification code to bind that
 * email to a registration. onCreate builds the views and recovers RegisterData from the launch
 * intent, trying the parcelable extra first and then the extras bundle, and closes the screen if
 * neither yields data. It then creates a BindEmailPresenter, which reports back through the
 * BindEmailView callbacks below. Separate listener, watcher and handler classes reach this
 * activity's views and flags through the static accessors. Next is enabled only when both fields
 * are filled and both error flags are clear, and a successful bind opens the next screen with
 * request code 1001, whose OK result is passed up before this screen finishes.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.widget.dialog.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;
import app.core.ui.AccountCenterConfigHelper;
import app.core.ui.ActivityNavigator;
import app.core.ui.ConfigurationChangeCallback;
import app.core.ui.register.BackClickListener2;
import app.core.ui.register.BindEmailPresenter;
import app.core.ui.register.BindEmailView;
import app.core.ui.register.EmailTextWatcher;
import app.core.ui.register.NextClickListener3;
import app.core.ui.register.RetrieveClickListener;
import app.core.ui.register.ThirdBindEmailHandler;
import app.core.ui.register.VerifyCodeTextWatcher;

public class ThirdBindEmailActivity extends Base20Activity implements BindEmailView {
    private static final String TAG = "RegisterEmailActivity";
    public TextView backButton;
    public View emailEdit;
    public HwErrorTipTextLayout emailErrorTip;
    public EditText emailEdit2;
    public BindEmailPresenter presenter;
    public TextView nextButton;
    /**
     * Starts at construction time; the handler and listeners read and replace it through
     * getSendTime and setSendTime.
     */
    public long sendTime = System.currentTimeMillis();
    /**
     * Set by updateEmailError: true while a non-empty email error is shown; setNextButStatus keeps
     * Next disabled while this or hasVerifyCodeError is true.
     */
    public boolean hasEmailError = false;
    public boolean hasVerifyCodeError = false;
    /**
     * Built with the activity reference at construction, before initView binds any views;
     * onDestroy empties its queue.
     */
    public Handler mHandler = new ThirdBindEmailHandler(this);
    public View.OnClickListener retrieveClickListener = new RetrieveClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener2(this);
    public View.OnClickListener nextClickListener = new NextClickListener3(this);
    public HwErrorTipTextLayout verifyCodeErrorTip;
    public TextView retrieveButton;
    public EditText verifyCodeEdit;

    // Accessors used by the handler, listener and text watcher classes.
    public static long getSendTime(ThirdBindEmailActivity x0) {
        return x0.sendTime;
    }

    public static void refreshNextButton(ThirdBindEmailActivity x0) {
        x0.setNextButStatus();
    }

    public static Handler getHandler(ThirdBindEmailActivity x0) {
        return x0.mHandler;
    }

    public static TextView getRetrieveButton(ThirdBindEmailActivity x0) {
        return x0.retrieveButton;
    }

    /**
     * Returns the assigned value, like an assignment expression, so callers can use it inline.
     */
    public static long setSendTime(ThirdBindEmailActivity x0, long x1) {
        x0.sendTime = x1;
        return x1;
    }

    public static boolean checkEmail(ThirdBindEmailActivity x0) {
        return x0.validateEmailInput();
    }

    public static EditText getEmailEdit(ThirdBindEmailActivity x0) {
        return x0.emailEdit2;
    }

    public static BindEmailPresenter getPresenter(ThirdBindEmailActivity x0) {
        return x0.presenter;
    }

    public static boolean checkVerifyCode(ThirdBindEmailActivity x0) {
        return x0.validateVerifyCode();
    }

    public static EditText getVerifyCodeEdit(ThirdBindEmailActivity x0) {
        return x0.verifyCodeEdit;
    }

    public static void showVerifyCodeError(ThirdBindEmailActivity x0, String text) {
        x0.updateVerifyCodeError(text);
    }

    public static void showEmailError(ThirdBindEmailActivity x0, String text) {
        x0.updateEmailError(text);
    }

    public static void setEmailEditEnabled(ThirdBindEmailActivity x0, boolean enabled) {
        x0.updateEmailEditEnabled(enabled);
    }

    public static void setRetrieveEnabled(ThirdBindEmailActivity x0, boolean enabled) {
        x0.setRetrieveButtonEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        // Without an intent there is no RegisterData to read, so the screen closes before any view
        // is built.
        if (getIntent() == null) {
            finish();
            return;
        }

        initView();

        // The parcelable extra wins; only when it is absent is RegisterData rebuilt from the raw
        // extras, wrapped in SafeBundle.
        RegisterData registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        Bundle bundle = getIntent().getExtras();

        if (registerData == null) {
            if (bundle != null) {
                SafeBundle bundleSafe = new SafeBundle(bundle);
                registerData = RegisterData.fromBundle(bundleSafe);
            } else {
                LogX.i(TAG, "getIntent().getExtras() null", true);
            }
        } else {
            LogX.i(TAG, "registerData not null", true);
        }

        // Neither source produced data, for example an intent with no extras, so no presenter can
        // be built and the screen closes.
        if (registerData == null) {
            finish();
            return;
        }

        // The presenter runs its use cases on the shared thread-pool scheduler and calls back into
        // this activity as BindEmailView.
        presenter = new BindEmailPresenter(
                this, mHwIDContext.getHwAccount(),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                registerData);
        setEMUI10StatusBarColor();
    }

    public final void initView() {
        setContentView(R.layout.cloudsetting_bind_email);
        // main_content is the container handed to the configuration helper; emailEdit2 is the
        // actual email field.
        emailEdit = findViewById(R.id.main_content);
        EditText edit = findViewById(R.id.email_edit);
        emailEdit2 = edit;
        emailErrorTip = findViewById(R.id.error_tip_view);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        verifyCodeEdit = findViewById(R.id.verifycode_edittext);
        verifyCodeEdit.setHint(R.string.CS_email_verification_code);
        verifyCodeErrorTip = findViewById(R.id.verifycode_error_tip);
        retrieveButton = findViewById(R.id.btn_retrieve);
        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        retrieveButton.setOnClickListener(retrieveClickListener);
        // Next stays disabled until setNextButStatus finds both fields filled and no error flag
        // set.
        nextButton.setEnabled(false);
        new EmailTextWatcher(this, emailEdit2);
        new VerifyCodeTextWatcher(this, verifyCodeEdit);
        applyConfigurationChange();
    }

    public final void applyConfigurationChange() {
        // Registered for later configuration changes and also applied once now, so the first
        // layout matches the current configuration.
        ConfigurationChangeCallback helper = new AccountCenterConfigHelper(emailEdit);
        setOnConfigurationChangeCallback(helper);
        helper.doConfigurationChange(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // -1 is Activity.RESULT_OK; an OK result from the screen started with 1001 is forwarded
        // unchanged to this screen's caller and this screen closes. Any other result leaves it
        // open.
        if (resultCode == -1 && requestCode == 1001) {
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message and posted runnable, so delayed handler work
        // cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Checks run in order: an empty or missing field fails silently with no tip, then a username
     * check shows the username error, then an email format check shows the address error; the last
     * two failures also disable Next. Example: "" returns false without any message.
     */
    public final boolean validateEmailInput() {
        EditText edit = emailEdit2;
        if (edit == null || edit.getText() == null || TextUtils.isEmpty(emailEdit2.getText().toString())) {
            LogX.i(TAG, "checkParams false1", true);
            return false;
        }
        if (!StringUtil.isValidUsername(emailEdit2.getText().toString())) {
            updateEmailError(getResources().getString(R.string.CS_login_username_error));
            nextButton.setEnabled(false);
            LogX.i(TAG, "checkParams false2", true);
            return false;
        }
        if (!StringUtil.isValidEmail(emailEdit2.getText().toString())) {
            emailErrorTip.setError(getResources().getString(R.string.CS_email_address_error));
            nextButton.setEnabled(false);
            LogX.i(TAG, "checkParams false3", true);
            return false;
        }
        return true;
    }

    /**
     * Only a non-empty code shorter than six characters fails; an empty or missing field returns
     * true. Example: "12345" sets the error, focuses and selects the field for retyping, and
     * refreshes Next, which the now-set hasVerifyCodeError keeps disabled; "" and "123456" pass.
     */
    public final boolean validateVerifyCode() {
        EditText edit = verifyCodeEdit;
        if (edit != null && !TextUtils.isEmpty(edit.getText())) {
            int length = 6;
            if (verifyCodeEdit.getText().length() < length) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                updateVerifyCodeError(getString(R.string.CS_incorrect_verificode));
                verifyCodeEdit.requestFocus();
                verifyCodeEdit.selectAll();
                setNextButStatus();
                return false;
            }
        }
        return true;
    }

    /**
     * Example: a filled email and code with hasEmailError still true leaves Next disabled;
     * clearing the flag and refreshing enables it.
     */
    public final void setNextButStatus() {
        if (TextUtils.isEmpty(emailEdit2.getText().toString())
                || TextUtils.isEmpty(verifyCodeEdit.getText().toString())
                || hasVerifyCodeError
                || hasEmailError) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    public final void updateVerifyCodeError(String text) {
        // Null or empty text clears both the flag and the tip; any other text sets the flag, which
        // blocks Next.
        hasVerifyCodeError = TextUtils.isEmpty(text) ? false : true;
        verifyCodeErrorTip.setError(text);
    }

    public final void setRetrieveButtonEnabled(boolean z) {
        retrieveButton.setEnabled(z);
        // The disabled state is also shown by fading the button to 30% opacity.
        retrieveButton.setAlpha(z ? 1.0f : 0.3f);
    }

    @Override
    public void onVerifyCodeSent(String deviceName) {
        dismissProgressDialog();
        // A name that already contains "*" is used as given; any other name, including an empty
        // one, goes through formatAccountDisplayName first.
        String text = (TextUtils.isEmpty(deviceName) || !deviceName.contains("*"))
                ? StringUtil.formatAccountDisplayName(deviceName, true)
                : deviceName;
        DialogHelper.showToast(
                this,
                getString(R.string.CS_verification_code_email_send_tips, text),
                1);
    }

    @Override
    public void onSendVerifyCodeFailed(int errorCode) {
        int messageResId;
        int titleResId;
        dismissProgressDialog();
        // Re-enabled so the user can correct the address and request a code again.
        updateEmailEditEnabled(true);
        // Two specific error codes each select their own message with a notification title; any
        // other code falls back to a generic message with title id 0.
        if (errorCode == 70001104) {
            messageResId = R.string.CS_verification_code_email_overload_24h;
            titleResId = R.string.CS_notification;
        } else if (errorCode == 70001102) {
            messageResId = R.string.CS_verification_code_email_overload_1h;
            titleResId = R.string.CS_notification;
        } else {
            messageResId = R.string.CS_ERR_for_unable_get_data;
            titleResId = 0;
        }
        AlertDialog dialog2 = DialogHelper.createDialogBuilder(this, messageResId, titleResId).create();
        addManagedDialog(dialog2);
        DialogHelper.prepareDialog(dialog2);
        dialog2.show();
    }

    @Override
    public void showIncorrectVerifyCode() {
        dismissProgressDialog();
        // Showing this error also sets hasVerifyCodeError, so Next stays disabled until the error
        // is cleared.
        updateVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        verifyCodeEdit.requestFocus();
        verifyCodeEdit.selectAll();
    }

    @Override
    public void onBindEmailReady(RegisterData registerData, String username, String authCode) {
        dismissProgressDialog();
        // The flag and credentials are written into registerData before buildBindIntent receives
        // it.
        registerData.setBindingFlag();
        registerData.setUserNameAndAuthCode(username, authCode);
        Intent intent = ActivityNavigator.buildBindIntent(this.getIntent(), username, authCode, registerData);
        // 1001 is the request code that onActivityResult matches to forward the result and close
        // this screen.
        startActivityForResult(intent, 1001);
        // Pending what=0 messages are dropped and message 99 is posted 200 ms later for mHandler
        // to process.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(99, 200L);
    }

    public final void updateEmailEditEnabled(boolean enabled) {
        if (enabled) {
            emailEdit2.setEnabled(true);
            emailEdit2.setAlpha(1.0f);
        } else {
            emailEdit2.setEnabled(false);
            emailEdit2.setAlpha(0.3f);
        }
    }

    public final void updateEmailError(String text) {
        hasEmailError = !TextUtils.isEmpty(text);
        emailErrorTip.setError(text);
    }

    @Override
    public void showPhoneHasExistError() {
        dismissProgressDialog();
        updateEmailEditEnabled(true);
        // Sets hasEmailError, so Next stays disabled until the email error is cleared.
        updateEmailError(getString(R.string.CS_email_already_exist));
        emailEdit2.requestFocus();
        emailEdit2.selectAll();
        // Dropping what=0 messages and resetting the retrieve button lets the user request a new
        // code right away for a different address.
        mHandler.removeMessages(0);
        retrieveButton.setText(getResources().getString(R.string.CS_retrieve_again));
        setRetrieveButtonEnabled(true);
    }

    @Override
    public void showPwdDisabledDialog() {
        dismissProgressDialog();
        AlertDialog dialog = DialogHelper.createDialogBuilder(
                this,
                R.string.CS_pwd_disable_show_msg,
                0).create();
        addManagedDialog(dialog);
        DialogHelper.prepareDialog(dialog);
        dialog.show();
    }

}
