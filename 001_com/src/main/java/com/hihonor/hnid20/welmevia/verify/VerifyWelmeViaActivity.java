/*
 * Runs the identity-verification dialog of a login flow. It reads the caller's extras, shows a
 * code-entry dialog, asks VerifyWelmeViaPresenter to send an SMS or email code, and hands the
 * entered code back through the presenter or to the caller. One main-looper Handler drives the
 * timing: message 0 polls the single-SMS auto-read window, and message 2 runs the 60-second resend
 * countdown. The delivery target lives in currentSentInfo, which initFromIntent, showSentInfo,
 * updateSentInfoSummary and handleWelmeViaResult all overwrite, and most send and display
 * decisions read it through isSmsAuth. After a login succeeds, the result may pass through
 * agreement update (request 8230), a guardian check (8233), forced phone binding or password
 * adding before the activity finishes.
 */
package com.hihonor.hnid20.welmevia.verify;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ScreenReaderUtils;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.ResultHandler;
import com.ixdario.fido.asmapi.HttpStatusUtil;
import com.ixdario.fido.asmapi.HostCacheManager;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SmsAuthView;
import com.ixdario.fido.asmapi.VerifyWelmeViaPresenter;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.AddPasswordActivity;
import com.hihonor.hnid.ui.common.login.BindPhoneFactory;
import com.hihonor.hnid.ui.common.login.CommonFailedUtil;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginInnerActivity;
import com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.welmevia.seccode.WelmeViaActivity;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;
import com.hihonor.hnid20.usecase.welmevia.Login;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity implementing SmsAuthView so the presenter can call back into it; the dialog, the
 * handler and the result callbacks share state through the public fields below.
 */
@NBSInstrumented
public class VerifyWelmeViaActivity extends Base20Activity implements SmsAuthView {
    private static final String TAG = "VerifyWelmeViaActivity";

    /**
     * Default request code for AddPasswordActivity; it is copied into addPasswordRequestCode,
     * which onActivityResult compares against.
     */
    private static final int ADD_PASSWORD_REQUEST = 1022;

    /**
     * Read from the "ForceTargetActivity" extra and passed to BindPhoneFactory.setTargetActivity
     * when non-empty.
     */
    public String forceTargetActivity;

    /**
     * Set by checkForceBindPhone from the login result flag. When true, onCreate skips the code
     * dialog after a restore, and onLoginSuccess and the 8230 result route into
     * dealForceBindPhone.
     */
    public boolean needForceBindPhone;

    /**
     * Login result kept across forced binding, agreement update and guardian checks; it is saved
     * in onSaveInstanceState and edited in place by requestBindPhone and the 8230 branch.
     */
    public Bundle loginSucceedBundle;

    public BindPhoneFactory bindPhoneFactory;

    public boolean isLogin;

    public boolean isFromChooseAccount;

    public boolean isFromManager;

    public boolean isFromManagerRelogin;

    public boolean isQrRelogin;

    public boolean isStRelogin;

    public Login loginType;

    public UserLoginData userLoginData;

    public UserThirdLoginData userThirdLoginData;

    public UserQrLoginData userQrLoginData;

    public String userId;

    public String userName;

    public int siteId;

    public String accountType;

    /**
     * Every parsed sent entry, including any "-2" entry; when the parsed list is empty it is
     * replaced by sentInfoList, and both fields then point to the same list.
     */
    public ArrayList<SentInfo> allSentInfos;

    public String tokenType;

    public RequestInfo requestInfo;

    public BehaviorVerifyManager loginBehavior;

    /**
     * Created in onCreate and also assigned to basePresenter.
     */
    public VerifyWelmeViaPresenter loginPresenter = null;

    public CustomAlertDialog verifyDialog = null;

    public LinearLayout authcodeLayout;

    public AuthCodeInputLayout authCodeLayout;

    public HwEditText verifyCodeEdit;

    public HwErrorTipTextLayout verifyCodeErrorTip;

    public HwTextView notReceiveText;

    public HwTextView summaryText;

    public HwTextView errorTipText;

    public HwTextView retrieveButton = null;

    public HwTextView accountUserText = null;

    public FrameLayout verifyInputLayout;

    public Button confirmButton;

    /**
     * Set only by dismissAuthCodeDialog; in the OOBE flow onResume shows the dialog again only
     * while this is false.
     */
    public boolean dialogDismissed = false;

    public LinearLayout codeReceiveMsgLayout;

    public boolean isBindNewHnAccount;

    /**
     * Parsed sent entries minus the first "-2" entry; it stays empty in the popup flow because
     * initFromIntent returns before filling it.
     */
    public ArrayList<SentInfo> sentInfoList = new ArrayList<>();

    /**
     * First sent entry whose auth account type is "-2"; it is removed from sentInfoList but stays
     * in allSentInfos.
     */
    public SentInfo excludedSentInfo;

    public SentInfo currentSentInfo;

    /**
     * Last code delivered through the SMS observer; it is kept even while the auto-read box is
     * unchecked, so ticking the box later can still fill the input.
     */
    public String autoReadAuthCode = "";

    public HwCheckBox autoReadCheckBox = null;

    public boolean isThirdAccount;

    public VerifyCodeUtil.SmsObserver smsObserver;

    /**
     * False while the resend countdown runs; a retrieve click then shows an overload toast instead
     * of sending.
     */
    public boolean canRetrieve = true;

    /**
     * Start time in milliseconds of the 60-second resend countdown that updateRetryCountDown
     * measures against.
     */
    public long lastRetrieveTime = 0L;

    public boolean isRiskPwd = false;

    public int startActivityWay = 0;

    public String siteDomain = "";

    public String oauthDomain = "";

    public int homeZone = 0;

    /**
     * True when the app's manifest declares SMS reading; whether it is granted is checked
     * separately, and every auto-read path returns early while this is false.
     */
    public boolean hasSmsPermission = false;

    /**
     * Pending auth-code report, opened by startAuthReport and sent and nulled by finishAuthReport.
     */
    public OpLogItem opLogItem = null;

    /**
     * Becomes true only after the user picked another method on WelmeViaActivity (request
     * 1000). It allows OOBE to start an immediate SMS read.
     */
    public boolean autoReadEnabled = false;

    public boolean isNewScene = false;

    public boolean isPopupFlag = false;

    /**
     * Held in a field, so onActivityResult matches whatever value it currently holds.
     */
    public int addPasswordRequestCode = ADD_PASSWORD_REQUEST;

    public boolean isAddPwd;

    public boolean isFromThirdBind;

    public String thirdOpenId = "";

    public String thirdAccessToken = "";

    public String accessTokenSecret = "";

    public CommonFailedUtil commonFailedUtil;

    /**
     * Start time in milliseconds of the 60-second single-SMS auto-read window that
     * checkRetryCountDown measures against.
     */
    public long lastSendTimeMillis = 0L;

    public String existFlag;

    public String loginLevel;

    public boolean isColumnScreenExpand = false;

    public boolean isOverseaThird;

    /**
     * Error code passed to the presenter and returned in result intents: -1 when the extra is
     * absent, and overridden by initFromIntent in the oversea third-party flow without password
     * adding.
     */
    public int errorCode;

    public boolean isGoogleEmailCode;

    /**
     * Forwards handler messages to the activity through a weak reference, so queued delayed
     * messages are dropped once the activity has been collected instead of keeping it alive.
     */
    private static final class MessageHandler extends Handler {
        WeakReference<VerifyWelmeViaActivity> mReference;

        MessageHandler(VerifyWelmeViaActivity reference, Looper looper) {
            super(looper);
            mReference = new WeakReference<VerifyWelmeViaActivity>(reference);
        }

        @Override
        public void handleMessage(Message message) {
            VerifyWelmeViaActivity activity = mReference.get();
            if (activity == null) {
                LogX.i(TAG, "activity has finished, return", true);
                return;
            }
            // Message codes: 0 polls the auto-read window, HN_GET_AUTH carries a read code in obj,
            // 2 ticks the resend countdown, 6 opens the keyboard and CLEAR_ERROR_TIP_INFO clears
            // the tip; any other code is ignored.
            switch (message.what) {
                case 0:
                    activity.checkRetryCountDown();
                    break;
                case HnAccountConstants.HN_GET_AUTH:
                    activity.handleAutoReadMessage(message);
                    break;
                case 2:
                    activity.updateRetryCountDown();
                    break;
                case 6:
                    activity.showAuthCodeKeyboard();
                    break;
                case HnAccountConstants.CLEAR_ERROR_TIP_INFO:
                    activity.clearErrorTip();
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Bound to the main looper, so every message posted here runs on the UI thread, including
     * those from the SMS observer and from VerifyCodeUtil.readSmsAsync.
     */
    public Handler handler = new MessageHandler(this, Looper.getMainLooper());

    public View.OnClickListener retrieveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // A second click on the retrieve button within 2000 ms of the last one is ignored.
            if (ClickUtils.isDoubleClick(R.id.btn_retrieve, 2000)) {
                LogX.i(TAG, "setting isDoubleClick", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!canRetrieve) {
                DialogHelper2.showToastByResource(VerifyWelmeViaActivity.this,
                        R.string.CS_overload_message);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // When offline, the pending countdown tick is removed and retrieving stays allowed;
            // the request below is still attempted.
            if (!BaseUtil.networkIsAvaiable(VerifyWelmeViaActivity.this)) {
                canRetrieve = true;
                handler.removeMessages(2);
            }

            // Passes the click time to the SMS observer through setMidTime before a new code is
            // requested.
            if (smsObserver != null) {
                smsObserver.setMidTime(System.currentTimeMillis());
            }

            showToast("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_GET_AUTHCODE_BUTTON");
            retrieveAuthCode();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // loginBehavior is later used by retrieveAuthCode, the configuration callback and
        // onDestroy, so it exists before anything else runs.
        loginBehavior = new BehaviorVerifyManager();
        loginBehavior.init(this);
        LogX.i(TAG, "onCreate", true);
        // The window feature, SMS flag and theme are set before super.onCreate;
        // requestWindowFeature has to run before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        hasSmsPermission =
                BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());

        isNeedSetGeneralTheme = false;
        setTranslucentNoTitleBarTheme();
        super.onCreate(savedInstanceState);
        initFromIntent(getIntent());
        // The host cache for userId is cleared only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            HostCacheManager.getInstance().removeHostCache(userId);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        loginPresenter = new VerifyWelmeViaPresenter(this, new UserLoginCase(),
                new UserThirdLoginCase(), new UserQrLoginCase(),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        basePresenter = loginPresenter;
        // Receives the currentSentInfo chosen by initFromIntent, which is null in the popup flow
        // or when the filtered sent list is empty.
        loginPresenter.setLoginData(userLoginData, userThirdLoginData, userQrLoginData, currentSentInfo,
                getCallingPackageName());
        // On recreation, restores the presenter's sent entries. If the bind-phone dialog was
        // showing, it recomputes needForceBindPhone from the saved login bundle and resumes
        // binding. Any failure here, such as a bad cast, is only logged.
        if (savedInstanceState != null) {
            try {
                ArrayList<SentInfo> arraySavedSentInfos =
                        (ArrayList<SentInfo>) savedInstanceState.getSerializable("savechoosesentinfo");
                loginPresenter.setSentInfos(arraySavedSentInfos);
                boolean saveShowBindPhoneDialog = savedInstanceState.getBoolean(
                        "IsShowNeedBindPhoneDialog", false);
                if (saveShowBindPhoneDialog) {
                    loginSucceedBundle = savedInstanceState.getBundle("extraLoginBundle");
                    checkForceBindPhone(loginSucceedBundle);
                    if (needForceBindPhone) {
                        dealForceBindPhone(loginSucceedBundle);
                    }
                }
            }
            catch (Exception e) {
                LogX.e(TAG, "recoveryChooseSentInfos Exception", true);
            }
        }
        // Without a login type nothing can be dispatched, so the activity closes without
        // animation; a null intent in initFromIntent also ends here.
        if (loginType == null) {
            finish();
            overridePendingTransition(0, 0);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Makes the presenter the login type's auth handler, so dispatch results reach this view.
        loginType.setAuthHandler(loginPresenter);

        // The code dialog is not shown while a restored forced binding is in progress.
        if (!needForceBindPhone) {
            showAuthCodeDialog();
        }

        checkPermission();

        startSingleSmsAuth();
        setMagic10StatusBarColor();
        setAppBarBackground();
        showToast("HNID_ENTRY_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG");
        // On a configuration change, focus and cursor position are saved, the input type is
        // re-applied and the layout reset, and then focus and cursor are restored.
        setOnConfigurationChangeCallback(new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                if (verifyCodeEdit != null) {
                    boolean hasFocus = verifyCodeEdit.hasFocus();
                    int selectionStart = verifyCodeEdit.getSelectionStart();
                    verifyCodeEdit.setInputType(verifyCodeEdit.getInputType());
                    resetEditLayout();
                    if (hasFocus) {
                        verifyCodeEdit.requestFocus();
                        verifyCodeEdit.setSelection(selectionStart);
                    }
                }
                loginBehavior.changeLayout();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化Activity参数
     *
     * @param intent intent
     */
    public final void initFromIntent(Intent intent) {
        LogX.i(TAG, "init", true);
        if (intent == null) {
            LogX.i(TAG, "init intent == null", true);
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        try {
            forceTargetActivity = intent.getStringExtra("ForceTargetActivity");

            errorCode = intent.getIntExtra("error_code", -1);
            isNewScene = intent.getBooleanExtra("new_scene", false);
            isPopupFlag = intent.getBooleanExtra("popup_flag", false);
            isOverseaThird = intent.getBooleanExtra("overseaThirdType", false);
            isAddPwd = intent.getBooleanExtra("isAddPwd", false);
            isColumnScreenExpand = intent.getBooleanExtra("isColumnScreenExpand", false);
            // The oversea third-party flow without password adding forces error code 70002404,
            // whatever the extra held.
            if (isOverseaThird && !isAddPwd) {
                errorCode = 70002404;
            }
            isLogin = intent.getBooleanExtra("isLogin", true);
            userId = intent.getStringExtra("userId");
            isQrRelogin = intent.getBooleanExtra("is_qr_relogin", false);
            isStRelogin = intent.getBooleanExtra("is_st_relogin", false);
            userLoginData = (UserLoginData) intent.getParcelableExtra("userlogindata");
            if (userLoginData != null) {
                siteDomain = userLoginData.getSiteDomain();
                oauthDomain = userLoginData.getOauthDomain();
                homeZone = userLoginData.getHomeZone();
            }
            tokenType = intent.getStringExtra("RequestTokenType");
            accountType = intent.getStringExtra("accountType");
            isFromManager = intent.getBooleanExtra("isFromManager", false);
            isFromManagerRelogin = intent.getBooleanExtra("isFromManagerRelogin", false);
            isBindNewHnAccount = intent.getBooleanExtra("BindNewHnAccount", false);

            isThirdAccount = intent.getBooleanExtra("third_account_type", false)
                    || intent.getSerializableExtra("third_account_type")
                    instanceof HnAccountConstants.ThirdAccountType;
            // Read after userLoginData, so when both extras are present the third-party site
            // domain, OAuth domain and home zone win.
            userThirdLoginData = intent.getParcelableExtra("userthirdlogindata");
            if (userThirdLoginData != null) {
                siteDomain = userThirdLoginData.getSiteDomain();
                oauthDomain = userThirdLoginData.getOauthDomain();
                homeZone = userThirdLoginData.getHomeZone();
            }
            userQrLoginData = intent.getParcelableExtra("userqrlogindata");
            userName = intent.getStringExtra("userName");
            loginType = intent.getParcelableExtra("login_type_flag");
            allSentInfos = SentInfoParser.parseSentInfoList(intent.getStringExtra("allsentlist"));
            siteId = intent.getIntExtra("siteId", 0);
            isRiskPwd = intent.getBooleanExtra("risk_pwd", false);
            startActivityWay = intent.getIntExtra("startactivitywayvalue", 0);
            isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            existFlag = intent.getStringExtra("exist");
            loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
            isFromThirdBind = intent.getBooleanExtra("isFromThirdBind", false);
            thirdOpenId = intent.getStringExtra("third_openid");
            thirdAccessToken = intent.getStringExtra("third_access_token");
            accessTokenSecret = intent.getStringExtra("access_token_secret");
            mRequestTokenType = intent.getStringExtra("requestTokenType");
            isGoogleEmailCode = intent.getBooleanExtra("google_get_email_code_type", false);
            // A non-empty requestTokenType also becomes the calling package name.
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                setCallingPackageName(mRequestTokenType);
            }

            // The popup flow stops here: sentInfoList stays empty and currentSentInfo stays null
            // until updateSentInfoSummary builds one from userName.
            if (isPopupFlag) {
                return;
            }
            // Parsed a second time, so removing the "-2" entry below leaves allSentInfos
            // untouched, unless allSentInfos was empty and is replaced by this list.
            sentInfoList = SentInfoParser.parseSentInfoList(intent.getStringExtra("allsentlist"));
            LogX.i(TAG, "init mStartActivityWay = " + startActivityWay, true);
            for (SentInfo sentInfo : sentInfoList) {
                if ("-2".equals(sentInfo.getAuthAccountType())) {
                    excludedSentInfo = sentInfo;
                    break;
                }
            }
            if (excludedSentInfo != null) {
                sentInfoList.remove(excludedSentInfo);
            }
            if (allSentInfos.isEmpty()) {
                allSentInfos = sentInfoList;
            }
            // On an empty sentInfoList, get(0) throws and the RuntimeException handler logs it,
            // leaving currentSentInfo null. Example: a list holding only one "-2" entry is empty
            // by this point.
            if (isRestrictedMode()) {
                currentSentInfo = allSentInfos.get(0);
            } else {
                currentSentInfo = sentInfoList.get(0);
            }
        }
        catch (RuntimeException exp) {
            // Only the exception class name is logged; fields read before the failure keep their
            // values.
            LogX.e(TAG, "init " + exp.getClass().getSimpleName(), true);
        }
        catch (Exception e) {
            LogX.e(TAG, "init " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Acts only when the presenter holds exactly one entry of type "6". It then opens an auth-code
     * report, records the send time and starts message 0, which checkRetryCountDown repeats every
     * 200 ms for 60 s. In every other case the pending report is cleared.
     */
    public final void startSingleSmsAuth() {
        // 仅有一个手机号验证方式时，开始自动读取短信计时
        if ((loginPresenter != null) && (loginPresenter.getSentInfos() != null)
                && (loginPresenter.getSentInfos().size() == 1)
                && "6".equals(loginPresenter.getSentInfos().get(0).getAuthAccountType())) {
            // Earlier message-0 polls are removed first, so a call after a method switch leaves a
            // single poll loop.
            cancelCountDownMessages();
            startAuthReport(loginPresenter.getSentInfos().get(0).getAuthAccountName());
            lastSendTimeMillis = System.currentTimeMillis();
            handler.sendEmptyMessageDelayed(0, 10);
        }
        else {
            opLogItem = null;
        }
    }

    /**
     * The first element becomes current; an empty list is treated as none. A "-2" entry becomes
     * current but leaves the displayed account unchanged.
     */
    @Override
    public void showSentInfo(ArrayList<SentInfo> sentInfoArray) {
        if (sentInfoArray != null && !sentInfoArray.isEmpty()) {
            currentSentInfo = sentInfoArray.get(0);
            if ("-2".equals(currentSentInfo.getAuthAccountType())) {
                return;
            }
            if (!isRestrictedMode()) {
                // A name containing "@" is shown unchanged; any other name, including an empty
                // one, goes through formatAccountDisplayName before the reverse-order handling.
                String accountInfo = currentSentInfo.getAuthAccountName();
                if (TextUtils.isEmpty(accountInfo)) {
                    accountInfo = StringUtil.formatAccountDisplayName(currentSentInfo.getAuthAccountName(), true);
                }
                else if (!accountInfo.contains("@")) {
                    accountInfo = StringUtil.formatAccountDisplayName(currentSentInfo.getAuthAccountName(), true);
                }
                else {
                    accountInfo = currentSentInfo.getAuthAccountName();
                }
                String reverseOrderFullDisplayName = BaseUtil.handleReverseOrderValue(this,
                        accountInfo);
                accountUserText.setText(reverseOrderFullDisplayName);
            }
            else {
                allSentInfos = sentInfoArray;
                updateSummaryFromSentInfo();
            }
        }
        else {
            LogX.i(TAG, "setSentInfo error", true);
        }
    }

    /**
     * Toasts where the code was sent and starts the resend countdown. The address is the current
     * entry's name, or userName when there is none, and it skips formatAccountDisplayName only
     * when it contains "*" and action is not "2". Action "2" picks the SMS tip with 10 as its
     * number argument; any other action picks the email tip with 30.
     */
    @Override
    public void showMessage(String action) {
        String displayName;
        String sentAddress = userName;
        if (currentSentInfo != null) {
            sentAddress = currentSentInfo.getAuthAccountName();
        }

        if (sentAddress.contains("*") && !"2".equals(action)) {
            displayName =
                    BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(),
                            sentAddress);
        }
        else {
            String sendAddress = StringUtil.formatAccountDisplayName(sentAddress,
                    true);
            displayName = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance()
                    .getContext(), sendAddress);
        }

        DialogHelper2.showToast(this,
                "2".equals(action) ? getString(R.string.CS_verification_code_sms_send_tips,
                        displayName, 10) : getString(
                        R.string.CS_verification_code_email_send_tips, displayName,
                        30));
        startCountDown();
    }

    /**
     * Ignores the bundle and goes straight to returnVerifyResult.
     */
    @Override
    public void showDialog(Bundle bundle) {
        returnVerifyResult();
    }

    /**
     * Closes the code dialog, then takes exactly one follow-up: agreement update when the flags
     * call for it, otherwise forced binding when checkForceBindPhone requires it, otherwise a
     * success result. checkForceBindPhone runs first, so needForceBindPhone is current for the
     * binding branch and for the later 8230 result.
     */
    @Override
    public void onLoginSuccess(Bundle bundle) {
        if (authCodeLayout != null) {
            authCodeLayout.hideKeyboard(this);
        }
        dismissAuthCodeDialog();
        String loginUserId = bundle.getString("userId");
        String agreeFlags = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        HnAccount account = HnAccount.buildHnAccount(bundle);
        checkForceBindPhone(bundle);
        if (BaseUtil.isCommonAgreeNeedUpdate(agreeFlags, countryIsoCode, true)) {
            // The account is cached only when none is cached yet, so an existing cached account is
            // not replaced.
            if (HnIDMemCache.getInstance(this).getCachedHnAccount() == null) {
                HnIDMemCache.getInstance(this).setCachedHnAccount(account);
            }
            int accountSiteId = account.getSiteIdByAccount();
            String accountSiteDomain = account.getSiteDomain();
            loginPresenter.checkAgreementUpdate(bundle, loginUserId, accountSiteId, accountSiteDomain, account);
        } else if (needForceBindPhone) {
            if (HnIDMemCache.getInstance(this).getCachedHnAccount() == null) {
                HnIDMemCache.getInstance(this).setCachedHnAccount(account);
            }
            // Kept so the bind-phone and agreement result handlers can finish with this bundle.
            loginSucceedBundle = bundle;
            dealForceBindPhone(bundle);
        } else {
            finishWithVerifySuccess(bundle);
        }
    }

    /**
     * Returns the typed code text, not an account name, or "" before the dialog views are
     * inflated.
     */
    @Override
    public String getAccountName() {
        if ((authCodeLayout == null) || (verifyCodeEdit == null)) {
            LogX.i(TAG, "error edit view", true);
            return "";
        }
        String text;
        if (isRestrictedMode()) {
            text = authCodeLayout.getAuthCode();
        }
        else {
            text = verifyCodeEdit.getText().toString();
        }
        return text;
    }

    @Override
    public void startActivityInView(int requestId, Intent intent) {
        LogX.i(TAG, "startActivityForResult requestCode" + requestId, true);
        startActivityForResult(intent, requestId);
    }

    /**
     * Records the start of the 60-second resend window and posts message 2 at once;
     * updateRetryCountDown then reposts itself until the window ends.
     */
    public final void startCountDown() {
        lastRetrieveTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(2, 0L);
    }

    /**
     * Handles a code read from SMS. The auto-read poll stops first and the code is stored. Only
     * when the auto-read box is checked does the code fill both inputs, enable confirm and close
     * the report with "0".
     */
    public final void handleAutoReadMessage(Message message) {
        cancelCountDownMessages();
        if (!hasSmsPermission) {
            return;
        }
        // Stored even when the box is unchecked, so the box's click listener can apply it later.
        autoReadAuthCode = (String) message.obj;
        if (autoReadCheckBox == null || TextUtils.isEmpty(autoReadAuthCode)) {
            return;
        }
        if (autoReadCheckBox.isChecked()) {
            authCodeLayout.setAuthCode(autoReadAuthCode);
            verifyCodeEdit.setText(autoReadAuthCode);
            // 将光标转移到文字末尾
            verifyCodeEdit.setSelection(autoReadAuthCode.length());
            confirmButton.setEnabled(true);
            finishAuthReport("0");
        }
    }

    /**
     * Opens a report for the account, recording the auto-read state at this moment.
     */
    public final void startAuthReport(String account) {
        opLogItem = SmsBaseActivity.initAuthCodeOplog(account, isAutoReadChecked());
    }

    /**
     * Sends the pending report with the given result and clears it; callers pass "0" for an
     * auto-read code and "1" when a 60-second window runs out.
     */
    public final void finishAuthReport(String errorCode) {
        SmsBaseActivity.reportAuthCodeOplog(opLogItem, errorCode, isAutoReadChecked());
        opLogItem = null;
    }

    /**
     * True only when SMS reading is declared and the box exists, is visible and is checked.
     */
    public final boolean isAutoReadChecked() {
        // CHECKSTYLE:OFF
        return hasSmsPermission && (autoReadCheckBox != null) && autoReadCheckBox.getVisibility() == View.VISIBLE
                && autoReadCheckBox.isChecked();
        // CHECKSTYLE:ON
    }

    /**
     * Removes only message 0, the auto-read poll; the resend countdown (message 2) keeps running.
     */
    public final void cancelCountDownMessages() {
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Only a CommonLogin opens the password change page. Its result (308) goes to
     * handleSetPasswordResult, which dispatches the login again with the new password.
     */
    public final void startChangePwdActivity() {
        LogX.i(TAG, "startChangePwdActivity init.", true);
        if (loginType instanceof CommonLogin) {
            Intent intent =
                    IntentFactory.getChangePasswordIntent(4, 0,
                            ApplicationContext.getInstance().getPassword(), true, userLoginData.getUserName(), siteId);
            intent.putExtra("siteDomain", siteDomain);
            intent.putExtra("oauthDomain", oauthDomain);
            intent.putExtra("homeZone", homeZone);
            intent.putExtra("isFromChooseAccount", isFromChooseAccount);
            intent.putExtra("transID", mTransID);
            startActivityForResult(intent, 308);
        }
        else {
            LogX.i(TAG, "Third Login can not change pwd", true);
        }
    }

    /**
     * Forwards every original extra plus the current entry; a RESULT_OK answer to request 1000
     * switches the method in handleWelmeViaResult.
     */
    public final void startWelmeViaActivity() {
        LogX.i(TAG, "startWelmeViaActivity", true);
        Intent intent = new Intent();
        intent.setClass(this, WelmeViaActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("current_sentinfo", currentSentInfo);
        startActivityForResult(intent, 1000);
    }

    /**
     * Runs for the CLEAR_ERROR_TIP_INFO message; setErrorTip(null) clears the tip.
     */
    public final void clearErrorTip() {
        if (isRestrictedMode()) {
            confirmButton.setEnabled(false);
        }
        setErrorTip(null);
    }

    /**
     * Email codes are requested directly. SMS codes first pass behaviour verification with
     * operation 2: success and cancel both continue to requestAuthCode, and failure shows the
     * request-failed dialog marked to close the activity.
     */
    public final void retrieveAuthCode() {
        if (!isSmsAuth()) {
            requestAuthCode();
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("operation", 2);
            bundle.putInt("siteIdNotLoginIn", siteId);
            loginBehavior.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
                @Override
                public void onVerifySuccess() {
                    requestAuthCode();
                }

                @Override
                public void onVerifyFail(Bundle bundle) {
                    bundle.putBoolean("is_close_activity", true);
                    bundle.putBoolean("finishActivity", true);
                    VerifyWelmeViaActivity.this.showRequestFailedDialog(bundle);
                }

                @Override
                public void onVerifyCancel() {
                    requestAuthCode();
                }

                @Override
                public void onClose(String type) {
                }
            });
        }
    }

    /**
     * 请求验证码接口
     */
    public final void requestAuthCode() {
        // Nothing is sent without a current entry, for example when the filtered sent list was
        // empty.
        if (currentSentInfo == null) {
            LogX.i(TAG, "mCurrentSentInfo null", true);
            return;
        }
        LogX.i(TAG, "getAuthCode", true);
        // The presenter gets the current entry and the flow flags before every send, since
        // currentSentInfo changes after a method switch.
        loginPresenter.setSentInfo(currentSentInfo);
        loginPresenter.setSpecialFlow(isPopupFlag);
        loginPresenter.setErrorCode(errorCode);
        loginPresenter.setPhoneEnabled(isOverseaThird);
        loginPresenter.setEmailEnabled(isAddPwd);
        if (isSmsAuth()) {
            loginPresenter.sendSmsSecCode(new GetAuthCode(userName, siteId,
                            "6",
                            userName, siteDomain, !isAddPwd && isOverseaThird),
                    currentSentInfo, accountType, isFromChooseAccount);
        }
        else {
            // Email code type is "1" when adding a password, else "3" in the oversea third-party
            // flow, else "6". Example: isOverseaThird true and isAddPwd false gives "3"; both true
            // gives "1". The SMS branch above always sends "6".
            String type = isOverseaThird ? "3" : "6";
            type = isAddPwd ? "1" : type;
            loginPresenter.sendEmailSecCode(new GetAuthCode(userName, siteId,
                            type,
                            userName, siteDomain, !isAddPwd && isOverseaThird),
                    currentSentInfo, accountType, isFromChooseAccount, true);
        }
    }

    /**
     * 判断发送验证码类型是否为短信验证
     *
     * @return boolean
     */
    public final boolean isSmsAuth() {
        // Checks run in order. The two account-type "1" cases force email even in the popup flow.
        // Otherwise the popup flow counts as SMS, and outside it only a current entry of type "6"
        // or "2" (any case) does. A null entry gives false.
        if (isOverseaThird && "1".equals(accountType)) {
            return false;
        }
        if (isAddPwd && "1".equals(accountType)) {
            return false;
        }
        if (isPopupFlag) {
            return true;
        }
        else {
            return currentSentInfo != null && ("6".equalsIgnoreCase(
                    currentSentInfo.getAuthAccountType())
                    || "2".equalsIgnoreCase(
                    currentSentInfo.getAuthAccountType()));
        }
    }

    /**
     * Requests READ_SMS with code 102 only when the manifest declares it, SMS auth is active and
     * it is not yet granted; the answer returns through onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermission() {
        if (!hasSmsPermission) {
            return;
        }
        if (isSmsAuth()) {
            if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.READ_SMS}, 102);
            }
        }
    }

    /**
     * Re-runs initAutoReadCheckBox for any request code or grant result; that method checks the
     * grant itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initAutoReadCheckBox();
    }

    /**
     * 告知调用页面验证已通过
     */
    public final void returnVerifyResult() {
        // The oversea third-party flow without password adding returns the code and error code
        // with result 12100 and closes.
        if (isOverseaThird && !isAddPwd) {
            Intent intent = new Intent();
            intent.putExtra("authcode", verifyCodeEdit.getText().toString());
            intent.putExtra("error_code", errorCode);
            setResult(12100, intent);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        Intent intent = new Intent();

        // Third-party binding on an expanded screen without password adding returns the code and
        // binding data to the caller with RESULT_OK, instead of opening AddPasswordActivity.
        if (isFromThirdBind && isColumnScreenExpand && !isAddPwd) {
            LogX.i(TAG, "third isColumnScreenExpand = true", true);
            intent.putExtra("authcode", verifyCodeEdit.getText().toString());
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.putExtra("site_id", siteId);
            intent.putExtra("error_code", errorCode);
            intent.putExtra("new_scene", isNewScene);
            intent.putExtra("account_name", userName);
            intent.putExtra("isFromThirdBind", isFromThirdBind);
            intent.putExtra("third_openid", thirdOpenId);
            intent.putExtra("third_access_token", thirdAccessToken);
            intent.putExtra("access_token_secret", accessTokenSecret);
            intent.putExtra("topActivity", getIntent().getStringExtra("topActivity"));
            intent.putExtra("transID", mTransID);
            // The third-party type is copied only when the original extra exists and reads back as
            // non-null.
            if (getIntent().hasExtra("third_account_type")) {
                HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
                if (thirdAccountType != null) {
                    intent.putExtra("third_account_type", thirdAccountType);
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(0, 0);
        }
        else {
            intent.setClass(VerifyWelmeViaActivity.this, AddPasswordActivity.class);
            intent.putExtra("authcode", verifyCodeEdit.getText().toString());
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.putExtra("site_id", siteId);
            intent.putExtra("error_code", errorCode);
            intent.putExtra("new_scene", isNewScene);
            intent.putExtra("account_name", userName);
            intent.putExtra("isFromThirdBind", isFromThirdBind);
            intent.putExtra("third_openid", thirdOpenId);
            intent.putExtra("third_access_token", thirdAccessToken);
            intent.putExtra("access_token_secret", accessTokenSecret);
            intent.putExtra("topActivity", getIntent().getStringExtra("topActivity"));
            intent.putExtra("transID", mTransID);
            if (getIntent().hasExtra("third_account_type")) {
                HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
                if (thirdAccountType != null) {
                    intent.putExtra("third_account_type", thirdAccountType);
                }
            }
            // The intent aimed at AddPasswordActivity is instead returned as a RESULT_OK result
            // when the caller is StartUpGuideLoginActivity and either the flow is OTA or the
            // caller passed error code 70002404 or 70002401. Example: OTA with any other caller
            // still starts AddPasswordActivity.
            ComponentName callingAcitvity = getCallingActivity();
            boolean isFromOTA = DataAnalyseUtil.isFromOTA();
            if ((isFromOTA || (callingAcitvity != null && getIntent().hasExtra("error_code")
                    && (70002404 == getIntent().getIntExtra("error_code", 0)
                    || 70002401 == getIntent().getIntExtra("error_code", 0))))
                    && callingAcitvity != null
                    && TextUtils.equals(StartUpGuideLoginActivity.class.getName(),
                    callingAcitvity.getClassName())) {
                setResult(RESULT_OK, intent);
                hideSoftKeyboard();
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            // OTA uses request 2026, whose result is passed straight through; other flows use
            // addPasswordRequestCode.
            startActivityForResult(intent, isFromOTA ? 2026 : addPasswordRequestCode);
        }
        // Reached after the expanded-screen branch and after AddPasswordActivity is started; the
        // early returns above skip it.
        resetEditLayout();
    }

    /**
     * 初始化自动读取短信复选框
     */
    public final void initAutoReadCheckBox() {
        // Shows the auto-read row only when SMS reading is declared and granted, the row exists,
        // SMS auth is active and a SIM is supported. It then registers the observer and ticks the
        // box by default. Any throwable is logged and leaves the row as it was.
        try {
            if (!hasSmsPermission || codeReceiveMsgLayout == null) {
                return;
            }
            if (!isSmsAuth()) {
                return;
            }

            if (!BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS,
                    getPackageName()) || !SimChangeUtil.isSupportSimCrad(this)) {
                return;
            }

            codeReceiveMsgLayout.setVisibility(View.VISIBLE);

            registerSmsObserver();

            autoReadCheckBox.setChecked(true);

            // An immediate read happens only in OOBE, after a method switch has set
            // autoReadEnabled, and only with a SIM card present.
            if (DataAnalyseUtil.isFromOOBE() && autoReadEnabled && autoReadCheckBox.isChecked()
                    && SimChangeUtil.hasSimCard(this)) {
                VerifyCodeUtil.readSmsAsync(handler, System.currentTimeMillis());
            }
            // Each call replaces the earlier listener. Unchecking stops observing and shuts the
            // read executor; checking re-registers the observer and applies any code already
            // received.
            autoReadCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (!autoReadCheckBox.isChecked()) {
                        if (smsObserver != null) {
                            getContentResolver().unregisterContentObserver(smsObserver);
                        }
                        VerifyCodeUtil.shutdownExecutor();
                    }
                    else {
                        startReport(
                                "HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_CLICK_AUTO_READ_SMS");
                        registerSmsObserver();
                        if (!TextUtils.isEmpty(autoReadAuthCode)) {
                            authCodeLayout.setAuthCode(autoReadAuthCode);
                            confirmButton.setEnabled(true);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        catch (Throwable e) {
            LogX.i(TAG, "initCheckBoxRes error " + e.getClass().getSimpleName(), true);
        }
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

        WindowHelper.onWindowResume(getWindow());
        // In this app's own package, an existing account combined with none of the login, manager,
        // bind, third-party or relogin flags ends the activity with result 1. That happens
        // directly for one token type, and otherwise when the account-exists dialog is dismissed.
        if (HnAccountConstants.HNID_APPID.equals(getPackageName()) && BaseUtil.checkHasAccount(this)
                && !isLogin && (!isFromManager || isFromManagerRelogin) && !isBindNewHnAccount
                && !isThirdAccount && !isStRelogin && !isQrRelogin) {
            if ("com.hihonor.android.ds".equals(tokenType)) {
                setResult(1);
                finish();
                overridePendingTransition(0, 0);
            }
            else {
                String msg = getString(R.string.CS_account_exists);
                showLoginedDialog(msg);
            }
        }
        // In OOBE the code dialog is shown again unless dismissAuthCodeDialog closed it; onPause
        // hides it in that scene.
        if (DataAnalyseUtil.isFromOOBE()) {
            if (!dialogDismissed && verifyDialog != null && !verifyDialog.isShowing()) {
                verifyDialog.show();
            }
        }
        loginPresenter.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves what onCreate restores: the presenter's sent entries, the login bundle and whether
        // the bind-phone dialog is up.
        ArrayList<SentInfo> sentInfos = loginPresenter.getSentInfos();
        state.putSerializable("savechoosesentinfo", sentInfos);
        state.putBundle("extraLoginBundle", loginSucceedBundle);
        state.putBoolean("IsShowNeedBindPhoneDialog",
                bindPhoneFactory != null && bindPhoneFactory.isShowNeedBindPhoneDialog());
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        // Sets loginSucceedBundle whether or not the bind-phone flag was saved, whereas onCreate
        // reads it only when the flag was true.
        loginSucceedBundle = state.getBundle("extraLoginBundle");
        super.onRestoreInstanceState(state);
        LogX.i(TAG, "onRestoreInstanceState", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult requestCode" + requestCode + " resultCode " + resultCode,
                true);
        // Request 1000 (method choice): RESULT_OK with data enables immediate auto-read and
        // switches the method, and a cancel while offline shows the no-network dialog. Other
        // result codes do nothing.
        if (1000 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                autoReadEnabled = true;
                handleWelmeViaResult(requestCode, resultCode, data);
            }
            else if (resultCode == RESULT_CANCELED) {
                if (!BaseUtil.networkIsAvaiable(this)) {
                    AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(this,
                            getString(R.string.CS_network_connect_error), true);
                    if (builder != null) {
                        Dialog mDialog = DialogHelper2.showDialogSafely(builder);
                        addManagedDialog(mDialog);
                    }
                }
                return;
            }
        }
        else if (requestCode == addPasswordRequestCode && resultCode == RESULT_OK) {
            // AddPasswordActivity succeeded: its data, plus isAddPwd, becomes this activity's
            // result.
            dismissProgressDialog();
            data.putExtra("isAddPwd", isAddPwd);
            setResult(Activity.RESULT_OK, data);
            finish();
            overridePendingTransition(0, 0);
        }
        else if (2026 == requestCode) {
            // OTA password adding (2026) passes any result code straight through.
            dismissProgressDialog();
            setResult(resultCode);
            finish();
            overridePendingTransition(0, 0);
        }
        else if (requestCode == 8230) {
            // Agreement update (8230) on success either continues forced binding, or saves the
            // cache, opens the find-device service outside OTA and returns the login bundle with
            // agrFlags cleared. Any other status is passed on and the activity closes.
            if (HttpStatusUtil.isSuccessStatus(resultCode)) {
                if (needForceBindPhone) {
                    loginSucceedBundle.putString("agrFlags", "");
                    dealForceBindPhone(loginSucceedBundle);
                } else {
                    HnIDMemCache.getInstance(this).saveCacheToDB();

                    boolean isFromOta = DataAnalyseUtil.isFromOTA();
                    if (!isFromOta && loginPresenter != null) {
                        loginPresenter.openFindDeviceService(this);
                    }

                    startReport("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_VERIFY_SUCCESS");
                    Intent intent = new Intent();
                    loginSucceedBundle.putString("agrFlags", "");
                    intent.putExtras(loginSucceedBundle);
                    setResult(resultCode, intent);
                    closeActivity();
                }
            } else {
                setResult(resultCode);
                closeActivity();
            }
        }
        else if (requestCode == 8233) {
            if (resultCode == RESULT_OK) {
                // Guardian password check (8233) succeeded: the presenter continues the login with
                // the returned data.
                loginPresenter.loginWithIntent(data);
            }
        } else {
            // Remaining codes go to the bind-phone factory when it claims them, otherwise to the
            // password-change handler, which ignores anything but 308.
            if (bindPhoneFactory != null && bindPhoneFactory.isCheckRequestCode(requestCode)) {
                if (resultCode == RESULT_OK) {
                    requestBindPhone(data);
                } else {
                    setResult(resultCode);
                    closeActivity();
                }
            } else {
                handleSetPasswordResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Handles the result of the change password page.
     *
     * @param requestId  request Id including request code
     * @param resultCode resultCode including success or failed
     * @param data       caching some info
     */
    public final void handleSetPasswordResult(int requestId, int resultCode, Intent data) {
        // A missing new password or missing login data keeps the old password, but the login is
        // dispatched again either way.
        if (RESULT_OK == resultCode
                && 308 == requestId && data != null) {
            String newPwd = data.getStringExtra("newPassword");
            if (TextUtils.isEmpty(newPwd) || (userLoginData == null)) {
                LogX.i(TAG, "newPwd null or mUserLoginData null", true);
            }
            else {
                userLoginData.setAnonymousPassW(newPwd);
            }
            loginType.dispatch();
        }
    }

    /**
     * Switches to the method chosen on WelmeViaActivity. The chosen entry is read from
     * HnIDMemCache, not from data, and the dialog is rebuilt before the presenter sees the result.
     */
    public final void handleWelmeViaResult(int requestId, int resultCode, Intent data) {
        if (null != verifyDialog) {
            verifyDialog.cleanupDialog(true);
        }
        clearVerifyCodeInput();
        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(getApplicationContext());
        currentSentInfo = hnIDMemCache.getChooseSentInfo();
        loginPresenter.setSentInfo(currentSentInfo);
        showAuthCodeDialog();
        loginPresenter.onActivityResult(requestId, resultCode, data);
        // 非短信验证时隐藏自动读取短信布局
        if (codeReceiveMsgLayout != null) {
            // When the new method is not SMS, auto-read is hidden and the observer unregistered.
            if (!isSmsAuth()) {
                codeReceiveMsgLayout.setVisibility(View.GONE);
                if (smsObserver != null) {
                    getContentResolver().unregisterContentObserver(smsObserver);
                }
            }
        }
        checkPermission();
        initAutoReadCheckBox();
        updateCodeHint();
        startSingleSmsAuth();

        // Outside restricted mode, the 60-second resend countdown restarts from now when online;
        // offline it is cleared so retrieving stays allowed.
        if (!isRestrictedMode()) {
            lastRetrieveTime = System.currentTimeMillis();
            if (BaseUtil.networkIsAvaiable(this)) {
                handler.sendEmptyMessageDelayed(2, 0);
            }
            else {
                canRetrieve = true;
                handler.removeMessages(2);
            }
        }
    }

    public final void requestBindPhone(Intent data) {
        if (loginSucceedBundle == null) {
            LogX.i(TAG, "mLoginSucceedBundle is null", true);
            return;
        }

        // Clears the flag that triggered forced binding. userName then takes the full new account
        // name if given, else the short one, and otherwise keeps its old value.
        loginSucceedBundle.putString("flag", "");

        if (data != null) {
            String newAccount = data.getStringExtra("NEW_USER_ACCOUNT");
            String fullAccountName = data.getStringExtra("NEW_FULL_USER_ACCOUNT");

            if (!TextUtils.isEmpty(fullAccountName)) {
                loginSucceedBundle.putString("userName", fullAccountName);
                loginSucceedBundle.putString("fullUserAccount", fullAccountName);
            }
            else if (!TextUtils.isEmpty(newAccount)) {
                loginSucceedBundle.putString("userName", newAccount);
            }
        }
        HnIDMemCache memCache = HnIDMemCache.getInstance(this);
        // The cache is saved to the database before the success result is returned.
        memCache.saveCacheToDB();

        finishWithVerifySuccess(loginSucceedBundle);
    }

    public final void finishWithVerifySuccess(Bundle bundle) {
        startReport("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_VERIFY_SUCCESS");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        boolean isFromOta = DataAnalyseUtil.isFromOTA();

        // RESULT_OK normally; in OTA, 200 when the account is mid-level logged in and 201
        // otherwise.
        int returnCode = Activity.RESULT_OK;
        if (isFromOta) {
            if (LoginLevelUtils.isHonorAccountMidLogged(this)) {
                returnCode = 200;
            } else {
                returnCode = 201;
            }
        }

        // Opens the find-device service whenever the presenter exists, OTA included.
        if (loginPresenter != null) {
            loginPresenter.openFindDeviceService(this);
        }

        setResult(returnCode, intent);
        closeActivity();
    }

    // 关闭Activity
    public final void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void showProgress(Bundle bundle) {
        setError(bundle);
    }

    @Override
    public void setError(Bundle errorBundle) {
        // Reports the failure, then marks the bundle to close the activity; a missing bundle or
        // error status stops here with no UI.
        startReport("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_VERIFY_FAILED");
        LogX.i(TAG, "setError start.", true);
        if (errorBundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
        errorBundle.putBoolean("is_close_activity", true);
        errorBundle.putBoolean("finishActivity", true);
        errorBundle.putBoolean("isFromChooseAccount", isFromChooseAccount);
        if (errorStatus == null) {
            return;
        }
        int errorCode = errorStatus.getErrorCode();
        // Three codes only show the inline wrong-code tip. 70002081 opens password change and
        // 70002082 goes to RiskHelper. Four other codes show fixed messages, and anything else
        // gets the generic request-failed dialog.
        if (70002039 == errorCode
                || 70002003 == errorCode
                || 70002057 == errorCode) {
            String errorTip = getString(R.string.CS_input_right_verifycode);
            setErrorTip(errorTip);
            LogX.i(TAG, "onError ERROR_PASSWORD", true);
        } else if (70001201 == errorCode) {
            showAlertDialog(R.string.Cs_account_error);
        } else if (70002081 == errorCode) {
            startChangePwdActivity();
        } else if (70002058 == errorCode) {
            showAlertDialog(R.string.CS_pwd_disable_show_msg);
        } else if (70001104 == errorCode) {
            showAlertDialog(R.string.hnid_code_over_time_without_account);
        } else if (70001102 == errorCode) {
            showAlertDialog(R.string.CS_verification_code_sms_overload_1h);
        } else if (70002082 == errorCode) {
            RiskHelper.handleRisk(this);
        } else {
            showRequestFailedDialog(errorBundle);
        }
    }

    /**
     * Builds a tips dialog for the message resource and shows it without the navigation bar.
     */
    public final void showAlertDialog(int ErrorMessageId) {
        AlertDialog.Builder builder = DialogHelper2.createTipsDialog(this, ErrorMessageId, 0);

        final Dialog mDialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(mDialog);
        BaseUtil.showDiaglogWithoutNaviBar(mDialog);
    }

    public final void setRetrieveEnabled(boolean isEnable) {
        retrieveButton.setEnabled(isEnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Auto-read poll: whole seconds since lastSendTimeMillis are subtracted from 60. While the
     * result is positive it reposts itself in 200 ms; after that it closes the report with "1".
     * Example: at 59.9 s, delta is 59 and time 1, so one more poll runs.
     */
    public final void checkRetryCountDown() {
        long delta = (System.currentTimeMillis() - lastSendTimeMillis) / 1000L;
        long time = 60L - delta;
        if (time > 0L) {
            handler.sendEmptyMessageDelayed(0, 200L);
        }
        else {
            finishAuthReport("1");
        }
    }

    /**
     * Resend countdown. Example: after 15 s, time is 45, so the button shows the countdown text
     * with 45, stays disabled, and the check repeats in 200 ms. At 60 s or more the button reads
     * retrieve-again, resending is allowed and the report is closed with "1".
     */
    public final void updateRetryCountDown() {
        long delta = (System.currentTimeMillis() - lastRetrieveTime) / 1000L;
        long time = 60L - delta;
        if (time > 0L) {
            canRetrieve = false;
            handler.sendEmptyMessageDelayed(2, 200L);

            String resendTxt = getResources().getString(
                    R.string.CS_retry_count_down_modify, time);
            retrieveButton.setText(String.format(Locale.ROOT, resendTxt));
            setRetrieveEnabled(false);
        }
        else {
            canRetrieve = true;
            retrieveButton.setText(getString(R.string.CS_retrieve_again));
            setRetrieveEnabled(true);
            finishAuthReport("1");
        }
    }

    /**
     * 清除验证码输入框
     */
    public final void clearVerifyCodeInput() {
        // Emptying the edit also fires its text watchers, which clear the tip and disable the
        // confirm button.
        try {
            if (verifyCodeEdit != null) {
                verifyCodeEdit.setText("");
            }
            setErrorTip("");
        }
        catch (Throwable th) {
            LogX.i(TAG, "clearEdit error " + th.getClass().getSimpleName(), true);
        }
    }

    /**
     * Despite the name, sends an analytics event tagged with the migration flag, the
     * register-new-account flag and the security level; nothing is shown.
     */
    @Override
    public void showToast(String event) {
        Map<String, String> paramsMap = new HiAnalyticsUtil.BuildParams()
                .addMigrateFlag(existFlag)
                .addIsRegisterNewAccount(LoginLevelUtils.shouldUserRegister(existFlag))
                .addSecurityLevel(loginLevel)
                .build();
        startReport(event, paramsMap);
    }

    /**
     * Presenter callback that ends the activity with the given result.
     */
    @Override
    public void exit(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Creates the CommonFailedUtil once, bridging its callbacks to this activity's dialog and
     * report methods, then hands each failure to it.
     */
    public void handleCommonFailed(Context context, Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }

        if (commonFailedUtil == null) {
            commonFailedUtil = new CommonFailedUtil(false, new CommonFailedUtil.CommonFailedContract() {
                @Override
                public void showProgressDialog() {
                    VerifyWelmeViaActivity.this.showProgressDialog();
                }

                @Override
                public void dismissProgressDialog() {
                    VerifyWelmeViaActivity.this.dismissProgressDialog();
                }

                @Override
                public void addManagedDialog(Dialog dialog) {
                    VerifyWelmeViaActivity.this.addManagedDialog(dialog);
                }

                @Override
                public void cleanUpAllDialogs() {
                    VerifyWelmeViaActivity.this.cleanUpAllDialogs();
                }

                @Override
                public void commonLoginReportRequestException(Bundle bundle, int errorCode, String msg) {
                    VerifyWelmeViaActivity.this.loginReportRequestException(bundle, errorCode, msg);
                }

                @Override
                public void commonLoginReportRequestFail(Bundle bundle, int errorCode, String msg) {
                    VerifyWelmeViaActivity.this.loginReportRequestFail(bundle, errorCode, msg);
                }

                @Override
                public void showOverTimeMsg(boolean isTimeOut) {
                    VerifyWelmeViaActivity.this.showOverTimeMsg(isTimeOut);
                }
            });
        }
        commonFailedUtil.handleCommonFailed(context, bundle, false, siteDomain, isFromChooseAccount);
    }

    /**
     * Reports a request exception as event 907114722, storing the request info in a field and,
     * when the bundle has one, the trans info.
     */
    public void loginReportRequestException(Bundle bundle, int errorCode, String msg) {
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "exception");
        if (bundle.getSerializable("transinfo") != null) {
            mTransInfo = (TransInfo) bundle.getSerializable("transinfo");
        }
        HiAnalyticsUtil.getInstance().requestReport(907114722, mTransInfo,
                "core process ".concat(requestInfo.getRequestName()).concat(" request exception "),
                String.valueOf(errorCode), " request exception ".concat(msg), requestInfo);
    }

    /**
     * Reports a request failure as event 907114723; without a bundle, the previously stored
     * request info and trans info are reused.
     */
    public void loginReportRequestFail(Bundle bundle, int errorCode, String msg) {
        if (bundle != null) {
            requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "fail");
        }
        String description = "out process ".concat(requestInfo.getRequestName()).concat(" request error ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, mTransInfo, description,
                String.valueOf(errorCode), " request error ".concat(msg), requestInfo);
    }

    /**
     * Sets the link under the code input. With one sent entry or in the popup flow it is an appeal
     * text naming phone or email as unavailable; with several entries it is a choose-other-method
     * link that opens WelmeViaActivity.
     */
    public final void updateAppealOrChooseLink() {
        if (isRestrictedMode()) {
            notReceiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    startWelmeViaActivity();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        else {
            LogX.i(TAG, "sent info size is:" + sentInfoList.size(), true);
            if (sentInfoList.size() == 1 || isPopupFlag) {
                String changeUserName;
                String appealLinkText;
                if (isSmsAuth()) {
                    changeUserName = getString(R.string.hnid_identity_phone_unavailable_link);
                } else {
                    changeUserName = getString(R.string.hnid_identity_email_unavailable_link);
                }
                appealLinkText = getString(R.string.hnid_identity_account_appeal);
                notReceiveText.setText(getString(R.string.hnid_identity_appeal_msg, changeUserName, appealLinkText));
                notReceiveText.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
                setupAppealLink(notReceiveText);
            } else {
                notReceiveText.setText(R.string.hnid_identity_choose_others);
                UIUtil.setSpanClickEffect4TV(notReceiveText);
                notReceiveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        startWelmeViaActivity();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Makes the appeal phrase clickable. A click reports the event and starts a complaint with
     * request 2002, using channel "8000000" in OOBE and the app channel otherwise.
     */
    public final void setupAppealLink(HwTextView appealText) {
        String appealOnlineStr = getString(R.string.hnid_identity_account_appeal);
        DialogHelper2.setClickableSpan(appealText, appealOnlineStr, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                startReport("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_CLICK_APPEAL_BUTTON");
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                bundle.putInt("siteId", siteId);
                bundle.putString("accountType", accountType);
                bundle.putString("siteDomain", siteDomain);
                bundle.putBoolean("isFromChooseAccount", isFromChooseAccount);
                bundle.putString("callingpackage", mCallingPackageName);
                bundle.putString("requestTokenType", mRequestTokenType);
                String channelId = DataAnalyseUtil.isFromOOBE()
                        ? "8000000"
                        : AppInfoUtil.getAppChannel(VerifyWelmeViaActivity.this,
                        HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                ApplyChangeAccountCodeData data = ApplyChangeAccountCodeData
                        .create(VerifyWelmeViaActivity.this, channelId, siteId, "");
                VerifyCodeUtil.startComplain(VerifyWelmeViaActivity.this, data, isFromChooseAccount,
                        2002, bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * The hint follows isSmsAuth, so it is refreshed after the current entry changes.
     */
    public final void updateCodeHint() {
        if (verifyCodeEdit != null) {
            if (isSmsAuth()) {
                verifyCodeEdit.setHint(R.string.CS_sms_verification_code);
            } else {
                verifyCodeEdit.setHint(R.string.CS_email_verification_code);
            }
        }
    }

    /**
     * Adds the watcher that clears the error tip on every edit.
     */
    public final void addAuthCodeWatcher() {
        if (verifyCodeEdit != null) {
            verifyCodeEdit.addTextChangedListener(authCodeTextWatcher);
        }
    }

    public final void registerSmsObserver() {
        if (BaseUtil.isPermissionGranted(
                        getPackageManager(), Manifest.permission.READ_SMS, getPackageName())) {
            LogX.i(TAG, "has read sms permission, begin to register observer.", true);
            if (smsObserver != null) {
                getContentResolver().unregisterContentObserver(smsObserver);
            }

            smsObserver = new VerifyCodeUtil.SmsObserver(handler);
            getContentResolver()
                    .registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        }
        else {
            LogX.i(TAG, "don't have read sms permission", true);
        }
    }

    public final TextWatcher authCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setErrorTip("");

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Fills the summary and the account line. Outside restricted mode, the early risk text is
     * overwritten below and restored by updateRiskWarmTips at the end.
     */
    public final void updateSentInfoSummary() {
        if (isRiskPwd) {
            summaryText.setText(R.string.hnid_warm_tips_verify_change_pwd);
        }
        if (isRestrictedMode()) {
            updateSummaryFromSentInfo();
        }
        else {
            // Popup flow: currentSentInfo is built from userName and accountType. The name goes
            // through processEmailUserAccount for oversea account type "1", through
            // formatAccountDisplayName in other oversea cases, and through fomatPhoneNumberToPlus
            // and formatAccountDisplayName otherwise.
            if (isPopupFlag) {
                summaryText.setText(getString(R.string.hnid_input_auth_on_account));
                currentSentInfo = new SentInfo(userName, accountType);
                if (accountUserText != null) {
                    if (isOverseaThird && "1".equals(accountType)) {
                        String reverseOrderDisplayName = BaseUtil.handleReverseOrderValue(this,
                                StringUtil.processEmailUserAccount(userName));
                        // 进入弹窗时，需要格式化传入账号
                        accountUserText.setText(reverseOrderDisplayName);
                    } else if (isOverseaThird) {
                        String reverseOrderDisplayName = BaseUtil.handleReverseOrderValue(this,
                                StringUtil.formatAccountDisplayName(userName, true));
                        // 进入弹窗时，需要格式化传入账号
                        accountUserText.setText(reverseOrderDisplayName);
                    } else {
                        String processedAccount = StringUtil.formatAccountDisplayName(BaseUtil.fomatPhoneNumberToPlus(userName),true);
                        String reverseOrderFullDisplayName = BaseUtil.handleReverseOrderValue(this,
                            processedAccount);
                        // 进入弹窗时，需要格式化传入账号
                        accountUserText.setText(reverseOrderFullDisplayName);
                    }
                    accountUserText.setVisibility(View.VISIBLE);
                }
            }
            else if (sentInfoList == null || sentInfoList.size() < 1) {
                LogX.i(TAG, "sent list error ", true);
            }
            else {
                summaryText.setText(getString(R.string.hnid_input_auth_on_account));
                // The first entry becomes current. Its name is formatted as in showSentInfo and
                // then wrapped by BidiFormatter for mixed-direction text.
                currentSentInfo = sentInfoList.get(0);
                if (sentInfoList.size() > 1) {
                    notReceiveText.setText(R.string.hnid_identity_choose_others);
                    UIUtil.setSpanClickEffect4TV(notReceiveText);
                }
                if (accountUserText != null) {
                    String accountInfo = currentSentInfo.getAuthAccountName();
                    if (TextUtils.isEmpty(accountInfo)) {
                        accountInfo = StringUtil.formatAccountDisplayName(currentSentInfo.getAuthAccountName(), true);
                    }
                    else if (!accountInfo.contains("@")) {
                        accountInfo = StringUtil.formatAccountDisplayName(currentSentInfo.getAuthAccountName(), true);
                    }
                    else {
                        accountInfo = currentSentInfo.getAuthAccountName();
                    }
                    String reverseOrderFullDisplayName = BaseUtil.handleReverseOrderValue(this,
                            accountInfo);
                    String sentInfo = BidiFormatter.getInstance().unicodeWrap(
                            reverseOrderFullDisplayName);
                    accountUserText.setText(sentInfo);
                    accountUserText.setVisibility(View.VISIBLE);
                }
            }
            updateRiskWarmTips();
        }
    }

    /**
     * When isRiskPwd is set, outside restricted mode, the risk text replaces any other summary.
     */
    public final void updateRiskWarmTips() {
        if (!isRiskPwd) {
            return;
        }
        if (!isRestrictedMode()) {
            summaryText.setText(R.string.hnid_warm_tips_verify_change_pwd);
        }
    }

    /**
     * Cleans up and dismisses the code dialog and records that, so onResume does not show it
     * again.
     */
    public final void dismissAuthCodeDialog() {
        if (verifyDialog != null) {
            verifyDialog.cleanupDialog(true);
            verifyDialog.dismiss();
            dialogDismissed = true;
        }
    }

    /**
     * With one entry, its type picks a string resource filled with that entry's account name; with
     * several entries, the device text is filled with the other-device label.
     */
    public final void updateSummaryFromSentInfo() {
        if (allSentInfos == null || allSentInfos.isEmpty()) {
            LogX.e(TAG, "getsummeryFromSentInfo empty", true);
        }
        else if (allSentInfos.size() == 1) {
            Map<String, Integer> summaryForAuthMode = new HashMap<>();
            summaryForAuthMode.put("6",
                    R.string.hnid_input_auth_on_email_or_phone);
            summaryForAuthMode.put("2",
                    R.string.hnid_input_auth_on_email_or_phone);
            summaryForAuthMode.put("5",
                    R.string.hnid_input_auth_on_email_or_phone);
            summaryForAuthMode.put("1",
                    R.string.hnid_input_auth_on_email_or_phone);
            summaryForAuthMode.put("-1",
                    R.string.hnid_input_auth_on_device_new);
            summaryText.setText(getString(summaryForAuthMode.get(
                            allSentInfos.get(0).getAuthAccountType()),
                    allSentInfos.get(0).getAuthAccountName()));
        }
        else {
            summaryText.setText(
                    getString(R.string.hnid_input_auth_on_device_new, getString(R.string.hnid_other_device)));
        }
        updateRiskWarmTips();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops SMS observation and both handler loops (0 and 2) and shuts the read executor. It
        // also reports the disconnect event, creating a transaction ID if none exists.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        if (TextUtils.isEmpty(mTransID)) {
            mTransID = BaseUtil.createNewTransID(this);
        }
        HiAnalyticsUtil.getInstance().report(907114701,
                0, "disconnect Begin.TransID:"
                        + mTransID, mRequestTokenType);
        VerifyCodeUtil.shutdownExecutor();
        cancelCountDownMessages();
        handler.removeMessages(2);
        dismissAuthCodeDialog();
        loginBehavior.destroy();
    }

    /**
     * Multi-line, top-aligned, no horizontal scrolling; re-applied after configuration changes and
     * after returning the code.
     */
    public final void resetEditLayout() {
        verifyCodeEdit.setSingleLine(false);
        verifyCodeEdit.setGravity(Gravity.TOP);
        verifyCodeEdit.setHorizontallyScrolling(false);
    }

    /**
     * Inflates a new dialog view on each call and rebinds every view field, which lets
     * handleWelmeViaResult rebuild the dialog for a new method. Text, hints and links are set
     * before the dialog is created; they read currentSentInfo and isSmsAuth.
     */
    public final void showAuthCodeDialog() {
        View view = View.inflate(VerifyWelmeViaActivity.this,
                R.layout.cloudsetting_layout_authcode_dialog, null);
        verifyInputLayout = (FrameLayout) view.findViewById(R.id.verify_input);
        authcodeLayout = (LinearLayout) view.findViewById(R.id.authcode_layout);
        authcodeLayout.setVisibility(View.GONE);
        verifyInputLayout.setVisibility(View.VISIBLE);
        verifyCodeErrorTip = (HwErrorTipTextLayout) view.findViewById(R.id.verifycode_error_tip);
        verifyCodeEdit = (HwEditText) view.findViewById(R.id.verifycode_edittext);
        authCodeLayout = (AuthCodeInputLayout) view.findViewById(R.id.authcode_edit_layout);
        summaryText = (HwTextView) view.findViewById(R.id.auth_device_text);
        errorTipText = (HwTextView) view.findViewById(R.id.error_tip);
        notReceiveText = (HwTextView) view.findViewById(R.id.not_receive_autocode_text);
        retrieveButton = (HwTextView) view.findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(retrieveClickListener);
        accountUserText = (HwTextView) view.findViewById(R.id.account_user);

        codeReceiveMsgLayout = (LinearLayout) view.findViewById(R.id.code_receive_msg);
        // 自动读取短信布局默认隐藏
        if (codeReceiveMsgLayout != null) {
            codeReceiveMsgLayout.setVisibility(View.GONE);
        }

        autoReadCheckBox = (HwCheckBox) view.findViewById(R.id.code_agree_policy);
        // The checkbox text is black only when SMS reading is declared and MagicUtil.isMagic is
        // false.
        if (hasSmsPermission && !MagicUtil.isMagic()) {
            autoReadCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        // Runs before the dialog exists; it only touches views inside the inflated layout.
        initAutoReadCheckBox();

        updateCodeHint();
        addAuthCodeWatcher();

        updateSentInfoSummary();

        updateAppealOrChooseLink();
        verifyDialog = new CustomAlertDialog(VerifyWelmeViaActivity.this);

        verifyDialog.setView(view);
        verifyDialog.setTitle(R.string.hnid_identity_dialog_title);

        String noThanks = getString(R.string.CS_check_identity_btn_cancel);
        // 升级场景下显示“暂不”按钮
        if (DataAnalyseUtil.isFromOTA()) {
            noThanks = getResources().getString(R.string.pf_tips_start_not_now);
        }
        verifyDialog.setButton(DialogInterface.BUTTON_NEGATIVE, noThanks,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verifyDialog.cleanupDialog(true);
                        startReport("HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_CLICK_CANCEL_BUTTON");
                        cancelVerify();
                    }
                });

        verifyDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirm first stops the auto-read poll. Offline, it shows the no-network
                        // dialog and stops, but only when that builder is non-null. Otherwise a
                        // valid code is submitted directly in the popup flow, or sent through
                        // loginType.dispatch behind a progress dialog.
                        cancelCountDownMessages();
                        verifyDialog.cleanupDialog(false);
                        startReport(
                                "HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_CLICK_CONFIRM_BUTTON");
                        if (!BaseUtil.networkIsAvaiable(VerifyWelmeViaActivity.this)) {
                            LogX.i(TAG, "BUTTON_POSITIVE no networkIsAvaiable", true);
                            AlertDialog.Builder builder =
                                    DialogHelper2.createNoNetworkDialog(VerifyWelmeViaActivity.this,
                                            getString(R.string.CS_network_connect_error), false);
                            if (builder != null) {
                                Dialog mDialog = DialogHelper2.showDialogSafely(builder);
                                addManagedDialog(mDialog);
                                return;
                            }
                        }
                        LogX.i(TAG, "start login", true);
                        if (isVerifyCodeValid()) {
                            if (isPopupFlag) {
                                // 进入弹窗流程，即直接提交不发送短信/邮箱验证码
                                submitVerifyCode();
                            }
                            else {
                                showProgressDialog();
                                loginType.dispatch();
                            }
                        }
                    }
                });

        // 监听OnGlobalLayoutListener来获取layout结束后的宽度。
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first layout pass, so mDiaLogViewWidth is captured once.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mDiaLogViewWidth = view.getWidth();
                    }
                });

        verifyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelVerify();
            }
        });
        // Outside touches do not cancel, but a cancel by other means still ends the activity
        // through cancelVerify.
        verifyDialog.setCanceledOnTouchOutside(false);
        authCodeLayout.setHandler(handler);

        DialogHelper2.enableDialogCutoutMode(verifyDialog);
        BaseUtil.showDiaglogWithoutNaviBar(verifyDialog);
        addManagedDialog(verifyDialog);
        // 获取授权按钮设置disable
        confirmButton = verifyDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Outside restricted mode, confirm starts enabled only when the edit already holds text.
        if (isRestrictedMode() || TextUtils.isEmpty(verifyCodeEdit.getText())) {
            confirmButton.setEnabled(false);
        }
        else {
            confirmButton.setEnabled(true);
        }
        verifyCodeEdit.setTypeface(Typeface.SANS_SERIF);
        verifyCodeEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only at exactly six characters; five or seven leave it
                // disabled.
                if (s.length() == 6) {
                    confirmButton.setEnabled(true);
                }
                else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        // Restricted mode opens the keyboard on the code layout after 200 ms through message 6.
        if (isRestrictedMode()) {
            handler.sendEmptyMessageDelayed(6, 200L);
        }

        // OTA replaces whatever summary updateSentInfoSummary set.
        if (DataAnalyseUtil.isFromOTA()) {
            summaryText.setText(R.string.hnid_finddevice_ota_safety_security_verify);
        }

    }

    /**
     * Focuses the code layout's edit text and shows the soft keyboard for it.
     */
    public final void showAuthCodeKeyboard() {
        ImeDelBugFixedEditText editText = (ImeDelBugFixedEditText) authCodeLayout.getEditText();
        if (editText != null) {
            editText.requestFocus();
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, 0);
        }
    }

    /**
     * Shows a message dialog whose dismissal, however it happens, ends the activity with result 1.
     */
    public final void showLoginedDialog(String msg) {
        LogX.i(TAG, "showLoginedDialog", true);

        int layoutID = 0;
        android.app.AlertDialog.Builder builder =
                UIUtil.createCommonDialog(this, layoutID, msg, false);

        android.app.AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(1);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        addManagedDialog(dialog);
    }

    /**
     * The local third-account and choose-account values shadow the fields and come only from the
     * login data; third-party login data forces third-account to true. When binding is needed, the
     * bind-phone factory is created once.
     */
    public final void checkForceBindPhone(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        String flag = bundle.getString("flag");
        boolean isThirdAccount = false;
        boolean isFromChooseAccount = false;
        if (userLoginData != null) {
            isThirdAccount = userLoginData.isThirdAccLogin();
            isFromChooseAccount = userLoginData.isFromChooseAccount();
        }
        if (userThirdLoginData != null) {
            isThirdAccount = true;
        }
        needForceBindPhone =
                BaseUtil.isNeedForceBindPhone(flag, isThirdAccount, isFromChooseAccount);
        if (needForceBindPhone) {
            createBindPhoneFactory();
        }
    }

    /**
     * Does nothing until createBindPhoneFactory has run. The target activity receives
     * loginSucceedBundle, not the bundle argument.
     */
    public void dealForceBindPhone(Bundle bundle) {
        if (bindPhoneFactory != null) {
            if (!TextUtils.isEmpty(forceTargetActivity)) {
                bindPhoneFactory.setTargetActivity(forceTargetActivity,
                        loginSucceedBundle,
                        "HNID_LOGIN_BY_PASSWORD_VERIFY_SMS_DIALOG_VERIFY_SUCCESS");
            }
            bindPhoneFactory.dealForceBindPhone(this, bundle, userName);
        }
    }

    /**
     * Created once. Its callbacks route failures to handleCommonFailed and progress and dialogs to
     * this activity, and a refused binding closes the activity.
     */
    public final void createBindPhoneFactory() {
        if (bindPhoneFactory != null) {
            return;
        }
        bindPhoneFactory = new BindPhoneFactory(siteId, siteDomain, isFromChooseAccount,
                true, new BindPhoneFactory.BindPhoneContract() {
            @Override
            public void handleBaseCommonFailed(Bundle bundle) {
                VerifyWelmeViaActivity.this.handleCommonFailed(
                        VerifyWelmeViaActivity.this, bundle);
            }

            @Override
            public void handleCommonSuccess(Bundle bundle) {
                dismissProgressDialog();
            }

            @Override
            public void notBindAllow() {
                closeActivity();
            }

            @Override
            public void showProgressDialog() {
                VerifyWelmeViaActivity.this.showProgressDialog();
            }

            @Override
            public void dismissProgressDialog() {
                VerifyWelmeViaActivity.this.dismissProgressDialog();
            }

            @Override
            public void addManagedDialog(Dialog dialog) {
                VerifyWelmeViaActivity.this.addManagedDialog(dialog);
            }
        });
    }

    /**
     * Stores the login bundle, builds the agreement-update request from it and starts it with
     * request 8230, which onActivityResult handles; the same code is also put in the intent. The
     * locals userId, userName and siteId shadow the fields.
     */
    @Override
    public void onNonChildAccountHandle(Bundle loginbundle, HnAccount account) {
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        if (loginbundle == null) {
            return;
        }
        loginSucceedBundle = loginbundle;
        String agreeFlag = loginbundle.getString("agrFlags");
        String userId = loginbundle.getString("userId");
        String userName = loginbundle.getString("userName");
        int siteId = loginbundle.getInt("siteId");
        String countryCode = loginbundle.getString("countryIsoCode");
        String advertStatus = loginbundle.getString("keyAdvertAgreeStatus");
        ArrayList agrInfoList = loginbundle.getParcelableArrayList("useragrs");
        ArrayList signList = loginbundle.getParcelableArrayList("new_agrs");
        Bundle bundle = IntentFactory.buildUpdateAgreeBundle(agreeFlag, userId, userName,
                OneKeyLoginInnerActivity.class.getName(), agrInfoList, signList, account,
                advertStatus, false, "", "", 0);
        Intent intent = IntentFactory.getUpdateAgreementIntent(this, siteId, countryCode,
                bundle);
        intent.putExtra("siteDomain", account.getSiteDomain());
        intent.putExtra("requestCode", 8230);
        intent.putExtra("loginFromOneKeyLoginOrRegister", true);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("requestTokenType", mRequestTokenType);
        intent.putExtra("callingpackage", mRequestTokenType);
        intent.putExtra("isHandleBindPhone", needForceBindPhone);
        startActivityForResult(intent, 8230);
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }

    /**
     * Starts the child agreement page with request 8230, carrying the ID token and the
     * forced-binding flag.
     */
    @Override
    public void startUpdateChildAgreementActivity(Bundle bundle, String userId, String siteDomain,
                                                  String idToken) {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        Intent intent = IntentFactory.buildAgreementIntentFromBundle(this,
                getIntent().getStringExtra("topActivity"), bundle, userId, siteDomain);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("loginFromOneKeyLoginOrRegister", false);
        intent.putExtra("idToken", idToken);
        intent.putExtra("isHandleBindPhone", needForceBindPhone);
        startActivityForResult(intent, 8230);
    }

    @Override
    public void onChildGetUserInfoFailedHandle(Bundle mBundle, HnAccount mHnAccount) {
        ResultHandler.handle(this, mBundle, mHnAccount);
    }

    /**
     * Stores the login bundle and starts the guardian password check with request 8233; on
     * RESULT_OK the presenter continues through loginWithIntent.
     */
    @Override
    public void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount account,
                                                UserInfo userinfo, boolean isFirstLoginByPhone, boolean isNeedGuardInfo) {
        loginSucceedBundle = bundle;
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
        String guardianUserId = userinfo.getGuardianUserID();
        String guardianUserAccount = userinfo.getGuardianAccount();
        String guardianAcctAnonymous = userinfo.getGuardianAcctAnonymous();
        Intent intent = new Intent();
        intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("userName", account.getAccountName());
        intent.putExtra("userId", account.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianUserAccount);
        intent.putExtra("topActivity", getIntent().getStringExtra("topActivity"));
        intent.putExtra("guardianUserid", guardianUserId);
        intent.putExtra("guardianInfoFromSns", isNeedGuardInfo);
        intent.putExtra("key_first_login_by_phone", isFirstLoginByPhone);
        intent.putExtra("siteDomain", account.getSiteDomain());
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("loginFromOneKeyLoginOrRegister", false);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(this));
        startActivityForResult(intent, 8233);
        LogX.i(TAG, "finish onChildGetGuardianSuccessHandle", true);
    }

    /**
     * A guardian lookup failure falls back to the ordinary agreement-update path.
     */
    @Override
    public void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount account) {
        LogX.i(TAG, "start onChildGetGuardianFailedHandle", true);
        onNonChildAccountHandle(bundle, account);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogX.i(TAG, "onPause", true);
        // Hides the dialog in the OOBE scene; onResume shows it again.
        BaseUtil.hideOverLayDialogInOOBEScene(verifyDialog);
    }

    /**
     * Ends with result 402 in OTA and RESULT_CANCELED otherwise, with no data.
     */
    public void cancelVerify() {
        LogX.i(TAG, "doCancel", true);
        setResult(DataAnalyseUtil.isFromOTA()
                ? 402 : Activity.RESULT_CANCELED, null);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Has the screen reader speak the tip text.
     */
    private void announceError(String errorTip) {
        verifyCodeErrorTip.announceForAccessibility(errorTip);
    }

    /**
     * Rejects only a non-empty code shorter than six characters and shows the tip; an empty code,
     * or restricted mode, passes. Example: "1234" fails and "" passes.
     */
    public final boolean isVerifyCodeValid() {
        if (!isRestrictedMode()
                && verifyCodeEdit != null && verifyCodeErrorTip != null && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
            if (verifyCodeEdit.getText().length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                verifyCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
                return false;
            }
        }
        return true;
    }


    /**
     * 提交验证码
     */
    public final void submitVerifyCode() {
        // Popup-flow path: the presenter checks the typed code directly for userName and siteId.
        loginPresenter.checkAuthCode(userName, siteId, verifyCodeEdit.getText().toString());
    }

    /**
     * 错误提示信息
     *
     * @param errorTip 错误提示
     */
    public final void setErrorTip(String errorTip) {
        // Outside restricted mode, the tip layout shows or clears the text, and when the TalkBack
        // state is 1 a non-empty tip is spoken after 500 ms.
        if (!isRestrictedMode()) {
            if (verifyCodeErrorTip != null) {
                verifyCodeErrorTip.setError(errorTip);
                if (!TextUtils.isEmpty(errorTip) && ScreenReaderUtils
                        .getTalkBackState(VerifyWelmeViaActivity.this) == 1) {
                    verifyCodeErrorTip.postDelayed(() -> announceError(errorTip), 500L);
                }
            }
        }
        else {
            if (TextUtils.isEmpty(errorTip) && errorTipText.getVisibility() == View.GONE) {
                return;
            }
            if (!TextUtils.isEmpty(errorTip)) {
                errorTipText.setVisibility(View.VISIBLE);
                errorTipText.setText(errorTip);
                if (isRestrictedMode()) {
                    confirmButton.setEnabled(false);
                }
            }
            else {
                errorTipText.setText("");
                errorTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Constant false, so every caller takes its non-restricted branch.
     */
    public final boolean isRestrictedMode() {
        return false;
    }

}
