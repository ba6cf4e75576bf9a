/*
 * Verifies a user by password and then reports the outcome to whoever started it. The outcome goes
 * back as an activity result, a broadcast, or an event-bus post, depending on mStartWay. onCreate
 * calls init, which reads the intent, picks the start way and runs the caller signature check;
 * initUser then resolves the target user and site. For start way 8, initUser first fetches user
 * info and the auth-code send list, which may lead to adding a security account. Otherwise it
 * shows the password dialog, or the third-party bind screen, through showFragmentDialog. The
 * dialog calls back onPwdSuccess, onCancel or onForgetPwd, and doVerifySuccess routes success by
 * start way. The synchronized mVerifySuccess latch lets only the first result or success broadcast
 * through, and isSignMatched decides whether result data reaches the caller.
 */
package com.hihonor.hnid.fingerprint.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.FingerDialogCallback;
import com.ixdario.fido.asmapi.LoginLevelListener;
import com.ixdario.fido.asmapi.PasswordDialogListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RouterTracker;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.common.module.openapi.CallCoreAPI;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.ItemInfo;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.FinishFidoRegisterCallBack;
import com.hihonor.eventbus.HnEventBus;
import com.hihonor.eventbus.HnSubscribe;
import com.hihonor.eventbus.HnThreadMode;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.datatype.selfservice.UnfreezeAccountData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Activity for authorization via fingerprint or hnid password.
 */
@NBSInstrumented
public class FingerAuthActivity extends PwdBaseActivity implements FingerDialogCallback, PasswordDialogListener,
        LoginLevelListener {
    private static final String TAG = "FingerAuthActivity";

    /**
     * Read from the intent extra transID in init and handed unchanged to the password dialog.
     */
    public String mTransID;

    /**
     * Account name given to the password dialog and used to look up account data. It comes from
     * the intent extra userName for another user's check, from the cached account for the
     * logged-in user, and from authAccount after a third-party bind.
     */
    public String mUserName;

    // hnuid's string value
    public String mUserId;

    /**
     * Set by a subclass's prepareGuardianVerify: the user id whose password is checked in place of the account's
     * own (a guardian's), and the scene of that check. Null for the account's own password.
     */
    public String verifyUserId;

    public String verifyMode;

    /**
     * Filled by goToBindSecurityPhone from the send-list response and kept, with the three fields
     * below, for the case where the password must be verified before binding.
     * handleBindPhoneForPay then passes them to startAddSecAccount.
     */
    public ArrayList<UserAccountInfo> needBindAccountList = null;

    /**
     * Copied from the send-list response key riskfreeKey; forwarded unchanged to the
     * add-security-account screen.
     */
    public String riskFreeKey = "";

    public String frequentlyUsedDevice = "";

    /**
     * Account protect status of the user, taken from the user info query; stays -1 until
     * goToBindSecurityPhone sets it.
     */
    public int bindType = -1;

    /**
     * Intent extra accountType. When BaseUtil.isThirdAccount accepts it, handleFromApp attaches an
     * account bundle, and sendAuthCode skips the send-list request.
     */
    public String mAccountType;

    /**
     * Returned as delthirduseraccount by getResultBundle, but only for the third-party start ways
     * checked by isFromThird.
     */
    public String mThirdAccount;

    /**
     * Extras reqClientType and loginChannel, defaulting to 7 and 7000000 when the extras exist but
     * lack them; the client type is passed to the password dialog.
     */
    public int mReqClientType;

    public int mLoginChannel;

    public String mExtraParam;

    /**
     * Intent extra use_finger, default true. initUser turns it off when another user's password,
     * or a granted password check, is required.
     */
    public boolean isUseFinger;

    public String mExtraCallingPackage;

    public String mSrc;

    /**
     * Once-only latch. The first call to setSynchronizedResult, sendSuccessBroadcast or
     * onForgetPwd sets it, and later calls then finish or return without sending a second result.
     * Request 100 clears it again in onActivityResult.
     */
    public boolean mVerifySuccess = false;

    /**
     * True once the password dialog, or the add-security-account step that replaces it, has been
     * started; onCancel clears it.
     */
    public boolean mPwdDialogShown = false;

    /**
     * Site of the target user; 0 means unknown, and initUser cancels. It comes from the intent
     * extra siteId for another user, otherwise from the cached account.
     */
    public int siteId = 0;

    // How the check was started (intent extra "startway", 3 when absent).
    public int mStartWay = 3;

    /**
     * Stays true when the caller passed requestTokenType. When init has to fall back to the
     * business package name it becomes false, and handleFromApp then answers through setResult
     * instead of a broadcast.
     */
    public boolean mIsSendBrd = true;

    /**
     * Intent extra. When it is 1, showFragmentDialog starts the third-party bind with request code
     * 100001, so the result goes to handleHwSafeBindResult rather than handleBindResult.
     */
    public int onlyBindPhoneForThird = 0;

    //保存密码输入弹框对象
    public DialogFragment pwdFragmentDialog = null;

    public long start = 0L;

    public long end = 0L;

    /**
     * Set only by the onSignMatched callback of checkSign. Read later, when results are built, to
     * decide whether a caller other than the account app receives tokens and other data.
     */
    public boolean isSignMatched = false;

    /**
     * unregisterDisplayReceiver unregisters it and nulls it, so a second call does nothing.
     */
    public FingerInDisplayReceiver receiver = null;

    /**
     * Intent extra isFromOpenChildMode. It is passed to the password dialog and adds
     * isForgetGuardianPwd to the forgot-password bundle.
     */
    public boolean mFromOpenChildMode = false;

    /**
     * Set when the send-list flag starts with "1". The password dialog is then shown before
     * binding, and the later success leads to startAddSecAccount instead of the bind-success
     * broadcast. It is also returned to the caller as needVerifyPassword.
     */
    public boolean needBindVerifyPassword = false;

    /**
     * Intent extra. When true, initUser sets pendingFallback instead of showing the dialog at
     * once.
     */
    public boolean isColumnScreenExpand = false;

    // 分栏展开时，等待进入动画结束后再显示密码框
    public boolean pendingFallback = false;

    /**
     * Passed through to the password dialog. When it equals "1", initUser treats the check as
     * another user's even if the ids match, so a user name must be supplied.
     */
    public String mLastfag = "";

    /**
     * Main-looper handler created with the instance; a message with what 1001 makes it call
     * showFragmentDialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new FingerAuthHandler(this, Looper.getMainLooper());

    /**
     * 获取帐号信息Bundle，必要时转换serviceToken
     *
     * @param context   Context
     * @param userName  userName
     * @param tokenType tokenType
     * @return Bundle
     */
    public static Bundle getAccountBundle(Context context, String userName, String tokenType) {
        // Looks up the account by name under the cloud auth token type. A missing account or
        // account bundle yields an empty Bundle rather than null, so callers can attach the result
        // without checking.
        IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(context);
        String cloudTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        HnAccount account = accountManager.getHnAccount(context, userName, cloudTokenType);
        if (account == null) {
            return new Bundle();
        }
        Bundle accountBundle = account.getBundleFromAccount();
        if (accountBundle == null) {
            return new Bundle();
        }
        // The stored token belongs to the cloud token type. It is kept as stored when that type is
        // requested; for any other type, such as a caller package name, it is replaced by
        // ServiceTokenEncoder.encode(token, thatType).
        String serviceToken = accountBundle.getString("serviceToken");
        accountBundle.putString("serviceToken",
                !cloudTokenType.equals(tokenType) ? ServiceTokenEncoder.encode(serviceToken, tokenType) : serviceToken);
        // The GDPR united device id and its matching type are added so the caller gets them
        // together with the account data.
        String deviceId = TerminalInfo.getGdprUnitedId(context);
        accountBundle.putString("deviceId", deviceId);
        accountBundle.putString("deviceType", TerminalInfo.getGdprUnitedType(context, deviceId));
        return accountBundle;
    }

    /**
     * checkSign the caller with the account
     */
    public final void checkSign() {
        LogX.i(TAG, "checkSign", true);
        // The signature check runs only when the requested token type equals the business package
        // name. In every other case the method returns early, isSignMatched stays false, and
        // results for a caller other than the account app carry no data.
        if (TextUtils.isEmpty(mRequestTokenType) || !mRequestTokenType.equals(BaseUtil.getBusinessPackageName(this))) {
            LogX.i(TAG, "cannot get calling package or not same", true);
            return;
        }
        // The account app itself is skipped here because isCallerSignVerified already treats it as
        // verified.
        if (!HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))) {
            // Only onSignMatched changes state; a mismatch is only logged.
            AuthBySign callerSign = new AuthBySign(this.getApplicationContext(), mRequestTokenType, true, siteId,
                    (new AuthListener() {
                        @Override
                        public void onSignMatched(Bundle bundle) {
                            LogX.i(TAG, "onSignMatched", true);
                            isSignMatched = true;
                        }

                        @Override
                        public void onSignNotMatched(Bundle bundle) {
                            LogX.i(TAG, "sign not match", true);
                        }
                    }));
            // isSignMatched is not read here but later, when results are built, so its value at
            // that moment is what counts.
            callerSign.startCheck(true);
        }
    }

    /**
     * The step before the intent is read: a subclass may point the check at another user (verifyUserId,
     * verifyMode) and fill the intent; false when it has already ended the screen.
     */
    public boolean prepareGuardianVerify() {
        return true;
    }

    /**
     * 初始化数据
     */
    public final void init() {
        // A subclass that already ended the screen in prepareGuardianVerify returns false, and
        // nothing is read from the intent.
        if (!prepareGuardianVerify()) {
            return;
        }
        Intent intent = getIntent();
        // Without an intent there is nothing to verify, so doCancel records a cancel result and
        // finishes.
        if (intent == null) {
            LogX.e(TAG, "init, intent is null", true);
            doCancel();
            return;
        }
        try {
            onlyBindPhoneForThird = getIntent().getIntExtra("onlyBindPhoneForThird", 0);
            mRequestTokenType = intent.getStringExtra("requestTokenType");
            // No explicit requestTokenType. The business package name is used instead, and results
            // go back through setResult rather than a broadcast. If that name is empty too, the
            // request is cancelled.
            if (TextUtils.isEmpty(mRequestTokenType)) {
                mRequestTokenType = BaseUtil.getBusinessPackageName(this);
                mIsSendBrd = false;
                if (TextUtils.isEmpty(mRequestTokenType)) {
                    doCancel();
                    return;
                }
            }
            mAccountType = intent.getStringExtra("accountType");
            mThirdAccount = intent.getStringExtra("extra_user_thirdaccount");
            // Client type and login channel keep their field defaults when there are no extras at
            // all.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                SafeBundle safeBundle = new SafeBundle(bundle);
                mReqClientType = safeBundle.getInt("reqClientType", 7);
                mLoginChannel = safeBundle.getInt("loginChannel", 7000000);
            }
            isUseFinger = intent.getBooleanExtra("use_finger", true);
            // Must come after mRequestTokenType is set, because initStartWay compares it with the
            // account app id.
            initStartWay(intent);
            mTransID = getIntent().getStringExtra("transID");
            mExtraCallingPackage = getIntent().getStringExtra("extraCallingPackage");
            mSrc = getIntent().getStringExtra("src");
            // initCallingPackage and checkSign rely on the values read above. An exception
            // anywhere in this block finishes the activity directly, without going through
            // doCancel.
            initCallingPackage();
            checkSign();
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        // Outside the try block, so exceptions from initUser are not caught here; initUser decides
        // which flow starts.
        initUser(intent);
        LogX.i(TAG, "mStartWay " + mStartWay + ":" + mReqClientType, true);
    }

    /**
     * 设置mStartWay
     *
     * @param intent Intent
     */
    public final void initStartWay(Intent intent) {
        mStartWay = intent.getIntExtra("startway", 3);
        // For example, when the account app starts the check without startway, the default 3
        // becomes 4. An explicit 3 from the account app also becomes 4, since the two cases look
        // the same here.
        if (mStartWay == 3 && HnAccountConstants.HNID_APPID.equals(mRequestTokenType)) {
            mStartWay = 4;
        }
    }

    /**
     * initUser
     *
     * @param intent Intent
     */
    public void initUser(Intent intent) {
        if (intent == null) {
            LogX.e(TAG, "initUser intent is empty", true);
            return;
        }
        String verifyPasswordType = "";
        // Failures while reading extras are only logged; values read up to that point stay, and
        // the checks below decide with them.
        try {
            mUserId = intent.getStringExtra("userId");
            mUserName = intent.getStringExtra("userName");
            siteId = intent.getIntExtra("siteId", 0);
            verifyPasswordType = intent.getStringExtra("VERIFY_PASSWORD_TYPE");
            mFromOpenChildMode = intent.getBooleanExtra("isFromOpenChildMode", false);
            isColumnScreenExpand = getIntent().getBooleanExtra("isColumnScreenExpand", false);
        } catch (Exception e) {
            LogX.e(TAG, "initUser exception", true);
        }

        // A logged-in account is required. Its user id is the default target, and its name and
        // site are used when the target is that same user.
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account == null) {
            doCancel();
            return;
        }
        String currntHnuid = account.getUserIdByAccount();
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = currntHnuid;
        }
        // Another user's id, or mLastfag equal to "1", means a password other than the cached
        // account's is checked. The caller must then supply userName or the request is cancelled;
        // fingerprint is turned off, the start way becomes 16, and siteId stays as read from the
        // intent.
        if (mUserId != null && (!mUserId.equals(currntHnuid) || TextUtils.equals("1", mLastfag))) {
            if (TextUtils.isEmpty(mUserName)) {
                doCancel();
                return;
            }
            isUseFinger = false;
            mStartWay = 16;
        } else {
            mUserName = account.getAccountName();
            siteId = account.getSiteIdByAccount();
        }

        // Applied after the branch above, so a granted password type sets start way 17 even for
        // another user's check.
        if ("granted".equals(verifyPasswordType)) {
            isUseFinger = false;
            mStartWay = 17;
        }

        // Site 0 comes either from the intent default when checking another user, or from the
        // cached account, and ends the request as a cancel.
        if (siteId == 0) {
            LogX.e(TAG, "cannot find the siteid of user", true);
            doCancel();
            return;
        }
        // Start way 8 first queries user info to decide whether a security phone must be bound.
        // With the split screen expanded, the dialog waits for onEnterAnimationComplete; otherwise
        // it shows at once.
        if (8 == mStartWay) {
            requestUserInfo(mUserId, "1001");
        } else if (isColumnScreenExpand) {
            pendingFallback = true;
        } else {
            fallbackToPasswordDialog();
        }
    }

    /**
     * fallbackToPasswordDialog
     */
    public final void fallbackToPasswordDialog() {
        // Delegates to showFragmentDialog, which chooses between the third-party bind screen and
        // the password dialog.
        LogX.i(TAG, "hnid is not support finger", true);
        showFragmentDialog();
    }

    /**
     * An override returning false makes onCreate stop right after super.onCreate, skipping init
     * and event-bus registration.
     */
    public boolean isFingerSupported() {
        return true;
    }

    /**
     * 创建帐号冻结提示框
     *
     * @param pContext pContext
     * @return AlertDialog.Builder
     */
    public final AlertDialog.Builder createFrozenAccountDialog(final Context pContext) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a network, a no-network dialog is shown instead of the unfreeze flow. If
                // that dialog cannot be built (only for a null context), the flow below runs
                // anyway.
                boolean netWorkStat = BaseUtil.networkIsAvaiable(pContext);
                if (!netWorkStat) {
                    AlertDialog.Builder dialog2 = createNoNetDialog(pContext,
                            pContext.getString(R.string.CS_network_connect_error));
                    if (dialog2 != null) {
                        DialogHelper2.showDialogSafely(dialog2);
                        return;
                    }
                }
                try {
                    // Starts the self-service unfreeze flow with channel 7000000 and the global
                    // site, then sends a finger-cancel broadcast to mRequestTokenType, so the
                    // caller sees this check as cancelled.
                    UnfreezeAccountData unfreezeAccountData = UnfreezeAccountData.createInstance(pContext,
                            String.valueOf(7000000),
                            BaseUtil.getGlobalSiteId(pContext), "");
                    pContext.startActivity(SelfServiceIntents.createSelfServiceIntent(unfreezeAccountData, null));
                    Intent mIntent = new Intent();
                    mIntent.setPackage(mRequestTokenType);
                    BroadcastUtil.sendFingerCancelBroadcast(pContext, mIntent);
                } catch (Exception e) {
                    LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        // The cancel button sends the same cancel broadcast, so the caller hears a cancel with
        // either button unless the no-network dialog took over.
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent mIntent = new Intent();
                mIntent.setPackage(mRequestTokenType);
                BroadcastUtil.sendFingerCancelBroadcast(pContext, mIntent);
            }
        };
        return DialogHelper2.createTwoButtonMessageDialog(pContext,
                pContext.getResources().getString(R.string.hnid_string_account_frozen), null,
                pContext.getResources().getString(R.string.hnid_string_ok),
                pContext.getResources().getString(android.R.string.cancel), positiveListener, negativeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Theme and the no-title window feature are set before super.onCreate, because a window
        // feature has to be requested before the content is created.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (!isFingerSupported()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        LogX.i(TAG, "onCreate", true);
        DialogHelper2.markWindowPrivate(this);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        // init may already have finished the activity. Event-bus registration still happens, and
        // onDestroy unregisters it.
        init();
        HnEventBus.getDefault().register(this);
        RouterTracker.trackRouter(this, "FingerAuth");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        LogX.i(TAG, "onStart", true);
        super.onStart();

        // Callers that pass sdkVersion get result code 74 and an immediate finish when the
        // logged-in account has no password set.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("sdkVersion"))) {
            HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
            if (account != null && !account.hasPassword()) {
                LogX.i(TAG, "account unset pwd, verification failed.", true);
                setResult(74);
                finish();
            }
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        WindowHelper.onWindowResume(getWindow());
        super.onResume();
        if (2 == mStartWay) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(this.getWindow());
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogX.i(TAG, "onWindowFocusChanged " + hasFocus, true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Shows the dialog that initUser deferred while the split screen was expanding.
        if (pendingFallback) {
            fallbackToPasswordDialog();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // doCancel already records the cancel and finishes. super.onBackPressed is still called,
        // and any exception from it is only logged.
        doCancel();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception!", true);
        }
    }

    /**
     * 取消请求，带取消或者返回按钮都走这个流程
     */
    public final void doCancel() {
        LogX.i(TAG, "doCancel, mStartWay is:" + mStartWay, true);
        // Records result 0 (RESULT_CANCELED) with no data unless a result was already recorded; in
        // that case setSynchronizedResult finishes by itself.
        setSynchronizedResult(0, null);
        // Start way 3 also cancels the finger verification. Start way 8 additionally broadcasts
        // error 3002 to the caller's receive_package. Every other start way only sets the cancel
        // result.
        if (3 == mStartWay) {
            cancelFingerVerify();
        } else if (8 == mStartWay) {
            Intent intent = new Intent();
            intent.putExtra("error", new ErrorStatus(3002, "press back"));
            if (getIntent() != null) {
                try {
                    intent.setPackage(getIntent().getStringExtra("receive_package"));
                } catch (Exception error) {
                    LogX.e(TAG, "doCancel exception", true);
                }
            }
            BroadcastUtil.sendBindSafePhoneSuccessBroadcast(FingerAuthActivity.this, intent);
            cancelFingerVerify();
        }
        finish();
    }

    /**
     * 指纹验证通过或者密码登录通过时的操作
     *
     * @param tokenType String
     * @param bundle    Bundle
     */
    public final void doVerifySuccess(String tokenType, Bundle bundle) {
        LogX.i(TAG, "doVerifySuccess, mStartWay is:" + mStartWay + "isSendBrd:" + mIsSendBrd, true);
        LogX.i(TAG, "doVerifySuccess--", true);
        dismissRequestProgressDialog();
        // A null bundle is handled as a cancel.
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            doCancel();
            return;
        }
        // Start way 3 answers through handleFromApp, and 8 continues the bind-phone flow. Start
        // way 24 posts idToken and password as a FinishFidoRegisterCallBack with result code 1,
        // but only when idToken is non-empty, and finishes either way. Every other start way
        // returns an activity result carrying fromFingerAuth and needVerifyPassword.
        if (3 == mStartWay) {
            handleFromApp(tokenType, bundle, true);
        } else if (8 == mStartWay) {
            handleBindPhoneForPay(bundle);
        } else if (24 == mStartWay) {
            String idToken = bundle.getString("idToken");
            String password = bundle.getString("password");
            if (!TextUtils.isEmpty(idToken)) {
                FinishFidoRegisterCallBack mCbsFinishData = new FinishFidoRegisterCallBack();
                mCbsFinishData.setIdToken(idToken);
                mCbsFinishData.setPassword(password);
                mCbsFinishData.setUserId(mUserId);
                mCbsFinishData.setResultCode(1);
                HnEventBus.getDefault().post(mCbsFinishData);
            }
            finish();
        } else {
            LogX.i(TAG, "doVerifySuccess--resultIntent", true);
            Intent intent = new Intent();
            // 调用方签名未匹配时不回传结果数据
            if (isCallerSignVerified()) {
                // Uses addPassword true, so the entered password and, for third-party start ways,
                // the delthird fields are included.
                intent.putExtras(getResultBundle(tokenType, bundle, true));
            }
            intent.putExtra("fromFingerAuth", true);
            intent.putExtra("needVerifyPassword", needBindVerifyPassword);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Delivers a start-way-3 success. With mIsSendBrd, the data goes in a broadcast to
     * mRequestTokenType that sendSuccessBroadcast sends only once; otherwise it becomes the
     * activity result when isSetResult is true. The password is never included here. Third-party
     * accounts also get an account bundle whose token is encoded for the requesting package.
     */
    public final void handleFromApp(String tokenType, Bundle bundle, boolean isSetResult) {
        LogX.d(TAG, "ifFromApp -- verifyType", false);
        Intent mIntent = new Intent();
        if (mIsSendBrd) {
            mIntent.setPackage(mRequestTokenType);
            // 调用方签名未匹配时不回传结果数据
            if (isCallerSignVerified()) {
                boolean isThirdAccount = BaseUtil.isThirdAccount(mAccountType);

                if (isThirdAccount) {
                    Bundle eBundle = getAccountBundle(FingerAuthActivity.this,
                            mUserName, mRequestTokenType);
                    mIntent.putExtra("accountBundle", eBundle);
                }
                mIntent.putExtra("bundle", getResultBundle(tokenType, bundle, false));
            }
            sendSuccessBroadcast(FingerAuthActivity.this, mIntent);
        } else {
            // 调用方签名未匹配时不回传结果数据
            if (isCallerSignVerified()) {
                mIntent.putExtras(getResultBundle(tokenType, bundle, false));
            }
            if (isSetResult) {
                setResult(Activity.RESULT_OK, mIntent);
            }
        }

        finish();
    }

    /**
     * Data may be returned when the account app itself is the business package, or when checkSign
     * reported a signature match.
     */
    private boolean isCallerSignVerified() {
        return HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this)) || isSignMatched;
    }

    /**
     * Start-way-8 success. Keeps the entered password in ApplicationContext for the next step,
     * then either starts adding the security account or broadcasts result "1" to receive_package
     * and finishes.
     */
    public final void handleBindPhoneForPay(Bundle bundle) {
        LogX.i(TAG, "handleBindPhoneForPay start.", true);
        String password = bundle.getString("password");
        if (!TextUtils.isEmpty(password)) {
            ApplicationContext.getInstance().setPassword(password);
        }

        // The activity stays open in this case, so the add-account result comes back through
        // request 100001 to handleHwSafeBindResult.
        if (needBindVerifyPassword) {
            LogX.i(TAG, "mNeedVerifyPassword is true.", true);
            startAddSecAccount(bindType, needBindAccountList, riskFreeKey, frequentlyUsedDevice);
            return;
        }

        Intent mIntent = new Intent();
        mIntent.putExtra("result", "1");
        if (getIntent() != null) {
            try {
                mIntent.setPackage(getIntent().getStringExtra("receive_package"));
            } catch (Exception exception) {
                LogX.e(TAG, "doVerifySuccess error", true);
            }
        }
        BroadcastUtil.sendBindSafePhoneSuccessBroadcast(FingerAuthActivity.this, mIntent);
        finish();
    }

    /**
     * startAddSecAccount
     *
     * @param bindType             绑定类型
     * @param userAccountList      用户对应的帐号列表
     * @param riskFreeKey          riskfreeKey
     * @param frequentlyUsedDevice 是否常用设备，"1"为常用设备
     */
    public final void startAddSecAccount(int bindType, ArrayList<UserAccountInfo> userAccountList,
                                    String riskFreeKey, String frequentlyUsedDevice) {
        LogX.i(TAG, "startAddSecAccount ==", true);
        // Account type "6" is the same type sendAuthCode passes when requesting the send list and
        // that handlePhoneAccountName looks for.
        String boundPhoneOrEmail = "6";
        boolean isFrequentlyDevice = "1".equals(frequentlyUsedDevice) ? true : false;
        Intent intent = AccountIntents.createAddSecAccountIntent(bindType, boundPhoneOrEmail, riskFreeKey,
                isFrequentlyDevice, userAccountList, false);
        intent.putExtra("fromFingerAuth", true);
        intent.putExtra("needVerifyPassword", needBindVerifyPassword);
        // The result arrives in onActivityResult under 100001 and is forwarded to the caller by
        // handleHwSafeBindResult.
        startActivityForResult(intent, 100001);
    }

    /**
     * 查询用户信息
     *
     * @param userId    userId
     * @param queryFlag queryFlag
     */
    public final void requestUserInfo(String userId, String queryFlag) {
        LogX.i(TAG, "doGetUserInfoReq start.", true);
        showRequestProgressDialog(null);
        // The progress dialog stays up until a reply arrives. An error broadcasts its ErrorStatus
        // to receive_package and finishes; a reply with user info continues in
        // handlePhoneAccountName.
        CallCoreAPI.getUserInfoReq(this, mUserId, queryFlag, new CloudRequestHandler() {
            @Override
            public void onError(ErrorStatus status) {
                LogX.i(TAG, "onError", true);
                dismissRequestProgressDialog();
                Intent mIntent = new Intent();
                mIntent.putExtra("error", status);
                try {
                    mIntent.setPackage(getIntent() != null ? getReceiverPackage(getIntent()) : "");
                } catch (Exception exception) {
                    LogX.e(TAG, "onError exception", true);
                }
                BroadcastUtil.sendBindSafePhoneSuccessBroadcast(FingerAuthActivity.this, mIntent);
                finish();
            }

            @Override
            public void onFinish(Bundle bundle) {
                LogX.i(TAG, "onFinish", true);
                // A null bundle only closes the progress dialog and leaves the screen open,
                // whereas missing user info also finishes the activity.
                if (bundle == null) {
                    LogX.e(TAG, "bundle is null.", true);
                    dismissRequestProgressDialog();
                    return;
                }
                UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
                if (userInfo == null) {
                    LogX.e(TAG, "userInfo is null.", true);
                    dismissRequestProgressDialog();
                    finish();
                    return;
                }
                handlePhoneAccountName(bundle, userInfo);
            }
        }, false);
    }

    /**
     * Scans the accounts for an active type "6" entry (state "1") and a type "2" entry; if several
     * match, the last one in the list wins. A null list goes on with both values empty.
     * sendAuthCode uses the found values to decide whether a security phone must be bound.
     */
    public final void handlePhoneAccountName(Bundle bundle, UserInfo userInfo) {
        LogX.i(TAG, "handlePhoneAccountName start.", true);
        ArrayList<UserAccountInfo> userAccountInfo = bundle.getParcelableArrayList("userAccountInfo");
        Intent mIntent = new Intent();
        if (userAccountInfo == null) {
            sendAuthCode(userInfo, null, "", "");
            return;
        }
        String secrityPhoneOrsecrityEmail = "";
        String accountName = "";
        for (UserAccountInfo info : userAccountInfo) {
            if ("6".equals(info.getAccountType())
                    && "1".equals(info.getAccountState())) {
                secrityPhoneOrsecrityEmail = info.getUserAccount();
                mIntent.putExtra("secrityPhoneOrsecrityEmail", secrityPhoneOrsecrityEmail);
            }

            if ("2".equals(info.getAccountType())) {
                accountName = info.getUserAccount();
                mIntent.putExtra("accountName", accountName);
            }
        }

        sendAuthCode(userInfo, userAccountInfo, secrityPhoneOrsecrityEmail, accountName);
    }

    public final void sendAuthCode(UserInfo userInfo, ArrayList<UserAccountInfo> userInfoList, String secrityPhone,
                              String account) {
        LogX.i(TAG, "sendAuthCode start.", true);
        // With neither value found and a non-third-party account, an unactivated account is
        // reported as error 41; otherwise the send list is requested so one can be bound. When
        // either value is present, or for third-party accounts, the normal dialog follows.
        if (TextUtils.isEmpty(secrityPhone) && TextUtils.isEmpty(account) && !BaseUtil.isThirdAccount(mAccountType)) {
            if (UserAccountInfo.isUnActiveAccount(userInfoList)) {
                dismissRequestProgressDialog();
                Intent mIntent = new Intent();
                mIntent.putExtra("error", new ErrorStatus(41, "unactive account"));
                try {
                    mIntent.setPackage(
                            getIntent() != null ? getReceiverPackage(getIntent()) : "");
                } catch (Exception exception) {
                    LogX.e(TAG, "doGetUserInfoReq exception", true);
                }
                BroadcastUtil.sendBindSafePhoneSuccessBroadcast(FingerAuthActivity.this, mIntent);
                finish();
                return;
            }
            requestAuthCodeSendList(userInfo.getAccountProtectStatus(), "6", userInfoList);
        } else {
            dismissRequestProgressDialog();
            showFragmentDialog();
        }
    }

    /**
     * Returns null for a null intent or when the extra cannot be read; a null package on the
     * broadcast intent then leaves it unrestricted by package.
     */
    public final String getReceiverPackage(Intent intent) {
        String receiverPackage = null;
        if (intent == null) {
            return receiverPackage;
        }
        try {
            receiverPackage = intent.getStringExtra("receive_package");
        } catch (Exception e) {
            LogX.e(TAG, "getReceiverPackage exception", true);
        }
        return receiverPackage;
    }

    /**
     * Runs GetAuthCodeSendListUseCase on the use-case thread pool for the logged-in account, with
     * scene 13 or 9 from getSceneId. The protect status passed in becomes the bind type in
     * goToBindSecurityPhone. Without a login the activity finishes at once.
     */
    public final void requestAuthCodeSendList(int siteProtecStats, final String accountType, final ArrayList<UserAccountInfo> userInfoList) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        final HnAccount account = HnIDMemCache.getInstance(FingerAuthActivity.this).getHnAccount();
        if (account == null) {
            LogX.e(TAG, "not login", true);
            finish();
            return;
        }
        int scenceID = getSceneId(accountType, userInfoList);
        final int at = siteProtecStats;

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new GetAuthCodeSendListUseCase(),
                        new GetAuthCodeSendListUseCase.RequestValues(
                                account.getUserIdByAccount(), account.getAccountType(),
                                account.getAccountName(), String.valueOf(scenceID), true),
                        new UseCase.UseCaseCallback() {
                            @Override
                            public void onSuccess(Bundle bundle) {
                                dismissRequestProgressDialog();
                                LogX.i(TAG, "getAuthCodeSendList success", true);
                                // A null bundle only closes the progress dialog and leaves the
                                // screen open; an error finishes it.
                                if (bundle == null) {
                                    LogX.e(TAG, "bundle == null", true);
                                    return;
                                }
                                goToBindSecurityPhone(at, bundle);
                            }

                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i(TAG, "getAuthCodeSendList error", true);
                                dismissRequestProgressDialog();
                                finish();
                            }
                        });
    }

    public final void goToBindSecurityPhone(int at, Bundle bundle) {
        LogX.i(TAG, "go to Bind Security Phone", true);
        needBindAccountList = UserAccountInfo.getAccountInfo(bundle);
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        riskFreeKey = bundle.getString("riskfreeKey");
        frequentlyUsedDevice = bundle.getString("frequentlyDev");
        bindType = at;
        String flag = bundle.getString("flag");
        // A flag beginning with "1" means the password is verified first: the dialog is shown, and
        // binding starts later from handleBindPhoneForPay. Example: flag "10" shows the password
        // dialog first, while a null or "0" flag opens the bind screen directly.
        if (!TextUtils.isEmpty(flag) && flag.startsWith("1") && isSecurityPhoneAllowed()) {
            needBindVerifyPassword = true;
            showFragmentDialog();
        } else {
            mPwdDialogShown = true;
            startAddSecAccount(at, needBindAccountList, riskFreeKey, frequentlyUsedDevice);
        }
    }

    public final boolean isSecurityPhoneAllowed() {
        return true;
    }

    public final void showNetworkErrorDialog(String text) {
        // An empty message falls back to the generic network-connect error text.
        if (TextUtils.isEmpty(text)) {
            text = getResources().getString(R.string.CS_network_connect_error);
        }
        AlertDialog.Builder dialogBuilder = createNoNetDialog(FingerAuthActivity.this, text);
        Dialog dialog = dialogBuilder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        // The dialog is built and registered in any case, but shown only while the activity is not
        // finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * createNoNetDialog
     *
     * @param context context
     * @param msg     msg
     * @return AlertDialog.Builder
     */
    public final AlertDialog.Builder createNoNetDialog(final Context context, String msg) {
        // Returns null only for a null context, so callers must check the result before using it.
        if (context == null) {
            LogX.w(TAG, "createNoNetDialog context is null", true);
            return null;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context));
        dialogBuilder.setMessage(msg);
        // When isFromOOBE is true, cancel only closes the dialog and the settings button opens
        // Wi-Fi setup, keeping the activity. Otherwise both buttons finish the context activity
        // and send a finger-cancel broadcast to the caller.
        final boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        if (!isFromOOBE) {
            dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context).finish();
                    Intent mIntent = new Intent();
                    mIntent.setPackage(mRequestTokenType);
                    BroadcastUtil.sendFingerCancelBroadcast(context, mIntent);
                }
            });
        } else {
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
        }
        dialogBuilder.setPositiveButton(R.string.hnid_CloudSetting_btn_network_setting,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFromOOBE) {
                            BaseUtil.intentToWifiSetupActivity(context);
                        } else {
                            BaseUtil.gotoNetSettings(context);
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                                Intent mIntent = new Intent();
                                mIntent.setPackage(mRequestTokenType);
                                BroadcastUtil.sendFingerCancelBroadcast(context, mIntent);
                            }
                        }
                    }
                });
        return dialogBuilder;
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * 注销广播接收器
     */
    public final void unregisterDisplayReceiver() {
        // Nulling the field makes a repeated call do nothing.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        try {
            // Exceptions while looking up fragments are only logged, so the receiver and event-bus
            // unregistration below still run.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fingerFragment = getFragmentManager().findFragmentByTag("tag_finger");
            Fragment pwdFragment = getFragmentManager().findFragmentByTag("tag_pwd");
            if (fingerFragment != null) {
                ft.remove(fingerFragment);
            }
            if (pwdFragment != null) {
                ft.remove(pwdFragment);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        pwdFragmentDialog = null;

        unregisterDisplayReceiver();
        HnEventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCancel() {
        LogX.i(TAG, "onCancel, press cancel or back button", true);
        // Cancel or back from the dialog goes through doCancel, which sets the cancel result only
        // if no result was recorded yet.
        mPwdDialogShown = false;
        doCancel();
    }

    @Override
    public void onPwdSuccess(Bundle bundle) {
        LogX.i(TAG, "onPwdSuccess start.", true);
        // If a result was already delivered, or the forgot-password flow holds the latch, the
        // activity just closes so a second success is not reported.
        if (isVerifySuccess()) {
            LogX.i(TAG, "verify success.", true);
            finish();
            return;
        }
        doVerifySuccess("verifyPwd", bundle);
    }

    @Override
    public void onAuthCodeSuccess(String tokenType) {
    }

    @Override
    public void onForgetPwd() {
        LogX.i(TAG, "onForgetPwd", true);
        boolean fromSysOOBE = DataAnalyseUtil.isFromOOBE();
        // Sets the latch while the forgot-password screens are open, so dialog results are
        // ignored; onActivityResult for request 100 clears it again.
        setVerifySuccess(true);
        String deviceId = TerminalInfo.getGdprUnitedId(this);
        // Channel 8000000 when isFromOOBE is true, otherwise the channel that AppInfoUtil reports
        // for the requesting package.
        String channelId = fromSysOOBE ? "8000000"
                : String.valueOf(
                        AppInfoUtil.getAppChannel(this, mRequestTokenType));
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        String currentUserId;
        if (account != null) {
            currentUserId = account.getUserIdByAccount();
        } else {
            currentUserId = "";
        }
        Bundle bundle = new Bundle();
        // isSystemForgetPwd is set only when the checked user is the logged-in one; child mode
        // adds isForgetGuardianPwd.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(mUserId)) {
            bundle.putBoolean("isSystemForgetPwd", true);
        }
        if (mFromOpenChildMode) {
            bundle.putString("isForgetGuardianPwd", "1");
        }
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", mCallingPackageName);
        bundle.putString("srcscenid", "100002");
        bundle.putString("requestTokenType", mCallingPackageName);
        ForgetData adc = ForgetData.create(this, channelId, siteId);
        // cbsSafe is true only for start way 3; the flow returns under request code 100.
        boolean cbsSafe = mStartWay == 3;
        VerifyCodeUtil.startComplain(this, adc, cbsSafe, 100, bundle);
    }

    @Override
    public void showFragmentDialog() {
        LogX.i(TAG, "showFragmentDialog", true);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fingerFragment = getFragmentManager().findFragmentByTag("tag_finger");
        Fragment pwdFragment = getFragmentManager().findFragmentByTag("tag_pwd");
        // Old finger or password fragments are removed in the same transaction later used to show
        // the new dialog. On FingerDialogFragment instances, disableCancelOnPause is called before
        // removal.
        if (fingerFragment != null) {
            if (fingerFragment instanceof FingerDialogFragment) {
                ((FingerDialogFragment) fingerFragment).disableCancelOnPause();
            }
            ft.remove(fingerFragment);
        }
        if (pwdFragment != null) {
            if (pwdFragment instanceof FingerDialogFragment) {
                ((FingerDialogFragment) pwdFragment).disableCancelOnPause();
            }
            ft.remove(pwdFragment);
        }

        // Decided by the accountType stored for mUserName. Third-party accounts get the account
        // app's bind screen with this intent's extras plus the account. It returns through request
        // 101 to handleBindResult, or through 100001 to handleHwSafeBindResult when
        // onlyBindPhoneForThird is 1.
        if (BaseUtil.isThirdAccount(HnAccountManagerBuilder.getInstance(this).getUserData(this,
                mUserName, "accountType", false, false))) {
            LogX.i(TAG, "isThirdAccount", true);
            HnAccount account = HnAccountManagerBuilder.getInstance(FingerAuthActivity.this)
                    .getHnAccount(FingerAuthActivity.this, mUserName,
                            HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            Intent thirdIntent = new Intent("com.hihonor.third.ACTION_BIND_ACCOUNT");
            thirdIntent.putExtras(getIntent());
            thirdIntent.putExtra("hwaccount", account);
            thirdIntent.setPackage(HnAccountConstants.HNID_APPID);
            if (1 == onlyBindPhoneForThird) {
                thirdIntent.putExtra("onlyBindPhoneForThird", onlyBindPhoneForThird);
                startActivityForResult(thirdIntent, 100001);
            } else {
                startActivityForResult(thirdIntent, 101);
            }
        } else {
            LogX.i(TAG, "show PwdDialogFragment", true);
            // An IllegalStateException from building or showing the dialog is logged and leaves
            // the screen without a dialog.
            try {
                pwdFragmentDialog = PwdDialogFragment.newInstance(mUserName, mUserId, mExtraParam, mRequestTokenType,
                        mReqClientType, mStartWay, siteId, mTransID, mCallingPackageName, mFromOpenChildMode,
                        mRequestTokenType, mLastfag);
                // Added into the arguments after newInstance, so a subclass's guardian target
                // reaches the dialog; both stay null for the account's own password.
                pwdFragmentDialog.getArguments().putString(PwdDialogFragment.KEY_VERIFY_USER_ID, verifyUserId);
                pwdFragmentDialog.getArguments().putString(PwdDialogFragment.KEY_VERIFY_MODE, verifyMode);
                // Shown only when not already attached and the activity is alive; mPwdDialogShown
                // is set even when the show is skipped.
                if (!pwdFragmentDialog.isAdded() && !pwdFragmentDialog.isVisible() && !pwdFragmentDialog.isRemoving()
                        && !isFinishing()) {
                    pwdFragmentDialog.show(ft, "tag_pwd");
                }

                mPwdDialogShown = true;
            } catch (IllegalStateException exception) {
                LogX.e(TAG, "IllegalStateException" + exception.getClass().getSimpleName(), true);
            }
        }
    }

    public void showCloseDialog() {
        // Used for event code 6. It shows the frozen-account dialog, and dismissing it in any way
        // finishes the activity.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = createFrozenAccountDialog(this);
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        Dialog dialog = dialogBuilder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @HnSubscribe(sticky = false, threadMode = HnThreadMode.MAIN)
    public void onMessageEvent(ItemInfo event) {
        // Runs on the main thread. Code 2 shows and 3 hides the progress dialog, and 4 drops the
        // cached public key before offering a retry. Codes 1 and 7 show error dialogs, 5 a network
        // dialog with the event text, and 6 the frozen-account dialog; other codes are ignored.
        LogX.i(TAG, "onMessageEvent flag:" + event.getCode(), false);
        if (3 == event.getCode()) {
            dismissRequestProgressDialog();
            LogX.i(TAG, "UIDVerifyPasswordV2Callback -- onSuccess:进度条消失结束", true);
        } else if (2 == event.getCode()) {
            showRequestProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        } else if (4 == event.getCode()) {
            LogX.i(TAG, "key error, show retry dialog.", true);
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known, true);
        } else if (1 == event.getCode()) {
            showErrorDialog(R.string.CS_ERR_for_unable_get_data, R.string.CS_i_known, true);
        } else if (6 == event.getCode()) {
            showCloseDialog();
        } else if (5 == event.getCode()) {
            showNetworkErrorDialog(event.getMessage());
        } else if (7 == event.getCode()) {
            showErrorDialog(R.string.hnid_risk_refuse_req, R.string.CS_i_known, true);
        }
    }

    public void sendSuccessBroadcast(final Context context, final Intent intent) {
        LogX.i(TAG, "sendSuccessBroadcast start.", true);
        // Shares the once-only latch with setSynchronizedResult, so after any recorded result a
        // later success broadcast is dropped.
        if (isVerifySuccess()) {
            LogX.i(TAG, "verify success.", true);
            return;
        }
        setVerifySuccess(true);
        // The package is set again from mRequestTokenType, replacing whatever the caller put on
        // the intent.
        intent.setPackage(mRequestTokenType);
        BroadcastUtil.sendFingerSuccessBroadcast(context, intent);
    }

    public final synchronized boolean isVerifySuccess() {
        return mVerifySuccess;
    }

    public final synchronized void setVerifySuccess(boolean isSuccess) {
        mVerifySuccess = isSuccess;
    }

    public final void setSynchronizedResult(int resultCode, Intent intent) {
        LogX.i(TAG, "setSynchronizedResult start.", true);
        // Only the first call records a result; later calls finish the activity without changing
        // it.
        if (isVerifySuccess()) {
            LogX.i(TAG, "verify success.", true);
            finish();
            return;
        }
        setVerifySuccess(true);
        // The account app gets the intent as given; any other business package gets an empty
        // intent unless its signature matched.
        if (HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))) {
            setResult(resultCode, intent);
        } else {
            // 调用方签名未匹配时不回传结果数据
            setResult(resultCode, !isSignMatched ? new Intent() : intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "requestCode: " + requestCode + " resultCode: " + resultCode, true);
        // Request 100 is the forgot-password flow: the latch is cleared so verification can go on,
        // and on success ForgetPwdNotifier is told 1001. Request 101 is the third-party bind, and
        // 100001 is add-security-account or bind-phone-only.
        if (100 == requestCode) {
            setVerifySuccess(false);
            if (resultCode == RESULT_OK) {
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            }
        } else if (101 == requestCode) {
            handleBindResult(resultCode, data);
        } else if (100001 == requestCode) {
            handleHwSafeBindResult(resultCode, data);
        }
    }

    public final void handleBindResult(int resultCode, Intent data) {
        // A successful bind continues as a password success with the returned token; anything else
        // is a cancel. finish is called after either.
        boolean isResultSuccess = (RESULT_OK == resultCode && data != null);
        if (isResultSuccess) {
            verifyHwAccount(data);
        } else {
            LogX.i(TAG, "cancel bind", true);
            doCancel();
        }
        finish();
    }

    public final void handleHwSafeBindResult(int resultCode, Intent data) {
        LogX.i(TAG, "bandHwSafeAccount ==", true);
        Intent intent = new Intent();
        // Without the original intent there is no receive_package, so nothing is broadcast and the
        // activity stays open.
        if (getIntent() == null) {
            LogX.e(TAG, "intent is null.", true);
            return;
        }
        try {
            intent.setPackage(getIntent().getStringExtra("receive_package"));
        } catch (Exception exception) {
            LogX.e(TAG, "onActivityResult exception", true);
        }
        // Success forwards NEW_USER_ACCOUNT with result "1"; any other outcome sends error 3002
        // and cancels the finger verification. In both cases one broadcast goes to receive_package
        // and the activity finishes.
        boolean isResultSuccess = (data != null && resultCode == RESULT_OK);
        if (isResultSuccess) {
            try {
                intent.putExtra("secrityPhoneOrsecrityEmail", data.getStringExtra("NEW_USER_ACCOUNT"));
                intent.putExtra("result", "1");
            } catch (Exception exception) {
                LogX.e(TAG, "onActivityResult exception", true);
            }
        } else {
            intent.putExtra("error", new ErrorStatus(3002, "press back"));
            cancelFingerVerify();
        }
        BroadcastUtil.sendBindSafePhoneSuccessBroadcast(FingerAuthActivity.this, intent);
        finish();
    }

    public final void verifyHwAccount(Intent data) {
        LogX.i(TAG, "verifyHwAccount start.", true);
        if (data == null) {
            LogX.e(TAG, "data is null.", true);
            return;
        }
        try {
            // The bind screen's bundle, or a fresh one, gets authtoken as serviceToken, and
            // authAccount replaces mUserName before the flow continues as a verifyPwd success.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle == null) {
                bundle = new Bundle();
            }
            mUserName = data.getStringExtra("authAccount");
            bundle.putString("serviceToken", data.getStringExtra("authtoken"));
            data.putExtra("bundle", bundle);
            doVerifySuccess("verifyPwd", bundle);
        } catch (Exception exception) {
            LogX.e(TAG, "onActivityResult exception", true);
        }
    }

    /**
     * Scene 13 when the list already holds an account of the given type, otherwise 9; for example,
     * type "6" present in the list gives 13.
     */
    public final int getSceneId(String pAccountType, ArrayList<UserAccountInfo> pAccountList) {
        int scenceID;
        if (UserAccountInfo.getAccountByType(pAccountList, pAccountType) != null) {
            scenceID = 13;
        } else {
            scenceID = 9;
        }
        LogX.i(TAG, "scenceId is " + scenceID, true);
        return scenceID;
    }

    /**
     * Finger checks return fingerST, also as tempST. Password checks return serviceToken (also as
     * tempST), allowTCISToken, flag, idToken and, with addPassword, the password defaulting to "".
     * A null input gives an empty bundle.
     */
    public final Bundle getResultBundle(String tokenType, Bundle bundle, boolean addPassword) {
        LogX.i(TAG, "getResultBundle start.", true);
        Bundle tempBundle = new Bundle();
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return tempBundle;
        }
        tempBundle.putString("verifyType", tokenType);
        if ("verifyFinger".equals(tokenType)) {
            String fingerst = bundle.getString("fingerST");
            tempBundle.putString("fingerST", fingerst);
            tempBundle.putString("tempST", fingerst);
        } else {
            String serviceToken = bundle.getString("serviceToken");
            String allowTCISToken = bundle.getString("allowTCISToken");
            String idToken = bundle.getString("idToken");
            String flag = bundle.getString("flag");
            tempBundle.putString("serviceToken", serviceToken);
            tempBundle.putString("allowTCISToken", allowTCISToken);
            tempBundle.putString("flag", flag);
            tempBundle.putString("idToken", idToken);
            if (addPassword) {
                tempBundle.putString("password", bundle.getString("password", ""));
            }

            tempBundle.putString("tempST", serviceToken);
        }

        // Added only together with the password, that is, on the setResult path of
        // doVerifySuccess.
        if (addPassword && isFromThird(mStartWay)) {
            String delThirdType = getDelThirdType(mStartWay);
            tempBundle.putString("delthirdtype", delThirdType);
            tempBundle.putString("delthirduseraccount", mThirdAccount);
        }
        return tempBundle;
    }

    /**
     * Maps start ways 10 to 15 and 26 to fixed codes, for example 12 to "4"; any other start way
     * gives "". These are exactly the start ways isFromThird accepts, so every third-party scene
     * gets a code.
     */
    public final String getDelThirdType(int startWay) {
        String firetype = "";
        switch (startWay) {
            case 10:
                firetype = "7";
                break;
            case 11:
                firetype = "22";
                break;
            case 12:
                firetype = "4";
                break;
            case 13:
                firetype = "24";
                break;
            case 14:
                firetype = "27";
                break;
            case 15:
                firetype = "25";
                break;
            case 26:
                firetype = "32";
                break;
            default:
                break;
        }
        return firetype;
    }

    @Override
    public boolean isFromThird(int startWay) {
        return isLoginScene(startWay) || isThirdBindScene(startWay);
    }

    public final boolean isLoginScene(int startWay) {
        return 10 == startWay || 11 == startWay
                || 12 == startWay || 26 == startWay;
    }

    public final boolean isThirdBindScene(int startWay) {
        return 13 == startWay || 14 == startWay
                || 15 == startWay;
    }

    /**
     * initCallingPackage
     */
    public final void initCallingPackage() {
        // Only a missing extra (null) falls back to the business package name; an empty string is
        // kept. The value later goes to the password dialog and the forgot-password bundle.
        mCallingPackageName = getIntent().getStringExtra("callingpackage");
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }
        LogX.i(TAG, "mCallingPackageName " + mCallingPackageName, true);
    }

}
