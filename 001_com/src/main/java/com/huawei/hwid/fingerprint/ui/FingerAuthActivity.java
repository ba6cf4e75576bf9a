/*
 * Runs an account-verification screen that works out, from the launching intent and the cached
 * signed-in account, whether to show a password dialog, hand off to a third-party account binding
 * screen, or first fetch user info to bind a security phone. On create, init reads the intent
 * extras and sets mStartWay. initUser then resolves which user to verify and calls either
 * doGetUserInfoReq (start way 8) or fallbackToPassword, which leads to showFragmentDialog. Results
 * come back through onPwdSuccess, onActivityResult and LoginEvent bus messages. doVerifySuccess or
 * doCancel then route each result by mStartWay to a broadcast, setResult or an IdTokenEvent before
 * finishing. The synchronized verified flag makes setSynchronizedResult and sendSuccessBroadcast
 * deliver only once, until onActivityResult clears the flag after the forget-password flow.
 */
package com.huawei.hwid.fingerprint.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;

import shared.lib.account.core.request.userinfo.UserInfoFetcher;
import shared.lib.account.core.token.TokenConverter;
import shared.lib.account.core.ui.AccountDeleter;
import shared.lib.account.core.ui.DialogHelper;
import shared.lib.account.core.ui.EmuiThemeHelper;
import shared.lib.account.fingerprint.listener.AuthCodeListener;
import shared.lib.account.fingerprint.ui.AuthCodeSendListCallback;
import shared.lib.account.fingerprint.ui.CheckSignCallback;
import shared.lib.account.fingerprint.ui.ClosableFragment;
import shared.lib.account.fingerprint.ui.FingerAuthHandler;
import shared.lib.account.fingerprint.ui.FrozenDialogDismissListener;
import shared.lib.account.fingerprint.ui.FrozenDialogNegativeListener;
import shared.lib.account.fingerprint.ui.FrozenDialogPositiveListener;
import shared.lib.account.fingerprint.ui.NetworkSettingClickListener;
import shared.lib.account.fingerprint.ui.NoNetCancelClickListener;
import shared.lib.account.fingerprint.ui.PwdDialogFragment;
import shared.lib.account.fingerprint.ui.PwdDialogListener;
import shared.lib.account.fingerprint.ui.UserInfoCallback;
import shared.lib.accountui.AccountIntentBuilder;
import shared.lib.accountui.util.KeyManager;
import shared.lib.accountui.util.WindowFlagHelper;
import shared.lib.bus.EventBus;
import shared.lib.bus.Subscribe;
import shared.lib.bus.ThreadMode;
import shared.lib.bus.event.request.IdTokenEvent;
import shared.lib.bus.event.result.LoginEvent;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;

/**
 * mStartWay, mRequestTokenType and mCallingPackageName are not declared here, so they come from
 * PwdBaseActivity; nearly every branch below is chosen by mStartWay.
 */
public class FingerAuthActivity extends PwdBaseActivity implements PwdDialogListener, AuthCodeListener {

    /**
     * Result code saved by goToBindSecurityPhone so that handleBindPhoneForPay can pass it to
     * startAddSecAccount once the password has been checked.
     */
    public int bindResultCode = -1;

    /**
     * Latest PwdDialogFragment created by showFragmentDialog; onDestroy drops the reference after
     * removing the fragment by tag.
     */
    public DialogFragment pwdDialog = null;

    public long startTime = 0L;

    public long endTime = 0L;

    /**
     * When true, setSynchronizedResult passes the caller-supplied intent to setResult for a
     * business package other than the own app id; otherwise an empty Intent is sent. It is set
     * only through the static setKeepResult.
     */
    public boolean keepResultIntent = false;

    /**
     * unregisterFingerReceiver nulls this after unregistering, so a second call (for example from
     * onDestroy) does nothing.
     */
    public FingerInDisplayReceiver fingerInDisplayReceiver = null;

    /**
     * Read from the isFromOpenChildMode extra; it is passed to PwdDialogFragment and makes
     * onForgetPwd add isForgetGuardianPwd to the forget-password bundle.
     */
    public boolean fromOpenChildMode = false;

    /**
     * Read from the extras through SafeBundle in init, defaulting to 7000000 when absent.
     */
    public int loginChannel;

    /**
     * Only read and written through the synchronized isVerified and setVerified.
     */
    public boolean verified = false;

    @Override
    public boolean isFromThird(int startWay) {
        return isFromThirdGroupOne(startWay) || isFromThirdGroupTwo(startWay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("FingerAuthActivity", "requestCode: " + requestCode + " resultCode: " + resultCode, true);
        if (100 == requestCode) {
            setVerified(false);
            if (resultCode == RESULT_OK) {
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            }
        } else if (101 == requestCode) {
            handleAddSecAccountResult(resultCode, data);
        } else if (100001 == requestCode) {
            handleBindHwSafeAccount(resultCode, data);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new FingerAuthHandler(this);

    /**
     * Copied from the bundle in goToBindSecurityPhone and reused by startAddSecAccount, possibly
     * later from handleBindPhoneForPay.
     */
    public String riskfreeKey = "";

    /**
     * The string "1" here is turned into the isFrequentlyDev boolean in startAddSecAccount; any
     * other value, including null, means false.
     */
    public String frequentlyDev = "";

    public int siteId = 0;

    /**
     * Parsed in goToBindSecurityPhone and kept so that handleBindPhoneForPay can start the
     * add-security-account screen after the password step.
     */
    public ArrayList<UserAccountInfo> userAccountInfos = null;

    /**
     * From the onlyBindPhoneForThird extra, default 0. When it is 1, showFragmentDialog forwards
     * it and uses request 100001, so the bind result is handled by handleBindHwSafeAccount rather
     * than handleAddSecAccountResult.
     */
    public int onlyBindPhoneForThird = 0;

    /**
     * Cleared in init when no requestTokenType extra was given; sendVerifyResult then returns the
     * result through setResult instead of a broadcast.
     */
    public boolean needSendBroadcast = true;

    public String mTransID;

    public String extraCallingPackage;

    public String src;

    /**
     * Set when the bind flag in goToBindSecurityPhone starts with "1"; it makes
     * handleBindPhoneForPay continue to startAddSecAccount and is forwarded as an extra in result
     * intents.
     */
    public boolean needVerifyPassword = false;

    public boolean passwordDialogShowing = false;

    public String userName;

    public String userId;

    public int reqClientType;

    public String thirdAccountId;

    public String accountType;

    /**
     * Defaults to the use_finger extra (true if absent); initUser clears it for another user's
     * account and for the "granted" password type.
     */
    public boolean useFinger;

    @Override
    public void onBackPressed() {
        LogX.i("FingerAuthActivity", "onBackPressed", true);
        doCancel();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", "catch Exception!", true);
        }
    }

    @Override
    public void onCancel() {
        LogX.i("FingerAuthActivity", "onCancel, press cancel or back button", true);
        passwordDialogShowing = false;
        doCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i("FingerAuthActivity", "onCreate", true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        init();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        LogX.i("FingerAuthActivity", "onDestroy", true);
        FragmentManager fm;
        try {
            fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment_f = fm.findFragmentByTag("tag_finger");
            Fragment fragment_p = fm.findFragmentByTag("tag_pwd");
            if (fragment_f != null) {
                ft.remove(fragment_f);
            }
            if (fragment_p != null) {
                ft.remove(fragment_p);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", e.getClass().getSimpleName(), true);
        }
        if (null != pwdDialog) {
            pwdDialog = null;
        }

        unregisterFingerReceiver();
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onForgetPwd() {
        LogX.i("FingerAuthActivity", "onForgetPwd", true);
        setVerified(true);
        String sRegiterChannel = "";
        // The register channel is a fixed string when running from OOBE; otherwise it is the app
        // channel for mRequestTokenType as a decimal string.
        if (DataAnalyseUtil.isFromOOBE()) {
            sRegiterChannel = "8000000";
        } else {
            int channel = AppInfoUtil.getAppChannel(this, mRequestTokenType);
            sRegiterChannel = "" + channel;
        }
        String forgetUserId = "";
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        if (null != account) {
            forgetUserId = account.getUserIdByAccount();
        }
        Bundle bundle = new Bundle();
        // isSystemForgetPwd is set only when the cached signed-in account's user id matches the
        // user being verified, so resetting another user's password does not take this path.
        if (!TextUtils.isEmpty(forgetUserId) && forgetUserId.equals(userId)) {
            //设置为当前系统设置修改密码
            bundle.putBoolean("isSystemForgetPwd", true);
        }
        if (fromOpenChildMode) {
            bundle.putString("isForgetGuardianPwd", "1");
        }
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", mCallingPackageName);
        bundle.putString("srcscenid", "100002");
        ForgetData forgetData = ForgetData.create(this, sRegiterChannel);
        // Request code 100 brings the result back to onActivityResult; the boolean argument is
        // true only for start way 3.
        AccountDeleter.startForgetPwd(this, forgetData,
                3 == mStartWay, 100, bundle);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent result) {
        LogX.i("FingerAuthActivity", "onMessageEvent flag:" + result.getFlag(), false);
        if (3 == result.getFlag()) {
            dismissRequestProgressDialog();
            LogX.i("FingerAuthActivity", "UIDVerifyPasswordV2Callback -- onSuccess:进度条消失结束", true);
        } else if (2 == result.getFlag()) {
            showRequestProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        } else if (4 == result.getFlag()) {
            LogX.i("FingerAuthActivity", "key error, show retry dialog.", true);
            KeyManager km = KeyManager.getInstance(getApplicationContext());
            km.resetKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known, true);
        } else if (1 == result.getFlag()) {
            showErrorDialog(R.string.CS_ERR_for_unable_get_data, R.string.CS_i_known, true);
        } else if (6 == result.getFlag()) {
            showAccountFrozenDialog();
        } else if (5 == result.getFlag()) {
            showNetworkErrorDialog(result.getMessage());
        }
    }

    public void showAccountFrozenDialog() {
        // Skipped while finishing, because showing a dialog on a finishing activity would fail;
        // the dismiss listener receives this activity.
        if (!isFinishing()) {
            AlertDialog.Builder builder = createFrozenAccountDialog(this);
            builder.setOnDismissListener(new FrozenDialogDismissListener(this));
            AlertDialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        LogX.i("FingerAuthActivity", "onPause", true);
        WindowFlagHelper.clearFlags(getWindow());
        super.onPause();
    }

    @Override
    public void onPwdSuccess(Bundle data) {
        LogX.i("FingerAuthActivity", "onPwdSuccess start.", true);
        // If a result was already delivered or the forget-password flow is running, the activity
        // just finishes; otherwise the password bundle is routed as a "verifyPwd" success.
        if (isVerified()) {
            LogX.i("FingerAuthActivity", "verify success.", true);
            finish();
        } else {
            doVerifySuccess("verifyPwd", data);
        }
    }

    @Override
    public void onResume() {
        LogX.i("FingerAuthActivity", "onResume", true);
        // Window flags are applied on every resume to pair with the clear in onPause.
        WindowFlagHelper.applyFlags(getWindow());
        super.onResume();
        if (mStartWay == 2) {
        }
    }

    @Override
    public void onStart() {
        LogX.i("FingerAuthActivity", "onStart", true);
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogX.i("FingerAuthActivity", "onWindowFocusChanged " + hasFocus, true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showFragmentDialog() {
        LogX.i("FingerAuthActivity", "showFragmentDialog", true);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment_f = fm.findFragmentByTag("tag_finger");
        Fragment fragment_p = fm.findFragmentByTag("tag_pwd");
        if (fragment_f != null) {
            if (fragment_f instanceof ClosableFragment) {
                ((ClosableFragment) fragment_f).close();
            }
            ft.remove(fragment_f);
        }
        if (fragment_p != null) {
            if (fragment_p instanceof ClosableFragment) {
                ((ClosableFragment) fragment_p).close();
            }
            ft.remove(fragment_p);
        }

        HwAccountManagerBuilder accountManagerBuilder = HwAccountManagerBuilder.getInstance(this);
        // Whether the user is a third-party account is read from the stored accountType user data
        // for userName, not from the accountType intent extra.
        boolean isThirdAccount =
                BaseUtil.isThirdAccount(accountManagerBuilder.getUserData(this, userName, "accountType", false, false));
        if (isThirdAccount) {
            LogX.i("FingerAuthActivity", "isThirdAccount", true);
            HwAccount tokenAccount = accountManagerBuilder
                    .getHwAccount(this, userName, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            // The bind screen gets all of this activity's extras plus the token account and is
            // limited to the own app package.
            Intent intent = new Intent("com.hihonor.third.ACTION_BIND_ACCOUNT");
            intent.putExtras(getIntent());
            intent.putExtra("hwaccount", tokenAccount);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            if (1 == onlyBindPhoneForThird) {
                intent.putExtra("onlyBindPhoneForThird", onlyBindPhoneForThird);
                startActivityForResult(intent, 100001);
            } else {
                startActivityForResult(intent, 101);
            }
        } else {
            LogX.i("FingerAuthActivity", "show PwdDialogFragment", true);
            // show can throw IllegalStateException when the state has already been saved; it is
            // logged and the activity stays open without a dialog.
            try {
                pwdDialog = PwdDialogFragment.newInstance(userName, userId, mRequestTokenType,
                        reqClientType, mStartWay, siteId, mTransID, extraCallingPackage, fromOpenChildMode);
                if (!pwdDialog.isAdded() && !pwdDialog.isVisible() && !pwdDialog.isRemoving()) {
                    pwdDialog.show(ft, "tag_pwd");
                }
                passwordDialogShowing = true;
            } catch (IllegalStateException e) {
                LogX.e("FingerAuthActivity", "IllegalStateException" + e.getClass().getSimpleName(), true);
            }
        }
    }

    public final void unregisterFingerReceiver() {
        if (fingerInDisplayReceiver != null) {
            unregisterReceiver(fingerInDisplayReceiver);
            fingerInDisplayReceiver = null;
        }
    }

    public final void fallbackToPassword() {

        LogX.i("FingerAuthActivity", "hwid is not support finger", true);


        showFragmentDialog();
    }

    /**
     * Defaults to 3 when the extra is missing; start way 3 becomes 4 when the requester is the own
     * app id. For example, no startway extra and requestTokenType equal to the own app id gives
     * mStartWay 4.
     */
    public final void parseStartWay(Intent intent) {
        // Start way.
        mStartWay = intent.getIntExtra("startway", 3);
        if (3 == mStartWay
                && HwAccountConstants.HWID_APPID.equals(mRequestTokenType)) {
            mStartWay = 4;
        }
    }

    public final void checkSign() {
        LogX.i("FingerAuthActivity", "checkSign", true);
        // The signature check runs only when the requester equals the business package name and
        // that package is not the own app id; the outcome goes to CheckSignCallback.
        if (TextUtils.isEmpty(mRequestTokenType) || !mRequestTokenType.equals(BaseUtil.getBusinessPackageName(this))) {
            LogX.i("FingerAuthActivity", "cannot get calling package or not same", true);
        } else if (!HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(this))) {
            AuthBySign auth =
                    new AuthBySign(getApplicationContext(), mRequestTokenType, true, siteId,
                            new CheckSignCallback(this));
            auth.startCheck(true);
        }
    }

    public final void readCallingPackage() {
        // Falls back to the business package name when the callingpackage extra is absent, so
        // onForgetPwd has a package name to pass on.
        mCallingPackageName = getIntent().getStringExtra("callingpackage");
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }
        LogX.i("FingerAuthActivity", "mCallingPackageName " + mCallingPackageName, true);
    }

    /**
     * Static forwarders that expose these instance methods to classes holding a FingerAuthActivity
     * reference.
     */
    public static void callHandlePhoneAccountName(FingerAuthActivity activity, Bundle uidInfo, UserInfo userInfo) {
        activity.handlePhoneAccountName(uidInfo, userInfo);
    }

    public static String callGetReceiverPackage(FingerAuthActivity activity, Intent intent) {
        return activity.getReceiverPackage(intent);
    }

    public static void callGoToBindSecurityPhone(FingerAuthActivity activity, int resultCode, Bundle accounts) {
        activity.goToBindSecurityPhone(resultCode, accounts);
    }

    public static AlertDialog.Builder callCreateNoNetDialog(FingerAuthActivity activity, Context context,
            String message) {
        return activity.createNoNetDialog(context, message);
    }

    /**
     * Shows a progress dialog with no message, then fetches info for the userId field with the
     * given action type; the reply is handled by UserInfoCallback, which holds this activity.
     */
    public final void doGetUserInfoReq(String userType, String requestActionType) {
        LogX.i("FingerAuthActivity", "doGetUserInfoReq start.", true);
        showRequestProgressDialog(null);
        UserInfoFetcher.getUserInfo(FingerAuthActivity.this, userId,
                requestActionType, new UserInfoCallback(this));
    }

    /**
     * A null account list goes straight to sendAuthCode with empty phone and email. Otherwise type
     * "6" with state "1" supplies the phone and type "2" the email; if several entries match, the
     * last one wins.
     */
    public final void handlePhoneAccountName(Bundle uidInfo, UserInfo userInfo) {
        LogX.i("FingerAuthActivity", "handlePhoneAccountName start.", true);
        String phone = "";
        String email = "";
        ArrayList<UserAccountInfo> userAccountInfo = uidInfo.getParcelableArrayList("userAccountInfo");
        Intent intent = new Intent();
        if (userAccountInfo == null) {
            sendAuthCode(userInfo, null, phone, email);
            return;
        }
        for (UserAccountInfo uaInfo : userAccountInfo) {
            if ("6".equals(uaInfo.getAccountType()) && "1".equals(uaInfo.getAccountState())) {
                phone = uaInfo.getUserAccount();
                intent.putExtra("secrityPhoneOrsecrityEmail", phone);
            }
            if ("2".equals(uaInfo.getAccountType())) {
                email = uaInfo.getUserAccount();
                intent.putExtra("accountName", email);
            }
        }
        sendAuthCode(userInfo, userAccountInfo, phone, email);
    }

    public final void sendAuthCode(UserInfo userInfo, ArrayList<UserAccountInfo> userAccountInfo, String phone,
            String email) {
        LogX.i("FingerAuthActivity", "sendAuthCode start.", true);
        // The auth-code path is taken only when there is neither a phone nor an email and the
        // accountType extra is not a third-party type; any phone or email goes straight to the
        // password dialog.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email) && !BaseUtil.isThirdAccount(accountType)) {
            boolean isUnActiveAccount = UserAccountInfo.isUnActiveAccount(userAccountInfo);
            // An inactive account ends the flow: ErrorStatus 41 is broadcast to the
            // receive_package of the launching intent and the activity finishes with no result set
            // here.
            if (isUnActiveAccount) {
                dismissRequestProgressDialog();
                Intent intentTx = new Intent();
                intentTx.putExtra("error", new ErrorStatus(41, "unactive account"));
                String receivePackage = "";
                try {
                    receivePackage = getIntent() == null ? "" : getReceiverPackage(getIntent());
                    intentTx.setPackage(receivePackage);
                } catch (Exception e) {
                    LogX.e("FingerAuthActivity", "doGetUserInfoReq exception", true);
                }
                BroadcastUtil.sendBindSafePhoneSuccessBroadcast(this, intentTx);
                finish();
                return;
            }
            // Auth-code targets are requested for the phone type "6"; getScenceId turns that into
            // scene 13 or 9.
            getAuthCodeSendList(userInfo.getAccountProtectStatus(), "6",
                    userAccountInfo);
        } else {
            dismissRequestProgressDialog();
            showFragmentDialog();
        }

    }

    /**
     * Returns null for a null intent or a missing extra; an exception while reading the extras is
     * logged and also gives null.
     */
    public final String getReceiverPackage(Intent intent) {
        if (intent == null) {
            return null;
        }
        String receivePackage = null;
        try {
            receivePackage = intent.getStringExtra("receive_package");
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", "getReceiverPackage exception", true);
        }
        return receivePackage;
    }

    /**
     * A missing intent cancels at once. Any exception while parsing extras finishes without a
     * cancel result, and initUser runs only when every step here succeeded.
     */
    public final void init() {
        Intent aa = getIntent();
        if (null == aa) {
            LogX.e("FingerAuthActivity", "init, intent is null", true);
            doCancel();
            return;
        }

        try {
            onlyBindPhoneForThird = getIntent().getIntExtra("onlyBindPhoneForThird", 0);
            mRequestTokenType = aa.getStringExtra("requestTokenType");
            // With no requester given, the business package name is used and broadcasting is
            // turned off, because the result then goes back to the caller through setResult; if
            // that name is also empty the flow is cancelled.
            if (TextUtils.isEmpty(mRequestTokenType)) {
                mRequestTokenType = BaseUtil.getBusinessPackageName(this);

                needSendBroadcast = false;
                if (TextUtils.isEmpty(mRequestTokenType)) {
                    doCancel();
                    return;
                }
            }
            accountType = aa.getStringExtra("accountType");
            thirdAccountId = aa.getStringExtra("extra_user_thirdaccount");
            Bundle extras = aa.getExtras();
            if (null != extras) {
                // SafeBundle reads the ints with defaults of 7 for reqClientType and 7000000 for
                // loginChannel when the keys are missing.
                SafeBundle safeBundle = new SafeBundle(extras);
                reqClientType = safeBundle.getInt("reqClientType", 7);
                loginChannel = safeBundle.getInt("loginChannel", 7000000);
            }
            useFinger = aa.getBooleanExtra("use_finger", true);
            parseStartWay(aa);
            mTransID = getIntent().getStringExtra("transID");
            extraCallingPackage =
                    getIntent().getStringExtra("extraCallingPackage");
            src = getIntent().getStringExtra("src");
            readCallingPackage();
            checkSign();
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        initUser(aa);
        LogX.i("FingerAuthActivity", "mStartWay " + mStartWay + ":" + reqClientType, true);
    }

    /**
     * Without a cached signed-in account the flow is cancelled. An empty userId becomes the cached
     * account's id; a different id needs a userName and switches to password-only start way 16;
     * the same id takes name and siteId from the cached account.
     */
    public void initUser(Intent intent) {
        if (intent == null) {
            LogX.e("FingerAuthActivity", "initUser intent is empty", true);
            return;
        }
        String verifyPasswordType = "";
        try {
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
            siteId = intent.getIntExtra("siteId", 0);
            verifyPasswordType = intent.getStringExtra("VERIFY_PASSWORD_TYPE");
            fromOpenChildMode = intent.getBooleanExtra("isFromOpenChildMode", false);
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", "initUser exception", true);
        }

        HwIDMemCache hwIDMemCache = HwIDMemCache.getInstance(this);
        HwAccount account = hwIDMemCache.getHwAccount();
        if (null == account) {
            doCancel();
            return;
        }
        String regUserId = account.getUserIdByAccount();
        if (TextUtils.isEmpty(userId)) {
            userId = regUserId;
        }

        // Example: userId "A" with cached id "B" and userName given leaves siteId from the intent
        // extra; if that extra is missing it stays 0 and the check below cancels.
        if (userId != null && !userId.equals(regUserId)) {
            if (TextUtils.isEmpty(userName)) {
                doCancel();
                return;
            } else {
                useFinger = false;
                mStartWay = 16;
            }
        } else {
            userName = account.getAccountName();
            siteId = account.getSiteIdByAccount();
        }
        // The "granted" password type overrides any earlier start way, including 16, with 17 and
        // turns off fingerprint use.
        if ("granted".equals(verifyPasswordType)) {
            useFinger = false;
            mStartWay = 17;
        }
        if (0 == siteId) {
            LogX.e("FingerAuthActivity", "cannot find the siteid of user", true);
            doCancel();
            return;
        }

        // Only start way 8 (bind security phone) fetches user info first; every other start way
        // opens the password or third-account bind UI at once.
        if (8 == mStartWay) {
            doGetUserInfoReq(userId, "1001");
        } else {
            fallbackToPassword();
        }
    }

    /**
     * Returns the value it stored so that callers can use the call inline.
     */
    public static boolean setKeepResult(FingerAuthActivity activity, boolean keep) {
        activity.keepResultIntent = keep;
        return keep;
    }

    /**
     * Needs the cached signed-in account and finishes without a result if there is none. The use
     * case runs on the shared thread pool with that account's id, type and name, and
     * AuthCodeSendListCallback receives the phone verify flag.
     */
    public final void getAuthCodeSendList(int phoneVerifyFlag, String type,
            ArrayList<UserAccountInfo> userAccountInfos) {
        LogX.i("FingerAuthActivity", "getAuthCodeSendList", true);
        HwIDMemCache hwIDMemCache = HwIDMemCache.getInstance(this);
        HwAccount account = hwIDMemCache.getHwAccount();
        if (null == account) {
            LogX.e("FingerAuthActivity", "not login", true);
            finish();
            return;
        }
        int id = getScenceId(type, userAccountInfos);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(account.getUserIdByAccount(),
                        account.getAccountType(),
                        account.getAccountName(), String.valueOf(id), true),
                new AuthCodeSendListCallback(this, phoneVerifyFlag));
    }

    /**
     * 13 when the list contains an account of the given type, otherwise 9; for example, type "6"
     * with a phone entry present gives 13, and a null or empty list gives 9.
     */
    public final int getScenceId(String type, ArrayList<UserAccountInfo> userAccountInfos) {
        int id;
        UserAccountInfo accountInfo = UserAccountInfo.getAccountByType(userAccountInfos, type);
        if (accountInfo != null) {
            id = 13;
        } else {
            id = 9;
        }
        LogX.i("FingerAuthActivity", "scenceId is " + id, true);
        return id;
    }

    public final void goToBindSecurityPhone(int resultCode, Bundle accounts) {
        LogX.i("FingerAuthActivity", "go to Bind Security Phone", true);
        // The account list is parsed before the null check, so it is refreshed even when the
        // method then returns early.
        userAccountInfos = UserAccountInfo.getAccountInfo(accounts);
        if (null == accounts) {
            LogX.e("FingerAuthActivity", "bundle is null.", true);
            return;
        }
        riskfreeKey = accounts.getString("riskfreeKey");
        frequentlyDev = accounts.getString("frequentlyDev");

        bindResultCode = resultCode;
        String bioSettings = accounts.getString("flag");
        // A bind flag starting with "1" requires the password first: needVerifyPassword is set so
        // that handleBindPhoneForPay later calls startAddSecAccount. Otherwise the
        // add-security-account screen opens directly.
        if (!TextUtils.isEmpty(bioSettings) && bioSettings.startsWith("1") && isFingerSupported()) {
            needVerifyPassword = true;
            showFragmentDialog();
        } else {
            passwordDialogShowing = true;
            startAddSecAccount(resultCode, userAccountInfos, riskfreeKey, frequentlyDev);
        }
    }

    public final boolean isFingerSupported() {
        return true;
    }

    /**
     * Builds the add-security-account intent for phone type "6"; "1" in frequentlyDev becomes
     * true. Request 100001 sends the result to handleBindHwSafeAccount.
     */
    public final void startAddSecAccount(int resultCode, ArrayList<UserAccountInfo> userAccountInfos,
            String riskfreeKey, String frequentlyDev) {
        LogX.i("FingerAuthActivity", "startAddSecAccount ==", true);
        boolean isFrequentlyDev = "1".equals(frequentlyDev);
        Intent intent = AccountIntentBuilder.buildAddSecAccountIntent(resultCode, "6",
                riskfreeKey, isFrequentlyDev, userAccountInfos, false);
        intent.putExtra("fromFingerAuth", true);
        intent.putExtra("needVerifyPassword", needVerifyPassword);
        startActivityForResult(intent, 100001);
    }

    /**
     * Success with data broadcasts result "1" with the new account under
     * secrityPhoneOrsecrityEmail; anything else broadcasts ErrorStatus 3002 and a cancel
     * broadcast. Both paths target receive_package and then finish.
     */
    public final void handleBindHwSafeAccount(int resultCode, Intent data) {
        LogX.i("FingerAuthActivity", "bandHwSafeAccount ==", true);
        Intent intent = new Intent();
        if (null == getIntent()) {
            LogX.e("FingerAuthActivity", "intent is null.", true);
            return;
        }
        try {
            intent.setPackage(getIntent().getStringExtra("receive_package"));
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", "onActivityResult exception", true);
        }
        if (null != data && resultCode == RESULT_OK) {
            try {
                String phone = data.getStringExtra("NEW_USER_ACCOUNT");
                intent.putExtra("secrityPhoneOrsecrityEmail", phone);
                intent.putExtra("result", "1");
            } catch (Exception e) {
                LogX.e("FingerAuthActivity", "onActivityResult exception", true);
            }
        } else {
            intent.putExtra("error", new ErrorStatus(3002, "press back"));
            sendFingerCancelBroadcast();
        }
        BroadcastUtil.sendBindSafePhoneSuccessBroadcast(this, intent);
        finish();
    }

    /**
     * Returns null for a null context. From OOBE the cancel button only dismisses the dialog;
     * otherwise NoNetCancelClickListener handles it, and the settings button gets the OOBE state.
     */
    public final AlertDialog.Builder createNoNetDialog(Context context, String message) {
        if (context == null) {
            LogX.w("FingerAuthActivity", "createNoNetDialog context is null", true);
            return null;
        }
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context, DialogHelper.getDialogTheme(context));
        mDialogBuilder.setMessage(message);
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        if (!isFromOOBE) {
            mDialogBuilder.setNegativeButton(android.R.string.cancel,
                    new NoNetCancelClickListener(this, context));
        } else {
            mDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        }
        mDialogBuilder.setPositiveButton(R.string.hwid_CloudSetting_btn_network_setting,
                new NetworkSettingClickListener(this, isFromOOBE, context));
        return mDialogBuilder;
    }

    /**
     * Synchronized with setVerified so that checks and updates from callbacks on different threads
     * see the latest value.
     */
    public final synchronized boolean isVerified() {
        return verified;
    }

    public final synchronized void setVerified(boolean b) {
        verified = b;
    }

    /**
     * With broadcasting on, the result goes to the requester package under "bundle", plus
     * "accountBundle" for third-party account types; otherwise the extras are put directly and
     * setResult runs only if isSetResult. getResultBundle is called with isFinger false, so no
     * password or delthird fields are added.
     */
    public final void sendVerifyResult(String verifyType, Bundle data, boolean isSetResult) {
        LogX.d("FingerAuthActivity", "ifFromApp -- verifyType", false);

        Intent _intent = new Intent();
        if (needSendBroadcast) {
            _intent.setPackage(mRequestTokenType);
            if (BaseUtil.isThirdAccount(accountType)) {
                _intent.putExtra("accountBundle", getAccountBundle(this, userName, mRequestTokenType));
            }
            _intent.putExtra("bundle", getResultBundle(verifyType, data, false));
            sendSuccessBroadcast(this, _intent);
        } else {
            _intent.putExtras(getResultBundle(verifyType, data, false));
            if (isSetResult) {
                setResult(RESULT_OK, _intent);
            }
        }
        finish();
    }

    /**
     * Broadcasts only on the first success while verified is clear; later calls just log.
     */
    public void sendSuccessBroadcast(Context context, Intent intent) {
        LogX.i("FingerAuthActivity", "sendSuccessBroadcast start.", true);
        if (isVerified()) {
            LogX.i("FingerAuthActivity", "verify success.", true);
        } else {
            setVerified(true);
            intent.setPackage(mRequestTokenType);
            BroadcastUtil.sendFingerSuccessBroadcast(context, intent);
        }
    }

    /**
     * Once verified is set, later calls only finish, so a cancel from doCancel cannot overwrite a
     * success already delivered. For the own app id the given intent is used as is; otherwise
     * keepResultIntent chooses between it and an empty Intent.
     */
    public final void setSynchronizedResult(int result, Intent intent) {
        LogX.i("FingerAuthActivity", "setSynchronizedResult start.", true);
        if (isVerified()) {
            LogX.i("FingerAuthActivity", "verify success.", true);
            finish();
        } else {
            setVerified(true);
            if (HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(this))) {
                setResult(result, intent);
            } else {
                Intent i = keepResultIntent ? intent : new Intent();
                setResult(result, i);
            }
        }
    }

    public final void handleAddSecAccountResult(int resultCode, Intent data) {
        // On a successful bind the returned token data is turned into a password success; anything
        // else is treated as a cancel. The activity finishes afterwards in both cases.
        if (RESULT_OK == resultCode && data != null) { // 绑定成功，判断校验方式
            verifyHwAccount(data);
        } else { // 取消绑定
            LogX.i("FingerAuthActivity", "cancel bind", true);
            doCancel();
        }
        finish();
    }

    /**
     * Copies authtoken into serviceToken in the nested "bundle" (created if absent), takes
     * userName from authAccount, writes the bundle back into data and reports a "verifyPwd"
     * success.
     */
    public final void verifyHwAccount(Intent data) {
        LogX.i("FingerAuthActivity", "verifyHwAccount start.", true);
        if (data == null) {
            LogX.e("FingerAuthActivity", "data is null.", true);
            return;
        }
        try {
            Bundle initData = data.getBundleExtra("bundle");
            if (null == initData) {
                initData = new Bundle();
            }
            userName = data.getStringExtra("authAccount");
            initData.putString("serviceToken", data.getStringExtra("authtoken"));
            data.putExtra("bundle", initData);
            doVerifySuccess("verifyPwd", initData);
        } catch (Exception e) {
            LogX.e("FingerAuthActivity", "onActivityResult exception", true);
        }
    }

    /**
     * The cancel result is set first, through the verified guard. Start way 3 then sends a cancel
     * broadcast; start way 8 also broadcasts ErrorStatus 3002 to receive_package; other start ways
     * rely on the result alone.
     */
    public final void doCancel() {
        LogX.i("FingerAuthActivity", "doCancel, mStartWay is:" + mStartWay, true);
        setSynchronizedResult(Activity.RESULT_CANCELED, null);
        if (3 == mStartWay) {
            sendFingerCancelBroadcast();
        } else if (8 == mStartWay) {
            Intent intentTx = new Intent();
            intentTx.putExtra("error", new ErrorStatus(3002, "press back"));
            if (null != getIntent()) {
                try {
                    intentTx.setPackage(
                            getIntent().getStringExtra("receive_package"));
                } catch (Exception e) {
                    LogX.e("FingerAuthActivity", "doCancel exception", true);
                }
            }
            BroadcastUtil.sendBindSafePhoneSuccessBroadcast(this, intentTx);
            sendFingerCancelBroadcast();

        }
        finish();
    }

    /**
     * Returns an empty Bundle when there is no cloud-token account or it has no bundle. The
     * service token is converted only when the requested type differs from the cloud token type,
     * and the device id and type are added before returning.
     */
    public static Bundle getAccountBundle(Context context, String authAccount, String requestTokenType) {
        HwAccountManagerBuilder builder = HwAccountManagerBuilder.getInstance(context);
        HwAccount tokenAccount = builder.getHwAccount(context, authAccount,
                HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        if (null == tokenAccount) {
            return new Bundle();
        }
        Bundle accountBundle = tokenAccount.getBundleFromAccount();
        if (null == accountBundle) {
            return new Bundle();
        }
        String preServiceToken = accountBundle.getString("serviceToken");
        if (!HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE.equals(requestTokenType)) {
            preServiceToken = TokenConverter.convert(preServiceToken, requestTokenType);
        }
        accountBundle.putString("serviceToken", preServiceToken);
        String gdprUnitedId = TerminalInfo.getGdprUnitedId(context);
        accountBundle.putString("deviceId", gdprUnitedId);
        accountBundle.putString("deviceType", TerminalInfo.getGdprUnitedType(context, gdprUnitedId));

        return accountBundle;
    }

    /**
     * A non-empty password from the dialog is stored in ApplicationContext. With
     * needVerifyPassword the saved bind values start the add-security-account screen; otherwise
     * result "1" is broadcast to receive_package and the activity finishes.
     */
    public final void handleBindPhoneForPay(Bundle data) {
        LogX.i("FingerAuthActivity", "handleBindPhoneForPay start.", true);
        String password = data.getString("password");
        if (!TextUtils.isEmpty(password)) {
            ApplicationContext.getInstance().setPassword(password);
        }
        if (needVerifyPassword) {
            LogX.i("FingerAuthActivity", "mNeedVerifyPassword is true.", true);
            startAddSecAccount(bindResultCode, userAccountInfos, riskfreeKey, frequentlyDev);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", "1");
            if (null != getIntent()) {
                try {
                    intent.setPackage(
                            getIntent().getStringExtra("receive_package"));
                } catch (Exception e) {
                    LogX.e("FingerAuthActivity", "doVerifySuccess error", true);
                }
            }
            BroadcastUtil.sendBindSafePhoneSuccessBroadcast(this, intent);
            finish();
        }
    }

    /**
     * A null bundle is treated as a cancel. Start way 3 returns a plain result, 8 continues the
     * phone bind, and 24 posts an IdTokenEvent with login type 1 only when idToken is non-empty;
     * every other start way gets a full result through setResult.
     */
    public final void doVerifySuccess(String verifyType, Bundle data) {
        LogX.i("FingerAuthActivity", "doVerifySuccess, mStartWay is:" + mStartWay + "isSendBrd:"
                + needSendBroadcast, true);
        LogX.i("FingerAuthActivity", "doVerifySuccess--", true);

        dismissRequestProgressDialog();

        if (data == null) {
            LogX.e("FingerAuthActivity", "bundle is null.", true);
            doCancel();
            return;
        }

        if (3 == mStartWay) {
            sendVerifyResult(verifyType, data, true);
        } else if (8 == mStartWay) {
            handleBindPhoneForPay(data);
        } else if (24 == mStartWay) {
            String idToken = data.getString("idToken");
            if (!TextUtils.isEmpty(idToken)) {
                IdTokenEvent messageEvent = new IdTokenEvent();
                messageEvent.setIdToken(idToken);
                messageEvent.setLoginType(1);
                EventBus.getInstance().post(messageEvent);
            }
            finish();
        } else {
            LogX.i("FingerAuthActivity", "doVerifySuccess--resultIntent", true);
            String verType = verifyType;
            Intent _intent = new Intent();
            // The full bundle is built with isFinger true, which adds the password and, for
            // third-party start ways, the delthird fields.
            Bundle accout = getResultBundle(verType, data, true);
            _intent.putExtras(accout);
            _intent.putExtra("fromFingerAuth", true);
            _intent.putExtra("needVerifyPassword", needVerifyPassword);
            setResult(Activity.RESULT_OK, _intent);
            finish();
        }
    }

    /**
     * Maps a third-party start way to its verify type string; for example 13 gives "24" and 26
     * gives "32". Any unlisted code, including start ways from group two not listed here, gives
     * "".
     */
    public final String getVerifyTypeByCode(int code) {
        String verifyType;
        switch (code) {
            case 12:
                verifyType = "4";
                break;
            case 10:
                verifyType = "7";
                break;
            case 11:
                verifyType = "22";
                break;
            case 13:
                verifyType = "24";
                break;
            case 14:
                verifyType = "27";
                break;
            case 15:
                verifyType = "25";
                break;
            case 26:
                verifyType = "32";
                break;
            default:
                verifyType = "";
                break;
        }
        return verifyType;
    }

    /**
     * Returns an empty bundle for null data. "verifyFinger" copies fingerST into both fingerST and
     * tempST; any other type copies the tokens and flag, with tempST equal to serviceToken.
     */
    public final Bundle getResultBundle(String verifyType, Bundle data, boolean isFinger) {
        LogX.i("FingerAuthActivity", "getResultBundle start.", true);
        Bundle bundle = new Bundle();
        if (data == null) {
            LogX.e("FingerAuthActivity", "bundle is null.", true);
            return bundle;
        }
        bundle.putString("verifyType", verifyType);
        if ("verifyFinger".equals(verifyType)) {
            String fingerst = data.getString("fingerST");
            bundle.putString("fingerST", fingerst);
            bundle.putString("tempST", fingerst);
        } else {
            String serviceToken = data.getString("serviceToken");
            String allowTCISToken = data.getString("allowTCISToken");
            String idToken = data.getString("idToken");
            String flag = data.getString("flag");
            bundle.putString("serviceToken", serviceToken);
            bundle.putString("allowTCISToken", allowTCISToken);
            bundle.putString("flag", flag);
            bundle.putString("idToken", idToken);
            // isFinger adds the password, defaulting to "" when missing, for the full-result path
            // in doVerifySuccess.
            if (isFinger) {
                bundle.putString("password", data.getString("password", ""));
            }
            bundle.putString("tempST", serviceToken);

        }
        // Example: mStartWay 12 with isFinger true adds delthirdtype "4" and the thirdAccountId
        // extra as delthirduseraccount.
        if (isFinger && isFromThird(mStartWay)) {
            String verify = getVerifyTypeByCode(mStartWay);
            bundle.putString("delthirdtype", verify);
            bundle.putString("delthirduseraccount", thirdAccountId);
        }
        return bundle;
    }

    public final void showNetworkErrorDialog(String message) {
        // An empty or null message falls back to the generic network-error string.
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.CS_network_connect_error);
        }
        // The dialog is created and registered even while finishing, but it is shown only if the
        // activity is not finishing.
        AlertDialog dialog = createNoNetDialog(this, message).create();
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The positive and negative listeners both receive this activity and the context; the dialog
     * gets the frozen-account text as its title and no message.
     */
    public final AlertDialog.Builder createFrozenAccountDialog(Context context) {
        FrozenDialogPositiveListener positiveListener = new FrozenDialogPositiveListener(this, context);
        FrozenDialogNegativeListener negativeListener = new FrozenDialogNegativeListener(this, context);
        return DialogHelper.createDialogBuilder(context,
                context.getResources().getString(R.string.hwid_string_account_frozen), null,
                context.getResources().getString(R.string.hwid_string_ok), context.getResources()
                        .getString(android.R.string.cancel),
                positiveListener, negativeListener);
    }

    public final boolean isFromThirdGroupOne(int startWay) {
        return 10 == startWay
                || 11 == startWay
                || 12 == startWay
                || 26 == startWay;
    }

    public final boolean isFromThirdGroupTwo(int startWay) {
        return 13 == startWay
                || 14 == startWay
                || 15 == startWay;
    }

    @Override public void onAuthCodeSuccess(String userAccount) {

    }
}
