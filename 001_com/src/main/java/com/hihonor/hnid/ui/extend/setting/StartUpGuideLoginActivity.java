/*
 * Drives the sign-in screen that the start-up guide, OTA, system settings and calling apps open.
 * It first works out how it was launched: iniData, initParams, startActivityWayProcess and init
 * read intent extras and the calling component into startActivityWay and a set of flags.
 * setContentView then builds one of several layouts, showing either an account-check step
 * (mCurrentUiStatus 1) or a user-name and password step (status 2). SMS, QR, one-key, third-party,
 * registration and verification screens are opened with startActivityForResult. onActivityResult
 * routes their results, mostly through dealRequestActivityResult, onLoginedComplete and
 * checkLogin, and checkLogin hands the signed-in account to dealOtherStartActivityWay, which
 * returns a result or opens the account center. Typed text, focus and the UI step are held in
 * fields so configuration changes and state restore can rebuild the views and put the input back.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import android.app.Activity;
import android.os.Message;
import android.view.View.OnClickListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.EncounterProblemData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import java.util.Locale;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.InactiveEmailLoginUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.hnid20.usecase.GetMyCenterInfoFromServerCase;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.widget.ScrollView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.hnid.common.constant.HnAccountConstants.RequestActivity;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.util.AnaHelper;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.ClearCacheUseCase;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ThirdLoginAuthFactory2;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Typeface;
import android.text.InputType;
import android.widget.CompoundButton;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid20.env.ChangeEnvDialogFragment;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.utils.HnIdResUtil;
import android.annotation.SuppressLint;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.ContentDescriptionUtil;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.login.LoginActivity;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.HnCloudHelper;
import java.util.List;
import android.Manifest;
import android.os.Build;
import android.view.MotionEvent;
import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import android.view.MenuItem;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;

/**
 * Login screen of the start-up guide: its constants, views, listeners,
 * account state and flags.
 */
@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3 {
    /**
     * Request code of the Google account sign-in. onActivityResult compares against the literal
     * 20051, not this constant, so the two values must stay equal. A result carrying data under
     * this code is tagged as a GOOGLEPLUS response and broadcast locally, and no other result
     * handling runs for it.
     */
    public static final int REQ_GOOGLE_ACCOUNT_LOGIN = 20051;
    /**
     * Request code of the weixin fast login. onActivityResult uses the literal 2004: with result
     * code 999 it cancels with the returned data and finishes, and any other result code goes on
     * to the generic routing.
     */
    public static final int REQ_WEI_XIN_FAST_LOGIN = 2004;
    private static final String TAG = "StartUpGuideLoginActivity";
    /**
     * Same value as the account-check UI step (mCurrentUiStatus 1). The step logic compares
     * against the literal 1 or CHECK_USER_STATUS_ACCOUNT_LAST_STEP, not this name.
     */
    private static final int CHECK_ACCOUNT = 1;
    /**
     * Request code that mReportProblemListener passes, as the literal 2002, to
     * VerifyCodeUtil.startComplain when it opens the problem-report flow.
     */
    private static final int REQ_CODE_SELF_SERVICE = 2002;
    /**
     * onActivityResult sends results for the literal 2003 to dealSkipResult and returns before any
     * generic routing.
     */
    private static final int REQ_CODE_FORGET_OR_REGISTER = 2003;
    /**
     * Equals the password step value of mCurrentUiStatus. showViewByStatus and the listeners
     * compare against the literal 2 or CHECK_USER_STATUS_ACCOUNT_FINAL_STEP.
     */
    private static final int LOGIN_BY_PASSWORD = 2;       // 密码登录
    private static final int SDK_TYPE = 0;
    /**
     * Request code of the intro screen that noOrForgetHonorIDListener opens with the literal 9876.
     * When that screen returns RESULT_OK or 9877 and the activity came from the oversea OOBE pre
     * page, onActivityResult passes the result on and finishes.
     */
    private static final int REUEST_CODE_NO_OR_FORGET_HONOR_ID = 9876;

    /**
     * Shared extras holder that two paths overwrite. registerClick fills it from
     * getIntent().getExtras() and adds registration keys. registAccountStrategy stores the
     * third-party bundle it receives.
     */
    Bundle mBundle;
    private HnIdToolbar mHnIdToolbar;
    protected String mAppName;
    protected String mPrivacyURL;
    /**
     * Refreshed from HnIDMemCache in checkJumpMyCenter. A null value there stops the jump to the
     * account center.
     */
    protected HnAccount mHnAccount = null;
    /**
     * Client id copied from the KEY_APP_ID extra in iniData.
     */
    protected String mClientId = "";

    /**
     * History accounts from HistoryAccount.initLoginedNames, loaded in checkLogin and
     * isSupportFidoLogin. getCurrentAccount and the one-key error path read it, so it must be
     * loaded before getCurrentAccount walks it.
     */
    private ArrayList<HistoryAccountData> historyAccounts;

    /**
     * Skip button found in initResourceRefsView. Its text is set to CS_skip and it starts GONE.
     */
    private HwButton mSkipBtn = null;

    /**
     * Stepper container under the content. handlerStepperLayout toggles it and then recomputes the
     * bottom bar, which stays visible while either this layout or the agreement row is visible.
     */
    private RelativeLayout mStepperLayout = null;

    private HwButton mBackBtn = null;

    /**
     * Free-text description sent with HiAnalyticsUtil reports, overwritten before each report.
     */
    private String mOperateDes;

    /**
     * Account type from BaseUtil.checkAccountType for the account typed on the check step.
     * registerClick maps type "2" to the "mobile" registration method, and the check results
     * compare it with "1" and "2".
     */
    private String mAccountType = "2";

    private String mNickName;

    private HwButton loginBtn = null;

    private HwButton nextBtn = null;

    /**
     * Phone number returned as registerRealPhoneNumber when registration is given up (result
     * 9999). setHistoryAccount prefers it over the history name when it is not empty.
     */
    private String mRegisteredPhoneNumber = "";

    private LinearLayout mRegisterLayout;

    /**
     * Set in initParams when the calling activity is LoginOrRegisterBySmsActivity.
     * goToLoginBySmsActivity then finishes back to that caller, isSupportSimpleLogin returns
     * false, and sendExitLocalBrd sends nothing.
     */
    private boolean mIsFromLoginOrRegisterBySms = false;
    /**
     * Error saved by registAccountStrategy. mPositiveListener passes it to verifyCode when global
     * login is switched off.
     */
    ErrorStatus errorStatus;
    private HwTextView mReportProblem =  null;
    /**
     * User id of the cached account, set in checkLogin. The fingerprint return paths put it into
     * their result intents.
     */
    private String mUserId = "";
    /**
     * Token type read from the requestTokenType extra. isGoToAccountCenter replaces it with
     * HONOR_CLOUND_AUTHTOKEN_TYPE when this screen leads to the account center.
     */
    private String mRequestTokenType = "";
    /**
     * How this screen was started. initParams, startActivityWayProcess and init resolve it;
     * emailAccountInactiveJump and processInactiveEmailAccount may adjust it.
     * dealOtherStartActivityWay picks the return path from it.
     */
    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    /**
     * Request type from the requestType extra. getRequestType keeps the previous value when the
     * extra's ordinal is out of range.
     */
    private BaseActivity.RequestType requestType = BaseActivity.RequestType.Default;
    /**
     * Login result intent. It starts as an empty Intent, so getAuthAccount and the return paths
     * have a non-null value before checkLogin replaces it with the login intent.
     */
    private Intent mIntent = new Intent();
    /**
     * From the isSupportCommon extra, default true. Together with mIsFromAboveMAGIC80 it decides
     * whether the two-step component layout is used.
     */
    private boolean mSupportComponent;
    /**
     * From the onlyRegisterPhone extra. It is forwarded into the registration bundles.
     */
    private boolean onlyRegisterPhone = false; // 仅注册手机号
    /**
     * From the push_login_type extra. When true, sendExitLocalBrd sends no exit broadcast.
     */
    private boolean pushLoginType = false; // Push推送跳转类型

    /**
     * Permission tip dialog from showPermissionTipDialog. Its dismiss listener sets the field back
     * to null.
     */
    private AlertDialog permissionTipDialog = null;
    /**
     * Set when the user opens app settings from the permission tip. onResume clears it and re-runs
     * TerminalInfo.initDeviceInfo if the phone permission is now usable.
     */
    private boolean goToSettings = false;
    /**
     * Starts true but initParamsData overwrites it: true only for ACTION_VIEW or
     * START_FOR_GOTO_ACCOUNTCENTER. With the initial true, init treats the launch as FromSetting
     * if it runs before that read.
     */
    private boolean isStartForGoToAccountCenter = true;
    /**
     * Starts true, then initParamsData reads GOTO_ACCOUNTCENTER_LOGINSUCCESS with default false.
     * With either account-center flag, returnStartActivity goes through startToHnCloud.
     */
    private boolean isGoToAccountCenterLoginSuc = true;

    /**
     * From the fromSystemSetting extra. It widens the component layout check, marks checkLogin
     * results as from-setting, and makes cloneLoginSuccess and the 6363 result go straight to the
     * account center.
     */
    private boolean mIsFromAboveMAGIC80 = false;

    /**
     * 是否显示历史账号
     */
    private boolean isShowHistoryAccount = true;

    /**
     * Set from ThirdUtil.isChinaRomGoogleLoginSupport in iniData. It gates the Google row in
     * otherWayLoginDialog.
     */
    private boolean mIsSupportGoogle = true;
    /**
     * Read in onPostCreate: when true, the view is built through handlePostCreate instead of
     * setContentView.
     */
    private boolean mIsSupportOneKey = false;
    /**
     * Set when one-key login returns 10003. It is part of the check that sends that case to SMS
     * login.
     */
    private boolean mIsFromOneKeyLoadingError = false;

    /**
     * Set at the end of setConfigChangeView, after the restoring setText calls. The next change in
     * the user name box then skips error clearing once and resets the flag.
     */
    private boolean isOnConfig = false;
    /**
     * Set when a QR login result arrives. onLoginedComplete then does not mark the login as a
     * password login.
     */
    private boolean mIsFromQrLogin = false;
    /**
     * From the isfromonekey extra. It hides the third-party views, makes skip finish directly and
     * forwards results back to the one-key screen.
     */
    private boolean mIsFromOneKeyLogin = false;
    /**
     * From is_from_onekey_not_back_home. When true, handleBackIcon and isToHome skip their pad and
     * column-mode handling.
     */
    private boolean isFromOnekeyNotBackHome = false;
    /**
     * Login scene sent with a completed login. It is -1 until set: 5 on a QR result, or 0 written
     * into the completed intent when none is present.
     */
    private int loginScene = -1;

    /**
     * Cleared by setConfigChangeView when the typed user name is kept. initHistoryUI then skips
     * filling a history account once and sets the flag back to true.
     */
    private boolean isLoadHistory = true;

    /**
     * The login-by-SMS entry. The SMS cases of onRequestPermissionsResult re-click it when the
     * phone permission is granted.
     */
    private HwTextView mLoginBySmsTxt = null;
    /**
     * User name captured when the SMS entry was disabled. The user-name watcher re-enables the
     * entry once the text differs from it or it is empty.
     */
    private String phoneFromSMSLogin = null;
    /**
     * Set when the SMS result reports success. It feeds getLoginScene and stops onLoginedComplete
     * from marking a password login.
     */
    private boolean isLoginBySMS = false;
    /**
     * Set from one-key results and flags. getLoginScene reports scene 1 when this is true and
     * password login is not.
     */
    private boolean isReturnFromOnekey = false;
    /**
     * Set in onLoginedComplete unless the login came from SMS or QR.
     */
    private boolean isLoginByPWD = false;
    
    private int joinCircleSuccess = 0;

    /**
     * Read from isVerifyPwdFinish in results from the password verification page.
     */
    private boolean isVerifyPwdFinish = false;
    /**
     * Set when the SMS page returns LOGIN_BY_SMS_USERNAME_NOT_EXIST. handleRegisterBtn then tags
     * the registration source as "loginsmsregister".
     */
    private boolean isLoginBySmsUserNameNotExist = false;

    /**
     * Set in checkLogin for system-setting launches and put on the login intent as
     * fromSystemSetting.
     */
    private boolean mLoginFromSetting = false;

    /**
     * Dialog holder consulted by showRootedDialog before it decides how to show the rooted
     * warning.
     */
    private AlertDialog mDialog = null;

    /**
     * Index into the history list, from selectHistoryWhich on the launch intent or on a one-key
     * error result. It is passed to IntentFactory.createSmsLoginIntent.
     */
    private int which = 0;
    /**
     * Set in iniData for OOBE launches. It is sent as isFromOOBE in the inner login-success
     * broadcast.
     */
    private boolean isFromOOBELogin = false;
    /**
     * Row of third-party login buttons. showBottomView shows it only when thirdAccountManager
     * reports supported types and the launch is not from one-key login.
     */
    private LinearLayout mThirdAccountView;
    /**
     * Text snapshots that outlive a view rebuild: set from saved state in onCreate and
     * onRestoreInstanceState, or from the live fields in setConfigChangeView. setContentView and
     * setConfigChangeView write them back into the new edit boxes.
     */
    private String userNameString = "";
    private String mCheckAccountString = "";
    private String pwdString = "";

    /**
     * True once the rooted-device warning was shown. It is saved under ROOT_VALUE, and
     * onPostCreate then calls handlePostCreate.
     */
    private boolean hasShowRootDialog = false;

    /**
     * Current step: 0 before the first showViewByStatus, 1 for account check, 2 for password.
     * initResourceRefsView maps 0 to 1, and only the component branch of showViewByStatus writes
     * it.
     */
    private int mCurrentUiStatus = 0;

    /**
     * Anonymous account text from the login bundle, forwarded to CenterActivity.
     */
    private String mAccountAnonymous;

    /**
     * Request code that verifyCode uses by default (6363). A RESULT_OK for it logs in through
     * checkLogin for system-setting launches, or finishes with the result otherwise.
     */
    private final int REQUEST_ADD_PSW = 6363;

    /**
     * Request code 6365 that verifyCode uses for OTA and for error codes 70002404 and 70002401. A
     * RESULT_OK with data is relaunched as the returned intent under 6363, or under 2026 for OTA.
     */
    private final int REQUEST_CODE_ADD_PSW = 6365;

    /**
     * Launch flags copied from intent extras in iniData. They are forwarded to the intro and SMS
     * screens and change which buttons the layout shows.
     */
    boolean isFromStartUpGuideOobePre = false;
    boolean isFromOverseaOobePre = false;
    boolean isFromStartUpOobeIntroduction = false;

    /**
     * From fromFidoLogin. When true, the one-key jump is skipped and back cancels with
     * RESULT_CANCELED.
     */
    private boolean isFromFidoLogin;
    /**
     * A FIDO fingerprint login (fromFidoFingerprintLogin) that is not a clear-account flow
     * (fromFidoFingerprintClearLogin) makes back and toolbar back finish with RESULT_CANCELED.
     */
    private boolean mIsFormFidoFingerprintLogin;
    private boolean mIsFidoFingerprintClearAccount;

    /**
     * Enabled state of the user name box, copied before a configuration rebuild and reapplied to
     * the new view afterwards.
     */
    private boolean isUserNameEditEnable = false;

    /**
     * From isNeedShowBackIcon. On pads in steps 0 and 1 it decides whether the toolbar back icon
     * shows.
     */
    private boolean mIsNeedShowBackIcon;
    /**
     * Whether the launch intent was marked for the split second mode.
     */
    private boolean hasIntentExSplitSecondMode = false;
    /**
     * Chooses the login agreement text (true) or the register agreement text for the checked site
     * (false) in showAgreement.
     */
    private boolean isShowChinaArg = true;
    /**
     * Row with the fill-phone-number button. In OOBE and OTA it is hidden when neither line number
     * is available.
     */
    private LinearLayout llGetPhoneNumber;
    private HwButton tvGetPhoneNumber = null;
    /**
     * Content column of the landscape layout, laid out as a centered column.
     */
    private View llContent;
    /**
     * Report-problem row. It is hidden on the password step and in the new-scene, OTA and intro
     * flows.
     */
    private LinearLayout mLineReportProblem;
    /**
     * Set when the SMS page returns with fromSystemSetting. Back then reopens SMS login instead of
     * stepping back, and goToLoginBySmsActivity clears it.
     */
    private boolean isFinishToLoginBySms;

    /**
     * Country ISO and tel codes returned by the SMS page, kept only when
     * isChinaSupportGlobalLogin. They are passed back whenever SMS login is reopened.
     */
    private String mCacheCountryIsonCodeFromLoginBySms;
    private String mCacheTelCodeFromLoginBySms;

    /**
     * Remembers whether the last password step hid the SMS entry, so initResourceRefsView can
     * apply the same choice after a rebuild.
     */
    private boolean hideLoginBySmsTxtFlag;

    // 绑定手机号
    private boolean misHandleBindPhone = false;

    // 登录方式布局
    private LinearLayout mGoogleLoginLayout;

    /**
     * Password step container. showViewByStatus shows it for status 2 and mCheckAccountContent for
     * status 1.
     */
    private View mWelcomeContent;

    /**
     * Agreement text view, filled with the login or the register agreement text.
     */
    private HwTextView mAgreement;
    /**
     * Third-party login helper, created on demand and shared with ThirdAccountManager. onDestroy
     * sets it to null.
     */
    private ThirdAccountLogin thirdAccountLogin;

    /**
     * Account-check step views: the container, the account input and the register link.
     */
    private LinearLayout mCheckAccountContent;
    private LoginUserNameEditor mCheckAccountEdit;
    private HwTextView mRegisterAccount;

    /**
     * Register entry row, hidden in OOBE and OTA.
     */
    private HwColumnLinearLayout mRegisterIdLayout;

    /**
     * Whether the checked account has a password and a phone, from the check result. mPasswordExit
     * is forwarded to the SMS page as passwordStatus.
     */
    private boolean mPasswordExit;
    private boolean mPhoneExit;

    /**
     * User name from the login success bundle, passed to CenterActivity as accountName.
     */
    private String mAccountName;
    /**
     * "No or forgot account" link, shown only in the new-scene, OTA and intro flows.
     */
    private HwTextView mTvNoOrForgetHonorId;

    /**
     * Site id and ISO code of the only site returned for an existing account. showAgreement uses
     * them for the register agreement text.
     */
    private int mCheckAccountSiteID;

    /**
     * The exist value from the account check ("0" or "1" in the comparisons). It is forwarded as
     * exist to the SMS and verification pages.
     */
    private String mUserAccountExit;

    /**
     * Service country code of the cached account, logged by checkJumpMyCenter.
     */
    private String mCurrentHc;

    /**
     * accountType returned by the account check.
     */
    private String mCheckAccountType;

    /**
     * Site id of the cached account, sent with the my-center request in getMyCenterInfoFromServer.
     */
    private int mLoginSiteId;

    private String mCheckAccountIsoCode;

    /**
     * deviceUsedStatus from the account check. An empty value makes checkAccountStatusSuccess show
     * the account error.
     */
    private String mDeviceUsedStatus;

    /**
     * Entry to other login ways, wired to mOtherLoginListener.
     */
    private HwTextView mOtherLoginView;

    /**
     * Manager for third-party login. It is built in initThirdAccountView and receives third-party
     * activity and permission results.
     */
    private ThirdAccountManager thirdAccountManager;

    private HwButton mBtnLoginByGoogle;

    /**
     * Agreement dialog builder returned by AgreementUtil.showAgreementDialog and passed back into
     * the next call. onDestroy dismisses it.
     */
    private HnIDDialogBuilder.Builder mNetAccBuilder;

    /**
     * Oversea register entry. On oversea builds it is shown instead of mRegisterLayout while the
     * Google login row is visible.
     */
    private LinearLayout mOverseaRegisterAccountLayout;

    private HwTextView mOverseaRegisterAccount;
    /**
     * Bubble that asks the user to accept the agreement. It is dismissed when the box gets checked
     * or on a configuration change.
     */
    private HnBubbleView agreementTipPopupWindow;
    /**
     * Set before back reopens SMS login. onResume clears it and switches back to the account step.
     */
    private boolean shouledChangeToCheckAccount;

    /**
     * Environment switch link, shown only when BaseUtil.isDebug.
     */
    private HwTextView changeEnv;

    private SoftKeyBoardListener mSoftKeyBoardListener = null;

    /**
     * Logo animation view for honor-brand OOBE. onDestroy cancels its animation.
     */
    private LottieAnimationView logoView;

    /**
     * Created on the thread that constructs the activity, so messages are handled on the UI
     * thread. It is passed to HistoryAccount.initLoginedNames and GlobalDownloadUtil. what 1000
     * opens the password step with the SMS entry; what 1001 opens the step in arg1 without it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
            if (msgWhat == 1000) {
                showViewByStatus(2, true);
            } else if (msgWhat == 1001) {
                int flag = msg.arg1;
                showViewByStatus(flag, false);
            }
        }
    };

    /**
     * Scheduler for use cases. iniData creates it, getMyCenterInfoFromServer recreates it when
     * null, and getConfigurationFromServer expects it to exist.
     */
    private UseCaseHandler mUseCaseHandler;

    /**
     * Line numbers from PhoneUtil.getLine1Number with indexes 0 and 1. Used by the
     * fill-phone-number button in OOBE and OTA.
     */
    private String phoneNumber1;
    private String phoneNumber2;

    /**
     * Agreement checkbox. Its state is saved by AgreementUtil and checked by checkAgreementBubble
     * before login.
     */
    private HwCheckBox mAgreementCheckbox;

    /**
     * From the intro or OTA flow this cancels with from_pw_back so that screen takes over.
     * Otherwise it opens the intro screen with CLEAR_TOP under 9876, forwarding login level, token
     * type, trans ID and launch flags.
     */
    private View.OnClickListener noOrForgetHonorIDListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_OTHER_METHOD_BUTTON");
            if (isFromStartUpOobeIntroduction || DataAnalyseUtil.isFromOTA()) {
                Intent result = new Intent();
                result.putExtra("from_pw_back", true);
                setResult(RESULT_CANCELED, result);
                finish();
            } else {
                Intent intent = new Intent(StartUpGuideLoginActivity.this,
                    StartUpGuideOobeHonorIntroductionActivity .class);
                intent.putExtra("sL",
                    mLoginLevel);
                intent.putExtra("requestTokenType",
                    getRequestTokenType());
                if (isNewSCENE) {
                    intent.putExtra("code_login",
                            true);
                }
                intent.putExtra("isfromonekey",
                    mIsFromOneKeyLogin);
                intent.putExtra("is_from_start_up_guide_oobepre",
                    isFromStartUpGuideOobePre);
                intent.putExtra("transID", mTransID);
                intent.putExtra("is_from_oversea_oobepre",
                    isFromOverseaOobePre);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 9876);
            }
        }
    };
    /**
     * Toolbar back, with the same order of checks as onBackPressed but a different report event
     * for each step.
     */
    private View.OnClickListener mBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 监控Back键点击启动的消息
            if (1 == mCurrentUiStatus) {
                startReport("HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_BACK_BUTTON");
            } else {
                startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_BACK_BUTTON");
            }
            // Reopens SMS login and sets shouledChangeToCheckAccount so onResume shows the account
            // step if the user comes back.
            if (isFinishToLoginBySms) {
                shouledChangeToCheckAccount = true;
                goToLoginBySmsActivity(mLoginLevel, false, mCacheCountryIsonCodeFromLoginBySms, mCacheTelCodeFromLoginBySms);
            } else {
                // From the password step, back returns to the account step instead of leaving.
                if (mCurrentUiStatus == 2) {
                    showViewByStatus(1, false);
                } else {
                    LogX.i("StartUpGuideLoginActivity", "mBackListener click and finish StartUpGuideLoginActivity", true);
                    mTransInfo = new TransInfo(mTransID,
                            "loginbyaccount", BaseUtil.getCallAppPackageName(getIntent(), StartUpGuideLoginActivity.this));
                    mOperateDes = "out page StartUpGuideLoginActivity";
                    HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, mOperateDes);
                    // A fingerprint FIDO login that is not clearing the account cancels right
                    // away. Otherwise isToHome may navigate home first, and both ways end in
                    // finish.
                    if (mIsFormFidoFingerprintLogin && !mIsFidoFingerprintClearAccount) {
                        LogX.i("StartUpGuideLoginActivity", "isFromFidoFingerprintLogin and finish StartUpGuideLoginActivity", true);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        return;
                    }
                    if (isToHome()) {
                        finish();
                        return;
                    }
                    finish();
                }
            }
        }
    };
    /**
     * Opens the problem-report flow. The site id comes from the country of the current locale, and
     * the request code is 2002.
     */
    private View.OnClickListener mReportProblemListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i("StartUpGuideLoginActivity", "mReportProblemListener", true);
            if (1 == mCurrentUiStatus) {
                startReport("HNID_INPUT_ACCOUNT_ACTIVITY_HELP_BUTTON");
            } else {
                startReport("HNID_CLICK_LOGIN_REPORT_ISSUES");
            }
            Bundle bundle = createUserAccountBundle();
            bundle.putString("callingpackage", getCallingPackageName());
            // Uses the resource configuration locale, so the site follows the display language
            // region rather than the SIM or the account.
            Locale locale = StartUpGuideLoginActivity.this.getResources().getConfiguration().locale;
            int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(locale.getCountry());
            VerifyCodeUtil.startComplain(StartUpGuideLoginActivity.this, EncounterProblemData.create(StartUpGuideLoginActivity.this,
                "7000800", siteId, ""), isFromChooseAccount,
                    2002, bundle);
            loginProcessReport("click " + "report problem");
        }
    };
    /**
     * Login button. The agreement bubble check runs first, then the phone-state permission
     * (request 10016), and only then the password login.
     */
    private View.OnClickListener loginBtnListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            HnBubbleView result = DialogHelper2.checkAgreementBubble(StartUpGuideLoginActivity.this,
                    findViewById(R.id.agr_ll), mAgreementCheckbox, agreementTipPopupWindow);
            // A non-null bubble means the agreement still has to be accepted. It is kept so a
            // later check or a config change can dismiss it.
            if (result != null) {
                agreementTipPopupWindow = result;
                return;
            }
            // 监控登录按钮点击启动的消息
            startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_LOGIN_BUTTON", new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel).build());
            // Without permission the click stops here. onRequestPermissionsResult with 10016
            // clicks loginBtn again once the permission is granted.
            if (!checkReadPhoneStatePermission(10016)) {
                return;
            }
            mOperateDes = "click login button";
            HiAnalyticsUtil.getInstance().report(907114720,
                    mTransInfo, mOperateDes);
            mIsLoginByPWD = true;
            doLoginClick();
        }
    };
    private View.OnClickListener mOtherLoginListener = new OnClickListener() {
        public void onClick(View v) {
            LogX.i("StartUpGuideLoginActivity", "mOtherLoginListener otherWayLoginDialog", true);
            otherWayLoginDialog();
        }
    };
    private View.OnClickListener mLoginBySmsTxtListener = new OnClickListener() {
        public void onClick(View v) {
            goToLoginBySmsActivity(mLoginLevel, false, mCacheCountryIsonCodeFromLoginBySms, mCacheTelCodeFromLoginBySms);
        }
    };
    /**
     * Next on the account step. Clicks within 2000 ms of the last one are ignored so one account
     * check is not sent twice.
     */
    private View.OnClickListener mCheckAccountStatusListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickUtils.isDoubleClick(2000L)) {
                LogX.i("StartUpGuideLoginActivity", "ChildMode isDoubleClick", true);
                return;
            }
            // 监控Next键点击启动的消息
            startReport("HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_NEXT_BUTTON");
            checkAccountStatus();
        }
    };
    private View.OnClickListener mRegisterListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            registerClick(false, "");
        }
    };
    /**
     * Flips isDisplay and lets DialogHelper2 show or mask the password and update the eye icon.
     */
    private View.OnClickListener mShowHidePasswordListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.d("StartUpGuideLoginActivity", "mShowHidePasswordListener onClick", true);
            isDisplay = !isDisplay;
            DialogHelper2.togglePasswordVisibility(StartUpGuideLoginActivity.this, mPasswordEdit,
                mDisplayPassWord, isDisplay);
        }
    };
    /**
     * Registered in onCreate and removed in onDestroy. onCompleted may arrive off the UI thread,
     * so the QR toolbar icon is refreshed through runOnUiThread, and nothing happens once the
     * activity is finishing.
     */
    public final DataLoadManager.DataStatusListener dataStatusListener = new DataLoadManager.DataStatusListener() {
        @Override
        public void onCompleted() {
            LogX.i("StartUpGuideLoginActivity", "onCompleted dataStatus", true);
            if (isFinishing()) {
                LogX.i("StartUpGuideLoginActivity", "onCompleted isFinishing", true);
                return;
            }
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initQrView();
                    }
                });
            } catch (Exception e) {
                LogX.i("StartUpGuideLoginActivity", "onCompleted Exception : " + e.getMessage(), true);
            }
        }
    };
    /**
     * Rebuilds the screen on rotation or resize. It records enabled state, focus and cursor of the
     * three edit boxes, lets setConfigChangeView recreate the views, and reapplies what it
     * recorded to the new view objects.
     */
    private ConfigChangeListener configChangedCallBack = new ConfigChangeListener() {
        @Override
            public void doConfigurationChange(Activity activity) {
                // 横竖屏切换，气泡框消失
                if (agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing()) {
                    agreementTipPopupWindow.dismiss();
                    agreementTipPopupWindow = null;
                }
                setTheme();
                getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
                setStatusBar();

                LogX.i("StartUpGuideLoginActivity", "doConfigurationChange activity:" + activity, true);
                try {
                    if (mUserNameEdit != null) {
                        // Read before the rebuild because setConfigChangeView looks up a new
                        // mUserNameEdit, which would otherwise lose the disabled state set by the
                        // check step.
                        isUserNameEditEnable = mUserNameEdit.isEnabled();
                    }
                    boolean isUserNameEditable = false;
                    int userCursorIndex = 0;
                    if (null != mUserNameEdit) {
                        isUserNameEditable = mUserNameEdit.hasFocus();
                        userCursorIndex = mUserNameEdit.getSelectionStart();
                    }

                    boolean isPassEditable = false;
                    int passCursorIndex = 0;
                    if (null != mPasswordEdit) {
                        isPassEditable = mPasswordEdit.hasFocus();
                        passCursorIndex = mPasswordEdit.getSelectionStart();
                    }

                    boolean isCheckAccountEditable = false;
                    int checkAccountCursorIndex = 0;
                    if (null != mCheckAccountEdit) {
                        isCheckAccountEditable = mCheckAccountEdit.hasFocus();
                        checkAccountCursorIndex = mCheckAccountEdit.getSelectionStart();
                    }

                    // set ConfigChange view
                    setConfigChangeView();

                    initAgr(StartUpGuideLoginActivity.this);

                    if (mUserNameEdit != null) {
                        mUserNameEdit.setEnabled(isUserNameEditEnable);
                    }

                    // Focus is restored in the order check account, user name, password. The last
                    // requestFocus wins, and the password restore runs after 500 ms.
                    if (isCheckAccountEditable && null != mCheckAccountEdit) {
                        mCheckAccountEdit.requestFocus();
                        mCheckAccountEdit.setSelection(checkAccountCursorIndex);
                    }

                    if (isUserNameEditable && null != mUserNameEdit) {
                        mUserNameEdit.requestFocus();
                        mUserNameEdit.setSelection(userCursorIndex);
                    }

                    if (isPassEditable && null != mPasswordEdit) {
                        // Copied into a final local so the delayed Runnable can use it. The delay
                        // lets the rebuilt password box finish its layout before the cursor is
                        // moved.
                        final int index = passCursorIndex;
                        mPasswordEdit.postDelayed(new Runnable() {
                            public void run() {
                                mPasswordEdit.setSelection(index);
                                mPasswordEdit.requestFocus();
                            }
                        }, 500);
                    }
                } catch (Throwable e) {
                    LogX.i("StartUpGuideLoginActivity", "doOnConfigChanged error " + e.getClass().getSimpleName(), true);
                }
        }


    };
    /**
     * The QR icon reports the event only on the account step, then opens QR login with isQrScan
     * false.
     */
    private View.OnClickListener mQrListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            LogX.i("StartUpGuideLoginActivity", "mQrListener", true);
            if (1 == mCurrentUiStatus) {
                startReport("HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_QRCODE_BUTTON");
            }
            jumpQrLogin(false);
        }
    };
    /**
     * From one-key login skip only finishes. In any other launch it goes through oobeSkip, which
     * sets the OOBE result.
     */
    private View.OnClickListener mSkipBtnListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            LogX.i("StartUpGuideLoginActivity", "mSkipBtnListener click", true);
            if (mIsFromOneKeyLogin) {
                finish();
            } else {
                oobeSkip();
            }
        }
    };
    /**
     * Hides the keyboard, then fills a line number directly or asks which one to use.
     */
    private View.OnClickListener mGetPhoneNumberListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            hideSoftInput();
            fillPhoneNumber();
        }
    };
    /**
     * Cancel button of the register prompts. It closes the dialog and reports the cancel event.
     */
    protected final DialogInterface.OnClickListener mNegtiveListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            startReport("HNID_LOGIN_BY_PASSWORD_CONFIRM_REGISTER_DIALOG_CLICK_CANCEL_BUTTON");
        }
    };
    /**
     * Register button of the account-does-not-exist dialog. Oversea builds open registration with
     * the typed account. Domestic builds with global login off verify through verifyCode. With
     * global login on, a China GRS default or a phone-type name goes to SMS login at level "1",
     * and anything else opens registration.
     */
    protected final DialogInterface.OnClickListener mPositiveListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            startReport("HNID_LOGIN_BY_PASSWORD_CONFIRM_REGISTER_DIALOG_CLICK_REGISTER_BUTTON");
            if (Features.isOverSeaVersion()) {
                // 海外的都不受登录及注册开关管理
                String account = "";
                if (null != mUserNameEdit) {
                    account = mUserNameEdit.getText().toString().trim();
                }
                registerClick(true, account);
            } else {
                if (!BaseUtil.isGlobalLoginSwitchOpen()) {
                    verifyCode(errorStatus, mUsername, mSiteIdNotLoginIn, false);
                } else {
                    if (BaseUtil.isGrsDefaultChina(StartUpGuideLoginActivity.this) ||
                            "2".equals(
                                    BaseUtil.checkAccountType(mUsername))) {
                        // 跳到短信登录页，不展示注册
                        goToLoginBySmsActivity("1", true,
                                mCacheCountryIsonCodeFromLoginBySms, mCacheTelCodeFromLoginBySms);
                    } else {
                        // 展示注册页
                        registerClick(true, mUsername);
                    }
                }
            }
        }
    };


    /**
     * Lets the user choose between the two line numbers. Slot 1 is preselected, and OK writes the
     * choice into the user name box, disables the fill button and moves focus to the password.
     */
    private void createPhoneNumberSelectDialog()
    {

        String title = getString(R.string.hnid_string_oobe_select_phone_number_dialog_title);


        // One-element array so the anonymous radio listeners can change the chosen number that the
        // OK listener later reads.
        final String[] phoneNumber = {this.phoneNumber1};

        AlertDialog.Builder selectPhoneDialog = new AlertDialog.Builder(this,
                DialogHelper2.getDialogThemeId(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        View selectPhoneLayout = inflater.inflate(R.layout.hnid_oobe_get_phone_number_dialog, null);
        LinearLayout ll_phone_number1 = selectPhoneLayout.findViewById(R.id.ll_phone_number1);
        LinearLayout ll_phone_number2 = selectPhoneLayout.findViewById(R.id.ll_phone_number2);

        final HwRadioButton radioButton1 = selectPhoneLayout.findViewById(R.id.rb_1);
        final HwRadioButton radioButton2 = selectPhoneLayout.findViewById(R.id.rb_2);

        radioButton1.setChecked(true);

        View.OnClickListener radioButtonClickListener1 = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                LogX.i("StartUpGuideLoginActivity", "radioButtonClickListener1", true);
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                phoneNumber[0] = phoneNumber1;
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        View.OnClickListener radioButtonClickListener2 = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                LogX.i("StartUpGuideLoginActivity", "radioButtonClickListener2", true);
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                phoneNumber[0] = phoneNumber2;
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        // Both the whole row and the radio button itself select a number, so a tap anywhere on the
        // row works.
        ll_phone_number1.setOnClickListener(radioButtonClickListener1);
        ll_phone_number2.setOnClickListener(radioButtonClickListener2);
        radioButton1.setOnClickListener(radioButtonClickListener1);
        radioButton2.setOnClickListener(radioButtonClickListener2);


        TextView phone_number_1_tv = (HwTextView) selectPhoneLayout.findViewById(R.id.tv_phone_number_1);
        TextView phone_number_2_tv = (HwTextView) selectPhoneLayout.findViewById(R.id.tv_phone_number_2);
        phone_number_1_tv.setText(phoneNumber1);
        phone_number_2_tv.setText(phoneNumber2);

        selectPhoneDialog.setView(selectPhoneLayout);

        selectPhoneDialog.setTitle(title);

        selectPhoneDialog.setPositiveButton(getString(R.string.hnid_string_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {

                LogX.i("StartUpGuideLoginActivity", "select dialog ok button click",true);
                mUserNameEdit.setText(phoneNumber[0]);
                tvGetPhoneNumber.setEnabled(false);
                //光标定位
                mPasswordEdit.requestFocus();
                dialog.dismiss();

            }
        });

        selectPhoneDialog.setNegativeButton(getString(R.string.hnid_not_allow), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        // Touching outside does not cancel the dialog, so only OK or the negative button closes
        // it. It is registered as a managed dialog before being shown.
        Dialog alertDialog = selectPhoneDialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);

    }

    /**
     * Opens the account center after login, using the account in HnIDMemCache. With no cached
     * account it does nothing. Callers from one-key login also get resultCode and intent set as
     * the activity result.
     */
    private void checkJumpMyCenter(int resultCode, Intent intent)
    {
        LogX.i("StartUpGuideLoginActivity", "mCurrentHc " + mCurrentHc, false);

        mHnAccount = HnIDMemCache.getInstance(this).getHnAccount();

        if (mHnAccount == null)
        {
            LogX.i("StartUpGuideLoginActivity", "mHnAccount is mull", true);
            return;
        }

        if (mIsFromOneKeyLogin)
        {
            setResult(resultCode, intent);
        }

        LogX.i("StartUpGuideLoginActivity", "mHnAccount is mull and finish StartUpGuideLoginActivity", true);
        startAccountCenter();
        finishActToCenter();
    }

    /**
     * 从指纹入口进入时，若本机已有荣耀账号则返回指纹流程
     *
     * @return true表示可继续登录 false表示已存在账号
     */
    private boolean checkHasAccountFromFinger()
    {
        if (HnAccountConstants.StartActivityWay.FromFingerprint == startActivityWay)
        {
            // Asks the system AccountManager for accounts of HONOR_ACCOUNT_TYPE. One account is
            // enough to send the fingerprint flow back with isSuccess false.
            Account[] accountArray = AccountManager.get(this)
                    .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            if (accountArray != null && accountArray.length > 0)
            {
                LogX.i("StartUpGuideLoginActivity", "there has hnid account already, please check bind finger type again", true);
                returnByFinferprint();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the typed account to the presenter with its detected type. The answer arrives in
     * checkAccountStatusSuccess or checkAccountStatusError, and an empty entry shows the account
     * error dialog without a request.
     */
    private void checkAccountStatus()
    {
        hideSoftKeyboard();
        String accountName = mCheckAccountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountName))
        {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        mAccountType = BaseUtil.checkAccountType(accountName);
        mLoginBasePresenter.checkAccountStatus(accountName, mAccountType);
    }

    /**
     * For apps that register by phone, jumps straight to SMS login and forwards every launch
     * extra. That screen's result comes back as RequestCode_JUMP_SMS_LOGIN, which passes it on and
     * finishes this activity.
     */
    private void checkNeedJumpOnekeyLogin()
    {
        LogX.i("StartUpGuideLoginActivity", "enter checkNeedJumpOnekeyLogin", true);
        if (isSupportSimpleLogin())
        {
            LogX.i("StartUpGuideLoginActivity", "isSupportSimpleLogin jump Login Or Register By SMS", true);
            Intent smsIntent = IntentFactory.createSmsLoginIntent(which, getRequestTokenType());
            if (getIntent().getExtras() != null) {
                smsIntent.putExtras(getIntent().getExtras());
            }
            startActivityForResult(smsIntent,
                    HnAccountConstants.RequestActivity.RequestCode_JUMP_SMS_LOGIN.ordinal());
        }
    }

    /**
     * Listens for the soft keyboard in the OOBE and OTA layouts. A listener that already exists is
     * reused with rootViewVisibleHeight set back to 0, so it measures the new content view from
     * scratch.
     */
    private void addKeyBoardChangeListener()
    {
        if (mSoftKeyBoardListener == null)
        {
            mSoftKeyBoardListener = new SoftKeyBoardListener(this);
        }
        else
        {
            LogX.i("StartUpGuideLoginActivity", "keyBoardChangeListener is exists", true);
            mSoftKeyBoardListener.rootViewVisibleHeight = 0;
        }

        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
        {
            @Override
            public void keyBoardShow(int height)
            {
                LogX.i("StartUpGuideLoginActivity", "SoftKeyBoardListener is show", true);

            }

            @Override
            public void keyBoardHide(int height)
            {
                LogX.i("StartUpGuideLoginActivity", "SoftKeyBoardListener is hide", true);
            }
        });
    }

    /**
     * Dispatches a result by the RequestActivity value that onActivityResult derived from the
     * request code's ordinal. Unknown codes arrive as the default and are only logged.
     */
    private void dealRequestActivityResult(final int requestCode, final int resultCode, final Intent data,
            HnAccountConstants.RequestActivity activity)
    {
        switch (activity)
        {
            case RequestCode_LoginActivity:
            case RequestCode_RegistActivity:
                LogX.i("StartUpGuideLoginActivity", "resultCode:" + resultCode + "requestCode:" + requestCode, true);
                // Login and register screens only return to the caller on RESULT_OK. Any other
                // result leaves this screen open.
                if (Activity.RESULT_OK == resultCode)
                {
                    returnStartActivity(resultCode, data);
                }
                break;
            case RequestCode_WeixinActivity:
            case RequestCode_Third_CheckIdentity:
            case RequestCode_Third_Bind_Verify_Phone:
                // 第三方登录，绑定，校验返回
                if (thirdAccountManager != null)
                {
                    thirdAccountManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case RequestCode_SMS_Login:
                dealSMSLoginResult(resultCode, data);
                break;
            case RequestCode_ONE_KEY_Login:
                dealOneKeyLoginResult(resultCode, data);
                break;
            case RequestCode_QR_Login:
                // Marks the login as QR (scene 5) before handling the result, so onLoginedComplete
                // and the scene report see it.
                mIsFromQrLogin = true;
                loginScene = 5;
                dealQrLoginResult(resultCode, data);
                break;
            case RequestCode_Set_Login_Birthday:
                // A failed birthday step drops the cached account so the half-finished third-party
                // login is not used later.
                if (Activity.RESULT_OK == resultCode)
                {
                    thirdAccountLogin.setBirthdaySuccess();
                }
                else
                {
                    HnIDMemCache.getInstance(getApplicationContext()).setCachedHnAccount(null);
                }
                break;
            case RequestCode_BindFingerActivity:
                requestCodeBindFingerActivity();
                break;
            case RequestCode_JUMP_SMS_LOGIN:
                LogX.i("StartUpGuideLoginActivity", "RequestCode_JUMP_SMS_LOGIN finish StartUpGuideLoginActivity", true);
                setResult(resultCode, data);
                finish();
                break;
            default:
                LogX.i("StartUpGuideLoginActivity", "retActivity default", true);
                break;
        }
    }

    /**
     * 用于处理扫二维码登录的结果 <br>
     *
     * @param resultCode resultCode
     * @param data       data
     */
    private void dealQrLoginResult(int resultCode, Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealQrLoginResult", true);
        // RESULT_OK (-1) and 12000 count as success. Account-center launches open CenterActivity,
        // and others return the exportable account bundle from the cache.
        if (Activity.RESULT_OK == resultCode || 12000 == resultCode)
        {
            if (isStartForGoToAccountCenter)
            {
                setResult(Activity.RESULT_OK);
                startAccountCenter();
                finishActToCenter();
            }
            else
            {
                exit(Activity.RESULT_OK, getIntentFromMemCache());
            }
        }
        else
        {
            LogX.i("StartUpGuideLoginActivity", "dealQrLoginResult ,uncatch resultCode =" + resultCode, true);
        }
        LogX.i("StartUpGuideLoginActivity", "leave dealQrLoginResult", true);
    }

    /**
     * Success (RESULT_OK or 12000) completes the login. Otherwise the extras decide whether to
     * disable the SMS entry, remember an unknown account, or switch to the password step with the
     * user name filled in.
     */
    private void dealSMSLoginResult(int resultCode, Intent data)
    {
        if (Activity.RESULT_OK == resultCode || 12000 == resultCode)
        {
            isLoginBySMS = true;
            onLoginedComplete(true, data);
        }
        else
        {
            if (data != null)
            {
                if (data.getBooleanExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", false))
                {
                    // The entry is disabled only when the SMS page asks for it. The current user
                    // name is recorded so typing a different name enables it again.
                    boolean shouldEnableButton = data
                            .getBooleanExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", false);
                    if (shouldEnableButton)
                    {
                        phoneFromSMSLogin = mUserNameEdit != null ? mUserNameEdit.getText().toString().trim() : "";
                        enableSmsLoginBtn(false);
                    }
                }

                if (data.getBooleanExtra("LOGIN_BY_SMS_USERNAME_NOT_EXIST", false))
                {
                    isLoginBySmsUserNameNotExist = true;
                }

                // fromSystemSetting means the SMS page handed over to password login. Back must
                // then return to SMS login, and the account step must not come back on resume.
                if (data.getBooleanExtra("fromSystemSetting", false))
                {
                    isFinishToLoginBySms = true;
                    shouledChangeToCheckAccount = false;
                    if (mCurrentUiStatus == 1) {
                        startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
                    }
                    showViewByStatus(2, true);
                    String userName = data.getStringExtra("userName");
                    String code = data.getStringExtra("FLAG_TEL_CODE");
                    if (BaseUtil.isChinaSupportGlobalLogin())
                    {
                        mCacheTelCodeFromLoginBySms = code;
                        mCacheCountryIsonCodeFromLoginBySms = data.getStringExtra("countryIsoCode");
                    }
                    // On domestic builds the tel code is turned into a 00 prefix. For example
                    // "+44" becomes "0044" and the name becomes "0044" plus the number; "86"
                    // becomes "0086", which leaves the name unchanged.
                    if (!Features.isOverSeaVersion() && !TextUtils.isEmpty(code))
                    {
                        if (code.startsWith("+"))
                        {
                            code = code.replace("+", "00");
                        }

                        if (!code.startsWith("00"))
                        {
                            code = "00" + code;
                        }

                        if (!TextUtils.isEmpty(userName))
                        {
                            if (!"0086".equals(code))
                            {
                                userName = code + userName;
                            }
                        }
                    }
                    // The name is filled and locked, and any old password is cleared so the user
                    // types it again for this account.
                    if (!TextUtils.isEmpty(userName))
                    {
                        mUserNameEdit.setText(userName);
                        mUserNameEdit.setEnabled(false);
                        if(mPasswordEdit != null)
                        {
                            mPasswordEdit.setText("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the one-key and password-verification markers from a login intent before checkLogin
     * routes it.
     */
    private void dealOneKeyLoginFlag(Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "dealOneKeyLoginFlag",true);
        if(data == null)
        {
            LogX.i("StartUpGuideLoginActivity","intent is null",true);
            return;
        }
        boolean isFromOneKeyLogin = data.getBooleanExtra("isfromonekey", false);
        // 密码验证页面返回标记
        isVerifyPwdFinish = data.getBooleanExtra("isVerifyPwdFinish", false);
        if(isFromOneKeyLogin)
        {
            LogX.i("StartUpGuideLoginActivity","check login isReturnFromOnekey",true);
            isReturnFromOnekey = true;
        }
    }

    /**
     * Handles the one-key login result by its code: RESULT_OK and 12000 go through the SMS success
     * path, 10003 falls back to SMS or normal login, 11000 cancels, 12009 shows normal login with
     * risk control, and OOBE otherwise goes through dealOpenSdkStartActivityWay.
     */
    private void dealOneKeyLoginResult(int resultCode, Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealOneKeyLoginResult",true);

        if(data != null)
        {
            // 从一键登录页面过来的
            isReturnFromOnekey = data.getBooleanExtra("isReturnFromOneKey", false);
            // 密码验证页面返回标记
            isVerifyPwdFinish = data.getBooleanExtra("isVerifyPwdFinish", false);
        }

        if(Activity.RESULT_OK == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity", "result is ok",true);
            isReturnFromOnekey = true;
            dealSMSLoginResult(resultCode, data);
        }
        else if(10003 == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity", "ONE_KEY_LOADING_ERROR_RESULT_CODE do nothing",true);
            mIsFromOneKeyLoadingError = true;
            which = data !=null ? data.getIntExtra("selectHistoryWhich",0) : 0;

            // A valid history index whose account is not of type "2" keeps the password screen.
            // For example with two history entries and which = 1 holding an email, setContentView
            // runs and the SMS jump is skipped.
            if(CollectionUtil.isNotEmpty(historyAccounts) && historyAccounts.size() > which && !"2".equals(BaseUtil.checkAccountType(historyAccounts.get(which).getmAccountName())))
            {
                LogX.i("StartUpGuideLoginActivity","normal login",true);
                setContentView();
                return;
            }

            // Apps that register by phone, named either by the business package or by
            // KEY_PACKAGE_NAME, go to SMS login with all launch extras. Others get the normal
            // screen.
            if (mIsFromOneKeyLoadingError && (SiteCountryDataManager.getInstance().containRegisterApp(getBusinessPackageName())
                    || SiteCountryDataManager.getInstance().containRegisterApp(getPackageNameFromIntent()))
                    && SiteCountryDataManager.getInstance().registerMethodIsPhone(this))
            {
                LogX.i("StartUpGuideLoginActivity", "dealOneKeyLoginResult jump Login Or Register By SMS",true);

                Intent smsIntent = IntentFactory.createSmsLoginIntent(which,getRequestTokenType());
                if (getIntent().getExtras() != null) {
                    smsIntent.putExtras(getIntent().getExtras());
                }
                startActivityForResult(smsIntent,
                        HnAccountConstants.RequestActivity.RequestCode_JUMP_SMS_LOGIN.ordinal());
            }
            else
            {
                LogX.i("StartUpGuideLoginActivity","normal login",true);
                setContentView();
            }
        }
        else if(11000 == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity","result code is onekeylogin cancel, finish StartUpGuideLoginActivity",true);
            isReturnFromOnekey = true;
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        else if(12009 == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity","normal login",true);
            isFidoLoginRiskControl = true;
            setContentView();
        }
        else if(12000 == resultCode)
        {
            dealSMSLoginResult(resultCode, data);
        }
        else if(isOOBELogin())
        {
            dealOpenSdkStartActivityWay();
        }
    }

    /**
     * In OOBE an app-driven OOBE login cancels and finishes, and other OOBE launches only log.
     * Outside OOBE, an account already on the device returns RESULT_OK to the caller.
     */
    private void dealOpenSdkStartActivityWay()
    {
        LogX.i("StartUpGuideLoginActivity", "dealOpenSdkStartActivityWay", true);
        if (isOOBELogin())
        {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("isSuccess", true);
            if (isOOBEAppLogin())
            {
                LogX.i("StartUpGuideLoginActivity", "oobeapp", true);
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
            LogX.i("StartUpGuideLoginActivity", "finish StartUpGuideLoginActivity", true);
        }
        else if (BaseUtil.checkHasAccount(this))
        {
            returnStartActivity(Activity.RESULT_OK, null);
        }
    }

    /**
     * Chooses how to hand the login back based on startActivityWay. FromOTA returns result code
     * 200 and Default uses returnFromDefault.
     */
    private void dealOtherStartActivityWay(Intent data, String accountName)
    {
        switch (startActivityWay)
        {
            case FromSetting:
                returnFromSetting(accountName);
                break;
            case FromFingerprint:
                returnFromFingerprint(accountName);
                break;
            case FromOOBE:
                returnStartActivity(Activity.RESULT_OK, data);
                break;
            case FromOOBEApp:
                returnFromOOBEApp(Activity.RESULT_OK);
                break;
            case FromOpenSDK:
                returnFromOpenSDK(accountName);
                break;
            case FromOTA:
                returnStartActivity(200, data);
                break;
            default:
                returnFromDefault(accountName);
                break;
        }
    }

    /**
     * Runs in onCreate before iniData. OOBE and OTA launches hide the navigation bar and finish
     * right away when the device already has an account.
     */
    private void dealShowType()
    {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA())
        {
            hideNavigationUI();
            if (BaseUtil.checkHasAccount(this))
            {
                LogX.i("StartUpGuideLoginActivity",
                        "this is second login or has already account, finish StartUpGuideLoginActivity", true);
                finish();
            }
        }
    }

    /**
     * Handles the result of request 2003. OK means skip, a cancel with isSuccess is passed on as a
     * cancel, and 9999 in OOBE fills back the phone number the user gave up registering.
     */
    private void dealSkipResult(int resultCode, Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealSkipResult", true);
        if (Activity.RESULT_OK == resultCode)
        {
            oobeSkip();
        }
        else if (Activity.RESULT_CANCELED == resultCode)
        {
            if (data != null && data.getBooleanExtra("isSuccess", false))
            {
                LogX.i("StartUpGuideLoginActivity", "isSkip, so finish StartUpGuideLoginActivity", true);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isSuccess", true);
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
            }
        }
        else if (9999 == resultCode)
        {
            // 放弃注册时回填已注册的手机号
            LogX.i("StartUpGuideLoginActivity", "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            if (data != null && data.getExtras() != null && isOOBELogin())
            {
                mRegisteredPhoneNumber = data.getStringExtra("registerRealPhoneNumber");
                mUserNameEdit.setText(mRegisteredPhoneNumber);
                mUserNameEdit.selectAll();
            }
        }
    }

    /**
     * Result 9999 writes the released phone number into the user name box and selects it so typing
     * replaces it.
     */
    private void dealWithReleaseRegisterRequest(Intent data)
    {
        if (data != null && data.getExtras() != null)
        {
            mRegisteredPhoneNumber = data.getStringExtra("registerRealPhoneNumber");
            mUserNameEdit.setText(mRegisteredPhoneNumber);
            mUserNameEdit.selectAll();
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "data is null and finish StartUpGuideLoginActivity", true);
    }

    /**
     * Result of an email-activation screen: a null intent finishes, otherwise the login is
     * completed as a success with that intent.
     */
    private void dealWithUnActivateRequest(Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealWithUnActivateRequest", true);
        if (data == null)
        {
            LogX.i("StartUpGuideLoginActivity", "data is null and finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }
        onLoginedComplete(true, data);
    }

    /**
     * Converts dp to pixels with round-half-up: at density 2.75, 48 dp gives 132 + 0.5 = 132.5,
     * truncated to 132.
     */
    private int dip2px(Context context, float dpValue)
    {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void disMissPop()
    {
        closeContextMenu();
    }

    /**
     * After a permission answer, a grant re-clicks the view that asked so its action starts over.
     * A denial shows the tip that leads to settings.
     */
    private void doPermissionResult(final int[] grantResults, View view)
    {
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            handleClick(view);
        }
        else
        {
            showPermissionTipDialog();
        }
    }

    /**
     * Completes a weixin login whose code was stored by the app. The stored code is cleared first
     * so the next onResume does not send it again, and the response goes out as a local broadcast
     * that the third-party login code listens for.
     */
    private void doWeiXinLogin(String code)
    {
        // 显示等待弹框
        showProgressDialog(getString(R.string.CS_logining_message));
        // 清除缓存中的微信授权码
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.WEIXIN);
        intent.putExtra("resultCode", RESULT_OK);
        intent.putExtra("code", code);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Opens the account center for email activation with a request code that matches the launch
     * (setting/default, app or fingerprint). Other ways only log, and the result comes back
     * through isUnActivateRequest.
     */
    private void emailAccountInactiveJump(Intent mIntent) {
        LogX.i("StartUpGuideLoginActivity", "enter emailAccountInactiveJump", true);
        if (getIntent() != null) {
            startActivityWay = InactiveEmailLoginUtil.adjustStartWay(getPackageNameFromIntent(), startActivityWay);
        }
        switch (startActivityWay) {
            case Default:
            case FromSetting:
                LogX.i("StartUpGuideLoginActivity", "start from System Setting trigger EmailAccount Inactive", true);
                // Only the setting and default launches mark the intent for the split second mode
                // before it is sent.
                IntentSplitUtil.markSplitSecondMode(mIntent);
                InactiveEmailLoginUtil.startCenterActivityWithWay(this, startActivityWay,
                        HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal(),
                        mIntent);
                break;
            case FromApp:
                LogX.i("StartUpGuideLoginActivity", "start from App trigger EmailAccount Inactive", true);
                InactiveEmailLoginUtil.startCenterActivityWithWay(this, startActivityWay,
                        HnAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal(),
                        mIntent);
                break;
            case FromFingerprint:
                LogX.i("StartUpGuideLoginActivity", "start from Fingerprint trigger EmailAccount Inactive", true);
                InactiveEmailLoginUtil.startCenterActivityWithWay(this, startActivityWay,
                        HnAccountConstants.RequestActivity.RequestCode_Fingerprint_Email_Account_Acitivate.ordinal(),
                        mIntent);
                break;
            default:
                LogX.i("StartUpGuideLoginActivity", "start from " + startActivityWay + " trigger EmailAccount Inactive", true);
                break;
        }
    }

    /**
     * Starts two background requests for the logged-in site: my-center info without a callback,
     * then the server configuration. Then it reports entering this step.
     */
    private void getMyCenterInfoFromServer() {
        LogX.i("StartUpGuideLoginActivity", "getMyCenterInfoFromServer", true);
        GetMyCenterInfoFromServerCase.RequestValues req =
                new GetMyCenterInfoFromServerCase.RequestValues("MyCenterV2",
                        mLoginSiteId);
        if (null == mUseCaseHandler) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(), req, null);

        LogX.i("StartUpGuideLoginActivity", "getConfigurationFromServer enter StartUpGuideLoginActivity", true);
        getConfigurationFromServer(mLoginSiteId, null);

        HiAnalyticsUtil.getInstance()
                .report(907114730, 0,
                        "", "enter process " + "StartUpGuideLoginActivity" + ":getMyCenterInfoFromServer:" + mRequestTokenType,
                        mTransID);
    }

    /**
     * Fetches the server configuration for a site. The caller's callback, if any, is told first,
     * and both outcomes are reported with code 907114731.
     */
    private void getConfigurationFromServer(int siteId, final UseCase.UseCaseCallback callBack) {
        GetConfigurationFromServerCase.RequestValues req =
                new GetConfigurationFromServerCase.RequestValues("", "",
                        ConfigUtil.getInstance().getConfigurationTimeStampFromServer(),
                        siteId);
        mUseCaseHandler.execute(new GetConfigurationFromServerCase(), req,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle data) {
                        LogX.i("StartUpGuideLoginActivity", "GetConfigurationRequestCallback false", true);
                        if (null != callBack) {
                            callBack.onError(data);
                        }
                        int result = -1;
                        String errorDesc = "";
                        if (null != data) {
                            // The error detail comes from a requestError parcel when present,
                            // otherwise from resultCode and errorDesc. With no bundle the report
                            // carries -1 and an empty text.
                            ErrorStatus error = data.getParcelable("requestError");
                            if (null != error) {
                                result = error.getErrorCode();
                                errorDesc = error.getErrorReason();
                            } else {
                                result = data.getInt("resultCode");
                                errorDesc = data.getString("errorDesc");
                            }
                        }
                        HiAnalyticsUtil.getInstance()
                                .report(907114731,
                                        result, errorDesc, null, mTransID);
                    }

                    @Override
                    public void onProcess(Bundle data) {
                        CallbackDefaults.dispatchResult(this, data);
                    }

                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i("StartUpGuideLoginActivity", "GetConfigurationRequestCallback true", true);
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                        int result = -1;
                        String errorDesc = "";
                        if (null != data) {
                            result = data.getInt("resultCode");
                            errorDesc = data.getString("errorDesc");
                        }
                        HiAnalyticsUtil.getInstance()
                                .report(907114731,
                                        result, errorDesc, mRequestTokenType,
                                        mTransID);
                    }

                });

    }

    /**
     * Builds the registration extras sent to the SMS page. When there is no launch intent an empty
     * bundle is returned, so the SMS intent gets no registration keys.
     */
    private Bundle getRegisterBundle(String userName) {
        Bundle bundle = new Bundle();
        if (getIntent() == null) {
            return bundle;
        }
        bundle.putString("enterAgree", "1");
        bundle.putInt("startactivitywayvalue", startActivityWay.ordinal());
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        bundle.putString("topActivity", getTopActivity());
        bundle.putBoolean("onlyRegisterPhone", onlyRegisterPhone);
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putBoolean("bundle_login_flag", true);
        bundle.putString("userName", userName);
        try {
            bundle.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getRegister : " + e.getClass().getSimpleName(), true);
        }

        bundle.putString("transID", mTransID);
        return bundle;
    }

    /**
     * Reads the password error text. Any failure reading it gives an empty string.
     */
    private String getErrorTip() {
        String errorTip = "";
        try {
            if (pwdErrorTip.getError() != null) {
                errorTip = pwdErrorTip.getError().toString();
            }
        } catch (Throwable e) {
            LogX.i("StartUpGuideLoginActivity", "getErrorTip error", true);
        }
        return errorTip;
    }

    /**
     * Maps the login flags to a scene number: one-key without password gives 1, password without
     * one-key or SMS gives 0, and anything else gives -1. For example isReturnFromOnekey true and
     * isLoginByPWD false gives 1.
     */
    private int getLoginScene() {
        LogX.i("StartUpGuideLoginActivity", "isReturnFromOnekey is" + isReturnFromOnekey, true);
        LogX.i("StartUpGuideLoginActivity", "isLoginByPWD is" + isLoginByPWD, true);
        LogX.i("StartUpGuideLoginActivity", "isLoginByFido is" + isFromFidoLogin, true);
        LogX.i("StartUpGuideLoginActivity", "isLoginBySMS is" + isLoginBySMS, true);
        int loginScene = -1;
        if (isReturnFromOnekey && !isLoginByPWD) {
            LogX.i("StartUpGuideLoginActivity", "oneKeyLogin scene", true);
            loginScene = 1;
        } else if (!isReturnFromOnekey && !isLoginBySMS && isLoginByPWD) {
            LogX.i("StartUpGuideLoginActivity", "pwdLogin scene", true);
            loginScene = 0;
        } else {
            LogX.i("StartUpGuideLoginActivity", "unknow scene", true);
        }
        return loginScene;
    }

    /**
     * Keeps a given tel code. When empty, it uses "86" for a CN device country and otherwise the
     * tel code of the given site.
     */
    private String getTelCode(SiteCountryInfo targetCountryInfo,
            String telCode) {
        if (TextUtils.isEmpty(telCode)) {
            if ("CN".equalsIgnoreCase(BaseUtil.getCountry(this))) {
                telCode = "86";
            } else {
                telCode = targetCountryInfo.getmTelCode();
            }
        }
        return telCode;
    }

    /**
     * Picks the analytics event for a third-party button by type and step. Unknown types give
     * null, which reportLoginClick skips.
     */
    private String getEventIDByLoginType(String thirdLoginType) {
        if ("weixin".equals(thirdLoginType)) {
            return 1 == mCurrentUiStatus ? "HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_WECHAT_BUTTON"
                    : "HNID_CLICK_SIMPLE_LOGIN_SMS_WECHAT_BUTTON";
        }
        if ("hw".equals(thirdLoginType)) {
            return 1 == mCurrentUiStatus ? "HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_HWID_BUTTON"
                    : "HNID_CLICK_SIMPLE_LOGIN_SMS_HWID_BUTTON";
        }
        return null;
    }

    /**
     * Opens the forgotten-password flow under request 70001 after the permission check (10009).
     * The channel is "8000000" in OOBE, the channel id in OTA, and the app's channel otherwise.
     */
    private void forgetPwdClick() {
        if (!checkReadPhoneStatePermission(10009)) {
            return;
        }
        String channel = "";
        if (DataAnalyseUtil.isFromOOBE()) {
            channel = "8000000";
        } else if (DataAnalyseUtil.isFromOTA()) {
            channel = getChannelId();
        } else {
            channel = AppInfoUtil.getAppChannel(this, getRequestTokenType());
        }
        Bundle mBundle = createUserAccountBundle();
        mBundle.putString("transID", mTransID);
        mBundle.putString("requestTokenType", mRequestTokenType);
        mBundle.putString("isForgetPwd", "1");
        mBundle.putString("callingpackage", getCallingPackageName());
        mBundle.putString("srcscenid", "100001");
        VerifyCodeUtil.startComplain(this, ForgetData
                        .create(this, channel, DialogHelper2.getSiteIdByLocale(this)), false,
                70001,
                mBundle);
    }

    /**
     * One available line number is filled in directly. With both numbers, or with neither, the
     * choice dialog opens, although the button row is hidden when both are empty.
     */
    private void fillPhoneNumber() {
        if (TextUtils.isEmpty(phoneNumber1) && !TextUtils.isEmpty(phoneNumber2)) {
            mUserNameEdit.setText(phoneNumber2);
            tvGetPhoneNumber.setEnabled(false);
            mPasswordEdit.requestFocus();
        } else if (!TextUtils.isEmpty(phoneNumber1) && TextUtils.isEmpty(phoneNumber2)) {
            mUserNameEdit.setText(phoneNumber1);
            tvGetPhoneNumber.setEnabled(false);
            mPasswordEdit.requestFocus();
        } else {
            createPhoneNumberSelectDialog();
        }
    }

    /**
     * Finds the history entry whose user id matches. An empty id or no match returns null, and
     * historyAccounts must already be loaded.
     */
    private HistoryAccountData getCurrentAccount(String usName) {
        if (TextUtils.isEmpty(usName)) {
            return null;
        }
        for (int index = 0; index < historyAccounts.size(); index++) {
            if (usName.equals(historyAccounts.get(index).getUserId())) {
                return historyAccounts.get(index);
            }
        }
        return null;
    }

    // 获取AuthAccount
    private String getAuthAccount() {
        // Reads authAccount from the current login intent, returning an empty string when there is
        // no intent or reading fails.
        if (null == mIntent) {
            LogX.w("StartUpGuideLoginActivity", "getAuthAccount mIntent is null", true);
            return "";
        }
        String authAccount = "";
        try {
            authAccount = mIntent.getStringExtra("authAccount");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getAuthAccount error", true);
        }
        return authAccount;
    }

    private void enableSmsLoginBtn(boolean isEnable) {
        DialogHelper2.setEnabledWithAlpha(mLoginBySmsTxt, isEnable);
    }

    /**
     * Maps the requestType extra by ordinal. Only 1 up to values().length - 1 is taken, so 0 and
     * out-of-range numbers keep the current requestType.
     */
    private BaseActivity.RequestType getRequestType(Intent intent) {
        if (intent == null) {
            return requestType;
        }
        try {
            int type = intent.getIntExtra("requestType", BaseActivity.RequestType.Default.ordinal());
            if (type > 0 && type < BaseActivity.RequestType.values().length) {
                requestType = BaseActivity.RequestType.values()[type];
            }
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", "init intent exception", true);
        }
        return requestType;
    }

    /**
     * Calls StatusBarManager.disable through reflection with the value of its disableNone field,
     * or 0 when that field cannot be read. onDestroy runs it so status bar features come back
     * after the guide.
     */
    private void enableVirtualStatusBar(Context context) {
        try {
            LogX.i("StartUpGuideLoginActivity", "enter enableVirtualStatusBar:", true);
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            int disableNone = 0;
            try {
                Field dicableNoneField = statusBarManager.getField("disableNone");
                disableNone = dicableNoneField.getInt(null);
                LogX.i("StartUpGuideLoginActivity", "disableNone:" + disableNone, true);
            } catch (Throwable e) {
                LogX.w("StartUpGuideLoginActivity", "Throwable:" + e.getClass().getSimpleName(), true);
            }
            Method enable = statusBarManager.getMethod("disable", int.class);
            enable.invoke(context.getSystemService("statusbar"), disableNone);
        } catch (ClassNotFoundException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (LinkageError e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Reads KEY_PACKAGE_NAME, returning an empty string if the intent cannot be read.
     */
    private String getPackageNameFromIntent() {
        String packageName = "";
        try {
            packageName = getIntent().getStringExtra("KEY_PACKAGE_NAME");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getPackageNameFromIntent : " + e.getClass().getSimpleName(), true);
        }
        return packageName;
    }

    /**
     * Prefers cpPackageName, then businessPackageName from the intent, and finally BaseUtil's
     * business package name.
     */
    private String getBusinessPackageName() {
        String businessPackageName = null;
        try {
            businessPackageName = getIntent().getStringExtra("cpPackageName");
            LogX.i("StartUpGuideLoginActivity", "getBusinessPackageName packageNameFromOtherActivity == "
                    + Proguard.getProguard(businessPackageName), true);
            if (null != businessPackageName) {
                return businessPackageName;
            }
            businessPackageName = getIntent().getStringExtra("businessPackageName");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "get business package name wrong", true);
        }
        if (null == businessPackageName) {
            LogX.i("StartUpGuideLoginActivity", "is not active from other activity", true);
            businessPackageName = BaseUtil.getBusinessPackageName(this);
        }
        return businessPackageName;
    }

    /**
     * Opens SMS login. The account and country code are taken from the selected history entry, the
     * typed user name or the check-step input; codes are then filled for oversea builds or taken
     * from the caller. The result comes back under 2026 in OTA or RequestCode_SMS_Login otherwise.
     */
    private void goToLoginBySmsActivity(String sLvalue, boolean isExsit, String isoCode, String telCode) {
        isFinishToLoginBySms = false;
        String countryCode = "";
        String isoCountryCode = "";
        // The cached codes are cleared here, but callers pass those same fields as isoCode and
        // telCode, so their values are still used further down.
        mCacheCountryIsonCodeFromLoginBySms = "";
        mCacheTelCodeFromLoginBySms = "";
        // When this screen was opened by the SMS login or register screen, going to SMS login just
        // finishes and returns there, unless this is the existing-account registration path.
        if (mIsFromLoginOrRegisterBySms && !isExsit) {
            LogX.i("StartUpGuideLoginActivity", "mIsFromLoginOrRegisterBySms and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }
        if (!checkReadPhoneStatePermission(10017)) {
            return;
        }

        String accountName = "";
        boolean isSmsLogin = false;
        // A selected phone-type history entry supplies the account name with its stored country
        // and ISO codes.
        if (mUserNameEdit.isHistory() && null != mHistoryAccount
                && !TextUtils.isEmpty(mHistoryAccount.getmAccountName())
                && "2".equals(BaseUtil.checkAccountType(mHistoryAccount.getmAccountName()))) {
            accountName = mHistoryAccount.getmAccountName();
            countryCode = mHistoryAccount.getmCountryCode();
            isoCountryCode = mHistoryAccount.getISOCode();
        } else if (!mUserNameEdit.isHistory() && !TextUtils.isEmpty(mUserNameEdit.getText())
                && "2".equals(BaseUtil.checkAccountType(mUserNameEdit.getText().toString().trim()))) {
            accountName = mUserNameEdit.getText().toString().trim();
            // Oversea builds read the code with the phone-aware matcher; domestic builds use the
            // plain matcher. Either way a code is taken only when exactly one country code
            // matches.
            if (Features.isOverSeaVersion()) {
                if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(accountName)) {
                    countryCode = BaseUtil.getCountryCodeFromPhone(accountName);
                }
            } else {
                if (BaseUtil.isMatchOnlyOneCountryCode(accountName)) {
                    countryCode = BaseUtil.getCountryCode(accountName);
                }
            }
            isSmsLogin = true;
        } else if (null != mCheckAccountEdit && !TextUtils.isEmpty(mCheckAccountEdit.getText())
                && "2".equals(BaseUtil.checkAccountType(mCheckAccountEdit.getText().toString().trim()))) {
            accountName = mCheckAccountEdit.getText().toString().trim();
            if (Features.isOverSeaVersion()) {
                if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(accountName)) {
                    countryCode = BaseUtil.getCountryCodeFromPhone(accountName);
                }
            } else {
                if (BaseUtil.isMatchOnlyOneCountryCode(accountName)) {
                    countryCode = BaseUtil.getCountryCode(accountName);
                }
            }
            isSmsLogin = true;
        } else if (null != mCheckAccountEdit && !TextUtils.isEmpty(mCheckAccountEdit.getText())
                && !"2".equals(BaseUtil.checkAccountType(mCheckAccountEdit.getText().toString().trim()))) {
            // Not a phone number: only the country code is taken from the input, the account name stays empty.
            String inputName = mCheckAccountEdit.getText().toString().trim();
            if (Features.isOverSeaVersion()) {
                if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(inputName)) {
                    countryCode = BaseUtil.getCountryCodeFromPhone(inputName);
                }
            } else {
                if (BaseUtil.isMatchOnlyOneCountryCode(inputName)) {
                    countryCode = BaseUtil.getCountryCode(inputName);
                }
            }
            isSmsLogin = true;
        }
        // Oversea builds fill missing codes from the global default site when global login is
        // open, or always from the current site when it is closed. getTelCode keeps a code already
        // found.
        if (Features.isOverSeaVersion()) {
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(isoCountryCode)) {
                    SiteCountryInfo siteCountryInfo = BaseUtil.getGlobalDefaultSiteInfo(this);
                    countryCode = getTelCode(siteCountryInfo, countryCode);
                    isoCountryCode = siteCountryInfo.getISOCode();
                }
            } else {
                SiteCountryInfo siteCountryInfo = BaseUtil.getSiteCountryInfo(this);
                countryCode = getTelCode(siteCountryInfo, countryCode);
                isoCountryCode = siteCountryInfo.getISOCode();
            }
        }
        // Codes returned earlier by the SMS page win over everything derived above.
        if (BaseUtil.isChinaSupportGlobalLogin() && !TextUtils.isEmpty(isoCode) && !TextUtils.isEmpty(telCode)) {
            countryCode = telCode;
            isoCountryCode = isoCode;
        }
        String transID = BaseUtil.createNewTransID(this);
        if (isOOBELogin()) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SMS",
                    transID, AnaHelper.getScenceDes(true, mRequestTokenType));
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SMS",
                    transID, AnaHelper.getScenceDes(false, mRequestTokenType));
        }
        LogX.i("StartUpGuideLoginActivity", "username=" + accountName + ",countrycode=" + countryCode, false);

        mOperateDes = "click SMS login";
        TransInfo transInfo = new TransInfo(mTransID, "loginbysms",
                BaseUtil.getCallAppPackageName(getIntent(), StartUpGuideLoginActivity.this));
        HiAnalyticsUtil.getInstance().report(907114721, transInfo, mOperateDes);
        Intent loginBysmseIntent =
                AccountIntentFactory.getLoginBySmsIntent(accountName, countryCode,
                        (StartActivityWay.FromFingerprint == startActivityWay),
                        getRequestTokenType(), mTopActivity, transID, getAppId(), getChannelId(), isOOBELogin(), isSmsLogin);

        loginBysmseIntent.putExtras(getRegisterBundle(accountName));
        loginBysmseIntent.putExtra("transinfo", transInfo);
        loginBysmseIntent.putExtra("startActivityWay", startActivityWay.ordinal());
        loginBysmseIntent.putExtra("sL", sLvalue);
        loginBysmseIntent.putExtra("transID", mTransID);
        // An existing-account registration sends exist "0". Otherwise the value from the last
        // account check is sent.
        loginBysmseIntent.putExtra("exist", isExsit ? "0" : mUserAccountExit);
        loginBysmseIntent.putExtra("appName", mAppName);
        loginBysmseIntent.putExtra("privacyURL", mPrivacyURL);
        loginBysmseIntent.putExtra("fromSystemSetting", mIsFromAboveMAGIC80);
        loginBysmseIntent.putExtra("deviceUsedStatus", mDeviceUsedStatus);
        loginBysmseIntent.putExtra("passwordStatus", mPasswordExit);
        loginBysmseIntent.putExtra("is_from_start_up_oobe_introduction", isFromStartUpOobeIntroduction);
        loginBysmseIntent.putExtra("fromStartUpGuideLogin", true);
        loginBysmseIntent.putExtra("isSupportCommon", (mSupportComponent || isExsit));
        if (Features.isOverSeaVersion() || BaseUtil.isGlobalLoginSwitchOpen()) {
            loginBysmseIntent.putExtra("countryIsoCode", isoCountryCode);
        }
        loginBysmseIntent.putExtra("callingpackage", getCallingPackageName());
        startActivityForResult(loginBysmseIntent, (DataAnalyseUtil.isFromOTA() ? 2026
                : RequestActivity.RequestCode_SMS_Login.ordinal()));
    }

    private void goToRegisterEmailActivity(String accountName) {
        registerClick(true, accountName);
    }

    /**
     * Runs after creation: a fresh open-SDK launch in a quick-login country goes to openSDKLogin.
     * Outside OOBE a pending email verification can stop the content view from being built.
     */
    private void handlePostCreate(Bundle savedInstanceState, boolean isNeedSetContentView) {
        if (savedInstanceState == null) {
            if (StartActivityWay.FromOpenSDK == startActivityWay && isSupportQuickLogin()) {
                openSDKLogin();
            }
        }
        boolean needHalt = false;
        if (!isOOBELogin()) {
            needHalt = DialogHelper2.jumpToVerifyEmail(this, StartUpGuideLoginActivity.class.
                    getName(), RequestActivity.RequestCode_Agree.ordinal(), null);
        } else {
            needHalt = false;
        }
        if (!needHalt && isNeedSetContentView) {
            setContentView();
        }
    }

    private void handleClick(final View v) {
        if (v != null) {
            v.performClick();
        } else {
            LogX.i("StartUpGuideLoginActivity", "v is null", true);
        }
    }

    private void handleClickGoogleLogin() {
        if (!checkReadPhoneStatePermission(10010)) {
            return;
        }
        loginThirdAccount(ThirdAccountType.GOOGLEPLUS);
    }

    /**
     * Opens the first registration agreement screen with the caller's bundle plus OOBE, agreement
     * and phone flags. A tel code gives the country id and ISO code, and a null tel code leaves
     * country 0 and an empty ISO code.
     */
    private void handleRegisterBtn(Activity activity, Bundle bundle, String telCode, boolean isFromOAuth) {
        Bundle rebundle = new Bundle();
        rebundle.putAll(bundle);
        rebundle.putBoolean("isEmotionIntroduce", isOOBELogin());
        rebundle.putString("enterAgree", "1");
        rebundle.putString("FLAG_RETURN_PHONE_NUMBER", telCode);
        rebundle.putBoolean("bundle_login_flag", false);
        Intent registerFirstAgreementIntent = null;
        String countryCode = "";
        if (!TextUtils.isEmpty(telCode)) {
            countryCode = BaseUtil.getCountryCode(telCode);
        }
        int countryId = 0;
        String isoCode = "";
        if (!TextUtils.isEmpty(countryCode)) {
            SiteCountryInfo siteInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(countryCode);
            if (siteInfo != null) {
                countryId = siteInfo.getmSiteID();
                isoCode = siteInfo.getISOCode();
            }
        }

        registerFirstAgreementIntent = IntentFactory.getRegisterFirstAgreementIntent(activity, countryId, isoCode, rebundle);

        if (null == registerFirstAgreementIntent)
            return;
        registerFirstAgreementIntent.putExtra("transID", mTransID);
        registerFirstAgreementIntent.putExtra("sL", mLoginLevel);
        // The request code comes from the bundle's requestCode, 0 if missing. If the factory
        // returns no intent, nothing is started.
        activity.startActivityForResult(registerFirstAgreementIntent, rebundle.getInt("requestCode", 0));
        if (isLoginBySmsUserNameNotExist) {
            HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
        }
    }

    /**
     * Binds the blurred top area to the scroll view. OOBE, OTA, portrait and fold screens use the
     * welcome scroll view; landscape binds the header and the content of the current step.
     */
    private void handlerBindBluerView() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA() || BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isFoldScreen(this)) {
            bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
            return;
        }
        if (mCurrentUiStatus == 1) {
            bindScrollableViews(findViewById(R.id.hs_welcome), findViewById(R.id.check_account_content));
            setScrollableViewPaddingBottom(0);
        } else {
            bindScrollableViews(findViewById(R.id.hs_welcome), findViewById(R.id.welcome_content));
            setScrollableViewPaddingBottom(0);
        }
    }

    private void handlerBindOverseaBluerView() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA() || BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isFoldScreen(this)) {
            bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
            return;
        }
        bindScrollableViews(findViewById(R.id.hs_welcome), findViewById(R.id.hs_welcome_content));
        setScrollableViewPaddingBottom(0);
    }

    private void handlerStepperLayout(boolean visible) {
        if (mStepperLayout != null) {
            mStepperLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        handlerBottomView();
    }

    /**
     * Shows the agreement row or the no-agreement placeholder, never both, then recomputes the
     * bottom and landscape bars.
     */
    private void handlerAgrView(boolean isShow) {
        View agrView = findViewById(R.id.agr_ll);
        if (agrView != null) {
            agrView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        View llNotAgr = findViewById(R.id.not_agreement_layout);
        if (llNotAgr != null) {
            llNotAgr.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        handlerBottomView();
        handlerLandScapeBottomView();
    }

    /**
     * The bottom bar stays visible while the agreement row or the stepper is visible.
     */
    private void handlerBottomView() {
        boolean visibility = false;
        View stepView = findViewById(R.id.agr_ll);
        if (null != stepView &&  View.VISIBLE == stepView.getVisibility()) {
            visibility = true;
        } else if (mStepperLayout != null &&  View.VISIBLE == mStepperLayout.getVisibility()) {
            visibility = true;
        }
        View bottomView = findViewById(R.id.ll_bottom);
        if (bottomView != null) {
            bottomView.setVisibility(visibility ?  View.VISIBLE : View.GONE);
        }
    }

    /**
     * In landscape on non-fold screens the left bottom bar shows when the agreement row or the
     * out-of-mall privacy row is visible, and the placeholder shows in the opposite case.
     */
    private void handlerLandScapeBottomView() {
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isFoldScreen(this)) {
            boolean visibility = false;
            View agrView = findViewById(R.id.agr_ll);
            View outPrivacyView = findViewById(R.id.hcll_out_privacy);
            if ((null != agrView &&  View.VISIBLE == agrView.getVisibility())
                    || (null != outPrivacyView && View.VISIBLE == outPrivacyView.getVisibility())) {
                visibility = true;
            }
            View bottomLeftView = findViewById(R.id.ll_bottom_left);
            if (bottomLeftView != null) {
                bottomLeftView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
            View llNotAgr = findViewById(R.id.not_agreement_layout);
            if (llNotAgr != null) {
                llNotAgr.setVisibility(visibility ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * On pads in steps 0 and 1, unless coming from one-key without home, the back icon follows
     * mIsNeedShowBackIcon and the column refresh receiver is registered when it is hidden.
     * Everywhere else the icon is shown.
     */
    private void handleBackIcon() {
        if (!isFromOnekeyNotBackHome && (mCurrentUiStatus == 1 || mCurrentUiStatus == 0) && DeviceUtils3.isPadDevice(this)) {
            if (mHnIdToolbar != null) {
                mHnIdToolbar.setNavigationIconVisibility(mIsNeedShowBackIcon ? View.VISIBLE : View.GONE);
            }
            if (!mIsNeedShowBackIcon) {
                regColumnLoginRefreshReceiver();
            }
        } else {
            if (mHnIdToolbar != null) {
            mHnIdToolbar.setNavigationIconVisibility(View.VISIBLE);
            }
        }
    }

    private void hideBottomView() {
        if (mThirdAccountView != null) {
            mThirdAccountView.setVisibility(View.GONE);
        }
        if (mLineReportProblem != null) {
            mLineReportProblem.setVisibility(View.GONE);
        }
        if (mRegisterLayout != null) {
            mRegisterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the launch intent into fields and starts side work. It does nothing while the phone is
     * locked, finishes without an intent, and stops early when initParams decides the screen
     * should not continue.
     */
    private void iniData() {
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        Intent intent = getIntent();

        if (null == intent) {
            LogX.e("StartUpGuideLoginActivity", "getIntent is null, finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }

        hasIntentExSplitSecondMode = IntentSplitUtil.isSplitSecondMode(intent);
        mLoginBasePresenter.setIsFromLoginPwd(true);
        mSupportComponent = intent.getBooleanExtra("isSupportCommon", true);
        isNewSCENE = intent.getBooleanExtra("new_scene", false);
        mCallingPackageName = intent.getStringExtra("callingpackage");

        // Falls back to the business package when the caller did not send callingpackage, so later
        // comparisons in initParams see a non-null name.
        if (null == mCallingPackageName) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }

        mIsFromOneKeyLogin = intent.getBooleanExtra("isfromonekey", false);
        isFromStartUpGuideOobePre = intent.getBooleanExtra("is_from_start_up_guide_oobepre", false);
        isFromStartUpOobeIntroduction = intent.getBooleanExtra("is_from_start_up_oobe_introduction", false);

        isFromOnekeyNotBackHome = intent.getBooleanExtra("is_from_onekey_not_back_home", false);

        isFromOverseaOobePre = intent.getBooleanExtra("is_from_oversea_oobepre", false);
        if (mThirdAccountView != null && mIsFromOneKeyLogin) {
            mThirdAccountView.setVisibility(View.GONE);
        }
        if (isFromOverseaOobePre) {
            mSiteId = BaseUtil.getSiteCountryInfo(this).getmSiteID();
        }

        mClientId = intent.getStringExtra("KEY_APP_ID");
        mAppName = intent.getStringExtra("appName");
        mPrivacyURL = intent.getStringExtra("privacyURL");

        LogX.i("StartUpGuideLoginActivity", "onCreate mCallingPackageName = " + mCallingPackageName, true);
        DialogHelper2.markWindowPrivate(this);

        initPublicKey();
        // Writes the resolved business package back into the intent so later reads of that extra
        // find it.
        intent.putExtra("businessPackageName", getBusinessPackageName());
        if (TextUtils.isEmpty(mTopActivity)) {
            mTopActivity = StartUpGuideLoginActivity.this.getClass().getName();
            getIntent().putExtra("topActivity", mTopActivity);
        }

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Prepare Twitter login when it is supported
        if (ThirdUtil.isTwitterSupport(getApplicationContext())) {
            ThirdLoginAuthFactory2.getThirdLoginAuth("25");
        }
        // initParams may already have finished this activity or opened the account center;
        // returning here skips the rest of the setup.
        if (!initParams()) {
            return;
        }
        mLoginBasePresenter.sendLogoutInfoToUP();
        mIsSupportGoogle = ThirdUtil.isChinaRomGoogleLoginSupport(this);
        Intent inactiveEmailIntent = InactiveEmailLoginUtil.makeIntentFromMemCache(this);

        isFromFidoLogin = getIntent().getBooleanExtra("fromFidoLogin", false);
        mIsFormFidoFingerprintLogin =
            intent.getBooleanExtra("fromFidoFingerprintLogin", false);
        mIsFidoFingerprintClearAccount =
            intent.getBooleanExtra("fromFidoFingerprintClearLogin", false);
        mIsNeedShowBackIcon = intent.getBooleanExtra("isNeedShowBackIcon", false);
        which = StartUpGuideLoginActivity.this.getIntent().getIntExtra("selectHistoryWhich", 0);

        // An inactive email login held in the memory cache comes first. Otherwise non-FIDO
        // launches may jump to SMS login.
        if (inactiveEmailIntent != null) {
            emailAccountInactiveJump(inactiveEmailIntent);
        } else if (!isFromFidoLogin) {
            checkNeedJumpOnekeyLogin();
        }

        setTransInfo();

        setTitle(R.string.CS_app_Empty, R.drawable.cs_account_icon_honor_id);
        setAppBarBackground();

        setOnConfigurationChangeCallback(configChangedCallBack);
        try {
            setListenerToRootView();
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
        // The use-case handler is created here and clears caches in the background. The later
        // server requests reuse it.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mUseCaseHandler.execute(new ClearCacheUseCase(), null, null);
        LogX.i("StartUpGuideLoginActivity", " ENTRY_STARTUP", true);

        HiAnalyticsUtil.getInstance().setRegisterFrom("");

        Map<String, String> map = new HashMap<>();
        map.put("Activity", this.getClass().getSimpleName());
        map.put("loginChannel", getChannelId());
        if (!TextUtils.isEmpty(getReqClientType())) {
            map.put("reqClientType", getReqClientType());
        }
        HiAnalyticsUtil.getInstance().onEventReport(
            "HNID_ACTIVITY_ENTRY_STARTUP", mTransID,
            AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), false, map);
        mOperateDes = "enter page StartUpGuideLoginActivity";
        if (isOOBELogin()) {
            isFromOOBELogin = true;
        }
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        LogX.i("StartUpGuideLoginActivity", " loginLevel is " + mLoginLevel, true);
        loginProcessReport(mOperateDes);
        setMagic10StatusBarColor();
        startCheckUpdateAPK();
        SettingTextManager.getInstance(this).startBackgroundSync();
        TrackerHandler.getInstance().init();
    }

    /**
     * Settles startActivityWay and back behaviour when startActivityWayProcess found no special
     * caller. Fingerprint and open-SDK request types set their way and disable back;
     * account-center launches become FromSetting with back; others stay FromApp or become FromOTA
     * or Default, all without back.
     */
    private void init() {
        LogX.i("StartUpGuideLoginActivity", "init.", true);
        Intent intent = getIntent();

        if (null == intent) {
            LogX.e("StartUpGuideLoginActivity", "intent is null.", true);
            return;
        }

        requestType = getRequestType(intent);
        if (HnAccountConstants.StartActivityWay.FromAccountDetail == startActivityWay
            || HnAccountConstants.StartActivityWay.FromNotifyCation == startActivityWay) {
            setBackEnabled(false);
        } else if (BaseActivity.RequestType.FromFingerprint == requestType) {
            startActivityWay = HnAccountConstants.StartActivityWay.FromFingerprint;
            setBackEnabled(false);
        } else if (BaseActivity.RequestType.FromOpenSDK == requestType) {
            startActivityWay = HnAccountConstants.StartActivityWay.FromOpenSDK;
            setBackEnabled(false);
        } else {
            if (isStartForGoToAccountCenter) {
                startActivityWay = HnAccountConstants.StartActivityWay.FromSetting;
                super.setStartActivityWay(startActivityWay);
                setBackEnabled(true);
            } else {
                if (HnAccountConstants.StartActivityWay.FromApp == startActivityWay) {
                    LogX.i("StartUpGuideLoginActivity", "startFromApp", true);
                    setBackEnabled(false);
                } else {
                    if (DataAnalyseUtil.isFromOTA()) {
                        LogX.i("StartUpGuideLoginActivity", "isFromOTA", true);
                        startActivityWay = HnAccountConstants.StartActivityWay.FromOTA;
                        setBackEnabled(false);
                    } else {
                        startActivityWay = HnAccountConstants.StartActivityWay.Default;
                        setBackEnabled(false);
                        LogX.i("StartUpGuideLoginActivity", "wrong way", true);
                    }

                }
            }
        }
    }

    /**
     * On the account step the network agreement dialog is shown and the agreement row hidden. On
     * other steps the agreement row appears only when AgreementUtil requires it.
     */
    private void initAgr(Activity activity) {
        if (mCurrentUiStatus == 1) {
            mNetAccBuilder = AgreementUtil.showAgreementDialog(this, mCallingPackageName, mNetAccBuilder);
            handlerAgrView(false);
        } else {
            boolean isFroceShowAgr = AgreementUtil.isAgreementRequired(this);
            if (isFroceShowAgr) {
                showAgreement();
            }
        }
    }

    /**
     * Picks the layout: OOBE or OTA welcome views with a keyboard listener, the portrait layout
     * for portrait or large screens, or the landscape layout. Then it sets the top margin and
     * logo. isLandSplitScreen is false only for the OOBE and OTA layouts.
     */
    private void initContentView() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- OOBE & v10", true);

            if (DataAnalyseUtil.isFromOTA()) {
                setContentView(R.layout.hnid_layout_ota_welcome_view_magic10);
            } else {
                if (Features.isOverSeaVersion()) {
                    setContentView(R.layout.hnid_layout_oobe_welcome_view_magic10_oversea);
                } else {
                    setContentView(R.layout.hnid_layout_oobe_welcome_view_magic10);
                    WindowManager.LayoutParams attribute = getWindow().getAttributes();
                    attribute.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
                    getWindow().setAttributes(attribute);
                }
            }

            addKeyBoardChangeListener();

            isLandSplitScreen = false;
            if (ColumnLayoutUtil.canUseColumnLayout(this, isOOBELogin()) || DataAnalyseUtil.isFromOTA()) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcl_card),
                        findViewById(R.id.hnid_hcl_login_btn), findViewById(R.id.hnid_id_linear_forget_honor_id));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hcl_card),
                        findViewById(R.id.hnid_hcl_login_btn), findViewById(R.id.hnid_id_linear_forget_honor_id));
            }
        } else if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreen(this)) {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- isScreenOriatationPortrait", true);

            setContentView(R.layout.cloudsetting_welcome_view_portrait);

            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                findViewById(R.id.hcll_check_user),
                findViewById(R.id.hcll_check_account),
                findViewById(R.id.hcll_user_login),
                findViewById(R.id.hcll_login),
                findViewById(R.id.hcll_regiest),
                findViewById(R.id.hcll_google_login_regiest),
                findViewById(R.id.hcll_forget_pwd),
                    findViewById(R.id.hcll_out_privacy),
                findViewById(R.id.agr_ll),
                findViewById(R.id.hnid_id_linear_forget_honor_id));

            isLandSplitScreen = true;

            DialogHelper2.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- other", true);
            if (Features.isOverSeaVersion()) {
                setContentView(R.layout.cloudsetting_welcome_view_oversea);
            } else {
                setContentView(R.layout.cloudsetting_welcome_view);
            }
            llContent = findViewById(R.id.ll_content);
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, llContent,
                findViewById(R.id.hcll_forget_pwd),
                findViewById(R.id.hcll_login),
                findViewById(R.id.hcll_regiest),
                findViewById(R.id.hcll_google_login_regiest),
                findViewById(R.id.hcll_check_account),
                    findViewById(R.id.hcll_out_privacy),
                findViewById(R.id.agr_ll));

            isLandSplitScreen = true;
        }
        setMarginTop();
        initLogoAndText();
    }

    /**
     * Update UI according to whether there is a historical account or not
     */
    final void initHistoryUI() {

        // A domestic open-SDK launch with network allowed shows the name already in the box, else
        // the default phone number. Finding either returns before history handling.
        if ((!Features.isOverSeaVersion()) && isFromOpenSDK(StartUpGuideLoginActivity.this)
                && NetworkAgreementManager.getInstance().isNetworkAllowed(this)) {
            if ((null != mUserNameEdit)
                    && (View.VISIBLE == mUserNameEdit.getVisibility()) && (null != mUserNameEdit.getText())
                    && !mUserNameEdit.getText().toString().isEmpty()) {
                showAccount(mUserNameEdit.getText().toString());
                return;
            }

            // Otherwise fall back to the device's default phone number
            String userAccount = PhoneUtil.getPhoneNumberDefault();
            if (!TextUtils.isEmpty(userAccount)) {
                showAccount(userAccount);
                return;
            }
        }

        // History filling is skipped once after a rebuild that kept a typed name.
        if (!isLoadHistory) {
            LogX.i("StartUpGuideLoginActivity", "history not need load", true);
            isLoadHistory = true;
            return;
        }

        // historical account
        if ((!mLoginedNames.isEmpty()) && (which >= 0) && (which < mLoginedNames.size())
                && mLoginedNames.get(which) != null) {
            if (null != mSelectLayout) {
                mSelectLayout.setOnClickListener(mSelectListener);
            }
            // The selector is hidden on both branches. Only the non-component or OTA branch fills
            // the selected history account, and on oversea builds it also picks which register
            // entry shows.
            boolean supportComponent = LoginLevelUtils.supportComponent(mIsFromAboveMAGIC80 || mSupportComponent);
            if (supportComponent && !DataAnalyseUtil.isFromOTA()) {
                mSelectLayout.setVisibility(View.GONE);
            } else {
                mSelectLayout.setVisibility(View.GONE);
                setHistoryAccount(mLoginedNames.get(which));

                if (Features.isOverSeaVersion()) {
                    if (null != mGoogleLoginLayout && View.VISIBLE == mGoogleLoginLayout.getVisibility()) {
                        // Google login is shown: use the oversea register entry
                        if (null != mRegisterLayout) {
                            mRegisterLayout.setVisibility(View.GONE);
                        }
                        if (null != mOverseaRegisterAccountLayout) {
                            mOverseaRegisterAccountLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (null != mRegisterLayout) {
                            mRegisterLayout.setVisibility(View.VISIBLE);
                        }
                        if (null != mOverseaRegisterAccountLayout) {
                            mOverseaRegisterAccountLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the account logo, and on oversea builds renames the other-way entry to the third-party
     * login text.
     */
    private void initLogoAndText() {
        HwImageView hwIdLogo = findViewById(R.id.hwid_logo_id_new);
        if (Features.isOverSeaVersion()) {
            HwTextView mOtherWayLogin = findViewById(R.id.other_way_login);
            mOtherWayLogin.setText(getString(R.string.third_account_login));
        }
        if (hwIdLogo != null) {
            hwIdLogo.setVisibility(View.VISIBLE);
            hwIdLogo.setImageResource(R.drawable.hnid_ic_hornorid_logo);
        }
    }

    /**
     * @return true to continue, false to stop
     */
    private boolean initParams() {
        LogX.i("StartUpGuideLoginActivity", "init params.", true);

        SiteCountryDataManager.getInstance().initSiteCountryProp(getApplicationContext(), false);
        ComponentName componentName = getCallingActivity();
        String callingPackage = BaseUtil.getBusinessPackageName(this);

        // Recognises the SMS login or register screen as the caller by its class name.
        if (null != componentName
            && "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity"
            .equalsIgnoreCase(componentName.getClassName())) {
            mIsFromLoginOrRegisterBySms = true;
        }
        int startActivityWayInt = HnAccountConstants.StartActivityWay.Default.ordinal();
        int localRegionType = HnAccountConstants.StartActivityWay.Default.ordinal();
        if (getIntent() != null) {
            try {
                mRequestTokenType = getIntent().getStringExtra("requestTokenType");
                LogX.i("StartUpGuideLoginActivity", "initParams requestTokenType : " + mRequestTokenType, true);
                startActivityWayInt = getIntent().getIntExtra("startActivityWay",
                    HnAccountConstants.StartActivityWay.Default.ordinal());
                localRegionType = getIntent().getIntExtra("locale_region_type",
                    HnAccountConstants.StartActivityWay.Default.ordinal());

                initParamsData();

                String startAction = getIntent().getAction();
                LogX.i("StartUpGuideLoginActivity", "startAction = " + Proguard.getProguard(startAction), true);
                // App-driven OOBE launches return a cancel when the device already has an account;
                // otherwise the way becomes FromOOBEApp.
                if (DataAnalyseUtil.isFromOOBEApp()
                    || "com.hihonor.id.action.START_BY_OOBE_APP".equals(startAction)) {
                    if (BaseUtil.checkHasAccount(StartUpGuideLoginActivity.this)) {
                        LogX.i("StartUpGuideLoginActivity",
                            "checkHasAccount is true and finish StartUpGuideLoginActivity", true);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        return false;
                    }
                    startActivityWayInt = HnAccountConstants.StartActivityWay.FromOOBEApp.ordinal();
                } else if (DataAnalyseUtil.isFromOOBE()) {
                    startActivityWayInt = HnAccountConstants.StartActivityWay.FromOOBE.ordinal();
                } else {
                    // Account-center launches stop here when an account exists, because
                    // isGoToAccountCenter has already opened it.
                    if (isStartForGoToAccountCenter) {
                        if (!isGoToAccountCenter()) {
                            return false;
                        }

                    } else {
                        if (mCallingPackageName.equals("com.android.settings")) {
                            startActivityWayInt = HnAccountConstants.StartActivityWay.FromSetting.ordinal();
                        }
                    }
                }

            } catch (Throwable e) {
                LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
            }
        }
        // Resolves the way from the collected number and the caller. A fingerprint launch on a
        // device that already has an account returns false here.
        startActivityWayProcess(startActivityWayInt, componentName, callingPackage);
        if (!checkHasAccountFromFinger()) {
            return false;
        }
        if (!DataAnalyseUtil.isFromOTA()) {
            DataAnalyseUtil.setFromWay(startActivityWay, localRegionType);
        }

        LogX.i("StartUpGuideLoginActivity", "startActivityWay is: " + startActivityWay, true);
        return true;
    }

    /**
     * Reads the register, push, account-center and system-setting flags from the launch intent. An
     * exception leaves the defaults for whatever was not yet read.
     */
    private void initParamsData() {
        LogX.i("StartUpGuideLoginActivity", "initParamsData start.", true);

        Intent intent = getIntent();
        if (null == intent) {
            LogX.e("StartUpGuideLoginActivity", "intent is null.", true);
            return;
        }
        try {
            onlyRegisterPhone = intent.getBooleanExtra("onlyRegisterPhone", false);
            LogX.v("StartUpGuideLoginActivity", "-----onlyRegisterPhone:" + onlyRegisterPhone, true);

            pushLoginType = intent.getBooleanExtra("push_login_type", false);

            isStartForGoToAccountCenter = Intent.ACTION_VIEW.equals(intent.getAction())
                    || intent.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            LogX.i("StartUpGuideLoginActivity", "isStartForGoToAccountCenter=" + isStartForGoToAccountCenter, true);
            isGoToAccountCenterLoginSuc =
                intent.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            LogX.i("StartUpGuideLoginActivity", "isGoToAccountCenterLoginSuc=" + isGoToAccountCenterLoginSuc, true);

            mIsFromAboveMAGIC80 = intent.getBooleanExtra("fromSystemSetting", false);

        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", "initParamsData error", true);
        }
    }

    private void initPublicKey() {
        LogX.i("StartUpGuideLoginActivity", "enter initPublicKey", true);
        PublicKeyUtils.getInstance(getApplicationContext()).fetchPublicKey();
    }

    /**
     * Shows the QR scan icon in the toolbar when IpCountryUtil allows scanning, and clears the end
     * icon otherwise.
     */
    final void initQrView() {
        if (mHnIdToolbar != null) {
            if (IpCountryUtil.getScanSdkCfg()) {
                mHnIdToolbar.setEndIconWithDescription(HnIdResUtil.getQrCodeIcon(this), R.string.CS_scan_login, mQrListener);
            } else {
                mHnIdToolbar.setEndIcon(null, "", null);
            }
        }
    }

    /**
     * Wires the rebuilt views in a fixed order: find views, style the user name, set listeners,
     * then login options and OOBE colours. An exception is logged and leaves later steps undone.
     */
    private void initResourceRefs() {
        try {
            initResourceRefsView();
            setUserNameTextStyle();
            setClickListener();
            loginOptimization();
            oobeTextColorHandle();
        } catch (RuntimeException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Finds the views of the current layout, attaches listeners and shows the step. Many views may
     * be missing in some layouts, so most lookups are null-checked.
     */
    private void initResourceRefsView() {
        mSkipBtn = findViewById(R.id.btn_next);
        if (mSkipBtn != null) {
            mSkipBtn.setText(R.string.CS_skip);
            mSkipBtn.setVisibility(View.GONE);
        }
        userErrorTip = findViewById(R.id.user_error_tips);
        pwdErrorTip = findViewById(R.id.password_error);
        DialogHelper2.fixErrorLayoutHeight(userErrorTip);
        DialogHelper2.fixErrorLayoutHeight(pwdErrorTip);
        mErrorTipMAGIC8 = findViewById(R.id.error_tip);
        loginBtn = findViewById(R.id.btn_login);
        mCheckAccountContent = findViewById(R.id.check_account_content);
        mWelcomeContent = findViewById(R.id.welcome_content);
        mRegisterHnID = findViewById(R.id.register_hwid);
        mRegisterIdLayout = findViewById(R.id.register_hwid_layout);
        if (mRegisterHnID != null) {
            mRegisterHnID.setOnClickListener(mRegisterListener);
        }
        mGoogleLoginLayout = findViewById(R.id.google_login_layout);
        mBtnLoginByGoogle = findViewById(R.id.btn_google_login);
        nextBtn = findViewById(R.id.btn_check_account);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(mCheckAccountStatusListener);
        }
        mRegisterAccount = findViewById(R.id.register_account);
        mOverseaRegisterAccountLayout = findViewById(R.id.oversea_register_inlet);
        mOverseaRegisterAccount = findViewById(R.id.oversea_register_account);
        refreshRegisterAccount();
        refreshOverseaRegisterAccount();
        mCheckAccountEdit = findViewById(R.id.check_user_name);
        if (mCheckAccountEdit != null) {
            mCheckAccountEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            if (Features.isOverSeaVersion()) {
                mCheckAccountEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                mCheckAccountEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            if (mRegisterHnID != null) {
                mRegisterHnID.setVisibility(View.GONE);
            }
            if (mRegisterIdLayout != null) {
                mRegisterIdLayout.setVisibility(View.GONE);
            }
        }
        mLoginBySmsTxt = findViewById(R.id.login_by_sms_txt);
        if (loginBtn != null) {
            loginBtn.setOnClickListener(loginBtnListener);
        }

        // In OOBE and OTA the fill-phone-number button is wired, and its row is hidden when both
        // line numbers are empty.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            phoneNumber1 = PhoneUtil.getLine1Number(0);
            phoneNumber2 = PhoneUtil.getLine1Number(1);
            tvGetPhoneNumber = findViewById(R.id.btn_get_phone_number);
            llGetPhoneNumber = findViewById(R.id.ll_get_phone_number);
            if (tvGetPhoneNumber != null) {
                tvGetPhoneNumber.setOnClickListener(mGetPhoneNumberListener);
                if (TextUtils.isEmpty(phoneNumber1) && TextUtils.isEmpty(phoneNumber2)) {
                    llGetPhoneNumber.setVisibility(View.GONE);
                }
            }
        }

        if (mLoginBySmsTxt != null) {
            mLoginBySmsTxt.setOnClickListener(mLoginBySmsTxtListener);
        }
        initThirdAccountView();
        mUserNameEdit = findViewById(R.id.email_name);
        if (mUserNameEdit != null) {
            mUserNameEdit.setTypeface(Typeface.SANS_SERIF);
            if (mUserNameEdit != null) {
                mUserNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
            if (Features.isOverSeaVersion()) {
                mUserNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                mUserNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        if (HeadPicUtil.alwaysAllowed()) {
            HwImageView imageView = this.findViewById(R.id.select_image);
            HeadPicUtil.setTintedBackground(this, imageView,
                    R.drawable.ic_finger_login_activity_spinner,
                    R.color.magic_color_primary);
        }

        changeEnv = findViewById(R.id.change_env);
        // The environment switch is only shown on debug builds. It opens a dialog preset with the
        // current env number.
        if (changeEnv != null && BaseUtil.isDebug(this)) {
            changeEnv.setVisibility(View.VISIBLE);
            changeEnv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    ChangeEnvDialogFragment changeEnvDf = ChangeEnvDialogFragment
                            .newInstance(Integer.parseInt(EnvDataBase.getEnv(StartUpGuideLoginActivity.this)));
                    changeEnvDf.show(getFragmentManager(), "");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        mThirdAccountView = findViewById(R.id.third_account_view);
        if (mIsFromOneKeyLogin) {
            mThirdAccountView.setVisibility(View.GONE);
            if (mGoogleLoginLayout != null) {
                mGoogleLoginLayout.setVisibility(View.GONE);
            }
        }
        mLineReportProblem = findViewById(R.id.line_report_problem);
        mRegisterLayout = findViewById(R.id.register_layout);
        // New-scene, OTA and intro flows hide registration, third-party, SMS and report entries
        // and show the no-or-forgot link instead.
        if (isNewSCENE || DataAnalyseUtil.isFromOTA() || isFromStartUpOobeIntroduction) {
            mThirdAccountView.setVisibility(View.GONE);
            mLineReportProblem.setVisibility(View.GONE);
            if (mRegisterLayout != null) {
                mRegisterLayout.setVisibility(View.GONE);
            }
            if (mGoogleLoginLayout != null) {
                mGoogleLoginLayout.setVisibility(View.GONE);
            }
            setLoginBySmsTxtVisibility(View.GONE);
            mTvNoOrForgetHonorId = findViewById(R.id.tv_no_or_forget_honor_id);
            mTvNoOrForgetHonorId.setVisibility(View.VISIBLE);
            mTvNoOrForgetHonorId.setOnClickListener(noOrForgetHonorIDListener);
        }
        // Status 0 becomes 1 here, so the first build opens on the account step. The SMS entry
        // stays hidden when the last password step hid it.
        if (hideLoginBySmsTxtFlag) {
            showViewByStatus(mCurrentUiStatus == 0 ? 1 :
                            mCurrentUiStatus,
                    false);
        } else {
            showViewByStatus(mCurrentUiStatus == 0 ? 1 :
                            mCurrentUiStatus,
                    mLoginBySmsTxt.getVisibility() == View.VISIBLE);
        }
        // A user name passed as extraUserName goes into the box of the step now shown.
        Intent intent = getIntent();
        if (intent != null) {
            String userName = intent.getStringExtra("extraUserName");
            if (!TextUtils.isEmpty(userName)) {
                if (1 == mCurrentUiStatus) {
                    mCheckAccountEdit.setText(userName);
                } else {
                    mUserNameEdit.setText(userName);
                }
            }
        }
    }

    /**
     * Sets up third-party login with the trans ID, app id, channel and packages. Fingerprint
     * launches hide third-party options; others show the supported ones and the Google button when
     * allowed.
     */
    private void initThirdAccountView() {
        if (thirdAccountLogin == null) {
            thirdAccountLogin = new ThirdAccountLogin(this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("transID", mTransID);
        if (getIntent() == null) {
            return;
        }
        try {
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "initThirdAccount : " + e.getClass().getSimpleName(), true);
        }
        bundle.putString("loginChannel", getChannelId());
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putString("callingpackage", getCallingPackageName());

        thirdAccountManager = new ThirdAccountManager(this, this,
                mRequestTokenType, isOOBELogin(), thirdAccountLogin, bundle, mLoginLevel);
        if (HnAccountConstants.StartActivityWay.FromFingerprint == startActivityWay) {
            thirdAccountManager.hideThirdDisplay();
        } else {
            thirdAccountManager.checkThirdDisplay(isOOBELogin(), false);
            // google帐号登录
            if (thirdAccountManager.isSupportGoogleLogin(isOOBELogin())) {
                if (mGoogleLoginLayout != null) {
                    mGoogleLoginLayout.setVisibility(View.VISIBLE);
                }
                if (mBtnLoginByGoogle != null) {
                    thirdAccountManager.setGoogleBtnClickListener(mBtnLoginByGoogle);
                }
            }
        }
    }

    /**
     * With an account on the device, opens the account center and returns false. Otherwise
     * switches the token type to the cloud type and returns true.
     */
    private boolean isGoToAccountCenter() {
        if (BaseUtil.checkHasAccount(this)) {
            // 如果已有登录帐号，则直接跳转到帐号中心页面
            LogX.i("StartUpGuideLoginActivity", "checkHasAccount is true, jump my center and finish StartUpGuideLoginActivity", true);
            startAccountCenter();
            finishActToCenter();
            return false;
        }
        mRequestTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        return true;
    }

    /**
     * Loads the history accounts into historyAccounts as a side effect and returns false.
     */
    private boolean isSupportFidoLogin() {
        LogX.i("StartUpGuideLoginActivity", "enter isSupportFidoLogin", true);
        historyAccounts = HistoryAccount.initLoginedNames(this);
        if (CollectionUtil.isEmpty(historyAccounts)) {
            LogX.i("StartUpGuideLoginActivity", "history account is null", true);
        }
        return false;
    }

    private boolean isSupportQuickLogin() {
        return SiteCountryDataManager.getInstance().isSupportQuickLoginByCountryISOCode("cn");
    }

    /**
     * Simple (SMS) login applies only to domestic builds, a caller other than this app, not coming
     * from the SMS login screen, and an app registered to sign up by phone.
     */
    private boolean isSupportSimpleLogin() {
        String cpPackageName = getBusinessPackageName();
        if (TextUtils.isEmpty(cpPackageName) || TextUtils.equals(cpPackageName, "com.hihonor.id")) {
            LogX.i("StartUpGuideLoginActivity", "isSupportSimpleLogin cpPackageName is isEmpty", true);
            return false;
        }
        return !Features.isOverSeaVersion() && !mIsFromLoginOrRegisterBySms && SiteCountryDataManager.getInstance().containRegisterApp(cpPackageName) && SiteCountryDataManager.getInstance().registerMethodIsPhone(this);
    }

    /**
     * Request codes that belong to third-party login buttons. The same set is routed to
     * thirdAccountManager in onRequestPermissionsResult.
     */
    private boolean isThirdLoginCheck(int errCode) {
        switch (errCode) {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                return true;
            default:
                return false;
        }
    }

    /**
     * In column mode without the new split mode, steps 0 and 1 send the user to the home screen
     * and return true, unless from one-key without home.
     */
    private boolean isToHome() {
        boolean isSplitMode = IntentSplitUtil.isNewSplitMode();
        if (!isFromOnekeyNotBackHome
                && (mCurrentUiStatus == 1 || mCurrentUiStatus == 0)
                && DeviceUtils3.isColumnMode(this)
                && !isSplitMode) {
            JumpActivityUtil.navigateToHome(this);
            return true;
        }
        return false;
    }

    /**
     * True for the three email-activation request codes used by emailAccountInactiveJump.
     */
    private boolean isUnActivateRequest(int requestCode) {
        return requestCode == HnAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal()
                || requestCode == HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal()
                || requestCode == HnAccountConstants.RequestActivity.RequestCode_Fingerprint_Email_Account_Acitivate.ordinal();
    }

    /**
     * Opens the my-center app by action and package. If starting it throws, for example when no
     * activity handles the intent, it opens the built-in account center instead.
     */
    private void jumpMyCenter() {
        try {
            Intent myCenterAction;
            if (BaseUtil.isHonorBrand()) {
                myCenterAction = new Intent("com.hihonor.mycenter.launcher");
                myCenterAction.setPackage("com.hihonor.mycenter");
            } else {
                myCenterAction = new Intent("com.hihonor.mycenter.launcher");
                myCenterAction.setPackage("com.hihonor.mycenter");
            }
            startActivity(myCenterAction);
            finish();
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
            startAccountCenter();
            finishActToCenter();
        }
    }

    /**
     * Opens QR login with a new trans ID each time. Oversea builds also pass the current site id,
     * and the result returns under RequestCode_QR_Login.
     */
    private void jumpQrLogin(boolean isQrScan) {
        String transID = BaseUtil.createNewTransID(this);
        TransInfo transInfo = new TransInfo(transID, "loginbyqrcode",
                mRequestTokenType);
        Intent intent = AccountIntentFactory.getLoginByQrIntent(getRequestTokenType(),
                mTopActivity, transID, getAppId(), getChannelId(), isOOBELogin(), isQrScan);
        if (Features.isOverSeaVersion()) {
            intent.putExtra("qrCodeSiteId", BaseUtil.getSiteCountryInfo(this).getmSiteID());
        }

        HiAnalyticsUtil.getInstance().onEventReport("HNID_START_UP_CLICK_QR_CODE", transID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()), new String[]{StartUpGuideLoginActivity.class.getSimpleName()});
        intent.putExtra("transinfo", transInfo);
        intent.putExtra("topActivity", getTopActivity());
        startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal());
    }

    /**
     * Checking the box closes the reminder bubble. Every change is saved through AgreementUtil.
     */
    private void onAgreementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing()) {
            agreementTipPopupWindow.dismiss();
            agreementTipPopupWindow = null;
        }
        AgreementUtil.saveAgreementChecked(this, isChecked);
    }

    /**
     * Wires the report link, the history selector and the password eye, applies the current
     * visibility and updates the login button.
     */
    private void loginOptimization() {
        mReportProblem = findViewById(R.id.report_problem);
        if (mReportProblem != null) {
            mReportProblem.setOnClickListener(mReportProblemListener);
        }
        mSelectLayout = findViewById(R.id.select_layout);
        mDisplayPassWord = findViewById(R.id.display_pass);
        //密码可见性layout
        mDisplayPassWordLayout = findViewById(R.id.display_pass_layout);
        if (mDisplayPassWord != null) {
            mDisplayPassWord.setOnClickListener(mShowHidePasswordListener);
        }
        DialogHelper2.togglePasswordVisibility(this, mPasswordEdit, mDisplayPassWord, isDisplay);
        setLoginBtnEnable();
    }

    /**
     * Starts a third-party login of the given type with the token type, trans ID, app id, channel
     * and calling package.
     */
    private void loginThirdAccount(HnAccountConstants.ThirdAccountType thirdAccountType) {
        if (thirdAccountLogin == null) {
            thirdAccountLogin = new ThirdAccountLogin(this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("third_account_type", thirdAccountType);
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putString("transID", mTransID);
        bundle.putString("KEY_APP_ID", mAppId);
        bundle.putString("loginChannel", getChannelId());
        bundle.putString("callingpackage", getCallingPackageName());
        thirdAccountLogin.loginThirdAccount(bundle);
    }

    private void measureAndPdAdapt() {
    }

    /**
     * In OOBE with China global login the skip returns 9877. Otherwise it returns RESULT_CANCELED
     * with isSuccess true and reports the skip in OOBE.
     */
    private void oobeSkip() {
        LogX.i("StartUpGuideLoginActivity", "enter oobeSkip", true);
        if (BaseUtil.isChinaSupportGlobalLogin() && isOOBELogin()) {
            setResult(9877);
            finish();
        } else {
            Intent intentSkip = new Intent();
            intentSkip.putExtra("isSuccess", true);
            if (isOOBELogin()) {
                LogX.i("StartUpGuideLoginActivity", "isOOBELogin", true);
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_SKIP", mTransID, AnaHelper.getScenceDes(true, null));
            }
            LogX.i("StartUpGuideLoginActivity", "finish StartUpGuideLoginActivity", true);
            setResult(RESULT_CANCELED, intentSkip);
            finish();
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void oobeTextColorHandle() {
        if (!isOOBELogin()) {
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "oobeTextColorHandle", true);
        if (null != this.mRegisterHnID) {
            this.mRegisterHnID.setTextColor(getResources().getColor(R.color.oobe_honor_color));
        }
    }

    /**
     * An open-SDK launch without a phone number returns result 0 at once. Otherwise the login
     * screen opens with the number, plus the site info when two_release_account is set.
     */
    private void openSDKLogin() {
        String openSDKPhoneNumber = null;
        boolean two_release_account = false;
        SiteInfo openSDKSiteInfo = null;
        try {
            openSDKPhoneNumber = getIntent().getStringExtra("openSDKPhoneNumber");
            two_release_account = getIntent().getBooleanExtra("two_release_account", false);
            openSDKSiteInfo = (SiteInfo) getIntent().getParcelableExtra("openSDKSiteInfo");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
        if (TextUtils.isEmpty(openSDKPhoneNumber)) {
            LogX.i("StartUpGuideLoginActivity", "from openSDK, phonenumber is empty, return to StartUpGuideLoginActivity", true);
            returnStartActivity(0, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("openSDKPhoneNumber", openSDKPhoneNumber);
        if (two_release_account) {
            bundle.putBoolean("two_release_account", two_release_account);
            bundle.putParcelable("openSDKSiteInfo", openSDKSiteInfo);
        }
        AccountIntentFactory.startLoginActivity(this, this.startActivityWay, StartUpGuideLoginActivity.class.getName(), true, this.mRequestTokenType, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(), bundle);
    }

    /**
     * Lists other login ways in a dialog. Choosing Google starts that login and closes the dialog.
     */
    private void otherWayLoginDialog() {
        CustomAlertDialog otherWaySelectDialog = new CustomAlertDialog(this);
        View otherWayView = View.inflate(this, R.layout.hnid_oobe_other_login_dialog, null);
        View oobeGoogleLayout = otherWayView.findViewById(R.id.google_lay);
        View oobeMidOtherLine = otherWayView.findViewById(R.id.mid_line);
        // Without Google support, the option row and its divider are both set to GONE, so no
        // empty row or stray line remains.
        if (this.mIsSupportGoogle && ThirdUtil.isGoogleDisplayable()) {
            oobeGoogleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    StartUpGuideLoginActivity.this.handleClickGoogleLogin();
                    if (null != otherWaySelectDialog) {
                        otherWaySelectDialog.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            oobeMidOtherLine.setVisibility(View.GONE);
            oobeGoogleLayout.setVisibility(View.GONE);
        }
        otherWaySelectDialog.setView(otherWayView);
        otherWaySelectDialog.setTitle(getString(R.string.hnid_oobe_other_ways_login));
        addManagedDialog(otherWaySelectDialog);
        DialogHelper2.enableDialogCutoutMode(otherWaySelectDialog);
        BaseUtil.showDiaglogWithoutNaviBar(otherWaySelectDialog);
    }

    private void playOobeLottieAnimation() {
        // Returns early unless entered from oversea OOBE pre with a logo that exists and is
        // VISIBLE.
        if (!this.isFromOverseaOobePre || null == this.logoView || this.logoView.getVisibility() != View.VISIBLE) {
            return;
        }
        this.logoView.playAnimation();
    }

    /**
     * Handles an inactive email account (userState -1) outside OOBE and choose-account flows. App
     * launches return 0, setting and default launches open the center and finish, and true means
     * the login flow stops here.
     */
    private boolean processInactiveEmailAccount(Bundle bundle) {
        LogX.i("StartUpGuideLoginActivity", "processInactiveEmailAccount", true);
        if (bundle == null) {
            LogX.i("StartUpGuideLoginActivity", "intentBundle is null", true);
            return false;
        }
        int userState = bundle.getInt("userState", 0);
        if (userState != -1) {
            LogX.i("StartUpGuideLoginActivity", "userState != -1", true);
            return false;
        }
        boolean isFromThirdAccount = bundle.getBoolean("isFromThirdAccount", false);
        if (!DataAnalyseUtil.isFromOOBE() && !isFromThirdAccount && !this.isFromChooseAccount) {
            if (getIntent() != null) {
                this.startActivityWay = InactiveEmailLoginUtil.adjustStartWay(getPackageNameFromIntent(), this.startActivityWay);
            }
            if (this.startActivityWay == HnAccountConstants.StartActivityWay.FromApp) {
                LogX.i("StartUpGuideLoginActivity", "login from setting scenes route to app", true);
                returnStartActivity(0, null);
                return true;
            } else if (HnAccountConstants.StartActivityWay.FromSetting != this.startActivityWay && HnAccountConstants.StartActivityWay.Default != this.startActivityWay) {
                return false;
            } else {
                LogX.i("StartUpGuideLoginActivity", "login from setting or default scenes route to center activity, and finish StartUpGuideLoginActivity.", true);
                InactiveEmailLoginUtil.startCenterActivity(this, bundle, HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal());
                finish();
                return true;
            }
        }
        LogX.i("StartUpGuideLoginActivity", "no need to process", true);
        return false;
    }

    /**
     * Gives the third-party login the phone account to use. It is a selected phone-type history
     * entry or a typed phone number, with country code when exactly one matches; every other case
     * sends empty strings.
     */
    private void putUserAccInfoToThirdLogin() {
        String accountName = "";
        String countryCode = "";
        if (!(!this.mUserNameEdit.isHistory() || this.mHistoryAccount == null || TextUtils.isEmpty(this.mHistoryAccount.getmAccountName()))) {
            if ("2".equals(BaseUtil.checkAccountType(this.mHistoryAccount.getmAccountName()))) {
                accountName = this.mHistoryAccount.getmAccountName();
                countryCode = this.mHistoryAccount.getmCountryCode();
            }
            this.thirdAccountLogin.setUserName(accountName);
            this.thirdAccountLogin.setCurrentCountryCode(countryCode);
        } else if (!this.mUserNameEdit.isHistory() && !TextUtils.isEmpty(this.mUserNameEdit.getText())) {
            String username = this.mUserNameEdit.getText().toString().trim();
            if ("2".equals(BaseUtil.checkAccountType(username))) {
                accountName = username;
                countryCode = BaseUtil.isMatchOnlyOneCountryCode(accountName) ? BaseUtil.getCountryCode(accountName) : "";
                this.thirdAccountLogin.setUserName(accountName);
                this.thirdAccountLogin.setCurrentCountryCode(countryCode);
                return;
            }
            this.thirdAccountLogin.setUserName(accountName);
            this.thirdAccountLogin.setCurrentCountryCode(countryCode);
        } else {
            this.thirdAccountLogin.setUserName(accountName);
            this.thirdAccountLogin.setCurrentCountryCode(countryCode);
        }
    }

    /**
     * Builds "no account? register" text with a link on the register part. Taps within 700 ms of
     * the last are ignored, and a tap opens registration.
     */
    private void refreshOverseaRegisterAccount() {
        String pretext = getString(R.string.hnid_has_no_honor_account);
        String longText = getString(R.string.hnid_register_account);
        if (null == this.mOverseaRegisterAccount) {
            LogX.i("StartUpGuideLoginActivity", "null == mOverseaRegisterAccount", true);
            return;
        }
        this.mOverseaRegisterAccount.setText(pretext + " " + longText);
        DialogHelper2.setClickableSpan(this.mOverseaRegisterAccount, longText, new ClickSpan(this) {
            @Override
            public boolean isBold() {
                return false;
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (ClickUtils.isDoubleClick(700L)) {
                    LogX.i("StartUpGuideLoginActivity", "register form unit login isDoubleClick", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                StartUpGuideLoginActivity.this.registerClick(false, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * Builds the register text whose link opens LoginBySMSActivity as a new registration (exist
     * "0") from the unit login.
     */
    private void refreshRegisterAccount() {
        String pretext = getString(R.string.hnid_has_no_honor_account);
        String longText = getString(R.string.hnid_register_account);
        if (null == this.mRegisterAccount) {
            LogX.i("StartUpGuideLoginActivity", "null == mRegisterAccount", true);
            return;
        }
        this.mRegisterAccount.setText(pretext + " " + longText);
        Intent intent = new Intent(this, LoginBySMSActivity.class);
        intent.putExtra("exist", "0");
        intent.putExtra("isSupportCommon", this.mSupportComponent);
        intent.putExtra("FLAG_IS_FROM_PASSWORD", true);
        intent.putExtra("is_from_unit_login", true);
        intent.putExtra("fromStartUpGuideLogin", true);
        JumpActivityUtil.setRegisterLinkSpan(this, this.mRegisterAccount, longText, intent);
    }

    /**
     * Opens registration after the permission check (10008). Oversea builds, or a known account
     * name, build the registration intent from the launch extras; other cases, and a launch
     * without extras, go to the agreement-first path.
     */
    private void registerClick(boolean wasCalledFromBootstrapRegistration, String accountName) {
        LogX.i("StartUpGuideLoginActivity", "isFromBootstrapRegister" + wasCalledFromBootstrapRegistration, true);
        if (!checkReadPhoneStatePermission(10008)) {
            return;
        }
        Bundle params = new Bundle();
        if (getIntent() == null) {
            LogX.i("StartUpGuideLoginActivity", "registerClick intent is empty.", true);
            return;
        }
        if (Features.isOverSeaVersion() || !TextUtils.isEmpty(accountName)) {
            SiteCountryInfo defaultSiteInfo = BaseUtil.getGlobalDefaultSiteInfo(this);
            int siteId = defaultSiteInfo.getmSiteID();
            String countryIsoCode = defaultSiteInfo.getISOCode();
            this.mBundle = getIntent().getExtras();
            if (this.mBundle != null) {
                HnAccountConstants.StartActivityWay startActivityType = HnAccountConstants.StartActivityWay.Default;
                this.mBundle.putInt("startactivitywayvalue", startActivityType.ordinal());
                LogX.i("StartUpGuideLoginActivity", "startActivityType" + startActivityType, true);
                this.mBundle.putString("requestTokenType", getRequestTokenType());
                this.mBundle.putString("topActivity", getTopActivity());
                this.mBundle.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
                this.mBundle.putBoolean("onlyRegisterPhone", false);
                this.mBundle.putString("transID", this.mTransID);
                this.mBundle.putSerializable("third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
                this.mBundle.putString("loginChannel", getChannelId());
                this.mBundle.putBoolean("isRegisterFromStartUp", false);
                this.mBundle.putInt("isRegisteredOverseas", 1);
                this.mBundle.putInt("siteId", siteId);
                this.mBundle.putString("countryIsoCode", countryIsoCode);
                this.mBundle.putString("siteDomain", SiteCountryDataManager.getInstance().getQrServerDomainBySiteID(siteId));
                String defaultRegMethod = SiteCountryDataManager.getInstance().getDefaultRegMethod(countryIsoCode, siteId);
                LogX.i("StartUpGuideLoginActivity", "registerClick defaultRegMethod：" + defaultRegMethod, true);
                boolean isFixDefaultRegMethod = false;
                if (wasCalledFromBootstrapRegistration) {
                    if (!TextUtils.isEmpty(TextUtils.isEmpty(accountName) ? this.mUsername : accountName)) {
                        isFixDefaultRegMethod = true;
                    }
                }
                LogX.i("StartUpGuideLoginActivity", "registerClick isFixDefaultRegMethod：" + isFixDefaultRegMethod, true);
                if (isFixDefaultRegMethod) {
                    LogX.i("StartUpGuideLoginActivity", "registerClick mUsername not empty！", true);
                    defaultRegMethod = "2".equals(BaseUtil.checkAccountType(TextUtils.isEmpty(accountName) ? this.mUsername : accountName)) ? "mobile" : "email";
                }
                LogX.i("StartUpGuideLoginActivity", "registerClick defaultRegMethod2：" + defaultRegMethod, true);
                this.mBundle.putString("defaultRegMethod", defaultRegMethod);
                SafeBundle bundle = new SafeBundle(this.mBundle);
                Intent intent;
                // Mobile registration opens the phone registration plus third_from_type. Other
                // methods open the general registration.
                if ("mobile".equalsIgnoreCase(defaultRegMethod)) {
                    bundle.putBoolean("third_is_account_login", false);
                    intent = AccountIntentFactory2.getPhoneRegisterIntent(this, startActivityType, false, getRequestTokenType(), StartUpGuideLoginActivity.class.getName(), bundle, false);
                    intent.putExtra("third_from_type", "24");
                } else {
                    intent = AccountIntentFactory2.getRegisterIntent(this, startActivityType, false, getRequestTokenType(), StartUpGuideLoginActivity.class.getName(), bundle, false);
                }
                String telAccount = Features.isOverSeaVersion() && !TextUtils.isEmpty(accountName) ? accountName : "";
                String phoneAccount = TextUtils.isEmpty(telAccount) ? this.mUsername : telAccount;
                String mMobileCode = "";
                // The mobile code is taken only for a phone-type account with exactly one matching
                // country code; getTelCode falls back to the default site otherwise.
                if ("2".equals(BaseUtil.checkAccountType(phoneAccount)) && BaseUtil.isMatchOnlyOneCountryCodeWithPhone(phoneAccount)) {
                    mMobileCode = BaseUtil.getCountryCodeFromPhone(phoneAccount);
                }
                intent.putExtra("telCode", getTelCode(defaultSiteInfo, mMobileCode));
                intent.putExtra("transID", this.mTransID);
                intent.putExtra("sL", this.mLoginLevel);
                if (isFixDefaultRegMethod) {
                    intent.putExtra("fillRegisteredAccount", TextUtils.isEmpty(accountName) ? this.mUsername : accountName);
                }
                if (this.isFromOverseaOobePre) {
                    intent.putExtra("topActivity", "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
                    intent.putExtra("is_from_oversea_oobepre", this.isFromOverseaOobePre);
                }
                startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 0);
                return;
            }
        }
        // Agreement-first registration for domestic builds without an account name, or when the
        // launch intent has no extras.
        try {
            params.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
            params.putString("KEY_PACKAGE_NAME", getPackageNameFromIntent());
            params.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
            params.putString("businessPackageName", getIntent().getStringExtra("businessPackageName"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "registerClick : " + e.getClass().getSimpleName(), true);
        }
        params.putString("enterAgree", "1");
        params.putInt("startactivitywayvalue", this.startActivityWay.ordinal());
        LogX.i("StartUpGuideLoginActivity", "startActivityType" + this.startActivityWay, true);
        params.putString("requestTokenType", this.mRequestTokenType);
        params.putString("topActivity", getTopActivity());
        params.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        params.putBoolean("onlyRegisterPhone", this.onlyRegisterPhone);
        params.putString("transID", this.mTransID);
        params.putString("loginChannel", getChannelId());
        params.putBoolean("isRegisterFromStartUp", true);
        handleRegisterBtn(this, params, null, true);
        HiAnalyticsUtil.getInstance().setRegisterFrom("adultregister");
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.mRequestTokenType), true, new String[]{StartUpGuideLoginActivity.class.getSimpleName()});
        // When configuration data is needed, it is fetched for the global site and the step is
        // reported.
        if (ConfigUtil.getInstance().isNeedRequestConfigurationConf()) {
            LogX.i("StartUpGuideLoginActivity", "getConfigurationFromServer from register.", true);
            getConfigurationFromServer(BaseUtil.getGlobalSiteId(this), null);
            HiAnalyticsUtil.getInstance().report(907114730, 0, "", "click " + "register", this.mTransID);
        }
    }

    // Clears the URI read/write grant flags so the returned intent cannot pass on access rights.
    private void removeAttackPermissionFlags(Intent data) {
        if (data != null) {
            // -2 and -3 are the masks with only bit 0 or bit 1 cleared, so flags 0x3 become 0x0
            // and all higher flags stay as they were.
            data.setFlags((data.getFlags() & -2) & -3);
        }
    }

    /**
     * After fingerprint binding, a fingerprint launch returns -1 with auth account, user id and
     * success. Others return the stored login intent.
     */
    private void requestCodeBindFingerActivity() {
        if (HnAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            LogX.i("StartUpGuideLoginActivity", "back from login bind page, startActivityWay is " + this.startActivityWay, true);
            Intent data = new Intent();
            data.putExtra("authAccount", getAuthAccount());
            data.putExtra("userId", this.mUserId);
            data.putExtra("isSuccess", true);
            returnStartActivity(-1, data);
            return;
        }
        returnStartActivity(-1, this.mIntent);
    }

    /**
     * Only fingerprint launches get a result here: 0 with isSuccess false.
     */
    private void returnByFinferprint() {
        if (HnAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            returnStartActivity(0, intent);
        }
    }

    /**
     * Shows the bind success toast once when a third-party bind type is stored, clears it, then
     * returns -1 with the login intent.
     */
    private void returnFromDefault(String loginAuthAccount) {
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i("StartUpGuideLoginActivity", "the start activity way is from app", true);
        returnStartActivity(-1, this.mIntent);
    }

    /**
     * Tries to start fingerprint binding. If it does not start, returns -1 with auth account, user
     * id and success.
     */
    private void returnFromFingerprint(String loginAuthAccount) {
        if (!DialogHelper2.startBindFingerprint(this, this.startActivityWay, HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), this.mUserId, loginAuthAccount, this.mRequestTokenType, this.mTransID)) {
            Intent intent = new Intent();
            intent.putExtra("authAccount", loginAuthAccount);
            intent.putExtra("userId", this.mUserId);
            intent.putExtra("isSuccess", true);
            returnStartActivity(-1, intent);
        }
    }

    private void returnFromOOBEApp(int resultCode) {
        LogX.i("StartUpGuideLoginActivity", "returnFromOOBEApp and finish StartUpGuideLoginActivity.", true);
        setResult(resultCode);
        finish();
    }

    /**
     * A completed open-SDK login returns -1 with account name, token, user id and site id;
     * NEW_USER_ACCOUNT replaces the auth account when present. Otherwise 0 with the login intent.
     */
    private void returnFromOpenSDK(String loginAuthAccount) {
        boolean openSDKLoginSuccess = false;
        if (this.mIntent != null) {
            openSDKLoginSuccess = this.mIntent.getBooleanExtra("completed", false);
        }
        if (openSDKLoginSuccess) {
            Bundle bundle = this.mIntent.getBundleExtra("bundle");
            String openSDKUserId = null;
            String openSDKServiceToken = null;
            int openSDKSiteId = 0;
            String new_user_account = "";
            if (bundle != null) {
                openSDKServiceToken = bundle.getString("token");
                openSDKUserId = bundle.getString("userId");
                openSDKSiteId = bundle.getInt("siteId");
                new_user_account = bundle.getString("NEW_USER_ACCOUNT", "");
            }
            Intent resultIntent = new Intent();
            if (!TextUtils.isEmpty(new_user_account)) {
                resultIntent.putExtra("accountName", new_user_account);
            } else {
                resultIntent.putExtra("accountName", loginAuthAccount);
            }
            resultIntent.putExtra("serviceToken", openSDKServiceToken);
            resultIntent.putExtra("userId", openSDKUserId);
            resultIntent.putExtra("siteId", openSDKSiteId);
            returnStartActivity(-1, resultIntent);
            return;
        }
        returnStartActivity(0, this.mIntent);
    }

    /**
     * Shows the bind toast once, then tries fingerprint binding and returns -1 with the login
     * intent when binding does not start.
     */
    private void returnFromSetting(String loginAuthAccount) {
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i("StartUpGuideLoginActivity", "returnFromSetting", true);
        if (!DialogHelper2.startBindFingerprint(this, this.startActivityWay, HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), this.mUserId, loginAuthAccount, this.mRequestTokenType, this.mTransID)) {
            returnStartActivity(-1, this.mIntent);
        }
    }

    /**
     * Account-center launches go through startToHnCloud. Otherwise the my-center info is fetched
     * and the result returned through returnInSafe.
     */
    private void returnStartActivity(int result, Intent intent) {
        LogX.i("StartUpGuideLoginActivity", "returnStartActivity:" + "," + this.isGoToAccountCenterLoginSuc + "," + this.mIsFromAboveMAGIC80, true);
        loginProcessReport("enter process " + "return start activity");
        if (this.isStartForGoToAccountCenter || this.isGoToAccountCenterLoginSuc) {
            startToHnCloud(result, intent);
            return;
        }
        getMyCenterInfoFromServer();
        returnInSafe(result, intent);
    }

    /**
     * When no account is logged in, tells this app's screens to exit with a local broadcast. Push
     * launches and the SMS login caller skip it.
     */
    private void sendExitLocalBrd() {
        if (!pushLoginType && !mIsFromLoginOrRegisterBySms) {
            if (!AccountTools.isLoginAccount(this)) {
                Intent intent = new Intent("com.hihonor.id.exitapp");
                intent.setPackage(HnAccountConstants.HNID_APPID);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "from pushLoginType no need sendBroadcast", true);
    }

    /**
     * Loads history names on a pool thread when the chooser is needed, starts the background site
     * download, and wires the password, forget and register views. mForgetPwd and mRegisterHnID
     * must exist in the layout.
     */
    private void setClickListener() {
        if (HistoryAccount.isNeedShowHistroyChoose(this, getFromAccountMgr(), isShowHistoryAccount)) {
            // getting the history login account(s)
            CoreThreadPool.getInstance().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    HistoryAccount.initLoginedNames(StartUpGuideLoginActivity.this, mHandler);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), mHandler);

        mPasswordEdit = (HwEditText) findViewById(R.id.input_password);

        setPwdAdapter();
        mForgetPwd = (HwTextView) findViewById(R.id.forget_pwd);
        if (isOOBELogin()) {
            // In the OOBE process, the login-by-SMS entry is hidden
            setLoginBySmsTxtVisibility(View.GONE);
        }

        // forget password
        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i("StartUpGuideLoginActivity", "mForgetPwd btn is clicked", true);
                startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_FORGET_PWD_BUTTON");
                forgetPwdClick();
                loginProcessReport("click " + "forget password");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRegisterHnID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i("StartUpGuideLoginActivity", "register btn is clicked", true);
                registerClick(false, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Rebuilds the views for a configuration change. It saves the SMS entry state, texts and
     * password error, inflates the new layout and writes them back, so the user keeps what was
     * typed.
     */
    private void setConfigChangeView() {
        disMissPop();
        int startWay = StartActivityWay.Default.ordinal();
        try {
            startWay = getIntent().getIntExtra("locale_region_type", StartActivityWay.Default.ordinal());
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
        DataAnalyseUtil.setFromWay(startActivityWay, startWay);
        boolean isLoginBySmsEnable = false;
        if (mLoginBySmsTxt != null) {
            isLoginBySmsEnable = mLoginBySmsTxt.isEnabled();
        }
        String ErrorTip = "";
        if (mUserNameEdit != null && mPasswordEdit != null) {
            userNameString = mUserNameEdit.getText().toString().trim();
            pwdString = mPasswordEdit.getText().toString();
            ErrorTip = getErrorTip();
        }
        if (mCheckAccountEdit != null) {
            mCheckAccountString = mCheckAccountEdit.getText().toString().trim();
        }
        initContentView();
        // A typed (not history) name is kept, so initHistoryUI must not overwrite it during the
        // rebuild.
        if (!TextUtils.isEmpty(userNameString) && mUserNameEdit != null && !mUserNameEdit.isHistory()) {
            isLoadHistory = false;
        }
        initResourceRefs();
        mUserNameEdit.setText(userNameString);
        mPasswordEdit.setText(pwdString);
        if (mCheckAccountEdit != null) {
            mCheckAccountEdit.setText(mCheckAccountString);
        }
        if (!isLoginBySmsEnable) {
            phoneFromSMSLogin = userNameString;
        }
        DialogHelper2.togglePasswordVisibility(this, mPasswordEdit, mDisplayPassWord, isDisplay);
        setLoginBtnEnable();
        isOnConfig = true;
        setErrorTip(ErrorTip);
        DialogHelper2.setSecureWindow(this);
        enableSmsLoginBtn(isLoginBySmsEnable);
    }

    /**
     * Builds the content and restores any saved texts. Empty snapshots leave the new boxes as the
     * layout set them.
     */
    private void setContentView() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            hideNavigationUI();
        }
        initContentView();
        initResourceRefs();
        if (!TextUtils.isEmpty(pwdString)) {
            mPasswordEdit.setText(pwdString);
        }
        if (!TextUtils.isEmpty(userNameString)) {
            mUserNameEdit.setText(userNameString);
        }
        if (!TextUtils.isEmpty(mCheckAccountString) && mCheckAccountEdit != null) {
            mCheckAccountEdit.setText(mCheckAccountString);
        }
        DialogHelper2.setSecureWindow(this);
    }

    /**
     * set a text of error tip
     *
     * @param ErrorTip a string of error tip
     */
    private void setErrorTip(String ErrorTip) {
        try {
            DialogHelper2.setErrorText(ErrorTip, pwdErrorTip);
        } catch (Throwable e) {
            LogX.i("StartUpGuideLoginActivity", "setErrorTip error", true);
        }
    }

    /**
     * Fills the user name box from a history entry. History mode is off during setText so the
     * watcher does not treat the text as a replacement, then turned on.
     */
    private void setHistoryAccount(HistoryAccountData data) {
        mHistoryAccount = data;
        String username = StringUtil.formatAccountDisplayName(data.getmAccountName(), true);
        if (TextUtils.isEmpty(username)) {
            return;
        }
        mUserNameEdit.setHistory(false);
        mIsHistoryAccount = false;
        if (!TextUtils.isEmpty(mRegisteredPhoneNumber)) {
            // set the phone number of about to register to mUserNameEdit
            mUserNameEdit.setText(mRegisteredPhoneNumber);
        } else {
            mUserNameEdit.setText(username);
            ContentDescriptionUtil.describeText(mUserNameEdit, username);
        }
        mUserNameEdit.selectAll();
        mUserNameEdit.setHistory(true);
        mIsHistoryAccount = true;
    }

    /**
     * Binds the toolbar and its back listener, sets up back and stepper, and loads the logo
     * animation for honor-brand OOBE.
     */
    private void setHornorBarView() {
        mHnIdToolbar = findViewById(R.id.hn_id_toolbar);
        if (mHnIdToolbar != null) {
            mHnIdToolbar.setActionBar(this);
            mHnIdToolbar.setNavigationOnClickListener(mBackListener);
        }
        showBack();
        if (BaseUtil.isHonorBrand() && isOOBELogin()) {
            logoView = findViewById(R.id.hwid_logo_id);
            logoView.setAnimation(HnIdResUtil.getLogoAnimPath());
        }
    }

    private void setListenerToRootView() {}

    /**
     * Enables login only when both boxes have text. Both edit boxes must exist once loginBtn does.
     */
    private void setLoginBtnEnable() {
        if (loginBtn != null) {
            if (mPasswordEdit.getText().length() == 0 || mUserNameEdit.getText().length() == 0) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    }

    /**
     * Hides or shows the SMS entry together with its parent view.
     */
    private void setLoginBySmsTxtVisibility(int visibility) {
        if (mLoginBySmsTxt == null) {
            LogX.i("StartUpGuideLoginActivity", "setLoginBySmsTxtVisibility：mLoginBySmsTxt is null", true);
            return;
        }
        mLoginBySmsTxt.setVisibility(visibility);
        ViewParent parent = mLoginBySmsTxt.getParent();
        if (parent instanceof View) {
            ((View) parent).setVisibility(visibility);
        }
    }

    /**
     * In portrait outside OOBE the spacer height is 48 dp minus the action bar. For example 132 px
     * minus 112 px gives 20 px.
     */
    private void setMarginTop() {
        setHornorBarView();
        if (!isOOBELogin() && BaseUtil.isScreenOriatationPortrait(this)) {
            // adjust the height of the top margin placeholder view
            View v = findViewById(R.id.view_marginTop);
            if (v != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = dip2px(this, 48.0f) - getActionBarHeight();
                v.setLayoutParams(lp);
            }
        }

        if (!MagicUtil.isMagic()) {
            View magicView = findViewById(R.id.start_up_empty_view);
            if (magicView != null) {
                magicView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * set the password editor action adapter
     */
    private void setPwdAdapter() {
        if (mPasswordEdit != null) {
            // Done or Enter hides the keyboard and clicks login when it is enabled; other actions
            // are left to the system.
            mPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) {
                        return false;
                    }
                    hideSoftKeyboard();
                    if (loginBtn == null || !loginBtn.isEnabled()) {
                        return false;
                    }
                    loginBtn.performClick();
                    return true;
                }
            });
        }
        new LoginActivity.LoginPasswordStyleAdapter(this, mPasswordEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                deleteExtraText(editable);

                if (textView != null) {
                    DialogHelper2.setErrorText("", pwdErrorTip);
                }
            }

            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
                // intentionally does nothing
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                setLoginBtnEnable();
            }
        };
    }

    /**
     * Creates a trans ID and TransInfo only when missing, so values from earlier steps are kept.
     */
    private void setTransInfo() {
        if (TextUtils.isEmpty(mTransID)) {
            mTransID = BaseUtil.createNewTransID(this);
        }
        if (mTransInfo == null) {
            mTransInfo = new TransInfo(mTransID, "loginbyaccount", BaseUtil.getCallAppPackageName(getIntent(), this));
        }
    }

    /**
     * Watches the user name box to re-enable SMS login, update the fill button, clear errors and
     * update accessibility text.
     */
    private void setUserNameTextStyle() {
        new TextEditStyleAdapter(mUserNameEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(phoneFromSMSLogin)
                    || (!TextUtils.isEmpty(s) && !phoneFromSMSLogin.equals(s.toString()))) {
                    phoneFromSMSLogin = null;
                    enableSmsLoginBtn(true);
                }
            }

            @Override
            public void onFocusChangeCheck(View v, boolean hasFocus) {
                userFocusChangeCheck(hasFocus);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tvGetPhoneNumber != null && isOOBELogin()) {
                    LogX.i("StartUpGuideLoginActivity", "isOOBELogin", true);
                    if (s.length() != 0) {
                        tvGetPhoneNumber.setEnabled(false);
                    } else {
                        tvGetPhoneNumber.setEnabled(true);
                    }
                }
                // The first change after a config rebuild is ignored and the flag reset, so
                // restored text does not clear errors.
                if (isOnConfig) {
                    LogX.i("StartUpGuideLoginActivity", "isOnConfig", true);
                    isOnConfig = false;
                } else {
                    // if user change username edit text, we should delete username error tip
                    DialogHelper2.setErrorText("", userErrorTip);

                    // Clears the password error only when it is the incorrect-password message,
                    // since that message refers to the old name.
                    if (getString(R.string.CS_password_incorrect).equals(getErrorTip())) {
                        DialogHelper2.setErrorText("", pwdErrorTip);
                    }
                    // In history mode userTextChange replaces the masked name with what was typed;
                    // otherwise the normal style handling runs.
                    if (mUserNameEdit == null || !mUserNameEdit.isHistory()) {
                        super.onTextChanged(s, start, before, count);
                    } else {
                        userTextChange(s, start, before, count);
                    }
                    setLoginBtnEnable();
                    if (s == null || s.length() == 0) {
                        // describe the username edit box by its hint
                        CharSequence hintText = mUserNameEdit.getHint();
                        ContentDescriptionUtil.describeHint(textView, hintText.toString());
                    } else {
                        ContentDescriptionUtil.describeText(textView, s.toString());
                    }
                }
            }
        };
    }

    private void showAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            mUserNameEdit.setText(account);
            ContentDescriptionUtil.describeText(mUserNameEdit, account);
            mUserNameEdit.selectAll();
        }
    }

    /**
     * Shows the agreement row, sets its text and ties the checkbox to the saved agreement state.
     */
    private void showAgreement() {
        handlerAgrView(true);
        // get agreement text view
        mAgreement = findViewById(R.id.login_by_one_key_agreement);
        if (isShowChinaArg) {
            AgreementUtil.setLoginAgreementText(this, mAgreement);
        } else {
            AgreementUtil.setRegisterAgreementText(this, mAgreement, mCheckAccountSiteID, mCheckAccountIsoCode);
        }

        // get checkbox view
        mAgreementCheckbox = findViewById(R.id.agreement_checkbox);
        if (mAgreementCheckbox != null) {
            mAgreementCheckbox.setChecked(AgreementUtil.isAgreementChecked(this));
            mAgreementCheckbox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onAgreementCheckedChanged(buttonView, isChecked));
        }
    }

    /**
     * Refreshes the QR icon and back controls. The oversea OOBE pre page replaces the toolbar back
     * with a stepper back button that cancels with from_honor_id_back.
     */
    private void showBack() {
        initQrView();
        mStepperLayout = findViewById(R.id.stepper_layout);
        handlerStepperLayout(false);
        if (isFromOverseaOobePre) {
            // oobe prepage add custom-buttons
            if (mHnIdToolbar != null) {
                mHnIdToolbar.setNavigationIconVisibility(View.GONE);
            }
            if (!mIsShowNavigation) {
                if (mStepperLayout != null) {
                    mStepperLayout.setVisibility(View.VISIBLE);
                }
                handlerStepperLayout(true);
                mBackBtn = findViewById(R.id.btn_back);
                if (mBackBtn != null) {
                    mBackBtn.setVisibility(View.VISIBLE);
                    mBackBtn.setText(R.string.CS_webview_goback);
                    mBackBtn.setVisibility(View.VISIBLE);

                    mBackBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            LogX.i("StartUpGuideLoginActivity",
                                "mBackBtn is click and finish StartUpGuideLoginActivity", true);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("from_honor_id_back", true);
                            setResult(RESULT_CANCELED, mIntent);
                            finish();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        } else {
            handleBackIcon();
        }
    }

    /**
     * Shows third-party buttons only when supported and not from one-key, then shows the report
     * row.
     */
    private void showBottomView() {
        mThirdAccountView.setVisibility(View.VISIBLE);
        if (!mIsFromOneKeyLogin) {
            if (thirdAccountManager != null && !thirdAccountManager.hasThirdSupportCount()) {
                mThirdAccountView.setVisibility(View.GONE);
            }
        } else {
            mThirdAccountView.setVisibility(View.GONE);
        }
        if (mLineReportProblem != null) {
            mLineReportProblem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show the register-by-phone tip dialog
     *
     * @param phoneNumber register phone number
     * @param message the tip message
     */
    private void showRegisterByPhoneDialog(String phoneNumber, String message) {
        LogX.i("StartUpGuideLoginActivity", "Enter showRegisterByPhoneDialog", true);
        // show a tip dialog
        AlertDialog dialog = DialogHelper2.createTwoButtonMessageDialog(this, message, phoneNumber,
            getString(R.string.hnid_register_account), getString(android.R.string.cancel),
            // on confirm, go to the SMS login screen
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    goToLoginBySmsActivity(mLoginLevel, true, mCacheCountryIsonCodeFromLoginBySms,
                        mCacheTelCodeFromLoginBySms);
                }
            }, mNegtiveListener).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**account_last_step：帐户输入并点击下一步*/
    private static final int CHECK_USER_STATUS_ACCOUNT_LAST_STEP = 1;

    /**account_final_step：帐户及密码最终页*/
    private static final int CHECK_USER_STATUS_ACCOUNT_FINAL_STEP = 2;

    /**
     * Value compared against mUserAccountExit and mLoginLevel in checkAccountStatusSuccess.
     */
    private static final String mCommonType = "0";

    /**
     * Warns about a rooted device. Continue resumes handlePostCreate; not using it skips the OOBE
     * or returns to fingerprint, sends the exit broadcast and finishes. The dialog cannot be
     * cancelled.
     */
    private void showRootedDialog(final Bundle savedInstanceState, final boolean needSetContentView) {
        AlertDialog rootedDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources().getString(R.string.CS_title_tips))
                .setMessage(BaseUtil.getBrandString(this, R.string.hnid_root_tip_zj))
                .setPositiveButton(R.string.CloudSetting_root_go_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        handlePostCreate(savedInstanceState, needSetContentView);
                        dialog.dismiss();
                        loginProcessReport("click rooted dialog positive button");
                    }
                }).setNegativeButton(R.string.CloudSetting_root_not_use, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        loginProcessReport("click rooted dialog negative button");
                        if (isOOBELogin()) {
                            oobeSkip();
                        } else {
                            LogX.i(TAG, "returnByFingerprint and finish StartUpGuideLoginActivity", true);
                            returnByFinferprint();
                            sendExitLocalBrd();
                            finish();
                        }
                    }
                }).setCancelable(false).create();
        if (!isFinishing()) {
            addManagedDialog(rootedDialog);
            LogX.i(TAG, "ShowRootedDialog", true);
            hasShowRootDialog = true;
            DialogHelper2.enableDialogCutoutMode(rootedDialog);
            try {
                if (mDialog == null) {
                    BaseUtil.showDiaglogWithoutNaviBar(rootedDialog);
                } else {
                    mDialog = rootedDialog;
                    DialogHelper2.resetDialogShowing(mDialog, true);
                    mDialog.dismiss();
                }
            } catch (WindowManager.BadTokenException e) {
                LogX.e(TAG, "ShowRootedDialog error: " + e.getMessage(), true);
            }
        }
    }

    /**
     * Switches steps in the component layout (not OTA): 1 shows the account step and clears the
     * user name, 2 shows the password step with or without SMS. Other layouts only adjust the
     * register entry and scroll binding, leaving mCurrentUiStatus unchanged.
     */
    private void showViewByStatus(int status, boolean showLoginBySms) {
        String methed = "showViewByStatus = ";
        LogX.i(TAG, methed + status, true);
        if ((LoginLevelUtils.supportComponent(mIsFromAboveMAGIC80 || mSupportComponent)
                && mWelcomeContent != null && mCheckAccountContent != null) && !DataAnalyseUtil.isFromOTA()) {
            mCurrentUiStatus = status;
            if (CHECK_USER_STATUS_ACCOUNT_LAST_STEP == status) {
                mWelcomeContent.setVisibility(View.GONE);
                mCheckAccountContent.setVisibility(View.VISIBLE);
                mUserNameEdit.setText("");
                handleBackIcon();
                showBottomView();
                handlerBindBluerView();
            } else if (CHECK_USER_STATUS_ACCOUNT_FINAL_STEP == status) {
                if (showLoginBySms) {
                    setLoginBySmsTxtVisibility(View.VISIBLE);
                    hideLoginBySmsTxtFlag = false;
                } else {
                    setLoginBySmsTxtVisibility(View.GONE);
                    hideLoginBySmsTxtFlag = true;
                }
                mWelcomeContent.setVisibility(View.VISIBLE);
                mCheckAccountContent.setVisibility(View.GONE);
                if (mHnIdToolbar != null) {
                    mHnIdToolbar.setNavigationIconVisibility(View.VISIBLE);
                }
                hideBottomView();
                handlerBindBluerView();
            }
            initAgr(this);
        } else {
            if (Features.isOverSeaVersion()) {
                if (mGoogleLoginLayout != null && mGoogleLoginLayout.getVisibility() == View.VISIBLE) {
                    if (mRegisterLayout != null) {
                        mRegisterLayout.setVisibility(View.GONE);
                    }
                    if (mOverseaRegisterAccountLayout != null) {
                        mOverseaRegisterAccountLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRegisterLayout != null) {
                        mRegisterLayout.setVisibility(View.VISIBLE);
                    }
                    if (mOverseaRegisterAccountLayout != null) {
                        mOverseaRegisterAccountLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (Features.isOverSeaVersion()) {
                handlerBindOverseaBluerView();
            } else {
                handlerBindBluerView();
            }
        }
    }

    /** start account center */
    private void startAccountCenter() {
        // Opens CenterActivity with account, nickname, trans ID and all login extras. Success or
        // large screens clear the activities above it. An open animation plays once after phone
        // binding.
        LogX.i(TAG, "enter startAccountCenter", true);
        try {
            Intent intent = new Intent();
            intent.setClass(this, CenterActivity.class);
            intent.putExtra("isGoToWelcome", true);
            intent.putExtra("accountName", mAccountName);
            intent.putExtra("nickName", mNickName);
            intent.putExtra("transID", mTransID);
            intent.putExtra("from_honor_for_settings", mIsFromAboveMAGIC80);
            intent.putExtra("accountAnonymous", mAccountAnonymous);
            if (mIntent != null) {
                String callingPackageName = mIntent.getStringExtra("callingpackage");
                if (TextUtils.isEmpty(callingPackageName)) {
                    LogX.i(TAG, "sendCallingPackageName fail", true);
                } else {
                    intent.putExtra("callingpackage", callingPackageName);
                }
            }
            if (mIntent != null && mIntent.getExtras() != null) {
                intent.putExtras(mIntent.getExtras());
            }
            if (isGoToAccountCenterLoginSuc || DeviceUtils3.isLargeScreenDevice(this)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            
            IntentSplitUtil.markSplitSecondMode(intent);
            startActivity(intent, false);
            if (misHandleBindPhone) {
                overridePendingTransition(HnIdResUtil.getHnAnimId(this, "activity_open_enter",
                        R.anim.activity_open_enter),
                        HnIdResUtil.getHnAnimId(this, "activity_open_exit", R.anim.activity_open_exit));
                misHandleBindPhone = false;
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Maps the way number, then the caller: account-manager activities become FromSetting (except
     * FromApp), OOBE callers FromOOBE, and any other caller goes through init. Position 0 stays
     * Default.
     */
    private void startActivityWayProcess(int position, ComponentName mComponentName, String callingPackage) {
        if (position > 0 && position < HnAccountConstants.StartActivityWay.values().length) {
            startActivityWay = HnAccountConstants.StartActivityWay.values()[position];
        }
        if (mComponentName != null
                && (mComponentName.getClassName()
                .equalsIgnoreCase("com.hihonor.hnid.manager.accountmgr.AuthenticatorActivity")
                || mComponentName.getClassName()
                .equalsIgnoreCase("com.hihonor.hnid.manager.AccountManagerActivity") || 
                mComponentName.getClassName().equalsIgnoreCase("com.hihonor.hnid.manager.accountmgr.auth.GetTokenActivity"))) {
            if (HnAccountConstants.StartActivityWay.FromApp != startActivityWay) {
                startActivityWay = HnAccountConstants.StartActivityWay.FromSetting;
                super.setStartActivityWay(startActivityWay);
            }
            setBackEnabled(true);
        } else if (HnAccountConstants.StartActivityWay.FromOOBEApp == startActivityWay) {
            setBackEnabled(false);
        } else if ((!TextUtils.isEmpty(callingPackage)
                && "com.hihonor.hnstartupguide".equalsIgnoreCase(callingPackage))
                || HnAccountConstants.StartActivityWay.FromOOBE == startActivityWay) {
            startActivityWay = HnAccountConstants.StartActivityWay.FromOOBE;
            setBackEnabled(false);
        } else {
            init();
        }
    }

    /**
     * Starts the cloud guide. Small screens fetch my-center info and pass the one-key result
     * first. Both callbacks switch to the UI thread before they open the center or finish.
     */
    private void startToHnCloud(final int resultCode, final Intent data) {
        if (!DeviceUtils3.isLargeScreenDevice(this)) {
            getMyCenterInfoFromServer();
            if (mIsFromOneKeyLogin) {
                setResult(resultCode, data);
            }
        }
        HnCloudHelper.startSynGuideHnCloud(this, new HnCloudHelper.HnCloudGuideCallback() {

            @Override
            public void noGotoHnCloud() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        
                        if (mIsFromAboveMAGIC80) {
                            checkJumpMyCenter(resultCode, data);
                            getMyCenterInfoFromServer();
                        } else {
                            LogX.i(TAG, "startAccountCenter", true);
                            startAccountCenter();
                            loginProcessReport("out page login complete, finish StartUpGuideLoginActivity.");
                            if (mIsFromOneKeyLogin) {//快速登录
                                removeAttackPermissionFlags(data);
                                setResult(resultCode, data);
                            }
                            finish();
                        }                      
                    }
                });
            }

            @Override
            public void onAction(final boolean isNeedOpenAccountCenter) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {                                        
                        if (isNeedOpenAccountCenter || DeviceUtils3.isLargeScreenDevice(StartUpGuideLoginActivity.this)) {
                            getMyCenterInfoFromServer();
                            checkJumpMyCenter(resultCode, data);
                            return;
                        }

                        StartUpGuideLoginActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Losing focus with text clears the user error and updates the login button.
     */
    private void userFocusChangeCheck(boolean hasFocus) {
        LogX.e(TAG, "onFocusChangeCheck  " + hasFocus, true);
        if (!hasFocus && mUserNameEdit.getText().length() != 0) {  
            DialogHelper2.setErrorText("", userErrorTip); 
            //set loginBtn enable
            setLoginBtnEnable();
        }
    }

    /**
     * Replaces a history name with just the typed characters. For "abc***" plus "x" at 6 the box
     * becomes "x" with the cursor at 1; a deletion empties it.
     */
    private void userTextChange(CharSequence utils, int start, int before, int count) {
        mUserNameEdit.setHistory(false);
        mIsHistoryAccount = false;
        if (before == 0) {
            mUserNameEdit.setText(utils.toString().substring(start, start + count));
            mUserNameEdit.setSelection(count);
        } else if (count == 0) {
            mUserNameEdit.setText("");
        } else {
            mUserNameEdit.setText(utils.toString().substring(start, start + count));
            mUserNameEdit.setSelection(count);
        }
    }

    /**
     * Opens the verification screen with the user's data and the stored password. 6365 is used for
     * OTA and for error codes 70002404 or 70002401, 6363 otherwise.
     */
    private void verifyCode(ErrorStatus errorStatus, String userName,int siteId, boolean isAddPwd) {
        UserLoginData userLoginData = new UserLoginData.UserLoginDataBuilder(userName,
                ApplicationContext
                        .getInstance().getPassword()).setSiteID(siteId)
                .setFromChooseAccount(isFromChooseAccount)
                .setReqTokenType(getRequestTokenType())
                .setFromThirdAccAccount(isThirdAccLogin())
                .setFromQuickLogin(HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay())
                .setClientAndChannel(getAppId(), getChannelId())
                .setSiteDomain(mSiteDomain)
                .setLoginLevel(mLoginLevel)
                .setOauthDomain(mOauthDomain)
                .setHomeZone(mHomeZone)
                .build();

        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.welmevia.verify"
                + ".VerifyWelmeViaActivity");
        intent.putExtra("userlogindata", userLoginData);
        intent.putExtra("error_code", errorStatus.getErrorCode());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("userName", userName);
        intent.putExtra("new_scene", isNewSCENE);
        intent.putExtra("popup_flag", true);
        intent.putExtra("exist", mUserAccountExit);
        intent.putExtra("sL", mLoginLevel);
        intent.putExtra("accountType", BaseUtil.checkAccountType(userName));
        intent.putExtra("siteId", siteId);
        intent.putExtra("transID", mTransID);
        intent.putExtra("isAddPwd", isAddPwd);
        int requestCode;
        if (DataAnalyseUtil.isFromOTA()|| 70002404 == errorStatus.getErrorCode()
                || 70002401 == errorStatus.getErrorCode()) {
            requestCode = 6365;
        } else {
            requestCode = 6363;
        }

        intent.putExtra("topActivity", getTopActivity());
        startActivityForResult(intent, requestCode);
    }

    /**
     * Asks a user without a usable password to set one. Code 70002405 shows the existing-user
     * reminder; confirming verifies with isAddPwd true.
     */
    @Override
    public void addPasswordStrategy(ErrorStatus error, Bundle responseInfo) {
        String msg = null;
        if (error.getErrorCode() == 70002405) {
            msg = getString(R.string.password_reminder_for_existing_users);
            startReport("HNID_LOGIN_BY_PASSWORD_FAIL_MIGRATE_USER",
                    new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel).addIsRegisterNewAccount(true)
                            .addMigrateFlag(true).build());
        } else {
            msg = getString(R.string.Cs_add_password);
            startReport("HNID_LOGIN_BY_PASSWORD_FAIL_NO_PASSWORD_USER",
                    new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel).addIsRegisterNewAccount(false)
                            .addMigrateFlag(false).build());
        }
        
        DialogHelper2.DialogCallback2 callBack = new DialogHelper2.DialogCallback2() {

            @Override
            public void performCancel(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void performClick(DialogInterface dialog) {
                verifyCode(error, mUsername, mSiteIdNotLoginIn, true);
            }
        };
        DialogHelper2.createCustomDialog(this, "", msg, R.string.hnid_not_allow,
                R.string.cs_account_set, callBack);
    }

    /**
     * Portrait and tablets use the base views; landscape pins the left and right bottom views.
     */
    @Override
    public int[] bottomFixedView() {
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isTablet(this)) {
            return super.bottomFixedView();
        }
        return new int[]{R.id.ll_bottom_left, 
                R.id.not_agreement_layout, 
                R.id.ll_bottom_right,
                R.id.v_bottom_right};
    }

    /**
     * Shows a dialog for a failed account check: 1007 the no-network dialog, 70002409 email
     * registration or the phone prompt, 4098 a data error, 70008800 a risk refusal, and anything
     * else the account error.
     */
    @Override
    public void checkAccountStatusError(Bundle bundle) {
        if (null != bundle && null != bundle.getParcelable("requestError")) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            int errorCode = errorStatus.getErrorCode();
            if (1007 == errorCode) {
                showNoNetworkDialog(bundle);
            } else if (70002409 == errorCode) {
                //oversea: cannot register by phone, switch to email
                if ("1".equals(mAccountType)
                        && BaseUtil.isChinaSupportGlobalLogin() && !BaseUtil.isGrsDefaultChina(this)) {
                    goToRegisterEmailActivity(mCheckAccountEdit.getText().toString().trim());
                } else {
                    showRegisterByPhoneDialog("", getString(R.string.hnid_account_is_not_exst));
                }
            } else if (4098 == errorCode) {
                AlertDialog.Builder builder = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0);
                AlertDialog dialog  = builder.create(); 
                addManagedDialog(dialog);
                DialogHelper2.enableDialogCutoutMode(dialog);
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            } else if (70008800 == errorCode) {
                showErrorDialog(R.string.hnid_risk_refuse_req, R.string.CS_i_known);
            } else {
                showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            }
        } else {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
        }
    }

    /**
     * Reads the account check result and picks the next step: password step, registration, SMS
     * login or an error. Missing exist or device status shows the account error.
     */
    @Override
    public void checkAccountStatusSuccess(Bundle bundle) {
        mUserAccountExit = bundle.getString("exist");
        mPasswordExit = bundle.getBoolean("passwordStatus");
        mCheckAccountType = bundle.getString("accountType");
        mPhoneExit = bundle.getBoolean("phoneStatus");
        // 0 for not be used; 1: used
        mDeviceUsedStatus = bundle.getString("deviceUsedStatus");
        if (TextUtils.isEmpty(mUserAccountExit) || TextUtils.isEmpty(mDeviceUsedStatus)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }

        isShowChinaArg = true;
        int siteId = bundle.getInt("siteID");
        String mCheckAccountCountryISOCode = "";
        String mCheckAccountCountryCode = "";
        List<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
        // Finds the site matching siteID to get the country codes for SMS login.
        if (siteId >= 1 && siteInfoList != null) {
            for (SiteInfo tmpSiteInfo : siteInfoList) {
                if (tmpSiteInfo != null && siteId == tmpSiteInfo.getSiteID()) {
                    String tmpCy = tmpSiteInfo.getRegCy();
                    //tmpCy值以服务器下发为准,若服务器未下发则用ISO码
                    mCheckAccountCountryISOCode = TextUtils.isEmpty(tmpCy) ? tmpSiteInfo.getISOCode():tmpCy;
                    mCheckAccountCountryCode = tmpSiteInfo.getCy();  
                    break;
                }
            }
        }

        // No site but existing account: a single site sets the agreement site, and site id 1 keeps
        // the China agreement. Then the password step opens with the name locked.
        if (siteId < 1 && "1".equals(mUserAccountExit)) {
            if (siteInfoList != null && siteInfoList.size() == 1) {
                SiteInfo siteInfo = siteInfoList.get(0);
                mCheckAccountSiteID = siteInfo.getSiteID();
                mCheckAccountIsoCode = siteInfo.getISOCode();
                isShowChinaArg = mCheckAccountSiteID == 1;
            }
            showViewByStatus(CHECK_USER_STATUS_ACCOUNT_FINAL_STEP, false);
            mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
            mUserNameEdit.setEnabled(false);
            mPasswordEdit.setText("");
        } else if (mCommonType.equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            //oversea: cannot register by phone, switch to email
            if ("1".equals(mAccountType)
                    && BaseUtil.isChinaSupportGlobalLogin() && !BaseUtil.isGrsDefaultChina(this)) {
                goToRegisterEmailActivity(mCheckAccountEdit.getText().toString().trim());
            } else {
                showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            }
        } else if (mCommonType.equals(mLoginLevel)) {
            LogX.i(TAG, "checkAccountStatusSuccess -- low level login.Go to LoginBySmsActivity", true);
            goToLoginBySmsActivity(mLoginLevel, false, mCheckAccountCountryISOCode,
                        mCheckAccountCountryCode);
        } else if (!mCommonType.equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            showViewByStatus(CHECK_USER_STATUS_ACCOUNT_FINAL_STEP, false);
            
            startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
            mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
            mUserNameEdit.setEnabled(false);
        } else {
            if ("1".equals(mUserAccountExit) && 
                    "0".equals(mDeviceUsedStatus) && mPasswordExit) {
                //用户使用过，且当前设备未使用过
                mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
                mUserNameEdit.setEnabled(false);
                if (null != mPasswordEdit) {
                    mPasswordEdit.setText("");
                }
                showViewByStatus(CHECK_USER_STATUS_ACCOUNT_FINAL_STEP, false);
                startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
            } else {
                goToLoginBySmsActivity(mLoginLevel, false, mCheckAccountCountryISOCode,
                        mCheckAccountCountryCode);
            }
        }
    }

    /**
     * Same strings as EXTRA_USERNAME_VAULE, EXTRA_PASSWORD_VAULE and EXTRA_USERACCOUNT_VAULE,
     * which onSaveInstanceState writes, so each pair must keep the same value.
     */
    private static final String EXTRA_USER_NAME = "extraUserName";

    private static final String EXTRA_USER_PASSWORD = "extraUserPassword";

    private static final String EXTRA_USER_ACCOUNT = "extraUserAccount";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns off the exit broadcast registration, restores saved texts, adds the data listener,
     * then checks OOBE and reads the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        isRegisterExitBroadcast = false;
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        if (savedInstanceState != null) {
            pwdString = savedInstanceState.getString(EXTRA_USER_PASSWORD);
            userNameString = savedInstanceState.getString(EXTRA_USER_NAME);
            mCheckAccountString = savedInstanceState.getString(EXTRA_USER_ACCOUNT);
        }

        // Removed again in onDestroy, also in lock mode; only the process-kill path skips it.
        DataLoadManager.getInstance().addListener(dataStatusListener);
        dealShowType();
        iniData();
        setAppBarBackground();
        SupportSDK.preload(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Finishes a login from a login intent: records low-level login, handles inactive email,
     * registration and missing accounts, then broadcasts success, stores FIDO data and returns by
     * way. A null intent returns RESULT_OK at once.
     */
    @Override
    public void checkLogin(Intent intent) {
        if (LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils
            .shouldLowLogin(mLoginLevel)) {
            LoginLevelUtils.addLowLoginLevelPackage(this, mRequestTokenType);
        }

        LogX.i(TAG, "enter check login", true);
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            returnStartActivity(Activity.RESULT_OK, null);
            return;
        }
        dealOneKeyLoginFlag(intent);
        String authAccount;
        Bundle bundle;
        String weekPwdFlg;
        boolean isFromRegister;
        try {
            authAccount = intent.getStringExtra("authAccount");
            bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                weekPwdFlg = bundle.getString("weakPwdFlag");
                isFromRegister = bundle.getBoolean("isLoginFromRegister", false);
            } else {
                isFromRegister = false;
                weekPwdFlg = "";
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
            LogX.e(TAG, "exception and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }

        boolean hasAcc = BaseUtil.checkHasAccount(this);
        if (hasAcc) {
            LogX.i(TAG, "hasAccount", true);
        }

        if (processInactiveEmailAccount(bundle)) {
            return;
        }
        // A registration result without an account goes to SMS login when simple registration is
        // allowed.
        if (!hasAcc && intent.getBooleanExtra("isFromRegister", false)
                && LoginLevelUtils.canSimpleRegister(this.mLoginLevel)) {
            String userName = intent.getStringExtra("userName");
            if (!TextUtils.isEmpty(userName)) {
                mUserNameEdit.setText(userName);
            }
            goToLoginBySmsActivity(
                mLoginLevel, false, mCacheCountryIsonCodeFromLoginBySms,
                mCacheTelCodeFromLoginBySms);
        } else if (!hasAcc
                && (HnAccountConstants.StartActivityWay.FromOpenSDK
                        != startActivityWay)) {
            LogX.i(TAG, "not login ok", true);
            dealOpenSdkStartActivityWay();
            return;
        } else {
            if (mIsFromAboveMAGIC80 || startActivityWay
                    == HnAccountConstants.StartActivityWay.FromSetting) {
                LogX.i(TAG, "mIsFromAboveMAGIC80: " + mIsFromAboveMAGIC80 +
                        ", startActivityWay: " + startActivityWay, true);
                mLoginFromSetting = true;
            }
            intent.putExtra("fromSystemSetting", mLoginFromSetting);
            mIntent = intent;

            HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
            if (null != hnAccount) {
                mUserId = hnAccount.getUserIdByAccount();
                mCurrentHc = hnAccount.getServiceCountryCode();
                mLoginSiteId = hnAccount.getSiteIdByAccount();
            }
            if (!TextUtils.isEmpty(weekPwdFlg)) {
                LogX.i(TAG, "weekPwdFlg=" + weekPwdFlg, true);
                if ("1".equals(weekPwdFlg)) {
                    showWeekPwdNotification(this);
                }
            }

            BroadcastUtil
                .sendLoginAnonymousSuccessBroadcast(this, false, mRequestTokenType);
            Intent newIntent = new Intent("com.hihonor.id.innerLoginSuccess");
            newIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
            newIntent.putExtra("isFromOOBE", isFromOOBELogin);
            LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
            LogX.i(TAG, "isFromRegister: " + isFromRegister, true);
            historyAccounts = HistoryAccount.initLoginedNames(this);
            // FIDO status and credential id of the matching history account are cached unless this
            // was a biometric login and the status is "0".
            if ((hnAccount != null)) {
                HistoryAccountData historyAccount = getCurrentAccount(
                        hnAccount.getUserIdByAccount());
                LogX.i(TAG, "isFromBio is :" + isFromBio, true);
                if ((historyAccount != null) && !isFromBio) {
                    String fidoStatus = historyAccount.getFidoStatus();
                    String credentialId = historyAccount.getCredentialId();
                    LogX.i(TAG, "fido status is : " + fidoStatus, true);
                    LogX.i(TAG, "credentialId is : " + credentialId, false);
                    if (!TextUtils.isEmpty(fidoStatus) && !TextUtils.isEmpty(credentialId)
                        && !"0".equals(fidoStatus)) {
                        HnIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fidoStatus));
                        HnIDMemCache.getInstance(this).setCredentialId(credentialId);
                    }
                }
            }
            dealOtherStartActivityWay(intent, authAccount);
        }
    }

    @Override
    public boolean checkParams() {
        return checkParamsAccount();
    }

    /**
     * Third-party codes first pass the account to the third-party login. R and later check
     * READ_PHONE_NUMBERS, older READ_PHONE_STATE. A missing permission is requested with value as
     * the request code and returns false.
     */
    @Override
    public boolean checkReadPhoneStatePermission(int value) {
        if (isThirdLoginCheck(value)) {
            putUserAccInfoToThirdLogin();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (BaseUtil.isRequestReadPhoneStatePermission() && BaseUtil.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                BaseUtil.requestPermissions(this,
                        new String[] {Manifest.permission.READ_PHONE_NUMBERS}, value);
                return false;
            }
            TerminalInfo.initDeviceInfo(getApplicationContext());
            return true;
        } else {
            if (BaseUtil.isRequestReadPhoneStatePermission() && BaseUtil.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                BaseUtil.requestPermissions(this,
                        new String[] {Manifest.permission.READ_PHONE_STATE}, value);
                return false;
            }
            TerminalInfo.initDeviceInfo(getApplicationContext());
            return true;
        }

    }

    /**
     * Setting launches broadcast success and open the center. Others treat the returned data as a
     * login intent.
     */
    @Override
    public void cloneLoginSuccess(Bundle data) {
        if (mIsFromAboveMAGIC80) {
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(getApplicationContext(), false);
            Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
            intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            startAccountCenter();
            finishActToCenter();
        } else {
            // fill the returned data into an intent
            Intent intent = new Intent().putExtras(data);
            checkLogin(intent);
        }
    }

    @Override
    public void dealRequestCodeCountryCodeResult(int reqCode, int resultCode, Intent intent) {
        // no implementation
    }

    @Override
    public boolean isSupportBioAuth(String loginToken, String openId) {
        return false;
    }

    /**
     * A third-party login waiting for agreement continues its login. Other results go to the base
     * handling.
     */
    @Override
    public void dealTwoStepUpdateAgreementResult(int reqCode, int resultCode, Intent intent) {
        if (isThirdLoginNeedUpdate && thirdAccountLogin != null) {
            LogX.i(TAG, "dealTwoStepUpdateAgreementResult thirdLogin", true);
            thirdAccountLogin.loginAgreementSuccess();
        } else {
            super.dealTwoStepUpdateAgreementResult(reqCode, resultCode, intent);
        }
    }

    @Override
    public void dealUpdateAgreementResult(int reqCode, int resultCode, Intent intent) {
        if (isThirdLoginNeedUpdate && thirdAccountLogin != null) {
            LogX.i(TAG, "dealUpdateAgreementResult thirdLogin", true);
            thirdAccountLogin.loginAgreementSuccess();
        } else {
            super.dealUpdateAgreementResult(reqCode, resultCode, intent);
        }
    }

    @Override
    public void fillLoginUserName(String mAccountName) {
        mCheckAccountEdit.setText(mAccountName);
    }

    @Override
    public int getHnBottomPatternId() {
        // The blur bottom pattern applies only in blur mode and only on a portrait or large screen.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreen(this)) {
            if (isBlurMode()) {
                return com.hihonor.hnid.R.id.ll_bottom;
            }
        }
        return super.getHnBottomPatternId();
    }

    /**
     * get the top pattern view id
     *
     * @return int
     */
    @Override
    public int getHnTopPatternId() {
        return com.hihonor.hnid.R.id.hn_id_toolbar;
    }

    /**
     * get login intent
     *
     * @param userName      userName
     * @param userAccInfo   UseraccInfo
     * @param pwd           pwd
     * @param secondCheckPs bundle
     * @return Intent
     */
    @Override
    public Intent getVerifyCodeLoginIntent(String userName, ArrayList<UserAccountInfo> userAccInfo,
            String pwd, Bundle secondCheckPs) {
        Intent intent = super.getVerifyCodeLoginIntent(userName, userAccInfo, pwd, secondCheckPs);
        // Tells the verification screen which activity it should come back to.
        intent.putExtra("ForceTargetActivity",
            StartUpGuideLoginActivity.this.getClass().getName());
        return intent;
    }

    /**
     * The mall privacy row follows the view's visibility, then the landscape bar is updated.
     */
    @Override
    public void initOutMallLayout(HwTextView hcm, String privacyStr, String countryColor,
            String entranceStr) {
        super.initOutMallLayout(hcm, privacyStr, countryColor, entranceStr);
        View hcMallLinearlayout = findViewById(R.id.hcll_out_privacy);
        if (hcMallLinearlayout != null) {
            hcMallLinearlayout.setVisibility(hcm.getVisibility());
        }
        handlerLandScapeBottomView();
    }

    /**
     * The phone number the one-key login showed (its "showPhoneNum", which that screen passes on with
     * its extras when it hands over to this one).
     */
    @Override
    public String getSecurityPhone() {
        Intent intent = getIntent();
        return intent == null ? "" : intent.getStringExtra(HnAccountConstants.SHOW_PHONE_NUM);
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * whether this activity was started from one key login
     *
     * @return boolean
     */
    @Override
    public boolean isFromOneKeyLogin() {
        return mIsFromOneKeyLogin;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public boolean isOpenHnBlur() {
        return !isOOBELogin();
    }

    @Override
    public boolean isStartUpGuideLoginActivity() {
        return true;
    }

    public void finishActToCenter() {
        JumpActivityUtil.finishWithScreenCheck(this);
    }

    /**
     * Builds an intent from the cached account's exportable bundle. With no account it is empty.
     */
    public Intent getIntentFromMemCache() {
        Bundle bundle = null;
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (null != hnAccount) {
            bundle = hnAccount.getBundleFromAccountCanExport();
        } else {
            LogX.e(TAG, "getIntentFromMemCache,hwAccount is null", true);
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void navigationValueChange(boolean isNavigationValue) {
        super.navigationValueChange(isNavigationValue);
        showBack();
    }

    /**
     * Routes results by code. Several cases (9876, 9877, third-party, 9999) do not return, so
     * later handling and dealRequestActivityResult still run for them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG,
            "reqCode:" + requestCode + " resultCode:" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result: it is tagged with the Google response action and account type,
        // broadcast inside the app, and nothing else runs.
        if (data != null && requestCode == 20051) {
            LogX.i(TAG,
                "REQ_GOOGLE_ACCOUNT_LOGIN   reqCode:" + requestCode + " resultCode:" + resultCode,
                true);
            data.setAction("com.hihonor.hnid.third.ACTION_GOOGLE_LOGIN_RESP");
            data.putExtra("third_account_type",
                    HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
            LocalBroadcastManager.getInstance(this).sendBroadcast(data);
            return;
        }
        if (requestCode == 9876
                && (resultCode == Activity.RESULT_OK
                || resultCode == 9877)
                && isFromOverseaOobePre) {
            setResult(resultCode, data);
            finish();
        }

        // The returned intent is launched again under 6363, or 2026 for OTA, after copying
        // fromStartUpGuideOObePre.
        if (requestCode == 6365
                && resultCode == Activity.RESULT_OK && data != null) {
            int reqCode = 6363;
            if (DataAnalyseUtil.isFromOTA()) {
                reqCode = 2026;
            }
            data.putExtra("fromStartUpGuideOObePre",
                    getIntent().getBooleanExtra(
                            "fromStartUpGuideOObePre", false));
            startActivityForResult(data, reqCode);
            return;
        }

        if (requestCode == 6363
                && resultCode == Activity.RESULT_OK) {
            if (mIsFromAboveMAGIC80) {
                checkLogin(data);
            } else {
                setResult(resultCode, data);
                finish();
            }
            return;
        }

        if (resultCode == 9877) {
            if (mIsFromOneKeyLogin) {
                setResult(resultCode, data);
                finish();
            } else {
                oobeSkip();
            }
        }

        if (isUnActivateRequest(requestCode)) {
            LogX.i(TAG, "isUnActiveRequest = true", true);
            dealWithUnActivateRequest(data);
            return;
        }

        if (requestCode == 2003) {
            dealSkipResult(resultCode, data);
            return;
        }

        // results of third party account logins
        if ((64206 == requestCode
                || 9001 == requestCode
                || 32973 == requestCode
                || 80000 == requestCode
                || 11101 == requestCode
                || 140 == requestCode
                || 8888 == requestCode)
                && null != thirdAccountManager) {
            HwImageView logoIv = findViewById(R.id.hwid_logo_id_new);
            if (logoIv != null) {
                logoIv.setVisibility(View.VISIBLE);
                logoIv.setImageResource(R.drawable.hnid_ic_hornorid_logo);
            }
            thirdAccountManager.onActivityResult(requestCode, resultCode, data);
        }
        if (2004 == requestCode
                && 999 == resultCode) {
            LogX.i(TAG, "weixin fast login and email later verify, finish "
                    + "StartUpGuideLoginActivity", true);
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            return;
        }

        if (requestCode == 70001
                && resultCode == Activity.RESULT_CANCELED
                && data != null && "ok_result".equals(data.getStringExtra("h5_ok_result"))) {
            LogX.i(TAG, "onActivityResult showViewByStatus CHECK_ACCOUNT", true);
            showViewByStatus(1, false);
            return;
        }

        if (resultCode == 9999) {
            LogX.i(TAG, "return intent resultCode = " + resultCode, true);
            dealWithReleaseRegisterRequest(data);
        }

        // Maps the request code to RequestActivity by ordinal. Negative or too large codes use
        // RequestCode_Default.
        HnAccountConstants.RequestActivity requestActivity =
                HnAccountConstants.RequestActivity.RequestCode_Default;
        if (requestCode >= 0 && requestCode < HnAccountConstants.RequestActivity.values().length) {
            requestActivity = HnAccountConstants.RequestActivity.values()[requestCode];
        }
        dealRequestActivityResult(requestCode, resultCode, data, requestActivity);
        playOobeLottieAnimation();
    }

    /**
     * Back checks in order: FIDO fingerprint cancel, going home, SMS handover, password step, FIDO
     * cancel, OOBE or OTA finish, and finally the default back with the exit broadcast.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        if ((mIsFormFidoFingerprintLogin) && !(mIsFidoFingerprintClearAccount)) {
            LogX.i(TAG, "isFromFidoFingerprintLogin and finish StartUpGuideLoginActivity", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        if (isToHome()) {
            finish();
            return;
        }
        if (isFinishToLoginBySms) {
            shouledChangeToCheckAccount = true;
            goToLoginBySmsActivity(
                mLoginLevel, false, mCacheCountryIsonCodeFromLoginBySms,
                mCacheTelCodeFromLoginBySms);
        } else if (mCurrentUiStatus == 2) {
            showViewByStatus(1, false);
        } else if (isFromFidoLogin) {
            LogX.i(TAG, "isFromFidoLogin and finish StartUpGuideLoginActivity", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
                finish();
            } else {
                returnByFinferprint();
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
                }
                if (!mIsFromOneKeyLogin) {
                    sendExitLocalBrd();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        LogX.i(TAG, "onDestroy", true);
        // While the phone is still in lock mode, only the listener is removed and none of the
        // cleanup below runs.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            DataLoadManager.getInstance().removeListener(dataStatusListener);
            return;
        }
        LogX.i(TAG, "isOOBELogin:" + isOOBELogin(), true);
        // Drops the third-party helper and restores the status bar. Universal OOBE then kills the
        // process.
        thirdAccountLogin = null;

        enableVirtualStatusBar(this);
        if (isOOBELogin()) {
            if (DataAnalyseUtil.isUniversal()) {
                LogX.i(TAG, "is universal", true);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                LogX.i(TAG, "set StartActivityWay default ", true);
            }
        }
        ImageLoader2.getInstance().clearCache();
        if (logoView != null) {
            logoView.cancelAnimation();
        }
        DataLoadManager.getInstance().removeListener(dataStatusListener);
        if (mNetAccBuilder != null) {
            mNetAccBuilder.dismiss();
        }
        // Cleared after the dismiss so a later call cannot reach the old builder.
        mNetAccBuilder = null;
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        loginAfterClone();
    }

    /*Permissions_request Sign permission request.*/
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGINBTN = 10016;

    private static final String EXTRA_USERNAME_VAULE = "extraUserName";

    private static final String EXTRA_USERACCOUNT_VAULE = "extraUserAccount";

    private static final String EXTRA_PASSWORD_VAULE = "extraUserPassword";

    private static final String LOGIN_BUNDLE = "extraLoginBundle";

    private static final String UPDATE_AGREEMENT_BUNDLE = "extraUpdateAgreementBundle";

    private static final String ROOT_VALUE = "hasRootValue";

    private static final int TwoStepVerifyRequestCode = 307;

    /**
     * Completes a login. The children manager gets a jump back, other callers a completed intent
     * with scene, login info, CLEAR_TOP and completed true, which checkLogin then uses.
     */
    @Override
    public void onLoginedComplete(boolean isSuccess, Intent completedIntent)
    {
        LogX.i(TAG, "onLoginedComplete = " + isSuccess, true);
        if (!isLoginBySMS && !mIsFromQrLogin) {
            isLoginByPWD = true;  //标识帐密登录
        }
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay)
        {
            LogX.i(TAG, "back to children management", true);
            Intent managerIntent = new Intent();
            managerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            managerIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.apk.child.CalreToActivity");
            managerIntent.putExtra("userId", getUserId_2());
            startActivity(managerIntent);
            return;
        }

        LogX.i(TAG, "It is not from Notification!", true);

        if (completedIntent == null)
        {
            completedIntent = new Intent();
        }

        // Sets scene 0 when the intent has none, so every completed login carries a scene.
        if (completedIntent.getIntExtra("loginScene", -1) == -1)
        {
            loginScene = 0;
            completedIntent.putExtra("loginScene", loginScene);
        }

        completedIntent.setClassName(this, getReLoginClassName());

        if (isSuccess)
        {
            Bundle successCallBackBundle = completedIntent.getBundleExtra("bundle");

            if (successCallBackBundle != null)
            {
                mAccountName = successCallBackBundle.getString("userName");
                mNickName = successCallBackBundle.getString("nickName");
                mAccountAnonymous = successCallBackBundle.getString("accountAnonymous");
                String authToken = successCallBackBundle.getString("token");
                LogInRegRetInfo loginRetInfo = new LogInRegRetInfo(true, mAccountName, HnAccountConstants.HONOR_ACCOUNT_TYPE, authToken);
                Bundle callbackBundle = loginRetInfo.toBundle();
                callbackBundle.putString("loginUserName",
                    successCallBackBundle.getString("loginUserName", ""));
                callbackBundle.putString("countryIsoCode",
                    successCallBackBundle.getString("countryIsoCode", ""));
                completedIntent.putExtras(callbackBundle);
            }
            else
            {
                //should not run here
                LogX.e(TAG, "uncatch, budle is null after login", true);
                LogInRegRetInfo loginRetInfo = new LogInRegRetInfo(true, getAccountName(), HnAccountConstants.HONOR_ACCOUNT_TYPE, getAuthToken());
                completedIntent.putExtras(loginRetInfo.toBundle());
            }
        }
        else
        {
            completedIntent.putExtras(new LogInRegRetInfo().toBundle());
        }

        completedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        completedIntent.putExtra("completed", true);
        if (mUserNameEdit != null) {
            DialogHelper2.hideSoftInput(this, mUserNameEdit.getWindowToken());
        }
        checkLogin(completedIntent);
    }

    /**
     * A third-party login with a cached account stores its site and then asks the presenter for
     * user agreements. A null account ends the login.
     */
    @Override
    public void thirdLoginGetUserArgs(Bundle loginSuccessBundle, String accountType,
        HnAccount cacheAccount) {
        LogX.i(TAG, "thirdLoginGetUserArgs start.", true);

        if (cacheAccount == null) {
            dismissProgressDialog();
            LogX.i(TAG, "thirdLoginGetUserArgs cacheAccount is null.", true);
            return;
        }

        isThirdLoginNeedUpdate = true;
        mLoginBasePresenter.updateLoginSuccessBundle(loginSuccessBundle);
        setSiteDomain(cacheAccount.getSiteDomain());
        setSiteIdNotLoginIn(cacheAccount.getSiteIdByAccount());
        String userId = cacheAccount.getUserIdByAccount();
        String ageGroupFlag = cacheAccount.getAgeGroupFlag();
        mLoginBasePresenter.getUserAgrs(userId, cacheAccount, accountType, ageGroupFlag);
    }

    /**
     * Setting launches re-read the intent and views. Phone binding continues two-step verification
     * with code 307. Other intents are logins.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("from_honor_for_settings", false)) {
            super.setIntent(intent);
            LogX.i(TAG, "enter onNewIntent", true);
            iniData();
            initResourceRefs();
        }

        if(intent.getBooleanExtra("isHandleBindPhone", false)) {
            misHandleBindPhone = true;
            dealTwoStepVerifyResult(TwoStepVerifyRequestCode, Activity.RESULT_OK, intent);
            LogX.i(TAG, "enter onNewIntent bind phone", true);
            return;
        }

        checkLogin(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        if (R.id.menu_qr == item.getItemId()) {
            jumpQrLogin(false);
        }
        boolean retValue = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return retValue;
    }

    @Override
    public void onPause()
    {
        setIsThirdLoginViewClicked(false);
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
    }

    /**
     * Builds the view through handlePostCreate when SMS, one-key, inactive email or the root
     * dialog need it; otherwise directly. Then reports the entry event.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        LogX.i(TAG, "onPostCreate", true);
        super.onPostCreate(savedInstanceState);
        LogX.i(TAG, "hasShowRootDialog: " + hasShowRootDialog, true);
        if (mIsFromLoginOrRegisterBySms || mIsSupportOneKey || HnIDMemCache.getInstance(this).isInactiveEmailBundleValid()
                || hasShowRootDialog) {
            handlePostCreate(savedInstanceState, true);
        } else {
            LogX.i(TAG,"mIsFromLoginOrRegisterBySms" + mIsFromLoginOrRegisterBySms, true);
            LogX.i(TAG,"mIsSupportOneKey" + mIsSupportOneKey, true);
            setContentView();
        }

        if (1 == mCurrentUiStatus) {
            startReport("HNID_ENTRY_INPUT_ACCOUNT_ACTIVITY");
        } else {
            startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A grant creates a trans ID if missing before the action is repeated.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mTransID == null || mTransID.isEmpty()) {
                mTransID = BaseUtil.createNewTransID(this);
            }
        }

        switch (requestCode)
        {
            case 10008:
                LogX.i(TAG, "permissions_request register", true);
                doPermissionResult(grantResults, mRegisterHnID);
                break;

            case 10009:
                LogX.i(TAG, "permissions_request mForgetPwd", true);
                doPermissionResult(grantResults, mForgetPwd);
                break;

            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                if (thirdAccountManager != null) {
                    thirdAccountManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            case PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGINBTN:
                LogX.i(TAG, "permissions_request loginBtn", true);
                doPermissionResult(grantResults, loginBtn);
                break;
            case 10017:
                doPermissionResult(grantResults, mLoginBySmsTxt);
                break;
            default:
                LogX.i(TAG, "onRequestPermissionsResult", true);
                break;
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Restores texts, the presenter bundles and the root flag before the base restore runs.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        userNameString = savedInstanceState.getString(EXTRA_USERNAME_VAULE);
        mCheckAccountString = savedInstanceState.getString(EXTRA_USERACCOUNT_VAULE);
        pwdString = savedInstanceState.getString(EXTRA_PASSWORD_VAULE);
        mLoginBasePresenter.updateLoginSuccessBundle(savedInstanceState.getBundle(LOGIN_BUNDLE));
        mLoginBasePresenter.updateUpdateAgreementBundle(savedInstanceState.getBundle(UPDATE_AGREEMENT_BUNDLE));
        hasShowRootDialog = savedInstanceState.getBoolean(ROOT_VALUE);
        super.onRestoreInstanceState(savedInstanceState);
        LogX.i(TAG, "onRestoreInstanceState", true);
    }

    /**
     * Refreshes the agreement, the step, the navigation and the phone permission after settings,
     * and sends a stored weixin code.
     */
    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        initAgr(this);
        WindowHelper.onWindowResume(getWindow());
        if (shouledChangeToCheckAccount) {
            shouledChangeToCheckAccount = false;
            showViewByStatus(1, false);
        }
        if (mLoginBasePresenter.getIsSupportBioAuth()) {
            LogX.i(TAG, "is support bio auth", true);
            hideSoftInput();
        }

        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            hideNavigationUI();
            measureAndPdAdapt();
        }

        if (goToSettings)
        {
            goToSettings = false;
            // Evaluated as (R or later and no request needed) or granted, so a granted permission
            // always initialises.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !BaseUtil.isRequestReadPhoneStatePermission()
                || checkSelfPermission("android.permission.READ_PHONE_NUMBERS") == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && !BaseUtil.isRequestReadPhoneStatePermission()
                || checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
            }
        }

        String weiXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(weiXinCode)) {
            doWeiXinLogin(weiXinCode);
        }
        super.onResume();
        HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(0);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Saves the login extras, typed texts, presenter bundles and root flag. Own keys are written
     * after the extras, so they win on a name clash.
     */
    @Override
    public void onSaveInstanceState(Bundle outStats)
    {
        super.onSaveInstanceState(outStats);
        LogX.i(TAG, "onSaveInstanceState", true);

        if (mIntent != null && mIntent.getExtras() != null)
        {
            outStats.putAll(mIntent.getExtras());
        }
        String extraUserName = "";
        String extraPassword = "";
        if (mUserNameEdit != null) {
            extraUserName = mUserNameEdit.getText().toString();
        }
        if (mPasswordEdit != null) {
            extraPassword = mPasswordEdit.getText().toString();
        }
        if (!TextUtils.isEmpty(extraUserName))
        {
            outStats.putString(EXTRA_USERNAME_VAULE, extraUserName);
        }
        if (!TextUtils.isEmpty(extraPassword))
        {
            outStats.putString(EXTRA_PASSWORD_VAULE, extraPassword);
        }
        if (mCheckAccountEdit != null && !TextUtils.isEmpty(mCheckAccountEdit.getText()))
        {
            outStats.putString(EXTRA_USERACCOUNT_VAULE, mCheckAccountEdit.getText().toString());
        }
        outStats.putBundle(LOGIN_BUNDLE, mLoginBasePresenter.getLoginSuccessBundle());
        outStats.putBundle(UPDATE_AGREEMENT_BUNDLE, mLoginBasePresenter.getUpdateAgreementBundle());
        outStats.putBoolean(ROOT_VALUE, hasShowRootDialog);
    }

    @Override
    public void onStart()
    {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        setIsThirdLoginViewClicked(false);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            hideNavigationUI();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Offers registration when the entered account does not exist.
     */
    @Override
    public void registAccountStrategy(ErrorStatus errorStatus, Bundle thirdBundle) {
        // Checks the account type, then offers email or phone registration. Non-phone, non-email
        // accounts get the input error dialog.
        LogX.i(TAG, "Enter processUserNotExist", true);

        String checkAccount = StringUtil.formatAccountDisplayName(getUserName(), false);

        this.errorStatus = errorStatus;
        mBundle = thirdBundle;

        //Register the correct format verification.
        String accountType = BaseUtil.checkAccountType(checkAccount);
        if ((!TextUtils.equals("2", accountType))
            && (!TextUtils.equals("1", accountType))) {
            showLoginExceptionDialog(getString(R.string.hnid_account_password_inputerror_retrieve));
            return;
        }

        //Non-overseas version with a mailbox account: mailbox registration is offered only
        //when global login is open outside China, otherwise registration by phone.
        if ((!Features.isOverSeaVersion()) && (!TextUtils.isEmpty(checkAccount))
            && (checkAccount.contains("@"))) {
            if (BaseUtil.isGlobalLoginSwitchOpen() && !BaseUtil.isGrsDefaultChina(this)) {
                showRegisterDialog("", getString(R.string.hnid_regiset_account_no_exit), 1);
            } else {
                showRegisterByPhoneDialog("", getString(R.string.hnid_account_is_not_exst));
            }
        } else {
            showRegisterDialog("", getString(R.string.hnid_regiset_account_no_exit), 1);
        }
    }

    @Override
    public void reportLoginClick(String loginType) {
        String ctr = getEventIDByLoginType(loginType);
        if (!TextUtils.isEmpty(ctr))
        {
            LogX.i(TAG, "third button click type = " + ctr, true);
            startReport(ctr);
        }
    }

    @Override
    public void reportLoginSuccess(String loginType) {
    }

    @Override
    public void reportLoginFailed(String loginType, String errorCode) {
    }

    /**
     * Only this app or fingerprint launches get the data back, with the URI grant flags removed;
     * others get null.
     */
    public void returnInSafe(int resultCode, Intent data)
    {
        LogX.i(TAG, "enter returnInSafe.", true);
        if (HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))
            || HnAccountConstants.StartActivityWay.FromFingerprint == startActivityWay)
        {
            removeAttackPermissionFlags(data);
            setResult(resultCode, data);
        }
        else
        {
            setResult(resultCode, null);
        }
        LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
        finish();
    }

    /**
     * 1 shows the password error, 2 uses the base message, and other codes are ignored.
     */
    @Override
    public void setErrorMsg(int errorCode) {
        if (errorCode == 1) {
            dealLoginPwdError();
            return;
        } else if (errorCode == 2) {
            super.setErrorMsg(errorCode);
            return;
        }
    }

    @Override
    public void setIsThirdLoginViewClicked(boolean isThirdLoginViewClicked) {
        if (thirdAccountManager != null) {
            thirdAccountManager.setIsThirdLoginViewClicked(isThirdLoginViewClicked);
        }
    }

    @Override
    public void setPwdErrorTip(String errorMsg)
    {
        if (mPasswordEdit != null) {
            DialogHelper2.hideSoftInput(this, mPasswordEdit.getWindowToken());
        }
        showLoginExceptionDialog(errorMsg);
    }

    @Override
    public void showLoginedDialog(String filejsonStr) {
    }

    /**
     * Explains a denied permission. Settings sets goToSettings so onResume checks again. The
     * dialog cannot be cancelled.
     */
    @Override
    public void showPermissionTipDialog()
    {
        permissionTipDialog = AccountUiUtil.createPermissionDialog(this)
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    goToSettings = false;
                    //Click the permission prompt dialog to cancel the button.
                    loginProcessReport("click "
                        + "permission tip dialog negative button");
                }
            }).setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    goToSettings = true;
                    DialogHelper2.gotoAppDetail(StartUpGuideLoginActivity.this);
                    //Permission tip dialog, click on the OK to set the display.
                    loginProcessReport("click "
                        + "permission tip dialog positive button");
                }
            }).create();
        permissionTipDialog.setCancelable(false);
        permissionTipDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(permissionTipDialog);
        permissionTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                permissionTipDialog = null;
            }
        });
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionTipDialog);
            BaseUtil.showDiaglogWithoutNaviBar(permissionTipDialog);
        }
    }

    /**
     * Shows the account-does-not-exist dialog with register and cancel buttons, then reports it.
     */
    public void showRegisterDialog(String title, String content, int accountType) {
        // Form Remind Dialog box definition
        LogX.i(TAG, "Enter showRegisterDialog", true);
        AlertDialog.Builder dialogBuilder = DialogHelper2
                .createTwoButtonMessageDialog(this, content, title, getString(R.string.hnid_register_account),
                        getString(android.R.string.cancel), mPositiveListener, mNegtiveListener);
        AlertDialog dialog = dialogBuilder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        //User login, account does not exist, register dialog window
        startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_CONFIRM_REGISTER_DIALOG",
                new HiAnalyticsUtil.BuildParams().addIsRegisterNewAccount(true)
                        .addSecurityLevel(mLoginLevel).addMigrateFlag(mUserAccountExit).build());
    }

    /**
     * A third-party account without a password is asked to set one. Confirming opens verification
     * with isAddPwd true.
     */
    @Override
    public void thirdLoginAddPassword(ErrorStatus errorStatus, String registerAccount,
        int accountType) {
        //The third-party login, user does not have a password.
        startReport("HNID_LOGIN_BY_PASSWORD_FAIL_NO_PASSWORD_USER",
                new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel)
                        .addIsRegisterNewAccount(false).addMigrateFlag(false).build());
        DialogHelper2.createCustomDialog(this, "",
                getString(R.string.Cs_add_password), R.string.hnid_not_allow, R.string.cs_account_set,
                new DialogHelper2.DialogCallback2() {
                    @Override
                    public void performCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void performClick(DialogInterface dialog) {
                        verifyCode(errorStatus, registerAccount, accountType, true);
                    }
                });
    }
}
