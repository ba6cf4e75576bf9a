/*
 * Shared base for the SMS verification-code login and register screens. It binds the phone,
 * country and code inputs, looks up the site of a number through GetUserSiteIdCase, runs the
 * 60-second resend countdown, and routes the user on to registration, set-password, two-factor,
 * guardian and agreement activities. All timing runs through smsHandler: showGetSmsSuc starts the
 * countdown, updateCountDown re-posts itself every 200 ms, and cancelTimeAndResetView or
 * resetRetrieveButton stop it. When hasSmsPermInManifest is set, READ_SMS is granted and the
 * policy box is ticked, a content observer on the SMS store passes received codes to the same
 * handler for auto-fill. Subclasses must call initViewLayout before any listener or helper that
 * touches the views, and they supply phone validation, the login call, country selection and view
 * refresh.
 */
package com.hihonor.hnid20.login.loginbysms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.AccountRegisterView;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.AgreementTextUtil;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.LoginCallback;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.ScreenReaderUtils;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.DisplayUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;
import com.hihonor.hnid20.usecase.login.GetUserSiteIdCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;

import java.util.ArrayList;
import java.util.Locale;

public abstract class SmsBaseActivity extends Base20Activity implements AccountRegisterView {
    /**
     * Length of the resend countdown in seconds; updateCountDown subtracts the whole seconds
     * elapsed since countDownStartTime from it.
     */
    private static final int COUNT_DOWN = 60;

    private static final String TAG = "SmsBaseActivity";

    /**
     * Request code for the password verification screen started by
     * JumpVerifyPasswordPositiveListener outside OTA; dispatchActivityResult sends its result to
     * onVerifyPasswordResult.
     */
    private static final int VERIFY_CARRIER_TOKEN = 90000;

    /**
     * Used only as the log prefix when the verify-password dialog's positive button is pressed.
     */
    private static final String LOGIN_DIALOG_FLAG = "JumpVerifyPasswordPositiveListener";

    /**
     * Request code passed by buildRegisterIntent and startRegisterActivity when READ_PHONE_STATE
     * is missing; a grant in onRequestPermissionsResult resumes registration through
     * startRegisterActivity, a denial shows the settings tip dialog.
     */
    private static final int PERMISSION_REQUEST_READ_PHONE_STATE = 10008;

    /**
     * Sent to the country chooser as its EXTRA_KEY when the country row is tapped.
     */
    private static final String COUNTRY_LOGIN = "LOGIN_BY_SMS";

    /**
     * smsHandler message: one countdown tick. Each tick re-posts the next one from updateCountDown
     * until the 60 seconds are used up.
     */
    private static final int MSG_COUNT_DOWN = 0;

    /**
     * Extra key shared by the country chooser intent, the register bundle and the update-agreement
     * bundle read in onNonChildAccountHandle.
     */
    protected static final String COUNTRY_ISO_CODE = "countryIsoCode";

    /**
     * smsHandler message carrying a received code as a String in msg.obj; it is handled by
     * autoFillVerifyCode.
     */
    private static final int MSG_SMS_VERIFYCODE = 1;

    /**
     * Request code for READ_SMS; a grant runs initReadSmsRefs, a denial runs onCheckBoxUnchecked.
     */
    private static final int PERMISSION_REQUEST_READ_SMS = 10001;

    /**
     * Server result code that showGetSmsErrorDialog treats like
     * REGISTER_SMS_SATE_SUCCESS_NOT_REGISTER: the code-expired-without-account message in a dialog
     * that can be cancelled only outside OOBE and OTA.
     */
    private static final int REGISTER_SMS_SATE_REFUSE = 70001102;

    /**
     * smsHandler message posted 200 ms after cancelTimeAndResetView; it restores the "retrieve
     * again" text, re-enables the inputs and marks the countdown finished.
     */
    private static final int MSG_COUNT_DOWN_ENDED = 99;

    private static final int REGISTER_SMS_SATE_SUCCESS_NOT_REGISTER = 70001104;

    /**
     * Dialling code of the selected country, set by updateCountryCode. It is written after "00" in
     * formatPhoneWithCountryCode and getRegisterPhoneNumber and after "+" in
     * getFormattedPhoneNumber, so a value that already starts with "00" is handled specially
     * there.
     */
    public String countryTelCode;

    /**
     * Index into historyAccounts chosen last in the history dialog.
     */
    public int selectedHistoryIndex;

    public String countryIsoCode;

    /**
     * Site id of the selected country, set by updateCountry. requestUserSiteId sends it with the
     * lookup, the agreement links are bound to it, and the value 7 selects the single-template
     * branch of initRegisterAgreementApproveTip.
     */
    public int countrySiteId;

    public String countryName;

    /**
     * Carrier data from a one-key flow. When non-null, buildRegisterIntent and
     * startRegisterActivity take the carrier path with site 1 and ISO code "cn" for the agreement
     * screen.
     */
    public UpRspCarrierData carrierData;

    /**
     * Last full text of the phone field, written by phoneTextWatcher after every change.
     */
    public String lastInputText;

    /**
     * Mirror of the code field kept by the verify-code watcher; doConfigurationChange writes it
     * back after the views are rebuilt.
     */
    public String verifyCodeInput;

    /**
     * History entry picked by chooseHistoryAccount; getPhoneNumber falls back to its account name
     * while the phone field is empty and isAccountAutoFill is true.
     */
    public HistoryAccountData selectedHistoryAccount;

    /**
     * Request record shared by the login report methods: loginReportSendRequest starts a fresh
     * one, and the fail and exception reports replace it with the one carried in their bundle.
     */
    public RequestInfo requestInfo;

    /**
     * Login level string passed on to every register and verify intent as "sL". getLoginLevel
     * turns an empty value into "1", onRegisterClick forces "1" for OTA and loginAndFinish sets
     * "0".
     */
    public String securityLevel;

    /**
     * Set through setIsOverseaSiteLogin; together with the global login switch it makes
     * onRegisterClick build an oversea register intent and confirm it with a dialog.
     */
    public boolean isOverseaSiteLogin;

    public String tempAccountName;

    public String cachedCode;

    public HwTextView countryCodeTextView;

    /**
     * Name of an existing account, passed to the set-password register screen as "exist" and
     * checked by LoginLevelUtils.shouldUserRegister before the country code is unlocked in
     * updatePhoneNumber.
     */
    public String existAccountName;

    public HwErrorTipTextLayout countryNameErrorLayout;

    public String loginAccount;

    public boolean isEmailAccountInput;

    public HwImageView clearIconView;

    public HwTextView oneKeyAgreementTextView;

    public HwTextView agreementToastView;

    public LinearLayout agreementLayout;

    public HwErrorTipTextLayout phoneErrorLayout;

    public HwCheckBox agreementCheckBox;

    public HwErrorTipTextLayout verifyCodeErrorLayout;

    public HwButton nextButton;

    public LinearLayout codeReceiveMsgLayout;

    public View bottomView;

    public HnIdToolbar toolbar;

    /**
     * One of the flags that, in onRegisterClick, make a registration without simple-register
     * permission take the component path.
     */
    public boolean isFromOneKey;

    /**
     * Non-null only while registered with the content resolver; unregisterSmsObserver unregisters
     * it and sets it back to null, so initMsgReceiver can call that first to avoid a double
     * registration.
     */
    public VerifyCodeUtil.SmsObserver smsContentObserver;

    /**
     * Kept so that onCheckBoxUnchecked shows at most one warning dialog at a time.
     */
    public AlertDialog readVerifyCodeWarnDialog;

    /**
     * Last agreement bubble returned by DialogHelper2.checkAgreementBubble; dismissPopupWindow
     * closes it when it is still showing.
     */
    public HnBubbleView bubbleView;

    public String userId;

    public boolean isSimpleMode;

    /**
     * Auth code of the latest loginByPassword or loginByRecheck call; the auth-dialog cancel
     * button reuses it for loginAndFinish in the OTA flow.
     */
    public String smsAuthCode;

    /**
     * Created before super.onCreate, told about layout changes in doConfigurationChange and
     * destroyed in onDestroy.
     */
    public BehaviorVerifyManager behaviorTracker;

    public boolean isOverseaOobe;

    public AlertDialog historyDialog;

    /**
     * Wall-clock milliseconds at startCountDown; updateCountDown measures the elapsed time from
     * here, so the countdown stays correct even if ticks arrive late.
     */
    public long countDownStartTime = 0L;

    public LinearLayout countryContainer = null;

    public HwTextView countryNameView = null;

    public String countryNameAndCode = "";

    public HwEditText phoneEditText = null;

    public HwEditText verifyCodeEditText = null;

    public HwButton retrieveButton = null;

    public HwCheckBox agreePolicyCheckBox = null;

    /**
     * Time of the last accepted login click, shared by both login listeners, so a tap on either
     * one blocks the other for 2000 ms.
     */
    public long lastClickTime = 0L;

    public HwButton loginButton = null;

    public HwButton loginRegisterButton = null;

    public String topActivity = "";

    public String transId = "";

    /**
     * Raw prefilled phone number set by updatePhoneNumber while the field shows its formatted
     * form. getPhoneNumber returns it while the display is unchanged, and the first user edit
     * clears it.
     */
    public String cachedPhoneNumber = "";

    public String verifyAccount = "";

    public String verifyCodeValue = "";

    /**
     * When true, the first edit of a prefilled number is not replaced by the typed characters, and
     * getPhoneNumber never swaps in cachedPhoneNumber.
     */
    public boolean isPhoneInputLocked = false;

    public boolean isEmotionIntroduce = false;

    /**
     * Set when the user leaves for the app settings page from the permission tip dialog; onResume
     * consumes it and re-reads the device info if READ_PHONE_STATE is now available.
     */
    public boolean isReturnedFromSettings = false;

    public boolean isRegisterDialogShown = false;

    /**
     * Pending operation log for one code request, created in requestPhoneAuthCodeStart.
     * reportAuthCodeResult records it and clears it, so only the first outcome, auto-fill "0" or
     * countdown end "1", is recorded; cancelTimeAndResetView drops it without recording.
     */
    public OpLogItem authCodeOpLog = null;

    public AlertDialog permissionDialog = null;

    public boolean isFromLoginOrRegisterBySms = false;

    public boolean isSimpleRegister = false;

    public boolean isOverseaBindMode = false;

    public boolean isFromLoginBySms = false;

    /**
     * When false, getPhoneNumber no longer falls back to the selected history account.
     * phoneTextWatcher clears it through setAgreementChecked(false) once the user types over a
     * history fill.
     */
    public boolean isAccountAutoFill = true;

    public String siteDomain = "";

    public String oauthDomain = "";

    /**
     * Home zone reported by the login flow through setHomeZone and forwarded to the password and
     * two-factor screens.
     */
    public int homeZoneValue = 0;

    /**
     * Site id set through setSiteIdNotLoginIn; it decides the Chinese-site agreement dialog in
     * onRegisterClick and the fixed site of startRegisterSetPwdActivity(true).
     */
    public int siteIdNotLoginIn = 0;

    public boolean isUserAgreeState = false;

    /**
     * Opened from the system settings ("fromSystemSetting", read by LoginBySMSActivity).
     */
    public boolean isInitialized = false;

    public boolean isOverseaAccountBinding = false;

    public boolean isAgreementShown = false;

    /**
     * True whenever no countdown is running. The phone watcher resets the retrieve text and
     * re-enables the button only in that state, so typing during a countdown cannot restart it
     * early.
     */
    public boolean isCountdownFinished = true;

    public boolean isSmsCodeReceived = false;

    /**
     * Enabled state of the phone field saved across a configuration change and restored after
     * refreshLoginView.
     */
    public boolean isPhoneInputEnabled = true;

    /**
     * When true, updatePhoneNumber leaves the phone field and country code editable after
     * prefilling.
     */
    public boolean isCountryLocked = false;

    /**
     * True only inside doConfigurationChange, so that restoring the phone text does not make
     * phoneTextWatcher clear the code field and the verifyCodeInput mirror with it.
     */
    public boolean isConfigChanging = false;

    public FrameLayout historyContainer = null;

    /**
     * History accounts shown by historySelectListener; removeAllHistory clears it together with
     * the history file.
     */
    public ArrayList<HistoryAccountData> historyAccounts = new ArrayList<>();

    /**
     * Handler bound to the main looper.
     */
    public Handler timerHandler = new HistoryHandler(this, Looper.getMainLooper());

    /**
     * Get-code button: after a per-button 2000 ms double-click guard it checks the network, on the
     * TW layout checks the typed area code, validates the number and then asks for the number's
     * site id; the code request itself follows from the subclass's onGetUserSiteIdSuccess.
     */
    public View.OnClickListener getCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtils.isDoubleClick(v.getId(), 2000L)) {
                LogX.i(TAG, "mGetAuthcodeListener isDoubleClick", true);
                // 防止快速点击Button
                return;
            }
            LogX.i(TAG, "mGetAuthcodeListener onClick", true);
            hideSoftKeyboard();
            HiAnalyticsUtil.getInstance()
                    .report(907114721,
                            mTransInfo,
                            "click " + "get authcode");
            // 上报点击获取验证码的日志
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_BUTTON");
            // With no network a dialog is shown and the click ends; if no dialog builder is
            // obtained, the flow carries on as if online.
            if (!BaseUtil.networkIsAvaiable(SmsBaseActivity.this)) {
                Context context = SmsBaseActivity.this;
                String errStr = context.getString(R.string.CS_network_connect_error);
                AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(context, errStr,
                        false);
                if (builder != null) {
                    addManagedDialog(DialogHelper2.showDialogSafely(builder));
                    return;
                }
            }

            // On the TW layout the area code is typed by hand, so it must match a tel code the
            // site of that ISO code can bind; the match becomes the selected country, no match
            // shows an error and stops.
            if (isTwRomAndSimcard()) {
                String code = countryNameView.getText().toString().trim();
                String telIsoCode = BaseUtil.getCountryIsoCode(code);
                int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(telIsoCode);
                boolean isTelCodeSupportedBySiteId = false;
                for (SiteCountryInfo siteCountryInfo : SiteCountryDataManager.getInstance()
                        .getBindPhoneNumberCountryListBySiteID(siteId, telIsoCode)) {
                    if (siteCountryInfo.getmTelCode().equals(code)) {
                        isTelCodeSupportedBySiteId = true;
                        selectCountry(siteCountryInfo);
                        break;
                    }
                }

                if (!isTelCodeSupportedBySiteId) {
                    showCountryNameError(getString(R.string.hnid_string_area_code_unsupport_tips));
                    return;
                }
            }

            String phoneNum = getPhoneNumber();
            // 手机号号码合法性校验
            int validationResult = validatePhoneNumber(phoneNum);
            // validatePhoneNumber returns 0 for a valid number; 1, 2 and 3 select error texts in
            // showPhoneNumberInValid.
            if (validationResult == 0) {
                // The SMS observer is registered only with the manifest permission flag set and
                // the policy box ticked, because autoFillVerifyCode applies the same two
                // conditions.
                if (hasSmsPermInManifest && agreePolicyCheckBox != null
                        && agreePolicyCheckBox.isChecked()) {
                    initMsgReceiver();
                }

                // setLoading(false) disables the country and phone inputs while the site lookup
                // runs; the error branches of requestUserSiteId turn them back on.
                setLoading(false);
                verifyCodeEditText.setText("");
                // Stamps the observer with the request time before the request is made.
                if (smsContentObserver != null) {
                    smsContentObserver.setMidTime(System.currentTimeMillis());
                }
                requestUserSiteId(phoneNum);
            }
            else {
                // An invalid number is reported with result "3" under the simple or normal event
                // name, then shown under the phone field.
                HiAnalyticsUtil.getInstance()
                        .report(907114721,
                                mTransInfo,
                                "core process " + "Mobile number is invalid");
                onReport(
                        isSimpleLogin()
                                ? "HNID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_FAIL"
                                : "HNID_CLICK_LOGIN_SMS_OBTAIN_VERIFY_CODE_RESULT",
                        "3");
                // 手机号合法性校验结果不通过
                showPhoneNumberInValid(validationResult);
            }
        }
    };

    /**
     * Created during construction of the activity, so it runs on that thread's looper; every
     * countdown and code message of this class goes through it and onDestroy removes all of them.
     */
    public Handler smsHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int msgType = msg.what;
            // A countdown tick also marks the code as received, which isInputValid() reports.
            if (msgType == MSG_COUNT_DOWN) {
                isSmsCodeReceived = true;
                updateCountDown();
            }
            else if (msgType == MSG_SMS_VERIFYCODE) {
                // 接收到短信验证码，填入验证码输入框
                LogX.i(TAG, "MSG_SMS_VERIFYCODE", true);
                // msg.obj is the code string produced by the SMS observer.
                String code = (String) msg.obj;
                autoFillVerifyCode(code);
            }
            else if (msgType == MSG_COUNT_DOWN_ENDED) {
                // 验证码倒计时结束
                retrieveButton.setText(getString(R.string.CS_retrieve_again));
                setLoading(true);
                setRetrieveEnabled(true);
                isCountdownFinished = true;
            }
            return false;
        }
    });

    /**
     * Policy checkbox: once READ_SMS is granted, unticking stops reading SMS by unregistering the
     * observer and shutting down the VerifyCodeUtil executor. Without the permission,
     * checkAndRequestReadSms asks for it and the outcome arrives in onRequestPermissionsResult.
     */
    public View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, "isChecked:" + agreePolicyCheckBox.isChecked(), true);
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_CHECKBOX");
            if (checkAndRequestReadSms() && !agreePolicyCheckBox.isChecked()) {
                unregisterSmsObserver();
                VerifyCodeUtil.shutdownExecutor();
                onCheckBoxUnchecked();
            }
        }
    };

    /**
     * Saved tick state of the policy box, written by saveCheckBoxStatus and applied by
     * restoreCheckBoxStatus.
     */
    public boolean agreePolicyChecked = true;

    /**
     * Opens the country chooser with the current ISO code; the pick comes back as request 1001,
     * which dispatchActivityResult hands to callback.onBackChooseCountryCode.
     */
    public View.OnClickListener countryCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, "mCountryCodeListener onClick", true);
            onReport(isSimpleLogin()
                    ? "HNID_CLICK_SIMPLE_LOGIN_SMS_SELECT_TELCODE"
                    : "HNID_CLICK_LOGIN_SMS_SELECT_TELCODE");
            Intent intent = getChooseCountryIntent(false, COUNTRY_LOGIN, countryIsoCode);
            startActivityForResult(intent, 1001);
        }
    };

    /**
     * Combined login/register button: reports the click with the security level and, when the
     * agreement row is visible, its tick state, then debounces, checks the agreement and logs in
     * with the number and typed code.
     */
    public View.OnClickListener registerLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftInput();
            // 简化注册登录的点击事件日志上报
            HiAnalyticsUtil.BuildParams buildParam = new HiAnalyticsUtil.BuildParams();
            buildParam.addSecurityLevel(securityLevel);
            if (agreementLayout != null && agreementLayout.getVisibility() == View.VISIBLE) {
                buildParam.addAgreementChecked(agreementCheckBox.isChecked());
            }
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_LOGIN_BUTTON", buildParam.build());

            // The 2000 ms window uses lastClickTime, the same field as loginClickListener.
            if (System.currentTimeMillis() - lastClickTime <= 2000L) {
                LogX.i(TAG, "multiple executions in 1s, login/register do not respond", true);
                return;
            }
            lastClickTime = System.currentTimeMillis();
            LogX.i(TAG, "mLoginRegistListener onClick", true);

            String userPhone = getPhoneNumber();
            int result = validatePhoneNumber(userPhone);
            // A non-null bubble means the agreement check stopped the click; it is kept in
            // bubbleView so dismissPopupWindow can close it later.
            HnBubbleView tempBubbleView = DialogHelper2.checkAgreementBubble(SmsBaseActivity.this,
                    agreementLayout, agreementCheckBox,
                    bubbleView);
            if (tempBubbleView != null) {
                bubbleView = tempBubbleView;
                return;
            }

            if (result == 0) {
                loginWithSmsCode(getPhoneNumber(), verifyCodeEditText.getText().toString());
            }
            else {
                showPhoneNumberInValid(result);
            }
        }
    };

    /**
     * Login button: hides the keyboard, debounces for 2000 ms, checks the agreement only in the
     * domestic build or simple mode, then validates the number and calls loginWithSmsCode with the
     * typed code.
     */
    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftInput();
            verifyCodeEditText.clearFocus();
            if (System.currentTimeMillis() - lastClickTime <= 2000L) {
                LogX.i(TAG, "multiple executions in 1s, login do not respond", true);
                return;
            }
            lastClickTime = System.currentTimeMillis();
            LogX.i(TAG, "mLoginClickListener onClick", true);

            if (!Features.isOverSeaVersion() || isSimpleMode) {
                HnBubbleView tempBubbleView = DialogHelper2.checkAgreementBubble(SmsBaseActivity.this,
                        agreementLayout, agreementCheckBox, bubbleView);
                if (tempBubbleView != null) {
                    // The bubble is stored in bubbleView after a 100 ms delay, while the click
                    // returns at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bubbleView = tempBubbleView;
                        }
                    }, 100L);
                    return;
                }
            }

            String userPhone = getPhoneNumber();
            int result = validatePhoneNumber(userPhone);
            if (result == 0) {
                HiAnalyticsUtil.getInstance()
                        .report(907114720,
                                mTransInfo,
                                "click " + "mLoginClickListener");
                onReport(isSimpleLogin() ? "HNID_CLICK_SIMPLE_LOGIN_SMS_LOGIN"
                        : "HNID_CLICK_LOGIN_SMS_LOGIN");
                loginWithSmsCode(getPhoneNumber(), verifyCodeEditText.getText().toString());
            }
            else {
                showPhoneNumberInValid(result);
            }
        }
    };

    /**
     * Watches the phone field: it turns the first edit of a prefilled number into a fresh entry,
     * clears errors and the typed code on each change, and keeps the retrieve button in step with
     * the field.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                lastInputText = editable.toString();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int lengthBefore,
                int lengthAfter) {
            // 分隔符处理
            if (!TextUtils.isEmpty(cachedPhoneNumber)) {
                // Cleared before setText, because setText calls this watcher again; with the cache
                // empty that nested call skips this branch instead of looping.
                cachedPhoneNumber = "";
                if (!isPhoneInputLocked) {
                    if (lengthBefore == 0) {
                        phoneEditText.setText(
                                charSequence.toString().substring(start, start + lengthAfter));
                        // 账号最长为24位
                        phoneEditText.setSelection(lengthAfter > 24 ? 24 : lengthAfter);
                    }
                    else {
                        if (lengthAfter == 0) {
                            phoneEditText.setText("");
                        }
                        else {
                            phoneEditText.setText(
                                    charSequence.toString().substring(start, start + lengthAfter));
                            phoneEditText.setSelection(lengthAfter > 24 ? 24 : lengthAfter);
                        }
                    }
                }
            }

            if (phoneEditText != null) {
                setPhoneError("");
                if (isCountdownFinished) {
                    retrieveButton.setText(getString(R.string.CS_retrieve));
                }
                // During a configuration change the restored phone text must not wipe the code,
                // since the code is written back afterwards from verifyCodeInput.
                if (!isConfigChanging) {
                    verifyCodeEditText.setText("");
                }
                setVerifyCodeError("");
                // Retrieve stays disabled with an empty phone or country; otherwise it is
                // re-enabled only when no countdown is running.
                if (TextUtils.isEmpty(phoneEditText.getText().toString())
                        || TextUtils.isEmpty(countryNameView.getText().toString())) {
                    setRetrieveEnabled(false);
                }
                else {
                    if (isCountdownFinished) {
                        setRetrieveEnabled(true);
                    }
                }
            }
            // Once the user types over an auto-filled history account, getPhoneNumber stops
            // returning the history name.
            if (isAccountAutoFill && selectedHistoryAccount != null) {
                setAgreementChecked(false);
            }
        }
    };

    public String smsCodeText;

    /**
     * Negative button of the register and password-login dialogs: dismisses the dialog, reports
     * the cancel, and stops the countdown so the inputs unlock after 200 ms.
     */
    public final DialogInterface.OnClickListener cancelRegisterListener
            = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            HiAnalyticsUtil.getInstance()
                    .onEventReport("HNID_CLICK_SIMPLE_LOGIN_CANCEL_REGISTER",
                            transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    mCallingPackageName),
                            false, new String[]{SmsBaseActivity.class.getSimpleName()});
            cancelTimeAndResetView();
        }
    };

    /**
     * Cancel on the identity verification dialog: reports, dismisses and stops the countdown; in
     * the OTA flow it then logs in with the stored smsAuthCode and finishes.
     */
    public final DialogInterface.OnClickListener authDialogCancelListener
            = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            loginProcessReport("cancel button for Authentication dialog");
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_VERIFY_DIALOG_CANCEL_BUTTON");
            if (dialog != null) {
                dialog.dismiss();
            }
            cancelTimeAndResetView();
            if (DataAnalyseUtil.isFromOTA()) {
                loginAndFinish(smsAuthCode);
            }
        }
    };

    /**
     * History arrow: with no history it hides the history container and removes the landscape
     * padding; otherwise it replaces any open history dialog with a new one marking the currently
     * shown number.
     */
    public View.OnClickListener historySelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, "Enter mSelectListener onClick", true);
            if (historyAccounts == null || historyAccounts.isEmpty()) {
                if (historyContainer != null) {
                    historyContainer.setVisibility(View.GONE);
                    setLandscapePadding(false);
                }
            }
            else {
                if (historyDialog != null && historyDialog.isShowing()) {
                    historyDialog.dismiss();
                }
                String showAccount = getFormattedPhoneNumber();
                historyDialog = HistoryAccountDialogUtils.showHistoryDialog(
                        SmsBaseActivity.this, historyAccounts, showAccount,
                        new HistoryAccountDialogUtils.HistoryDialogListener() {
                            @Override
                            public void onClickClean(DialogInterface dialog) {
                                // Clearing history empties the list, the stored file and the phone
                                // field.
                                removeAllHistory();
                            }

                            @Override
                            public void onClickItem(DialogInterface dialog, String[] historyArray,
                                    int which) {
                                chooseHistoryAccount(which);
                            }
                        });
                addManagedDialog(historyDialog);
            }
        }
    };

    /**
     * Records the pending code-request log with the response time and error, only when the policy
     * box counts as ticked and a log item exists; with either missing it only writes the debug
     * line.
     */
    public static void reportAuthCodeOplog(OpLogItem mAuthCodeOplog, String error,
            boolean isAgreePolicyChecked) {
        LogX.i(TAG, "reportAuthCodeOplog() errorcode:" + error, true);
        if (isAgreePolicyChecked && mAuthCodeOplog != null) {
            mAuthCodeOplog.setRspTime(BaseUtil.getTimeString());
            mAuthCodeOplog.setError(error);
            OpLogUtil.recordOpLog(mAuthCodeOplog, ApplicationContext.getInstance().getContext());
        }
    }

    /**
     * Fills a received code only under the same conditions that registered the observer and only
     * for a non-empty code. setVerifyCodeError(null) disables the buttons, and the final
     * updateLoginButtons(true) re-enables them once the code is in, then the log is recorded as
     * success "0".
     */
    private void autoFillVerifyCode(String code) {
        if (hasSmsPermInManifest && !TextUtils.isEmpty(code)
                && agreePolicyCheckBox.isChecked()) {
            setVerifyCodeError(null);
            verifyCodeEditText.setText(code);
            verifyCodeEditText.setSelection(code.length());
            updateLoginButtons(true);
            reportAuthCodeResult("0");
        }
    }

    /**
     * Clears authCodeOpLog after reporting, so a later countdown end cannot record the same
     * request a second time.
     */
    private void reportAuthCodeResult(String error) {
        reportAuthCodeOplog(authCodeOpLog, error, isAgreePolicyVisibleAndChecked());
        authCodeOpLog = null;
    }

    /**
     * Explicit intent for the set-password screen; the extra keys are passed as they stand and
     * must be changed only together with the screen that reads them. jumpSetPasswordActivity uses
     * scene 4 with empty account fields.
     */
    public static Intent buildSetPasswordIntent(int sceneId, String verifyAccountType,
            String verifyAccount, String verifyCode, int siteID, String riskFreeKey) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.password.setpassword.SetPasswordActivity");
        intent.putExtra("senceID", sceneId);
        intent.putExtra("verifyAccountTyp", verifyAccountType);
        intent.putExtra("verifyAccount", verifyAccount);
        intent.putExtra("verfiyCode", verifyCode);
        intent.putExtra("riskfreeKey", riskFreeKey);
        intent.putExtra("siteId", siteID);
        return intent;
    }

    /**
     * Drops a single leading "0" (but not "00") when BaseUtil.isCurCountryNeedRegularPhone(tel)
     * holds, otherwise drops the tel code when the number starts with it. Example with tel "86":
     * "086123" becomes "86123", "86123" becomes "123", and "0086123" is left unchanged.
     */
    private String stripPhonePrefix(String tel, String phone) {
        if (phone.startsWith("0") && !phone.startsWith("00")
                && BaseUtil.isCurCountryNeedRegularPhone(tel)) {
            // 去除号码开头的0
            phone = phone.replaceFirst("0", "");
        }
        else if (phone.startsWith(tel)) {
            // 号码以区号开头时去除区号
            phone = phone.replaceFirst(tel, "");
        }
        return phone;
    }

    /**
     * Returns null for an empty name or an unticked policy box; otherwise a log item of type "201"
     * whose account is the display-formatted name with every space removed.
     */
    public static OpLogItem initAuthCodeOplog(String loginName, boolean isAgreePolicyChecked) {
        LogX.i(TAG, "initAuthCodeOplog()", true);
        OpLogItem authCodeOpLog = null;
        if (!TextUtils.isEmpty(loginName) && isAgreePolicyChecked) {
            loginName = StringUtil.formatAccountDisplayName(loginName, true);
            if (loginName.contains(" ")) {
                loginName = loginName.replace(" ", "");
            }
            authCodeOpLog = new OpLogItem(ApplicationContext.getInstance().getContext(),
                    "201");
            authCodeOpLog.setUserAccount(loginName);
        }
        return authCodeOpLog;
    }

    /**
     * The tick state comes from isAgreePolicyVisibleAndChecked, so a hidden policy box prevents
     * any log from being created.
     */
    private void prepareAuthCodeOplog(String loginName) {
        authCodeOpLog = initAuthCodeOplog(loginName, isAgreePolicyVisibleAndChecked());
    }

    private void initMsgReceiver() {
        LogX.i(TAG, "initMsgReceiver", true);
        // 避免重复注册
        unregisterSmsObserver();
        if (!hasSmsPermInManifest) {
            return;
        }
        smsContentObserver = new VerifyCodeUtil.SmsObserver(smsHandler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
    }

    private void dismissPopupWindow() {
        if (bubbleView != null && bubbleView.isShowing()) {
            bubbleView.dismiss();
        }
    }

    /**
     * True only when hasSmsPermInManifest is set and the policy box exists, is visible and is
     * ticked.
     */
    private boolean isAgreePolicyVisibleAndChecked() {
        return hasSmsPermInManifest && agreePolicyCheckBox != null
                && agreePolicyCheckBox.getVisibility() == View.VISIBLE
                && agreePolicyCheckBox.isChecked();
    }

    /**
     * Intent for the country chooser in the same package; oSType, tag and argument go into the
     * three extras the chooser receives.
     */
    public static Intent getChooseCountryIntent(boolean oSType, String tag, String argument) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", oSType);
        intent.putExtra("EXTRA_KEY", tag);
        intent.putExtra(COUNTRY_ISO_CODE, argument);
        return intent;
    }

    /**
     * Turns a failed request bundle into a dialog: with an ErrorStatus under "requestError" a
     * message is chosen by handleRequestFailedMore. All managed dialogs are cleaned up first, even
     * when no dialog follows.
     */
    private void handleRequestFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        AlertDialog.Builder builder = null;
        ErrorStatus error = bundle.getParcelable("requestError");
        if (error != null) {
            builder = handleRequestFailedMore(context, error.getErrorCode(), error.getErrorReason(),
                    bundle.getBoolean("finishActivity", false), bundle, error);
        }

        cleanUpAllDialogs();
        if (builder != null) {
            // showDialogSafely can return null, which is added to the managed list before the
            // check below.
            AlertDialog loginDialog = DialogHelper2.showDialogSafely(builder);
            addManagedDialog(loginDialog);
            if (loginDialog == null) {
                return;
            }
            loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Maps a server error code to a common dialog: 70002002 gives user exists, 70002039, 70002057
     * and 70002058 give incorrect code, 70008800 gives risk refusal, and any other code the
     * generic cannot-get-data text. A null bundle yields no dialog.
     */
    private AlertDialog.Builder handleRequestFailedMore(Context context, int errorCode,
            String errorDataMap, boolean finishActivity, Bundle errorBuddle, ErrorStatus errorStatus) {
        if (errorBuddle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        String errorMsg;
        if (70002002 == errorCode) {
            // 用户已存在
            errorMsg = getString(R.string.hnid_user_exist);
        }
        else if (70002039 == errorCode || 70002057 == errorCode || 70002058 == errorCode
                || 70002039 == errorCode) {
            // 验证码不正确
            errorMsg = getString(R.string.CS_incorrect_verificode);
        }
        else if (70008800 == errorCode) {
            // 风险拦截
            errorMsg = getString(R.string.hnid_risk_refuse_req);
        }
        else {
            errorMsg = getString(R.string.CS_ERR_for_unable_get_data);
        }
        return UIUtil.createCommonDialog(context, errorMsg, 0, false);
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; nothing happens when no view has focus or the
     * view has no window token.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View focusView = getCurrentFocus();
            if (focusView != null && focusView.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 2);
            }
        }
    }

    /**
     * Plain dismiss, used as the negative button of the agreement dialog in onRegisterClick.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Spoken through the phone field, so TalkBack reads the error from the field the user is on.
     */
    private void announceAccessibility(String message) {
        phoneEditText.announceForAccessibility(message);
    }

    /**
     * Continue in the oversea register dialog without an intent: the set-password register screen
     * with the fixed site.
     */
    private void onContinueRegisterClick(DialogInterface dialog, int which) {
        startRegisterSetPwdActivity(true);
    }

    /**
     * With an oversea register intent and either simple registration allowed or oversea binding
     * active, that intent is started through the subclass; otherwise the flow falls back to the
     * set-password register screen with the fixed site.
     */
    private void onRegisterDialogPositive(Intent data, DialogInterface dialog, int which) {
        if (data != null && (LoginLevelUtils.canSimpleRegister(securityLevel) || isOverseaAccountBinding)) {
            startAccountActivity(data);
        }
        else {
            startRegisterSetPwdActivity(true);
        }
    }

    /**
     * Records the start time and posts the first tick after 10 ms; later ticks come from
     * updateCountDown every 200 ms.
     */
    private void startCountDown() {
        countDownStartTime = System.currentTimeMillis();
        smsHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 10L);
    }

    /**
     * Pairs with restoreCheckBoxStatus to carry the policy tick state across a view rebuild; with
     * no checkbox nothing is saved.
     */
    public void saveCheckBoxStatus() {
        if (agreePolicyCheckBox == null) {
            return;
        }
        agreePolicyChecked = agreePolicyCheckBox.isChecked();
    }

    /**
     * Shows the agreement row and fills its text only when both views exist.
     */
    public void showAgreementLayout() {
        if (oneKeyAgreementTextView != null && agreementLayout != null) {
            // 显示用户协议
            agreementLayout.setVisibility(View.VISIBLE);
            setUserAgreementText(oneKeyAgreementTextView);
        }
    }

    /**
     * A null bundle is only logged; otherwise the failure dialog comes from handleRequestFailed.
     */
    @Override
    public void handleBundle(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        handleRequestFailed(this, bundle);
    }

    /**
     * Non-alert variant: link spans use the default site binding.
     */
    public void setUserAgreementText(HwTextView mAgreementTextView) {
        setUserAgreementTextSpan(mAgreementTextView, false);
    }

    /**
     * Fills the agreement template with two link texts and eight permission names, then makes the
     * links clickable and each permission name bold. With isAlert the links are bound to
     * countrySiteId and countryIsoCode; otherwise the default links are used.
     */
    public void setUserAgreementTextSpan(HwTextView mAgreementTextView,
            boolean isAlert) {
        if (mAgreementTextView == null) {
            return;
        }
        String userAgreementZJ = AgreementTextUtil.getUserAgreementText(this);
        String noticeStatementZJ = AgreementTextUtil.getNoticeStatement(this);
        String getNetPermission = getString(R.string.hnid_connect_internet_permission);
        String getTakePhotoPermission = getString(R.string.hnid_take_picture_permission);
        String getLocationPermission = getString(R.string.hnid_get_position_info_permission);
        String getImagePermission = getString(R.string.hnid_read_image);
        String getLocalNumberPermission = getString(R.string.hnid_local_numbers);
        String getUidPermission = getString(R.string.hnid_uid_infor_device);
        String getReadPermission = getString(R.string.hnid_europe_agreement_page2_1_3);
        String getContactPermission = getString(R.string.hnid_contacts);
        mAgreementTextView.setText(getString(R.string.hnid_login_by_user_agreement_china_tip_new2,
                userAgreementZJ, noticeStatementZJ, getNetPermission, getTakePhotoPermission,
                getLocationPermission, getImagePermission, getLocalNumberPermission, getUidPermission,
                getReadPermission, getContactPermission));
        if (isAlert) {
            JumpActivityUtil.setAgreementLinkSpan(this, mAgreementTextView,
                    userAgreementZJ, "0", countrySiteId, countryIsoCode);
            JumpActivityUtil.setAgreementLinkSpan(this, mAgreementTextView,
                    noticeStatementZJ, "16", countrySiteId, countryIsoCode);
        }
        else {
            JumpActivityUtil.setAgreementLinkSpanDefault(this, mAgreementTextView,
                    userAgreementZJ, "0");
            JumpActivityUtil.setAgreementLinkSpanDefault(this, mAgreementTextView,
                    noticeStatementZJ, "16");
        }
        applyTextSpan(mAgreementTextView, getNetPermission);
        applyTextSpan(mAgreementTextView, getTakePhotoPermission);
        applyTextSpan(mAgreementTextView, getLocationPermission);
        applyTextSpan(mAgreementTextView, getImagePermission);
        applyTextSpan(mAgreementTextView, getLocalNumberPermission);
        applyTextSpan(mAgreementTextView, getUidPermission);
        applyTextSpan(mAgreementTextView, getReadPermission);
        applyTextSpan(mAgreementTextView, getContactPermission);
    }

    /**
     * Fills the one-key agreement text with three bold permission names and two links bound to the
     * current site. Site 7 uses one template; every other site joins two templates, the second one
     * holding the link texts.
     */
    public void initRegisterAgreementApproveTip() {
        if (oneKeyAgreementTextView == null || agreementLayout == null) {
            return;
        }

        if (countrySiteId == 7) {
            String userAgreementZJ = getString(R.string.hnid_user_agreement_zj);
            String noticeStatementZJ = getString(R.string.hnid_europe_agreement_page1_2_here);
            String approveTxt = getString(
                    R.string.hnid_agreement_center2_approve_content_europe,
                    getString(R.string.hnid_agreement_china_approve_right_network),
                    getString(R.string.hnid_agreement_center2_permission_1),
                    getString(R.string.hnid_agreement_center2_permission_2), userAgreementZJ,
                    noticeStatementZJ);
            oneKeyAgreementTextView.setText(approveTxt);

            setPermissionsTextSpan(getString(R.string.hnid_agreement_china_approve_right_network));
            setPermissionsTextSpan(getString(R.string.hnid_agreement_center2_permission_1));
            setPermissionsTextSpan(getString(R.string.hnid_agreement_center2_permission_2));

            JumpActivityUtil.setAgreementLinkSpan(this, oneKeyAgreementTextView, userAgreementZJ,
                    "0", countrySiteId, countryIsoCode);
            JumpActivityUtil.setAgreementLinkSpan(this, oneKeyAgreementTextView, noticeStatementZJ,
                    "16", countrySiteId, countryIsoCode);
            return;
        }
        LogX.i(TAG, "initRegisterAgreementApproveTip not china rom", true);
        String approveTxt = getString(R.string.hnid_agreement_center2_approve_content_1,
                getString(R.string.hnid_agreement_china_approve_right_network),
                getString(R.string.hnid_agreement_center2_permission_1),
                getString(R.string.hnid_agreement_center2_permission_2));
        String userAgreementZJ = getString(R.string.hnid_user_agreement_zj);
        String noticeStatementZJ = getString(R.string.hnid_notice_stagement_zj);
        approveTxt += getString(R.string.hnid_agreement_center2_approve_content_2,
                userAgreementZJ, noticeStatementZJ);
        oneKeyAgreementTextView.setText(approveTxt);

        setPermissionsTextSpan(getString(R.string.hnid_agreement_china_approve_right_network));
        setPermissionsTextSpan(getString(R.string.hnid_agreement_center2_permission_1));
        setPermissionsTextSpan(getString(R.string.hnid_agreement_center2_permission_2));
        JumpActivityUtil.setAgreementLinkSpan(this, oneKeyAgreementTextView, userAgreementZJ,
                "0", countrySiteId, countryIsoCode);
        JumpActivityUtil.setAgreementLinkSpan(this, oneKeyAgreementTextView, noticeStatementZJ,
                "16", countrySiteId, countryIsoCode);
    }

    /**
     * Strips the country's own prefix from a typed number, only when
     * BaseUtil.isCurCountryNeedRegularPhone(countryTelCode) holds. The prefix searched for follows
     * the number's start. Example with code "86": "0086123" loses "0086", "086123" loses "086",
     * and "86123" loses "86"; the cursor moves to the end.
     */
    public void removeCountryCodePrefix() {
        if (!BaseUtil.isCurCountryNeedRegularPhone(countryTelCode)) {
            return;
        }
        if (phoneEditText == null) {
            return;
        }
        String oldNum = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(oldNum)) {
            return;
        }

        String telCode = countryTelCode;
        if (oldNum.startsWith("00")) {
            if (!TextUtils.isEmpty(countryTelCode) && !countryTelCode.startsWith("00")) {
                telCode = "00" + countryTelCode;
            }
        }
        else if (oldNum.startsWith("0") && !oldNum.startsWith("00")) {
            if (!TextUtils.isEmpty(countryTelCode) && !countryTelCode.startsWith("00")) {
                telCode = "0" + countryTelCode;
            }
        }
        else {
            telCode = countryTelCode;
        }

        // 去掉手机账号前的电话区号
        if (!TextUtils.isEmpty(telCode) && oldNum.startsWith(telCode)) {
            String newNum = oldNum.replaceFirst(telCode, "");
            phoneEditText.setText(newNum);
            if (!TextUtils.isEmpty(newNum)) {
                phoneEditText.setSelection(newNum.length());
            }
        }
    }

    /**
     * Adds the "00" international prefix unless it is already there. Example with code "86": "123"
     * becomes "0086123" and "0086123" is returned unchanged; when the code itself starts with
     * "00", it is only prepended. Empty input is returned as it is.
     */
    public String formatPhoneWithCountryCode(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        if (phoneNumber.startsWith("00" + countryTelCode)) {
            return phoneNumber;
        }

        String fullPhoneWith00;
        if (!TextUtils.isEmpty(countryTelCode) && countryTelCode.startsWith("00")) {
            fullPhoneWith00 = countryTelCode + phoneNumber;
        }
        else {
            fullPhoneWith00 = "00" + countryTelCode + phoneNumber;
        }
        return fullPhoneWith00;
    }

    /**
     * Builds the first register agreement intent from the launch extras, or returns null when
     * there are no extras or READ_PHONE_STATE is still being requested. Carrier data selects the
     * one-key fields; otherwise the number comes from getRegisterPhoneNumber. The domestic build
     * sends user names with the "00" country prefix.
     */
    public final Intent buildRegisterIntent(UpRspCarrierData upRspCarrierData) {
        if (getIntent().getExtras() == null) {
            return null;
        }
        if (!checkReadPhoneStatePermission(PERMISSION_REQUEST_READ_PHONE_STATE)) {
            return null;
        }

        Bundle registerBundle = getIntent().getExtras();
        registerBundle.putString("transID", transId);
        registerBundle.putBoolean("isEmotionIntroduce", isEmotionIntroduce);
        registerBundle.putString("enterAgree", "1");
        if (upRspCarrierData != null) { // 一键登录
            LogX.i(TAG, "startRegister, from oneKey", true);
            registerBundle.putString("FLAG_RETURN_PHONE_NUMBER",
                    upRspCarrierData.getEncryptedPhoneNum());
            registerBundle.putString("accountType", "2");
            registerBundle.putString("authcode", upRspCarrierData.getSmsCode());
            if (Features.isOverSeaVersion()) {
                registerBundle.putString("userName", upRspCarrierData.getEncryptedPhoneNum());
            }
            else {
                registerBundle.putString("userName",
                        formatPhoneWithCountryCode(upRspCarrierData.getEncryptedPhoneNum()));
            }
            LogX.i(TAG,
                    "upRspCarrierData phoneNumber:" + upRspCarrierData.getEncryptedPhoneNum(),
                    false);
        }
        else { // 短信验证码登录/注册
            LogX.i(TAG, "startRegister, from loginOrRegisterBySms", true);
            registerBundle.putString("FLAG_RETURN_PHONE_NUMBER", getRegisterPhoneNumber());
        }

        // The agreement site comes from the ISO code of the selected country; with no ISO code or
        // no match it stays site 0 with an empty ISO code.
        int siteId = 0;
        int siteIdAgree;
        String isoCodeAgree = "";
        if (!TextUtils.isEmpty(countryIsoCode)) {
            SiteCountryInfo info = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByISOCode(countryIsoCode);
            if (info != null) {
                siteId = info.getmSiteID();
                isoCodeAgree = info.getISOCode();
            }
        }
        if (upRspCarrierData != null) {
            isoCodeAgree = "cn";
            siteIdAgree = 1;
        }
        else {
            siteIdAgree = siteId;
        }
        Intent intent = IntentFactory
                .getRegisterFirstAgreementIntent(SmsBaseActivity.this, siteIdAgree,
                        isoCodeAgree, registerBundle);
        // The register flag is "2" for the one-key flow and "1" for simple registration, which
        // also passes the typed code.
        if (upRspCarrierData != null) {
            intent.putExtra("bundle_register_flag", "2");
            intent.putExtra("accountType", "2");
            intent.putExtra("authcode", upRspCarrierData.getSmsCode());
            if (Features.isOverSeaVersion()) {
                intent.putExtra("userName", upRspCarrierData.getEncryptedPhoneNum());
            }
            else {
                intent.putExtra("userName",
                        formatPhoneWithCountryCode(upRspCarrierData.getEncryptedPhoneNum()));
            }
            intent.putExtra("showPhoneNum", upRspCarrierData.getAnonymousPhone());
        }
        else if (isSimpleRegister) {
            intent.putExtra("bundle_register_flag", "1");
            intent.putExtra("authcode", verifyCodeEditText.getText().toString());
            HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
        }
        // These extras are set on every path after the flow-specific ones above.
        intent.putExtra("sL", securityLevel);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegisterBySms);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isRegisterAllowed());
        intent.putExtra("authcode", verifyCodeEditText.getText().toString());
        // 国内版本用户名带00区号前缀
        if (Features.isOverSeaVersion()) {
            intent.putExtra("userName", phoneEditText.getText().toString());
        }
        else {
            intent.putExtra("userName",
                    formatPhoneWithCountryCode(phoneEditText.getText().toString()));
        }
        return intent;
    }

    /**
     * Stops the countdown and unlocks the inputs but leaves retrieve disabled until the phone
     * watcher or a new countdown end enables it. isCountdownFinished changes only when isFinished
     * is true; showGetSmsErrorDialog and loginByFingerFail pass false.
     */
    public void resetRetrieveButton(boolean isFinished) {
        smsHandler.removeMessages(MSG_COUNT_DOWN);
        retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setLoading(true);
        setRetrieveEnabled(false);
        if (isFinished) {
            isCountdownFinished = true;
        }
    }

    public void restoreCheckBoxStatus() {
        if (agreePolicyCheckBox == null) {
            return;
        }
        agreePolicyCheckBox.setChecked(agreePolicyChecked);
    }

    /**
     * which must be a valid index into historyAccounts, or get throws. The previous phone error is
     * cleared, the account stored, the subclass notified through onHistoryAccountChanged, and then
     * the history dialog closed.
     */
    public final void chooseHistoryAccount(int which) {
        LogX.i(TAG, "Enter chooseHistoryAccount", true);
        selectedHistoryIndex = which;
        isAccountAutoFill = false;
        // 选择历史账号时清除上次输入的错误状态
        setPhoneError("");
        isAccountAutoFill = true;
        selectedHistoryAccount = historyAccounts.get(which);

        onHistoryAccountChanged();

        if (historyDialog != null && historyDialog.isShowing()) {
            historyDialog.dismiss();
        }
        if (isAccountAutoFill) {
            LogX.i(TAG, "chooseHistoryAccount", true);
        }
    }

    public void setCheckBoxStatus(boolean isChecked) {
        LogX.i(TAG, " setCheckBoxStatus", true);
        if (agreePolicyCheckBox != null) {
            agreePolicyCheckBox.setChecked(isChecked);
        }
    }

    /**
     * Forwards to the subclass; called with the two-factor result flag and by the password-login
     * dialog.
     */
    public void onLoginEnabledChange(boolean enabled) {
        setLoginButtonEnabled(enabled);
    }

    public void setCountryContainerClickListener(View.OnClickListener listener) {
        countryContainer.setOnClickListener(listener);
    }

    /**
     * Non-cancellable agreement dialog with links bound to the current site; the caller supplies
     * both button texts and listeners.
     */
    public void showAgreementDialog(String positiveBtnText, String negativeBtnText,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener cancelListener) {
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.hnid_layout_dialog_agreement, null);
        AlertDialog dialog = new HnIDDialogBuilder.PositiveBuilder(this)
                .setCanceledOnTouchOutside(false)
                .setAddManagedDialog(true)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(positiveBtnText, positiveListener)
                .setNegativeButton(negativeBtnText, cancelListener)
                .create();

        HwTextView content = dialogView.findViewById(R.id.agree_textview);
        setUserAgreementTextSpan(content, true);
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog, false);
    }

    /**
     * Only raises the limit to three lines in large-font mode; it never lowers it again.
     */
    public void updateCountryCodeMaxLines() {
        if (countryCodeTextView == null) {
            return;
        }
        if (DisplayUtil.isLargeFontMode(this)) {
            countryCodeTextView.setMaxLines(3);
        }
    }

    /**
     * A cancel carrying data reports the failure and then either ignores it (agreement update),
     * shows the code-expired error (back to SMS login) or sets the login button as requested. OK
     * goes to the subclass; a cancel without data, and in oversea OOBE any cancel, does nothing.
     */
    public void onVerifyPasswordResult(int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED && data != null && !isOverseaOobe) {
            startReport("HNID_SIMPLE_LOGIN_SMS_VERIFY_FAILED");
            if (data.getBooleanExtra("updateAgreement", false)) {
                LogX.i(TAG, "is update agreement result canceled", true);
                return;
            }
            if (data.getBooleanExtra("FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN", false)) {
                showSmsCodeTimeout();
                return;
            }
            onLoginEnabledChange(data.getBooleanExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", false));
        }
        else if (RESULT_OK == resultCode) {
            handleVerifyResult(data);
        }
    }

    /**
     * Posted so the row has been measured; the code label then gets at most half the row width,
     * for example 1080 px gives 540 px.
     */
    public void limitCountryCodeWidth() {
        if (countryCodeTextView != null) {
            countryCodeTextView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout countryAndCodeLayout = findViewById(R.id.ll_country_and_code);
                    if (countryAndCodeLayout != null) {
                        // 最多占一半宽度
                        int measuredWidth = countryAndCodeLayout.getMeasuredWidth();
                        countryCodeTextView.setMaxWidth(measuredWidth / 2);
                    }
                }
            });
        }
    }

    /**
     * Starts registration. Flag 0 tags the source as simple register, any other flag as SMS-login
     * register; both report the same event.
     */
    public void onRegisterClick(int flag) {
        if (transId == null) {
            transId = BaseUtil.createNewTransID(this);
        }

        if (flag == 0) {
            HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
            HiAnalyticsUtil.getInstance()
                    .onEventReport("HNID_CLICK_SIMPLE_LOGIN_SMS_GO_TO_REGISTER",
                            transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    mCallingPackageName),
                            true,
                            new String[]{SmsBaseActivity.class.getSimpleName()});
        }
        else {
            HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
            HiAnalyticsUtil.getInstance()
                    .onEventReport("HNID_CLICK_SIMPLE_LOGIN_SMS_GO_TO_REGISTER",
                            transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    mCallingPackageName),
                            true,
                            new String[]{SmsBaseActivity.class.getSimpleName()});
        }

        // Oversea build outside simple mode: low-level login registers directly, but on a Chinese
        // site only after the user accepts the agreement dialog. Other levels use the full
        // register flow.
        if (Features.isOverSeaVersion() && !isSimpleMode) {
            if (LoginLevelUtils.shouldLowLogin(securityLevel)) {
                if (PropertyUtils.isChineseSite(getSiteIdNotLoginIn())) {
                    showAgreementDialog(getString(R.string.CS_agree_new_policy),
                            getString(R.string.hnid_not_allow),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // buildRegisterIntent can return null while the phone-state
                                    // permission is pending; nothing is started then.
                                    Intent registerIntent = buildRegisterIntent(carrierData);
                                    if (registerIntent != null) {
                                        startOverseaRegister(registerIntent.getExtras());
                                    }
                                }
                            }, (dialog, which) -> dismissDialog(dialog, which));
                }
                else {
                    Intent registerIntent = buildRegisterIntent(carrierData);
                    if (registerIntent != null) {
                        startOverseaRegister(registerIntent.getExtras());
                    }
                }
            }
            else {
                startRegisterActivity(carrierData);
            }
        }
        else {
            // Domestic build or simple mode: the OTA flow fixes the level at "1" before the intent
            // is built, so the intent carries that level.
            if (DataAnalyseUtil.isFromOTA()) {
                // OTA版本安全级别统一设置为1
                securityLevel = "1";
            }
            Intent registerIntent = buildRegisterIntent(carrierData);
            if (registerIntent == null) {
                return;
            }
            Bundle registerBundle = registerIntent.getExtras();
            RegisterData registerData = RegisterData
                    .createFromBundle(new SafeBundle(registerBundle));
            // Global login on an oversea site: an oversea register intent with the typed code and
            // the site's child age, confirmed by a dialog; OOBE adds the return target.
            if (BaseUtil.isGlobalLoginSwitchOpen() && isOverseaSiteLogin) {
                Intent intent = new Intent();
                intent.putExtras(registerBundle);
                registerData.mLoginLevel = securityLevel;
                Intent intentRegOver = AccountIntentFactory2.getRegisterIntentWithAccount(intent,
                        registerData.mUserName, verifyCodeEditText.getText().toString(),
                        registerData);

                intentRegOver.putExtra("transID", transId);
                intentRegOver.putExtra("REGISTER_DATA", registerData);
                if (isOverseaOobe) {
                    // 从OOBE走注册流程，在注册完成后需要回到OOBE页面
                    intentRegOver.putExtra("topActivity",
                            "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
                    intentRegOver.putExtra("is_from_oversea_oobepre",
                            isOverseaOobe);
                }

                intentRegOver.putExtra("childAge",
                        SiteCountryDataManager.getInstance()
                                .getSiteCountryInfoByISOCode(registerData.mISOCountrycode)
                                .getChildAge());
                showOverseaRegisterDialogWithIntent(intentRegOver);
            }
            else if (!LoginLevelUtils.canSimpleRegister(securityLevel)
                    && !isOverseaAccountBinding) {
                // Without simple registration and without oversea binding, the flags below decide
                // whether LoginLevelUtils allows the set-password component page instead of the
                // full register screen.
                boolean isComponentPath = isInitialized || isFromLoginOrRegisterBySms || isFromOneKey
                        || DataAnalyseUtil.isFromOTA();
                if (LoginLevelUtils.supportComponent(isComponentPath)) {
                    // 支持简化页面的进简化页面
                    startRegisterSetPwdActivity(false);
                }
                else {
                    startRegisterActivity(carrierData);
                }
            }
            else {
                // Simple registration is allowed here, so the account is registered directly at
                // level "0".
                registerData.mLoginLevel = "0";
                registerAccount(registerData, registerBundle, -1, "", "", true);
            }
        }
    }

    /**
     * Both the empty and the non-empty message are written to the error layout; only a real
     * message also disables retrieve. With either view missing, only a log line is written.
     */
    public final void showCountryNameError(String tips) {
        if (countryNameErrorLayout != null && countryNameView != null) {
            if (TextUtils.isEmpty(tips)) {
                countryNameErrorLayout.setError(tips);
            }
            else {
                countryNameErrorLayout.setError(tips);
                setRetrieveEnabled(false);
            }
            return;
        }
        LogX.i(TAG, "mCountryNameErrorTip == null || mCountryName == null", true);
    }

    /**
     * Looks up the number's site on the use-case thread pool using the "00"-prefixed user name and
     * the selected site. onError shows the failure dialog and unlocks the inputs; onSuccess
     * applies three site rules before handing over to the subclass.
     */
    public final void requestUserSiteId(String phoneNumber) {
        String userName = formatPhoneWithCountryCode(phoneNumber);
        GetUserSiteIdCase getUserSiteIdCase = new GetUserSiteIdCase();
        GetUserSiteIdCase.RequestValues requestValues =
                new GetUserSiteIdCase.RequestValues.Builder(userName, "", "2")
                        .setSiteId(countrySiteId).build4();
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(getUserSiteIdCase, requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onError.", true);
                        dismissProgressDialog();
                        showRequestFailedDialog(bundle);
                        setLoading(true);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onSuccess.", true);
                        int siteId = bundle.getInt("siteID");
                        dismissProgressDialog();
                        // A China third-party login may only use a Chinese site, oversea bind mode
                        // may not use one, and without global login the domestic build accepts
                        // site 1 only. Each rejection unlocks the inputs and shows its message.
                        if (isChinaThirdAccountLogin() && !PropertyUtils.isChineseSite(siteId)) {
                            setLoading(true);
                            showErrorMessage(getString(R.string.CS_can_not_bind_haiwai_account_zj));
                            return;
                        }
                        if (isOverseaBindMode && PropertyUtils.isChineseSite(siteId)) {
                            setLoading(true);
                            showErrorMessage(getString(R.string.hnid_can_not_bind_china_account));
                            return;
                        }
                        if (!BaseUtil.isChinaSupportGlobalLogin() && !Features.isOverSeaVersion()
                                && siteId != 1) {
                            setLoading(true);
                            showErrorDialog(R.string.hnid_please_login_by_pwd_unlocal, R.string.CS_i_known);
                            return;
                        }
                        // onGetUserSiteIdSuccess is empty here; subclasses go on to request the
                        // code from it.
                        onGetUserSiteIdSuccess(userName, siteId, "");
                    }
                });
    }

    /**
     * The button is enabled only when asked and the phone field is non-empty, so callers cannot
     * enable it for an empty number.
     */
    public void setRetrieveEnabled(boolean isEnable) {
        if (!TextUtils.isEmpty(phoneEditText.getText().toString()) && isEnable) {
            retrieveButton.setEnabled(true);
        }
        else {
            retrieveButton.setEnabled(false);
        }
    }

    /**
     * Returns cachedPhoneNumber while the field still shows its formatted form, the history
     * account name while the field is empty and auto-fill is on, and otherwise the typed text.
     */
    public final String getPhoneNumber() {
        if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
            // 预填的账号显示为格式化后的号码，未修改时返回原始号码
            if (!isPhoneInputLocked && !TextUtils.isEmpty(cachedPhoneNumber) && phoneEditText.getText()
                    .toString()
                    .equals(StringUtil.formatAccountDisplayName(cachedPhoneNumber, true))) {
                return cachedPhoneNumber;
            }
        }
        else if (isAccountAutoFill && selectedHistoryAccount != null) {
            return selectedHistoryAccount.getmAccountName();
        }
        return phoneEditText.getText().toString();
    }

    /**
     * Hook run after a history account is chosen; empty here.
     */
    public void onHistoryAccountChanged() {
    }

    /**
     * Request 1014 comes back in dispatchActivityResult, which finishes login or asks for a
     * password.
     */
    @Override
    public void handleIntentResult(Intent intent) {
        startActivityForResult(intent, 1014);
    }

    /**
     * Example: with ISO "gb" and code "44", typed "7700" is shown as "+44 7700".
     */
    public final String getFormattedPhoneNumber() {
        // 国内号码直接展示，海外号码按照"+区号 号码"展示
        return "cn".equalsIgnoreCase(countryIsoCode) ? phoneEditText.getText().toString()
                : "+" + countryTelCode + " " + phoneEditText.getText().toString();
    }

    /**
     * Hook called at the end of setLoading with the same flag; empty here.
     */
    public void onLoginStateUpdated(boolean isLoading) {
    }

    /**
     * Enables login, and register-login in the domestic build outside simple mode, only when asked
     * and both error layouts exist with no error text; in every other case both are disabled.
     */
    public final void updateLoginButtons(boolean isOnNextButtonStatus) {
        if (isOnNextButtonStatus
                && phoneErrorLayout != null
                && TextUtils.isEmpty(phoneErrorLayout.getError())
                && verifyCodeErrorLayout != null
                && TextUtils.isEmpty(verifyCodeErrorLayout.getError())) {
            loginButton.setEnabled(true);
            if (!Features.isOverSeaVersion()) {
                if (loginRegisterButton != null && !isSimpleMode) {
                    loginRegisterButton.setEnabled(true);
                }
            }
            return;
        }
        loginButton.setEnabled(false);
        if (!Features.isOverSeaVersion()) {
            if (loginRegisterButton != null && !isSimpleMode) {
                loginRegisterButton.setEnabled(false);
            }
        }
    }

    /**
     * Bolds text inside textView through DialogHelper2.
     */
    public void applyTextSpan(HwTextView textView, String text) {
        DialogHelper2.setBoldText(textView, text);
    }

    /**
     * Number for registration: stripPhonePrefix removes a leading "0" or the bare tel code, then
     * "00"+code is added unless present. Example with code "86": "0123" becomes "0086123", "86123"
     * becomes "0086123", "0086123" stays. With no tel code the number is returned as it is.
     */
    public final String getRegisterPhoneNumber() {
        String phone = getPhoneNumber();
        String telCode = countryTelCode;
        if (TextUtils.isEmpty(telCode)) {
            return phone;
        }
        String pre00telCode = "00" + telCode;
        phone = stripPhonePrefix(telCode, phone);
        // 号码已带00区号时不再添加
        if (phone.startsWith("00") && phone.startsWith(pre00telCode)) {
            return phone;
        }
        else {
            return "00" + telCode + phone;
        }
    }

    /**
     * Read by updatePhoneNumber when it decides whether to disable the phone field.
     */
    public void setCountryLocked(boolean locked) {
        isCountryLocked = locked;
    }

    /**
     * Adds end padding for landscape while the history container is shown, and removes it again
     * otherwise.
     */
    public void setLandscapePadding(boolean show) {
        if (phoneEditText == null) {
            return;
        }
        if (show) {
            int padding = getResources()
                    .getDimensionPixelOffset(R.dimen.cs_linearlayout_padding_land);
            phoneEditText.setPaddingRelative(0, 0, padding, 0);
        }
        else {
            phoneEditText.setPaddingRelative(0, 0, 0, 0);
        }
    }

    /**
     * Integer division means the label drops one second per full second. Example: 12,345 ms after
     * the start gives 12 passed and 48 remaining; at 60,000 ms the remainder reaches 0 and the
     * countdown ends.
     */
    public final void updateCountDown() {
        long passedSecond = (System.currentTimeMillis() - countDownStartTime) / 1000L;
        long remainingSeconds = COUNT_DOWN - passedSecond;
        if (remainingSeconds > 0) {
            isCountdownFinished = false;
            // 间隔200毫秒
            smsHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 200L);

            retrieveButton
                    .setText(getString(R.string.CS_retry_count_down_modify, remainingSeconds));
            setRetrieveEnabled(false);
        }
        else {
            // Finishing unlocks the inputs, enables retrieve and records the pending log as "1",
            // unless auto-fill already recorded it.
            isCountdownFinished = true;
            if (!TextUtils
                    .equals(retrieveButton.getText().toString(), getString(R.string.CS_retrieve))) {
                retrieveButton.setText(getString(R.string.CS_retrieve_again));
            }

            setLoading(true);
            setRetrieveEnabled(true);
            reportAuthCodeResult("1");
        }
    }

    /**
     * A non-empty error shows it, announces it after 50 ms under TalkBack, focuses and selects the
     * number and disables the login buttons. An empty or null error clears it but does not
     * re-enable the buttons; the watchers do that.
     */
    public void setPhoneError(String error) {
        if (phoneErrorLayout == null) {
            LogX.i(TAG, "no error tip", true);
            return;
        }
        if (!TextUtils.isEmpty(error)) {
            phoneErrorLayout.setErrorEnabled(true);
            if (ScreenReaderUtils.getTalkBackState(this) == 1) {
                phoneEditText.postDelayed(() -> announceAccessibility(error), 50L);
            }
            if (BaseUtil.isMagic5()) {
                DialogHelper2.setErrorText(error, phoneErrorLayout);
            }
            else {
                phoneEditText.setError(error);
            }
            if (phoneEditText.isFocusableInTouchMode()) {
                phoneEditText.requestFocus();
                phoneEditText.selectAll();
            }
            updateLoginButtons(false);
        }
        else {
            if (BaseUtil.isMagic5()) {
                DialogHelper2.setErrorText(null, phoneErrorLayout);
                phoneErrorLayout.setErrorEnabled(false);
            }
            else {
                phoneEditText.setError(null);
            }
        }
    }

    /**
     * Clearing also disables the login buttons, so callers that clear and then find valid input
     * must call updateLoginButtons(true) afterwards, as the code watcher and autoFillVerifyCode
     * do.
     */
    public void setVerifyCodeError(String error) {
        if (verifyCodeErrorLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(error)) {
            if (BaseUtil.isMagic5()) {
                DialogHelper2.setErrorText(null, verifyCodeErrorLayout);
                verifyCodeErrorLayout.setErrorEnabled(false);
            }
            else {
                verifyCodeEditText.setError(null);
            }
            updateLoginButtons(false);
        }
        else {
            // 展示错误提示时使布局展开
            verifyCodeErrorLayout.setErrorEnabled(true);
            if (BaseUtil.isMagic5()) {
                DialogHelper2.setErrorText(error, verifyCodeErrorLayout);
            }
            else {
                verifyCodeEditText.setError(error);
            }
        }
    }

    /**
     * True only when the manifest flag is set and READ_SMS is granted (0 is PERMISSION_GRANTED).
     * When it is missing, the request is started and false returned, with the answer arriving in
     * onRequestPermissionsResult.
     */
    public final boolean checkAndRequestReadSms() {
        if (!hasSmsPermInManifest) {
            return false;
        }
        if (checkSelfPermission("android.permission.READ_SMS") != 0) {
            LogX.i(TAG, "checkSelfPermission", true);
            String[] permissions = new String[]{"android.permission.READ_SMS"};
            requestPermissions(permissions, PERMISSION_REQUEST_READ_SMS);
            return false;
        }
        return true;
    }

    /**
     * Clears the code and shows the code-expired error; reached when two-factor returns to SMS
     * login.
     */
    public final void showSmsCodeTimeout() {
        if (verifyCodeEditText != null) {
            verifyCodeEditText.setText("");
        }
        setVerifyCodeError(getString(R.string.hnid_risk_recheck_sms_code_timeout));
    }

    /**
     * Oversea register notice naming the selected country twice; continue opens the set-password
     * register screen with the fixed site, cancel stops the countdown.
     */
    public void showOverseaRegisterDialog() {
        AlertDialog.Builder dialog = DialogHelper2
                .createTwoButtonMessageDialog(this,
                        getResources().getString(
                                R.string.hnid_id_cn_register_account_to_oversea_tip_new,
                                countryName, countryName),
                        "",
                        getString(
                                R.string.CloudSetting_two_release_account_continue_register_404),
                        getString(android.R.string.cancel),
                        (dialogInterface, which) -> onContinueRegisterClick(dialogInterface, which),
                        cancelRegisterListener);
        AlertDialog alertDialog = dialog.create();
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog, false);
    }

    /**
     * Same notice as showOverseaRegisterDialog, but continue may start the supplied intent; see
     * onRegisterDialogPositive.
     */
    public void showOverseaRegisterDialogWithIntent(final Intent data) {
        AlertDialog.Builder dialog = DialogHelper2
                .createTwoButtonMessageDialog(this,
                        getResources().getString(
                                R.string.hnid_id_cn_register_account_to_oversea_tip_new,
                                countryName, countryName), "",
                        getString(
                                R.string.CloudSetting_two_release_account_continue_register_404),
                        getString(android.R.string.cancel),
                        (dialogInterface, which) -> onRegisterDialogPositive(data, dialogInterface, which),
                        cancelRegisterListener);
        AlertDialog alertDialog = dialog.create();
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog, false);
    }

    /**
     * Request code 2026 in the OTA flow and 9 otherwise.
     */
    @Override
    public void addPassword(String accountName, String pwd, int siteId) {
        // 生成设置密码界面intent
        Intent intent = AccountIntentFactory.getAddPasswordIntent(accountName,
                mCallingPackageName, "7", "", "", siteId, pwd);
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 9);
    }

    /**
     * Hook for a successful site lookup; empty here.
     */
    public void onGetUserSiteIdSuccess(String userName, int siteId, String extra) {
    }

    /**
     * The checkbox mirrors the READ_SMS state, and asks for the permission when it is missing.
     */
    public void initReadSmsRefs() {
        LogX.i(TAG, "initReadSMSRefs ", true);
        setCheckBoxStatus(checkAndRequestReadSms());
    }

    /**
     * Like buildRegisterIntent but starts the screen itself with request 1006. The agreement site
     * is found by tel code and country name, the user name is the typed text without the "00"
     * prefix, and the method returns quietly without extras or while READ_PHONE_STATE is
     * requested.
     */
    public void startRegisterActivity(UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "enter startRegisterActivity", true);
        if (getIntent().getExtras() == null) {
            return;
        }
        if (!checkReadPhoneStatePermission(PERMISSION_REQUEST_READ_PHONE_STATE)) {
            return;
        }

        Bundle registerBundle = getIntent().getExtras();
        registerBundle.putString("transID", transId);
        registerBundle.putBoolean("isEmotionIntroduce", isEmotionIntroduce);
        registerBundle.putString("enterAgree", "1");
        if (upRspCarrierData != null) { // 一键登录
            LogX.i(TAG, "startRegister, from oneKey", true);
            registerBundle.putString("FLAG_RETURN_PHONE_NUMBER",
                    upRspCarrierData.getEncryptedPhoneNum());
            registerBundle.putString("accountType", "2");
            registerBundle.putString("authcode", upRspCarrierData.getSmsCode());
            registerBundle.putString("userName", upRspCarrierData.getEncryptedPhoneNum());
            LogX.i(TAG,
                    "upRspCarrierData phoneNumber:" + upRspCarrierData.getEncryptedPhoneNum(),
                    false);
        }
        else { // 短信验证码登录/注册
            LogX.i(TAG, "startRegister, from loginOrRegisterBySms", true);
            registerBundle.putString("FLAG_RETURN_PHONE_NUMBER", getRegisterPhoneNumber());
        }

        int siteId = 0;
        int siteIdAgree;
        String isoCodeAgree = "";
        if (!TextUtils.isEmpty(countryTelCode)) {
            SiteCountryInfo info = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByTelcodeAndCountyName(countryTelCode, countryName);
            if (info != null) {
                siteId = info.getmSiteID();
                isoCodeAgree = info.getISOCode();
            }
        }
        if (upRspCarrierData != null) {
            isoCodeAgree = "cn";
            siteIdAgree = 1;
        }
        else {
            siteIdAgree = siteId;
        }
        Intent intent = IntentFactory
                .getRegisterFirstAgreementIntent(SmsBaseActivity.this, siteIdAgree,
                        isoCodeAgree, registerBundle);
        if (upRspCarrierData != null) {
            intent.putExtra("bundle_register_flag", "2");
            intent.putExtra("accountType", "2");
            intent.putExtra("authcode", upRspCarrierData.getSmsCode());
            intent.putExtra("userName", upRspCarrierData.getEncryptedPhoneNum());
            intent.putExtra("showPhoneNum", upRspCarrierData.getAnonymousPhone());
        }
        else if (isSimpleRegister) {
            intent.putExtra("bundle_register_flag", "1");
            intent.putExtra("authcode", verifyCodeEditText.getText().toString());
            HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
        }
        intent.putExtra("transID", transId);
        intent.putExtra("sL", securityLevel);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegisterBySms);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isRegisterAllowed());
        intent.putExtra("authcode", verifyCodeEditText.getText().toString());
        intent.putExtra("userName", phoneEditText.getText().toString());
        startActivityForResult(intent, 1006);
    }

    /**
     * Removes pending ticks and auto-fill messages, then posts the ended message after 200 ms to
     * unlock the inputs; the pending log is dropped without being recorded.
     */
    @Override
    public void cancelTimeAndResetView() {
        smsHandler.removeMessages(MSG_COUNT_DOWN);
        smsHandler.removeMessages(MSG_SMS_VERIFYCODE);
        smsHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN_ENDED, 200L);
        authCodeOpLog = null;
    }

    // 检查读取手机状态权限
    public boolean checkReadPhoneStatePermission(int requestCode) {
        // The third-login hook runs before the permission check, on every call.
        if (isThirdLoginCheck(requestCode)) {
            putUserAccInfoToThirdLogin();
        }
        // Returns false after asking for READ_PHONE_STATE when it is required and missing;
        // otherwise device info is initialised and true returned.
        if (BaseUtil.isRequestReadPhoneStatePermission()
                && BaseUtil.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};
            BaseUtil.requestPermissions(this, permissions, requestCode);
            return false;
        }
        // 初始化设备信息
        TerminalInfo.initDeviceInfo(getApplicationContext());
        return true;
    }

    /**
     * Closes the agreement bubble once the box is ticked.
     */
    public void checkToastVisible() {
        if (agreementCheckBox.isChecked()) {
            dismissPopupWindow();
        }
    }

    /**
     * Binds the views and listeners; must run before anything that uses the phone, code, retrieve
     * or login views, since the listeners use them without null checks. The TW SIM layout uses a
     * typed area code, every other layout the country picker. Login and retrieve start disabled.
     */
    public void initViewLayout(boolean isSimple) {
        isSimpleMode = isSimple;
        LogX.i(TAG, "Enter initView", true);
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIconLeft(this, isToolbarBackEnabled() ? View.VISIBLE : View.GONE);
        }
        // The TW branch hides the normal country and phone rows and uses the area-code row, whose
        // watcher clears errors on each change.
        if (isTwRomAndSimcard()) {
            findViewById(R.id.phone_country_header_layout).setVisibility(View.GONE);
            findViewById(R.id.ll_phone_number_input).setVisibility(View.GONE);
            countryContainer = findViewById(R.id.ll_tw_phone_number_input);
            countryNameView = findViewById(R.id.tv_tw_area_code);
            countryNameErrorLayout = findViewById(R.id.tw_area_code_error_tip);
            phoneEditText = findViewById(R.id.tw_phone_number);
            phoneErrorLayout = findViewById(R.id.tw_error_tip_view);
            if (phoneErrorLayout != null) {
                DialogHelper2.fixErrorLayoutHeight(phoneErrorLayout);
            }
            countryContainer.setVisibility(View.VISIBLE);
            addCountryNameWatcher();
        }
        else {
            View telInputView = findViewById(R.id.ll_tw_phone_number_input);
            if (telInputView != null) {
                telInputView.setVisibility(View.GONE);
            }
            View view = findViewById(R.id.phone_country_header_layout);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            View phoneNumInputView = findViewById(R.id.ll_phone_number_input);
            if (phoneNumInputView != null) {
                phoneNumInputView.setVisibility(View.VISIBLE);
            }
            countryContainer = findViewById(R.id.country_code);
            countryNameView = findViewById(R.id.country_name);
            phoneEditText = findViewById(R.id.phone_number);
            if (phoneEditText != null) {
                // 设置文本方向从左到右
                phoneEditText.setTextDirection(6);
            }
            phoneErrorLayout = findViewById(R.id.error_tip_view);
            if (phoneErrorLayout != null) {
                DialogHelper2.fixErrorLayoutHeight(phoneErrorLayout);
            }
        }
        verifyCodeEditText = findViewById(R.id.verifycode_edittext);
        if (verifyCodeEditText != null) {
            verifyCodeEditText.setTypeface(Typeface.SANS_SERIF);
            // 设置文本方向从左到右
            verifyCodeEditText.setTextDirection(6);
            verifyCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Enter on a hardware keyboard arrives as IME_NULL and is treated like Done:
                    // it clicks login only when login is enabled.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_NULL) {
                        hideSoftKeyboard();
                        if (loginButton != null && loginButton.isEnabled()) {
                            loginButton.performClick();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        verifyCodeErrorLayout = findViewById(R.id.verifycode_error_tip);
        DialogHelper2.fixErrorLayoutHeight(verifyCodeErrorLayout);

        codeReceiveMsgLayout = findViewById(R.id.code_receive_msg);
        retrieveButton = findViewById(R.id.btn_retrieve);
        // The policy tick is read from the old checkbox before the view is looked up again, so a
        // rebuilt layout keeps the user's choice.
        boolean temp = false;
        if (agreePolicyCheckBox != null) {
            temp = agreePolicyCheckBox.isChecked();
        }

        agreePolicyCheckBox = findViewById(R.id.code_agree_policy);
        setCheckBoxStatus(temp);

        loginButton = findViewById(R.id.btn_login);
        // The oversea build outside simple mode shows the code-receive row and has no
        // register-login button; the other modes look that button up.
        if (Features.isOverSeaVersion() && !isSimpleMode) {
            codeReceiveMsgLayout.setVisibility(View.VISIBLE);
        }
        else {
            loginRegisterButton = findViewById(R.id.btn_login_regist);
        }
        loginButton.setOnClickListener(loginClickListener);

        addPhoneNumberWatcher();
        addVerifyCodeWatcher();
        // 登录按钮和登录注册按钮初始化不可点击
        updateLoginButtons(false);
        setRetrieveEnabled(false);
        retrieveButton.setOnClickListener(getCodeClickListener);
        // Without the manifest flag or SIM support the code-receive row is hidden and no checkbox
        // listener is set.
        if (hasSmsPermInManifest && SimChangeUtil.isSupportSimCrad(this)) {
            agreePolicyCheckBox.setOnClickListener(checkBoxClickListener);
        }
        else {
            codeReceiveMsgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the set-password register screen at login level "1". With isFixPlace the site and ISO
     * code come from the fixed site rather than the intent. Returns without starting when
     * buildRegisterIntent gives null.
     */
    public void startRegisterSetPwdActivity(boolean isFixPlace) {
        Intent registerIntent = buildRegisterIntent(carrierData);
        if (registerIntent == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = registerIntent.getExtras();
        if (isFixPlace) {
            bundle.putInt("siteId", getSiteIdNotLoginIn());
            bundle.putString(COUNTRY_ISO_CODE, countryIsoCode);
        }
        RegisterData mRegisterData = RegisterData.createFromBundle(new SafeBundle(bundle));
        mRegisterData.mLoginLevel = "1";
        intent.putExtras(new SafeBundle(bundle).getBundle());
        intent.putExtra("REGISTER_DATA", mRegisterData);
        intent.putExtra("registerTwoRelease", false);
        intent.putExtra("mIsChildRegisterFromStartUp", false);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("registerFromSms", true);
        intent.putExtra("exist", existAccountName);
        intent.putExtra("transID", transId);
        intent.putExtra("fromStartUpGuideLogin", getIntent()
                .getBooleanExtra("fromStartUpGuideLogin", false));
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        intent.putExtra("topActivity", topActivity);
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 1010);
    }

    /**
     * Any area-not-supported result shows the please-log-in-with-password message.
     */
    @Override
    public void dealAreaNotSupportLogin(Bundle data) {
        showErrorDialog(R.string.hnid_please_login_by_pwd_unlocal, R.string.CS_i_known);
    }

    public void unregisterSmsObserver() {
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
            smsContentObserver = null;
        }
    }

    @Override
    public boolean isInputValid() {
        return isSmsCodeReceived;
    }

    /**
     * True for the four China third-party account types listed.
     */
    public boolean isChinaThirdAccountType(
            HnAccountConstants.ThirdAccountType thirdAccountType) {
        return HnAccountConstants.ThirdAccountType.WEIXIN.equals(thirdAccountType)
                || HnAccountConstants.ThirdAccountType.QQ.equals(thirdAccountType)
                || HnAccountConstants.ThirdAccountType.WEIBO.equals(thirdAccountType)
                || HnAccountConstants.ThirdAccountType.HW.equals(thirdAccountType);
    }

    /**
     * Sets the text and places the cursor at its end, capped at 24.
     */
    public void setPhoneNumberText(String phoneNumber) {
        if (phoneEditText == null) {
            return;
        }
        phoneEditText.setText(phoneNumber);
        int viewLength = phoneEditText.length();
        phoneEditText.setSelection(Math.min(viewLength, 24));
    }

    /**
     * Hook that keeps the country code label following setLoading; false here.
     */
    public boolean shouldShowAgreement() {
        return false;
    }

    /**
     * Caches the account when it is valid, then opens the birthday screen with request 1005; a
     * failed birthday step drops the cached account again.
     */
    @Override
    public void getCloudTimeSuccess(String cloudTime, Bundle bundle) {
        LogX.i(TAG, "getCloudTimeSuccess", true);
        HnAccount account = HnAccount.buildHnAccount(bundle);
        if (account.isValidHnAccount()) {
            HnIDMemCache.getInstance(getApplicationContext()).setCachedHnAccount(account);
        }
        DialogHelper2.hideSoftInputForView(this, getCurrentFocus());
        // 设置生日界面
        Intent intent = new Intent();
        intent.setClassName(this,
                "com.hihonor.hnid.ui.common.login.SetLoginBirthdayActivity");
        intent.putExtra("KEY_CLOUDTIME", cloudTime);
        intent.putExtra("loginFromOneKeyLoginOrRegister",
                isRegisterAllowed());
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("siteDomain", siteDomain);
        intent.putExtra("siteId", siteIdNotLoginIn);
        startActivityForResult(intent, 1005);
    }

    @Override
    public int getHomeZone() {
        return homeZoneValue;
    }

    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return extraParams;
    }

    /**
     * Intent holding the exportable bundle of the cached account, or an empty intent when none is
     * cached.
     */
    public Intent getIntentFromMemCache() {
        HnAccount hnAccount = HnIDMemCache.getInstance(SmsBaseActivity.this).getHnAccount();
        Bundle bundle = null;
        if (hnAccount != null) {
            bundle = hnAccount.getBundleFromAccountCanExport();
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * An empty or null level counts as "1".
     */
    @Override
    public String getLoginLevel() {
        return TextUtils.isEmpty(securityLevel) ? "1" : securityLevel;
    }

    @Override
    public String getOauthDomain() {
        return oauthDomain;
    }

    @Override
    public String getSiteDomain() {
        return siteDomain;
    }

    @Override
    public int getSiteIdNotLoginIn() {
        return siteIdNotLoginIn;
    }

    @Override
    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    /**
     * True for the three oversea third-party account types listed.
     */
    public boolean isOverseaThirdAccountType(
            HnAccountConstants.ThirdAccountType thirdAccountType) {
        return HnAccountConstants.ThirdAccountType.GOOGLEPLUS.equals(thirdAccountType)
                || HnAccountConstants.ThirdAccountType.TWITTER.equals(thirdAccountType)
                || HnAccountConstants.ThirdAccountType.FACEBOOK.equals(thirdAccountType);
    }

    /**
     * Hook for the toolbar back icon; visible here.
     */
    public boolean isToolbarBackEnabled() {
        return true;
    }

    public void initHistoryUI() {
    }

    /**
     * Default layout binding outside simple mode.
     */
    public void initView() {
        initViewLayout(false);
    }

    /**
     * Reads the third-party account type from the launch intent; a missing extra means false.
     */
    @Override
    public boolean isChinaThirdAccountLogin() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("third_account_type")) {
            return isChinaThirdAccountType(
                    (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type"));
        }
        return false;
    }

    @Override
    public boolean isOverSeaThirdAccountLogin() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("third_account_type")) {
            return isOverseaThirdAccountType(
                    (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type"));
        }
        return false;
    }

    @Override
    public boolean isSimpleLogin() {
        return false;
    }

    /**
     * Hook deciding whether checkReadPhoneStatePermission first runs putUserAccInfoToThirdLogin;
     * false here.
     */
    public boolean isThirdLoginCheck(int requestCode) {
        return false;
    }

    public boolean isTwRomAndSimcard() {
        return PropertyUtils.isTwRomAndSimcard();
    }

    /**
     * Stores the login bundle in the memory cache before opening set-password with request 1004.
     */
    @Override
    public void jumpSetPasswordActivity(Bundle bundle, int siteId, String riskFreeKey) {
        HnIDMemCache.getInstance(this).saveLoginBySMSSuccessBundle(bundle);
        startActivityForResult(buildSetPasswordIntent(4, "", "", "", siteId, riskFreeKey), 1004);
    }

    /**
     * true enables the country row, country name and phone field and false disables them; the
     * country code label follows only in the domestic build outside simple mode, in oversea OOBE
     * or when shouldShowAgreement is true.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if ((!Features.isOverSeaVersion() && !isSimpleMode) || isOverseaOobe
                || shouldShowAgreement()) {
            if (countryCodeTextView != null) {
                countryCodeTextView.setEnabled(isLoading);
            }
        }

        if (isLoading) {
            countryContainer.setEnabled(true);
            countryNameView.setEnabled(true);
            phoneEditText.setEnabled(true);
        }
        else {
            countryContainer.setEnabled(false);
            countryNameView.setEnabled(false);
            phoneEditText.setEnabled(false);
        }
        onLoginStateUpdated(isLoading);
    }

    /**
     * Shows the not-a-China-account error and stops the countdown without marking it finished.
     */
    @Override
    public void loginByFingerFail() {
        setPhoneError(getApplicationContext().getString(R.string.CS_error_not_chinese_account_zj));
        resetRetrieveButton(false);
    }

    /**
     * Identity dialog that leads to password login; its text depends on whether two-factor
     * collection is enabled. The code is kept in smsAuthCode for the OTA cancel path.
     */
    @Override
    public void loginByPassword(String account, String authCode, int loginType, String verifyType,
            UpRspCarrierData upRspCarrierData) {
        this.smsAuthCode = authCode;
        LogX.i(TAG, "loginByPassword, is first login: "
                + TwoFactorCollectionHelper.getInstance().isEnabled(), true);
        loginProcessReport("enter process " + "Authentication dialog");
        AlertDialog dialog = DialogHelper2.createTwoButtonMessageDialog(this,
                TwoFactorCollectionHelper.getInstance().isEnabled()
                        ? getString(R.string.hnid_risk_recheck_dialog_pwdlogin_first_302_zj)
                        : getString(R.string.hnid_risk_recheck_dialog_pwdlogin_302),
                getString(R.string.hnid_identity_dialog_title), getString(R.string.hnid_use_pwd_login),
                getString(android.R.string.cancel),
                new JumpVerifyPasswordPositiveListener(account, authCode, loginType, verifyType,
                        upRspCarrierData),
                authDialogCancelListener).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Identity dialog for a risk recheck; the first-time text is used only when collection is
     * enabled and the channel is not 1. The confirm button is PositiveListener type 3.
     */
    @Override
    public void loginByRecheck(Bundle bundle, String account, String authCode, int siteId,
            UpRspCarrierData upRspCarrierData, String loginFlag) {
        LogX.i(TAG, "loginByRecheck, is first login: "
                + TwoFactorCollectionHelper.getInstance().isEnabled(), true);
        this.smsAuthCode = authCode;
        startReport("HNID_ENTRY_SIMPLE_LOGIN_SMS_VERIFY_DIALOG");
        String message = getString(R.string.hnid_risk_recheck_dialog_message_301);
        AlertDialog dialog = DialogHelper2.createTwoButtonMessageDialog(this,
                TwoFactorCollectionHelper.getInstance().getChannel() != 1
                        && TwoFactorCollectionHelper.getInstance().isEnabled()
                        ? getString(R.string.hnid_risk_recheck_dialog_message_first_301_zj)
                        : message,
                getString(R.string.hnid_identity_dialog_title), getString(android.R.string.ok),
                getString(android.R.string.cancel),
                new PositiveListener(3, account, authCode, siteId, upRspCarrierData, loginFlag, bundle),
                authDialogCancelListener).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Password-login prompt when SMS login is refused; its positive button is PositiveListener
     * type 1. The dialog is added to the managed list before being shown, and not shown while
     * finishing.
     */
    @Override
    public void loginBySmsFail() {
        // 使用密码登录
        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(SmsBaseActivity.this,
                getString(R.string.hnid_please_login_by_pwd_unlocal),
                getString(R.string.CS_title_tips),
                getString(R.string.hnid_use_pwd_login), "",
                new PositiveListener(1), cancelRegisterListener).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (dialog == null || dialog.isShowing() || isFinishing()) {
            return;
        }
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    public void loginProcessReport(String message) {
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, message);
    }

    /**
     * Updates requestInfo and, when present, mTransInfo from the bundle, then reports only when
     * the request has a name.
     */
    @Override
    public void loginReportRequestException(Bundle bundle, int resultCode, String resultMessage) {
        if (bundle == null) {
            return;
        }
        requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "exception");
        if (bundle.getSerializable("transinfo") != null) {
            mTransInfo = (TransInfo) bundle.getSerializable("transinfo");
        }
        if (!TextUtils.isEmpty(requestInfo.getRequestName())) {
            String coreProcess =
                    "core process " + requestInfo.getRequestName() + " request exception ";
            HiAnalyticsUtil.getInstance()
                    .requestReport(907114722, mTransInfo,
                            coreProcess,
                            String.valueOf(resultCode),
                            " request exception " + resultMessage, requestInfo);
        }
    }

    /**
     * A null bundle keeps the requestInfo of the previous report.
     */
    @Override
    public void loginReportRequestFail(Bundle bundle, int resultCode, String resultMessage) {
        if (bundle != null) {
            requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "fail");
        }
        String outProcess =
                "out process " + requestInfo.getRequestName() + " request error ";
        HiAnalyticsUtil.getInstance()
                .requestReport(907114723,
                        mTransInfo, outProcess,
                        String.valueOf(resultCode),
                        " request error " + resultMessage, requestInfo);
    }

    /**
     * Skips when the info or interface name is missing or the request has no name; type "request"
     * reports as a core step, any other type as an out-of-process login success.
     */
    @Override
    public void loginReportRequestSuccess(String interfaceName, RequestInfo requestInfo,
            String type) {
        if (requestInfo == null || TextUtils.isEmpty(interfaceName)) {
            return;
        }
        if (TextUtils.isEmpty(requestInfo.getRequestName())) {
            return;
        }
        if ("request".equals(type)) {
            String coreProcess =
                    interfaceName + requestInfo.getRequestName() + " suceess ";
            HiAnalyticsUtil.getInstance()
                    .requestReport(907114721, getTransInfo(),
                            coreProcess,
                            "0",
                            " request success ", requestInfo);
        }
        else {
            String outProcess =
                    interfaceName + requestInfo.getRequestName() + " suceess ";
            HiAnalyticsUtil.getInstance()
                    .requestReport(907114723, getTransInfo(),
                            outProcess, "0",
                            "login success", requestInfo);
        }
    }

    /**
     * Starts a new requestInfo that the later success, fail or exception report completes.
     */
    @Override
    public void loginReportSendRequest(String interfaceName, String requestName) {
        if (TextUtils.isEmpty(interfaceName) || TextUtils.isEmpty(requestName)) {
            return;
        }
        requestInfo = new RequestInfo();
        requestInfo.setStatusStart();
        String coreProcess = interfaceName + " send " + requestName;
        HiAnalyticsUtil.getInstance()
                .requestReport(907114721, getTransInfo(),
                        coreProcess, "1",
                        " send request ", requestInfo);
    }

    /**
     * Common message dialog, shown only while the activity is not finishing.
     */
    @Override
    public void showErrorMessage(String message) {
        AlertDialog dialog = UIUtil.createCommonDialog(this, message, 0, false).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Only used on the TW layout. Every change clears the area and phone errors; retrieve is
     * enabled only with a non-empty area code and, through setRetrieveEnabled, a non-empty phone.
     */
    public final void addCountryNameWatcher() {
        countryNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countryNameView != null) {
                    showCountryNameError(null);
                    setPhoneError("");
                    if (TextUtils.isEmpty(countryNameView.getText().toString())) {
                        setRetrieveEnabled(false);
                    }
                    else {
                        setRetrieveEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * A failed guardian lookup continues as a non-child account.
     */
    @Override
    public void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount hnAccount) {
        onNonChildAccountHandle(bundle, hnAccount);
    }

    /**
     * Opens guardian password verification with request 1002, passing the guardian data from
     * userinfo and the entry flags of this screen.
     */
    @Override
    public void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount hnAccount,
            UserInfo userinfo,
            boolean isLoginMobile, boolean isGetGuardianUseSns) {
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
        String fTopActivity = topActivity;
        String fGuardianUserid = userinfo.getGuardianUserID();
        String fAccount = userinfo.getGuardianAccount();
        String fGuardianAcctAnonymous = userinfo.getGuardianAcctAnonymous();
        // 跳转到验证监护人口令的页面
        Intent guardianIntent = new Intent();
        guardianIntent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
        guardianIntent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        guardianIntent.putExtra("userName", hnAccount.getAccountName());
        guardianIntent.putExtra("userId", hnAccount.getUserIdByAccount());
        guardianIntent.putExtra("guardianaccount", fAccount);
        guardianIntent.putExtra("topActivity", fTopActivity);
        guardianIntent.putExtra("guardianUserid", fGuardianUserid);
        guardianIntent.putExtra("guardianInfoFromSns", isGetGuardianUseSns);
        guardianIntent.putExtra("key_first_login_by_phone", isLoginMobile);
        guardianIntent.putExtra("siteDomain", hnAccount.getSiteDomain());
        guardianIntent.putExtra("guardianAcctAnonymous", fGuardianAcctAnonymous);
        guardianIntent.putExtra("loginFromOneKeyLoginOrRegister", isRegisterAllowed());
        guardianIntent.putExtra("loginFromSMS", isFromLoginBySms);
        guardianIntent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegisterBySms);
        guardianIntent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(SmsBaseActivity.this));
        startActivityForResult(guardianIntent, 1002);
        LogX.i(TAG, "finish onChildGetGuardianSuccessHandle", true);
    }

    @Override
    public void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount hnAccount) {
        dismissProgressDialog();
        loginBySmsFail();
    }

    /**
     * The behavior tracker is set up before super.onCreate. While the phone is in lock mode
     * nothing else is set up; otherwise the entry flags come from the concrete screen class.
     */
    @Override
    public void onCreate(Bundle bundle) {
        behaviorTracker = new BehaviorVerifyManager();
        behaviorTracker.init(this);
        super.onCreate(bundle);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        mTransInfo = null;
        isFromLoginOrRegisterBySms = this instanceof LoginOrRegisterBySmsActivity;
        isFromLoginBySms = this instanceof LoginBySMSActivity;
        Log.i(TAG, "initSdk");
        NetworkAgreementManager.getInstance().init(this);
    }

    /**
     * Handler messages are removed before the lock-mode check so no tick reaches a destroyed
     * screen; the other cleanup runs only outside lock mode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        smsHandler.removeCallbacksAndMessages(null);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        unregisterSmsObserver();
        VerifyCodeUtil.shutdownExecutor();
        TwoFactorCollectionHelper.releaseInstance();
        behaviorTracker.destroy();
    }

    /**
     * Shows that the phone number is already used, whatever the error code.
     */
    @Override
    public void onExistUneffectAccount(int errorCode) {
        DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.hnid_string_phone_number_used),
                getResources().getString(R.string.CS_i_known)));
    }

    /**
     * Opens the update-agreement screen from the bundle data with request 1003, or 2026 in the OTA
     * flow; a null bundle stops here.
     */
    @Override
    public void onNonChildAccountHandle(Bundle bundle, HnAccount hnAccount) {
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        if (bundle == null) {
            return;
        }
        String agrFlags = bundle.getString("agrFlags");
        String bundleUserId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        int siteId = bundle.getInt("siteId");
        String isoCode = bundle.getString(COUNTRY_ISO_CODE);
        String advertAgreeStatus = bundle.getString("keyAdvertAgreeStatus");
        ArrayList userAgrs = bundle.getParcelableArrayList("useragrs");
        ArrayList newAgrs = bundle.getParcelableArrayList("new_agrs");
        Intent intent = IntentFactory.getUpdateAgreementIntent(this, siteId, isoCode,
                IntentFactory.buildUpdateAgreeBundle(agrFlags, bundleUserId, userName, topActivity,
                        userAgrs, newAgrs, hnAccount, advertAgreeStatus, false, "", "", 1003));
        intent.putExtra("siteDomain", hnAccount.getSiteDomain());
        intent.putExtra("requestCode", 1003);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isRegisterAllowed());
        intent.putExtra("loginFromSMS", isFromLoginBySms);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegisterBySms);
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("requestTokenType", mCallingPackageName);
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 1003);
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }

    /**
     * The soft keyboard is hidden on every pause.
     */
    @Override
    public void onPause() {
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        hideSoftInput();
    }

    /**
     * READ_SMS granted re-runs initReadSmsRefs, which now ticks the box; denied unticks it.
     * READ_PHONE_STATE granted resumes registration with startRegisterActivity; denied shows the
     * settings tip.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogX.i(TAG, "onRequestPermissionsResult", true);
        if (requestCode == PERMISSION_REQUEST_READ_SMS) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                LogX.i(TAG, "onRequestPermissionsResult", true);
                initReadSmsRefs();
            }
            else {
                onCheckBoxUnchecked();
            }
        }
        else if (requestCode == PERMISSION_REQUEST_READ_PHONE_STATE) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                startRegisterActivity(carrierData);
            }
            else {
                showPermissionTipDialog();
            }
        }
    }

    @Override
    public void onResume() {
        WindowHelper.onWindowResume(getWindow());
        // Back from the settings page, device info is initialised if the permission is not
        // required or now granted.
        if (isReturnedFromSettings) {
            isReturnedFromSettings = false;
            if (!BaseUtil.isRequestReadPhoneStatePermission()
                    || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
            }
        }
        // The agreement box is synced with the stored choice on every resume, before
        // super.onResume.
        if (agreementCheckBox != null) {
            agreementCheckBox.setChecked(AgreementUtil.isAgreementChecked(this));
        }
        super.onResume();
    }

    /**
     * 70002058 shows the disabled message, every other code the incorrect-code message.
     */
    @Override
    public void onVerifyCodeError(int errorCode) {
        if (errorCode == 70002058) {
            setVerifyCodeError(getString(R.string.CS_pwd_disable_show_msg));
        }
        else {
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        }
    }

    /**
     * Adds the shared phoneTextWatcher; updatePhoneNumber removes and re-adds this same instance.
     */
    public final void addPhoneNumberWatcher() {
        phoneEditText.addTextChangedListener(phoneTextWatcher);
    }

    /**
     * Hook run from checkReadPhoneStatePermission when isThirdLoginCheck is true; empty here.
     */
    public void putUserAccInfoToThirdLogin() {
    }

    /**
     * Each change clears the code error, which disables login, and re-enables it only when both
     * code and phone are filled; the text is mirrored into verifyCodeInput.
     */
    public final void addVerifyCodeWatcher() {
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (verifyCodeEditText != null) {
                    // 开始输入时，清除错误提示，使整个布局收缩
                    setVerifyCodeError(null);
                    if (!TextUtils.isEmpty(verifyCodeEditText.getText().toString())
                            && !TextUtils
                            .isEmpty(phoneEditText.getText().toString())) {
                        updateLoginButtons(true);
                    }

                    if (!TextUtils.isEmpty(verifyCodeEditText.getText().toString())) {
                        verifyCodeInput = verifyCodeEditText.getText().toString();
                    }
                    else {
                        verifyCodeInput = "";
                    }
                }
            }
        });
    }

    /**
     * Hook called when the agreement box changes, before the choice is saved; empty here.
     */
    public void onAgreeCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

    /**
     * Restores the plain phone input, removes the padding, empties the list and the history file,
     * closes the dialog and clears the phone field.
     */
    public final void removeAllHistory() {
        HistoryAccount.revertAccountNameEdit(SmsBaseActivity.this, phoneEditText, historyContainer);
        setLandscapePadding(false);
        historyAccounts.clear();
        HistoryAccount.removeAllAccountFromFile(getApplicationContext(), "historyAccounts1.xml");
        if (historyDialog != null && historyDialog.isShowing()) {
            historyDialog.dismiss();
        }
        phoneEditText.setText("");
    }

    /**
     * Creates the pending log for a code request on that account; it is recorded later by
     * auto-fill or the countdown end.
     */
    @Override
    public void requestPhoneAuthCodeStart(String loginName) {
        prepareAuthCodeOplog(loginName);
    }

    /**
     * In OOBE a warning about reading codes is shown once while showing; in every case the policy
     * box is unticked.
     */
    public void onCheckBoxUnchecked() {
        // 从OOBE进入时，拒绝授权后弹出告警
        if (DataAnalyseUtil.isFromOOBE()) {
            if (readVerifyCodeWarnDialog != null && readVerifyCodeWarnDialog.isShowing()) {
                LogX.i(TAG, " onCheckBoxUnchecked isShow ture", true);
                return;
            }
            String message = getString(R.string.hnid_read_verify_code_warn);
            readVerifyCodeWarnDialog = DialogHelper2.showDialogSafely(
                    DialogHelper2.createSingleButtonDialog(SmsBaseActivity.this,
                            message, getResources().getString(R.string.CS_i_known)));
        }
        setCheckBoxStatus(false);
    }

    @Override
    public void setHomeZone(int homeZone) {
        this.homeZoneValue = homeZone;
    }

    @Override
    public void setIsOverseaSiteLogin(boolean isOverseaSiteLogin) {
        this.isOverseaSiteLogin = isOverseaSiteLogin;
    }

    public void setLoginLevel(String loginLevel) {
        securityLevel = loginLevel;
    }

    @Override
    public void setOauthDomain(String oauthDomain) {
        this.oauthDomain = oauthDomain;
    }

    public void setPermissionsTextSpan(String textPermissp) {
        applyTextSpan(oneKeyAgreementTextView, textPermissp);
    }

    @Override
    public void setSiteDomain(String mSiteDomain) {
        this.siteDomain = mSiteDomain;
    }

    @Override
    public void setSiteIdNotLoginIn(int siteIdNotLoginIn) {
        this.siteIdNotLoginIn = siteIdNotLoginIn;
    }

    /**
     * Binds the agreement views and restores the tick as ticked when either the old box or the
     * stored choice was ticked. Each change is saved, and ticking closes the bubble.
     */
    public void showAgreement() {
        isAgreementShown = true;
        agreementToastView = findViewById(R.id.agreement_toast);
        oneKeyAgreementTextView = findViewById(R.id.login_by_one_key_agreement);
        agreementLayout = findViewById(R.id.agreement_layout);
        // 恢复协议勾选状态
        boolean temp = false;
        if (agreementCheckBox != null) {
            temp = agreementCheckBox.isChecked();
        }
        agreementCheckBox = findViewById(R.id.agreement_checkbox);
        agreementCheckBox.setChecked(temp || AgreementUtil.isAgreementChecked(this));
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkToastVisible();
                }
                onAgreeCheckedChanged(compoundButton, isChecked);
                AgreementUtil.saveAgreementChecked(SmsBaseActivity.this, isChecked);
            }
        });
        showAgreementLayout();
        DialogHelper2.setSoftInputMode(this, 2);
    }

    /**
     * Shows the generic SMS error dialog (code 0) and reports the failure.
     */
    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle loginBundle, int resultCode) {
        showGetSmsErrorDialog(0);
        loginReportRequestFail(loginBundle, resultCode,
                "The server returned an unrecognized error code");
    }

    /**
     * A refused code request shows the refuse dialog.
     */
    @Override
    public void showAuthCodeRefuseDialog(Bundle loginBundle, int resultCode) {
        showRefuseChangeDlg();
    }

    @Override
    public void showBehaviorVarifyFail() {
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    /**
     * Stops the countdown without marking it finished, then maps the code: the two register-state
     * codes give code-expired-without-account, five send-failure codes give send failed, 70002002
     * gives already registered, and others the generic text.
     */
    @Override
    public void showGetSmsErrorDialog(int errorCode) {
        resetRetrieveButton(false);
        LogX.i(TAG, "showGetSmsErrorDialog errorCode:" + errorCode, true);
        int messageId;
        boolean mCancelable;
        if (REGISTER_SMS_SATE_REFUSE == errorCode
                || REGISTER_SMS_SATE_SUCCESS_NOT_REGISTER == errorCode) {
            messageId = R.string.hnid_code_over_time_without_account;
            // Only the register-state codes allow cancelling, and only outside OOBE and OTA.
            mCancelable = !DataAnalyseUtil.isFromOOBE() && !DataAnalyseUtil.isFromOTA();
        }
        else {
            if (70002030 == errorCode || 70002003 == errorCode
                    || 70002057 == errorCode
                    || 70002001 == errorCode
                    || 70001206 == errorCode) {
                // 发送失败
                messageId = R.string.hnid_send_verify_code_fail;
            }
            else if (70002002 == errorCode) {
                // 手机号码已注册
                messageId = R.string.CS_phone_register_already_exist_520_zj;
            }
            else {
                messageId = R.string.CS_ERR_for_unable_get_data;
            }
            mCancelable = false;
        }
        AlertDialog dialog = DialogHelper2
                .createMessageDialogWithCancel(SmsBaseActivity.this, messageId, 0, mCancelable)
                .create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Shows the sent notice for the display-formatted, direction-wrapped account and a 10-minute
     * validity, then starts the countdown.
     */
    @Override
    public void showGetSmsSuc(String accountName) {
        startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_SUCCESS");
        verifyCodeEditText.requestFocus();
        int smsValidPeriod = 10; // 单位分钟
        accountName = BidiFormatter.getInstance().unicodeWrap(StringUtil.formatAccountDisplayName(accountName, true));
        accountName = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), accountName);
        String message = String.format(Locale.getDefault(), getString(R.string.CS_verification_code_sms_send_tips),
                accountName, smsValidPeriod);
        AlertDialog.Builder dialog = DialogHelper2.createSingleButtonDialog(this,
                message, getResources().getString(R.string.CS_i_known));
        DialogHelper2.showDialogSafely(dialog);
        startCountDown();
    }

    /**
     * Settings tip after READ_PHONE_STATE is denied. The positive button marks
     * isReturnedFromSettings and opens app details; the field is cleared when the dialog closes.
     */
    public void showPermissionTipDialog() {
        permissionDialog = AccountUiUtil.createPermissionDialog(SmsBaseActivity.this)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isReturnedFromSettings = false;
                            }
                        })
                .setPositiveButton(R.string.CS_go_settings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isReturnedFromSettings = true;
                                DialogHelper2.gotoAppDetail(SmsBaseActivity.this);
                            }
                        }).create();
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);

        addManagedDialog(permissionDialog);
        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                permissionDialog = null;
            }
        });
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionDialog);
            BaseUtil.showDiaglogWithoutNaviBar(permissionDialog);
        }
    }

    /**
     * Stops the ticks, shows the error for results 1, 2 or 3 (3 passes 11 as the length), then
     * unlocks the inputs and disables retrieve and login. Other results show no error text but
     * reset the same way.
     */
    @Override
    public void showPhoneNumberInValid(int result) {
        smsHandler.removeMessages(MSG_COUNT_DOWN);
        if (1 == result) {
            setPhoneError(getString(R.string.hnid_phone_tel_code_invalid));
        }
        else if (2 == result) {
            setPhoneError(getString(R.string.hnid_phone_number_invalid));
        }
        else if (3 == result) {
            setPhoneError(getString(R.string.CS_enter_right_phonenumber, 11));
        }
        setLoading(true);
        setRetrieveEnabled(false);
        updateLoginButtons(false);
        loginProcessReport("fail Wrong format of phone numbe");
    }

    /**
     * Marks the register dialog as shown and starts registration with the flag; account and
     * authCode are not used here.
     */
    public void showRegisterDialog(String account, String authCode, int flag) {
        LogX.i(TAG, "Enter showRegisterDialog", true);
        isRegisterDialogShown = true;
        onRegisterClick(flag);
    }

    /**
     * Replaces all managed dialogs with the too-many-attempts dialog, only when one is built and
     * the activity is not finishing.
     */
    @Override
    public void showTooManyAttempts(Bundle bundle) {
        LogX.i(TAG, "showTooManyAttempts", true);
        AlertDialog.Builder builder = AccountErrorHandler.createTooManyAttemptsDialog(this, bundle);
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    /**
     * Agreement update from the check bundle, request 1003 or 2026 in OTA, with the entry flags of
     * this screen.
     */
    @Override
    public void startUpdateChildAgreementActivity(Bundle checkIntentData, String flags,
            String loginAccount) {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        Intent intent = IntentFactory
                .buildAgreementIntentFromBundle(SmsBaseActivity.this, topActivity,
                        checkIntentData, flags, loginAccount);

        intent.putExtra("loginFromSMS", isFromLoginBySms);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegisterBySms);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isRegisterAllowed());
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 1003);
    }

    /**
     * Stores ISO code, name and site id. The TW layout shows "86" for a number without a leading
     * "00" and the tel code otherwise; other layouts show the country name.
     */
    @Override
    public void updateCountry(SiteCountryInfo countryInfo, String accountName) {
        if (countryInfo != null) {
            countryIsoCode = countryInfo.getISOCode();
            countryName = countryInfo.getCountryName();
            countrySiteId = countryInfo.getmSiteID();
            if (isTwRomAndSimcard()) {
                // 输入的手机号码不以00开头时，默认区号显示为86
                if (!TextUtils.isEmpty(accountName) && !accountName.startsWith("00")) {
                    countryNameView.setText("86");
                }
                else {
                    countryNameView.setText(countryInfo.getmTelCode());
                }
            }
            else {
                countryNameView.setText(countryName);
            }
        }
    }

    /**
     * Stores the tel code and shows "name and code" on the label; the TW rule for "86" matches
     * updateCountry.
     */
    @Override
    public void updateCountryCode(SiteCountryInfo info, String accountName, boolean copyToTitle) {
        if (info != null) {
            countryTelCode = info.getmTelCode();
            if (isTwRomAndSimcard()) {
                // 输入的手机号码不以00开头时，默认区号显示为86
                if (!TextUtils.isEmpty(accountName) && !accountName.startsWith("00")) {
                    countryNameView.setText("86");
                }
                else {
                    countryNameView.setText(info.getmTelCode());
                }
            }
            countryNameAndCode = info.getCountryNameAndCode();
            if (countryCodeTextView != null) {
                countryCodeTextView.setText(countryNameAndCode);
            }
        }
    }

    /**
     * An empty number clears the field and re-enables it in the domestic build or simple mode.
     * Otherwise the watcher is removed while the number is written, so the prefill is not treated
     * as a user edit, and added again afterwards.
     */
    @Override
    public void updatePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneEditText.setText("");
            if (!Features.isOverSeaVersion() || isSimpleMode) {
                phoneEditText.setEnabled(true);
                if (countryCodeTextView != null) {
                    countryCodeTextView.setEnabled(true);
                }
            }
        }
        else {
            // 设置文本时先移除监听，设置后再添加监听
            phoneEditText.removeTextChangedListener(phoneTextWatcher);
            cachedPhoneNumber = phoneNumber;
            setPhoneError("");
            String account = phoneNumber;
            // Unless the input is locked, the displayed account comes from the "userName" launch
            // extra, while cachedPhoneNumber keeps the passed number.
            if (!isPhoneInputLocked) {
                account = getIntent().getExtras().getString("userName", "");
            }

            setPhoneNumberText(account);

            // Outside oversea full mode and unless the country is locked, a prefilled number is
            // fixed; the country code stays editable only with global login and an account that
            // should register.
            if ((!Features.isOverSeaVersion() || isSimpleMode) && !isCountryLocked) {
                phoneEditText.setEnabled(false);
                // 不可选中电话区号
                if (countryCodeTextView != null) {
                    if (BaseUtil.isChinaSupportGlobalLogin()
                            && LoginLevelUtils.shouldUserRegister(existAccountName)) {
                        countryCodeTextView.setEnabled(true);
                    }
                    else {
                        countryCodeTextView.setEnabled(false);
                    }
                }
            }
            phoneEditText.addTextChangedListener(phoneTextWatcher);
            setRetrieveEnabled(true);
        }
    }

    /**
     * Logs in at level "0" on a new thread with the current number and code, while this screen
     * sets result 400 and finishes at once.
     */
    public void loginAndFinish(String smsCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setLoginLevel("0");
                loginWithSmsCode(getPhoneNumber(), smsCode);
            }
        }).start();
        setResult(400);
        finish();
    }

    /**
     * Despite the name, only sets isAccountAutoFill.
     */
    @Override
    public void setAgreementChecked(boolean isSelected) {
        this.isAccountAutoFill = isSelected;
    }

    /**
     * Puts the "00"-prefixed registration number into the bundle, builds the oversea register
     * intent with the typed code and the child age of the bundle's ISO code, adds the OOBE return
     * target when needed, and lets the subclass start it.
     */
    public void startOverseaRegister(Bundle bundle) {
        bundle.putString("userName", getRegisterPhoneNumber());
        RegisterData registerData = RegisterData.createFromBundle(new SafeBundle(bundle));
        registerData.mLoginLevel = securityLevel;
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Intent intentRegOver = AccountIntentFactory2.getRegisterIntentWithAccount(intent,
                getRegisterPhoneNumber(), verifyCodeEditText.getText().toString(), registerData);
        intentRegOver.putExtra("transID", transId);
        intentRegOver.putExtra("REGISTER_DATA", registerData);
        if (isOverseaOobe) {
            intentRegOver.putExtra("topActivity",
                    "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
            intentRegOver.putExtra("is_from_oversea_oobepre", isOverseaOobe);
        }
        intentRegOver.putExtra("childAge",
                SiteCountryDataManager.getInstance()
                        .getSiteCountryInfoByISOCode(registerData.mISOCountrycode).getChildAge());
        startAccountActivity(intentRegOver);
    }

    /**
     * Routes activity results. A failed birthday step
     * (1005) drops the cached account.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data, LoginCallback callback) {
        int flag = -1;
        // 1005 is the birthday screen opened by getCloudTimeSuccess.
        if (requestCode == 1005) {
            if (RESULT_OK == resultCode) {
                callback.onBirthdaySetSuccess();
            }
            else {
                HnIDMemCache.getInstance(getApplicationContext()).setCachedHnAccount(null);
            }
        }
        else if (requestCode == 1008) {
            callback.onBackChooseCountry(RESULT_OK == resultCode, data != null ? data.getExtras() : null);
        }
        else if (requestCode == 1014) {
            if (RESULT_OK == resultCode && data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                String flagStr = extras.getString("flag");
                RegisterData registerData = extras.getParcelable("REGISTER_DATA");
                // A missing or non-numeric flag leaves it at -1, which takes the finish branch
                // below.
                try {
                    if (!TextUtils.isEmpty(flagStr)) {
                        flag = Integer.parseInt(flagStr);
                    }
                } catch (NumberFormatException e) {
                    LogX.i(TAG, "VerifyCarrierToken: flag NumberFormatException", true);
                }
                // In the OTA flow, flag 0 means a password is still needed for the registered
                // account; otherwise login finishes with the returned extras.
                if (DataAnalyseUtil.isFromOTA() && flag == 0) {
                    if (registerData == null) {
                        LogX.i(TAG, "registerData is null", true);
                        return;
                    }
                    onReport("smsLoginOrRegister", "REGISTER:smsRegister", "0009", "NEED_ADD_PASSWORD");
                    addPassword(registerData.mUserName, registerData.mPhoneAuthCode, registerData.mSiteID);
                }
                else {
                    onLoginFinish(extras);
                    onReport("smsLoginOrRegister", "REGISTER:smsRegister", "0000", "NO_ERROR");
                }
            }
        }
        else if (requestCode == VERIFY_CARRIER_TOKEN) {
            onVerifyPasswordResult(resultCode, data);
        }
        else {
            switch (requestCode) {
                case 1001:
                    callback.onBackChooseCountryCode(RESULT_OK == resultCode, data != null ? data.getExtras() : null);
                    break;
                case 1002:
                    callback.onBackVerifyParentPwd(RESULT_OK == resultCode, data != null ? data.getExtras() : null);
                    break;
                case 1003:
                    callback.onBackUpdateAgreement(RESULT_OK == resultCode, data != null ? data.getExtras() : null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns 0 for a valid number, or 1, 2 or 3 for the errors shown by showPhoneNumberInValid.
     */
    public abstract int validatePhoneNumber(String phoneNum);

    /**
     * Starts a prepared register intent, used by onRegisterDialogPositive and
     * startOverseaRegister.
     */
    public abstract void startAccountActivity(Intent intent);

    /**
     * Receives the button state from onLoginEnabledChange.
     */
    public abstract void setLoginButtonEnabled(boolean isLoginEnabled);

    @Override
    public abstract void onLoginFinish(Bundle bundle);

    @Override
    public abstract void onReport(String reportId, String event);

    /**
     * Rebuilds the views after a configuration change; called by ConfigurationChangeListener
     * between saving and restoring the input state.
     */
    public abstract void refreshLoginView();

    /**
     * Handles an OK result from password verification.
     */
    public abstract void handleVerifyResult(Intent result);

    /**
     * Performs the login with the number and code; loginAndFinish calls it from a worker thread.
     */
    public abstract void loginWithSmsCode(String phone, String code);

    /**
     * Selects a country picked by tel code on the TW layout.
     */
    public abstract void selectCountry(SiteCountryInfo mInfo);

    /**
     * Carries the input state across a configuration change: it saves the phone text and enabled
     * state, the code focus and cursor and both errors, has the subclass rebuild the views, then
     * restores them. isConfigChanging stays true meanwhile, so the phone watcher keeps the code.
     */
    public class ConfigurationChangeListener implements ConfigChangeListener {
        @Override
        public void doConfigurationChange(Activity newConfig) {
            LogX.i(TAG, "doConfigurationChange", true);
            isConfigChanging = true;
            dismissPopupWindow();
            String savedPhoneNumber = "";
            if (phoneEditText != null) {
                isPhoneInputEnabled = phoneEditText.isEnabled();
                savedPhoneNumber = phoneEditText.getText().toString();
            }
            boolean isVerifyCodeFocus = false;
            int verifyCodePointer = 0;
            if (verifyCodeEditText != null) {
                isVerifyCodeFocus = verifyCodeEditText.hasFocus();
                verifyCodePointer = verifyCodeEditText.getSelectionStart();
            }

            // 保存手机和验证码编辑框中曾经设置的错误
            CharSequence phoneEditError = null;
            if (phoneErrorLayout != null && phoneEditText != null) {
                if (BaseUtil.isMagic5()) {
                    phoneEditError = phoneErrorLayout.getError();
                }
                else {
                    phoneEditError = phoneEditText.getError();
                }
            }
            CharSequence verifyCodeError = null;
            if (verifyCodeErrorLayout != null && verifyCodeEditText != null) {
                if (BaseUtil.isMagic5()) {
                    verifyCodeError = verifyCodeErrorLayout.getError();
                }
                else {
                    verifyCodeError = verifyCodeEditText.getError();
                }
            }

            refreshLoginView();
            if (phoneEditText != null) {
                phoneEditText.setEnabled(isPhoneInputEnabled);
            }
            // Writing the number back runs phoneTextWatcher, which clears the errors; they are
            // restored at the end.
            setPhoneNumberText(savedPhoneNumber);

            behaviorTracker.changeLayout();
            if (verifyCodeEditText != null && !TextUtils.isEmpty(verifyCodeInput)) {
                verifyCodeEditText.setText(verifyCodeInput);
            }
            if (isVerifyCodeFocus) {
                // The cursor returns to its old place only if it was at the end of the code,
                // otherwise to 0. Example: code "1234" with the cursor at 4 stays at 4; with the
                // cursor at 2 it goes to 0.
                if (verifyCodeEditText != null && verifyCodeEditText.getText() != null) {
                    verifyCodeEditText.requestFocus();
                    // 设置光标位置
                    verifyCodeEditText.setSelection(
                            verifyCodePointer != verifyCodeEditText.getText().length() ? 0 : verifyCodePointer);
                }
            }

            if (!TextUtils.isEmpty(phoneEditError) && phoneErrorLayout != null
                    && phoneEditText != null) {
                setPhoneError(phoneEditError.toString());
            }
            if (!TextUtils.isEmpty(verifyCodeError) && verifyCodeErrorLayout != null
                    && verifyCodeEditText != null) {
                setVerifyCodeError(verifyCodeError.toString());
            }

            isConfigChanging = false;
        }
    }

    /**
     * Positive button of the password-login dialog: opens password verification with the stored
     * account, code and carrier data plus the launch extras.
     */
    public class JumpVerifyPasswordPositiveListener implements DialogInterface.OnClickListener {

        public String account;

        public String password;

        public int loginType;

        public String verifyType;

        public UpRspCarrierData carrierData;

        public JumpVerifyPasswordPositiveListener(String account, String password, int type,
                String verifyType, UpRspCarrierData carrier) {
            this.account = account;
            this.password = password;
            this.loginType = type;
            this.verifyType = verifyType;
            this.carrierData = carrier;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, LOGIN_DIALOG_FLAG + " onClick", true);
            onReport(isSimpleLogin() ? "HNID_CLICK_SIMPLE_LOGIN_SMS_DIALOG_OK"
                    : "HNID_CLICK_LOGIN_SMS_DIALOG_OK");
            loginProcessReport("click " + "OK button for Authentication dialog");
            // Without launch extras nothing is started and the dialog stays open.
            if (getIntent().getExtras() != null) {
                // verifyType "1" uses the stored account as login name; any other value uses the
                // phone field text.
                String loginAccountName = "1".equals(verifyType) ? account :
                        phoneEditText.getText().toString();
                Intent intent = AccountIntentFactory
                        .getLoginVerifyPasswordIntent(cachedPhoneNumber, account, userId,
                                topActivity, transId, verifyAccount, verifyCodeValue, password,
                                loginType, loginAccountName, false, verifyType, siteDomain,
                                oauthDomain, homeZoneValue);
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("loginFromLoginOrRegister",
                        SmsBaseActivity.this instanceof LoginOrRegisterBySmsActivity);
                intent.putExtra("loginFromOneKeyLoginOrRegister", isRegisterAllowed());
                intent.putExtra("loginFromSMS", isFromLoginBySms);
                intent.putExtra("transinfo", mTransInfo);

                intent.putExtra("transID", transId);
                intent.putExtra("sL", securityLevel);
                // The encrypted number is passed only when registration is allowed and carrier
                // data exists.
                if (isRegisterAllowed() && carrierData != null) {
                    intent.putExtra("encyptedNum", carrierData.getEncryptedPhoneNum());
                }
                // 关闭dialog
                if (dialog != null) {
                    dialog.dismiss();
                }
                loginProcessReport("out process " + "Authentication dialog");
                // The result comes back as VERIFY_CARRIER_TOKEN, or 2026 in the OTA flow.
                startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : VERIFY_CARRIER_TOKEN);
            }
        }
    }

    /**
     * Positive button shared by several dialogs: type 1 enables login in the domestic build, type
     * 2 starts registration with registerFlag, type 3 launches the two-factor checks.
     */
    public class PositiveListener implements DialogInterface.OnClickListener {

        public int registerFlag;

        public int dialogType;

        public String account;

        public String token;

        public int siteId;

        public UpRspCarrierData carrierData;

        public String loginFlag;

        public Bundle extraBundle;

        /**
         * Constructor for types 1 and 2, which need no account data.
         */
        public PositiveListener(int type) {
            this.dialogType = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "PositiveListener onClick, type= " + dialogType, true);
            if (1 == dialogType) {
                onLoginEnabledChange(!Features.isOverSeaVersion());
            }
            else if (2 == dialogType) {
                onRegisterClick(registerFlag);
            }
            else if (dialogType == 3) {
                onReport("HNID_CLICK_SIMPLE_LOGIN_SMS_VERIFY_DIALOG_CONFIRM_BUTTON");
                TwoFactorModel model = TwoFactorCollectionHelper.getInstance()
                        .getFirstTwoFactorModel();
                if (model != null
                        && TwoFactorCollectionHelper.getInstance().getTwoFactorModels() != null) {
                    boolean isFromLoginOrRegisterBySms =
                            SmsBaseActivity.this instanceof LoginOrRegisterBySmsActivity;
                    boolean isFromLoginBySMS =
                            SmsBaseActivity.this instanceof LoginBySMSActivity;
                    LogX.i(TAG,
                            "isFromLoginOrRegisterBySms= " + isFromLoginOrRegisterBySms, true);

                    // Channel 1 goes straight to the multi-option two-factor screen with the extra
                    // bundle and returns right away.
                    if (TwoFactorCollectionHelper.getInstance().getChannel() == 1) {
                        LogX.i(TAG, "FLAG_RISK_RECHECK two release", true);
                        TwoFactorCollectionHelper
                                .launchOthersTwoFactor(SmsBaseActivity.this,
                                        userId, topActivity,
                                        verifyAccount, verifyCodeValue,
                                        isEmotionIntroduce, cachedPhoneNumber, account,
                                        transId, token, siteId,
                                        account, isFromLoginOrRegisterBySms,
                                        false, isFromLoginBySMS, carrierData,
                                        loginFlag, siteDomain,
                                        oauthDomain, homeZoneValue,
                                        extraBundle);
                        return;
                    }
                    // A single model opens its check directly; several open the chooser, with the
                    // login name chosen by loginFlag like verifyType in
                    // JumpVerifyPasswordPositiveListener.
                    if (TwoFactorCollectionHelper.getInstance().getTwoFactorModels().size()
                            == 1) {
                        LogX.i(TAG, "FLAG_RISK_RECHECK, only one model, jump to activity!",
                                true);
                        TwoFactorCollectionHelper.launchTwoFactor(SmsBaseActivity.this, model,
                                topActivity, transId, isFromLoginOrRegisterBySms, false,
                                isFromLoginBySMS, siteId, siteDomain, oauthDomain, homeZoneValue);
                    }
                    else {
                        LogX.i(TAG,
                                "FLAG_RISK_RECHECK, more than one model, jump to others two factor activity!",
                                true);
                        String loginAccountName = "1".equalsIgnoreCase(loginFlag)
                                ? account :
                                phoneEditText.getText().toString();
                        TwoFactorCollectionHelper.launchOthersTwoFactor(
                                SmsBaseActivity.this, userId,
                                topActivity, verifyAccount, verifyCodeValue, isEmotionIntroduce,
                                cachedPhoneNumber, account, transId, token, siteId,
                                loginAccountName, isFromLoginOrRegisterBySms,
                                false, isFromLoginBySMS, carrierData, loginFlag,
                                siteDomain, oauthDomain, homeZoneValue, null);
                    }
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Constructor for the recheck dialog (type 3) with the account, token, site, carrier data,
         * login flag and extra bundle.
         */
        public PositiveListener(int type, String account, String token, int siteId,
                UpRspCarrierData carrier, String loginFlag, Bundle extraBundle) {
            this.dialogType = type;
            this.account = account;
            this.token = token;
            this.siteId = siteId;
            this.carrierData = carrier;
            this.loginFlag = loginFlag;
            this.extraBundle = extraBundle;
        }
    }
}
