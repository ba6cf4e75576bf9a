/*
 * Supplies the shared behaviour that the app's screens extend. In onCreate it reads a set of
 * overridable layout flags and builds a UikitModeCompat, which then handles content views, titles,
 * blur, insets and toolbars. It also loads the cached account and user info, registers receivers
 * and an observer, and resolves the calling package. Server requests report back through the inner
 * ForegroundRequestCallback, which dismisses the shared progress dialog and picks an error dialog
 * by error code; showRequestFailedDialog offers a similar route for callers that already hold a
 * result bundle. Dialogs shown here go into a managed list that is cleared before each new error
 * dialog and in onDestroy. Starts are serialised by a busy flag that onActivityResult resets, and
 * results may wait for the enter animation before reaching executeActivityResult.
 */
package com.hihonor.hnid.ui.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.hihonor.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.broadcast.NewVersionBrdReceiver;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.threadpool.storage.FileThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.DisplayUtil;
import com.hihonor.hnid.common.util.GetCommonIntent;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.ThemeCompatUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.util.TaskSchedule;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.ui.UikitModeCompat;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses customise it by overriding the is... hooks, getBackgroundDrawableId,
 * getNavigationBarColorId, getUiMode, getScrollLayout and executeActivityResult. The hooks are
 * read once in onCreate, before super.onCreate, and their values at that moment are what the
 * UikitModeCompat builder receives.
 */
@NBSInstrumented
public abstract class BaseActivity extends Activity implements ManagedInterface, StatusBarBroadcastReceiver.IStatusBarListener, UikitModeCompat.BlurModeCallback, IntentFlag, HnIDDialogBuilder.LifecycleInterface {

    public enum RequestType {
        Default, FromOOBE, FromFingerprint, FromOpenSDK
    }

    public enum ChildAgrementType {
        Default, ChildMove
    }

    private static final String TAG = "BaseActivity";
    /**
     * Upper bound in milliseconds that onActivityResultExpand waits for the enter animation before
     * delivering a result, so a delayed result arrives at most about 450 ms late.
     */
    private static final int DELAY_TIME = 450;
    public int yearNow = 0;
    public int monthNow = 0;
    public int dayNow = 0;
    /**
     * Snapshot of the cached user info. It is loaded in onCreate, reloaded by memObserver and
     * initUserInfoInActivity, and read by getNickName, which returns an empty string while it is
     * null.
     */
    public UserInfo mSysUserInfo;
    /**
     * Cached account loaded in onCreate and reloaded by memObserver. getAuthToken, getUserId_2 and
     * getAccountName return an empty string while it is null.
     */
    protected HnAccount mSysHnAccount;
    // 是否处于 start activity 过程中
    protected boolean isInStartActivit = false;
    /**
     * Package name used only for analytics in startReport; initReportParam fills it when empty. It
     * is separate from callingPackageName.
     */
    protected String mCallingPackageName;
    /**
     * Resolved from the launch intent in onCreate by initCallingAppPackageName and exposed through
     * getCallingPackageName.
     */
    protected String callingPackageName;
    /**
     * Transaction id for reports, created lazily by initReportParam the first time it is found
     * empty.
     */
    protected String mTransID;
    /**
     * Unregistered from lbm in onDestroy together with LBRExitApp.
     */
    protected BroadcastReceiver LBRNewVersion = new NewVersionBrdReceiver(this);
    /**
     * Field initialisers run before onCreate, so when the application context holder is not yet
     * set, the activity itself serves as the context for the local broadcast manager.
     */
    protected LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ApplicationContext.getInstance()
            .getContext() == null ? this : ApplicationContext.getInstance().getContext());
    // 标记是否为注册界面
    protected boolean mIsFromReg = false;
    /**
     * First fallback for mCallingPackageName in initReportParam; while it stays empty, the app id
     * is used instead.
     */
    protected String mRequestTokenType = "";
    private LanguagePlugin languagePlugin;
    /**
     * Title handed to UikitModeCompat when setContentView runs, so a title set through the storing
     * setters must be set before the content view to appear in the toolbar.
     */
    private CharSequence mTitleTextStr = "";
    private int mTitleLogoId = 0;
    /**
     * Created lazily by showRequestProgressDialog and set back to null by
     * dismissRequestProgressDialog, so each show after a dismiss builds a new builder.
     */
    private HnIDDialogBuilder.ProgressBuilder mProgressBuilder;
    /**
     * When false, back is swallowed while the progress dialog is up; when true, back finishes the
     * activity (see onKeyDownWhenDialog).
     */
    private boolean mIsProgressDialogCancelable = false;
    /**
     * When true, callback success and a successful request carrying an ErrorStatus both dismiss
     * the progress dialog automatically; when false, the subclass must dismiss it.
     */
    private boolean mIsProgressDialogAutoCancelable = true;
    /**
     * Dialogs owned by this screen. addManagedDialog locks on the list itself while adding, and
     * cleanUpAllDialogs hands the whole list to UIUtil.
     */
    private ArrayList<Dialog> mManagedDialogList = new ArrayList<Dialog>();
    private StatusBarBroadcastReceiver mStatusBarBroadcastReceiver;

    /**
     * Registered for the exit action by addLBRExitApp and unregistered in onDestroy.
     */
    private BroadcastReceiver LBRExitApp = new ExitBroadcastReceiver(this);

    /**
     * Registered with CommonNotifierManager in onCreate and removed in onDestroy. Only scenario
     * 1003 reloads both the account and the user info from the memory cache; other scenarios are
     * ignored.
     */
    private IObserver memObserver = new IObserver() {
        @Override
        public void onDataChanged(int scenity) {
            if (1003 == scenity) {
                LogX.i(TAG, "----memObserver", true);
                mSysHnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
                mSysUserInfo = HnIDMemCache.getInstance(getApplicationContext()).getUserInfo();
            }
        }
    };
    // 返回键是否有效
    private boolean mbackEnabled = true;
    /**
     * Run from onConfigurationChanged only on devices where BaseUtil reports orientation support.
     */
    private DoOnConfigChanged mOnConfigChangeCallback = null;

    /**
     * Set just before finishing when checkIntent4DDOS rejects the launch intent, so subclasses can
     * tell that their own onCreate work should stop.
     */
    public boolean isBomb = false;
    /**
     * Read once in onCreate from BaseUtil.hasReadSmsPermInManifest.
     */
    protected boolean hasSmsPermInManifest = false;
    /**
     * True between onResume and onPause; it drives isVisible and whether a status bar tap scrolls
     * to the top.
     */
    private boolean mResumed = false;
    /**
     * A subclass can clear this before onCreate to keep its own theme and window background.
     */
    protected boolean isNeedSetGeneralTheme = true;
    /**
     * When true, and PadUtil reports an expanded column screen, activity results are delivered
     * after the enter animation or after DELAY_TIME, whichever comes first.
     */
    protected boolean isDelayShowDialogOnActivityResult = false;
    /**
     * Created for each delayed result. It is counted down by onEnterAnimationComplete or
     * onDestroy, which releases the waiting task early.
     */
    private CountDownLatch countDownLatch = null;
    /**
     * Forces portrait on the next onConfigurationChanged; onResume does not read it.
     */
    private boolean mIsNeedPortraitOrientation = false;

    /**
     * These flags are overwritten in onCreate by their matching getters, which by default return
     * the field itself, so the defaults come from these initialisers unless a subclass overrides
     * the getter.
     */
    private boolean isOpenHnBlur = true;
    private boolean isAutoBindView = true;
    private boolean isHaveCustomToolsBarView = false;
    private boolean isNeedOverlappingPadding = false;
    private boolean isNeedSoftKeyboardUp = false;
    /**
     * Login origin copied from KEY_INTENT_LOGIN_FROM. handleIntentFlag puts it on every started
     * intent, and isFromOpenSDK compares it with openSDK.
     */
    private String mLoginWayFrom = "";
    /**
     * Whether the navigation bar currently shows its own back button; it changes only through
     * navigationBarBackStatusChange, and only when an action bar exists.
     */
    protected boolean mIsShowNavigationBarBack = false;
    /**
     * Receives the lifecycle registrations that dialogs make through addLifecycleInterface, and is
     * told about configuration changes, the end of the enter animation and destruction.
     */
    private final HnIDDialogBuilder.HnIDDialogManager mHnIDDialogManager = new HnIDDialogBuilder.HnIDDialogManager();
    // 是否适配手势导航栏
    private boolean mIsAdaptGestureNavigationBar = true;
    public boolean mAvoidWaterfall = true;
    // 是否适配左右刘海区域
    private boolean mIsAvoidHorizontalDisplayCutout = true;
    /**
     * Null until onCreate builds it, and every wrapper below checks for null, so calls made before
     * onCreate, or on a path that skipped it, do nothing.
     */
    private UikitModeCompat mUikitModeCompat;
    /**
     * Set by the translucent theme setters. When true, getUikitMode returns 3 whatever the blur
     * setting.
     */
    protected boolean mTranslucentTheme = false;

    // 读取 extras 失败或 intent 为空时返回 true
    private boolean checkIntent4DDOS() {
        boolean result = true;
        // Uses super.getIntent to read the raw intent rather than the SafeIntent wrapper. Reading
        // any extra forces the extras bundle to unparcel, so a malformed bundle throws here and
        // not later in the screen.
        Intent intent = super.getIntent();
        if (intent != null) {
            try {
                intent.getStringExtra("ANYTHING");
                result = false;
            } catch (Exception e) {
                // extras 无法解析
            }
        }
        return result;
    }

    /**
     * 处理请求失败的事件
     */
    public class ForegroundRequestCallback extends RequestCallback {

        /**
         * Non-static inner class, so it reaches the enclosing activity's progress dialog, managed
         * dialogs and guarded startActivityForResult. onSuccess and onFail are its entry points.
         */
        public ForegroundRequestCallback(Context context) {
            super(context);
        }

        /**
         * Picks an error dialog builder by error code in three tiers: the codes listed here, then
         * handleRequestFailedMore, then handleRequestFailedOther. For example, code 3008 dismisses
         * the progress dialog and builds a common dialog with the server's description. With no
         * ErrorStatus in the bundle the builder stays null, so earlier managed dialogs are still
         * cleared but nothing new is shown.
         */
        private void handleRequestFailed(final Context context, final Bundle bundle) {
            if (bundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            AlertDialog.Builder builder = null;
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                String errorDescription = errorStatus.getErrorReason();
                boolean isFinish = bundle.getBoolean("finishActivity", false);
                LogX.i(TAG, "handleRequestFailed errorCode:" + errorCode, true);

                switch (errorCode) {
                    case 1007:
                        dismissRequestProgressDialog();
                        // The flag defaults to true, so the no-network dialog is skipped only when
                        // the caller sets ShowNoNetDialog to false; the progress dialog is
                        // dismissed either way.
                        if (bundle.getBoolean("ShowNoNetDialog", true)) {
                            builder = UIUtil.createNoNetDialog(context, errorDescription, isFinish);
                        }
                        break;
                    case 4098:
                    case 3008:
                        dismissRequestProgressDialog();
                        builder = UIUtil.createCommonDialog(context, 0, errorDescription, isFinish);
                        break;

                    default:
                        builder = handleRequestFailedMore(context, errorCode, errorDescription, isFinish, bundle, errorStatus);
                }
            }
            // Clears the earlier managed dialogs so error dialogs do not stack; this also happens
            // when no new builder was produced.
            cleanUpAllDialogs();
            if (builder != null) {
                Dialog dialog = UIUtil.showAlertDialog(builder);
                // A null dialog means UIUtil did not show one, which is logged as the activity
                // finishing; nothing is then tracked or wired up.
                if (dialog == null) {
                    LogX.i(TAG, "dialog is null,activity is finish", true);
                    return;
                }
                addManagedDialog(dialog);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reads finishActivity again from the same bundle, so closing the dialog
                        // by any means finishes the screen when the flag is set; the context must
                        // be an Activity for this cast.
                        if (bundle.getBoolean("finishActivity", false)) {
                            ((Activity) context).finish();
                        }
                    }
                });
            }
        }

        /**
         * Second tier. Codes 4099 and 70002016 go to onSTCheckFailed and return null, so
         * handleRequestFailed adds no dialog of its own for them. Code 70002076 builds the
         * unfreeze dialog from siteDomain and isFromChooseAccount in the bundle; any other code
         * falls through to handleRequestFailedOther.
         */
        private AlertDialog.Builder handleRequestFailedMore(final Context context, int errorCode, String errorDescription, boolean isFinish, Bundle bundle, ErrorStatus errorStatus) {
            AlertDialog.Builder builder = null;
            if (bundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return null;
            }
            LogX.i(TAG, "handleRequestFailedMore errorCode:" + errorCode, true);
            String siteDomain = bundle.getString("siteDomain");
            boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
            switch (errorCode) {
                case 4097:
                    dismissRequestProgressDialog();
                    builder = UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, isFinish);
                    break;
                case 4099:
                case 70002016:
                    // ST校验错误单独处理
                    dismissRequestProgressDialog();
                    onSTCheckFailed(context, bundle);
                    break;
                default:
                    if (70002076 == errorStatus.getErrorCode()) {
                        dismissRequestProgressDialog();
                        builder = UIUtil.createUnfreezeAccountDialog(context, siteDomain, isFromChooseAccount);
                    } else {
                        builder = handleRequestFailedOther(context, errorCode, errorDescription, isFinish, bundle, errorStatus);
                    }
                    break;
            }
            return builder;
        }

        /**
         * Last tier; every branch dismisses the progress dialog before building. Code 7009999
         * shows the bundle's errorDesc, which defaults to empty. Code 70008800 passes true as the
         * finish flag whatever finishActivity says. Code 429 gets the rate-limit prompt, and
         * unknown codes get the generic unable-to-get-data message.
         */
        private AlertDialog.Builder handleRequestFailedOther(final Context context, int errorCode, String errorDescription, boolean isFinish, Bundle bundle, ErrorStatus errorStatus) {
            AlertDialog.Builder customDialogBuilder = null;
            if (bundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return null;
            }
            if (7009999 == errorStatus.getErrorCode()) {
                dismissRequestProgressDialog();
                customDialogBuilder = UIUtil.createAlertDialog(context, bundle.getString("errorDesc", ""), "", context.getString(R.string.CS_i_known), null);
            } else if (70002083 == errorStatus.getErrorCode()) {
                dismissRequestProgressDialog();
                customDialogBuilder = UIUtil.createAlertDialog(context, context.getString(R.string.hnid_risk_refuse_req), "", context.getString(R.string.hnid_string_ok), null);
            } else if (70008800 == errorStatus.getErrorCode()) {
                dismissRequestProgressDialog();
                customDialogBuilder = UIUtil.createCommonDialog(context, R.string.hnid_risk_refuse_req, 0, true);
            } else {
                dismissRequestProgressDialog();
                if (errorCode == 70002044) {
                    customDialogBuilder = UIUtil.createDeviceOverDialog(context, errorDescription, isFinish);
                } else if (429 == errorStatus.getErrorCode()) {
                    customDialogBuilder = UIUtil.createCommonDialog(context, R.string.hnid_request_current_limiting_prompt, 0, isFinish);
                } else {
                    customDialogBuilder = UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, isFinish);
                }
            }
            return customDialogBuilder;
        }

        /**
         * Splits on isRequestSuccess, which defaults to false. A successful request carrying an
         * ErrorStatus dismisses the progress dialog only when auto-cancel is on; for code 70002004
         * it also drops the stored public key and shows a retry dialog, and other codes show
         * nothing. A failed request goes to handleRequestFailed. A success with no ErrorStatus, or
         * with auto-cancel off, does nothing.
         */
        public void handleFailed(final Context context, Bundle bundle) {
            if (bundle == null) {
                LogX.w(TAG, "handleFailed bundle is null", true);
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            LogX.i(TAG, "handleFailed isRequestSuccess:" + isRequestSuccess + " mIsProgressDialogAutoCancelable:" + mIsProgressDialogAutoCancelable, true);
            if (isRequestSuccess && mIsProgressDialogAutoCancelable && errorStatus != null) {
                dismissRequestProgressDialog();
                if (errorStatus.getErrorCode() == 70002004) {
                    LogX.i(TAG, "start handle key error, show error dialog.", true);
                    // The cached public key is removed before the user is told to retry.
                    PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
                    hideSoftKeyboard();
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }
            } else if (!isRequestSuccess) {
                handleRequestFailed(context, bundle);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                LogX.i(TAG, "ForegroundRequestCallback onFail bundle is null", true);
                return;
            }
            // mContext comes from RequestCallback and is the context given to this callback's
            // constructor.
            handleFailed(mContext, bundle);
        }

        /**
         * Reacts in a fixed order. The choose-account flow gets the timeout message. A frozen
         * account is handled by AccountErrorHandler. A cached account with bindDeviceFlag 0 or 1
         * goes to password login under request code 69999. Otherwise the first system account of
         * the app's type is removed, and RemovedAccountRelogin handles what follows.
         */
        public void onSTCheckFailed(Context context, Bundle bundle) {
            LogX.i(TAG, "handle ST failed:", true);
            HnAccount hnAccount = AccountTools.getHnAccountNoST(BaseActivity.this);
            if (bundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
            // Defaults to 2, so the password-login branch is off when the flag is missing.
            int bindFlag = bundle.getInt("bindDeviceFlag", 2);
            LogX.i(TAG, "bindFlag=" + bindFlag, true);
            if (isFromChooseAccount) {
                showOverTimeMsg();
            } else if (AccountErrorHandler.handleAccountFrozen(context, bundle)) {
                LogX.i(TAG, "show accountfrozen dialog", true);
            } else if (hnAccount != null && (bindFlag == 1 || bindFlag == 0)) {
                LogX.i(TAG, "show loginbypassword", true);
                Intent intent = GetCommonIntent.getLoginByPasswordIntent(hnAccount.getAccountName(), hnAccount.getAccountType(), hnAccount.getSiteIdByAccount());
                // Goes through the guarded startActivityForResult, so it is dropped while another
                // non-NEW_TASK start is still waiting for its result.
                startActivityForResult(intent, 69999);
            } else {
                dismissRequestProgressDialog();
                IHnAccountManager accountMgr = HnAccountManagerBuilder.getInstance(BaseActivity.this);
                // Takes the account from the system AccountManager rather than from the memory
                // cache; with no account nothing is removed.
                Account account = getAccount(context);
                if (account != null) {
                    // Defaults to true and is passed unchanged to RemovedAccountRelogin.
                    boolean relog = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                    LogX.i(TAG, "reglogg=" + relog, true);
                    accountMgr.removeAccount(BaseActivity.this, account.name, null, new RemovedAccountRelogin(context, relog));
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            LogX.i(TAG, "dispose Success msg ", true);
            // Only auto-cancelable screens lose the progress dialog here; other screens must call
            // dismissRequestProgressDialog themselves.
            if (mIsProgressDialogAutoCancelable) {
                dismissRequestProgressDialog();
            }
        }
    }

    /**
     * Returns index 0 of the accounts registered under the app's type, or null when there are
     * none, so with several accounts only the first is used.
     */
    private Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts == null || accounts.length < 1) {
            LogX.i(TAG, "no accounts logined", true);
            return null;
        }
        return accounts[0];
    }

    /**
     * Called from onCreate when isRegisterExitBroadcast returns true, which is the default. It
     * recreates the receiver if the field was set to null before registering it for the exit
     * action.
     */
    public void addLBRExitApp() {
        if (lbm != null) {
            if (LBRExitApp == null) {
                LBRExitApp = new ExitBroadcastReceiver(BaseActivity.this);
            }
            IntentFilter exitAppFilter = new IntentFilter();
            exitAppFilter.addAction("com.hihonor.id.exitapp");
            lbm.registerReceiver(LBRExitApp, exitAppFilter);
        }
    }

    @Override
    public void addLifecycleInterface(String stateClassKey, HnIDDialogBuilder.ActivityLifecycle lifecycle) {
        mHnIDDialogManager.addLifecycleInterface(stateClassKey, lifecycle);
    }

    @Override
    public void removeLifecycleInterface(String stateClassKey) {
        mHnIDDialogManager.removeLifecycleInterface(stateClassKey);
    }

    /**
     * 设置可滚动区域底部padding
     *
     * @param bottom 底部padding
     */
    public void setScrollableViewPaddingBottom(int bottom) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitleTextColor(bottom);
        }

    }

    /**
     * 从缓存刷新用户信息
     */
    public void initUserInfoInActivity() {
        mSysUserInfo = HnIDMemCache.getInstance(this).getUserInfo();
    }

    @Override
    public void initIntentFlag(Intent intent) {
        // An empty or missing extra keeps the previous value, so a later intent cannot clear a
        // login origin that is already stored.
        String temp = intent.getStringExtra("KEY_INTENT_LOGIN_FROM");
        if (!TextUtils.isEmpty(temp)) {
            mLoginWayFrom = temp;
        }
    }

    @Override
    public void handleIntentFlag(Intent intent) {
        // Copies the login origin onto outgoing intents so the next screen picks it up in its own
        // initIntentFlag.
        if (!TextUtils.isEmpty(mLoginWayFrom)) {
            intent.putExtra("KEY_INTENT_LOGIN_FROM", mLoginWayFrom);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain starts become request code 0, so they share the duplicate-start guard; because
        // code 0 is not negative, onActivityResult still fires on return and clears the flag.
        handleIntentFlag(intent);
        startActivityForResult(intent, 0);
    }

    /**
     * Serialises starts. Unless the intent has FLAG_ACTIVITY_NEW_TASK, a second call made while
     * isInStartActivit is true is dropped without any signal to the caller. The flag is cleared
     * in onActivityResult, or when the start fails. Intents with NEW_TASK skip the guard and never
     * set the flag.
     */
    @Override
    public synchronized void startActivityForResult(Intent intent, int requestCode) {
        // 未设置 NEW_TASK 时防止重复启动
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            if (isInStartActivit) {
                return;
            }
            isInStartActivit = true;
        }
        try {
            handleIntentFlag(intent);
            IntentSplitUtil.shouldThrottleStart(intent);
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "ActivityNotFoundException", true);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                isInStartActivit = false;
            }
        }
    }

    /**
     * Hook for subclasses. The default null makes scrollToTop, and so status bar taps, do nothing.
     */
    public View getScrollLayout() {
        return null;
    }

    public void scrollToTop() {
        View view = getScrollLayout();
        if (view == null) {
            return;
        }

        LogX.i(TAG, "scroll to top", true);
        view.scrollTo(0, 0);
    }

    /**
     * Re-applies the language plugin and the title first, then hands the configuration to
     * UikitModeCompat and sets the orientation. On devices without orientation support it stops
     * early and skips the registered callback, the dialog manager and the second UikitModeCompat
     * notification.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogX.i(TAG, "onConfigurationChanged", true);
        CharSequence title = getAdapterTitle();
        if (languagePlugin != null) {
            languagePlugin.activityInit(this);
            // The title is re-applied only when languagePlugin exists, which needs onCreate to
            // have passed the lock-mode check.
            if (title != null) {
                setTitle(title);
            }
        }

        if (mUikitModeCompat != null) {
            mUikitModeCompat.onConfigurationUpdated(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        // Orientation is portrait for OOBE on non-pad devices or after
        // setPortraitOrientation(true), otherwise unspecified. Failures are logged so the rest of
        // the handling still runs.
        try {
            // OOBE 登录且不是pad界面强制竖屏显示
            if ((isOOBELogin() && !BaseUtil.isPad(this)) || mIsNeedPortraitOrientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i(TAG, "not support land", true);
            return;
        }
        if (mOnConfigChangeCallback != null) {
            mOnConfigChangeCallback.doOnConfigChanged();
        }
        mHnIDDialogManager.onConfigurationChanged(newConfig);
        if (mUikitModeCompat != null) {
            mUikitModeCompat.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Order matters. The flags and UikitModeCompat are set up before super.onCreate, and the theme
     * after it. The lock-mode check and the intent check finish early and leave the remaining
     * setup undone. onDestroy returns early under the same lock-mode check, so in that case
     * nothing registered here is undone there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsAdaptGestureNavigationBar = isAdaptGestureNavigationBar();
        isOpenHnBlur = isOpenHnBlur();
        isAutoBindView = isAutoBindView();
        isHaveCustomToolsBarView = isHaveCustomToolsBarView();
        isNeedOverlappingPadding = isNeedOverlappingPadding();
        isNeedSoftKeyboardUp = isNeedSoftKeyboardUp();
        mTranslucentTheme = isTranslucentTheme();
        mAvoidWaterfall = isAvoidWaterfall();
        mIsAvoidHorizontalDisplayCutout = isAvoidHorizontalDisplayCutout();
        mUikitModeCompat = new UikitModeCompat.Builder(this, getUikitMode())
                .setBlurEnabled(isAutoBindView)
                .setStatusBarTransparent(isHaveCustomToolsBarView)
                .setUseBlur(mIsAdaptGestureNavigationBar)
                .setRoundCorners(isNeedOverlappingPadding)
                .setBackgroundColorId(getBackgroundDrawableId())
                .setToolbarColorId(getNavigationBarColorId())
                .setFullScreen(isNeedSoftKeyboardUp)
                .setTopPadding(mAvoidWaterfall)
                .setAroundPadding(mIsAvoidHorizontalDisplayCutout)
                .setPaddingMode(getUiMode())
                .build();
        mUikitModeCompat.onSaveState(savedInstanceState);
        // getTitle already holds the manifest label here, because the framework sets it before
        // onCreate; in blur mode it becomes the stored toolbar title.
        if (isBlurMode()) {
            mTitleTextStr = getTitle();
        }
        super.onCreate(savedInstanceState);
        // The theme and window background are applied after super.onCreate but before any content
        // view, so subclass layouts inflate with this theme.
        if (isNeedSetGeneralTheme) {
            setTheme();
            getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
        }
        mUikitModeCompat.onActivityCreated(savedInstanceState);
        // Finishing here skips everything below, including the language plugin, the receivers and
        // the observer.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            LogX.e(TAG, "is phone still in lock.", true);
            finish();
            return;
        }
        languagePlugin = new LanguagePlugin();
        languagePlugin.activityInit(this);
        mSysHnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        mSysUserInfo = HnIDMemCache.getInstance(getApplicationContext()).getUserInfo();
        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(this);
        if (isRegisterExitBroadcast()) {
            addLBRExitApp();
        }
        CommonNotifierManager.getInstance().registerObserver(memObserver);
        // By this point the observer and the exit receiver are already registered; finishing leads
        // to onDestroy, which unregisters them.
        if (checkIntent4DDOS()) {
            isBomb = true;
            finish();
            return;
        }
        // 设置刘海屏显示模式
        UIUtil.setCutoutMode(this);
        handleNavigationUI();
        StatusBarClickBroadcastManager.getInstance().registerReceiver(this, this);
        // Writes the cache-account file on the file thread pool when it is missing but the memory
        // cache holds an account.
        syncCacheAccountXml(this);
        Intent intent = getIntent();
        // getIntent returns the SafeIntent wrapper here, so the reads below go through it.
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            return;
        }
        initIntentFlag(intent);
        initCallingAppPackageName(intent);
        if (MagicUtil.isAboveMAGIC100()) {
            setLayoutDisplaySide();
        }
    }

    /**
     * 页面是否可见
     */
    public boolean isVisible() {
        // Mirrors mResumed, so it is false before the first onResume and after each onPause.
        return this.mResumed;
    }

    /**
     * Default getters return their own field, so the value onCreate reads equals the initialiser;
     * subclasses override them to change what the builder receives.
     */
    public boolean isNeedSoftKeyboardUp() {
        return isNeedSoftKeyboardUp;
    }

    public boolean isNeedOverlappingPadding() {
        return isNeedOverlappingPadding;
    }

    public boolean isHaveCustomToolsBarView() {
        return isHaveCustomToolsBarView;
    }

    public boolean isAutoBindView() {
        return isAutoBindView;
    }

    public boolean isOpenHnBlur() {
        return isOpenHnBlur;
    }

    /**
     * Used as the window background in onCreate and as the builder's background colour id.
     */
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    @ColorRes
    public int getNavigationBarColorId() {
       // The default is -1, and that is the value the builder receives when a subclass does not
       // override this.
       return -1;
    }

    public boolean isAdaptGestureNavigationBar() {
        return mIsAdaptGestureNavigationBar;
    }

    public boolean isAvoidWaterfall() {
        return mAvoidWaterfall;
    }

    public boolean isAvoidHorizontalDisplayCutout() {
        return mIsAvoidHorizontalDisplayCutout;
    }

    @Override
    public boolean isFullScreen() {
        // Needs the helper built in onCreate; before that it reports false.
        return mUikitModeCompat != null && mUikitModeCompat.usesBlurLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void topBlurEnabled() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void topBlurDisabled() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bottomBlurEnabled() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bottomBlurDisabled() {
    }

    /**
     * Empty default for the UikitModeCompat callback; subclasses that need inset handling override
     * it.
     */
    @Override
    public void onApplyWindowInsetsListener(View decorView, View contentView, WindowInsets windowInsets) {

    }

    @Override
    public void onKeyboardHeightReceived(int height) {
        LogX.i(TAG, "KeyboardBottom ---> " + height, true);
    }

    @Override
    public void onNavigationHeightReceived(int height) {
    }

    @Override
    public void onTotalBottomHeightReceived(int height) {
    }

    @Override
    public int[] bottomFixedView() {

        // An empty array keeps no views fixed at the bottom by default.
        return new int[0];
    }

    @Override
    @IdRes
    public int getHnTopPatternId() {
        return -1;
    }

    @Override
    @IdRes
    public int getHnBottomPatternId() {
        return -1;
    }

    /**
     * 设置标题
     *
     * @param title
     * @param logoId
     */
    public void setTitle(String title, int logoId) {
        // Only stores the values for the next setContentView. Unlike setTitle(CharSequence), it
        // changes neither the framework title nor the helper's toolbar.
        mTitleTextStr = title;
        mTitleLogoId = logoId;
    }

    /**
     * 设置标题，资源ID为0时保留原标题
     *
     * @param titleResId 标题资源ID
     * @param logoId     logo资源ID
     */
    public void setTitle(int titleResId, int logoId) {
        if (titleResId != 0) {
            mTitleTextStr = getResources().getString(titleResId);
        }
        mTitleLogoId = logoId;
    }

    public void setTitleForActivity(CharSequence title) {
        // Stores the title without touching the UI; onConfigurationChanged reads it back through
        // getActivityTitle.
        LogX.i(TAG, "activity title is --->" + title, true);
        mTitleTextStr = title;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates, in order, the framework title, the stored copy read by setContentView and
        // getActivityTitle, and the helper's toolbar when the helper exists.
        super.setTitle(title);
        mTitleTextStr = title;
        LogX.i(TAG, "title is --->" + mTitleTextStr, true);
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitle(title);
        }
    }
    /**
     * Starts from the stored title and looks up the manifest label resource. The label is taken
     * only when its text equals the stored title, so a title set in code survives a configuration
     * change. Any lookup failure keeps the stored title.
     */
    private CharSequence getAdapterTitle() {
        CharSequence finalTitle = getActivityTitle();
        try {
            int resourceId = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
            CharSequence newTitle = getText(resourceId);
            if (TextUtils.equals(newTitle, finalTitle)) {
                finalTitle = newTitle;
            }
        } catch (Exception e) {
            LogX.e(TAG, "get activity info failed", true);
        }

        return finalTitle;
    }
    public CharSequence getActivityTitle() {
        return mTitleTextStr;
    }

    /**
     * 特殊页面强制竖屏
     *
     * @param isNeedPortraitOrientation true:强制为竖屏;false:默认可横竖屏
     */
    public void setPortraitOrientation(boolean isNeedPortraitOrientation) {
        // Read only in onConfigurationChanged, so it takes effect at the next configuration change
        // and not at once.
        mIsNeedPortraitOrientation = isNeedPortraitOrientation;
    }

    /**
     * 设置可滚动区域顶部padding
     *
     * @param top 顶部padding
     */
    public void setScrollableViewPaddingTop(int top) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitleTextSize(top);
        }
    }

    private void setLayoutDisplaySide() {
        com.hihonor.cloudservice.utils.UIUtil.setLayoutDisplaySide(getWindow());
    }

    /**
     * Builds a title-only dialog with one acknowledge button. When the activity is finishing it is
     * skipped; otherwise it is tracked as a managed dialog and shown without the navigation bar.
     */
    private void showOverTimeMsg() {
        AlertDialog dialog = new AlertDialog.Builder(BaseActivity.this, UIUtil.getDialogThemeId(this)).setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg)).setPositiveButton(R.string.CS_know, null).create();
        if (dialog == null || dialog.isShowing() || isFinishing()) {
            return;
        }
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Runs the file write on FileThreadPool only when the cache file is missing and the memory
     * cache has an account, so repeated onCreate calls after the first write do nothing.
     */
    private void syncCacheAccountXml(Context context) {
        if (!CacheAccount.isCacheAccountExist(context) && HnIDMemCache.getInstance(context).getHnAccount() != null) {
            FileThreadPool.getInstance().execute(new CacheAccountTask(context));
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish to replace the exit animation, here
        // with none when DataAnalyseUtil asks for it.
        super.finish();
        if (DataAnalyseUtil.isRemoveExitAnim()) {
            overridePendingTransition(0, 0);
        }
    }

    public boolean isFromOTA() {
        return DataAnalyseUtil.isFromOTA();
    }

    /**
     * 是否从OOBE流程进入
     *
     * @return true:从OOBE流程进入
     */
    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    /**
     * 是否从OOBE App流程进入（oobe 软件入口登录）
     *
     * @return true：从OOBE App流程进入
     */
    public boolean isOOBEAppLogin() {
        return DataAnalyseUtil.isFromOOBEApp();
    }

    /**
     * 获取ActionBar高度
     *
     * @return TypedValue.complexToDimensionPixelSize 转换出的px高度
     */
    public int getActionBarHeight() {
        // Resolves the theme's actionBarSize and converts it with the display metrics; a missing
        // attribute gives 0. For example, 56dp at density 3.0 gives 168 px.
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 初始化ActionBar
     */
    public void initActionbar23() {
        try {
            ActionBar actionBar = getActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            LogX.w(TAG, "Exception", true);
        }
    }

    /**
     * requestWindowFeature throws once content has been added; that failure and any other are
     * logged and ignored.
     */
    public void setAcctionBarHide() {
        try {
            if (MagicUtil.isAboveMagic50()) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable ignored) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    public void setActivityGoneView() {
    }

    @Override
    public void onResume() {
        // Re-applies portrait for OOBE on non-pad devices at each resume. Unlike
        // onConfigurationChanged, it ignores setPortraitOrientation and never resets to
        // unspecified.
        super.onResume();
        mResumed = true;
        try {
            // OOBE 登录且不是pad界面强制竖屏显示
            if (isOOBELogin() && !BaseUtil.isPad(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        // When MagicUtil.isMagic is false, the home icon is hidden on every resume.
        if (!MagicUtil.isMagic()) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
            }
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity, including this class's own string and title
        // lookups, goes through the font-scale limit.
        return DisplayUtil.limitFontScale(super.getResources());
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Releases a waiting delayed result as soon as the enter animation ends, rather than
        // letting it wait the full 450 ms.
        if (isDelayShowDialogOnActivityResult) {
            if (countDownLatch != null && countDownLatch.getCount() != 0) {
                countDownLatch.countDown();
            }
        }
        mHnIDDialogManager.onEnterAnimationComplete();
        LogX.i(TAG, "onEnterAnimationComplete", true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUikitModeCompat != null) {
            mUikitModeCompat.onFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.initMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The instrumentation enter and exit calls must pair on each return path, which is why the
        // exit call appears in both branches.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // Home is always consumed, but it calls onBackPressed only while back is enabled, so
        // setBackEnabled(false) also silences the up button.
        if (item.getItemId() == android.R.id.home) {
            if (mbackEnabled) {
                onBackPressed();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * 显示错误框
     *
     * @param msgResID 信息ID
     * @param btnResID btn ID
     */
    public void showErrorDialog(int msgResID, int btnResID) {
        // Replaces the managed dialogs with a one-button dialog whose button only closes it. The
        // dialog is tracked even when the activity is finishing, so later cleanup can still reach
        // it.
        cleanUpAllDialogs();
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, msgResID, 0);
        builder.setPositiveButton(btnResID, null);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Same as the two-argument form, except the button finishes the activity when finishActivity
     * is true; closing the dialog by other means does not finish it.
     */
    public void showErrorDialog(int msgResID, int btnResID, final boolean finishActivity) {
        cleanUpAllDialogs();
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, msgResID, 0);
        builder.setPositiveButton(btnResID, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finishActivity) {
                    finish();
                }
            }
        });
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * 设置返回键是否有效
     */
    public void setBackEnabled(boolean enabled) {
        mbackEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the framework's back handling are logged and swallowed, so a back press
        // never crashes the screen.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
        }
    }

    @Override
    public Intent getIntent() {
        // Wraps the intent once and stores the wrapper with setIntent, so later calls return the
        // same SafeIntent; checkIntent4DDOS calls super.getIntent to inspect the raw one.
        Intent intent = super.getIntent();
        if (null != intent && !(intent instanceof SafeIntent)) {
            intent = new SafeIntent(intent);
            setIntent(intent);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Locks the same monitor as startActivityForResult, so clearing the start flag cannot
        // interleave with the guard check of a new start.
        synchronized (this) {
            isInStartActivit = false;
            super.onActivityResult(requestCode, resultCode, data);
            onActivityResultExpand(requestCode, resultCode, data);
        }
    }

    /**
     * Delivers at once unless delayed delivery is on and PadUtil reports an expanded column
     * screen. In that case a new latch of count 1 is made, a TaskSchedule task waits on it for up
     * to DELAY_TIME, and the callback then calls handleActivityResult. Example: if the enter
     * animation ends after 200 ms, the result is handled after about 200 ms rather than 450.
     */
    private void onActivityResultExpand(final int requestCode, final int resultCode, final Intent data) {
        if (!isDelayShowDialogOnActivityResult) {
            handleActivityResult(requestCode, resultCode, data);
            LogX.e(TAG, "isDelayShowDialogOnActivityResult is false", true);
            return;
        }
        if (!PadUtil.isColumnScreenExpand(this)) {
            handleActivityResult(requestCode, resultCode, data);
            LogX.e(TAG, "isScreenExpand is false", true);
            return;
        }
        countDownLatch = new CountDownLatch(1);
        // 等待进场动画结束或超时后再处理结果
        TaskSchedule.getInstance().submitTask(
                new Callable<Object>() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public Object call() throws Exception {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        countDownLatch.await(DELAY_TIME, TimeUnit.MILLISECONDS);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return null;
                    }
                },
                new TaskSchedule.ResultCallback2<Object>() {
                    @Override
                    public void callBack(Object o) {
                        handleActivityResult(requestCode, resultCode, data);
                    }
                }, true);
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        executeActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hook that receives every result after onActivityResult, possibly delayed; empty by default.
     */
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Returns early in lock mode, matching onCreate's early exit, so the receivers, the
        // observer and the dialog manager are left as they are.
        super.onDestroy();
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        cleanUpAllDialogs();
        CommonNotifierManager.getInstance().unRegisterObserver(memObserver);
        if (lbm != null) {
            // LocalBroadcastManager.unregisterReceiver does nothing for a receiver it does not
            // hold, so these calls also work when a registration was skipped.
            if (LBRNewVersion != null) {
                lbm.unregisterReceiver(LBRNewVersion);
            }
            if (LBRExitApp != null) {
                lbm.unregisterReceiver(LBRExitApp);
            }

        }
        // 隐藏键盘
        hideSoftKeyboard();
        StatusBarClickBroadcastManager.getInstance().unregisterReceiver(this, this);
        // Releases a task still waiting on the latch so it does not sit out the timeout after
        // destruction.
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            countDownLatch.countDown();
        }
        mHnIDDialogManager.remove();
    }

    /**
     * Return false from an override to skip registering the exit receiver in onCreate.
     */
    public boolean isRegisterExitBroadcast() {
        return true;
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // Needs a focused view that has a window token; with nothing focused it returns without
        // hiding anything.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentView = getCurrentFocus();
            if (currentView == null || currentView.getWindowToken() == null) {
                return;
            }
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * showNoNetWorkDialog:show network connect error alert dialog.
     */
    public void showNoNetWorkDialog() {
        // Unlike showErrorDialog, this does not clear earlier managed dialogs first, so it can
        // appear on top of one.
        AlertDialog dialog = UIUtil.createNoNetDialog(this, getString(R.string.CS_network_connect_error), false).create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * 设置标题栏是否显示
     *
     * @param setFullMode 是否显示
     */
    public void setHnToolbarVisibility(boolean setFullMode) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setAdaptBlur(setFullMode);
        }
    }

    /**
     * MAGIC10 及以上版本初始化窗口 insets 处理
     */
    public void setMAGIC10StatusBarColor() {
        if (MagicUtil.isAboveMAGIC100()) {
            initOnApplyWindowInsets();
        }
    }

    public boolean isBlurMode() {
        return mUikitModeCompat != null && mUikitModeCompat.isBlurMode();
    }

    @Override
    public Rect getCurrentDisplayCutout() {
        // An empty Rect is returned when the helper has not been built.
        Rect displayCutout = new Rect();
        if (mUikitModeCompat != null) {
            displayCutout = mUikitModeCompat.getDisplayCutout();
        }
        return displayCutout;
    }

    public void initOnApplyWindowInsets() {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.destroy();
        }
    }

    @IdRes
    public int getAvoidSoftKeyboardHeightId() {
        return -1;
    }

    /**
     * After onCreate with an intent, this holds the resolved caller or, when every lookup fails,
     * HnAccountConstants.HNID_APPID.
     */
    public String getCallingPackageName() {
        return callingPackageName;
    }

    public void setCallingPackageName(String callingPackageName) {
        this.callingPackageName = callingPackageName;
    }

    /**
     * configurationChanged call back
     */
    public void setConfigChangedCallBack(DoOnConfigChanged callBack) {
        mOnConfigChangeCallback = callBack;
    }

    /**
     * 显示请求中dialog
     */
    public synchronized void showRequestProgressDialog(String msg) {
        // Reuses one builder while it exists, and an empty msg falls back to the loading string.
        // If the dialog is already showing or the activity is finishing, the call does nothing, so
        // the text of an open dialog is not replaced.
        LogX.i(TAG, "showRequestProgressDialog", true);
        String msgText = msg;
        if (TextUtils.isEmpty(msgText)) {
            msgText = getString(R.string.CloudSetting_loading);
        }
        if (mProgressBuilder == null) {
            mProgressBuilder = new HnIDDialogBuilder.ProgressBuilder(BaseActivity.this);
            // The key listener consumes a key when onKeyDownWhenDialog does, and otherwise when
            // the builder's own onKeyDown does.
            mProgressBuilder.setAddManagedDialog(true).setCanceledOnTouchOutside(false).setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (!onKeyDownWhenDialog(keyCode, event)) {
                    if (mProgressBuilder != null && mProgressBuilder.onKeyDown(keyCode, event)) {
                        return true;
                    }
                    return false;
                } else {
                    return true;
                }
            }).setNeedColumnDelay(true);
        }
        if (mProgressBuilder.isShowing() || isFinishing()) {
            LogX.i(TAG, "progress dialog is showing or activity is finishing", true);
            return;
        }
        mProgressBuilder.setLoadContent(msgText).show();
    }

    /**
     * Returns true to consume the key. Back is consumed when the dialog is not cancelable, and
     * search is always consumed. When cancelable, back finishes the activity before the builder
     * sees it.
     */
    private boolean onKeyDownWhenDialog(int keyCode, KeyEvent event) {
        // By precedence this reads (back and not cancelable) or search. Example: back with
        // cancelable false is blocked; back with cancelable true reaches the finish call below and
        // returns false, so the builder also sees it.
        boolean isBlockedKey = KeyEvent.KEYCODE_BACK == keyCode && !mIsProgressDialogCancelable || KeyEvent.KEYCODE_SEARCH == keyCode;
        if (isBlockedKey) {
            // 当不可取消时,屏蔽返回键
            return true;
        }
        if (KeyEvent.KEYCODE_BACK == keyCode && mIsProgressDialogCancelable) {
            finish();
        }
        return false;
    }

    /**
     * 隐藏请求中的dialog
     */
    public synchronized void dismissRequestProgressDialog() {
        // Setting the builder to null makes the next show build a new one; a call with no dialog
        // only logs.
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        if (mProgressBuilder != null) {
            LogX.i(TAG, "dismiss", true);
            mProgressBuilder.dismiss();
            mProgressBuilder = null;
        }
    }

    @Override
    public void addManagedDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        synchronized (mManagedDialogList) {
            LogX.i(TAG, "mManagedDialogList.size = " + mManagedDialogList.size(), true);
            mManagedDialogList.add(dialog);
        }
    }

    /**
     * Called before each new error dialog and in onDestroy; the whole managed list is passed to
     * UIUtil.
     */
    public synchronized void cleanUpAllDialogs() {
        UIUtil.cleanUpAllDialogs(mManagedDialogList);
    }

    @Override
    public void superSetContentView(int layoutResID) {
        // Sets the layout directly on the window, bypassing the UikitModeCompat wrapping that the
        // setContentView overrides add.
        super.setContentView(layoutResID);
    }

    @Override
    public void superSetContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void handleStatusBarClick() {
        // Taps are ignored while paused, so only the resumed screen scrolls to the top.
        if (mResumed) {
            scrollToTop();
        }
    }

    /**
     * Targets the STARTUP_GUIDE action inside the app's own package with CLEAR_TOP. Because the
     * flags lack NEW_TASK, the start is subject to the duplicate-start guard.
     */
    public void reLogin(int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        // 加包名限制
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 处理导航栏显示，并同步顶部返回键状态
     */
    public void handleNavigationUI() {
        // When BaseUtil says navigation must be handled, it disables the virtual status bar and
        // lets BaseUtil configure the navigation UI; each later visibility change calls
        // hideNavigationUI. The returned value tells whether the navigation bar shows its own back
        // button, and a change updates the action bar.
        if (isHandleNavigationUI()) {
            BaseUtil.disableVirtualStatusBar(this);
            boolean isShowNavigationBarBack = BaseUtil.controlNavigationUI(this, isHideNavigationBarBack(), new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    hideNavigationUI();
                }
            });
            if (isShowNavigationBarBack != mIsShowNavigationBarBack) {
                // 顶部Backbar是否有返回键发生变化
                navigationBarBackStatusChange(isShowNavigationBarBack);
            }
        }
    }

    /**
     * 是否需要隐藏NavigationBar Back
     *
     * @return true 需要隐藏
     */
    public boolean isHideNavigationBarBack() {
        return BaseUtil.isHideNavigationBarBack(this);
    }

    public void hideNavigationUI() {
        LogX.i(TAG, "hideNavigationUI", true);
        setStatusBarVisible(true);
        // Shows the status bar first, then re-applies the navigation setup on the decor view.
        boolean isShowNavigationBarBack = BaseUtil.controlNavigationUI(this, getWindow().getDecorView(), isHideNavigationBarBack());
        if (isShowNavigationBarBack != mIsShowNavigationBarBack) {
            // 顶部Backbar是否有返回键发生变化
            navigationBarBackStatusChange(isShowNavigationBarBack);
        }
    }

    /**
     * Showing the navigation-bar back sets mbackEnabled to false, and nothing in this method sets
     * it back when the flag turns false. The stored flag changes only when an action bar exists;
     * without one, the same change is reported again on the next call.
     */
    public synchronized void navigationBarBackStatusChange(boolean isShowNavigationBarBack) {
        if (isShowNavigationBarBack) {
            mbackEnabled = false;
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            this.mIsShowNavigationBarBack = isShowNavigationBarBack;
            actionBar.setDisplayHomeAsUpEnabled(!isShowNavigationBarBack);
        }
    }

    /**
     * 是否需要处理NavigationBar
     *
     * @return true handle
     */
    public boolean isHandleNavigationUI() {
        return BaseUtil.isHandleNavigationUI();
    }

    /**
     * 设置状态栏是否显示
     *
     * @param isVisible true:显示  false:不显示
     */
    public void setStatusBarVisible(boolean isVisible) {
        LogX.i(TAG, "setStatusBarVisible", true);
        try {
            if (isVisible) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable ignored) {
            LogX.i(TAG, "setStatusBarVisible error " + ignored.getClass().getSimpleName(), true);
        }
    }

    /**
     * On the newer UI it keeps the existing visibility bits and adds immersive sticky and
     * hide-navigation. Otherwise those two flags replace all bits, which also drops any other
     * visibility flag. Failures are only logged.
     */
    public void hideSystemUI() {
        try {
            int flag;
            if (UIUtil.needSetStatusNavigationBarWithNew()) {
                flag = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            getWindow().getDecorView().setSystemUiVisibility(flag);
        } catch (Throwable ignored) {
            LogX.i(TAG, "hideSystemUI error " + ignored.getClass().getSimpleName(), true);
        }
    }

    /**
     * Returns 3 for translucent themes, 1 when UikitModeCompat says blur should adapt, and 0
     * otherwise. It is read while building the helper in onCreate, so a translucent setter must
     * run before BaseActivity.onCreate to change the mode.
     */
    public int getUikitMode() {
        if (mTranslucentTheme) {
            return 3;
        }
        if (UikitModeCompat.shouldAdapt(isOpenHnBlur)) {
            return 1;
        }
        return 0;
    }

    public boolean isTranslucentTheme() {
        return mTranslucentTheme;
    }

    public void setTheme() {
        // A theme id of 0 leaves the current theme in place.
        int themeId = UIUtil.getThemeID(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    public void setTranslucentNoTitleBarTheme() {
        // The flag is set before the theme, so calling this before BaseActivity.onCreate also
        // switches getUikitMode to 3, even when no theme id is found.
        mTranslucentTheme = true;
        int themeId = ThemeCompatUtil.getTranslucentNoTitleBarThemeId(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    public void setTranslucentThemeForFiveMagic() {
        mTranslucentTheme = true;
        int themeId = UIUtil.getTranslucentThemeIdForFiveMagic(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    public void setAppBarBackground() {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.refreshBackground();
        }
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setNavigationClickListener(listener);
        }
    }

    public void setBlurPatternEnabled(boolean enabled) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setSafeArea(enabled);
        }
    }

    public void setBottomBlurEnabled(boolean enabled) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTopPatternEnabled(enabled);
        }
    }

    public void setVisibilityBlurBottomLayout(boolean gone) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitleBarHidden(gone);
        }
    }

    @Override
    public void setContentView(View view) {
        // Passes the stored title, logo and back flag to the helper. Before the helper exists
        // nothing is set; superSetContentView sets a view without the wrapping.
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setContentViewFromView(view, mTitleTextStr, mTitleLogoId, mbackEnabled);
            setMAGIC10StatusBarColor();
        }
    }

    @Override
    public void setContentView(int id) {
        setMagicFourContentView(id);
    }

    public void setMagicFourContentView(int resid) {
        if (mUikitModeCompat != null) {
            // Reads the stored title, logo and back flag, so setTitle and setBackEnabled must run
            // before this call to show in the toolbar.
            mUikitModeCompat.setContentView(resid, mTitleTextStr, mTitleLogoId, mbackEnabled);
            setMAGIC10StatusBarColor();
        }
    }

    @Override
    @IdRes
    public int getHwScrollbarViewId() {
        return -1;

    }

    public void setContentViewPadding(View view, int left, int top) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setViewColors(view, left, top);
        }
    }

    public void setPaddingForView(View view) {
        // Delegates with a top value of 0.
        setPaddingForView(view, 0);
    }

    public void setPaddingForView(View view, int top) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setViewBackground(view, top);
        }
    }

    public void setPaddingForView() {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.resetToolbar();
        }
    }

    public void setContentViewPadding(int left, int top) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setToolbarColors(left, top);
        }
    }

    public boolean isProgressDialogAutoCancelable() {
        return mIsProgressDialogAutoCancelable;
    }

    public void setProgressDialogAutoCancelable(boolean canCanceled) {
        mIsProgressDialogAutoCancelable = canCanceled;
    }

    public void bindScrollableViews(View view, View otherView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyBlurViews(view, otherView);
        }
    }

    public void bindRecyclerView(HwRecyclerView recyclerView) {

        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyRecyclerView(recyclerView);
        }
    }

    public void bindScrollView(ScrollView scrollView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyScrollView(scrollView);
        }
    }

    public void bindNestedScrollView(NestedScrollView scrollView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyNestedScrollView(scrollView);
        }
    }

    public void bindNormalView(View view) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyScrollableView(view);
        }
    }

    public void bindWebView(WebView webView, WebViewClient webViewClient) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyWebView(webView, webViewClient);
        }
    }

    @Override
    public boolean isFromOpenSDK(Activity activity) {
        // Fills mLoginWayFrom from the given activity's intent only while it is still empty; once
        // it is filled, the activities passed in later are not read. A missing extra becomes an
        // empty string and gives false.
        if (activity != null && TextUtils.isEmpty(mLoginWayFrom)) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String intentLoginFrom = intent.getStringExtra("KEY_INTENT_LOGIN_FROM");
                mLoginWayFrom = intentLoginFrom == null ? "" : intentLoginFrom;
            }
        }
        return "openSDK".equals(mLoginWayFrom);
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    /**
     * Set whether the loading dialog can be cancelled
     *
     * @param isCancelable True enables cancellation, false disables cancellation
     */
    public void setRequestProgressDialogCancelable(boolean isCancelable) {
        this.mIsProgressDialogCancelable = isCancelable;
    }

    /**
     * Fills the missing transaction id and calling package first, then reports the event with the
     * OOBE scene and the concrete subclass's simple name.
     */
    public void startReport(String launchType) {
        LogX.i(TAG, "startReport, type = " + launchType, true);
        initReportParam();
        HiAnalyticsUtil.getInstance().onEventReport(launchType, mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true, new String[]{getClass().getSimpleName()});
    }

    /**
     * Fill in missing report parameters
     */
    private void initReportParam() {
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }
        // Falls back first to mRequestTokenType, then to the app id, so after this call the field
        // is not empty unless those are.
        if (TextUtils.isEmpty(mCallingPackageName)) {
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HnAccountConstants.HNID_APPID;
            }
        }
    }

    /**
     * Obtain the calling package name
     */
    private void initCallingAppPackageName(Intent intent) {
        // Intent中获取
        String packageName = intent.getStringExtra("callingpackage");
        if (TextUtils.isEmpty(packageName)) {
            // Bundle中获取
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                packageName = bundle.getString("callingpackage");
            }
            if (TextUtils.isEmpty(packageName)) {
                // 默认方式获取
                packageName = BaseUtil.getCallAppPackageName(intent, this);
                if (TextUtils.isEmpty(packageName)) {
                    // 通过反射获取包名
                    try {
                        packageName = BaseUtil.getCallAppPackageNameByReflect(BaseActivity.this);
                    } catch (ClassNotFoundException e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail ClassNotFoundException", true);
                    } catch (IllegalAccessException e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail IllegalAccessException", true);
                    } catch (InstantiationException e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail InstantiationException", true);
                    } catch (Exception e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail UnknownException", true);
                    }

                    if (TextUtils.isEmpty(packageName)) {
                        packageName = HnAccountConstants.HNID_APPID;
                        LogX.i(TAG, "getCallingPackageNameByDefault, packageName == " + packageName, true);
                    } else {
                        LogX.i(TAG, "getCallPackageNameByReflect success, packageName == " + packageName, true);
                    }
                } else {
                    LogX.i(TAG, "getCallingPackageNameByFrame success, packageName == " + packageName, true);
                }
            }
            LogX.i(TAG, "getCallingPackageNameByBundle success, packageName == " + packageName, true);
        } else {
            LogX.i(TAG, "getCallingPackageNameByIntent success, packageName == " + packageName, true);
        }
        setCallingPackageName(packageName);
    }

    /**
     * Used by showRequestFailedDialog. Unless the frozen-account handler takes over, it needs a
     * cached account with a name. With one, it starts AccountErrorHandler's relogin intent under
     * code 69999, or, when that intent is null, removes the account and lets RemovedAccountRelogin
     * follow up. With no such account nothing happens.
     */
    private void onSTcheckFailed(Context context, Bundle bundle) {
        if (!AccountErrorHandler.handleAccountFrozen(context, bundle)) {
            HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
            if (hnAccount != null && !TextUtils.isEmpty(hnAccount.getAccountName())) {
                Intent intent = AccountErrorHandler.getReloginIntent(context, bundle, hnAccount);
                if (intent != null) {
                    startActivityForResult(intent, 69999);
                } else {
                    IHnAccountManager accountMgr = HnAccountManagerBuilder.getInstance(context);
                    boolean relog = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                    LogX.i(TAG, "relog=" + relog, true);
                    accountMgr.removeAccount(context, hnAccount.getAccountName(), null, new RemovedAccountRelogin(this, relog));
                }
            }
        }
    }

    /**
     * 显示请求失败的提示
     *
     * @param bundle 请求结果
     */
    public void showRequestFailedDialog(Bundle bundle) {
        // For callers that hold a result bundle; ST check failures are handled first. For a
        // successful request, codes 70008800, 70002083, 70002080 and 70008802 share the refuse
        // dialog, 70002004 drops the public key, and 70008806 shows the behaviour-verification
        // message; other codes show nothing. For a failed request, 70008201 and 70008804 are
        // special, and every other code uses AccountErrorHandler's dialog.
        if (bundle == null) {
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        if (AccountErrorHandler.isSTCheckFailed(bundle)) {
            // ST校验错误单独处理
            onSTcheckFailed(BaseActivity.this, bundle);
        } else {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            if (isRequestSuccess) {
                if (errorStatus != null) {
                    if (70008800 == errorStatus.getErrorCode() || 70002083 == errorStatus.getErrorCode() || 70002080 == errorStatus.getErrorCode() || 70008802 == errorStatus.getErrorCode()) {
                        showRefuseChangeDlg();
                    } else if (70002004 == errorStatus.getErrorCode()) {
                        // 公钥（密钥）错误
                        LogX.e(TAG, "enter key error.", true);
                        PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
                        hideSoftKeyboard();
                        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                    } else if (70008806 == errorStatus.getErrorCode()) {
                        // 行为认证错误
                        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
                    }
                }
            } else if (errorStatus != null && 70008201 == errorStatus.getErrorCode()) {
                // Returns RESULT_CANCELED with is_qr_login_timeout set, so the caller can tell a
                // QR login timeout from an ordinary cancel, then finishes.
                Intent intent = new Intent();
                intent.putExtra("is_qr_login_timeout", true);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            } else if (errorStatus != null && 70008804 == errorStatus.getErrorCode()) {
                showOverTimeMsg();
            } else {
                AlertDialog.Builder builder = AccountErrorHandler.createErrorDialog(this, bundle);
                if (builder == null || isFinishing()) {
                    return;
                }
                // Old managed dialogs are cleared only once a builder exists and the activity is
                // not finishing, and the new dialog is then tracked.
                cleanUpAllDialogs();
                addManagedDialog(UIUtil.showAlertDialog(builder));
            }
        }
    }

    public HnAccount getHnAccount() {
        return mSysHnAccount;
    }

    public String getAuthToken() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getTokenOrST();
    }

    public String getUserId_2() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getUserIdByAccount();
    }

    /**
     * 返回账号名
     *
     * @return 账号名
     */
    public String getAccountName() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getAccountName();
    }

    /**
     * 获取用户昵称
     */
    public String getNickName() {
        return mSysUserInfo == null ? "" : mSysUserInfo.getNickName();
    }

    /**
     * The default 0 is passed to the builder's padding mode in onCreate.
     */
    public int getUiMode() {
        return 0;
    }

    /**
     * 拒绝请求，弹框提示
     */
    public void showRefuseChangeDlg() {
        // Shown directly without addManagedDialog. Its last argument, true, is the same finish
        // flag the other createCommonDialog calls pass.
        UIUtil.showAlertDialog(UIUtil.createCommonDialog(this, R.string.hnid_risk_refuse_req, 0, true));
    }
}
