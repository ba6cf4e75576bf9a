/*
 * Base activity for sign-in screens that use a phone number and an SMS verification code. It binds
 * the country, number and code views, runs the 60-second resend countdown through msgHandler, and
 * watches the SMS content provider so a received code can be filled in. It also turns
 * SmsLoginCallback events into error tips, dialogs and follow-up activities. Subclasses supply the
 * abstract hooks, and listener classes from the sdk package reach its state through the static
 * accessors. Follow-up screens start with request codes that dispatchActivityResult routes to a
 * LoginResultCallback or to handleTwoFactorResult, and permission requests 10001 and 10008 resume
 * through onRequestPermissionsResult.
 */
package com.huawei.hwid20.login.loginbysms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.PhoneErrorTipTextLayout;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.riskrecheck.TwoFactorModel;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import sdk.core.account.AccountFrozenHelper;
import sdk.core.account.AgreementIntentFactory;
import sdk.core.account.BundleIntentFactory;
import sdk.core.account.ConfigurationChangeCallback;
import sdk.core.account.agreement.AgreementTextUtil;
import sdk.core.account.login.sms.AgreeCheckBoxClickListener;
import sdk.core.account.login.sms.AgreementCheckedListener;
import sdk.core.account.login.sms.CountryCodeTextWatcher;
import sdk.core.account.login.sms.ExtraClickListener;
import sdk.core.account.login.sms.GoSettingsListener;
import sdk.core.account.login.sms.LoginClickListener2;
import sdk.core.account.login.sms.LoginResultCallback;
import sdk.core.account.login.sms.MsgHandlerCallback;
import sdk.core.account.login.sms.NoticeAgreementSpanListener;
import sdk.core.account.login.sms.PasswordDialogListener;
import sdk.core.account.login.sms.PermissionCancelListener;
import sdk.core.account.login.sms.PermissionDismissListener;
import sdk.core.account.login.sms.PermissionsNoticeSpanListener;
import sdk.core.account.login.sms.PhoneTextWatcher;
import sdk.core.account.login.sms.RetrieveClickListener;
import sdk.core.account.login.sms.SmsFailDialogListener;
import sdk.core.account.login.sms.SmsLoginCallback;
import sdk.core.account.login.sms.UnusedClickListener;
import sdk.core.account.login.sms.UserAgreementSpanListener;
import sdk.core.account.login.sms.VerifyCodeTextWatcher;
import sdk.core.account.recheck.ConfigManager;
import sdk.core.account.window.WindowFlagHelper;
import sdk.core.common.ui.util.DialogHelper;
import sdk.core.common.ui.util.EmuiThemeHelper;
import sdk.core.common.ui.util.SmsReader;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;

public abstract class SmsBaseActivity extends Base20Activity implements SmsLoginCallback {
    /**
     * Raw number last passed to updatePhoneNumber; getAccountInput returns it instead of the box
     * text when the box still shows its formatted display form.
     */
    public String phoneNumber = "";
    public String sceneDesc;
    public String topActivityName = "";
    public UpRspCarrierData carrierData;
    public String riskKey = "";
    public String verifyKey = "";
    public String countryName;
    public String countryIsoCode;
    public String countryTelCode;
    public String loginLevel;
    public boolean emotionIntroduce = false;
    public String mTransID = "";
    public String extraInfo;
    /**
     * Record of the most recent loginReportSendRequest; loginReportRequestFail reuses it when it
     * is given no bundle.
     */
    public RequestInfo requestInfo;
    /**
     * Pending auth-code operation record made by initAuthCodeOplog. Null means none is pending,
     * and reportAuthCode clears it after each report, so a record is written at most once.
     */
    public OpLogItem opLogItem = null;
    public LinearLayout phoneInputLayout = null;
    public TextView countryNameView = null;
    public EditText phoneNumberEdit = null;
    public EditText verifyCodeEdit = null;
    public TextView retrieveCodeButton = null;
    public LinearLayout agreementLayout;
    public CheckBox agreementCheckBox;
    public TextView agreementTextView;
    public TextView agreementToastView;
    public LinearLayout receiveMsgLayout;
    public CheckBox agreePolicyCheckBox = null;
    public Button loginButton = null;
    public Button loginRegisterButton = null;
    public TextView countryInfoView;
    public PhoneErrorTipTextLayout phoneErrorTip;
    public HwErrorTipTextLayout countryErrorTip;
    public HwErrorTipTextLayout verifyCodeErrorTip;
    public String extraText;
    /**
     * When true, updatePhoneNumber shows the value it is given, and getAccountInput never swaps in
     * phoneNumber.
     */
    public boolean isFromUserName = false;
    public boolean isRegisterDialogShown = false;
    /**
     * Epoch milliseconds of the last code request. refreshCountDown measures the 60-second wait
     * from here, and the initial 0 means the wait is already over.
     */
    public long lastSendTime = 0L;
    /**
     * Non-null only while registered with the content resolver; registerSmsReceiver and
     * unregisterSmsReceiver keep at most one registered at a time.
     */
    public SmsReader.SmsContentObserver smsObserver;
    public String tempText;
    public AlertDialog permissionDialog = null;
    public HistoryAccountData historyAccount;
    /**
     * One-shot flag: the next onResume clears it and initializes device info if the phone-state
     * permission allows.
     */
    public boolean needInitDeviceInfo = false;
    /**
     * Set in onCreate from the runtime class. It decides whether the number box stays editable in
     * updatePhoneNumber, and it is passed to register, agreement and guardian screens.
     */
    public boolean isLoginOrRegisterBySms = false;
    public boolean isSimpleRegister = false;
    public boolean isLoginBySms = false;
    public boolean hasHistoryAccount = false;
    public boolean isSmsPermissionGranted = false;
    public String siteDomain = "";
    public String oauthDomain = "";
    public int homeZone = 0;
    public int siteId = 0;
    public boolean isVerifyStarted = false;
    public boolean isRegisterFromPhone = false;
    public boolean isSimpleRegisterForced = false;
    /**
     * Listeners and the handler are built during construction with this activity passed in, so
     * they exist before onCreate and before initView attaches them to views.
     */
    public View.OnClickListener retrieveClickListener = new RetrieveClickListener(this);
    /**
     * Message 0 drives the resend countdown. resetRetrieveButton, showPhoneNumberInValid and
     * cancelTimeAndResetView remove it, and registerSmsReceiver hands this same handler to the SMS
     * observer.
     */
    public Handler msgHandler = new Handler(new MsgHandlerCallback(this));
    public View.OnClickListener agreeClickListener = new AgreeCheckBoxClickListener(this);
    public View.OnClickListener unusedClickListener = new UnusedClickListener(this);
    public View.OnClickListener extraClickListener = new ExtraClickListener(this);
    public View.OnClickListener loginClickListener = new LoginClickListener2(this);
    public TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
    public final DialogInterface.OnClickListener smsFailDialogListener = new SmsFailDialogListener(this);
    public final DialogInterface.OnClickListener passwordDialogListener = new PasswordDialogListener(this);

    // Accessors used by the listener classes of this screen.
    public static TransInfo transInfoOf(SmsBaseActivity activity) {
        return activity.mTransInfo;
    }

    public static TransInfo getTransInfoOf(SmsBaseActivity activity) {
        return activity.mTransInfo;
    }

    public static void callRefreshCountDown(SmsBaseActivity activity) {
        activity.refreshCountDown();
    }

    public static TextView getRetrieveCodeButton(SmsBaseActivity activity) {
        return activity.retrieveCodeButton;
    }

    /**
     * Can start a permission request as a side effect, because checkSmsPermission requests
     * READ_SMS when it is not granted.
     */
    public static boolean callCheckSmsPermission(SmsBaseActivity activity) {
        return activity.checkSmsPermission();
    }

    public static TransInfo readTransInfo(SmsBaseActivity activity) {
        return activity.mTransInfo;
    }

    public static String callGetAccountInput(SmsBaseActivity activity) {
        return activity.getAccountInput();
    }

    public static TransInfo fetchTransInfo(SmsBaseActivity activity) {
        return activity.mTransInfo;
    }

    /**
     * Exposes hasSmsPermInManifest, the inherited flag that gates every SMS feature in this class.
     */
    public static boolean hasSmsPermission(SmsBaseActivity activity) {
        return activity.hasSmsPermInManifest;
    }

    public static CheckBox getAgreePolicyCheckBox(SmsBaseActivity activity) {
        return activity.agreePolicyCheckBox;
    }

    /**
     * Any observer already registered is replaced, not added to.
     */
    public static void callRegisterSmsReceiver(SmsBaseActivity activity) {
        activity.registerSmsReceiver();
    }

    public static long getLastSendTime(SmsBaseActivity activity) {
        return activity.lastSendTime;
    }

    public static Handler getMsgHandler(SmsBaseActivity activity) {
        return activity.msgHandler;
    }

    public static SmsReader.SmsContentObserver getSmsObserver(SmsBaseActivity activity) {
        return activity.smsObserver;
    }

    public static void callShowCountryError(SmsBaseActivity activity, String errorMsg) {
        activity.showCountryError(errorMsg);
    }

    public static void callAutoFillVerifyCode(SmsBaseActivity activity, String code) {
        activity.autoFillVerifyCode(code);
    }

    public static void callUpdateLoginButtons(SmsBaseActivity activity, boolean isEnabled) {
        activity.updateLoginButtons(isEnabled);
    }

    public static void callSetPhoneInputEnabled(SmsBaseActivity activity, boolean isEnabled) {
        activity.setPhoneInputEnabled(isEnabled);
    }

    public static void callUpdateRetrieveButton(SmsBaseActivity activity, boolean enable) {
        activity.updateRetrieveButton(enable);
    }

    /**
     * The setters store the value and return it unchanged, so callers can use them inside
     * expressions.
     */
    public static boolean setNeedInitDeviceInfo(SmsBaseActivity activity, boolean needInit) {
        activity.needInitDeviceInfo = needInit;
        return needInit;
    }

    public static AlertDialog setPermissionDialog(SmsBaseActivity activity, AlertDialog dialog) {
        activity.permissionDialog = dialog;
        return dialog;
    }

    public static long setLastSendTime(SmsBaseActivity activity, long time) {
        activity.lastSendTime = time;
        return time;
    }

    public abstract void handleInput(String value);

    /**
     * Invoked from ConfigurationChangeListener.doConfigurationChange.
     */
    public abstract void onConfigChanged();

    public abstract int resolveSiteId(String str);

    public abstract void onCountrySelected(SiteCountryInfo siteCountryInfo);

    public abstract void reportLoginEvent(String str, String str2);

    /**
     * Reached through updateLoginEnabled, from the two-factor cancel path and from the type-1
     * LoginDialogListener.
     */
    public abstract void setLoginEnabled(boolean z);

    @Override
    public abstract void onReport(String p0, String p1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is skipped while the phone is still in lock mode; onDestroy applies the same
        // check, so teardown matches setup.
        if (!PropertyUtils.isPhoneStillInLockMode(this)) {
            // Clears any inherited TransInfo; loginReportRequestException may set it later from a
            // result bundle.
            this.mTransInfo = null;
            // Each flag is true when the runtime class is, or extends, that activity.
            this.isLoginOrRegisterBySms = this instanceof LoginOrRegisterBySmsActivity;
            this.isLoginBySms = this instanceof LoginBySMSActivity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!PropertyUtils.isPhoneStillInLockMode(this)) {
            // Unregisters the observer, then clears the SmsReader cache and the shared
            // ConfigManager instance that the dialog listeners read.
            unregisterSmsReceiver();
            SmsReader.clearCache();
            ConfigManager.clearInstance();
        }
    }

    /**
     * Forwards configuration changes from the ConfigurationChangeCallback mechanism to the
     * subclass's onConfigChanged.
     */
    public class ConfigurationChangeListener implements ConfigurationChangeCallback {
        @Override
        public void doConfigurationChange(Activity activity) {
            LogX.i("SmsBaseActivity", "doConfigurationChange", true);
            SmsBaseActivity.this.onConfigChanged();
        }
    }

    @Override
    public void onResume() {
        // Window flags are applied here and cleared in onPause, so they hold only while the screen
        // is in the foreground.
        WindowFlagHelper.applyWindowFlags(getWindow());
        if (this.needInitDeviceInfo) {
            this.needInitDeviceInfo = false;
            // Runtime permissions exist from API 23 on. Device info is initialized when the build
            // needs no phone-state permission or it is already granted (0 is PERMISSION_GRANTED).
            // Otherwise the flag is still cleared and nothing is retried.
            if (Build.VERSION.SDK_INT > 22) {
                if (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                    TerminalInfo.initDeviceInfo(getApplicationContext());
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        WindowFlagHelper.clearWindowFlags(getWindow());
        super.onPause();
        hideSoftInput();
    }

    /**
     * Hides the keyboard for the focused view. Nothing happens when no view has focus or the view
     * has no window token. Flag 2 is HIDE_NOT_ALWAYS.
     */
    public final void hideSoftInput() {
        InputMethodManager systemService = (InputMethodManager) getSystemService("input_method");
        if (systemService != null) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                systemService.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogX.i("SmsBaseActivity", "onRequestPermissionsResult", true);
        // 10001 comes from checkSmsPermission. On grant, initSmsReadState runs again, now finds
        // the permission and ticks the checkbox. On denial or an empty result, the checkbox is
        // cleared.
        if (requestCode == 10001) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                LogX.i("SmsBaseActivity", "onRequestPermissionsResult", true);
                initSmsReadState();
            } else {
                onSmsPermissionDenied();
            }
        } else if (requestCode == 10008) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                startRegisterActivity(this.carrierData);
            } else {
                showPermissionTipDialog();
            }
        }
    }

    /**
     * Sets the auto-read checkbox; ignored until initView has bound it.
     */
    public void setCheckBoxStatus(boolean closeCheckBoxflag) {
        LogX.i("SmsBaseActivity", " setCheckBoxStatus", true);
        CheckBox checkBox = this.agreePolicyCheckBox;
        if (checkBox != null) {
            checkBox.setChecked(closeCheckBoxflag);
        }
    }

    /**
     * Returns true only when READ_SMS is declared and granted. On API 23 and later without the
     * grant, it starts request 10001 and returns false; the answer arrives later in
     * onRequestPermissionsResult.
     */
    public final boolean checkSmsPermission() {
        if (!this.hasSmsPermInManifest) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_SMS") != 0) {
            LogX.i("SmsBaseActivity", "checkSelfPermission", true);
            requestPermissions(new String[]{"android.permission.READ_SMS"}, 10001);
            return false;
        }
        return true;
    }

    public void unregisterSmsReceiver() {
        if (this.smsObserver != null) {
            getContentResolver().unregisterContentObserver(this.smsObserver);
            this.smsObserver = null;
        }
    }

    public final void registerSmsReceiver() {
        LogX.i("SmsBaseActivity", "initMsgReceiver", true);
        // Unregistering first keeps a repeated call from leaving an older observer registered.
        unregisterSmsReceiver();
        if (this.hasSmsPermInManifest) {
            this.smsObserver = new SmsReader.SmsContentObserver(this.msgHandler);
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.smsObserver);
        }
    }

    /**
     * Syncs the auto-read checkbox and isSmsPermissionGranted with the permission state. When the
     * permission is missing, checkSmsPermission also requests it, and a grant comes back here
     * through onRequestPermissionsResult.
     */
    public void initSmsReadState() {
        LogX.i("SmsBaseActivity", "initReadSMSRefs ", true);
        if (checkSmsPermission()) {
            setCheckBoxStatus(true);
            this.isSmsPermissionGranted = true;
            return;
        }
        setCheckBoxStatus(false);
        this.isSmsPermissionGranted = false;
    }

    /**
     * Default false, so checkReadPhoneStatePermission calls putUserAccInfoToThirdLogin only in
     * subclasses that override this.
     */
    public boolean isThirdLoginCheck(int requestCode) {
        return false;
    }

    /**
     * Returns true after initializing device info when no phone-state permission is needed or it
     * is already granted. Otherwise it requests the permission under the given code and returns
     * false, so the caller stops and waits for onRequestPermissionsResult.
     */
    public boolean checkReadPhoneStatePermission(int requestCode) {
        if (isThirdLoginCheck(requestCode)) {
            putUserAccInfoToThirdLogin();
        }
        if (BaseUtil.isRequestReadPhoneStatePermission()) {
            if (BaseUtil.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                BaseUtil.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, requestCode);
                return false;
            }
        }
        TerminalInfo.initDeviceInfo(getApplicationContext());
        return true;
    }

    /**
     * Evaluated on every call; initView and both country-update methods use it to choose between
     * the isTwRegion views and the standard ones.
     */
    public boolean isTwRegion() {
        return PropertyUtils.isTwRomAndSimcard();
    }

    /**
     * Called only on the isTwRegion branch of initView, where countryNameView is the area-code
     * text.
     */
    public final void addCountryCodeWatcher() {
        this.countryNameView.addTextChangedListener(new CountryCodeTextWatcher(this));
    }

    public final void addPhoneTextWatcher() {
        this.phoneNumberEdit.addTextChangedListener(this.phoneTextWatcher);
    }

    public final void addVerifyCodeWatcher() {
        this.verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    public void putUserAccInfoToThirdLogin() {
    }

    /**
     * Default false; chooses between the simple-login and login event names reported by the dialog
     * listeners.
     */
    @Override
    public boolean isSimpleLogin() {
        return false;
    }

    /**
     * A warning dialog appears only when DataAnalyseUtil.isFromOOBE() is true; the checkbox is
     * cleared either way.
     */
    public void onSmsPermissionDenied() {
        if (DataAnalyseUtil.isFromOOBE()) {
            DialogHelper.showDialog(DialogHelper.createTipDialogBuilder(this, getString(R.string.hwid_read_verify_code_warn),
                    getResources().getString(R.string.CS_i_known)));
        }
        setCheckBoxStatus(false);
    }

    /**
     * Stops the countdown by removing message 0 and unlocks the number input. The retrieve button
     * stays disabled until updateRetrieveButton(true) is called.
     */
    public void resetRetrieveButton() {
        this.msgHandler.removeMessages(0);
        this.retrieveCodeButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneInputEnabled(true);
        updateRetrieveButton(false);
    }

    // 60-second countdown before the code can be requested again.
    public final void refreshCountDown() {
        // Whole elapsed seconds are subtracted from 60. A request sent 15.3 s ago gives 15300 /
        // 1000 = 15, so leftTime is 45. With lastSendTime 0 the result is far below zero, and the
        // button is enabled at once.
        long leftTime = 60L - ((System.currentTimeMillis() - this.lastSendTime) / 1000L);
        if (leftTime > 0L) {
            // While time remains, message 0 is posted again after 200 ms and the disabled button
            // shows the seconds left; removing message 0 elsewhere ends this schedule.
            this.msgHandler.sendEmptyMessageDelayed(0, 200L);
            this.retrieveCodeButton.setText(getString(R.string.CS_retry_count_down_modify, new Object[]{Long.valueOf(leftTime)}));
            updateRetrieveButton(false);
            return;
        }
        // When the wait ends, the label becomes the retrieve-again text unless it still reads the
        // first-time retrieve text.
        if (!TextUtils.equals(this.retrieveCodeButton.getText().toString(), getString(R.string.CS_retrieve))) {
            this.retrieveCodeButton.setText(getString(R.string.CS_retrieve_again));
        }
        setPhoneInputEnabled(true);
        updateRetrieveButton(true);
        // Reports result "1" for a pending auth-code record. If autoFillVerifyCode already
        // reported "0", opLogItem is null and nothing is recorded.
        reportAuthCode("1");
    }

    /**
     * Records the pending item with the given result and then drops it, so each initAuthCodeOplog
     * yields at most one record.
     */
    public final void reportAuthCode(String error) {
        reportAuthCodeOplog2(this.opLogItem, error, isAutoReadAuthCode());
        this.opLogItem = null;
    }

    /**
     * True only when READ_SMS is declared and the checkbox exists, is VISIBLE (0) and is checked.
     * initView hides the checkbox when the permission is not declared.
     */
    public final boolean isAutoReadAuthCode() {
        CheckBox checkBox;
        return this.hasSmsPermInManifest && (checkBox = this.agreePolicyCheckBox) != null && checkBox.getVisibility() == 0 && this.agreePolicyCheckBox.isChecked();
    }

    /**
     * Returns null unless there is a number and auto-read is on. The account is the display form
     * of the number with every space removed; for example, a display of "123 4567" becomes
     * "1234567".
     */
    public static OpLogItem createAuthCodeOplog(String phoneno, boolean autoRead) {
        OpLogItem item = null;
        LogX.i("SmsBaseActivity", "initAuthCodeOplog()", true);
        if (!TextUtils.isEmpty(phoneno) && autoRead) {
            String phoneNumber2 = StringUtil.formatAccountDisplayName(phoneno, true);
            if (phoneNumber2.contains(" ")) {
                phoneNumber2 = phoneNumber2.replace(" ", "");
            }
            item = new OpLogItem(ApplicationContext.getInstance().getContext(), "201");
            item.setUserAccount(phoneNumber2);
        }
        return item;
    }

    public final void initAuthCodeOplog(String phoneNo) {
        this.opLogItem = createAuthCodeOplog(phoneNo, isAutoReadAuthCode());
    }

    /**
     * Stamps the response time and the result, then records the item; a null item or auto-read off
     * records nothing.
     */
    public static void reportAuthCodeOplog2(OpLogItem item, String error, boolean autoRead) {
        LogX.i("SmsBaseActivity", "reportAuthCodeOplog() errorcode:" + error, true);
        if (autoRead && item != null) {
            item.setRspTime(BaseUtil.getTimeString());
            item.setError(error);
            OpLogUtil.recordOpLog(item, ApplicationContext.getInstance().getContext());
        }
    }

    /**
     * Binds either the isTwRegion phone views or the standard set, then the shared code, checkbox
     * and button views. Login and retrieve buttons start disabled. countryErrorTip is assigned
     * only on the isTwRegion branch.
     */
    public void initView() {
        LogX.i("SmsBaseActivity", "Enter initView", true);
        if (isTwRegion()) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            findViewById(R.id.phone_country_header_layout).setVisibility(8);
            findViewById(R.id.ll_phone_number_input).setVisibility(8);
            this.phoneInputLayout = (LinearLayout) findViewById(R.id.ll_tw_phone_number_input);
            this.countryNameView = (TextView) findViewById(R.id.tv_tw_area_code);
            this.countryErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
            this.phoneNumberEdit = (EditText) findViewById(R.id.tw_phone_number);
            this.phoneErrorTip = (PhoneErrorTipTextLayout) findViewById(R.id.tw_error_tip_view);
            this.phoneInputLayout.setVisibility(0);
            addCountryCodeWatcher();
        } else {
            findViewById(R.id.ll_tw_phone_number_input).setVisibility(8);
            findViewById(R.id.phone_country_header_layout).setVisibility(0);
            findViewById(R.id.ll_phone_number_input).setVisibility(0);
            this.phoneInputLayout = (LinearLayout) findViewById(R.id.country_code);
            this.countryNameView = (TextView) findViewById(R.id.country_name);
            this.phoneNumberEdit = (EditText) findViewById(R.id.phone_number);
            if (Build.VERSION.SDK_INT >= 23) {
                EditText editText = this.phoneNumberEdit;
                if (editText != null) {
                    // 6 is TEXT_DIRECTION_FIRST_STRONG_LTR: digits carry no strong direction, so a
                    // number is shown left to right.
                    editText.setTextDirection(6);
                }
            }
            this.phoneErrorTip = (PhoneErrorTipTextLayout) findViewById(R.id.error_tip_view);
        }
        this.verifyCodeEdit = (EditText) findViewById(R.id.verifycode_edittext);
        this.verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        this.receiveMsgLayout = (LinearLayout) findViewById(R.id.code_receive_msg);
        this.retrieveCodeButton = (TextView) findViewById(R.id.btn_retrieve);
        this.agreePolicyCheckBox = (CheckBox) findViewById(R.id.code_agree_policy);
        this.loginButton = (Button) findViewById(R.id.btn_login);
        this.loginRegisterButton = (Button) findViewById(R.id.btn_login_regist);
        setVerifyCodePadding(this.verifyCodeEdit, this.retrieveCodeButton);
        this.loginButton.setOnClickListener(this.loginClickListener);
        addPhoneTextWatcher();
        addVerifyCodeWatcher();
        updateLoginButtons(false);
        updateRetrieveButton(false);
        this.retrieveCodeButton.setOnClickListener(this.retrieveClickListener);
        // Without READ_SMS in the manifest, the auto-read checkbox is hidden, which also keeps
        // isAutoReadAuthCode false.
        if (this.hasSmsPermInManifest) {
            this.agreePolicyCheckBox.setOnClickListener(this.agreeClickListener);
        } else {
            this.agreePolicyCheckBox.setVisibility(8);
        }
    }

    /**
     * Enables the buttons only when asked to and both error tips are bound and empty; a missing
     * tip leaves them disabled. loginRegisterButton is optional.
     */
    public final void updateLoginButtons(boolean isEnabled) {
        boolean z = false;
        if (isEnabled) {
            PhoneErrorTipTextLayout phoneErrorTipTextLayout = this.phoneErrorTip;
            if (phoneErrorTipTextLayout != null && TextUtils.isEmpty(phoneErrorTipTextLayout.getError())) {
                HwErrorTipTextLayout hwErrorTipTextLayout = this.verifyCodeErrorTip;
                if (hwErrorTipTextLayout != null && TextUtils.isEmpty(hwErrorTipTextLayout.getError())) {
                    z = true;
                }
            }
        }
        this.loginButton.setEnabled(z);
        Button button = this.loginRegisterButton;
        if (button != null) {
            button.setEnabled(z);
        }
    }

    /**
     * Locks or unlocks the country layout, the country text and the number box together.
     */
    public final void setPhoneInputEnabled(boolean isEnabled) {
        if (isEnabled) {
            this.phoneInputLayout.setEnabled(true);
            this.countryNameView.setEnabled(true);
            this.phoneNumberEdit.setEnabled(true);
            return;
        }
        this.phoneInputLayout.setEnabled(false);
        this.countryNameView.setEnabled(false);
        this.phoneNumberEdit.setEnabled(false);
    }

    /**
     * Both branches set the tip text. A non-empty message also disables the retrieve button, while
     * clearing leaves the button as it was.
     */
    public final void showCountryError(String errorMsg) {
        if (this.countryErrorTip == null || this.countryNameView == null) {
            LogX.i("SmsBaseActivity", "mCountryNameErrorTip == null || mCountryName == null", true);
        } else if (TextUtils.isEmpty(errorMsg)) {
            this.countryErrorTip.setError(errorMsg);
        } else {
            this.countryErrorTip.setError(errorMsg);
            updateRetrieveButton(false);
        }
    }

    /**
     * An empty box falls back to the history account name when there is one; otherwise the box
     * text, possibly empty, is returned.
     */
    public final String getAccountInput() {
        if (!TextUtils.isEmpty(this.phoneNumberEdit.getText().toString())) {
            if (!this.isFromUserName) {
                String str = this.phoneNumber;
                // When the box shows exactly formatAccountDisplayName(phoneNumber, true), the raw
                // phoneNumber is returned instead; this swap is skipped when isFromUserName is
                // set.
                if (!TextUtils.isEmpty(str) && this.phoneNumberEdit.getText().toString().equals(StringUtil.formatAccountDisplayName(str, true))) {
                    return str;
                }
            }
        } else if (this.hasHistoryAccount && this.historyAccount != null) {
            return this.historyAccount.getmAccountName();
        }
        return this.phoneNumberEdit.getText().toString();
    }

    /**
     * Ensures a 00-plus-tel-code prefix. With countryTelCode "86", input "0086123" is kept as it
     * is, while "86123" loses its code in formatPhoneNumber and comes back as "0086123".
     */
    public final String getFullPhoneNumber() {
        String phoneNumber2 = getAccountInput();
        String countryCodeWithDefault00 = "00" + this.countryTelCode;
        String fullPhoneNumber = formatPhoneNumber(this.countryTelCode, phoneNumber2);
        if (fullPhoneNumber.startsWith("00") && fullPhoneNumber.startsWith(countryCodeWithDefault00)) {
            return fullPhoneNumber;
        }
        return "00" + this.countryTelCode + fullPhoneNumber;
    }

    /**
     * Does nothing without a tip view. Depending on BaseUtil's version check, the message goes to
     * the tip layout or to EditText.setError. An empty message clears it.
     */
    public void showPhoneError(String errorMsg) {
        if (this.phoneErrorTip == null) {
            LogX.i("SmsBaseActivity", "no error tip", true);
        } else if (!TextUtils.isEmpty(errorMsg)) {
            this.phoneErrorTip.setErrorEnabled(true);
            if (BaseUtil.isEmui5()) {
                DialogHelper.setErrorTip(errorMsg, this.phoneErrorTip);
            } else {
                this.phoneNumberEdit.setError(errorMsg);
            }
            // Focus and select-all only when the box can take focus by touch, so the user can
            // retype the whole number at once.
            if (this.phoneNumberEdit.isFocusableInTouchMode()) {
                this.phoneNumberEdit.requestFocus();
                this.phoneNumberEdit.selectAll();
            }
            updateLoginButtons(false);
        } else if (BaseUtil.isEmui5()) {
            DialogHelper.setErrorTip((String) null, this.phoneErrorTip);
            this.phoneErrorTip.setErrorEnabled(false);
        } else {
            this.phoneNumberEdit.setError(null);
        }
    }

    /**
     * Does nothing when the tip is not bound. Clearing the error also disables the login buttons,
     * so a caller that fills a code must enable them afterwards, as autoFillVerifyCode does;
     * setting an error leaves the buttons alone.
     */
    public void setVerifyCodeError(String errorMsg) {
        if (this.verifyCodeErrorTip != null) {
            if (TextUtils.isEmpty(errorMsg)) {
                if (BaseUtil.isEmui5()) {
                    DialogHelper.setErrorTip((String) null, this.verifyCodeErrorTip);
                    this.verifyCodeErrorTip.setErrorEnabled(false);
                } else {
                    this.verifyCodeEdit.setError(null);
                }
                updateLoginButtons(false);
                return;
            }
            this.verifyCodeErrorTip.setErrorEnabled(true);
            if (BaseUtil.isEmui5()) {
                DialogHelper.setErrorTip(errorMsg, this.verifyCodeErrorTip);
            } else {
                this.verifyCodeEdit.setError(errorMsg);
            }
        }
    }

    /**
     * Applies a code read from SMS only when READ_SMS is declared, the code is non-empty and the
     * auto-read box is checked. The order matters: clearing the error disables the buttons, and
     * updateLoginButtons(true) then re-checks the tips.
     */
    public final void autoFillVerifyCode(String code) {
        if (this.hasSmsPermInManifest && !TextUtils.isEmpty(code) && this.agreePolicyCheckBox.isChecked()) {
            setVerifyCodeError(null);
            this.verifyCodeEdit.setText(code);
            // Puts the cursor after the last digit.
            this.verifyCodeEdit.setSelection(code.length());
            updateLoginButtons(true);
            reportAuthCode("0");
        }
    }

    /**
     * Shows a tip that the number is already in use; the error code is not consulted.
     */
    @Override
    public void onExistUneffectAccount(int loginErrorCode) {
        DialogHelper.showDialog(DialogHelper.createTipDialogBuilder(this, getString(R.string.hwid_string_phone_number_used),
                getResources().getString(R.string.CS_i_known)));
    }

    /**
     * Stores the tel code, ISO code and name of the chosen entry; a null entry changes nothing.
     * Off isTwRegion, countryInfoView gets the name and code, and countryNameView is filled only
     * while it is empty.
     */
    @Override
    public void updateCountryCode(SiteCountryInfo countryInfo, String phoneNumber2) {
        if (countryInfo != null) {
            this.countryTelCode = countryInfo.getmTelCode();
            this.countryIsoCode = countryInfo.getISOCode();
            this.countryName = countryInfo.getCountryName();
            if (isTwRegion()) {
                // On isTwRegion, a non-empty number without a 00 prefix shows "86" in the code
                // field; an empty or 00-prefixed number shows the entry's tel code.
                if (!TextUtils.isEmpty(phoneNumber2) && !phoneNumber2.startsWith("00")) {
                    this.countryNameView.setText("86");
                } else {
                    this.countryNameView.setText(countryInfo.getmTelCode());
                }
            } else {
                this.countryInfoView.setText(countryInfo.getCountryNameAndCode());
                if (TextUtils.isEmpty(this.countryNameView.getText().toString())) {
                    this.countryNameView.setText(countryInfo.getCountryName());
                }
            }
        }
    }

    /**
     * Works like updateCountryCode, except that off isTwRegion it always overwrites
     * countryNameView with the name and leaves countryInfoView alone.
     */
    @Override
    public void updateCountryInfo(SiteCountryInfo countryInfo, String phoneNumber2) {
        if (countryInfo != null) {
            this.countryTelCode = countryInfo.getmTelCode();
            this.countryIsoCode = countryInfo.getISOCode();
            this.countryName = countryInfo.getCountryName();
            if (isTwRegion()) {
                if (!TextUtils.isEmpty(phoneNumber2) && !phoneNumber2.startsWith("00")) {
                    this.countryNameView.setText("86");
                } else {
                    this.countryNameView.setText(countryInfo.getmTelCode());
                }
            } else {
                this.countryNameView.setText(countryInfo.getCountryName());
            }
        }
    }

    @Override
    public void updatePhoneNumber(String phoneNumberx) {
        // An empty value clears the box and unlocks the number and country fields.
        if (TextUtils.isEmpty(phoneNumberx)) {
            this.phoneNumberEdit.setText("");
            this.phoneNumberEdit.setEnabled(true);
            TextView textView = this.countryInfoView;
            if (textView != null) {
                textView.setEnabled(true);
                return;
            }
            return;
        }
        // The watcher is detached while the text is set here and re-attached below, so it does not
        // react to this programmatic change.
        this.phoneNumberEdit.removeTextChangedListener(this.phoneTextWatcher);
        this.phoneNumber = phoneNumberx;
        showPhoneError("");
        if (!this.isFromUserName) {
            // Unless isFromUserName is set, the box shows the userName extra of the starting
            // intent rather than the given value; getAccountInput returns phoneNumber when that
            // text equals its formatted form.
            phoneNumberx = getIntent().getExtras().getString("userName", "");
        }
        int selection = phoneNumberx.length();
        this.phoneNumberEdit.setText(phoneNumberx);
        // Outside login-or-register, the number and country are locked once filled.
        if (!this.isLoginOrRegisterBySms) {
            this.phoneNumberEdit.setEnabled(false);
        }
        TextView textView2 = this.countryInfoView;
        if (textView2 != null && !this.isLoginOrRegisterBySms) {
            textView2.setEnabled(false);
        }
        // The cursor goes to the end but no further than 24; a 30-character text puts it at 24.
        this.phoneNumberEdit.setSelection(selection > 24 ? 24 : selection);
        this.phoneNumberEdit.addTextChangedListener(this.phoneTextWatcher);
        updateRetrieveButton(true);
    }

    /**
     * Enables the button only for a non-empty number and enable true, then calls
     * setVerifyCodePadding again after the state change.
     */
    public final void updateRetrieveButton(boolean enable) {
        if (!TextUtils.isEmpty(this.phoneNumberEdit.getText().toString()) && enable) {
            this.retrieveCodeButton.setEnabled(true);
        } else {
            this.retrieveCodeButton.setEnabled(false);
        }
        setVerifyCodePadding(this.verifyCodeEdit, this.retrieveCodeButton);
    }

    /**
     * Routes activity results. For each of 1001, 1002, 1003 and 1008 the callback gets success
     * when resultCode is -1 (RESULT_OK), plus the extras, or null without data. 90000 goes to
     * handleTwoFactorResult. Any other code, such as 1004, 1006, 1010 or 9, is ignored here.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data, LoginResultCallback callback) {
        if (requestCode != 1005) {
            boolean z = true;
            if (requestCode != 1008) {
                if (requestCode != 90000) {
                    switch (requestCode) {
                        case 1001:
                            if (-1 != resultCode) {
                                z = false;
                            }
                            callback.onLoginVerifyResult(z, data != null ? data.getExtras() : null);
                            return;
                        case 1002:
                            if (-1 != resultCode) {
                                z = false;
                            }
                            callback.onGuardianResult(z, data != null ? data.getExtras() : null);
                            return;
                        case 1003:
                            if (-1 != resultCode) {
                                z = false;
                            }
                            callback.onAgreementResult(z, data != null ? data.getExtras() : null);
                            return;
                        default:
                            return;
                    }
                } else {
                    handleTwoFactorResult(resultCode, data);
                }
            } else {
                if (-1 != resultCode) {
                    z = false;
                }
                callback.onPasswordLoginResult(z, data != null ? data.getExtras() : null);
            }
        } else if (-1 == resultCode) {
            callback.onBirthdaySet();
        } else {
            HwIDMemCache.getInstance(getApplicationContext()).setCachedHwAccount(null);
        }
    }

    /**
     * Caches the account only when it is valid, then opens the birthday screen under 1005;
     * dispatchActivityResult clears that cache if the screen does not return RESULT_OK.
     */
    @Override
    public void getCloudTimeSuccess(String cloudTime, Bundle params) {
        LogX.i("SmsBaseActivity", "getCloudTimeSuccess", true);
        HwAccount hwAccount = HwAccount.buildHwAccount(params);
        if (hwAccount.isValidHwAccount()) {
            HwIDMemCache.getInstance(getApplicationContext()).setCachedHwAccount(hwAccount);
        }
        DialogHelper.hideKeyboard(this, getCurrentFocus());
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.SetLoginBirthdayActivity");
        intent.putExtra("KEY_CLOUDTIME", cloudTime);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLogin());
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("siteDomain", this.siteDomain);
        intent.putExtra("siteId", this.siteId);
        startActivityForResult(intent, 1005);
    }

    @Override
    public String getSiteDomain() {
        return this.siteDomain;
    }

    @Override
    public String getOauthDomain() {
        return this.oauthDomain;
    }

    @Override
    public int getSiteIdNotLoginIn() {
        return this.siteId;
    }

    @Override
    public int getHomeZone() {
        return this.homeZone;
    }

    @Override
    public TransInfo getTransInfo() {
        return this.mTransInfo;
    }

    /**
     * Site fields are written through these setters and copied into birthday, password and
     * two-factor intents.
     */
    @Override
    public void setSiteDomain(String siteDomain2) {
        this.siteDomain = siteDomain2;
    }

    @Override
    public void setOauthDomain(String oauthDomain2) {
        this.oauthDomain = oauthDomain2;
    }

    @Override
    public void setSiteIdNotLoginIn(int siteId2) {
        this.siteId = siteId2;
    }

    @Override
    public void setHomeZone(int homeZone2) {
        this.homeZone = homeZone2;
    }

    /**
     * Starts a fresh RequestInfo marked as started only when both strings are non-empty; otherwise
     * the previous requestInfo stays.
     */
    @Override
    public void loginReportSendRequest(String reqName, String description) {
        if (!TextUtils.isEmpty(reqName) && !TextUtils.isEmpty(description)) {
            this.requestInfo = new RequestInfo();
            this.requestInfo.setStatusStart();
            HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), reqName.concat(" send ").concat(description), "1", " send request ", this.requestInfo);
        }
    }

    /**
     * Needs an info object with a request name. The result "request" selects the request-success
     * event, and any other value selects the login-success one.
     */
    @Override
    public void loginReportRequestSuccess(String reqName, RequestInfo info, String result) {
        if (info != null && !TextUtils.isEmpty(reqName) && !TextUtils.isEmpty(info.getRequestName())) {
            if ("request".equals(result)) {
                HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), reqName.concat(info.getRequestName()).concat(" suceess "), "0", " request success ", info);
            } else {
                HiAnalyticsUtil.getInstance().requestReport(907114723, getTransInfo(), reqName.concat(info.getRequestName()).concat(" suceess "), "0", "login success", info);
            }
        }
    }

    /**
     * A non-null bundle replaces requestInfo with the record it carries; a null bundle reuses the
     * record from the last send.
     */
    @Override
    public void loginReportRequestFail(Bundle params, int returnCode, String result) {
        if (params != null) {
            this.requestInfo = BaseUtil.getRequestInfoFromBundle(params, "fail");
        }
        String reqName = "out process ".concat(this.requestInfo.getRequestName()).concat(" request error ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, this.mTransInfo, reqName, String.valueOf(returnCode), " request error ".concat(result), this.requestInfo);
    }

    /**
     * With a bundle, adopts its request info and, if present, its TransInfo, which later reports
     * and intents then carry. It reports only when a request name is set; a null bundle reports
     * nothing.
     */
    @Override
    public void loginReportRequestException(Bundle params, int returnCode, String result) {
        if (params != null) {
            this.requestInfo = BaseUtil.getRequestInfoFromBundle(params, "exception");
            if (params.getSerializable("transinfo") != null) {
                this.mTransInfo = (TransInfo) params.getSerializable("transinfo");
            }
            if (!TextUtils.isEmpty(this.requestInfo.getRequestName())) {
                HiAnalyticsUtil.getInstance().requestReport(907114722, this.mTransInfo, "core process ".concat(this.requestInfo.getRequestName()).concat(" request exception "), String.valueOf(returnCode), " request exception ".concat(result), this.requestInfo);
            }
        }
    }

    public void loginProcessReport(String reportDesc) {
        HiAnalyticsUtil.getInstance().report(907114721, this.mTransInfo, reportDesc);
    }

    /**
     * Removes one leading national 0 when the number is not 00-prefixed and BaseUtil says this
     * code needs it, so "0712" becomes "712". Otherwise a leading tel code is removed, so code
     * "44" turns "44712" into "712".
     */
    public final String formatPhoneNumber(String countryTelCode2, String phoneNumberStr) {
        if (phoneNumberStr.startsWith("0") && !phoneNumberStr.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(countryTelCode2)) {
            phoneNumberStr = phoneNumberStr.replaceFirst("0", "");
        } else if (phoneNumberStr.startsWith(countryTelCode2)) {
            phoneNumberStr = phoneNumberStr.replaceFirst(countryTelCode2, "");
        }
        return phoneNumberStr;
    }

    /**
     * Shows no dialog itself: it sets isRegisterDialogShown and passes type on to
     * handleRegisterClick.
     */
    public void showRegisterDialog(String sessionID, String riskID, int type) {
        LogX.i("SmsBaseActivity", "Enter showRegisterDialog", true);
        this.isRegisterDialogShown = true;
        handleRegisterClick(type);
    }

    public void handleRegisterClick(int type) {
        if (this.mTransID == null) {
            this.mTransID = BaseUtil.createNewTransID(this);
        }
        // Type 0 tags the registration source as simpleregister, and any other type as
        // loginsmsregister; the click event reported is the same.
        if (type == 0) {
            HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_SIMPLE_LOGIN_SMS_GO_TO_REGISTER", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), true, new String[]{SmsBaseActivity.class.getSimpleName()});
        } else {
            HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_SIMPLE_LOGIN_SMS_GO_TO_REGISTER", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), true, new String[]{SmsBaseActivity.class.getSimpleName()});
        }
        // Three paths. When the login level allows simple registration, or it is forced,
        // registerAccount runs at once with defaultFlag "0". Otherwise a plain SMS login opens the
        // agreement register flow under 1006, and register-from-phone or login-or-register opens
        // RegisterSetPwdActivity under 1010 with the built extras.
        if (!LoginLevelUtils.canSimpleRegister(this.loginLevel) && !this.isSimpleRegisterForced) {
            if (!this.isRegisterFromPhone && !this.isLoginOrRegisterBySms) {
                startRegisterActivity(this.carrierData);
            } else {
                Intent intent = new Intent();
                Intent builtIntent = buildRegisterIntent(this.carrierData);
                // A null intent means the starting intent has no extras or the phone-state request
                // is pending; a grant for 10008 later restarts through startRegisterActivity.
                if (builtIntent == null) {
                    return;
                }
                Bundle registerExtra = builtIntent.getExtras();
                RegisterData registerData2 = RegisterData.fromSafeBundle(new SafeBundle(registerExtra));
                intent.putExtras(new SafeBundle(registerExtra).getBundle());
                intent.putExtra("REGISTER_DATA", registerData2);
                intent.putExtra("registerTwoRelease", false);
                intent.putExtra("mIsChildRegisterFromStartUp", false);
                intent.setPackage(HwAccountConstants.HWID_APPID);
                intent.putExtra("registerFromSms", true);
                intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetPwdActivity");
                startActivityForResult(intent, 1010);
            }
        } else {
            Intent builtIntent = buildRegisterIntent(this.carrierData);
            if (builtIntent == null) {
                return;
            }
            Bundle registerExtra = builtIntent.getExtras();
            RegisterData registerData = RegisterData.fromSafeBundle(new SafeBundle(registerExtra));
            registerData.defaultFlag = "0";
            registerAccount(registerData, registerExtra, -1, "", "", true);
        }
    }

    /**
     * Does nothing when the starting intent has no extras, and stops while request 10008 is
     * pending. With carrier data the site is 1, the country is "cn" and the carrier account fills
     * the number. Otherwise the site and ISO code come from a lookup by tel code and name, falling
     * back to site 0 and an empty code.
     */
    public void startRegisterActivity(UpRspCarrierData upRspCarrierData) {
        int siteId = 1;
        LogX.i("SmsBaseActivity", "enter startRegisterActivity", true);
        if (getIntent().getExtras() != null) {
            if (Build.VERSION.SDK_INT > 22 && !checkReadPhoneStatePermission(10008)) {
                return;
            }
            Bundle registerExtra = getIntent().getExtras();
            registerExtra.putString("transID", this.mTransID);
            registerExtra.putBoolean("isEmotionIntroduce", this.emotionIntroduce);
            registerExtra.putString("typeEnterAgree", "1");
            int foundSiteId = 0;
            if (upRspCarrierData != null) {
                LogX.i("SmsBaseActivity", "startRegister, from oneKey", true);
                registerExtra.putString("FLAG_RETURN_PHONE_NUMBER", upRspCarrierData.getCarrierAccount());
                registerExtra.putString("accountType", "2");
                registerExtra.putString("authcode", upRspCarrierData.getCarrierName());
                registerExtra.putString("userName", upRspCarrierData.getCarrierAccount());
                LogX.i("SmsBaseActivity", "upRspCarrierData phoneNumber:" + upRspCarrierData.getCarrierAccount(), false);
            } else {
                LogX.i("SmsBaseActivity", "startRegister, from loginOrRegisterBySms", true);
                registerExtra.putString("FLAG_RETURN_PHONE_NUMBER", getFullPhoneNumber());
            }
            SiteCountryInfo siteInfo;
            String countryCode;
            if (!TextUtils.isEmpty(this.countryTelCode) && (siteInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByTelcodeAndCountyName(this.countryTelCode, this.countryName)) != null) {
                foundSiteId = siteInfo.getmSiteID();
                countryCode = siteInfo.getISOCode();
            } else {
                countryCode = "";
            }
            if (upRspCarrierData != null) {
                countryCode = "cn";
            } else {
                siteId = foundSiteId;
            }
            Intent registerIntent = AgreementIntentFactory.createRegisterIntent(this, siteId, countryCode, registerExtra);
            if (upRspCarrierData != null) {
                registerIntent.putExtra("bundle_register_flag", "2");
                registerIntent.putExtra("accountType", "2");
                registerIntent.putExtra("authcode", upRspCarrierData.getCarrierName());
                registerIntent.putExtra("userName", upRspCarrierData.getCarrierAccount());
                registerIntent.putExtra("showPhoneNum", upRspCarrierData.getCarrierId());
            } else if (this.isSimpleRegister) {
                registerIntent.putExtra("bundle_register_flag", "1");
                registerIntent.putExtra("authcode", this.verifyCodeEdit.getText().toString());
                HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
            }
            registerIntent.putExtra("sL", this.loginLevel);
            registerIntent.putExtra("loginFromLoginOrRegister", this.isLoginOrRegisterBySms);
            registerIntent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLogin());
            // Set after the branch-specific values, so on every path the intent ends with the code
            // box under authcode and the number box under userName.
            registerIntent.putExtra("authcode", this.verifyCodeEdit.getText().toString());
            registerIntent.putExtra("userName", this.phoneNumberEdit.getText().toString());
            startActivityForResult(registerIntent, 1006);
        }
    }

    /**
     * Builds the same intent as startRegisterActivity without starting it. It returns null when
     * the starting intent has no extras or request 10008 is pending, and the carrier case forces
     * site 1 and "cn".
     */
    public final Intent buildRegisterIntent(UpRspCarrierData upRspCarrierData) {
        if (getIntent().getExtras() != null) {
            if (Build.VERSION.SDK_INT > 22 && !checkReadPhoneStatePermission(10008)) {
                return null;
            }
            Bundle registerExtra = getIntent().getExtras();
            registerExtra.putString("transID", this.mTransID);
            registerExtra.putBoolean("isEmotionIntroduce", this.emotionIntroduce);
            registerExtra.putString("typeEnterAgree", "1");
            int siteId = 0;
            if (upRspCarrierData != null) {
                LogX.i("SmsBaseActivity", "startRegister, from oneKey", true);
                registerExtra.putString("FLAG_RETURN_PHONE_NUMBER", upRspCarrierData.getCarrierAccount());
                registerExtra.putString("accountType", "2");
                registerExtra.putString("authcode", upRspCarrierData.getCarrierName());
                registerExtra.putString("userName", upRspCarrierData.getCarrierAccount());
                LogX.i("SmsBaseActivity", "upRspCarrierData phoneNumber:" + upRspCarrierData.getCarrierAccount(), false);
            } else {
                LogX.i("SmsBaseActivity", "startRegister, from loginOrRegisterBySms", true);
                registerExtra.putString("FLAG_RETURN_PHONE_NUMBER", getFullPhoneNumber());
            }
            SiteCountryInfo siteInfo;
            String countryCode;
            if (!TextUtils.isEmpty(this.countryTelCode) && (siteInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByTelcodeAndCountyName(this.countryTelCode, this.countryName)) != null) {
                siteId = siteInfo.getmSiteID();
                countryCode = siteInfo.getISOCode();
            } else {
                countryCode = "";
            }
            if (upRspCarrierData != null) {
                countryCode = "cn";
                siteId = 1;
            }
            Intent registerIntent = AgreementIntentFactory.createRegisterIntent(this, siteId, countryCode, registerExtra);
            if (upRspCarrierData != null) {
                registerIntent.putExtra("bundle_register_flag", "2");
                registerIntent.putExtra("accountType", "2");
                registerIntent.putExtra("authcode", upRspCarrierData.getCarrierName());
                registerIntent.putExtra("userName", upRspCarrierData.getCarrierAccount());
                registerIntent.putExtra("showPhoneNum", upRspCarrierData.getCarrierId());
            } else if (this.isSimpleRegister) {
                registerIntent.putExtra("bundle_register_flag", "1");
                registerIntent.putExtra("authcode", this.verifyCodeEdit.getText().toString());
                HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
            }
            registerIntent.putExtra("sL", this.loginLevel);
            registerIntent.putExtra("loginFromLoginOrRegister", this.isLoginOrRegisterBySms);
            registerIntent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLogin());
            registerIntent.putExtra("authcode", this.verifyCodeEdit.getText().toString());
            registerIntent.putExtra("userName", this.phoneNumberEdit.getText().toString());
            return registerIntent;
        }
        return null;
    }

    public void setPermissionsTextSpan(String permissionsText) {
        DialogHelper.setTextSpan(this.agreementTextView, permissionsText);
    }

    /**
     * Makes the user-agreement part of agreementTextView clickable, taking its text from
     * AgreementTextUtil rather than from the parameter.
     */
    public void setUserAgreementTextSpan(String agreementText) {
        DialogHelper.setClickableSpan(this.agreementTextView, AgreementTextUtil.getUserAgreementText(this), new UserAgreementSpanListener(this, this), false);
    }

    public void setPermissionsNoticeTextSpan(String noticeText) {
        DialogHelper.setClickableSpan(this.agreementTextView, noticeText, new PermissionsNoticeSpanListener(this, this), false);
    }

    public void setNoticeAgreementTextSpan(String text) {
        DialogHelper.setClickableSpan(this.agreementTextView, text, new NoticeAgreementSpanListener(this, this), false);
    }

    /**
     * Targets ChooseCountryActivity in the app's own package and passes the flag, the entrance
     * value and the current ISO code as extras.
     */
    public static Intent buildChooseCountryIntent(boolean isOnlyAbroadCountry, String isLoginGateEntrance, String countryIsoCode2) {
        Intent chooseCountryIntent = new Intent();
        chooseCountryIntent.setPackage(HwAccountConstants.HWID_APPID);
        chooseCountryIntent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.login.countrylist.ChooseCountryActivity");
        chooseCountryIntent.putExtra("isOverSeaThirdType", isOnlyAbroadCountry);
        chooseCountryIntent.putExtra("EXTRA_KEY", isLoginGateEntrance);
        chooseCountryIntent.putExtra("countryIsoCode", countryIsoCode2);
        return chooseCountryIntent;
    }

    /**
     * For RESULT_CANCELED (0) with data, an agreement-update cancel is only logged, and a
     * back-to-SMS flag clears the code and shows the timeout error. Otherwise the login button
     * follows the returned flag, which is false when absent. RESULT_OK (-1) goes to
     * handleResultIntent; a cancel without data does nothing.
     */
    public void handleTwoFactorResult(int resultCode, Intent data) {
        if (resultCode == 0 && data != null) {
            if (data.getBooleanExtra("updateAgreement", false)) {
                LogX.i("SmsBaseActivity", "is update agreement result canceled", true);
            } else if (data.getBooleanExtra("FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN", false)) {
                showVerifyCodeTimeout();
            } else {
                updateLoginEnabled(data.getBooleanExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", false));
            }
        } else if (-1 == resultCode) {
            handleResultIntent(data);
        }
    }

    public void updateLoginEnabled(boolean isEnable) {
        setLoginEnabled(isEnable);
    }

    /**
     * Empties the code box first, then shows the timeout error.
     */
    public final void showVerifyCodeTimeout() {
        EditText editText = this.verifyCodeEdit;
        if (editText != null) {
            editText.setText("");
        }
        setVerifyCodeError(getString(R.string.hwid_risk_recheck_sms_code_timeout));
    }

    public abstract void handleResultIntent(Intent data);

    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return this.extraParams;
    }

    /**
     * Removes pending messages 0 and 1 and posts message 99 after 200 ms for the handler callback;
     * any pending auth-code record is dropped without a report.
     */
    @Override
    public void cancelTimeAndResetView() {
        this.msgHandler.removeMessages(0);
        this.msgHandler.removeMessages(1);
        this.msgHandler.sendEmptyMessageDelayed(99, 200L);
        this.opLogItem = null;
    }

    /**
     * Returns an intent with the exportable bundle of the cached account, or an empty intent when
     * none is cached.
     */
    public Intent getIntentFromMemCache() {
        Bundle data2Intent;
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            data2Intent = hwAccount.getBundleFromAccountCanExport();
        } else {
            data2Intent = null;
        }
        Intent resultIntent = new Intent();
        if (data2Intent != null) {
            resultIntent.putExtras(data2Intent);
        }
        return resultIntent;
    }

    @Override
    public String getLoginLevel() {
        // Defaults to "1" when loginLevel is null or empty.
        return TextUtils.isEmpty(this.loginLevel) ? "1" : this.loginLevel;
    }

    /**
     * Formats the four agreement pieces into one string, shows the layout and wires the checkbox
     * to AgreementCheckedListener. The full text is set before the span calls, which receive the
     * same pieces that were formatted into it.
     */
    public void showAgreement() {
        this.agreementToastView = (TextView) findViewById(R.id.agreement_toast);
        this.agreementTextView = (TextView) findViewById(R.id.login_by_one_key_agreement);
        this.agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);
        String userAgreement = AgreementTextUtil.getUserAgreementText(this);
        String privacyAgreement = getString(R.string.hwid_agreement_china_approve_privacy3);
        String notice = AgreementTextUtil.getNoticeText(this);
        String rights = getString(R.string.hwid_agreement_china_approve_right_520_zj);
        this.agreementTextView.setText(getString(R.string.hwid_login_by_one_key_agreement1, new Object[]{userAgreement, privacyAgreement, notice, rights}));
        this.agreementLayout.setVisibility(View.VISIBLE);
        this.agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        this.agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        setUserAgreementTextSpan(userAgreement);
        setPermissionsNoticeTextSpan(privacyAgreement);
        setNoticeAgreementTextSpan(notice);
        setPermissionsTextSpan(rights);
    }

    /**
     * Requires showAgreement to have bound the views. The reminder shows while the box is
     * unchecked, and INVISIBLE hides it while keeping its space, so the layout does not shift.
     */
    public void checkToastVisible() {
        if (this.agreementCheckBox.isChecked()) {
            this.agreementToastView.setVisibility(View.INVISIBLE);
        } else {
            this.agreementToastView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positive-button handler of the dialog built in loginByPassword; it carries that login
     * attempt's data into the verify-password screen.
     */
    private class PasswordJumpListener implements DialogInterface.OnClickListener {
        public String accountName;
        public String verifyCode;
        public int verifyType;
        public String accountType;
        public UpRspCarrierData carrierData;

        public PasswordJumpListener(String accountName2, String verifyCode2, int verifyType2, String accountType2, UpRspCarrierData carrierData2) {
            this.accountName = accountName2;
            this.verifyCode = verifyCode2;
            this.verifyType = verifyType2;
            this.accountType = accountType2;
            this.carrierData = carrierData2;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i("SmsBaseActivity", "JumpVerifyPasswordPositiveListener onClick", true);
            SmsBaseActivity smsBaseActivity = SmsBaseActivity.this;
            smsBaseActivity.onReport(smsBaseActivity.isSimpleLogin() ? "HWID_CLICK_SIMPLE_LOGIN_SMS_DIALOG_OK" : "HWID_CLICK_LOGIN_SMS_DIALOG_OK");
            SmsBaseActivity.this.loginProcessReport("click ".concat("OK button for Authentication dialog"));
            // Acts only when the starting intent has extras. The default user name is accountName
            // when accountType is "1", and the number box text otherwise.
            if (SmsBaseActivity.this.getIntent().getExtras() != null) {
                String defaultUserName = "1".equals(this.accountType) ? this.accountName : SmsBaseActivity.this.phoneNumberEdit.getText().toString();
                SmsBaseActivity smsBaseActivity2 = SmsBaseActivity.this;
                Intent intent = BundleIntentFactory.buildVerifyPasswordIntent(smsBaseActivity2.phoneNumber, this.accountName, smsBaseActivity2.sceneDesc,
                        smsBaseActivity2.topActivityName, smsBaseActivity2.mTransID, smsBaseActivity2.riskKey, smsBaseActivity2.verifyKey,
                        this.verifyCode, this.verifyType, defaultUserName, false, this.accountType, smsBaseActivity2.siteDomain,
                        smsBaseActivity2.oauthDomain, smsBaseActivity2.homeZone);
                // The starting intent's extras are added after the verify-password extras, so they
                // win on equal keys, and the flags set below win over both.
                intent.putExtras(SmsBaseActivity.this.getIntent().getExtras());
                intent.putExtra("loginFromLoginOrRegister", SmsBaseActivity.this instanceof LoginOrRegisterBySmsActivity);
                intent.putExtra("loginFromOneKeyLoginOrRegister", SmsBaseActivity.this.isFromOneKeyLogin());
                intent.putExtra("loginFromSMS", SmsBaseActivity.this.isLoginBySms);
                intent.putExtra("transinfo", SmsBaseActivity.fetchTransInfo(SmsBaseActivity.this));
                intent.putExtra("sL", SmsBaseActivity.this.loginLevel);
                // encyptedNum is added only for one-key login with carrier data.
                if (SmsBaseActivity.this.isFromOneKeyLogin() && this.carrierData != null) {
                    intent.putExtra("encyptedNum", this.carrierData.getCarrierAccount());
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                SmsBaseActivity.this.loginProcessReport("out process ".concat("Authentication dialog"));
                // Request 90000 returns through dispatchActivityResult to handleTwoFactorResult.
                SmsBaseActivity.this.startActivityForResult(intent, 90000);
            }
        }
    }

    /**
     * Positive-button handler whose dialogType picks the action. Type 1 re-enables login
     * (loginBySmsFail), type 2 continues registration with registerFlag, and type 3 starts
     * two-factor checks (loginByRecheck). Neither constructor sets registerFlag, so it stays 0.
     */
    protected class LoginDialogListener implements DialogInterface.OnClickListener {
        public int registerFlag;
        public int dialogType = 0;
        public String accountName;
        public String strPassword;
        public int loginErrorCode;
        public UpRspCarrierData carrierData;
        public String sessionKey;
        public Bundle bundle;

        public LoginDialogListener(int type) {
            this.dialogType = type;
        }

        public LoginDialogListener(int type, String accountName2, String password, int loginErrorCode2, UpRspCarrierData carrierData2, String sessionKey2, Bundle bundle2) {
            this.dialogType = type;
            this.accountName = accountName2;
            this.strPassword = password;
            this.loginErrorCode = loginErrorCode2;
            this.carrierData = carrierData2;
            this.sessionKey = sessionKey2;
            this.bundle = bundle2;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i("SmsBaseActivity", "PositiveListener onClick, type= " + this.dialogType, true);
            int i = this.dialogType;
            if (1 == i) {
                SmsBaseActivity.this.updateLoginEnabled(true);
            } else if (2 == i) {
                SmsBaseActivity.this.handleRegisterClick(this.registerFlag);
            } else if (3 == i) {
                SmsBaseActivity smsBaseActivity = SmsBaseActivity.this;
                smsBaseActivity.onReport(smsBaseActivity.isSimpleLogin() ? "HWID_CLICK_SIMPLE_LOGIN_SMS_DIALOG_OK" : "HWID_CLICK_LOGIN_SMS_DIALOG_OK");
                TwoFactorModel model = ConfigManager.getInstance().getTwoFactorModel();
                // Type 3 acts only when ConfigManager holds a current model and a model list;
                // otherwise the dialog is only dismissed.
                if (model != null && ConfigManager.getInstance().getTwoFactorModels() != null) {
                    SmsBaseActivity smsBaseActivity2 = SmsBaseActivity.this;
                    boolean isFromLoginOrRegisterBySms = smsBaseActivity2 instanceof LoginOrRegisterBySmsActivity;
                    boolean isFromLoginBySms = smsBaseActivity2 instanceof LoginBySMSActivity;
                    LogX.i("SmsBaseActivity", "isFromLoginOrRegisterBySms= " + isFromLoginOrRegisterBySms, true);
                    // Release type 1 starts full two-factor verification with the carried bundle
                    // and returns before the dismiss below.
                    if (ConfigManager.getInstance().getReleaseType() == 1) {
                        LogX.i("SmsBaseActivity", "FLAG_RISK_RECHECK two release", true);
                        SmsBaseActivity smsBaseActivity3 = SmsBaseActivity.this;
                        String userName = this.accountName;
                        ConfigManager.startTwoFactorVerify(smsBaseActivity3, smsBaseActivity3.sceneDesc, smsBaseActivity3.topActivityName,
                                smsBaseActivity3.riskKey, smsBaseActivity3.verifyKey, smsBaseActivity3.emotionIntroduce, smsBaseActivity3.phoneNumber,
                                userName, smsBaseActivity3.mTransID, this.strPassword, this.loginErrorCode, userName, isFromLoginOrRegisterBySms,
                                false, isFromLoginBySms, this.carrierData, this.sessionKey, smsBaseActivity3.siteDomain,
                                smsBaseActivity3.oauthDomain, smsBaseActivity3.homeZone, this.bundle);
                        return;
                    }
                    // One model opens that model's screen directly. Several open the chooser,
                    // where the display name is accountName when sessionKey is "1" and the number
                    // box text otherwise.
                    if (ConfigManager.getInstance().getTwoFactorModels().size() == 1) {
                        LogX.i("SmsBaseActivity", "FLAG_RISK_RECHECK, only one model, jump to activity!", true);
                        SmsBaseActivity smsBaseActivity3 = SmsBaseActivity.this;
                        ConfigManager.startSingleTwoFactor(smsBaseActivity3, model, smsBaseActivity3.topActivityName, smsBaseActivity3.mTransID,
                                isFromLoginOrRegisterBySms, false, isFromLoginBySms, this.loginErrorCode, smsBaseActivity3.siteDomain,
                                smsBaseActivity3.oauthDomain, smsBaseActivity3.homeZone);
                    } else {
                        LogX.i("SmsBaseActivity", "FLAG_RISK_RECHECK, more than one model, jump to others two factor activity!", true);
                        String str13 = "1".equalsIgnoreCase(this.sessionKey) ? this.accountName : SmsBaseActivity.this.phoneNumberEdit.getText().toString();
                        SmsBaseActivity smsBaseActivity4 = SmsBaseActivity.this;
                        ConfigManager.startTwoFactorVerify(smsBaseActivity4, smsBaseActivity4.sceneDesc, smsBaseActivity4.topActivityName,
                                smsBaseActivity4.riskKey, smsBaseActivity4.verifyKey, smsBaseActivity4.emotionIntroduce, smsBaseActivity4.phoneNumber,
                                this.accountName, smsBaseActivity4.mTransID, this.strPassword, this.loginErrorCode, str13, isFromLoginOrRegisterBySms,
                                false, isFromLoginBySms, this.carrierData, this.sessionKey, smsBaseActivity4.siteDomain,
                                smsBaseActivity4.oauthDomain, smsBaseActivity4.homeZone, null);
                    }
                }
            }
            // Reached by types 1 and 2 and by every type-3 path except release type 1.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Built non-cancellable, so the user must pick cancel or settings. It is registered as a
     * managed dialog and shown only while the activity is not finishing.
     */
    public void showPermissionTipDialog() {
        this.permissionDialog = EmuiThemeHelper.createDialogBuilder((Context) this).setNegativeButton(android.R.string.cancel, new PermissionCancelListener(this)).setPositiveButton(R.string.CS_go_settings, new GoSettingsListener(this)).create();
        this.permissionDialog.setCancelable(false);
        this.permissionDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(this.permissionDialog);
        this.permissionDialog.setOnDismissListener(new PermissionDismissListener(this));
        if (!isFinishing()) {
            DialogHelper.applyDialogStyle(this.permissionDialog);
            BaseUtil.showDiaglogWithoutNaviBar(this.permissionDialog);
        }
    }

    /**
     * Hides progress, then offers password login through loginBySmsFail.
     */
    @Override
    public void onAccountLoginFail(Bundle oldResult, HwAccount hwAccount) {
        dismissProgressDialog();
        loginBySmsFail();
    }

    @Override
    public void showGetSmsSuc(String phoneNum) {
        // Moves focus to the code box and shows the send tip with the number in display form.
        this.verifyCodeEdit.requestFocus();
        DialogHelper.showDialog(DialogHelper.createTipDialogBuilder(this,
                getString(R.string.CS_verification_code_sms_send_tips, StringUtil.formatAccountDisplayName(phoneNum, true)),
                getResources().getString(R.string.CS_i_known)));
    }

    @Override
    public void showPhoneNumberInValid(int errCode) {
        // Stops the countdown and shows the message for codes 1 to 3; code 3 passes 11 into its
        // format string. For every code it unlocks the number, disables both buttons and reports
        // the format failure.
        this.msgHandler.removeMessages(0);
        if (1 == errCode) {
            showPhoneError(getString(R.string.hwid_phone_tel_code_invalid));
        } else if (2 == errCode) {
            showPhoneError(getString(R.string.hwid_phone_number_invalid));
        } else if (3 == errCode) {
            showPhoneError(getString(R.string.CS_enter_right_phonenumber, new Object[]{Integer.valueOf(11)}));
        }
        setPhoneInputEnabled(true);
        updateRetrieveButton(false);
        updateLoginButtons(false);
        loginProcessReport("fail Wrong format of phone numbe");
    }

    @Override
    public void showGetSmsErrorDialog(int loginErrorCode) {
        int tipResId;
        // Resets the resend button first, then picks one of three messages by error code. Only the
        // first pair of codes gets a dialog with a negative button.
        resetRetrieveButton();
        boolean hasNegativeButton = false;
        if (70001102 == loginErrorCode || 70001104 == loginErrorCode) {
            tipResId = R.string.hwid_send_verify_code_over_time_notice;
            hasNegativeButton = true;
        } else if (70002030 == loginErrorCode || 70002003 == loginErrorCode || 70002057 == loginErrorCode || 70002001 == loginErrorCode || 70001206 == loginErrorCode) {
            tipResId = R.string.hwid_send_verify_code_fail;
        } else {
            tipResId = R.string.CS_ERR_for_unable_get_data;
        }
        AlertDialog errorDialog = DialogHelper.createErrorDialogBuilder(this, tipResId, 0, hasNegativeButton).create();
        addManagedDialog(errorDialog);
        DialogHelper.applyDialogStyle(errorDialog);
        BaseUtil.showDiaglogWithoutNaviBar(errorDialog);
    }

    @Override
    public void showTooManyAttempts(Bundle oldResult) {
        // Clears all managed dialogs before showing the returned dialog. Nothing happens when no
        // builder comes back or the activity is finishing.
        LogX.i("SmsBaseActivity", "showTooManyAttempts", true);
        AlertDialog.Builder builder = AccountFrozenHelper.createTooManyAttemptsBuilder(this, oldResult);
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper.showDialog(builder));
        }
    }

    @Override
    public void setHasHistoryAccount(boolean hasHistoryAccount) {
        this.hasHistoryAccount = hasHistoryAccount;
    }

    @Override
    public void loginByPassword(String userName, String strPassword, int loginErrorCode, String loginFlag, UpRspCarrierData upRspCarrierData) {
        // The message depends on whether ConfigManager reports a first login. OK goes to
        // PasswordJumpListener with this attempt's data, and cancel goes to
        // passwordDialogListener.
        LogX.i("SmsBaseActivity", "loginByPassword, is first login: " + ConfigManager.getInstance().isFirstLogin(), true);
        loginProcessReport("enter process ".concat("Authentication dialog"));
        AlertDialog dialog = DialogHelper.createConfirmDialogBuilder(this, ConfigManager.getInstance().isFirstLogin() ? getString(R.string.hwid_risk_recheck_dialog_pwdlogin_first_302_zj) : getString(R.string.hwid_risk_recheck_dialog_pwdlogin_302), getString(R.string.hwid_identity_dialog_title), getString(R.string.hwid_use_pwd_login), getString(android.R.string.cancel), new PasswordJumpListener(userName, strPassword, loginErrorCode, loginFlag, upRspCarrierData), this.passwordDialogListener).create();
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void loginByRecheck(Bundle bundle, String accountName2, String strPassword, int siteID, UpRspCarrierData upRspCarrierData, String sessionKey2) {
        // The first-login message is used only when the release type is not 1 and it is a first
        // login; OK goes to a type-3 LoginDialogListener.
        LogX.i("SmsBaseActivity", "loginByRecheck, is first login: " + ConfigManager.getInstance().isFirstLogin(), true);
        String tip = getString(R.string.hwid_risk_recheck_dialog_message_301);
        AlertDialog dialog = DialogHelper.createConfirmDialogBuilder(this, ConfigManager.getInstance().getReleaseType() != 1 && ConfigManager.getInstance().isFirstLogin() ? getString(R.string.hwid_risk_recheck_dialog_message_first_301_zj) : tip, getString(R.string.hwid_identity_dialog_title), getString(android.R.string.ok), getString(android.R.string.cancel), new LoginDialogListener(3, accountName2, strPassword, siteID, upRspCarrierData, sessionKey2, bundle), this.passwordDialogListener).create();
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void onNonChildAccountHandle(Bundle data, HwAccount hwAccount) {
        // Reads the agreement and account keys from the bundle and opens the agreement screen
        // under 1003, whose result reaches onAgreementResult; a null bundle does nothing.
        LogX.i("SmsBaseActivity", "start onNonChildAccountHandle", true);
        if (data == null) {
            return;
        }
        String agrFlags = data.getString("agrFlags");
        String userId = data.getString("userId");
        String userName = data.getString("userName");
        int dataSiteId = data.getInt("siteId");
        String isoCode = data.getString("countryIsoCode");
        String advertAgreeStatus = data.getString("keyAdvertAgreeStatus");
        ArrayList userAgrs = data.getParcelableArrayList("useragrs");
        ArrayList newAgrs = data.getParcelableArrayList("new_agrs");
        Intent intent = AgreementIntentFactory.buildAgreementIntent(this, dataSiteId, isoCode,
                AgreementIntentFactory.buildAgreementParams(agrFlags, userId, userName, this.topActivityName, userAgrs, newAgrs, hwAccount, advertAgreeStatus,
                false, "", "", 1003));
        intent.putExtra("siteDomain", hwAccount.getSiteDomain());
        intent.putExtra("requestCode", 1003);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLogin());
        intent.putExtra("loginFromSMS", this.isLoginBySms);
        intent.putExtra("loginFromLoginOrRegister", this.isLoginOrRegisterBySms);
        startActivityForResult(intent, 1003);
        LogX.i("SmsBaseActivity", "finish onNonChildAccountHandle", true);
    }

    @Override
    public void onChildGetGuardianSuccessHandle(Bundle data, HwAccount hwAccount, UserInfo guardian, boolean isNeedModifyBirthday, boolean guardianInfoFromSns) {
        // Starts the guardian authorization action under 1002, whose result reaches
        // onGuardianResult. The intent carries the child and guardian accounts and the entry-flow
        // flags.
        LogX.i("SmsBaseActivity", "start onChildGetGuardianSuccessHandle", true);
        String topActivityNames = this.topActivityName;
        String guardianuserId = guardian.getGuardianUserID();
        String guardianName = guardian.getGuardianAccount();
        String guardianAcctAnonymous = guardian.getGuardianAcctAnonymous();
        Intent intent = new Intent();
        intent.putExtra("tokenType", HwAccountConstants.HWID_APPID);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.EUROPE_GUARDER_UID_AUTH");
        intent.putExtra("userName", hwAccount.getAccountName());
        intent.putExtra("userId", hwAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianName);
        intent.putExtra("topActivity", topActivityNames);
        intent.putExtra("guardianUserid", guardianuserId);
        intent.putExtra("guardianInfoFromSns", guardianInfoFromSns);
        intent.putExtra("key_first_login_by_phone", isNeedModifyBirthday);
        intent.putExtra("siteDomain", hwAccount.getSiteDomain());
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLogin());
        intent.putExtra("loginFromSMS", this.isLoginBySms);
        intent.putExtra("loginFromLoginOrRegister", this.isLoginOrRegisterBySms);
        intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(this));
        startActivityForResult(intent, 1002);
        LogX.i("SmsBaseActivity", "finish onChildGetGuardianSuccessHandle", true);
    }

    @Override
    public void onChildGetGuardianFailedHandle(Bundle data, HwAccount hwAccount) {
        // Falls back to the agreement flow used for non-child accounts.
        onNonChildAccountHandle(data, hwAccount);
    }

    @Override
    public void onVerifyCodeError(int errCode) {
        // One code has its own message; every other code shows the incorrect-code error.
        if (errCode == 70002058) {
            setVerifyCodeError(getString(R.string.CS_pwd_disable_show_msg));
        } else {
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        }
    }

    @Override
    public void loginBySmsFail() {
        // Offers password login: the positive LoginDialogListener(1) re-enables the login button,
        // and the negative button goes to smsFailDialogListener. The dialog is shown only if it is
        // not already showing and the activity is not finishing.
        AlertDialog builder = DialogHelper.createConfirmDialogBuilder(this, getString(R.string.hwid_please_login_by_pwd), "", getString(R.string.hwid_use_pwd_login), getString(android.R.string.cancel), new LoginDialogListener(1), this.smsFailDialogListener).create();
        addManagedDialog(builder);
        DialogHelper.applyDialogStyle(builder);
        if (builder != null && !builder.isShowing() && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(builder);
        }
    }

    @Override
    public void loginByFingerFail() {
        // Shows the error on the number box and resets the resend button.
        showPhoneError(getApplicationContext().getString(R.string.CS_error_not_chinese_account_zj));
        resetRetrieveButton();
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNum) {
        // Opens a pending auth-code record for this number, later closed by reportAuthCode.
        initAuthCodeOplog(phoneNum);
    }

    @Override
    public void startUpdateChildAgreement(Bundle assistAccountBundle, String countrycode, String countryIsoCode2) {
        // Shares request 1003 with onNonChildAccountHandle, so both results reach
        // onAgreementResult.
        LogX.i("SmsBaseActivity", "entry startUpdateChildAgreementActivity.", true);
        Intent intent = AgreementIntentFactory.buildChildAgreementIntent(this, this.topActivityName, assistAccountBundle, countrycode, countryIsoCode2);
        intent.putExtra("loginFromSMS", this.isLoginBySms);
        intent.putExtra("loginFromLoginOrRegister", this.isLoginOrRegisterBySms);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLogin());
        startActivityForResult(intent, 1003);
    }

    @Override
    public void jumpSetPasswordActivity(Bundle extras, int siteID, String riskfreeKey) {
        // Saves the SMS login result in the memory cache before opening set-password with scenario
        // 4 under 1004, which dispatchActivityResult does not route.
        HwIDMemCache.getInstance(this).saveLoginBySMSSuccessBundle(extras);
        startActivityForResult(buildSetPasswordIntent(4, "", "", "", siteID, riskfreeKey), 1004);
    }

    /**
     * Static builder: every argument becomes an extra, and only the class name is set on the
     * intent.
     */
    public static Intent buildSetPasswordIntent(int scenarioID, String verifyAccountTyp, String verifyAccount, String verfiyCode, int siteID, String riskfreeKey) {
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.password.setpassword.SetPasswordActivity");
        intent.putExtra("senceID", scenarioID);
        intent.putExtra("verifyAccountTyp", verifyAccountTyp);
        intent.putExtra("verifyAccount", verifyAccount);
        intent.putExtra("verfiyCode", verfiyCode);
        intent.putExtra("riskfreeKey", riskfreeKey);
        intent.putExtra("siteId", siteID);
        return intent;
    }

    @Override
    public void addPassword(String accountName2, String strPassword, int siteID) {
        // Opens add-password with the calling package under request 9, which
        // dispatchActivityResult ignores.
        startActivityForResult(BundleIntentFactory.buildAddPasswordIntent(accountName2, this.mCallingPackageName, "7", "", "", siteID, strPassword), 9);
    }
}
