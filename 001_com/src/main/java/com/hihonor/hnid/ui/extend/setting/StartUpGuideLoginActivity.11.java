package com.hihonor.hnid.ui.extend.setting;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.a9;
import com.ixdario.fido.asmapi.by1;
import com.ixdario.fido.asmapi.ma;
import com.ixdario.fido.asmapi.nt3;
import com.ixdario.fido.asmapi.p62;
import com.ixdario.fido.asmapi.q62;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;

/**
 * Login screen for the start-up guide flow; isStartUpGuideLoginActivity always reports true so
 * shared login code can tell it apart. It finishes with results for OOBE, setting, one-key and
 * FIDO callers, and forwards third-party login results to thirdAccountManager.
 */
@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements q62 {
    private static final String TAG = "StartUpGuideLoginActivity";

    private static final String EXTRA_USER_NAME = "extraUserName";

    private static final String EXTRA_USER_PASSWORD = "extraUserPassword";

    private static final String EXTRA_USER_ACCOUNT = "extraUserAccount";

    private String mUserId = "";

    private String mCurrentHc;

    private String mRequestTokenType = "";

    private HnAccountConstants.StartActivityWay startActivityWay =
            HnAccountConstants.StartActivityWay.Default;
    private Intent mIntent = new Intent();
    private boolean mIsFromAboveMAGIC80 = false;
    private boolean mIsFromOneKeyLogin = false;
    private boolean mLoginFromSetting = false;
    private boolean isFromOOBELogin = false;
    private int mLoginSiteId;

    private ThirdAccountManager thirdAccountManager;
    private ThirdAccountLogin thirdAccountLogin;

    private String mCacheCountryIsonCodeFromLoginBySms;
    private String mCacheTelCodeFromLoginBySms;

    private String userNameString = "";
    private String mCheckAccountString = "";
    private String pwdString = "";
    /**
     * Back press from status 2 returns the screen to status 1 instead of leaving it.
     */
    private int mCurrentUiStatus = 0;

    private LoginUserNameEditor mCheckAccountEdit;

    private HnIDDialogBuilder.Builder mNetAccBuilder;
    private boolean mIsFidoFingerprintClearAccount;
    private boolean mIsFormFidoFingerprintLogin;
    private LottieAnimationView logoView;
    private boolean isFinishToLoginBySms;
    private boolean shouledChangeToCheckAccount;
    private boolean isFromFidoLogin;
    private ArrayList<HistoryAccountData> historyAccounts;
    boolean isFromOverseaOobePre = false;
    public final DataLoadManager.DataStatusListener dataStatusListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Set before super.onCreate so the value is already in place while the base class's
        // creation runs.
        isRegisterExitBroadcast = false;
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        // Bundle.getString returns null for a missing key, so after a restore these fields may be
        // null rather than "".
        if (savedInstanceState != null) {
            pwdString = savedInstanceState.getString(EXTRA_USER_PASSWORD);
            userNameString = savedInstanceState.getString(EXTRA_USER_NAME);
            mCheckAccountString = savedInstanceState.getString(EXTRA_USER_ACCOUNT);
        }

        // Removed again in onDestroy, but only on paths that reach the end of that method.
        DataLoadManager.getInstance().addListener(dataStatusListener);
        dealShowType();
        iniData();
        setAppBarBackground();
        ma.a(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void checkLogin(Intent intent) {
        // Runs before the null-intent check, so the low-login package is recorded even when no
        // result data arrives.
        if (LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils
            .shouldLowLogin(mLoginLevel)) {
            LoginLevelUtils.addLowLoginLevelPackage(this, mRequestTokenType);
        }

        LogX.i(TAG, "enter check login", true);
        // A null intent still counts as success: RESULT_OK is returned with no data.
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
            // Without a bundle the weak-password flag is "" and the login is treated as not coming
            // from registration.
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

        // When this returns true, the rest of the login handling is skipped.
        if (processInactiveEmailAccount(bundle)) {
            return;
        }
        // Three outcomes: no account after a registration that allows simple register goes to SMS
        // login; no account from any caller other than FromOpenSDK goes to
        // dealOpenSdkStartActivityWay; otherwise, meaning an account exists or the caller is
        // FromOpenSDK, the login-success path runs.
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
            // Only the value "1" shows the weak-password notification; other non-empty values are
            // just logged.
            if (!TextUtils.isEmpty(weekPwdFlg)) {
                LogX.i(TAG, "weekPwdFlg=" + weekPwdFlg, true);
                if ("1".equals(weekPwdFlg)) {
                    showWeekPwdNotification(this);
                }
            }

            BroadcastUtil
                .sendLoginAnonymousSuccessBroadcast(this, false, mRequestTokenType);
            // In-process broadcast; isFromOOBE lets receivers tell OOBE logins apart.
            Intent newIntent = new Intent("com.hihonor.id.innerLoginSuccess");
            newIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
            newIntent.putExtra("isFromOOBE", isFromOOBELogin);
            LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
            LogX.i(TAG, "isFromRegister: " + isFromRegister, true);
            historyAccounts = HistoryAccount.initLoginedNames(this);
            if ((hnAccount != null)) {
                HistoryAccountData historyAccount = getCurrentAccount(
                        hnAccount.getUserIdByAccount());
                LogX.i(TAG, "isFromBio is :" + isFromBio, true);
                // FIDO state is copied from history only for non-biometric logins, and only when
                // both fields are set and the status is not "0". The status must then be a decimal
                // integer string for parseInt.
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

    @Override
    public boolean checkReadPhoneStatePermission(int value) {
        if (isThirdLoginCheck(value)) {
            putUserAccInfoToThirdLogin();
        }
        // From Android R the phone number permission is requested instead of READ_PHONE_STATE.
        // Returning false means the permission request is pending, and its result comes back under
        // the same request code `value`. Device info is initialized only when no request is
        // needed.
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

    @Override
    public void cloneLoginSuccess(Bundle data) {
        // Above MAGIC80 the clone result jumps straight to the account center. Otherwise the
        // returned data is run through the normal checkLogin path.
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

    @Override
    public void dealTwoStepUpdateAgreementResult(int reqCode, int resultCode, Intent intent) {
        // A third-party login waiting on an agreement update resumes through thirdAccountLogin
        // instead of the base handling; the same applies in dealUpdateAgreementResult.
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
        // The blur bottom pattern applies only in blur mode and only when portrait or nt3.c(this)
        // holds.
        if (BaseUtil.isScreenOriatationPortrait(this) || nt3.c(this)) {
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
        // Uses the runtime class name, so a subclass receives its own name as the target.
        intent.putExtra("ForceTargetActivity",
            StartUpGuideLoginActivity.this.getClass().getName());
        return intent;
    }

    @Override
    public void initOutMallLayout(HwTextView hcm, String privacyStr, String countryColor,
            String entranceStr) {
        super.initOutMallLayout(hcm, privacyStr, countryColor, entranceStr);
        View hcMallLinearlayout = findViewById(R.id.hcll_out_privacy);
        if (hcMallLinearlayout != null) {
            // The outer privacy container follows the visibility of hcm.
            hcMallLinearlayout.setVisibility(hcm.getVisibility());
        }
        handlerLandScapeBottomView();
    }

    @Override
    public String getSecurityPhone() {
        return p62.a(this);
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
        // Blur is turned off during OOBE login.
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
     * Never returns null: with no cached account the intent simply carries no extras.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are order-sensitive. Several of them (9876, 9877, third-party codes,
        // 9999) do not return, so later checks still see the same result.
        LogX.i(TAG,
            "reqCode:" + requestCode + " resultCode:" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result: it is tagged with the Google response action and account type,
        // handed to by1, and nothing else runs.
        if (data != null && requestCode == 20051) {
            LogX.i(TAG,
                "REQ_GOOGLE_ACCOUNT_LOGIN   reqCode:" + requestCode + " resultCode:" + resultCode,
                true);
            data.setAction("com.hihonor.hnid.third.ACTION_GOOGLE_LOGIN_RESP");
            data.putExtra("third_account_type",
                    HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
            by1.a(this).d(data);
            return;
        }
        // Finishes with the caller's result but does not return, so the remaining branches still
        // execute.
        if (requestCode == 9876
                && (resultCode == Activity.RESULT_OK
                || resultCode == 9877)
                && isFromOverseaOobePre) {
            setResult(resultCode, data);
            finish();
        }

        // The returned intent is relaunched as a new request: 6363 normally, 2026 during OTA. It
        // carries this activity's own fromStartUpGuideOObePre flag. Its result then arrives at the
        // 6363 branch, or at 2026 handling further down.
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

        // Matches 9877 from any request code, not only 9876.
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

        // Canceled H5 page that still reported "ok_result" returns the UI to status 1.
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

        // Maps the request code to the enum by ordinal. Out-of-range codes, such as the negative
        // ones or 64206, fall back to RequestCode_Default. For example, 2 maps to values()[2] when
        // the enum has more than two entries.
        HnAccountConstants.RequestActivity requestActivity =
                HnAccountConstants.RequestActivity.RequestCode_Default;
        if (requestCode >= 0 && requestCode < HnAccountConstants.RequestActivity.values().length) {
            requestActivity = HnAccountConstants.RequestActivity.values()[requestCode];
        }
        dealRequestActivityResult(requestCode, resultCode, data, requestActivity);
        playOobeLottieAnimation();
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // Back handling goes in priority order: FIDO fingerprint (unless the account was cleared),
        // home, SMS-login return, status 2 to 1, FIDO login, and finally OOBE/OTA or the default
        // back.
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
                // Exceptions thrown from FragmentManager during the default back are logged and
                // swallowed so the exit broadcast below is still sent.
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
                }
                // One-key login callers get no exit broadcast.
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
        // While the phone is still in lock mode, none of the cleanup below runs, including the
        // listener removal.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        LogX.i(TAG, "isOOBELogin:" + isOOBELogin(), true);
        thirdAccountLogin = null;

        enableVirtualStatusBar(this);
        if (isOOBELogin()) {
            if (DataAnalyseUtil.isUniversal()) {
                LogX.i(TAG, "is universal", true);
                // Ends the process on the OOBE universal path, so the cache clearing, animation
                // call and listener removal below never run there.
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                LogX.i(TAG, "set StartActivityWay default ", true);
            }
        }
        ImageLoader2.getInstance().clearCache();
        if (logoView != null) {
            logoView.h();
        }
        DataLoadManager.getInstance().removeListener(dataStatusListener);
        a9.j(mNetAccBuilder);
        // Cleared after a9.j so a later call cannot reach the old builder.
        mNetAccBuilder = null;
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Login after clone waits until the enter transition has finished.
        loginAfterClone();
    }

}
