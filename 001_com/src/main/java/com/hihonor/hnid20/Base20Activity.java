/*
 * Supplies the shared base for the account screens. onCreate first caches the overridable layout
 * hooks into fields and builds a UikitModeCompat; the content-view, title, blur, padding and
 * view-binding methods then delegate to it. onCreate also resolves the transaction ID and calling
 * package from the intent, and registers the exit-app receiver, a status-bar click receiver and a
 * memory-cache observer, which onDestroy releases. Failed requests reported to
 * showRequestFailedDialog are sent by error code to logout, ST-failure handling or error dialogs,
 * and every dialog built here is kept in one managed list that is dismissed as a whole. On an
 * expanded screen, activity results and clone login can be held for up to DELAY_TIME milliseconds
 * on a CountDownLatch, which onEnterAnimationComplete or onDestroy releases early.
 */
package com.hihonor.hnid20;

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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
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
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.BaseView;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RemoveAccountCallback;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.hihonor.cloudservice.utils.UIUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.broadcast.NewVersionBrdReceiver;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.datatype.CloneData;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.request.UpLoginByTempSTRequest;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.threadpool.storage.FileThreadPool;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CloneUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.DisplayUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.ThemeCompatUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid.ui.common.CacheAccountTask;
import com.hihonor.hnid.ui.common.ExitBroadcastReceiver;
import com.hihonor.hnid.ui.common.IntentFlag;
import com.hihonor.hnid.ui.common.ManagedInterface;
import com.hihonor.hnid.ui.common.StatusBarBroadcastReceiver;
import com.hihonor.hnid.ui.common.StatusBarClickBroadcastManager;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.hnid20.util.TaskSchedule;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.ui.UikitModeCompat;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Activity 基类
 *
 */
public class Base20Activity extends Activity
        implements BaseView, ManagedInterface, StatusBarBroadcastReceiver.IStatusBarListener, UikitModeCompat.BlurModeCallback, IntentFlag, HnIDDialogBuilder.LifecycleInterface {

    /**
     * Longest wait, in milliseconds, that a delayed activity result or clone login spends on
     * countDownLatch before it runs anyway.
     */
    private static final int DELAY_TIME = 450;

    /**
     * Extra put as true into the RESULT_CANCELED intent when the overtime dialog is confirmed with
     * isFinish set.
     */
    private static final String EXTRA_OVERTIME = "isOverTime";

    private static final String TAG = "Base20Activity";

    /**
     * Width read by setVerifyCodePaddingNew, which returns without change while it is zero or
     * negative, so a subclass must give it a positive value first.
     */
    protected int mDiaLogViewWidth;

    protected AccountPresenter basePresenter;

    protected HnIDContext mHnIDContext = null;

    protected ActionBar mActionBar = null;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; progress dialogs and startActivityInView go through it.
     */
    protected Handler mHandler = new Handler();

    protected boolean hasSmsPermInManifest = false;

    /**
     * Taken from the "client_id" extra in onCreate and sent with every request/response report
     * from onReqResEventReport.
     */
    protected String mHnidClientId;

    /**
     * Assigned in onCreate. registerLocalBrd, sendLocalBrd, registerNewVersionBrd,
     * unregisterLocalBrd and unregisterNewVersionBrd use it without a null check, so they need
     * onCreate to have run past its intent checks.
     */
    protected LocalBroadcastManager lbm;

    /**
     * Created lazily by addLBRExitApp and reset to null by removeLBRExitApp, so a later add
     * registers a new receiver.
     */
    private BroadcastReceiver LBRExitApp = null;

    /**
     * Registered only by registerNewVersionBrd. onDestroy unregisters it, and so does
     * startActivityInView after each start.
     */
    protected BroadcastReceiver LBRNewVersion = new NewVersionBrdReceiver(this);

    /**
     * Set by getScreenSize together with mScreenWidth, which swaps them when needed so that this
     * height is always the larger of the two.
     */
    protected int mScreenHeight;

    protected int mScreenWidth;

    /**
     * Available width for setVerifyCodeByPadding; that method does nothing while the value is zero
     * or below.
     */
    protected int screentWidth;

    protected boolean isNeedSetCutMode = true;

    protected UseCaseHandler mUseCaseHandler;

    protected HttpRequestExtraParams extraParams;

    /**
     * When true, onConfigurationChanged locks the screen to portrait; setPortraitOrientation sets
     * it, and it takes effect at the next configuration change.
     */
    private boolean mIsNeedPortraitOrientation = false;

    /**
     * Last navigation-shown state from BaseUtil.controlNavigationUI. It changes only through
     * navigationValueChange, and only when an action bar exists.
     */
    protected boolean mIsShowNavigation = false;

    /**
     * Every access synchronizes on this list. cleanUpAllDialogs dismisses the dialogs in it and
     * clears it.
     */
    private ArrayList<Dialog> mManagedDialogList = new ArrayList<Dialog>();

    /**
     * Title and logo id are only stored here. They are passed to UikitModeCompat when a content
     * view is set, so setTitle(int, int) or setTitle(String, int) must be called before
     * setContentView to show.
     */
    private CharSequence mTitleText = "";

    private int mTitleLogoId = 0;

    /**
     * Starts with the "Activity" key from onCreate; setHiAnalyticsErrorCode adds or removes
     * "errcode". reportAnalytic sends either this map or a merged copy.
     */
    protected HashMap<String, String> mHiAnalyticsMap = new HashMap<String, String>();

    /**
     * True between onResume and onPause. It gates scroll-to-top on a status-bar click, and the
     * ST-failure handling in the center activity.
     */
    protected boolean mResumed = false;

    /**
     * Gates the home button in onOptionsItemSelected and is passed to UikitModeCompat when the
     * content view is set.
     */
    private boolean mbackEnabled = true;

    /**
     * Read by the progress dialog's key listener at the moment a key arrives, so changing it while
     * the dialog is showing takes effect at the next key press.
     */
    private boolean mIsProgressDialogCancelable = false;

    private LanguagePlugin languagePlugin;

    /**
     * Filled from the "transID" extra or freshly generated; initReportParam creates one again if
     * it is still empty when a report is sent.
     */
    protected String mTransID = "";

    protected String mRequestTokenType = "";

    protected String mCallingPackageName = "";

    private HnIDDialogBuilder.ProgressBuilder mProgressBuilder;

    /**
     * Used only by reportDevOpsAnalytic; it holds three empty strings unless a subclass replaces
     * it.
     */
    protected TransInfo mTransInfo = new TransInfo("", "", "");

    /**
     * When true, onCreate applies the ROM theme and the window background before anything checks
     * lock mode or the intent.
     */
    public boolean isNeedSetGeneralTheme = true;

    protected boolean isRegisterExitBroadcast = true;

    /**
     * Controls whether getIntent swaps the incoming intent for a SafeIntent wrapper.
     */
    protected boolean isNeedSetSafeIntent = true;

    /**
     * When false, activity results run at once and onEnterAnimationComplete no longer releases the
     * latch.
     */
    protected boolean isDelayShowDialogOnActivityResult = true;

    /**
     * Replaced with a new single-count latch for each delayed operation. onEnterAnimationComplete
     * and onDestroy count it down so a waiting worker continues before the 450 ms limit.
     */
    private CountDownLatch countDownLatch = null;

    /**
     * This and the following flags are copied from their hook methods at the start of onCreate and
     * fed to the UikitModeCompat builder. A subclass changes them by overriding the hooks, not by
     * writing the fields.
     */
    private boolean isOpenHnBlur = true;

    private boolean isAutoBindView = true;

    private boolean isHaveCustomToolsBarView = false;

    private boolean isNeedOverlappingPadding = false;

    private boolean isNeedSoftKeyboardUp = false;

    /**
     * Login source read from the "KEY_INTENT_LOGIN_FROM" extra; handleIntentFlag copies it onto
     * every intent this activity starts.
     */
    private String mLoginWayFrom = "";

    /**
     * Receives lifecycle interfaces from dialogs, and is told about configuration changes and
     * enter-animation completion. onDestroy calls remove on it.
     */
    private final HnIDDialogBuilder.HnIDDialogManager mHnIDDialogManager
            = new HnIDDialogBuilder.HnIDDialogManager();

    private boolean mIsAdaptGestureNavigationBar = true;

    public boolean mAvoidWaterfall = true;

    /**
     * Set by the two translucent-theme setters and makes getUikitMode return 3. getUikitMode is
     * read once in onCreate, so the setter must run before this class's onCreate.
     */
    private boolean mTranslucentTheme = false;

    private boolean mIsAvoidHorizontalDisplayCutout = true;

    private ConfigChangeListener mOnConfigurationChangeCallback;

    /**
     * Created only by regColumnLoginRefreshReceiver; onDestroy unregisters it if it exists.
     */
    private BroadcastReceiver mColumnLoginRefreshReceiver;

    /**
     * Null until onCreate builds it. Every delegate method checks for null, so calls made before
     * onCreate are silently dropped.
     */
    private UikitModeCompat mUikitModeCompat;

    /**
     * Returns true when the intent is null or when reading an extra throws; onCreate then finishes
     * the activity.
     */
    private boolean checkIntent4DDOS() {
        LogX.i(TAG, "checkIntent4DDOS ", true);
        // Uses super.getIntent so the raw intent is probed, not the SafeIntent wrapper that this
        // class's getIntent would return.
        final Intent intent = super.getIntent();
        boolean bCrashed = true;
        try {
            if (null != intent) {
                // Reading any extra makes the platform unpack the whole extras bundle. A bundle
                // that cannot be unpacked throws here, bCrashed stays true, and the activity
                // finishes before it uses the data.
                intent.getStringExtra("ANYTHING");
                bCrashed = false;
            }
        } catch (Exception exp) {
            LogX.i(TAG, "checkIntent4DDOS Exception", true);
        }

        return bCrashed;
    }

    /**
     * Handles failures that are neither the logout code nor an ST failure. The "isRequestSuccess"
     * flag picks the branch: when it is true, the error code chooses one of several dialogs; when
     * it is false, a few codes have special handling and the rest go to showDialogTips.
     */
    private void dealRequestSucOrFail(Bundle data, ErrorStatus status) {
        if (data == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        boolean isRequestOK = data.getBoolean("isRequestSuccess", false);
        if (isRequestOK) {
            if (status != null) {
                LogX.i(TAG, "error code = " + status.getErrorCode(), true);
                // "finishActivity" in the data decides whether the chosen error dialog finishes
                // the activity when its button is pressed.
                boolean isFinishAfterClick = data.getBoolean("finishActivity", false);
                // Any of these four codes shows the refuse-change dialog. That dialog is shown
                // directly and is not added to the managed list.
                if (70008800 == status.getErrorCode()
                        || 70002083 == status.getErrorCode()
                        || 70008802 == status.getErrorCode()
                        || 70002080 == status.getErrorCode()) {
                    showRefuseChangeDlg();
                } else if (70002004 == status.getErrorCode()) {
                    LogX.e(TAG, "enter key error.", true);
                    // delete the key at local !!!
                    PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();

                    hideSoftKeyboard();
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                            R.string.CS_i_known, isFinishAfterClick);
                } else if (70008806 == status.getErrorCode()) {
                    //风控不通过提示
                    showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known, isFinishAfterClick);
                } else if (70002002 == status.getErrorCode()) {
                    // 用户账号已存在
                    LogX.i(TAG, "USERNAME_EXIST.", true);
                    showErrorDialog(R.string.hnid_user_exist, R.string.CS_i_known, isFinishAfterClick);
                } else {
                    LogX.e(TAG, "enter key else.", true);
                    // In the center activity an unknown code shows no dialog at all; every other
                    // activity gets the generic unable-to-get-data dialog.
                    if (isCenterActivity()) {
                        LogX.i(TAG, "center activity not show this dialog", true);
                        return;
                    }
                    showErrorDialog(R.string.CS_ERR_for_unable_get_data,
                            R.string.CS_i_known,
                            isFinishAfterClick);

                }
            } else {
                LogX.i(TAG, "error null", true);
            }
        } else {
            // Failure branch. 70008201 ends the activity with RESULT_CANCELED and
            // is_qr_login_timeout=true; 70008804 shows the overtime dialog; 4097 is silent in the
            // center activity; everything else goes to showDialogTips, which first clears the
            // managed dialogs.
            String is_qr_login_timeout = "is_qr_login_timeout";
            if (status != null && 70008201 == status.getErrorCode()) {
                Intent intent = new Intent();
                intent.putExtra(is_qr_login_timeout, true);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            } else if (status != null && 70008804 == status.getErrorCode()) {
                // "is_close_activity" becomes showOverTimeMsg's isFinish, so only then does
                // pressing the button end the activity.
                boolean isFinishBackground = data.getBoolean("is_close_activity", false);
                showOverTimeMsg(isFinishBackground);
            } else if (isCenterActivity() && status != null && status.getErrorCode() == 4097) {
                LogX.i(TAG, "center activity not show this 4097 dialog", true);
            } else {
                showDialogTips(data, true);
            }
        }
    }

    /**
     * Reports a "1" login result, removes clone data from both the cache and the file, then sends
     * the auth broadcast only when the account's ST status string is exactly "0". It calls the
     * cloneLoginSuccess hook last, with the request's result bundle.
     */
    private void doLoginSuccess(Context context, Bundle data) {
        HashMap<String, String> otherParams = new HiAnalyticsUtil.BuildParams()
                .addLoginResult("1")
                .build();
        startReport("HNID_CLONE_LOGIN_BY_TEMP_ST",
                otherParams);
        CloneUtil.clearCacheCloneData(context);
        CloneUtil.deleteCloneDataFile(context);

        // Empty strings are used when the memory cache holds no account, so getSTValidStatus is
        // then asked about an empty account name.
        String accountName = "";
        String loginLevel = "";
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account != null) {
            accountName = account.getAccountName();
            loginLevel = account.getLoginLevel();
        }

        LogX.i(TAG, " loginLevel is = " + loginLevel, true);

        String stValidStatusOfAccount = HnAccountManagerBuilder.getInstance(
                context.getApplicationContext())
                .getSTValidStatus(context.getApplicationContext(), accountName);
        boolean isValidSTAvaiable = "0".equals(stValidStatusOfAccount);
        if (isValidSTAvaiable) {
            LogX.i(TAG, "getToken sendAuthBroadcast", true);
            BroadcastUtil.sendAuthBroadcast(context.getApplicationContext());
        }
        cloneLoginSuccess(data);
    }

    /**
     * Prefers the manifest label of this activity over the stored title. If the activity has no
     * labelRes, it is 0, getText(0) throws Resources.NotFoundException, the exception is caught,
     * and the stored title is kept.
     */
    private CharSequence getAdapterTitle() {
        CharSequence title = getActivityTitle();
        try {
            final int titleId = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA).labelRes;
            CharSequence titleT = getText(titleId);
            if (!TextUtils.equals(titleT, title)) {
                title = titleT;
            }
        } catch (Exception e) {
            LogX.e(TAG, "get activity info failed", true);
        }
        return title;
    }

    private void getHasVirtualKey() {
        // The dimension selectors are passed exactly as used elsewhere in this class: 1 fills the
        // height and 2 fills the width.
        mScreenHeight = DialogHelper2.getScreenDimension(this, 1);
        mScreenWidth = DialogHelper2.getScreenDimension(this, 2);
    }

    /**
     * When extras are given, builds a copy of mHiAnalyticsMap and overlays the extras, so an extra
     * key wins. For example, base {Activity=A, errcode=5} with extra {errcode=7} sends errcode=7.
     * With null or empty extras it returns the field itself, not a copy.
     */
    private HashMap<String, String> getMergedExtraAnalyticMap(HashMap<String, String> extraAnalyMap) {
        HashMap<String, String> mergedMap = new HashMap<>();
        if (extraAnalyMap != null && extraAnalyMap.size() > 0) {
            for (Map.Entry<String, String> entry : mHiAnalyticsMap.entrySet()) {
                mergedMap.put(entry.getKey(), entry.getValue());
            }
            mergedMap.putAll(extraAnalyMap);
        } else {
            mergedMap = mHiAnalyticsMap;
        }
        return mergedMap;
    }

    private void getScreenSize() {
        getHasVirtualKey();
        // Makes the stored size orientation-independent: a 2400x1080 landscape reading becomes
        // width 1080 and height 2400.
        if (mScreenWidth > mScreenHeight) {
            int flag = mScreenWidth;
            mScreenWidth = mScreenHeight;
            mScreenHeight = flag;
        }
    }

    /**
     * Runs the subclass hook first. Request code 12012 comes from the Wi-Fi settings screen opened
     * by newLoginAfterClone and retries clone login. The account is refreshed after every result.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        executeActivityResult(requestCode, resultCode, data);
        if (12012 == requestCode) {
            loginCloneAfterSettingWifi();
        }
        refreshHnAccount();
    }

    private void initReportParam() {
        // Fallbacks used only for reporting: a new transaction ID, then the request token type,
        // and finally the app's own id as the calling package.
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }

        if (TextUtils.isEmpty(mCallingPackageName)) {
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HnAccountConstants.HNID_APPID;
            }
        }
    }

    private void initStatusBarBroadcast() {
        StatusBarClickBroadcastManager.getInstance().registerReceiver(this, this);
    }

    /**
     * 临时token登录
     */
    private void loginByTempSt(final Context context) {
        // Nothing can be done without cached clone data, so the data file is deleted and the
        // method returns. Otherwise the token and account values are copied out before
        // clearTempServiceToken, which means the request still carries them.
        LogX.i(TAG, "loginByTempSt", true);
        CloneData cloneData = CloneUtil.getCacheCloneData(context);
        if (cloneData == null) {
            CloneUtil.deleteCloneDataFile(context);
            LogX.i(TAG, "loginByTempSt cloneData is null", true);
            return;
        }
        String newDeviceId = cloneData.getNewDeviceId();
        String tempSt = cloneData.getTempServiceToken();
        String accountName = cloneData.getAccountName();
        String accountType = cloneData.getAccountType();
        CloneUtil.clearTempServiceToken();
        // Unregisters the network-change receiver before sending, so a later network change does
        // not start this path again while the request is in flight.
        CloneUtil.unRegisterHnIdNetWorkChangeReceiver(this);
        showProgressDialog();
        UpLoginByTempSTRequest request =
                new UpLoginByTempSTRequest(context, 1,
                        newDeviceId, tempSt, accountName, accountType,
                        HnAccountConstants.HNID_APPID);
        request.setScenario(1);
        request.setLoginMethod(cloneData.getLoginMethod());
        // Only a site id of 1 or more is sent. A cached value of 0, for example, leaves the
        // request's default site.
        if (cloneData.getLoginSiteId() >= 1) {
            request.setGlobalSiteId(cloneData.getLoginSiteId());
        }
        RequestTask requestTask = new RequestTask.Builder(context, request,
                new RequestCallback(context) {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "doLoginByTempST success", true);
                        dismissProgressDialog();
                        doLoginSuccess(context, data);
                    }

                    @Override
                    public void onFail(Bundle data) {
                        dismissProgressDialog();
                        LogX.i(TAG, "doLoginByTempST fail", true);
                        HashMap<String, String> otherParams = new HiAnalyticsUtil.BuildParams()
                                .addLoginResult("0")
                                .build();
                        startReport("HNID_CLONE_LOGIN_BY_TEMP_ST",
                                otherParams);
                        CloneUtil.clearCacheCloneData(context);
                        CloneUtil.deleteCloneDataFile(context);
                    }
                }).build();
        // Queues the task and returns at once; the callbacks above run when the request completes.
        RequestAgent.get(context).addTask(requestTask);
    }

    /**
     * Runs the result immediately when delaying is turned off or the screen is not expanded.
     * Otherwise a worker waits on a new latch and then runs handleActivityResult: if the enter
     * animation finishes after 120 ms, the result runs then; if it never finishes, it runs after
     * 450 ms.
     */
    private void onActivityResultExpand(int requestCode, int resultCode, Intent data) {
        if (!isDelayShowDialogOnActivityResult) {
            handleActivityResult(requestCode, resultCode, data);
            LogX.e(TAG, "isDelayShowDialogOnActivityResult is false", true);
            return;
        }
        boolean isFolded = DeviceUtils3.isScreenExpanded(this);
        if (!isFolded) {
            handleActivityResult(requestCode, resultCode, data);
            LogX.e(TAG, "isScreenExpand is false", true);
        } else {
            countDownLatch = new CountDownLatch(1);
            TaskSchedule.getInstance().submitTask(new Callable<Object>() {
                                                      @Override
                                                      public Object call() throws Exception {
                                                          //最多等待450ms，或者countDown 被调用
                                                          countDownLatch.await(DELAY_TIME, TimeUnit.MILLISECONDS);
                                                          return null;
                                                      }
                                                  },
                    new TaskSchedule.ResultCallback2<Object>() {
                        @Override
                        public void callBack(Object result) {
                            handleActivityResult(requestCode, resultCode, data);
                        }
                    }, true);
        }
    }

    /**
     * Key handling while the progress dialog is up; true consumes the key. Search is always
     * swallowed, and back is swallowed while the dialog is not cancelable. When it is cancelable,
     * any key finishes the activity and returns false, so the builder's own onKeyDown still sees
     * it.
     */
    private boolean onKeyDownWhenDialog(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode && !mIsProgressDialogCancelable)
                || (KeyEvent.KEYCODE_SEARCH == keyCode)) {
            return true;
        }

        if (mIsProgressDialogCancelable) {
            finish();
        }
        return false;
    }

    private void onSTCheckFailed(Context context, Bundle data) {
        LogX.i(TAG, "handle ST failed:", true);
        // A center activity that is not in the foreground ignores ST failures. Frozen accounts are
        // only logged here; all other accounts go to dealSTCheckFailed.
        if (isCenterActivity() && !mResumed) {
            LogX.i(TAG, "CenterActivity not in foreground", true);
            return;
        }
        if (AccountErrorHandler.isAccountFrozen(context, data)) {
            LogX.i(TAG, "account is frozen", true);
        } else {
            dealSTCheckFailed(context, data);
        }
    }

    private void reLogin() {
        LogX.i(TAG, "reLogin", true);
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("callingpackage", mCallingPackageName);
        // Request code 69999 is the same one dealSTCheckFailed uses for its relogin intent. The
        // start is posted through mHandler by startActivityInView.
        startActivityInView(69999, intent);
    }

    private void refreshHnAccount() {
        if (getBasePresenter() != null) {
            // mHnIDContext is set in onCreate, so this assumes onCreate got past its intent check;
            // the presenter must exist or nothing happens.
            getBasePresenter().refreshHnAccount(mHnIDContext.getHnAccount());
        }
    }

    /**
     * initOutMallLayout passes the calling package as siteId and the site code as url. The link
     * span covers the first occurrence of the title text, so the formatted string must contain
     * that title or the span indexes are invalid.
     */
    private void setClickSpan(HwTextView hot_license_tv, String siteId, String url) {
        String title = getString(R.string.hnid_privacy_statement_title);
        String total = getString(R.string.hnid_login_oauth_privacy, new String[] {siteId, siteId, title});
        SpannableString spannableString = new SpannableString(total);
        int startIndex = total.indexOf(title);
        int endIndex = startIndex + title.length();
        hot_license_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the title outside the
        // link.
        spannableString.setSpan(new PolicyLinkSpan(url), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hot_license_tv.setText(spannableString);
    }

    private void setHiAnalyticsErrorCode(int errcode) {
        // 0 clears any earlier "errcode". A non-zero code is stored as its decimal text, so
        // 70002001 becomes "70002001".
        if (errcode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errcode != 0) {
            mHiAnalyticsMap.put("errcode", errcode + "");
        }
    }

    /**
     * 同步缓存的Account数据
     */
    private void syncCacheAccountXml(Context context) {
        // Writes the cache file on the file thread pool only when the file does not exist yet and
        // an account is held in memory.
        if (!CacheAccount.isCacheAccountExist(context)) {
            HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
            if (account != null) {
                FileThreadPool.getInstance().execute(new CacheAccountTask(context));
            }
        }
    }

    private void unRegColumnLoginReceiver() {
        // The field is not set back to null, so a later regColumnLoginRefreshReceiver call will
        // not register again.
        if (mColumnLoginRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mColumnLoginRefreshReceiver);
        }
    }

    /**
     * This and the bind* methods below forward views to mUikitModeCompat and do nothing before
     * onCreate has built it.
     */
    public void addHnBlurBottom(View view) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyBottomView(view);
        }
    }

    /**
     * 增加LBRExitApp
     */
    public void addLBRExitApp() {
        // Does nothing until onCreate has set lbm. The receiver is reused, so calling this twice
        // registers the same object twice with LocalBroadcastManager.
        if (null != lbm) {
            if (null == LBRExitApp) {
                LBRExitApp = new ExitBroadcastReceiver(this);
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.hihonor.id.exitapp");
            lbm.registerReceiver(LBRExitApp, filter);
        }
    }

    @Override
    public void addLifecycleInterface(String name, HnIDDialogBuilder.ActivityLifecycle browser) {
        mHnIDDialogManager.addLifecycleInterface(name, browser);
    }

    /**
     * addManagedDialog
     */
    @Override
    public void addManagedDialog(Dialog managedDialog) {
        // Null dialogs are rejected. Duplicates are not checked, so adding the same dialog twice
        // lists it twice.
        if (managedDialog == null) {
            LogX.e(TAG, "managedDialog is null.", true);
            return;
        }

        synchronized (mManagedDialogList) {
            LogX.i(TAG, "mManagedDialogList.size = " + mManagedDialogList.size(), true);
            mManagedDialogList.add(managedDialog);
        }
    }

    public void bindNestedScrollView(NestedScrollView nestedScrollView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyNestedScrollView(nestedScrollView);
        }
    }

    public void bindNormalView(View view) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyScrollableView(view);
        }
    }

    public void bindRecyclerView(HwRecyclerView hwRecyclerView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyRecyclerView(hwRecyclerView);
        }
    }

    public void bindScrollView(ScrollView scrollView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyScrollView(scrollView);
        }
    }

    public void bindScrollableViews(View scrollableView, View title) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyBlurViews(scrollableView, title);
        }
    }

    public void bindWebView(WebView webView, WebViewClient webViewClient) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyWebView(webView, webViewClient);
        }
    }

    @Override
    public void bottomBlurDisabled() {

    }

    @Override
    public void bottomBlurEnabled() {

    }

    /**
     * No fixed bottom views by default; subclasses return their view ids.
     */
    @Override
    public int[] bottomFixedView() {
        return new int[0];
    }

    /**
     * Reads the size once and dismisses only dialogs that are still showing, then clears the whole
     * list, including hidden ones. If a dismiss throws, for example because the window is already
     * gone, the loop stops and the clear is skipped.
     */
    public void cleanUpAllDialogs() {
        try {
            synchronized (mManagedDialogList) {
                int size = mManagedDialogList.size();
                for (int i = 0; i < size; ++i) {
                    Dialog dlg = mManagedDialogList.get(i);
                    if (dlg.isShowing()) {
                        dlg.dismiss();
                    }
                }
                mManagedDialogList.clear();
            }

        } catch (IllegalArgumentException e) {
            LogX.i(TAG, "cleanUpAllDialogs IllegalArgumentException", true);
        } catch (Exception e) {
            LogX.i(TAG, "cleanUpAllDialogs Exception", true);
        }
    }

    /**
     * 克隆登录成功回调，默认只记录日志
     *
     * @param data 用户信息的大包
     */
    public void cloneLoginSuccess(Bundle data) {
        // Hook that doLoginSuccess calls with the request's result bundle after clone login
        // succeeds.
        LogX.i(TAG, "cloneLoginSuccess", true);
    }

    /**
     * Order matters. A center activity with no account re-logs in (unless it is destroying the
     * account) and broadcasts exit. No account, an empty name, or coming from account choice shows
     * the overtime dialog that finishes the activity. Otherwise the handler's relogin intent is
     * started, or, when there is none, the account is removed.
     */
    public void dealSTCheckFailed(Context context, Bundle data) {
        LogX.i(TAG, "dealSTCheckFailed start.", true);
        // The account is read before the null-data check, so mHnIDContext must already be set even
        // when data is null.
        HnAccount mHnAccount = mHnIDContext.getHnAccount();
        Intent intent = null;
        if (null == data) {
            return;
        }
        boolean isFromChooseAccount =
                data.getBoolean("isFromChooseAccount", false);
        if (isCenterActivity() && mHnAccount == null) {
            LogX.e(TAG, "Account already removed.", true);
            if (!isDestructAccount()) {
                reLogin();
            }
            // The exit broadcast goes through the application-wide LocalBroadcastManager, so every
            // activity that registered the exit receiver gets it, this one included.
            sendLocalExitBroadCast();
            return;
        }

        if (null == mHnAccount || TextUtils.isEmpty(mHnAccount.getAccountName())
                || isFromChooseAccount) {
            // "needShowCommonFailDialog" defaults to true. When it is false, this branch returns
            // silently.
            if (data.getBoolean("needShowCommonFailDialog", true)) {
                showOverTimeMsg(true);
            }
            return;
        }

        intent = AccountErrorHandler.getReloginIntent(context, data, mHnAccount);
        if (null != intent) {
            startActivityForResult(intent, 69999);
        } else {
            removeAccount(context, data, mHnAccount);
        }

    }

    /**
     * Dismiss process dialog.
     */
    @Override
    public void dismissProgressDialog() {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        if (mProgressBuilder != null) {
            LogX.i(TAG, "dismiss", true);
            mProgressBuilder.dismiss();
            // Setting the builder to null means the next showProgressDialog creates a fresh
            // builder, with that call's timeout flag.
            mProgressBuilder = null;
        }
    }

    /**
     * Subclass hook. It is called before clone retry and account refresh, and on expanded screens
     * it may run up to 450 ms after onActivityResult.
     */
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * exit
     */
    @Override
    public void exit(int result, Intent intent) {
        setResult(result, intent);
        finish();
    }

    public void fillLoginUserName(String loginUserName) {
        LogX.i(TAG, "fillLoginUserName", true);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition(0, 0) replaces the exit animation and must come right after
        // super.finish to apply to this transition.
        if (DataAnalyseUtil.isRemoveExitAnim()) {
            overridePendingTransition(0, 0);
        }
    }

    public int getActionBarHeight() {
        int actionBarHeight = 0;

        final TypedValue value = new TypedValue();

        // Returns 0 when the theme has no actionBarSize. Otherwise the value is converted to
        // pixels; for example 56dp at density 3 gives 168.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            actionBarHeight = TypedValue
                    .complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    public CharSequence getActivityTitle() {
        return this.mTitleText;
    }

    @IdRes
    public int getAvoidSoftKeyboardHeightId() {
        return -1;
    }

    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    public AccountPresenter getBasePresenter() {
        return basePresenter;
    }

    public String getCallingPackageName() {
        return mCallingPackageName;
    }

    @Override
    public Rect getCurrentDisplayCutout() {
        if (mUikitModeCompat != null) {
            return mUikitModeCompat.getDisplayCutout();
        }
        return new Rect();
    }

    @IdRes
    @Override
    public int getHnBottomPatternId() {
        return -1;
    }

    @IdRes
    @Override
    public int getHnTopPatternId() {
        return -1;
    }

    @IdRes
    @Override
    public int getHwScrollbarViewId() {
        return -1;
    }

    @Override
    public Intent getIntent() {
        // Wraps the intent once and stores the wrapper with setIntent, so later calls return the
        // same SafeIntent. With isNeedSetSafeIntent false, the raw intent is returned.
        Intent intent = super.getIntent();
        if (isNeedSetSafeIntent && intent != null && !(intent instanceof SafeIntent)) {
            SafeIntent safeIntent = new SafeIntent(intent);
            setIntent(safeIntent);
            return safeIntent;
        } else {
            return intent;
        }
    }

    @ColorRes
    public int getNavigationBarColorId() {
        return -1;
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity, getString included, goes through the font-scale
        // limit.
        Resources resources = super.getResources();
        return DisplayUtil.limitFontScale(resources);
    }

    public View getScrollLayout() {
        return null;
    }

    public int getStatusBarHeight() {
        int result = 0;
        Resources res = null;
        try {
            res = getResources();
            // Looks up the platform's status_bar_height dimen by name. Any failure, such as a
            // missing id, leaves the result at 0.
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        } catch (Exception ex) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }
        return result;
    }

    public String getTransID() {
        return mTransID;
    }

    public int getUiMode() {
        return 0;
    }

    /**
     * Read once, when onCreate builds mUikitModeCompat: 3 for a translucent theme, 1 when blur
     * adaptation applies, otherwise 0.
     */
    public int getUikitMode() {
        if (mTranslucentTheme) {
            return 3;
        } else if (UikitModeCompat.shouldAdapt(isOpenHnBlur)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void handleIntentFlag(Intent intent) {
        // Runs for every intent started through this class's startActivity and
        // startActivityForResult overrides, so the login source travels to the next screen.
        if (!TextUtils.isEmpty(mLoginWayFrom)) {
            intent.putExtra("KEY_INTENT_LOGIN_FROM", mLoginWayFrom);
        }
    }

    public void handleNavigationUI() {
        if (!isHandleNavigationUI()) {
            return;
        }
        BaseUtil.disableVirtualStatusBar(this);

        // The visibility listener calls hideNavigationUI each time the system UI visibility
        // changes, which applies the navigation state again.
        boolean isShow = BaseUtil.controlNavigationUI(this, isHideNavigationBarBack(),
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        hideNavigationUI();
                    }
                });

        // The action-bar up button is updated only when the shown state actually changed.
        if (isShow != mIsShowNavigation) {
            navigationValueChange(isShow);
        }
    }

    @Override
    public void handleStatusBarClick() {
        // Status-bar taps are ignored while the activity is not resumed; by default scrollToTop
        // does nothing because getScrollLayout returns null.
        if (mResumed) {
            scrollToTop();
        }
    }

    public void hideActionBarHomePic() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return;
        }
        bar.setDisplayShowHomeEnabled(false);
    }

    public void hideNavigationUI() {
        LogX.i(TAG, "hideNavigationUI", true);
        // Clears FLAG_FULLSCREEN first, so the status bar stays visible while the navigation state
        // is applied.
        setStatusBarVisible(true);

        Window window = getWindow();

        boolean isShow = BaseUtil.controlNavigationUI(this, window.getDecorView(), isHideNavigationBarBack());

        if (isShow != mIsShowNavigation) {
            navigationValueChange(isShow);
        }

        // The virtual status bar is disabled again only when navigation ends up hidden.
        if (!isShow) {
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    public void hideSoftKeyboard() {
        LogX.i(TAG, "hide soft key board", true);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            LogX.i(TAG, "inputMethodManager is not null", true);
            View view = getCurrentFocus();
            // Does nothing when no view has focus or the focused view has no window token.
            if (view != null && view.getWindowToken() != null) {
                LogX.i(TAG, "hideSoftInputFromWindow", true);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void hideSystemUI() {
        LogX.i(TAG, "hideSystemUI", true);
        BaseUtil.hideSystemUI(this.getWindow().getDecorView());
    }

    public void initActionBar() {
        try {
            // Keeps the framework action bar only when all three conditions hold; otherwise it
            // asks for no title. That request must come before any content is added, and a late
            // call throws and is caught, leaving mActionBar null.
            if (MagicUtil.isAboveMagic40() && PropertyUtils.isHwROM() && BaseUtil
                    .isExsitOfClass("com.hihonor.android.app.ActionBarEx")) {
                mActionBar = getActionBar();

            } else {
                requestWindowFeature(Window.FEATURE_NO_TITLE);

            }
        } catch (Exception e) {
            mActionBar = null;
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Looks for the calling package in this order: the "callingpackage" string extra, the same key
     * read through getExtras, BaseUtil's frame lookup, the reflection lookup, and finally the
     * app's own id. The first non-empty result is stored with setCallingPackageName.
     */
    public void initGetCallingAppPackageName(Intent intent) {
        String systemIntentCallPkgName = "callingpackage";

        String packageName = intent.getStringExtra(systemIntentCallPkgName);
        if (TextUtils.isEmpty(packageName)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                packageName = bundle.getString(systemIntentCallPkgName);
            }
            if (TextUtils.isEmpty(packageName)) {
                packageName = BaseUtil.getCallAppPackageName(intent, this);
                if (TextUtils.isEmpty(packageName)) {
                    try {
                        // Any reflection exception is only logged, so packageName stays empty and
                        // the default below applies.
                        packageName = BaseUtil.getCallAppPackageNameByReflect(this);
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

    @Override
    public void initIntentFlag(Intent intent) {
        String loginWay = intent.getStringExtra("KEY_INTENT_LOGIN_FROM");
        // Only a non-empty extra replaces the stored login source, so an earlier value survives an
        // intent without it.
        if (!TextUtils.isEmpty(loginWay)) {
            mLoginWayFrom = loginWay;
        }
    }

    public void initOnApplyWindowInsets() {
        // Called through setMagic10StatusBarColor each time a content view is set on MAGIC100 and
        // above.
        if (mUikitModeCompat != null) {
            mUikitModeCompat.destroy();
        }
    }

    public void initOutMallLayout(HwTextView hotlicenseTv, String callingPackageName,
                                  String appId, String siteCode) {
        // With an empty package or site code the text view's visibility is left as it was.
        if (TextUtils.isEmpty(callingPackageName) || TextUtils.isEmpty(siteCode)) {
            return;
        }
        boolean isFgVisible =
                SiteCountryDataManager.getInstance()
                        .getSpecialAuthAppIdShow(appId, callingPackageName);
        hotlicenseTv.setVisibility(isFgVisible ? View.VISIBLE : View.GONE);
        if (isFgVisible) {
            setClickSpan(hotlicenseTv, callingPackageName, siteCode);
        }
    }

    public boolean isAdaptGestureNavigationBar() {
        return mIsAdaptGestureNavigationBar;
    }

    public boolean isAutoBindView() {
        return isAutoBindView;
    }

    public boolean isAvoidHorizontalDisplayCutout() {
        return mIsAvoidHorizontalDisplayCutout;
    }

    public boolean isAvoidWaterfall() {
        return mAvoidWaterfall;
    }

    public boolean isBlurMode() {
        if (mUikitModeCompat != null) {
            return mUikitModeCompat.isBlurMode();
        }
        return false;
    }

    public boolean isCenterActivity() {
        return false;
    }

    public boolean isColorDark(int color) {
        // Darkness is 1 minus the weighted brightness 0.299R+0.587G+0.114B over 255. Pure red
        // (255,0,0) gives 1-0.299=0.701, so it is dark; white gives 0, so it is light; exactly 0.5
        // counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5) {
            return false; // It's a light color
        } else {
            return true; // It's a dark color
        }
    }

    public boolean isDestructAccount() {
        return false;
    }

    @Override
    public boolean isFromOpenSDK(Activity activity) {
        // Reads the login source from the given activity only while the stored value is empty. A
        // missing extra is stored as "", so the next call reads it again.
        if (activity != null && TextUtils.isEmpty(mLoginWayFrom)) {
            if (activity.getIntent() != null) {
                mLoginWayFrom = activity.getIntent().getStringExtra("KEY_INTENT_LOGIN_FROM");
                if (mLoginWayFrom == null) {
                    mLoginWayFrom = "";
                }
            }
        }
        return "openSDK".equals(mLoginWayFrom);
    }

    @Override
    public boolean isFullScreen() {
        if (mUikitModeCompat != null) {
            return mUikitModeCompat.usesBlurLayout();
        }
        return false;
    }

    public boolean isHandleNavigationUI() {
        return BaseUtil.isHandleNavigationUI();
    }

    public boolean isHaveCustomToolsBarView() {
        return isHaveCustomToolsBarView;
    }

    public boolean isHideNavigationBarBack() {
        return BaseUtil.isHideNavigationBarBack(this);
    }

    public boolean isLoginOrRegisterBySmsActivity() {
        return false;
    }

    public boolean isNeedOverlappingPadding() {
        return isNeedOverlappingPadding;
    }

    public boolean isNeedSoftKeyboardUp() {
        return isNeedSoftKeyboardUp;
    }

    public boolean isOneKeyLoginActivity() {
        return false;
    }

    public boolean isOpenHnBlur() {
        return isOpenHnBlur;
    }

    public boolean isSetScrollbarBottomMargin() {
        return true;
    }

    public boolean isStartUpGuideLoginActivity() {
        return false;
    }

    public boolean isVisible() {
        return mResumed;
    }

    public void loginAfterClone() {
        // A new latch is created even on folded screens; there the worker returns at once and
        // newLoginAfterClone follows without waiting.
        countDownLatch = new CountDownLatch(1);
        final boolean isScreenExpand = DeviceUtils3.isScreenExpanded(this);
        TaskSchedule.getInstance().submitTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (isScreenExpand) {
                    //最多等待450ms，或者countDown 被调用
                    countDownLatch.await(DELAY_TIME, TimeUnit.MILLISECONDS);
                }
                return null;
            }
        }, new TaskSchedule.ResultCallback2<Object>() {
            @Override
            public void callBack(Object result) {
                newLoginAfterClone();
            }
        }, true);
    }

    /**
     * 在自动弹出设置页面设置网络返回时登录
     */
    public void loginCloneAfterSettingWifi() {
        // Retries clone login only when there is no signed-in account, a network is available and
        // the device supports clone. This is the path taken after the Wi-Fi settings result.
        if (!BaseUtil.checkHasAccount(this) && BaseUtil.networkIsAvaiable(this)) {
            // 支持克隆时进行克隆登录
            if (CloneUtil.isNewDeviceSupportClone(this)) {
                loginByTempSt(this);
            }
        }
    }

    public void logoutAccount() {
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        if (hnAccount != null) {
            // An empty bundle makes removeAccount take its defaults: not a cancellation, and go to
            // the account center after relogin.
            removeAccount(this, new Bundle(), hnAccount);
        }
    }

    public void navigationValueChange(boolean isShow) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            // The home-as-up button is shown exactly when navigation is hidden. Without an action
            // bar the new state is not recorded.
            mIsShowNavigation = isShow;
            bar.setDisplayHomeAsUpEnabled(!mIsShowNavigation);
        }
    }

    /**
     * 未登录且有克隆的临时ST时，网络可用则克隆登录，否则提示设置网络
     */
    public void newLoginAfterClone() {
        // The delayed callback can arrive after the activity has been finished or destroyed, so it
        // stops here.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        CloneData cloneData = CloneUtil.getCacheCloneData(this);
        // When no one is signed in, the account name from the clone data is passed to the
        // fillLoginUserName hook, whether or not a token exists.
        if (!BaseUtil.checkHasAccount(this) && cloneData != null) {
            //未登录状态，填充克隆数据中提供的用户名到登录界面
            fillLoginUserName(cloneData.getAccountName());
        }

        if (CloneUtil.hasTempServiceToken() && !BaseUtil.checkHasAccount(this)) {
            if (BaseUtil.networkIsAvaiable(this)) {
                LogX.e(TAG, "The user has not login, network avaiable", true);
                // 支持克隆时进行克隆登录
                if (CloneUtil.isNewDeviceSupportClone(this)) {
                    //克隆登录
                    loginByTempSt(this);
                }
            } else {
                // Without a network the token, the clone file and the network receiver are dropped
                // before the dialog shows. The positive button opens Wi-Fi settings with request
                // code 12012, and that result comes back through handleActivityResult.
                CloneUtil.clearTempServiceToken();
                CloneUtil.deleteCloneDataFile(this);
                CloneUtil.unRegisterHnIdNetWorkChangeReceiver(this);
                DialogHelper2.createTwoButtonMessageDialog(this, getString(R.string.CS_network_connect_error),
                        getString(R.string.hnid_CloudSetting_btn_network_setting),
                        getString(R.string.hnid_are_create_account_sure),
                        getString(R.string.hnid_are_create_account_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent settings = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                                startActivityForResult(settings, 12012);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result may run later on expanded screens; see onActivityResultExpand.
        onActivityResultExpand(requestCode, resultCode, data);
    }

    @Override
    public void onApplyWindowInsetsListener(View titlePattern, View bottomPattern, WindowInsets insets) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        getScreenSize();
        if (mUikitModeCompat != null) {
            mUikitModeCompat.onConfigurationUpdated(newConfig);
        }

        LogX.i(TAG, "onConfigurationChanged", true);
        if (languagePlugin != null) {
            // The title is captured before the language plugin re-initializes, then applied again
            // so it uses the manifest label in the new locale.
            CharSequence title = getAdapterTitle();
            languagePlugin.activityInit(this);
            if (title != null) {
                setTitle(title);
            }
        }
        super.onConfigurationChanged(newConfig);

        // Portrait is forced for OOBE on non-pad devices or when setPortraitOrientation asked for
        // it; in every other case orientation is released.
        if ((DataAnalyseUtil.isFromOOBE() && !BaseUtil.isPad(this)) || mIsNeedPortraitOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // When orientation is not supported, the listener callback, the uikit change notice and
        // the dialog manager are all skipped for this change.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i(TAG, "not support land", true);
            return;
        }

        if (mOnConfigurationChangeCallback != null) {
            mOnConfigurationChangeCallback.doConfigurationChange(this);
        }

        if (mUikitModeCompat != null) {
            mUikitModeCompat.onConfigurationChanged(newConfig);
        }

        mHnIDDialogManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Each hook's result is stored before the builder reads the fields. The base hooks return
        // the fields themselves, so only overrides change the values.
        isOpenHnBlur = isOpenHnBlur();
        isAutoBindView = isAutoBindView();
        isHaveCustomToolsBarView = isHaveCustomToolsBarView();
        isNeedOverlappingPadding = isNeedOverlappingPadding();
        isNeedSoftKeyboardUp = isNeedSoftKeyboardUp();
        mAvoidWaterfall = isAvoidWaterfall();
        mIsAvoidHorizontalDisplayCutout = isAvoidHorizontalDisplayCutout();
        mIsAdaptGestureNavigationBar = isAdaptGestureNavigationBar();

        // Registered before the lock and intent checks. onDestroy unregisters it before its own
        // lock check, so early finishes stay balanced.
        CommonNotifierManager.getInstance().registerObserver(memObserver);

        mUikitModeCompat = new UikitModeCompat.Builder(this, getUikitMode())
                .setBlurEnabled(isAutoBindView)
                .setStatusBarTransparent(isHaveCustomToolsBarView)
                .setUseBlur(mIsAdaptGestureNavigationBar)
                .setRoundCorners(isNeedOverlappingPadding)
                .setBackgroundColorId(getBackgroundDrawableId())
                .setPaddingEnabled(isSetScrollbarBottomMargin())
                .setToolbarColorId(getNavigationBarColorId())
                .setFullScreen(isNeedSoftKeyboardUp)
                .setTopPadding(mAvoidWaterfall)
                .setAroundPadding(mIsAvoidHorizontalDisplayCutout)
                .setPaddingMode(getUiMode())
                .build();

        // onSaveState receives savedInstanceState and runs before super.onCreate;
        // onActivityCreated follows after it.
        mUikitModeCompat.onSaveState(savedInstanceState);

        super.onCreate(savedInstanceState);

        mUikitModeCompat.onActivityCreated(savedInstanceState);

        // Theme and window background are set before super.onCreate returns control to subclass
        // code that sets content.
        if (isNeedSetGeneralTheme) {
            setTheme();
            getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
        }

        // A locked phone finishes the activity immediately; onDestroy then skips dialog and
        // receiver cleanup.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            LogX.e(TAG, "is phone still in lock.", true);
            finish();
            return;
        }

        Intent intent = getIntent();
        // A null intent returns before lbm, mHnIDContext and the analytics map are set, so methods
        // relying on them must not run afterwards.
        if (intent == null) {
            LogX.e(TAG, "intent is null", true);
            return;
        } else {
            initIntentFlag(intent);
        }

        // A missing or empty "transID" extra is replaced with a newly created ID.
        mTransID = intent.getStringExtra("transID");
        mHnidClientId = intent.getStringExtra("client_id");
        if (TextUtils.isEmpty(mTransID)) {
            mTransID = BaseUtil.createNewTransID(this);
        }

        // An OTA launch sets the calling package to "ota" and skips the lookup chain.
        if (DataAnalyseUtil.isFromOTA()) {
            setCallingPackageName("ota");
        } else {
            initGetCallingAppPackageName(intent);
        }

        getScreenSize();

        languagePlugin = new LanguagePlugin();
        languagePlugin.activityInit(this);
        lbm = LocalBroadcastManager.getInstance(this);
        mHnIDContext = HnIDContext.getInstance(this);
        mHiAnalyticsMap.put("Activity", Base20Activity.this.getClass().getSimpleName());

        // The exit receiver is registered before the intent probe, so an activity that finishes
        // here is still unregistered in onDestroy.
        if (isRegisterExitBroadcast) {
            addLBRExitApp();
        }

        if (checkIntent4DDOS()) {
            finish();
            return;
        }

        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(this);

        if (isNeedSetCutMode) {
            DialogHelper2.enableActivityCutoutMode(this);
        }

        handleNavigationUI();

        initStatusBarBroadcast();

        // 同步缓存的account数据
        syncCacheAccountXml(this);
        // Extra request parameters carry the calling package resolved above as the source app
        // name.
        HttpRequestExtraParams.Builder builder = new HttpRequestExtraParams.Builder();
        builder.addSrcAppName(getCallingPackageName());
        extraParams = builder.build();
        if (MagicUtil.isAboveMAGIC100()) {
            setLayoutDisplaySide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unRegColumnLoginReceiver();

        // The observer is removed before the lock check, matching its early registration in
        // onCreate.
        CommonNotifierManager.getInstance().unRegisterObserver(memObserver);

        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        dismissProgressDialog();
        cleanUpAllDialogs();

        // LocalBroadcastManager ignores a receiver that was never registered, so this is fine even
        // if startCheckUpdateAPK never ran.
        if (null != lbm) {
            if (LBRNewVersion != null) {
                lbm.unregisterReceiver(LBRNewVersion);
            }
        }

        removeLBRExitApp();

        hideSoftKeyboard();

        StatusBarClickBroadcastManager.getInstance().unregisterReceiver(this, this);
        // Releases any worker still waiting on the latch so its callback runs now;
        // newLoginAfterClone then stops on its isDestroyed check.
        if (countDownLatch != null && countDownLatch.getCount() != 0) {
            countDownLatch.countDown();
        }

        mHnIDDialogManager.remove();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // The end of the enter animation ends the delay early, but only when delayed results are
        // enabled.
        if (isDelayShowDialogOnActivityResult && countDownLatch != null && countDownLatch.getCount() != 0) {
            countDownLatch.countDown();
        }
        mHnIDDialogManager.onEnterAnimationComplete();
        LogX.i(TAG, "onEnterAnimationComplete", true);
    }

    @Override
    public void onKeyboardHeightReceived(int cutoutHeight) {
        LogX.i(TAG, "KeyboardBottom ---> " + cutoutHeight, true);
    }

    @Override
    public void onNavigationHeightReceived(int navigationHeight) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is always consumed. It hides the keyboard and presses back only while back
        // is enabled.
        if (item.getItemId() == android.R.id.home) {
            if (mbackEnabled) {
                try {
                    DialogHelper2.hideSoftInput(Base20Activity.this, this.getWindow().getDecorView().getWindowToken());
                } catch (Exception e) {
                    LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
                }
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        mResumed = false;
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.initMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onReqResEventReport(String eventId, String interfaceUrl, String resultCode,
            String remoteHost, String transId) {
        // Adds the class simple name, the client id and this activity's transaction ID to the
        // request's own transId.
        HiAnalyticsUtil.getInstance().onReqResEventReport(eventId, interfaceUrl, resultCode, remoteHost,
                getClass().getSimpleName(), mHnidClientId, mTransID, transId);
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        try {
            // OOBE on non-pad devices is locked to portrait again on each resume; failures are
            // only logged.
            if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isPad(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }

        // On non-Magic systems the action bar's home icon is hidden on each resume.
        if (!MagicUtil.isMagic()) {
            ActionBar bar = this.getActionBar();
            if (bar != null) {
                bar.setDisplayShowHomeEnabled(false);
            }
        }


    }

    @Override
    public void onTotalBottomHeightReceived(int bottomHeight) {

    }

    public void onUserOpEventReport(String eventId, String actionId, String pageId) {
        HiAnalyticsUtil.getInstance()
                .onUserOpEventReport(eventId, actionId, pageId, getClass().getSimpleName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (mUikitModeCompat != null) {
            mUikitModeCompat.onFocusChanged(hasFocus);
        }
    }

    public void reSetDialogListen(final AlertDialog dialog) {
        LogX.i(TAG, "reSetDialogListen ", true);
    }

    public String reflectGetReferrer(Object act) {
        // Reads the private Activity field mReferrer through reflection. Any failure, such as the
        // field being absent or access being refused, returns "". A null field value is returned
        // as null.
        try {
            final Field mReferrer = Activity.class.getDeclaredField("mReferrer");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    mReferrer.setAccessible(true);
                    return null;
                }
            });

            return (String) mReferrer.get(act);
        } catch (Exception e) {
            LogX.i(TAG, "Exception:" + e.getClass().getSimpleName(), true);
        }
        return "";
    }

    public final void regColumnLoginRefreshReceiver() {
        // Registered at most once. On receipt it broadcasts the exit-app action and then opens the
        // foldable entrance with isToCenter false.
        if (mColumnLoginRefreshReceiver == null) {
            mColumnLoginRefreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent intentActionExit = new Intent("com.hihonor.id.exitapp");
                    LocalBroadcastManager.getInstance(Base20Activity.this).sendBroadcast(intentActionExit);
                    toEntranceForFoldable(false);
                }
            };
            IntentFilter filter =
                    new IntentFilter("com.hihonor.id.localbroadcast.ACTION_REFRESH_COLUMN_LOGIN_STATUS");
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(mColumnLoginRefreshReceiver, filter);
        }
    }

    public void registerLocalBrd(BroadcastReceiver brd, String action) {
        IntentFilter filter = new IntentFilter(action);
        lbm.registerReceiver(brd, filter);
    }

    /**
     * registerNewVersionBrd
     */
    public void registerNewVersionBrd() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.id.newversion");
        lbm.registerReceiver(LBRNewVersion, filter);
    }

    public void removeAccount(final Context context, Bundle data, final HnAccount mHnAccount) {
        IHnAccountManager accountManagerBuilder =
                HnAccountManagerBuilder.getInstance(context);

        // data must not be null because it is read directly. Both flags default: go to the account
        // center is true, cancellation is false.
        boolean isGotoAccountCenter = data.getBoolean("isGotoAccountCenterAfterRelogin", true);
        LogX.i(TAG, "isGotoAccountCenterAfterRelogin=" + isGotoAccountCenter, true);
        // Turns off the remove-account broadcast in BaseUtil before the removal starts.
        BaseUtil.setSendRemoveAccountBroadcast(this, false);

        boolean isAccoutCancellation =
                data.getBoolean("isAccountCancellation", false);
        // A cancellation removes the account with RemoveAccountCallback and broadcasts exit at
        // once. Otherwise RemovedAccountRelogin runs with isFromClick true only on a non-expanded
        // screen.
        if (isAccoutCancellation) {
            accountManagerBuilder.removeAccount(context, mHnAccount.getAccountName(), null,
                    new RemoveAccountCallback(this));
            sendLocalExitBroadCast();
        } else {
            boolean isFromClick = !DeviceUtils3.isScreenExpanded(this);
            accountManagerBuilder.removeAccount(context, mHnAccount.getAccountName(), null,
                    new RemovedAccountRelogin(this, isGotoAccountCenter, isFromClick));
        }
    }

    public void removeBlurBottomView() {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.onResumeMode();
        }
    }

    public void removeLBRExitApp() {
        if (null != lbm) {
            if ((null != LBRExitApp)) {
                // Setting the field to null lets a later addLBRExitApp build and register a new
                // receiver.
                lbm.unregisterReceiver(LBRExitApp);
                LBRExitApp = null;
            }
        }
    }

    @Override
    public void removeLifecycleInterface(String name) {
        mHnIDDialogManager.removeLifecycleInterface(name);
    }

    /**
     * Updates the "errcode" entry first, so 0 drops a previous code, then reports the merged map
     * with a non-OOBE scene description.
     */
    public void reportAnalytic(String analyticsTag, int errCode, HashMap<String, String> extraAnalyMap) {
        setHiAnalyticsErrorCode(errCode);
        HashMap<String, String> mergedMap = getMergedExtraAnalyticMap(extraAnalyMap);
        HiAnalyticsUtil.getInstance().onRealNameEventReport(analyticsTag, mTransID,
                AnaHelper.getScenceDes(false, mCallingPackageName), false, mergedMap);
    }

    public void reportDevOpsAnalytic(int devopsCode, int reqResultCode, String interfaceName) {
        // The request result code is sent as its decimal string, for example 404 becomes "404".
        HiAnalyticsUtil.getInstance().report(devopsCode, mTransInfo, interfaceName,
                String.valueOf(reqResultCode), "");
    }

    public void saveBirthDayTip() {
    }

    public void scrollToTop() {
        View scrollLayout = getScrollLayout();
        if (scrollLayout == null) {
            return;
        }
        LogX.i(TAG, "scroll to top", true);
        scrollLayout.scrollTo(0, 0);
    }

    public void sendLocalBrd(Intent intent) {
        lbm.sendBroadcast(intent);
    }

    /**
     * 将退出动作广播出去
     */
    public void sendLocalExitBroadCast() {
        LogX.i(TAG, "sendLocalExitBroadCast start.", true);
        // LocalBroadcastManager.getInstance keys on the application context, so this is the same
        // manager as lbm and reaches every registered exit receiver.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.exitapp");
        lbm.sendBroadcast(intent);
    }

    /**
     * setAcctionBarHide
     */
    public void setAcctionBarHide() {
        // Hides the action bar on MAGIC 5.0 and above, then asks for no title. A request made
        // after content exists throws, and the Throwable is caught and logged.
        try {
            if (MagicUtil.isAboveMagic50()) {
                ActionBar bar = getActionBar();
                if (bar != null) {
                    bar.hide();
                }
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    public void setAppBarBackground() {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.refreshBackground();
        }
    }

    public void setBackEnabled(boolean enabled) {
        mbackEnabled = enabled;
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

    public void setCallingPackageName(String packageName) {
        mCallingPackageName = packageName;
    }

    @Override
    public void setContentView(View view) {
        // Before onCreate builds mUikitModeCompat this sets no view at all; superSetContentView
        // bypasses the uikit path.
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setContentViewFromView(view, mTitleText, mTitleLogoId, mbackEnabled);
            setMagic10StatusBarColor();
        }
    }

    public void setContentViewPadding(View view, int resId, int linkId) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setViewColors(view, resId, linkId);
        }
    }

    /**
     * 根据屏幕宽度调整输入框提示文字
     */
    public void setEditTextHintAndTextSize(boolean isSplitScreenMidelFrameLayout, HwEditText editText,
                                           HwEditText phoneET, HwTextView inputCodeTV) {
        LogX.i(TAG, "Enter setEditTextHintAndTextSize", true);
        // Reserved width is two margin_xl. In portrait the hint gets the full width, for example
        // 1080-48=1032. In landscape split mode it gets half of width minus action and status
        // bars, for example (2400-168-96)/2-48=1020.
        int activityWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        if (DataAnalyseUtil.isFromOOBE() && MagicUtil.isAboveMagic90()) {
            activityWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        }
        int screenWidth = DialogHelper2.getScreenDimension(this, 2);
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            LogX.i(TAG, "Enter portrait screen", true);
        } else if (isSplitScreenMidelFrameLayout) {
            screenWidth =
                    (screenWidth - getActionBarHeight() - getStatusBarHeight()) / 2;
        } else {
            screenWidth = screenWidth - getActionBarHeight() - getStatusBarHeight();
        }
        int hintSize = screenWidth - activityWidth;
        // Nothing is adjusted without inputCodeTV. When it is visible, the whole input layout is
        // adjusted; otherwise only the hints are.
        if (inputCodeTV != null) {
            if (inputCodeTV.getVisibility() == View.VISIBLE) {
                DialogHelper2.adjustInputLayout(this, editText, phoneET, inputCodeTV, hintSize);
            } else {
                DialogHelper2.adjustHintSize(this, editText, phoneET, hintSize);
            }
        }
    }

    public void setEditTextHintSize(FrameLayout adhereFingerInfoTip,
            boolean isSplitScreenMidelFrameLayout, HwEditText editText, HwEditText phoneET) {
        LogX.i(TAG, "Enter setEditTextHintSize", true);
        int activityWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        if (DataAnalyseUtil.isFromOOBE() && MagicUtil.isAboveMagic90()) {
            activityWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        }

        int screenWidth = DialogHelper2.getScreenDimension(this, 2);
        // A visible fingerprint tip adds the width of the spinner bitmap to the reserved width.
        // The bitmap is decoded again on every call.
        if (adhereFingerInfoTip != null && adhereFingerInfoTip.getVisibility() != View.GONE) {
            Bitmap bitmap =
                    BitmapDecodeUtil.decodeResource(this.getResources(), R.drawable.ic_finger_login_activity_spinner);
            activityWidth = activityWidth + bitmap.getWidth();
        }
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            LogX.i(TAG, "Enter portrait screen", true);
        } else if (isSplitScreenMidelFrameLayout) {
            screenWidth =
                    (screenWidth - getActionBarHeight() - getStatusBarHeight()) / 2;
        } else {
            screenWidth = screenWidth - getActionBarHeight() - getStatusBarHeight();
        }
        int hintSize = screenWidth - activityWidth;
        DialogHelper2.adjustHintSize(this, editText, phoneET, hintSize);
    }

    public void setHnToolbarVisibility(boolean visibility) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setAdaptBlur(visibility);
        }
    }

    public void setLayoutDisplaySide() {
        UIUtil.setLayoutDisplaySide(getWindow());
    }

    public void setMagic10StatusBarColor() {
        if (MagicUtil.isAboveMAGIC100()) {
            initOnApplyWindowInsets();
        }
    }

    public void setMagicFourContentView(int resId) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setContentView(resId, mTitleText, mTitleLogoId, mbackEnabled);
            setMagic10StatusBarColor();
        }
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setNavigationClickListener(listener);
        }
    }

    /**
     * 设置无标题栏的Dark主题
     */
    public void setNoTitleBarDarkThemeIdForFiveMagic() {
        int themeId = DialogHelper2.getDarkDialogThemeId(this);
        // A theme id of 0 means none was found, and the current theme is kept; the same rule holds
        // in the other theme setters.
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    /**
     * 设置无标题栏的主题,FiveMagic资源
     */
    public void setNoTitleBarThemeForFiveMagic() {
        int themeId = DialogHelper2.getNoTitleBarThemeId(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    public void setOnConfigurationChangeCallback(ConfigChangeListener callback) {
        mOnConfigurationChangeCallback = callback;
    }

    public void setPaddingForView(View view) {
        setPaddingForView(view, 0);
    }

    /**
     * setPaddingForView
     */
    public void setPaddingForView(View view, int paddingHorizontal) {
        // Does nothing before onCreate; the one-argument overload passes 0 horizontal padding.
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setViewBackground(view, paddingHorizontal);
        }
    }

    public void setPortraitOrientation(boolean isNeedPortraitOrientation) {
        mIsNeedPortraitOrientation = isNeedPortraitOrientation;
    }

    public void setRequestProgressDialogCancelable(boolean isCancelable) {
        mIsProgressDialogCancelable = isCancelable;
    }

    public void setScrollableViewPaddingBottom(int bottom) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitleTextColor(bottom);
        }
    }

    public void setScrollableViewPaddingTop(int top) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitleTextSize(top);
        }
    }

    /**
     * setStatusBar
     */
    public void setStatusBar() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Outside night mode the status bar uses dark icons; in night mode the flags are reset
            // to layout-stable only. Any error is caught and logged.
            if (!ThemeUtils2.isSystemNightMode(this)) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setMAGIC6Bar error " + e.getClass().getSimpleName(), true);
        }
    }

    public void setStatusBarColor2(int resId) {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colors the status bar with the resource. On non-Magic systems the icon style follows
            // isColorDark: a dark color clears all flags, a light one asks for dark icons. The
            // action bar gets the same resource as its background.
            window.setStatusBarColor(getResources().getColor(resId));
            if (!MagicUtil.isMagic()) {
                if (isColorDark(getResources().getColor(resId))) {
                    window.getDecorView().setSystemUiVisibility(0);
                } else {
                    window.getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setBackgroundDrawable(getResources().getDrawable(resId));
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarColor error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * setStatusBarVisible
     */
    public void setStatusBarVisible(boolean visible) {
        LogX.i(TAG, "setStatusBarVisible", true);
        try {
            // true clears FLAG_FULLSCREEN to show the status bar; false adds it.
            if (visible) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarVisible error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * 设置Theme
     */
    public void setTheme() {
        int themeId = DialogHelper2.getThemeIdForRom(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    /**
     * 设置title
     */
    public void setTitle(int titleResId, int iconResId) {
        // Stored only; it appears at the next setContentView. A resource id of 0 means an empty
        // title.
        if (titleResId == 0) {
            mTitleText = "";
        } else {
            mTitleText = getString(titleResId);
        }
        mTitleLogoId = iconResId;
    }

    /**
     * setTitleForActivity
     */
    public void setTitleForActivity(CharSequence title) {
        LogX.i(TAG, "activity title is --->" + title, true);
        // Stored without being pushed to mUikitModeCompat, so it shows at the next content-view
        // set.
        mTitleText = title;
    }

    public void setTopBlurEnabled(boolean enabled) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setToolbarVisible(enabled);
        }
    }

    public void setTransID(String transID) {
        mTransID = transID;
    }

    /**
     * setTranslucentNoTitleBarTheme
     */
    public void setTranslucentNoTitleBarTheme() {
        // Must run before this class's onCreate, because getUikitMode reads the flag only when the
        // builder is made there.
        mTranslucentTheme = true;
        int themeId = ThemeCompatUtil.getTranslucentNoTitleBarThemeId(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    /**
     * 设置无标题栏透明主题，FiveMagic资源
     */
    public void setTranslucentThemeForFiveMagic() {
        mTranslucentTheme = true;
        int themeId = DialogHelper2.getTranslucentThemeId(this);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    public void setVerifyCodeByPadding(HwEditText editText, HwTextView privacyTV) {
        // Needs both views, a positive screentWidth, privacy text and a hint; otherwise nothing
        // changes.
        boolean param1 = editText == null || privacyTV == null || screentWidth <= 0;
        if (param1 || TextUtils.isEmpty(privacyTV.getText()) || TextUtils.isEmpty(editText.getHint())) {
            return;
        }
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            TextPaint textPaint = privacyTV.getPaint();
            float resetDesiredWidth = Layout.getDesiredWidth(privacyTV.getText().toString(), 0,
                    privacyTV.getText().length(), textPaint);

            int offset = getResources().getDimensionPixelSize(R.dimen.margin_l) * 2;
            // Worked example: privacy text 200px wide and margin_l 16 give an offset of 32 and a
            // padding of 232. A hint 500px wide then needs 500+32+232=764. With screentWidth 720
            // that does not fit, so the text view is set to 360px, multi-line and end-aligned, and
            // the edit text gets 360px end padding.
            int fingpintPadding = (int) resetDesiredWidth + offset;

            TextPaint textPaintPwd = editText.getPaint();
            int pwdWidth = (int) Layout.getDesiredWidth(editText.getHint().toString(), 0,
                    editText.getHint().length(), textPaintPwd)
                    + offset + fingpintPadding;
            // When everything fits on one line, for example 700 against 720, the views are left as
            // they are.
            if (pwdWidth < screentWidth) {
                return;
            }
            int verifyCodePadding = screentWidth / 2;
            privacyTV.setWidth(verifyCodePadding);
            privacyTV.setSingleLine(false);
            privacyTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            editText.setPadding(0, 0, verifyCodePadding, 0);
            // setPaddingRelative runs after setPadding, so the 360px lands on the end side, which
            // is the left in right-to-left layouts.
            editText.setPaddingRelative(0, 0, verifyCodePadding, 0);
        }
    }

    public void setVerifyCodePaddingNew(HwEditText secondEditText, HwTextView hms) {
        // Same layout rule as setVerifyCodeByPadding, but measured against mDiaLogViewWidth, for
        // example a 600px dialog gives 300px of end padding.
        boolean param1 = secondEditText == null || hms == null || mDiaLogViewWidth <= 0;
        if (param1 || TextUtils.isEmpty(hms.getText()) || TextUtils.isEmpty(secondEditText.getHint())) {
            return;
        }
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            TextPaint textPaint = hms.getPaint();
            float resetDesiredWidth =
                    Layout.getDesiredWidth(hms.getText().toString(), 0, hms.getText().length(), textPaint);

            int offset = getResources().getDimensionPixelSize(R.dimen.margin_l) * 2;
            int fingpintPadding = (int) resetDesiredWidth + offset;

            TextPaint textPaintPwd = secondEditText.getPaint();
            int pwdWidth = (int) Layout.getDesiredWidth(secondEditText.getHint().toString(), 0,
                    secondEditText.getHint().length(), textPaintPwd)
                    + offset + fingpintPadding;
            if (pwdWidth < mDiaLogViewWidth) {
                return;
            }
            int verifyCodePadding = mDiaLogViewWidth / 2;
            hms.setWidth(verifyCodePadding);
            hms.setSingleLine(false);
            hms.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            secondEditText.setPadding(0, 0, verifyCodePadding, 0);
            secondEditText.setPaddingRelative(0, 0, verifyCodePadding, 0);
        }
    }

    public void setVerifyCodePaddings(HwEditText editTextCode, HwTextView hms) {
        if (editTextCode == null
                || hms == null
                || TextUtils.isEmpty(hms.getText())) {
            return;
        }
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            TextPaint textPaint = hms.getPaint();
            String textStr = hms.getText().toString();
            float resetDesiredWidth = Layout.getDesiredWidth(textStr, 0, textStr.length(), textPaint);

            // Uses a single margin_l, not two, and always applies the padding in portrait: text
            // 200px wide plus margin 16 gives 216px end padding.
            int offset = getResources().getDimensionPixelSize(R.dimen.margin_l);
            int fingpintPadding = (int) resetDesiredWidth + offset;

            try {
                editTextCode.setPadding(0, 0, fingpintPadding, 0);
                editTextCode.setPaddingRelative(0, 0, fingpintPadding, 0);
            } catch (Throwable e) {
                LogX.i(TAG, "setPaddingRelative error", true);
            }
        }


    }

    public void setVisibilityBlurBottomLayout(boolean visiblity) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitleBarHidden(visiblity);
        }
    }

    /**
     * showAccountExistErrorDialog
     */
    public void showAccountExistErrorDialog(String error) {
        LogX.i(TAG, "enter showAccountExistErrorDialog", true);
        // The positive button uses onPosBtnClickListener, so pressing it ends the activity with
        // result code 9991.
        Dialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(error).setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(R.string.CS_i_known, onPosBtnClickListener).create();
        dialog.setOnDismissListener(new DismissListener());
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    public void showDialogTips(Bundle data, boolean clearManageDialog) {
        AlertDialog.Builder builder = AccountErrorHandler.createErrorDialogBuilder(this, data);
        // A null builder from AccountErrorHandler shows nothing, and neither does a finishing
        // activity. Otherwise the older managed dialogs are dismissed first when asked, and the
        // new dialog is added to the list.
        if (null != builder) {
            if (!isFinishing()) {
                if (clearManageDialog) {
                    cleanUpAllDialogs();
                }
                AlertDialog dialog =
                        DialogHelper2.showDialogSafely(builder);
                reSetDialogListen(dialog);
                addManagedDialog(dialog);
            }
        }
    }

    /**
     * 显示错误弹框
     */
    public void showErrorDialog(String msg, DialogInterface.OnClickListener listener) {
        showErrorDialog(true, msg, listener);
    }

    public void showOverTimeMsg(final boolean isFinish) {
        Dialog dlg = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources()
                        .getString(R.string.hnid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isFinish true ends the activity with RESULT_CANCELED and the isOverTime
                        // extra; otherwise the dialog is only dismissed.
                        if (isFinish) {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_OVERTIME, true);
                            exit(Activity.RESULT_CANCELED, intent);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).create();
        // A freshly created dialog is not showing, so the real guard is that the activity is not
        // finishing.
        if (dlg != null && !dlg.isShowing() && !isFinishing()) {
            addManagedDialog(dlg);
            DialogHelper2.enableDialogCutoutMode(dlg);
            BaseUtil.showDiaglogWithoutNaviBar(dlg);
        }
    }

    @Override
    public void showProgressDialog(String info) {
        // This overload always enables the column delay (isNeedTimeOut true).
        showProgressDialog(info, true);
    }

    public void showRefuseChangeDlg() {
        DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(this,
                R.string.hnid_risk_refuse_req, 0, true));
    }

    @Override
    public void showRequestFailedDialog(Bundle data) {
        LogX.i(TAG, "showRequestFailedDialog start.", true);
        dismissProgressDialog();
        if (data == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        ErrorStatus requestError = data.getParcelable("requestError");
        //登录失败后需要退出当前登录账号
        if (requestError != null && 70002001 == requestError.getErrorCode()) {
            logoutAccount();
        } else if (AccountErrorHandler.isSTCheckFailed(data)) {
            onSTCheckFailed(this, data);
        } else {
            dealRequestSucOrFail(data, requestError);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        handleIntentFlag(intent);
        // All plain starts pass through handleIntentFlag and the split-extras reset, and end up as
        // startActivityForResult with code -1, which asks for no result.
        startActivity(intent, true);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        handleIntentFlag(intent);
        startActivityForResult(intent, requestCode, true);
    }

    @Override
    public void startActivityInView(int requestCode, final Intent intent) {
        // Posted so the start runs on the next pass of the handler's looper. After a successful
        // start the new-version receiver is unregistered; any exception is only logged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivityForResult(intent, requestCode);
                    unregisterNewVersionBrd();
                } catch (Exception e) {
                    LogX.e(TAG, "cannot start activity", true);
                }
            }
        });
    }

    public void startCheckUpdateAPK() {
        // OOBE launches skip both the new-version receiver and the update check.
        if (!DataAnalyseUtil.isFromOOBE()) {
            registerNewVersionBrd();
            CheckUpdateVersionTools.getInstance().startCheckUpdateAPK(this, false);
        }
    }

    @Override
    public void startReport(String typeStr) {
        LogX.i(TAG, "startReport, type=" + typeStr, true);
        // Fills any empty transaction ID or calling package before reporting, with the class
        // simple name as the single extra value.
        initReportParam();

        HiAnalyticsUtil.getInstance()
                .onEventReport(typeStr, mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName),
                        true, new String[] {getClass().getSimpleName()});
    }

    @Override
    public void superSetContentView(View view) {
        // Calls the framework setContentView directly, skipping mUikitModeCompat and the title,
        // logo and back settings.
        super.setContentView(view);
    }

    /**
     * Switch view
     *
     * @param index 显示View的index
     */
    public void switchView(int index, View viewOne, View viewTwo, View viewThree) {
        LogX.i(TAG, "switchView,viewFlag:" + index, true);
        if (viewOne == null || viewTwo == null || viewThree == null) {
            LogX.i(TAG, "switchView failed.", true);
            return;
        }

        // Index 0 shows viewTwo, 1 shows viewOne, 2 shows viewThree, and the other two are hidden
        // in each case; any other index leaves all three unchanged.
        switch (index) {
            case 0:
                viewTwo.setVisibility(View.VISIBLE);
                viewOne.setVisibility(View.GONE);
                viewThree.setVisibility(View.GONE);
                break;
            case 1:
                viewTwo.setVisibility(View.GONE);
                viewOne.setVisibility(View.VISIBLE);
                viewThree.setVisibility(View.GONE);
                break;
            case 2:
                viewTwo.setVisibility(View.GONE);
                viewOne.setVisibility(View.GONE);
                viewThree.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void toEntranceForFoldable(boolean isToCenter) {
        LogX.i(TAG, "toEntranceForFoldable ，isToCenter ： " + isToCenter, true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.cloudsettings.ui.EntranceForFoldableActivity");
        // Passes "com.android.settings" as the caller only when going to the center; otherwise an
        // empty string. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and drops the
        // activities above it.
        intent.putExtra("callingpackage",
                isToCenter ? "com.android.settings" : "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ignoreFrequentlyCalledForSplit", true);
        // The entrance is started before this activity finishes through finishWithScreenCheck.
        startActivityForResult(intent, 0);
        JumpActivityUtil.finishWithScreenCheck(this);
    }

    @Override
    public void topBlurDisabled() {

    }

    @Override
    public void topBlurEnabled() {

    }

    public void unregisterLocalBrd(BroadcastReceiver brd) {
        if (brd != null) {
            // A null receiver is skipped, but lbm itself must already be set.
            lbm.unregisterReceiver(brd);
        }
    }

    /**
     * unregisterNewVersionBrd
     */
    public void unregisterNewVersionBrd() {
        lbm.unregisterReceiver(LBRNewVersion);
    }

    public void showErrorDialog(boolean useTitle, String msg, DialogInterface.OnClickListener listener) {
        LogX.i(TAG, "show area not allow dialog", true);
        // An empty title is used when useTitle is false. The dialog is added to the managed list
        // before it is shown, so it is tracked even when showing fails with BadTokenException.
        Dialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(msg)
                .setTitle(useTitle ? getString(R.string.CS_title_tips) : "")
                .setPositiveButton(android.R.string.ok, listener)
                .create();
        dialog.setOnDismissListener(new DismissListener());
        addManagedDialog(dialog);
        //应用到刘海区
        DialogHelper2.enableDialogCutoutMode(dialog);
        try {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        } catch (WindowManager.BadTokenException e) {
            LogX.e(TAG, "BadTokenException", true);
        }
    }

    public void showProgressDialog(String info, boolean isNeedTimeOut) {
        LogX.i(TAG, "showProgressDialog", true);
        // An empty or null text falls back to the loading string.
        if (TextUtils.isEmpty(info)) {
            info = getString(R.string.CloudSetting_loading);
        }
        // The builder is reused while it exists, so the timeout flag and key listener come from
        // the first call after each dismissProgressDialog.
        if (mProgressBuilder == null) {
            mProgressBuilder = new HnIDDialogBuilder.ProgressBuilder(this);
            // The listener first applies onKeyDownWhenDialog. Keys it does not consume go to the
            // builder's own onKeyDown, provided the builder still exists.
            mProgressBuilder.setAddManagedDialog(true).setCanceledOnTouchOutside(false).setOnKeyListener((dialog, keyCode, event) -> {
                if (!onKeyDownWhenDialog(keyCode, event)) {
                    return mProgressBuilder != null && mProgressBuilder.onKeyDown(keyCode, event);
                }
                return true;
            }).setNeedColumnDelay(isNeedTimeOut);
        }
        // A second call while the dialog is showing does not replace its text.
        if (!mProgressBuilder.isShowing() && !isFinishing()) {
            mProgressBuilder.setLoadContent(info).show();
        } else {
            LogX.i(TAG, "progress dialog is showing or activity is finishing", true);
        }
    }

    @Override
    public void superSetContentView(int resId) {
        super.setContentView(resId);
    }

    /**
     * 绑定recyclerView与滑动条
     */
    public void bindRecyclerView(HwRecyclerView hwRecyclerView, HwScrollbarView hwScrollbarView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyRecyclerViewScrollbar(hwRecyclerView, hwScrollbarView);
        }
    }

    /**
     * 绑定scrollView与滑动条
     */
    public void bindScrollView(ScrollView scrollView, HwScrollbarView hwScrollbarView) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.applyScrollViewScrollbar(scrollView, hwScrollbarView);
        }
    }

    public void setContentViewPadding(int resId, int linkId) {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setToolbarColors(resId, linkId);
        }
    }

    public void startActivity(Intent intent, boolean isSetExtras) {
        if (isSetExtras) {
            // The split extras are reset only when asked, before the throttle check sees the
            // intent.
            IntentSplitUtil.resetSplitExtras(intent);
        }

        try {
            IntentSplitUtil.shouldThrottleStart(intent);
            // Only ActivityNotFoundException is caught; the start then fails quietly with a log
            // line.
            super.startActivityForResult(intent, -1);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "ActivityNotFoundException", true);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean isSetExtras) {
        if (isSetExtras) {
            IntentSplitUtil.resetSplitExtras(intent);
        }

        try {
            IntentSplitUtil.shouldThrottleStart(intent);
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "ActivityNotFoundException", true);
        }
    }

    private void setHiAnalyticsErrorCode(String stateCode) {
        // An empty code clears "errcode"; any other text is stored unchanged, for example "E01".
        if (TextUtils.isEmpty(stateCode) && mHiAnalyticsMap
                .containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (!TextUtils.isEmpty(stateCode)) {
            mHiAnalyticsMap.put("errcode", stateCode);
        }
    }

    @Override
    public void setContentView(int resId) {
        // All layout-id content goes through mUikitModeCompat with the stored title, logo and back
        // flag; before onCreate it is ignored.
        setMagicFourContentView(resId);
    }

    public void setPaddingForView() {
        if (mUikitModeCompat != null) {
            mUikitModeCompat.resetToolbar();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Updates the window title, the stored title and the uikit title, so the title survives
        // later content-view sets.
        super.setTitle(title);
        mTitleText = title;
        LogX.i(TAG, "title is --->" + mTitleText, true);
        if (mUikitModeCompat != null) {
            mUikitModeCompat.setTitle(title);
        }
    }

    public void reportAnalytic(String analyticsTag, String errCode,
            HashMap<String, String> extraAnalyMap) {
        // String-code version of reportAnalytic: an empty code clears "errcode", then the merged
        // map is reported.
        setHiAnalyticsErrorCode(errCode);
        HashMap<String, String> mergedMap = getMergedExtraAnalyticMap(extraAnalyMap);
        HiAnalyticsUtil.getInstance().
                onRealNameEventReport(analyticsTag, mTransID,
                        AnaHelper.getScenceDes(false, mCallingPackageName), false, mergedMap);
    }

    /**
     * Works on the given activity: hides its action bar on MAGIC 5.0 and above, then asks it for
     * no title; a late request is caught.
     */
    public void setAcctionBarHide(Activity activity) {
        try {
            if (MagicUtil.isAboveMagic50()) {
                ActionBar bar = activity.getActionBar();
                if (bar != null) {
                    bar.hide();
                }
            }
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    public void startReport(String typeSt, String type) {
        LogX.i(TAG, "startReport, type=" + typeSt, true);
        initReportParam();
        // Sends the class simple name and the given type as two extra values.
        HiAnalyticsUtil.getInstance()
                .onEventReport(typeSt, mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName),
                        true, new String[] {getClass().getSimpleName(), type});
    }

    /**
     * 设置title
     */
    public void setTitle(String titleText, int iconResId) {
        mTitleText = titleText;
        mTitleLogoId = iconResId;
    }

    public void showErrorDialog(int msgResId, int buttonResId) {
        // Uses a dialog that does not finish the activity when dismissed.
        showErrorDialog(msgResId, buttonResId, false);
    }

    @Override
    public void showProgressDialog() {
        // Posting lets callers on any thread show the dialog; a RuntimeException while showing,
        // such as a bad window token, is logged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String info = getString(R.string.CloudSetting_loading);
                try {
                    showProgressDialog(info);
                } catch (RuntimeException exception) {
                    LogX.e(TAG, "show progress dialog exception", true);
                }
            }
        });
    }

    public void showErrorDialog(int msgResId, int buttonResId, boolean isFinishAfterClick) {
        LogX.i(TAG, "showErrorDialog. ", true);
        // The dialog is added to the managed list even when the activity is finishing; it is only
        // shown while the activity is not finishing.
        AlertDialog dialog = DialogHelper2.
                createMessageDialogWithCancel(this, msgResId, 0, isFinishAfterClick).create();

        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    public void startReport(String typeSt, Map<String, String> extraMap) {
        LogX.i(TAG, "startReport, type=" + typeSt, true);
        initReportParam();
        // Builds a new map instead of using mHiAnalyticsMap, so "errcode" is not sent; an
        // "Activity" key in extraMap replaces the class name.
        Map<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("Activity", Base20Activity.this.getClass().getSimpleName());
        if (extraMap != null) {
            analyticsMap.putAll(extraMap);
        }

        HiAnalyticsUtil.getInstance()
                .onEventReport(typeSt, mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName),
                        true, analyticsMap);
    }

    /**
     * Link span whose tap opens the policy web screen with the span's url as "load_url"; it is
     * drawn in the paint's link color without underline.
     */
    public class PolicyLinkSpan extends ClickableSpan {
        public String url;

        public PolicyLinkSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // Targets the activity by explicit package and class name, then starts it through the
            // outer startActivity, so the login source and split handling apply.
            intent.setClassName(HnAccountConstants.HNID_APPID,
                    "com.hihonor.hnid.PolicyWebActivity");
            intent.putExtra("load_url", url);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Logs each dismissal and calls dismiss on the dialog passed in; it holds no reference to the
     * activity.
     */
    public static class DismissListener implements android.content.DialogInterface.OnDismissListener {
        public DismissListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            LogX.i(TAG, "onDismiss: ", true);
            dialog.dismiss();
        }
    }

    /**
     * Refreshes the presenter's account only for data type 1003; other notifications are ignored.
     * It is registered in onCreate and removed in onDestroy.
     */
    private IObserver memObserver = new IObserver() {
        @Override
        public void onDataChanged(int dataType) {
            if (1003 == dataType) {

                LogX.i(TAG, "----memObserver", true);
                refreshHnAccount();
            }
        }
    };

    /**
     * Ends the activity with result code 9991; showAccountExistErrorDialog uses it as the positive
     * button.
     */
    DialogInterface.OnClickListener onPosBtnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "enter onPosBtnClickListener", true);
            setResult(9991);
            finish();
        }
    };

    /**
     * Shared cancel action for subclass buttons: ends the activity with RESULT_CANCELED and no
     * data.
     */
    protected View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        // 通用取消按钮
        @Override
        public void onClick(View v) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    };

}
