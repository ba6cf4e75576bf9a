/*
 * Runs a two-step screen for binding an email address: the user requests a verification code for
 * the typed address, then submits the address and code to be checked. Button clicks go to a
 * BindEmailPresenter, which was given this activity as its RegisterView2, and the presenter's
 * outcomes arrive back through the overridden view callbacks. Text watchers and the
 * emailErrorShown and verifyCodeErrorShown flags decide whether the retrieve and Next buttons are
 * enabled. A companion handler on the main looper reads countDownStartTime to drive the resend
 * countdown. When the check succeeds, the next screen is launched for a result, and a successful
 * result is passed back before this screen closes.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.BindEmailPresenter;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RegisterView2;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThirdBindEmailActivity extends Base20Activity implements RegisterView2 {
    public HwEditText emailEdit;

    public HwTextView retrieveButton;

    public HwEditText verifyCodeEdit;

    public HwTextView nextButton;

    public HwErrorTipTextLayout verifyCodeErrorTip;

    public HwErrorTipTextLayout emailErrorTip;

    public HwTextView backButton;

    public View mainContent;

    /**
     * Created in onCreate only when register data is found, so it is null on the paths where
     * onCreate finishes early.
     */
    public BindEmailPresenter presenter;

    /**
     * Reset by startCountDown each time a code is sent; the countdown handler measures elapsed
     * seconds from this value.
     */
    public long countDownStartTime = System.currentTimeMillis();

    /**
     * Set only through setEmailError; updateNextButton keeps Next disabled while this is true.
     */
    public boolean emailErrorShown = false;

    public boolean verifyCodeErrorShown = false;

    /**
     * Bound to the main looper so its messages update views on the UI thread; message 0 ticks the
     * countdown and message 99 restores the retrieve button.
     */
    public Handler handler = new ThirdBindEmailCountDownHandler(this, Looper.getMainLooper());

    /**
     * Replaces any progress dialog with a tips dialog that has no title (title resource 0),
     * registered with addManagedDialog before it is shown.
     */
    @Override
    public void showProgressDialog2() {
        dismissProgressDialog();
        Dialog dialogCreateTipsDialog = DialogHelper2.createTipsDialog(this, R.string.CS_pwd_disable_show_msg, 0).create();
        addManagedDialog(dialogCreateTipsDialog);
        DialogHelper2.enableDialogCutoutMode(dialogCreateTipsDialog);
        dialogCreateTipsDialog.show();
    }

    @Override
    public void showErrorCode(int errorCode) {
        // The request has ended, so the progress dialog is dismissed and the email field, disabled
        // when retrieve was tapped, is enabled again.
        dismissProgressDialog();
        setEmailEnabled(true);
        int messageRes;
        int titleRes;
        // Code 70001102 selects the one-hour overload message and 70001104 the 24-hour one, both
        // under a notification title; any other code shows a generic untitled message.
        if (errorCode == 70001102) {
            messageRes = R.string.CS_verification_code_email_overload_1h;
            titleRes = R.string.CS_notification;
        } else if (errorCode == 70001104) {
            messageRes = R.string.CS_verification_code_email_overload_24h;
            titleRes = R.string.CS_notification;
        } else {
            messageRes = R.string.CS_ERR_for_unable_get_data;
            titleRes = 0;
        }
        Dialog dialogCreateTipsDialog = DialogHelper2.createTipsDialog(this, messageRes, titleRes).create();
        addManagedDialog(dialogCreateTipsDialog);
        DialogHelper2.enableDialogCutoutMode(dialogCreateTipsDialog);
        dialogCreateTipsDialog.show();
    }

    @Override
    public void showNetworkError() {
        // Marks the typed code as incorrect, then focuses and selects it so the user can type over
        // it.
        dismissProgressDialog();
        setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        this.verifyCodeEdit.requestFocus();
        this.verifyCodeEdit.selectAll();
    }

    @Override
    public void showToast(String account) {
        dismissProgressDialog();
        // An account that already contains "*" is shown as given; an empty one, or one with no
        // "*", is first passed through StringUtil.formatAccountDisplayName.
        if (TextUtils.isEmpty(account) || !account.contains("*")) {
            account = StringUtil.formatAccountDisplayName(account, true);
        }
        DialogHelper2.showToast(this, getString(R.string.CS_verification_code_email_send_tips, account, 30));
        // The code is treated as sent, so the resend countdown starts now.
        startCountDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Must run before the presenter is used, because the click listeners and watchers it attaches
     * read these fields.
     */
    public final void initView() {
        setContentView(R.layout.cloudsetting_bind_email);
        this.mainContent = findViewById(R.id.main_content);
        this.emailEdit = (HwEditText) findViewById(R.id.email_edit);
        this.emailErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tip_view);
        this.nextButton = (HwTextView) findViewById(R.id.btn_next);
        this.backButton = (HwTextView) findViewById(R.id.btn_back);
        HwEditText hwEditText = (HwEditText) findViewById(R.id.verifycode_edittext);
        this.verifyCodeEdit = hwEditText;
        hwEditText.setHint(R.string.CS_email_verification_code);
        this.verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        this.retrieveButton = (HwTextView) findViewById(R.id.btn_retrieve);
        this.nextButton.setOnClickListener(this.nextClickListener);
        this.backButton.setOnClickListener(this.backClickListener);
        this.retrieveButton.setOnClickListener(this.retrieveClickListener);
        // Next starts disabled because both fields start empty; the watchers below re-evaluate it
        // on every edit.
        this.nextButton.setEnabled(false);
        new TextEditStyleAdapter(this.emailEdit) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // Editing the address clears its error and empties the code field. Next therefore
                // stays disabled until a code is typed again for the new address.
                ThirdBindEmailActivity.setEmailErrorFor(ThirdBindEmailActivity.this, "");
                ThirdBindEmailActivity.getVerifyCodeEdit(ThirdBindEmailActivity.this).setText("");
                // Retrieve is enabled only while the address field is non-empty.
                if (TextUtils.isEmpty(ThirdBindEmailActivity.getEmailEdit(ThirdBindEmailActivity.this).getText().toString())) {
                    ThirdBindEmailActivity.setRetrieveEnabledFor(ThirdBindEmailActivity.this, false);
                } else {
                    ThirdBindEmailActivity.setRetrieveEnabledFor(ThirdBindEmailActivity.this, true);
                }
                ThirdBindEmailActivity.updateNextButtonFor(ThirdBindEmailActivity.this);
            }
        };
        new TextEditStyleAdapter(this.verifyCodeEdit) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // Typing in the code clears its error flag, so Next can re-enable once both fields
                // have text.
                ThirdBindEmailActivity.setVerifyCodeErrorFor(ThirdBindEmailActivity.this, "");
                ThirdBindEmailActivity.updateNextButtonFor(ThirdBindEmailActivity.this);
            }
        };
        // Runs last because the listener it attaches needs mainContent, which is looked up above.
        applyConfigurationCallback();
    }

    /**
     * An empty or missing address returns false without showing an error. Otherwise two checks run
     * in order, username format and then email format, and the first failure sets its message on
     * the tip and disables Next. The tip is set directly rather than through setEmailError, so
     * emailErrorShown is left unchanged here.
     */
    public final boolean isEmailValid() {
        if (this.emailEdit != null && this.emailEdit.getText() != null && !TextUtils.isEmpty(this.emailEdit.getText().toString())) {
            if (!StringUtil.isValidUsername(this.emailEdit.getText().toString())) {
                this.emailErrorTip.setError(getResources().getString(R.string.CS_login_username_error));
                this.nextButton.setEnabled(false);
                LogX.i("RegisterEmailActivity", "checkParams false2", true);
                return false;
            }
            if (!StringUtil.isValidEmail(this.emailEdit.getText().toString())) {
                this.emailErrorTip.setError(getResources().getString(R.string.CS_email_address_error));
                this.nextButton.setEnabled(false);
                LogX.i("RegisterEmailActivity", "checkParams false3", true);
                return false;
            }
            return true;
        }
        LogX.i("RegisterEmailActivity", "checkParams false1", true);
        return false;
    }

    /**
     * Rejects only a non-empty code shorter than six characters, for example "123". An empty code
     * passes this check, although updateNextButton does not enable Next for an empty code.
     */
    public final boolean isVerifyCodeValid() {
        if (this.verifyCodeEdit != null && !TextUtils.isEmpty(this.verifyCodeEdit.getText()) && this.verifyCodeEdit.getText().length() < 6) {
            LogX.i("RegisterEmailActivity", "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            this.verifyCodeEdit.requestFocus();
            this.verifyCodeEdit.selectAll();
            updateNextButton();
            return false;
        }
        return true;
    }

    public final void startCountDown() {
        this.countDownStartTime = System.currentTimeMillis();
        // Posts the first tick with no delay; the handler then reposts itself until 60 seconds
        // have passed.
        this.handler.sendEmptyMessageDelayed(0, 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in onRegisterDataReady. A
        // successful next step is passed back to our caller, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        RegisterData registerDataCreateFromBundle;
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("RegisterEmailActivity", "onCreate", true);
        super.onCreate(bundle);
        // Without an intent there is no register data to read, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The views are built before the data check, so they exist even on the path that finishes
        // below.
        initView();
        // A parcelable under "REGISTER_DATA" takes priority; otherwise the data is rebuilt from
        // the intent extras wrapped in a SafeBundle.
        RegisterData registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        Bundle extras = getIntent().getExtras();
        if (registerData == null) {
            if (extras != null) {
                registerDataCreateFromBundle = RegisterData.createFromBundle(new SafeBundle(extras));
            } else {
                LogX.i("RegisterEmailActivity", "getIntent().getExtras() null", true);
                registerDataCreateFromBundle = null;
            }
        } else {
            LogX.i("RegisterEmailActivity", "registerData not null", true);
            registerDataCreateFromBundle = registerData;
        }
        // If neither source gives data, the screen closes and no presenter is created.
        if (registerDataCreateFromBundle == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            this.presenter = new BindEmailPresenter(this, this.mHnIDContext.getHnAccount(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), registerDataCreateFromBundle);
            setMagic10StatusBarColor();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks and message 99 so the handler does not update this activity's views
        // after it is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * A disabled field is also dimmed to 30% opacity; enabling restores full opacity.
     */
    public final void setEmailEnabled(boolean enabled) {
        if (enabled) {
            this.emailEdit.setEnabled(true);
            this.emailEdit.setAlpha(1.0f);
        } else {
            this.emailEdit.setEnabled(false);
            this.emailEdit.setAlpha(0.3f);
        }
    }

    /**
     * An empty string clears both the shown error and the flag; any other text sets the flag,
     * which holds Next disabled.
     */
    public final void setEmailError(String error) {
        this.emailErrorShown = !TextUtils.isEmpty(error);
        this.emailErrorTip.setError(error);
    }

    public final void setRetrieveEnabled(boolean enabled) {
        this.retrieveButton.setEnabled(enabled);
        this.retrieveButton.setAlpha(enabled ? 1.0f : 0.3f);
    }

    public final void setVerifyCodeError(String error) {
        if (TextUtils.isEmpty(error)) {
            this.verifyCodeErrorShown = false;
        } else {
            this.verifyCodeErrorShown = true;
        }
        this.verifyCodeErrorTip.setError(error);
    }

    public final void updateNextButton() {
        if (!TextUtils.isEmpty(this.emailEdit.getText().toString()) && !TextUtils.isEmpty(this.verifyCodeEdit.getText().toString()) && !this.verifyCodeErrorShown && !this.emailErrorShown) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    @Override
    public void showPhoneHasExistError() {
        dismissProgressDialog();
        setEmailEnabled(true);
        setEmailError(getString(R.string.CS_email_already_exist));
        this.emailEdit.requestFocus();
        this.emailEdit.selectAll();
        this.handler.removeMessages(0);
        this.retrieveButton.setText(getResources().getString(R.string.CS_retrieve_again));
        setRetrieveEnabled(true);
    }

    public final void applyConfigurationCallback() {
        // Registers the listener for later configuration changes and also applies it once now for
        // the current configuration.
        ConfigChangeListener callbackObject = new PadConfigChangeListener(this.mainContent);
        setOnConfigurationChangeCallback(callbackObject);
        callbackObject.doConfigurationChange(this);
    }

    @Override
    public void onRegisterDataReady(RegisterData registerData, String authCode, String statusInfo) {
        dismissProgressDialog();
        // The data is updated with the auth code and status before the next screen's intent is
        // built; request code 1001 is the one onActivityResult waits for.
        registerData.setTypeFive();
        registerData.setUserNameAndPhoneAuthCode(authCode, statusInfo);
        startActivityForResult(AccountIntentFactory2.getRegisterIntentWithAccount(getIntent(), authCode, statusInfo, registerData), 1001);
        // The countdown is stopped, and message 99 restores the retrieve button and email field
        // 200 ms later.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(99, 200L);
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Looks up the keyboard service by its string name and hides the keyboard from the
            // focused window, using flag 2 (HIDE_NOT_ALWAYS), before navigating back.
            InputMethodManager inputMethodManager = (InputMethodManager) ThirdBindEmailActivity.this.getSystemService("input_method");
            if (inputMethodManager != null) {
                View currentFocus = ThirdBindEmailActivity.this.getCurrentFocus();
                if (currentFocus != null && currentFocus.getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
            }
            ThirdBindEmailActivity.this.onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The email check runs first and short-circuits, so the code is validated only for an
            // acceptable address. Both must pass before the check request is sent.
            if (ThirdBindEmailActivity.isEmailValidFor(ThirdBindEmailActivity.this) && ThirdBindEmailActivity.isVerifyCodeValidFor(ThirdBindEmailActivity.this)) {
                ThirdBindEmailActivity.this.showProgressDialog();
                ThirdBindEmailActivity.getPresenter(ThirdBindEmailActivity.this).checkAuthCode(ThirdBindEmailActivity.this.emailEdit.getText().toString(), ThirdBindEmailActivity.this.verifyCodeEdit.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener retrieveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i("RegisterEmailActivity", "onGetAuthCode", true);
            if (!ThirdBindEmailActivity.isEmailValidFor(ThirdBindEmailActivity.this)) {
                LogX.i("RegisterEmailActivity", "check email params failed", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // With no network no request is made; the button is reset to its initial label and any
            // running countdown is stopped.
            if (BaseUtil.networkIsAvaiable(ThirdBindEmailActivity.this)) {
                // The email field is locked while a code is requested. It is re-enabled by
                // showErrorCode, by showPhoneHasExistError, or by the handler when the countdown
                // ends or on message 99.
                ThirdBindEmailActivity.setEmailEnabledFor(ThirdBindEmailActivity.this, false);
                ThirdBindEmailActivity.this.showProgressDialog();
                ThirdBindEmailActivity.getPresenter(ThirdBindEmailActivity.this).getAuthCode(ThirdBindEmailActivity.this.emailEdit.getText().toString());
            } else {
                ThirdBindEmailActivity.getRetrieveButton(ThirdBindEmailActivity.this).setText(ThirdBindEmailActivity.this.getResources().getString(R.string.CS_retrieve));
                ThirdBindEmailActivity.getHandler(ThirdBindEmailActivity.this).removeMessages(0);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Static accessors used by the anonymous listeners and by the countdown handler to reach this
     * activity's state.
     */
    public static Handler getHandler(ThirdBindEmailActivity activity) {
        return activity.handler;
    }

    public static void setEmailErrorFor(ThirdBindEmailActivity activity, String error) {
        activity.setEmailError(error);
    }

    public static void updateNextButtonFor(ThirdBindEmailActivity activity) {
        activity.updateNextButton();
    }

    public static void setVerifyCodeErrorFor(ThirdBindEmailActivity activity, String error) {
        activity.setVerifyCodeError(error);
    }

    public static HwTextView getRetrieveButton(ThirdBindEmailActivity activity) {
        return activity.retrieveButton;
    }

    public static void setRetrieveEnabledFor(ThirdBindEmailActivity activity, boolean enabled) {
        activity.setRetrieveEnabled(enabled);
    }

    public static void setEmailEnabledFor(ThirdBindEmailActivity activity, boolean enabled) {
        activity.setEmailEnabled(enabled);
    }

    public static boolean isEmailValidFor(ThirdBindEmailActivity activity) {
        return activity.isEmailValid();
    }

    public static HwEditText getEmailEdit(ThirdBindEmailActivity activity) {
        return activity.emailEdit;
    }

    public static BindEmailPresenter getPresenter(ThirdBindEmailActivity activity) {
        return activity.presenter;
    }

    public static boolean isVerifyCodeValidFor(ThirdBindEmailActivity activity) {
        return activity.isVerifyCodeValid();
    }

    public static HwEditText getVerifyCodeEdit(ThirdBindEmailActivity activity) {
        return activity.verifyCodeEdit;
    }

    public static long getCountDownStartTime(ThirdBindEmailActivity activity) {
        return activity.countDownStartTime;
    }
}
