/*
 * Drives the screen where a user types the SMS verification code while registering an account by
 * phone. parseIntent reads the intent extras into registerData and the phone fields, then builds a
 * presenter that runs the requests and reports back through the view and listener callbacks this
 * class implements. Optional SMS auto-read uses a content observer and mHandler. The starTime
 * timestamp is shared by that observer, the retry countdown in showReceiveSmsDialog and every
 * error path that stops the countdown. After the server checks the code, the outcome decides the
 * next step: a dialog for an existing or released account, a direct registration, or a password
 * screen. A successful registration saves the account and hands off to a login or top activity
 * with one of several result codes.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.login.AccountRegisterContract;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.accountregister.RegisterSetPwdActivity;
import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.ixdario.fido.asmapi.AccountDialogView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AuthCodeListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FeatureToggle;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.PhoneAuthView;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ReRegisterCheckResult;
import com.ixdario.fido.asmapi.RegisterIntents;
import com.ixdario.fido.asmapi.RegisterPhoneVerifyCodePresenter;
import com.ixdario.fido.asmapi.RiskFlagParser;
import com.ixdario.fido.asmapi.SiteIdentifiable;
import com.ixdario.fido.asmapi.SiteInfoView;
import com.ixdario.fido.asmapi.WindowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The same instance is handed to the presenter in parseIntent as its view and as its failure and
 * result listener, so presenter callbacks arrive as the overridden methods below.
 */
public class RegisterAccountPhoneVerifyCodeActivity extends Base20Activity implements PhoneAuthView,
        AccountRegisterContract.View, AuthCodeListener, SiteInfoView, SiteIdentifiable {
    private static final String TAG = "RegisterPhoneVerifyCodeActivity";

    /**
     * Holds the account login level read in onCreate, with "1" as the default.
     * LoginLevelUtils.canSimpleRegister on this value picks between registering directly and
     * opening the password screen, in both showSimpleRegister and startLoginActivity.
     */
    public String showBindFullAccountDialog;
    public boolean isFromOobe;
    public String authType;
    /**
     * Index into StartActivityWay.values(), read from "startactivitywayvalue" in parseIntent.
     * jumpLoginActivity uses it only when it is within the array bounds.
     */
    public int startActivityWayIndex;
    public RegisterData registerData;
    /**
     * Dialable form built in parseIntent: the "+" of mobileCode becomes "00", then realPhoneNumber
     * follows. For example "+44" and "7700900123" give "00447700900123". This is the number sent
     * on every code request.
     */
    public String phoneNumber;
    /**
     * Changed only by setVerifyCodeError. While it is true, isVerifyCodeEmpty reports true and the
     * next button stays disabled whatever the field holds.
     */
    public boolean hasVerifyCodeError;
    public boolean isChild;
    /**
     * Set to true when the adult released-account dialog is built and back to false on every
     * requestAuthCode. It is passed to RegisterSetPwdActivity as "registerTwoRelease".
     */
    public boolean isTwoRelease;
    /**
     * Result intent stored by handleCloudGuideResult. It is reused as the hand-off intent when
     * request 1005 returns OK or request 1006 returns.
     */
    public Intent pendingIntent;
    public String mobileCode;
    public String realPhoneNumber;
    /**
     * 0 means registration by mobile (see isRegisterByMobile and the analytics method name); 1
     * relabels the next button as "done".
     */
    public int verifyCodeFromType;
    /**
     * When true, completion finishes with result 9989 instead of starting another activity, in
     * both onLoginComplete and jumpToLoginAfterRegister.
     */
    public boolean loginFromLoginOrRegister;
    public EditText verifyCodeEditText;
    public HwErrorTipTextLayout verifyCodeErrorTip;
    public TextView nextButton;
    public TextView backButton;
    public LinearLayout codeReceiveLayout;
    public CheckBox autoReadCheckBox;
    /**
     * Watches the SMS content provider. registerMsgReceiver unregisters any previous observer
     * first, so at most one is registered through this field.
     */
    public VerifyCodeUtil.SmsObserver smsObserver;
    public AccountDialogView presenter;
    /**
     * Created by requestPhoneAuthCodeStart and passed on by reportAuthCodeOpLog or
     * reportAuthCodeOpLogError, which then set it to null. Each request is therefore reported at
     * most once.
     */
    public OpLogItem authCodeOpLogItem;
    /**
     * The last receive-SMS or released-account dialog. Each new one replaces the reference, and
     * showReceiveSmsDialog dismisses the previous one if it is still showing.
     */
    public AlertDialog dialog;
    public boolean isChildRegisterFromStartUp = false;
    /**
     * Millisecond timestamp of the last code request; 0 means no countdown is running.
     * showReceiveSmsDialog turns it into remaining seconds, and the error and site-info paths
     * reset it to 0.
     */
    public long starTime = 0L;
    /**
     * Extra parameters sent with every analytics event. "Activity" and "registermethod" are set
     * once, and the "errcode" key is added or removed per event by getHiAnalyticsMap.
     */
    public Map<String, String> mHiAnalyticsMap = new HashMap<>();
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * True from onResume until DelayedPauseTask runs, posted 1000 ms after onPause. The home-key
     * receiver reports an event only while this is true.
     */
    public boolean hasResumed = false;
    /**
     * Only used to delay the pause task. onResume clears all its callbacks, so a resume within one
     * second cancels the reset.
     */
    private final Handler resetResumedHandler = new Handler();
    public boolean isSaveAccountSuccess = false;
    /**
     * Runs on the main looper. Message 0, posted 10 ms after a code request starts, begins the
     * timing. cancelTimeAndResetView removes messages 0 and 1, and the observer and readSmsAsync
     * also receive this handler.
     */
    public Handler mHandler = new VerifyCodeHandler(this, Looper.getMainLooper());
    /**
     * Each listener is built with this activity. The static access* methods that follow read or
     * write one field, or call one method, of the activity they are given, with no checks of their
     * own.
     */
    public View.OnClickListener backClickListener = new BackClickListener(this);
    public View.OnClickListener nextClickListener = new NextClickListener(this);
    public DialogInterface.OnClickListener retryClickListener = new RetryClickListener(this);
    public View.OnClickListener notReceiveSmsClickListener = new NotReceiveSmsClickListener(this);
    public boolean isNewScene = false;

    public static long accessStarTime(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.starTime;
    }

    public static Handler accessHandler(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.mHandler;
    }

    public static boolean accessIsVerifyCodeEmpty(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.isVerifyCodeEmpty();
    }

    public static boolean accessCheckVerifyCodeLength(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.checkVerifyCodeLength();
    }

    public static String accessMobileCode(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.mobileCode;
    }

    public static AccountDialogView accessPresenter(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.presenter;
    }

    public static String accessPhoneNumber(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.phoneNumber;
    }

    public static void accessSetNextBtnStatus(RegisterAccountPhoneVerifyCodeActivity activity) {
        activity.setNextBtnStatus();
    }

    public static void accessShowReceiveSmsDialog(RegisterAccountPhoneVerifyCodeActivity activity) {
        activity.showReceiveSmsDialog();
    }

    public static CheckBox accessAutoReadCheckBox(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.autoReadCheckBox;
    }

    public static void accessRegisterMsgReceiver(RegisterAccountPhoneVerifyCodeActivity activity) {
        activity.registerMsgReceiver();
    }

    public static void accessUnregisterSmsObserver(RegisterAccountPhoneVerifyCodeActivity activity) {
        activity.unregisterSmsObserver();
    }

    public static AlertDialog accessDialog(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.dialog;
    }

    public static void accessShowReadVerifyCodeWarn(RegisterAccountPhoneVerifyCodeActivity activity) {
        activity.showReadVerifyCodeWarn();
    }

    public static String accessRealPhoneNumber(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.realPhoneNumber;
    }

    public static boolean accessHasResumed(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.hasResumed;
    }

    public static EditText accessVerifyCodeEditText(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.verifyCodeEditText;
    }

    public static RegisterData accessRegisterData(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.registerData;
    }

    public static boolean accessIsRegisterByMobile(RegisterAccountPhoneVerifyCodeActivity activity) {
        return activity.isRegisterByMobile();
    }

    /**
     * Builds an OK-only notice whose message is one of two strings, chosen by BaseUtil's brand
     * check. addManagedDialog registers it with the base activity.
     */
    public final void showBindFullDialog() {
        LogX.e(TAG, "reg email showBindFullDialog ", true);
        String message = getString(BaseUtil.isHonorBrand() ? R.string.CS_bind_phone_full_account_zj
                : R.string.CS_bind_phone_full_account);
        AlertDialog bindFullDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(message)
                .setTitle(getString(R.string.CS_notification))
                .setPositiveButton(android.R.string.ok, new BindFullDialogListener(this))
                .create();
        // Showing a dialog on a finishing activity can throw BadTokenException, so the dialog is
        // only registered and shown while the activity is alive.
        if (bindFullDialog != null && !isFinishing()) {
            addManagedDialog(bindFullDialog);
            DialogHelper2.enableDialogCutoutMode(bindFullDialog);
            BaseUtil.showDiaglogWithoutNaviBar(bindFullDialog);
        }
    }

    /**
     * Does nothing unless the manifest flag hasSmsPermInManifest is set, the code is non-empty and
     * the auto-read box exists and is checked.
     */
    public final void fillAutoReadCode(String code) {
        if (!hasSmsPermInManifest) {
            return;
        }
        if (!TextUtils.isEmpty(code) && autoReadCheckBox != null && autoReadCheckBox.isChecked()) {
            // The error must be cleared before the text is set, because isVerifyCodeEmpty returns
            // true while hasVerifyCodeError holds, and then setNextBtnStatus would keep the button
            // disabled.
            setVerifyCodeError(null);
            verifyCodeEditText.setText(code);
            // Moves the cursor to the end of the filled code, so a six-digit code leaves the
            // selection at 6.
            verifyCodeEditText.setSelection(code.length());
            setNextBtnStatus();
        }
    }

    /**
     * The second argument records whether the code was auto-read at report time. Clearing the item
     * afterwards stops a second report for the same request.
     */
    public final void reportAuthCodeOpLog(String result) {
        SmsBaseActivity.reportAuthCodeOplog(authCodeOpLogItem, result, isAutoReadAuthCode());
        authCodeOpLogItem = null;
    }

    public final void showCheckAuthCodeFailed(String error) {
        LogX.i(TAG, "showCheckAuthCodeFailed", true);
        setVerifyCodeError(error);
        verifyCodeEditText.requestFocus();
        // The wrong code is selected in full, so the next keystroke replaces it. setNextBtnStatus
        // then disables next because an error is now set.
        verifyCodeEditText.selectAll();
        setNextBtnStatus();
    }

    public final void showEmailExistDialog(String message) {
        LogX.i(TAG, "showEmailExistMessageDialog", true);
        AlertDialog emailExistDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(message)
                .setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(getResources().getString(R.string.CS_i_known), new EmailExistDialogListener(this))
                .create();
        if (emailExistDialog != null && !isFinishing()) {
            addManagedDialog(emailExistDialog);
            DialogHelper2.enableDialogCutoutMode(emailExistDialog);
            BaseUtil.showDiaglogWithoutNaviBar(emailExistDialog);
        }
    }

    /**
     * The OK button has a null listener, so it only dismisses the dialog.
     */
    public final void showAreaNotAllowDialog(String message) {
        LogX.i(TAG, "show area not allow dialog", true);
        AlertDialog areaDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(message)
                .setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        addManagedDialog(areaDialog);
        DialogHelper2.enableDialogCutoutMode(areaDialog);
        BaseUtil.showDiaglogWithoutNaviBar(areaDialog);
    }

    /**
     * Returns false only for a non-empty code shorter than six characters: "12345" shows the
     * incorrect-code error and returns false. An empty field or a missing view returns true.
     */
    public final boolean checkVerifyCodeLength() {
        if (verifyCodeEditText != null && !TextUtils.isEmpty(verifyCodeEditText.getText())
                && verifyCodeEditText.getText().length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            return false;
        }
        return true;
    }

    /**
     * Called from onDestroy. It empties the shared analytics map without replacing it.
     */
    public final void clearHiAnalyticsMap() {
        Map<String, String> map = this.mHiAnalyticsMap;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * True when the next button must stay disabled: an error is shown or no code is entered.
     */
    public final boolean isVerifyCodeEmpty() {
        // Example: no error set and "123" entered gives false, which enables next. An error set
        // gives true even with six digits entered.
        if (!hasVerifyCodeError) {
            if (!TextUtils.isEmpty(verifyCodeEditText == null ? "" : verifyCodeEditText.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Next starts disabled. Only setNextBtnStatus, which the text watcher and the error paths
     * reach, enables it later.
     */
    public final void initNextAndBackButtons() {
        nextButton = (TextView) findViewById(R.id.btn_next);
        backButton = (TextView) findViewById(R.id.btn_back);
        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        nextButton.setEnabled(false);
        // Type 1 relabels next as "done"; any other type, including 0, shows "next".
        if (verifyCodeFromType == 1) {
            nextButton.setText(R.string.CS_done);
        } else {
            nextButton.setText(R.string.CS_next);
        }
    }

    public final void initNotReceiveSmsButton() {
        ((TextView) findViewById(R.id.did_not_receive_sms)).setOnClickListener(notReceiveSmsClickListener);
    }

    public final void registerMsgReceiver() {
        LogX.i(TAG, "initMsgReceiver", true);
        // Unregistering first keeps repeated calls, such as from showCheckBoxLayout or a checkbox
        // click, from stacking observers.
        unregisterSmsObserver();
        smsObserver = new VerifyCodeUtil.SmsObserver(mHandler);
        // With notifyForDescendants set to true, changes under any path below the SMS URI also
        // reach the observer.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * Starts the code countdown and, when allowed, the auto-read UI. It is called again from
     * onRequestPermissionsResult after a grant.
     */
    public void initReadSms() {
        LogX.i(TAG, "initReadSMS", true);
        if (hasSmsPermInManifest) {
            // On API 23 and later, a READ_SMS permission that is not granted (0 means granted) is
            // requested with code 10001. The method returns early, so the countdown is not started
            // on this pass.
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_SMS") != 0) {
                LogX.i(TAG, "checkSelfPermission", true);
                requestPermissions(new String[]{"android.permission.READ_SMS"}, 10001);
                return;
            }
            showCheckBoxLayout();
        }
        // The observer is given the same timestamp that the countdown uses.
        starTime = System.currentTimeMillis();
        if (smsObserver != null) {
            smsObserver.setMidTime(starTime);
        }
        // Posts message 0 after 10 ms. VerifyCodeHandler takes the timing from there, and
        // cancelTimeAndResetView removes it.
        mHandler.sendEmptyMessageDelayed(0, 10L);
    }

    public final void initViews() {
        verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        verifyCodeEditText = (EditText) findViewById(R.id.verifycode_edittext);
        ((TextView) findViewById(R.id.phone_number)).setText(mobileCode + " " + realPhoneNumber);
        verifyCodeEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    public final boolean isRegisterByMobile() {
        return verifyCodeFromType == 0;
    }

    /**
     * The warning shows only in the out-of-box flow. Elsewhere a denied permission passes
     * silently.
     */
    public final void showReadVerifyCodeWarn() {
        if (isFromOobe) {
            DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                    getString(R.string.hnid_read_verify_code_warn), getResources().getString(R.string.CS_i_known)));
        }
    }

    public final void initPadLayout() {
        LogX.i(TAG, "setPadConfiguration", true);
        View view = findViewById(R.id.main_content);
        ConfigChangeListener configurationCallback = new PadConfigChangeListener(view);
        // The callback is registered for later configuration changes and also applied once right
        // away, so the current layout already matches the device.
        setOnConfigurationChangeCallback(configurationCallback);
        LogX.i(TAG, "doConfigurationChange", true);
        configurationCallback.doConfigurationChange(this);
    }

    public void showVerifyCodeIncorrect() {
        LogX.i(TAG, "showCheckAuthCodeFailed", true);
        // Both this method and showVerifyCodeTooManyTimes reuse showCheckAuthCodeFailed, so the
        // field is selected and next disabled the same way.
        showCheckAuthCodeFailed(getString(R.string.CS_incorrect_verificode));
    }

    public void showVerifyCodeTooManyTimes() {
        LogX.i(TAG, "showCheckAuthCodeTooManyTimes", true);
        showCheckAuthCodeFailed(getString(R.string.CS_pwd_disable_show_msg));
    }

    public final void showCheckBoxLayout() {
        LogX.i(TAG, " showCheckBoxLayout", true);
        codeReceiveLayout = (LinearLayout) findViewById(R.id.code_receive_msg);
        autoReadCheckBox = (CheckBox) findViewById(R.id.code_agree_policy);
        // Both views must exist, otherwise the auto-read row stays hidden and no observer is
        // registered here.
        if (codeReceiveLayout != null && autoReadCheckBox != null) {
            codeReceiveLayout.setVisibility(View.VISIBLE);
            // The checkbox starts in FeatureToggle's state. When the toggle is on, the observer is
            // registered straight away and, in the out-of-box flow, an immediate asynchronous SMS
            // read is started too.
            autoReadCheckBox.setChecked(FeatureToggle.getInstance().getEnabled());
            if (FeatureToggle.getInstance().getEnabled()) {
                if (isFromOobe) {
                    VerifyCodeUtil.readSmsAsync(mHandler, 0L);
                }
                registerMsgReceiver();
            }
            // Later checkbox clicks go to AutoReadCheckListener, which has the access methods to
            // register or unregister the observer.
            autoReadCheckBox.setOnClickListener(new AutoReadCheckListener(this));
        }
    }

    @Override
    public void bindThird2Fail(Bundle bundle, String accountName) {
        LogX.i(TAG, "bindThird2Fail", true);
        dismissProgressDialog();
        super.showRequestFailedDialog(bundle);
        // After a failed bind the account named accountName is removed from the account manager,
        // so no half-bound account is left.
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, accountName,
                HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    @Override
    public void bindThird2Suc(Bundle bundle) {
        dismissProgressDialog();
    }

    /**
     * Removing messages 0 and 1 and setting starTime to 0 stops the timing, so
     * showReceiveSmsDialog offers an enabled retry.
     */
    @Override
    public void cancelTimeAndResetView() {
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        starTime = 0L;
    }

    /**
     * Opens the "did not receive SMS" help dialog with a deny button and a retry button whose
     * state depends on the 60-second countdown.
     */
    public final void showReceiveSmsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.hnid_layout_receive_sms, null);
        ReceiveSmsDenyListener denyListener = new ReceiveSmsDenyListener(this);
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, null, null, null);
        builder.setView(view);
        // Only one such dialog is shown at a time. A still-visible predecessor is dismissed before
        // the field is overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // Example: starTime 25 s ago gives 60 - 25 = 35, so retry shows a 35 s count and stays
        // disabled. When starTime is 0 the elapsed time is the whole epoch, the result is negative
        // and "retrieve again" is enabled.
        long remainSeconds = 60L - (System.currentTimeMillis() - starTime) / 1000L;
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.hnid_not_allow), denyListener);
        if (remainSeconds > 0L) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_retry_count_down_modify, Long.valueOf(remainSeconds)),
                    retryClickListener);
        } else {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_retrieve_again), retryClickListener);
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        // getButton returns the buttons only once the dialog exists on screen, so the styling
        // waits for isShowing.
        if (dialog.isShowing()) {
            if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (button != null) {
                    button.setTextColor(getResources().getColor(R.color.hnbutton_text_normal_magic));
                }
            }
            if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setTextColor(getResources().getColor(R.color.hnbutton_text_normal_magic));
                    // The retry button is disabled and dimmed to alpha 0.3 while seconds remain,
                    // and fully enabled at 0 or below.
                    button.setEnabled(remainSeconds <= 0L);
                    button.setAlpha(remainSeconds > 0L ? 0.3F : 1.0F);
                }
            }
        }
    }

    /**
     * Opened after the cloud-guide result. When request 1005 comes back OK, onActivityResult hands
     * pendingIntent to jumpToLoginAfterRegister.
     */
    public final void startAddEmergencyActivity() {
        LogX.i(TAG, "startAddEmergencyActivity", true);
        startActivityForResult(AccountIntentFactory.getEmergencyContactIntent(null, 0, "com.hihonor.id.login",
                registerData.mTransID), 1005);
    }

    /**
     * Handles a failed log-in after registration. With an error status it reports the code. A
     * server reply (isRequestSuccess) then shows the request-failed dialog, otherwise the user is
     * sent to the login screen. Without a status only the dialog is shown; a null bundle is
     * ignored.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (errorStatus != null) {
            startReportAnalytic("HWID_REGISTER_LOGIN_FAIL", errorStatus.getErrorCode());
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
     * The receiver object is reused if present. It listens for CLOSE_SYSTEM_DIALOGS, which the
     * system broadcasts on home and recent-apps presses.
     */
    public final void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    public final void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            // Nulling the field makes a second call a no-op instead of unregistering twice.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    public final void unregisterSmsObserver() {
        LogX.i(TAG, "unregisterSMSObserver", true);
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    /**
     * The op log is reported even when the bundle has no error status, with a null result. The
     * analytics event is sent only when a status is present.
     */
    @Override
    public void getAuthCodeError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        reportAuthCodeOpLogError(errorStatus);
        if (errorStatus == null) {
            return;
        }
        startReportAnalytic("HWID_REGISTER_SECPHONE_VERIFY_GET_AUTH_CODE_FAIL", errorStatus.getErrorCode());
    }

    /**
     * Code 0 removes any leftover "errcode"; a non-zero code such as 70002039 stores "70002039".
     * The shared map itself is returned and changed in place, so the key stays until the next
     * event changes it.
     */
    public final Map<String, String> getHiAnalyticsMap(int errorCode) {
        if (errorCode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            mHiAnalyticsMap.put("errcode", "" + errorCode);
        }
        return mHiAnalyticsMap;
    }

    /**
     * Returns "" when the field or its text is missing, so equality checks against it never see
     * null.
     */
    public String getInputAuthCode() {
        if (verifyCodeEditText != null && verifyCodeEditText.getText() != null) {
            return verifyCodeEditText.getText().toString();
        }
        return "";
    }

    /**
     * Target for the re-login hand-off. It comes from the "topActivity" extra, and falls back to
     * the account manager activity when that extra is empty or missing.
     */
    public final String getReLoginClassName() {
        String stringExtra = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(stringExtra)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        }
        LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(stringExtra), true);
        return stringExtra;
    }

    @Override
    public int getSiteId() {
        // 0 when registerData has not been parsed yet.
        return registerData == null ? 0 : registerData.mSiteID;
    }

    /**
     * Specific codes are handled first. If none match, a successful request (isRequestSuccess)
     * still gets the "unable to get data" dialog. Returning false leaves the caller to show the
     * request-failed dialog.
     */
    @Override
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        // errorStatus must not be null; registerCallBackError only calls this after checking it.
        // The codes are tested in order and the first match wins.
        if (70002002 == errorStatus.getErrorCode()) {
            LogX.w(TAG, "handleErrorValid, USERNAME_EXIST", true);
            showEmailExistDialog(getString(BaseUtil.isHonorBrand() ? R.string.CS_email_already_exist_content_520_zj
                    : R.string.CS_email_already_exist_content));
            return true;
        }
        if (70006007 == errorStatus.getErrorCode()) {
            LogX.w(TAG, "handleErrorValid, ERROR_BIND_FULL_ACCOUNT", true);
            showBindFullDialog();
            return true;
        }
        // These two codes mark the typed code as wrong inline, with no dialog, and disable next.
        if (70002039 == errorStatus.getErrorCode() || 70002057 == errorStatus.getErrorCode()) {
            LogX.w(TAG, "handleErrorValid, VERIFY_FAILED", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            setNextBtnStatus();
            return true;
        }
        if (70008002 == errorStatus.getErrorCode() || 70002067 == errorStatus.getErrorCode()
                || 70002068 == errorStatus.getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            // For these four codes the global country and site list is downloaded in the
            // background before the area dialog is shown.
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        }
        if (70002058 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_ERROR_DISABLED", true);
            dismissProgressDialog();
            showVerifyCodeTooManyTimes();
            return true;
        }
        if (70002004 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            // The stored public key is removed before the retry-later dialog, so it is not kept
            // after this error.
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        }
        if (isRequestSuccess) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    /**
     * "registermethod" is "mobile" when verifyCodeFromType is 0 and "email" for any other value.
     */
    public final void initHiAnalyticMap() {
        mHiAnalyticsMap.put("Activity", RegisterAccountPhoneVerifyCodeActivity.class.getSimpleName());
        mHiAnalyticsMap.put("registermethod", isRegisterByMobile() ? "mobile" : "email");
    }

    public final void initView() {
        // The layout must be set before any findViewById. setNextBtnStatus comes last because it
        // needs both the edit field from initViews and the button from initNextAndBackButtons.
        setContentView(R.layout.cloudsetting_register_phone_verify_code_layout);
        initViews();
        initReadSms();
        initNextAndBackButtons();
        initNotReceiveSmsButton();
        initPadLayout();
        setNextBtnStatus();
    }

    /**
     * hasSmsPermInManifest belongs to the base activity. This result is captured when an op-log
     * item starts and again when it is reported.
     */
    public final boolean isAutoReadAuthCode() {
        // Counts as auto-read only if the checkbox is visible as well as
        // checked.
        return hasSmsPermInManifest && autoReadCheckBox != null && autoReadCheckBox.isChecked()
                && autoReadCheckBox.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showSimpleRegister() {
        // When the level allows simple registration, the level is written into registerData and
        // the presenter registers directly. Otherwise RegisterSetPwdActivity opens with the
        // register data for request 1010, and an OK result re-requests a code through setLoading.
        if (LoginLevelUtils.canSimpleRegister(showBindFullAccountDialog)) {
            registerData.mLoginLevel = showBindFullAccountDialog;
            presenter.register(registerData, new SafeBundle(getIntent().getExtras()).getBundle());
        } else {
            Intent intent = new Intent();
            intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra("registerTwoRelease", isTwoRelease);
            intent.putExtra("mIsChildRegisterFromStartUp", isChildRegisterFromStartUp);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.setClass(this, RegisterSetPwdActivity.class);
            startActivityForResult(intent, 1010);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "onActivityResult, resultCode = " + resultCode, true);
        LogX.i(TAG, "onActivityResult, requestCode = " + requestCode, true);
        if (resultCode == RESULT_OK) {
            if (1004 == requestCode) {
                // Request 1004, started by handleIntentResult, requests a new code with the
                // try-hard flag set to true.
                setLoading(true);
            } else if (3 == requestCode) {
                // Request 3 passes only the nested "bundle" extra on to the hand-off intent.
                jumpToLoginAfterRegister(true, new Intent().putExtra("bundle", intent.getBundleExtra("bundle")));
            } else if (1002 == requestCode) {
                // Request 1002 is the login opened from the released-account dialog. Its OK result
                // is forwarded as 9999 and this screen closes.
                setResult(9999, intent);
                finish();
            } else if (50002 == requestCode) {
                handleCloudGuideResult(intent);
            } else if (1005 == requestCode) {
                jumpToLoginAfterRegister(true, pendingIntent);
            } else if (1010 == requestCode) {
                // Request 1010 is the password screen. The presenter's loading state is shown and
                // a new code is requested.
                presenter.showLoading();
                setLoading(true);
            }
        } else if (9999 == resultCode || 9991 == resultCode || 9993 == resultCode || 9989 == resultCode
                || 9988 == resultCode || 999 == resultCode) {
            setResult(resultCode, intent);
            finish();
        }
        // Checked apart from the result code, so 1006 continues the hand-off even when it was
        // cancelled.
        if (1006 == requestCode) {
            jumpToLoginAfterRegister(true, pendingIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is reported only when registerData exists; the event name depends on the
        // registration type.
        if (registerData != null) {
            startReportAnalytic(isRegisterByMobile() ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_BACK_KEY"
                    : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_BACK_KEY");
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        LogX.i(TAG, "doConfigurationChange", true);
        super.onConfigurationChanged(configuration);
        // presenter must be non-null here; it is created in parseIntent during onCreate.
        presenter.changeDialogLayout();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i(TAG, "onCreate", true);
        // The window is marked before any content is set up.
        DialogHelper2.markWindowPrivate(this);
        isFromOobe = DataAnalyseUtil.isFromOOBE();
        setAcctionBarHide();
        Intent intent = getIntent();
        // Read before the extras check; onLoginComplete uses it to open the SMS login screen
        // first.
        isNewScene = getIntent().getBooleanExtra("new_scene", false);
        // Without extras nothing is built. An exception event is reported and the activity
        // finishes right away.
        if (intent != null && intent.getExtras() != null) {
            // parseIntent must run before initView: the views use mobileCode and realPhoneNumber,
            // and the presenter has to exist for the later callbacks.
            parseIntent(intent);
            showBindFullAccountDialog = LoginLevelUtils.getAccountLoginLevel(intent, "1");
            initView();
            initHiAnalyticMap();
            registerHomeKeyReceiver();
            startReportAnalytic(isRegisterByMobile() ? "HWID_ENTRY_REGISTER_MOBILE_AUTH_CODE_ACTIVITY"
                    : "HWID_ENTRY_REGISTER_SECPHONE_VERIFY_AUTH_CODE_ACTIVITY");
            setMagic10StatusBarColor();
            return;
        }
        startReportAnalytic("HWID_ACTIVITY_FINISH_EXCEPTION");
        finish();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        super.onDestroy();
        // Cleanup runs in this order: presenter dialogs, the SMS observer, the home-key receiver,
        // the analytics map, and finally VerifyCodeUtil's shared executor.
        if (presenter != null) {
            presenter.dismissDialog();
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        unregisterHomeKeyReceiver();
        clearHiAnalyticsMap();
        VerifyCodeUtil.shutdownExecutor();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "RegisterPhoneVerifyCodeActivity onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        // hasResumed is cleared one second after the pause. onResume cancels the task, so a brief
        // pause does not stop home-key reporting.
        resetResumedHandler.postDelayed(new DelayedPauseTask(this), 1000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogX.i(TAG, "onRequestPermissionsResult", true);
        // 10001 is the code used by initReadSms. A grant (result 0) runs initReadSms again, which
        // now passes the check and starts the countdown; denial only shows the out-of-box warning.
        if (requestCode == 10001) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                LogX.i(TAG, "onRequestPermissionsResult", true);
                initReadSms();
            } else {
                showReadVerifyCodeWarn();
            }
        }
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        WindowHelper.onWindowResume(getWindow());
        // Removing the pending pause task before setting the flag keeps a quick pause and resume
        // from turning hasResumed false afterwards.
        resetResumedHandler.removeCallbacksAndMessages(null);
        hasResumed = true;
        super.onResume();
    }

    /**
     * Routes a failed registration: a login error goes to dealLoginError, a code handled by
     * handleErrorValid stops there, and everything else shows the request-failed dialog. The
     * progress dialog is dismissed first in all cases.
     */
    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
                return;
            }
            if (errorStatus != null && handleErrorValid(isRequestSuccess, errorStatus)) {
                return;
            }
            showRequestFailedDialog(bundle);
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    /**
     * Builds the account from the result bundle and marks its phone as verified. A valid account
     * is cached and finishes through onLoginComplete with the bundle; otherwise the user goes to
     * the login screen. Both paths report a success event with code 0.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        LogX.i(TAG, "registerCallBackSuccess", true);
        if (bundle == null) {
            return;
        }
        HnAccount account = HnAccount.buildHnAccount(bundle);
        account.setPhoneVerified();
        if (account.isValidHnAccount()) {
            // Nothing in this class sets the flag back to false, so once true it stays true for
            // the life of the activity.
            isSaveAccountSuccess = true;
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + isSaveAccountSuccess, true);
        presenter.dealMarketAgreement(bundle);
        startReportAnalytic("HWID_REGISTER_LOGIN_SUCCESS", 0);
        if (isSaveAccountSuccess) {
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(account, false);
            onLoginComplete(true, new Intent().putExtra("bundle", bundle));
        } else {
            dismissProgressDialog();
            startLoginActivity();
        }
    }

    @Override
    public void requestPhoneAuthCodeStart(String phone) {
        // Starts a fresh op-log item for each code request and records whether auto-read is active
        // at that moment.
        authCodeOpLogItem = SmsBaseActivity.initAuthCodeOplog(phone, isAutoReadAuthCode());
    }

    public final void setNextBtnStatus() {
        boolean isVerifyCodeEmpty = isVerifyCodeEmpty();
        if (nextButton != null) {
            // A null button is skipped, so calls made before initNextAndBackButtons do nothing.
            nextButton.setEnabled(!isVerifyCodeEmpty);
        }
    }

    public final void setVerifyCodeError(String error) {
        // An empty or null error clears both the flag and the tip. Any other text sets the flag
        // and shows the tip.
        if (TextUtils.isEmpty(error)) {
            hasVerifyCodeError = false;
            verifyCodeErrorTip.setError(error);
            verifyCodeErrorTip.setErrorEnabled(false);
        } else {
            hasVerifyCodeError = true;
            verifyCodeErrorTip.setErrorEnabled(true);
            verifyCodeErrorTip.setError(error);
        }
    }

    @Override
    public void showPhoneHasExistError() {
        // The countdown is stopped first (message 0 removed, starTime 0), so a later receive-SMS
        // dialog offers retry at once.
        mHandler.removeMessages(0);
        starTime = 0L;
        setNextBtnStatus();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog layout depends on BaseUtil.isMagic3Version; both variants must contain the
        // content TextView that showRegisteredDialog looks up.
        showRegisteredDialog(BaseUtil.isMagic3Version(this)
                ? inflater.inflate(R.layout.hnid_layout_two_release_account_3, null)
                : inflater.inflate(R.layout.hnid_layout_two_release_account, null));
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        LogX.i(TAG, "showRequestFailedDialog", true);
        // Every failure shown through this override also stops the countdown before the base
        // dialog appears.
        mHandler.removeMessages(0);
        starTime = 0L;
        super.showRequestFailedDialog(bundle);
    }

    public final void startLoginActivity() {
        // When simple registration is allowed, no login screen opens; the flow ends through
        // onLoginComplete with a failed result.
        if (LoginLevelUtils.canSimpleRegister(showBindFullAccountDialog)) {
            onLoginComplete(false, new Intent());
            return;
        }
        LogX.i(TAG, "startLoginActivity start", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "2");
        intent.putExtra("needShowRegisterUsername", true);
        String userName = registerData == null ? null : registerData.mUserName;
        // The prefilled account is the "showPhoneNum" extra when
        // RegisterIntents.startsWithTwo(registerData.mFlag) holds, and otherwise the registered
        // user name; it is formatted without masking.
        intent.putExtra("authAccount", StringUtil.formatAccountDisplayName(
                RegisterIntents.startsWithTwo(registerData.mFlag)
                        ? new SafeBundle(getIntent().getExtras()).getString("showPhoneNum") : userName,
                false));
        intent.putExtra("allowChangeAccount", false);
        // CLEAR_TOP brings an existing login activity to the front and clears the activities above
        // it. This screen then finishes with result 9993.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        LogX.i(TAG, "startLoginActivity end", true);
        setResult(9993);
        finish();
    }

    public final void startReportAnalytic(String eventId) {
        // Shorthand for an event with code 0, which also removes any "errcode" left in the shared
        // map.
        startReportAnalytic(eventId, 0);
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static String accessSetMobileCode(RegisterAccountPhoneVerifyCodeActivity activity, String mobileCode) {
        activity.mobileCode = mobileCode;
        return mobileCode;
    }

    public static void accessReportAuthCodeOpLog(RegisterAccountPhoneVerifyCodeActivity activity, String result) {
        activity.reportAuthCodeOpLog(result);
    }

    public static void accessFillAutoReadCode(RegisterAccountPhoneVerifyCodeActivity activity, String code) {
        activity.fillAutoReadCode(code);
    }

    public static void accessStartReportAnalytic(RegisterAccountPhoneVerifyCodeActivity activity, String eventId) {
        activity.startReportAnalytic(eventId);
    }

    public static void accessSetVerifyCodeError(RegisterAccountPhoneVerifyCodeActivity activity, String error) {
        activity.setVerifyCodeError(error);
    }

    public final void handleCloudGuideResult(Intent intent) {
        // The intent is kept for the hand-off that follows the emergency-contact screen; the
        // emergency screen is opened whether or not the intent is null.
        this.pendingIntent = intent;
        if (pendingIntent != null) {
            pendingIntent.getBooleanExtra("extra_guide_open_cloud", false);
            pendingIntent.getIntExtra("extra_joined_trust_circle", 0);
        }
        startAddEmergencyActivity();
    }

    public final void parseIntent(Intent intent) {
        // Read from getIntent() rather than the parameter; onCreate passes the same intent.
        startActivityWayIndex = getIntent().getIntExtra("startactivitywayvalue",
                HnAccountConstants.StartActivityWay.Default.ordinal());
        if (startActivityWayIndex < 0 || startActivityWayIndex > HnAccountConstants.StartActivityWay.values().length) {
            startActivityWayIndex = 0;
        }
        LogX.i(TAG, "parseIntent mStartActivityWayIndex=" + startActivityWayIndex, true);
        // A parcelled RegisterData takes priority. Without one, the data is rebuilt from the plain
        // extras.
        RegisterData parcelableExtra = (RegisterData) intent.getParcelableExtra("REGISTER_DATA");
        if (parcelableExtra == null) {
            registerData = RegisterData.createFromBundle(new SafeBundle(intent.getExtras()));
        } else {
            registerData = parcelableExtra;
        }
        isChildRegisterFromStartUp = intent.getBooleanExtra("mIsChildRegisterFromStartUp", false);
        authType = registerData.mReqeustTokenType;
        // An empty token type from registerData falls back to the cloud token type constant.
        if (TextUtils.isEmpty(authType)) {
            authType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
        mobileCode = "+" + intent.getStringExtra("registerTelCode");
        realPhoneNumber = intent.getStringExtra("registerRealPhoneNumber");
        phoneNumber = mobileCode.replace("+", "00") + realPhoneNumber;
        int intExtra = intent.getIntExtra("startActivityWay", 0);
        // Out-of-range values are mapped to 0 before values()[intExtra] is indexed, so the lookup
        // cannot go past the array.
        if (intExtra < 0 || intExtra >= HnAccountConstants.StartActivityWay.values().length) {
            intExtra = 0;
        }
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr
                == HnAccountConstants.StartActivityWay.values()[intExtra]) {
            isChild = true;
        }
        if (intent.getExtras() != null) {
            loginFromLoginOrRegister = intent.getExtras().getBoolean("loginFromLoginOrRegister");
        }
        verifyCodeFromType = intent.getIntExtra("registerVerifyCodeFromType", 0);
        // The presenter gets this activity as its context, view and both listeners, plus a handler
        // that runs use cases on the shared thread pool. init then reads the same intent.
        presenter = new RegisterPhoneVerifyCodePresenter(this, this, registerData,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.onFailure(this);
        presenter.onResult(this);
        presenter.init(getIntent());
        presenter.setView(this);
        startCheckUpdateAPK();
        DialogHelper2.setSecureWindow(this);
    }

    /**
     * Stops the countdown and shows a tips dialog chosen by code: the two rate-limit codes get
     * their own messages, 70002030 also changes the title, and any other code, including 0, gets
     * the generic unable-to-get-data text.
     */
    public void showGetAuthCodeError(int errorCode) {
        LogX.i(TAG, "showGetAuthCodeError", true);
        mHandler.removeMessages(0);
        starTime = 0L;
        int titleRes = R.string.CS_title_tips;
        int messageRes;
        if (70001102 == errorCode) {
            messageRes = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            messageRes = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            messageRes = R.string.CS_send_verification_error;
            titleRes = R.string.CS_prompt_dialog_title;
        } else {
            messageRes = R.string.CS_ERR_for_unable_get_data;
        }
        AlertDialog errorDialog = DialogHelper2.createTipsDialog(this, messageRes, titleRes).create();
        addManagedDialog(errorDialog);
        DialogHelper2.enableDialogCutoutMode(errorDialog);
        BaseUtil.showDiaglogWithoutNaviBar(errorDialog);
    }

    public void requestCheckAuthCode(String errorReason, String authCode) {
        // Passes the server's error reason and the code to the presenter;
        // requestPhoneAuthCodeFailed uses this for code 70002082.
        presenter.onLoginSuccess(errorReason, authCode);
    }

    @Override
    public void startReportAnalytic(String eventId, int errorCode) {
        // Nothing is reported before registerData exists. Each report sends the shared map after
        // getHiAnalyticsMap has applied the error code.
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(eventId, registerData.mTransID,
                    AnaHelper.getScenceDes(isFromOobe, registerData.mReqeustTokenType), true,
                    getHiAnalyticsMap(errorCode));
        }
    }

    /**
     * Returns the stored value, like accessSetMobileCode.
     */
    public static boolean accessSetHasResumed(RegisterAccountPhoneVerifyCodeActivity activity, boolean hasResumed) {
        activity.hasResumed = hasResumed;
        return hasResumed;
    }

    public final void requestAuthCode(String phone, boolean isTryHardRequest) {
        // Each new request clears the released-account flag, so it is true only after that dialog
        // has been shown for the current number.
        isTwoRelease = false;
        presenter.onPhoneChecked(phone, isTryHardRequest);
    }

    @Override
    public void setLoading(boolean isTryHardRequest) {
        LogX.i(TAG, "startGetAuthCode", true);
        starTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(0, 10L);
        // Emptying the field makes isVerifyCodeEmpty true, so next stays disabled until a new code
        // is entered.
        verifyCodeEditText.setText("");
        if (smsObserver != null) {
            smsObserver.setMidTime(starTime);
        }
        requestAuthCode(phoneNumber, isTryHardRequest);
    }

    @Override
    public void showMessage(String phone) {
        LogX.i(TAG, "onGetAuthCodeSuccess", true);
        // Focus moves to the code field before the tip shows the masked number the SMS went to.
        verifyCodeEditText.requestFocus();
        DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.CS_verification_code_sms_send_tips,
                        StringUtil.formatAccountDisplayName(phone, true)),
                getResources().getString(R.string.CS_i_known)));
    }

    public final void reportAuthCodeOpLogError(ErrorStatus errorStatus) {
        // A null status is reported with a null result. The item is cleared afterwards in either
        // case.
        SmsBaseActivity.reportAuthCodeOplog(authCodeOpLogItem,
                errorStatus == null ? null : String.valueOf(errorStatus.getErrorCode()), isAutoReadAuthCode());
        authCodeOpLogItem = null;
    }

    public final void showRegisteredDialog(View view) {
        LogX.i(TAG, "showRegisteredDialog", true);
        RegisteredDialogNegativeListener negativeListener = null;
        RegisteredDialogLoginListener positiveListener;
        String content;
        String negativeText;
        String positiveText;
        // A child account only gets an acknowledge button with a null listener, which just
        // dismisses. positiveText is "", so the positive button is skipped below.
        if (isChild) {
            content = getString(R.string.CloudSetting_two_release_children_account_registered);
            negativeText = getString(R.string.hnid_Europe_know_btn);
            positiveListener = null;
            positiveText = "";
        } else {
            content = getString(BaseUtil.isHonorBrand() ? R.string.CS_phone_register_already_exist_520_zj
                    : R.string.CloudSetting_two_release_account_registered);
            negativeText = getString(R.string.hnid_not_allow);
            positiveText = getString(R.string.CS_log_in);
            // An adult account gets a login button and a not-allow button, each with its own
            // listener class.
            positiveListener = new RegisteredDialogLoginListener(this);
            negativeListener = new RegisteredDialogNegativeListener(this);
        }
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, "", null, null);
        TextView textView = (TextView) view.findViewById(R.id.two_account_registered_content);
        textView.setText(content);
        textView.setVisibility(View.VISIBLE);
        builder.setView(view);
        // Buttons with empty text are left off the builder, which is how the child variant ends up
        // with one button.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        AlertDialog registeredDialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(registeredDialog);
        // The dialog is built even while finishing but shown only on a live activity.
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(registeredDialog);
        }
    }

    @Override
    public void showSiteInfo(String phone, SiteInfo siteInfo, boolean isFindPhoneEnableOrPayUsed) {
        // Stops the countdown before the released-account dialog appears.
        mHandler.removeMessages(0);
        starTime = 0L;
        showTwoReleaseAccountDialog(phone, siteInfo, isFindPhoneEnableOrPayUsed);
    }

    /**
     * A second warning for adult registration when the old account has find-phone or payment in
     * use. Continue dismisses it and runs showSimpleRegister; cancel only dismisses.
     */
    public final void showTwoReleaseAccountNoticeDialog(String phone, SiteInfo siteInfo) {
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog", true);
        RiskFlagParser.NoticeDialogParams params = new RiskFlagParser.NoticeDialogParams();
        params.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        params.avatarUrl = siteInfo.getAvatarUrl();
        params.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(), phone);
        params.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_summary_zj);
        params.item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item1_zj,
                BaseUtil.getBrandString(this));
        params.item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item2);
        params.setPositiveListener((dialogInterface, which) -> {
            LogX.i(TAG, "twoReleaseAccountDialog positive click", true);
            dialogInterface.dismiss();
            showSimpleRegister();
        });
        params.setNegativeListener((dialogInterface, which) -> {
            LogX.i(TAG, "twoReleaseAccountDialog negative click", true);
            dialogInterface.dismiss();
        });
        // Replaces the dialog field, so a later showReceiveSmsDialog dismisses this notice if it
        // is still visible.
        dialog = RiskFlagParser.createNoticeDialog(this, params);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog success", true);
    }

    public final void showTwoReleaseAccountDialog(String phone, SiteInfo siteInfo, boolean isFindPhoneEnableOrPayUsed) {
        LogX.i(TAG, "showTwoReleaseAccountDialog isChildRegister:" + isChild + " isisFindPhoneEnableOrPayUsed:"
                + isFindPhoneEnableOrPayUsed, true);
        // The formatted number is used in the summary text, the subtitle and the notice dialog.
        String chinaPhoneOverseaNoChange = BaseUtil.getChinaPhoneOverseaNoChange(phone);
        String firstItem = "";
        String title;
        String content;
        String negativeText;
        String positiveText;
        View.OnClickListener positiveClickListener;
        View.OnClickListener negativeClickListener;
        boolean highlightNegative;
        String secondItem;
        // Child variant: only the negative "drop registration" button has a listener, and it is
        // highlighted red below. Pressing it finishes with result 9999.
        if (isChild) {
            title = getString(R.string.CloudSetting_two_release_children_account_title_zj);
            content = String.format(Locale.ROOT,
                    getResources().getString(R.string.CloudSetting_two_release_children_account_content_zj),
                    chinaPhoneOverseaNoChange);
            negativeText = getString(R.string.CloudSetting_two_release_children_account_drop_register);
            positiveText = getString(R.string.CloudSetting_two_release_account_continue_register);
            negativeClickListener = view -> {
                LogX.i(TAG, "child register negative click", true);
                setResult(9999);
                // Reads the dialog field when the button is clicked, which is the dialog assigned
                // at the end of this method.
                dialog.dismiss();
                finish();
            };
            positiveClickListener = null;
            highlightNegative = true;
            secondItem = "";
        } else {
            // The adult variant marks the registration as a released-account case before anything
            // is clicked.
            isTwoRelease = true;
            title = getString(R.string.CloudSetting_two_release_account_v1_title);
            content = String.format(Locale.ROOT, getString(R.string.CloudSetting_two_release_account_v1_summary_zj),
                    chinaPhoneOverseaNoChange);
            firstItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_item1);
            secondItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_item2);
            positiveText = getString(R.string.CloudSetting_two_release_account_v1_login);
            negativeText = getString(R.string.CloudSetting_two_release_account_v1_register);
            positiveClickListener = view -> {
                LogX.i(TAG, "adult register positive click", true);
                Bundle extras = getIntent().getExtras();
                // The login path needs the launch extras; without them the click is logged and
                // ignored.
                if (extras == null) {
                    LogX.e(TAG, "postClickListener bundle == null", true);
                    return;
                }
                hideSoftKeyboard();
                // The login screen receives the original extras plus the released-account flag,
                // the phone, the site info and the calling package, and is started for request
                // 1002.
                extras.putBoolean("two_release_account", true);
                extras.putString("phone_number", phone);
                extras.putParcelable("site_info", siteInfo);
                extras.putString("callingpackage", getCallingPackageName());
                jumpLoginActivity(authType, extras, startActivityWayIndex);
            };
            negativeClickListener = view -> {
                LogX.i(TAG, "adult register negative click isFindPhoneEnableOrPayUsed:"
                        + isFindPhoneEnableOrPayUsed, true);
                // When find-phone or payment is in use, the extra notice dialog must be confirmed
                // first; otherwise registration continues at once.
                if (isFindPhoneEnableOrPayUsed) {
                    showTwoReleaseAccountNoticeDialog(chinaPhoneOverseaNoChange, siteInfo);
                } else {
                    showSimpleRegister();
                }
            };
            highlightNegative = false;
        }
        RiskFlagParser.AccountDialogParams accountDialogParams = new RiskFlagParser.AccountDialogParams();
        accountDialogParams.title = title;
        accountDialogParams.avatarUrl = siteInfo.getAvatarUrl();
        accountDialogParams.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(),
                chinaPhoneOverseaNoChange);
        accountDialogParams.summary = content;
        accountDialogParams.item1 = firstItem;
        accountDialogParams.item2 = secondItem;
        accountDialogParams.setPositiveText(positiveText);
        accountDialogParams.setNegativeText(negativeText);
        accountDialogParams.setPositiveListener(positiveClickListener);
        accountDialogParams.setNegativeListener(negativeClickListener);
        dialog = RiskFlagParser.createAccountDialog(this, accountDialogParams);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        // The red highlight needs the shown dialog's button, so it is applied only after the
        // dialog is visible.
        if (highlightNegative && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.magic_functional_red));
        }
        LogX.i(TAG, "showTwoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed
                + " success", true);
    }

    public final void jumpLoginActivity(String authTokenType, Bundle bundle, int wayIndex) {
        LogX.i(TAG, "jumpLoginActivity", true);
        // An index outside StartActivityWay.values() starts nothing. Otherwise a login starts with
        // request 1002, whose OK result onActivityResult forwards as 9999.
        if (wayIndex >= 0 && wayIndex < HnAccountConstants.StartActivityWay.values().length) {
            AccountIntentFactory.startLoginActivity(this, HnAccountConstants.StartActivityWay.values()[wayIndex],
                    "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity", false, authTokenType, 1002, bundle);
        }
    }

    /**
     * Failure of a code request: the progress dialog is dismissed, the op log gets the error code,
     * and the tips dialog matching the code is shown. A missing status reports only the op log.
     */
    @Override
    public void showResult(Bundle bundle, boolean isSuccess) {
        LogX.i(TAG, "showGetAuthCodeFailedDialog", true);
        dismissProgressDialog();
        if (bundle == null) {
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        reportAuthCodeOpLogError(errorStatus);
        if (errorStatus != null) {
            showGetAuthCodeError(errorStatus.getErrorCode());
        }
    }

    @Override
    public void requestPhoneAuthCodeFailed(Bundle bundle, String account, String authCode, boolean fromCheckAuthCode) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: " + isRequestSuccess, true);
        if (isRequestSuccess) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                if (errorCode == 70002002) {
                    showPhoneHasExistError();
                    return;
                }
                if (errorCode == 70001102 || errorCode == 70001104 || errorCode == 70002030) {
                    showGetAuthCodeError(errorCode);
                    return;
                }
                // The fromCheckAuthCode guard keeps the retry from starting again when the failure
                // itself came from a code check.
                if (errorCode == 70002082 && !fromCheckAuthCode) {
                    requestCheckAuthCode(errorStatus.getErrorReason(), authCode);
                    return;
                }
            }
            showGetAuthCodeError(0);
        }
        showRequestFailedDialog(bundle);
    }

    /**
     * Decides what follows a successful code check. Flag "1" with at least one site opens the
     * released-account dialog for the first site, and with no sites nothing further happens. Any
     * other non-empty flag with sites shows the phone-exists dialog. Every remaining case records
     * the code and lets the presenter continue.
     */
    public void handleCheckAuthCodeResult(String registerFlag, String accountStatus, ArrayList<SiteInfo> siteInfos,
            String phone, String authCode, List<String> authCodeList) {
        LogX.i(TAG, "dealOtherCheckAuthCodeSuccess", true);
        dismissProgressDialog();
        if ("1".equals(registerFlag)) {
            if (siteInfos != null && siteInfos.size() > 0) {
                LogX.i(TAG, "need show two release view!", true);
                SiteInfo siteInfo = siteInfos.get(0);
                showSiteInfo(BaseUtil.fomatPhoneNumberToPlus(phone), siteInfo,
                        RiskFlagParser.isFindPhoneEnableOrPayUsed(accountStatus));
            }
        } else if (!TextUtils.isEmpty(registerFlag) && siteInfos != null && siteInfos.size() > 0) {
            LogX.i(TAG, "need show phone exist view!", true);
            showPhoneHasExistError();
        } else {
            // The list is capped at 100 codes: with 100 entries the oldest is removed first, so it
            // stays at 100 after the add.
            if (authCodeList.size() >= 100) {
                authCodeList.remove(0);
            }
            authCodeList.add(authCode);
            presenter.onNotice(authCode);
        }
    }

    public final void jumpToLoginAfterRegister(boolean isCompleted, Intent intent) {
        LogX.i(TAG, "onLoginComplete reg email", true);
        // A completed flow started from login or register just returns 9989. Every other case
        // opens the re-login target with a result bundle.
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
                Bundle bundleExtra = intent.getBundleExtra("bundle");
                if (bundleExtra != null) {
                    // The result bundle is rebuilt from the "userName" and "token" in the nested
                    // "bundle" extra; the login name and country code default to "".
                    Bundle bundle = new LogInRegRetInfo(true, bundleExtra.getString("userName"),
                            HnAccountConstants.HONOR_ACCOUNT_TYPE, bundleExtra.getString("token")).toBundle();
                    bundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                    bundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                    intent.putExtras(bundle);
                }
            } else {
                intent.putExtras(new LogInRegRetInfo().toBundle());
            }
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete reg end", true);
            // A negative request code makes startActivityForResult behave like startActivity, so
            // no result comes back to this finishing activity.
            startActivityForResult(intent, -1);
            finish();
        }
    }

    @Override
    public void showSiteList(ReRegisterCheckResult checkAuthCodeParams, ArrayList<SiteInfo> siteInfos,
            List<String> authCodeList) {
        LogX.i(TAG, "dealOtherCheckAuthCodeSuccess", true);
        dismissProgressDialog();
        // A null result only logs; the progress dialog is already dismissed.
        if (checkAuthCodeParams == null) {
            LogX.e(TAG, "dealOtherCheckAuthCodeSuccess, params is null.", true);
            return;
        }
        String registerFlag = checkAuthCodeParams.getReRegisterFlag();
        String accountStatus = checkAuthCodeParams.getRiskFlag();
        String phone = checkAuthCodeParams.getPhone();
        String authCode = checkAuthCodeParams.getAuthCode();
        // When the risk flag allows direct registration, the site checks are skipped; the code is
        // recorded under the same 100-entry cap and the presenter continues.
        if (BaseUtil.isAllowDirectRegister(accountStatus)) {
            LogX.i(TAG, "isAllowDirectRegister", true);
            if (authCodeList.size() >= 100) {
                authCodeList.remove(0);
            }
            authCodeList.add(authCode);
            presenter.onNotice(authCode);
            return;
        }
        handleCheckAuthCodeResult(registerFlag, accountStatus, siteInfos, phone, authCode, authCodeList);
    }

    public final boolean handleCheckAuthCodeErrorCode(Bundle bundle, boolean isRequestSuccess, String authCode) {
        // Only a server reply that carries an error status is inspected. Anything else returns
        // false, and the caller then shows the request-failed dialog.
        if (isRequestSuccess && bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                startReportAnalytic(isRegisterByMobile() ? "HWID_REGISTER_MOBILE_AUTH_CODE_VERIFY_ERROR"
                        : "HWID_REGISTER_SECPHONE_VERIFY_AUTH_CODE_VERIFY_ERROR", errorCode);
                LogX.i(TAG, "errorCode=" + errorCode, true);
                return handleSameAuthCodeError(errorCode, authCode);
            }
        }
        return false;
    }

    @Override
    public void handleIntentResult(Intent intent) {
        // The target is started for request 1004. Its OK result requests a new code with the
        // try-hard flag.
        startActivityInView(1004, intent);
    }

    @Override
    public void requestPhoneAuthCodeSuccess(String account, String phone) {
        // The phone is passed through the country-code processing with registerData's ISO code
        // before it is shown in the tip.
        showMessage(BaseUtil.processIfChinaPhoneUser(registerData.mISOCountrycode, phone));
    }

    @Override
    public void showResult(Bundle bundle, boolean isRequestSuccess, String authCode, String phone) {
        LogX.i(TAG, "dealCheckAuthCodeError", true);
        dismissProgressDialog();
        // The specific handling happens only when the error concerns the code still in the field;
        // otherwise the generic failed dialog is shown.
        if (!handleCheckAuthCodeErrorCode(bundle, isRequestSuccess, authCode)) {
            showRequestFailedDialog(bundle);
        }
    }

    public final void onLoginComplete(boolean isCompleted, Intent intent) {
        dismissProgressDialog();
        LogX.i(TAG, "onLoginComplete start", true);
        // In the new scene, the SMS login activity is brought forward with CLEAR_TOP before the
        // normal hand-off below.
        if (isNewScene) {
            Intent smsLoginIntent = new Intent();
            smsLoginIntent.setComponent(new ComponentName("com.hihonor.id",
                    "com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity"));
            smsLoginIntent.putExtra("activity_clear_top", true);
            smsLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(smsLoginIntent);
        }
        if (loginFromLoginOrRegister) {
            setResult(9989);
            finish();
        } else {
            try {
                if (intent == null) {
                    intent = new Intent();
                }
                // The target class comes from the presenter, based on the launch intent.
                intent.setClassName(this, presenter.getTopActivity(getIntent()));
                if (isCompleted) {
                    LogX.i(TAG, "onLoginComplete completed true", true);
                    Bundle bundleExtra = intent.getBundleExtra("bundle");
                    if (bundleExtra != null) {
                        Bundle bundle = new LogInRegRetInfo(true, bundleExtra.getString("userName"),
                                HnAccountConstants.HONOR_ACCOUNT_TYPE, bundleExtra.getString("token")).toBundle();
                        bundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                        bundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                        intent.putExtras(bundle);
                    }
                } else {
                    // An incomplete flow still passes the registered user name along with a
                    // default result bundle.
                    intent.putExtra("userName", registerData.mUserName);
                    intent.putExtras(new LogInRegRetInfo().toBundle());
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

    public final boolean handleSameAuthCodeError(int errorCode, String authCode) {
        // The four code-mismatch errors show "incorrect code", and 70002058 shows "too many
        // times", but only when the code the server checked equals the one still typed. Example:
        // the server rejects "123456" after the user typed "654321", so this returns false and the
        // caller shows the generic dialog instead.
        if (70002039 != errorCode && 70001201 != errorCode && 70002003 != errorCode && 70002057 != errorCode) {
            if (70002058 == errorCode && authCode != null && authCode.equals(getInputAuthCode())) {
                LogX.i(TAG, "Two verification codes are equal! PASSWORD_ERROR_DISABLED", true);
                showVerifyCodeTooManyTimes();
                return true;
            }
        } else if (authCode != null && authCode.equals(getInputAuthCode())) {
            LogX.i(TAG, "Two verification codes are equal! ", true);
            showVerifyCodeIncorrect();
            return true;
        }
        return false;
    }

    /**
     * These interface methods are not used on this screen; their bodies are empty or return a
     * fixed value.
     */
    @Override
    public void showLoginResult(Bundle bundle, boolean isRequestSuccess, String authCode, String phone) {
    }

    @Override
    public void showSiteSelection(String registerFlag, String accountStatus, ArrayList<SiteInfo> siteInfos,
            String phone, String authCode) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {
    }

    @Override
    public void onError(Bundle bundle) {
    }

    @Override
    public void setResultToCaller(boolean isSuccess) {
    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {
    }

    /**
     * An inner class, so it can pass the enclosing activity to the access methods. Home presses
     * and recent-apps presses each report their own event, but only while hasResumed is true.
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
                String reason = null;
                // An exception while reading the extra is logged and leaves reason null, so
                // neither branch below runs.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                // The system's "homekey" and "recentapps" reasons are the only ones reported; any
                // other reason is only logged.
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (RegisterAccountPhoneVerifyCodeActivity.accessHasResumed(
                            RegisterAccountPhoneVerifyCodeActivity.this)) {
                        RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(
                                RegisterAccountPhoneVerifyCodeActivity.this,
                                "HWID_ENTRY_REGISTER_MOBILE_AUTH_CODE_HOME_KEY");
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (RegisterAccountPhoneVerifyCodeActivity.accessHasResumed(
                            RegisterAccountPhoneVerifyCodeActivity.this)) {
                        RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(
                                RegisterAccountPhoneVerifyCodeActivity.this,
                                "HWID_ENTRY_REGISTER_MOBILE_AUTH_CODE_MULTIWINDOW_KEY");
                    }
                }
            }
        }
    }
}
