/*
 * Base activity for the account screens. It keeps a cached account and user info, tracks the
 * dialogs it opens so they can be closed together, and turns failed-request result Bundles into
 * dialogs, relogin screens or account removal. onCreate sets up the state the other methods rely
 * on: the language plugin, account snapshots, a local exit broadcast, a memory-cache observer, a
 * status-bar click receiver and the caller's package name. onDestroy tears most of this down.
 * Activity launches go through startActivityForResult, which blocks a second launch until
 * onActivityResult clears a flag, and some window tweaks reach vendor classes by reflection.
 */
package com.huawei.hwid.ui.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.CacheAccount;
import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.broadcast.NewVersionBrdReceiver;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.threadpool.storage.FileThreadPool;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.GetCommonIntent;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.secure.android.common.intent.SafeIntent;

import accountkit.core.account.handler.RemoveAccountCallback;
import accountkit.core.ui.security.KeyManager;
import accountkit.core.ui.AccountFrozenHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public abstract class BaseActivity extends Activity implements ManagedInterface, StatusBarBroadcastReceiver.IStatusBarListener {
    /**
     * Class name looked up by reflection inside the insets listener of initOnApplyWindowInsets;
     * its getSafeInsets result supplies the left and right padding of the root view.
     */
    public static final String COM_HUAWEI_ANDROID_VIEW_DISPLAY_SIDE_REGION_EX = "com.huawei.android.view.DisplaySideRegionEx";
    /**
     * Class name looked up by reflection: its constructor wraps the window LayoutParams, and its
     * static getDisplaySideRegion reads the side region from WindowInsets; if the class is absent,
     * the lookup fails and the failure is only logged.
     */
    public static final String COM_HUAWEI_ANDROID_VIEW_WINDOW_MANAGER_EX_LAYOUT_PARAMS_EX = "com.huawei.android.view.WindowManagerEx$LayoutParamsEx";
    /**
     * Settings.Global key read by getNavigationStatue, which falls back to 0 when the setting is
     * absent.
     */
    public static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";
    public static final int NAVIGATION_BAR_SHOW = 0;
    public static final String TAG = "BaseActivity";
    /**
     * Set once in onCreate by initCallingAppPackageName and returned by getCallingPackageName;
     * separate from mCallingPackageName, which only feeds analytics reports.
     */
    public String callingPackageName;
    public LanguagePlugin languagePlugin;
    /**
     * Used only by startReport; initReportParam fills it lazily from mRequestTokenType or the
     * default app id.
     */
    public String mCallingPackageName;
    /**
     * Created lazily by showRequestProgressDialog and reused while non-null;
     * dismissRequestProgressDialog sets it back to null only after it actually dismisses a showing
     * dialog.
     */
    public ProgressDialog mProgressDialog;
    public ViewGroup mRootView;
    /**
     * Registered by initStatusBarBroadcast during onCreate and unregistered and cleared in
     * onDestroy.
     */
    public StatusBarBroadcastReceiver mStatusBarBroadcastReceiver;
    /**
     * Snapshot of the cached account taken in onCreate and refreshed by memObserver; the account
     * getters below return an empty string while it is null.
     */
    public HwAccount mSysHwAccount;
    public UserInfo mSysUserInfo;
    /**
     * Analytics transaction id, created on the first startReport call and then kept for the life
     * of the activity.
     */
    public String mTransID;
    public int yearNow = 0;
    public int monthNow = 0;
    public int dayNow = 0;
    /**
     * True while an activity started without FLAG_ACTIVITY_NEW_TASK is pending;
     * startActivityForResult drops further such launches until onActivityResult or an
     * ActivityNotFoundException clears it.
     */
    public boolean isInStartActivit = false;
    public BroadcastReceiver LBRNewVersion = new NewVersionBrdReceiver(this);
    /**
     * Obtained from the application context when the activity object is constructed; onCreate
     * registers LBRExitApp on it and onDestroy unregisters both local receivers.
     */
    public LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ApplicationContext.getInstance().getContext());
    public boolean mIsFromReg = false;
    /**
     * Fallback source for mCallingPackageName in initReportParam when no calling package was
     * recorded.
     */
    public String mRequestTokenType = "";
    /**
     * Title text and logo id stored by setTitle and checked by setContentView; an empty title or a
     * zero logo sends setContentView down the guarded inflate path.
     */
    public String mTitleTextStr = "";
    public int mTitleLogoId = 0;
    /**
     * When false, the back key is swallowed while the progress dialog is up; when true, back
     * finishes the activity (see onKeyDownWhenDialog).
     */
    public boolean mIsProgressDialogCancelable = false;
    /**
     * When true, ForegroundRequestCallback dismisses the progress dialog itself on success and on
     * some failures; when false, the subclass has to dismiss it.
     */
    public boolean mIsProgressDialogAutoCancelable = true;
    /**
     * Every dialog shown through the helpers here is added so that cleanUpAllDialogs can close
     * them together; additions synchronize on this list.
     */
    public ArrayList<Dialog> mManagedDialogList = new ArrayList<>();
    public BroadcastReceiver LBRExitApp = new ExitBroadcastReceiver(this);
    /**
     * Registered in onCreate and removed in onDestroy; it reacts only to notification code 1003,
     * re-reading both the account and the user info from HwIDMemCache so the getters see fresh
     * values.
     */
    public IObserver memObserver = new IObserver() {
        @Override
        public void onDataChanged(int i) {
            if (1003 == i) {
                LogX.i(BaseActivity.TAG, "----memObserver", true);
                BaseActivity baseActivity = BaseActivity.this;
                baseActivity.mSysHwAccount = HwIDMemCache.getInstance(baseActivity.getApplicationContext()).getHwAccount();
                BaseActivity baseActivity2 = BaseActivity.this;
                baseActivity2.mSysUserInfo = HwIDMemCache.getInstance(baseActivity2.getApplicationContext()).getUserInfo();
            }
        }
    };
    /**
     * Controls whether the action-bar home item triggers onBackPressed, and on tablets whether the
     * up arrow is shown.
     */
    public boolean mbackEnabled = true;
    /**
     * Invoked at the end of onConfigurationChanged, and only when BaseUtil reports that the
     * activity supports orientation changes.
     */
    public DoOnConfigChanged mOnConfigChangeCallback = null;
    /**
     * Set when checkIntent4DDOS rejects the launch intent; onCreate then finishes the activity
     * before any UI setup.
     */
    public boolean isBomb = false;
    public boolean hasSmsPermInManifest = false;
    /**
     * True between onResume and onPause; handleStatusBarClick scrolls only while it is true.
     */
    public boolean mResumed = false;

    public enum ChildAgrementType {
        Default,
        ChildMove
    }

    public enum RequestType {
        Default,
        FromOOBE,
        FromFingerprint,
        FromOpenSDK
    }

    // Returns true when the intent is missing or its extras cannot be read.
    private boolean checkIntent4DDOS() {
        // Uses super.getIntent so the raw intent is probed, not the SafeIntent wrapper that this
        // class's getIntent override installs.
        Intent intent = super.getIntent();
        if (intent == null) {
            return true;
        }
        try {
            // Reading any extra forces the extras Bundle to be unparcelled, so a malformed Bundle
            // throws here; the key does not need to exist.
            intent.getStringExtra("ANYTHING");
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Request callback bound to this activity: it shares the activity's progress dialog and
     * managed-dialog list and maps failure Bundles to dialogs by error code.
     */
    public class ForegroundRequestCallback extends RequestCallback {
        public ForegroundRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null success Bundle leaves the progress dialog showing.
            if (bundle == null) {
                return;
            }
            if (BaseActivity.this.mIsProgressDialogAutoCancelable) {
                LogX.i(BaseActivity.TAG, "dispose Success msg ", true);
                BaseActivity.this.dismissRequestProgressDialog();
            } else {
                LogX.i(BaseActivity.TAG, "dispose Success msg ", true);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                LogX.i(BaseActivity.TAG, "ForegroundRequestCallback onFail bundle is null", true);
                return;
            }
            // Passes the callback's own mContext, not the activity, so the dialogs below are built
            // on that context.
            handleFailed(this.mContext, bundle);
        }

        /**
         * Three outcomes: with isRequestSuccess true, auto-cancel on and an ErrorStatus present,
         * the dialog is dismissed and code 70002004 also resets keys and shows a retry dialog;
         * with isRequestSuccess false, handleRequestFailed takes over; any other combination does
         * nothing.
         */
        public void handleFailed(Context context, Bundle bundle) {
            if (bundle == null) {
                LogX.w(BaseActivity.TAG, "handleFailed bundle is null", true);
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            LogX.i(BaseActivity.TAG, "handleFailed isRequestSuccess:" + isRequestSuccess + " mIsProgressDialogAutoCancelable:" + BaseActivity.this.mIsProgressDialogAutoCancelable, true);
            if (isRequestSuccess && BaseActivity.this.mIsProgressDialogAutoCancelable && errorStatus != null) {
                BaseActivity.this.dismissRequestProgressDialog();
                if (errorStatus.getErrorCode() == 70002004) {
                    LogX.i(BaseActivity.TAG, "start handle key error, show error dialog.", true);
                    KeyManager.getInstance(BaseActivity.this.getApplicationContext()).handleKeyError();
                    BaseActivity.this.hideSoftKeyboard();
                    BaseActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }
            } else if (!isRequestSuccess) {
                handleRequestFailed(context, bundle);
            }
        }

        /**
         * Chooses a dialog builder through a chain: code 1007, then 4098 or 3008, then
         * handleRequestFailedMore, then handleRequestFailedOther. A missing "requestError" yields
         * no builder. Managed dialogs are closed before any new one is shown.
         */
        private void handleRequestFailed(final Context context, final Bundle bundle) {
            if (bundle == null) {
                LogX.i(BaseActivity.TAG, "bundle is null", true);
                return;
            }
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            AlertDialog.Builder builder = null;
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                String errorReason = errorStatus.getErrorReason();
                boolean finishActivity = bundle.getBoolean("finishActivity", false);
                LogX.i(BaseActivity.TAG, "handleRequestFailed errorCode:" + errorCode, true);
                if (1007 == errorCode) {
                    BaseActivity.this.dismissRequestProgressDialog();
                    // "ShowNoNetDialog" defaults to true; when false, no builder is made, so this
                    // failure only closes the existing managed dialogs.
                    if (bundle.getBoolean("ShowNoNetDialog", true)) {
                        builder = UIUtil.createNoNetDialog(context, errorReason, finishActivity);
                    }
                } else if (4098 == errorCode || 3008 == errorCode) {
                    BaseActivity.this.dismissRequestProgressDialog();
                    builder = UIUtil.createCommonDialog(context, 0, errorReason, finishActivity);
                } else {
                    builder = handleRequestFailedMore(context, errorCode, errorReason, finishActivity, bundle, errorStatus);
                }
            }
            // Runs even when no builder was chosen, so a failure can clear the screen of dialogs
            // without showing a new one.
            BaseActivity.this.cleanUpAllDialogs();
            if (builder != null) {
                AlertDialog showAlertDialog = UIUtil.showAlertDialog(builder);
                BaseActivity.this.addManagedDialog(showAlertDialog);
                // Casts the context to Activity on dismiss, so when "finishActivity" may be true
                // the callback must have been built with an Activity context.
                showAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (bundle.getBoolean("finishActivity", false)) {
                            ((Activity) context).finish();
                        }
                    }
                });
            }
        }

        /**
         * Second link of the failure chain. 4097 shows a data error; 4099 or 70002016 goes to
         * onSTCheckFailed and returns no builder; 70002076 builds an unfreeze dialog from
         * "siteDomain" and "isFromChooseAccount". Anything else falls to handleRequestFailedOther.
         * Here errorCode and errorStatus.getErrorCode() hold the same value, because the caller
         * passes one from the other.
         */
        private AlertDialog.Builder handleRequestFailedMore(Context context, int errorCode, String errorReason, boolean finishActivity, Bundle bundle, ErrorStatus errorStatus) {
            AlertDialog.Builder builder = null;
            if (bundle == null) {
                LogX.i(BaseActivity.TAG, "bundle is null", true);
                return null;
            }
            LogX.i(BaseActivity.TAG, "handleRequestFailedMore errorCode:" + errorCode, true);
            String siteDomain = bundle.getString("siteDomain");
            boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
            if (4097 == errorCode) {
                BaseActivity.this.dismissRequestProgressDialog();
                builder = UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
            } else if (4099 == errorCode || 70002016 == errorCode) {
                BaseActivity.this.dismissRequestProgressDialog();
                // This branch returns a null builder because onSTCheckFailed shows its own dialog
                // or screen.
                onSTCheckFailed(context, bundle);
            } else if (70002076 == errorStatus.getErrorCode()) {
                BaseActivity.this.dismissRequestProgressDialog();
                builder = UIUtil.createUnfreezeAccountDialog(context, siteDomain, isFromChooseAccount);
            } else {
                builder = handleRequestFailedOther(context, errorCode, errorReason, finishActivity, bundle, errorStatus);
            }
            return builder;
        }

        /**
         * Last link of the chain; every branch dismisses the progress dialog. 7009999 shows the
         * Bundle's "errorDesc" text, which defaults to empty. 70002083 shows an overload message,
         * 70002044 a device dialog, and any other code the generic data error.
         */
        private AlertDialog.Builder handleRequestFailedOther(Context context, int errorCode, String errorReason, boolean finishActivity, Bundle bundle, ErrorStatus errorStatus) {
            if (bundle == null) {
                LogX.i(BaseActivity.TAG, "bundle is null", true);
                return null;
            }
            AlertDialog.Builder builder;
            if (7009999 == errorStatus.getErrorCode()) {
                BaseActivity.this.dismissRequestProgressDialog();
                builder = UIUtil.createAlertDialog(context, bundle.getString("errorDesc", ""), "", context.getString(R.string.CS_i_known), null);
            } else if (70002083 == errorStatus.getErrorCode()) {
                BaseActivity.this.dismissRequestProgressDialog();
                builder = UIUtil.createAlertDialog(context, context.getString(R.string.hwid_overload_retrieve), "", context.getString(R.string.hwid_string_ok), null);
            } else if (70008800 == errorStatus.getErrorCode()) {
                BaseActivity.this.dismissRequestProgressDialog();
                // Passes true in the slot where the other branches pass finishActivity, so this
                // dialog ignores the Bundle's finish flag.
                builder = UIUtil.createCommonDialog(context, R.string.hwid_risk_refuse_req, 0, true);
            } else {
                BaseActivity.this.dismissRequestProgressDialog();
                if (70002044 == errorCode) {
                    builder = UIUtil.createDeviceOverDialog(context, errorReason, finishActivity);
                } else {
                    builder = UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
                }
            }
            return builder;
        }

        /**
         * Order of checks: a choose-account flow shows the overtime message; a frozen account is
         * left to AccountFrozenHelper; with no token-less account, or a bindDeviceFlag other than
         * 0 or 1, the first system account is removed. Otherwise password login starts.
         * "bindDeviceFlag" defaults to 2, so a missing flag with an account present leads to
         * removal, while flag 1 leads to password login.
         */
        public void onSTCheckFailed(Context context, Bundle bundle) {
            LogX.i(BaseActivity.TAG, "handle ST failed:", true);
            HwAccount hwAccountNoST = AccountTools.getHwAccountNoST(BaseActivity.this);
            if (bundle == null) {
                LogX.i(BaseActivity.TAG, "bundle is null", true);
                return;
            }
            boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
            int bindFlag = bundle.getInt("bindDeviceFlag", 2);
            LogX.i(BaseActivity.TAG, "bindFlag=" + bindFlag, true);
            if (isFromChooseAccount) {
                BaseActivity.this.showOverTimeMsg();
            } else if (AccountFrozenHelper.checkAccountFrozen(context, bundle)) {
                LogX.i(BaseActivity.TAG, "show accountfrozen dialog", true);
            } else if (hwAccountNoST == null || (bindFlag != 1 && bindFlag != 0)) {
                BaseActivity.this.dismissRequestProgressDialog();
                IHwAccountManager instance = HwAccountManagerBuilder.getInstance(BaseActivity.this);
                // getAccount takes the first account of the account type; when there is none,
                // nothing is removed even though the progress dialog was already dismissed.
                Account account = BaseActivity.this.getAccount(context);
                if (account != null) {
                    boolean gotoAccountCenter = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                    LogX.i(BaseActivity.TAG, "reglogg=" + gotoAccountCenter, true);
                    instance.removeAccount(BaseActivity.this, account.name, null, new RemoveAccountCallback(context, gotoAccountCenter));
                }
            } else {
                LogX.i(BaseActivity.TAG, "show loginbypassword", true);
                Intent loginByPasswordIntent = GetCommonIntent.getLoginByPasswordIntent(hwAccountNoST.getAccountName(), hwAccountNoST.getAccountType(), hwAccountNoST.getSiteIdByAccount());
                // Request code 69999 is also used by the activity-level onSTcheckFailed, so both
                // relogin routes report back under the same code.
                BaseActivity.this.startActivityForResult(loginByPasswordIntent, 69999);
            }
        }
    }

    /**
     * 4098 is SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) | SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096). When
     * UIUtil asks for the new style, these bits are ORed into the current flags so other bits
     * survive; otherwise they replace all flags.
     */
    public void hideSystemUI() {
        int visibility = 4098;
        try {
            if (UIUtil.needSetStatusNavigationBarWithNew()) {
                visibility = 4098 | getWindow().getDecorView().getSystemUiVisibility();
            }
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        } catch (Throwable e) {
            LogX.i(TAG, "hideSystemUI error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The dialog goes into the managed list before showing so cleanUpAllDialogs can close it;
     * while the activity is finishing it is added but not shown.
     */
    public void showNoNetWorkDialog() {
        AlertDialog dialog = UIUtil.createNoNetDialog(this, getString(R.string.CS_network_connect_error), false).create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Closes every managed dialog first, so only this error dialog remains; the positive button
     * finishes the activity only when finishActivity is true.
     */
    public void showErrorDialog(int messageId, int buttonTextId, final boolean finishActivity) {
        cleanUpAllDialogs();
        AlertDialog.Builder createCommonDialog = UIUtil.createCommonDialog(this, messageId, 0);
        createCommonDialog.setPositiveButton(buttonTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (finishActivity) {
                    BaseActivity.this.finish();
                }
            }
        });
        AlertDialog dialog = createCommonDialog.create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Same flow as the three-argument overload, but the null button listener just closes the
     * dialog.
     */
    public void showErrorDialog(int messageId, int buttonTextId) {
        cleanUpAllDialogs();
        AlertDialog.Builder createCommonDialog = UIUtil.createCommonDialog(this, messageId, 0);
        createCommonDialog.setPositiveButton(buttonTextId, null);
        AlertDialog dialog = createCommonDialog.create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    public void setBackEnabled(boolean backEnabled) {
        this.mbackEnabled = backEnabled;
    }

    /**
     * Triggered by status-bar clicks through handleStatusBarClick; does nothing unless a subclass
     * returns a view from getScrollLayout.
     */
    public void scrollToTop() {
        View scrollLayout = getScrollLayout();
        if (scrollLayout == null) {
            return;
        }
        LogX.i(TAG, "scroll to top", true);
        scrollLayout.scrollTo(0, 0);
    }

    /**
     * Subclasses override this to name the view scrolled back to the top; the base null turns
     * scrolling off.
     */
    public View getScrollLayout() {
        return null;
    }

    /**
     * Returns true to consume the key. Key 4 is KEYCODE_BACK and 84 is KEYCODE_SEARCH: search is
     * always consumed, and back is consumed while the dialog is not cancelable. When cancelable,
     * back finishes the activity and returns false so the dialog's own back handling also runs;
     * other keys return false.
     */
    private boolean onKeyDownWhenDialog(int keyCode, KeyEvent keyEvent) {
        if (4 == keyCode && !this.mIsProgressDialogCancelable) {
            return true;
        }
        if (84 == keyCode) {
            return true;
        }
        if (4 != keyCode || !this.mIsProgressDialogCancelable) {
            return false;
        }
        finish();
        return false;
    }

    /**
     * Synchronized with dismissRequestProgressDialog on the activity. An empty message falls back
     * to the loading string. The dialog is created once, with the UI theme only when the theme id
     * is non-zero and DataAnalyseUtil.isUniversal() holds, and both variants route key presses
     * through onKeyDownWhenDialog.
     */
    public synchronized void showRequestProgressDialog(String message) {
        LogX.i(TAG, "showRequestProgressDialog", true);
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.CloudSetting_loading);
        }
        int themeID = UIUtil.getThemeID(this);
        if (this.mProgressDialog == null) {
            if (themeID == 0 || !DataAnalyseUtil.isUniversal()) {
                this.mProgressDialog = new ProgressDialog(this) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
                        if (!BaseActivity.this.onKeyDownWhenDialog(keyCode, keyEvent)) {
                            return super.onKeyDown(keyCode, keyEvent);
                        }
                        return true;
                    }
                };
            } else {
                this.mProgressDialog = new ProgressDialog(this, themeID) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
                        if (!BaseActivity.this.onKeyDownWhenDialog(keyCode, keyEvent)) {
                            return super.onKeyDown(keyCode, keyEvent);
                        }
                        return true;
                    }
                };
            }
            // Outside touches never cancel the dialog; back-key behaviour is decided solely by
            // onKeyDownWhenDialog.
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            this.mProgressDialog.setMessage(message);
            // Added to the managed list only when first created, so a reused dialog is not added
            // twice.
            addManagedDialog(this.mProgressDialog);
        } else {
            LogX.i(TAG, "mProgressDialog != null", true);
        }
        LogX.i(TAG, "this.isFinishing():" + isFinishing(), true);
        // The message is set again before each show so a reused dialog shows the latest text; an
        // already showing dialog keeps its old text.
        if (!this.mProgressDialog.isShowing() && !isFinishing()) {
            this.mProgressDialog.setMessage(message);
            UIUtil.setDialogCutoutMode(this.mProgressDialog);
            BaseUtil.showDiaglogWithoutNaviBar(this.mProgressDialog);
        }
    }

    /**
     * Acts only when the activity is not finishing and the dialog is showing; a created but hidden
     * dialog is kept and reused by the next showRequestProgressDialog call.
     */
    public synchronized void dismissRequestProgressDialog() {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        if (!isFinishing() && this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            LogX.i(TAG, "dismiss", true);
            this.mProgressDialog.dismiss();
            this.mProgressDialog = null;
        }
    }

    /**
     * Re-initialises the language plugin before calling super. Orientation is then locked to
     * portrait (1) in OOBE login on non-pad devices and otherwise reset to unspecified (-1); the
     * registered callback runs only when orientation changes are supported.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        LogX.i(TAG, "onConfigurationChanged", true);
        LanguagePlugin plugin = this.languagePlugin;
        if (plugin != null) {
            plugin.activityInit(this);
        }
        super.onConfigurationChanged(configuration);
        try {
            if (isOOBELogin() && !BaseUtil.isPad(this)) {
                setRequestedOrientation(1);
            } else {
                setRequestedOrientation(-1);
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
        DoOnConfigChanged doOnConfigChanged = this.mOnConfigChangeCallback;
        if (doOnConfigChanged != null) {
            doOnConfigChanged.doOnConfigChanged();
        }
    }

    public void setConfigChangedCallBack(DoOnConfigChanged doOnConfigChanged) {
        this.mOnConfigChangeCallback = doOnConfigChanged;
    }

    /**
     * Tries the sources in order: the "callingpackage" string extra, the same key in the extras
     * Bundle, BaseUtil's intent-based lookup, a reflection-based lookup, and finally
     * HwAccountConstants.HWID_APPID. Reflection failures are logged and fall through to the
     * default, so a value is always stored.
     */
    private void initCallingAppPackageName(Intent intent) {
        String stringExtra = intent.getStringExtra("callingpackage");
        if (TextUtils.isEmpty(stringExtra)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                stringExtra = extras.getString("callingpackage");
            }
            if (TextUtils.isEmpty(stringExtra)) {
                stringExtra = BaseUtil.getCallAppPackageName(intent, this);
                if (TextUtils.isEmpty(stringExtra)) {
                    try {
                        stringExtra = BaseUtil.getCallAppPackageNameByReflect(this);
                    } catch (ClassNotFoundException e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail ClassNotFoundException", true);
                    } catch (IllegalAccessException e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail IllegalAccessException", true);
                    } catch (InstantiationException e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail InstantiationException", true);
                    } catch (Exception e) {
                        LogX.e(TAG, "getCallingPackageNameByReflectFail UnknownException", true);
                    }
                    if (TextUtils.isEmpty(stringExtra)) {
                        stringExtra = HwAccountConstants.HWID_APPID;
                        LogX.i(TAG, "getCallingPackageNameByDefault, packageName == " + stringExtra, true);
                    } else {
                        LogX.i(TAG, "getCallPackageNameByReflect success, packageName == " + stringExtra, true);
                    }
                } else {
                    LogX.i(TAG, "getCallingPackageNameByFrame success, packageName == " + stringExtra, true);
                }
            }
            // Logged on every path that did not find the intent extra, including the frame,
            // reflection and default paths.
            LogX.i(TAG, "getCallingPackageNameByBundle success, packageName == " + stringExtra, true);
        } else {
            LogX.i(TAG, "getCallingPackageNameByIntent success, packageName == " + stringExtra, true);
        }
        setCallingPackageName(stringExtra);
    }

    /**
     * Session-check handling used by showRequestFailedDialog. A frozen account is left to
     * AccountFrozenHelper, and a cached account with a non-empty name is required. A helper-built
     * relogin intent is preferred (request code 69999); otherwise the account is removed, with
     * "isGotoAccountCenterAfterRelogin" defaulting to true.
     */
    private void onSTcheckFailed(Context context, Bundle bundle) {
        if (!AccountFrozenHelper.checkAccountFrozen(context, bundle)) {
            HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
            if (hwAccount != null && !TextUtils.isEmpty(hwAccount.getAccountName())) {
                Intent reloginIntent = AccountFrozenHelper.getReloginIntent(context, bundle, hwAccount);
                if (reloginIntent != null) {
                    startActivityForResult(reloginIntent, 69999);
                    return;
                }
                IHwAccountManager instance = HwAccountManagerBuilder.getInstance(context);
                boolean gotoAccountCenter = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                LogX.i(TAG, "relog=" + gotoAccountCenter, true);
                instance.removeAccount(context, hwAccount.getAccountName(), null, new RemoveAccountCallback(this, gotoAccountCenter));
            }
        }
    }

    /**
     * Title-only dialog with one acknowledge button; it is added to the managed list only when it
     * is actually shown, which is skipped while finishing.
     */
    private void showOverTimeMsg() {
        AlertDialog dialog = new AlertDialog.Builder(this, UIUtil.getDialogThemeId(this)).setTitle(getResources().getString(R.string.hwid_string_account_protect_overtime_msg)).setPositiveButton(R.string.CS_know, null).create();
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            addManagedDialog(dialog);
            UIUtil.setDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Schedules CacheAccountTask on FileThreadPool only when no cache-account file exists yet and
     * the memory cache holds an account.
     */
    private void syncCacheAccountXml(Context context) {
        if (!CacheAccount.isCacheAccountExist(context) && HwIDMemCache.getInstance(context).getHwAccount() != null) {
            FileThreadPool.getInstance().execute(new CacheAccountTask(context));
        }
    }

    public void setCallingPackageName(String packageName) {
        this.callingPackageName = packageName;
    }

    /**
     * The lock-mode check runs before anything is registered and onDestroy repeats it to skip
     * teardown, so the two stay paired. The exit receiver and memObserver are registered before
     * the intent check, so a rejected intent still leaves them for onDestroy to remove.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            LogX.e(TAG, "is phone still in lock.", true);
            finish();
            return;
        }
        this.languagePlugin = new LanguagePlugin();
        this.languagePlugin.activityInit(this);
        this.mSysHwAccount = HwIDMemCache.getInstance(getApplicationContext()).getHwAccount();
        this.mSysUserInfo = HwIDMemCache.getInstance(getApplicationContext()).getUserInfo();
        this.hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.id.exitapp");
        this.lbm.registerReceiver(this.LBRExitApp, intentFilter);
        CommonNotifierManager.getInstance().registerObserver(this.memObserver);
        if (checkIntent4DDOS()) {
            this.isBomb = true;
            finish();
            return;
        }
        UIUtil.setCutoutMode(this);
        // In OOBE login on EMUI 5.0 and later the UI stays immersive: whenever a visibility change
        // arrives with SYSTEM_UI_FLAG_FULLSCREEN (4) clear, hideSystemUI is applied again.
        if (isOOBELogin() && EmuiUtil.isAboveEMUI50()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & 4) == 0) {
                        BaseActivity.this.hideSystemUI();
                    }
                }
            });
        }
        initStatusBarBroadcast();
        syncCacheAccountXml(this);
        // getIntent here is the overridden one, so the calling-package lookup reads the SafeIntent
        // wrapper.
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
        } else {
            initCallingAppPackageName(intent);
        }
    }

    /**
     * Marks the activity resumed for status-bar scrolling and repeats the portrait lock for OOBE
     * login on non-pad devices; on non-EMUI systems the action-bar home icon is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mResumed = true;
        try {
            if (isOOBELogin() && !BaseUtil.isPad(this)) {
                setRequestedOrientation(1);
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        if (!EmuiUtil.isEMUI()) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mResumed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is consumed even when back is disabled, so with mbackEnabled false a tap
        // on it does nothing.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.mbackEnabled) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Skips all teardown in lock mode, matching onCreate's early return. Otherwise it closes
     * managed dialogs, removes the observer and local receivers, hides the keyboard and
     * unregisters the status-bar receiver, clearing the field so it is not unregistered twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        cleanUpAllDialogs();
        CommonNotifierManager.getInstance().unRegisterObserver(this.memObserver);
        LocalBroadcastManager localBroadcastManager = this.lbm;
        if (localBroadcastManager != null) {
            if (this.LBRNewVersion != null) {
                localBroadcastManager.unregisterReceiver(this.LBRNewVersion);
            }
            if (this.LBRExitApp != null) {
                this.lbm.unregisterReceiver(this.LBRExitApp);
            }
        }
        hideSoftKeyboard();
        if (this.mStatusBarBroadcastReceiver != null) {
            unregisterReceiver(this.mStatusBarBroadcastReceiver);
            this.mStatusBarBroadcastReceiver = null;
        }
    }

    /**
     * Applies the UI theme before inflating when its id is non-zero. On tablets, or when the title
     * or logo is missing, inflation errors are logged and swallowed, and on tablets the action bar
     * gets the up arrow from mbackEnabled plus the stored title. Otherwise super is called
     * directly and exceptions propagate.
     */
    @Override
    public void setContentView(int layoutResID) {
        int themeID = UIUtil.getThemeID(this);
        if (themeID != 0) {
            setTheme(themeID);
        }
        if (UIUtil.IS_TABLET || TextUtils.isEmpty(this.mTitleTextStr) || this.mTitleLogoId == 0) {
            try {
                super.setContentView(layoutResID);
            } catch (IllegalStateException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
            if (UIUtil.IS_TABLET) {
                try {
                    ActionBar actionBar = getActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(this.mbackEnabled);
                        if (!TextUtils.isEmpty(this.mTitleTextStr)) {
                            actionBar.setTitle(this.mTitleTextStr);
                        }
                    }
                } catch (Exception e) {
                    LogX.w(TAG, e.getClass().getSimpleName(), true);
                }
            }
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Inflates directly, skipping the theme and title handling of setContentView.
     */
    public void setEmuiFourContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    // Hook for subclasses; does nothing here.
    public void setActivityGoneView() {
    }

    /**
     * Stores values that only setContentView reads, so it has to be called before the layout is
     * set.
     */
    public void setTitle(String title, int logoId) {
        this.mTitleTextStr = title;
        this.mTitleLogoId = logoId;
    }

    /**
     * A titleId of 0 keeps the previous title text but still replaces the logo id.
     */
    public void setTitle(int titleId, int logoId) {
        if (titleId != 0) {
            this.mTitleTextStr = getResources().getString(titleId);
        }
        this.mTitleLogoId = logoId;
    }

    /**
     * Returns the first account of the account type, or null when the platform reports none.
     */
    private Account getAccount(Context context) {
        Account[] accountsByType = AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountsByType == null || accountsByType.length < 1) {
            LogX.i(TAG, "no accounts logined", true);
            return null;
        }
        Account account = accountsByType[0];
        return account;
    }

    /**
     * Routes every plain start through startActivityForResult with code 0, so the single-launch
     * guard applies and onActivityResult clears the flag.
     */
    @Override
    public void startActivity(Intent intent) {
        startActivityForResult(intent, 0);
    }

    /**
     * 268435456 is FLAG_ACTIVITY_NEW_TASK; such intents bypass the guard. Any other launch is
     * dropped silently while one is pending: two quick taps that each start a screen launch it
     * only once.
     */
    @Override
    public synchronized void startActivityForResult(Intent intent, int requestCode) {
        if ((intent.getFlags() & 268435456) == 0) {
            if (this.isInStartActivit) {
                return;
            }
            this.isInStartActivit = true;
        }
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "ActivityNotFoundException", true);
            if ((intent.getFlags() & 268435456) == 0) {
                this.isInStartActivit = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Clears the guard under the same lock used by startActivityForResult before dispatching
        // the result.
        synchronized (this) {
            this.isInStartActivit = false;
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Fills the report fields first, then sends the event with the transaction id, a scene
     * description built from the OOBE flag and calling package, and the concrete activity's simple
     * class name.
     */
    public void startReport(String type) {
        LogX.i(TAG, "startReport, type = " + type, true);
        initReportParam();
        HiAnalyticsUtil.getInstance().onEventReport(type, this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.mCallingPackageName), true, new String[]{getClass().getSimpleName()});
    }

    /**
     * Both fields are filled only while empty, so once set they stay fixed even if
     * mRequestTokenType changes later.
     */
    private void initReportParam() {
        if (TextUtils.isEmpty(this.mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            this.mTransID = BaseUtil.createNewTransID(this);
        }
        if (TextUtils.isEmpty(this.mCallingPackageName)) {
            if (!TextUtils.isEmpty(this.mRequestTokenType)) {
                this.mCallingPackageName = this.mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                this.mCallingPackageName = HwAccountConstants.HWID_APPID;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Exceptions thrown from the platform back handling, such as fragment state errors, are
        // logged instead of crashing.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
        }
    }

    /**
     * Caches the content root, then sets display side mode 1 on a reflective wrapper of the window
     * attributes, logging any failure. On API 20 and later an insets listener pads the root's left
     * and right with the safe insets; top and bottom are only logged. The listener always returns
     * the view's default insets result.
     */
    public void initOnApplyWindowInsets() {
        this.mRootView = (ViewGroup) getWindow().findViewById(android.R.id.content);
        if (this.mRootView == null) {
            LogX.i(TAG, "rootView is null", true);
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        try {
            Class<?> cls = Class.forName(COM_HUAWEI_ANDROID_VIEW_WINDOW_MANAGER_EX_LAYOUT_PARAMS_EX);
            Object newInstance = cls.getDeclaredConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
            cls.getMethod("setDisplaySideMode", Integer.TYPE).invoke(newInstance, 1);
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
        if (Build.VERSION.SDK_INT >= 20) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    try {
                        Class<?> cls = Class.forName(BaseActivity.COM_HUAWEI_ANDROID_VIEW_WINDOW_MANAGER_EX_LAYOUT_PARAMS_EX);
                        Object sideRegion = cls.getMethod("getDisplaySideRegion", WindowInsets.class).invoke(null, windowInsets);
                        if (sideRegion == null) {
                            LogX.i(BaseActivity.TAG, "sideRegion is null", true);
                        } else {
                            Rect rect = (Rect) Class.forName(BaseActivity.COM_HUAWEI_ANDROID_VIEW_DISPLAY_SIDE_REGION_EX).getMethod("getSafeInsets").invoke(sideRegion);
                            LogX.i(BaseActivity.TAG, "safeInsets LR: " + rect.left + ":" + rect.right, true);
                            LogX.i(BaseActivity.TAG, "safeInsets TB: " + rect.top + ":" + rect.bottom, true);
                            if (BaseActivity.this.mRootView != null) {
                                BaseActivity.this.mRootView.setPadding(rect.left, 0, rect.right, 0);
                            }
                        }
                    } catch (InvocationTargetException e) {
                        LogX.e(BaseActivity.TAG, "InvocationTargetException onApplyWindowInsets", true);
                    } catch (NoSuchMethodException e) {
                        LogX.e(BaseActivity.TAG, "NoSuchMethodException onApplyWindowInsets", true);
                    } catch (IllegalAccessException e) {
                        LogX.e(BaseActivity.TAG, "IllegalAccessException onApplyWindowInsets", true);
                    } catch (ClassNotFoundException e) {
                        LogX.e(BaseActivity.TAG, "ClassNotFoundException onApplyWindowInsets", true);
                    } catch (Throwable e) {
                        LogX.e(BaseActivity.TAG, "onApplyWindowInsets--" + e.getClass().getSimpleName(), true);
                    }
                    return view.onApplyWindowInsets(windowInsets);
                }
            });
        }
    }

    public int getActionBarHeight() {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's actionBarSize attribute and converts the complex dimension to
        // pixels with the current display metrics; returns 0 when the theme does not define it.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    public boolean isOOBEAppLogin() {
        return DataAnalyseUtil.isFromOOBEApp();
    }

    public String getNickName() {
        UserInfo userInfo = this.mSysUserInfo;
        // Returns an empty string when no user info is cached.
        return userInfo == null ? "" : userInfo.getNickName();
    }

    public HwAccount getHwAccount() {
        return this.mSysHwAccount;
    }

    /**
     * Refreshes only the user info; mSysHwAccount keeps its earlier snapshot.
     */
    public void initUserInfoInActivity() {
        this.mSysUserInfo = HwIDMemCache.getInstance(this).getUserInfo();
    }

    public String getAccountName() {
        HwAccount hwAccount = this.mSysHwAccount;
        return hwAccount == null ? "" : hwAccount.getAccountName();
    }

    public String getAuthToken() {
        HwAccount hwAccount = this.mSysHwAccount;
        return hwAccount == null ? "" : hwAccount.getTokenOrST();
    }

    public String getUserId() {
        HwAccount hwAccount = this.mSysHwAccount;
        return hwAccount == null ? "" : hwAccount.getUserIdByAccount();
    }

    public String getCallingPackageName() {
        return this.callingPackageName;
    }

    @SuppressLint("NewApi")
    public boolean isNavigationBottom() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getSystemService("window");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getRealMetrics(displayMetrics);
            defaultDisplay.getMetrics(displayMetrics2);
            if (displayMetrics2.heightPixels == displayMetrics.heightPixels) {
                return false;
            }
            return true;
        } catch (Exception e) {
            LogX.i(TAG, "Exception " + e.getClass().getSimpleName(), true);
            return true;
        }
    }

    /**
     * Looks the framework dimension up by name; if it is missing, the lookup throws and the caught
     * exception yields 0.
     */
    public int getStatusBarHeight() {
        int height = 0;
        try {
            Resources resources = getResources();
            height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
            return height;
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
            return 0;
        }
    }

    @SuppressLint("NewApi")
    public int getNavigationStatue() {
        try {
            return Settings.Global.getInt(getContentResolver(), KEY_NAVIGATION_BAR_STATUS, 0);
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
        return -1;
    }

    /**
     * Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs to
     * take effect; any Throwable, including a missing action bar, is logged.
     */
    public void setAppBarBackground() {
        try {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().getColor(R.color.CS_background));
            }
            UIUtil.setActionBarBackground(getActionBar(), getResources().getDrawable(R.color.CS_background));
        } catch (Throwable e) {
            LogX.i(TAG, "setEMUI6Bar error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Installs the side-region insets handling only on EMUI 10.0 and later.
     */
    public void setEMUI10StatusBarColor() {
        if (EmuiUtil.isAboveEMUI100()) {
            initOnApplyWindowInsets();
        }
    }

    /**
     * requestWindowFeature(1) is FEATURE_NO_TITLE and must run before content is set, or the
     * platform throws; that error is caught and logged like any other.
     */
    public void setAcctionBarHide() {
        try {
            if (EmuiUtil.isAboveEMUI50()) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
            requestWindowFeature(1);
        } catch (Throwable e) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    /**
     * Shows the action-bar up arrow unconditionally, unlike setContentView, which follows
     * mbackEnabled on tablets.
     */
    public void initActionbar23() {
        try {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            LogX.w(TAG, "Exception", true);
        }
    }

    /**
     * Registers at most once per activity for the status-bar click action; the receiver calls back
     * into handleStatusBarClick.
     */
    private void initStatusBarBroadcast() {
        if (this.mStatusBarBroadcastReceiver == null) {
            this.mStatusBarBroadcastReceiver = new StatusBarBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.intent.action.CLICK_STATUSBAR");
            registerReceiver(this.mStatusBarBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void handleStatusBarClick() {
        // Ignores clicks while the activity is paused, so hidden activities do not scroll.
        if (this.mResumed) {
            scrollToTop();
        }
    }

    public boolean isProgressDialogAutoCancelable() {
        return this.mIsProgressDialogAutoCancelable;
    }

    public void setProgressDialogAutoCancelable(boolean autoCancelable) {
        this.mIsProgressDialogAutoCancelable = autoCancelable;
    }

    public void setRequestProgressDialogCancelable(boolean cancelable) {
        this.mIsProgressDialogCancelable = cancelable;
    }

    @Override
    public void addManagedDialog(Dialog dialog) {
        if (dialog != null) {
            synchronized (this.mManagedDialogList) {
                LogX.i(TAG, "mManagedDialogList.size = " + this.mManagedDialogList.size(), true);
                this.mManagedDialogList.add(dialog);
            }
        }
    }

    /**
     * Synchronizes on the activity, not on the list lock used by addManagedDialog; UIUtil does the
     * actual closing.
     */
    public synchronized void cleanUpAllDialogs() {
        UIUtil.cleanUpAllDialogs(this.mManagedDialogList);
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                // Flag 2 is HIDE_NOT_ALWAYS; nothing happens when no focused view with a window
                // token exists.
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
        }
    }

    /**
     * Checks run in this order: a session-check failure first; then isRequestSuccess true, where
     * only key error 70002004 is handled; then 70008201, which returns result 0 with a timeout
     * extra and finishes. Every other code, or a missing ErrorStatus, gets the helper's dialog
     * after the other dialogs are closed, except 70008804, which shows the overtime message.
     */
    public void showRequestFailedDialog(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (AccountFrozenHelper.isSTCheckFailed(bundle)) {
            onSTcheckFailed(this, bundle);
        } else if (bundle.getBoolean("isRequestSuccess", false)) {
            if (errorStatus != null && 70002004 == errorStatus.getErrorCode()) {
                LogX.e(TAG, "enter key error.", true);
                KeyManager.getInstance(getApplicationContext()).handleKeyError();
                hideSoftKeyboard();
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        } else if (errorStatus != null && 70008201 == errorStatus.getErrorCode()) {
            Intent intent = new Intent();
            intent.putExtra("is_qr_login_timeout", true);
            setResult(0, intent);
            finish();
        } else if (errorStatus == null || 70008804 != errorStatus.getErrorCode()) {
            AlertDialog.Builder builder = AccountFrozenHelper.createRequestFailedDialog(this, bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(UIUtil.showAlertDialog(builder));
            }
        } else {
            showOverTimeMsg();
        }
    }

    /**
     * 67108864 is FLAG_ACTIVITY_CLEAR_TOP; the intent lacks FLAG_ACTIVITY_NEW_TASK, so the
     * single-launch guard applies.
     */
    public void reLogin(int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
        intent.setFlags(67108864);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (intent == null || (intent instanceof SafeIntent)) {
            return intent;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        setIntent(safeIntent);
        return safeIntent;
    }
}
