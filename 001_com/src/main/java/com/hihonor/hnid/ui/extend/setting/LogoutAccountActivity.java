/*
 * Runs the account sign-out flow as a dialog-styled screen: onCreate reads the launching intent
 * and checks that it names the account stored for the account type. It then verifies the user by
 * fingerprint, by a password page or, in child mode, by a guardian check. After verification it
 * walks the logout intents from LogoutIntentManager, starting flag 0 and flag 1 entries as
 * activities for result and flag 2 entries as services, may hand off to the package that declares
 * the LOGOUT action, and finally submits a logout request on a worker thread. Success and failure
 * of that request both lead to exitAccount, which clears local caches, preferences and
 * notifications and removes the account asynchronously, retrying once through
 * RemoveAccountHandler. Progress is kept in instance fields: one index per intent list,
 * isStartSuccess for the last launch, and finishActivityFlag, which decides whether a dialog
 * dismissal cancels the whole flow.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixdario.fido.asmapi.BitmapCache3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.LoginPromptPrefs;
import com.ixdario.fido.asmapi.ServiceLogoutRequest;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.CoreUuidProvider;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HistoryAccountDataManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.cloudsettings.LogoutIntentManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.datatype.LogoutIntent;
import com.hihonor.hnid.common.datatype.MetaData;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.sp.LogoutInfoPerferences;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.ZidaneUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.simchange.utils.SimNotificationUtil;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.customerservice.CustomerServiceManager;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid20.util.TaskSchedule;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"squid:S1939", "squid:S110"})
@NBSInstrumented
public class LogoutAccountActivity extends BaseActivity {
    // Display priorities set by setAppPriority and addAppName; appComparator puts larger values
    // first, so a getZidanaInfo row (101) comes before 100, 99 and 88, then rows left at the
    // default 0, and finally -1.
    private static final int PRIORITY_HICALL = -1;

    private static final int PRIORITY_WALLET = 88;

    private static final int PRIORITY_FINDMYPHONE = 99;

    private static final int PRIORITY_HONORIDC = 100;

    // Request codes dispatched in analysisActivityResult: 1001 for the LOGOUT-action handoff, 1002
    // for the password page, 1003 and 1004 for flag-0 and flag-1 logout intents, and 1005 for the
    // guardian check, which shares the password-page result handler.
    private static final int REQUEST_CODE_HONORIDC = 1001;

    private static final int REQUEST_CODE_FINGER = 1002;

    private static final int REQUEST_CODE_LOGOUT_INTENT = 1003;

    private static final int REQUEST_CODE_LOGOUT2_INTENT = 1004;

    private static final int REQUEST_CODE_LOGOUT3_INTENT = 1005;

    private static final String TAG = "LogoutAccountActivity";

    private CustomAlertDialog mWarningDialog;

    // Application-level context used for account manager and memory cache lookups; as a field
    // initializer it is obtained at construction, before onCreate runs.
    private final Context context = HnIDApplicationContext.getInstance(this).getContext();

    // Set from the intent or stored account data in checkAllowLogout, then replaced in
    // initResetParams; it goes into the logout request, the before-remove broadcast and the
    // history record.
    private String userId;

    private String mCurrentAccountName = "";

    private String mCurrentAccountFullName = "";

    private String mCurrentTelcode = "";

    private String authToken;

    private String bindType;

    // Read by the dialog dismiss listener: true means a dismissal cancels the logout and finishes.
    // Flows that continue after a dialog closes set it false, and the listener then resets it to
    // true, so one false value covers one dismissal.
    private boolean finishActivityFlag = true;

    // Rows for the client list, filled through addAppNames and getLoginedClientInfo, then
    // deduplicated by name and sorted by appComparator.
    private ArrayList<AppInfo> clientNames = new ArrayList<>();

    // Every package id processed by addAppName, including ids whose row is later dropped;
    // doVerifyPwdSuccess looks in it for the package that owns the LOGOUT action.
    private ArrayList<String> clientAppIds = new ArrayList<>();

    // RESET_FLAG extra, default 0. The value 1 makes isNeedChkPassword return false and makes
    // verifyThirdAccountCheckPwd skip the flag-1 and flag-2 intents; its text form becomes
    // sceneID.
    private int mResetFlag = 0;

    private String sceneID;

    private HistoryAccountData historyAccountData = null;

    // True when the intent carries inactive_email_state_valid; init then only records history,
    // clears the inactive-email state and returns RESULT_OK without any server call.
    private Boolean unverifyFlag = false;

    private String mIdToken;

    // Logout intents grouped by flag: 0 and 1 are started as activities for result, 2 as services.
    // The three lists are loaded once, on the first startLogoutIntents call.
    private ArrayList<LogoutIntent> logoutIntentsFlag0 = new ArrayList<>();

    private ArrayList<LogoutIntent> logoutIntentsFlag1 = new ArrayList<>();

    private ArrayList<LogoutIntent> logoutIntentsFlag2 = new ArrayList<>();

    private LogoutIntentManager mLogoutIntentMag = null;

    // Position in logoutIntentsFlag0; initResetParams starts it at 1 when VERIFY_HEALTH is set, so
    // the first flag-0 entry is skipped.
    private int mLogoutIntentIndex = 0;

    // Whether the most recent logout intent actually launched; cleared before each attempt. Result
    // handlers treat a cancel after a failed launch as a skip, but a cancel after a real launch as
    // a refusal.
    private boolean isStartSuccess = false;

    // Position in logoutIntentsFlag1.
    private int mLogout2IntentIndex = 0;

    // List sizes cached when the lists load; they stay 0 until startLogoutIntents runs, and in
    // that case startLogoutFlagIntent goes straight to doVerifyPwdSuccess.
    private int mLogoutIntentFlag0Size = 0;

    private int mLogoutIntentFlag1Size = 0;

    // Position in logoutIntentsFlag2, advanced after every service start attempt whether or not it
    // succeeded.
    private int mLogoutServiceIntentIndex = 0;

    private int mLogoutIntentFlag2Size = 0;

    // Guardian user id and account from mSysUserInfo, filled only in child mode; when both are
    // set, verification targets the guardian instead of the account owner.
    private String mGuardianUid;

    private String mGuardianAccount;

    // isFromOpenChildModeExit extra; when true isNeedChkPassword returns false.
    private boolean isFromChildExit;

    // MESSAGE_LOGOUT is sent to mLogoutHandler to retry removal; RemoveAccountHandler acts on any
    // message without checking its code.
    private static final int MESSAGE_LOGOUT = 0x0;

    private static final int MSG_LOGOUT_FAIL = 0x1;

    // Set by RemoveAccountHandler right after it reschedules removal; afterRemoved asks for a
    // retry only while this is false.
    AtomicBoolean isRemoveAgain = new AtomicBoolean(false);

    // Bound to the main looper, so the retry requested from afterRemoved is handled on the main
    // thread whichever thread the callback runs on.
    private Handler mLogoutHandler = new RemoveAccountHandler(this, Looper.getMainLooper());

    /*
     * For sorting
     */
    private static Comparator<AppInfo> appComparator = new Comparator<AppInfo>() {
        @Override
        public int compare(AppInfo lhs, AppInfo rhs) {
            // Orders by descending appPriority: a 100 row sorts before a 99 row, and equal
            // priorities return 0, so Collections.sort, being stable, keeps their existing order.
            int left = lhs.appPriority;
            int right = rhs.appPriority;
            if (left > right) {
                return -1;
            } else if (left < right) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /*
     * 取消
     */
    private DialogInterface.OnClickListener mCancleDiaListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissing afterwards runs the OnDismissListener set in createCommonDialog, which
            // also finishes the activity when finishActivityFlag is still true.
            sendLogoutCancelBroadcast();
            dialog.dismiss();
        }
    };

    /*
     * 确定
     */
    private DialogInterface.OnClickListener mOkDiaListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirming starts the chain of registered logout intents from mLogoutIntentIndex.
            startLogoutIntents();
        }
    };

    // Builds the confirmation dialog with cancel and logout buttons; touches outside do not close
    // it, and it is registered through addManagedDialog. Its dismiss listener is where
    // finishActivityFlag takes effect.
    private CustomAlertDialog createCommonDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogX.i(TAG, "dialog onDismiss ok? " + finishActivityFlag, true);
                if (finishActivityFlag) {
                    sendLogoutCancelBroadcast();
                    finish();
                } else {
                    finishActivityFlag = true;
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), mCancleDiaListener);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.CS_logout_account), mOkDiaListener);
        addManagedDialog(dialog);
        return dialog;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /*
     * An app entry shown in the logout list
     */
    public static class AppInfo {
        String appName = "";

        String appDescribe = "";

        int appPriority = 0;

        private AppInfo() {
        }
    }

    /*
     * Application program adapter
     */
    public static class AppAdapter extends BaseAdapter {
        private Context mContext;

        private ArrayList<AppInfo> mApps;

        public AppAdapter(Context context, ArrayList<AppInfo> items) {
            mContext = context;
            mApps = items;
        }

        @Override
        public int getCount() {
            return mApps.size();
        }

        @Override
        public Object getItem(int position) {
            return mApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.cloudsetting_apps_listview_item, parent, false);

            if (HeadPicUtil.alwaysAllowed()) {
                HwImageView imageApp = view.findViewById(R.id.image_app);
                HeadPicUtil.setTintedImage(
                        parent.getContext(), imageApp, R.drawable.cloudsetting_title_icon, R.color.magic_color_secondary);
            }
            HwTextView textApp = view.findViewById(R.id.text_app);
            HwTextView textDescribe = view.findViewById(R.id.text_describe);
            AppInfo appInfo = mApps.get(position);
            if (TextUtils.isEmpty(appInfo.appDescribe)) {
                textDescribe.setVisibility(View.GONE);
            } else {
                textDescribe.setVisibility(View.VISIBLE);
                textDescribe.setText(appInfo.appDescribe);
            }
            textApp.setText(appInfo.appName);
            return view;
        }
    }

    // Accepts the account extra when its name equals any stored account's name or, failing that,
    // the thirdName user data of the first stored account. A missing, unreadable or empty-named
    // extra gives false. The caller has already ensured accounts is non-empty, which the
    // accounts[0] lookup relies on.
    private boolean hasAccountImp(Intent intent, Account[] accounts, AccountManager accountManager) {
        Account accountObj = null;
        try {
            accountObj = intent.getParcelableExtra("account");
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
        }
        if (accountObj == null || accountObj.name == null || TextUtils.isEmpty(accountObj.name)) return false;
        boolean isValid = false;
        for (Account acc : accounts) {
            if (accountObj.name.equals(acc.name)) {
                isValid = true;
                break;
            }
        }

        if (isValid) {
            return true;
        }

        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(context);
        String thirdName = manager.getUserData(context, accounts[0].name, "thirdName", false, false);
        if (!TextUtils.isEmpty(thirdName) && thirdName.equals(accountObj.name)) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * check to allow logout
     *
     * @return is allow logout
     */
    private boolean checkAllowLogout() {
        LogX.i(TAG, "checkAllowLogout.", true);
        final Intent intent = getIntent();
        if (intent == null) {
            LogX.w(TAG, "intent is null!", true);
            return false;
        }

        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts == null || accounts.length <= 0) {
            LogX.i(TAG, "account not exist in db!", true);
            return false;
        }

        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(context);
        String dbUserId = manager.getUserData(context, accounts[0].name, "userId", false, false);

        boolean hasAccount = false;
        boolean isAccountObj;
        boolean isDbUserId = false;
        // Reading extras can throw on a malformed bundle; the account path is then treated as
        // absent.
        try {
            isDbUserId = intent.hasExtra("userId");
            isAccountObj = intent.hasExtra("account");
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
            isAccountObj = false;
        }
        if (isDbUserId) {
            try {
                userId = intent.getStringExtra("userId");
            } catch (Exception exception) {
                LogX.w(TAG, exception.getClass().getSimpleName(), true);
            }

            if (TextUtils.isEmpty(userId) || !userId.equals(dbUserId)) {
                LogX.w(TAG, "userId is null or not same, can't logout", true);
                return false;
            }

            hasAccount = true;

        } else if (isAccountObj) {
            hasAccount = hasAccountImp(intent, accounts, accountManager);
        }

        // Guardian fields are filled before the result is known, even when the check fails;
        // showPwdInputDialog reads them later.
        if (isOpenChildMode() && mSysUserInfo != null) {
            mGuardianUid = mSysUserInfo.getGuardianUserID();
            mGuardianAccount = mSysUserInfo.getGuardianAccount();
        }

        if (hasAccount) {
            mCurrentAccountName = accounts[0].name;
            mCurrentAccountFullName = BaseUtil.getDisplayAccountName(getApplicationContext(), mCurrentAccountName);
            // Replaces the intent's value with the stored userId; on the userId path both are
            // equal, on the account path this is its only source.
            userId = dbUserId;
            authToken = AccountTools.getLoginAuthToken(LogoutAccountActivity.this);
            bindType = FileUtil.getBindFinger(LogoutAccountActivity.this, mCurrentAccountName);
            LogX.i(TAG, "bindType: " + bindType, true);
        }

        return hasAccount;
    }

    // Any exception while reading the extra counts as false, so a malformed intent takes the
    // normal logout path.
    private boolean getUnverifyFlag() {
        boolean isUnverifyFlag;
        try {
            isUnverifyFlag = getIntent().getBooleanExtra("inactive_email_state_valid", false);
        } catch (Exception e) {
            isUnverifyFlag = false;
            LogX.i(TAG, "init error", true);
        }
        return isUnverifyFlag;
    }

    // Chooses one of three outcomes: an inactive account is finished locally with RESULT_OK, a
    // matching active account goes on to verification, and anything else shows a not-logged-in
    // toast, broadcasts a cancel and finishes.
    private void init() {
        LogX.i(TAG, "init()", true);
        if (getIntent() == null) {
            LogX.i(TAG, "init intent is empty", true);
            return;
        }
        unverifyFlag = getUnverifyFlag();
        mResetFlag = getIntent().getIntExtra("RESET_FLAG", 0);

        isFromChildExit = getIntent().getBooleanExtra("isFromOpenChildModeExit", false);
        mIdToken = getIntent().getStringExtra("idToken");
        LogX.i(TAG, "init() unverifiedFlag=" + unverifyFlag, true);
        if (unverifyFlag) {
            LogX.i(TAG, "account(not active) logout!", true);
            // History is saved from the intent's full account and country code; a failure is only
            // logged, so the cleanup below still runs.
            try {
                String fullUserAccount = getIntent().getStringExtra("fullUserAccount");
                String countryIsoCode = getIntent().getStringExtra("countryIsoCode");
                HistoryAccount.saveHistoryAccount(getApplicationContext(), fullUserAccount, countryIsoCode);
            } catch (Exception e) {
                LogX.i(TAG, "init error", true);
            }
            HnIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
            BaseUtil.cancelNotification(getApplicationContext(), 10012);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (checkAllowLogout()) {
            LogX.i(TAG, "account(active) logout!", true);
            initResetParams();
            showPwdInputDialog(false);
        } else {
            DialogHelper2.showToastWithTheme(this, getString(R.string.CS_error_username_unlogin_message), Toast.LENGTH_SHORT);
            LogX.i(TAG, "account not exist in db!", true);
            sendLogoutCancelBroadcast();
            finish();
        }
    }

    // Reloads the account from the memory cache. sceneID is the reset flag as text, for example
    // RESET_FLAG 1 gives "1"; it is sent with the logout request and saved if that request fails.
    private void initResetParams() {
        sceneID = "" + mResetFlag;
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        mCurrentAccountName = hnAccount.getAccountName();
        mCurrentAccountFullName = BaseUtil.getDisplayAccountName(getApplicationContext(), mCurrentAccountName);
        // setLogoutAccount looks the account up by the userId set in checkAllowLogout, before the
        // line below replaces it, and builds historyAccountData.
        setLogoutAccount();
        userId = hnAccount.getUserIdByAccount();
        authToken = AccountTools.getLoginAuthToken(this);
        if (getIntent().getBooleanExtra("VERIFY_HEALTH", false)) {
            mLogoutIntentIndex = 1;
        }
        boolean isVerifyPwd = getIntent().getBooleanExtra("VERIFY_PWD", false);
        // With VERIFY_PWD set, the guardian fields keep whatever checkAllowLogout stored.
        if (isOpenChildMode() && mSysUserInfo != null && !isVerifyPwd) {
            mGuardianUid = mSysUserInfo.getGuardianUserID();
            mGuardianAccount = mSysUserInfo.getGuardianAccount();
        }
    }

    // True when at least one activity resolves the bare action under MATCH_DEFAULT_ONLY.
    private boolean isIntentExisting(Context context, String mAction) {

        List<ResolveInfo> intentActivities = context.getPackageManager().queryIntentActivities(
                new Intent(mAction), PackageManager.MATCH_DEFAULT_ONLY);
        if (intentActivities.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    // Chooses the verification route. In child mode with both guardian fields set, the guardian is
    // checked by fingerprint when FIDO fingerprint is open, otherwise by the granted-password
    // page; every other case goes to checkPwdPage. finishActivityFlag is cleared first so a dialog
    // closing on the way does not cancel the flow.
    private void showPwdInputDialog(boolean isChkPasswordLocal) {
        LogX.i(TAG, "showPwdInputDialog", true);
        finishActivityFlag = false;
        if (isOpenChildMode()) {
            if (mGuardianAccount != null && mGuardianUid != null) {
                LogX.i(TAG, "is open child mode and guardian account is not null", true);
                //进行监护人验证，跳转监护人验证页面到数字密码验证服务页面
                boolean fingerEnable = FidoFingerprintUtil.isFidoFingerprintOpen();
                if (fingerEnable) {
                    verifyByFingerprint(true);
                } else {
                    doCheckGrantedPwdPage();
                }
                return;
            }
        }
        LogX.i(TAG, "normal check password", true);
        checkPwdPage(isChkPasswordLocal);
    }

    // With no stored account it finishes without a cancel broadcast. On Magic systems
    // isNeedChkPassword runs as a background task and its result is handled in the callback, where
    // null stops the flow without finishing; when a check is needed, fingerprint is tried before
    // the password page. Otherwise, and on other systems, verifyThirdAccountCheckPwd continues
    // without a password.
    private void checkPwdPage(final boolean isChkPasswordLocal) {
        LogX.i(TAG, "enter checkPwdPage", true);
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts == null || accounts.length < 1) {
            finish();
            return;
        }

        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(context);
        final String accountType =
                manager.getUserData(context, accounts[0].name, "accountType", false, false);
        LogX.i(TAG, "accountType = " + accountType, true);

        if (MagicUtil.isMagic()) {
            TaskSchedule.getInstance().submitTask(() -> isNeedChkPassword(accountType), (result) -> {
                if (result == null) {
                    LogX.e(TAG, "result is null", true);
                    return;
                }

                if (result) {
                    LogX.i(TAG, "below magic 4.0 verify password page", true);
                    boolean fingerEnable = FidoFingerprintUtil.isFidoFingerprintOpen();
                    if (fingerEnable) {
                        verifyByFingerprint(false);
                    } else {
                        doCheckPassWordPage();
                    }
                } else {
                    LogX.i(TAG, "isThirdAccount", true);
                    verifyThirdAccountCheckPwd(isChkPasswordLocal);
                }
            }, true);
        } else {
            LogX.i(TAG, "not magic system", true);
            verifyThirdAccountCheckPwd(isChkPasswordLocal);
        }
    }

    // Starts the own-account password page only when the app declares an activity for FINGER_AUTH,
    // passing userId, startway 2, the request token type and the column-screen flag; the result
    // returns under REQUEST_CODE_FINGER. Without that activity the screen finishes without a
    // cancel broadcast.
    private void doCheckPassWordPage() {
        Intent intent = new Intent();
        if (BaseUtil.hasActionInHnIDActivitys(this, "com.hihonor.id.FINGER_AUTH")) {
            intent.setAction("com.hihonor.id.FINGER_AUTH");

            String hnidAppId = HnAccountConstants.HNID_APPID;
            intent.setPackage(hnidAppId);

            intent.putExtra("userId", userId);
            intent.putExtra("startway", 2);
            intent.putExtra("requestTokenType", hnidAppId);
            intent.putExtra("isColumnScreenExpand", isColumnScreenExpand());
            startActivityForResult(intent, REQUEST_CODE_FINGER);
        } else {
            LogX.w(TAG, "check pwd activity is null", true);
            finish();
        }
    }

    // Runs off the main thread from checkPwdPage. A password is required only when the find-device
    // app is installed and not closed for userId; a third account, reset flag 1 or an exit from
    // child mode return false first.
    private boolean isNeedChkPassword(final String accountType) {
        if (BaseUtil.isThirdAccount(accountType)
                || mResetFlag == 1
                || isFromChildExit) {
            LogX.i(TAG, "isNeedChkPassword isThirdAccount false", true);
            return false;
        }

        if (FindDeviceUtil.isFindDeviceAppInstalled()
                && !FindDeviceUtil.isFindDeviceClosed(ApplicationContext.getInstance().getContext(), userId)) {
            LogX.i(TAG, "isNeedChkPassword true", true);
            return true;
        }

        LogX.i(TAG, "isNeedChkPassword false", true);
        return false;
    }

    // Child mode is on when the account manager reports mode 1 for the cached account name; with
    // no cached account the lookup is made with an empty name.
    private boolean isOpenChildMode() {
        LogX.i(TAG, "enter isOpenChildMode", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        String accountName = hnAccount != null ? hnAccount.getAccountName() : "";
        int childMode = HnAccountManagerBuilder.getInstance(getApplicationContext())
                .getAccountChildMode(getApplicationContext(), accountName);
        LogX.i(TAG, "childMode: " + childMode, true);
        return 1 == childMode;
    }

    // Clears the account on CoreThreadPool, so the caller returns immediately. The remove-account
    // broadcast setting is turned off before clearing, and the callback decides whether to retry
    // or finish. Package-private so RemoveAccountHandler can call it.
    final void removeAccount() {
        LogX.i(TAG, "enter removeAccount", true);
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                BaseUtil.setSendRemoveAccountBroadcast(getApplicationContext(), false);
                HnIDAccountRemoveCallback finishCallback =
                        new MyHnIDAccountRemoveCallBack(getApplicationContext(), false, true);
                HnIDMemCache.getInstance(getApplicationContext()).clearAccount(finishCallback);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

    }

    // Completion callback for clearAccount, created with isDeactivate false and isSyncGuestAccount
    // true.
    public class MyHnIDAccountRemoveCallBack extends HnIDAccountRemoveCallback {
        public MyHnIDAccountRemoveCallBack(Context context, boolean isDeactivate,
            boolean isSyncGuestAccount) {
            super(context, isDeactivate, isSyncGuestAccount);
        }

        @Override
        public void afterRemoved() {
            // If an account of the type still exists and no retry has run, one retry is posted to
            // mLogoutHandler; otherwise history is saved, except for third accounts, and the
            // screen finishes. historyAccountData was built by setLogoutAccount in doLogOutSuccess
            // before removal started.
            if (BaseUtil.checkHasAccount(LogoutAccountActivity.this) && !isRemoveAgain.get()) {
                LogX.i(TAG, "isRemoveAgain", true);
                mLogoutHandler.sendEmptyMessage(MESSAGE_LOGOUT);
            } else {
                if (!BaseUtil.isThirdAccount(mAccountType)) {
                    HistoryAccount.saveHistoryAccount(LogoutAccountActivity.this.getApplicationContext(),
                            historyAccountData);
                }
                finishAfterRemoveAccount();
            }
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        // Releases mWarningDialog when one was set, then clears finishActivityFlag, the value the
        // dismiss listener reads.
        if (mWarningDialog != null) {
            mWarningDialog.cleanupDialog(true);
        }
        finishActivityFlag = false;
        super.onDestroy();
    }

    // Shared by the password page and the guardian page. RESULT_OK with a result intent continues
    // to the flag-1 and flag-2 logout intents; RESULT_OK without data, or any other code,
    // broadcasts a cancel and finishes.
    private void fingerActivityResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (data == null) {
                LogX.i(TAG, "onActivityResult, data is null", true);
                sendLogoutCancelBroadcast();
                finish();
                return;
            }
            startLogoutFlagIntent();

        } else {
            // 指纹验证失败，直接取消登出
            LogX.i(TAG, "RESULT_CANCEL", true);
            sendLogoutCancelBroadcast();
            finish();
        }

    }

    // Result of the LOGOUT-action handoff: OK submits the logout with the stored login token and a
    // progress dialog, anything else cancels and finishes.
    private void activityResult(int resultCode) {
        if (Activity.RESULT_OK == resultCode) {
            submitLogout(authToken, true);
        } else {
            LogX.i(TAG, "RESULT_CANCEL", true);
            sendLogoutCancelBroadcast();
            finish();
        }

    }

    // Moves to the next flag-0 intent when the previous one could not be launched or returned OK;
    // a launched intent that returned anything else ends the screen without a cancel broadcast.
    private void logoutActivityResult(int resultCode) {
        if (!isStartSuccess || Activity.RESULT_OK == resultCode) {
            mLogoutIntentIndex++;
            startLogoutIntents();
        } else {
            finish();
        }
    }

    // Same rule for flag-1 intents, except that a refusal is also reported to analytics before
    // finishing.
    private void logoutIntentActivityResult(int resultCode) {
        LogX.i(TAG, "REQUEST_CODE_LOGOUT2_INTENT", true);
        LogX.i(TAG, "logoutIntentActivityResult，isStartSuccess： " + isStartSuccess, true);
        if (isStartSuccess && Activity.RESULT_OK != resultCode) {
            HiAnalyticsUtil.getInstance().report(
                    907114732, new TransInfo("", "logout", ""),
                    "load intent activity return cancel, can't to logout.");
            LogX.i(
                    TAG, "load intent activity return cancel, can't to logout. " + resultCode, true);
            finish();
        } else {
            mLogout2IntentIndex++;
            startLogoutFlagIntent();
        }
    }

    // Routes by request code, ignoring unknown codes; load3rdIntent also calls it directly with
    // RESULT_CANCELED when a launch throws.
    private void analysisActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_HONORIDC == requestCode) {
            activityResult(resultCode);
        } else if (REQUEST_CODE_FINGER == requestCode || REQUEST_CODE_LOGOUT3_INTENT == requestCode) {
            /*
             * 指纹界面
             */
            fingerActivityResult(resultCode, data);
        } else if (REQUEST_CODE_LOGOUT_INTENT == requestCode) {
            logoutActivityResult(resultCode);
        } else if (REQUEST_CODE_LOGOUT2_INTENT == requestCode) {
            logoutIntentActivityResult(resultCode);
        }
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "reqcode:" + requestCode + ", resultCode is :" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        analysisActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        // Keeps an existing mTransID and creates one only when it is empty; it tags the logout
        // analytics event.
        mTransID = TextUtils.isEmpty(mTransID) ? BaseUtil.createNewTransID(this) : mTransID;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }

        try {
            init();
        } catch (RuntimeException e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * send broadcast before remove account
     */
    private void sendBroadcastBeforeRemove() {
        LogX.i(TAG, "send broadcast before remove account", true);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (userId != null) {
            intent.putExtra("userId", userId);
        }
        BroadcastUtil.sendBeforeRemoveBroadcast(this, intent);
    }

    private void sendLogoutCancelBroadcast() {
        BroadcastUtil.sendLogoutCancelBroadcast(this);
    }

    // These lifecycle overrides only wrap the base calls with the instrumentation begin and end
    // hooks.
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public View getScrollLayout() {
        return findViewById(R.id.list_apps);
    }

    // Reached from both request outcomes through exitAccount. setLogoutAccount runs before
    // removeAccount so historyAccountData is captured while the account still exists; removal then
    // proceeds asynchronously while the remaining steps clear login-client records, red-dot
    // states, caches, the fingerprint status and two preference files, and set RESULT_OK.
    private void doLogOutSuccess() {
        dismissRequestProgressDialog();
        /*
         * Delete account information
         */
        setLogoutAccount();
        removeAccount();
        MultiProcAccountInfoPerference.getInstance(this).deleteKey("loginClient");
        MultiProcAccountInfoPerference.getInstance(this).deleteKey("loginClientBySetlogoutEnable");
        SettingRedTipManager.getInstance().setEmergencyContactClicked(-1);//清除应急联系人红点
        SettingRedTipManager.getInstance().setItemClicked("real_name_clicked", -1);//清除实名认证红点
        LogX.i(TAG, "doLogOutSuccess  EmergencyContactClicked  NOT_CLICKED", true);
        SettingRedTipManager.getInstance().setAccountSecurityClicked(-1);//清除账号与安全红点
        LoginPromptPrefs.getInstance(LogoutAccountActivity.this).saveBoolean("hanReName", false);//清除二代实名登陆提示标志
        LoginLevelUtils.clearLowLoginPackages(this);
        HistoryAccountDataManager.getInstance().clearCache();
        FidoFingerprintUtil.setFidoFingerprintStatusOpen(false);
        // Deletes the XML files behind the LoginClient and LogoutIntents preferences in the
        // shared_prefs directory beside filesDir.
        FileUtil.deleteFile(new File(this.getFilesDir().getParent() + "/shared_prefs", "LoginClient.xml"));
        FileUtil.deleteFile(new File(this.getFilesDir().getParent() + "/shared_prefs", "LogoutIntents.xml"));
        FileUtil.cleanVerifyTime(this, mCurrentAccountName);

        CustomerServiceManager.getInstance().stopService(this);

        setResult(Activity.RESULT_OK);
    }

    // Schedules the exit broadcasts 500 ms later and finishes at once. new Handler() binds to the
    // calling thread's looper and throws on a thread without one; the catch keeps finish running
    // in that case.
    private void finishAfterRemoveAccount() {
        try {
            new Handler().postDelayed(runnable, 500);
        } catch (Exception e) {
            LogX.e(TAG, "killHnIDApp exception", true);
        }
        finish();
    }

    // Clears notifications, cached avatar files and bitmaps, pending avatar state and SIM
    // receivers, reports the logout event, then continues to doLogOutSuccess.
    private void exitAccount() {
        // 取消账号清除所有通知栏
        BaseUtil.cancelNotification(getApplicationContext(), 10012);
        BaseUtil.cancelNotification(getApplicationContext(), 10014);
        BaseUtil.cancelNotification(getApplicationContext(), 10015);
        HeadPicUtil.deleteFilesWithPrefix(HeadPicUtil.avatarPicDir(getApplicationContext()), null);
        BitmapCache3.getInstance().clear();
        SettingRedTipManager.getInstance().clearMagicAvatarPending();
        SimNotificationUtil.unregisterReceivers();
        // 登出埋点上报
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGOUT_SUCCESS", mTransID,
                AnaHelper.getScenceDes(false, "normal"));

        doLogOutSuccess();
    }

    // Sends the exitapp and ACTION_REMOVE_ACCOUNT local broadcasts through lbm once the account is
    // removed.
    private Runnable runnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            LogX.i(TAG, "afterRemoveAccount", true);
            Intent updateData = new Intent();
            updateData.setAction("com.hihonor.id.exitapp");
            lbm.sendBroadcast(updateData);
            Intent removeAction = new Intent();
            removeAction.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
            lbm.sendBroadcast(removeAction);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    // Adds a row for each id in httpAppIds that is not in localAppIds. Labels come from the main
    // activity's name on isHwROM devices, falling back to the package label. With isGzip true the
    // priority comes from setAppPriority, but an app market label containing a non-breaking space
    // loses that space and keeps priority 0; with isGzip false every row gets PRIORITY_HICALL.
    // Each processed id enters clientAppIds even when addAppNames drops its row.
    private void addAppName(String[] httpAppIds, String[] localAppIds, final boolean isGzip) {
        if (httpAppIds == null) {
            return;
        }

        for (String appId : httpAppIds) {
            if (isContainsPkgName(localAppIds, appId)) {
                continue;
            }

            String appLabel;
            AppInfo info = new AppInfo();
            if (PropertyUtils.isHwROM()) {
                appLabel = MetaData.getAppNameFromMainActivity(this, appId);
                if (TextUtils.isEmpty(appLabel)) {
                    appLabel = BaseUtil.getPkgLabel(this, appId);
                }
            } else {
                appLabel = BaseUtil.getPkgLabel(this, appId);
            }

            if (isGzip) {
                String appName = appLabel;
                String amspace = "";
                try {
                    // Round-trips U+00A0 through UTF-8 bytes, which yields the same single
                    // non-breaking space character.
                    amspace = new String("\u00A0".getBytes("UTF-8"), Charset.forName("UTF-8"));
                } catch (Exception e) {
                    LogX.w(TAG, e.getClass().getSimpleName(), true);
                }
                if ("com.hihonor.appmarket".equals(appId) && appName.contains(amspace)) {
                    appName = appName.replace(amspace, "");
                    appLabel = appName;
                } else {
                    setAppPriority(appId, info);
                }
            } else {
                info.appPriority = PRIORITY_HICALL;
            }
            info.appName = appLabel;
            clientAppIds.add(appId);
            addAppNames(appLabel, appId, info);
        }
    }

    // Builds the ZidaneUtils row at priority 101, above every fixed priority, or returns null when
    // there is no info or its title is empty.
    public AppInfo getZidanaInfo() {
        ZidaneUtils.LogoutDescriptionInfo zidanaInfo = ZidaneUtils.getInstance().getZidaneAppInfo();
        if (zidanaInfo != null && !TextUtils.isEmpty(zidanaInfo.getTitle())) {
            AppInfo info = new AppInfo();
            info.appPriority = 101;
            info.appName = zidanaInfo.getTitle();
            info.appDescribe = zidanaInfo.getDescription();
            return info;
        }

        return null;
    }

    // Passes the caller's isColumnScreenExpand extra on to the password page; a read error gives
    // false.
    private boolean isColumnScreenExpand() {
        boolean isExpand = false;
        try {
            isExpand = getIntent().getBooleanExtra("isColumnScreenExpand", false);
        } catch (Exception e) {
            LogX.i(TAG, "isColumnScreenExpand error", true);
        }

        return isExpand;
    }

    private void getCloudAppInfoFromFile(String appId) {

    }

    // Builds clientNames from two encrypted, pipe-separated preference strings. Packages from the
    // login XML that are absent from loginClient are appended before splitting again. Clients not
    // in loginClientBySetlogoutEnable are added with normal priorities, then the
    // loginClientBySetlogoutEnable ones at -1; the Zidane row is added when its warning applies,
    // duplicate names are dropped keeping the first, and the list is sorted by descending
    // priority.
    private void getLoginedClientInfo() {
        String loginClientStr = MultiProcAccountInfoPerference.getInstance(this).getStringByEnc("loginClient", "");
        LogX.i(TAG, "loginClientStr.length:" + loginClientStr.length(), true);
        // split drops trailing empty strings, so a stored "a|b|" yields [a, b].
        String[] loginClient = loginClientStr.split("\\|");

        StringBuffer loginClientBuff = new StringBuffer(loginClientStr);
        // 敏感权限登录包名
        ContentValues cvLogin = AppInfoUtil.getLoginPackageFromXML(this);
        if (cvLogin.size() > 0) {
            Set<String> keys = cvLogin.keySet();
            for (String key : keys) {
                boolean flag = false;
                for (String loginPkg : loginClient) {
                    if (loginPkg.equals(key)) {
                        flag = true;
                    }
                }
                // 如果敏感权限包名是新登录的，就插入
                if (!flag) {
                    loginClientBuff.append(key);
                    loginClientBuff.append("|");
                }
            }
        }
        loginClient = loginClientBuff.toString().split("\\|");

        String loginClientBySetlogoutEnableBuff = MultiProcAccountInfoPerference.getInstance(this).getStringByEnc("loginClientBySetlogoutEnable", "");
        String[] loginClientBySetlogoutEnable = loginClientBySetlogoutEnableBuff.split("\\|");
        addAppName(loginClient, loginClientBySetlogoutEnable, true);
        addAppName(loginClientBySetlogoutEnable, null, false);

        boolean isZidaneLogout = ZidaneUtils.getInstance().showZidaneLogoutWarningDialog(context);
        if (isZidaneLogout) {
            AppInfo mZidanaInfo = getZidanaInfo();
            if (mZidanaInfo != null) {
                clientNames.add(mZidanaInfo);
            }
        }

        // Delete items with the same name
        clientNames = (ArrayList<AppInfo>) LogoutAccountActivity.setRepeateByName(clientNames);
        Collections.sort(clientNames, appComparator);
    }

    // A null value counts as contained, so addAppName skips it; a null array contains nothing. The
    // lookup is a linear scan through Arrays.asList.
    private boolean isContainsPkgName(String[] appIds, String value) {
        if (value == null) {
            return true;
        }

        List<String> inArrays = null;
        if (appIds != null) {
            inArrays = Arrays.asList(appIds);
        }

        if (inArrays != null && inArrays.contains(value)) {
            return true;
        }

        return false;
    }

    // Maps four package ids to fixed priorities; every other id keeps its current priority, 0 for
    // a fresh AppInfo.
    private void setAppPriority(String appId, AppInfo info) {
        if ("com.hihonor.android.ds".equals(appId)) {
            info.appPriority = PRIORITY_HONORIDC;
        } else if ("com.hihonor.android.findmyphone".equals(appId)) {
            info.appPriority = PRIORITY_FINDMYPHONE;
        } else if ("com.hihonor.wallet".equals(appId)) {
            info.appPriority = PRIORITY_WALLET;
        } else if ("com.hihonor.hwvoipservice".equals(appId)) {
            info.appPriority = PRIORITY_HICALL;
        } else if ("com.hihonor.hidisk".equals(appId)) {
            getCloudAppInfoFromFile(appId);
        }
    }

    private boolean isPhoneFindBack() {
        return false;
    }

    // Adds info only when appName is non-empty and differs from pkgName, so rows whose label
    // equals the package id are left out.
    private void addAppNames(String appName, String pkgName, AppInfo info) {
        if (TextUtils.isEmpty(appName)) {
            return;
        }
        // Skip entries whose label is only the package name
        if (pkgName.equals(appName)) {
            return;
        }
        clientNames.add(info);
    }


    /*
     * Build the history record of the account being logged out
     */
    private void setHistoryAccountData(HnAccount account) {
        historyAccountData = null;
        historyAccountData = new HistoryAccountData(mCurrentAccountFullName, mCurrentTelcode);
        historyAccountData.setUuid(account.getUUID());
        historyAccountData.setUserId(userId);
        historyAccountData.setISOCode(account.getIsoCountryCode());
        String isOpenFingerprint = FidoFingerprintUtil.isFidoFingerprintOpen() ? "1" : "0";
        historyAccountData.setFidoFingerprint(isOpenFingerprint);

        String credentialId = HnIDMemCache.getInstance(context).getCredentialId();
        int fidoStatus = HnIDMemCache.getInstance(context).getFidoStatus();
        historyAccountData.setCredentialId(credentialId);
        historyAccountData.setFidoStatus(String.valueOf(fidoStatus));
        historyAccountData.setSiteId(account.getSiteIdByAccount());

        LogX.i(TAG, "credentialId is :" + credentialId, false);
        LogX.i(TAG, "fido status is :" + fidoStatus, true);
        LogX.i(TAG, "account name is :" + mCurrentAccountName, false);
    }

    // For an account of type "2", the telephone code is the first site-country code for the
    // account's ISO code that prefixes the display name after one leading "00" is removed; for
    // example "0012345" becomes "12345" and a listed code "12" matches. On overseas versions the
    // code is taken from the full account instead. With no account for userId nothing is changed.
    private void setLogoutAccount() {
        HnAccount hnAccount = BaseUtil.getHnAccountByUserID(LogoutAccountActivity.this, userId);
        if (hnAccount != null && "2".equals(hnAccount.getAccountType())) {
            String accountStr = mCurrentAccountFullName;
            if (accountStr.startsWith("00")) {
                accountStr = accountStr.replaceFirst("00", "");
            }

            List<SiteCountryInfo> siteCountryInfoList = SiteCountryDataManager.getInstance().getSiteCountryInfoListByISOCode(hnAccount.getIsoCountryCode());
            for (SiteCountryInfo info : siteCountryInfoList) {
                if (info != null && accountStr.startsWith(info.getmTelCode())) {
                    mCurrentTelcode = info.getmTelCode();
                    break;
                }
            }
        }

        if (hnAccount != null) {
            if (Features.isOverSeaVersion()) {
                mCurrentTelcode = BaseUtil.getCountryCodeFromPhone(hnAccount.getFullUserAccount());
            }
            setHistoryAccountData(hnAccount);
        }
    }

    /*
     * Remove entries with a duplicate app name
     */
    public static List<AppInfo> setRepeateByName(ArrayList<AppInfo> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).appName.equals(list.get(i).appName)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    // Runs the flag-1 activities one at a time, then the flag-2 services, then doVerifyPwdSuccess.
    // Entries with no matching component are removed through LogoutIntentManager and skipped by
    // recursion; a launched activity resumes the walk through logoutIntentActivityResult, while
    // each service start advances at once in load3rdServiceIntent.
    private void startLogoutFlagIntent() {
        LogX.e(TAG, "startLogoutFlagIntent:", true);
        isStartSuccess = false;
        if (mLogoutIntentFlag1Size > 0 && mLogout2IntentIndex < mLogoutIntentFlag1Size) {
            finishActivityFlag = false;
            LogoutIntent logoutIntent = logoutIntentsFlag1.get(mLogout2IntentIndex);
            String pkgName = logoutIntent.getPackageName();
            LogX.i(TAG, "logoutIntentsFlag1 pkgName:" + pkgName, false);
            LogX.i(TAG, "logoutIntentsFlag1 flag:" + logoutIntent.getFlag(), false);
            LogX.i(TAG, "logoutIntentsFlag1 priority:" + logoutIntent.getPriority(), false);
            if (isIntentExisting(getApplicationContext(), logoutIntent.getIntent())) {
                Intent intent = logoutIntent.getIntent();
                if (intent != null) {
                    LogX.i(TAG, "intent is not null", true);
                    load3rdIntent(intent, REQUEST_CODE_LOGOUT2_INTENT);
                }
            } else {
                LogX.e(TAG, "Intent and action is mLogoutIntentMag:", true);
                if (mLogoutIntentMag != null) {
                    mLogoutIntentMag.removeIntent4UI(logoutIntent, true);
                }
                mLogout2IntentIndex++;
                startLogoutFlagIntent();
            }
            LogX.e(TAG, "pkgName=" + pkgName, true);
        } else if (mLogoutIntentFlag2Size > 0 && mLogoutServiceIntentIndex < mLogoutIntentFlag2Size) {
            finishActivityFlag = false;
            LogoutIntent logoutIntent = logoutIntentsFlag2.get(mLogoutServiceIntentIndex);
            String pkgName = logoutIntent.getPackageName();
            LogX.i(TAG, "logoutIntentsFlag2 pkgName:" + pkgName, false);
            LogX.i(TAG, "logoutIntentsFlag2 flag:" + logoutIntent.getFlag(), false);
            LogX.i(TAG, "logoutIntentsFlag2 priority:" + logoutIntent.getPriority(), false);
            if (isServiceIntentExisting(getApplicationContext(), logoutIntent.getIntent())) {
                LogX.i(TAG, "isServiceIntentExisting:" + pkgName, true);
                Intent intent = logoutIntent.getIntent();
                if (intent != null) {
                    load3rdServiceIntent(intent);
                }
            } else {
                LogX.e(TAG, "Intent and action is mLogoutIntentMag:", true);
                if (mLogoutIntentMag != null) {
                    mLogoutIntentMag.removeIntent4UI(logoutIntent, true);
                }
                mLogoutServiceIntentIndex++;
                startLogoutFlagIntent();
            }
            LogX.e(TAG, "pkgName=" + pkgName, true);
        } else {
            doVerifyPwdSuccess();
        }
    }

    // A null intent counts as unresolvable; otherwise true when an activity matches under
    // MATCH_DEFAULT_ONLY.
    private static boolean isIntentExisting(final Context context, final Intent intent) {
        if (intent == null) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> intentActivities =
                packageManager
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (intentActivities.size() > 0) {
            return true;
        }

        return false;
    }

    // Service counterpart: true only for a non-null intent that resolves to at least one service.
    private static boolean isServiceIntentExisting(final Context context, final Intent intent) {
        if (intent != null) {
            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> services =
                    packageManager
                            .queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (CollectionUtil.isNotEmpty(services)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // Loads the three flag lists on the first call only, then launches the flag-0 intent at
    // mLogoutIntentIndex. Unresolvable entries are removed with removeIntent4UI for both false and
    // true and skipped by recursion; once the list is used up, showPwdInputDialog(true) runs,
    // which can then lead to the flag-1 and flag-2 intents.
    private void startLogoutIntents() {
        LogX.e(TAG, "startLogoutIntents", true);
        if (mLogoutIntentMag == null) {
            mLogoutIntentMag = LogoutIntentManager.getInstance(this);
            logoutIntentsFlag0 = mLogoutIntentMag.getIntentList4UI(0);
            logoutIntentsFlag1 = mLogoutIntentMag.getIntentList4UI(1);
            logoutIntentsFlag2 = mLogoutIntentMag.getIntentList4UI(2);

            mLogoutIntentFlag0Size = logoutIntentsFlag0.size();
            mLogoutIntentFlag1Size = logoutIntentsFlag1.size();
            mLogoutIntentFlag2Size = logoutIntentsFlag2.size();

            LogX.i(TAG, "mLogoutIntentFlag0Size:" + mLogoutIntentFlag0Size, true);
            LogX.i(TAG, "mLogoutIntentFlag1Size:" + mLogoutIntentFlag1Size, true);
            LogX.i(TAG, "mLogoutIntentFlag2Size:" + mLogoutIntentFlag2Size, true);
        }

        isStartSuccess = false;
        if (mLogoutIntentFlag0Size > 0 && mLogoutIntentIndex < mLogoutIntentFlag0Size) {

            finishActivityFlag = false;
            LogoutIntent logoutIntent = logoutIntentsFlag0.get(mLogoutIntentIndex);
            String pkgName = logoutIntent.getPackageName();
            LogX.i(TAG, "logoutIntentsFlag0 pkgName:" + pkgName, false);
            LogX.i(TAG, "logoutIntentsFlag0 flag:" + logoutIntent.getFlag(), false);
            LogX.i(TAG, "logoutIntentsFlag0 priority:" + logoutIntent.getPriority(), false);
            if (isIntentExisting(getApplicationContext(), logoutIntent.getIntent())) {
                Intent intent = logoutIntent.getIntent();
                if (intent != null) {
                    LogX.i(TAG, "load third intent", true);
                    load3rdIntent(intent, REQUEST_CODE_LOGOUT_INTENT);
                }
            } else {
                LogX.i(TAG, "Intent and action is mLogoutIntentMag:", true);
                mLogoutIntentMag.removeIntent4UI(logoutIntent, false);
                mLogoutIntentMag.removeIntent4UI(logoutIntent, true);
                mLogoutIntentIndex++;
                startLogoutIntents();
            }

            LogX.e(TAG, "pkgName=" + pkgName, true);
        } else {
            LogX.i(TAG, "no logout intent, goto pwd dialog", true);
            showPwdInputDialog(true);
        }
    }

    // isStartSuccess is set only after startActivityForResult returns. If the launch throws, the
    // matching result handler runs at once with RESULT_CANCELED while isStartSuccess is still
    // false, which those handlers treat as a skip.
    private void load3rdIntent(final Intent intent, final int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            LogX.e(TAG, "startActivityForResult=" + intent.getAction(), true);
            isStartSuccess = true;
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            analysisActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }

    // Adds userId and starts the service without waiting for it; success and failure are both
    // reported to analytics, and the walk advances either way.
    private void load3rdServiceIntent(final Intent intent) {
        LogX.i(TAG, "start load3rdServiceIntent", true);
        try {
            intent.putExtra("userId", userId);
            HiAnalyticsUtil.getInstance().report(
                    907114732, new TransInfo("", "logout", ""),
                    "start load service when logout.");
            startService(intent);
            isStartSuccess = true;
        } catch (Exception e) {
            LogX.i(TAG, "load service failed, ignore! exception is " + e.getClass()
                    .getSimpleName(), true);
            HiAnalyticsUtil.getInstance().report(
                    907114732, new TransInfo("", "logout", ""),
                    "load service failed when logout.");
        }

        if (isStartSuccess) {
            LogX.i(TAG, "startService success, continue!", true);
            HiAnalyticsUtil.getInstance().report(
                    907114732, new TransInfo("", "logout", ""),
                    "load service success when logout.");
        }

        mLogoutServiceIntentIndex++;
        startLogoutFlagIntent();
    }

    // With isFromThirdIntent true and a reset flag other than 1, the flag-1 and flag-2 intents run
    // before doVerifyPwdSuccess; otherwise doVerifyPwdSuccess runs directly. init arrives here
    // with false, so that first pass goes straight on.
    private void verifyThirdAccountCheckPwd(boolean isFromThirdIntent) {
        LogX.i(TAG, "verifyThirdAccountCheckPwd start.", true);
        LogX.i(TAG, "is from third intent: " + isFromThirdIntent, true);
        if (isFromThirdIntent && mResetFlag != 1) {
            startLogoutFlagIntent();
        } else {
            doVerifyPwdSuccess();
        }
    }

    // Opens the FINGER_AUTH page for the guardian, passing guardian id and name, the cached
    // account's site id (0 without one) and the granted verification type. A repeat call within
    // 2000 ms returns without opening anything. The result arrives under
    // REQUEST_CODE_LOGOUT3_INTENT and is handled like the password page.
    private void doCheckGrantedPwdPage() {
        LogX.i(TAG, "enter doCheckGrantedPwdPage", true);
        if (ClickUtils.isDoubleClick(2000L)) { // 点击过快，认为非法点击
            LogX.i(TAG, "ChildMode isDoubleClick", true);
            return;
        }
        Intent intent = new Intent(); // 创建Intent对象
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        int siteId = 0;
        if (account != null) {
            siteId = account.getSiteIdByAccount();
        }
        intent.setAction("com.hihonor.id.FINGER_AUTH");
        String hnidAppId = HnAccountConstants.HNID_APPID;
        intent.setPackage(hnidAppId);
        intent.putExtra("userId", mGuardianUid);
        intent.putExtra("userName", mGuardianAccount);
        intent.putExtra("siteId", siteId);
        intent.putExtra("VERIFY_PASSWORD_TYPE", "granted");
        intent.putExtra("isFromOpenChildMode", true);
        intent.putExtra("requestTokenType", hnidAppId);
        startActivityForResult(intent, REQUEST_CODE_LOGOUT3_INTENT);
    }

    // Shows a progress dialog and starts fingerprint authentication for the cached account. A
    // non-empty token sends the before-remove broadcast and submits the logout with that token,
    // keeping the dialog already shown and bypassing the flag-1 and flag-2 intents and the
    // LOGOUT-action handoff. An error, null bundle or empty token dismisses the dialog and falls
    // back to the guardian or own password page.
    private void verifyByFingerprint(boolean isGuardian) {
        showRequestProgressDialog(null);
        new FingerAuthHelper(HnIDMemCache.getInstance(this).getHnAccount(), new FingerAuthHelper.FingerAuthCallback(this) {
            @Override
            public void fingerAuthError(Bundle bundle) {
                dismissRequestProgressDialog();
                dealFingerPrintVerifyError(isGuardian);
            }

            @Override
            public void fingerAuthSuccess(Bundle bundle) {
                if (bundle != null) {
                    String token = bundle.getString("token");
                    if (!TextUtils.isEmpty(token)) {
                        sendBroadcastBeforeRemove();
                        submitLogout(token, false);
                    } else {
                        dismissRequestProgressDialog();
                        dealFingerPrintVerifyError(isGuardian);
                        LogX.e(TAG, "verifyByFingerprint -- token is empty", true);

                    }
                } else {
                    dismissRequestProgressDialog();
                    dealFingerPrintVerifyError(isGuardian);
                    LogX.e(TAG, "verifyByFingerprint -- bundle is empty", true);
                }
            }
        }).startFingerAuth(this, 35);
    }

    private void dealFingerPrintVerifyError(boolean isGuardian) {
        if (isGuardian) {
            doCheckGrantedPwdPage();
        } else {
            doCheckPassWordPage();
        }

    }

    // Hands off to the package that declares the LOGOUT action only when it is in clientAppIds,
    // installed and resolvable; its result returns under REQUEST_CODE_HONORIDC. Otherwise the
    // before-remove broadcast goes out and the logout is submitted with the stored login token. A
    // handoff launch that throws broadcasts a cancel and finishes.
    private void doVerifyPwdSuccess() {
        LogX.i(TAG, "doVerifyPwdSuccess", true);
        if (clientAppIds.isEmpty() || !clientAppIds.contains("com.hihonor.android.ds")
                || !BaseUtil.isAppInstall(context, "com.hihonor.android.ds")
                || !isIntentExisting(this, "com.hihonor.android.ds.action.LOGOUT")) {
            finishActivityFlag = false;
            sendBroadcastBeforeRemove();
            submitLogout(authToken, true);
            return;
        }

        try {
            Intent intent = new Intent();
            String pkgName = "com.hihonor.android.ds";
            intent.setPackage(pkgName);
            String action = "com.hihonor.android.ds.action.LOGOUT";
            intent.setAction(action);
            startActivityForResult(intent, REQUEST_CODE_HONORIDC);
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
            sendLogoutCancelBroadcast();
            finish();
        }
    }

    // Outside Magic systems the screen closes with a fade; overridePendingTransition has to follow
    // finish to take effect.
    @Override
    public void finish() {
        super.finish();
        if (!MagicUtil.isMagic()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    // Stores userId, uuid, sceneId and site id in the logout preferences, with site id 0 when no
    // account is cached; nothing is written when userId or uuid is empty. Called when the logout
    // request fails.
    public void saveLogoutInfoToSP(final String userId, final String uuid, final String sceneId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uuid)) {
            LogX.e(TAG, "Account info is empty!", true);
            return;
        }

        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        int siteId = 0;
        if (account != null) {
            siteId = account.getSiteIdByAccount();
        }

        LogoutInfoPerferences.getInstance(context).saveLogoutData("userId", userId);
        LogoutInfoPerferences.getInstance(context).saveLogoutData("uuid", uuid);
        LogoutInfoPerferences.getInstance(context).saveLogoutData("sceneId", sceneId);
        LogoutInfoPerferences.getInstance(context)
                .saveLogoutData("siteId", String.valueOf(siteId));
    }

    // On a new thread, builds the logout request from userId, the account type, the token, sceneID
    // and the intent's idToken and queues it with RequestAgent. Both outcomes run exitAccount, so
    // local data is cleared even when the server call fails; on failure saveLogoutInfoToSP runs
    // first. isShowDialog is false when a progress dialog is already showing.
    private void submitLogout(final String token, boolean isShowDialog) {
        LogX.i(TAG, "submitLogout", true);
        if (isShowDialog) {
            showRequestProgressDialog(null);
        }
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ServiceLogoutRequest request =
                        new ServiceLogoutRequest(userId, HnAccountConstants.HONOR_ACCOUNT_TYPE, token, sceneID, mIdToken);
                RequestAgent agent = RequestAgent.get(LogoutAccountActivity.this);
                RequestCallback callback = new RequestCallback(LogoutAccountActivity.this) {

                    @Override
                    public void onFail(Bundle data) {
                        LogX.i(TAG, "onFail ", true);
                        // The uuid is read before exitAccount clears the account data.
                        String uuid = CoreUuidProvider.getUUID(LogoutAccountActivity.this.context, mCurrentAccountName);
                        saveLogoutInfoToSP(userId, uuid, sceneID);
                        exitAccount();
                    }

                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "onSuccess ", true);
                        exitAccount();
                    }
                };

                RequestTask task = new RequestTask.Builder(LogoutAccountActivity.this, request, callback).build();
                agent.addTask(task);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }
}
