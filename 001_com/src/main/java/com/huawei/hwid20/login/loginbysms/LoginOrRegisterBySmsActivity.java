/*
 * Runs a sign-in or sign-up screen driven by a phone number and an SMS code, with third-party
 * login entries and a picker for previously used accounts. onCreate reads the launch extras into
 * fields, builds a LoginPresenter, inflates a phone or pad layout, wires the click listeners and
 * then initializes and attaches the presenter. Each listener object holds this activity and acts
 * through its public fields and methods. Presenter callbacks, third-party callbacks and
 * onActivityResult mostly end in processLoginSuccess, which broadcasts the login and exits with
 * the intent cached in HwIDMemCache. onConfigChanged re-inflates the layout and restores the typed
 * input and error texts.
 */
package com.huawei.hwid20.login.loginbysms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.module.openapi.CallThirdAccountAPI;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HwInvoke;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.accountregister.RegisterData;

import lib.core.account.ConfigurationChangeCallback;
import lib.core.account.crypto.KeyManager;
import lib.core.account.login.sms.ActivityHandler;
import lib.core.account.login.sms.BackClickListener;
import lib.core.account.login.sms.HistoryAccountLoader;
import lib.core.account.login.sms.HistoryLayoutClickListener;
import lib.core.account.login.sms.LoginByPwdClickListener;
import lib.core.account.login.sms.LoginCallback;
import lib.core.account.login.sms.LoginPresenter;
import lib.core.account.login.sms.LoginPresenterContract;
import lib.core.account.login.sms.PrivacyClickListener;
import lib.core.account.login.sms.ReportProblemClickListener;
import lib.core.account.login.sms.RootViewLayoutListener;
import lib.core.account.login.sms.RootedCancelListener;
import lib.core.account.login.sms.RootedGoOnListener;
import lib.core.account.security.RootCheckHelper;
import lib.core.common.analytics.AnalyticsManager;
import lib.core.common.util.device.apps.AppInstallChecker;
import lib.core.common.util.helper.BroadcastHelper;
import lib.core.common.util.helper.ButtonStyler;
import lib.core.common.util.helper.CountryHelper;
import lib.core.common.util.helper.DialogHelper;
import lib.core.thirdparty.ThirdLoginCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Most view fields and flags it uses (phoneNumberEdit, countryIsoCode, countryTelCode,
 * hasHistoryAccount, historyAccount and others) are inherited from SmsBaseActivity. Its public
 * fields are shared with the listener and loader objects built around it.
 */
public class LoginOrRegisterBySmsActivity extends SmsBaseActivity implements LoginCallback, ThirdLoginCallback {
    /**
     * Dismissed by chooseHistoryAccount and removeAllHistory only while it is showing. Both check
     * for null first, so it may stay unset.
     */
    public AlertDialog historyDialog;
    public boolean isFromFidoLogin;
    public boolean isFromFingerprint;
    public boolean isFromOneKey;
    /**
     * Name of the account to preselect, read from the launch extras. initHistoryUI uses it only
     * when isFromFidoLogin is set.
     */
    public String historyAccountName;
    /**
     * Starts from the launch extra (default 0) and is overwritten with the picked index in
     * chooseHistoryAccount.
     */
    public int selectHistoryWhich;
    public LoginPresenterContract loginPresenter;
    /**
     * Both objects are opaque here and are only passed to CallThirdAccountAPI. thirdAccountManager
     * is rebuilt on every initThirdAccountView call; thirdAccountLogin is created once and then
     * reused.
     */
    public Object thirdAccountManager;
    public Object thirdAccountLogin;
    /**
     * Null until initViews runs. It is made visible and clickable only when initHistoryUI finds an
     * account to preselect.
     */
    public FrameLayout selectLayout = null;
    /**
     * chooseHistoryAccount indexes into this list. processLoginSuccess replaces it with names
     * reloaded from storage, and removeAllHistory empties it.
     */
    public ArrayList<HistoryAccountData> historyAccounts = new ArrayList();
    /**
     * These handlers are built during field initialization, before onCreate, and each one receives
     * this activity so that its callbacks can reach back into it.
     */
    public Handler mHandler = new ActivityHandler(this);
    public OnClickListener backClickListener = new BackClickListener(this);
    public OnClickListener loginByPwdClickListener = new LoginByPwdClickListener(this);
    public OnClickListener privacyClickListener = new PrivacyClickListener(this);
    public OnClickListener reportProblemClickListener = new ReportProblemClickListener(this);
    public OnClickListener selectLayoutClickListener = new HistoryLayoutClickListener(this);
    public DialogInterface.OnClickListener rootedCancelListener = new RootedCancelListener(this);
    public DialogInterface.OnClickListener rootedGoOnListener = new RootedGoOnListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        // Starts true and is cleared when the device is not rooted or the launch came from one-key
        // login. While the rooted dialog is shown, initSmsReadState is not called here.
        boolean shouldShowRootedDialog = true;
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onCreate", true);
        super.onCreate(bundle);
        // In lock mode nothing below runs: there is no layout and no presenter. onDestroy uses the
        // same check.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        // A launch that reports a completed bind goes straight to the login-success path and skips
        // the rest of the setup.
        if (handleBindSuccess()) {
            return;
        }
        AnalyticsManager.getInstance(this).init();
        initPublicKey();
        // When a cached inactive-email bundle exists, the account center is opened with request
        // code 331, whose result reaches processInactiveEmail. Setup still continues underneath
        // it.
        if (HwIDMemCache.getInstance(getApplicationContext()).isInactiveEmailBundleValid()) {
            Intent intent = new Intent();
            intent.setClass(this, HwInvoke.getClass("com.huawei.hwid20.AccountCenter.CenterActivity"));
            if (getIntent() != null) {
                // Forwards the caller's start mode. When the caller gave none, it falls back to
                // the Default ordinal.
                intent.putExtra("startActivityWay", getIntent().getIntExtra("startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal()));
            }
            startActivityForResult(intent, 331);
        }
        // Must run before setContentView; its counterpart setupAfterLayout runs only after the
        // presenter is attached.
        DialogHelper.setupBeforeLayout(this);
        setAcctionBarHide();
        setStatusBarBackground();
        // The login auth call is made only when the app with package com.twitter.android is
        // installed.
        if (isTwitterInstalled()) {
            CallThirdAccountAPI.makeLoginAuth("25");
        }
        // The layout is set before the extras are read, so the finish paths below leave an
        // inflated but uninitialized screen behind.
        setContentViewByDevice();
        String stringExtra;
        String stringExtra2;
        try {
            Intent intent2 = getIntent();
            // With no launch intent there is nothing to configure, so the activity finishes before
            // any presenter exists.
            if (intent2 == null) {
                LogX.e("LoginOrRegisterBySmsActivity", "intent is null.", true);
                finish();
                return;
            }
            setCallingPackageName(intent2.getStringExtra("callingpackage"));
            this.historyAccountName = intent2.getStringExtra("selectHistoryAccountName");
            this.selectHistoryWhich = intent2.getIntExtra("selectHistoryWhich", 0);
            this.isFromFidoLogin = getIntent().getBooleanExtra("fromFidoLogin", false);
            stringExtra = intent2.getStringExtra("FLAG_FULL_ACCOUNT_NAME");
            stringExtra2 = intent2.getStringExtra("FLAG_TEL_CODE");
            this.isFromFingerprint = intent2.getBooleanExtra("FLAG_IS_FROM_FINGER", false);
            this.isFromOneKey = intent2.getBooleanExtra("isfromonekey", false);
            // These inherited fields feed the analytics scene, the third-party bundle and the
            // presenter constructor below.
            this.sceneDesc = intent2.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
            this.topActivityName = intent2.getStringExtra("topActivity");
            this.riskKey = intent2.getStringExtra("KEY_APP_ID");
            this.verifyKey = intent2.getStringExtra("loginChannel");
            this.emotionIntroduce = false;
            // Defaults to true when the caller sends no value for this flag.
            this.isFromUserName = intent2.getBooleanExtra("FLAG_IS_FROM_PASSWORD", true);
            // A fresh transaction ID is created for every onCreate. The same ID tags TransInfo,
            // every onReport call, the third-party bundle and the password-login intent.
            this.mTransID = BaseUtil.createNewTransID(this);
            this.mTransInfo = new TransInfo(this.mTransID, "simpleloginbysms", BaseUtil.getCallAppPackageName(getIntent(), this));
            // The login level falls back to "1" when the intent carries none.
            this.loginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
            LogX.i("LoginOrRegisterBySmsActivity", " loginLevel is " + this.loginLevel, true);
        } catch (Exception exception) {
            LogX.e("LoginOrRegisterBySmsActivity", "exception = " + exception.getClass().getSimpleName(), true);
            finish();
            return;
        }
        // The presenter gets the caller's app ID (riskKey) and login channel (verifyKey) here. Its
        // use cases run on the shared thread-pool scheduler.
        this.loginPresenter = new LoginPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.riskKey, this.verifyKey);
        RootCheckHelper.init();
        if (!RootCheckHelper.isRooted() || this.isFromOneKey) {
            shouldShowRootedDialog = false;
        }
        if (shouldShowRootedDialog) {
            showRootedDialog(bundle, false);
        } else {
            initSmsReadState();
        }
        // Builds the views, listeners and history loading. Presenter init and attachView follow
        // it, so the views exist before the presenter talks to them.
        initResource();
        // The listener is registered for later changes and is also called once right away to apply
        // the current configuration.
        ConfigurationChangeCallback configurationChangeListener = new ConfigurationChangeListener();
        setOnConfigurationChangeCallback(configurationChangeListener);
        configurationChangeListener.doConfigurationChange(this);
        // Seeds the presenter with the account name and tel code from the extras, the SIM MCC
        // (with -999 passed to the lookup), the device country and the scene.
        this.loginPresenter.init(stringExtra, stringExtra2, TerminalInfo.getMCCforSIM(this, -999), BaseUtil.getCountry(this), this.sceneDesc);
        this.loginPresenter.setFromFinger(this.isFromFingerprint);
        this.loginPresenter.attachView(this);
        DialogHelper.setupAfterLayout(this);
        setEMUI10StatusBarColor();
        onReport("HWID_ENTRY_SIMPLE_LOGIN_SMS_ACTIVITY");
        HiAnalyticsUtil.getInstance().report(907114721, this.mTransInfo, new StringBuilder().append("enter page ").append("LoginOrRegisterBySmsActivity").toString());
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onCreate", true);
    }

    /**
     * Returns true only when the launch intent carries has_bind_success=true, and in that case it
     * runs the login-success path. The success toast appears only if a third-party bind type is
     * stored, and the stored type is then reset to "" so the toast is not shown again.
     */
    public final boolean handleBindSuccess() {
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra("has_bind_success", false)) {
            return false;
        }
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper.showToast(this, R.string.third_account_bind_success);
            PropertyUtils.setThirdBindType("");
        }
        checkLogin(intent);
        return true;
    }

    @Override
    public void onResume() {
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onResume", true);
        super.onResume();
        // If an account already exists the activity finishes, but the stored-code check below
        // still runs in this same call.
        if (BaseUtil.checkHasAccount(this)) {
            LogX.i("LoginOrRegisterBySmsActivity", "hasAccount: " + BaseUtil.checkHasAccount(this), true);
            finish();
        }
        // doWeiXinLogin clears the stored code, so a later onResume does not send the same code
        // again.
        String wexXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(wexXinCode)) {
            doWeiXinLogin(wexXinCode);
        }
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onResume", true);
    }

    @Override
    public void checkLogin(Intent intent) {
        processLoginSuccess();
    }

    @Override
    public void onPause() {
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onPause", true);
        super.onPause();
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onPause", true);
    }

    @Override
    public void onRestart() {
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onRestart", true);
        super.onRestart();
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onRestart", true);
    }

    @Override
    public void onDestroy() {
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onDestory", true);
        super.onDestroy();
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onDestory", true);
    }

    @Override
    public void onStop() {
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onStop", true);
        super.onStop();
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onStop", true);
    }

    @Override
    public void onStart() {
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle enter onStart", true);
        super.onStart();
        LogX.i("LoginOrRegisterBySmsActivity", "LifeCircle done onStart", true);
    }

    /**
     * Shows a progress dialog, clears the stored code, then broadcasts the code with resultCode -1
     * (RESULT_OK) and the third-party account type. The clearing happens before the broadcast, so
     * the code is consumed even if nothing handles it.
     */
    public final void doWeiXinLogin(String str) {
        showProgressDialog(getString(R.string.CS_logining_message));
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HwAccountConstants.ThirdAccountType.WEIXIN);
        intent.putExtra("resultCode", -1);
        intent.putExtra("code", str);
        BroadcastHelper.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Attaches a RootViewLayoutListener to the window's content view. initViews calls this inside
     * a try, so a failure here is only logged and setup continues.
     */
    public final void setListenerToRootView() {
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        RootViewLayoutListener listener = new RootViewLayoutListener(this, contentView);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Sets up the third-party entries, history layout, click handlers and logo. It runs on every
     * initResource call, including after a configuration change.
     */
    public final void initViews() {
        initThirdAccountView();
        this.selectLayout = (FrameLayout) findViewById(R.id.select_layout);
        View findViewById = findViewById(R.id.back_view);
        try {
            setListenerToRootView();
        } catch (Exception e) {
            LogX.w("LoginOrRegisterBySmsActivity", e.getClass().getSimpleName(), true);
        }
        // back_view is expected in both layouts; unlike the checkbox below, it has no null check.
        findViewById.setOnClickListener(this.backClickListener);
        ((TextView) findViewById(R.id.report_problem)).setOnClickListener(this.reportProblemClickListener);
        TextView textView = (TextView) findViewById(R.id.login_by_pwd_txt);
        textView.setOnClickListener(this.loginByPwdClickListener);
        CheckBox checkBox = (CheckBox) findViewById(R.id.code_agree_policy);
        String language = CountryHelper.getLanguage(this);
        // Example: a language of "en" limits both texts to 7 ems; "zh" or an empty language leaves
        // them unchanged.
        if (!(TextUtils.isEmpty(language) || language.endsWith("zh"))) {
            textView.setMaxEms(7);
            if (checkBox != null) {
                checkBox.setMaxEms(7);
            }
        }
        ((TextView) findViewById(R.id.privacy_statement)).setOnClickListener(this.privacyClickListener);
        initLogoAndText();
    }

    /**
     * The null checks let layouts without the logo or header view still pass. Visibility 0 is
     * View.VISIBLE.
     */
    public final void initLogoAndText() {
        ImageView imageView = (ImageView) findViewById(R.id.hwid_logo_id_new);
        TextView textView = (TextView) findViewById(R.id.welcome_header_text);
        if (imageView != null) {
            imageView.setVisibility(0);
            imageView.setImageResource(R.drawable.hwid_ic_hornorid_logo);
        }
        if (textView != null) {
            textView.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
    }

    /**
     * History is loaded on CoreThreadPool and only when HistoryAccount.isNeedShowHistroyChoose
     * allows it, so the UI thread is not blocked reading it.
     */
    public final void initHistoryAccount() {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter initHistoryAccount", true);
        if (HistoryAccount.isNeedShowHistroyChoose(this, false, true)) {
            CoreThreadPool.getInstance().execute(new HistoryAccountLoader(this));
        }
    }

    /**
     * Picks the account to prefill. After a FIDO launch it uses the entry matching
     * historyAccountName; otherwise it uses the first entry. Example: a list [A, B] without FIDO
     * selects A. The chosen name and country code are pushed into the presenter, and the select
     * layout becomes visible.
     */
    public final void initHistoryUI() {
        if (this.isFromFidoLogin) {
            HistoryAccountData findHistoryAccount = findHistoryAccount(this.historyAccountName);
            if (!this.historyAccounts.isEmpty() && findHistoryAccount != null) {
                if (this.selectLayout != null) {
                    this.selectLayout.setVisibility(0);
                    this.selectLayout.setOnClickListener(this.selectLayoutClickListener);
                }
                this.historyAccount = findHistoryAccount;
                this.loginPresenter.setAccountInfo(this.historyAccount.getmAccountName(), this.historyAccount.getmCountryCode());
            }
        } else if (!this.historyAccounts.isEmpty() && this.historyAccounts.get(0) != null) {
            if (this.selectLayout != null) {
                this.selectLayout.setVisibility(0);
                this.selectLayout.setOnClickListener(this.selectLayoutClickListener);
            }
            this.historyAccount = this.historyAccounts.get(0);
            this.loginPresenter.setAccountInfo(this.historyAccount.getmAccountName(), this.historyAccount.getmCountryCode());
        }
    }

    /**
     * i must be a valid index into historyAccounts, or get throws. The trailing clear-all entry
     * built by getLoginedNameStrs has no matching account and must not be passed here.
     */
    public final void chooseHistoryAccount(int i) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter chooseHistoryAccount", true);
        this.selectHistoryWhich = i;
        // showPhoneError runs while hasHistoryAccount is false; the flag is set back to true right
        // after.
        this.hasHistoryAccount = false;
        showPhoneError("");
        this.hasHistoryAccount = true;
        this.historyAccount = this.historyAccounts.get(i);
        this.loginPresenter.setAccountInfo(this.historyAccount.getmAccountName(), this.historyAccount.getmCountryCode());
        if (this.historyDialog != null && this.historyDialog.isShowing()) {
            this.historyDialog.dismiss();
        }
        if (this.hasHistoryAccount) {
            LogX.i("LoginOrRegisterBySmsActivity", "chooseHistoryAccount", true);
        }
    }

    /**
     * Order matters: initView (inherited) must create phoneNumberEdit before requestFocus.
     * initViews and history loading come after it, and showAgreement comes last. onCreate and
     * onConfigChanged both call this.
     */
    public final void initResource() {
        this.countryInfoView = (TextView) findViewById(R.id.tv_country_and_code);
        this.countryInfoView.setVisibility(0);
        this.countryInfoView.setOnClickListener(this.countryClickListener);
        initView();
        this.phoneNumberEdit.requestFocus();
        initViews();
        initHistoryAccount();
        showAgreement();
    }

    /**
     * Only acts when an account exists. It registers a low-level login package when needed, sends
     * the anonymous and local success broadcasts, reloads history to copy the current user's FIDO
     * status and credential into the cache, then exits with RESULT_OK (-1) and the cached intent.
     * Without an account it only logs and stays open.
     */
    public final void processLoginSuccess() {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter processRegisterOrLoginSuccess", true);
        boolean checkHasAccount = BaseUtil.checkHasAccount(this);
        if (checkHasAccount) {
            if (LoginLevelUtils.isHonorAccountLowLogged(this)) {
                LoginLevelUtils.addLowLoginLevelPackage(this, this.mCallingPackageName);
            }
        }
        if (checkHasAccount) {
            LogX.i("LoginOrRegisterBySmsActivity", "isCompleted", true);
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
            Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
            intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // History is reloaded from storage here instead of using the in-memory list, so an
            // account saved by the login that just finished can be found.
            this.historyAccounts = HistoryAccount.initLoginedNames(this);
            HistoryAccountData currentAccount = getCurrentAccount(HwIDMemCache.getInstance(this).getHwAccount().getUserIdByAccount());
            if (currentAccount != null) {
                String fidoStatus = currentAccount.getFidoStatus();
                String credentialId = currentAccount.getCredentialId();
                // Both values must be non-empty before they are copied. parseInt throws
                // NumberFormatException if the stored status is not numeric.
                if (!(TextUtils.isEmpty(fidoStatus) || TextUtils.isEmpty(credentialId))) {
                    HwIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fidoStatus));
                    HwIDMemCache.getInstance(this).setCredentialId(credentialId);
                }
            }
            exit(-1, getIntentFromMemCache());
            return;
        }
        LogX.i("LoginOrRegisterBySmsActivity", "login is not completed", true);
    }

    /**
     * Returns the first entry whose user ID equals str, or null. str must be non-null whenever the
     * list is non-empty.
     */
    public final HistoryAccountData getCurrentAccount(String str) {
        for (int i = 0; i < this.historyAccounts.size(); i++) {
            if (str.equals(this.historyAccounts.get(i).getUserId())) {
                return this.historyAccounts.get(i);
            }
        }
        return null;
    }

    /**
     * Null entries are skipped, and a localized clear-all label is appended at the end. Example:
     * two accounts give a three-element array whose index 2 holds the label.
     */
    public String[] getLoginedNameStrs(ArrayList<HistoryAccountData> arrayList) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator<HistoryAccountData> it = arrayList.iterator();
        while (it.hasNext()) {
            HistoryAccountData historyAccountData = it.next();
            if (historyAccountData != null) {
                arrayList2.add(StringUtil.formatAccountDisplayName(historyAccountData.getmAccountName(), true));
            }
        }
        // The last entry is the "clear all history" option.
        String[] names = new String[(arrayList2.size() + 1)];
        System.arraycopy(arrayList2.toArray(new String[arrayList2.size()]), 0, names, 0, arrayList2.size());
        names[names.length - 1] = getString(R.string.CS_clear_all_history);
        return names;
    }

    public final boolean isTwitterInstalled() {
        return AppInstallChecker.isInstalled(getApplicationContext(), "com.twitter.android");
    }

    /**
     * thirdAccountLogin is created on the first call only. The manager is rebuilt on every call
     * with a bundle holding the transaction ID, app ID, channel, calling package, this class name
     * as topActivity and the business package. Display is then checked with false.
     */
    public final void initThirdAccountView() {
        if (this.thirdAccountLogin == null) {
            this.thirdAccountLogin = CallThirdAccountAPI.getThirdAccountLogin(this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("transID", this.mTransID);
        bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        bundle.putString("loginChannel", this.verifyKey);
        bundle.putString("callingpackage", getCallingPackageName());
        bundle.putString("topActivity", LoginOrRegisterBySmsActivity.class.getName());
        bundle.putString("businessPackageName", getIntent().getStringExtra("businessPackageName"));
        this.thirdAccountManager = CallThirdAccountAPI.getThirdAccountManager(this, this, this.sceneDesc, this.emotionIntroduce, this.thirdAccountLogin, bundle);
        CallThirdAccountAPI.checkThirdDisplay(this.thirdAccountManager, false);
    }

    @Override
    public boolean isLoginOrRegisterBySmsActivity() {
        return true;
    }

    @Override
    public boolean isNewScene() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        LogX.i("LoginOrRegisterBySmsActivity", "onRequestPermissionsResult", true);
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Request codes 10010 to 10015 belong to the third-party manager and are dropped if it
        // does not exist yet. 10016 is the login button's phone-state request.
        switch (i) {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
                if (this.thirdAccountManager != null) {
                    CallThirdAccountAPI.onRequestPermissionsResult(this.thirdAccountManager, i, strArr, iArr);
                    break;
                }
                break;
            case 10016:
                LogX.i("LoginOrRegisterBySmsActivity", "permissions_request loginBtn", true);
                doPermissionResult(iArr, this.loginButton);
                break;
            default:
                LogX.i("LoginOrRegisterBySmsActivity", "onRequestPermissionsResult", true);
                break;
        }
    }

    /**
     * Treats the request as granted only when the first result is 0 (PERMISSION_GRANTED). A null
     * or empty array shows the tip dialog. Later entries are not checked.
     */
    public final void doPermissionResult(int[] iArr, View view) {
        if (iArr == null || iArr.length <= 0 || iArr[0] != 0) {
            showPermissionTipDialog();
        } else {
            handleClick(view);
        }
    }

    /**
     * Re-clicks the view so that its handler runs again now that the permission has been granted.
     */
    public final void handleClick(View view) {
        if (view != null) {
            view.performClick();
        } else {
            LogX.i("LoginOrRegisterBySmsActivity", "v is null", true);
        }
    }

    @Override
    public boolean shouldHideThirdLogin() {
        return false;
    }

    /**
     * Accepts the same third-party request codes as onRequestPermissionsResult plus 10022.
     */
    @Override
    public boolean isThirdLoginCheck(int i) {
        switch (i) {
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

    @Override
    public boolean isSimpleLogin() {
        return true;
    }

    @Override
    public void onConfigChanged() {
        // Input and error texts are captured before setContentViewByDevice replaces the views.
        // Otherwise re-inflation would lose them.
        String phoneNumber;
        String verifyCode;
        if (this.phoneNumberEdit != null && this.verifyCodeEdit != null) {
            phoneNumber = this.phoneNumberEdit.getText().toString();
            verifyCode = this.verifyCodeEdit.getText().toString();
        } else {
            phoneNumber = "";
            verifyCode = "";
        }
        String phoneError;
        String verifyCodeError;
        if (this.phoneErrorTip != null && this.verifyCodeErrorTip != null) {
            phoneError = this.phoneErrorTip.getError().toString();
            verifyCodeError = this.verifyCodeErrorTip.getError().toString();
        } else {
            phoneError = "";
            verifyCodeError = "";
        }
        setContentViewByDevice();
        initResource();
        setAutoReadChecked(this.isSmsPermissionGranted);
        // The tel code is wrapped in U+202D and U+202C (left-to-right override) so that "+code"
        // keeps its order in right-to-left locales. Example: a display name N and code "44" give
        // "N +44" with the marks around "+44". Without both values the text is "".
        String countryText = !TextUtils.isEmpty(this.countryIsoCode) && !TextUtils.isEmpty(this.countryTelCode)
                ? PropertyUtils.getDisplayCountryByCountryISOCode(this.countryIsoCode) + " \u202d+" + this.countryTelCode + "\u202c" : "";
        // On this ROM-and-SIM combination the freshly inflated country text is used, falling back
        // to the literal "886" when it is empty.
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryText = TextUtils.isEmpty(this.countryNameView.getText().toString()) ? "886" : this.countryNameView.getText().toString();
        }
        this.countryNameView.setText(countryText);
        this.phoneNumberEdit.setText(phoneNumber);
        this.verifyCodeEdit.setText(verifyCode);
        showPhoneError(phoneError);
        setVerifyCodeError(verifyCodeError);
        setLoginButtonEnabled(phoneNumber, verifyCode, phoneError, verifyCodeError);
    }

    /**
     * The button is enabled when both inputs are non-empty, then disabled if either error is
     * non-empty, so an error always wins. Example: phone "123", code "" and no errors leave the
     * button state unchanged.
     */
    public final void setLoginButtonEnabled(String str, String str2, String str3, String str4) {
        LogX.i("LoginOrRegisterBySmsActivity", "SetLoginButtonEnable start!", true);
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            LogX.i("LoginOrRegisterBySmsActivity", "SetLoginButton Enable", true);
            this.loginButton.setEnabled(true);
        }
        if (!(TextUtils.isEmpty(str3) && TextUtils.isEmpty(str4))) {
            LogX.i("LoginOrRegisterBySmsActivity", "SetLoginButton not Enable", true);
            this.loginButton.setEnabled(false);
        }
    }

    /**
     * Every call is wrapped in a Throwable catch, so a missing window API only logs. On API 21 and
     * higher the status bar takes CS_background. Outside EMUI the system UI visibility is set to 0
     * for a dark background and to 8192 otherwise.
     */
    public final void setStatusBarBackground() {
        try {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().getColor(R.color.CS_background));
                if (!EmuiUtil.isEMUI()) {
                    if (isColorDark(getResources().getColor(R.color.CS_background))) {
                        window.getDecorView().setSystemUiVisibility(0);
                    } else {
                        window.getDecorView().setSystemUiVisibility(8192);
                    }
                }
            }
        } catch (Throwable th) {
            LogX.i("LoginOrRegisterBySmsActivity", "setEMUI6Bar error " + th.getClass().getSimpleName(), true);
        }
    }

    /**
     * Marks the flow as SMS login rather than third-party before delegating. onActivityResult
     * later reads isThirdAccountLogin when handling request 1003.
     */
    @Override
    public void loginGetUserAgrs(Bundle bundle, String str, int i, String str2, HwAccount hwAccount) {
        LogX.i("LoginOrRegisterBySmsActivity", "loginGetUserAgrs start.", true);
        this.isLoginOrRegisterBySms = true;
        this.isThirdAccountLogin = false;
        this.loginPresenter.getUserAgrs(bundle, str, i, str2, hwAccount);
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    /**
     * Offers registration for an unknown number. The name is wrapped in U+202A and U+202C to embed
     * it left-to-right. When the region cannot register, canRegister is false and the message is
     * replaced with a not-supported text.
     */
    @Override
    public void processUserNotExist(String str) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter processUserNotExist", true);
        this.isUserNotExist = true;
        String displayName = StringUtil.formatAccountDisplayName(str, false);
        String message = getString(R.string.hwid_register_account_notice_new_zj, "\u202a" + displayName + "\u202c",
                BaseUtil.getBrandString(this));
        if (isRegisterSupported(this.countryIsoCode)) {
            this.canRegister = true;
        } else {
            this.canRegister = false;
            message = BaseUtil.getBrandString(this, R.string.hwid_this_phone_not_support_register_zj);
        }
        this.isLoginOrRegisterBySms = true;
        showRegisterDialog(BaseUtil.getBrandString(this, R.string.hwid_go_to_register_title_zj), message, 0);
    }

    /**
     * Handles the return from request 331: RESULT_OK (-1) with the cached intent if an account is
     * logged in, otherwise RESULT_CANCELED (0) with an empty intent.
     */
    public final void processInactiveEmail() {
        LogX.i("LoginOrRegisterBySmsActivity", "enter processInactiveEmail", true);
        if (AccountTools.isLoginAccount(this)) {
            LogX.i("LoginOrRegisterBySmsActivity", "login account", true);
            exit(-1, getIntentFromMemCache());
            return;
        }
        LogX.i("LoginOrRegisterBySmsActivity", "not login account", true);
        exit(0, new Intent());
    }

    /**
     * Only RESULT_OK (-1) together with an existing thirdAccountLogin completes the agreement. Any
     * other result, or a missing login object, clears the cached account.
     */
    public final void processUpdateAgreement(int i) {
        if (-1 != i || this.thirdAccountLogin == null) {
            LogX.i("LoginOrRegisterBySmsActivity", "processUpdateAgreementRequest refused", true);
            HwIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
            return;
        }
        LogX.i("LoginOrRegisterBySmsActivity", "processUpdateAgreementRequest agree", true);
        CallThirdAccountAPI.loginAgreementSuccess(this.thirdAccountLogin);
    }

    /**
     * True when the request code is 1006, 2004 or 90000 and the result code is 9989. Example:
     * (2004, 9989) is true and (2004, 999) is false, so the two 2004 branches in onActivityResult
     * never overlap.
     */
    public final boolean isSpecialResultCode(int i, int i2) {
        return (i == 1006 || i == 2004 || i == 90000) && i2 == 9989;
    }

    /**
     * Opens the password login screen by explicit class name inside the HWID_APPID package with
     * request code 2003; its result goes to handleBackResult.
     */
    @Override
    public void goToPasswordLogin(boolean shouldEnableButton) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter goToPasswordLogin", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity");
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", shouldEnableButton);
        intent.putExtra("transID", this.mTransID);
        intent.putExtra("requestTokenType", this.sceneDesc);
        intent.putExtra("callingpackage", getCallingPackageName());
        intent.setPackage(HwAccountConstants.HWID_APPID);
        startActivityForResult(intent, 2003);
    }

    @Override
    public int resolveSiteId(String str) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter checkPhoneNumberValid", true);
        return this.loginPresenter.checkPhoneNumber(str);
    }

    /**
     * All four site checks must pass: HWID support, registration allowed, not on the blocklist,
     * and phone binding allowed.
     */
    public final boolean isRegisterSupported(String str) {
        return SiteCountryUtils.isSupportHwId(str) && SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(str) && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(str) && SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(str);
    }

    /**
     * Returns "" for an empty input. For "cn" it returns the raw number; other regions get "00" +
     * tel code + number. Example: code "44" and number "7700" give "00447700".
     */
    public final String getReportUserName() {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter getReportProblemUserName", true);
        String obj = this.phoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(obj)) {
            return "";
        }
        if ("cn".equalsIgnoreCase(this.countryIsoCode)) {
            obj = this.phoneNumberEdit.getText().toString();
        } else {
            obj = "00" + this.countryTelCode + this.phoneNumberEdit.getText().toString();
        }
        return obj;
    }

    /**
     * A selected history account supplies the display form and its stored name. Otherwise the
     * typed number is used when present. loginStatus is always "0", and accountType "2" is set
     * only together with a user name.
     */
    public Bundle createUserAccountBundle() {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter createUserAccountBundle", true);
        Bundle bundle = new Bundle();
        if (this.hasHistoryAccount && this.historyAccount != null) {
            bundle.putString("anonymousUserAccount", buildLoginAccountName());
            bundle.putString("userName", this.historyAccount.getmAccountName());
            bundle.putString("accountType", "2");
        } else {
            String reportUserName = getReportUserName();
            if (!TextUtils.isEmpty(reportUserName)) {
                bundle.putString("userName", reportUserName);
                bundle.putString("accountType", "2");
            }
        }
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    /**
     * "cn" uses the raw number; otherwise the result is "+" + tel code + space + number. Example:
     * "+44 7700".
     */
    public final String buildLoginAccountName() {
        String obj;
        if ("cn".equalsIgnoreCase(this.countryIsoCode)) {
            obj = this.phoneNumberEdit.getText().toString();
        } else {
            obj = "+" + this.countryTelCode + " " + this.phoneNumberEdit.getText().toString();
        }
        return obj;
    }

    /**
     * Called in onCreate before the presenter is built, so the public key is loaded before any
     * login request can be sent.
     */
    public final void initPublicKey() {
        LogX.i("LoginOrRegisterBySmsActivity", "enter initPublicKey", true);
        KeyManager.getInstance(getApplicationContext()).loadPublicKey();
    }

    @Override
    public boolean isFromOneKeyLogin() {
        return false;
    }

    /**
     * RESULT_OK (-1) exits with the cached intent. RESULT_CANCELED (0) exits only while an
     * inactive-email bundle is cached. Any other code keeps the screen open.
     */
    public final void handleBackResult(int i, Intent intent) {
        if (i == -1) {
            exit(-1, getIntentFromMemCache());
        } else if (i == 0) {
            if (HwIDMemCache.getInstance(getApplicationContext()).isInactiveEmailBundleValid()) {
                exit(0, intent);
            }
        } else {
            LogX.e("LoginOrRegisterBySmsActivity", "do nothing on resultCode:" + i, true);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        LogX.i("LoginOrRegisterBySmsActivity", "onActivityResult resultCode " + i2 + " requestCode " + i, true);
        super.onActivityResult(i, i2, intent);
        // Results of the third-party login screens go to the third account manager.
        if (64206 == i || 9001 == i || 32973 == i || 80000 == i || 11101 == i || 15 == i || 8888 == i) {
            if (this.thirdAccountManager != null) {
                CallThirdAccountAPI.onActivityResult(this.thirdAccountManager, i, i2, intent);
            }
        } else if (i == 331) {
            processInactiveEmail();
        } else if (isSpecialResultCode(i, i2)) {
            processLoginSuccess();
        } else if (i == 1004) {
            processLoginSuccess();
        } else if (i == 2003) {
            handleBackResult(i2, intent);
        } else if (i != 2004 || i2 != 999) {
            // Request 1003 is routed to the agreement handler only for third-party logins. An SMS
            // login's 1003 result goes to the presenter instead.
            if (i == 1003 && this.isThirdAccountLogin) {
                processUpdateAgreement(i2);
            } else if (9 == i) {
                if (-1 == i2) {
                    if (intent != null) {
                        onLoginFinish(intent.getExtras());
                    }
                }
            } else {
                // Any request code not matched above goes to the inherited dispatcher together
                // with the presenter.
                dispatchActivityResult(i, i2, intent, this.loginPresenter);
            }
        } else if (intent == null) {
            setResult(0);
            finish();
        } else {
            setResult(0, intent);
            finish();
        }
    }

    @Override
    public void onCountrySelected(SiteCountryInfo siteCountryInfo) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter onProcessTelCode", true);
        this.loginPresenter.processTelCode(siteCountryInfo);
    }

    @Override
    public void onCountryChanged(String str) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter onGetVerifyCode", true);
        this.loginPresenter.getVerifyCode(str, true);
    }

    @Override
    public void handleResultIntent(Intent intent) {
        processLoginSuccess();
    }

    /**
     * bundle must be non-null. A "migrated" value of "1" shows a welcome-back toast. The success
     * path runs whatever the value is.
     */
    @Override
    public void onLoginFinish(Bundle bundle) {
        String string = bundle.getString("migrated");
        if (!TextUtils.isEmpty(string) && string.equals("1")) {
            DialogHelper.showToast(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
            LogX.i("LoginOrRegisterBySmsActivity", "registerCallBackSuccess migrated:" + string, true);
        }
        processLoginSuccess();
    }

    /**
     * On API 23 and higher the login waits until the phone-state permission is granted. When the
     * check fails, a granted result for code 10016 re-clicks the login button, which calls this
     * again. After that it hides the keyboard, starts the presenter login, triggers a background
     * download and initializes log upload.
     */
    @Override
    public void reportLoginEvent(String str, String str2) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter onLoginBtnClick", true);
        if (Build.VERSION.SDK_INT > 22) {
            if (!checkReadPhoneStatePermission(10016)) {
                return;
            }
        }
        hideSoftKeyboard();
        this.loginPresenter.login(str, str2, true, null);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
        LogUpLoadUtil.init(this);
    }

    /**
     * The two onReport overloads differ only in the extra value that the second one appends to the
     * tag array.
     */
    @Override
    public void onReport(String str) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(str, this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), false, new String[]{LoginOrRegisterBySmsActivity.class.getSimpleName()});
    }

    @Override
    public void onReport(String str, String str2) {
        LogX.i("LoginOrRegisterBySmsActivity", "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(str, this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), false, new String[]{LoginOrRegisterBySmsActivity.class.getSimpleName(), str2});
    }

    @Override
    public void reportLoginFailed(String str, String str2) {
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_SIMPLE_LOGIN_SMS_LOGIN_FAIL", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), str, false, new String[]{LoginOrRegisterBySmsActivity.class.getSimpleName(), str2});
    }

    @Override
    public void reportLoginSuccess(String str) {
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_SIMPLE_LOGIN_SMS_SUCCESS", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), str, false, new String[]{LoginOrRegisterBySmsActivity.class.getSimpleName()});
    }

    @Override
    public void reportLoginClick(String str) {
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_CLICK_SIMPLE_LOGIN_SMS_THIRD_LOGIN", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.sceneDesc), str, false, new String[]{LoginOrRegisterBySmsActivity.class.getSimpleName()});
    }

    /**
     * With no account the progress dialog is closed and the flow stops. Otherwise the third-party
     * flag and site data are set before the presenter fetches the user agreements for the
     * account's user ID, site ID and domain.
     */
    @Override
    public void thirdLoginGetUserArgs(Bundle bundle, String str, HwAccount hwAccount) {
        LogX.i("LoginOrRegisterBySmsActivity", "thirdLoginGetUserArgs start.", true);
        if (hwAccount == null) {
            dismissProgressDialog();
            LogX.i("LoginOrRegisterBySmsActivity", "thirdLoginGetUserArgs cacheAccount is null.", true);
            return;
        }
        this.isThirdAccountLogin = true;
        setSiteDomain(hwAccount.getSiteDomain());
        setSiteIdNotLoginIn(hwAccount.getSiteIdByAccount());
        this.loginPresenter.getUserAgrs(bundle, hwAccount.getUserIdByAccount(), hwAccount.getSiteIdByAccount(), hwAccount.getSiteDomain(), hwAccount);
    }

    /**
     * Does nothing until initThirdAccountView has created the manager.
     */
    @Override
    public void setIsThirdLoginViewClicked(boolean isClicked) {
        if (this.thirdAccountManager != null) {
            CallThirdAccountAPI.setIsThirdLoginViewClicked(this.thirdAccountManager, isClicked);
        }
    }

    /**
     * Acts only when the trimmed input counts as account type "2". The name is passed on, and the
     * current tel code is passed only when the input matches exactly one country code.
     */
    @Override
    public void putUserAccInfoToThirdLogin() {
        String trim;
        String countryCode;
        if (!TextUtils.isEmpty(this.phoneNumberEdit.getText()) && "2".equals(BaseUtil.checkAccountType(this.phoneNumberEdit.getText().toString().trim()))) {
            trim = this.phoneNumberEdit.getText().toString().trim();
            countryCode = BaseUtil.isMatchOnlyOneCountryCode(trim) ? BaseUtil.getCountryCode(trim) : "";
            if (!TextUtils.isEmpty(trim)) {
                CallThirdAccountAPI.putUserNameToThirdLogin(this.thirdAccountLogin, trim);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                CallThirdAccountAPI.putUserCountryToThirdLogin(this.thirdAccountLogin, this.countryTelCode);
            }
        }
    }

    /**
     * The pad layout is chosen when the device is a pad or the two screen-size readings qualify as
     * pad size; otherwise the phone layout is used.
     */
    public final void setContentViewByDevice() {
        int firstSize = DialogHelper.getScreenSize(this, 1);
        int secondSize = DialogHelper.getScreenSize(this, 2);
        if (ButtonStyler.isPadDevice(this) || ButtonStyler.isPadSize(firstSize, secondSize)) {
            LogX.i("LoginOrRegisterBySmsActivity", "initContentView ---- isPadBySW", false);
            setContentView(R.layout.hwid_layout_login_or_register_by_sms_pad);
            return;
        }
        setContentView(R.layout.hwid_layout_login_or_register_by_sms);
    }

    @Override
    public void registerAccount(RegisterData registerData, Bundle bundle, int i, String str, String str2, boolean isChecked) {
        this.loginPresenter.register(registerData, bundle, i, str, str2, isChecked);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick continue or not use. It is registered
     * as a managed dialog and shown only while the activity is not finishing.
     */
    public final void showRootedDialog(Bundle bundle, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setTitle(getResources().getString(R.string.CS_title_tips)).setMessage(BaseUtil.getBrandString(this, R.string.hwid_root_tip_zj)).setPositiveButton(R.string.CloudSetting_root_go_on, this.rootedGoOnListener).setNegativeButton(R.string.CloudSetting_root_not_use, this.rootedCancelListener).setCancelable(false);
        AlertDialog create = builder.create();
        if (!isFinishing()) {
            addManagedDialog(create);
            LogX.i("LoginOrRegisterBySmsActivity", "ShowRootedDialog", true);
            DialogHelper.prepareDialog(create);
            create.show();
        }
    }

    /**
     * Linear search by account name. When nothing matches, this returns null. str must be
     * non-null whenever the list is non-empty.
     */
    public final HistoryAccountData findHistoryAccount(String str) {
        HistoryAccountData historyAccountData = null;
        for (int i = 0; i < this.historyAccounts.size(); i++) {
            if (str.equals(this.historyAccounts.get(i).getmAccountName())) {
                return this.historyAccounts.get(i);
            }
        }
        return historyAccountData;
    }

    /**
     * Resets the account field and select layout, clears the in-memory list and the history file,
     * closes the picker and empties the phone input.
     */
    public final void removeAllHistory() {
        HistoryAccount.revertAccountNameEdit(this, this.phoneNumberEdit, this.selectLayout);
        this.historyAccounts.clear();
        HistoryAccount.removeAllAccountFromFile(getApplicationContext(), "historyAccounts1.xml");
        if (this.historyDialog != null && this.historyDialog.isShowing()) {
            this.historyDialog.dismiss();
        }
        this.phoneNumberEdit.setText("");
    }

    /**
     * Sends the local exit broadcast, limited to the HWID_APPID package, only when no account is
     * logged in.
     */
    public final void sendExitLocalBrd() {
        if (!AccountTools.isLoginAccount(this)) {
            Intent intent = new Intent("com.hihonor.id.exitapp");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
