/*
 * Drives the email verification step of account registration. The user types a six-digit code one
 * character at a time into an AutoCodeEmailInputLayout. The sixth character sends the code to a
 * RegisterEmailVerifyCodePresenter, together with the user id, site id and site domain read from
 * the launching intent. The presenter answers through the view callbacks, which show an error tip,
 * a lockout, tip or account dialog, or finish the activity with RESULT_OK or RESULT_CANCELED. A 60
 * second resend countdown is timed from countDownStartTime and polled by a main-looper handler
 * that updates the "not received" dialog. Every analytics event passes through one shared
 * parameter map.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixdario.fido.asmapi.AbstractAccountTask2;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.hihonor.hnid20.accountsteps.EmptyClickListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.RegisterEmailVerifyCodePresenter;
import com.ixdario.fido.asmapi.VerifyCodeView2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.AccountRegisterContract;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.welmevia.verify.ImeDelBugFixedEditText;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class RegisterEmailVerifyCodeActivity extends Base20Activity implements VerifyCodeView2, AccountRegisterContract.View {
    /**
     * Holds the digits typed so far in its builder (getmAutoCodeBuild) and draws the six circles.
     * The hidden edit field only ferries single characters into it.
     */
    public AutoCodeEmailInputLayout authCodeLayout;

    /**
     * The most recent "not received" dialog. It is replaced on each open and is read by the
     * countdown handler to update the resend button.
     */
    public AlertDialog receiveEmailDialog;

    public HwTextView verifyCodeErrorTip;

    /**
     * Kept empty by authCodeWatcher, so each keystroke arrives as a one-character text change and
     * the real code lives in authCodeLayout.
     */
    public ImeDelBugFixedEditText authCodeEdit;

    public String emailName;

    public AbstractAccountTask2 presenter;

    /**
     * Only ever written here, to false in requestEmailAuthCode.
     */
    public boolean authCodeRequesting;

    public int siteId;

    public String userId;

    /**
     * Shared by every report. getHiAnalyticsMap adds or removes "errcode" in place before each
     * event, so a code from an error report does not leak into the next success report.
     */
    public Map<String, String> analyticsParams = new HashMap<>();

    public HwTextView passwordCircle1;

    public HwTextView passwordCircle2;

    public HwTextView passwordCircle3;

    public HwTextView passwordCircle4;

    public HwTextView passwordCircle5;

    public HwTextView passwordCircle6;

    /**
     * Wall-clock millis when the current countdown began. It is set by initView and startCountDown
     * and zeroed by cancelTimeCountDown, which leaves the remaining count far below zero.
     */
    public long countDownStartTime = 0L;

    public String siteDomain = "";

    /**
     * Refreshes the resend button of the receive-email dialog while the 60 second countdown runs.
     */
    @NBSInstrumented
    public class CountDownHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public CountDownHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Remaining seconds are 60 minus whole seconds elapsed. Started 12.5 s ago gives 60 -
            // 12 = 48, so the button reads 48, stays disabled at alpha 0.3, and the check repeats
            // in 200 ms. At 60 s or more the result is zero or less and polling stops for good
            // until startCountDown posts again.
            if (msg.what == 0) {
                long startTime = RegisterEmailVerifyCodeActivity.this.countDownStartTime;
                long curTime = System.currentTimeMillis();
                long count = 60L - ((curTime - startTime) / 1000L);
                if (count > 0L) {
                    // Rescheduling comes before the dialog check, so the countdown keeps running
                    // while the dialog is closed and a dialog opened later picks up the live
                    // value.
                    countDownHandler.sendEmptyMessageDelayed(0, 200L);
                    if (receiveEmailDialog != null && receiveEmailDialog.isShowing()) {
                        Button positiveButton = receiveEmailDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        if (positiveButton != null) {
                            positiveButton.setText(getString(R.string.CS_resend_email_count_down_modify, Long.valueOf(count)));
                            positiveButton.setEnabled(false);
                            positiveButton.setAlpha(0.3f);
                        }
                    }
                } else {
                    // When time is up, the button is re-enabled unless the typed code text equals
                    // the CS_retrieve string.
                    if (!TextUtils.equals(getAuthCodeLayout().getmAutoCodeBuild().toString(), getString(R.string.CS_retrieve))) {
                        if (receiveEmailDialog != null && receiveEmailDialog.isShowing()) {
                            Button positiveButton = receiveEmailDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            if (positiveButton != null) {
                                positiveButton.setText(getString(R.string.CS_register_resend_email));
                                positiveButton.setEnabled(true);
                                positiveButton.setAlpha(1.0f);
                            }
                        }
                    }
                }
            }
            // The instrumentation calls bracket the handler body so the hook measures the whole
            // message dispatch.
            super.handleMessage(msg);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Bound to the main looper because it touches dialog buttons. onDestroy removes its messages
     * so nothing posts back after the activity is gone.
     */
    public Handler countDownHandler = new CountDownHandler(Looper.getMainLooper());

    /**
     * Tapping the "did not receive" text logs the click and opens the resend dialog, which shows
     * the countdown if it is still running.
     */
    public View.OnClickListener notReceivedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i("RegisterEmailVerifyCodeActivity", "mReceiveSmsListener onclick", true);
            reportEvent("HNID_CLICK_EMAIL_AUTH_CODE_NOT_RECEIVED");
            showReceiveEmailDialog();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Cancels the step: hides the keyboard, returns RESULT_CANCELED with no data, and finishes.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            reportEvent("HNID_CLICK_REGISTER_VERIFY_EMAIL_AUTH_CODE_BACK_KEY");
            hideSoftKeyboard();
            setResult(RESULT_CANCELED);
            RegisterEmailVerifyCodeActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Deletions come through this listener because the edit field is always empty, so an ordinary
     * text change cannot show a removed character.
     */
    public ImeDelBugFixedEditText.DelKeyEventListener delKeyListener
            = new ImeDelBugFixedEditText.DelKeyEventListener() {
        @Override
        public void onDelKeyPressed() {
            deleteAuthCodeChar();
        }
    };

    /**
     * Dismisses the dialog before calling startGetAuthCode(false), which clears the typed code and
     * asks the presenter for a new email.
     */
    public DialogInterface.OnClickListener resendClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            LogX.i("RegisterEmailVerifyCodeActivity", "mSmsPositiveClickListener onclick", true);
            reportEvent("HNID_CLICK_EMAIL_AUTH_CODE_NOT_RECEIVED_SEND_AGAIN");
            if (dialog != null) {
                dialog.dismiss();
            }
            startGetAuthCode(false);
        }
    };

    public TextWatcher authCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Moves the first typed character into the layout builder and then empties the field. With
        // five digits already entered, the new character completes the code. For example, "12345"
        // plus "6" fills all six circles and calls handleSuccess with "123456" at once, skipping
        // the handler posts. A full code discards further input. Otherwise the digit is appended
        // and a message goes to mHandler: what=4 when six digits are present, else what=5.
        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field with s.delete re-enters this watcher with empty text, and this
            // early return stops that second pass.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (getAuthCodeLayout().getAuthCode().length() == 6) {
                s.delete(0, s.length());
                return;
            } else if (getAuthCodeLayout().getAuthCode().length() == 5) {
                // The sixth digit completes the code and triggers verification
                String ch = s.toString().substring(0, 1);
                getAuthCodeLayout().getmAutoCodeBuild().append(ch);
                int autoCodeLen = getAuthCodeLayout().getAuthCode().length();
                // Circles 0 to length-1 are marked filled. Clearing trailing circles is left to
                // deleteAuthCodeChar and startGetAuthCode.
                if ((autoCodeLen > 0) && (autoCodeLen <= 6)) {
                    for (int i = 0; i < autoCodeLen; i++) {
                        getAuthCodeLayout().setCircleFilled(i);
                    }
                }
                s.delete(0, s.length());
                getPresenter().handleSuccess(getRegisterUserId(), getAuthCodeLayout().getAuthCode(),
                        getSiteId(), getSiteDomain());
                return;
            } else if (getAuthCodeLayout().getAuthCode().length() < 6) {
                String ch = s.toString().substring(0, 1);
                getAuthCodeLayout().getmAutoCodeBuild().append(ch);
            }
            s.delete(0, s.length());
            if (getMainHandler() != null) {
                if (getAuthCodeLayout().getAuthCode().length() == 6) {
                    getVerifyHandler().sendEmptyMessageDelayed(4, 0);
                } else {
                    getClearHandler().sendEmptyMessageDelayed(5, 0);
                }
            }
            int autoCodeLen = getAuthCodeLayout().getAuthCode().length();
            if ((autoCodeLen > 0) && (autoCodeLen <= 6)) {
                for (int i = 0; i < autoCodeLen; i++) {
                    getAuthCodeLayout().setCircleFilled(i);
                }
            }
        }
    };

    /**
     * All three accessors return the same inherited mHandler. The split only separates the clear,
     * verify and null-check uses at the call sites.
     */
    private Handler getClearHandler() {
        return mHandler;
    }

    private Handler getVerifyHandler() {
        return mHandler;
    }

    private Handler getMainHandler() {
        return mHandler;
    }

    private AbstractAccountTask2 getPresenter() {
        return presenter;
    }

    private int getSiteId() {
        return siteId;
    }

    /**
     * isResend is not read here. The method clears authCodeRequesting and passes the address, site
     * id, user id and domain to the presenter's handleFailure entry point.
     */
    public final void requestEmailAuthCode(String mailAddress, boolean isResend) {
        authCodeRequesting = false;
        getPresenter().handleFailure(mailAddress, siteId, userId, siteDomain);
    }

    public final void bindNotReceivedButton() {
        final HwTextView mDidNotReceiveSms = (HwTextView) findViewById(R.id.did_not_receive_sms);
        mDidNotReceiveSms.setOnClickListener(notReceivedListener);
    }

    /**
     * Both keys stay in the map for the activity's lifetime. Only "errcode" is added and removed
     * per event.
     */
    public final void initAnalyticsParams() {
        analyticsParams.put("Activity", RegisterEmailVerifyCodeActivity.class.getSimpleName());
        analyticsParams.put("registermethod", "email");
    }

    public final void initInputViews() {
        verifyCodeErrorTip = (HwTextView) findViewById(R.id.verifycode_error_tip);
        authCodeLayout = (AutoCodeEmailInputLayout) findViewById(R.id.authcode_edit_layout);

        authCodeEdit = (ImeDelBugFixedEditText) findViewById(R.id.authcode_edit);
        authCodeEdit.setFocusable(true);
        authCodeEdit.setFocusableInTouchMode(true);
        authCodeEdit.requestFocus();

        // The keyboard is forced open on entry only in portrait. In other orientations the user
        // opens it with a circle's trailing icon (see bindCircleTouchListener).
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.
                    SOFT_INPUT_STATE_VISIBLE);
        }

        // The watcher and delete listener must be attached before input starts, because the field
        // never keeps text and these two are the only path into authCodeLayout.
        authCodeEdit.addTextChangedListener(authCodeWatcher);
        authCodeEdit.setDelKeyEventListener(delKeyListener);
        HwTextView emailTextView = (HwTextView) findViewById(R.id.email_address);
        emailTextView.setText(emailName);
        passwordCircle1 = (HwTextView) findViewById(R.id.password_circle1);
        passwordCircle2 = (HwTextView) findViewById(R.id.password_circle2);
        passwordCircle3 = (HwTextView) findViewById(R.id.password_circle3);
        passwordCircle4 = (HwTextView) findViewById(R.id.password_circle4);
        passwordCircle5 = (HwTextView) findViewById(R.id.password_circle5);
        passwordCircle6 = (HwTextView) findViewById(R.id.password_circle6);
        bindCircleTouchListener(passwordCircle1);
        bindCircleTouchListener(passwordCircle2);
        bindCircleTouchListener(passwordCircle3);
        bindCircleTouchListener(passwordCircle4);
        bindCircleTouchListener(passwordCircle5);
        bindCircleTouchListener(passwordCircle6);
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable. A circle without one ignores
     * touches.
     */
    public final void bindCircleTouchListener(HwTextView circleTextView) {
        circleTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (circleTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Only a release inside the right drawable's width from the right edge opens the
                // keyboard and consumes the event. With width 100 and a 24 px drawable, x must
                // exceed 76.
                if (event.getX() > circleTextView.getWidth()
                        - circleTextView.getCompoundDrawables()[2].getBounds().width()) {
                    showSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Removes the last digit and resets circles from that index to the end. For example, with
     * "123" the builder becomes "12", slot 2 is emptied and circles 2 to 5 return to normal. An
     * empty code returns right after posting what=5 to mHandler.
     */
    public final void deleteAuthCodeChar() {
        int autoCodeLen = getAuthCodeLayout().getmAutoCodeBuild().toString().length();
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(5, 0);
        }
        if (autoCodeLen == 0) {
            return;
        } else if ((autoCodeLen > 0) && (autoCodeLen <= 6)) {
            getAuthCodeLayout().getmAutoCodeBuild().delete(autoCodeLen - 1, autoCodeLen);
        }
        getAuthCodeLayout().setTextNull(autoCodeLen - 1);
        verifyCodeErrorTip.setVisibility(View.GONE);
        // With more than six characters, nothing was deleted and the circle loop would overrun the
        // six slots, so the method stops here.
        if ((autoCodeLen - 1) < 0 || (autoCodeLen - 1) >= 6) {
            return;
        }
        for (int i = autoCodeLen - 1; i < 6; i++) {
            getAuthCodeLayout().setCircleNormal(i);
        }
    }

    private String getRegisterUserId() {
        return userId;
    }

    private String getSiteDomain() {
        return siteDomain;
    }

    /**
     * Registers the listener for later configuration changes and applies it once now, so the first
     * layout already matches the current screen.
     */
    public final void setupPadConfiguration() {
        LogX.i("RegisterEmailVerifyCodeActivity", "setPadConfiguration", true);
        View mainContent = findViewById(R.id.main_content);
        ConfigChangeListener changeListener = new PadConfigChangeListener(mainContent);
        this.setOnConfigurationChangeCallback(changeListener);
        LogX.i("RegisterEmailVerifyCodeActivity", "doConfigurationChange", true);
        changeListener.doConfigurationChange(this);
    }

    public final void initView() {
        LogX.i("RegisterEmailVerifyCodeActivity", "init view.", true);
        setContentView(R.layout.cloudsetting_register_email_verify_code_layout);
        setAcctionBarHide();

        // The countdown starts when the screen opens, on the assumption that the email has just
        // been sent, so resend stays locked for the first 60 seconds.
        countDownStartTime = System.currentTimeMillis();
        countDownHandler.sendEmptyMessageDelayed(0, 10);
        final HwImageView backView = (HwImageView) findViewById(R.id.back_view);
        if (MagicUtil.isMagic()) {
            HeadPicUtil.setTintedImage(this, backView,
                    R.drawable.cloudsetting_startup_hornor_back,
                    R.color.magic_color_primary);
        }
        backView.setOnClickListener(backClickListener);

        // Runs after setContentView, since every findViewById below depends on the inflated
        // layout.
        initInputViews();
        bindNotReceivedButton();
        setupPadConfiguration();
    }

    @Override
    public void startActivityForRelogin(Intent intent, int index) {
    }

    @Override
    public void onError(Bundle userData) {
    }

    /**
     * The presenter calls this after a code email is sent. The only effect is restarting the 60
     * second countdown, so the message text is not shown.
     */
    @Override
    public void showMessage(String message) {
        LogX.i("RegisterEmailVerifyCodeActivity", "onGetAuthCodeSuccess", true);
        startCountDown();
    }

    @Override
    public void bindThird2Suc(Bundle acctInfoData) {
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void bindThird2Fail(Bundle acctInfoData, String failMsg) {
    }

    /**
     * errorLogId is reported as "errcode" on both error events. The tip is hidden again by the
     * next deletion or a new request.
     */
    @Override
    public void setVerifyCodeError(int errorLogId) {
        LogX.i("RegisterEmailVerifyCodeActivity", "onVerifyCodeError", true);
        startReportAnalytic("HNID_REGISTER_VERIFY_EMAIL_AUTH_CODE_ERROR", errorLogId);
        startReportAnalytic("HNID_REGISTER_ACTIVATE_EMAIL_ERROR", errorLogId);
        verifyCodeErrorTip.setVisibility(View.VISIBLE);
        verifyCodeErrorTip.setText(R.string.CS_incorrect_verificode);
    }

    @Override
    public void setResultToCaller(boolean result) {
    }

    @Override
    public void cancelTimeCountDown() {
        LogX.i("RegisterEmailVerifyCodeActivity", "enter cancelTimeCountDown", true);
        countDownHandler.removeMessages(0);
        // Zeroing the start time makes any later count computation in showReceiveEmailDialog come
        // out far below zero, so the resend button opens immediately.
        countDownStartTime = 0L;
    }

    @Override
    public void showCountDown(int failureTimes, int seconds, int fromType) {
        // fromType is passed on as the error id, so every call shows the incorrect-code tip. The
        // dialog is added only from the fifth failure on.
        setVerifyCodeError(fromType);
        if (failureTimes >= 5) {
            // Builds the message from two plurals: the outer one for failureTimes, filled with the
            // count and the inner delay text built from seconds.
            String timesLeftHint = getResources().getQuantityString(
                    R.plurals.hnid_device_too_many_error_times, failureTimes, failureTimes,
                    getResources()
                            .getQuantityString(R.plurals.hnid_device_register_delay_time, seconds,
                                    seconds));
            final AlertDialog.Builder timesDialog = DialogHelper2.createMessageButtonDialog(
                    this, timesLeftHint, "", getResources().getString(R.string.hnid_Europe_know_btn),
                    new EmptyClickListener());
            addManagedDialog(DialogHelper2.showDialogSafely(timesDialog));
        }
    }

    /**
     * Shows a non-cancelable account-invalid dialog. Confirming it clears the cached
     * inactive-email bundle and returns RESULT_CANCELED with "inactive_email_account_not_exist"
     * set to true, so the caller can tell this case from a plain back press.
     */
    @Override
    public void showVerifyCodeSent() {
        LogX.i("RegisterEmailVerifyCodeActivity", "showUserNotExistDialog", true);
        AlertDialog userNotExistDialog = new AlertDialog.Builder(this,
                DialogHelper2.getDialogThemeId(this))
                .setMessage(BaseUtil.getBrandString(this, R.string.hnid_account_invalid2_zj))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogX.i("RegisterEmailVerifyCodeActivity", "showUserNotExistDialog, on positive click!", true);
                        dialog.dismiss();
                        HnIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("inactive_email_account_not_exist", true);
                        setResult(RESULT_CANCELED, resultIntent);
                        RegisterEmailVerifyCodeActivity.this.finish();
                    }
                }).create();
        userNotExistDialog.setCanceledOnTouchOutside(false);
        // isFinishing prevents showing a window on an activity that is closing. addManagedDialog
        // hands the dialog to the base activity.
        if (!userNotExistDialog.isShowing() && !isFinishing()) {
            hideSoftKeyboard();
            addManagedDialog(userNotExistDialog);
            DialogHelper2.enableDialogCutoutMode(userNotExistDialog);
            userNotExistDialog.show();
        }
    }

    /**
     * Called when the code is accepted. It reports both success events, returns RESULT_OK without
     * data, and closes the screen.
     */
    @Override
    public void showVerifyCodeInput() {
        LogX.i("RegisterEmailVerifyCodeActivity", "activateSuccess", true);
        hideSoftKeyboard();
        reportEvent("HNID_REGISTER_VERIFY_EMAIL_AUTH_CODE_SUCCESS");
        reportEvent("HNID_REGISTER_ACTIVATE_EMAIL_SUCCESS");
        setResult(RESULT_OK);
        RegisterEmailVerifyCodeActivity.this.finish();
    }

    @Override
    public void showGetEmailAuthCodeFailTip(int fromType, int errCode) {
        final AlertDialog.Builder tipsDialog = DialogHelper2.createTipsDialog(this,
                fromType, errCode);
        addManagedDialog(DialogHelper2.showDialogSafely(tipsDialog));
    }

    /**
     * The 10 ms delay posts the first tick almost at once, and the handler then keeps polling
     * every 200 ms.
     */
    public final void startCountDown() {
        countDownStartTime = System.currentTimeMillis();
        countDownHandler.sendEmptyMessageDelayed(0, 10);
    }

    public final void reportEvent(String event) {
        startReportAnalytic(event, 0);
    }

    /**
     * retCode 0 strips any earlier "errcode". Any other value stores it as text, so 12 becomes
     * "12". The same map instance is returned, so callers see later changes.
     */
    public final Map<String, String> getHiAnalyticsMap(int retCode) {
        if (retCode == 0) {
            if (analyticsParams.containsKey("errcode")) {
                analyticsParams.remove("errcode");
            }
        } else {
            analyticsParams.put("errcode", "" + retCode);
        }
        return analyticsParams;
    }

    public void startReportAnalytic(String event, int retCode) {
        // The register-from value is reset to empty before every report.
        HiAnalyticsUtil.getInstance().setRegisterFrom("");
        HiAnalyticsUtil.getInstance().onEventReport(event, "", AnaHelper
                .getScenceDes(false, "accountRegister"), true,
                getHiAnalyticsMap(retCode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i("RegisterEmailVerifyCodeActivity", "onCreate", true);
        DialogHelper2.markWindowPrivate(this);
        setAcctionBarHide();
        initAnalyticsParams();
        Intent intent = getIntent();

        // Without extras the entry event is still reported, but the activity finishes before
        // presenter, views or countdown exist. Later callbacks must not run in that case.
        if (intent == null || intent.getExtras() == null) {
            reportEvent("HNID_ENTRY_REGISTER_EMAIL_AUTH_CODE");
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        emailName = intent.getStringExtra("emailName");
        // A missing "siteID" falls back to 1.
        siteId = intent.getIntExtra("siteID", 1);
        userId = intent.getStringExtra("userId");
        siteDomain = intent.getStringExtra("siteDomain");
        // The presenter must exist before initView, because the text watcher and resend flow call
        // getPresenter.
        presenter = new RegisterEmailVerifyCodePresenter(RegisterEmailVerifyCodeActivity.this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        initView();
        reportEvent("HNID_ENTRY_REGISTER_EMAIL_AUTH_CODE");
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Rebuilds the dialog on each open, dismissing any one still showing so only one is tracked in
     * receiveEmailDialog. The initial button text and state come from the same 60-second formula
     * as the handler.
     */
    public final void showReceiveEmailDialog() {
        View mView = LayoutInflater.from(this).inflate(R.layout.hnid_layout_receive_email_sms, null);
        HwTextView mHwTextView = (HwTextView) mView.findViewById(R.id.two_account_registered_content);
        mHwTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        DialogInterface.OnClickListener negListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i("RegisterEmailVerifyCodeActivity", "neg onClick", true);
                if (receiveEmailDialog != null && receiveEmailDialog.isShowing()) {
                    reportEvent("HNID_CLICK_EMAIL_AUTH_CODE_NOT_RECEIVED_CANCEL");
                    receiveEmailDialog.dismiss();
                }
            }
        };
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, null, null, null);
        builder.setView(mView);
        if (receiveEmailDialog != null && receiveEmailDialog.isShowing()) {
            receiveEmailDialog.dismiss();
        }
        receiveEmailDialog = builder.create();

        long startTime = countDownStartTime;
        long curTime = System.currentTimeMillis();
        // For example, 25 s after the start gives 35, so the positive button shows 35 and is
        // disabled. At or after 60 s it reads as plain resend and is enabled.
        long count = 60L - ((curTime - startTime) / 1000L);
        receiveEmailDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.hnid_not_allow), negListener);
        if (count > 0L) {
            receiveEmailDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.CS_resend_email_count_down_modify, Long.valueOf(count)), resendClickListener);
        } else {
            receiveEmailDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.CS_register_resend_email), resendClickListener);
        }
        DialogHelper2.enableDialogCutoutMode(receiveEmailDialog);
        receiveEmailDialog.show();
        // Buttons exist only after show(), so colour, enabled state and alpha are applied here
        // rather than on the builder.
        if (receiveEmailDialog.isShowing()) {
            if (receiveEmailDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
                TextView negTextView = receiveEmailDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negTextView != null) {
                    negTextView.setTextColor(getResources().getColor(R.color.hnbutton_text_normal_magic));
                }
            }
            if (receiveEmailDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                Button posButton = receiveEmailDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (posButton != null) {
                    posButton.setTextColor(getResources().getColor(R.color.hnbutton_text_normal_magic));
                    // Alpha is first dimmed to 0.3 and restored to 1.0 only when the countdown has
                    // expired, which matches the enabled flag.
                    posButton.setEnabled(count <= 0L);
                    posButton.setAlpha(0.3f);
                    if (count <= 0L) {
                        posButton.setAlpha(1.0f);
                    }
                }
            }
        }
    }

    /**
     * Empties the typed code, resets all six circles and hides the error tip before the new
     * request, so stale digits cannot be combined with a fresh code.
     */
    public final void startGetAuthCode(boolean isResend) {
        LogX.i("RegisterEmailVerifyCodeActivity", "startGetAuthCode", true);
        getAuthCodeLayout().setAuthCode("");
        for (int i = 0; i < 6; i++) {
            authCodeLayout.setCircleNormal(i);
        }
        verifyCodeErrorTip.setVisibility(View.GONE);
        requestEmailAuthCode(emailName, isResend);
    }

    private AutoCodeEmailInputLayout getAuthCodeLayout() {
        return authCodeLayout;
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Passing null clears every pending message of this handler, stopping the 200 ms poll so
        // it no longer reaches the destroyed activity's dialog.
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        boolean bCallSuper = super.onKeyDown(keyCode, event);
        return bCallSuper;
    }

    /**
     * SHOW_FORCED keeps the keyboard up even though focus is on the empty hidden field. It is used
     * by the circle icons as the way back into typing.
     */
    public final void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    }
}
