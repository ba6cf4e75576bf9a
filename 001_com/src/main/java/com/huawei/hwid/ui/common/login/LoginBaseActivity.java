/*
 * Drives the password-login screens and their follow-up steps. onCreate reads the launch extras
 * into public fields. The login button leads to doLoginClick, which fetches a public key, checks
 * and encrypts the input, then hands the login to LoginBasePresenter. The presenter calls back
 * into the view methods here, and server errors are routed by LoginErrorStrategyFactory to the
 * deal*Strategy methods. Results of child screens come back through onActivityResult, where
 * LoginResultStrategyFactory chooses a handler by request code that ends in one of the deal*Result
 * methods. Every launch goes through startActivityForResult, which adds shared extras and blocks a
 * second launch until a result arrives; onLoginedComplete ends the flow by starting the relogin
 * target with a result bundle.
 */
package com.huawei.hwid.ui.common.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.h.a.l;

import com.huawei.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.sp.MarketAgreementPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.usecase.push.PushTokenCase;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.HwInvoke;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.Proguard;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.MultiCountrySiteAccountAdapter;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.BindThird2AcctCase;
import com.huawei.hwid20.usecase.GetConfigurationFromServerCase;
import com.huawei.hwid20.usecase.welmevia.CommonLogin;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.account.common.base.format.AccountDialogs;
import app.account.common.helper.crypto.PasswordEncryptor;
import app.account.common.helper.crypto.UrlHashUtil;
import app.account.common.helper.ui.DialogHelper;
import app.account.common.helper.ui.AccountDeleter;
import app.account.common.helper.ui.EditTextHelper;
import app.account.common.callback.RemoveAccountCallback;
import app.account.login.strategy.error.LoginErrorStrategy;
import app.account.login.strategy.error.LoginErrorStrategyFactory;
import app.account.login.strategy.error.LoginStrategyView;
import app.account.login.strategy.result.LoginResultStrategyFactory;
import app.account.login.strategy.result.LoginResultHandler;
import app.account.login.strategy.result.LoginResultStrategy;
import app.account.login.key.KeyManager;
import app.account.login.AccountFrozenHelper;
import app.account.login.view.signin.SignInView;
import app.account.login.AccountIntentBuilder;
import app.account.login.AccountIntentFactory;
import app.account.login.BundleIntentFactory;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.Locale;

public abstract class LoginBaseActivity extends Base20Activity implements LoginBaseContract.View, SignInView, LoginStrategyView, LoginResultHandler {
    public static final int LOCAL_HAS_NO_AUTH_TYPE = 0;
    public static final String TAG = "LoginBaseActivity";
    /**
     * Built in onCreate with the calling package name as source app and returned to the presenter
     * by getHttpRequestExtraParams.
     */
    public HttpRequestExtraParams extraParams;
    public LanguagePlugin languagePlugin;
    /**
     * Maps the request code of a finished child screen to the handler that onActivityResult runs
     * for it.
     */
    public LoginResultStrategyFactory loginOnActivityResultStrategyFactory;
    public int mChannelId;
    public AlertDialog mDialog;
    public TextView mDisplayPassWord;
    public FrameLayout mDisplayPassWordLayout;
    public TextView mErrorTipEMUI8;
    public TextView mForgetPwd;
    /**
     * History entry picked in the selector dialog. While the user name editor is in history mode,
     * its account name is used in place of the shortened text shown in the editor.
     */
    public HistoryAccountData mHistoryAccount;
    public LoginBasePresenter mLoginBasePresenter;
    public String mLoginLevel;
    public Bundle mLoginSetBirthdaySaveBundle;
    public ArrayList<SiteInfo> mMultiLoginIdSiteInfoList;
    /**
     * Unformatted user name from usernameCorrectNoRegular. It stays empty for history and
     * re-registered logins, and regularPhoneNumber compares it with mUsername to decide how to
     * prefix a region code.
     */
    public String mOriUsername;
    public EditText mPasswordEdit;
    public Button mRegisterHwID;
    public RequestInfo mRequestInfo;
    public FrameLayout mSelectLayout;
    public HwAccount mSysHwAccount;
    public String mTransID;
    public String mTwoReleaseFullPhoneNumber;
    public SiteInfo mTwoReleaseSiteInfo;
    /**
     * Two-step credentials copied from a verification result by dealTwoStep; reUserLoginByNewPwd
     * sends all three to the presenter after a forced password change.
     */
    public String mTwoStepAccountType;
    public String mTwoStepUserAccount;
    public String mTwoStepVerifyCode;
    public UseCaseHandler mUseCaseHandler;
    public String mUserId;
    public LoginUserNameEditor mUserNameEdit;
    public String mUsername;
    public HwErrorTipTextLayout pwdErrorTip;
    public HwErrorTipTextLayout userErrorTip;
    /**
     * Site id of the account being logged in. The presenter or the multi-site dialog sets it, and
     * it is passed to every follow-up screen as "siteId".
     */
    public int mSiteIdNotLoginIn = 0;
    /**
     * History accounts shown by the selector dialog. Dialog positions are used as indexes into
     * this list, so the two stay aligned only while the list holds no null entries, which
     * getLoginedNameStrs skips.
     */
    public ArrayList<HistoryAccountData> mLoginedNames = new ArrayList<>();
    public boolean mIsHistoryAccount = false;
    public boolean isDisplay = false;
    public boolean mIsTwoReleaseAccount = false;
    public boolean isLandSplitScreen = false;
    public boolean isFidoLoginRiskControl = false;
    public boolean isFromBio = false;
    public boolean isThirdLoginNeedUpdate = false;
    /**
     * Shows or hides the password characters; each click flips isDisplay and passes the new state
     * to DialogHelper.
     */
    public View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LoginBaseActivity activity = LoginBaseActivity.this;
            // XOR with true flips the flag, so a first click turns it from false to true.
            activity.isDisplay ^= true;
            DialogHelper.togglePasswordVisibility(activity, activity.mPasswordEdit, activity.mDisplayPassWord, activity.isDisplay);
        }
    };
    public boolean isAllowChangeAccount = true;
    /**
     * Holds the encrypted password set in doLoginClickAfterCheckPublicKey, not the typed text. It
     * is empty until the first accepted login click.
     */
    public String mAccountPwd = "";
    public boolean isAutoInput = false;
    public boolean mIsFromSmsLoginOrRegister = false;
    public boolean mIsFromOnekeyLoginOrRegister = false;
    public boolean mIsFromLoginBySMS = false;
    public String sha256Uid = null;
    public String mSiteDomain = "";
    public String mOauthDomain = "";
    public int mHomeZone = 0;
    public String mOperateDes = "";
    public boolean isNewSCENE = false;
    /**
     * Opens the single-choice dialog of history accounts, or hides the selector arrow when there
     * is no history.
     */
    public View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ArrayList<HistoryAccountData> loginedNames = LoginBaseActivity.this.mLoginedNames;
            if (loginedNames != null && !loginedNames.isEmpty()) {
                // Any dialog this listener showed earlier is dismissed first, so repeated taps
                // never stack two selector dialogs.
                AlertDialog dialog = LoginBaseActivity.this.mDialog;
                if (dialog != null && dialog.isShowing()) {
                    LoginBaseActivity.this.mDialog.dismiss();
                }
                // The returned array has one more entry than the list; its last entry is the
                // clear-all item.
                final String[] dialogStrings = LoginBaseActivity.this.getLoginedNameStrs(LoginBaseActivity.this.mLoginedNames);
                String currentName = LoginBaseActivity.this.mUserNameEdit.getText().toString().trim();
                // Preselects the entry equal to the current editor text, and falls back to
                // position 0 when nothing matches or the editor is empty.
                int choicePosition = 0;
                if (!TextUtils.isEmpty(currentName) && dialogStrings.length > 0) {
                    for (int i = 0; i < dialogStrings.length; i++) {
                        LogX.i(TAG, "currentHistoryName:" + currentName + ",dialogStrings[i]:" + dialogStrings[i], false);
                        if (currentName.equals(dialogStrings[i])) {
                            LogX.i(TAG, "choicePosition:" + i, false);
                            choicePosition = i;
                            break;
                        }
                    }
                }
                HistoryAccount.HistoryAdapter adapter = new HistoryAccount.HistoryAdapter(LoginBaseActivity.this,
                        R.layout.cs_simple_list_item_single_choice_dialog, android.R.id.text1, dialogStrings);
                int theme = DialogHelper.getDialogTheme(LoginBaseActivity.this);
                LoginBaseActivity.this.mDialog = new AlertDialog.Builder(LoginBaseActivity.this, theme)
                        .setSingleChoiceItems(adapter, choicePosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The last position is the clear-all entry, so only the positions before
                        // it map to mLoginedNames; with two accounts, which == 2 clears the
                        // history.
                        if (which == dialogStrings.length - 1) {
                            LoginBaseActivity.this.removeAllHistory();
                        } else {
                            LoginBaseActivity.this.chooseHistoryAccount(dialogStrings, which);
                        }
                    }
                }).create();
                DialogHelper.setDialogStyle(LoginBaseActivity.this.mDialog);
                BaseUtil.showDiaglogWithoutNaviBar(LoginBaseActivity.this.mDialog);
                LoginBaseActivity.this.addManagedDialog(LoginBaseActivity.this.mDialog);
            } else {
                // 8 is View.GONE: with no history the selector arrow is removed from the layout.
                LoginBaseActivity.this.mSelectLayout.setVisibility(8);
            }
        }
    };
    public String mLoginID = "";
    public View.OnClickListener mLoginBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LoginBaseActivity.this.doLoginClick();
        }
    };
    /**
     * Read through isJoinTrustCircle; not assigned anywhere in this class.
     */
    public boolean mIsJoinTrustCircle = false;
    public String mTopActivity = "";
    public boolean isNeedTwoStepVerify = false;
    public boolean isFromAccountManagerRelogin = false;
    public boolean isFromChooseAccount = false;
    public boolean mIsLoginByPWD = false;
    public String mGuardianAccount = null;
    public String mGuardianPassword = null;
    public int mSiteId = 1;
    public String mAppId = "";
    public String mRequestTokenType = "";
    public boolean isFromAccountMgr = false;
    public String mRegisteredPhoneNumber = "";
    public boolean isFromGuide = false;
    public boolean isBindNewHwAccount = false;
    /**
     * Way the screen was launched. onCreate may replace it from the intent and
     * onRestoreInstanceState from saved state; it decides the back, completion and error-dialog
     * routes.
     */
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;
    public boolean isFromReloginAndLogined = false;
    public boolean isFromRelogin = false;
    public boolean mThirdVerifyPwd = false;
    public boolean mIsProgressDialogAutoCancelable = true;
    public boolean mIsFromReg = false;
    /**
     * Launch guard used by startActivityForResult. It is true while a guarded child screen is
     * pending and cleared in onActivityResult or when the launch throws.
     */
    public boolean isInStartActivit = false;
    /**
     * Refusal button of the has-bound dialog: it closes the dialog and drops the account cached in
     * memory during this login.
     */
    public DialogInterface.OnClickListener mCancelBindPhoneListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            HwIDMemCache.getInstance(LoginBaseActivity.this).clearCacheAccount();
        }
    };
    /**
     * Registered in onCreate and unregistered in onDestroy. On event 1003 it reloads mSysHwAccount
     * from the memory cache, so token, user id and account name getters see the new account.
     */
    public IObserver memObserver = new IObserver() {
        @Override
        public void onDataChanged(int event) {
            if (1003 == event) {
                LogX.i(TAG, "----memObserver", true);
                LoginBaseActivity.this.mSysHwAccount = HwIDMemCache.getInstance(LoginBaseActivity.this.getApplicationContext()).getHwAccount();
            }
        }
    };

    /**
     * Gives the status bar and action bar the screen background colour. Integer.MIN_VALUE is
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs on API 21 and later; any
     * Throwable is only logged, so styling problems never stop the screen from opening.
     */
    public void setAppBarBackground() {
        try {
            Window localWindow = getWindow();
            localWindow.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 21) {
                localWindow.setStatusBarColor(getResources().getColor(R.color.CS_background));
            }
            DialogHelper.setActionBarBackground(getActionBar(), getResources().getDrawable(R.color.CS_background));
        } catch (Throwable t) {
            LogX.i(TAG, "setEMUI6Bar error " + t.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // In lock mode nothing below runs, which leaves the observer, presenter and use-case
        // handler unset; onDestroy makes the same check and skips unregistering.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        CommonNotifierManager.getInstance().registerObserver(this.memObserver);
        this.languagePlugin = new LanguagePlugin();
        this.languagePlugin.activityInit(this);
        this.mSysHwAccount = HwIDMemCache.getInstance(getApplicationContext()).getHwAccount();
        this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // The activity is passed twice because it serves as both the context and the view contract
        // of the presenter.
        this.mLoginBasePresenter = new LoginBasePresenter(this, this);
        this.mLoginBasePresenter.setUpdateAgreementView(this);
        this.loginOnActivityResultStrategyFactory = new LoginResultStrategyFactory(this);
        // The inherited transaction info starts empty; the analytics reporters below read it, and
        // loginReportRequestException can fill it from a result bundle.
        this.mTransInfo = null;
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null, finish LoginBaseActivity", true);
            finish();
            return;
        }
        this.mTopActivity = intent.getStringExtra("topActivity");
        this.mRequestTokenType = intent.getStringExtra("requestTokenType");
        // getRequestTokenType falls back to a default when the extra is empty. When that type
        // differs from this package name and no topActivity was passed, this class becomes the
        // relogin target that getReLoginClassName returns.
        if (!getPackageName().equals(getRequestTokenType()) && this.mTopActivity == null) {
            this.mTopActivity = getClass().getName();
        }
        this.isFromAccountMgr = intent.getBooleanExtra("isFromManager", false);
        this.isFromGuide = intent.getBooleanExtra("isFromGuide", false);
        // Only the presence of the "allowChangeAccount" extra counts; its value is ignored.
        this.isFromRelogin = intent.hasExtra("allowChangeAccount");
        this.isFromAccountManagerRelogin = intent.getBooleanExtra("isFromManagerRelogin", false);
        // The ordinal is checked before indexing values(): an ordinal of 0 or one at least
        // values().length keeps the initial Default value.
        int ordinal = intent.getIntExtra("startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal());
        if (ordinal > 0 && ordinal < HwAccountConstants.StartActivityWay.values().length) {
            this.startActivityWay = HwAccountConstants.StartActivityWay.values()[ordinal];
        }
        this.isBindNewHwAccount = intent.getBooleanExtra("BindNewHwAccount", false);
        // Guardian credentials are read only for a launch from children management.
        if (HwAccountConstants.StartActivityWay.FromChildrenMgr == this.startActivityWay) {
            this.mGuardianAccount = intent.getStringExtra("guardianaccount");
            this.mGuardianPassword = intent.getStringExtra("guardianpassword");
        }
        Bundle bundle = intent.getExtras();
        // Extras are read through SafeBundle; app id and login channel keep their defaults when
        // the intent has no extras at all.
        if (bundle != null) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            this.mAppId = safeBundle.getString("KEY_APP_ID");
            this.mChannelId = safeBundle.getInt("loginChannel");
        }
        LogX.e(TAG, "setHttpRequestExtraParams packageName == " + getCallingPackageName(), true);
        setHttpRequestExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
        PushTokenCase.getInstance().registerPush();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The language plugin is applied again before super handles the change, then the presenter
        // re-lays out its dialogs for the new configuration.
        if (this.languagePlugin != null) {
            this.languagePlugin.activityInit(this);
        }
        super.onConfigurationChanged(newConfig);
        this.mLoginBasePresenter.changeDialogLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the launch way is saved; onRestoreInstanceState reads it back by ordinal.
        outState.putInt("startActivityWay", getStartActivityWay().ordinal());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            LogX.i(TAG, "savedInstanceState is null", true);
            return;
        }
        // Unlike onCreate, an ordinal of 0 is accepted here, and a missing key defaults to
        // FromApp.
        int ordinal = savedInstanceState.getInt("startActivityWay", HwAccountConstants.StartActivityWay.FromApp.ordinal());
        if (ordinal >= 0 && ordinal < HwAccountConstants.StartActivityWay.values().length) {
            setStartActivityWay(HwAccountConstants.StartActivityWay.values()[ordinal]);
        }
    }

    /**
     * Runs on every onResume. It blocks a second login when the main app already has an account,
     * unless the screen was opened from the account manager without a relogin, to bind a new
     * account, for a third-party login, from children management, during a two-step verification
     * or after a relogin has completed.
     */
    public void isShowDialog() {
        if (HwAccountConstants.HWID_APPID.equals(getPackageName()) && (!getFromAccountMgr() || this.isFromAccountManagerRelogin) && BaseUtil.checkHasAccount(this) && !oldQQWeiboBindNewHwiD() && !isThirdAccountLogin() && HwAccountConstants.StartActivityWay.FromChildrenMgr != this.startActivityWay && !this.isNeedTwoStepVerify && !this.isFromReloginAndLogined) {
            LogX.i(TAG, "already has one account, can't login. ===", true);
            // For the one token type compared here the flow ends silently with a failed result;
            // any other caller sees the account-exists dialog, unless it was launched from the
            // manager.
            if ("com.huawei.android.ds".equals(this.mRequestTokenType)) {
                LogX.i(TAG, "RequestTokenType APPID_HICLOUD and finish LoginBaseActivity", true);
                onLoginedComplete(false, null);
                finish();
            } else if (!getIntent().getBooleanExtra("isFromManager", false)) {
                LogX.i(TAG, "already logged", true);
                showLoginedDialog(getString(R.string.CS_account_exists));
            }
        }
    }

    /**
     * Dismissing the dialog by any means reports a failed login and finishes the screen.
     */
    public void showLoginedDialog(String message) {
        LogX.i(TAG, "hwid has logined account", true);
        AlertDialog alertDialog = DialogHelper.createMessageDialogBuilder(this, 0, message, false).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogX.i(TAG, "onDismiss and finish LoginBaseActivity", true);
                LoginBaseActivity.this.onLoginedComplete(false, null);
                LoginBaseActivity.this.finish();
            }
        });
        addManagedDialog(alertDialog);
        DialogHelper.setDialogStyle(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        isShowDialog();
    }

    /**
     * Returns the BindNewHwAccount launch extra, which isShowDialog uses to allow login although
     * an account exists.
     */
    public boolean oldQQWeiboBindNewHwiD() {
        return this.isBindNewHwAccount;
    }

    @Override
    public boolean isThirdAccLogin() {
        return isThirdAccountLogin();
    }

    @Override
    public void onSignInComplete(boolean completed, Intent data) {
        LogX.i(TAG, "onSignInComplete,isCompleted=" + completed, true);
        LogX.i(TAG, "not support bio", true);
        onLoginedComplete(completed, data);
    }

    public boolean isThirdAccountLogin() {
        return isChinaThirdAccountLogin() || isOverSeaThirdAccountLogin();
    }

    /**
     * True only when the launch intent carries third_account_type equal to one of the four enum
     * values listed; a missing extra or any other value gives false.
     */
    public boolean isChinaThirdAccountLogin() {
        Intent intent = getIntent();
        boolean isChinaThird = false;
        if (intent != null && intent.hasExtra("third_account_type")) {
            HwAccountConstants.ThirdAccountType accountType = (HwAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
            if (HwAccountConstants.ThirdAccountType.WEIXIN.equals(accountType)
                    || HwAccountConstants.ThirdAccountType.QQ.equals(accountType)
                    || HwAccountConstants.ThirdAccountType.WEIBO.equals(accountType)
                    || HwAccountConstants.ThirdAccountType.HUAWEI.equals(accountType)) {
                isChinaThird = true;
            }
        }
        return isChinaThird;
    }

    /**
     * Same check as isChinaThirdAccountLogin against the other three enum values;
     * isThirdAccountLogin is true when either check passes.
     */
    public boolean isOverSeaThirdAccountLogin() {
        Intent intent = getIntent();
        boolean isOverSeaThird = false;
        if (intent != null && intent.hasExtra("third_account_type")) {
            HwAccountConstants.ThirdAccountType accountType = (HwAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
            if (HwAccountConstants.ThirdAccountType.GOOGLEPLUS.equals(accountType)
                    || HwAccountConstants.ThirdAccountType.TWITTER.equals(accountType)
                    || HwAccountConstants.ThirdAccountType.FACEBOOK.equals(accountType)) {
                isOverSeaThird = true;
            }
        }
        return isOverSeaThird;
    }

    @Override
    public void dealFindPasswordResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String ay = data.getStringExtra("accountName");
            // Acts only when an account name came back and the editor takes touch focus; history
            // mode is dropped and the password is cleared.
            if (ay != null && this.mUserNameEdit != null && this.mUserNameEdit.isFocusableInTouchMode()) {
                this.mUserNameEdit.setHistory(false);
                this.mIsHistoryAccount = false;
                this.mPasswordEdit.setText("");
                // An editable name field is emptied for new input, while a locked field receives
                // the returned name so the user only retypes the password.
                if (this.mUserNameEdit.isEnabled()) {
                    this.mUserNameEdit.setText("");
                    this.mUserNameEdit.requestFocus();
                } else {
                    this.mUserNameEdit.setText(ay);
                    this.mPasswordEdit.requestFocus();
                }
            }
        }
    }

    @Override
    public void dealChildUpdateCheckPwdResult(int requestCode, int resultCode, Intent data) {
        this.mLoginBasePresenter.handleUpdateAgree(data);
    }

    @Override
    public void regularPhoneNumber(String defaultRegion) {
        // Applies to account type "2" only. Example for the first branch: region "49",
        // mOriUsername "1701234567" and mUsername "00491701234567" give the prefix "0049"; since
        // mUsername already starts with it, mUsername becomes "1701234567".
        if ("2".equalsIgnoreCase(BaseUtil.checkAccountType(this.mUsername)) && !BaseUtil.isCurCountryNeedRegularPhone(defaultRegion) && !TextUtils.isEmpty(this.mOriUsername) && !this.mOriUsername.equalsIgnoreCase(this.mUsername)) {
            defaultRegion = defaultRegion.startsWith("00") ? defaultRegion : "00" + defaultRegion;
            this.mUsername = this.mUsername.startsWith(defaultRegion) ? this.mOriUsername : defaultRegion + this.mOriUsername;
        } else if ("2".equalsIgnoreCase(BaseUtil.checkAccountType(this.mUsername)) && BaseUtil.isCurCountryNeedRegularPhone(defaultRegion) && !TextUtils.isEmpty(this.mOriUsername) && this.mOriUsername.equalsIgnoreCase(this.mUsername)) {
            defaultRegion = defaultRegion.startsWith("00") ? defaultRegion : "00" + defaultRegion;
            this.mUsername = this.mUsername.startsWith(defaultRegion) ? this.mOriUsername : defaultRegion + this.mOriUsername;
        }
    }

    @Override
    public String getRegularPhoneForSelectRegCy(String defaultRegion) {
        // Returns a number and changes no field. The prefix is used as given, with no "00" added:
        // region "0049" and mUsername "1701234567" give "00491701234567".
        if ("2".equalsIgnoreCase(BaseUtil.checkAccountType(this.mUsername)) && !BaseUtil.isCurCountryNeedRegularPhone(defaultRegion) && !TextUtils.isEmpty(this.mOriUsername) && !this.mOriUsername.equalsIgnoreCase(this.mUsername)) {
            defaultRegion = this.mUsername.startsWith(defaultRegion) ? this.mOriUsername : defaultRegion + this.mOriUsername;
        } else {
            defaultRegion = this.mUsername.startsWith(defaultRegion) ? this.mUsername : defaultRegion + this.mUsername;
        }
        return defaultRegion;
    }

    /**
     * Two-button dialog: refusing drops the cached account, and confirming runs BindPhoneListener,
     * which starts the forced phone binding. The layout variant depends on isEmui3Version, and the
     * subtitle shows the number after getChinaPhoneOverseaNoChange.
     */
    public void showHasBoundDialog(String number) {
        LogX.i(TAG, "enter showHasBoundDialog", true);
        String hasBoundTitile = getString(R.string.CloudSetting_has_bound_important_hint);
        String hasBoundCancle = getString(R.string.hwid_not_allow);
        String hasBoundConfirm = getString(R.string.CS_bind_account);
        AlertDialog.Builder builder = DialogHelper.createTwoButtonDialogBuilder(this, hasBoundTitile, hasBoundCancle, hasBoundConfirm, this.mCancelBindPhoneListener, new BindPhoneListener());
        LayoutInflater inflater = LayoutInflater.from(this);
        View fg;
        if (BaseUtil.isEmui3Version(this)) {
            fg = inflater.inflate(R.layout.hwid_layout_phone_bound_3, null);
        } else {
            fg = inflater.inflate(R.layout.hwid_layout_phone_bound, null);
        }
        ((TextView) fg.findViewById(R.id.phone_bind_subtitle)).setText(String.format(Locale.ROOT, getResources().getString(R.string.CloudSetting_has_bound_subtitle), BaseUtil.getChinaPhoneOverseaNoChange(number)));
        ((TextView) fg.findViewById(R.id.phone_bind_body_1)).setText(getResources().getString(R.string.CloudSetting_has_bound_content_item1));
        ((TextView) fg.findViewById(R.id.phone_bind_body_2)).setText(getResources().getString(R.string.CloudSetting_has_bound_content_item2));
        builder.setView(fg);
        AlertDialog alertDialog = builder.create();
        addManagedDialog(alertDialog);
        DialogHelper.setDialogStyle(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    @Override
    public void displayHasBoundDialog(String number) {
        showHasBoundDialog(number);
    }

    @Override
    public void cannotBindThirdDlg(String openId) {
        LogX.i(TAG, "enter cannotBindThirdDlg", true);
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, this.mUsername, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        setInputEditError(String.format(getString(R.string.honor_account_has_bind_other_third_account), AccountDialogs.getThirdAccountName(this, openId)));
        dismissProgressDialog();
        // Only when the name field is locked and the login is an overseas third-party one does a
        // blocking dialog appear; its button finishes the screen with result 10002.
        if (!this.mUserNameEdit.isEnabled() && isOverSeaThirdAccountLogin()) {
            AlertDialog.Builder haveBindBuilder = DialogHelper.createTextDialogBuilder(this, BaseUtil.getBrandString(this, R.string.CS_hwid_already_binded_new_zj), 0);
            haveBindBuilder.setPositiveButton(R.string.CS_i_known, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "onclick positive btn and finish LoginBaseActivity", true);
                    LoginBaseActivity.this.setResult(10002);
                    LoginBaseActivity.this.finish();
                }
            });
            AlertDialog alertDialog = haveBindBuilder.create();
            addManagedDialog(alertDialog);
            DialogHelper.setDialogStyle(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    @Override
    public void checkAccountStatusSuccess(Bundle bundle) {
        LogX.i(TAG, "should checkAccountStatusSuccess", true);
    }

    @Override
    public void checkAccountStatusError(Bundle bundle) {
        LogX.i(TAG, "should checkAccountStatusError", true);
    }

    @Override
    public void dealFigureTwoStepResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result code and data of the figure two-step screen to the presenter, which
        // logs in again.
        this.mLoginBasePresenter.reUserLogin(resultCode, data);
    }

    @Override
    public void dealTwoStepUpdateAgreementResult(int requestCode, int resultCode, Intent data) {
        // Reads the age-group flag from the two-step bundle, which must be non-null here. Binding
        // a security phone takes precedence over forced phone binding, and the guide path with
        // isTowStep true runs only when neither applies.
        String ageGroupFlag = this.mLoginBasePresenter.getTwoStepBundle().getString("flag");
        if (BaseUtil.isNeedBindSecPhone(ageGroupFlag, isThirdAccountLogin(), this.isFromChooseAccount)) {
            this.mLoginBasePresenter.dealBindSecPhone(this.mLoginBasePresenter.getTwoStepBundle());
        } else if (BaseUtil.isNeedForceBindPhone(ageGroupFlag, isThirdAccountLogin(), this.isFromChooseAccount)) {
            dealForceBindPhone(this.mLoginBasePresenter.getTwoStepBundle());
        } else {
            dealAfterGuideView(true);
        }
    }

    /**
     * Request code 309, or 310 when the presenter's login type is 2, which this class sets on the
     * two-step paths; the matching result handler can then tell the flows apart.
     */
    private void startBindPhoneActivity(Intent intent) {
        LogX.i(TAG, "startBindPhoneActivity start.", true);
        int bindPhone = 309;
        if (2 == this.mLoginBasePresenter.getLoginType()) {
            bindPhone = 310;
        }
        startActivityForResult(intent, bindPhone);
    }

    @Override
    public void dealUpdateAgreementResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens when no login-success bundle is stored. Otherwise the same three-way
        // choice as the two-step variant runs, ending with isTowStep false.
        if (this.mLoginBasePresenter.getLoginSuccessBundle() != null) {
            String ageGroupFlag = this.mLoginBasePresenter.getLoginSuccessBundle().getString("flag");
            if (BaseUtil.isNeedBindSecPhone(ageGroupFlag, isThirdAccountLogin(), this.isFromChooseAccount)) {
                this.mLoginBasePresenter.dealBindSecPhone(this.mLoginBasePresenter.getLoginSuccessBundle());
            } else if (BaseUtil.isNeedForceBindPhone(ageGroupFlag, isThirdAccountLogin(), this.isFromChooseAccount)) {
                dealForceBindPhone(this.mLoginBasePresenter.getLoginSuccessBundle());
            } else {
                dealAfterGuideView(false);
            }
        }
    }

    @Override
    public void dealAfterGuideView(boolean isTowStep) {
        LogX.i(TAG, "dealAfterGuideView start.", true);
        // Except during account choosing, the cached account is saved to the database and
        // mSysHwAccount is reloaded before the cache is cleared; clearing first would lose the
        // account.
        if (!this.isFromChooseAccount) {
            HwIDMemCache.getInstance(getApplicationContext()).saveCacheToDB();
            this.mSysHwAccount = HwIDMemCache.getInstance(getApplicationContext()).getHwAccount();
        }
        HwIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
        // The two-step path completes with the two-step bundle and returns before the deferred
        // email notification is shown.
        if (isTowStep) {
            this.mLoginBasePresenter.loginSuccessCallback(this.mLoginBasePresenter.getTwoStepBundle());
            return;
        }
        this.mLoginBasePresenter.loginSuccessCallback(this.mLoginBasePresenter.getLoginSuccessBundle());
        // A verification notice deferred by the presenter is posted once and then cleared, so it
        // appears for the first completed login only.
        if (this.mLoginBasePresenter.isNeedShowVerifyEmailDlgLater()) {
            showNotification(this, this.mUsername);
            this.mLoginBasePresenter.setIsNeedShowVerifyEmailDlgLater(false);
        }
    }

    @Override
    public void dealForceBindPhone(Bundle extra) {
        // For account type "2" the user name itself is the number to bind, so the has-bound dialog
        // shows it formatted with a plus; other types go to the presenter's change-phone flow.
        if ("2".equals(BaseUtil.checkAccountType(this.mUsername))) {
            dismissProgressDialog();
            showHasBoundDialog(BaseUtil.fomatPhoneNumberToPlus(this.mUsername));
            return;
        }
        this.mLoginBasePresenter.dealChangePhoneForSecReleaseNumber(extra);
    }

    @Override
    public void dealTwoStepModifyPasswordResult(int requestCode, int resultCode, Intent data) {
        reUserLoginByNewPwd(resultCode, data);
    }

    /**
     * Passes the credentials stored by dealTwoStep; they are null if no successful verification
     * result has arrived before.
     */
    public void reUserLoginByNewPwd(int resultCode, Intent data) {
        this.mLoginBasePresenter.reUserLoginByNewPwd(resultCode, data, this.mTwoStepUserAccount, this.mTwoStepVerifyCode, this.mTwoStepAccountType);
    }

    private void dealTwoStep(int resultCode, Intent data) {
        // Copies values only when resultCode is -1 (RESULT_OK), so a cancelled verification leaves
        // earlier values in place; data must be non-null in that case.
        if (-1 == resultCode) {
            this.mTwoStepVerifyCode = data.getStringExtra("authcode");
            this.mTwoStepAccountType = data.getStringExtra("authtype");
            this.mTwoStepUserAccount = data.getStringExtra("authname");
        }
    }

    @Override
    public void dealTwoStepVerifyLoginResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "dealTwoStepVerifyLoginResultIncludingUnVerify", true);
        if (-1 == resultCode) {
            if (data == null || this.mLoginBasePresenter == null) {
                LogX.i(TAG, "data=null || mLoginBasePresenter == null", true);
                return;
            }
            // A third-party login first binds the third-party account. The callback ignores its
            // own arguments and continues with the original result data, so both paths reach
            // handAfterThirdAccountBind with the same input.
            if (isThirdAccLogin()) {
                LogX.i(TAG, "isThirdAccLogin=true", true);
                this.mLoginBasePresenter.handThirdAccountBind(data.getExtras(),
                        (resultIntent, resultBundle) -> handAfterThirdAccountBind(data));
            } else {
                handAfterThirdAccountBind(data);
            }
        } else if (1 == resultCode) {
            LogX.i(TAG, "RESULT_FIRST_USER and finish LoginBaseActivity", true);
            onLoginedComplete(false, null);
            finish();
        } else {
            // After a cancel the two-step flag is cleared, so isShowDialog applies again on
            // resume, and the pending inactive-email data is dropped.
            this.isNeedTwoStepVerify = false;
            HwIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
        }
    }

    @Override
    public void dealTwoStepVerifyResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "dealTwoStepVerifyResult start.", true);
        // Error code 70002081 in the result stores the two-step credentials and forces a password
        // change with no weak-password title; any other result marks login type 2 and goes on to
        // the agreement check.
        if (data != null && data.getIntExtra("errorcode", 0) == 70002081) {
            dealTwoStep(resultCode, data);
            startChangePwdActivity(false);
        } else {
            this.mLoginBasePresenter.updateLoginType(2);
            this.mLoginBasePresenter.dealUpdateAgrAfterLoginSuccess(data);
        }
    }

    /**
     * Same handling as dealFindPasswordResult, for callers that only have the result intent.
     */
    public void dealFindPwdResult(Intent data) {
        if (data != null) {
            String ay = data.getStringExtra("accountName");
            if (ay != null && this.mUserNameEdit != null && this.mUserNameEdit.isFocusableInTouchMode()) {
                this.mUserNameEdit.setHistory(false);
                this.mIsHistoryAccount = false;
                this.mPasswordEdit.setText("");
                if (this.mUserNameEdit.isEnabled()) {
                    this.mUserNameEdit.setText("");
                    this.mUserNameEdit.requestFocus();
                } else {
                    this.mUserNameEdit.setText(ay);
                    this.mPasswordEdit.requestFocus();
                }
            }
        }
    }

    @Override
    public void dealLoginFinish(Bundle loginBundle) {
        LogX.i(TAG, "dealLoginFinish", true);
        // Reports the success event only after the presenter has been handed the bundle and user
        // name.
        this.mLoginBasePresenter.loginFinish(loginBundle, this.mUsername);
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_SUCCESS", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
    }

    /**
     * The lock-pattern notification must come before dealLoginFinish, which completes the login.
     */
    private void changePhoneFinish(Bundle bundle) {
        LogX.i(TAG, "enter changePhoneFinish", true);
        this.mLoginBasePresenter.notifyLockPattern(bundle);
        LogX.i(TAG, "changePhoneFinish -- dealLoginFinish", true);
        dealLoginFinish(bundle);
    }

    @Override
    public void dealOnFail(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // Only a bundle whose isRequestSuccess is true gets the failure report and the
        // unable-to-get-data dialog; a false flag or a null bundle does nothing here.
        if (bundle.getBoolean("isRequestSuccess", false)) {
            String errorReason = " request error ".concat("server error unable to obtain data");
            loginReportRequestFail(bundle, BaseUtil.getErrorCodeFromBundle(bundle), errorReason);
            setDialogAutoCancelable(true);
            AlertDialog alertDialogNetWorkServiceError = DialogHelper.createResErrorDialogBuilder(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(alertDialogNetWorkServiceError);
            DialogHelper.setDialogStyle(alertDialogNetWorkServiceError);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialogNetWorkServiceError);
        }
    }

    @Override
    public void dealRequestCodeActiviateEmailAccountResult(int requestCode, int resultCode, Intent data) {
        onSignInComplete(true, data);
    }

    @Override
    public void dealRequestCodeBindPhoneStepOneResult(int requestCode, int resultCode, Intent data) {
        this.mLoginBasePresenter.handleBindPhoneStepOne(data);
    }

    @Override
    public void dealRequestCodeBindPhoneStepTwoResult(int requestCode, int resultCode, Intent data) {
        dealAfterGuideView(true);
    }

    @Override
    public void dealRequestCodeChangePhoneStepOneResult(int requestCode, int resultCode, Intent data) {
        // Prefers the two-step bundle and falls back to the login-success bundle when no two-step
        // bundle exists.
        changePhoneFinish(this.mLoginBasePresenter.getTwoStepBundle() == null ? this.mLoginBasePresenter.getLoginSuccessBundle()
                : this.mLoginBasePresenter.getTwoStepBundle());
    }

    @Override
    public void dealRequestCodeChangePhoneStepTwoResult(int requestCode, int resultCode, Intent data) {
        changePhoneFinish(this.mLoginBasePresenter.getTwoStepBundle() == null ? this.mLoginBasePresenter.getLoginSuccessBundle()
                : this.mLoginBasePresenter.getTwoStepBundle());
    }

    @Override
    public void dealRequestCodeOpenBioAuthResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealRequestCodeOpenBioAuthResult", true);
    }

    /**
     * Title resource 0 means the change-password screen shows no weak-password title. The
     * encrypted password, site and domain data go along, and the result returns under request 308.
     */
    public void startChangePwdActivity(boolean isWeakPwd) {
        LogX.i(TAG, "enter startChangePwdActivity.", true);
        int title = 0;
        if (isWeakPwd) {
            title = R.string.hwid_warm_tips_change_pwd;
        }
        LogX.i(TAG, "mSiteIdNotLoginIn = " + this.mSiteIdNotLoginIn, true);
        Intent intent1 = AccountIntentFactory.getChangePwdIntent(4, title, this.mAccountPwd, true, this.mUsername, this.mSiteIdNotLoginIn);
        intent1.putExtra("siteDomain", this.mSiteDomain);
        intent1.putExtra("oauthDomain", this.mOauthDomain);
        intent1.putExtra("homeZone", this.mHomeZone);
        intent1.putExtra("isFromChooseAccount", this.isFromChooseAccount);
        startActivityForResult(intent1, 308);
    }

    @Override
    public void dealRiskChangePwd(boolean isWeakPwd) {
        startChangePwdActivity(isWeakPwd);
    }

    @Override
    public void dealRiskChangePwdStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // The presenter's warm-tips flag decides whether the screen is opened as a weak-password
        // change.
        dealRiskChangePwd(this.mLoginBasePresenter.getShowWarmTips());
    }

    @Override
    public void dealRiskTwoStepVerifyCodeLoginStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // The presenter prepares the two-step verification before the progress dialog closes, and
        // login type 2 is recorded afterwards, so later result handlers choose the two-step
        // request codes.
        this.mLoginBasePresenter.needTwoStepVerify(errorStatus.getErrorReason(), bundle);
        setDialogAutoCancelable(true);
        dismissProgressDialog();
        this.mLoginBasePresenter.updateLoginType(2);
    }

    @Override
    public void dealRiskTwoStepVerifyPiccodeLoginStrategy(ErrorStatus errorStatus, Bundle bundle) {
        LogX.i(TAG, "RISK_TWO_STEP_VERIFY", true);
        this.mLoginBasePresenter.dealLoginRiskVerifyPicCode(bundle, errorStatus);
    }

    @Override
    public void dealRequestCodeSetLoginBirthdayResultCancel() {
        LogX.i(TAG, "enter dealRequestCodeSetLoginBirthdayResultCancel", true);
        if (this.mIsFromOnekeyLoginOrRegister) {
            LogX.i(TAG, "mIsFromOnekeyLoginOrRegister need return back, and finish LoginBaseActivity", true);
            Intent intent = new Intent();
            intent.putExtra("isFromOneKeyBirthdayUnset", true);
            setResult(0, intent);
            finish();
        }
    }

    @Override
    public void dealRequestCodeSetLoginBirthdayResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealRequestCodeSetLoginBirthdayResult", true);
        // The presenter's saved bundle is copied to the field before the cloud login is completed
        // with it.
        this.mLoginSetBirthdaySaveBundle = this.mLoginBasePresenter.getLoginSetBirthdaySaveBundle();
        this.mLoginBasePresenter.onCloudLoginSuccess(this.mLoginSetBirthdaySaveBundle);
    }

    /**
     * Runs after every login attempt that passed the input checks: it starts the background site
     * download and the configuration request, reports a third-party or normal login click and
     * starts log upload.
     */
    public void startReportAfterLogin() {
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
        getConfigurationFromServer();
        if (isThirdAccountLogin()) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_THIRD_BIND_HWID_LOGIN", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
        }
        LogUpLoadUtil.init(this);
    }

    public void getUserInfoFailed() {
    }

    @Override
    public void startVerifyCodeLogin(String sAccountID, ArrayList<UserAccountInfo> sentList, String authListStr, Bundle riskBundle) {
        String riskFlag;
        boolean isRisk;
        // The fourth character of riskFlag marks a risky password: "0001" gives true, while "001"
        // is too short and gives false.
        if (riskBundle != null && !TextUtils.isEmpty(riskFlag = riskBundle.getString("riskFlag")) && riskFlag.length() >= 4
                && riskFlag.charAt(3) == '1') {
            isRisk = true;
        } else {
            isRisk = false;
        }
        this.isNeedTwoStepVerify = true;
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.CHECK_LOGIN_IDENTITY");
        // The builder takes its password from ApplicationContext, while the "password" extra below
        // carries the encrypted mAccountPwd.
        UserLoginData.Builder builder = new UserLoginData.Builder(this.mUsername, ApplicationContext.getInstance().getPassword());
        builder.setSiteId(this.mSiteIdNotLoginIn);
        builder.setLoginId(this.mLoginID);
        builder.setFromChooseAccount(this.isFromChooseAccount);
        builder.setRequestTokenType(getRequestTokenType());
        builder.setThirdAccountLogin(isThirdAccLogin());
        boolean isFromOpenSdk = HwAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay();
        builder.setFromOpenSdk(isFromOpenSdk);
        builder.setAppIdAndChannel(getAppId(), getChannelId());
        builder.setSiteDomain(this.mSiteDomain);
        builder.setLoginLevel(this.mLoginLevel);
        builder.setOauthDomain(this.mOauthDomain);
        builder.setHomeZone(this.mHomeZone);
        intent.putExtra("userlogindata", builder.build());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("allsentlist", authListStr);
        intent.putExtra("risk_pwd", isRisk);
        intent.setPackage(getPackageName());
        intent.putExtra("isFromChooseAccount", this.isFromChooseAccount);
        intent.putExtra("isLogin", false);
        intent.putExtra("userName", this.mUsername);
        intent.putExtra("accountType", BaseUtil.checkAccountType(this.mUsername));
        intent.putExtra("RequestTokenType", getRequestTokenType());
        intent.putExtra("userId", sAccountID);
        intent.putExtra("password", this.mAccountPwd);
        intent.putExtra("siteId", this.mSiteIdNotLoginIn);
        intent.putExtra("userinfolist", sentList);
        intent.putExtra("isFromManager", getFromAccountMgr());
        intent.putExtra("isFromManagerRelogin", this.isFromAccountManagerRelogin);
        intent.putExtra("BindNewHwAccount", oldQQWeiboBindNewHwiD());
        intent.putExtra("third_account_type", isThirdAccountLogin());
        intent.putExtra("startactivitywayvalue", getStartActivityWay().ordinal());
        intent.putExtra("otherInfo", HwIDMemCache.getInstance(getApplicationContext()).getOtherInfo());
        startActivityForResult(intent, 302);
    }

    @Override
    public void startUpdateActivity(Intent intent) {
        int request;
        if (2 == this.mLoginBasePresenter.getLoginType()) {
            request = 304;
        } else {
            request = 301;
        }
        intent.putExtra("isFromChooseAccount", this.isFromChooseAccount);
        intent.putExtra("loginFromOneKeyLoginOrRegister", this.mIsFromOnekeyLoginOrRegister);
        intent.putExtra("siteDomain", this.mSiteDomain);
        intent.putExtra("requestCode", request);
        startActivityForResult(intent, request);
    }

    public void startVerifyActivity(Intent intent) {
    }

    public String getChannelId() {
        // The channel id as a string; it stays "0" when the launch intent carried no extras.
        return "" + mChannelId;
    }

    public String getAuthToken() {
        // Empty when no system account is loaded; the same fallback holds for getAccountUserId and
        // getAccountName.
        return this.mSysHwAccount == null ? "" : this.mSysHwAccount.getTokenOrST();
    }

    public String getAccountUserId() {
        return this.mSysHwAccount == null ? "" : this.mSysHwAccount.getUserIdByAccount();
    }

    /**
     * Sends the configuration request with the stored timestamp and the global site id. The click
     * event 907114730 is reported at once, without waiting; the result callbacks report 907114731
     * with the outcome code.
     */
    private void getConfigurationFromServer() {
        LogX.i(TAG, "getConfigurationFromServer from doLoginClick", true);
        int siteId = BaseUtil.getGlobalSiteId(this);
        GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues("", "",
                ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), siteId);
        this.mUseCaseHandler.execute(new GetConfigurationFromServerCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                String retMsg;
                int retCode;
                LogX.i(TAG, "GetConfigurationRequestCallback true", true);
                // A success callback without a bundle is reported as code -1 with an empty
                // message.
                if (bundle != null) {
                    retCode = bundle.getInt("resultCode");
                    retMsg = bundle.getString("errorDesc");
                } else {
                    retMsg = "";
                    retCode = -1;
                }
                HiAnalyticsUtil.getInstance().report(907114731, retCode, retMsg, null, LoginBaseActivity.this.mTransID);
            }

            @Override
            public void onError(Bundle bundle) {
                String retMsg;
                int retCode;
                LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                // Errors prefer the ErrorStatus under "requestError" and fall back to plain
                // resultCode and errorDesc entries.
                if (bundle != null) {
                    ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                    if (errorStatus != null) {
                        retCode = errorStatus.getErrorCode();
                        retMsg = errorStatus.getErrorReason();
                    } else {
                        retCode = bundle.getInt("resultCode");
                        retMsg = bundle.getString("errorDesc");
                    }
                } else {
                    retMsg = "";
                    retCode = -1;
                }
                HiAnalyticsUtil.getInstance().report(907114731, retCode, retMsg, null, LoginBaseActivity.this.mTransID);
            }
        });
        String operateDes = "click ".concat("login");
        HiAnalyticsUtil.getInstance().report(907114730, 0, "", operateDes, this.mTransID);
    }

    public HwAccountConstants.StartActivityWay getStartActivityWay() {
        return this.startActivityWay;
    }

    public void setStartActivityWay(HwAccountConstants.StartActivityWay startActivityWay) {
        this.startActivityWay = startActivityWay;
    }

    public String getRequestTokenType() {
        // A missing or empty requestTokenType extra falls back to the default token type, so this
        // never returns an empty string.
        return !TextUtils.isEmpty(this.mRequestTokenType) ? this.mRequestTokenType : HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
    }

    public String getAppId() {
        return this.mAppId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The launch guard is cleared before anything else, so a handler may start the next
        // screen; result codes with no strategy are only logged.
        this.isInStartActivit = false;
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "requestCode = " + requestCode + " & resultCode = " + resultCode, true);
        LoginResultStrategy loginResultStrategy = this.loginOnActivityResultStrategyFactory.getResultStrategy(requestCode);
        if (loginResultStrategy != null) {
            loginResultStrategy.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // From the account manager or the open SDK, Back reports a failed login through
        // onLoginedComplete instead of closing normally; any exception from the normal path is
        // logged rather than thrown.
        if (!getFromAccountMgr() && HwAccountConstants.StartActivityWay.FromOpenSDK != getStartActivityWay()) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
            }
        } else {
            onLoginedComplete(false, null);
        }
    }

    @Override
    public void startSetLoginBirthdayActivity(String birthActivityData) {
        LogX.i(TAG, "startSetLoginBirthdayActivity start.", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.SetLoginBirthdayActivity");
        intent.putExtra("KEY_CLOUDTIME", birthActivityData);
        intent.putExtra("loginFromOneKeyLoginOrRegister", this.mIsFromOnekeyLoginOrRegister);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("isFromChooseAccount", this.isFromChooseAccount);
        intent.putExtra("siteDomain", this.mSiteDomain);
        intent.putExtra("siteId", this.mSiteIdNotLoginIn);
        startActivityForResult(intent, 313);
    }

    public String getAccountName() {
        return this.mSysHwAccount == null ? "" : this.mSysHwAccount.getAccountName();
    }

    /**
     * The obtain* methods expose the same values as the get* methods under the names the presenter
     * contract uses.
     */
    @Override
    public Intent obtainIntent() {
        return getIntent();
    }

    @Override
    public String obtainUserId() {
        return getAccountUserId();
    }

    @Override
    public String obtainAccountName() {
        return getAccountName();
    }

    @Override
    public String obtainRequestTokenType() {
        return getRequestTokenType();
    }

    @Override
    public String obtainReLoginClassName() {
        return getReLoginClassName();
    }

    @Override
    public String obtainAppId() {
        return getAppId();
    }

    @Override
    public String obtainChannelId() {
        return getChannelId();
    }

    @Override
    public void setUserName(String userName) {
        this.mUsername = userName;
    }

    @Override
    public String getUserName() {
        return this.mUsername;
    }

    @Override
    public String getAccountPwd() {
        return this.mAccountPwd;
    }

    @Override
    public String getOriUserName() {
        return this.mOriUsername;
    }

    @Override
    public void bindThirdAcc(HwAccountConstants.ThirdAccountType accountType, String thirdTypeCode, String thirdOpenID, String thirdAccessToken, String bindInfo, Bundle extra, String extraInfo) {
        bindThirdAcc(this, this.mUsername, accountType, thirdTypeCode, thirdOpenID, thirdAccessToken, bindInfo, this.mTransID, extra, 201, extraInfo, false);
    }

    /**
     * Runs BindThird2AcctCase with the site id and domain from loginBundle; a null bundle stops
     * here without a callback. On success the progress dialog closes and the third-party bind
     * screen is started for the given request code.
     */
    public void bindThirdAcc(Activity context, String userName, HwAccountConstants.ThirdAccountType loginAccountType,
            String thirdTypeCode, String thirdOpenID, String thirdAccessToken, String bindInfo, String transId, Bundle loginBundle,
            int result, String extraInfo, boolean isFromRegister) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        if (loginBundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String siteDomain = loginBundle.getString("siteDomain");
        int siteId = loginBundle.getInt("siteId", 0);
        this.mUseCaseHandler.execute(new BindThird2AcctCase(userName, bindInfo),
                new BindThird2AcctCase.RequestValues(thirdTypeCode, thirdOpenID, thirdAccessToken, extraInfo, "", siteId, siteDomain),
                new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "bindThirdAcc onSuccess", true);
                LoginBaseActivity.this.bindThird2Suc(bundle);
                Intent intent = AccountIntentFactory.getThirdBindIntent(loginAccountType, thirdOpenID, transId, thirdAccessToken, false, loginBundle);
                context.startActivityForResult(intent, result);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "bindThirdAcc onError", true);
                if (bundle == null) {
                    LogX.i(TAG, "bundle is null", true);
                    return;
                }
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                // During registration, error 70005004 with isRequestSuccess true is handled like a
                // success; any other error goes to bindThird2Fail.
                if (isFromRegister && errorStatus != null && isRequestSuccess && 70005004 == errorStatus.getErrorCode()) {
                    LoginBaseActivity.this.bindThird2Suc(bundle);
                    Intent intent = AccountIntentFactory.getThirdBindIntent(loginAccountType, thirdOpenID, transId, thirdAccessToken, false, loginBundle);
                    context.startActivityForResult(intent, result);
                    return;
                }
                LoginBaseActivity.this.bindThird2Fail(bundle, userName);
            }
        });
    }

    public void bindThird2Suc(Bundle bundle) {
        dismissProgressDialog();
    }

    public void bindThird2Fail(Bundle bundle, String userName) {
        // Any error dialog shown here replaces the progress dialog. Whenever the bundle is
        // present, the account for userName is then removed from the system account manager.
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // Errors accepted by dealOnFailedNongeneric get the unable-to-get-data dialog; others get
        // the frozen-account dialog when the helper builds one, shown only while the screen is not
        // finishing.
        if (isSuccess && errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            AlertDialog alertDialog = DialogHelper.createResErrorDialogBuilder(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(alertDialog);
            DialogHelper.setDialogStyle(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        } else {
            AlertDialog.Builder builder = AccountFrozenHelper.createFrozenDialogBuilder(this, bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper.showDialog(builder));
            }
        }
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, userName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    @Override
    public void dialogOrToast(String message) {
        // LoginActivity and the startup-guide login get a dialog that must be dismissed; all other
        // subclasses get a toast.
        if (!(this instanceof LoginActivity) && !isStartUpGuideLoginActivity()) {
            DialogHelper.showToast(this, message);
        } else {
            DialogHelper.showDialog(DialogHelper.createKnownDialogBuilder(this, message, getResources().getString(R.string.CS_i_known)));
        }
    }

    @Override
    public void dealBindHwIDSuccessResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealBindHwIDSuccessResult", true);
        // In the SMS login or registration flow the screen finishes with result 9989 without
        // building a login result.
        if (this.mIsFromSmsLoginOrRegister) {
            LogX.i(TAG, "mIsFromSmsLoginOrRegister and finish LoginBaseActivity", true);
            setResult(9989);
            finish();
            return;
        }
        // data must be non-null. Without a nested "bundle", the extras are wrapped under "bundle"
        // with has_bind_success; otherwise they are passed flat, so onLoginedComplete finds the
        // nested bundle either way.
        Bundle bundle = data.getExtras();
        if (bundle == null || bundle.getBundle("bundle") == null) {
            LogX.i(TAG, "has not extra_bundle", true);
            Intent intent = new Intent();
            intent.putExtra("has_bind_success", true);
            intent.putExtra("bundle", bundle);
            onLoginedComplete(true, intent);
            return;
        }
        LogX.i(TAG, "already has extra_bundle", true);
        onLoginedComplete(true, new Intent().putExtras(bundle));
    }

    @Override
    public void jumpActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jumpActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void setAllowChangeAccount(boolean isAllowChangeAccount) {
        this.isAllowChangeAccount = isAllowChangeAccount;
    }

    /**
     * Returns the first system account of the account type, or null when none exists.
     */
    private Account getAccount(Context context) {
        LogX.i(TAG, "getAccount start.", true);
        Account[] accounts = AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts != null && accounts.length >= 1) {
            return accounts[0];
        }
        LogX.i(TAG, "no accounts logined", true);
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onDestroy", true);
        // Matches the early return in onCreate, where neither the observer nor the presenter was
        // set up.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        CommonNotifierManager.getInstance().unRegisterObserver(this.memObserver);
        this.mLoginBasePresenter.destroy();
    }

    @Override
    public void jumpToEmailVeryActivity(Bundle bundles) {
        boolean isFromSetting = true;
        LogX.i(TAG, "enter jumpToEmailVeryActivity", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity");
        intent.putExtras(obtainIntent());
        intent.putExtra("isFromRegister", false);
        intent.putExtra("siteId", getSiteIdNotLoginIn());
        intent.putExtra("isFromOther", true);
        intent.putExtra("isAutoLogin", true);
        if (bundles != null) {
            bundles.putString("transID", getTransId());
            bundles.putString("requestTokenType", obtainRequestTokenType());
        }
        intent.putExtra("bundle", bundles);
        if (HwAccountConstants.StartActivityWay.FromSetting != getStartActivityWays()) {
            isFromSetting = false;
        }
        intent.putExtra("isFromSetting", isFromSetting);
        if (getStartActivityWays() != null) {
            intent.putExtra("startactivitywayvalue", getStartActivityWays().ordinal());
        }
        intent.putExtra("siteDomain", getSiteDomain());
        intent.putExtra("oauthDomain", getOauthDomain());
        intent.putExtra("homeZone", getHomeZone());
        intent.putExtra("isFromChooseAccount", isFromChooseAccount());
        intent.putExtra("emailName", getUserName());
        // OOBE, third-party and account-choosing flows use request 303; the others use the ordinal
        // of the app-email request constant, so each result reaches a different handler.
        if (DataAnalyseUtil.isFromOOBE() || isThirdAccLogin() || isFromChooseAccount()) {
            jumpActivityForResult(intent, 303);
        } else {
            jumpActivityForResult(intent, HwAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal());
        }
    }

    @Override
    public void emailVerifiedError() {
        // The name is re-read from the editor and only trimmed, with no usernameCorrect, before
        // the site lookup runs again with the stored mOriUsername.
        this.mUsername = this.mUserNameEdit.getText().toString().trim();
        hideSoftKeyboard();
        this.mLoginBasePresenter.getSiteIdForLogin(this.mUsername, this.mOriUsername);
    }

    @Override
    public void handleCommonSuccessed(Bundle data) {
        // A null bundle is only logged; the progress dialog still closes when auto-cancel is on.
        if (data == null) {
            LogX.i(TAG, "handleCommonSuccessed bundle is null ", true);
        }
        LogX.i(TAG, "dispose Success msg ", true);
        if (isDialogAutoCancelable()) {
            dismissProgressDialog();
        }
    }

    @Override
    public void handleCommonFailed(Context context, Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        // Site domain and account-choosing state are added so handleRequestFailedMore can build
        // the frozen-account dialog from the bundle.
        bundle.putString("siteDomain", this.mSiteDomain);
        bundle.putBoolean("isFromChooseAccount", this.isFromChooseAccount);
        handleFailedOutSide(context, bundle);
    }

    @Override
    public void dealVerifyEmailAccountResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealBindHwIDSuccessResult", true);
        // Differs from dealBindHwIDSuccessResult in two ways: the SMS flow leaves through
        // exit(9989, null), and a missing nested bundle is wrapped without has_bind_success. data
        // must be non-null.
        if (this.mIsFromSmsLoginOrRegister) {
            exit(9989, null);
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null || bundle.getBundle("bundle") == null) {
            LogX.i(TAG, "has not extra_bundle", true);
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            return;
        }
        LogX.i(TAG, "already has extra_bundle", true);
        onLoginedComplete(true, new Intent().putExtras(bundle));
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    public boolean isOOBEAppLogin() {
        return DataAnalyseUtil.isFromOOBEApp();
    }

    /**
     * Called after each accepted login click; does nothing in this class.
     */
    public void uiProcessAfterLoginBtnClick() {
    }

    /**
     * The public key is fetched before any input check. Error 1007 shows the no-network dialog,
     * any other failure a retry dialog, and success continues with
     * doLoginClickAfterCheckPublicKey.
     */
    public void doLoginClick() {
        LogX.i(TAG, "doLoginClick start.", true);
        KeyManager.getInstance(getApplicationContext()).fetchPublicKey(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                if (bundle != null && bundle.getParcelable("requestError") != null && 1007 == ((ErrorStatus) bundle.getParcelable("requestError")).getErrorCode()) {
                    LoginBaseActivity.this.showNoNetworkDialog(bundle);
                } else {
                    LoginBaseActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                LoginBaseActivity.this.doLoginClickAfterCheckPublicKey();
            }
        });
    }

    private void doLoginClickAfterCheckPublicKey() {
        LogX.i(TAG, "doLoginClickAfterCheckPublicKey start.", true);
        if (!checkParams()) {
            LogX.e(TAG, "param is invalid.", true);
            return;
        }
        String usernameNoFormat = "";
        String userName;
        // Source of the user name, in order: a registered phone number or the stored name of a
        // history entry, the full number of a re-registered account, or the editor text. Only the
        // last two set usernameNoFormat.
        if (this.mUserNameEdit.isHistory() && this.mHistoryAccount != null) {
            if (!TextUtils.isEmpty(this.mRegisteredPhoneNumber)) {
                userName = this.mRegisteredPhoneNumber;
            } else {
                userName = this.mHistoryAccount.getmAccountName();
            }
        } else if (this.mIsTwoReleaseAccount) {
            userName = BaseUtil.usernameCorrect(this.mTwoReleaseFullPhoneNumber);
            usernameNoFormat = BaseUtil.usernameCorrectNoRegular(this.mTwoReleaseFullPhoneNumber);
        } else {
            userName = BaseUtil.usernameCorrect(this.mUserNameEdit.getText().toString().trim());
            usernameNoFormat = BaseUtil.usernameCorrectNoRegular(this.mUserNameEdit.getText().toString().trim());
        }
        // An empty corrected name shows the password-incorrect tip and is reported as an exception
        // without contacting the server.
        if (TextUtils.isEmpty(userName)) {
            setPwdErrorTip(getString(R.string.CS_password_incorrect));
            loginReportException("login check username");
            return;
        }
        // An account already on the device is refused before the password is encrypted.
        if (HwAccountManagerBuilder.getInstance(this).isAccountAlreadyLogin(this, userName)) {
            setPwdErrorTip(BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj));
            loginReportException("is account already login");
            return;
        }
        this.mUsername = userName;
        this.mOriUsername = usernameNoFormat;
        // Fields change only after every check passed. The typed password is kept only in
        // encrypted form in mAccountPwd, which the presenter and the later screens use.
        this.mAccountPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.mPasswordEdit.getText().toString());
        DialogHelper.hideSoftInput(this, getWindow().getDecorView().findFocus());
        // A re-registered account already has its site info, so it skips the site lookup that
        // other logins start.
        if (this.mIsTwoReleaseAccount) {
            doReRegisterAccountLogin();
        } else {
            this.mLoginBasePresenter.getSiteIdForLogin(this.mUsername, this.mOriUsername);
        }
        uiProcessAfterLoginBtnClick();
        startReportAfterLogin();
    }

    /**
     * Does nothing when no re-registration site info is stored. A negative site id is clamped to
     * 0, so -1 becomes 0.
     */
    private void doReRegisterAccountLogin() {
        LogX.i(TAG, "doReRegisterAccountLogin start.", true);
        loginProcessReport("enter process ".concat("do reRegister account login"));
        if (this.mTwoReleaseSiteInfo != null) {
            this.mSiteIdNotLoginIn = this.mTwoReleaseSiteInfo.getSiteID();
            this.mSiteIdNotLoginIn = this.mSiteIdNotLoginIn < 0 ? 0 : this.mSiteIdNotLoginIn;
            if (HwAccountManagerBuilder.getInstance(this).isAccountAlreadyLogin(this, this.mUsername)) {
                loginProcessReport("core process ".concat("ID already logged in"));
                // The already-logged-in message is a dialog on the main login screens and a toast
                // elsewhere, matching dialogOrToast.
                if ((this instanceof LoginActivity) || isStartUpGuideLoginActivity()) {
                    String tips = BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj);
                    DialogHelper.showDialog(DialogHelper.createKnownDialogBuilder(this, tips, getResources().getString(R.string.CS_i_known)));
                } else {
                    String msg = BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj);
                    DialogHelper.showToast(this, msg);
                }
            } else {
                loginProcessReport("core process ".concat("reRegister account login"));
                this.mLoginBasePresenter.userLogin(this.mUsername, this.mAccountPwd, this.mTwoReleaseSiteInfo.getLoginID(), true);
            }
        }
    }

    private void dialogOnPosBtnClick() {
        LogX.i(TAG, "dialogOnPosBtnClick start.", true);
        // Without network the no-network dialog is shown and the flow stops; if no builder comes
        // back, the forgot-password flow starts anyway.
        if (!BaseUtil.networkIsAvaiable(this)) {
            AlertDialog.Builder builder = DialogHelper.createNoNetworkDialogBuilder(this, getString(R.string.CS_network_connect_error), false);
            if (builder != null) {
                addManagedDialog(DialogHelper.showDialog(builder));
                return;
            }
        }
        // OOBE uses the fixed channel "8000000"; other flows ask AppInfoUtil for the channel of
        // the token type.
        String channel = DataAnalyseUtil.isFromOOBE() ? "8000000" : AppInfoUtil.getAppChannel(this, getRequestTokenType());
        Bundle bundle = createUserAccountBundle();
        bundle.putString("transID", this.mTransID);
        bundle.putString("requestTokenType", getRequestTokenType());
        bundle.putString("isForgetPwd", "1");
        bundle.putString("siteDomain", this.mSiteDomain);
        bundle.putString("callingpackage", getCallingPackageName());
        bundle.putString("srcscenid", "100001");
        // Starts the forgot-password flow with request code 100 and a bundle describing the
        // current account.
        AccountDeleter.startForgetPwd(this, ForgetData.create(this, channel), this.isFromChooseAccount, 100, bundle);
    }

    /**
     * The account is taken from the re-registered number, then a history entry, then the editor
     * text. A history entry also stores the text shown in the editor as "anonymousUserAccount",
     * and an empty editor leaves only loginStatus "0".
     */
    public Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();
        if (this.mIsTwoReleaseAccount && !TextUtils.isEmpty(this.mTwoReleaseFullPhoneNumber)) {
            String userName = BaseUtil.usernameCorrect(this.mTwoReleaseFullPhoneNumber);
            bundle.putString("userName", userName);
            bundle.putString("accountType", BaseUtil.checkAccountType(userName));
        } else if (this.mUserNameEdit.isHistory() && this.mHistoryAccount != null) {
            bundle.putString("anonymousUserAccount", this.mUserNameEdit.getText().toString().trim());
            bundle.putString("userName", this.mHistoryAccount.getmAccountName());
            bundle.putString("accountType", BaseUtil.checkAccountType(this.mHistoryAccount.getmAccountName()));
        } else if (!TextUtils.isEmpty(this.mUserNameEdit.getText().toString().trim())) {
            String userName = BaseUtil.usernameCorrect(this.mUserNameEdit.getText().toString().trim());
            bundle.putString("userName", userName);
            bundle.putString("accountType", BaseUtil.checkAccountType(userName));
        }
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    private boolean checkParams() {
        // Short-circuits, so the password is not checked and no password tip appears when the
        // account check fails.
        return checkParamsAccount() && checkParamsPwd();
    }

    private boolean checkParamsAccount() {
        // A missing or invalid re-registered number fails without a tip, and so does an empty name
        // field; only a name rejected by isValidUsername shows an error.
        if (this.mIsTwoReleaseAccount) {
            if (TextUtils.isEmpty(this.mTwoReleaseFullPhoneNumber) || !StringUtil.isValidUsername(this.mTwoReleaseFullPhoneNumber)) {
                return false;
            }
        } else if (this.mUserNameEdit == null || this.mUserNameEdit.getText() == null || TextUtils.isEmpty(this.mUserNameEdit.getText().toString().trim())) {
            return false;
        } else {
            if (!StringUtil.isValidUsername(this.mUserNameEdit.getText().toString().trim())) {
                // The tip layout is used unless all three hold: isAboveEMUI90 is false, the login
                // is OOBE and this is the startup-guide screen, in which case setEMUI8Error shows
                // the error inline. The same test recurs in the error methods below.
                if (EmuiUtil.isAboveEMUI90() || !isOOBELogin() || !isStartUpGuideLoginActivity()) {
                    DialogHelper.setErrorTip(getString(R.string.CS_login_username_error), this.userErrorTip);
                } else {
                    setEMUI8Error(getString(R.string.CS_login_username_error), this.mUserNameEdit);
                }
                return false;
            }
        }
        return true;
    }

    public boolean checkParamsPwd() {
        if (this.mPasswordEdit == null || this.mPasswordEdit.getText() == null || TextUtils.isEmpty(this.mPasswordEdit.getText().toString())) {
            return false;
        }
        // Input passing isAllInuptAllowed is accepted; other input shows the special-symbol error,
        // and an empty password fails silently.
        if (StringCommonUtil.isAllInuptAllowed(this.mPasswordEdit.getText().toString())) {
            return true;
        }
        if (EmuiUtil.isAboveEMUI90() || !isOOBELogin() || !isStartUpGuideLoginActivity()) {
            DialogHelper.setErrorTip(getString(R.string.CS_error_have_special_symbol), this.pwdErrorTip);
        } else {
            setEMUI8Error(getString(R.string.CS_error_have_special_symbol), this.mPasswordEdit);
        }
        return false;
    }

    private void chooseHistoryAccount(String[] names, int position) {
        // Positions outside the array are ignored. The position is also used as the index into
        // mLoginedNames, which holds only while both have the same order and no null entries.
        if (position >= 0 && position < names.length) {
            String name = names[position];
            // History mode is turned off while the text is set and selected and on again
            // afterwards, so it is on once the chosen name is shown; setError(null) clears the
            // password tip.
            this.mUserNameEdit.setHistory(false);
            this.mIsHistoryAccount = false;
            this.mUserNameEdit.setText(name);
            EditTextHelper.setCursorToEnd(this.mUserNameEdit, name);
            this.mUserNameEdit.selectAll();
            setError(null);
            this.mUserNameEdit.setHistory(true);
            this.mIsHistoryAccount = true;
            this.mHistoryAccount = this.mLoginedNames.get(position);
            // Clearing the registered number makes the next login use the stored account name of
            // this entry.
            this.mRegisteredPhoneNumber = "";
            if (this.mDialog != null && this.mDialog.isShowing()) {
                this.mDialog.dismiss();
            }
            if (this.mIsHistoryAccount) {
                LogX.i(TAG, "chooseHistoryAccount", true);
            }
        }
    }

    @Override
    public void loginReportSendRequest(String requestName) {
        // Starts a new RequestInfo for each request sent, which the success and failure reporters
        // later replace from the result bundle.
        this.mOperateDes = "core process ".concat(" send ".concat(requestName));
        this.mRequestInfo = new RequestInfo();
        this.mRequestInfo.setStatusStart();
        HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), this.mOperateDes, "1", " send request ", this.mRequestInfo);
    }

    public void loginProcessReport(String operateDes) {
        HiAnalyticsUtil.getInstance().report(907114721, this.mTransInfo, operateDes);
    }

    public void loginReportException(String operateDes) {
        // An empty description is sent as a single space, prefixed "core process ".
        String des = TextUtils.isEmpty(operateDes) ? " " : operateDes;
        HiAnalyticsUtil.getInstance().report(907114722, this.mTransInfo, "core process ".concat(des));
    }

    public void loginReportRequestFail(Bundle mBundle, int retCode, String errorReason) {
        // With a null bundle the previous mRequestInfo is reused, so an earlier report must have
        // set it before this runs.
        if (mBundle != null) {
            this.mRequestInfo = BaseUtil.getRequestInfoFromBundle(mBundle, "fail");
        }
        this.mOperateDes = "out process ".concat(this.mRequestInfo.getRequestName()).concat(" request error ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, this.mTransInfo, this.mOperateDes, String.valueOf(retCode), " request error ".concat(errorReason), this.mRequestInfo);
    }

    public void loginReportRequestException(Bundle bundle, int retCode, String errorReason) {
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        this.mRequestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "exception");
        // Also adopts the transaction info from the bundle when it has one, and later reports read
        // that value.
        if (bundle.getSerializable("transinfo") != null) {
            this.mTransInfo = (TransInfo) bundle.getSerializable("transinfo");
        }
        HiAnalyticsUtil.getInstance().requestReport(907114722, this.mTransInfo, "core process ".concat(this.mRequestInfo.getRequestName()).concat(" request exception "), String.valueOf(retCode), " request exception ".concat(errorReason), this.mRequestInfo);
    }

    @Override
    public void loginReportRequestSuccess(Bundle mBundle, String type) {
        if (mBundle != null) {
            this.mRequestInfo = BaseUtil.getRequestInfoFromBundle(mBundle, "success");
        }
        // Type "request" reports a request success under event 907114721; any other type reports a
        // login success under 907114723.
        if ("request".equals(type)) {
            this.mOperateDes = "core process ".concat(this.mRequestInfo.getRequestName().concat(" request success "));
            HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), this.mOperateDes, "0", " request success ", this.mRequestInfo);
            return;
        }
        this.mOperateDes = "core process " + this.mRequestInfo.getRequestName().concat(" login success ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, getTransInfo(), this.mOperateDes, "0", " login success ", this.mRequestInfo);
    }

    private void loginErrorReport(ErrorStatus errorStatus, Bundle bundle) {
        int id = errorStatus.getErrorCode();
        String des;
        // Maps groups of error codes to report texts, for example 70002003 to "password error".
        // Unmatched codes are reported as a failure and then also as an exception.
        if (70002067 == id || 70002068 == id || 70002069 == id) {
            des = " request exception ".concat("service is not support for your location");
        } else if (70002003 == id || 70002057 == id || 70002058 == id) {
            des = " request exception ".concat("password error");
        } else if (70002071 == id) {
            des = " request exception ".concat("email account notveryfied");
        } else if (70002080 == id || 70002082 == id || 70002081 == id) {
            des = " request exception ".concat("risk refuse login");
        } else if (70002087 == id) {
            des = " request exception ".concat("error multi UID when login");
        } else if (70002004 == id) {
            des = " request exception ".concat("error private key leak.");
        } else {
            des = " request error ".concat("other login error");
            loginReportRequestFail(bundle, id, des);
        }
        loginReportRequestException(bundle, id, des);
    }

    @Override
    public void handleLoginError(ErrorStatus errorStatus, Bundle bundle) {
        LogX.i(TAG, "handleLoginError ---- ", true);
        if (errorStatus == null) {
            LogX.e(TAG, "error is null.", true);
            return;
        }
        // A new factory resolves the strategy for each error. Known codes are reported and handled
        // by their strategy; unknown ones show the password-incorrect tip and are reported as
        // "password error".
        LoginErrorStrategy errorStrategy = new LoginErrorStrategyFactory(this).getErrorStrategy(errorStatus.getErrorCode());
        if (errorStrategy != null) {
            loginErrorReport(errorStatus, bundle);
            errorStrategy.handleError(errorStatus, bundle);
        } else {
            setErrorMsg(1);
            loginReportRequestException(bundle, errorStatus.getErrorCode(), "password error");
        }
    }

    @Override
    public void dealAreaNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // The three area-not-supported strategies share this dialog and message.
        showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
    }

    @Override
    public void dealAreaOfIpNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle bundle) {
        showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
    }

    @Override
    public void dealAreaOfSimNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle bundle) {
        showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
    }

    @Override
    public void dealDeviceNoSupportLoginStrategy(ErrorStatus errorStatus, Bundle bundle) {
        LogX.e(TAG, "enter dealDeviceNoSupportLoginStrategy.", true);
        dismissProgressDialog();
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    @Override
    public void dealEmailAccountNotveryfiedStrategy(ErrorStatus errorStatus, Bundle bundle) {
        LogX.i(TAG, "begin sendGetActivateEMailURLRequest", true);
        setDialogAutoCancelable(false);
        this.mLoginBasePresenter.sendGetActivityEmailUrlRequest(getUserName(), getSiteIdNotLoginIn());
    }

    @Override
    public void dealErrorMultiUidWhenLoginStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // Hands the site list stored by setMultiLoginIdSiteInfoList to the presenter, which offers
        // a choice among the sites.
        ArrayList<SiteInfo> multiLoginIdSiteInfoList = getMultiLoginIdSiteInfoList();
        this.mLoginBasePresenter.dealMultiUidWhenLogin(multiLoginIdSiteInfoList);
    }

    @Override
    public void dealErrorPasswordStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // Closes the progress dialog before showing the password-error dialog.
        dismissProgressDialog();
        dealManagedDialog();
    }

    @Override
    public void dealPasswordErrorDisabledStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // A disabled password makes the presenter fetch its error resources.
        this.mLoginBasePresenter.getResourceRequestForErrorPwd();
    }

    @Override
    public void dealPasswordErrorWarningStrategy(ErrorStatus errorStatus, Bundle bundle) {
        dealLoginPwdError();
    }

    @Override
    public void dealPrivateLeakErrorStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // Clearing the cached public key makes the next doLoginClick fetch a new key before the
        // password is encrypted.
        LogX.e(TAG, "enter dealPrivateLeakErrorStrategy.", true);
        if (this.mPasswordEdit != null) {
            DialogHelper.hideSoftInputFromWindow(this, this.mPasswordEdit.getWindowToken());
        }
        KeyManager.getInstance(getApplicationContext()).clearPublicKey();
        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
    }

    @Override
    public void dealLoginPwdError() {
        if (this.mPasswordEdit != null) {
            DialogHelper.hideSoftInputFromWindow(this, this.mPasswordEdit.getWindowToken());
        }
        // The dialog's positive button opens the forgot-password flow through dialogOnPosBtnClick.
        showLoginExceptionDialog(getString(R.string.hwid_account_password_inputerror_retrieve));
    }

    @Override
    public void dealManagedDialog() {
        AlertDialog.Builder builder = DialogHelper.createErrorDialogBuilder(this, R.string.hwid_password_inputerror, 0, false);
        // Every managed dialog is closed first, so the password error replaces any dialog still
        // open.
        cleanUpAllDialogs();
        if (builder != null) {
            addManagedDialog(DialogHelper.showDialog(builder));
        }
    }

    @Override
    public void dealJoinTrustCircle(Bundle bundle, ArrayList<DeviceInfo> deviceList) {
        LogX.i(TAG, "dealJoinTrustCircle ---- ", true);
        // A non-empty device list is checked and joined to the trust circle; with no devices the
        // user info callback continues without joining.
        if (deviceList != null && deviceList.size() > 0) {
            this.mLoginBasePresenter.checkSignAndJoinTrustCircle(bundle, deviceList);
        } else {
            this.mLoginBasePresenter.getUserInfoCallbackForTrustCircle(bundle);
        }
    }

    @Override
    public void handleCheckRiskSuccess(int checkType, String msg, boolean enableUpdate, ArrayList<UserAccountInfo> listHistory) {
        LogX.i(TAG, "handleCheckRiskSuccess start.", true);
        Intent unsafeAccountIntent;
        // Check type 9 starts the security-phone binding with the risk message and history list;
        // any other type starts a bare Intent carrying only the site extras.
        if (9 == checkType) {
            unsafeAccountIntent = AccountIntentBuilder.getBindSecurityPhoneIntent(0, "6", msg, enableUpdate, listHistory, true);
        } else {
            unsafeAccountIntent = new Intent();
        }
        unsafeAccountIntent.putExtra("siteDomain", this.mSiteDomain);
        unsafeAccountIntent.putExtra("siteId", this.mSiteIdNotLoginIn);
        startBindPhoneActivity(unsafeAccountIntent);
    }

    @Override
    public void handleCheckForceBindPhoneRiskSuccess() {
        LogX.i(TAG, "handleCheckForceBindPhoneRiskSuccess ==", true);
        // Forced binding with fixed arguments; startBindPhoneActivity picks request 309 or 310 by
        // login type.
        Intent intent = AccountIntentBuilder.getForceBindPhoneIntent(0, "2", false, 1);
        intent.putExtra("siteDomain", this.mSiteDomain);
        intent.putExtra("siteId", this.mSiteIdNotLoginIn);
        startBindPhoneActivity(intent);
    }

    @Override
    public void setSiteIdNotLoginIn(int siteIdNotLoginIn) {
        this.mSiteIdNotLoginIn = siteIdNotLoginIn;
    }

    @Override
    public int getSiteIdNotLoginIn() {
        return this.mSiteIdNotLoginIn;
    }

    @Override
    public String getTransId() {
        return this.mTransID;
    }

    @Override
    public TransInfo getTransInfo() {
        return this.mTransInfo;
    }

    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return this.extraParams;
    }

    @Override
    public void setHttpRequestExtraParams(HttpRequestExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public void setSiteDomain(String siteDomain) {
        this.mSiteDomain = siteDomain;
    }

    @Override
    public String getSiteDomain() {
        return this.mSiteDomain;
    }

    @Override
    public void setOauthDomain(String oauthDomain) {
        this.mOauthDomain = oauthDomain;
    }

    @Override
    public String getOauthDomain() {
        return this.mOauthDomain;
    }

    @Override
    public int getHomeZone() {
        return this.mHomeZone;
    }

    @Override
    public void setHomeZone(int zone) {
        this.mHomeZone = zone;
    }

    @Override
    public HwAccountConstants.StartActivityWay getStartActivityWays() {
        return getStartActivityWay();
    }

    @Override
    public boolean isAllowChangeAccount() {
        return this.isAllowChangeAccount;
    }

    public String getReLoginClassName() {
        // With no top activity recorded, the account manager screen is the relogin target.
        if (TextUtils.isEmpty(this.mTopActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.manager.AccountManagerActivity";
        }
        LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(this.mTopActivity), true);
        return this.mTopActivity;
    }

    @Override
    public String getTopActivity() {
        return obtainReLoginClassName();
    }

    @Override
    public String getTwoVerifyCode() {
        Intent intent = obtainIntent();
        // Returns "" when there is no launch intent, but null when the intent has no authcode
        // extra.
        return intent != null ? intent.getStringExtra("authcode") : "";
    }

    @Override
    public boolean isDialogAutoCancelable() {
        return isProgressDialogAutoCancelable();
    }

    @Override
    public void setDialogAutoCancelable(boolean autoCancelable) {
        setProgressDialogAutoCancelable(autoCancelable);
    }

    public boolean isProgressDialogAutoCancelable() {
        return this.mIsProgressDialogAutoCancelable;
    }

    public void setProgressDialogAutoCancelable(boolean mIsProgressDialogAutoCancelable) {
        this.mIsProgressDialogAutoCancelable = mIsProgressDialogAutoCancelable;
    }

    @Override
    public void finishActivity() {
        LogX.i(TAG, "enter finishActivity and finish LoginBaseActivity", true);
        finish();
    }

    @Override
    public void setErrorMsg(int type) {
        if (EmuiUtil.isAboveEMUI90() || !isOOBELogin() || !isStartUpGuideLoginActivity()) {
            if (type == 1) {
                DialogHelper.setErrorTip(getString(R.string.CS_password_incorrect), this.pwdErrorTip);
            } else if (type == 2) {
                DialogHelper.setErrorTip(getApplicationContext().getString(R.string.CS_error_not_chinese_account_zj), this.userErrorTip);
            }
        } else if (type == 1) {
            setEMUI8Error(getString(R.string.CS_password_incorrect), this.mPasswordEdit);
        } else if (type == 2) {
            setEMUI8Error(getApplicationContext().getString(R.string.CS_error_not_chinese_account_zj), this.mUserNameEdit);
        }
    }

    @Override
    public String getLoginId() {
        return this.mLoginID;
    }

    @Override
    public void setLoginId(String loginId) {
        this.mLoginID = loginId;
    }

    @Override
    public String getLoginLevel() {
        return this.mLoginLevel;
    }

    @Override
    public void setMultiLoginIdSiteInfoList(ArrayList<SiteInfo> multiLoginIdSiteInfoList) {
        this.mMultiLoginIdSiteInfoList = multiLoginIdSiteInfoList;
    }

    @Override
    public ArrayList<SiteInfo> getMultiLoginIdSiteInfoList() {
        return this.mMultiLoginIdSiteInfoList;
    }

    @Override
    public void getQuickLoginUserInfo(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only ageGroupFlag "0" triggers the quick-login agreement request; a null bundle or any
        // other flag does nothing.
        if ("0".equals(bundle.getString("ageGroupFlag"))) {
            this.mLoginBasePresenter.quickLoginAgrs(bundle);
        }
    }

    @Override
    public void handleAfterAgreeLoginSuccess(Bundle bundle) {
        LogX.i(TAG, "TWO_STEP_UPDATE_AGREEMENT mCloudLogincallBack", true);
        // A third-party login shows the logging-in progress dialog again before the success
        // callback.
        if (isThirdAccountLogin()) {
            showProgressDialog(getString(R.string.CS_logining_message));
        }
        this.mLoginBasePresenter.loginSuccessCallback(bundle);
    }

    @Override
    public void needUpdateAgreement(String argFlags, int requestCode, Bundle bundle, String ageGroupFlag) {
        LogX.i(TAG, "user need requestCode = " + requestCode, true);
        IHwAccountManager accountManager = HwAccountManagerBuilder.getInstance(this);
        // Account and login state are captured before the null check, and the removal callback
        // below uses both.
        HwAccount cacheAccount = HwAccount.buildHwAccount(bundle);
        boolean accountAlreadyLogin = accountManager.isAccountAlreadyLogin(this, this.mUsername);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        this.mUserId = bundle.getString("userId");
        // Any stored market-agreement entry for this user is deleted, keyed by the SHA-256 of the
        // user id.
        this.sha256Uid = UrlHashUtil.sha256(this.mUserId);
        if (MarketAgreementPreferences.getInstance(this).containsMatketAgreementKey(this.sha256Uid)) {
            MarketAgreementPreferences.getInstance(this).deleteMatketAgreementKey(this.sha256Uid);
        }
        this.isThirdLoginNeedUpdate = false;
        // An account already on the device for mUsername is removed first, and the agreements are
        // fetched only after removal finishes; otherwise they are fetched at once.
        if (accountAlreadyLogin) {
            LogX.i(TAG, "remove account after check agreement update", true);
            HwIDAccountRemoveCallback removeCallback = new HwIDAccountRemoveCallback(this, true, false) {
                @Override
                public void afterRemoved() {
                    String userId = bundle.getString("userId");
                    LoginBaseActivity.this.mLoginBasePresenter.getUserAgrs(userId, cacheAccount, argFlags, ageGroupFlag);
                }
            };
            accountManager.removeAccount(this, this.mUsername, null, removeCallback);
        } else {
            String userId = bundle.getString("userId");
            this.mLoginBasePresenter.getUserAgrs(userId, cacheAccount, argFlags, ageGroupFlag);
        }
    }

    @Override
    public void showNotification(Context context, String hwAccountName) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        // Skips the notice when the first system account has another name; with no system account
        // it is still shown.
        if (accounts != null && accounts.length > 0 && !accounts[0].name.equals(hwAccountName)) {
            LogX.i(TAG, "AccountManager has diff account,not showNotification", true);
            return;
        }
        LogX.i(TAG, "showNotification", true);
        NotificationManager nm = (NotificationManager) context.getSystemService("notification");
        l.d_2 builder = new l.d_2(context);
        try {
            if (EmuiUtil.isAboveEMUI50()) {
                String appName = BaseUtil.getBrandString(context, R.string.CS_app_name_zj);
                Bundle extras = new Bundle();
                extras.putCharSequence("android.extraAppName", appName);
                builder.a(extras);
            }
        } catch (AndroidRuntimeException ex) {
            LogX.w(TAG, "showNotification AndroidRuntimeException.", true);
        }
        String title = context.getString(R.string.CS_register_email_verified_notify_zj);
        // The target screen is looked up by class name at runtime, and without it no notice is
        // posted.
        Class<?> notifyCls = HwInvoke.getClass("com.huawei.hwid20.AccountCenter.CenterActivity");
        if (notifyCls == null) {
            LogX.w(TAG, "cls is null, CenterAct error", true);
            return;
        }
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so the extras of an existing pending
        // intent are replaced.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, notifyCls), 134217728);
        builder.e(title);
        builder.a(-1);
        builder.a(System.currentTimeMillis());
        builder.a(true);
        builder.a(1);
        builder.a(contentIntent);
        if (!BaseUtil.isEmui5()) {
            builder.c(BaseUtil.getNotificationIcon());
            builder.b(BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.cs_account_icon_honor_id));
            builder.c(title);
        } else {
            builder.c(BaseUtil.getNotificationIcon());
            builder.d(title);
        }
        // Cancelling id 10012 before notify keeps a single notice of this kind.
        nm.cancel(10012);
        nm.notify(10012, builder.a());
    }

    public void showWeekPwdNotification(Context context) {
        LogX.i(TAG, "showWeekPwdNotification enter", true);
        NotificationManager nm = (NotificationManager) getSystemService("notification");
        l.d_2 builder = new l.d_2(this);
        try {
            if (EmuiUtil.isAboveEMUI50()) {
                String appName = BaseUtil.getBrandString(context, R.string.CS_app_name_zj);
                Bundle extras = new Bundle();
                extras.putCharSequence("android.extraAppName", appName);
                builder.a(extras);
            }
        } catch (AndroidRuntimeException ex) {
            LogX.w(TAG, "showWeekPwdNotification AndroidRuntimeException.", true);
        }
        String title = getString(R.string.CS_week_pwd_noify_title);
        String text = getString(R.string.CS_week_pwd_noify_text);
        // 1073741824 is PendingIntent.FLAG_ONE_SHOT, so the weak-password intent can fire only
        // once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, BundleIntentFactory.getWeakPwdIntent(), 1073741824);
        builder.e(title);
        builder.a(-1);
        builder.a(System.currentTimeMillis());
        builder.a(true);
        builder.a(1);
        builder.a(contentIntent);
        if (!BaseUtil.isEmui5()) {
            builder.d(title);
            builder.c(text);
            builder.b(BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_account_icon_honor_id));
            builder.c(BaseUtil.getNotificationIcon());
        } else {
            builder.d(title);
            builder.c(text);
            builder.c(BaseUtil.getNotificationIcon());
        }
        Notification notification = builder.a();
        // Flags 2 and 0x20 are FLAG_ONGOING_EVENT and FLAG_NO_CLEAR: the user cannot swipe the
        // notice away, and id 10014 is reposted after a cancel.
        notification.flags |= 2;
        notification.flags |= 0x20;
        nm.cancel(10014);
        nm.notify(10014, notification);
        LogX.i(TAG, "showWeekPwdNotification exit", true);
    }

    @Override
    public boolean isFromChooseAccount() {
        return this.isFromChooseAccount;
    }

    @Override
    public boolean isChooseAcc() {
        return this.isFromChooseAccount;
    }

    public boolean getFromAccountMgr() {
        return this.isFromAccountMgr;
    }

    public boolean getFromGuide() {
        return this.isFromGuide;
    }

    public boolean isJoinTrustCircle() {
        return this.mIsJoinTrustCircle;
    }

    @Override
    public boolean isChinaThirdAccountSignIn() {
        return isChinaThirdAccountLogin();
    }

    @Override
    public boolean isOverSeaThirdAccountSignIn() {
        return isOverSeaThirdAccountLogin();
    }

    @Override
    public boolean isThirdVerify() {
        return this.mThirdVerifyPwd;
    }

    private void setEditTextError(String tips) {
        // Inline error in the old-layout case; otherwise the name tip layout, skipped when it is
        // null.
        if (!EmuiUtil.isAboveEMUI90() && isOOBELogin() && isStartUpGuideLoginActivity()) {
            setEMUI8Error(tips, this.mUserNameEdit);
        } else if (this.userErrorTip != null) {
            this.userErrorTip.setError(tips);
        }
    }

    private void setErrorTextTip(String tips) {
        // Same choice as setEditTextError, for the password field and its tip layout.
        if (!EmuiUtil.isAboveEMUI90() && isOOBELogin() && isStartUpGuideLoginActivity()) {
            setEMUI8Error(tips, this.mPasswordEdit);
        } else if (this.pwdErrorTip != null) {
            this.pwdErrorTip.setError(tips);
        }
    }

    public boolean isStartActivityForResultOnce(int requestCode) {
        // True for every request code, so all launches are guarded; an override that returns false
        // exempts a code from the guard.
        return true;
    }

    private void wrapIntent(Intent intent) {
        // Adds the top activity, the token type when missing or null, and the launch way ordinal
        // when missing; values the caller already set are kept.
        if (!TextUtils.isEmpty(this.mTopActivity)) {
            intent.putExtra("topActivity", this.mTopActivity);
        }
        if (!intent.hasExtra("requestTokenType") || intent.getStringExtra("requestTokenType") == null) {
            intent.putExtra("requestTokenType", getRequestTokenType());
        } else {
            LogX.i(TAG, "has para_request_token_type and not null", true);
        }
        if (!intent.hasExtra("startActivityWay")) {
            intent.putExtra("startActivityWay", this.startActivityWay.ordinal());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain launches use request code 0, so they pass through the same guard and also set it,
        // since 0 is not negative.
        startActivityForResult(intent, 0);
    }

    @Override
    public synchronized void startActivityForResult(Intent intent, int requestCode) {
        wrapIntent(intent);
        // Blocks a second launch while one started without FLAG_ACTIVITY_NEW_TASK is still pending
        if (isStartActivityForResultOnce(requestCode) && (intent.getFlags() & 0x10000000) == 0) {
            // A second guarded launch is dropped silently, for example a double tap starting
            // request 302 twice. A negative code, such as the -1 from onLoginedComplete, never
            // sets the guard.
            if (this.isInStartActivit) {
                return;
            }
            this.isInStartActivit = requestCode >= 0;
        }
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A failed launch clears the guard, since no result will come back to clear it.
            this.isInStartActivit = false;
            LogX.e(TAG, "ActivityNotFoundException", true);
        }
    }

    @Override
    public void hideSoftInput() {
        LogX.i(TAG, "hideSoftInput", true);
        hideSoftKeyboard();
    }

    public void onLoginedComplete(boolean isComplete, Intent data) {
        LogX.i(TAG, "enter logined complete = " + isComplete, true);
        // A completed login records whether this was a relogin, and isShowDialog then stops
        // showing the account-exists dialog.
        if (isComplete) {
            this.isFromReloginAndLogined = this.isFromRelogin;
        }
        // Children-management launches return there with the user id and skip the result bundle
        // and finish below.
        if (HwAccountConstants.StartActivityWay.FromChildrenMgr == this.startActivityWay) {
            LogX.i(TAG, "back to children management", true);
            Intent intent = new Intent();
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which brings back an existing instance
            // of the target.
            intent.setFlags(67108864);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
            intent.putExtra("userId", getAccountUserId());
            startActivity(intent);
            return;
        }
        LogX.i(TAG, "It is not from Notification!", true);
        // Result data is sent as a new launch of the relogin target class, not through setResult.
        Intent intent2 = data == null ? new Intent() : data;
        intent2.setClassName(this, getReLoginClassName());
        LogX.i(TAG, "onLoginComplete getReLoginClassName" + getReLoginClassName(), true);
        Boolean isVerifyPwdFinish = false;
        if (isComplete) {
            LogX.i(TAG, "onLoginComplete completed true", true);
            Bundle bundle = intent2.getBundleExtra("bundle");
            // The nested "bundle" supplies user name, token, account type and new-account data;
            // without it the result is built from the current system account.
            if (bundle != null) {
                isVerifyPwdFinish = bundle.getBoolean("isVerifyPwdFinish", false);
                String userName = bundle.getString("userName");
                String token = bundle.getString("token");
                String newUserAccount = bundle.getString("NEW_USER_ACCOUNT", "");
                String accountType = bundle.getString("accountType");
                Bundle retBundle = new LogInRegRetInfo(true, userName, accountType, token).toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                retBundle.putString("NEW_USER_ACCOUNT", newUserAccount);
                intent2.putExtras(retBundle);
            } else {
                LogX.e(TAG, "uncatch, budle is null after login", true);
                intent2.putExtras(new LogInRegRetInfo(true, getAccountName(), HwAccountConstants.HUAWEI_ACCOUNT_TYPE, getAuthToken()).toBundle());
            }
        } else {
            intent2.putExtras(new LogInRegRetInfo().toBundle());
        }
        intent2.setFlags(67108864);
        intent2.putExtra("isFromRegister", this.mIsFromReg);
        intent2.putExtra("isfromonekey", this.mIsFromOnekeyLoginOrRegister);
        intent2.putExtra("isVerifyPwdFinish", isVerifyPwdFinish);
        LogX.i(TAG, "onLoginComplete, mIsFromReg, isVerifyPwdFinish:" + this.mIsFromReg + "," + isVerifyPwdFinish, true);
        // Request code -1 keeps the launch guard unset. The screen finishes afterwards unless it
        // was opened to choose an account.
        startActivityForResult(intent2, -1);
        if (!this.isFromChooseAccount) {
            LogX.i(TAG, "isFromChooseAccount is false and finish LoginBaseActivity", true);
            finish();
        }
    }

    public void showNoNetworkDialog(Bundle bundle) {
        LogX.i(TAG, "enter showNoNetworkDialog", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus errorInfo = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorInfo == null) {
            LogX.i(TAG, "errorInfo is null", true);
            return;
        }
        int errorCode = errorInfo.getErrorCode();
        String errorMsg = errorInfo.getErrorReason();
        // finishActivity is passed to the builder and to CancelRequestListener, which finishes the
        // screen when the dialog closes.
        boolean finishActivity = bundle.getBoolean("finishActivity", false);
        AlertDialog.Builder builder = null;
        // ShowNoNetDialog defaults to true; when it is false only the report and the dialog
        // cleanup happen.
        if (bundle.getBoolean("ShowNoNetDialog", true)) {
            builder = DialogHelper.createNoNetworkDialogBuilder(this, errorMsg, finishActivity);
        }
        loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
        cleanUpAllDialogs();
        if (builder != null) {
            AlertDialog dialog = DialogHelper.showDialog(builder);
            addManagedDialog(dialog);
            dialog.setOnDismissListener(new CancelRequestListener(this, bundle));
        }
    }

    private void handleFailedOutSide(Context context, Bundle bundle) {
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + isRequestSuccess, true);
            // A request that got a response only closes the progress dialog, and only when
            // auto-cancel is on; other failures go to handleRequestFailed.
            if (isRequestSuccess && this.mIsProgressDialogAutoCancelable) {
                dismissProgressDialog();
            } else if (!isRequestSuccess) {
                handleRequestFailed(context, bundle);
            }
        }
    }

    private void handleRequestFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // Error 1007 gets the no-network dialog and codes 4098 and 3008 a message dialog; others
        // go to handleRequestFailedMore.
        ErrorStatus errorInfo = (ErrorStatus) bundle.getParcelable("requestError");
        AlertDialog.Builder builder = null;
        if (errorInfo != null) {
            int errorCode = errorInfo.getErrorCode();
            String errorMsg = errorInfo.getErrorReason();
            boolean finishActivity = bundle.getBoolean("finishActivity", false);
            if (1007 == errorCode) {
                dismissProgressDialog();
                if (bundle.getBoolean("ShowNoNetDialog", true)) {
                    builder = DialogHelper.createNoNetworkDialogBuilder(context, errorMsg, finishActivity);
                }
                loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
            } else if (4098 == errorCode || 3008 == errorCode) {
                dismissProgressDialog();
                builder = DialogHelper.createMessageDialogBuilder(context, 0, errorMsg, finishActivity);
                loginReportRequestException(bundle, errorCode, " ERROR_NETWORK_UNAVAILABLE || ERROR_SSL_EXCEPTION ");
            } else {
                builder = handleRequestFailedMore(context, errorCode, errorMsg, finishActivity, bundle, errorInfo);
            }
        }
        // Every managed dialog is closed even when no new builder was made, for example after
        // error 4099.
        cleanUpAllDialogs();
        if (builder != null) {
            AlertDialog dialog = DialogHelper.showDialog(builder);
            addManagedDialog(dialog);
            dialog.setOnDismissListener(new CancelRequestListener(context, bundle));
        }
    }

    @Override
    public void jumpActivityByLoginType(ArrayList<UserAccountInfo> userAccountInfoList, int loginType) {
        int requestCode;
        // Opens the account list screen with request 311 for login type 2 and 312 otherwise.
        Intent intent = BundleIntentFactory.getAccountListIntent(userAccountInfoList);
        if (2 == loginType) {
            requestCode = 311;
        } else {
            requestCode = 312;
        }
        startActivityForResult(intent, requestCode);
    }

    private AlertDialog.Builder handleRequestFailedMore(Context context, int errorCode, String errorMsg, boolean finishActivity, Bundle bundle, ErrorStatus errorInfo) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        String siteDomain = bundle.getString("siteDomain");
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        AlertDialog.Builder builder = null;
        // Error 4097 shows unable-to-get-data. 4099 and 70002016 show no dialog and hand over to
        // doSTCheckFailed, and only 70002016 is reported. 70002076 shows the frozen-account
        // dialog.
        if (4097 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createErrorDialogBuilder(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
            loginReportRequestFail(bundle, errorCode, " ERROR_SERVICE_UNAVAILABLE ");
        } else if (4099 == errorCode || 70002016 == errorCode) {
            dismissProgressDialog();
            doSTCheckFailed(context, bundle);
            if (70002016 == errorCode) {
                loginReportRequestFail(bundle, errorCode, " ERROR_TOKEN_INVALIDATED || DEL_SSO_FAILED ");
            }
        } else if (70002076 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createAccountFrozenDialogBuilder(context, siteDomain, isFromChooseAccount);
            loginReportRequestException(bundle, errorCode, " ERROR_ACCOUNT_FORZEN ");
        } else {
            builder = handleRequestFailedOther(context, errorCode, errorMsg, finishActivity, bundle, errorInfo);
        }
        return builder;
    }

    private AlertDialog.Builder handleRequestFailedOther(Context context, int errorCode, String errorMsg, boolean finishActivity, Bundle bundle, ErrorStatus errorInfo) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        AlertDialog.Builder builder;
        // 7009999 shows the server's errorDesc text and 70008800 always finishes the screen on
        // dismiss. 70002044 gets the device-limit dialog, and any other code the generic dialog
        // reported as "timeout".
        if (7009999 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createTipDialogBuilder(context, bundle.getString("errorDesc", ""), "", context.getString(R.string.CS_i_known), null);
            loginReportRequestException(bundle, errorCode, " COMMEN_ERROR ");
        } else if (70002083 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createTipDialogBuilder(context, context.getString(R.string.hwid_overload_retrieve), "", context.getString(R.string.hwid_string_ok), null);
            loginReportRequestException(bundle, errorCode, " RISK_REFUSE_LOGIN ");
        } else if (70008800 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createErrorDialogBuilder(context, R.string.hwid_risk_refuse_req, 0, true);
            loginReportRequestException(bundle, errorCode, " RISK_REFUSE_REQ ");
        } else {
            dismissProgressDialog();
            if (70002044 == errorCode) {
                builder = DialogHelper.createDeviceOverLimitDialogBuilder(context, errorMsg, finishActivity);
                loginReportRequestException(bundle, errorCode, " DEVICE_SIZE_OVERLIMIT ");
            } else {
                builder = DialogHelper.createErrorDialogBuilder(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
                loginReportRequestFail(bundle, errorCode, " timeout ");
            }
        }
        return builder;
    }

    public void doSTCheckFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handle ST failed:", true);
        // The system account is read before the null check, so it is fetched even when nothing
        // follows.
        HwAccount account = AccountTools.getHwAccountNoST(this);
        if (bundle == null) {
            return;
        }
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        // bindDeviceFlag defaults to 2, so only a flag of 0 or 1 together with an account leads to
        // a password relogin under request 69999.
        int bindFlag = bundle.getInt("bindDeviceFlag", 2);
        LogX.i(TAG, "bindFlag=" + bindFlag, true);
        if (isFromChooseAccount) {
            showOverTimeMsg(bundle.getBoolean("is_close_activity", false));
        } else if (AccountFrozenHelper.handleAccountFrozen(context, bundle)) {
            LogX.i(TAG, "show accountFrozen dialog", true);
        } else if (account != null && (bindFlag == 1 || bindFlag == 0)) {
            LogX.i(TAG, "show loginByPassword", true);
            startActivityForResult(BundleIntentFactory.getLoginByPasswordIntent(account.getAccountName(), account.getAccountType(), account.getSiteIdByAccount()), 69999);
        } else {
            dismissProgressDialog();
            IHwAccountManager accountManager = HwAccountManagerBuilder.getInstance(this);
            // With no other route, the first system account is removed; by default the user then
            // goes to the account center.
            Account hwAccount = getAccount(context);
            if (hwAccount != null) {
                boolean isGotoAccountCenter = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                LogX.i(TAG, "reglogg=" + isGotoAccountCenter, true);
                accountManager.removeAccount(this, hwAccount.name, null, new RemoveAccountCallback(context, isGotoAccountCenter));
            }
        }
    }

    @Override
    public void showAreaNotAllowDialog(String message) {
        LogX.i(TAG, "show area not allow dialog", true);
        // The positive button has no listener, so all the work happens in the dismiss listener
        // below.
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setMessage(message)
                .setTitle(getString(R.string.CS_title_tips)).setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Records the area exception in ApplicationContext, then leaves through children
                // management or a failed sign-in, and finishes the screen in both cases.
                ApplicationContext.getInstance().setException("AreaNotAllowException");
                if (HwAccountConstants.StartActivityWay.FromChildrenMgr == LoginBaseActivity.this.getStartActivityWays()) {
                    LogX.i(TAG, "showAreaNotAllowDialog start child mgr", true);
                    Intent intent = new Intent();
                    intent.setFlags(67108864);
                    intent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
                    intent.putExtra("userId", LoginBaseActivity.this.obtainUserId());
                    intent.setPackage(HwAccountConstants.HWID_APPID);
                    LoginBaseActivity.this.jumpActivity(intent);
                } else {
                    LoginBaseActivity.this.onSignInComplete(false, null);
                }
                LoginBaseActivity.this.finishActivity();
            }
        });
        addManagedDialog(dialog);
        DialogHelper.setDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void showLoginExceptionDialog(String message) {
        // Replaces every open dialog; the positive button starts the forgot-password flow.
        AlertDialog.Builder builder = DialogHelper.createPositiveDialogBuilder(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginBaseActivity.this.dialogOnPosBtnClick();
            }
        });
        cleanUpAllDialogs();
        addManagedDialog(DialogHelper.showDialog(builder));
    }

    @Override
    public void showMultiCountrySiteAndAccountDialog(int type, ArrayList<SiteInfo> itemList,
            ArrayList<SiteInfo> allSiteInfoList) {
        LogX.i(TAG, "showMultiCountrySiteAndAccountDialog start.", true);
        MultiCountrySiteAccountAdapter adapter = new MultiCountrySiteAccountAdapter(itemList, type);
        Dialog dialog = this.mLoginBasePresenter.createMultiCountrySiteAndAccountDialog(type, adapter);
        // Each item tap closes the dialog and reports the click. Type 0 picks a phone country,
        // type 1 a registration country, and type 2 a site, which stores its site and login ids
        // and logs in again.
        adapter.setMultiCountryAccountItemClickListener(new MultiCountrySiteAccountAdapter.MultiCountryAccountItemClickListener() {
            @Override
            public void onMultiCountryAccountItemClick(int position) {
                dialog.dismiss();
                SiteInfo info = itemList.get(position);
                LogX.i(TAG, "onMultiCountryAccountItemClick:" + type, true);
                LoginBaseActivity.this.mOperateDes = "click multi country account item";
                HiAnalyticsUtil.getInstance().report(907114720, LoginBaseActivity.this.mTransInfo, LoginBaseActivity.this.mOperateDes);
                if (type == 0) {
                    LoginBaseActivity.this.mLoginBasePresenter.handledSelectPhoneCountrySuccess(allSiteInfoList, info, true);
                } else if (type == 1) {
                    LoginBaseActivity.this.mLoginBasePresenter.handledSelectRegCountry(allSiteInfoList, info, true);
                } else if (type == 2) {
                    LoginBaseActivity.this.mSiteIdNotLoginIn = info.getSiteID();
                    // The active domain is set only outside account choosing.
                    if (!LoginBaseActivity.this.isFromChooseAccount) {
                        LoginBaseActivity.this.mLoginBasePresenter.setMultiActiveDomain(info);
                    }
                    LoginBaseActivity.this.mLoginID = info.getLoginID();
                    LoginBaseActivity.this.mLoginBasePresenter.userLogin(LoginBaseActivity.this.mUsername, LoginBaseActivity.this.mAccountPwd,
                            info.getLoginID(), true);
                }
            }
        });
        addManagedDialog(dialog);
        DialogHelper.setDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void updateUiAfterLogin() {
        // The already-logged-in text is shown through setError, so it appears on the password tip.
        // An editable name field also gets focus with its text selected, and the password is
        // cleared.
        if (this.mUserNameEdit.isFocusableInTouchMode()) {
            setError(BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj));
            this.mUserNameEdit.requestFocus();
            this.mUserNameEdit.selectAll();
        } else {
            setError(BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj));
        }
        this.mPasswordEdit.setText("");
    }

    /**
     * Confirm button of the has-bound dialog: it starts forced phone binding, then closes the
     * dialog.
     */
    private class BindPhoneListener implements DialogInterface.OnClickListener {
        public BindPhoneListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LoginBaseActivity.this.handleCheckForceBindPhoneRiskSuccess();
            dialog.dismiss();
        }
    }

    /**
     * Static, so it keeps no reference to the enclosing activity; mContext must be an Activity,
     * because a true finishActivity flag casts and finishes it.
     */
    static class CancelRequestListener implements DialogInterface.OnDismissListener {
        public Context mContext;
        public Bundle mBundle;

        private CancelRequestListener(Context context, Bundle bundle) {
            this.mContext = context;
            this.mBundle = bundle;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            LogX.i(TAG, "enter onDismiss", true);
            if (this.mBundle == null) {
                LogX.i(TAG, "mBundle is null, return", true);
                return;
            }
            boolean finishActivity = this.mBundle.getBoolean("finishActivity", false);
            if (finishActivity) {
                LogX.i(TAG, "finishActivity is true and finish LoginBaseActivity", true);
                ((Activity) this.mContext).finish();
            }
        }
    }

    @Override
    public void setInputEditError(String str) {
        // A non-empty message shows the name error, focuses and selects the name, sets isAutoInput
        // and clears the password.
        if (str != null && !str.isEmpty()) {
            setEditTextError(str);
            if (this.mUserNameEdit != null && this.mUserNameEdit.isFocusableInTouchMode()) {
                this.mUserNameEdit.requestFocus();
                this.mUserNameEdit.selectAll();
            }
            this.isAutoInput = true;
            this.mPasswordEdit.setText("");
        } else if (this.isAutoInput && BaseUtil.isEmui5()) {
            this.isAutoInput = false;
            return;
        } else {
            setEditTextError(str);
        }
        // The history arrow is shown again whenever history entries exist.
        if (!this.mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, this.mUserNameEdit, this.mSelectLayout);
        }
    }

    public void setError(String str) {
        // Same pattern as setInputEditError, but for the password tip, without moving focus or
        // clearing the password.
        if (str != null && !str.isEmpty()) {
            setErrorTextTip(str);
        } else if (this.isAutoInput && BaseUtil.isEmui5()) {
            this.isAutoInput = false;
            return;
        } else {
            setErrorTextTip(str);
        }
        if (!this.mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, this.mUserNameEdit, this.mSelectLayout);
        }
    }

    public void setError(String str, EditText editText) {
        // Needs an error_tip view in the layout. On the isEmui5 layout both fields get the error
        // background and the text view shows the message; otherwise the given field shows it. An
        // empty message clears nothing.
        TextView errorView = (TextView) findViewById(R.id.error_tip);
        if (errorView == null) {
            LogX.w(TAG, "setError view == null", true);
            return;
        }
        if (str != null && !str.isEmpty()) {
            if (BaseUtil.isEmui5()) {
                this.mPasswordEdit.setBackgroundResource(R.drawable.cs_edittext_bg_error);
                this.mUserNameEdit.setBackgroundResource(R.drawable.cs_edittext_bg_error);
                errorView.setText(str);
                errorView.setVisibility(0);
            } else {
                editText.setError(str);
            }
        }
        if (!this.mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, this.mUserNameEdit, this.mSelectLayout);
        }
    }

    public void setPwdErrorTip(String str) {
        // Password-tip counterpart of the old-layout check in checkParamsAccount.
        if (EmuiUtil.isAboveEMUI90() || !isOOBELogin() || !isStartUpGuideLoginActivity()) {
            DialogHelper.setErrorTip(str, this.pwdErrorTip);
        } else {
            setEMUI8Error(str, this.mPasswordEdit);
        }
    }

    public void setEMUI8Error(String str, EditText editText) {
        // Does nothing when the layout has no inline error view.
        if (this.mErrorTipEMUI8 != null) {
            DialogHelper.showEmui8Error(str, this.mErrorTipEMUI8, editText);
        }
    }

    /**
     * Resets the name editor, empties the in-memory list and the stored history file, closes the
     * selector and clears the name text.
     */
    private void removeAllHistory() {
        HistoryAccount.revertAccountNameEdit(this, this.mUserNameEdit, this.mSelectLayout);
        this.mLoginedNames.clear();
        HistoryAccount.removeAllAccountFromFile(getApplicationContext(), "historyAccounts1.xml");
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
        this.mUserNameEdit.setText("");
    }

    /**
     * Null entries are skipped. Two accounts give an array of three entries, the two display names
     * followed by the clear-all text at index 2.
     */
    public String[] getLoginedNameStrs(ArrayList<HistoryAccountData> mLoginedNames) {
        ArrayList<String> loginedNames = new ArrayList<>();
        for (HistoryAccountData historyAccountData : mLoginedNames) {
            if (historyAccountData != null) {
                loginedNames.add(StringUtil.formatAccountDisplayName(historyAccountData.getmAccountName(), true));
            }
        }
        int size = loginedNames.size();
        String[] names = new String[size + 1];
        System.arraycopy(loginedNames.toArray(new String[size]), 0, names, 0, size);
        // The last entry clears the whole history
        names[size] = getString(R.string.CS_clear_all_history);
        return names;
    }

    private void handAfterThirdAccountBind(Intent data) {
        if (data == null || this.mLoginBasePresenter == null) {
            LogX.i(TAG, "data=null || mLoginBasePresenter == null", true);
            return;
        }
        // userState -1 leads to the unverified-login path; a missing extra reads as -2 and goes on
        // to the agreement update.
        if (-1 == data.getIntExtra("userState", -2)) {
            this.mLoginBasePresenter.dealWithUnVerifyLogin(data.getExtras());
            return;
        }
        LogX.i(TAG, "handAfterThirdAccountBind", true);
        this.mLoginBasePresenter.dealUpdateAgrAfterLoginSuccess(data);
    }
}
