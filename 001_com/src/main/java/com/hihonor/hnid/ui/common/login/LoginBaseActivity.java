/*
 * Runs a password login from input to result. onCreate reads the caller's extras into fields and
 * builds a LoginBasePresenter that does the network steps. A login click fetches a public key
 * first, then checks the inputs, picks the user name, encrypts the password and hands mUsername,
 * mOriUsername and mAccountPwd to the presenter. The presenter calls back through the
 * LoginBaseContract.View and LoginErrorStrategy methods here, which open follow-up screens, show
 * error dialogs and send analytics reports. Every launch goes through the startActivityForResult
 * override: it adds the caller's extras to the intent and blocks a second launch until
 * onActivityResult clears isInStartActivit and hands the answer to dispatchActivityResult. Login
 * ends in onLoginedComplete, which sends the outcome to the relogin target class.
 */
package com.hihonor.hnid.ui.common.login;

import androidx.core.app.NotificationCompat;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.HnInvoke;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.secure.android.common.encrypt.hash.SHA;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.Window;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.ui.common.MultiCountrySiteAccountAdapter;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.ActivityResultHandler;
import com.ixdario.fido.asmapi.TopActivityNavigator;
import com.ixdario.fido.asmapi.LoginErrorStrategy;
import com.ixdario.fido.asmapi.LoginErrorCallbackFactory;
import com.ixdario.fido.asmapi.ErrorCallback;
import java.util.Locale;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.FileConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.ixdario.fido.asmapi.DialogHelper2;

import java.util.ArrayList;

/**
 * Base of the password login screens (LoginActivity, ParentLoginActivity, StartUpGuideLoginActivity,
 * LoginVerifyPasswordActivity): their shared views, the login state they fill in, and the login reports.
 */
public abstract class LoginBaseActivity extends Base20Activity implements LoginBaseContract.View, LoginErrorStrategy,
        ActivityResultHandler, TopActivityNavigator {
    private static final String TAG = "LoginBaseActivity";

    /**
     * The history-account chooser built by mSelectListener. It is dismissed before a new one is
     * built and again after an entry is picked or the history is cleared, so at most one is open
     * from this field.
     */
    protected AlertDialog mDialog;
    protected HwEditText mPasswordEdit;
    protected LoginUserNameEditor mUserNameEdit;
    protected TextView mDisplayPassWord;
    protected FrameLayout mDisplayPassWordLayout;
    protected TextView mErrorTipMAGIC8;
    protected TextView mForgetPwd;
    protected Button mRegisterHnID;
    protected FrameLayout mSelectLayout;
    protected HwErrorTipTextLayout pwdErrorTip;
    protected HwErrorTipTextLayout userErrorTip;
    protected LoginBasePresenter mLoginBasePresenter;
    protected HnAccount mSysHnAccount;
    protected RequestInfo mRequestInfo;
    protected HistoryAccountData mHistoryAccount;
    /**
     * History accounts for the chooser. chooseHistoryAccount reads this list by the same index the
     * user picked in the names array, and removeAllHistory empties it. While it is empty, the
     * error setters stop re-showing the history button.
     */
    protected ArrayList<HistoryAccountData> mLoginedNames = new ArrayList<>();
    protected SiteInfo mTwoReleaseSiteInfo;
    protected String mTwoReleaseFullPhoneNumber;
    protected String mLoginLevel;
    /**
     * The user name without regular formatting (usernameCorrectNoRegular). It stays "" for a
     * history account, and regularPhoneNumber and getRegularPhoneForSelectRegCy rebuild mUsername
     * from it.
     */
    protected String mOriUsername;
    /**
     * The corrected name the login runs under. doLoginClickAfterCheckPublicKey and
     * emailVerifiedError set it, and the presenter can replace it through setUserName or
     * regularPhoneNumber.
     */
    protected String mUsername;
    /**
     * After a login click this holds the password encrypted by PublicKeyManager, never the typed
     * text. The same value goes to userLogin, the change-password intent and the verify-code
     * intent.
     */
    protected String mAccountPwd = "";
    protected String mRegisteredPhoneNumber;
    protected String countryCode;
    protected String mCurCountryISOCode;
    protected boolean mThirdVerifyPwd = false;
    protected String mAppId;
    protected String mReqClientType;
    protected String mTopActivity;
    protected String mSiteDomain = "";
    protected String mOauthDomain = "";
    protected String mOperateDes = "";
    protected int mChannelId;
    protected int mHomeZone = 0;
    /**
     * Site for a login with no account yet. It comes from the two-release site info (clamped at
     * 0), from a type-2 pick in the multi-country dialog, or from setSiteIdNotLoginIn.
     */
    protected int mSiteIdNotLoginIn = 0;
    protected int mSiteId = 1;
    /**
     * Set when setInputEditError shows a user-name error and clears the password. On an isMagic5
     * device, the next call to either error setter with no text only resets this flag, so the
     * error just shown stays on screen.
     */
    private boolean isAutoInput = false;
    protected boolean isDisplay = false;
    protected boolean isFromChooseAccount = false;
    protected boolean isFromAccountMgr = false;
    protected boolean isFromGuide = false;
    protected boolean isAllowChangeAccount = true;
    protected boolean isLandSplitScreen = false;
    protected boolean isNewSCENE = false;
    protected boolean isFidoLoginRiskControl = false;
    protected boolean isFromBio = false;
    protected boolean isThirdLoginNeedUpdate = false;
    protected boolean mIsHistoryAccount = false;
    protected boolean mIsTwoReleaseAccount = false;
    protected boolean mIsFromSmsLoginOrRegister = false;
    protected boolean mIsFromOnekeyLoginOrRegister = false;
    protected boolean mIsFromLoginBySMS = false;
    /**
     * Restored from the "startActivityWay" ordinal in onCreate and onRestoreInstanceState, and
     * saved in onSaveInstanceState. It decides the child-management and open-SDK paths in
     * onLoginedComplete, onBackPressed and isShowDialog.
     */
    protected HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    /**
     * Read by handleCommonSuccessed and handleFailedOutSide: only while it is true does a finished
     * request close the progress dialog on its own.
     */
    private boolean mIsProgressDialogAutoCancelable = false;

    /**
     * Flips isDisplay first and passes the new value, so each tap switches the password between
     * shown and hidden.
     */
    protected View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isDisplay = !isDisplay;
            DialogHelper2.togglePasswordVisibility(LoginBaseActivity.this, mPasswordEdit, mDisplayPassWord,
                    isDisplay);
        }
    };

    /**
     * Opens the country list for the phone number's country code; the answer comes back as
     * REQ_THIRD_ACCOUNT_OVERSEA_COUNTRY to dealRequestCodeCountryCodeResult.
     */
    protected View.OnClickListener mCountryNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes whether this is an overseas third-party login, the "LOGIN_BY_SMS" scene and
            // the current ISO code, so the list can mark the country already chosen.
            Intent intent = AccountIntentFactory.getChooseCountryIntent(isOverSeaThirdAccountLogin(),
                    "LOGIN_BY_SMS", mCurCountryISOCode);
            startActivityForResult(intent, LoginBaseContract.REQ_THIRD_ACCOUNT_OVERSEA_COUNTRY);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered before the account is read, so an update event (1003) after
        // this point refreshes mSysHnAccount. onDestroy unregisters it, except while the phone is
        // still in lock mode.
        CommonNotifierManager.getInstance().registerObserver(this.memObserver);
        mSysHnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        // Runs GetConfigurationFromServerCase and BindThird2AcctCase off the main thread. It is
        // created before the presenter and the intent check, so it exists even on the early-finish
        // path.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mLoginBasePresenter = new LoginBasePresenter(this, this);
        mLoginBasePresenter.setUpdateAgreementView(this);
        Intent intent = getIntent();
        // Without a launching intent the screen finishes at once, and every field read below keeps
        // its default.
        if (intent == null) {
            LogX.e(TAG, "intent is null, finish LoginBaseActivity", true);
            finish();
            return;
        }
        mTopActivity = intent.getStringExtra("topActivity");
        mRequestTokenType = intent.getStringExtra("requestTokenType");
        // When the token type asked for is not this package's name and the caller named no
        // topActivity, this screen becomes the relogin target. An empty "requestTokenType" counts
        // as the default token type, because getRequestTokenType falls back to that constant.
        if (!getPackageName().equals(getRequestTokenType()) && mTopActivity == null) {
            mTopActivity = getClass().getName();
        }
        isFromAccountMgr = intent.getBooleanExtra("isFromManager", false);
        isFromGuide = intent.getBooleanExtra("isFromGuide", false);
        int ordinal = intent.getIntExtra("startActivityWay", HnAccountConstants.StartActivityWay.Default.ordinal());
        // The ordinal must lie between 1 and the last enum index. A missing extra, an ordinal of 0
        // or an out-of-range value leaves the field at Default. Unlike onRestoreInstanceState, 0
        // is not accepted here.
        if (ordinal > 0 && ordinal < HnAccountConstants.StartActivityWay.values().length) {
            startActivityWay = HnAccountConstants.StartActivityWay.values()[ordinal];
        }
        mAppId = intent.getStringExtra("KEY_APP_ID");
        mReqClientType = intent.getStringExtra("reqClientType");
        mChannelId = intent.getIntExtra("loginChannel", 0);
        // Only the presence of "allowChangeAccount" counts, not its value; an extra set to false
        // still marks a relogin.
        isFromRelogin = intent.hasExtra("allowChangeAccount");
        isFromAccountManagerRelogin = intent.getBooleanExtra("isFromManagerRelogin", false);
        isBindNewHnAccount = intent.getBooleanExtra("BindNewHnAccount", false);
        // The guardian's credentials are read only when the screen was opened from children
        // management.
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay) {
            mGuardianAccount = intent.getStringExtra("guardianaccount");
            mGuardianPassword = intent.getStringExtra("guardianpassword");
        }
        // Every request this screen makes carries the calling package as its source app name,
        // through getHttpRequestExtraParams.
        setHttpRequestExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
    }

    /**
     * Opens the history chooser. With no history it hides the selector button and returns.
     * Otherwise it preselects the entry equal to the trimmed typed name, or the first entry when
     * none match. Example: history [a, b] gives names [a, b, clear]; tapping index 2 clears
     * everything, tapping 1 selects b.
     */
    protected View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mLoginedNames == null || mLoginedNames.isEmpty()) {
                mSelectLayout.setVisibility(View.GONE);
                return;
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            final String[] names = getLoginedNameStrs();
            String currentName = mUserNameEdit.getText().toString().trim();
            int choicePosition = 0;
            for (int i = 0; i < names.length; i++) {
                if (currentName.equals(names[i])) {
                    choicePosition = i;
                    break;
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginBaseActivity.this,
                    R.layout.cs_simple_list_item_single_choice_dialog, android.R.id.text1, names);
            mDialog = new AlertDialog.Builder(LoginBaseActivity.this, DialogHelper2.getDialogThemeId(
                    LoginBaseActivity.this)).setSingleChoiceItems(adapter, choicePosition,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The last entry is always the clear-history label added by
                            // getLoginedNameStrs, so it runs removeAllHistory instead of choosing
                            // an account.
                            if (which == names.length - 1) {
                                removeAllHistory();
                            } else {
                                chooseHistoryAccount(names, which);
                            }
                        }
                    }).create();
            BaseUtil.showDiaglogWithoutNaviBar(mDialog);
            // Registered as a managed dialog, so the cleanUpAllDialogs calls elsewhere here can
            // close it with the others.
            addManagedDialog(mDialog);
        }
    };

    /**
     * Null history entries are skipped, and each name goes through formatAccountDisplayName before
     * display.
     */
    private String[] getLoginedNameStrs() {
        ArrayList<String> loginedNames = new ArrayList<>();
        for (HistoryAccountData historyAccountData : mLoginedNames) {
            if (historyAccountData != null) {
                loginedNames.add(StringUtil.formatAccountDisplayName(historyAccountData.getmAccountName(), true));
            }
        }
        // the last entry clears the whole history
        loginedNames.add(getString(R.string.CS_clear_all_history));
        return loginedNames.toArray(new String[0]);
    }

    /**
     * An out-of-range position does nothing. The history flag is off while the text is replaced
     * and selected, then turned on together with mHistoryAccount. From then on
     * createUserAccountBundle and the login click use mHistoryAccount's stored account name, not
     * the displayed text.
     */
    private void chooseHistoryAccount(String[] names, int position) {
        if (position < 0 || position >= names.length) {
            return;
        }
        String name = names[position];
        mUserNameEdit.setHistory(false);
        mIsHistoryAccount = false;
        mUserNameEdit.setText(name);
        mUserNameEdit.setSelection(mUserNameEdit.getText().length());
        mUserNameEdit.selectAll();
        setError(null);
        mUserNameEdit.setHistory(true);
        mIsHistoryAccount = true;
        mHistoryAccount = mLoginedNames.get(position);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Clears the history in three places (the edit's history state, this list and the stored file)
     * before dismissing the chooser and emptying the name. With the list empty, the next tap on
     * the selector hides it.
     */
    private void removeAllHistory() {
        HistoryAccount.revertAccountNameEdit(this, mUserNameEdit, mSelectLayout);
        mLoginedNames.clear();
        HistoryAccount.removeAllAccountFromFile(getApplicationContext(),
                FileConstants.HistoryAccountsXML.HISTORYACCOUNTS_FILE_NAME1);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mUserNameEdit.setText("");
    }

    public boolean isThirdAccLogin() {
        return isThirdAccountLogin();
    }

    public boolean isThirdAccountLogin() {
        return isChinaThirdAccountLogin() || isOverSeaThirdAccountLogin();
    }

    /**
     * The type comes from the launching intent's "third_account_type" extra. Without an intent or
     * that extra it is null, so both checks below return false.
     */
    private HnAccountConstants.ThirdAccountType getThirdAccountType() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("third_account_type")) {
            return null;
        }
        return (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
    }

    /**
     * True for any of the four domestic third-party types.
     */
    private boolean isChinaThirdAccountLogin() {
        HnAccountConstants.ThirdAccountType type = getThirdAccountType();
        return HnAccountConstants.ThirdAccountType.WEIXIN == type || HnAccountConstants.ThirdAccountType.QQ == type
                || HnAccountConstants.ThirdAccountType.WEIBO == type || HnAccountConstants.ThirdAccountType.HW == type;
    }

    /**
     * True for any of the three overseas third-party types. The country picker and
     * cannotBindThirdDlg use it.
     */
    public boolean isOverSeaThirdAccountLogin() {
        HnAccountConstants.ThirdAccountType type = getThirdAccountType();
        return HnAccountConstants.ThirdAccountType.GOOGLEPLUS == type
                || HnAccountConstants.ThirdAccountType.TWITTER == type
                || HnAccountConstants.ThirdAccountType.FACEBOOK == type;
    }

    /**
     * A missing "loginChannel" extra gives "0".
     */
    public String getChannelId() {
        return String.valueOf(mChannelId);
    }

    /**
     * "" when no account is cached, so callers can pass the result on without a null check.
     */
    public String getAuthToken() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getTokenOrST();
    }

    public String getAccountName() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getAccountName();
    }

    /**
     * Fetches configuration asynchronously, using the stored timestamp and the global site id. The
     * click event 907114730 is reported right away, before the answer arrives, and both outcomes
     * report 907114731. onError prefers the ErrorStatus under "requestError" and falls back to
     * "resultCode"/"errorDesc"; a null bundle reports -1 and "".
     */
    protected void getConfigurationFromServer() {
        LogX.i(TAG, "getConfigurationFromServer from doLoginClick", true);
        GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues(
                "", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), BaseUtil.getGlobalSiteId(this));
        mUseCaseHandler.execute(new GetConfigurationFromServerCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback true", true);
                int retCode = bundle == null ? -1 : bundle.getInt("resultCode");
                String retMsg = bundle == null ? "" : bundle.getString("errorDesc");
                HiAnalyticsUtil.getInstance().report(907114731, retCode, retMsg, null, mTransID);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                int retCode = -1;
                String retMsg = "";
                if (bundle != null) {
                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                    retCode = errorStatus != null ? errorStatus.getErrorCode() : bundle.getInt("resultCode");
                    retMsg = errorStatus != null ? errorStatus.getErrorReason() : bundle.getString("errorDesc");
                }
                HiAnalyticsUtil.getInstance().report(907114731, retCode, retMsg, null, mTransID);
            }
        });
        HiAnalyticsUtil.getInstance().report(907114730, 0, "", "click login", mTransID);
    }

    public HnAccountConstants.StartActivityWay getStartActivityWay() {
        return startActivityWay;
    }

    public void setStartActivityWay(HnAccountConstants.StartActivityWay startActivityWay) {
        this.startActivityWay = startActivityWay;
    }

    public String getRequestTokenType() {
        return !TextUtils.isEmpty(mRequestTokenType) ? mRequestTokenType
                : HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUserName() {
        return mUsername;
    }

    public String getAccountPwd() {
        return mAccountPwd;
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    public boolean isOOBEAppLogin() {
        return DataAnalyseUtil.isFromOOBEApp();
    }

    /**
     * Picks the user name in this order: the two-release full number, then the chosen history
     * account (its real name, with the typed text kept as "anonymousUserAccount"), then the
     * trimmed input. With none of these, only "loginStatus" "0" is set.
     */
    public Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();
        String input = mUserNameEdit == null ? "" : mUserNameEdit.getText().toString().trim();
        if (mIsTwoReleaseAccount && !TextUtils.isEmpty(mTwoReleaseFullPhoneNumber)) {
            String userName = BaseUtil.usernameCorrect(mTwoReleaseFullPhoneNumber);
            bundle.putString("userName", userName);
            bundle.putString("accountType", BaseUtil.checkAccountType(userName));
        } else if (mUserNameEdit != null && mUserNameEdit.isHistory() && mHistoryAccount != null) {
            bundle.putString("anonymousUserAccount", input);
            bundle.putString("userName", mHistoryAccount.getmAccountName());
            bundle.putString("accountType", BaseUtil.checkAccountType(mHistoryAccount.getmAccountName()));
        } else if (!TextUtils.isEmpty(input)) {
            String userName = BaseUtil.usernameCorrect(input);
            bundle.putString("userName", userName);
            bundle.putString("accountType", BaseUtil.checkAccountType(userName));
        }
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    /**
     * A two-release account is judged by the stored full number, with no error tip. An empty name
     * fails silently, while a non-empty invalid name shows the user-name tip.
     */
    protected boolean checkParamsAccount() {
        if (mIsTwoReleaseAccount) {
            return !TextUtils.isEmpty(mTwoReleaseFullPhoneNumber)
                    && StringUtil.isValidUsername(mTwoReleaseFullPhoneNumber);
        }
        if (mUserNameEdit == null || mUserNameEdit.getText() == null
                || TextUtils.isEmpty(mUserNameEdit.getText().toString().trim())) {
            return false;
        }
        if (!StringUtil.isValidUsername(mUserNameEdit.getText().toString().trim())) {
            DialogHelper2.setErrorTip(getString(R.string.CS_login_username_error), userErrorTip);
            return false;
        }
        return true;
    }

    /**
     * The password is checked untrimmed. Empty input fails without a tip; input with characters
     * outside the allowed set shows the special-symbol tip.
     */
    public boolean checkParamsPwd() {
        if (mPasswordEdit == null || mPasswordEdit.getText() == null
                || TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
            return false;
        }
        if (StringCommonUtil.isAllInuptAllowed(mPasswordEdit.getText().toString())) {
            return true;
        }
        setPwdErrorTip(getString(R.string.CS_error_have_special_symbol));
        return false;
    }

    public void loginReportSendRequest(String requestName) {
        // Example: requestName "login" gives "core process  send login", with a double space,
        // because both parts carry their own spaces.
        mOperateDes = "core process ".concat(" send ".concat(requestName));
        // Each send starts a fresh RequestInfo, replacing the one from any earlier request. The
        // later success or failure reports therefore describe this request unless a bundle brings
        // its own.
        mRequestInfo = new RequestInfo();
        mRequestInfo.setStatusStart();
        HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), mOperateDes, "1", " send request ",
                mRequestInfo);
    }

    public void loginProcessReport(String operateDes) {
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, operateDes);
    }

    /**
     * A bundle replaces mRequestInfo with its "fail" info. An empty RequestInfo stands in only
     * when none exists at all. String.valueOf turns a missing request name into "null" instead of
     * failing.
     */
    public void loginReportRequestFail(Bundle bundle, int retCode, String errorReason) {
        if (bundle != null) {
            mRequestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "fail");
        }
        if (mRequestInfo == null) {
            mRequestInfo = new RequestInfo();
        }
        mOperateDes = "out process ".concat(String.valueOf(mRequestInfo.getRequestName())).concat(" request error ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, mTransInfo, mOperateDes, String.valueOf(retCode),
                " request error ".concat(String.valueOf(errorReason)), mRequestInfo);
    }

    public void dealLoginPwdError() {
        if (mPasswordEdit != null) {
            // The keyboard is hidden before the dialog appears, so the dialog is not drawn under
            // the soft input.
            DialogHelper2.hideSoftInput(this, mPasswordEdit.getWindowToken());
        }
        showLoginExceptionDialog(getString(R.string.hnid_account_password_inputerror_retrieve));
    }

    public void showLoginExceptionDialog(String message) {
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, message, null,
                getString(android.R.string.ok), null);
        // Dialogs are cleaned up before the new one is shown and registered, so the new one is not
        // among those closed.
        cleanUpAllDialogs();
        addManagedDialog(DialogHelper2.showDialogSafely(builder));
    }

    /**
     * True on the quick-login variant of the login screen (ThirdQuickLoginActivity), which says so itself.
     */
    public boolean isQuickLogin() {
        return false;
    }

    /**
     * The client type of the caller that started the login, as it asked ("reqClientType").
     */
    public String getReqClientType() {
        return mReqClientType;
    }

    /**
     * The user id of the account logged in on the device; "" without one.
     */
    public String getUserId_2() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getUserIdByAccount();
    }

    public void setSiteIdNotLoginIn(int siteIdNotLoginIn) {
        mSiteIdNotLoginIn = siteIdNotLoginIn;
    }

    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public String getSiteDomain() {
        return mSiteDomain;
    }

    public void setOauthDomain(String oauthDomain) {
        mOauthDomain = oauthDomain;
    }

    public String getOauthDomain() {
        return mOauthDomain;
    }

    public int getHomeZone() {
        return mHomeZone;
    }

    public void setHomeZone(int zone) {
        mHomeZone = zone;
    }

    public boolean isAllowChangeAccount() {
        return isAllowChangeAccount;
    }

    public void setAllowChangeAccount(boolean isAllowChangeAccount) {
        this.isAllowChangeAccount = isAllowChangeAccount;
    }

    public String getReLoginClassName() {
        // Without a topActivity the result goes to the account manager screen. The name is logged
        // only in its proguarded form.
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return HnAccountConstants.ACCOUNTMANAGERACTIVITY_FILE_PATH;
        }
        LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity), true);
        return mTopActivity;
    }

    public String getTopActivity() {
        return getReLoginClassName();
    }

    public void setDialogAutoCancelable(boolean autoCancelable) {
        setProgressDialogAutoCancelable(autoCancelable);
    }

    public void setProgressDialogAutoCancelable(boolean isProgressDialogAutoCancelable) {
        mIsProgressDialogAutoCancelable = isProgressDialogAutoCancelable;
    }

    public void setPwdErrorTip(String errorText) {
        DialogHelper2.setErrorTip(errorText, pwdErrorTip);
    }

    public boolean getFromAccountMgr() {
        return isFromAccountMgr;
    }

    public boolean getFromGuide() {
        return isFromGuide;
    }

    /**
     * With a non-empty text it shows the user-name error, focuses and selects the name when it can
     * take touch focus, marks isAutoInput and clears the password. With no text on an isMagic5
     * device after such an error, it only resets the flag and returns early, skipping the history
     * button. Otherwise it clears the tip.
     */
    public void setInputEditError(String errorText) {
        if (errorText != null && !errorText.isEmpty()) {
            if (userErrorTip != null) {
                userErrorTip.setError(errorText);
            }
            if (mUserNameEdit != null && mUserNameEdit.isFocusableInTouchMode()) {
                mUserNameEdit.requestFocus();
                mUserNameEdit.selectAll();
            }
            isAutoInput = true;
            mPasswordEdit.setText("");
        } else if (isAutoInput && BaseUtil.isMagic5()) {
            isAutoInput = false;
            return;
        } else if (userErrorTip != null) {
            userErrorTip.setError(errorText);
        }
        if (!mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, mUserNameEdit, mSelectLayout);
        }
    }

    /**
     * Same early return as setInputEditError for the password tip: an empty text after an
     * auto-input error on isMagic5 only resets the flag.
     */
    public void setError(String errorText) {
        if ((errorText == null || errorText.isEmpty()) && isAutoInput && BaseUtil.isMagic5()) {
            isAutoInput = false;
            return;
        }
        if (pwdErrorTip != null) {
            pwdErrorTip.setError(errorText);
        }
        if (!mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, mUserNameEdit, mSelectLayout);
        }
    }

    /**
     * In child management it opens that screen with the cached user id and returns without
     * finishing. Otherwise the result intent targets getReLoginClassName. A completed login with a
     * nested "bundle" is rebuilt from it, one without it is rebuilt from the cached account, and a
     * failed one gets an empty LogInRegRetInfo.
     */
    public void onLoginedComplete(boolean isComplete, Intent data) {
        LogX.i(TAG, "enter logined complete = " + isComplete, true);
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay) {
            LogX.i(TAG, "back to children management", true);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
            intent.putExtra("userId", mSysHnAccount == null ? "" : mSysHnAccount.getUserIdByAccount());
            startActivity(intent);
            return;
        }
        Intent result = data == null ? new Intent() : data;
        result.setClassName(this, getReLoginClassName());
        boolean isVerifyPwdFinish = false;
        if (isComplete) {
            Bundle bundle = result.getBundleExtra("bundle");
            if (bundle != null) {
                isVerifyPwdFinish = bundle.getBoolean("isVerifyPwdFinish", false);
                Bundle retBundle = new LogInRegRetInfo(true, bundle.getString("userName"),
                        bundle.getString("accountType"), bundle.getString("token")).toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                retBundle.putString("NEW_USER_ACCOUNT", bundle.getString("NEW_USER_ACCOUNT", ""));
                result.putExtras(retBundle);
            } else {
                LogX.e(TAG, "uncatch, budle is null after login", true);
                result.putExtras(new LogInRegRetInfo(true, getAccountName(), HnAccountConstants.HONOR_ACCOUNT_TYPE,
                        getAuthToken()).toBundle());
            }
        } else {
            result.putExtras(new LogInRegRetInfo().toBundle());
        }
        // setFlags replaces any flags the incoming data carried.
        result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.putExtra("isfromonekey", mIsFromOnekeyLoginOrRegister);
        result.putExtra("isVerifyPwdFinish", isVerifyPwdFinish);
        // Request code -1 asks for no result. In the startActivityForResult override a negative
        // code leaves isInStartActivit false, so this launch does not block later ones.
        startActivityForResult(result, -1);
        // A choose-account flow keeps this screen alive behind the target; any other flow finishes
        // here.
        if (!isFromChooseAccount) {
            LogX.i(TAG, "isFromChooseAccount is false and finish LoginBaseActivity", true);
            finish();
        }
    }

    public void hideSoftInput() {
        LogX.i(TAG, "hideSoftInput", true);
        hideSoftKeyboard();
    }

    public static final int LOCAL_HAS_NO_AUTH_TYPE = 0;

    /**
     * Set in onCreate with the calling package as source app, and returned to the presenter
     * through getHttpRequestExtraParams.
     */
    public HttpRequestExtraParams extraParams;




    /**
     * Copied from the presenter after the birthday screen answers RESULT_OK, then passed back to
     * onCloudLoginSuccess.
     */
    public Bundle mLoginSetBirthdaySaveBundle;




    /**
     * Transaction id sent with the analytics events and passed into third-account binding as
     * transId.
     */
    public String mTransID;

    /**
     * The three two-step fields are filled by dealTwoStep when a verify result carries 70002081.
     * They are used again in reUserLoginByNewPwd once the password has been changed.
     */
    public String mTwoStepAccountType;

    public String mTwoStepUserAccount;

    public String mTwoStepVerifyCode;

    /**
     * Created in onCreate on the shared thread-pool scheduler; the use cases in this class run
     * through it.
     */
    public UseCaseHandler mUseCaseHandler;

    /**
     * Read from the agreement bundle in needUpdateAgreement. sha256Uid is its SHA-256 form, the
     * key for the stored market agreement.
     */
    public String mUserId;

    public String sha256Uid = null;

    /**
     * Login id of the chosen site, from a type-2 pick in the multi-country dialog or setLoginId.
     * It goes into the verify-code intent.
     */
    public String mLoginID = "";

    public View.OnClickListener mLoginBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LoginBaseActivity.this.doLoginClick();
        }
    };

    public boolean mIsJoinTrustCircle = false;

    /**
     * True from startVerifyCodeLogin until the verify screen returns neither RESULT_OK nor 1.
     * While it is true, isShowDialog does not show the account-exists dialog on resume.
     */
    public boolean isNeedTwoStepVerify = false;

    public boolean isFromAccountManagerRelogin = false;

    public boolean mIsLoginByPWD = false;

    public String mGuardianAccount = null;

    public String mGuardianPassword = null;

    public String mRequestTokenType = "";

    public boolean isBindNewHnAccount = false;

    public boolean isFromReloginAndLogined = false;

    public boolean isFromRelogin = false;

    public boolean mIsFromReg = false;

    /**
     * Launch guard of the startActivityForResult override. It is cleared in onActivityResult and
     * when a launch finds no activity.
     */
    public boolean isInStartActivit = false;

    /**
     * Cancelling the has-bound dialog also drops the account cached in HnIDMemCache.
     */
    public DialogInterface.OnClickListener mCancelBindPhoneListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            HnIDMemCache.getInstance(LoginBaseActivity.this).clearCacheAccount();
        }
    };

    /**
     * Event 1003 reloads mSysHnAccount from the memory cache; every other event is ignored.
     */
    public IObserver memObserver = new IObserver() {
        @Override
        public void onDataChanged(int event) {
            if (1003 == event) {
                LogX.i(TAG, "----memObserver", true);
                LoginBaseActivity.this.mSysHnAccount = HnIDMemCache.getInstance(LoginBaseActivity.this.getApplicationContext()).getHnAccount();
            }
        }
    };

    /**
     * Any Throwable, including a missing action bar resource, is caught and only logged, so the
     * window keeps its default colors.
     */
    public void setAppBarBackground() {
        try {
            Window localWindow = getWindow();
            localWindow.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 21) {
                localWindow.setStatusBarColor(getResources().getColor(R.color.CS_background));
            }
            if (getActionBar() != null) {
                getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.CS_background));
            }
        } catch (Throwable t) {
            LogX.i(TAG, "setEMUI6Bar error " + t.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter re-lays out its open dialog for the new configuration.
        this.mLoginBasePresenter.changeDialogLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated screen keeps its start path; onRestoreInstanceState reads it
        // back.
        outState.putInt("startActivityWay", getStartActivityWay().ordinal());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            LogX.i(TAG, "savedInstanceState is null", true);
            return;
        }
        // A missing key falls back to the FromApp ordinal. Unlike onCreate, ordinal 0 is accepted
        // here.
        int ordinal = savedInstanceState.getInt("startActivityWay", HnAccountConstants.StartActivityWay.FromApp.ordinal());
        if (ordinal >= 0 && ordinal < HnAccountConstants.StartActivityWay.values().length) {
            setStartActivityWay(HnAccountConstants.StartActivityWay.values()[ordinal]);
        }
    }

    /**
     * Runs on every resume. It stops a second login in this package when the device already has an
     * account, unless the screen serves a manager relogin, a new-account binding, a third-party
     * login, children management, a pending two-step check or a relogin that already logged in.
     * The "com.hihonor.android.ds" token type gets a failed result at once; other callers not from
     * the manager get the account-exists dialog.
     */
    public void isShowDialog() {
        if (HnAccountConstants.HNID_APPID.equals(getPackageName()) && (!getFromAccountMgr() || this.isFromAccountManagerRelogin) && BaseUtil.checkHasAccount(this) && !oldQQWeiboBindNewHwiD() && !isThirdAccountLogin() && HnAccountConstants.StartActivityWay.FromChildrenMgr != this.startActivityWay && !this.isNeedTwoStepVerify && !this.isFromReloginAndLogined) {
            LogX.i(TAG, "already has one account, can't login. ===", true);
            if ("com.hihonor.android.ds".equals(this.mRequestTokenType)) {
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
     * Cancelling the dialog and pressing its button end the same way: a failed login result and
     * then finish.
     */
    public void showLoginedDialog(String message) {
        LogX.i(TAG, "hwid has logined account", true);
        AlertDialog alertDialog = UIUtil.createCommonDialog(this, 0, message, false).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogX.i(TAG, "onDismiss and finish LoginBaseActivity", true);
                LoginBaseActivity.this.onLoginedComplete(false, null);
                LoginBaseActivity.this.finish();
            }
        });
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        isShowDialog();
    }

    public boolean oldQQWeiboBindNewHwiD() {
        return this.isBindNewHnAccount;
    }

    @Override
    public void onSignInComplete(boolean completed, Intent data) {
        LogX.i(TAG, "onSignInComplete,isCompleted=" + completed, true);
        LogX.i(TAG, "not support bio", true);
        onLoginedComplete(completed, data);
    }

    /**
     * Works only when the result carries "accountName" and the name field can take touch focus. It
     * clears the password and the history mark. An editable name is emptied and focused; a locked
     * name is filled with the returned name and focus moves to the password.
     */
    @Override
    public void dealFindPasswordResult(int requestCode, int resultCode, Intent data) {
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
    public void dealChildUpdateCheckPwdResult(int requestCode, int resultCode, Intent data) {
        this.mLoginBasePresenter.handleUpdateAgree(data);
    }

    @Override
    public void regularPhoneNumber(String defaultRegion) {
        // Applies only to account type "2" names. In a region that needs no regular phone form it
        // runs when the original differs from mUsername; in a region that needs it, when they are
        // equal. The region gets a "00" prefix first. Example: region "44", mOriUsername "123":
        // mUsername "0044123" becomes "123", while "123x" becomes "0044123".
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
        // Unlike regularPhoneNumber, it adds no "00" and changes no field. Outside the first case
        // it prefixes mUsername unless it already starts with the region. Example: region "0086"
        // with "0086139" returns "0086139"; with "139" it returns "0086139".
        if ("2".equalsIgnoreCase(BaseUtil.checkAccountType(this.mUsername)) && !BaseUtil.isCurCountryNeedRegularPhone(defaultRegion) && !TextUtils.isEmpty(this.mOriUsername) && !this.mOriUsername.equalsIgnoreCase(this.mUsername)) {
            defaultRegion = this.mUsername.startsWith(defaultRegion) ? this.mOriUsername : defaultRegion + this.mOriUsername;
        } else {
            defaultRegion = this.mUsername.startsWith(defaultRegion) ? this.mUsername : defaultRegion + this.mUsername;
        }
        return defaultRegion;
    }

    public void showHasBoundDialog(String number) {
        LogX.i(TAG, "enter showHasBoundDialog", true);
        // Cancel drops the cached account (mCancelBindPhoneListener). Confirm starts the forced
        // phone-binding screen through handleCheckForceBindPhoneRiskSuccess.
        HnIDDialogBuilder.HnIDDialogUtil.showHasBoundDialog(this, number, this.mCancelBindPhoneListener,
                new BindPhoneListener());
    }

    @Override
    public void displayHasBoundDialog(String number) {
        showHasBoundDialog(number);
    }

    @Override
    public void cannotBindThirdDlg(String openId) {
        LogX.i(TAG, "enter cannotBindThirdDlg", true);
        // The just-added local account under mUsername is removed before the error shows, so the
        // failed binding leaves no account on the device.
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, this.mUsername, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        setInputEditError(String.format(getString(R.string.honor_account_has_bind_other_third_account), HeadPicUtil.getThirdAccountTitle(this, openId)));
        dismissProgressDialog();
        // A locked name in an overseas third-party login also gets a blocking dialog. Its button
        // returns result 10002 and finishes.
        if (!this.mUserNameEdit.isEnabled() && isOverSeaThirdAccountLogin()) {
            AlertDialog.Builder haveBindBuilder = UIUtil.createCommonDialog(this, 0, BaseUtil.getBrandString(this, R.string.CS_hnid_already_binded_new_zj), false);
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
            DialogHelper2.enableDialogCutoutMode(alertDialog);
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
        this.mLoginBasePresenter.reUserLogin(resultCode, data);
    }

    /**
     * The two-step bundle's "flag" picks the next step: a secondary phone binding first, else a
     * forced phone binding, else the final guide step in two-step mode.
     */
    @Override
    public void dealTwoStepUpdateAgreementResult(int requestCode, int resultCode, Intent data) {
        String ageGroupFlag = this.mLoginBasePresenter.getTwoStepBundle().getString("flag");
        if (BaseUtil.isNeedBindSecPhone(ageGroupFlag, isThirdAccountLogin(), this.isFromChooseAccount)) {
            this.mLoginBasePresenter.dealBindSecPhone(this.mLoginBasePresenter.getTwoStepBundle());
        } else if (BaseUtil.isNeedForceBindPhone(ageGroupFlag, isThirdAccountLogin(), this.isFromChooseAccount)) {
            dealForceBindPhone(this.mLoginBasePresenter.getTwoStepBundle());
        } else {
            dealAfterGuideView(true);
        }
    }

    private void startBindPhoneActivity(Intent intent) {
        LogX.i(TAG, "startBindPhoneActivity start.", true);
        // Request 310 after a two-step login (login type 2), 309 otherwise.
        int bindPhone = 309;
        if (2 == this.mLoginBasePresenter.getLoginType()) {
            bindPhone = 310;
        }
        startActivityForResult(intent, bindPhone);
    }

    /**
     * Same choice as dealTwoStepUpdateAgreementResult, but based on the login-success bundle.
     * Nothing happens while the presenter has none.
     */
    @Override
    public void dealUpdateAgreementResult(int requestCode, int resultCode, Intent data) {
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
        // Outside choose-account, the cached login is written to the database and becomes
        // mSysHnAccount. In both cases the memory cache is then cleared.
        if (!this.isFromChooseAccount) {
            HnIDMemCache.getInstance(getApplicationContext()).saveCacheToDB();
            this.mSysHnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        }
        HnIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
        // The two-step path returns here, so the email-verify notification below is only
        // considered after a plain login.
        if (isTowStep) {
            this.mLoginBasePresenter.loginSuccessCallback(this.mLoginBasePresenter.getTwoStepBundle());
            return;
        }
        this.mLoginBasePresenter.loginSuccessCallback(this.mLoginBasePresenter.getLoginSuccessBundle());
        // The flag is reset after posting, so a later pass does not post the notification again.
        if (this.mLoginBasePresenter.isNeedShowVerifyEmailDlgLater()) {
            showNotification(this, this.mUsername);
            this.mLoginBasePresenter.setIsNeedShowVerifyEmailDlgLater(false);
        }
    }

    @Override
    public void dealForceBindPhone(Bundle extra) {
        // A type "2" (phone) account is already bound, so it gets the has-bound dialog with the
        // number in plus form instead of the change-phone flow.
        if ("2".equals(BaseUtil.checkAccountType(this.mUsername))) {
            dismissProgressDialog();
            showHasBoundDialog(BaseUtil.fomatPhoneNumberToPlus(this.mUsername));
            return;
        }
        this.mLoginBasePresenter.dealChangePhone(extra, getStartActivityWay(), this.isFromChooseAccount);
    }

    @Override
    public void dealTwoStepModifyPasswordResult(int requestCode, int resultCode, Intent data) {
        reUserLoginByNewPwd(resultCode, data);
    }

    public void reUserLoginByNewPwd(int resultCode, Intent data) {
        // Passes the two-step credentials saved by dealTwoStep, so these must be filled before the
        // change-password screen returns.
        this.mLoginBasePresenter.reUserLoginByNewPwd(resultCode, data, this.mTwoStepUserAccount, this.mTwoStepVerifyCode, this.mTwoStepAccountType);
    }

    private void dealTwoStep(int resultCode, Intent data) {
        // Only a RESULT_OK answer replaces the stored code, type and name; data must be non-null
        // then.
        if (RESULT_OK == resultCode) {
            this.mTwoStepVerifyCode = data.getStringExtra("authcode");
            this.mTwoStepAccountType = data.getStringExtra("authtype");
            this.mTwoStepUserAccount = data.getStringExtra("authname");
        }
    }

    @Override
    public void dealTwoStepVerifyLoginResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "dealTwoStepVerifyLoginResultIncludingUnVerify", true);
        if (RESULT_OK == resultCode) {
            if (data == null || this.mLoginBasePresenter == null) {
                LogX.i(TAG, "data=null || mLoginBasePresenter == null", true);
                return;
            }
            // A third-party login binds the third account first and continues in the bind
            // callback, so the agreement step runs only after binding ends.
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
            this.isNeedTwoStepVerify = false;
            HnIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
        }
    }

    @Override
    public void dealTwoStepVerifyResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "dealTwoStepVerifyResult start.", true);
        // Error 70002081 means the password must change. The credentials are saved and the
        // change-password screen opens; its answer returns as TWO_STEP_MODIFY_PWD and logs in
        // again through reUserLoginByNewPwd.
        if (data != null && data.getIntExtra("errorcode", 0) == 70002081) {
            dealTwoStep(resultCode, data);
            startChangePwdActivity(false);
        } else {
            // Other answers mark the login as two-step (type 2) before the agreement check, which
            // decides request codes such as 304 and 310 later.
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
        this.mLoginBasePresenter.loginFinish(loginBundle, this.mUsername);
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SUCCESS", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
    }

    private void changePhoneFinish(Bundle bundle) {
        LogX.i(TAG, "enter changePhoneFinish", true);
        // The lock-pattern notice goes out before the login finishes.
        this.mLoginBasePresenter.notifyLockPattern(bundle);
        LogX.i(TAG, "changePhoneFinish -- dealLoginFinish", true);
        dealLoginFinish(bundle);
    }

    @Override
    public void dealOnFail(Bundle bundle) {
        // Only a request the server answered (isRequestSuccess) is reported here and shows the
        // unable-to-get-data tip; other failures are left to the other handlers.
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        if (bundle.getBoolean("isRequestSuccess", false)) {
            String errorReason = " request error ".concat("server error unable to obtain data");
            loginReportRequestFail(bundle, BaseUtil.getErrorCodeFromBundle(bundle), errorReason);
            setDialogAutoCancelable(true);
            AlertDialog alertDialogNetWorkServiceError = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(alertDialogNetWorkServiceError);
            DialogHelper2.enableDialogCutoutMode(alertDialogNetWorkServiceError);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialogNetWorkServiceError);
        }
    }

    @Override
    public void dealRequestCodeActiviateEmailAccountResult(int requestCode, int resultCode, Intent data) {
        // A finished email activation counts as a completed sign-in and passes its data on.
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
        // Prefers the two-step bundle and falls back to the login-success bundle, so both login
        // kinds finish the same way.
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

    public void startChangePwdActivity(boolean isWeakPwd) {
        LogX.i(TAG, "enter startChangePwdActivity.", true);
        // Without a weak password the screen gets title 0, its default. The encrypted password,
        // user name and site go with the intent, and the result comes back as TWO_STEP_MODIFY_PWD.
        int title = 0;
        if (isWeakPwd) {
            title = R.string.hwid_warm_tips_change_pwd;
        }
        LogX.i(TAG, "mSiteIdNotLoginIn = " + this.mSiteIdNotLoginIn, true);
        Intent intent = IntentFactory.getChangePasswordIntent(4, title, this.mAccountPwd, true, this.mUsername, this.mSiteIdNotLoginIn);
        intent.putExtra("siteDomain", this.mSiteDomain);
        intent.putExtra("oauthDomain", this.mOauthDomain);
        intent.putExtra("homeZone", this.mHomeZone);
        intent.putExtra("isFromChooseAccount", this.isFromChooseAccount);
        startActivityForResult(intent, LoginBaseContract.TWO_STEP_MODIFY_PWD);
    }

    @Override
    public void dealRiskChangePwd(boolean isWeakPwd) {
        startChangePwdActivity(isWeakPwd);
    }

    @Override
    public void dealRiskChangePwdStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // Both arguments are ignored; whether the password counts as weak comes from the
        // presenter's warm-tips setting.
        dealRiskChangePwd(this.mLoginBasePresenter.getShowWarmTips());
    }

    @Override
    public void dealRiskTwoStepVerifyCodeLoginStrategy(ErrorStatus errorStatus, Bundle bundle) {
        this.mLoginBasePresenter.needTwoStepVerify(errorStatus.getErrorReason(), bundle);
        // Auto-cancel is turned on and the progress dialog closed before the login type is set to
        // two-step (2).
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
        // Only the one-key flow returns, cancelled with "isFromOneKeyBirthdayUnset"; other flows
        // stay on this screen.
        if (this.mIsFromOnekeyLoginOrRegister) {
            LogX.i(TAG, "mIsFromOnekeyLoginOrRegister need return back, and finish LoginBaseActivity", true);
            Intent intent = new Intent();
            intent.putExtra("isFromOneKeyBirthdayUnset", true);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void dealRequestCodeSetLoginBirthdayResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealRequestCodeSetLoginBirthdayResult", true);
        this.mLoginSetBirthdaySaveBundle = this.mLoginBasePresenter.getLoginSetBirthdaySaveBundle();
        this.mLoginBasePresenter.onCloudLoginSuccess(this.mLoginSetBirthdaySaveBundle);
    }

    /**
     * Runs right after a login request starts. It starts the background country-site download and
     * the configuration fetch, reports a third-party or plain login event, and initialises log
     * upload.
     */
    public void startReportAfterLogin() {
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
        getConfigurationFromServer();
        if (isThirdAccountLogin()) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_THIRD_BIND_HNID_LOGIN", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
        }
        LogUpLoadUtil.init(this);
    }

    @Override
    public void startVerifyCodeLogin(String sAccountID, ArrayList<UserAccountInfo> sentList, String authListStr, Bundle riskBundle) {
        // Marked before launching, so the resume that follows the verify screen does not show the
        // account-exists dialog.
        this.isNeedTwoStepVerify = true;
        startActivityForResult(getVerifyCodeLoginIntent(sAccountID, sentList, authListStr, riskBundle), 302);
    }

    /**
     * The identity check of a login that asks for a second factor: the account's id, the accounts the code
     * can go to, their list as the server sent it, and the risk answer ("riskFlag").
     */
    public Intent getVerifyCodeLoginIntent(String sAccountID, ArrayList<UserAccountInfo> sentList, String authListStr,
            Bundle riskBundle) {
        String riskFlag;
        boolean isRisk;
        // The fourth character of "riskFlag" decides the risk mark. Example: "0001" gives true;
        // "0010" and "001" (too short) give false, as does a missing flag.
        if (riskBundle != null && !TextUtils.isEmpty(riskFlag = riskBundle.getString("riskFlag")) && riskFlag.length() >= 4
                && riskFlag.charAt(3) == '1') {
            isRisk = true;
        } else {
            isRisk = false;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.CHECK_LOGIN_IDENTITY");
        // The builder takes the password held by ApplicationContext, while the "password" extra
        // below carries the encrypted mAccountPwd.
        UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(this.mUsername, ApplicationContext.getInstance().getPassword());
        builder.setSiteID(this.mSiteIdNotLoginIn);
        builder.setLoginID(this.mLoginID);
        builder.setFromChooseAccount(this.isFromChooseAccount);
        builder.setReqTokenType(getRequestTokenType());
        builder.setFromThirdAccAccount(isThirdAccLogin());
        boolean isFromOpenSdk = HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay();
        builder.setFromQuickLogin(isFromOpenSdk);
        builder.setClientAndChannel(getAppId(), getChannelId());
        builder.setSiteDomain(this.mSiteDomain);
        builder.setLoginLevel(this.mLoginLevel);
        builder.setOauthDomain(this.mOauthDomain);
        builder.setHomeZone(this.mHomeZone);
        intent.putExtra("userlogindata", builder.build());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("allsentlist", authListStr);
        intent.putExtra("risk_pwd", isRisk);
        // The action resolves only inside this app's package.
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
        intent.putExtra("BindNewHnAccount", oldQQWeiboBindNewHwiD());
        intent.putExtra("third_account_type", isThirdAccountLogin());
        intent.putExtra("startactivitywayvalue", getStartActivityWay().ordinal());
        intent.putExtra("otherInfo", HnIDMemCache.getInstance(getApplicationContext()).getOtherInfo());
        return intent;
    }

    @Override
    public void startUpdateActivity(Intent intent) {
        int request;
        // Request 304 after a two-step login (type 2), 301 otherwise. The same code travels as the
        // "requestCode" extra.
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

    public String getAccountUserId() {
        return this.mSysHnAccount == null ? "" : this.mSysHnAccount.getUserIdByAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The guard is cleared before anything else, so a handler below can start its next screen.
        this.isInStartActivit = false;
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "requestCode = " + requestCode + " & resultCode = " + resultCode, true);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * The answers of the screens a login starts (LoginBaseContract's request codes) go to their
     * ActivityResultHandler step. The steps that read the result code themselves get every answer; the
     * others only a RESULT_OK one, and a birthday screen left without one ends as
     * dealRequestCodeSetLoginBirthdayResultCancel.
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LoginBaseContract.FIGURE_TWO_STEP:
                dealFigureTwoStepResult(requestCode, resultCode, data);
                return;
            case LoginBaseContract.TWO_STEP_MODIFY_PWD:
                dealTwoStepModifyPasswordResult(requestCode, resultCode, data);
                return;
            case LoginBaseContract.TWO_STEP_VERIFY_LOGIN:
                dealTwoStepVerifyLoginResult(requestCode, resultCode, data);
                return;
            case LoginBaseContract.REQ_CODE_SET_LOGIN_BIRTHDAY:
                if (RESULT_OK == resultCode) {
                    dealRequestCodeSetLoginBirthdayResult(requestCode, resultCode, data);
                } else {
                    dealRequestCodeSetLoginBirthdayResultCancel();
                }
                return;
            default:
                break;
        }
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case LoginBaseContract.BIND_HNID_SUCCESS:
                dealBindHnIDSuccessResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQUEST_CHILD_UPDATE_CHECK_PWD:
                dealChildUpdateCheckPwdResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.FIND_PWD:
                dealFindPasswordResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_CODE_ACTIVIATE_EMAIL_ACCOUNT:
                dealRequestCodeActiviateEmailAccountResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_CODE_BIND_PHONE_STEP_ONE:
                dealRequestCodeBindPhoneStepOneResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_CODE_BIND_PHONE_STEP_TWO:
                dealRequestCodeBindPhoneStepTwoResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_CODE_CHANGE_PHONE_STEP_ONE:
                dealRequestCodeChangePhoneStepOneResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_CODE_CHANGE_PHONE_STEP_TWO:
                dealRequestCodeChangePhoneStepTwoResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_THIRD_ACCOUNT_OVERSEA_COUNTRY:
                dealRequestCodeCountryCodeResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.REQ_START_FIDO_REGISTER:
                dealRequestCodeOpenBioAuthResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.TWO_STEP_UPDATE_AGREEMENT:
                dealTwoStepUpdateAgreementResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.TWO_STEP_VERIFY:
                dealTwoStepVerifyResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.UPDATE_AGREEMENT:
                dealUpdateAgreementResult(requestCode, resultCode, data);
                break;
            case LoginBaseContract.VERYFY_EMAIL_ACCOUNT:
                dealVerifyEmailAccountResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Launched from the account manager or the open SDK, Back ends with a failed result instead of
     * the default back action. The default path catches exceptions from the fragment manager.
     */
    @Override
    public void onBackPressed() {
        if (!getFromAccountMgr() && HnAccountConstants.StartActivityWay.FromOpenSDK != getStartActivityWay()) {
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
        // Opened by explicit class name in this package; its answer arrives as request 313.
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.SetLoginBirthdayActivity");
        intent.putExtra("KEY_CLOUDTIME", birthActivityData);
        intent.putExtra("loginFromOneKeyLoginOrRegister", this.mIsFromOnekeyLoginOrRegister);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isFromChooseAccount", this.isFromChooseAccount);
        intent.putExtra("siteDomain", this.mSiteDomain);
        intent.putExtra("siteId", this.mSiteIdNotLoginIn);
        startActivityForResult(intent, 313);
    }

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
    public String getOriUserName() {
        return this.mOriUsername;
    }

    @Override
    public void bindThirdAcc(HnAccountConstants.ThirdAccountType accountType, String thirdTypeCode, String thirdOpenID, String thirdAccessToken, String bindInfo, Bundle extra, String extraInfo) {
        // Binding during login: this screen starts the success screen with request 201, and the
        // login is not treated as a registration.
        bindThirdAcc(this, this.mUsername, accountType, thirdTypeCode, thirdOpenID, thirdAccessToken, bindInfo, this.mTransID, extra, 201, extraInfo, false);
    }

    public void bindThirdAcc(Activity context, String userName, HnAccountConstants.ThirdAccountType loginAccountType,
            String thirdTypeCode, String thirdOpenID, String thirdAccessToken, String bindInfo, String transId, Bundle loginBundle,
            int result, String extraInfo, boolean isFromRegister) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        // Without a login bundle the use case never runs and the progress dialog is left as it is.
        if (loginBundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String siteDomain = loginBundle.getString("siteDomain");
        int siteId = loginBundle.getInt("siteId", 0);
        this.mUseCaseHandler.execute(new BindThird2AcctCase(userName, bindInfo),
                new BindThird2AcctCase.RequestValues(thirdTypeCode, thirdOpenID, thirdAccessToken, extraInfo, "", siteId, siteDomain,
                        getCallingPackageName()),
                new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "bindThirdAcc onSuccess", true);
                LoginBaseActivity.this.bindThird2Suc(bundle);
                Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(loginAccountType, thirdOpenID, transId, thirdAccessToken, false, loginBundle);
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
                // In a registration, a 70005004 answer the server sent counts as a successful
                // binding and opens the same success screen.
                if (isFromRegister && errorStatus != null && isRequestSuccess && 70005004 == errorStatus.getErrorCode()) {
                    LoginBaseActivity.this.bindThird2Suc(bundle);
                    Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(loginAccountType, thirdOpenID, transId, thirdAccessToken, false, loginBundle);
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

    /**
     * A null bundle returns before the account removal. With a bundle, the local account is
     * removed after either dialog, so a failed binding leaves no login behind.
     */
    public void bindThird2Fail(Bundle bundle, String userName) {
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // Server-answered errors that dealOnFailedNongeneric accepts get the generic tip; all
        // others get the dialog AccountErrorHandler builds, shown only while the screen is not
        // finishing.
        if (isSuccess && errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            AlertDialog alertDialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(alertDialog);
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        } else {
            AlertDialog.Builder builder = AccountErrorHandler.buildErrorDialog(this, bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper2.showDialogSafely(builder));
            }
        }
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    @Override
    public void dialogOrToast(String message) {
        // LoginActivity and the startup-guide screen show a dialog; other screens show a toast.
        if (!(this instanceof LoginActivity) && !isStartUpGuideLoginActivity()) {
            DialogHelper2.showToast(this, message);
        } else {
            DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this, message, getResources().getString(R.string.CS_i_known)));
        }
    }

    @Override
    public void dealBindHnIDSuccessResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealBindHnIDSuccessResult", true);
        // The SMS login/register flow leaves with result 9989 instead of completing here.
        if (this.mIsFromSmsLoginOrRegister) {
            LogX.i(TAG, "mIsFromSmsLoginOrRegister and finish LoginBaseActivity", true);
            setResult(9989);
            finish();
            return;
        }
        Bundle bundle = data.getExtras();
        // Without a nested "bundle", the extras are wrapped with "has_bind_success".
        // onLoginedComplete then finds no nested bundle and builds the result from the cached
        // account.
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
        // startActivity is overridden below, so this still goes through the launch guard with
        // request code 0.
        startActivity(intent);
    }

    @Override
    public void jumpActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the first account of the account type, or null when there is none.
     */
    private Account getAccount(Context context) {
        LogX.i(TAG, "getAccount start.", true);
        Account[] accounts = AccountManager.get(context).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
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
        // In lock mode both steps are skipped: the observer stays registered and the presenter is
        // not destroyed.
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
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
        // The launching intent's extras are copied first, so the explicit extras below replace any
        // of the same name.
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
        if (HnAccountConstants.StartActivityWay.FromSetting != getStartActivityWays()) {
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
        // OOBE, third-party and choose-account logins answer with 303; others use the ordinal of
        // the app email-activation request.
        if (DataAnalyseUtil.isFromOOBE() || isThirdAccLogin() || isFromChooseAccount()) {
            jumpActivityForResult(intent, 303);
        } else {
            jumpActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal());
        }
    }

    @Override
    public void emailVerifiedError() {
        // The name is read again from the field, and the presenter looks up the site again with
        // the stored original name.
        this.mUsername = this.mUserNameEdit.getText().toString().trim();
        hideSoftKeyboard();
        this.mLoginBasePresenter.getSiteIdForLogin(null, this.mUsername, this.mOriUsername);
    }

    @Override
    public void handleCommonSuccessed(Bundle data) {
        // A null bundle is only logged; the auto-cancel check still runs.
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
        // handleRequestFailedMore and doSTCheckFailed read these two values from the bundle later.
        bundle.putString("siteDomain", this.mSiteDomain);
        bundle.putBoolean("isFromChooseAccount", this.isFromChooseAccount);
        handleFailedOutSide(context, bundle);
    }

    @Override
    public void dealVerifyEmailAccountResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter dealBindHnIDSuccessResult", true);
        // Same exit as dealBindHnIDSuccessResult for the SMS flow, through exit(9989, null).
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

    public void uiProcessAfterLoginBtnClick() {
    }

    /**
     * Whether the user agreed to the agreements a login needs; a screen with an agreement box
     * answers for it (and shows the reminder), others have none to check.
     */
    public boolean isAgrChecked() {
        return true;
    }

    public void doLoginClick() {
        LogX.i(TAG, "doLoginClick start.", true);
        if (!isAgrChecked()) {
            LogX.i(TAG, "agreement not checked", true);
            return;
        }
        // The password is encrypted with the server's public key, so the key is fetched before the
        // inputs are checked. No network (1007) shows the no-network dialog, any other failure a
        // cannot-connect error, and only success continues.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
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
        // A history account logs in with the registered phone number when one is set, else with
        // its stored name, and keeps no unformatted name. Two-release and typed names keep both
        // forms.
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
        if (TextUtils.isEmpty(userName)) {
            setPwdErrorTip(getString(R.string.CS_password_incorrect));
            loginReportException("login check username");
            return;
        }
        // An account already on the device is refused here with a tip, before any request is sent.
        if (HnAccountManagerBuilder.getInstance(this).isAccountAlreadyLogin(this, userName)) {
            setPwdErrorTip(BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj));
            loginReportException("is account already login");
            return;
        }
        this.mUsername = userName;
        this.mOriUsername = usernameNoFormat;
        // Only the encrypted form of the untrimmed password is kept.
        this.mAccountPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.mPasswordEdit.getText().toString());
        DialogHelper2.hideSoftInputForView(this, getWindow().getDecorView().findFocus());
        // A two-release account logs in directly with its known site; others first ask the
        // presenter for the site.
        if (this.mIsTwoReleaseAccount) {
            doReRegisterAccountLogin();
        } else {
            this.mLoginBasePresenter.getSiteIdForLogin(null, this.mUsername, this.mOriUsername);
        }
        // Both run even when doReRegisterAccountLogin does nothing because no site info exists.
        uiProcessAfterLoginBtnClick();
        startReportAfterLogin();
    }

    private void doReRegisterAccountLogin() {
        LogX.i(TAG, "doReRegisterAccountLogin start.", true);
        loginProcessReport("enter process ".concat("do reRegister account login"));
        if (this.mTwoReleaseSiteInfo != null) {
            this.mSiteIdNotLoginIn = this.mTwoReleaseSiteInfo.getSiteID();
            // A negative site id is clamped to 0; for example -1 becomes 0.
            this.mSiteIdNotLoginIn = this.mSiteIdNotLoginIn < 0 ? 0 : this.mSiteIdNotLoginIn;
            if (HnAccountManagerBuilder.getInstance(this).isAccountAlreadyLogin(this, this.mUsername)) {
                loginProcessReport("core process ".concat("ID already logged in"));
                // LoginActivity and the startup-guide screen show the already-logged-in text as a
                // dialog; other screens show a toast.
                if ((this instanceof LoginActivity) || isStartUpGuideLoginActivity()) {
                    String tips = BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj);
                    DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this, tips, getResources().getString(R.string.CS_i_known)));
                } else {
                    String msg = BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj);
                    DialogHelper2.showToast(this, msg);
                }
            } else {
                loginProcessReport("core process ".concat("reRegister account login"));
                this.mLoginBasePresenter.userLogin(this.mUsername, this.mAccountPwd, this.mTwoReleaseSiteInfo.getLoginID(), true);
            }
        }
    }

    public boolean checkParams() {
        // The account is checked first; when it fails, the password is never checked and shows no
        // tip.
        return checkParamsAccount() && checkParamsPwd();
    }

    public void loginReportException(String operateDes) {
        // An empty description becomes a blank, giving "core process  " instead of a bare prefix.
        String des = TextUtils.isEmpty(operateDes) ? " " : operateDes;
        HiAnalyticsUtil.getInstance().report(907114722, this.mTransInfo, "core process ".concat(des));
    }

    public void loginReportRequestException(Bundle bundle, int retCode, String errorReason) {
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        this.mRequestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "exception");
        // A bundle that carries its own "transinfo" replaces mTransInfo for this report and later
        // ones.
        if (bundle.getSerializable("transinfo") != null) {
            this.mTransInfo = (TransInfo) bundle.getSerializable("transinfo");
        }
        HiAnalyticsUtil.getInstance().requestReport(907114722, this.mTransInfo, "core process ".concat(this.mRequestInfo.getRequestName()).concat(" request exception "), String.valueOf(retCode), " request exception ".concat(errorReason), this.mRequestInfo);
    }

    @Override
    public void loginReportRequestSuccess(Bundle mBundle, String type) {
        // Without a bundle the previous mRequestInfo is reported again.
        if (mBundle != null) {
            this.mRequestInfo = BaseUtil.getRequestInfoFromBundle(mBundle, "success");
        }
        // Type "request" reports a request success (907114721); any other type a login success
        // (907114723).
        if ("request".equals(type)) {
            this.mOperateDes = "core process ".concat(this.mRequestInfo.getRequestName().concat(" request success "));
            HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), this.mOperateDes, "0", " request success ", this.mRequestInfo);
            return;
        }
        this.mOperateDes = "core process " + this.mRequestInfo.getRequestName().concat(" login success ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, getTransInfo(), this.mOperateDes, "0", " login success ", this.mRequestInfo);
    }

    /**
     * Sorts the login error codes into report texts. Example: 70002057 gives " request exception
     * password error". Codes outside the list also send a failure report. Every code then sends
     * the exception report.
     */
    private void loginErrorReport(ErrorStatus errorStatus, Bundle bundle) {
        int id = errorStatus.getErrorCode();
        String des;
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
        // A code with a strategy is reported and then handled by it. Without one, the
        // password-incorrect tip (type 1) shows.
        ErrorCallback errorStrategy = new LoginErrorCallbackFactory(this).getCallback(errorStatus.getErrorCode());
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
        // Auto-cancel is turned off before the activation-URL request, so its answer does not
        // close the progress dialog by itself.
        setDialogAutoCancelable(false);
        this.mLoginBasePresenter.sendGetActivityEmailUrlRequest(getUserName(), getSiteIdNotLoginIn());
    }

    @Override
    public void setSiteId(int siteId) {
        this.mSiteId = siteId;
    }

    /**
     * The account's region does not allow a login here (70002106).
     */
    @Override
    public void dealAreaNotSupportLogin(ErrorStatus errorStatus, Bundle bundle) {
        dismissProgressDialog();
        showAreaNotAllowDialog(getString(R.string.cs_err_account_no_support_login));
    }

    /**
     * The sites a login name stands on, when it stands on several (the multi-UID error shows them).
     */
    private ArrayList<SiteInfo> mMultiLoginIdSiteInfoList;

    public void setMultiLoginIdSiteInfoList(ArrayList<SiteInfo> multiLoginIdSiteInfoList) {
        this.mMultiLoginIdSiteInfoList = multiLoginIdSiteInfoList;
    }

    public ArrayList<SiteInfo> getMultiLoginIdSiteInfoList() {
        return this.mMultiLoginIdSiteInfoList;
    }

    @Override
    public void dealErrorMultiUidWhenLoginStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // Passes whatever setMultiLoginIdSiteInfoList stored, null if it was never called.
        ArrayList<SiteInfo> multiLoginIdSiteInfoList = getMultiLoginIdSiteInfoList();
        this.mLoginBasePresenter.dealMultiUidWhenLogin(multiLoginIdSiteInfoList);
    }

    @Override
    public void dealErrorPasswordStrategy(ErrorStatus errorStatus, Bundle bundle) {
        // The progress dialog closes before the password-error dialog, which replaces any managed
        // dialog still open.
        dismissProgressDialog();
        dealManagedDialog();
    }

    @Override
    public void dealPasswordErrorDisabledStrategy(ErrorStatus errorStatus, Bundle bundle) {
        this.mLoginBasePresenter.getResourceRequestForErrorPwd();
    }

    @Override
    public void dealPasswordErrorWarningStrategy(ErrorStatus errorStatus, Bundle bundle) {
        dealLoginPwdError();
    }

    @Override
    public void dealPrivateLeakErrorStrategy(ErrorStatus errorStatus, Bundle bundle) {
        LogX.e(TAG, "enter dealPrivateLeakErrorStrategy.", true);
        if (this.mPasswordEdit != null) {
            DialogHelper2.hideSoftInput(this, this.mPasswordEdit.getWindowToken());
        }
        // The stored public key is removed before the retry dialog. The next login click fetches a
        // key from the server before encrypting.
        PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
    }

    @Override
    public void dealManagedDialog() {
        AlertDialog.Builder builder = DialogHelper2.createMessageDialogWithCancel(this, R.string.hnid_password_inputerror, 0, false);
        cleanUpAllDialogs();
        if (builder != null) {
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    @Override
    public void dealJoinTrustCircle(Bundle bundle, ArrayList<DeviceInfo> deviceList) {
        LogX.i(TAG, "dealJoinTrustCircle ---- ", true);
        // With trusted devices the presenter checks the signature and joins the circle; without
        // any it goes straight to the user-info step.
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
        // Check type 9 opens the add-secure-account screen. Other types get an intent with only
        // the site extras. Both go out with request 309 or 310.
        if (9 == checkType) {
            unsafeAccountIntent = AccountIntents.createAddSecAccountIntent(0, "6", msg, enableUpdate, listHistory, true);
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
        Intent intent = AccountIntents.createChangePhoneForSecondNumberIntent(0, "2", false, 1);
        intent.putExtra("siteDomain", this.mSiteDomain);
        intent.putExtra("siteId", this.mSiteIdNotLoginIn);
        startBindPhoneActivity(intent);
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
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return this.extraParams;
    }

    @Override
    public void setHttpRequestExtraParams(HttpRequestExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public HnAccountConstants.StartActivityWay getStartActivityWays() {
        return getStartActivityWay();
    }

    @Override
    public String getTwoVerifyCode() {
        Intent intent = obtainIntent();
        // "" when the screen has no launching intent. Without an "authcode" extra, getStringExtra
        // returns null.
        return intent != null ? intent.getStringExtra("authcode") : "";
    }

    @Override
    public boolean isDialogAutoCancelable() {
        return isProgressDialogAutoCancelable();
    }

    public boolean isProgressDialogAutoCancelable() {
        return this.mIsProgressDialogAutoCancelable;
    }

    @Override
    public void finishActivity() {
        LogX.i(TAG, "enter finishActivity and finish LoginBaseActivity", true);
        finish();
    }

    @Override
    public void setErrorMsg(int type) {
        // The error line under the inputs (setEMUI8Error) is used only for an OOBE startup-guide
        // login below Magic OS 9.0; every other case uses the tip layouts. Type 1 is the password
        // error, type 2 the not-Chinese-account error, and other types show nothing.
        if (MagicUtil.isAboveMagicOS90() || !isOOBELogin() || !isStartUpGuideLoginActivity()) {
            if (type == 1) {
                DialogHelper2.setErrorTip(getString(R.string.CS_password_incorrect), this.pwdErrorTip);
            } else if (type == 2) {
                DialogHelper2.setErrorTip(getApplicationContext().getString(R.string.CS_error_not_chinese_account_zj), this.userErrorTip);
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
    public void getQuickLoginUserInfo(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only "ageGroupFlag" "0" leads to the quick-login agreement step.
        if ("0".equals(bundle.getString("ageGroupFlag"))) {
            this.mLoginBasePresenter.quickLoginAgrs(bundle);
        }
    }

    @Override
    public void handleAfterAgreeLoginSuccess(Bundle bundle) {
        LogX.i(TAG, "TWO_STEP_UPDATE_AGREEMENT mCloudLogincallBack", true);
        // Only a third-party login shows a progress dialog while the presenter finishes.
        if (isThirdAccountLogin()) {
            showProgressDialog(getString(R.string.CS_logining_message));
        }
        this.mLoginBasePresenter.loginSuccessCallback(bundle);
    }

    @Override
    public void needUpdateAgreement(String argFlags, int requestCode, Bundle bundle, String ageGroupFlag) {
        LogX.i(TAG, "user need requestCode = " + requestCode, true);
        // The account check runs before the bundle check, against the current mUsername.
        IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(this);
        HnAccount cacheAccount = HnAccount.buildHnAccount(bundle);
        boolean accountAlreadyLogin = accountManager.isAccountAlreadyLogin(this, this.mUsername);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        this.mUserId = bundle.getString("userId");
        this.sha256Uid = SHA.sha256Encrypt(this.mUserId);
        // Any stored market agreement for this user is deleted before the agreements are fetched
        // again.
        if (MarketAgreementPreferences.getInstance(this).containsMatketAgreementKey(this.sha256Uid)) {
            MarketAgreementPreferences.getInstance(this).deleteMatketAgreementKey(this.sha256Uid);
        }
        this.isThirdLoginNeedUpdate = false;
        // An account already on the device is removed first, and the agreements are fetched only
        // in the removal callback, after removal ends.
        if (accountAlreadyLogin) {
            LogX.i(TAG, "remove account after check agreement update", true);
            HnIDAccountRemoveCallback removeCallback = new HnIDAccountRemoveCallback(this, true, false) {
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
    public void showNotification(Context context, String userName) {
        // Only the first account of the Honor type is compared with userName. With no such
        // account, the notification is posted unless the class lookup below fails.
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

        // Adding the app name needs Magic 5.0 or later; an AndroidRuntimeException there is logged
        // and the notification is still built without it.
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

        // The account center class is looked up at run time; when it is missing, no notification
        // is posted.
        Class mainActivity = HnInvoke.getClass("com.hihonor.hnid20.AccountCenter.CenterActivity");
        if (mainActivity == null) {
            LogX.w(TAG, "cls is null, CenterAct error", true);
            return;
        }

        intent = new Intent(context, mainActivity);

        PendingIntent pendingIntent;

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; older releases get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 进入账号中心
            pendingIntent =
                PendingIntent.getActivity(LoginBaseActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
        } else {
            pendingIntent = PendingIntent.getActivity(LoginBaseActivity.this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The second setDefaults call replaces the first, which leaves DEFAULT_SOUND. The timeout
        // of 31536000000 ms is 365 days (365 × 24 × 3600 × 1000).
        builder.setTicker(notifyText).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis())
            .setAutoCancel(true).setTimeoutAfter(31536000000L).setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pendingIntent);
        // Only on isMagic5 devices does the notification use a title alone; others get the account
        // icon as large icon and the text as content.
        if (!BaseUtil.isMagic5()) {
            builder.setSmallIcon(BaseUtil.getNotificationIcon()).setLargeIcon(
                BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.cs_account_icon_honor_id)).setContentText(notifyText);
        } else {
            builder.setSmallIcon(BaseUtil.getNotificationIcon()).setContentTitle(notifyText);
        }

        // Cancelling and reposting under the same id replaces any earlier notification instead of
        // adding a second one.
        notificationManager.cancel(10012);
        notificationManager.notify(10012, builder.build());
    }

    /**
     * Same build as showNotification but with id 10014. Its tap opens the modify-password screen
     * instead of the account center.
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
            // FLAG_ONE_SHOT lets the tap intent fire only once.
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
        // The ongoing and no-clear flags stop the notification from being swiped away; auto-cancel
        // still removes it on tap.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Cancelling first replaces an earlier weak-password notification instead of adding a
        // second one.
        notificationManager.cancel(10014);
        notificationManager.notify(10014, notification);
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

    /**
     * The error of the OOBE screens below Magic 9, which show it in a text line under the inputs.
     */
    private void setEMUI8Error(String errorText, EditText editText) {
        if (this.mErrorTipMAGIC8 == null) {
            return;
        }
        this.mErrorTipMAGIC8.setText(errorText);
        this.mErrorTipMAGIC8.setVisibility(TextUtils.isEmpty(errorText) ? View.GONE : View.VISIBLE);
        if (editText != null && !TextUtils.isEmpty(errorText)) {
            editText.requestFocus();
        }
    }

    /**
     * Every request code is guarded here; an override can let chosen codes launch past a pending
     * one.
     */
    public boolean isStartActivityForResultOnce(int requestCode) {
        return true;
    }

    /**
     * Copies the caller's context onto each intent launched: topActivity when known, the token
     * type when missing or null, and the start way when missing. They use the keys onCreate reads,
     * so a login screen started from here inherits them.
     */
    private void wrapIntent(Intent intent) {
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
        // Every plain launch goes through the guarded path with request code 0, and its answer
        // also arrives in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public synchronized void startActivityForResult(Intent intent, int requestCode) {
        // The intent is wrapped before the guard, so even a blocked launch has its extras added.
        wrapIntent(intent);
        // Blocks a second launch while one started without FLAG_ACTIVITY_NEW_TASK is still pending
        if (isStartActivityForResultOnce(requestCode) && (intent.getFlags() & 0x10000000) == 0) {
            if (this.isInStartActivit) {
                return;
            }
            // Only codes of 0 or more set the guard; -1 from onLoginedComplete leaves it clear.
            // Example: a launch with code 0 blocks further launches until its answer arrives.
            this.isInStartActivit = requestCode >= 0;
        }
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A launch that found no activity clears the guard, so a later launch can still go
            // through.
            this.isInStartActivit = false;
            LogX.e(TAG, "ActivityNotFoundException", true);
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
        boolean finishActivity = bundle.getBoolean("finishActivity", false);
        AlertDialog.Builder builder = null;
        // The bundle can turn off the dialog with "ShowNoNetDialog"; the exception report and the
        // dialog cleanup still run.
        if (bundle.getBoolean("ShowNoNetDialog", true)) {
            builder = DialogHelper2.createNoNetworkDialog(this, errorMsg, finishActivity);
        }
        loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
        cleanUpAllDialogs();
        if (builder != null) {
            AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
            addManagedDialog(dialog);
            // When the bundle says "finishActivity", closing the dialog also finishes the screen.
            dialog.setOnDismissListener(new CancelRequestListener(this, bundle));
        }
    }

    private void handleFailedOutSide(Context context, Bundle bundle) {
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + isRequestSuccess, true);
            // A request the server answered only closes the progress dialog, and only while
            // auto-cancel is on. Unanswered requests get an error dialog.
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
        ErrorStatus errorInfo = (ErrorStatus) bundle.getParcelable("requestError");
        AlertDialog.Builder builder = null;
        if (errorInfo != null) {
            int errorCode = errorInfo.getErrorCode();
            String errorMsg = errorInfo.getErrorReason();
            boolean finishActivity = bundle.getBoolean("finishActivity", false);
            // 1007 is the no-network case, and 4098 and 3008 show the server's own message. Other
            // codes go to handleRequestFailedMore.
            if (1007 == errorCode) {
                dismissProgressDialog();
                if (bundle.getBoolean("ShowNoNetDialog", true)) {
                    builder = DialogHelper2.createNoNetworkDialog(context, errorMsg, finishActivity);
                }
                loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
            } else if (4098 == errorCode || 3008 == errorCode) {
                dismissProgressDialog();
                builder = UIUtil.createCommonDialog(context, 0, errorMsg, finishActivity);
                loginReportRequestException(bundle, errorCode, " ERROR_NETWORK_UNAVAILABLE || ERROR_SSL_EXCEPTION ");
            } else {
                builder = handleRequestFailedMore(context, errorCode, errorMsg, finishActivity, bundle, errorInfo);
            }
        }
        // All dialogs are cleaned up even when no new one is shown, for example when errorInfo is
        // null or a token failure returned no builder.
        cleanUpAllDialogs();
        if (builder != null) {
            AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
            addManagedDialog(dialog);
            dialog.setOnDismissListener(new CancelRequestListener(context, bundle));
        }
    }

    @Override
    public void jumpActivityByLoginType(ArrayList<UserAccountInfo> userAccountInfoList, int loginType) {
        int requestCode;
        Intent intent = AccountIntentFactory.getVerifyMobilePhonePromptIntent(userAccountInfoList);
        // Request 311 after a two-step login (type 2), 312 otherwise.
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
        // Both values come from handleCommonFailed, which sets them before this path runs.
        String siteDomain = bundle.getString("siteDomain");
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        AlertDialog.Builder builder = null;
        if (4097 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
            loginReportRequestFail(bundle, errorCode, " ERROR_SERVICE_UNAVAILABLE ");
        } else if (4099 == errorCode || 70002016 == errorCode) {
            dismissProgressDialog();
            doSTCheckFailed(context, bundle);
            if (70002016 == errorCode) {
                loginReportRequestFail(bundle, errorCode, " ERROR_TOKEN_INVALIDATED || DEL_SSO_FAILED ");
            }
        } else if (70002076 == errorCode) {
            dismissProgressDialog();
            builder = UIUtil.createUnfreezeAccountDialog(context, siteDomain, isFromChooseAccount);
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
        // 7009999 shows the server's "errorDesc", 70002083 the overload message, and 70008800 a
        // dialog that always finishes the screen. Other codes show the device-limit dialog
        // (70002044) or the generic unable-to-get-data one. Every branch closes the progress
        // dialog first.
        if (7009999 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageButtonDialog(context, bundle.getString("errorDesc", ""), "", context.getString(R.string.CS_i_known), null);
            loginReportRequestException(bundle, errorCode, " COMMEN_ERROR ");
        } else if (70002083 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageButtonDialog(context, context.getString(R.string.hwid_overload_retrieve), "", context.getString(R.string.hnid_string_ok), null);
            loginReportRequestException(bundle, errorCode, " RISK_REFUSE_LOGIN ");
        } else if (70008800 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.hnid_risk_refuse_req, 0, true);
            loginReportRequestException(bundle, errorCode, " RISK_REFUSE_REQ ");
        } else {
            dismissProgressDialog();
            if (70002044 == errorCode) {
                builder = UIUtil.createDeviceOverDialog(context, errorMsg, finishActivity);
                loginReportRequestException(bundle, errorCode, " DEVICE_SIZE_OVERLIMIT ");
            } else {
                builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
                loginReportRequestFail(bundle, errorCode, " timeout ");
            }
        }
        return builder;
    }

    public void doSTCheckFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handle ST failed:", true);
        // The account is read before the bundle check, so the lookup also runs for a null bundle.
        HnAccount account = AccountTools.getHnAccountNoST(this);
        if (bundle == null) {
            return;
        }
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        // A missing bind flag counts as 2. That skips the password relogin and leads to removing
        // the account.
        int bindFlag = bundle.getInt("bindDeviceFlag", 2);
        LogX.i(TAG, "bindFlag=" + bindFlag, true);
        // The checks run in this order: choose-account shows the timeout message, a frozen account
        // its dialog, and a bind flag of 0 or 1 with an account the password login (request
        // 69999). Anything else removes the device account and relogs in through
        // RemovedAccountRelogin.
        if (isFromChooseAccount) {
            showOverTimeMsg(bundle.getBoolean("is_close_activity", false));
        } else if (AccountErrorHandler.handleAccountFrozen(context, bundle)) {
            LogX.i(TAG, "show accountFrozen dialog", true);
        } else if (account != null && (bindFlag == 1 || bindFlag == 0)) {
            LogX.i(TAG, "show loginByPassword", true);
            startActivityForResult(AccountIntentFactory.getLoginByPwdIntent(account.getAccountName(), account.getAccountType(), account.getSiteIdByAccount()), 69999);
        } else {
            dismissProgressDialog();
            IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(this);
            Account hwAccount = getAccount(context);
            if (hwAccount != null) {
                boolean isGotoAccountCenter = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                LogX.i(TAG, "reglogg=" + isGotoAccountCenter, true);
                accountManager.removeAccount(this, hwAccount.name, null, new RemovedAccountRelogin(context, isGotoAccountCenter));
            }
        }
    }

    @Override
    public void showAreaNotAllowDialog(String message) {
        LogX.i(TAG, "show area not allow dialog", true);
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this)).setMessage(message)
                .setTitle(getString(R.string.CS_title_tips)).setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Marks the area exception in ApplicationContext before leaving. Children
                // management returns to its screen with the user id, other callers get a failed
                // sign-in, and both finish.
                ApplicationContext.getInstance().setException("AreaNotAllowException");
                if (HnAccountConstants.StartActivityWay.FromChildrenMgr == LoginBaseActivity.this.getStartActivityWays()) {
                    LogX.i(TAG, "showAreaNotAllowDialog start child mgr", true);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
                    intent.putExtra("userId", LoginBaseActivity.this.obtainUserId());
                    intent.setPackage(HnAccountConstants.HNID_APPID);
                    LoginBaseActivity.this.jumpActivity(intent);
                } else {
                    LoginBaseActivity.this.onSignInComplete(false, null);
                }
                LoginBaseActivity.this.finishActivity();
            }
        });
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void showMultiCountrySiteAndAccountDialog(int type, ArrayList<SiteInfo> itemList,
            ArrayList<SiteInfo> allSiteInfoList) {
        LogX.i(TAG, "showMultiCountrySiteAndAccountDialog start.", true);
        MultiCountrySiteAccountAdapter adapter = new MultiCountrySiteAccountAdapter(itemList, type);
        Dialog dialog = this.mLoginBasePresenter.createMultiCountrySiteAndAccountDialog(type, adapter);
        adapter.setMultiCountryAccountItemClickListener(new MultiCountrySiteAccountAdapter.MultiCountryAccountItemClickListener() {
            @Override
            public void onMultiCountryAccountItemClick(int position) {
                // The dialog closes before the pick is handled. Type 0 picks a phone country and
                // type 1 a registration country. Type 2 picks an account's site: it sets the site
                // id, the active domain (outside choose-account) and the login id, then logs in
                // again with the stored name and encrypted password.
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
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void updateUiAfterLogin() {
        // Both branches show the already-logged-in error; only a name field that takes touch focus
        // is focused and selected. The password is cleared in both cases.
        if (this.mUserNameEdit.isFocusableInTouchMode()) {
            setError(BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj));
            this.mUserNameEdit.requestFocus();
            this.mUserNameEdit.selectAll();
        } else {
            setError(BaseUtil.getBrandString(this, R.string.CS_username_already_login_zj));
        }
        this.mPasswordEdit.setText("");
    }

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
     * Closing the dialog finishes the screen only when the bundle says "finishActivity". The
     * context must be an Activity, as it is cast to one.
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

    /**
     * Needs the "error_tip" view and returns without it. On isMagic5 devices both fields get the
     * error background and the shared line shows the text; elsewhere only the given field shows
     * the error. An empty text changes nothing here, apart from the history button.
     */
    public void setError(String errorText, EditText editText) {
        TextView errorView = (TextView) findViewById(R.id.error_tip);
        if (errorView == null) {
            LogX.w(TAG, "setError view == null", true);
            return;
        }
        if (errorText != null && !errorText.isEmpty()) {
            if (BaseUtil.isMagic5()) {
                this.mPasswordEdit.setBackgroundResource(R.drawable.cs_edittext_bg_error);
                this.mUserNameEdit.setBackgroundResource(R.drawable.cs_edittext_bg_error);
                errorView.setText(errorText);
                errorView.setVisibility(View.VISIBLE);
            } else {
                editText.setError(errorText);
            }
        }
        if (!this.mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, this.mUserNameEdit, this.mSelectLayout);
        }
    }



    /**
     * The parameter hides the field of the same name. Example: two non-null entries give an array
     * of three, whose last item is the clear-history label.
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
        // A "userState" of -1 goes to the unverified-account path. A missing extra defaults to -2
        // and goes to the agreement check.
        if (-1 == data.getIntExtra("userState", -2)) {
            this.mLoginBasePresenter.dealWithUnVerifyLogin(data.getExtras());
            return;
        }
        LogX.i(TAG, "handAfterThirdAccountBind", true);
        this.mLoginBasePresenter.dealUpdateAgrAfterLoginSuccess(data);
    }
}
