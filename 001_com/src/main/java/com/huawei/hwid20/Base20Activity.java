/*
 * Base activity for the account screens, giving subclasses a shared lifecycle, dialog handling,
 * failure routing and analytics. onCreate stops early in lock mode or when the intent extras fail
 * to unparcel. Otherwise it sets up the language plugin, the local broadcast manager with the exit
 * receiver, the status-bar click receiver and the cached-account sync, then resolves the calling
 * package that feeds extraParams and the reports. Dialogs shown through the helpers go into a
 * shared list that cleanUpAllDialogs and onDestroy dismiss. Presenters call
 * showRequestFailedDialog, which sends failure bundles down the ST path (re-login, frozen-account
 * screen or account removal) or through dealRequestSucOrFail.
 */
package com.huawei.hwid20;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.CacheAccount;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.broadcast.NewVersionBrdReceiver;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.threadpool.storage.FileThreadPool;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.CacheAccountTask;
import com.huawei.hwid.ui.common.ExitBroadcastReceiver;
import com.huawei.hwid.ui.common.ManagedInterface;
import com.huawei.hwid.ui.common.StatusBarBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import app.core.common.account.AccountCancellationCallback;
import app.core.common.account.RemoveAccountCallback;
import app.core.common.dialog.util.DialogHelper;
import app.core.ui.AccountFrozenHelper;
import app.core.ui.BasePresenter;
import app.core.ui.BaseView;
import app.core.ui.CancelClickListener;
import app.core.ui.ConfigurationChangeCallback;
import app.core.ui.DefaultProgressDialog;
import app.core.ui.OverTimeClickListener;
import app.core.ui.PositiveClickListener;
import app.core.ui.SettingsContentObserver;
import app.core.ui.ShowProgressRunnable;
import app.core.ui.StartActivityRunnable;
import app.core.ui.SystemUiVisibilityListener;
import app.core.ui.ThemedProgressDialog;
import app.core.ui.security.KeyManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenters reach the screen through BaseView (progress, failure dialogs, exit, posted activity
 * starts). ManagedInterface supplies addManagedDialog for dialogs built elsewhere, and the
 * status-bar listener receives clicks from the receiver registered in onCreate.
 */
public class Base20Activity extends Activity implements BaseView, ManagedInterface,
        StatusBarBroadcastReceiver.IStatusBarListener {
    /**
     * Looked up by name in SideRegionInsetsListener. When the class is absent the lookup throws
     * ClassNotFoundException, which is logged, and no side-region padding is applied.
     */
    public static final String COM_HUAWEI_ANDROID_VIEW_DISPLAYSIDEREGIONEX = "com.huawei.android.view.DisplaySideRegionEx";

    /**
     * Loaded by reflection in setLayoutDisplaySide and SideRegionInsetsListener. On platforms
     * without it both methods only log and leave the window unchanged.
     */
    public static final String COM_HUAWEI_ANDROID_VIEW_WINDOWMANAGEREX_LAYOUTPARAMSEX = "com.huawei.android.view.WindowManagerEx$LayoutParamsEx";

    public static final String EXTRA_OVERTIME = "isOverTime";

    public static final String TAG = "Base20Activity";

    /**
     * Set by subclasses. When non-null, onActivityResult hands it the current account from
     * mHwIDContext after every returned result.
     */
    public BasePresenter basePresenter;

    /**
     * Assigned in onCreate after the lock-mode check. dealSTCheckFailed, and onActivityResult when
     * a presenter exists, dereference it, so they depend on onCreate having got past that check.
     */
    public HwIDContext mHwIDContext = null;

    public ActionBar mActionBar = null;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper.
     * showProgressDialog() and startActivityInView post through it, which means their work runs
     * after the current call returns.
     */
    public Handler mHandler = new Handler();

    public boolean hasSmsPermInManifest = false;

    /**
     * callback when configuration is changed
     */
    public ConfigurationChangeCallback mOnConfigurationChangeCallback;

    /**
     * A single listener instance built with this activity, ready for subclasses to attach to
     * cancel buttons.
     */
    public View.OnClickListener onCancelClickListener = new CancelClickListener(this);

    /**
     * Read by setContentView to set the action bar title. Set it through setTitle before
     * setContentView, otherwise the title shown is the previous value.
     */
    public String mTitleText = "";

    /**
     * Nonzero only after setTitle with a logo. setContentView uses it, together with a non-empty
     * title on non-vendor builds, to choose the plain inflation branch.
     */
    public int mTitleLogoId = 0;

    /**
     * Controls two things: the home-as-up arrow set in setContentView, and whether the home menu
     * item in onOptionsItemSelected calls onBackPressed.
     */
    public boolean mbackEnabled = true;

    /**
     * Set by setRequestProgressDialogCancelable. onKeyDownWhenDialog reads it to decide whether
     * back is swallowed or the activity finishes.
     */
    public boolean mIsProgressDialogCancelable = false;

    /**
     * Built lazily by showProgressDialog and reused while it exists. dismissProgressDialog nulls
     * it, so the next show builds a fresh dialog with the current theme.
     */
    public ProgressDialog mProgressDialog;

    /**
     * Registered for the exit action in onCreate, before the intent check, so onDestroy always has
     * a matching registration to remove.
     */
    public BroadcastReceiver LBRExitApp = new ExitBroadcastReceiver(this);

    /**
     * Registered only by registerNewVersionBrd, which startCheckUpdateAPK calls. onDestroy
     * unregisters it whether or not it was registered.
     */
    public BroadcastReceiver LBRNewVersion = new NewVersionBrdReceiver(this);

    /**
     * Set in onCreate. registerLocalBrd, sendLocalBrd, unregisterLocalBrd and the new-version
     * methods dereference it, so they must run after onCreate has set it.
     */
    public LocalBroadcastManager lbm;

    /**
     * Read once in onCreate after super.onCreate. A subclass must change it in a field initializer
     * or constructor for the cutout mode to be skipped.
     */
    public boolean isNeedSetCutMode = true;

    /**
     * Set to true by setPortraitOriention. onConfigurationChanged then forces portrait and never
     * calls mOnConfigurationChangeCallback.
     */
    public boolean isNeedPortraitOriention = false;

    /**
     * Shared by every dialog helper. Access is synchronized on the list itself, and only
     * cleanUpAllDialogs removes entries, clearing them all at once.
     */
    public ArrayList<Dialog> mManagedDialogList = new ArrayList<Dialog>();

    /**
     * Filled by getScreenSize. After the swap there this field always holds the shorter screen
     * side.
     */
    public int mScreenWidth;

    /**
     * Always the longer screen side after getScreenSize, whatever the current orientation.
     */
    public int mScreenHeight;

    /**
     * Must be positive for setVerifyCodePaddingNew to do anything. That method returns at once
     * when this value is zero or negative.
     */
    public int mDiaLogViewWidth;

    /**
     * Registered only by setNavigationBarListen. onDestroy unregisters it first, even in lock
     * mode.
     */
    public ContentObserver mContentObserver = new SettingsContentObserver(this, new Handler());

    /**
     * Non-null only while registered. onDestroy nulls it after unregistering, and the null check
     * in initStatusBarBroadcast keeps it from being registered twice.
     */
    public StatusBarBroadcastReceiver mStatusBarBroadcastReceiver;

    /**
     * The content frame found by initOnApplyWindowInsets, which is the view that receives the
     * side-region padding.
     */
    public ViewGroup mRootView;

    /**
     * Base analytics fields: "Activity" is put in onCreate and "errcode" is kept by
     * setHiAnalyticsErrorCode. reportAnalytic merges per-call extras over it.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<String, String>();

    /**
     * Either set by setTransID or created on the first startReport by initReportParam. Once it is
     * non-empty it is never replaced automatically.
     */
    public String mTransID = "";

    public UseCaseHandler mUseCaseHandler;

    public HttpRequestExtraParams extraParams;

    /**
     * Used by initReportParam as the calling package when mCallingPackageName is still empty. If
     * this is empty as well, the default app ID constant is used.
     */
    public String mRequestTokenType = "";

    /**
     * Filled in onCreate by initGetCallingAppPackageName. It is used as the source-app name in
     * extraParams and as the scene input for every report.
     */
    public String mCallingPackageName = "";

    /**
     * 是否获取到了焦点
     */
    public boolean mResumed = false;
    /**
     * Created in onCreate and re-run in onConfigurationChanged so that a configuration change
     * reapplies the plugin to this activity.
     */
    public LanguagePlugin languagePlugin;
    /**
     * Passed unchanged to every reportDevOpsAnalytic call.
     */
    public TransInfo mTransInfo = new TransInfo("", "", "");

    /******************************************功能实现方法*********************************************/
    public DialogInterface.OnClickListener onPosBtnClickListener = new PositiveClickListener(this);

    /**
     * Returns true when the activity should finish. That happens when there is no intent, or when
     * reading an extra throws, which leaves checkResult at its initial true.
     */
    private boolean checkIntent4DDOS() {
        boolean checkResult = true;
        LogX.i(TAG, "checkIntent4DDOS ", true);
        // Uses super.getIntent so the raw intent is probed before the overridden getIntent wraps
        // it in SafeIntent.
        Intent intent = super.getIntent();
        if (null == intent) {
            checkResult = true;
        } else {
            try {
                // Any extra lookup forces the whole extras bundle to be unparcelled. Malformed
                // extras throw here, the exception is caught, and the method returns true.
                intent.getStringExtra("ANYTHING");
                checkResult = false;
            } catch (Exception e) {
                LogX.i(TAG, "checkIntent4DDOS Exception", true);
            }
        }
        return checkResult;
    }

    /**
     * Handles a failure bundle that did not take the ST path. When isRequestSuccess is true,
     * errorStatus.a() picks one of three dialogs. When it is false, a() selects the QR-timeout
     * exit or the overtime dialog, and anything else goes to the frozen-account helper. For
     * example, with the flag false and a() equal to 70008201, the result is RESULT_CANCELED with
     * is_qr_login_timeout set to true, and the activity finishes.
     */
    private void dealRequestSucOrFail(Bundle data, ErrorStatus errorStatus) {
        if (data == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        if (data.getBoolean("isRequestSuccess", false)) {
            if (errorStatus != null) {
                LogX.i(TAG, "error code = " + errorStatus.a(), true);
                if (errorStatus.a() == 70008800) {
                    showRefuseChangeDlg();
                } else if (70002004 == errorStatus.a()) {
                    LogX.e(TAG, "enter key error.", true);
                    // Resets the stored key before the retry dialog appears, and hides the
                    // keyboard so the dialog is not partly covered.
                    KeyManager.getInstance(getApplicationContext()).resetKey();
                    hideSoftKeyboard();
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                } else {
                    LogX.e(TAG, "enter key else.", true);
                    showErrorDialog(R.string.CS_ERR_for_unable_get_data, R.string.CS_i_known);
                }
            } else {
                LogX.i(TAG, "error null", true);
            }
        } else if (errorStatus != null && 70008201 == errorStatus.a()) {
            Intent intent = new Intent();
            intent.putExtra("is_qr_login_timeout", true);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (errorStatus != null && 70008804 == errorStatus.a()) {
            showOverTimeMsg(data.getBoolean("is_close_activity", false));
        } else {
            // The fallback when nothing else matched. If the helper builds no dialog for this
            // bundle, or the activity is finishing, nothing is shown at all.
            AlertDialog.Builder builder = AccountFrozenHelper.createErrorDialogBuilder(this, data);
            if (builder != null && !isFinishing()) {
                // Existing managed dialogs are dismissed first so this becomes the only one on
                // screen. It is then added to the list so the next cleanup or onDestroy dismisses
                // it.
                cleanUpAllDialogs();
                AlertDialog accountFrozenDialog = DialogHelper.showDialog(builder);
                reSetDialogListen(accountFrozenDialog);
                addManagedDialog(accountFrozenDialog);
            }
        }
    }

    /**
     * The argument to DialogHelper.getScreenDimension picks the axis: 1 gives the value stored as
     * height and 2 the value stored as width.
     */
    private void getHasVirtualKey() {
        mScreenHeight = DialogHelper.getScreenDimension(this, 1);
        mScreenWidth = DialogHelper.getScreenDimension(this, 2);
    }

    /**
     * With a non-empty extras map this returns a new map: a copy of mHiAnalyticsMap with the
     * extras overriding it. For example, base {Activity=A, errcode=5} with extras {errcode=7}
     * gives {Activity=A, errcode=7}, and the base map keeps 5. With null or empty extras it
     * returns mHiAnalyticsMap itself, not a copy.
     */
    private HashMap<String, String> getMergedExtraAnalyticMap(HashMap<String, String> extraHiAnalyticsMap) {
        HashMap<String, String> hiAnalyticsMap = new HashMap<>();
        if (null != extraHiAnalyticsMap && extraHiAnalyticsMap.size() > 0) {
            for (Map.Entry<String, String> entry : mHiAnalyticsMap.entrySet()) {
                hiAnalyticsMap.put(entry.getKey(), entry.getValue());
            }
            hiAnalyticsMap.putAll(extraHiAnalyticsMap);
        } else {
            hiAnalyticsMap = mHiAnalyticsMap;
        }
        return hiAnalyticsMap;
    }

    /**
     * Normalizes the fields so width is never larger than height. For example, a landscape reading
     * of 2340 by 1080 becomes width 1080 and height 2340.
     */
    private void getScreenSize() {
        getHasVirtualKey();
        if (mScreenWidth > mScreenHeight) {
            int temp = mScreenHeight;
            mScreenHeight = mScreenWidth;
            mScreenWidth = temp;
        }
    }

    /**
     * Tries the sources in order: the string extra, the extras bundle,
     * BaseUtil.getCallAppPackageName, then reflection. If all of them are empty it uses the
     * default app ID, so the value stored is never empty. The bundle success log at the end runs
     * whenever the first extra was empty, including when a later fallback supplied the name.
     */
    private void initGetCallingAppPackageName(Intent intent) {
        String packageName = intent.getStringExtra("callingpackage");
        if (TextUtils.isEmpty(packageName)) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                packageName = extras.getString("callingpackage");
            }
            if (TextUtils.isEmpty(packageName)) {
                packageName = BaseUtil.getCallAppPackageName(intent, this);
                if (TextUtils.isEmpty(packageName)) {
                    try {
                        // Any exception thrown by the reflective lookup is logged and swallowed.
                        // packageName stays empty and the default constant is used below.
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
                        packageName = HwAccountConstants.HWID_APPID;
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
     * Called before each startReport so that the report always carries a transaction ID and a
     * non-empty calling package. A value that is already set is kept.
     */
    private void initReportParam() {
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }
        if (TextUtils.isEmpty(mCallingPackageName)) {
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HwAccountConstants.HWID_APPID;
            }
        }
    }

    /**
     * Registers with the activity context for status-bar click broadcasts. Each one reaches
     * handleStatusBarClick, which scrolls only while the activity is resumed.
     */
    private void initStatusBarBroadcast() {
        if (null == mStatusBarBroadcastReceiver) {
            mStatusBarBroadcastReceiver = new StatusBarBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.intent.action.CLICK_STATUSBAR");
            registerReceiver(mStatusBarBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Back is consumed while the progress dialog is not cancelable, and search is always consumed.
     * Any other key, or back while cancelable, finishes the activity when it is cancelable and
     * returns false so the normal key handling still runs.
     */
    private boolean onKeyDownWhenDialog(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode) && !mIsProgressDialogCancelable) {
            return true;
        } else if (KeyEvent.KEYCODE_SEARCH == keyCode) {
            return true;
        } else {
            if (mIsProgressDialogCancelable) {
                finish();
            }
            return false;
        }
    }

    /**
     * A frozen account is only logged here. Every other ST failure goes to dealSTCheckFailed,
     * which subclasses may override.
     */
    private void onSTCheckFailed(Context context, Bundle data) {
        LogX.i(TAG, "handle ST failed:", true);
        if (AccountFrozenHelper.isAccountFrozen(context, data)) {
            LogX.i(TAG, "account is frozen", true);
        } else {
            dealSTCheckFailed(context, data);
        }
    }

    /**
     * Goes through startActivityInView, so the start is posted and uses request code 69999, the
     * same code dealSTCheckFailed uses for the frozen-account screen.
     */
    private void reLogin() {
        LogX.i(TAG, "reLogin", true);
        Intent reGotoHwIdIntent = new Intent();
        reGotoHwIdIntent.setAction("com.hihonor.id.STARTUP_GUIDE");
        reGotoHwIdIntent.setPackage(HwAccountConstants.HWID_APPID);
        reGotoHwIdIntent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
        reGotoHwIdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target activity instead
        // of stacking a new one.
        startActivityInView(69999, reGotoHwIdIntent);
    }

    /**
     * Sends the same action that onCreate registers LBRExitApp for, so it reaches the exit
     * receiver of every instance registered with this process's local broadcast manager, this one
     * included.
     */
    private void sendLocalExitBroadCast() {
        LogX.i(TAG, "sendLocalExitBroadCast start.", true);
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent i = new Intent();
        i.setAction("com.hihonor.id.exitapp");
        bManager.sendBroadcast(i);
    }

    /**
     * A zero code removes "errcode" and a nonzero code stores its decimal text. For example, 1001
     * stores "1001". A stale code is therefore never carried into a later successful report.
     */
    private void setHiAnalyticsErrorCode(int errorCode) {
        if (errorCode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            mHiAnalyticsMap.put("errcode", errorCode + "");
        }
    }

    /**
     * String form of the same rule: null or empty removes "errcode", and any other text is stored
     * as given.
     */
    private void setHiAnalyticsErrorCode(String errorCode) {
        if (TextUtils.isEmpty(errorCode) && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (!TextUtils.isEmpty(errorCode)) {
            mHiAnalyticsMap.put("errcode", errorCode);
        }
    }

    /**
     * This dialog is not added to mManagedDialogList, so cleanUpAllDialogs and onDestroy do not
     * dismiss it.
     */
    private void showRefuseChangeDlg() {
        DialogHelper.showDialog(DialogHelper.createDialogBuilder(this, R.string.hwid_risk_refuse_req, 0, true));
    }

    /**
     * Writes the cache file only when none exists and the memory cache already holds an account.
     * The write runs as a CacheAccountTask on FileThreadPool rather than inline.
     */
    private void syncCacheAccountXml(final Context context) {
        boolean isCacheAccountExist = CacheAccount.isCacheAccountExist(context);
        if (!isCacheAccountExist) {
            HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
            if (account != null) {
                FileThreadPool.getInstance().execute(new CacheAccountTask(context));
            }
        }
    }

    /******************************************类本身或接口内方法*********************************************/
    @Override
    public void addManagedDialog(Dialog dialog) {
        // Null dialogs are logged and dropped, so the list never holds null. That matters because
        // cleanUpAllDialogs calls isShowing on every entry without checking.
        if (dialog == null) {
            LogX.e(TAG, "managedDialog is null.", true);
            return;
        }
        synchronized (mManagedDialogList) {
            LogX.i(TAG, "mManagedDialogList.size = " + mManagedDialogList.size(), true);
            mManagedDialogList.add(dialog);
        }
    }

    /**
     * <br> 功能简述:清理所有Dialog具体调用场景请参考要求添加Dialog的地方
     * <br> 功能详细描述:
     * <br> 注意:
     */
    public void cleanUpAllDialogs() {
        // Dismisses only entries that are still showing, then empties the list. If a dismiss
        // throws, control jumps to the catch, the clear is skipped, and the list keeps its
        // entries.
        try {
            synchronized (mManagedDialogList) {
                int size = mManagedDialogList.size();
                for (int i = 0; i < size; i++) {
                    Dialog dialog = mManagedDialogList.get(i);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                mManagedDialogList.clear();
            }
        } catch (IllegalArgumentException iae) {
            LogX.i(TAG, "cleanUpAllDialogs IllegalArgumentException", true);
        } catch (Exception e) {
            LogX.i(TAG, "cleanUpAllDialogs Exception", true);
        }
    }

    /**
     * <br> 功能简述: ST检测失败处理办法
     *
     * @param context Context
     * @param data Bundle
     */
    public void dealSTCheckFailed(Context context, Bundle data) {
        // Decides what an ST failure does. For example, a center activity with no account re-logs
        // in and broadcasts exit. No account name, or coming from account selection, shows the
        // overtime dialog that closes the activity. Otherwise the flow goes to the frozen-account
        // screen when the helper returns an intent, and to account removal when it does not.
        LogX.i(TAG, "dealSTCheckFailed start.", true);
        // Read before the null check on data, so mHwIDContext must already be set even when data
        // is null.
        HwAccount hwaccount = mHwIDContext.getHwAccount();
        if (data == null) {
            return;
        }
        boolean isFromChooseAccount = data.getBoolean("isFromChooseAccount", false);
        // isCenterActivity is false in this class, so this branch is reached only in subclasses
        // that override it.
        if (isCenterActivity() && hwaccount == null) {
            LogX.e(TAG, "Account already removed.", true);
            reLogin();
            sendLocalExitBroadCast();
            return;
        } else if (hwaccount == null || TextUtils.isEmpty(hwaccount.getAccountName()) || isFromChooseAccount) {
            // The dialog is shown by default. The bundle can suppress it with
            // needShowCommonFailDialog set to false, and the method then returns without any
            // visible effect.
            if (data.getBoolean("needShowCommonFailDialog", true)) {
                showOverTimeMsg(true);
            }
            return;
        }
        Intent toAccountFrozenIntent = AccountFrozenHelper.getAccountFrozenIntent(context, data, hwaccount);
        if (toAccountFrozenIntent != null) {
            // Called directly, not through startActivityInView, so the frozen-account screen
            // starts immediately. Its result comes back under code 69999.
            startActivityForResult(toAccountFrozenIntent, 69999);
        } else {
            removeAccount(context, data, hwaccount);
        }
    }

    /**
     * Hides the dialog and drops the reference only while it is showing and the activity is not
     * finishing. Otherwise the same instance is kept and reused by the next showProgressDialog.
     */
    @Override
    public void dismissProgressDialog() {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            LogX.i(TAG, "dismiss", true);
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void exit(int resultCode, Intent resultIntent) {
        // The result is set before finish so that the caller receives it.
        setResult(resultCode, resultIntent);
        finish();
    }

    /**
     * 根据系统尺寸定义获取ActionBar的高度
     *
     * @return 返回ActionBar的高度
     */
    public int getActionBarHeight() {
        // Resolves the theme's action bar size into pixels for the current display. It returns 0
        // when the theme does not define the attribute.
        int actionBarHeight = 0;
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources()
                    .getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public String getCallingPackageName() {
        return mCallingPackageName;
    }

    /**
     * Wraps the intent once and stores the wrapper with setIntent. Later calls see a SafeIntent
     * and return that same object without wrapping again.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (intent != null && !(intent instanceof SafeIntent)) {
            intent = new SafeIntent(intent);
            setIntent(intent);
        }
        return intent;
    }

    /**
     * 根据系统尺寸定义获取状态栏的高度
     *
     * @return 返回状态栏的高度
     */
    public int getStatusBarHeight() {
        // Reads the platform dimension by name. A missing resource throws inside the try, and the
        // method returns 0.
        int result = 0;
        try {
            Resources res = getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }
        return result;
    }

    public String getTransID() {
        return mTransID;
    }

    /**
     * Clicks that arrive while the activity is paused are ignored, because onPause clears
     * mResumed.
     */
    @Override
    public void handleStatusBarClick() {
        if (mResumed) {
            scrollToTop();
        }
    }

    /**
     * <br> 功能简述: hideActionBarHomePic
     * <br> 功能详细描述: 隐藏ActionBar的Home图标
     * <br> 注意:
     */
    public void hideActionBarHomePic() {
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Clears the fullscreen flag through setStatusBarVisible(true) before BaseUtil hides the
     * navigation bar, so the status bar can still show.
     */
    public void hideNavigationUI() {
        LogX.i(TAG, "hideNavigationUI", true);
        setStatusBarVisible(true);
        View decorView = getWindow().getDecorView();
        BaseUtil.hideNavigationUI(decorView);
    }

    /**
     * Hides the keyboard only when some view has focus and is attached to a window. Otherwise
     * there is no token to pass and nothing happens.
     */
    public void hideSoftKeyboard() {
        LogX.i(TAG, "hide soft key board", true);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            LogX.i(TAG, "inputMethodManager is not null", true);
            View view = this.getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                LogX.i(TAG, "hideSoftInputFromWindow", true);
                // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly on screen.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * <br> 功能简述: 实现全屏特效模式
     * <br> 功能详细描述: 实现全屏特效模式
     * <br> 注意:
     */
    public void hideSystemUI() {
        LogX.i(TAG, "hideSystemUI", true);
        View decorView = getWindow().getDecorView();
        BaseUtil.hideSystemUI(decorView);
    }

    /**
     * requestWindowFeature must be called before the content view is set, so this must run before
     * setContentView. A call made too late throws, the exception is caught, and mActionBar is left
     * null.
     */
    public void initActionBar() {
        try {
            // The action bar is kept only when the system version check, DialogHelper's platform
            // flag and the presence of the ActionBarEx class all hold. Otherwise the title bar is
            // removed.
            if (EmuiUtil.isAboveEMUI40() && DialogHelper.isEmui && BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
                mActionBar = getActionBar();
            } else {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception ncdfErr) {
            mActionBar = null;
            LogX.e(TAG, "error = " + ncdfErr.getClass().getSimpleName(), true);
        }
    }

    /**
     * Runs only when the content frame exists. It first sets the side display mode on the window
     * attributes, then installs the listener that pads the frame from the side-region insets.
     */
    public void initOnApplyWindowInsets() {
        LogX.i(TAG, "enter initOnApplyWindowInsets", true);
        mRootView = (ViewGroup) getWindow().findViewById(android.R.id.content);
        if (mRootView == null) {
            LogX.i(TAG, "rootView is null", true);
            return;
        }
        setLayoutDisplaySide();
        setViewSafeInsets(mRootView);
    }

    /**
     * Uses the weighted luma sum 0.299 R + 0.587 G + 0.114 B over 255 and treats darkness of 0.5
     * or more as dark. For example, pure red gives 1 - 0.299 = 0.701, which is dark. Gray 128
     * gives about 0.498, which is light, and white gives 0.
     */
    public boolean isColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5) {
            return false; // It's a light color
        } else {
            return true; // It's a dark color
        }
    }

    /**
     * Runs after every result, whatever its code, so a presenter always sees the account state as
     * it is after the returned screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (basePresenter != null) {
            basePresenter.refreshHwAccount(mHwIDContext.getHwAccount());
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputed before anything else so that helpers running later in this call read the new
        // screen size.
        getScreenSize();
        LogX.i(TAG, "onConfigurationChanged", true);
        if (null != languagePlugin) {
            // Re-run before super.onConfigurationChanged, so the plugin has already been applied
            // when the framework and subclasses handle the new configuration.
            languagePlugin.activityInit(this);
        }
        super.onConfigurationChanged(newConfig);
        // Portrait is forced in the out-of-box flow on non-tablets, or when a subclass asked for
        // it. Every other case releases the orientation back to unspecified.
        if ((DataAnalyseUtil.isFromOOBE() && !BaseUtil.isPad(this)) || isNeedPortraitOriention) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // The subclass callback runs only when the device supports rotation and the activity has
        // not been pinned to portrait.
        if (BaseUtil.isSupportOrientation(this) && !isNeedPortraitOriention) {
            if (mOnConfigurationChangeCallback != null) {
                mOnConfigurationChangeCallback.doConfigurationChange(this);
            }
        } else {
            LogX.i(TAG, "not support land", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In lock mode the activity finishes before any receiver or plugin is set up. onDestroy
        // checks the same condition and skips the matching teardown.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            LogX.e(TAG, "is phone still in lock.", true);
            finish();
            return;
        }
        getScreenSize();
        languagePlugin = new LanguagePlugin();
        languagePlugin.activityInit(this);
        lbm = LocalBroadcastManager.getInstance(this);
        mHwIDContext = HwIDContext.getInstance(this);
        // Every analytics map produced by getMergedExtraAnalyticMap starts from this entry, which
        // names the concrete subclass.
        mHiAnalyticsMap.put("Activity", getClass().getSimpleName());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.id.exitapp");
        // Registered before the intent check, so an activity finished by that check still has a
        // registration for onDestroy to remove.
        lbm.registerReceiver(LBRExitApp, filter);
        // Bad or missing extras end creation here. The calling package and extraParams are then
        // never set.
        if (checkIntent4DDOS()) {
            finish();
            return;
        }
        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(this);
        if (isNeedSetCutMode) {
            // Done before any layout is inflated, because subclasses call setContentView only
            // after this super.onCreate returns.
            DialogHelper.setCutoutMode(this);
        }
        // Only in the out-of-box flow on newer systems is the navigation bar hidden and a listener
        // attached for system UI visibility changes.
        if (DataAnalyseUtil.isFromOOBE() && EmuiUtil.isAboveEMUI50()) {
            hideNavigationUI();
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        }
        initStatusBarBroadcast();
        syncCacheAccountXml(this);
        // This calls the overridden getIntent, so from here on the stored intent is the SafeIntent
        // wrapper.
        Intent activityIntent = getIntent();
        if (activityIntent == null) {
            LogX.e(TAG, "intent is null", true);
            return;
        }
        initGetCallingAppPackageName(activityIntent);
        // Built after the calling package is resolved, so requests made with extraParams name the
        // source app found above.
        HttpRequestExtraParams.Builder builder = new HttpRequestExtraParams.Builder();
        builder.addSrcAppName(getCallingPackageName());
        extraParams = builder.build();
    }

    /**
     * The content observer is unregistered before the lock-mode check, because
     * setNavigationBarListen can register it in any mode. Everything else is skipped in lock mode,
     * because onCreate returned before creating it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentObserver != null) {
            getContentResolver().unregisterContentObserver(mContentObserver);
        }
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        dismissProgressDialog();
        // Dismisses the progress dialog and every managed dialog before the window goes away.
        cleanUpAllDialogs();

        if (lbm != null) {
            if (LBRNewVersion != null) {
                lbm.unregisterReceiver(LBRNewVersion);
            }
            if (LBRExitApp != null) {
                lbm.unregisterReceiver(LBRExitApp);
            }
        }
        hideSoftKeyboard();
        // Uses the activity context, matching the registerReceiver call in initStatusBarBroadcast,
        // and nulls the field so the receiver is never unregistered twice.
        if (null != mStatusBarBroadcastReceiver) {
            unregisterReceiver(mStatusBarBroadcastReceiver);
            mStatusBarBroadcastReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is always reported as handled. When back is disabled it does nothing, and
        // when back is enabled the keyboard is hidden before onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (mbackEnabled) {
                try {
                    DialogHelper.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
                } catch (Exception ncdfErr) {
                    LogX.e(TAG, "error = " + ncdfErr.getClass().getSimpleName(), true);
                }
                onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        try {
            // Re-applied on every resume because onConfigurationChanged can release the lock. Any
            // exception thrown while setting it is only logged.
            if ((DataAnalyseUtil.isFromOOBE() && !BaseUtil.isPad(this))) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (java.lang.RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        // On non-vendor systems the home icon is hidden each time the screen resumes.
        if (!EmuiUtil.isEMUI()) {
            ActionBar ab = getActionBar();
            if (ab != null) {
                ab.setDisplayShowHomeEnabled(false);
            }
        }
    }

    /**
     * A hook that only logs here. dealRequestSucOrFail calls it with the frozen-account dialog
     * just after that dialog is shown.
     */
    public void reSetDialogListen(AlertDialog accountFrozenDialog) {
        LogX.i(TAG, "reSetDialogListen ", true);
    }

    /**
     * Reads the private mReferrer field of android.app.Activity through reflection, making it
     * accessible inside a privileged action. Any failure is logged and returns an empty string. A
     * field that holds null returns null.
     */
    public String reflectGetReferrer(final Object activity) {
        String myReferrer = "";
        try {
            Class<?> cls = Class.forName("android.app.Activity");
            final Field referrer = cls.getDeclaredField("mReferrer");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    referrer.setAccessible(true);
                    return null;
                }
            });
            myReferrer = (String) referrer.get(activity);
        } catch (Exception e) {
            LogX.i(TAG, "Exception:" + e.getClass().getSimpleName(), true);
        }
        return myReferrer;
    }

    /**
     * Registers a receiver for exactly one action. The receiver must later be removed with
     * unregisterLocalBrd.
     */
    public void registerLocalBrd(BroadcastReceiver br, String action) {
        lbm.registerReceiver(br, new IntentFilter(action));
    }

    /**
     * <br> 功能简述: registerNewVersionBrd
     * <br> 功能详细描述: 注册检测到升级消息广播
     * <br> 注意:
     */
    public void registerNewVersionBrd() {
        // Paired with unregisterNewVersionBrd. onDestroy also unregisters this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.id.newversion");
        lbm.registerReceiver(LBRNewVersion, filter);
    }

    /**
     * The exit broadcast is sent straight after the removal request, without waiting for either
     * callback. The cancellation flag in the bundle chooses AccountCancellationCallback, and any
     * other case uses RemoveAccountCallback with the re-login target flag.
     */
    public void removeAccount(Context context, Bundle data, HwAccount hwaccount) {
        IHwAccountManager accountMgr = HwAccountManagerBuilder.getInstance(context);
        boolean isGotoAccountCenterAfterRelogin = data.getBoolean("isGotoAccountCenterAfterRelogin", true);
        LogX.i(TAG, "isGotoAccountCenterAfterRelogin=" + isGotoAccountCenterAfterRelogin, true);
        // Turns the removal broadcast flag off before the removal request is made.
        BaseUtil.setSendRemoveAccountBroadcast(this, false);
        if (data.getBoolean("isAccountCancellation", false)) {
            accountMgr.removeAccount(context, hwaccount.getAccountName(), null, new AccountCancellationCallback(this));
        } else {
            accountMgr.removeAccount(context, hwaccount.getAccountName(), null,
                    new RemoveAccountCallback(this, isGotoAccountCenterAfterRelogin));
        }
        sendLocalExitBroadCast();
    }

    /**
     * Updates the stored error code first, so the merged map carries the current "errcode" or none
     * when the code is 0.
     */
    public void reportAnalytic(String eventType, int errorcode, HashMap<String, String> extraAnalyticMap) {
        setHiAnalyticsErrorCode(errorcode);
        HashMap<String, String> hiAnalyticsMap = getMergedExtraAnalyticMap(extraAnalyticMap);
        HiAnalyticsUtil.getInstance().onRealNameEventReport(eventType, mTransID,
                AnaHelper.getScenceDes(false, mCallingPackageName), false, hiAnalyticsMap);
    }

    /**
     * Same as the int form, except that an empty string clears "errcode".
     */
    public void reportAnalytic(String eventType, String errorcode, HashMap<String, String> extraAnalyticMap) {
        setHiAnalyticsErrorCode(errorcode);
        HashMap<String, String> hiAnalyticsMap = getMergedExtraAnalyticMap(extraAnalyticMap);
        HiAnalyticsUtil.getInstance().onRealNameEventReport(eventType, mTransID,
                AnaHelper.getScenceDes(false, mCallingPackageName), false, hiAnalyticsMap);
    }

    /**
     * 运维埋点
     */
    public void reportDevOpsAnalytic(int devopsType, int errorcode, String bdUrl) {
        // The error code is sent as its decimal string with mTransInfo. This call does not touch
        // mHiAnalyticsMap.
        HiAnalyticsUtil.getInstance().report(devopsType, mTransInfo, bdUrl, String.valueOf(errorcode),
                "");
    }

    /**
     * <br> 功能简述: 不同分辨率适配
     * <br> 功能详细描述:
     * <br> 注意:
     */
    public void screenAdapter() {
        // Works only on layouts that have a view with id main_layout. Any other layout is left as
        // it is.
        View scrollView = findViewById(R.id.main_layout);
        if (scrollView == null) {
            return;
        }
        DialogHelper.adaptScreen(scrollView, this);
    }

    /**
     * <br> 功能简述: scrollToTop
     * <br> 功能详细描述: 在收到状态栏点击后，scroll to the top
     * <br> 注意:
     */
    public void scrollToTop() {
        // The view comes from the getScrollLayout override. The base version returns null, so
        // nothing scrolls.
        View scrollView = getScrollLayout();
        if (scrollView == null) {
            return;
        }
        LogX.i(TAG, "scroll to top", true);
        scrollView.scrollTo(0, 0);
    }

    /**
     * Delivered only to receivers registered with the same local manager, so it stays inside this
     * process.
     */
    public void sendLocalBrd(Intent intent) {
        lbm.sendBroadcast(intent);
    }

    /**
     * <br> 功能简述: setAcctionBarHide
     * <br> 功能详细描述: 隐藏标题栏
     * <br> 注意:
     */
    public void setAcctionBarHide() {
        // Hides the bar on newer systems, then requests no title. Both must happen before the
        // content is set. A late call throws, and the Throwable is only logged.
        try {
            if (EmuiUtil.isAboveEMUI50()) {
                ActionBar abBar = getActionBar();
                if (abBar != null) {
                    abBar.hide();
                }
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e1) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    /**
     * <br> 功能简述: setAcctionBarHide
     * <br> 功能详细描述: 隐藏指定Activity的标题栏
     * <br> 注意:
     *
     * @param activity Activity
     */
    public void setAcctionBarHide(Activity activity) {
        // Same steps applied to another activity. That activity must not have set its content yet.
        try {
            if (EmuiUtil.isAboveEMUI50()) {
                ActionBar abBar = activity.getActionBar();
                if (abBar != null) {
                    abBar.hide();
                }
            }
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e1) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    /**
     * <br> 功能简述: set back btn flag
     * <br> 功能详细描述:
     * <br> 注意:
     *
     * @param flag boolean
     */
    public void setBackEnabled(boolean flag) {
        mbackEnabled = flag;
    }

    public void setCallingPackageName(String packageName) {
        mCallingPackageName = packageName;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is applied before inflation, so the layout picks up themed attributes. A theme
        // ID of 0 keeps the current theme.
        int currentThemeId = DialogHelper.getThemeId(this);
        if (currentThemeId != 0) {
            setTheme(currentThemeId);
        }
        // The action bar is left alone only on non-vendor builds with both a title and a logo set.
        // In every other case the bar's home-up and title are set after inflation when the
        // platform flag holds.
        if (!DialogHelper.isEmui && !TextUtils.isEmpty(mTitleText) && mTitleLogoId != 0) {
            super.setContentView(layoutResID);
        } else {
            try {
                super.setContentView(layoutResID);
                if (DialogHelper.isEmui) {
                    ActionBar ab = getActionBar();
                    if (null != ab) {
                        ab.setDisplayHomeAsUpEnabled(mbackEnabled);
                        if (!TextUtils.isEmpty(mTitleText)) {
                            ab.setTitle(mTitleText);
                        }
                    }
                }
            } catch (Exception nsmErr) {
                LogX.w(TAG, nsmErr.getClass().getSimpleName(), true);
            }
        }
    }

    public void setEMUI10StatusBarColor() {
        if (EmuiUtil.isAboveEMUI100()) {
            initOnApplyWindowInsets();
        }
    }

    /**
     * Works out the width left for the hints and passes it on. For example, in landscape with
     * width 2340, action bar 168, status bar 84 and verifyFlag true: (2340 - 168 - 84) / 2 = 1044,
     * then minus spinnerMinWidth of 48 gives 996. In portrait the full width is used before the
     * subtraction.
     */
    public void setEditTextHintAndTextSize(boolean verifyFlag, EditText edtFront, EditText edtBack, TextView spinner) {
        LogX.i(TAG, "Enter setEditTextHintAndTextSize", true);
        int screenWidth = 0;
        int spinnerMinWidth;
        // Both branches give twice margin_xl, so the flow condition does not change the result.
        if (DataAnalyseUtil.isFromOOBE() && EmuiUtil.isAboveEMUI90()) {
            spinnerMinWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        } else {
            spinnerMinWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        }
        screenWidth = DialogHelper.getScreenDimension(this, 2);
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            LogX.i(TAG, "Enter portrait screen", true);
        } else if (verifyFlag) {
            screenWidth = (screenWidth - getActionBarHeight()
                    - getStatusBarHeight()) / 2;
        } else {
            screenWidth = screenWidth - getActionBarHeight() - getStatusBarHeight();
        }
        screenWidth = screenWidth - spinnerMinWidth;
        // Without a spinner no width is set. A visible spinner selects the overload that also
        // takes the spinner.
        if (spinner != null) {
            if (spinner.getVisibility() == View.VISIBLE) {
                DialogHelper.setEditTextHintWidth(this, edtFront, edtBack, spinner, screenWidth);
            } else {
                DialogHelper.setEditTextHintWidth(this, edtFront, edtBack, screenWidth);
            }
        }
    }

    /**
     * Like setEditTextHintAndTextSize, but with no spinner view. When verifyLayout is present and
     * not GONE, the decoded width of the spinner drawable is added to the reserved space, and the
     * bitmap is decoded on every call.
     */
    public void setEditTextHintSize(FrameLayout verifyLayout, boolean verifyFlag, EditText edtFront, EditText edtBack) {
        LogX.i(TAG, "Enter setEditTextHintSize", true);
        int screenWidth = 0;
        int spinnerMinWidth;
        if (DataAnalyseUtil.isFromOOBE() && EmuiUtil.isAboveEMUI90()) {
            spinnerMinWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        } else {
            spinnerMinWidth = getResources().getDimensionPixelSize(R.dimen.margin_xl) * 2;
        }
        screenWidth = DialogHelper.getScreenDimension(this, 2);
        if (verifyLayout != null && verifyLayout.getVisibility() != View.GONE) {
            spinnerMinWidth += BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_spinner_normal).getWidth();
        }
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            LogX.i(TAG, "Enter portrait screen", true);
        } else if (verifyFlag) {
            screenWidth = (screenWidth - getActionBarHeight()
                    - getStatusBarHeight()) / 2;
        } else {
            screenWidth = screenWidth - getActionBarHeight() - getStatusBarHeight();
        }
        // The width passed on is screen width minus the reserved space. For example, in portrait
        // with width 1080, reserve 48 and drawable 60, it is 972.
        DialogHelper.setEditTextHintWidth(this, edtFront, edtBack, screenWidth - spinnerMinWidth);
    }

    public void setEmuiFourContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Wraps the current window attributes in the reflective LayoutParamsEx and calls
     * setDisplaySideMode(1) on it. Every reflective failure, and any other Throwable, is logged
     * and leaves the window unchanged.
     */
    public void setLayoutDisplaySide() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        try {
            Class<?> windowManagerClasss = Class.forName(COM_HUAWEI_ANDROID_VIEW_WINDOWMANAGEREX_LAYOUTPARAMSEX);
            Constructor<?> constructor = windowManagerClasss.getDeclaredConstructor(WindowManager.LayoutParams.class);
            Object lpExObj = constructor.newInstance(attributes);
            Method md = windowManagerClasss.getMethod("setDisplaySideMode", int.class);
            md.invoke(lpExObj, 1);
        } catch (ClassNotFoundException e) {
            LogX.e(TAG, "ClassNotFoundException setDisplaySideMode", true);
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "NoSuchMethodException setDisplaySideMode", true);
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "IllegalAccessException setDisplaySideMode", true);
        } catch (InstantiationException e) {
            LogX.e(TAG, "InstantiationException setDisplaySideMode", true);
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "InvocationTargetException setDisplaySideMode", true);
        } catch (Throwable e) {
            LogX.e(TAG, "setDisplaySideMode--" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The observer watches the global navigationbar_is_min setting from API 17 on. It is removed
     * only in onDestroy.
     */
    public void setNavigationBarListen() {
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("navigationbar_is_min"),
                    false, mContentObserver);
        }
    }

    /**
     * Called by onConfigurationChanged only when rotation is supported and portrait was not
     * requested.
     */
    public void setOnConfigurationChangeCallback(ConfigurationChangeCallback callback) {
        mOnConfigurationChangeCallback = callback;
    }

    /**
     * 设置竖屏显示
     */
    public void setPortraitOriention() {
        isNeedPortraitOriention = true;
    }

    public void setRequestProgressDialogCancelable(boolean isCancelable) {
        mIsProgressDialogCancelable = isCancelable;
    }

    /**
     * true clears FLAG_FULLSCREEN so the status bar shows, and false adds it. Window errors are
     * logged and ignored.
     */
    public void setStatusBarVisible(boolean flag) {
        LogX.i(TAG, "setStatusBarVisible", true);
        try {
            if (flag) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarVisible error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * A titleId of 0 clears the title text instead of looking up resource 0. The new values take
     * effect at the next setContentView.
     */
    public void setTitle(int titleId, int logoId) {
        if (titleId == 0) {
            mTitleText = "";
        } else {
            mTitleText = getString(titleId);
        }
        mTitleLogoId = logoId;
    }

    public void setTitle(String titleText, int logoId) {
        mTitleText = titleText;
        mTitleLogoId = logoId;
    }

    public void setTransID(String transID) {
        mTransID = transID;
    }

    /**
     * 根据获取的文本宽度更新验证码的padding值
     *
     * @param editTextSms  EditText
     * @param editTextView TextView
     */
    public void setVerifyCodePadding(EditText editTextSms, TextView editTextView) {
        // Returns without change when either view is missing, the text is empty, or the screen is
        // not in portrait.
        if (editTextSms == null || editTextView == null ||
                TextUtils.isEmpty(editTextView.getText()) ||
                !BaseUtil.isScreenOriatationPortrait(this)) {
            return;
        }
        TextPaint paint = editTextView.getPaint();
        int padding2 = getResources().getDimensionPixelSize(R.dimen.margin_l);
        // The end padding equals the drawn text width, cut to an int, plus margin_l. For example,
        // a text width of 120.7 with a margin of 32 gives 152.
        int edtViewPadding = (int) Layout.getDesiredWidth(
                editTextView.getText().toString(), 0,
                editTextView.getText().length(), paint)
                + padding2;
        try {
            editTextSms.setPadding(0, 0, edtViewPadding, 0);
            // setPaddingRelative follows setPadding so the reserved space is on the end side in
            // right-to-left layouts as well.
            editTextSms.setPaddingRelative(0, 0, edtViewPadding, 0);
        } catch (Throwable e) {
            LogX.i(TAG, "setPaddingRelative error", true);
        }
    }

    /**
     * 根据获取的文本宽度更新验证码的padding值
     *
     * @param editTextSms  EditText
     * @param editTextView TextView
     */
    public void setVerifyCodePaddingNew(EditText editTextSms, TextView editTextView) {
        // When isNeedAdjust is true the method returns without changes. That happens with a
        // missing view, an empty text or hint, or a dialog width that is not positive.
        boolean isNeedAdjust = editTextSms == null || editTextView == null
                || mDiaLogViewWidth <= 0
                || TextUtils.isEmpty(editTextView.getText())
                || TextUtils.isEmpty(editTextSms.getHint());
        if (isNeedAdjust) {
            return;
        }
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            TextPaint textViewPaint = editTextView.getPaint();
            int padding2 = getResources().getDimensionPixelSize(R.dimen.margin_l) * 2;
            int textViewWidth = (int) Layout.getDesiredWidth(
                    editTextView.getText().toString(), 0,
                    editTextView.getText().length(), textViewPaint)
                    + padding2;

            TextPaint editTextViewPaint = editTextSms.getPaint();
            int editTxtViewWid = (int) Layout.getDesiredWidth(
                    editTextSms.getHint().toString(), 0,
                    editTextSms.getHint().length(), editTextViewPaint)
                    + padding2;
            // Both widths include twice margin_l. For example, text 250 + 64 = 314 and hint 620 +
            // 64 = 684 sum to 998. That is at least a dialog width of 900, so the layout is
            // narrowed.
            int allLayoutWid = editTxtViewWid + textViewWidth;
            if (allLayoutWid < mDiaLogViewWidth) {
                return;
            }
            // Both the text view and the hint's end padding get half the dialog width, 450 in the
            // example above. The text may then wrap, right-aligned on the end side.
            int edtViewPadding = mDiaLogViewWidth / 2;
            editTextView.setWidth(edtViewPadding);
            editTextView.setSingleLine(false);
            editTextView.setGravity(Gravity.END + Gravity.CENTER_VERTICAL);
            editTextSms.setPadding(0, 0, edtViewPadding, 0);
            editTextSms.setPaddingRelative(0, 0, edtViewPadding, 0);
        }
    }

    public void setViewSafeInsets(View view) {
        // Window insets listeners exist from API 20. Below that, the view keeps its padding.
        if (android.os.Build.VERSION.SDK_INT >= 20) {
            View decorView = Base20Activity.this.getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener(new SideRegionInsetsListener(view));
        }
    }

    public void showAccountExistErrorDialog(String errorMsg) {
        LogX.i(TAG, "enter showAccountExistErrorDialog", true);
        // The positive button uses the shared onPosBtnClickListener. The dialog is added to the
        // managed list before it is shown, so cleanup can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this))
                .setMessage(errorMsg).setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(R.string.CS_i_known,
                        onPosBtnClickListener).create();
        dialog.setOnDismissListener(new Base20Activity.DismissDialogListener());
        addManagedDialog(dialog);
        DialogHelper.prepareDialog(dialog);
        dialog.show();
    }

    public void showErrorDialog(String errorMsg, DialogInterface.OnClickListener errorClickListener) {
        LogX.i(TAG, "show area not allow dialog", true);
        // Same pattern with a caller-supplied OK listener. A bad window token at show time is
        // caught, so a dialog shown after the window is gone is skipped instead of crashing.
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setMessage(errorMsg).setTitle(
                        getString(R.string.CS_title_tips)).setPositiveButton(
                        android.R.string.ok, errorClickListener).create();
        dialog.setOnDismissListener(new Base20Activity.DismissDialogListener());
        addManagedDialog(dialog);
        DialogHelper.prepareDialog(dialog);
        try {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        } catch (WindowManager.BadTokenException e) {
            LogX.e(TAG, "BadTokenException", true);
        }
    }

    public void showErrorDialog(int messageId, int positiveTextId) {
        LogX.i(TAG, "showErrorDialog. ", true);
        // The button has no listener, so pressing it only closes the dialog. The dialog is added
        // to the list even when the activity is finishing and it is not shown.
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, messageId, 0);
        builder.setPositiveButton(positiveTextId, null);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper.prepareDialog(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * 显示超时对话框
     *
     * @param isCloseActivity boolean
     */
    public void showOverTimeMsg(boolean isCloseActivity) {
        // Each call builds a new dialog. The OverTimeClickListener receives isCloseActivity for
        // the button. The dialog is shown only when the activity is not finishing.
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this))
                .setTitle(getResources().getString(R.string.hwid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know, new OverTimeClickListener(this, isCloseActivity))
                .create();
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing() && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper.prepareDialog(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    @Override
    public void showProgressDialog(String myMessage) {
        LogX.i(TAG, "showProgressDialog", true);
        // An empty or null message falls back to the loading string.
        String message = myMessage;
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.CloudSetting_loading);
        }
        int currentThemeId = DialogHelper.getThemeId(this);
        LogX.i(TAG, "oobe Login, showRequestProgressDialog theme id is " + currentThemeId, true);
        if (mProgressDialog == null) {
            // The default dialog is used when no theme ID is found or when
            // DataAnalyseUtil.isUniversal is false. Otherwise the dialog is themed with that ID.
            if ((currentThemeId == 0) || (!DataAnalyseUtil.isUniversal())) {
                mProgressDialog = new DefaultProgressDialog(this, this);
            } else {
                mProgressDialog = new ThemedProgressDialog(this, this, currentThemeId);
            }
            // Touching outside never cancels it. The dialog is added to the managed list once,
            // when it is built.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
            addManagedDialog(mProgressDialog);
        }
        LogX.i(TAG, "this.isFinishing():" + this.isFinishing(), true);
        // A dialog that is already showing keeps its old text. The message is updated only when
        // the dialog is about to be shown.
        if (mProgressDialog.isShowing() || this.isFinishing()) {
            return;
        }
        mProgressDialog.setMessage(message);
        DialogHelper.prepareDialog(mProgressDialog);
        BaseUtil.showDiaglogWithoutNaviBar(mProgressDialog);
    }

    @Override
    public void showProgressDialog() {
        // Posts instead of showing directly, so it can be called from any thread that can reach
        // mHandler.
        mHandler.post(new ShowProgressRunnable(this));
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        LogX.i(TAG, "showRequestFailedDialog start.", true);
        // Any progress dialog is dismissed first, so the failure dialogs are not hidden behind it.
        dismissProgressDialog();
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        // AccountFrozenHelper.isSTCheckFailed picks the branch. ST failures go through
        // onSTCheckFailed, and everything else goes through dealRequestSucOrFail with the
        // parcelable read under requestError.
        if (AccountFrozenHelper.isSTCheckFailed(bundle)) {
            onSTCheckFailed(this, bundle);
        } else {
            dealRequestSucOrFail(bundle, errorStatus);
        }
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        // Posted so that the start happens after the current call returns. Both reLogin and
        // presenters use it.
        mHandler.post(new StartActivityRunnable(this, intent, requestCode));
    }

    /**
     * Outside the out-of-box flow this registers the new-version receiver and then starts the
     * update check with false. Inside that flow it does nothing.
     */
    public void startCheckUpdateAPK() {
        if (!DataAnalyseUtil.isFromOOBE()) {
            registerNewVersionBrd();
            CheckUpdateVersionTools.getInstance(this).startCheckUpdateAPK(false);
        }
    }

    @Override
    public void startReport(String eventType) {
        LogX.i(TAG, "startReport, type=" + eventType, true);
        // The transaction ID and calling package are filled here before the scene description is
        // built from them.
        initReportParam();
        HiAnalyticsUtil.getInstance().onEventReport(eventType, mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true,
                new String[]{getClass().getSimpleName()});
    }

    public void startReport(String eventType, String extraValue) {
        LogX.i(TAG, "startReport, type=" + eventType, true);
        initReportParam();
        // Like startReport(String), but extraValue is added after the class name in the value
        // array.
        HiAnalyticsUtil.getInstance().onEventReport(eventType, mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true,
                new String[]{getClass().getSimpleName(), extraValue});
    }

    /**
     * All three views must be non-null or nothing changes. Flag 0 shows view1, flag 1 shows view0
     * and flag 2 shows view2, hiding the other two each time. Any other flag leaves the views as
     * they are.
     */
    public void switchView(int flag, View view0, View view1, View view2) {
        LogX.i(TAG, "switchView,viewFlag:" + flag, true);
        if (view0 == null || view1 == null || view2 == null) {
            LogX.i(TAG, "switchView failed.", true);
            return;
        }
        switch (flag) {
            case 0:
                view1.setVisibility(View.VISIBLE);
                view0.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
            case 1:
                view1.setVisibility(View.GONE);
                view0.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                break;
            case 2:
                view1.setVisibility(View.GONE);
                view0.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void unregisterLocalBrd(BroadcastReceiver br) {
        // A null receiver is ignored. lbm must already be set by onCreate.
        if (br != null) {
            lbm.unregisterReceiver(br);
        }
    }

    /**
     * <br> 功能简述: unregisterNewVersionBrd
     * <br> 功能详细描述: 取消注册检测到升级消息广播
     * <br> 注意:
     */
    public void unregisterNewVersionBrd() {
        // Passes LBRNewVersion to lbm with no check that it was ever registered.
        lbm.unregisterReceiver(LBRNewVersion);
    }

    /**
     * 需要点击状态栏回到顶部的子类返回可滚动的布局
     *
     * @return View
     */
    public View getScrollLayout() {
        // A null return makes scrollToTop return without scrolling, so status-bar clicks have no
        // effect.
        return null;
    }

    public boolean isCenterActivity() {
        // Only an override returning true lets dealSTCheckFailed take its re-login path for a
        // missing account.
        return false;
    }

    public boolean isLoginOrRegisterBySmsActivity() {
        return false;
    }

    public boolean isStartUpGuideLoginActivity() {
        return false;
    }

    public void saveBirthDayTip() {
        // 默认不做处理
    }

    /**
     * Applies horizontal safe insets to one target view. It reads the side region from each
     * WindowInsets through the reflective platform classes.
     */
    private static class SideRegionInsetsListener implements View.OnApplyWindowInsetsListener {
        public View targetView;

        public SideRegionInsetsListener(View view) {
            targetView = view;
        }

        @Override
        public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
            try {
                Class<?> windowManagerClass = Class.forName(COM_HUAWEI_ANDROID_VIEW_WINDOWMANAGEREX_LAYOUTPARAMSEX);
                Method mdChangeDisplayCutoutMode = windowManagerClass.getMethod("getDisplaySideRegion",
                        WindowInsets.class);
                // Invoked with a null receiver, which means getDisplaySideRegion is called as a
                // static method. A null result leaves the padding unchanged.
                Object sideRegion = mdChangeDisplayCutoutMode.invoke(null, insets);
                if (sideRegion == null) {
                    LogX.i(TAG, "sideRegion is null", true);
                } else {
                    Class<?> sideRegionClass = Class.forName(COM_HUAWEI_ANDROID_VIEW_DISPLAYSIDEREGIONEX);
                    Method getSafeInsets = sideRegionClass.getMethod("getSafeInsets");
                    Rect rect = (Rect) getSafeInsets.invoke(sideRegion);
                    LogX.i(TAG, "sideRegion is not null, left: " + rect.left + ",right: " + rect.right, true);
                    if (targetView != null) {
                        // Only left and right are set and top and bottom are set to 0, so any
                        // vertical padding the target had is replaced.
                        targetView.setPadding(rect.left, 0, rect.right, 0);
                    }
                }
            } catch (InvocationTargetException e) {
                LogX.e(TAG, "InvocationTargetException onApplyWindowInsets", true);
            } catch (NoSuchMethodException e) {
                LogX.e(TAG, "NoSuchMethodException onApplyWindowInsets", true);
            } catch (IllegalAccessException e) {
                LogX.e(TAG, "IllegalAccessException onApplyWindowInsets", true);
            } catch (ClassNotFoundException e) {
                LogX.e(TAG, "ClassNotFoundException onApplyWindowInsets", true);
            } catch (Throwable e) {
                LogX.e(TAG, "onApplyWindowInsets--" + e.getClass().getSimpleName(), true);
            }
            // Returns the view's default inset handling, so normal inset dispatch continues
            // whether or not the reflection worked.
            return view.onApplyWindowInsets(insets);
        }
    }

    /**
     * Logs, then calls dismiss on the dialog that is closing. It does not remove the dialog from
     * mManagedDialogList, so the entry stays until cleanUpAllDialogs clears the list.
     */
    private static class DismissDialogListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            LogX.i(TAG, "onDismiss: ", true);
            dialog.dismiss();
        }
    }
}
