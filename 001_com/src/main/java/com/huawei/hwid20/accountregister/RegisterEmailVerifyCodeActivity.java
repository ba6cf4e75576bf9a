/*
 * Runs the screen where a user types the code emailed to them during account registration. It
 * reads the email, site id, user id and site domain from the launching intent, then builds a
 * presenter that requests codes and reports back through the view callbacks below. The listener
 * and handler objects in the fields each receive this activity and reach its state through the
 * static accessor methods. The resend window rests on two things: nLastSendTime, and messages with
 * what 0 on countDownHandler. startGetAuthCode, onGetAuthCodeSuccess, cancelTimeCountDown and
 * showResendDialog all read or reset them. Every analytics event goes through startReportAnalytic,
 * which uses one shared parameter map.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.login.AccountRegisterContract;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.welmevia.verify.ImeDelBugFixedEditText;

import account.core.common.support.helper.DialogHelper;
import account.core.common.ui.widget.AccountDialogs;
import account.core.ui.AccountCenterConfigHelper;
import account.core.ui.ConfigurationChangeCallback;
import account.core.ui.dialog.DismissClickListener;
import account.core.ui.register.AuthCodeTextWatcher;
import account.core.ui.register.BackClickListener;
import account.core.ui.register.CircleTouchListener;
import account.core.ui.register.CountDownHandler;
import account.core.ui.register.DelKeyListener;
import account.core.ui.register.EmailVerifyCodePresenter;
import account.core.ui.register.EmailVerifyCodePresenterImpl;
import account.core.ui.register.EmailVerifyCodeView;
import account.core.ui.register.NotAllowClickListener;
import account.core.ui.register.ResendClickListener;
import account.core.ui.register.ResendDialogListener;
import account.core.ui.register.UserNotExistClickListener;

import java.util.HashMap;
import java.util.Map;

public class RegisterEmailVerifyCodeActivity extends Base20Activity implements EmailVerifyCodeView, AccountRegisterContract.View {
    private static final String TAG = "RegisterEmailVerifyCodeActivity";
    public AlertDialog alertDialog;
    public AutoCodeEmailInputLayout authCodeEditLayout;
    public ImeDelBugFixedEditText authCodeEdit;
    public boolean authCodeRequesting;
    public TextView errorTipView;
    public String mEmail;
    /**
     * Shared parameters for every analytics report; getHiAnalyticsMap adds or removes the
     * "errcode" entry on this same map before each report.
     */
    public Map<String, String> mHiAnalyticsMap = new HashMap<>();
    public int mSiteId;
    public String mUserId;
    /**
     * Wall-clock millis of the last code send, used to compute the 60-second resend countdown; 0
     * means the countdown was cancelled, so any later countdown check finds the window long
     * expired.
     */
    public long nLastSendTime = 0;
    public TextView nPCircle1;
    public TextView nPCircle2;
    public TextView nPCircle3;
    public TextView nPCircle4;
    public TextView nPCircle5;
    public TextView nPCircle6;
    public EmailVerifyCodePresenter presenter;
    /**
     * Starts empty but is overwritten in onCreate by getStringExtra, which yields null when the
     * extra is absent.
     */
    public String siteDomain = "";
    /**
     * These listeners are created during construction with a reference to this activity, so they
     * exist before onCreate has set any views or the presenter.
     */
    public View.OnClickListener resendClickListener = new ResendClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener(this);
    public ImeDelBugFixedEditText.OnDelKeyListener delKeyListener = new DelKeyListener(this);
    public DialogInterface.OnClickListener resendDialogListener = new ResendDialogListener(this);
    public TextWatcher authCodeTextWatcher = new AuthCodeTextWatcher(this);
    /**
     * Bound to the main looper, so its countdown messages are handled on the UI thread.
     */
    public Handler countDownHandler = new CountDownHandler(this, Looper.getMainLooper());

    // Accessors used by the listener and handler classes.
    public static void callShowSoftKeyboard(RegisterEmailVerifyCodeActivity activity) {
        activity.showSoftKeyboard();
    }

    public static EmailVerifyCodePresenter getPresenter(RegisterEmailVerifyCodeActivity activity) {
        return activity.presenter;
    }

    /**
     * This accessor and the next two all return the same mHandler field, which comes from the base
     * activity.
     */
    public static Handler getBaseHandler(RegisterEmailVerifyCodeActivity activity) {
        return activity.mHandler;
    }

    public static Handler getMainHandler(RegisterEmailVerifyCodeActivity activity) {
        return activity.mHandler;
    }

    public static Handler getUiHandler(RegisterEmailVerifyCodeActivity activity) {
        return activity.mHandler;
    }

    public static long getLastSendTime(RegisterEmailVerifyCodeActivity activity) {
        return activity.nLastSendTime;
    }

    public static Handler getCountDownHandler(RegisterEmailVerifyCodeActivity activity) {
        return activity.countDownHandler;
    }

    public static void callShowResendDialog(RegisterEmailVerifyCodeActivity activity) {
        activity.showResendDialog();
    }

    public static void callRemoveAuthCodeDigit(RegisterEmailVerifyCodeActivity activity) {
        activity.removeAuthCodeDigit();
    }

    public static AlertDialog getAlertDialog(RegisterEmailVerifyCodeActivity activity) {
        return activity.alertDialog;
    }

    public static AutoCodeEmailInputLayout getAuthCodeEditLayout(RegisterEmailVerifyCodeActivity activity) {
        return activity.authCodeEditLayout;
    }

    public static String getUserId(RegisterEmailVerifyCodeActivity activity) {
        return activity.mUserId;
    }

    public static int getSiteId(RegisterEmailVerifyCodeActivity activity) {
        return activity.mSiteId;
    }

    public static String getSiteDomain(RegisterEmailVerifyCodeActivity activity) {
        return activity.siteDomain;
    }

    public static void callStartReportAnalytic(RegisterEmailVerifyCodeActivity activity, String key) {
        activity.startReportAnalytic(key);
    }

    public static void callStartGetAuthCode(RegisterEmailVerifyCodeActivity activity, boolean isResend) {
        activity.startGetAuthCode(isResend);
    }

    @Override
    public void setResultToCaller(boolean hadCloudAccount) {
    }

    @Override
    public void startActivityForRelogin(Intent reloginIntent, int request) {
    }

    @Override
    public void onError(Bundle errInfo) {
    }

    @Override
    public void bindThird2Fail(Bundle data, String loginUserName) {
    }

    @Override
    public void bindThird2Suc(Bundle data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        DialogHelper.applyActivityStyle(this);
        setAcctionBarHide();
        initHiAnalyticMap();
        Intent intent = getIntent();
        // Without extras the entry event is still reported, then the screen closes before the
        // presenter or any view field is set; nothing after this may assume they exist.
        if (intent == null || intent.getExtras() == null) {
            startReportAnalytic("HWID_ENTRY_REGISTER_EMAIL_AUTH_CODE");
            finish();
            return;
        }
        this.mEmail = intent.getStringExtra("emailName");
        // Falls back to site id 1 when the extra is missing.
        this.mSiteId = intent.getIntExtra("siteID", 1);
        this.mUserId = intent.getStringExtra("userId");
        this.siteDomain = intent.getStringExtra("siteDomain");
        // The presenter gets a use-case handler backed by the shared thread-pool scheduler.
        this.presenter = new EmailVerifyCodePresenterImpl(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        initView();
        startReportAnalytic("HWID_ENTRY_REGISTER_EMAIL_AUTH_CODE");
        setEMUI10StatusBarColor();
    }

    public final void initHiAnalyticMap() {
        this.mHiAnalyticsMap.put("Activity", RegisterEmailVerifyCodeActivity.class.getSimpleName());
        this.mHiAnalyticsMap.put("registermethod", "email");
    }

    public final void initView() {
        LogX.i(TAG, "init view.", true);
        setContentView(R.layout.cloudsetting_register_email_verify_code_layout);
        setAcctionBarHide();
        // Opening the screen counts as the moment a code was sent, so the resend window starts
        // immediately.
        this.nLastSendTime = System.currentTimeMillis();
        // Kicks off the countdown loop with a what-0 message after 10 ms; cancelTimeCountDown
        // removes these same messages.
        this.countDownHandler.sendEmptyMessageDelayed(0, 10);
        ImageView backView = (ImageView) findViewById(R.id.back_view);
        // The back arrow is tinted only when EmuiUtil.isEMUI() is true on API 23 or higher;
        // otherwise the layout's own image stays.
        if (EmuiUtil.isEMUI() && Build.VERSION.SDK_INT >= 23) {
            AccountDialogs.tintImageView(this, backView, R.drawable.cloudsetting_startup_hornor_back, R.color.emui_color_primary);
        }
        backView.setOnClickListener(this.backClickListener);
        initAuthCodeViews();
        bindDidNotReceiveSms();
        setPadConfiguration();
    }

    public final void initAuthCodeViews() {
        this.errorTipView = (TextView) findViewById(R.id.verifycode_error_tip);
        this.authCodeEditLayout = (AutoCodeEmailInputLayout) findViewById(R.id.authcode_edit_layout);
        this.authCodeEdit = (ImeDelBugFixedEditText) findViewById(R.id.authcode_edit);
        this.authCodeEdit.setFocusable(true);
        this.authCodeEdit.setFocusableInTouchMode(true);
        // Focuses the hidden edit field so typed digits go to it, while the six circle views only
        // display them.
        this.authCodeEdit.requestFocus();
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            // Soft input mode 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens automatically,
            // but only in portrait.
            getWindow().setSoftInputMode(4);
        }
        this.authCodeEdit.addTextChangedListener(this.authCodeTextWatcher);
        this.authCodeEdit.setDelKeyEventListener(this.delKeyListener);
        TextView emailAddrText = (TextView) findViewById(R.id.email_address);
        emailAddrText.setText(this.mEmail);
        this.nPCircle1 = (TextView) findViewById(R.id.password_circle1);
        this.nPCircle2 = (TextView) findViewById(R.id.password_circle2);
        this.nPCircle3 = (TextView) findViewById(R.id.password_circle3);
        this.nPCircle4 = (TextView) findViewById(R.id.password_circle4);
        this.nPCircle5 = (TextView) findViewById(R.id.password_circle5);
        this.nPCircle6 = (TextView) findViewById(R.id.password_circle6);
        // Each of the six circles gets its own touch listener that is handed the circle view it
        // belongs to.
        bindCircleTouchListener(this.nPCircle1);
        bindCircleTouchListener(this.nPCircle2);
        bindCircleTouchListener(this.nPCircle3);
        bindCircleTouchListener(this.nPCircle4);
        bindCircleTouchListener(this.nPCircle5);
        bindCircleTouchListener(this.nPCircle6);
    }

    public final void bindDidNotReceiveSms() {
        ((TextView) findViewById(R.id.did_not_receive_sms)).setOnClickListener(this.resendClickListener);
    }

    public final void setPadConfiguration() {
        LogX.i(TAG, "setPadConfiguration", true);
        ConfigurationChangeCallback configurationCallback = new AccountCenterConfigHelper(findViewById(R.id.main_content));
        setOnConfigurationChangeCallback(configurationCallback);
        LogX.i(TAG, "doConfigurationChange", true);
        // Applies the current configuration right away, not only on later configuration changes.
        configurationCallback.doConfigurationChange(this);
    }

    /**
     * errCode 0 drops a stale "errcode" left by an earlier error report; any other value is stored
     * as a string, e.g. 70002003 becomes "70002003". The returned map is the shared field, not a
     * copy.
     */
    public final Map<String, String> getHiAnalyticsMap(int errCode) {
        if (errCode == 0 && this.mHiAnalyticsMap.containsKey("errcode")) {
            this.mHiAnalyticsMap.remove("errcode");
        } else if (errCode != 0) {
            this.mHiAnalyticsMap.put("errcode", errCode + "");
        }
        return this.mHiAnalyticsMap;
    }

    @Override
    public void onActivateSuccess() {
        LogX.i(TAG, "activateSuccess", true);
        hideSoftKeyboard();
        startReportAnalytic("HWID_REGISTER_VERIFY_EMAIL_AUTH_CODE_SUCCESS");
        startReportAnalytic("HWID_REGISTER_ACTIVATE_EMAIL_SUCCESS");
        // RESULT_OK tells the caller the email was activated.
        setResult(-1);
        finish();
    }

    @Override
    public void showUserNotExistDialog() {
        LogX.i(TAG, "showUserNotExistDialog", true);
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setMessage(BaseUtil.getBrandString(this, R.string.hwid_account_invalid2_zj)).setPositiveButton(R.string.CS_know, new UserNotExistClickListener(this)).create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is not finishing, and is registered as
        // managed before it appears.
        if (!dialog.isShowing() && !isFinishing()) {
            hideSoftKeyboard();
            addManagedDialog(dialog);
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
        }
    }

    @Override
    public void setVerifyCodeError(int faultCode) {
        LogX.i(TAG, "onVerifyCodeError", true);
        // The fault code goes into both error events as their "errcode" parameter.
        startReportAnalytic("HWID_REGISTER_VERIFY_EMAIL_AUTH_CODE_ERROR", faultCode);
        startReportAnalytic("HWID_REGISTER_ACTIVATE_EMAIL_ERROR", faultCode);
        this.errorTipView.setVisibility(0);
        this.errorTipView.setText(R.string.CS_incorrect_verificode);
    }

    @Override
    public void showTooManyErrors(int errTimes, int restrictHours, int type) {
        // The type value is what gets reported as the fault code, and the inline error tip is
        // always shown.
        setVerifyCodeError(type);
        // A blocking tip dialog is added only from the fifth wrong attempt on; it combines the
        // attempt count and the restriction hours into pluralized text.
        if (errTimes >= 5) {
            String sRestrictHours = getResources().getQuantityString(R.plurals.hwid_device_register_delay_time, restrictHours, new Object[]{Integer.valueOf(restrictHours)});
            addManagedDialog(DialogHelper.showDialog(DialogHelper.createTipDialog(this, getResources().getQuantityString(R.plurals.hwid_device_too_many_error_times, errTimes, new Object[]{Integer.valueOf(errTimes), sRestrictHours}), "", getResources().getString(R.string.hwid_Europe_know_btn), new DismissClickListener())));
        }
    }

    @Override
    public void showGetEmailAuthCodeFailTip(int type, int errCode) {
        addManagedDialog(DialogHelper.showDialog(DialogHelper.createAuthCodeFailDialog(this, type, errCode)));
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void cancelTimeCountDown() {
        LogX.i(TAG, "enter cancelTimeCountDown", true);
        // Stops pending countdown ticks; resetting nLastSendTime to 0 makes a later
        // showResendDialog compute a negative remaining time and enable resend at once.
        this.countDownHandler.removeMessages(0);
        this.nLastSendTime = 0;
    }

    public final void showResendDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.hwid_layout_receive_email_sms, null);
        ((TextView) dialogView.findViewById(R.id.two_account_registered_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        NotAllowClickListener onNegBtnClickListener = new NotAllowClickListener(this);
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, null);
        builder.setView(dialogView);
        // Dismisses a resend dialog that is still showing before a new one replaces it in the
        // field.
        if (!(this.alertDialog == null || !this.alertDialog.isShowing() || this.alertDialog == null)) {
            this.alertDialog.dismiss();
        }
        this.alertDialog = builder.create();
        // Remaining seconds of the window, using integer division; for example, sent 15.4 s ago
        // gives 60 - 15 = 45, so the positive button reads as a 45-second countdown and stays
        // disabled.
        long lastTime = 60 - ((System.currentTimeMillis() - this.nLastSendTime) / 1000);
        // Button ids -2 and -1 are BUTTON_NEGATIVE and BUTTON_POSITIVE.
        this.alertDialog.setButton(-2, getString(R.string.hwid_not_allow), onNegBtnClickListener);
        if (lastTime > 0) {
            this.alertDialog.setButton(-1, getString(R.string.CS_resend_email_count_down_modify, new Object[]{Long.valueOf(lastTime)}), this.resendDialogListener);
        } else {
            this.alertDialog.setButton(-1, getString(R.string.CS_register_resend_email), this.resendDialogListener);
        }
        DialogHelper.applyDialogStyle(this.alertDialog);
        this.alertDialog.show();
        // Button views exist only after show(), so colour, enabled state and alpha are applied
        // only once the dialog is showing.
        if (this.alertDialog.isShowing()) {
            Button negativeButton = this.alertDialog.getButton(-2);
            if (negativeButton != null) {
                negativeButton.setTextColor(getResources().getColor(R.color.hwbutton_text_normal_emui));
            }
            Button positiveButton = this.alertDialog.getButton(-1);
            if (positiveButton != null) {
                positiveButton.setTextColor(getResources().getColor(R.color.hwbutton_text_normal_emui));
                boolean z;
                if (lastTime > 0) {
                    z = false;
                } else {
                    z = true;
                }
                positiveButton.setEnabled(z);
                float f;
                if (lastTime > 0) {
                    f = 0.3f;
                } else {
                    f = 1.0f;
                }
                // While the countdown runs, the resend button is disabled and dimmed to 0.3 alpha;
                // at 0 or below it is enabled at full opacity.
                positiveButton.setAlpha(f);
            }
        }
    }

    public final void startGetAuthCode(boolean isResend) {
        LogX.i(TAG, "startGetAuthCode", true);
        // Restarts the 60-second window at the moment of the new request, not when the server
        // answers.
        this.nLastSendTime = System.currentTimeMillis();
        this.countDownHandler.sendEmptyMessageDelayed(0, 10);
        // Clears the typed code and all six circles so the new code starts from an empty entry.
        this.authCodeEditLayout.setAuthCode("");
        for (int i = 0; i < 6; i++) {
            this.authCodeEditLayout.unfillCircle(i);
        }
        // Visibility 8 is GONE, hiding any earlier wrong-code message.
        this.errorTipView.setVisibility(8);
        requestAuthCode(this.mEmail, isResend);
    }

    @Override
    public void onGetAuthCodeSuccess(String retryAfter) {
        LogX.i(TAG, "onGetAuthCodeSuccess", true);
        // Restarts the window from the time the success callback arrives and queues another
        // countdown tick.
        this.nLastSendTime = System.currentTimeMillis();
        this.countDownHandler.sendEmptyMessageDelayed(0, 10);
    }

    public final void requestAuthCode(String email, boolean isResend) {
        this.authCodeRequesting = false;
        // Passes the email together with the site id, user id and site domain read in onCreate.
        this.presenter.requestEmailAuthCode(email, this.mSiteId, this.mUserId, this.siteDomain);
    }

    public final void removeAuthCodeDigit() {
        // The length comes from the layout's code builder, not from the edit field's text.
        int nLen = this.authCodeEditLayout.getmAutoCodeBuild().toString().length();
        if (this.mHandler != null) {
            // A what-5 message is posted on the base handler at every call, even when there is no
            // digit to remove.
            this.mHandler.sendEmptyMessageDelayed(5, 0);
        }
        // Example: builder "123" gives nLen 3; the last char is deleted, leaving "12", then nLen 2
        // is passed to setTextNull and circles 2 to 5 are unfilled.
        if (nLen != 0) {
            if (nLen > 0 && nLen <= 6) {
                this.authCodeEditLayout.getmAutoCodeBuild().delete(nLen - 1, nLen);
            }
            nLen--;
            this.authCodeEditLayout.setTextNull(nLen);
            this.errorTipView.setVisibility(8);
            if (nLen >= 0 && nLen < 6) {
                while (nLen < 6) {
                    this.authCodeEditLayout.unfillCircle(nLen);
                    nLen++;
                }
            }
        }
    }

    public final void bindCircleTouchListener(TextView circleView) {
        circleView.setOnTouchListener(new CircleTouchListener(this, circleView));
    }

    /**
     * Flag 2 is SHOW_FORCED, applied to whichever view currently has focus.
     */
    public final void showSoftKeyboard() {
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(getCurrentFocus(), 2);
    }

    public final void startReportAnalytic(String key) {
        startReportAnalytic(key, 0);
    }

    /**
     * The register source is reset to empty before every report, and the error code is merged into
     * the shared map through getHiAnalyticsMap.
     */
    public void startReportAnalytic(String key, int errcode) {
        HiAnalyticsUtil.getInstance().setRegisterFrom("");
        HiAnalyticsUtil.getInstance().onEventReport(key, "", AnaHelper.getScenceDes(false, "accountRegister"), true, getHiAnalyticsMap(errcode));
    }
}
