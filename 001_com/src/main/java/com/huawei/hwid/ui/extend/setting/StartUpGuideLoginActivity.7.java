/*
 * Runs a startup-guide login screen that reads its launch mode from intent extras, then reacts to
 * account-status checks, login results and results from activities it starts.
 * checkAccountStatusSuccess reads string flags from a Bundle and chooses among an error dialog,
 * the password view (status 2) and the SMS login flow. checkLogin takes a login result intent and
 * caches the signed-in account's id, country code and site id. It then sends local login-success
 * broadcasts, copies stored credential status into the memory cache and hands off by start way.
 * onActivityResult dispatches on request and result codes; request 6363 is the identity check
 * started by verifyCode.
 */
package com.huawei.hwid.ui.extend.setting;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.third.ThirdAccountLogin;
import com.huawei.hwid.third.ThirdAccountManager;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid.ui.common.login.LoginUserNameEditor;
import com.huawei.hwid.util.ThirdUtil;
import com.huawei.hwid20.usecase.welmevia.CommonLogin;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import app.core.common.ui.helper.DialogHelper;
import app.core.common.ui.helper.ActivityNavigator;
import app.core.common.analytics.AnalyticsManager;
import app.core.login.usecase.PostLoginUseCase;
import app.core.login.third.ThirdLoginAuthHelper;
import app.core.login.ConfigurationChangeCallback;
import app.core.presenter.LoginCallback;
import java.util.ArrayList;

/**
 * Most fields are public and mutable, so the base class and the callbacks here read and write them
 * as shared state across the login flow.
 */
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    private static final String TAG = "StartUpGuideLoginActivity";

    /**
     * Reloaded on each successful checkLogin pass, just before the current account's stored
     * credential status is looked up.
     */
    public ArrayList<HistoryAccountData> historyAccounts;

    /**
     * Created in onCreate, which immediately runs a PostLoginUseCase on it with null request and
     * callback.
     */
    public UseCaseHandler mUseCaseHandler;

    public Handler mHandler;

    public ConfigurationChangeCallback configChangedCallBack;

    /**
     * Set from the "passwordStatus" flag in checkAccountStatusSuccess; the password view is
     * offered only when it is true.
     */
    public boolean mPasswordExit;

    public LoginUserNameEditor mCheckAccountEdit;

    /**
     * String flag from the "exist" key; "0" and "1" are the values the branching in
     * checkAccountStatusSuccess tests.
     */
    public String mUserAccountExit;

    /**
     * From "deviceUsedStatus"; an empty value makes checkAccountStatusSuccess show the account
     * error dialog.
     */
    public String mDeviceUsedStatus;

    public boolean mPhoneExit;

    public String mCheckAccountType;

    /**
     * Stays empty unless checkLogin finds a cached account.
     */
    public String mUserId = "";

    public String mCurrentHc;

    /**
     * Remains 0 until checkLogin reads a cached account.
     */
    public int mLoginSiteId;

    public String mRequestTokenType = "";

    /*
     * 记录传入的启动Activity的方式
     */
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;

    /**
     * Replaced by the login result intent in checkLogin, after "fromSystemSetting" has been added
     * to it.
     */
    public Intent mIntent = new Intent();

    /**
     * When true, an OK result from the identity check re-enters checkLogin instead of finishing,
     * and checkLogin marks the login as coming from settings.
     */
    public boolean mIsFromAboveEMUI80 = false;
    /*
     * 记录是否支持Google登录入口，默认为true
     */
    public boolean mIsSupportGoogle = true;

    public ThirdAccountManager thirdAccountManager;

    /**
     * Read from the "isfromonekey" extra. It decides whether result 9877 finishes with that code
     * and whether back press skips the exit broadcast.
     */
    public boolean mIsFromOneKeyLogin = false;

    public boolean mLoginFromSetting = false;

    /**
     * When true, back press sets shouledChangeToCheckAccount and reopens SMS login instead of
     * leaving.
     */
    public boolean isFinishToLoginBySms;

    public boolean shouledChangeToCheckAccount;

    public boolean isFromFidoLogin;

    public ThirdAccountLogin thirdAccountLogin;
    /**
     * Back press with value 2 returns to view status 1 instead of leaving the screen.
     */
    public int mCurrentUiStatus = 0;

    /**
     * From the "selectHistoryWhich" extra, 0 when absent.
     */
    public int which = 0;

    /**
     * Set in onCreate when isOOBELogin() holds, and sent as "isFromOOBE" in the local
     * login-success broadcast.
     */
    public boolean isFromOOBELogin = false;

    public boolean mSupportComponent;

    public String mOperateDes;

    /**
     * Restored from the "extraUserName" key when the activity is recreated from saved state.
     */
    public String userNameString = "";

    public String pwdString = "";

    /**
     * With "2", checkAccountStatusSuccess does not treat a nonexistent account ("0") as an error
     * and routes it to SMS login instead.
     */
    public String mAccountType = "2";


    /**
     * Sends an explicit intent to this app's own identity-check screen, carrying login data built
     * from the current username and the password held in ApplicationContext. The result arrives in
     * onActivityResult with request code 6363.
     */
    private void verifyCode(final ErrorStatus errorStatus, final Bundle extra) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.CHECK_LOGIN_IDENTITY");
        intent.setPackage(getPackageName());
        UserLoginData.UserLoginDataBuilder userLoginDataBuilder =
            new UserLoginData.UserLoginDataBuilder(mUsername,
                ApplicationContext.getInstance().getPassword());
        userLoginDataBuilder.setSiteId(mSiteIdNotLoginIn);
        userLoginDataBuilder.setAutoLogin(isFromChooseAccount);
        userLoginDataBuilder.setAuthCode(getRequestTokenType());
        userLoginDataBuilder.setTrusted(isThirdAccLogin());
        // First-login is set only when the screen was started from the open SDK.
        userLoginDataBuilder.setFirstLogin(HwAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay());
        userLoginDataBuilder.setEmailAddressAndSecondary(getAppId(), getChannelId());
        userLoginDataBuilder.setLoginUrl(mSiteDomain);
        userLoginDataBuilder.setTransactionId(mLoginLevel);
        userLoginDataBuilder.setSessionKey(mOauthDomain);
        userLoginDataBuilder.setLoginType(mHomeZone);
        intent.putExtra("userlogindata", userLoginDataBuilder.build());
        intent.putExtra("error_code", errorStatus.getErrorCode());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("error_code", errorStatus.getErrorCode());
        intent.putExtra("userName", mUsername);
        intent.putExtra("new_scene", isNewSCENE);
        intent.putExtra("popup_flag", true);
        intent.putExtra("accountType", BaseUtil.checkAccountType(mUsername));
        intent.putExtra("siteId", mSiteIdNotLoginIn);
        startActivityForResult(intent, 6363);
    }

    /**
     * Picks the reminder text for error 70002405 and the add-password text otherwise. Confirming
     * starts the identity check; cancelling only dismisses the dialog.
     */
    @Override
    public void addPasswordStrategy(final ErrorStatus error, final Bundle extra) {
        DialogHelper.showDialog((Activity)this, "",
            error.getErrorCode() == 70002405 ? this.getString(R.string.password_reminder_for_existing_users)
                : this.getString(R.string.Cs_add_password), R.string.hwid_not_allow,
            R.string.cs_account_set, new DialogHelper.DialogClickListener() {

                @Override
                public void performClick(DialogInterface dialog) {
                    verifyCode(error, extra);
                }

                @Override
                public void performCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
    }

    @Override
    public void checkAccountStatusError(Bundle extra) {
        // A null extra, a missing "requestError" or any other code falls through to the generic
        // account error dialog; only code 1007 shows the no-network dialog.
        if ((extra != null) && (extra.getParcelable("requestError") != null) && ((1007 == ((ErrorStatus)extra
            .getParcelable("requestError")).getErrorCode()))) {
            showNoNetworkDialog(extra);
        } else {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
        }

    }

    @Override
    public void checkAccountStatusSuccess(Bundle extra) {
        // Requires a non-null extra. "exist" and "deviceUsedStatus" must both be non-empty, or an
        // error dialog is shown and nothing else changes.
        mUserAccountExit = extra.getString("exist");
        mPasswordExit = extra.getBoolean("passwordStatus");
        mCheckAccountType = extra.getString("accountType");
        mPhoneExit = extra.getBoolean("phoneStatus");
        mDeviceUsedStatus = extra.getString("deviceUsedStatus");
        if (TextUtils.isEmpty(mUserAccountExit) || TextUtils.isEmpty(mDeviceUsedStatus)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        // A missing account is an error unless mAccountType is "2".
        if ("0".equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
        } else if ("0".equals(mUserAccountExit) || "2".equals(mAccountType)) {
            // This check can pass only when mAccountType is "2", since an "exist" value of "0"
            // fails the "1" test. Example: exist "1", device "0", password true gives the password
            // view; exist "1", device "1" goes to SMS login.
            if (("1".equals(mUserAccountExit) && "0".equals(mDeviceUsedStatus) && mPasswordExit)) {
                mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
                showViewByStatus(2, false);
            } else {
                goToLoginBySmsActivity(mLoginLevel);
            }
        } else {
            // Reached only when the account exists and the type is not "2". The second argument is
            // true only for a used device ("deviceUsedStatus" not "0") whose account has a
            // password.
            showViewByStatus(
                2,
                !"0".equals(mDeviceUsedStatus) && "1".equals(mUserAccountExit) && mPasswordExit);
            mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
        }
    }

    @Override
    public void checkLogin(Intent data) {
        // Registers the caller package for low login level before any other handling, so it also
        // happens when data is null.
        if (LoginLevelUtils.isHonorAccountLowLogged(this)) {
            LoginLevelUtils.addLowLoginLevelPackage(this, mCallingPackageName);
        }

        LogX.i(TAG,"enter check login", true);
        // A missing result still returns RESULT_OK to the starter, without account processing.
        if (data == null) {
            LogX.i(TAG,"intent is null", true);
            returnStartActivity(Activity.RESULT_OK, null);
            return;
        }

        dealOneKeyLoginFlag(data);
        boolean isLoginFromRegister = false;
        String account;
        Bundle userInfo;
        String weekPwdFlg = "";
        try {
            account = data.getStringExtra("authAccount");
            userInfo = data.getBundleExtra("bundle");

            if (userInfo != null) {
                weekPwdFlg = userInfo.getString("weakPwdFlag");
                isLoginFromRegister = userInfo.getBoolean("isLoginFromRegister", false);
            }
        } catch (Exception e) {
            LogX.w(TAG,e.getClass().getSimpleName(), true);
            LogX.e(TAG,"exception and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }
        /*
         * If is not login ok start
         */
        boolean logined = false;
        // Whether an account is signed in decides which early exits below apply.
        logined = BaseUtil.checkHasAccount(StartUpGuideLoginActivity.this);
        if (logined) {
            LogX.i(TAG,"hasAccount", true);
        }


        // An inactive email account is handled elsewhere and ends processing here.
        if (processInactiveEmailAccount(userInfo)) {
            return;
        }

        // After a registration that allows simple registration, the registered name is put in the
        // field and SMS login takes over.
        if (!logined && data.getBooleanExtra("isFromRegister", false)
            && LoginLevelUtils.canSimpleRegister(mLoginLevel)) {
            String regUser = data.getStringExtra("userName");
            if (!TextUtils.isEmpty(regUser)) {
                mUserNameEdit.setText(regUser);
            }

            goToLoginBySmsActivity(mLoginLevel);
            return;
        }

        // Without a signed-in account, only open-SDK launches continue past this point.
        if (!logined && HwAccountConstants.StartActivityWay.FromOpenSDK != startActivityWay) {
            LogX.i(TAG,"not login ok", true);
            dealOpenSdkStartActivityWay();
            return;
        }

        /*
         * If is not login ok end
         */
        if (mIsFromAboveEMUI80 || startActivityWay == HwAccountConstants.StartActivityWay.FromSetting) {
            LogX.i(TAG,
                "mIsFromAboveEMUI80: " + mIsFromAboveEMUI80 + ", startActivityWay: " + startActivityWay,
                true);
            mLoginFromSetting = true;
        }
        // Tells the receiver whether this login came from settings; the enriched intent is kept in
        // mIntent.
        data.putExtra("fromSystemSetting", mLoginFromSetting);
        mIntent = data;
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            mUserId = hwAccount.getUserIdByAccount();
            mCurrentHc = hwAccount.getServiceCountryCode();
            mLoginSiteId = hwAccount.getSiteIdByAccount();
        }

        if (!TextUtils.isEmpty(weekPwdFlg)) {
            LogX.i(TAG,"weekPwdFlg=" + weekPwdFlg, true);
            // Only flag value "1" triggers the weak-password notification; other non-empty values
            // are just logged.
            if ("1".equals(weekPwdFlg)) {
                showWeekPwdNotification(this);
            }
        }

        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(StartUpGuideLoginActivity.this, true);

        // Local broadcast inside this process, tagged as a real login and with the OOBE origin.
        Intent loginSuccessIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        loginSuccessIntent.putExtra("login.broadcast.real.login",
            "login.broadcast.real.login");
        loginSuccessIntent.putExtra("isFromOOBE", isFromOOBELogin);
        LocalBroadcastManager.getInstance(this).sendBroadcast(loginSuccessIntent);

        LogX.i(TAG,"isFromRegister: " + isLoginFromRegister, true);

        historyAccounts = HistoryAccount.initLoginedNames(this);
        if (hwAccount != null) {
            HistoryAccountData his = getCurrentAccount(hwAccount.getUserIdByAccount());
            LogX.i(TAG,"isFromBio is :" + isFromBio, true);

            if (his != null && !isFromBio) {
                String fido = his.getFidoStatus();
                String id = his.getCredentialId();
                LogX.i(TAG,"fido status is : " + fido, true);
                LogX.i(TAG,"credentialId is : " + id, false);

                // Stored credential status reaches the memory cache only when both values are
                // non-empty and the status is not "0". The step is skipped for biometric logins.
                if (!TextUtils.isEmpty(fido) && !TextUtils.isEmpty(id)) {
                    if (!fido.equals("0")) {
                        HwIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fido));
                        HwIDMemCache.getInstance(this).setCredentialId(id);
                    }
                }
            }
        }
        // Final hand-off by start way, using the result intent and the account name read above.
        dealOtherStartActivityWay(data, account);

    }

    @Override
    public boolean checkReadPhoneStatePermission(int requestType) {
        // Third-party login requests get the user's account info before the permission check.
        if (isThirdLoginCheck(requestType)) {
            putUserAccInfoToThirdLogin();
        }
        // Returns false after requesting the permission; the grant result comes back with
        // requestType as its request code. Device info is set up only once the permission is
        // granted or not required.
        if (BaseUtil.isRequestReadPhoneStatePermission()
            && BaseUtil.checkSelfPermission(this, "android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) {
            BaseUtil.requestPermissions(this, new String[] {"android.permission.READ_PHONE_STATE"}, requestType);
            return false;
        }

        TerminalInfo.initDeviceInfo(getApplicationContext());
        return true;
    }


    @Override
    public void dealTwoStepUpdateAgreementResult(int requestCode, int resultCode, Intent data){
        // A pending third-party login that needs the agreement update is resumed here; other cases
        // go to the base handling.
        if (isThirdLoginNeedUpdate && null != thirdAccountLogin) {
            LogX.i(TAG,"dealTwoStepUpdateAgreementResult thirdLogin", true);
            thirdAccountLogin.loginAgreementSuccess();
        } else {
            super.dealTwoStepUpdateAgreementResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dealUpdateAgreementResult(int requestCode, int resultCode, Intent data){
        if (isThirdLoginNeedUpdate && null != thirdAccountLogin) {
            LogX.i(TAG,"dealUpdateAgreementResult thirdLogin", true);
            thirdAccountLogin.loginAgreementSuccess();
        } else {
            super.dealUpdateAgreementResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns an empty intent when no account is cached or it has no exportable bundle.
     */
    public Intent getIntentFromMemCache() {
        Intent fromMemIntent = new Intent();

        Bundle extras = null;
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            extras = hwAccount.getBundleFromAccountCanExport();
        } else {
            LogX.e(TAG,"getIntentFromMemCache,hwAccount is null", true);
        }
        if (extras != null) {
            fromMemIntent.putExtras(extras);
        }
        return fromMemIntent;
    }

    @Override
    public boolean isFromOneKeyLogin() {
        return mIsFromOneKeyLogin;
    }



    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        LogX.i(TAG,"reqCode:" + reqCode + " resultCode:" + resultCode, true);
        super.onActivityResult(reqCode, resultCode, data);
        // An OK identity-check result either runs checkLogin again or passes the result back to
        // the starter. Either way no other branch sees it.
        if (reqCode == 6363 && resultCode == Activity.RESULT_OK) {
            if (mIsFromAboveEMUI80) {
                checkLogin(data);
            } else {
                setResult(resultCode, data);
                finish();
            }
            return;
        }
        // Result 9877 does not return, so the checks below still run for the same call.
        if (resultCode == 9877) {
            if (mIsFromOneKeyLogin) {
                setResult(resultCode, data);
                finish();
            } else {
                oobeSkip();
            }
        }

        if (isUnActivateRequest(reqCode)) {
            LogX.i(TAG,"isUnActiveRequest = true", true);
            dealWithUnActivateRequest(data);
            return;
        }

        if (reqCode == 2003) {
            dealSkipResult(resultCode, data);
            return;
        }

        // Results for these request codes restore the logo and are forwarded to the third-party
        // account manager if one exists. Handling then continues below.
        if ((64206 == reqCode)
            || (9001 == reqCode)
            || (32973 == reqCode)
            || (80000 == reqCode)
            || (11101 == reqCode)
            || (140 == reqCode)
            || (8888 == reqCode)) {
            if (null != thirdAccountManager) {
                ImageView logo = (ImageView)findViewById(R.id.hwid_logo_id_new);
                if (logo != null) {
                    logo.setVisibility(View.VISIBLE);
                    logo.setImageResource(R.drawable.hwid_ic_hornorid_logo);
                }

                thirdAccountManager.onActivityResult(reqCode, resultCode, data);
            }
        }

        // This request/result pair finishes with RESULT_CANCELED while still passing the data
        // back.
        if (2004 == reqCode && resultCode == 999) {
            LogX.i(TAG,"weixin fast login and email later verify, finish StartUpGuideLoginActivity",
                true);
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            return;
        }
        if (reqCode == 301 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        // Handles the register-release case and then still falls through to the general dispatch.
        if (resultCode == 9999) {
            LogX.i(TAG,"return intent resultCode = " + resultCode, true);
            dealWithReleaseRegisterRequest(data);
        }
        HwAccountConstants.RequestActivity reqCodeEnum = HwAccountConstants.RequestActivity.RequestCode_Default;
        // Request codes map to the enum by ordinal when they are in range. For example, 2 selects
        // the third constant, while any code at or above the constant count, or below 0, uses
        // RequestCode_Default.
        if (reqCode >= 0 && reqCode < HwAccountConstants.RequestActivity.values().length) {
            reqCodeEnum = HwAccountConstants.RequestActivity.values()[reqCode];
        }
        dealRequestActivityResult(reqCode, resultCode, data, reqCodeEnum);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG,"onBackPressed", true);
        // The order sets priority: the SMS-return flag first, then the password view going back to
        // status 1, then the credential-login cancel, then the normal exit.
        if (isFinishToLoginBySms) {
            shouledChangeToCheckAccount = true;
            goToLoginBySmsActivity(mLoginLevel);
        } else if (mCurrentUiStatus == 2) {
            showViewByStatus(1, false);
        } else if (isFromFidoLogin) {
            LogX.i(TAG,"isFromFidoLogin and finish StartUpGuideLoginActivity", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // Back press does nothing during OOBE login.
            if (!isOOBELogin()) {
                returnByFinferprint();
                // Exceptions from the base back handling are caught so the exit broadcast below
                // can still be sent.
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    LogX.e(TAG,"catch Exception throw by FragmentManager!", true);
                }
                if (!mIsFromOneKeyLogin) {
                    sendExitLocalBrd();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG,"onCreate", true);
        // In lock mode, onCreate stops right after the base setup and none of the fields below are
        // initialised.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }

        Intent intent = getIntent();
        if (null == intent) {
            LogX.e(TAG,"getIntent is null, finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }

        mSupportComponent = intent.getBooleanExtra("isSupportCommon", false);
        isNewSCENE = intent.getBooleanExtra("new_scene", false);
        mCallingPackageName = intent.getStringExtra("callingpackage");
        // Falls back to the business package name when the caller sent none.
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }
        mIsFromOneKeyLogin = intent.getBooleanExtra("isfromonekey", false);
        LogX.i(TAG,"onCreate mCallingPackageName = " + mCallingPackageName, true);
        DialogHelper.prepare(this);

        initPublicKey();
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(),
            mHandler);

        intent.putExtra("businessPackageName", getBusinessPackageName());
        // The top activity name goes into the launch intent's extras so later readers of
        // getIntent() can see it.
        try {
            mTopActivity = StartUpGuideLoginActivity.class.getName();
            intent.putExtra("topActivity", mTopActivity);
        } catch (Exception e) {
            LogX.w(TAG,e.getClass().getSimpleName(), true);
        }

        if (savedInstanceState != null) {
            pwdString = savedInstanceState.getString("extraUserPassword");
            userNameString = savedInstanceState.getString("extraUserName");
        }

        // 不支持旋转时固定为竖屏
        if (!BaseUtil.isSupportOrientation(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Third-party login type "25" is registered only when ThirdUtil reports support.
        if (ThirdUtil.isTwitterSupport(this.getApplicationContext())) {
            ThirdLoginAuthHelper.addThirdLoginType("25");

        }

        // Stops set-up when initParams() reports failure, before the logout notice is sent.
        if (!initParams()) {
            return;
        }

        // 发送注销通知给UP
        mLoginBasePresenter.sendLogoutInfoToUP();

        mIsSupportGoogle = ThirdUtil.isChinaRomGoogleLoginSupport(this);

        Intent tmp = ActivityNavigator.getInactiveJumpIntent(this);
        isFromFidoLogin = getIntent().getBooleanExtra("fromFidoLogin", false);

        which = getIntent().getIntExtra("selectHistoryWhich", 0);
        // An inactive-account jump intent takes priority. The one-key check runs only when there
        // is none and the launch is not a credential login.
        if (tmp != null) {
            emailAccountInactiveJump(tmp);
        } else if (!isFromFidoLogin) {
            checkNeedJumpOnekeyLogin();
        }
        setTransInfo();
        setTitle(R.string.CS_app_Empty, R.drawable.cs_account_icon_honor_id);
        dealShowType();
        setStatusBarColor(R.color.CS_background);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
            new View.OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // When the system UI leaves full screen during OOBE login, the navigation bar
                    // is hidden again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        if (isOOBELogin()) {
                            hideNavigationUI();
                        }
                    } else {
                        LogX.i(TAG,"is not oobe login.", true);
                    }
                }
            });
        setOnConfigurationChangeCallback(configChangedCallBack);
        // A failure attaching the root view listener is logged and does not stop start-up.
        try {
            setListenerToRootView();
        } catch (Exception e) {
            LogX.w(TAG,e.getClass().getSimpleName(), true);
        }
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mUseCaseHandler.execute(new PostLoginUseCase(), null, null);
        LogX.i(TAG," ENTRY_STARTUP", true);
        HiAnalyticsUtil.getInstance().setRegisterFrom("");
        HiAnalyticsUtil.getInstance().onEventReport(
            "HWID_ACTIVITY_ENTRY_STARTUP",
            mTransID,
            AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType),
            StartUpGuideLoginActivity.class.getSimpleName());
        mOperateDes = "enter page ".concat(StartUpGuideLoginActivity.class.getSimpleName());
        // Recorded here because the OOBE flag is later sent in the login-success broadcast.
        if (isOOBELogin()) {
            isFromOOBELogin = true;
        }
        // The login level is read near the end of onCreate, with "1" as the fallback. verifyCode
        // and the SMS paths use it afterwards.
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        LogX.i(TAG," loginLevel is " + mLoginLevel, true);
        loginProcessReport(mOperateDes);
        setEMUI10StatusBarColor();

        onLoginReport();
        AnalyticsManager.getInstance(this).start();
    }





}
