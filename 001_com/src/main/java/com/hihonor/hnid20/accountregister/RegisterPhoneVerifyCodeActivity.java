/*
 * Drives the phone-number verification-code step of account registration. It shows the code field,
 * asks the presenter to send and check codes, and reacts to the presenter's callbacks by showing
 * dialogs, starting the next registration or login screen, or returning a result code to the
 * caller and finishing. parseIntent must run before initView, because it fills telCode,
 * realPhoneNumber, registerData and the presenter that the views and callbacks read. A 60-second
 * resend countdown is kept as a start timestamp in lastCountDownTime and ticked through
 * countDownHandler, which is also handed to the SMS observer and the async SMS reader. Clicks, key
 * presses and errors go to analytics through one shared map whose "errcode" entry is rewritten for
 * each event.
 */
package com.hihonor.hnid20.accountregister;

import android.Manifest;
import com.ixdario.fido.asmapi.DeviceUtils3;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountDialogView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AuthCodeListener;
import com.ixdario.fido.asmapi.ReRegisterCheckResult;
import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.FeatureToggle;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.PhoneAuthView;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterIntents;
import com.ixdario.fido.asmapi.RegisterNavigator;
import com.ixdario.fido.asmapi.RegisterPhoneVerifyCodePresenter;
import com.ixdario.fido.asmapi.RiskFlagParser;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SiteIdentifiable;
import com.ixdario.fido.asmapi.SiteInfoView;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.cloudservice.framework.network.download.internal.utils.StringUtils;
import com.hihonor.cloudservice.hutils.RegionUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.login.AccountRegisterContract;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the view for RegisterPhoneVerifyCodePresenter under several callback interfaces, and
 * leaves several of the required callbacks empty. Most state lives in public fields, which the
 * static access methods below also expose through an activity reference.
 */
@NBSInstrumented
public class RegisterPhoneVerifyCodeActivity extends Base20Activity implements PhoneAuthView,
        AccountRegisterContract.View, AuthCodeListener, SiteInfoView, SiteIdentifiable {
    private static final String TAG = "RegisterPhoneVerifyCodeActivity";

    /**
     * Request code passed to requestPermissions for READ_SMS; onRequestPermissionsResult acts only
     * on this value.
     */
    private static final int REQUEST_CODE_READ_SMS = 10001;

    /**
     * Login level read from the intent, with "1" as the default. LoginLevelUtils.canSimpleRegister
     * on this value decides between registering directly and going through the password or login
     * screens.
     */
    public String loginLevel;

    public BehaviorVerifyManager behaviorManager;

    public HnIdToolbar toolbar;

    public boolean isFromOobe;

    public String tokenType;

    /**
     * Index into StartActivityWay, read from "startactivitywayvalue". Negative values and values
     * above the enum's size are reset to 0, and jumpLoginActivity checks the range again before
     * indexing.
     */
    public int startActivityWayIndex;

    public RegisterData registerData;

    /**
     * Number sent to the presenter: the country code with "+" replaced by "00", followed by the
     * local number. For example, telCode "+44" and number "5551234" give "00445551234".
     */
    public String fullPhoneNumber;

    /**
     * Set while an error is shown under the code field. isVerifyCodeInputOk treats it like empty
     * input, so the next button stays disabled until the text changes or a resend clears it.
     */
    public boolean hasVerifyCodeError;

    public boolean isChildRegister;

    public boolean isTwoReleaseRegister;

    public Intent resultIntent;

    public boolean isChildRegisterFromStartUp = false;

    public String telCode;

    public String realPhoneNumber;

    /**
     * 0 means mobile registration (isMobileRegister) and selects the MOBILE analytics event names;
     * any other value uses the SECPHONE names. Only 1 changes the next button's label to "Done".
     */
    public int registerVerifyCodeFromType;

    /**
     * When true, a completed registration ends with result 9989 instead of opening a follow-up
     * activity.
     */
    public boolean loginFromLoginOrRegister;

    public HwEditText verifyCodeEditText;

    public HwErrorTipTextLayout errorTipLayout;

    public HwButton nextButton;

    public LinearLayout receiveMsgLayout;

    public HwCheckBox agreePolicyCheckBox;

    public VerifyCodeUtil.SmsObserver smsObserver;

    /**
     * Declared by its interface type but built in parseIntent as a
     * RegisterPhoneVerifyCodePresenter. It stays null if onCreate finishes before parseIntent,
     * which is why onDestroy checks it.
     */
    public AccountDialogView presenter;

    /**
     * Time in milliseconds when the last code was sent, or 0 when no countdown runs. Remaining
     * seconds are 60 minus the elapsed seconds: a code sent 45 s ago leaves 15, and a value of 0
     * gives a result far below zero.
     */
    public long lastCountDownTime = 0L;

    /**
     * Operation-log entry opened in requestPhoneAuthCodeStart. The first error report consumes it
     * and sets it to null.
     */
    public OpLogItem opLogItem;

    /**
     * The one dialog this activity keeps a reference to: the not-received dialog, the two-release
     * account dialog or its notice dialog. Each show replaces the reference.
     */
    public AlertDialog nextDialog;

    /**
     * Shared analytics attributes. "Activity" and "registermethod" are set once in onCreate;
     * getHiAnalyticsMap adds or removes "errcode" for each event.
     */
    public Map<String, String> analyticsMap = new HashMap<String, String>();

    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * True from onResume until one second after onPause. The home-key receiver reports only while
     * it is set, so a press that pauses this screen is still counted.
     */
    public boolean isResumed = false;

    /**
     * Carries the delayed clearing of isResumed; onResume cancels it, so a quick pause and resume
     * keeps the flag set.
     */
    private final Handler resetResumedHandler = new Handler();

    /**
     * Becomes true when registerCallBackSuccess builds a valid account, and selects the
     * cache-and-complete path there.
     */
    public boolean isSaveAccountSuccess = false;

    /**
     * Taken from the "new_scene" extra. When set, onLoginComplete first brings the SMS login
     * screen forward with clear-top.
     */
    public boolean isNewScene = false;

    public final String retrieveClickTimeKey = "current_retrieve_click_time";

    /**
     * Runs on the main looper. Message 0 is what startCountDown queues, and the same handler is
     * given to the SMS observer and to the async SMS reader. Removing message 0 (and message 1 in
     * cancelTimeAndResetView) and zeroing lastCountDownTime is how this class stops the countdown.
     */
    public Handler countDownHandler = new VerifyCodeHandler(this,
            Looper.getMainLooper());

    /**
     * Hides the soft keyboard when a focused view has a window token, reports the back click when
     * register data exists, then finishes without setting a result.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mBackBtnListener onclick", true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View v = getCurrentFocus();
                if (v != null && v.getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            if (registerData != null) {
                reportAnalytic(isMobileRegister() ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_BACK_STEP"
                        : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_BACK_STEP");
            }
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Submits the typed code, and drops clicks that come within 2000 ms of the previous one. A
     * non-empty code shorter than 6 characters shows the incorrect-code error. A code of 6 or more
     * characters with no error shown goes to presenter.onCredentialsInput together with
     * fullPhoneNumber. Empty input only refreshes the button, which disables it. For example,
     * "12345" shows the error and "123456" is sent.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mNextBtnListener onclick", true);
            if (ClickUtils.isDoubleClick(2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            hideSoftKeyboard();
            String authKey = verifyCodeEditText == null ? "" : verifyCodeEditText.getText().toString();
            if (registerData != null) {
                reportAnalytic(isMobileRegister() ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_NEXT_STEP"
                        : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NEXT_STEP");
            }

            if (!TextUtils.isEmpty(authKey) && authKey.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // isVerifyCodeInputOk is true for an error or an empty field, so its negation means
            // the input can be used. isVerifyCodeLengthValid can itself set the error as a side
            // effect.
            if (!isVerifyCodeInputOk() && isVerifyCodeLengthValid()) {
                // On the matching ROM with a SIM, the leading "+" is removed from telCode for
                // good. Later reads, such as the phone line that initVerifyCodeView rebuilds after
                // a configuration change, then see "44" rather than "+44". presenter.showMessage
                // receives the shortened code.
                if (PropertyUtils.isTwRomAndSimcard() && telCode.startsWith("+")) {
                    telCode = telCode.replaceFirst("\\+", "");
                    presenter.showMessage(telCode);
                }
                presenter.onCredentialsInput(fullPhoneNumber, authKey);
            } else {
                refreshNextButton();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Positive button of the not-received dialog. It dismisses the dialog and requests a new code
     * through setLoading(false), which clears the field and runs the behavior check first.
     */
    public DialogInterface.OnClickListener resendClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "mSmsPositiveClickListener onclick", true);
            reportAnalytic(isMobileRegister() ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_NOT_RECEIVE_DIALOG_RESEND"
                    : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NOT_RECEIVE_DIALOG_RESEND");

            if (dialog != null) {
                dialog.dismiss();
            }
            setLoading(false);
        }
    };

    /**
     * Opens the not-received dialog, with the same 2000 ms double-click guard as the next button.
     */
    public View.OnClickListener receiveSmsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mReceiveSmsListener onclick", true);
            if (ClickUtils.isDoubleClick(2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            reportAnalytic(isMobileRegister() ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_NOT_RECEIVE"
                    : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NOT_RECEIVE");
            showReceiveSmsDialog();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // Static accessors for members of this activity.
    public static boolean accessIsMobileRegister(RegisterPhoneVerifyCodeActivity activity) {
        return activity.isMobileRegister();
    }

    public static void accessReportAnalytic(RegisterPhoneVerifyCodeActivity activity, String reportName) {
        activity.reportAnalytic(reportName);
    }

    public static void accessSetVerifyCodeError(RegisterPhoneVerifyCodeActivity activity, String errorStr) {
        activity.setVerifyCodeError(errorStr);
    }

    public static long accessLastCountDownTime(RegisterPhoneVerifyCodeActivity activity) {
        return activity.lastCountDownTime;
    }

    public static Handler accessCountDownHandler(RegisterPhoneVerifyCodeActivity activity) {
        return activity.countDownHandler;
    }

    public static boolean accessIsVerifyCodeInputOk(RegisterPhoneVerifyCodeActivity activity) {
        return activity.isVerifyCodeInputOk();
    }

    public static boolean accessIsVerifyCodeLengthValid(RegisterPhoneVerifyCodeActivity activity) {
        return activity.isVerifyCodeLengthValid();
    }

    public static String accessTelCode(RegisterPhoneVerifyCodeActivity activity) {
        return activity.telCode;
    }

    /**
     * Assigns telCode and returns the same value, so a caller can use the assignment as an
     * expression.
     */
    public static String accessSetTelCode(RegisterPhoneVerifyCodeActivity activity, String telCode) {
        activity.telCode = telCode;
        return telCode;
    }

    public static AccountDialogView accessPresenter(RegisterPhoneVerifyCodeActivity activity) {
        return activity.presenter;
    }

    public static String accessFullPhoneNumber(RegisterPhoneVerifyCodeActivity activity) {
        return activity.fullPhoneNumber;
    }

    public static void accessRefreshNextButton(RegisterPhoneVerifyCodeActivity activity) {
        activity.refreshNextButton();
    }

    public static void accessShowReceiveSmsDialog(RegisterPhoneVerifyCodeActivity activity) {
        activity.showReceiveSmsDialog();
    }

    public static HwCheckBox accessAgreePolicyCheckBox(RegisterPhoneVerifyCodeActivity activity) {
        return activity.agreePolicyCheckBox;
    }

    public static void accessRegisterSmsObserver(RegisterPhoneVerifyCodeActivity activity) {
        activity.registerSmsObserver();
    }

    public static void accessUnregisterSmsObserver(RegisterPhoneVerifyCodeActivity activity) {
        activity.unregisterSmsObserver();
    }

    public static AlertDialog accessNextDialog(RegisterPhoneVerifyCodeActivity activity) {
        return activity.nextDialog;
    }

    public static void accessShowReadSmsWarning(RegisterPhoneVerifyCodeActivity activity) {
        activity.showReadSmsWarning();
    }

    public static void accessResendAuthCode(RegisterPhoneVerifyCodeActivity activity, String phoneNumber,
                                            boolean isFirstGetAuthCode) {
        activity.resendAuthCode(phoneNumber, isFirstGetAuthCode);
    }

    public static String accessRealPhoneNumber(RegisterPhoneVerifyCodeActivity activity) {
        return activity.realPhoneNumber;
    }

    public static boolean accessIsResumed(RegisterPhoneVerifyCodeActivity activity) {
        return activity.isResumed;
    }

    /**
     * Assigns isResumed and returns the value passed in.
     */
    public static boolean accessSetResumed(RegisterPhoneVerifyCodeActivity activity, boolean resumed) {
        activity.isResumed = resumed;
        return resumed;
    }

    public static HwEditText accessVerifyCodeEditText(RegisterPhoneVerifyCodeActivity activity) {
        return activity.verifyCodeEditText;
    }

    public static void accessReportCheckAuthCodeError(RegisterPhoneVerifyCodeActivity activity, String errorCode) {
        activity.reportCheckAuthCodeError(errorCode);
    }

    public static void accessFillVerifyCode(RegisterPhoneVerifyCodeActivity activity, String code) {
        activity.fillVerifyCode(code);
    }

    public static RegisterData accessRegisterData(RegisterPhoneVerifyCodeActivity activity) {
        return activity.registerData;
    }

    /**
     * Sets the field to null after unregistering, so a second call does not unregister the same
     * receiver again.
     */
    public final void unregisterHomeKeyReceiver() {
        HomeKeyListenerReceiver receiver = homeKeyReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Listens for CLOSE_SYSTEM_DIALOGS and is registered in onCreate. The "reason" extra tells a
     * home-key press apart from the recent-apps key, and each is reported only while isResumed is
     * set.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason;
                // Reading the extra is wrapped because unparcelling another sender's extras can
                // throw. Any failure is logged by class name and treated as no reason.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                    reason = null;
                }

                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (isResumed) {
                        reportAnalytic("HNID_ENTRY_REGISTER_MOBILE_AUTH_CODE_HOME_KEY");
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (isResumed) {
                        reportAnalytic("HNID_ENTRY_REGISTER_MOBILE_AUTH_CODE_MULTIWINDOW_KEY");
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no observer is registered, and sets the field to null, so
     * registerSmsObserver can call it unconditionally before creating a new observer.
     */
    public final void unregisterSmsObserver() {
        LogX.i(TAG, "unregisterSMSObserver", true);
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    /**
     * Puts a code read from SMS into the field. This happens only when the manifest declares the
     * SMS permission and the read-SMS checkbox exists and is ticked. Setting the text also fires
     * the text watcher, which clears any error, and the cursor moves to the end so further typing
     * appends.
     */
    public final void fillVerifyCode(String code) {
        if (!hasSmsPermInManifest) {
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            HwCheckBox checkBox = agreePolicyCheckBox;
            if (checkBox != null && checkBox.isChecked()) {
                setVerifyCodeError(null);
                verifyCodeEditText.setText(code);
                verifyCodeEditText.setSelection(code.length());
                refreshNextButton();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Child "drop registration" button: returns 9999 and closes both the dialog and the activity.
     */
    private void onChildRegisterNegativeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i(TAG, "child register negative click", true);
        setResult(9999);
        nextDialog.dismiss();
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Adult "log in" button. It reuses the launch extras, marks them as a two-release account with
     * the phone, site and calling package, and starts login through jumpLoginActivity with request
     * 1002; an OK result for that request is forwarded as 9999. Without launch extras it only
     * logs.
     */
    private void onAdultRegisterPositiveClick(final String phone, final SiteInfo siteInfo, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i(TAG, "adult register positive click", true);
        Bundle data = getIntent().getExtras();
        if (data == null) {
            LogX.e(TAG, "postClickListener bundle == null", true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        hideSoftKeyboard();
        data.putBoolean("two_release_account", true);
        data.putString("phone_number", phone);
        data.putParcelable("site_info", siteInfo);
        data.putString("callingpackage", getCallingPackageName());
        jumpLoginActivity(tokenType, data, startActivityWayIndex);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Adult "register new" button. When the risk flag reported find-phone or payment use, a notice
     * dialog comes first, and its positive button leads to showSimpleRegister; otherwise
     * registration starts at once.
     */
    private void onAdultRegisterNegativeClick(boolean isFindPhoneEnableOrPayUsed, final String phone,
                                              final SiteInfo siteInfo, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i(TAG, "adult register negative click isFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed, true);
        if (isFindPhoneEnableOrPayUsed) {
            showTwoReleaseAccountNoticeDialog(phone, siteInfo);
        } else {
            showSimpleRegister();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onTwoReleaseDialogPositive(DialogInterface dialog, int which) {
        LogX.i(TAG, "twoReleaseAccountDialog positive click", true);
        dialog.dismiss();
        showSimpleRegister();
    }

    /**
     * Touches no activity state: the dialog is dismissed and the user stays on this screen.
     */
    public static void onTwoReleaseNegativeClick(DialogInterface dialog, int which) {
        LogX.i(TAG, "twoReleaseAccountDialog negative click", true);
        dialog.dismiss();
    }

    /**
     * Code-check failure callback. handleVerifyCodeError shows an inline error for known codes
     * that match the current input; anything it does not handle falls back to the generic
     * request-failed dialog.
     */
    @Override
    public void showResult(Bundle bundleOfThird, boolean isFindPhoneEnableOrPayUsed, final String phone,
                                       final String countryIsoCode) {
        LogX.i(TAG, "dealCheckAuthCodeError", true);
        dismissProgressDialog();

        boolean isSuccess = handleVerifyCodeError(bundleOfThird, isFindPhoneEnableOrPayUsed, phone);
        if (!isSuccess) {
            showRequestFailedDialog(bundleOfThird);
        }
    }

    /**
     * Handles the error only when the flag is true and the bundle carries an ErrorStatus under
     * "requestError"; every other case returns false, so the caller shows the generic dialog.
     * handleVerifyCodeErrorCode compares the third argument with the field text.
     */
    public final boolean handleVerifyCodeError(Bundle bundle, boolean isFindPhoneEnableOrPayUsed, String authKey) {
        if (isFindPhoneEnableOrPayUsed && bundle != null) {
            ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
            if (error != null) {
                int errorCode = error.getErrorCode();
                startReportAnalytic(isMobileRegister() ? "HNID_REGISTER_MOBILE_AUTH_CODE_VERIFY_ERROR"
                        : "HNID_REGISTER_SECPHONE_VERIFY_AUTH_CODE_VERIFY_ERROR", errorCode);
                LogX.i(TAG, "errorCode=" + errorCode, true);
                return handleVerifyCodeErrorCode(errorCode, authKey);
            }
        }
        return false;
    }

    /**
     * Returns true only when the code is in one of the two groups below and the given string
     * equals the current field text. An error for a code the user has since edited therefore
     * returns false. For example, 70002058 with "123456" both passed in and in the field shows the
     * too-many-times message and returns true; the same code with "654321" in the field returns
     * false.
     */
    public final boolean handleVerifyCodeErrorCode(int errorCode, String authKey) {
        boolean isSuccess = false;
        if (70002039 == errorCode || 70001201 == errorCode || 70002003 == errorCode || 70002057 == errorCode) {
            if (authKey != null && authKey.equals(getVerifyCodeText())) {
                LogX.i(TAG, "Two verification codes are equal! ", true);
                showCheckAuthCodeFailed();
                isSuccess = true;
            }
        } else if (70002058 == errorCode) {
            if (authKey != null && authKey.equals(getVerifyCodeText())) {
                LogX.i(TAG, "Two verification codes are equal! PASSWORD_ERROR_DISABLED", true);
                showCheckAuthCodeTooManyTimes();
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Stops the countdown before showing the account dialog, so the not-received dialog's resend
     * button is enabled straight away afterwards.
     */
    @Override
    public void showSiteInfo(String phone, SiteInfo siteInfo, boolean isFindPhoneEnableOrPayUsed) {
        countDownHandler.removeMessages(0);
        lastCountDownTime = 0L;
        showTwoReleaseAccountDialog(phone, siteInfo, isFindPhoneEnableOrPayUsed);
    }

    @Override
    public void showSiteSelection(String hnid, String countryIsoCode, ArrayList<SiteInfo> siteInfoList, String phone,
                                  String authKey) {
    }

    @Override
    public void showLoginResult(Bundle bundle, boolean isSuccess, String userName, String password) {
    }

    /**
     * Called once a code has been sent. It focuses the field, shows a one-button notice with the
     * formatted phone number and 10 as format arguments, and starts the 60-second countdown.
     */
    @Override
    public void showMessage(String phoneNumber) {
        LogX.i(TAG, "onGetAuthCodeSuccess", true);
        verifyCodeEditText.requestFocus();
        DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.CS_verification_code_sms_send_tips,
                        StringUtil.formatAccountDisplayName(phoneNumber, true), Integer.valueOf(10)),
                getResources().getString(R.string.CS_i_known)));
        startCountDown();
    }

    @Override
    public void requestPhoneAuthCodeSuccess(String userName, String phone) {
        // Formats the phone number with the registration country code before showMessage;
        // registerData must be non-null here.
        showMessage(BaseUtil.processIfChinaPhoneUser(registerData.mISOCountrycode, phone));
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {
    }

    @Override
    public void onError(Bundle bundle) {
    }

    /**
     * Removes both handler messages, so any pending tick of either kind is dropped, and zeroes the
     * timestamp.
     */
    @Override
    public void cancelTimeAndResetView() {
        countDownHandler.removeMessages(0);
        countDownHandler.removeMessages(1);
        lastCountDownTime = 0L;
    }

    /**
     * Get-code failure callback. It closes the operation-log entry and shows the dialog chosen by
     * showGetAuthCodeError. A null bundle, or a bundle without an error, only dismisses the
     * progress dialog.
     */
    @Override
    public void showResult(Bundle bundle, boolean isSuccess) {
        LogX.i(TAG, "showGetAuthCodeFailedDialog", true);
        dismissProgressDialog();
        if (bundle == null) {
            return;
        }
        ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
        reportErrorStatus(error);
        if (null != error) {
            showGetAuthCodeError(error.getErrorCode());
        }
    }

    /**
     * Code-check success callback. The result's risk flag is the value that isAllowDirectRegister
     * and RiskFlagParser inspect. When direct registration is allowed, the accepted code is
     * appended to authKeyList and handed to presenter.onNotice. The list is capped at 100 with the
     * oldest entry dropped, so 100 entries become 99 and then 100 again. Otherwise the re-register
     * flag decides what happens, in dealOtherCheckAuthCodeSuccess.
     */
    @Override
    public void showSiteList(ReRegisterCheckResult result, ArrayList<SiteInfo> siteInfoList,
                                         List<String> authKeyList) {
        LogX.i(TAG, "dealOtherCheckAuthCodeSuccess", true);
        dismissProgressDialog();
        if (result == null) {
            LogX.e(TAG, "dealOtherCheckAuthCodeSuccess, params is null.", true);
            return;
        }
        String resultCode = result.getReRegisterFlag();
        String userName = result.getRiskFlag();
        String phone = result.getPhone();
        String authKey = result.getAuthCode();
        if (BaseUtil.isAllowDirectRegister(userName)) {
            LogX.i(TAG, "isAllowDirectRegister", true);
            if (authKeyList.size() >= 100) {
                authKeyList.remove(0);
            }
            authKeyList.add(authKey);
            presenter.onNotice(authKey);
            return;
        }
        dealOtherCheckAuthCodeSuccess(resultCode, userName, siteInfoList, phone, authKey, authKeyList);
    }

    /**
     * Re-register flag "1" with at least one site shows the two-release dialog for the first site,
     * and flag "1" with no sites does nothing. Any other non-empty flag with sites means the phone
     * is already registered. Everything else, including an empty flag, continues as direct
     * registration does.
     */
    public void dealOtherCheckAuthCodeSuccess(String resultCode, String userName, ArrayList<SiteInfo> siteInfoList,
                                              String phone, String authKey, List<String> authKeyList) {
        LogX.i(TAG, "dealOtherCheckAuthCodeSuccess", true);
        dismissProgressDialog();

        if ("1".equals(resultCode)) {
            if (null != siteInfoList && siteInfoList.size() > 0) {
                LogX.i(TAG, "need show two release view!", true);

                SiteInfo info = siteInfoList.get(0);

                showSiteInfo(BaseUtil.fomatPhoneNumberToPlus(phone), info, RiskFlagParser.isFindPhoneEnableOrPayUsed(userName));
            }
        } else {
            if (!TextUtils.isEmpty(resultCode) && null != siteInfoList && siteInfoList.size() > 0) {
                LogX.i(TAG, "need show phone exist view!", true);
                showPhoneHasExistError();
            } else {
                // Same 100-entry cap as in showSiteList: drop the head, then append.
                if (authKeyList.size() >= 100) {
                    authKeyList.remove(0);
                }
                authKeyList.add(authKey);

                presenter.onNotice(authKey);
            }
        }
    }

    /**
     * Stops the countdown and refreshes the next button, then inflates the shared two-release
     * layout whose text view showRegisteredDialog fills.
     */
    @Override
    public void showPhoneHasExistError() {
        countDownHandler.removeMessages(0);
        lastCountDownTime = 0L;
        refreshNextButton();

        LayoutInflater inflater = LayoutInflater.from(this);

        View alreadyRegisted = inflater.inflate(R.layout.hnid_layout_two_release_account, null);
        showRegisteredDialog(alreadyRegisted);
    }

    /**
     * Reporting only: the error goes to the operation log and analytics, and no dialog is shown.
     */
    @Override
    public void getAuthCodeError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
        reportErrorStatus(error);

        if (error == null) {
            return;
        }
        startReportAnalytic("HNID_REGISTER_SECPHONE_VERIFY_GET_AUTH_CODE_FAIL", error.getErrorCode());
    }

    public void showCheckAuthCodeFailed() {
        LogX.i(TAG, "showCheckAuthCodeFailed", true);
        showCheckAuthCodeError(getString(R.string.CS_incorrect_verificode));
    }

    /**
     * Selects all the text after focusing, so the next keystroke replaces the rejected code.
     * refreshNextButton then disables the button because the error flag is set.
     */
    public final void showCheckAuthCodeError(String errorMessage) {
        LogX.i(TAG, "showCheckAuthCodeFailed", true);
        setVerifyCodeError(errorMessage);
        verifyCodeEditText.requestFocus();
        verifyCodeEditText.selectAll();
        refreshNextButton();
    }

    public void showCheckAuthCodeTooManyTimes() {
        LogX.i(TAG, "showCheckAuthCodeTooManyTimes", true);
        showCheckAuthCodeError(getString(R.string.CS_pwd_disable_show_msg));
    }

    public void showAuthCodeRefuseDialog(Bundle bundle, int errorCode) {
        showRefuseChangeDlg();
    }

    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int errorCode) {
        RiskHelper.showRiskChangeDialog(this);
    }

    /**
     * Registration finished and login attempted. The account built from the bundle is marked as
     * phone-verified. A valid one is cached and passed to onLoginComplete inside an Intent extra
     * "bundle"; an invalid one sends the user to startLoginActivity. A null bundle stops after the
     * success report.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        LogX.i(TAG, "registerCallBackSuccess", true);
        startReport("HNID_REGISTER_LOGIN_SUCCESS");
        if (bundle == null) {
            return;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        hnAccount.setPhoneVerified();
        if (hnAccount.isValidHnAccount()) {
            isSaveAccountSuccess = true;
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + isSaveAccountSuccess, true);
        // Market-agreement handling runs on both paths, before the account is cached.
        presenter.dealMarketAgreement(bundle);

        startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);
        if (isSaveAccountSuccess) {
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(hnAccount, false);
            onLoginComplete(true, new Intent().putExtra("bundle", bundle));
        } else {
            dismissProgressDialog();
            startLoginActivity();
        }
    }

    /**
     * Registration failure. Login-stage errors go to dealLoginError. Otherwise handleErrorValid
     * gets the first chance, and the generic dialog is shown when there is no ErrorStatus or
     * handleErrorValid returns false.
     */
    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();

        if (bundle == null) {
            LogX.i(TAG, "bundle == null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        boolean isLoginError = bundle.getBoolean("isLoginError", false);
        LogX.i(TAG, "isLoginError " + isLoginError, true);

        if (isLoginError) {
            dealLoginError(bundle);
        } else {
            if (errorStatus == null || !handleErrorValid(isRequestSuccess, errorStatus)) {
                showRequestFailedDialog(bundle);
            }
        }
    }

    public void dealPhoneCheckError(String errorReason, String phone) {
        presenter.onLoginSuccess(errorReason, phone);
    }

    /**
     * Get-code failure with a server answer. The checks run in order and the first match wins, so
     * 70002082 reaches dealPhoneCheckError only while hasChecked is false; once it is true, the
     * ErrorStatusCodes test sends it to the risk-change dialog. A request that reached the server
     * but has no matching code or no ErrorStatus gets the generic message through
     * showGetAuthCodeError(0). A failed request gets the request-failed dialog.
     */
    @Override
    public void requestPhoneAuthCodeFailed(Bundle bundle, String account, String phone, boolean hasChecked) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: " + isRequestSuccess, true);
        if (isRequestSuccess) {
            ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
            if (error != null) {
                int errorCode = error.getErrorCode();
                if (errorCode == 70002002) {
                    showPhoneHasExistError();
                    return;
                }
                if (errorCode == 70001102 || errorCode == 70001104 || errorCode == 70002030) {
                    showGetAuthCodeError(errorCode);
                    return;
                }
                if (ErrorStatusCodes.isAnyCode70008800Set(errorCode) || ErrorStatusCodes.isCode70002080(errorCode)) {
                    showAuthCodeRefuseDialog(bundle, errorCode);
                    return;
                }
                if (errorCode == 70002082 && !hasChecked) {
                    dealPhoneCheckError(error.getErrorReason(), phone);
                    return;
                }
                if (ErrorStatusCodes.isCode70002082(errorCode)) {
                    showAuthCodeRefuseChangeDlg(bundle, errorCode);
                    return;
                }
                if (70008806 == errorCode) {
                    showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
                    return;
                }
            }
            showGetAuthCodeError(0);
            return;
        }
        showRequestFailedDialog(bundle);
    }

    /**
     * Every request-failed dialog raised through this override stops the countdown first, so a new
     * code can be requested at once. bindThird2Fail calls the base version directly and keeps the
     * countdown running.
     */
    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        LogX.i(TAG, "showRequestFailedDialog", true);
        countDownHandler.removeMessages(0);
        lastCountDownTime = 0L;
        super.showRequestFailedDialog(bundle);
    }

    /**
     * Login after registration failed. With an ErrorStatus, a request that reached the server
     * shows the failed dialog and one that did not sends the user to the login screen. Without an
     * ErrorStatus the failed dialog is shown.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);

        if (errorStatus != null) {
            startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", errorStatus.getErrorCode());
            if (isRequestSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    /**
     * When the login level allows simple registration, completes without a bundle. Otherwise it
     * opens the login screen with the new account filled in and not changeable, returns 9993 and
     * finishes. For register flags accepted by RegisterIntents.startsWithTwo, the displayed name
     * comes from the "showPhoneNum" extra instead of the user name.
     */
    public final void startLoginActivity() {
        if (LoginLevelUtils.canSimpleRegister(loginLevel)) {
            onLoginComplete(false, new Intent());
        } else {
            LogX.i(TAG, "startLoginActivity start", true);
            Intent intent = new Intent();
            intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
            intent.putExtra("loginWithUserName", true);
            intent.putExtra("loginWithUserType", "2");
            intent.putExtra("needShowRegisterUsername", true);
            String displayName = registerData == null ? null : registerData.mUserName;
            if (RegisterIntents.startsWithTwo(registerData == null ? null : registerData.mFlag)) {
                SafeBundle bundle = new SafeBundle(getIntent().getExtras());
                displayName = bundle.getString("showPhoneNum");
            }
            displayName = StringUtil.formatAccountDisplayName(displayName, false);
            intent.putExtra("authAccount", displayName);
            intent.putExtra("allowChangeAccount", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            LogX.i(TAG, "startLoginActivity end", true);

            setResult(9993);
            finish();
        }
    }

    /**
     * Ends the flow. With loginFromLoginOrRegister it returns 9989. Otherwise it starts the
     * presenter's top activity with login return info and "isFromRegister", using clear-top and
     * request code -1, so no result comes back. A completed login copies userName, token,
     * loginUserName and countryIsoCode (blank when absent) from the "bundle" extra; an incomplete
     * one sends the registration user name with default info. Any exception is logged by class
     * name and the activity stays open.
     */
    public final void onLoginComplete(boolean isCompleted, Intent intent) {
        dismissProgressDialog();
        LogX.i(TAG, "onLoginComplete start", true);

        if (isNewScene) {
            Intent intentNew = new Intent();
            intentNew.setComponent(new ComponentName("com.hihonor.id",
                    "com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity"));
            intentNew.putExtra("activity_clear_top", true);
            intentNew.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentNew);
        }

        if (loginFromLoginOrRegister) {
            setResult(9989);
            finish();
        } else {
            try {
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClassName(this, presenter.getTopActivity(getIntent()));
                if (isCompleted) {
                    LogX.i(TAG, "onLoginComplete completed true", true);
                    Bundle bundle = intent.getBundleExtra("bundle");
                    if (bundle != null) {
                        String returnValue = bundle.getString("userName");
                        String accessToken = bundle.getString("token");
                        LogInRegRetInfo info = new LogInRegRetInfo(true, returnValue,
                                HnAccountConstants.HONOR_ACCOUNT_TYPE, accessToken);
                        Bundle information = info.toBundle();

                        information.putString("loginUserName", bundle.getString("loginUserName", ""));
                        information.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                        intent.putExtras(information);
                    }
                } else {
                    intent.putExtra("userName", registerData.mUserName);
                    LogInRegRetInfo info = new LogInRegRetInfo();

                    intent.putExtras(info.toBundle());
                }
                intent.putExtra("isFromRegister", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LogX.i(TAG, "onLoginComplete startActivityForResult", true);
                super.startActivityForResult(intent, -1);
                finish();
            } catch (Exception e) {
                LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {
    }

    @Override
    public void onBackPressed() {
        // Reports the back key before the default back handling runs.
        if (registerData != null) {
            reportAnalytic(isMobileRegister() ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_BACK_KEY"
                    : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_BACK_KEY");
        }
        super.onBackPressed();
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    /**
     * behaviorManager is created before anything can finish the activity, so onDestroy's
     * unconditional destroy call has an object. Without extras the activity reports and finishes
     * before any view is built. A saved countdown start under "current_retrieve_click_time"
     * restarts ticking when it is less than 60 s old: saved 45 s ago gives 60 - 45 = 15 > 0, while
     * 0 gives a negative value and no restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        behaviorManager = new BehaviorVerifyManager();
        behaviorManager.init(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        DialogHelper2.markWindowPrivate(this);

        isFromOobe = DataAnalyseUtil.isFromOOBE();
        Intent intent = getIntent();
        isNewScene = getIntent().getBooleanExtra("new_scene", false);
        if (intent == null || intent.getExtras() == null) {
            reportAnalytic("HNID_ACTIVITY_FINISH_EXCEPTION");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Must come before initView, which reads telCode, realPhoneNumber and
        // registerVerifyCodeFromType.
        parseIntent(intent);
        loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        if (savedInstanceState != null) {
            lastCountDownTime = savedInstanceState.getLong("current_retrieve_click_time", 0L);
            if (60L - (System.currentTimeMillis() - lastCountDownTime) / 1000L > 0L) {
                countDownHandler.sendEmptyMessageDelayed(0, 10L);
            }
        }
        initView();
        adjustLayoutForOrientation();
        initAnalyticsMap();
        registerHomeKeyReceiver();
        reportAnalytic(isMobileRegister() ? "HNID_ENTRY_REGISTER_MOBILE_AUTH_CODE_ACTIVITY"
                : "HNID_ENTRY_REGISTER_SECPHONE_VERIFY_AUTH_CODE_ACTIVITY");
        setMagic10StatusBarColor();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Uses the two-column layout when ColumnLayoutUtil allows it for this screen and OOBE state,
     * and the centered variant otherwise. It is called again after each configuration change
     * because initView re-inflates the views.
     */
    public final void adjustLayoutForOrientation() {
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())) {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.ll_right_land),
                    findViewById(R.id.hnid_id_layout_verify_code), findViewById(R.id.hcll_next));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.ll_right_land),
                    findViewById(R.id.hnid_id_layout_verify_code), findViewById(R.id.hcll_next));
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
        LogX.i(TAG, "onResume", true);
        WindowHelper.onWindowResume(getWindow());
        // Cancels any pending clearing of isResumed left by a recent onPause, before setting the
        // flag.
        resetResumedHandler.removeCallbacksAndMessages(null);
        isResumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "RegisterPhoneVerifyCodeActivity onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        // isResumed is cleared one second later rather than now, so a home-key broadcast delivered
        // just after the pause still counts as leaving from this screen.
        resetResumedHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                isResumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000L);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the countdown start, so onCreate can resume the remaining seconds after the
        // activity is recreated.
        outState.putLong("current_retrieve_click_time", lastCountDownTime);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Releases what onCreate and showCheckBoxLayout set up: presenter dialogs, the SMS observer,
     * the home-key receiver, the analytics entries, the SMS-reading executor and behaviorManager.
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        super.onDestroy();
        if (presenter != null) {
            presenter.dismissDialog();
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        unregisterHomeKeyReceiver();
        clearAnalyticsMap();
        VerifyCodeUtil.shutdownExecutor();
        behaviorManager.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        LogX.i(TAG, "doConfigurationChange", true);

        super.onConfigurationChanged(config);

        // Re-inflates the layout through initView, which carries the typed code and button state
        // over; the presenter and behaviorManager then lay out their dialogs again.
        initView();

        presenter.changeDialogLayout();
        adjustLayoutForOrientation();
        behaviorManager.changeLayout();
    }

    /**
     * Reads the launch intent and builds the presenter. Register data comes from the
     * "REGISTER_DATA" parcelable, or from the raw extras when that is absent. The token type falls
     * back to the cloud auth-token type when empty. The presenter is wired as the failure
     * receiver, the result receiver and the view's presenter before use. Update checking starts
     * only when RegionUtils.isChinaROM is false.
     */
    public final void parseIntent(Intent intent) {
        int startActivityWayValue = getIntent().getIntExtra("startactivitywayvalue",
                StartActivityWay.Default.ordinal());
        startActivityWayIndex = startActivityWayValue;

        if (startActivityWayValue < 0 || startActivityWayValue > StartActivityWay.values().length) {
            startActivityWayIndex = 0;
        }
        LogX.i(TAG, "parseIntent mStartActivityWayIndex=" + startActivityWayIndex, true);
        RegisterData registerDataTmp = (RegisterData) intent.getParcelableExtra("REGISTER_DATA");

        if (registerDataTmp == null) {
            SafeBundle safeBundle = new SafeBundle(intent.getExtras());
            this.registerData = RegisterData.createFromBundle(safeBundle);
        } else {
            this.registerData = registerDataTmp;
        }
        isChildRegisterFromStartUp = intent.getBooleanExtra("mIsChildRegisterFromStartUp", false);
        this.tokenType = TextUtils.isEmpty(this.registerData.mReqeustTokenType)
                ? HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE
                : this.registerData.mReqeustTokenType;

        // A leading "+" is added here; the phone display and the "00" form in fullPhoneNumber both
        // build on it.
        telCode = "+" + intent.getStringExtra("registerTelCode");
        realPhoneNumber = intent.getStringExtra("registerRealPhoneNumber");

        fullPhoneNumber = telCode.replace("+", "00") + realPhoneNumber;

        // A separate extra from the one read above: clamped to the enum's range and used only to
        // detect a start from the children manager.
        int startActivityWay = intent.getIntExtra("startActivityWay", 0);
        if (startActivityWay < 0 || startActivityWay >= StartActivityWay.values().length) {
            startActivityWay = 0;
        }
        StartActivityWay way = StartActivityWay.values()[startActivityWay];
        if (StartActivityWay.FromChildrenMgr == way) {
            isChildRegister = true;
        }
        if (intent.getExtras() != null) {
            loginFromLoginOrRegister = intent.getExtras().getBoolean("loginFromLoginOrRegister");
        }
        registerVerifyCodeFromType = intent.getIntExtra("registerVerifyCodeFromType", 0);
        presenter = new RegisterPhoneVerifyCodePresenter(this, this, registerData,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.onFailure(this);
        presenter.onResult(this);
        presenter.init(getIntent());
        presenter.setView(this);
        if (!RegionUtils.isChinaROM()) {
            startCheckUpdateAPK();
        }
        DialogHelper2.setSecureWindow(this);
    }

    /**
     * Returns true when a dialog or inline error was shown for the error, and false so that the
     * caller shows the generic failed dialog. Unrecognised codes are handled only when the request
     * reached the server, with a cancellable unable-get-data dialog. The 70002004 branch removes
     * the stored public key before showing the cannot-connect dialog.
     */
    @Override
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus error) {
        if (70002002 == error.getErrorCode()) {
            LogX.w(TAG, "handleErrorValid, USERNAME_EXIST", true);
            showEmailExistDialog(getString(BaseUtil.isHonorBrand() ? R.string.CS_email_already_exist_content_520_zj
                    : R.string.CS_email_already_exist_content));
            return true;
        } else if (70006007 == error.getErrorCode()) {
            LogX.w(TAG, "handleErrorValid, ERROR_BIND_FULL_ACCOUNT", true);
            showBindFullAccountDialog();
            return true;
        } else if (70002039 == error.getErrorCode() || 70002057 == error.getErrorCode()) {
            LogX.w(TAG, "handleErrorValid, VERIFY_FAILED", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            refreshNextButton();
            return true;
        } else if (70008002 == error.getErrorCode()
                || 70002067 == error.getErrorCode()
                || 70002068 == error.getErrorCode()
                || 70002069 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        } else if (70002058 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_ERROR_DISABLED", true);
            dismissProgressDialog();
            showCheckAuthCodeTooManyTimes();
            return true;
        } else if (70002004 == error.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            PublicKeyUtils publicKeyUtils = PublicKeyUtils.getInstance(getApplicationContext());
            publicKeyUtils.removePublicKey();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else {
            if (isRequestSuccess) {
                addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(this,
                        R.string.CS_ERR_for_unable_get_data, 0, false)));
                return true;
            }
        }
        return false;
    }

    /**
     * A single OK button returns 9990 and finishes; the message text depends on the brand. The
     * dialog is not shown when the activity is already finishing.
     */
    public final void showBindFullAccountDialog() {
        LogX.e(TAG, "reg email showBindFullDialog ", true);
        int resId = R.string.CS_bind_phone_full_account;
        if (BaseUtil.isHonorBrand()) {
            resId = R.string.CS_bind_phone_full_account_zj;
        }
        String message = getString(resId);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(message).setTitle(getString(R.string.CS_notification))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(9990);
                        dialog.dismiss();
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Same pattern as the bind-full dialog, with result 9991 when acknowledged.
     */
    public final void showEmailExistDialog(String errorMessage) {
        LogX.i(TAG, "showEmailExistMessageDialog", true);
        AlertDialog alertDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(errorMessage).setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(getResources().getString(R.string.CS_i_known),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogX.i(TAG, "showEmailExistMessageDialog, onClick", true);
                        setResult(9991);
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        if (alertDialog != null && !isFinishing()) {
            addManagedDialog(alertDialog);
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    /**
     * The OK button only dismisses; the screen stays open.
     */
    public final void showAreaNotAllowDialog(String errorMessage) {
        LogX.i(TAG, "show area not allow dialog", true);
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(errorMessage).setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(android.R.string.ok, null).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * For RESULT_OK it dispatches on the request code: 1004 and 1010 request a new code, 1002
     * forwards 9999, 50002 starts the emergency-contact step, and 3 and 1005 finish through
     * onLoginCompleteRegEmail. The other listed result codes are passed on to the caller unchanged
     * and end this activity. The 1006 and 8005 checks below run whatever the result code is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult, resultCode = " + resultCode, true);
        LogX.i(TAG, "onActivityResult, requestCode = " + requestCode, true);
        if (resultCode == RESULT_OK) {
            if (1004 == requestCode) {
                setLoading(true);
            } else if (3 == requestCode) {
                Bundle returnValue = data.getBundleExtra("bundle");

                onLoginCompleteRegEmail(true, new Intent().putExtra("bundle", returnValue));
            } else if (1002 == requestCode) {
                setResult(9999, data);
                finish();
            } else if (50002 == requestCode) {
                onEmergencyResult(data);
            } else if (1005 == requestCode) {
                onLoginCompleteRegEmail(true, resultIntent);
            } else if (1010 == requestCode) {
                presenter.showLoading();
                setLoading(true);
            }
        } else if (9999 == resultCode
                || 9991 == resultCode
                || 9993 == resultCode
                || resultCode == 9989
                || resultCode == 9988
                || resultCode == 999) {
            setResult(resultCode, data);
            finish();
        }
        if (1006 == requestCode) {
            onLoginCompleteRegEmail(true, resultIntent);
        }

        if (requestCode == 8005) {
            RegisterNavigator.afterAgreementForAdvert(this, data);
        }
    }

    /**
     * Closes the open operation-log entry with the numeric error code and whether SMS reading is
     * on. Setting the entry to null keeps it to one report per code request; a null error leaves
     * the entry open.
     */
    public final void reportErrorStatus(ErrorStatus error) {
        if (error == null) {
            return;
        }
        SmsBaseActivity.reportAuthCodeOplog(opLogItem, String.valueOf(error.getErrorCode()), isSmsPermissionChecked());
        opLogItem = null;
    }

    public final void reportCheckAuthCodeError(String errorCode) {
        SmsBaseActivity.reportAuthCodeOplog(opLogItem, errorCode, isSmsPermissionChecked());
        opLogItem = null;
    }

    public final void clearAnalyticsMap() {
        if (analyticsMap != null) {
            analyticsMap.clear();
        }
    }

    /**
     * Returns true when an error is shown or the field is empty or missing; refreshNextButton
     * disables the button in that case.
     */
    public final boolean isVerifyCodeInputOk() {
        return hasVerifyCodeError || TextUtils.isEmpty(verifyCodeEditText == null ? "" : verifyCodeEditText.getText());
    }

    /**
     * Returns true for a missing or empty field as well as for 6 or more characters. Only a code
     * of 1 to 5 characters returns false, and that case also sets the incorrect-code error.
     */
    public final boolean isVerifyCodeLengthValid() {
        if (verifyCodeEditText != null && !TextUtils.isEmpty(verifyCodeEditText.getText())) {
            if (verifyCodeEditText.getText().length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
                return false;
            }
        }
        return true;
    }

    public String getVerifyCodeText() {
        if (verifyCodeEditText != null && verifyCodeEditText.getText() != null) {
            return verifyCodeEditText.getText().toString();
        }
        return "";
    }

    /**
     * The button is enabled exactly when the field holds text and no error is shown.
     */
    public final void refreshNextButton() {
        boolean ret = isVerifyCodeInputOk();
        if (nextButton != null) {
            nextButton.setEnabled(!ret);
        }
    }

    /**
     * hasVerifyCodeError tracks whether an error text is shown; a null or empty argument clears
     * both the flag and the tip.
     */
    public final void setVerifyCodeError(String errorStr) {
        if (TextUtils.isEmpty(errorStr)) {
            hasVerifyCodeError = false;
            errorTipLayout.setError(errorStr);
            errorTipLayout.setErrorEnabled(false);
        } else {
            hasVerifyCodeError = true;
            errorTipLayout.setErrorEnabled(true);
            errorTipLayout.setError(errorStr);
        }
    }

    /**
     * Clears the error flag so the button can be enabled again once a new code is typed, then asks
     * the presenter to send a code to the given number.
     */
    public final void resendAuthCode(String phoneNumber, boolean isFirstGetAuthCode) {
        hasVerifyCodeError = false;
        presenter.onPhoneChecked(phoneNumber, isFirstGetAuthCode);
    }

    /**
     * Looks up the field and error tip after each layout inflation. The phone line shows telCode
     * and the local number through handleReverseOrderValue, and the field keeps left-to-right
     * direction for digits. Every edit clears the error and refreshes the next button.
     */
    public final void initVerifyCodeView() {
        errorTipLayout = findViewById(R.id.verifycode_error_tip);
        verifyCodeEditText = findViewById(R.id.verifycode_edittext);
        Typeface typeface = Typeface.SANS_SERIF;
        verifyCodeEditText.setTypeface(typeface);
        verifyCodeEditText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        HwTextView textView = findViewById(R.id.phone_number);
        textView.setText(BaseUtil.handleReverseOrderValue(this, telCode + " " + realPhoneNumber));
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (verifyCodeEditText != null) {
                    setVerifyCodeError(null);
                    refreshNextButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Receives the enabled state captured before re-inflation; refreshNextButton at the end of
     * initView then recomputes it.
     */
    public final void initNextButton(boolean enabled) {
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        nextButton.setEnabled(enabled);
        if (registerVerifyCodeFromType == 1) {
            nextButton.setText(R.string.CS_done);
        } else {
            nextButton.setText(R.string.CS_next);
        }
    }

    /**
     * Runs only when the manifest declares SMS access. Without the runtime grant it requests
     * READ_SMS and returns. On a grant, onRequestPermissionsResult calls back into this method, so
     * the checkbox layout appears only once the permission is held.
     */
    public void initReadSms() {
        LogX.i(TAG, "initReadSMS", true);
        if (hasSmsPermInManifest) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_SMS)) {
                LogX.i(TAG, "checkSelfPermission", true);
                requestPermissions(new String[] {Manifest.permission.READ_SMS}, REQUEST_CODE_READ_SMS);
                return;
            }
            showCheckBoxLayout();
        }
    }

    public final void initReceiveSmsView() {
        HwTextView didNotReceiveSms = findViewById(R.id.did_not_receive_sms);
        didNotReceiveSms.setOnClickListener(receiveSmsClickListener);
        didNotReceiveSms.setGravity(Gravity.END);
    }

    /**
     * Fixed attributes sent with every analytics event; "registermethod" is "mobile" for type 0
     * and "email" otherwise.
     */
    public final void initAnalyticsMap() {
        analyticsMap.put("Activity", RegisterPhoneVerifyCodeActivity.class.getSimpleName());
        analyticsMap.put("registermethod", isMobileRegister() ? "mobile" : "email");
    }

    /**
     * Creates the receiver only once, but registers it with the CLOSE_SYSTEM_DIALOGS filter on
     * every call.
     */
    public final void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, intentFilter);
    }

    /**
     * Inflates the layout for the current mode, keeping the typed code and the next button's
     * enabled state across the re-inflation that configuration changes trigger. OOBE uses its own
     * layout and shows either the China or the overseas view. Otherwise, portrait and foldable
     * devices use one scroll view, and landscape splits the content into two with no top or bottom
     * padding.
     */
    public final void initView() {
        String tempPassword = (verifyCodeEditText != null && verifyCodeEditText.getText() != null)
                ? verifyCodeEditText.getText().toString()
                : "";
        boolean nextButtonEnabled = nextButton != null ? nextButton.isEnabled() : false;
        if (DataAnalyseUtil.isFromOOBE()) {
            setContentView(R.layout.cloudsetting_register_phone_verify_code_layout_oobe);
            View viewChina = findViewById(R.id.v_china);
            View viewOversea = findViewById(R.id.v_oversea);
            if (Features.isOverSeaVersion()) {
                if (viewChina != null) {
                    viewChina.setVisibility(View.GONE);
                }
                if (viewOversea != null) {
                    viewOversea.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewChina != null) {
                    viewChina.setVisibility(View.VISIBLE);
                }
                if (viewOversea != null) {
                    viewOversea.setVisibility(View.GONE);
                }
            }
        } else {
            if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isFoldableDevice(this)) {
                setContentView(R.layout.cloudsetting_register_phone_verify_code_layout);
                bindScrollView((ScrollView) findViewById(R.id.scroll_view_verify_code));
            } else {
                setContentView(R.layout.cloudsetting_register_phone_verify_code_layout_land);
                bindScrollableViews(findViewById(R.id.scroll_view_verify_code_left),
                        findViewById(R.id.scroll_view_verify_code_right));
                setScrollableViewPaddingTop(0);
                setScrollableViewPaddingBottom(0);
            }
        }
        // The toolbar's navigation icon is hidden when the base class shows navigation, and its
        // back press goes through backClickListener.
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.initActionBarTitleOnly(this, true);
            toolbar.setNavigationOnClickListener(backClickListener);
            toolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }

        initVerifyCodeView();
        // Restoring the text fires the watcher, which resets hasVerifyCodeError, so an error shown
        // before re-inflation is not carried over.
        if (!StringUtils.isEmpty(tempPassword)) {
            verifyCodeEditText.setText(tempPassword);
        }
        initReadSms();
        initNextButton(nextButtonEnabled);
        initReceiveSmsView();
        setPadConfiguration();
        refreshNextButton();
    }

    /**
     * Registers the pad listener for later configuration changes and also applies it once right
     * away for the current configuration.
     */
    public final void setPadConfiguration() {
        LogX.i(TAG, "setPadConfiguration", true);
        View mContentView = findViewById(R.id.main_content);
        ConfigChangeListener padListener = new PadConfigChangeListener(mContentView);
        setOnConfigurationChangeCallback(padListener);
        LogX.i(TAG, "doConfigurationChange", true);
        padListener.doConfigurationChange(this);
    }

    @Override
    public void handleIntentResult(Intent intent) {
        // Starts the intent with request 1004; an OK result sends a new code through
        // setLoading(true).
        startActivityInView(1004, intent);
    }

    /**
     * Starts a code request. It clears the field, passes lastCountDownTime to the SMS observer
     * through setMidTime, then runs the behavior check. The flag reaches the presenter as
     * isFirstGetAuthCode.
     */
    @Override
    public void setLoading(boolean showLoading) {
        LogX.i(TAG, "startGetAuthCode", true);
        verifyCodeEditText.setText("");

        if (smsObserver != null) {
            smsObserver.setMidTime(lastCountDownTime);
        }

        verifyBeforeAuthCode(showLoading);
    }

    /**
     * Runs behaviorManager's verification for operation 19 first. Both success and a user cancel
     * go on to send the code, a failure shows the request-failed dialog with its bundle, and
     * onClose does nothing.
     */
    public final void verifyBeforeAuthCode(final boolean isResend) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 19);
        behaviorManager.verify(bundle,
                new BehaviorVerifyManager.VerifyCallback() {

                    @Override
                    public void onVerifySuccess() {
                        resendAuthCode(fullPhoneNumber, isResend);
                    }

                    @Override
                    public void onVerifyFail(Bundle errBundle) {
                        showRequestFailedDialog(errBundle);
                    }

                    @Override
                    public void onVerifyCancel() {
                        resendAuthCode(fullPhoneNumber, isResend);
                    }

                    @Override
                    public void onClose(String url) {
                    }

                });
    }

    @Override
    public void setResultToCaller(boolean isSuccess) {
    }

    /**
     * Stamps the start time before queuing the first tick 10 ms later, so the handler sees the new
     * timestamp.
     */
    public final void startCountDown() {
        lastCountDownTime = System.currentTimeMillis();
        countDownHandler.sendEmptyMessageDelayed(0, 10L);
    }

    /**
     * Shows the read-SMS consent row when both its views exist; the checkbox state follows the
     * app-wide FeatureToggle. With reading enabled, the observer is registered, and in OOBE with a
     * SIM present VerifyCodeUtil.readSmsAsync is also started with the current time. Unticking
     * turns the toggle off, stops the observer and executor and, in OOBE, shows a warning.
     */
    public final void showCheckBoxLayout() {
        LogX.i(TAG, " showCheckBoxLayout", true);
        receiveMsgLayout = findViewById(R.id.code_receive_msg);
        agreePolicyCheckBox = findViewById(R.id.code_agree_policy);
        if (receiveMsgLayout != null && agreePolicyCheckBox != null) {
            receiveMsgLayout.setVisibility(View.VISIBLE);
            agreePolicyCheckBox.setChecked(FeatureToggle.getInstance().getEnabled());
            if (FeatureToggle.getInstance().getEnabled()) {
                if (isFromOobe && SimChangeUtil.hasSimCard(this)) {
                    VerifyCodeUtil.readSmsAsync(countDownHandler, System.currentTimeMillis());
                }

                registerSmsObserver();
            }
            agreePolicyCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    LogX.i(TAG, "isChecked:" + agreePolicyCheckBox.isChecked(), true);
                    reportAnalytic(isMobileRegister() ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_CHECKBOX"
                            : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_CHECKBOX");
                    if (agreePolicyCheckBox.isChecked()) {
                        FeatureToggle.getInstance().setEnabled(true);
                        registerSmsObserver();
                    } else {
                        FeatureToggle.getInstance().setEnabled(false);
                        unregisterSmsObserver();
                        VerifyCodeUtil.shutdownExecutor();
                        showReadSmsWarning();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public final void registerSmsObserver() {
        LogX.i(TAG, "initMsgReceiver", true);
        unregisterSmsObserver();
        smsObserver = new VerifyCodeUtil.SmsObserver(countDownHandler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * Reports an event without an error code; getHiAnalyticsMap then drops any "errcode" left by
     * an earlier event.
     */
    public final void reportAnalytic(String reportPhaseName) {
        startReportAnalytic(reportPhaseName, 0);
    }

    /**
     * Ends the flow after the email or emergency-contact steps. A completed flow started from
     * login or register returns 9989. Otherwise the target from getReLoginClassName is opened with
     * return info, "ignoreFrequentlyCalledForSplit" and "isFromRegister", and this activity
     * finishes.
     */
    public final void onLoginCompleteRegEmail(boolean isCompleted, Intent intent) {
        LogX.i(TAG, "onLoginComplete reg email", true);
        if (loginFromLoginOrRegister && isCompleted) {
            setResult(9989);
            finish();
        } else {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClassName(this, getReLoginClassName());
            if (isCompleted) {
                LogX.i(TAG, "onLoginComplete reg completed true", true);
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    String userName = bundle.getString("userName");
                    String accessToken = bundle.getString("token");
                    LogInRegRetInfo info = new LogInRegRetInfo(true, userName,
                            HnAccountConstants.HONOR_ACCOUNT_TYPE, accessToken);
                    Bundle information = info.toBundle();
                    information.putString("loginUserName", bundle.getString("loginUserName", ""));
                    information.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                    intent.putExtras(information);
                }
            } else {
                LogInRegRetInfo info = new LogInRegRetInfo();
                intent.putExtras(info.toBundle());
            }
            intent.putExtra("ignoreFrequentlyCalledForSplit", true);
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete reg end", true);
            startActivityForResult(intent, -1);

            finish();
        }
    }

    /**
     * Builds the not-received dialog, dismissing a previous one so only one is tracked. The resend
     * button's label and state come from the remaining countdown. For example, 20 s after sending,
     * 60 - 20 = 40, so the label shows 40 and the button stays disabled at 0.3 alpha. At 0 or
     * below it reads "retrieve again" and is enabled.
     */
    public final void showReceiveSmsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.hnid_layout_receive_sms, null);
        DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i(TAG, "neg onClick", true);
                if (nextDialog != null && nextDialog.isShowing()) {
                    reportAnalytic(isMobileRegister()
                            ? "HNID_CLICK_REGISTER_MOBILE_AUTH_CODE_NOT_RECEIVE_DIALOG_CANCEL"
                            : "HNID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NOT_RECEIVE_DIALOG_CANCEL");
                    nextDialog.dismiss();
                }
            }
        };
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, null, null, null);
        builder.setView(view);

        if (nextDialog != null && nextDialog.isShowing()) {
            nextDialog.dismiss();
        }
        nextDialog = builder.create();
        long remainderTime = 60L - (System.currentTimeMillis() - lastCountDownTime) / 1000L;
        nextDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.hnid_not_allow), negativeClickListener);
        if (remainderTime > 0L) {
            String message = getString(R.string.CS_retry_count_down_modify, Long.valueOf(remainderTime));
            nextDialog.setButton(AlertDialog.BUTTON_POSITIVE, message, resendClickListener);
        } else {
            nextDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.CS_retrieve_again),
                    resendClickListener);
        }
        DialogHelper2.enableDialogCutoutMode(nextDialog);
        BaseUtil.showDiaglogWithoutNaviBar(nextDialog);
        // An AlertDialog's button views exist only once it is shown, so colors and the enabled
        // state are applied after showing.
        if (nextDialog.isShowing()) {
            if (nextDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                TextView negative = nextDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negative != null) {
                    negative.setTextColor(getResources().getColor(R.color.hnbutton_text_normal_magic));
                }
            }
            if (nextDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                Button positive = nextDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null) {
                    positive.setTextColor(getResources().getColor(R.color.hnbutton_text_normal_magic));
                    positive.setEnabled(remainderTime <= 0L);
                    positive.setAlpha(remainderTime > 0L ? 0.3F : 1.0F);
                }
            }
        }
    }

    /**
     * Builds the account-already-exists dialog from the site's avatar and nickname; siteInfo must
     * be non-null. For a child registration only the negative "drop registration" button has a
     * listener, and that button is drawn red. For an adult, isTwoReleaseRegister is set, "log in"
     * goes to the existing account and "register" goes to a new one.
     */
    public final void showTwoReleaseAccountDialog(String userName, SiteInfo siteInfo,
                                                  boolean isFindPhoneEnableOrPayUsed) {
        LogX.i(TAG, "showTwoReleaseAccountDialog isChildRegister:" + isChildRegister
                + " isisFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed, true);

        String phone = BaseUtil.getChinaPhoneOverseaNoChange(userName);

        String title = "";

        String content = "";

        String item1 = "";

        String item2 = "";

        String postTitle = "";

        String negTitle = "";

        View.OnClickListener postClickListener = null;

        View.OnClickListener negClickListener = null;

        if (isChildRegister) {
            title = getString(R.string.CloudSetting_two_release_children_account_title_zj);

            content = String.format(Locale.ROOT,
                    getResources().getString(R.string.CloudSetting_two_release_children_account_content_zj),
                    phone);

            negTitle = getString(R.string.CloudSetting_two_release_children_account_drop_register);

            postTitle = getString(R.string.CloudSetting_two_release_account_continue_register);

            negClickListener = view -> this.onChildRegisterNegativeClick(view);
        } else {
            isTwoReleaseRegister = true;
            title = getString(R.string.CloudSetting_two_release_account_v1_title);
            int messageId = R.string.CloudSetting_two_release_account_v1_summary_zj;
            content = String.format(Locale.ROOT, getString(messageId), phone);
            item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_item1);
            item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_item2);
            postTitle = getString(R.string.CloudSetting_two_release_account_v1_login);

            negTitle = getString(R.string.CloudSetting_two_release_account_v1_register);

            postClickListener = view -> this.onAdultRegisterPositiveClick(userName, siteInfo, view);

            negClickListener = view -> this
                    .onAdultRegisterNegativeClick(isFindPhoneEnableOrPayUsed, phone, siteInfo, view);
        }
        RiskFlagParser.AccountDialogParams builder = new RiskFlagParser.AccountDialogParams();
        builder.title = title;
        builder.avatarUrl = siteInfo.getAvatarUrl();
        builder.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(), phone);

        builder.summary = content;

        builder.item1 = item1;

        builder.item2 = item2;

        builder.setPositiveText(postTitle);

        builder.setNegativeText(negTitle);

        builder.setPositiveListener(postClickListener);

        builder.setNegativeListener(negClickListener);
        nextDialog = RiskFlagParser.createAccountDialog(this, builder);
        BaseUtil.showDiaglogWithoutNaviBar(nextDialog);
        if (isChildRegister && nextDialog.isShowing()) {
            if (nextDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                nextDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.magic_functional_red));
            }
        }
        LogX.i(TAG, "showTwoReleaseAccountDialog isFindPhoneEnableOrPayUsed:"
                + isFindPhoneEnableOrPayUsed + " success", true);
    }

    /**
     * Second warning before registering anew: the positive button continues to showSimpleRegister,
     * and the negative button only closes the notice.
     */
    public final void showTwoReleaseAccountNoticeDialog(String userName, SiteInfo siteInfo) {
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog", true);

        RiskFlagParser.NoticeDialogParams builder1 = new RiskFlagParser.NoticeDialogParams();
        builder1.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        builder1.avatarUrl = siteInfo.getAvatarUrl();
        builder1.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(), userName);
        builder1.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_summary_zj);
        builder1.item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item1_zj,
                BaseUtil.getBrandString(this));
        builder1.item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item2);
        builder1.setPositiveListener((dialog, which) -> this.onTwoReleaseDialogPositive(dialog, which));
        builder1.setNegativeListener((dialog, which) -> onTwoReleaseNegativeClick(dialog, which));
        nextDialog = RiskFlagParser.createNoticeDialog(this, builder1);
        BaseUtil.showDiaglogWithoutNaviBar(nextDialog);
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog success", true);
    }

    /**
     * The warning appears only during OOBE; elsewhere, denying or unticking SMS reading shows
     * nothing.
     */
    public final void showReadSmsWarning() {
        if (isFromOobe) {
            DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                    getString(R.string.hnid_read_verify_code_warn),
                    getResources().getString(R.string.CS_i_known)));
        }
    }

    /**
     * Falls back to the account manager when the "topActivity" extra is empty; the value is logged
     * only through Proguard.getProguard.
     */
    public final String getReLoginClassName() {
        String activityName = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(activityName)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        }
        LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(activityName), true);
        return activityName;
    }

    public final void startAddEmergencyActivity() {
        LogX.i(TAG, "startAddEmergencyActivity", true);
        Intent intent = AccountIntentFactory.getEmergencyContactIntent(null, 0, "com.hihonor.id.login",
                registerData.mTransID);
        startActivityForResult(intent, 1005);
    }

    /**
     * Keeps the returned intent as resultIntent and starts the emergency-contact step with request
     * 1005. When that step returns OK, onActivityResult completes with this stored intent rather
     * than the new result's data.
     */
    public final void onEmergencyResult(Intent data) {
        resultIntent = data;
        if (data != null) {
            data.getBooleanExtra("extra_guide_open_cloud", false);
            resultIntent.getIntExtra("extra_joined_trust_circle", 0);
        }
        startAddEmergencyActivity();
    }

    public final boolean isMobileRegister() {
        return registerVerifyCodeFromType == 0;
    }

    /**
     * For a child registration the dialog has one acknowledge button that only dismisses. For an
     * adult, "log in" returns 9999, carrying the real phone number when it is known, and "not
     * allow" returns 9888. Buttons with empty titles are not added.
     */
    public final void showRegisteredDialog(View alreadyRegisted) {
        LogX.i(TAG, "showRegisteredDialog", true);
        String message;
        String postTitle;
        String negTitle;
        DialogInterface.OnClickListener negClickListener;

        DialogInterface.OnClickListener postClickListener;

        if (isChildRegister) {
            message = getString(R.string.CloudSetting_two_release_children_account_registered);
            postTitle = "";
            negTitle = getString(R.string.hnid_Europe_know_btn);

            negClickListener = null;
            postClickListener = null;
        } else {
            message = getString(BaseUtil.isHonorBrand() ? R.string.CS_phone_register_already_exist_520_zj
                    : R.string.CloudSetting_two_release_account_registered);
            negTitle = getString(R.string.hnid_not_allow);
            postTitle = getString(R.string.CS_log_in);
            postClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(realPhoneNumber)) {
                        Intent backIntent = new Intent();
                        backIntent.putExtra("registerRealPhoneNumber", realPhoneNumber);
                        setResult(9999, backIntent);
                    } else {
                        setResult(9999);
                    }
                    finish();
                }
            };

            negClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "enter negClickListener", true);

                    dialog.dismiss();

                    setResult(9888);
                    finish();
                }
            };
        }

        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, "", null, null);
        HwTextView alreadyRegisterTextView = alreadyRegisted.findViewById(R.id.two_account_registered_content);
        alreadyRegisterTextView.setText(message);
        alreadyRegisterTextView.setVisibility(View.VISIBLE);
        builder.setView(alreadyRegisted);
        if (!TextUtils.isEmpty(negTitle)) {
            builder.setNegativeButton(negTitle, negClickListener);
        }
        if (!TextUtils.isEmpty(postTitle)) {
            builder.setPositiveButton(postTitle, postClickListener);
        }
        AlertDialog dialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Registers directly through the presenter when the login level allows it, writing the level
     * into registerData first. Otherwise it opens the password step with the launch extras, the
     * register data and the two-release flags, using request 1010.
     */
    @Override
    public void showSimpleRegister() {
        if (LoginLevelUtils.canSimpleRegister(loginLevel)) {
            registerData.mLoginLevel = loginLevel;
            presenter.register(registerData, new SafeBundle(getIntent().getExtras()).getBundle());
        } else {
            Intent intent = new Intent();
            intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra("registerTwoRelease", isTwoReleaseRegister);
            intent.putExtra("mIsChildRegisterFromStartUp", isChildRegisterFromStartUp);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.setClass(this, RegisterSetPwdActivity.class);
            startActivityForResult(intent, 1010);
        }
    }

    /**
     * Does nothing when the index is outside the enum. Request code 1002 routes the result back to
     * onActivityResult.
     */
    public final void jumpLoginActivity(String type, Bundle data, int startActivityWayIndex) {
        LogX.i(TAG, "jumpLoginActivity", true);
        if (startActivityWayIndex >= 0 && startActivityWayIndex < StartActivityWay.values().length) {
            StartActivityWay way = StartActivityWay.values()[startActivityWayIndex];
            AccountIntentFactory.startLoginActivity(this,
                    way,
                    "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity",
                    false, type, 1002, data);
        }
    }

    /**
     * Stops the countdown so a new request is possible, then picks the message. The two overload
     * codes and the send-error code each have their own text, and the send-error code also uses a
     * different title. Anything else, including 0, gets the generic unable-get-data text.
     */
    public void showGetAuthCodeError(int errorCode) {
        LogX.i(TAG, "showGetAuthCodeError", true);
        countDownHandler.removeMessages(0);
        lastCountDownTime = 0L;
        int dialogTitle = R.string.CS_title_tips;
        int dialogMessage;
        if (70001102 == errorCode) {
            dialogMessage = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            dialogMessage = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            dialogMessage = R.string.CS_send_verification_error;
            dialogTitle = R.string.CS_prompt_dialog_title;
        } else {
            dialogMessage = R.string.CS_ERR_for_unable_get_data;
        }

        AlertDialog dialog = DialogHelper2.createTipsDialog(this, dialogMessage, dialogTitle).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Sends nothing while registerData is null; the scene description combines the OOBE state with
     * the requested token type.
     */
    @Override
    public void startReportAnalytic(String reportProgress, int errorCode) {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(reportProgress, registerData.mTransID,
                    AnaHelper.getScenceDes(isFromOobe, registerData.mReqeustTokenType), true,
                    getHiAnalyticsMap(errorCode));
        }
    }

    /**
     * Changes and returns the shared map. A non-zero code sets "errcode", so 70002039 becomes
     * "70002039"; a zero code removes a leftover entry.
     */
    public final Map<String, String> getHiAnalyticsMap(int errorCode) {
        if (errorCode == 0 && analyticsMap.containsKey("errcode")) {
            analyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            analyticsMap.put("errcode", "" + errorCode);
        }
        return analyticsMap;
    }

    @Override
    public int getSiteId() {
        return registerData == null ? 0 : registerData.mSiteID;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public boolean isOpenHnBlur() {
        return !DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public boolean isNeedSoftKeyboardUp() {
        return true;
    }

    /**
     * Handles only the READ_SMS request. On a grant, initReadSms runs again and now finds the
     * permission. On a denial or an empty result, the OOBE-only warning is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        LogX.i(TAG, "onRequestPermissionsResult", true);
        if (requestCode == REQUEST_CODE_READ_SMS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogX.i(TAG, "onRequestPermissionsResult", true);
                initReadSms();
            } else {
                showReadSmsWarning();
            }
        }
    }

    /**
     * All four conditions must hold: the permission is declared and the checkbox is present,
     * ticked and visible.
     */
    public final boolean isSmsPermissionChecked() {
        return hasSmsPermInManifest && agreePolicyCheckBox != null && agreePolicyCheckBox.isChecked()
                && agreePolicyCheckBox.getVisibility() == View.VISIBLE;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Opens the operation-log entry that reportErrorStatus or reportCheckAuthCodeError later
     * closes.
     */
    @Override
    public void requestPhoneAuthCodeStart(String phoneNum) {
        opLogItem = SmsBaseActivity.initAuthCodeOplog(phoneNum, isSmsPermissionChecked());
    }

    @Override
    public void bindThird2Suc(Bundle bundle) {
        dismissProgressDialog();
    }

    /**
     * Calls the base dialog directly, so unlike other failures the countdown keeps running. It
     * then removes the local account stored under the phone name.
     */
    @Override
    public void bindThird2Fail(Bundle bundle, String phone) {
        LogX.i(TAG, "bindThird2Fail", true);
        dismissProgressDialog();
        super.showRequestFailedDialog(bundle);
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, phone,
                HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * Keeps the toolbar icon in step with the base class's navigation state after a change.
     */
    @Override
    public void navigationValueChange(boolean isFull) {
        super.navigationValueChange(isFull);
        if (toolbar != null) {
            toolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
    }
}
