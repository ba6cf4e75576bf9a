/*
 * Shows a one-screen fingerprint login for a previously used account and returns the outcome to
 * whichever page or app started it. onCreate turns the launch intent into a start way, a request
 * token type and routing flags. It then builds the layout through init(), and either sends an
 * already signed-in user to the account center or waits; once the enter animation ends, one login
 * starts on its own. A login click first fetches a server public key, then passes the cached
 * current history account to the presenter, whose answers come back through the View,
 * error-strategy and login-success interfaces. Success runs through onLoginedComplete and
 * checkLogin, which broadcast, copy fingerprint status into the memory cache and switch on
 * startActivityWay to return a result, open the account center or chain into fingerprint binding.
 * Failures choose a dialog by server error code or FIDO status, and several of them move to
 * another login page while marking or trimming history accounts.
 */
package com.hihonor.hnid.ui.common.login.fingerprint;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ErrorCallback;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.InactiveEmailLoginUtil;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginErrorCallbackFactory;
import com.ixdario.fido.asmapi.LoginErrorStrategy;
import com.ixdario.fido.asmapi.LoginPageHelper;
import com.ixdario.fido.asmapi.MyCenterJumpUtil;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.TopActivityNavigator;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HistoryAccountDataManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnInvoke;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity.RequestType;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginActivity;
import com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.hihonor.hnid20.mydevicemanager.homepage.BaseOnLoginSuccessBroadcastReceiver;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.hnid20.usecase.GetMyCenterInfoFromServerCase;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;

import java.util.ArrayList;

/**
 * 指纹登录页面
 */
public class FidoFingerprintLoginActivity extends Base20Activity implements ConfigChangeListener, FidoFingerprintLoginContract.View,
    LoginErrorStrategy, TopActivityNavigator, BaseOnLoginSuccessBroadcastReceiver.LoginSuccessListener {
    private static final String TAG = "FidoFingerprintLoginActivity";
    /**
     * Request code for the generic login pages opened by otherLoginWay and startGuidActivity
     * outside the settings path. onActivityResult has no branch for this code, so such results
     * only reach its final log line.
     */
    private static final int REQUEST_CODE_LOGIN = 10;
    /**
     * onActivityResult turns only a RESULT_OK with this code into a completed login, passing the
     * returned data to onLoginedComplete.
     */
    private static final int REQUEST_CODE_LOGIN_BY_SMS = 11;
    /**
     * Used when a clear-login page is opened from the settings path; a RESULT_CANCELED returned
     * with this code closes this page too, because the user left the only login path still
     * offered.
     */
    private static final int REQUEST_CODE_LOGIN_SETTING = 12;
    /**
     * Minimum gap in milliseconds between two accepted login clicks. doLoginClick drops any click
     * whose distance to the last accepted one is 1500 or less, equality included.
     */
    private static final long TIME_INTERVAL = 1500;
    /**
     * Screen height and width, read again each time setContentViewByDevice picks a layout.
     */
    private int height;
    private int width;
    // 账号名称
    private String mSelectAccountName;
    // 创建历史账号列表.
    private AlertDialog mHistoryDialog;
    // 上一次点击按钮的时间。
    private long lastClickTime = 0;
    /**
     * Refilled from the memory cache in checkJumpMyCenter; a null there stops the jump and leaves
     * the page open.
     */
    private HnAccount mHnAccount = null;
    /**
     * Launch source. It starts as Default, is settled by startActivityWayProcess during onCreate,
     * may be changed again by processInactiveEmailAccount, and dealOtherStartActivityWay switches
     * on it after a login.
     */
    private StartActivityWay startActivityWay = StartActivityWay.Default;
    /**
     * Last parsed request type; getRequestType keeps this stored value whenever the extra is zero,
     * out of range or unreadable.
     */
    private RequestType requestType = RequestType.Default;
    /**
     * Stays 0 when the launch intent has no extras bundle, since it is only assigned from that
     * bundle; obtainChannelId then returns "0".
     */
    private int mChannelId;
    private String mAppId;
    private FidoFingerprintLoginPresenter mFingerprintLoginPresenter;
    private String mSelectAccountCountryCode;
    private String mLoginLevel;
    /**
     * Site id used before any account is signed in; starts at 1 and changes only through
     * setSiteIdNotLoginIn.
     */
    public int mSiteIdNotLoginIn = 1;

    public String mSiteDomain = "";

    public String mOauthDomain = "";

    public int mHomeZone = 0;

    /**
     * Set from the cached account in checkLogin and from the response bundle in
     * needUpdateAgreement; returnFromSetting passes it on to the fingerprint binding step.
     */
    private String mUserId;
    /**
     * This class's name, written in onCreate and also added to the launch intent as topActivity.
     * getReLoginClassName returns it, and onLoginedComplete uses it as the target class of the
     * result intent.
     */
    private String mTopActivity;

    /**
     * Service country code of the signed-in account, copied in checkLogin and handed to
     * MyCenterJumpUtil to decide between the external center and the in-app one.
     */
    private String mCurrentHc;

    /**
     * Site id of the signed-in account. It stays 0 when checkLogin found no cached account, and it
     * is the site id sent with both the my-center and the configuration requests.
     */
    private int mLoginSiteId;

    private HwTextView mTvPhoneNum;
    private HwImageView mIvSelectHistoryAccount;
    private LinearLayout mPhoneNumContainer;
    private HwImageView mIvFingerprintLogin;
    private HwButton mBtnFingerprintLogin;
    private HwTextView mBtnOtherLogin;
    private HnIdToolbar mHnIdToolbar;
    private boolean isFromOobe;

    /**
     * History accounts offered in the picker dialog. The presenter replaces the list on every
     * init(), and removeAllHistory empties it in place.
     */
    private ArrayList<HistoryAccountData> mLoginedNames = new ArrayList<HistoryAccountData>();

    /**
     * Armed at the very end of a full onCreate so onEnterAnimationComplete starts exactly one
     * automatic login; it stays false when onCreate returns early, so a closing page never starts
     * one.
     */
    private boolean mIsAllowAutoLogin;

    /**
     * Replaced in checkLogin by the login result intent; returnFromDefault, returnFromSetting,
     * returnFromOpenSDK and startAccountCenter all read its extras.
     */
    private Intent mIntent = new Intent();     // to mycenter or openSDK

    private boolean mLoginFromSetting = false;   // user click login from setting

    private boolean onlyRegisterPhone = false;

    private boolean pushLoginType = false;

    /**
     * Selects the settings branch in otherLoginWay, startGuidActivity, removeAllHistory,
     * fingerprintLoginErrorToNext and the post-login routing in startToHnCloud.
     */
    private boolean isFromSystemSetting;

    /**
     * Its default true is overwritten in initParamsData: true for a VIEW action or when the
     * START_FOR_GOTO_ACCOUNTCENTER extra is set, false otherwise.
     */
    private boolean isStartForGoToAccountCenter = true;

    /**
     * Either this flag or the previous one sends returnStartActivity through startToHnCloud
     * instead of straight back to the caller; this one also adds CLEAR_TOP in startAccountCenter.
     */
    private boolean isGoToAccountCenterLoginSuc = true;

    /**
     * Read once from the launch intent; when true, intents to the account center and to
     * clear-login pages are marked for the same split mode so they open in the same pane
     * arrangement.
     */
    private boolean hasIntentExSplitSecondMode = false;

    @Override
    public void setSiteId(int siteId) {
        mSiteId = siteId;
    }

    /**
     * Starts at 1 and is changed only through setSiteId.
     */
    protected int mSiteId = 1;

    @Override
    public int getSiteIdNotLoginIn() {
        return mSiteIdNotLoginIn;
    }

    @Override
    public void setSiteIdNotLoginIn(int siteIdNotLoginIn) {
        mSiteIdNotLoginIn = siteIdNotLoginIn;
    }

    @Override
    public String obtainAppId() {
        return mAppId;
    }

    @Override
    public String obtainChannelId() {
        // Converts the numeric channel to text, e.g. 0 becomes "0" when no extras were present.
        return "" + mChannelId;
    }

    @Override
    public String obtainRequestTokenType() {
        // Falls back to the cloud auth-token type when the launch intent had no requestTokenType,
        // so this method does not return null or an empty string.
        if (!TextUtils.isEmpty(mRequestTokenType)) {
            return mRequestTokenType;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    @Override
    public StartActivityWay getStartActivityWays() {
        return startActivityWay;
    }

    /**
     * 获取用户选择的账号名称
     *
     * @return 账号名称
     */
    @Override
    public String getUserName() {
        return mSelectAccountName;
    }

    @Override
    public String getLoginLevel() {
        return this.mLoginLevel;
    }

    @Override
    public void getQuickLoginUserInfo(Bundle bundle) {
        // The presenter only gets the bundle when ageGroupFlag is exactly "0"; a null bundle, a
        // missing flag or any other value is ignored.
        if (bundle == null) {
            return;
        }
        if ("0".equals(bundle.getString("ageGroupFlag"))) {
            mFingerprintLoginPresenter.quickLoginAgrs(bundle);
        }
    }

    @Override
    public String getSiteDomain() {
        return mSiteDomain;
    }

    @Override
    public String getOauthDomain() {
        return mOauthDomain;
    }

    @Override
    public void setOauthDomain(String oauthDomain) {
        mOauthDomain = oauthDomain;
    }

    @Override
    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    @Override
    public int getHomeZone() {
        return mHomeZone;
    }

    /**
     * 设置homeZone
     *
     */
    @Override
    public void setHomeZone(int homeZone) {
        mHomeZone = homeZone;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Rebuilds the whole screen for the new configuration: init() sets the layout for the
        // current orientation, re-runs the presenter's init, reloads history accounts and rebinds
        // the views. mSelectAccountName is kept, so the shown account stays the same.
        LogX.i(TAG, "doConfigurationChange", true);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "Enter onCreate", true);
        // Assigned before super.onCreate so the value is already in place when the base class runs
        // its own onCreate.
        isRegisterExitBroadcast = false;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a launch intent nothing can be parsed, so the page closes before any view,
        // presenter or receiver exists.
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            return;
        }
        hasIntentExSplitSecondMode = IntentSplitUtil.isSplitSecondMode(intent);
        // The column refresh receiver is registered only when the device is in column mode.
        if (DeviceUtils3.isColumnMode(this)) {
            regColumnLoginRefreshReceiver();
        }
        Bundle bundle = intent.getExtras();
        // SafeBundle wraps the extras for reading the app id and channel; without extras both keep
        // their defaults, null and 0.
        if (bundle != null) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            mAppId = safeBundle.getString("KEY_APP_ID");
            mChannelId = safeBundle.getInt("loginChannel");
        }

        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        // The calling package comes from the callingpackage extra, with BaseUtil's business
        // package name as fallback. It must be set before initParams, which compares it with the
        // settings package.
        mCallingPackageName = getIntent().getStringExtra("callingpackage");
        if (TextUtils.isEmpty(mCallingPackageName)) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }
        isFromOobe = DataAnalyseUtil.isFromOOBE();
        if (!isFromSystemSetting) {
            isFromSystemSetting = "com.android.settings".equalsIgnoreCase(mCallingPackageName);
        }
        mTransInfo.setCallingPackage(mCallingPackageName);

        // "1" is the default login level when the intent gives none; checkLogin later tests it to
        // decide whether a low-level login package must be recorded.
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        try {
            // Also put into the launch intent so later pages can read which page started them.
            mTopActivity = FidoFingerprintLoginActivity.class.getName();
            getIntent().putExtra("topActivity", mTopActivity);
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        // initParams returns false only for an OOBE-app launch on a device that already has an
        // account. It has already called finish itself; the finish override keeps this second call
        // from doing anything.
        if (!initParams()) {
            finishUi();
            return;
        }

        // The presenter must exist before init(), which calls its init and initHistoryAccount.
        mFingerprintLoginPresenter = new FidoFingerprintLoginPresenter(this);
        init();
        setOnConfigurationChangeCallback(FidoFingerprintLoginActivity.this);
        startCheckUpdateAPK();
        SettingTextManager.getInstance(this).startBackgroundSync();
        // A signed-in user never stays on the fingerprint screen: the page opens the account
        // center and closes. Otherwise the not-logged-in hook of LoginPageHelper runs.
        if (AccountTools.isLoginAccount(this) && BaseUtil.checkHasAccount(this)) {
            //如果已经登录过，则跳转到账号中心。
            jumpAccountCenter();
            LogX.i(TAG, "this logined ", true);
            finishUi();
        } else {
            LoginPageHelper.onNotLoggedIn(this);
        }

        // Listens in-process for the login-success action, the same action checkLogin broadcasts;
        // receiveOnLoginSuccess then closes this page. onDestroy unregisters it.
        IntentFilter intentFilterLogSuccess = new IntentFilter("com.hihonor.id.innerLoginSuccess");
        mLoginSuccessBroadcastReceiver = new BaseOnLoginSuccessBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mLoginSuccessBroadcastReceiver, intentFilterLogSuccess);
        mIsAllowAutoLogin = true;
    }

    /**
     * Works out startActivityWay from the intent extras, the action and the caller, and records
     * the start source for analytics. startWayType begins as Default's ordinal; the OOBE branches
     * and a settings caller override the value from the extra. Any throwable inside the try block
     * is logged and the values read so far are kept.
     */
    private boolean initParams() {
        LogX.i(TAG, "init params.", true);
        SiteCountryDataManager.getInstance().initSiteCountryProp(getApplicationContext(), false);
        ComponentName callingName = getCallingActivity();
        String caller = BaseUtil.getBusinessPackageName(this);

        int startWayType = StartActivityWay.Default.ordinal();
        int localeType = StartActivityWay.Default.ordinal();

        if (getIntent() != null) {
            try {
                mRequestTokenType = getIntent().getStringExtra("requestTokenType");
                LogX.i(TAG, "initParams requestTokenType : " + mRequestTokenType, true);
                startWayType = getIntent().getIntExtra("startActivityWay", StartActivityWay.Default.ordinal());
                localeType = getIntent().getIntExtra("locale_region_type", StartActivityWay.Default.ordinal());
                initParamsData();
                String action = getIntent().getAction();
                LogX.i(TAG, "startAction = " + com.hihonor.hnid.common.core.encrypt.Proguard.getProguard(action), true);
                // 如果是从OOBE应用发起登录的，则判断是否已经登录，如果已经登录则直接退出
                if (DataAnalyseUtil.isFromOOBEApp() || "com.hihonor.id.action.START_BY_OOBE_APP".equals(action)) {

                    // An OOBE-app launch on a device that already has an account ends here with
                    // result 0 (RESULT_CANCELED), and onCreate stops.
                    if (BaseUtil.checkHasAccount(this)) {
                        LogX.i(TAG, "checkHasAccount is true and finish StartUpGuideLoginActivity", true);
                        setResult(0);
                        finish();
                        return false;
                    }

                    startWayType = StartActivityWay.FromOOBEApp.ordinal();
                } else if (DataAnalyseUtil.isFromOOBE()) {
                    startWayType = StartActivityWay.FromOOBE.ordinal();
                } else if (mCallingPackageName.equals("com.android.settings")) {
                    startWayType = StartActivityWay.FromSetting.ordinal();
                }
            } catch (Throwable exception) {
                LogX.w(TAG, exception.getClass().getSimpleName(), true);
            }
        }
        startActivityWayProcess(startWayType, callingName, caller);
        // The start source is recorded for analytics unless the launch came from OTA.
        if (!DataAnalyseUtil.isFromOTA()) {
            DataAnalyseUtil.setFromWay(startActivityWay, localeType);
        }
        LogX.i(TAG, "startActivityWay is: " + startActivityWay, true);
        return true;
    }

    private void initParamsData() {
        LogX.i(TAG, "initParamsData start.", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            return;
        }

        try {
            onlyRegisterPhone = intent.getBooleanExtra("onlyRegisterPhone", false);
            LogX.v(TAG, "-----onlyRegisterPhone:" + onlyRegisterPhone, true);
            pushLoginType = intent.getBooleanExtra("push_login_type", false);
            // A VIEW action or the explicit extra both mean the flow should end in the account
            // center after login.
            isStartForGoToAccountCenter =
                "android.intent.action.VIEW".equals(intent.getAction()) || intent.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            LogX.i(TAG, "isStartForGoToAccountCenter=" + isStartForGoToAccountCenter, true);
            isFromSystemSetting = intent.getBooleanExtra("fromSystemSetting", false);
            isGoToAccountCenterLoginSuc = intent.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            LogX.i(TAG, "isGoToAccountCenterLoginSuc=" + isGoToAccountCenterLoginSuc, true);
        } catch (Exception exception) {
            LogX.e(TAG, "initParamsData error", true);
        }
    }

    /**
     * Maps the numeric start way onto the enum and then adjusts it by caller. Ordinal 0 (Default)
     * and any value outside the enum leave the field unchanged, e.g. -1 or values().length.
     * Launches from the three account-manager activities become FromSetting unless they are
     * FromApp, and keep back enabled; the OOBE app and OOBE disable back; every other launch goes
     * through initStartActivityWay.
     */
    private void startActivityWayProcess(int startWayType, ComponentName callingName, String caller) {
        if (startWayType > 0 && startWayType < StartActivityWay.values().length) {
            this.startActivityWay = StartActivityWay.values()[startWayType];
        }

        if (callingName != null && (callingName.getClassName().equalsIgnoreCase("com.hihonor.hnid.manager.accountmgr.AuthenticatorActivity") || callingName.getClassName()
            .equalsIgnoreCase("com.hihonor.hnid.manager.AccountManagerActivity") || callingName.getClassName()
            .equalsIgnoreCase("com.hihonor.hnid.manager.accountmgr.auth.GetTokenActivity"))) {
            // 从帐号管理点击账号进入
            if (StartActivityWay.FromApp != startActivityWay) {
                startActivityWay = StartActivityWay.FromSetting;
            }
            setBackEnabled(true);
        } else if (StartActivityWay.FromOOBEApp == startActivityWay) {
            // 从OOBEApp进入，不可以按返回键
            setBackEnabled(false);
        } else if (!TextUtils.isEmpty(caller) && "com.hihonor.hnstartupguide".equalsIgnoreCase(caller) || StartActivityWay.FromOOBE
            == startActivityWay) {
            startActivityWay = StartActivityWay.FromOOBE;
            setBackEnabled(false);
        } else {
            initStartActivityWay();
        }
    }

    private void init() {
        // The order matters: the layout comes first so the views exist, then the presenter init,
        // then the history accounts, because initView reads mLoginedNames to show or hide the
        // picker arrow.
        setContentViewByDevice();
        mFingerprintLoginPresenter.init(FidoFingerprintLoginActivity.this, FidoFingerprintLoginActivity.this, FidoFingerprintLoginActivity.this);
        mLoginedNames = mFingerprintLoginPresenter.initHistoryAccount(FidoFingerprintLoginActivity.this);
        initResource();
    }

    private void setContentViewByDevice() {
        height = DialogHelper2.getScreenDimension(this, 1);
        width = DialogHelper2.getScreenDimension(this, 2);
        // Portrait uses the standard layout; landscape uses the _land layout, except on large
        // screens, which keep the standard one.
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            setContentView(R.layout.hnid_layout_fido_fingerprint_login);
        } else {
            if (!DeviceUtils3.isLargeScreen(this)) {
                setContentView(R.layout.hnid_layout_fido_fingerprint_login_land);
            } else {
                setContentView(R.layout.hnid_layout_fido_fingerprint_login);
            }
        }
        columnContentLayout();
    }

    private void columnContentLayout() {
        LogX.i(TAG, "layoutConfigureColumn", true);
        // Centres the header, account row, fingerprint block and more-login-ways row across the
        // column layout after each layout change.
        ColumnLayoutUtil.layoutColumnsCentered(this, true, findViewById(R.id.right_layout), findViewById(R.id.ll_header),
            findViewById(R.id.ll_phone_num_and_change), findViewById(R.id.ll_fingerprint_login),
            findViewById(R.id.hcll_login_more_login_way));
    }

    private void initResource() {
        initView();
        bindListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks in order: a cancelled settings clear-login closes this page (in column mode
        // through backLastActivity, so deleteHistoryAccount goes back too); an OK SMS login is
        // completed; request 301 from startUpdateActivity finishes with the data. The SMS branch
        // has no return, so it also reaches the log line.
        if (REQUEST_CODE_LOGIN_SETTING == requestCode && resultCode == RESULT_CANCELED) {
            if (DeviceUtils3.isColumnMode(this)) {
                backLastActivity();
            } else {
                finishUi();
            }
            return;
        }
        if (REQUEST_CODE_LOGIN_BY_SMS == requestCode && RESULT_OK == resultCode) {
            onLoginedComplete(true, data);
        }
        // 301 is the request code set in startUpdateActivity, the agreement update page.
        if (requestCode == 301 && resultCode == RESULT_OK) {
            mFingerprintLoginPresenter.dealAgreementUpdateSuccess();
            setResult(RESULT_OK, data);
            finishSplitSecondActivity();
            return;
        }
        LogX.i(TAG, " requestCode = " + requestCode + "resultCode = " + resultCode, true);
    }

    /**
     * 从LoginSuccessListener中回调。
     */
    @Override
    public void receiveOnLoginSuccess() {
        // Any in-process login success closes this page, including the one checkLogin broadcasts
        // itself after a fingerprint login.
        finishSplitSecondActivity();
    }

    @Override
    public void updateUiAfterLogin() {
        DialogHelper2.showToast(this, getString(R.string.CS_username_already_login_zj));
    }

    private void backLastActivity() {
        // Returns RESULT_CANCELED with deleteHistoryAccount=true through the base exit method, so
        // the previous page can drop its history entries too.
        Intent intent = new Intent();
        intent.putExtra("deleteHistoryAccount", true);
        exit(RESULT_CANCELED, intent);
    }

    /**
     * 重写onBackPressed的方法
     *
     */
    @Override
    public void onBackPressed() {
        // In column mode without the new split mode, the back key goes home instead of to the
        // previous page.
        if (!onBackIconPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 处理退出时候的button
     *
     */
    private boolean onBackIconPressed() {
        boolean isNewSplitMode = IntentSplitUtil.isNewSplitMode();
        if (DeviceUtils3.isColumnMode(this) && !isNewSplitMode) {
            JumpActivityUtil.navigateToHome(this);
            finishUi();
            return true;
        }
        return false;
    }

    private void initView() {
        mHnIdToolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        if (mHnIdToolbar != null) {
            // The toolbar title uses mode 4 when started from system settings in column mode, and
            // mode 0 otherwise.
            mHnIdToolbar
                .initActionBarTitle(this, isFromSystemSetting && DeviceUtils3.isColumnMode(this) ? 4 : 0, true);
            mHnIdToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogX.i(TAG, "click Navigation", true);
                    // The navigation icon closes the page unless onBackIconPressed already went
                    // home.
                    if (!onBackIconPressed()) {
                        finishUi();
                    }
                }
            });
        }

        mTvPhoneNum = (HwTextView) findViewById(R.id.tv_phone_num);
        mIvSelectHistoryAccount = findViewById(R.id.iv_change_phone_num);
        mPhoneNumContainer = findViewById(R.id.tv_phone_container);
        if (mIvSelectHistoryAccount != null) {
            // The picker arrow drawable is tinted with the primary color, so it follows the theme.
            mIvSelectHistoryAccount.setBackground(
                HeadPicUtil.getTintedDrawable(this, R.drawable.ic_finger_login_activity_spinner, R.color.magic_color_primary));
        }
        mIvFingerprintLogin = (HwImageView) findViewById(R.id.iv_fingerprint_login);
        mBtnFingerprintLogin = (HwButton) findViewById(R.id.btn_fingerprint_login);
        mBtnOtherLogin = (HwTextView) findViewById(R.id.btn_login_more_login_way);

        initSelectUi();
        // The account shown is chosen in this order: one already selected (it survives a
        // configuration change), the cached current history account, then the last history
        // account, which is also cached for the login click. If none exists, the whole history is
        // wiped and removeAllHistory leaves the page.
        if (!TextUtils.isEmpty(mSelectAccountName)) {
            setPhoneNum(mSelectAccountName);
        } else {
            HistoryAccountData mCacheCurrentHistoryAccountData =
                HistoryAccountDataManager.getInstance().getCacheCurrentHistoryAccountData();
            if (mCacheCurrentHistoryAccountData == null) {
                mCacheCurrentHistoryAccountData =
                    HistoryAccountDataManager.getInstance().getLastHistoryAccount(FidoFingerprintLoginActivity.this);
                HistoryAccountDataManager.getInstance().setCacheCurrentHistoryAccountData(mCacheCurrentHistoryAccountData);
            }
            if (mCacheCurrentHistoryAccountData != null) {
                mSelectAccountName = mCacheCurrentHistoryAccountData.getmAccountName();
                mSelectAccountCountryCode = mCacheCurrentHistoryAccountData.getmCountryCode();
                setPhoneNum(mSelectAccountName);
            } else {
                // 没有可用的历史账号，清除全部历史
                removeAllHistory();
            }
        }
    }

    private void initSelectUi() {
        // The picker arrow shows only when there is at least one history account; a null or empty
        // list hides it.
        if (mLoginedNames != null && !mLoginedNames.isEmpty()) {
            if (mIvSelectHistoryAccount != null) {
                mIvSelectHistoryAccount.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvSelectHistoryAccount != null) {
                mIvSelectHistoryAccount.setVisibility(View.GONE);
            }
        }
    }

    private void bindListener() {
        mPhoneNumContainer.setOnClickListener(mSelectHistoryAccountListener);
        // The icon and the button both call doLoginClick, which shares one click-time guard, so
        // tapping both quickly starts only one login.
        mIvFingerprintLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogX.i(TAG, "click mIvFingerprintLogin", true);
                doLoginClick();
            }
        });

        mBtnFingerprintLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoginClick();
            }
        });

        mBtnOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogX.i(TAG, "click mBtnOtherLogin", true);
                // false means not a clear login, so the settings branch opens the next page
                // without waiting for a result.
                otherLoginWay(false);
            }
        });
    }

    private final View.OnClickListener mSelectHistoryAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Double taps are filtered first. The container is made unclickable while a dialog is
            // built and shown, and the dismiss listener makes it clickable again; if a dialog is
            // already showing, it is re-enabled at once and no second dialog is created.
            if (ClickUtils.isDoubleClick()) {
                return;
            }

            LogX.i(TAG, "click mIvChangePhone", true);
            if (mLoginedNames != null && !mLoginedNames.isEmpty()) {
                mPhoneNumContainer.setClickable(false);
                if (mHistoryDialog != null && mHistoryDialog.isShowing()) {
                    mPhoneNumContainer.setClickable(true);
                    return;
                }
                mHistoryDialog = HistoryAccountDialogUtils.createHistoryDialog(FidoFingerprintLoginActivity.this, mLoginedNames,
                    mSelectAccountName, true, new HistoryAccountDialogUtils.HistoryDialogListener() {
                        @Override
                        public void onClickClean(DialogInterface dialog) {
                            // Clean wipes every history account, which also leaves this page.
                            removeAllHistory();
                        }

                        @Override
                        public void onClickItem(DialogInterface dialog, String[] operation, int which) {
                            if (mHistoryDialog != null && mHistoryDialog.isShowing()) {
                                mHistoryDialog.dismiss();
                            }
                            // The presenter gets the full list and the picked index; the dialog is
                            // dismissed first so it does not stay over the next step.
                            mFingerprintLoginPresenter.chooseHistoryAccount(mLoginedNames, which);
                        }
                    });
                // Registered with the base class so cleanUpAllDialogs can remove it together with
                // other managed dialogs.
                addManagedDialog(mHistoryDialog);
                mHistoryDialog.setOnDismissListener(dialog -> {
                    mPhoneNumContainer.setClickable(true);
                });
            } else {
                // The list became empty after the view was built; the arrow is hidden and no
                // dialog opens.
                if (mIvSelectHistoryAccount != null) {
                    mIvSelectHistoryAccount.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void chooseHistoryAccount(HistoryAccountData data, int which) {
        // Accounts whose fido flag is "1" become the cached current account with their index and
        // are logged in at once. Any other flag sends the user to another login page with that
        // account preselected. A null account is ignored.
        if (data != null) {
            if ("1".equals(data.getFidoFingerprint())) {
                HistoryAccountDataManager.getInstance().setCacheCurrentHistoryAccountData(data);
                HistoryAccountDataManager.getInstance().setCurrentFingerIndex(which);
                mSelectAccountName = data.getmAccountName();
                mSelectAccountCountryCode = data.getmCountryCode();
                LogX.i(TAG, "chooseHistoryAccount do login", true);
                setPhoneNum(data.getmAccountName());
                doLoginClick();
            } else {
                startGuidActivity(data, which, false);
            }
        }
    }

    // 删除历史用户
    private void removeAllHistory() {
        // Memory and the stored file are both cleared before leaving, so a later page will not
        // offer these accounts. From settings, the user goes to a clear-login page that reports
        // back; otherwise the page exits cancelled with deleteHistoryAccount=true.
        mLoginedNames.clear();
        HistoryAccount.removeAllAccountFromFile(getApplicationContext(), "historyAccounts1.xml");
        if (mHistoryDialog != null && mHistoryDialog.isShowing()) {
            mHistoryDialog.dismiss();
        }
        if (isFromSystemSetting) {
            otherLoginWay(true);
        } else {
            Intent intent = new Intent();
            intent.putExtra("deleteHistoryAccount", true);
            exit(RESULT_CANCELED, intent);
        }
    }

    private void setPhoneNum(String accountName) {
        // Formats the name for display, applies phone formatting for the selected country code,
        // and wraps the result with BidiFormatter so digits and symbols keep their order in
        // right-to-left locales. mSelectAccountCountryCode must be set before the call for the
        // country formatting to match the account.
        String displayName = StringUtil.formatAccountDisplayName(accountName, true);

        String displayPhoneNum = StringUtil.formatChinaPhoneNumberForOversea(displayName, mSelectAccountCountryCode);

        displayPhoneNum = BidiFormatter.getInstance().unicodeWrap(displayPhoneNum);
        mTvPhoneNum.setText(displayPhoneNum);
    }

    @Override
    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    private void initStartActivityWay() {
        // Reached only when no caller-specific rule applied. Checks run in order: account detail
        // or notification, fingerprint request, open-SDK request, app, OTA, and otherwise Default;
        // every branch disables back.
        RequestType requestType = getRequestType(getIntent());

        if (StartActivityWay.FromAccountDetail == startActivityWay || StartActivityWay.FromNotifyCation == startActivityWay) {
            setBackEnabled(false);
        } else if (RequestType.FromFingerprint == requestType) {
            startActivityWay = StartActivityWay.FromFingerprint;
            setBackEnabled(false);
        } else if (RequestType.FromOpenSDK == requestType) {
            startActivityWay = StartActivityWay.FromOpenSDK;
            setBackEnabled(false);
        } else if (StartActivityWay.FromApp == startActivityWay) {
            LogX.i(TAG, "startFromApp", true);
            setBackEnabled(false);
        } else if (DataAnalyseUtil.isFromOTA()) {
            LogX.i(TAG, "isFromOTA", true);
            startActivityWay = StartActivityWay.FromOTA;
            setBackEnabled(false);
        } else {
            startActivityWay = StartActivityWay.Default;
            setBackEnabled(false);
            LogX.i(TAG, "wrong way", true);
        }
    }

    private RequestType getRequestType(Intent intent) {
        // With no intent the stored type is returned. Zero, out-of-range values and read
        // exceptions keep the field, so the result is RequestType.Default unless a valid non-zero
        // ordinal was given, e.g. 0 gives Default.
        if (intent == null) {
            return requestType;
        }
        try {
            int type = intent.getIntExtra("requestType", RequestType.Default.ordinal());
            if (type > 0 && type < RequestType.values().length) {
                requestType = RequestType.values()[type];
            }
        } catch (Exception exception) {
            LogX.e(TAG, "init intent exception", true);
        }
        return requestType;
    }

    @Override
    public void finish() {
        // Guarded because several exit paths can call finish one after another; once the page is
        // finishing, later calls do nothing.
        if (!isFinishing()) {
            super.finish();
        }
    }

    /**
     * 退出到下一个页面
     *
     */
    @Override
    public void finishUi() {
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent delivered to the running page is treated as a login result and goes
        // straight through checkLogin.
        super.onNewIntent(intent);
        checkLogin(intent);
    }

    @Override
    public void onSignInComplete(boolean isCompleted, Intent intent) {
        LogX.i(TAG, "onSignInComplete,isCompleted=" + isCompleted, true);
        // Reports a password-login success event, then handles the result like any other completed
        // login.
        startReport("HNID_LOGIN_BY_PASSWORD_SUCCESS",
            new HiAnalyticsUtil.BuildParams().addIsRegisterNewAccount(false).addMigrateFlag(false).build());
        LogX.i(TAG, "not support bio", true);
        onLoginedComplete(isCompleted, intent);
    }

    private void onLoginedComplete(boolean isCompleted, Intent intent) {
        LogX.i(TAG, "onLoginedComplete = " + isCompleted, true);
        // A children-management launch opens the children page with the cached user id and returns
        // without building a result and without finishing this page.
        if (StartActivityWay.FromChildrenMgr == startActivityWay) {
            LogX.i(TAG, "back to children management", true);
            Intent childIntent = new Intent();
            childIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            childIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.apk.child.CalreToActivity");
            HistoryAccountData mCacheCurrentHistoryAccountData =
                HistoryAccountDataManager.getInstance().getCacheCurrentHistoryAccountData();
            if (mCacheCurrentHistoryAccountData != null) {
                childIntent.putExtra("userId", mCacheCurrentHistoryAccountData.getUserId());
            }
            startActivity(childIntent);
            return;
        }
        LogX.i(TAG, "It is not from Notification!", true);
        // Otherwise the incoming intent, or a new one, is retargeted at getReLoginClassName and
        // filled with LogInRegRetInfo extras before checkLogin.
        if (intent == null) {
            intent = new Intent();
        }
        intent.getIntExtra("loginScene", -1);
        intent.setClassName(this, getReLoginClassName());
        if (isCompleted) {
            // With a bundle, user name, token, login user name and ISO country code are copied
            // into the result; without one, the selected account name is used with an empty token.
            // For example, a bundle with userName a and token t gives a success entry for a with
            // token t.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String userName = bundle.getString("userName");
                String token = bundle.getString("token");
                Bundle retBundle = new LogInRegRetInfo(true, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, token).toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                intent.putExtras(retBundle);
            } else {
                LogX.e(TAG, "uncatch, budle is null after login", true);
                intent.putExtras(new LogInRegRetInfo(true, getUserName(), HnAccountConstants.HONOR_ACCOUNT_TYPE, "").toBundle());
            }
        } else {
            // A failed login puts a default LogInRegRetInfo into the result.
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // completed is set in every branch; returnFromOpenSDK tests this flag before it returns
        // account details.
        intent.putExtra("completed", true);
        checkLogin(intent);
    }

    private void checkLogin(Intent intent) {
        // After a low-level login on this device, the token type is recorded as a low-login
        // package when the requested login level asks for it.
        if (LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils.shouldLowLogin(mLoginLevel)) {
            LoginLevelUtils.addLowLoginLevelPackage(this, mRequestTokenType);
        }
        LogX.i(TAG, "enter check login", true);
        // A null intent is treated as done and returned with RESULT_OK and no data.
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            returnStartActivity(RESULT_OK, null);
            return;
        }
        Bundle bundle;
        String authAccount;
        String weekPwdFlg = "";
        boolean isLoginFromRegister = false; // 标记是否为注册后直接登陆

        try {
            authAccount = intent.getStringExtra("authAccount");
            bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                weekPwdFlg = bundle.getString("weakPwdFlag");
                isLoginFromRegister = bundle.getBoolean("isLoginFromRegister", false);
            }
        } catch (Exception exception) {
            // If reading the extras fails, the page closes without setting a result here.
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
            LogX.e(TAG, "exception and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }
        boolean isHasAccount = false;
        if (BaseUtil.checkHasAccount(this)) {
            LogX.i(TAG, "hasAccount", true);
            isHasAccount = true;
        }

        // Inactive e-mail accounts can end the flow on their own; when one is handled, nothing
        // else in checkLogin runs.
        if (processInactiveEmailAccount(bundle)) {
            return;
        }
        // With no account on the device, launches other than open SDK end in
        // dealOpenSdkStartActivityWay. An open-SDK launch falls through to the success path even
        // without an account, and returnFromOpenSDK then decides by the completed flag.
        if (!isHasAccount && HnAccountConstants.StartActivityWay.FromOpenSDK != startActivityWay) {
            // 没成功登录，取消登录
            LogX.i(TAG, "not login ok", true);
            dealOpenSdkStartActivityWay();
            return;
        } else {
            // A settings entry is marked on the result, whether it came from the extra or from the
            // start way.
            if (isFromSystemSetting || (startActivityWay == HnAccountConstants.StartActivityWay.FromSetting)) {
                LogX.i(TAG, "isFromSystemSetting: " + isFromSystemSetting + ", startActivityWay: " + startActivityWay, true);
                mLoginFromSetting = true;
            }
            intent.putExtra("fromSystemSetting", mLoginFromSetting);
            // mIntent now holds the login result, which every later return path reads.
            mIntent = intent;

            HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
            if (account != null) {
                mUserId = account.getUserIdByAccount();
                mCurrentHc = account.getServiceCountryCode();
                mLoginSiteId = account.getSiteIdByAccount();
            }

            // A weak-password flag of "1" posts the ongoing weak-password notification.
            if (!TextUtils.isEmpty(weekPwdFlg)) {
                LogX.i(TAG, "weekPwdFlg=" + weekPwdFlg, true);
                if ("1".equals(weekPwdFlg)) {
                    showWeekPwdNotification(this);
                }
            }

            // The anonymous-success broadcast goes out first, then the in-process one. This page's
            // own receiver also gets the in-process one and then calls finishSplitSecondActivity.
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true, mRequestTokenType);
            Intent loginSuccessIntent = new Intent("com.hihonor.id.innerLoginSuccess");
            loginSuccessIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
            loginSuccessIntent.putExtra("isFromOOBE", DataAnalyseUtil.isFromOOBE());
            LocalBroadcastManager.getInstance(this).sendBroadcast(loginSuccessIntent);
            LogX.i(TAG, "isFromRegister: " + isLoginFromRegister, true);
            // 把历史账号中的指纹状态和credentialId同步到缓存
            if (account != null) {
                HistoryAccountData cacheCurrentAccount =
                    HistoryAccountDataManager.getInstance().getCurrentAccount(this, account.getUserIdByAccount());
                if (cacheCurrentAccount != null) {
                    String fidoStatus = cacheCurrentAccount.getFidoStatus();
                    String credentialId = cacheCurrentAccount.getCredentialId();

                    LogX.i(TAG, "fido status is : " + fidoStatus, true);
                    LogX.i(TAG, "credentialId is : " + credentialId, false);

                    if (!TextUtils.isEmpty(fidoStatus) && !TextUtils.isEmpty(credentialId)) {
                        if (!fidoStatus.equals("0")) {
                            HnIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fidoStatus));
                            HnIDMemCache.getInstance(this).setCredentialId(credentialId);
                        }
                    }
                }

            }

        }
        // Runs for every success path, with authAccount taken from the result intent.
        dealOtherStartActivityWay(intent, authAccount);
    }

    private boolean processInactiveEmailAccount(Bundle bundle) {
        LogX.i(TAG, "processInactiveEmailAccount", true);
        // Handles only results whose userState is -1, and only outside OOBE and
        // third-party-account logins. After the caller adjustment, FromApp ends with
        // RESULT_CANCELED, and FromSetting or Default open the activation center and close; other
        // ways return false and checkLogin carries on.
        if (bundle == null) {
            LogX.i(TAG, "intentBundle is null", true);
            return false;
        }

        if (bundle.getInt("userState", 0) != -1) {
            LogX.i(TAG, "userState != -1", true);
            return false;
        }

        boolean isFromThirdAccount = bundle.getBoolean("isFromThirdAccount", false);
        if (DataAnalyseUtil.isFromOOBE() || isFromThirdAccount) {
            LogX.i(TAG, "no need to process", true);
            return false;
        }

        if (getIntent() != null) {
            String callingPackageName = getPackageNameFromIntent();
            startActivityWay = InactiveEmailLoginUtil.adjustStartWay(callingPackageName, startActivityWay);
        }

        if (StartActivityWay.FromApp == startActivityWay) {
            LogX.i(TAG, "login from setting scenes route to app", true);
            returnStartActivity(RESULT_CANCELED, null);
            return true;
        }

        if (StartActivityWay.FromSetting == startActivityWay || StartActivityWay.Default == startActivityWay) {
            LogX.i(TAG, "login from setting or default scenes route to center activity, and finish StartUpGuideLoginActivity.",
                true);
            InactiveEmailLoginUtil.startCenterActivity(this, bundle,
                HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal());
            finishSplitSecondActivity();
            return true;
        }

        return false;
    }

    private String getPackageNameFromIntent() {
        String packageName = "";
        try {
            // Gives null when the extra is absent; "" is kept only if reading throws.
            packageName = getIntent().getStringExtra("KEY_PACKAGE_NAME");
        } catch (Exception exception) {
            LogX.w(TAG, "getPackageNameFromIntent : " + exception.getClass().getSimpleName(), true);
        }
        return packageName;
    }

    private void dealOtherStartActivityWay(Intent intent, String authAccount) {
        // OTA launches get result code 200 rather than a standard Activity result.
        switch (startActivityWay) {
            case FromOOBE:
                returnStartActivity(RESULT_OK, intent);
                break;
            case FromOOBEApp:
                returnFromOOBEApp(RESULT_OK);
                break;
            case FromSetting:
                returnFromSetting(authAccount);
                break;
            case FromOpenSDK:
                returnFromOpenSDK(authAccount);
                break;
            case FromOTA:
                returnStartActivity(200, intent);
                break;
            default:
                returnFromDefault(authAccount);
                break;
        }
    }

    /**
     * from app
     *
     */
    private void returnFromDefault(String authAccount) {
        // A pending third-party bind type shows a success toast and is then cleared, so the toast
        // appears once.
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i(TAG, "the start activity way is from app", true);
        returnStartActivity(RESULT_OK, mIntent);
    }

    /**
     * from oobe app
     *
     */
    private void returnFromOOBEApp(int resultOk) {
        LogX.i(TAG, "returnFromOOBEApp and finish StartUpGuideLoginActivity.", true);
        setResult(resultOk);
        finish();
    }

    /**
     * from setting
     *
     */
    private void returnFromSetting(String authAccount) {
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i(TAG, "returnFromSetting", true);
        // Tries to chain into fingerprint binding under the bind request code; if DialogHelper2
        // does not start it, the normal return runs instead.
        if (!DialogHelper2.startBindFingerprint(this, startActivityWay,
            HnAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), mUserId, authAccount, mRequestTokenType,
            mTransID)) {
            returnStartActivity(RESULT_OK, mIntent);
        }
    }

    /**
     * OpenSDK流程，直接带回用户名和token
     *
     */
    private void returnFromOpenSDK(String authAccount) {
        boolean isAccountInfoReady = false;
        // Example: a bundle with token t, userId u, siteId 5 and an empty NEW_USER_ACCOUNT, plus
        // authAccount a, gives accountName a, serviceToken t, userId u and siteId 5. A missing
        // bundle gives null token and userId and siteId 0. Without the completed flag, mIntent
        // itself is returned with RESULT_CANCELED.
        if (mIntent != null) {
            isAccountInfoReady = mIntent.getBooleanExtra("completed", false);
        }
        if (isAccountInfoReady) {
            BaseBundle bundle = mIntent.getBundleExtra("bundle");
            Intent intent = new Intent();
            String token = null;
            String userId = null;
            int siteId = 0;
            String newAccountName = "";
            if (bundle != null) {
                token = bundle.getString("token");
                userId = bundle.getString("userId");
                siteId = bundle.getInt("siteId");
                newAccountName = bundle.getString("NEW_USER_ACCOUNT", "");
            }

            if (!TextUtils.isEmpty(newAccountName)) {
                intent.putExtra("accountName", newAccountName);
            } else {
                intent.putExtra("accountName", authAccount);
            }
            intent.putExtra("serviceToken", token);
            intent.putExtra("userId", userId);
            intent.putExtra("siteId", siteId);
            returnStartActivity(RESULT_OK, intent);
        } else {
            returnStartActivity(RESULT_CANCELED, mIntent);
        }
    }

    private void returnStartActivity(int resultOk, Intent intent) {
        LogX.i(TAG, "returnStartActivity:" + "," + isGoToAccountCenterLoginSuc + "," + isFromSystemSetting, true);
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, "enter process " + "return start activity");
        // Either flag sends the flow through startToHnCloud, which can open the account center;
        // otherwise my-center data is refreshed and the result goes straight back.
        if (isStartForGoToAccountCenter || isGoToAccountCenterLoginSuc) {
            startToHnCloud(resultOk, intent, false);
        } else {
            getMyCenterInfoFromServer();
            returnInSafe(resultOk, intent);
        }
    }

    public void returnInSafe(int resultCode, Intent intent) {
        LogX.i(TAG, "enter returnInSafe.", true);
        // Result data is attached only when the business package is this app's own id or the way
        // is FromFingerprint; every other caller gets the code with null data. For example, an
        // external caller with FromApp gets RESULT_OK and no intent.
        if (!HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))
            && StartActivityWay.FromFingerprint != startActivityWay) {
            setResult(resultCode, null);
        } else {
            setResult(resultCode, intent);
        }
        LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
        finish();
    }

    private void startToHnCloud(final int resultCode, final Intent data, final boolean isLoginSuccess) {
        // Both callbacks switch to the UI thread with runOnUiThread before they touch the
        // activity.
        HnCloudHelper.startSynGuideHnCloud(this, new HnCloudHelper.HnCloudGuideCallback() {
            @Override
            public void noGotoHnCloud() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Settings entries decide between the external center and the in-app
                        // center and do not set a result here.
                        if (isFromSystemSetting) {
                            checkJumpMyCenter(resultCode, data);
                            getMyCenterInfoFromServer();
                            return;
                        }
                        LogX.i(TAG, "startAccountCenter", true);
                        startAccountCenter();
                        getMyCenterInfoFromServer();
                        returnInSafe(resultCode, data);
                    }
                });
            }

            @Override
            public void onAction(boolean isNeedOpenAccountCenter) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When no center is needed and the device is not in column mode, the page
                        // just closes, with no result set here.
                        if (!isNeedOpenAccountCenter && !DeviceUtils3.isColumnMode(FidoFingerprintLoginActivity.this)) {
                            finish();
                        } else {
                            routeToCenter(resultCode, data, isLoginSuccess);
                        }
                    }
                });
            }
        });
        // Outside column mode the refresh also starts here, whichever callback fires later.
        if (!DeviceUtils3.isColumnMode(this)) {
            getMyCenterInfoFromServer();
        }
    }

    private void routeToCenter(int resultCode, Intent intent, boolean isLoginSuccess) {
        getMyCenterInfoFromServer();
        // startToHnCloud is the only caller and passes false, so from there the checkJumpMyCenter
        // branch runs.
        if (isLoginSuccess) {
            jumpAccountCenter();
            setResult(RESULT_OK, null);
            finishSplitSecondActivity();
        } else {
            checkJumpMyCenter(resultCode, intent);
        }
    }

    private void checkJumpMyCenter(int resultOk, Intent intent) {
        LogX.i(TAG, "mCurrentHc " + mCurrentHc, false);
        mHnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        // Without a cached account this returns and the page stays open.
        if (mHnAccount == null) {
            LogX.i(TAG, "mHnAccount is mull", true);
            return;
        }
        // When MyCenterJumpUtil says not to jump, the in-app account center opens and the page
        // closes.
        if (!MyCenterJumpUtil.shouldJumpMyCenter(this, mCurrentHc, mHnAccount, true, "com.android.settings")) {
            LogX.i(TAG, "mHnAccount is mull and finish FidoFingerprintLoginActivity", true);
            startAccountCenter();
            finishSplitSecondActivity();
        } else {
            LogX.i(TAG, "jump my center and finish FidoFingerprintLoginActivity", true);
            jumpMyCenter();
        }
    }

    private void jumpMyCenter() {
        try {
            Intent intent = null;
            if (BaseUtil.isHonorBrand()) {
                intent = new Intent("com.hihonor.mycenter.launcher");
                intent.setPackage("com.hihonor.mycenter");
            } else {
                intent = new Intent("com.hihonor.mycenter.launcher");
                intent.setPackage("com.hihonor.mycenter");
            }
            startActivity(intent);
            finishUi();
        } catch (Exception exception) {
            LogX.e(TAG, exception.getClass().getSimpleName(), true);
            startAccountCenter();
            finishSplitSecondActivity();
        }
    }

    @Override
    public void jumpAccountCenter() {
        LogX.i(TAG, "jumpAccountCenter", true);
        Intent intent = AccountIntentFactory.getInnerCenterIntent();
        // Settings callers get sL="1"; the split-mode mark and the settings-entry flag carry the
        // current layout and entry into the center. This method does not finish the page; its
        // callers do.
        if ("com.android.settings".equals(mCallingPackageName)) {
            intent.putExtra("sL", "1");
        }
        intent.putExtra("callingpackage", mCallingPackageName);
        if (hasIntentExSplitSecondMode) {
            IntentSplitUtil.markSplitSecondMode(intent);
        }
        intent.putExtra("from_honor_for_settings", isFromSystemSetting);
        startActivity(intent, false);
    }

    @Override
    public void jumpActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException exception) {
            LogX.e(TAG, "ActivityNotFoundException", true);
        }
    }

    private void startAccountCenter() {
        LogX.i(TAG, "enter startAccountCenter", true);
        // mIntent's extras are copied after callingpackage, so its values win for any shared key.
        // CLEAR_TOP is set only when the launch asked to land in the center after login.
        // Exceptions are logged and the page keeps running.
        try {
            Intent intent = new Intent();
            intent.setClass(this, CenterActivity.class);
            intent.putExtra("isGoToWelcome", true);
            if (mIntent != null) {
                String mCallPkgName = mIntent.getStringExtra("callingpackage");
                if (TextUtils.isEmpty(mCallPkgName)) {
                    LogX.i(TAG, "sendCallingPackageName fail", true);
                } else {
                    intent.putExtra("callingpackage", mCallPkgName);
                }
            }
            if (mIntent != null && mIntent.getExtras() != null) {
                intent.putExtras(mIntent.getExtras());
            }
            if (isGoToAccountCenterLoginSuc) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (hasIntentExSplitSecondMode) {
                IntentSplitUtil.markSplitSecondMode(intent);
            }
            intent.putExtra("from_honor_for_settings", isFromSystemSetting);
            startActivity(intent, false);
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
        }
    }

    private void finishSplitSecondActivity() {
        // Closes the page with the screen check of JumpActivityUtil instead of a plain finish.
        JumpActivityUtil.finishWithScreenCheck(this);
    }

    /**
     * 从服务器刷新个人中心的信息
     */
    private void getMyCenterInfoFromServer() {
        LogX.i(TAG, "getMyCenterInfoFromServer", true);
        // The use-case handler is created lazily here; getConfigurationFromServer uses it without
        // a null check, so that call has to stay after this block.
        GetMyCenterInfoFromServerCase.RequestValues requestValues =
            new GetMyCenterInfoFromServerCase.RequestValues("MyCenterV2", mLoginSiteId);

        if (null == mUseCaseHandler) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(), requestValues, null);
        LogX.i(TAG, "getConfigurationFromServer enter " + "FidoFingerprintLoginActivity", true);
        getConfigurationFromServer(mLoginSiteId, null);
        HiAnalyticsUtil.getInstance().report(907114730, 0, "",
            "enter process " + "FidoFingerprintLoginActivity:getMyCenterInfoFromServer:" + mRequestTokenType, mTransID);
    }

    /**
     * 获取配置信息
     *
     * @param siteId 站点Id
     */
    private void getConfigurationFromServer(int siteId, final UseCase.UseCaseCallback callBack) {
        // Uses the stored configuration timestamp and the given site id; the caller's callback, if
        // any, runs before the analytics report.
        final GetConfigurationFromServerCase.RequestValues configurationRequestValues =
            new GetConfigurationFromServerCase.RequestValues("", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), siteId);

        mUseCaseHandler.execute(new GetConfigurationFromServerCase(), configurationRequestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback true", true);
                if (callBack != null) {
                    callBack.onSuccess(bundle);
                }
                // Code -1 and an empty description remain when the bundle is null.
                int code = -1;
                String desc = "";
                if (bundle != null) {
                    code = bundle.getInt("resultCode");
                    desc = bundle.getString("errorDesc");
                }
                HiAnalyticsUtil.getInstance().report(907114731, code, desc, mRequestTokenType, mTransID);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                if (callBack != null) {
                    callBack.onError(bundle);
                }
                int code = -1; // 无效的错误码
                String desc = "";
                if (bundle != null) {
                    // An ErrorStatus under requestError takes priority over the plain resultCode
                    // and errorDesc values.
                    ErrorStatus status = (ErrorStatus) bundle.getParcelable("requestError");
                    if (status != null) {
                        code = status.getErrorCode();
                        desc = status.getErrorReason();
                    } else {
                        code = bundle.getInt("resultCode");
                        desc = bundle.getString("errorDesc");
                    }
                }
                HiAnalyticsUtil.getInstance().report(907114731, code, desc, null, mTransID);
            }
        });
    }

    /**
     * 处理开放SDK结果
     *
     */
    private void dealOpenSdkStartActivityWay() {
        LogX.i(TAG, "dealOpenSdkStartActivityWay", true);
        // Handles a missing account after a non-open-SDK login. During OOBE it finishes cancelled,
        // with isSuccess=true data unless from the OOBE app. Otherwise it returns OK only if an
        // account exists by now; with none, the page stays open.
        if (DataAnalyseUtil.isFromOOBE()) {
            // 如果从oobe起的，就返回取消
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            if (DataAnalyseUtil.isFromOOBEApp()) {
                LogX.i(TAG, "oobeapp", true);
                setResult(RESULT_CANCELED, null);
            } else {
                LogX.i(TAG, "oobe", true);
                setResult(RESULT_CANCELED, intent);
            }
            LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
            finish();
        } else if (BaseUtil.checkHasAccount(this)) {
            returnStartActivity(RESULT_OK, null);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showNotification(Context context, String userName) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);

        // 如果当前有本地账户，根据获取的用户名判断本地用户名是否一致。
        if (null != accounts && accounts.length > 0 && !accounts[0].name.equals(userName)) {
            LogX.i(TAG, "AccountManager has diff account,not showNotification", true);
            return;
        }

        LogX.i(TAG, "showNotification", true);

        // Get a notification manager.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        try {
            if (MagicUtil.isAboveMagic50()) {
                String appName = BaseUtil.getBrandString(context, R.string.CS_app_name_zj);
                Bundle extras = new Bundle();
                extras.putCharSequence("android.extraAppName", appName);
                builder.setExtras(extras);
            }
        } catch (AndroidRuntimeException e) {
            LogX.w(TAG, "showNotification AndroidRuntimeException.", true);
        }

        String notifyText = context.getString(R.string.CS_register_email_verified_notify_zj);

        Intent intent = null;

        // The account center class is looked up by name; if it cannot be found, no notification is
        // posted.
        Class mainActivity = HnInvoke.getClass("com.hihonor.hnid20.AccountCenter.CenterActivity");
        if (mainActivity == null) {
            LogX.w(TAG, "cls is null, CenterAct error", true);
            return;
        }

        intent = new Intent(context, mainActivity);

        PendingIntent pendingIntent;

        // From API level S (Android 12) PendingIntent needs an explicit mutability flag, hence
        // FLAG_IMMUTABLE on that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 进入账号中心
            pendingIntent =
                PendingIntent.getActivity(FidoFingerprintLoginActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
        } else {
            pendingIntent = PendingIntent.getActivity(FidoFingerprintLoginActivity.this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // setDefaults is called twice and the second call replaces the first, so only
        // DEFAULT_SOUND stays. The timeout of 31536000000 ms is 365 days.
        builder.setTicker(notifyText).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis())
            .setAutoCancel(true).setTimeoutAfter(31536000000L).setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pendingIntent);
        if (!BaseUtil.isMagic5()) {
            builder.setSmallIcon(BaseUtil.getNotificationIcon()).setLargeIcon(
                BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.cs_account_icon_honor_id)).setContentText(notifyText);
        } else {
            builder.setSmallIcon(BaseUtil.getNotificationIcon()).setContentTitle(notifyText);
        }

        // Cancelling id 10012 first replaces any older notification of this kind.
        notificationManager.cancel(10012);
        notificationManager.notify(10012, builder.build());
    }

    /**
     * 弱密码提醒通知
     */
    public void showWeekPwdNotification(Context context) {
        LogX.i(TAG, "showWeekPwdNotification enter", true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        try {
            if (MagicUtil.isAboveMagic50()) {
                String appName = BaseUtil.getBrandString(context, R.string.CS_app_name_zj);
                Bundle extras = new Bundle();
                extras.putCharSequence("android.extraAppName", appName);
                builder.setExtras(extras);
            }
        } catch (AndroidRuntimeException e) {
            LogX.w(TAG, "showWeekPwdNotification AndroidRuntimeException.", true);
        }
        String title = getString(R.string.CS_week_pwd_noify_title);
        String text = getString(R.string.CS_week_pwd_noify_text);
        Intent intent = AccountIntentFactory.getModifyPasswordIntent();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Tapping opens the change-password page once, because of FLAG_ONE_SHOT.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        builder.setTicker(title).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis())
            .setAutoCancel(true).setTimeoutAfter(31536000000L).setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pendingIntent);
        if (!BaseUtil.isMagic5()) {
            builder.setContentTitle(title).setContentText(text)
                .setLargeIcon(BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_account_icon_honor_id))
                .setSmallIcon(BaseUtil.getNotificationIcon());
        } else {
            builder.setContentTitle(title).setContentText(text).setSmallIcon(BaseUtil.getNotificationIcon());
        }
        Notification notification = builder.build();
        // The ongoing and no-clear flags keep it from being swiped away; auto-cancel still removes
        // it when tapped.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notificationManager.cancel(10014);
        notificationManager.notify(10014, notification);
        LogX.i(TAG, "showWeekPwdNotification exit", true);
    }

    /**
     * 点击时发送指纹登录请求
     *
     */
    private void doLoginClick() {
        // 1.5秒内多次点击手机图标login，不予响应。
        if (System.currentTimeMillis() - lastClickTime <= TIME_INTERVAL) {
            // Example: an accepted click at time T followed by one at T+1200 is dropped, since
            // 1200 is at most 1500; a click at T+1600 goes on.
            LogX.i(TAG, "multiple executions in 1.5s, loginclick do not respond", true);
            return;
        }
        // The time is recorded before the request, so taps during a slow key fetch are also
        // dropped while within 1500 ms.
        lastClickTime = System.currentTimeMillis();
        LogX.i(TAG, "doLoginClick start.", true);
        // The public key must be fetched first, and only its success continues the login. Error
        // 1007 opens the no-network dialog, which closes the page when dismissed; any other
        // failure shows a retry notice.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(FidoFingerprintLoginActivity.this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "get key onSuccess.", true);
                doLoginClickAfterCheckPublicKey();
            }

            @Override
            public void onFail(Bundle data) {
                LogX.i(TAG, "get key onFail.", true);
                if (data != null && data.getParcelable("requestError") != null && 1007 ==
                    ((ErrorStatus) data.getParcelable("requestError")).getErrorCode()) {
                    showNoNetworkDialog(data);
                } else {
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }
            }
        });
    }

    private void doLoginClickAfterCheckPublicKey() {
        LogX.i(TAG, "doLoginClickAfterCheckPublicKey start.", true);
        HistoryAccountData mCacheCurrentHistoryAccountData =
            HistoryAccountDataManager.getInstance().getCacheCurrentHistoryAccountData();
        // Nothing happens without a cached current history account.
        if (mCacheCurrentHistoryAccountData == null) {
            LogX.i(TAG, "historyAccountData is null", true);
            return;
        }
        String countryCode = "";
        // The account name, held in userIdHonor, goes to the presenter with an empty country code
        // and the stored site id.
        String userIdHonor = mCacheCurrentHistoryAccountData.getmAccountName();

        int siteId = mCacheCurrentHistoryAccountData.getSiteId();
        mFingerprintLoginPresenter.getSiteIdForLogin(userIdHonor, countryCode, siteId);
    }

    /**
     * 跳到登录方式的页面
     *
     * @param isClearLogin is clear login or not
     */
    private void otherLoginWay(boolean isClearLogin) {
        Intent intent = getIntent();
        // Extras for the next page come from the launch intent; without one nothing opens.
        if (intent == null) {
            LogX.i(TAG, "otherLoginWay intent is null", true);
            return;
        }
        Intent nextIntent;
        if (isFromSystemSetting) { // 从setting进来
            // The settings branch picks one-key login when it is supported for the calling
            // package, and the startup guide otherwise, whose back icon is hidden for a clear
            // login.
            if (TerminalInfo.isSupportOneKeyLogin(this, mCallingPackageName)) {
                nextIntent = new Intent(this, OneKeyLoginActivity.class);
                SiteCountryInfo info = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
                if (null != info) {
                    // A site id of 0 becomes 1 and an empty ISO code becomes "CN"; with no CN
                    // entry, neither extra is set.
                    nextIntent.putExtra("siteId", info.getmSiteID() == 0 ? 1 : info.getmSiteID());
                    nextIntent.putExtra("countryIsoCode", TextUtils.isEmpty(info.getISOCode()) ? "CN" : info.getISOCode());
                }
                nextIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                nextIntent.putExtra("callingpackage", mCallingPackageName);
                nextIntent.putExtra("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            } else {
                nextIntent = new Intent(this, StartUpGuideLoginActivity.class);
                nextIntent.putExtra("isNeedShowBackIcon", !isClearLogin);
            }
            nextIntent.putExtra("fromFidoFingerprintLogin", true);
            nextIntent.putExtra("fromFidoFingerprintClearLogin", isClearLogin);
            nextIntent.setPackage(HnAccountConstants.HNID_APPID);
            nextIntent.putExtra("KEY_PACKAGE_NAME", intent.getStringExtra("KEY_PACKAGE_NAME"));
            nextIntent.putExtra("businessPackageName", intent.getStringExtra("businessPackageName"));
            nextIntent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
            nextIntent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", true);
            nextIntent.putExtra("fromSystemSetting", true);
            nextIntent.putExtra("callingpackage", mCallingPackageName);
            nextIntent.putExtra("sL", "1");
            nextIntent.putExtra("from_honor_for_settings", true);
            nextIntent.putExtra("topActivity", FidoFingerprintLoginActivity.class.getName());
            // A clear login waits for a result with REQUEST_CODE_LOGIN_SETTING, so a cancel there
            // closes this page too; a normal switch just starts the page.
            if (isClearLogin) {

                if (hasIntentExSplitSecondMode) {
                    IntentSplitUtil.markSplitSecondMode(nextIntent);
                }
                startActivityForResult(nextIntent, REQUEST_CODE_LOGIN_SETTING, false);
            } else {
                startActivity(nextIntent);
            }
        } else {
            boolean isSupportOneKeyLogin = TerminalInfo.isSupportOneKeyLogin(this, mRequestTokenType);
            if (isSupportOneKeyLogin) {
                nextIntent = new Intent(this, OneKeyLoginActivity.class);
                SiteCountryInfo info = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
                if (null != info) {
                    nextIntent.putExtra("siteId", info.getmSiteID() == 0 ? 1 : info.getmSiteID());
                    nextIntent.putExtra("countryIsoCode", TextUtils.isEmpty(info.getISOCode()) ? "CN" : info.getISOCode());
                }
                nextIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
                nextIntent.putExtra("requestTokenType", mRequestTokenType);
            } else {
                nextIntent = new Intent();
                // The common startup guide action is used for oversea builds, for token types
                // without a register app, or when registration is not by phone; in every other
                // case the SMS login page opens.
                if (Features.isOverSeaVersion() || !SiteCountryDataManager.getInstance().containRegisterApp(mRequestTokenType) ||
                    !SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
                    nextIntent.putExtra("isSupportCommon", true);
                    nextIntent.setAction("com.hihonor.id.STARTUP_GUIDE");
                } else {
                    nextIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity");
                    nextIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
                }
            }
            nextIntent.putExtra("fromFidoFingerprintLogin", true);
            nextIntent.setPackage(HnAccountConstants.HNID_APPID);
            nextIntent.putExtra("topActivity", FidoFingerprintLoginActivity.class.getName());
            nextIntent.putExtra("requestTokenType", intent.getStringExtra("requestTokenType"));
            nextIntent.putExtra("onlyRegisterPhone", intent.getBooleanExtra("onlyRegisterPhone", false));
            nextIntent.putExtra("KEY_PACKAGE_NAME", intent.getStringExtra("KEY_PACKAGE_NAME"));
            nextIntent.putExtra("businessPackageName", intent.getStringExtra("businessPackageName"));
            nextIntent.putExtra("callingpackage", intent.getStringExtra("callingpackage"));
            // The next page is told it was started from an app and gets the original token type,
            // package names, transID and sL extras.
            nextIntent.putExtra("startActivityWay", StartActivityWay.FromApp.ordinal());
            nextIntent.putExtra("transID", intent.getStringExtra("transID"));
            nextIntent.putExtra("sL", intent.getStringExtra("sL"));
            startActivityForResult(nextIntent, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * 带着选中的历史账号跳到其他登录方式
     */
    private void startGuidActivity(HistoryAccountData data, int which, boolean isClearLogin) {
        // Same routing as otherLoginWay, with the chosen history account preselected through
        // extraUserName. One-key login is picked only when that account name equals the default
        // data phone number. data must be non-null.
        Intent intent = getIntent();
        Intent nextIntent;
        if (isFromSystemSetting) {
            if (TerminalInfo.isSupportOneKeyLogin(this, mCallingPackageName)
                && data.getmAccountName().equals(PhoneUtil.getDefaultDataPhoneNumber())) {
                nextIntent = new Intent(this, OneKeyLoginActivity.class);
                SiteCountryInfo info = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
                if (null != info) {
                    nextIntent.putExtra("siteId", info.getmSiteID() == 0 ? 1 : info.getmSiteID());
                    nextIntent.putExtra("countryIsoCode", !TextUtils.isEmpty(info.getISOCode()) ? info.getISOCode() : "CN");
                }
                nextIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                nextIntent.putExtra("callingpackage", mCallingPackageName);
                nextIntent.putExtra("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            } else {
                nextIntent = new Intent(this, StartUpGuideLoginActivity.class);
                nextIntent.putExtra("selectHistoryWhich", which);
                nextIntent.putExtra("isNeedShowBackIcon", !isClearLogin);
            }
            nextIntent.putExtra("fromFidoFingerprintLogin", true);
            nextIntent.putExtra("fromFidoFingerprintClearLogin", isClearLogin);
            nextIntent.setPackage(HnAccountConstants.HNID_APPID);
            nextIntent.putExtra("KEY_PACKAGE_NAME", intent.getStringExtra("KEY_PACKAGE_NAME"));
            nextIntent.putExtra("businessPackageName", intent.getStringExtra("businessPackageName"));
            nextIntent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
            nextIntent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", true);
            nextIntent.putExtra("fromSystemSetting", isFromSystemSetting);
            nextIntent.putExtra("callingpackage", mCallingPackageName);
            nextIntent.putExtra("sL", "1");
            nextIntent.putExtra("from_honor_for_settings", true);
            nextIntent.putExtra("extraUserName", data.getmAccountName());
            nextIntent.putExtra("topActivity", FidoFingerprintLoginActivity.class.getName());
            if (isClearLogin) {
                if (hasIntentExSplitSecondMode) {
                    IntentSplitUtil.markSplitSecondMode(nextIntent);
                }
                startActivityForResult(nextIntent, REQUEST_CODE_LOGIN_SETTING, false);
            } else {
                startActivity(nextIntent);
            }
        } else {
            if (TerminalInfo.isSupportOneKeyLogin(this, mCallingPackageName)
                && data.getmAccountName().equals(PhoneUtil.getDefaultDataPhoneNumber())) {
                nextIntent = new Intent(this, OneKeyLoginActivity.class);
                SiteCountryInfo info = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
                if (null != info) {
                    nextIntent.putExtra("siteId", info.getmSiteID() == 0 ? 1 : info.getmSiteID());
                    nextIntent.putExtra("countryIsoCode", !TextUtils.isEmpty(info.getISOCode()) ? info.getISOCode() : "CN");
                }
                nextIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
                nextIntent.putExtra("requestTokenType", mRequestTokenType);
            } else {
                nextIntent = new Intent();
                // Unlike otherLoginWay there is no oversea check: the SMS page is chosen whenever
                // the token type has a register app and registration is by phone.
                if (SiteCountryDataManager.getInstance().containRegisterApp(mRequestTokenType)
                    && SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
                    nextIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity");
                    nextIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
                    nextIntent.putExtra("selectHistoryAccountName", data.getmAccountName());
                } else {
                    nextIntent.putExtra("isSupportCommon", true);
                    nextIntent.setAction("com.hihonor.id.STARTUP_GUIDE");
                    nextIntent.putExtra("selectHistoryWhich", which);
                }
            }
            nextIntent.putExtra("fromFidoFingerprintLogin", true);
            nextIntent.setPackage(HnAccountConstants.HNID_APPID);
            nextIntent.putExtra("topActivity", FidoFingerprintLoginActivity.class.getName());
            nextIntent.putExtra("requestTokenType", intent.getStringExtra("requestTokenType"));
            nextIntent.putExtra("onlyRegisterPhone", intent.getBooleanExtra("onlyRegisterPhone", false));
            nextIntent.putExtra("KEY_PACKAGE_NAME", intent.getStringExtra("KEY_PACKAGE_NAME"));
            nextIntent.putExtra("businessPackageName", intent.getStringExtra("businessPackageName"));
            nextIntent.putExtra("callingpackage", intent.getStringExtra("callingpackage"));
            nextIntent.putExtra("startActivityWay", StartActivityWay.FromApp.ordinal());
            nextIntent.putExtra("transID", intent.getStringExtra("transID"));
            nextIntent.putExtra("sL", intent.getStringExtra("sL"));
            nextIntent.putExtra("extraUserName", data.getmAccountName());
            startActivityForResult(nextIntent, REQUEST_CODE_LOGIN);
        }
    }

    @Override
    public void handleCommonFailed(Context context, Bundle data) {
        if (data == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        // Adds the site domain and isFromChooseAccount=false, which the unfreeze dialog reads,
        // then dispatches.
        data.putString("siteDomain", mSiteDomain);
        data.putBoolean("isFromChooseAccount", false);
        handleFailedOutSide(context, data);
    }

    private void handleFailedOutSide(Context context, Bundle data) {
        if (data == null) {
            return;
        }
        boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dispose onFail msg " + " isRequestSuccess:" + isRequestSuccess, true);
        // True means the request itself went through, so only the progress dialog closes; false
        // leads to the error dialogs.
        if (isRequestSuccess) {
            dismissProgressDialog();
        } else if (!isRequestSuccess) {
            handleRequestFailed(context, data);
        }
    }

    private void handleRequestFailed(Context context, Bundle data) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // An ErrorStatus wins over a FIDO status. 1007 shows the no-network dialog unless
        // ShowNoNetDialog is false; 4098 and 3008 show a common dialog; other codes go to
        // handleRequestFailedMore.
        ErrorStatus error = (ErrorStatus) data.getParcelable("requestError");
        FidoStatus fidoStatus = (FidoStatus) data.getSerializable("key_fido_status");
        AlertDialog.Builder builder = null;
        if (error != null) {
            int code = error.getErrorCode();
            String description = error.getErrorReason();
            boolean finishActivity = data.getBoolean("finishActivity", false);
            if (1007 == code) {
                dismissProgressDialog();
                if (data.getBoolean("ShowNoNetDialog", true)) {
                    builder = DialogHelper2.createNoNetworkDialog(context, description, finishActivity);
                }
                loginReportRequestException(data, code, " NO_NETWORK_CONNECTION_EXCEPTION ");
            } else if (4098 != code && 3008 != code) {
                builder = handleRequestFailedMore(context, code, description, finishActivity, data, error);
            } else {
                dismissProgressDialog();
                builder = UIUtil.createCommonDialog(context, 0, description, finishActivity);
                loginReportRequestException(data, code, " ERROR_NETWORK_UNAVAILABLE || ERROR_SSL_EXCEPTION ");
            }
        } else if (fidoStatus != null) {
            // A permanently invalid key shows a notice whose button clears the account's
            // fingerprint flag and moves to another login. Too many attempts shows a toast with
            // the remaining seconds, e.g. 30 picks the plural string for 30. Other statuses show
            // nothing.
            if (fidoStatus == FidoStatus.KEY_INVALID_PERMANENTLY) {
                builder = DialogHelper2.createMessageButtonDialog(context, getString(R.string.hnid_tips_fingerprint_changed), null,
                    getString(R.string.hnid_string_iknow), (dialogD, which) -> {
                        fingerprintLoginErrorToNext(false);
                    });
            } else if (fidoStatus == FidoStatus.TOO_MANY_ATTEMPTS && FidoFingerprintUtil.getRemainingFingerprintTime(context) > 0) {
                int remainSeconds = FidoFingerprintUtil.getRemainingFingerprintTime(context);
                Toast.makeText(context,
                    getResources().getQuantityString(R.plurals.finger_check_identify_lock, remainSeconds, remainSeconds),
                    Toast.LENGTH_SHORT).show();
            }
        }
        // All managed dialogs are dropped before the new one is shown, so at most one error dialog
        // from here stays up; the drop happens even when no builder was made.
        cleanUpAllDialogs();
        if (builder != null) {
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    private AlertDialog.Builder handleRequestFailedMore(Context context, int code, String description, boolean finishActivity,
        Bundle data, ErrorStatus error) {
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        String siteDomain = data.getString("siteDomain");
        boolean isFromChooseAccount = data.getBoolean("isFromChooseAccount", false);
        AlertDialog.Builder builder;
        // Codes 4097 and 70002076 are handled here, and the rest in handleRequestFailedOther.
        if (4097 == code) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
            loginReportRequestFail(data, code, " ERROR_SERVICE_UNAVAILABLE ");
        } else if (70002076 == code) {
            dismissProgressDialog();
            builder = UIUtil.createUnfreezeAccountDialog(context, siteDomain, isFromChooseAccount);
            loginReportRequestException(data, code, " ERROR_ACCOUNT_FORZEN ");
        } else {
            builder = handleRequestFailedOther(context, code, description, finishActivity, data, error);
        }
        return builder;
    }

    private AlertDialog.Builder handleRequestFailedOther(Context context, int code, String description, boolean finishActivity,
        Bundle data, ErrorStatus error) {
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        AlertDialog.Builder builder;
        // 70002201 and 70001201 get the account-protect timeout message; 70002044 and 429 get
        // their own dialogs; any other code gets the unable-to-get-data dialog. error is
        // dereferenced, so callers must pass a non-null ErrorStatus.
        if (7009999 == code) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageButtonDialog(context, data.getString("errorDesc", ""), "",
                context.getString(R.string.CS_i_known), null);
            loginReportRequestException(data, code, " COMMEN_ERROR ");
        } else if (70002083 == code) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageButtonDialog(context, context.getString(R.string.hnid_risk_refuse_req), "",
                context.getString(R.string.hnid_string_ok), null);
            loginReportRequestException(data, code, " RISK_REFUSE_LOGIN ");
        } else if (70008800 == code) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.hnid_risk_refuse_req, 0, false);
            loginReportRequestException(data, code, " RISK_REFUSE_REQ ");
        } else if (70002201 != error.getErrorCode() && 70001201 != error.getErrorCode()) {
            dismissProgressDialog();
            if (70002044 == code) {
                builder = UIUtil.createDeviceOverDialog(context, description, finishActivity);
                loginReportRequestException(data, code, " DEVICE_SIZE_OVERLIMIT ");
            } else if (429 == code) {
                builder = UIUtil.createCommonDialog(context, R.string.hnid_request_current_limiting_prompt, 0, finishActivity);
                loginReportRequestFail(data, code, " throttling ");
            } else {
                builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
                loginReportRequestFail(data, code, " timeout ");
            }
        } else {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.hnid_string_account_protect_overtime_msg, 0, finishActivity);
            loginReportRequestFail(data, code, " timeout ");
        }
        return builder;
    }

    @Override
    public void handleCommonSuccessed(Bundle baseBundle) {
        // A null bundle is only logged; the progress dialog closes either way.
        if (baseBundle == null) {
            LogX.i(TAG, "handleCommonSuccessed bundle is null ", true);
        }
        LogX.i(TAG, "dispose Success msg ", true);
        dismissProgressDialog();

    }

    /**
     * 统计请求异常事件
     *
     */
    public void loginReportRequestException(Bundle data, int statusCode, String reqErrMsg) {
        if (null == data) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        RequestInfo requestInfo = BaseUtil.getRequestInfoFromBundle(data, "exception");

        // A transinfo in the bundle replaces mTransInfo for this report and for every later one.
        if (null != data.getSerializable("transinfo")) {
            mTransInfo = (TransInfo) data.getSerializable("transinfo");
        }

        HiAnalyticsUtil.getInstance()
            .requestReport(907114722, mTransInfo,
                "core process " + requestInfo.getRequestName() + " request exception ", String.valueOf(statusCode),
                " request exception " + reqErrMsg, requestInfo);
    }

    /**
     * 网络请求失败的打点
     */
    public void loginReportRequestFail(Bundle data, int statusCode, String reqErrMsg) {
        // Reports with the current mTransInfo and the request info stored under the bundle's fail
        // entry.
        RequestInfo requestInfo = null;
        if (null != data) {
            requestInfo = BaseUtil.getRequestInfoFromBundle(data, "fail");
        }
        String tranReqName = "out process " + requestInfo.getRequestName() + " request error ";
        HiAnalyticsUtil.getInstance().requestReport(907114723, mTransInfo, tranReqName,
            String.valueOf(statusCode), " request error " + reqErrMsg, requestInfo);
    }

    /**
     * 处理登录的error
     *
     */
    @Override
    public void handleLoginError(ErrorStatus error, Bundle data) {
        // 处理错误码， 对应的打点
        LogX.i(TAG, "handleLoginError ---- ", true);
        if (error == null) {
            LogX.e(TAG, "error is null.", true);
            return;
        }
        int code = error.getErrorCode();
        // Codes with a registered callback are handled by it; any other code goes through the
        // common failure path.
        ErrorCallback errorCallback = new LoginErrorCallbackFactory(this).getCallback(code);
        if (null != errorCallback) {
            errorCallback.handleError(error, data);
        } else {
            handleCommonFailed(FidoFingerprintLoginActivity.this, data);
        }
    }

    @Override
    public String getTopActivity() {
        return obtainReLoginClassName();
    }

    @Override
    public String obtainReLoginClassName() {
        return getReLoginClassName();
    }

    private String getReLoginClassName() {
        // Falls back to the account manager activity while mTopActivity is empty, which is the
        // case before onCreate sets it.
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty " + "AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        } else {
            LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity), true);
            return mTopActivity;
        }
    }

    /**
     * 需要更新用户协议
     *
     */
    @Override
    public void needUpdateAgreement(String opertype, int infoType, Bundle bundle, final String ageGroup) {
        LogX.i(TAG, "user need requestCode = " + infoType, true);
        final IHnAccountManager manager = HnAccountManagerBuilder.getInstance(this);
        final HnAccount cacheAccountInfo = HnAccount.buildHnAccount(bundle);
        boolean isAccountExist = manager.isAccountAlreadyLogin(this, mSelectAccountName);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // The stored market-agreement marker, keyed by the SHA-256 of the user id, is cleared.
        mUserId = bundle.getString("userId");
        String userIdDigest = Sha256Utils.sha256(mUserId);
        if (MarketAgreementPreferences.getInstance(this).containsMatketAgreementKey(userIdDigest)) {
            MarketAgreementPreferences.getInstance(this).deleteMatketAgreementKey(userIdDigest);
        }
        // If the selected account is already signed in on the device, it is removed first and
        // agreements are fetched in the removal callback; otherwise they are fetched at once.
        if (isAccountExist) {
            LogX.i(TAG, "remove account after check agreement update", true);
            HnIDAccountRemoveCallback hnIDAccountRemoveCallback = new HnIDAccountRemoveCallback(FidoFingerprintLoginActivity.this, true, false) {
                @Override
                public void afterRemoved() {
                    String userId = bundle.getString("userId");
                    mFingerprintLoginPresenter.getUserAgrs(userId, cacheAccountInfo, opertype, ageGroup);
                }
            };
            manager.removeAccount(this, mSelectAccountName, null, hnIDAccountRemoveCallback);
        } else {
            String userId = bundle.getString("userId");
            mFingerprintLoginPresenter.getUserAgrs(userId, cacheAccountInfo, opertype, ageGroup);
        }
    }

    @Override
    public void addPasswordStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void registAccountStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealDeviceNoSupportLoginStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealEmailAccountNotveryfiedStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealErrorPasswordStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealAreaNotSupportLogin(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealErrorMultiUidWhenLoginStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealPasswordErrorDisabledStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealPasswordErrorWarningStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealAreaNotSupportServiceStrategy(ErrorStatus error, Bundle data) {

    }

    @Override
    public void dealAreaOfIpNotSupportServiceStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealAreaOfSimNotSupportServiceStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealPrivateLeakErrorStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealLoginFinish(Bundle responseBundle) {
        LogX.i(TAG, "dealLoginFinish", true);
        // Passes the response to the presenter together with the selected account name.
        mFingerprintLoginPresenter.loginFinish(responseBundle, mSelectAccountName);
    }

    @Override
    public void dealOnFail(Bundle data) {
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // Acts only when isRequestSuccess is true: it reports a server error and shows a tips
        // dialog with cutout mode and the navigation bar hidden.
        if (data.getBoolean("isRequestSuccess", false)) {
            String reqErrMsg = " request error " + "server error unable to obtain data";
            loginReportRequestFail(data, BaseUtil.getErrorCodeFromBundle(data), reqErrMsg);
            AlertDialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    @Override
    public void dealRiskChangePwdStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealRiskTwoStepVerifyCodeLoginStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealRiskTwoStepVerifyPiccodeLoginStrategy(ErrorStatus error, Bundle data) {
    }

    public void startVerifyActivity(Intent intent) {
    }

    @Override
    public void startUpdateActivity(Intent intent) {
        intent.putExtra("isFromChooseAccount", false);
        intent.putExtra("loginFromOneKeyLoginOrRegister", false);
        intent.putExtra("siteDomain", mSiteDomain);
        // The same 301 is used as the request code, matching the onActivityResult branch that
        // finishes with the update result.
        intent.putExtra("requestCode", 301);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, 301);
    }

    public void showNoNetworkDialog(Bundle data) {
        LogX.i(TAG, "enter showNoNetworkDialog", true);
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        ErrorStatus error = (ErrorStatus) data.getParcelable("requestError");
        if (error == null) {
            LogX.i(TAG, "errorInfo is null", true);
            return;
        }

        int code = error.getErrorCode();
        String description = error.getErrorReason();
        boolean finishActivity = data.getBoolean("finishActivity", false);

        AlertDialog.Builder mErroDialog = null;
        // With ShowNoNetDialog false no dialog is made, but existing managed dialogs are still
        // cleared.
        if (data.getBoolean("ShowNoNetDialog", true)) {
            mErroDialog = DialogHelper2.createNoNetworkDialog(this, description, finishActivity);
        }
        cleanUpAllDialogs();
        if (mErroDialog != null) {
            final Dialog dialog = DialogHelper2.showDialogSafely(mErroDialog);
            addManagedDialog(dialog);
            if (dialog != null) {
                // Dismissing the dialog, by any means, closes this page.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        FidoFingerprintLoginActivity.this.finish();
                    }
                });
            }
        }
    }

    /**
     * 提示账号已被删除
     */
    @Override
    public void showAccountNotExistDialog() {
        // Confirming clears the account's fingerprint flag and moves to another login; the dialog
        // is added to the managed dialogs only while the page is not finishing.
        AlertDialog dialog = DialogHelper2.showDialogSafely(DialogHelper2.createMessageButtonDialog(this, getString(R.string.hnid_id_deleted), "",
            getString(R.string.CS_i_known),
            (dialogD, which) -> {
                fingerprintLoginErrorToNext(false);
            }));
        if (dialog != null && !isFinishing()) {
            this.addManagedDialog(dialog);
        }
    }

    /**
     * 提示设备已经被删除
     */
    @Override
    public void showDeviceDeleteDialog() {
        // Same handling as the deleted-account dialog: confirming keeps the history entry and only
        // clears its fingerprint flag.
        AlertDialog dialog = DialogHelper2.showDialogSafely(
            DialogHelper2.createMessageButtonDialog(this, getString(R.string.hnid_fingerprint_verification_invalid), "", getString(R.string.CS_i_known),
                (dialogD, which) -> {
                    fingerprintLoginErrorToNext(false);
                }));
        if (dialog != null && !isFinishing()) {
            this.addManagedDialog(dialog);
        }
    }

    /**
     * 账号信息不对应弹框
     */
    @Override
    public void showAccountPhoneNumberErrorDialog() {
        // Unlike the two dialogs above, confirming passes true, so the history entry is reset to
        // just its account name.
        AlertDialog dialog = DialogHelper2.showDialogSafely(
            DialogHelper2.createMessageButtonDialog(this, getString(R.string.hnid_fingerprint_verification_invalid), "", getString(R.string.CS_i_known),
                (dialogD, which) -> {
                    fingerprintLoginErrorToNext(true);
                }));
        if (dialog != null && !isFinishing()) {
            this.addManagedDialog(dialog);
        }
    }

    /**
     * 指纹登录失败的处理逻辑
     *
     */
    private void fingerprintLoginErrorToNext(boolean isRemoveHistory) {
        HistoryAccountData mCacheCurrentHistoryAccountData =
            HistoryAccountDataManager.getInstance().getCacheCurrentHistoryAccountData();
        HistoryAccountData tempHistoryAccount = null;
        // true rebuilds the cached entry from the account name alone, dropping all other stored
        // data; false keeps the entry and sets its fido flag to "0". A copy is taken before
        // saving, and later steps use that copy.
        if (mCacheCurrentHistoryAccountData != null) {
            if (isRemoveHistory) {
                String tempUserName = mCacheCurrentHistoryAccountData.getmAccountName();
                mCacheCurrentHistoryAccountData = new HistoryAccountData();
                // 手机号只要userName就可以了。
                mCacheCurrentHistoryAccountData.setAccountName(tempUserName);
            } else {
                mCacheCurrentHistoryAccountData.setFidoFingerprint("0");
            }
            tempHistoryAccount = HistoryAccountDataManager.getInstance().copyHistoryAccountData(mCacheCurrentHistoryAccountData);

            // 重新赋值
            FidoFingerprintUtil.setFidoFingerprintStatusOpen(false);
            FidoFingerprintUtil.saveHistoryAccountData(this, mCacheCurrentHistoryAccountData);
        }

        // With no cached account the page just closes.
        if (tempHistoryAccount == null) {
            LogX.i(TAG, "tempHistoryAccount is null", true);
            finishUi();
            return;
        }
        // Settings entries open a clear login for the stored index and wait for its result; other
        // entries exit cancelled with deleteHistoryAccount and the account name.
        if (isFromSystemSetting) {
            // 跳到登录流程
            int whichSelectFlag = HistoryAccountDataManager.getInstance().getCurrentFingerIndex();
            startGuidActivity(tempHistoryAccount, whichSelectFlag, true);
        } else {
            Intent intent = new Intent();
            intent.putExtra("deleteHistoryAccount", true);
            intent.putExtra("extraUserName", tempHistoryAccount.getmAccountName());
            exit(RESULT_CANCELED, intent);
        }
    }

    public void getUserInfoFailed() {
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Starts the automatic login once; in column mode no automatic login starts from here.
        if (mIsAllowAutoLogin && (!DeviceUtils3.isColumnMode(this))) {
            doLoginClick();
            mIsAllowAutoLogin = false;
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring state also triggers a login; the 1500 ms guard drops it if one was accepted
        // just before.
        doLoginClick();
    }

    /**
     * Null when onCreate returned before registering, which onDestroy checks before unregistering.
     */
    private BaseOnLoginSuccessBroadcastReceiver mLoginSuccessBroadcastReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginSuccessBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginSuccessBroadcastReceiver);
        }
    }

}
