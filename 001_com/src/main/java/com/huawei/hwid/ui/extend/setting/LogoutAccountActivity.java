/*
 * Runs an account logout as a chain of pages and callbacks: init checks that the caller names the
 * signed-in account, then the user is verified on a password page or, in child mode, by the
 * guardian, and apps' registered logout hooks run before and after verification. Hooks come from
 * LogoutIntentManager in three lists, each walked with its own index, and each result in
 * onActivityResult advances to the next step. Once all steps pass, a logout request goes to the
 * server. Whatever its outcome, the account is then removed on a pool thread, login data is
 * cleared and exit broadcasts follow. checkAllowLogout must run first, since it fills userId,
 * authToken and the account name that every later step reads.
 */
package com.huawei.hwid.ui.extend.setting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.cloudsettings.LogoutIntentManager;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.datatype.LogoutIntent;
import com.huawei.hwid.common.datatype.MetaData;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.sp.LogoutInfoPerferences;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.ZidaneUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;

import app.core.account.base.widget.AccountDialogs;
import app.core.account.module.model.http.request.LogoutRequest;
import app.core.account.module.helper.DialogHelper;
import app.core.account.module.helper.EmuiThemeHelper;
import app.core.account.module.helper.ChildModeHelper;
import app.core.account.ClickStateManager;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LogoutAccountActivity extends BaseActivity {
    public static final String TAG = "LogoutAccountActivity";

    /**
     * Account name as stored by the system account manager; used to remove the account, read its
     * uuid and clear its verify time.
     */
    public String mCurrentAccountName = "";

    /**
     * Display form of mCurrentAccountName from BaseUtil.getDisplayAccountName; setLogoutAccount
     * matches its prefix against country telephone codes.
     */
    public String mCurrentAccountFullName = "";

    /**
     * Telephone code matched in setLogoutAccount; stays empty unless the account type is "2" and a
     * site country code prefixes the display name.
     */
    public String mCurrentTelcode = "";

    /**
     * Read by the dialog dismiss listener: true means a dismissal cancels the logout and finishes,
     * false means the dismissal is part of moving to the next step, and the listener resets it to
     * true so only one dismissal is passed over.
     */
    public boolean finishActivityFlag = true;

    /**
     * Request codes for startActivityForResult; analysisActivityResult routes each one, with
     * REQUEST_CODE_FINGER and REQUEST_CODE_LOGOUT3_INTENT sharing one handler.
     */
    public static final int REQUEST_CODE_HICLOUD = 1001;

    public static final int REQUEST_CODE_FINGER = 1002;

    public static final int REQUEST_CODE_LOGOUT_INTENT = 1003;

    public static final int REQUEST_CODE_LOGOUT2_INTENT = 1004;

    public static final int REQUEST_CODE_LOGOUT3_INTENT = 1005;

    /**
     * Display entries built by getLoginedClientInfo, deduplicated by name and sorted by descending
     * appPriority.
     */
    public ArrayList<AppInfo> clientNames = new ArrayList<AppInfo>();

    /**
     * Package names seen by addAppName, including ones whose label was unusable;
     * doVerifyPwdSuccess checks it to decide whether one package must confirm the logout first.
     */
    public ArrayList<String> clientAppIds = new ArrayList<String>();

    /**
     * Value of the RESET_FLAG extra; 1 skips the password page and makes
     * verifyThirdAccountCheckPwd skip the flag-1 and flag-2 hooks, and initResetParams turns it
     * into sceneID.
     */
    public int mResetFlag = 0;

    /**
     * Scene sent in LogoutRequest and saved when the request fails; only initResetParams assigns
     * it.
     */
    public String sceneID;

    /**
     * Filled by checkAllowLogout from the stored account data, then read by the logout request,
     * the before-remove broadcast, the service hooks and saveLogoutInfoToSP.
     */
    public String userId;

    public String authToken;

    /**
     * Snapshot of the account taken before removal, saved to history by the removal callback once
     * the account is gone.
     */
    public HistoryAccountData historyAccountData = null;

    /**
     * True when the intent marks an inactive email account; init then only records history and
     * finishes without contacting the server.
     */
    public Boolean unverifyFlag = false;

    /**
     * Logout hooks from LogoutIntentManager: flag 0 are activities run before verification, flag 1
     * activities run after it, flag 2 services started after it.
     */
    public ArrayList<LogoutIntent> logoutIntentsFlag0 = new ArrayList<LogoutIntent>();

    public ArrayList<LogoutIntent> logoutIntentsFlag1 = new ArrayList<LogoutIntent>();

    public ArrayList<LogoutIntent> logoutIntentsFlag2 = new ArrayList<LogoutIntent>();

    public LogoutIntentManager mLogoutIntentMag = null;

    /**
     * Position in logoutIntentsFlag0; starts at 1 when initResetParams sees VERIFY_HEALTH, which
     * skips the first flag-0 entry.
     */
    public int mLogoutIntentIndex = 0;

    /**
     * Reset before each hook and set only when startActivityForResult or startService returned
     * without throwing; a non-OK result aborts the logout only when this is true.
     */
    public boolean isStartSuccess = false;

    /**
     * Position in logoutIntentsFlag1, advanced on each result or when an unresolvable entry is
     * skipped.
     */
    public int mLogout2IntentIndex = 0;

    /**
     * List sizes cached when startLogoutIntents first loads the lists; until then they are 0, so
     * startLogoutFlagIntent goes straight to doVerifyPwdSuccess.
     */
    public int mLogoutIntentFlag0Size = 0;

    public int mLogoutIntentFlag1Size = 0;

    /**
     * Position in logoutIntentsFlag2; advanced after each start attempt whether or not
     * startService succeeded.
     */
    public int mLogoutServiceIntentIndex = 0;

    public int mLogoutIntentFlag2Size = 0;

    /**
     * Set once the removal has been retried, so afterRemoved does not schedule another retry.
     */
    public AtomicBoolean isRemoveAgain = new AtomicBoolean(false);

    /**
     * MESSAGE_LOGOUT matches the empty message sent to mLogoutHandler; the handler does not
     * inspect msg.what.
     */
    public static final int MESSAGE_LOGOUT = 0;

    public static final int MSG_LOGOUT_FAIL = 1;

    /**
     * Read from FileUtil.getBindFinger for the account in checkAllowLogout; here it is only
     * logged.
     */
    public String bindType;

    /**
     * Application-level context taken at construction, used for the account manager, caches and
     * preferences rather than this activity's own context.
     */
    public final Context context = HwIDApplicationContext.getInstance(this).getContext();

    /**
     * Creates a transaction id for analytics when none was passed in, removes the title bar before
     * any content is set, and applies the theme when supported. Exceptions from init are caught
     * and only their class name is logged, so a failed check leaves the activity running instead
     * of crashing it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(mTransID)) {
            mTransID = BaseUtil.createNewTransID(this);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.apply(this);
        }
        try {
            init();
        } catch (RuntimeException e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        setEMUI10StatusBarColor();
    }

    /**
     * Returns the app list view from the layout; findViewById gives null when no view with that id
     * is present.
     */
    @Override
    public View getScrollLayout() {
        return findViewById(R.id.list_apps);
    }

    /**
     * Chooses between two flows. For an inactive email account it records the account in history,
     * drops the cached inactive-email bundle, clears its notification and returns RESULT_OK at
     * once. Otherwise checkAllowLogout must confirm the caller named the signed-in account before
     * verification starts; if not, a toast is shown and a cancel broadcast tells the caller the
     * logout did not happen.
     */
    private void init() {
        LogX.i(TAG, "init()", true);
        if (getIntent() == null) {
            LogX.i(TAG, "init intent is empty", true);
            return;
        }
        unverifyFlag = getUnverifyFlag();
        mResetFlag = getIntent().getIntExtra("RESET_FLAG", 0);
        LogX.i(TAG, "init() unverifiedFlag=" + unverifyFlag, true);
        if (unverifyFlag) {
            LogX.i(TAG, "account(not active) logout!", true);

            try {
                String countryCode = getIntent().getStringExtra("countryIsoCode");
                String fullUserAccount = getIntent().getStringExtra("fullUserAccount");
                // Failures while saving history are logged and ignored, so the activity still
                // finishes.
                HistoryAccount.saveHistoryAccount(getApplicationContext(), fullUserAccount, countryCode);
            } catch (Exception e) {
                LogX.i(TAG, "init error", true);
            }
            HwIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
            BaseUtil.cancelNotification(getApplicationContext(), 10012);
            setResult(RESULT_OK);
            finish();
        } else {
            if (checkAllowLogout()) {
                LogX.i(TAG, "account(active) logout!", true);
                showPwdInputDialog(false);
            } else {
                DialogHelper.showToast(this, getString(R.string.CS_error_username_unlogin_message), Toast.LENGTH_SHORT);
                LogX.i(TAG, "account not exist in db!", true);
                sendLogoutCancelBroadcast();
                finish();
            }
        }
    }

    /**
     * Reads the inactive-email extra, defaulting to false; an exception while reading the extras
     * also yields false, so the active-account path is taken.
     */
    private boolean getUnverifyFlag() {
        boolean flagValue = false;
        try {
            Intent intent = getIntent();
            flagValue = intent.getBooleanExtra("inactive_email_state_valid", false);
        } catch (Exception e) {
            LogX.i(TAG, "init error", true);
        }
        return flagValue;
    }

    /**
     * Fills account fields from the cached HwAccount rather than from the intent. setLogoutAccount
     * reads userId, which at that point still holds its earlier value. The guardian fields are
     * copied only in child mode when VERIFY_PWD is not set.
     */
    private void initResetParams() {
        // The reset flag as text, e.g. 0 becomes "0".
        sceneID = mResetFlag + "";
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        mCurrentAccountName = hwAccount.getAccountName();
        mCurrentAccountFullName = BaseUtil.getDisplayAccountName(getApplicationContext(), mCurrentAccountName);
        setLogoutAccount();
        userId = hwAccount.getUserIdByAccount();
        authToken = AccountTools.getLoginAuthToken(LogoutAccountActivity.this);
        if (getIntent().getBooleanExtra("VERIFY_HEALTH", false)) {
            mLogoutIntentIndex = 1;
        }
        boolean isCheckPwd = getIntent().getBooleanExtra("VERIFY_PWD", false);
        if (isOpenChildMode() && null != mSysUserInfo && !isCheckPwd) {
            mGuardianUid = mSysUserInfo.getGuardianUserID();
            mGuardianAccount = mSysUserInfo.getGuardianAccount();
        }
    }

    /**
     * Authorizes the logout by matching the intent against the first account of the type: a userId
     * extra must equal that account's stored userId, otherwise an account extra must match by name
     * or third-party name. With neither extra the result is false. On success it loads what later
     * steps depend on: account name, display name, userId, history snapshot, login auth token and
     * bindType. Guardian details are read in child mode whether or not the check passes.
     */
    private boolean checkAllowLogout() {
        LogX.i(TAG, "checkAllowLogout.", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.w(TAG, "intent is null!", true);
            return false;
        }

        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if ((accounts == null) || (accounts.length <= 0)) {
            LogX.i(TAG, "account not exist in db!", true);
            return false;
        }

        // Only accounts[0] is compared for the userId check.
        String inUserId = HwAccountManagerBuilder.getInstance(context).getUserData(context, accounts[0].name,
            "userId", false, false);
        boolean bRet = false;
        boolean hasUserId = false;
        boolean hasAccount = false;
        try {
            hasUserId = intent.hasExtra("userId");
            hasAccount = intent.hasExtra("account");
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        if (hasUserId) {
            try {
                userId = intent.getStringExtra("userId");
            } catch (Exception e) {
                LogX.w(TAG, e.getClass().getSimpleName(), true);
            }
            // An empty or mismatched userId returns false before any account field is filled.
            if (TextUtils.isEmpty(userId) || !userId.equals(inUserId)) {
                LogX.w(TAG, "userId is null or not same, can't logout", true);
                return bRet;
            }
            bRet = true;
        } else if (hasAccount) {
            bRet = hasAccountImp(intent, accounts, accountManager);
        }
        if (isOpenChildMode() && null != mSysUserInfo) {
            mGuardianUid = mSysUserInfo.getGuardianUserID();
            mGuardianAccount = mSysUserInfo.getGuardianAccount();
        }
        if (bRet) {
            mCurrentAccountName = accounts[0].name;
            mCurrentAccountFullName = BaseUtil.getDisplayAccountName(getApplicationContext(), mCurrentAccountName);
            // userId is replaced by the stored value, which equals the extra on the userId path
            // and may differ on the account-name path.
            userId = inUserId;
            setLogoutAccount();
            authToken = AccountTools.getLoginAuthToken(this);
            bindType = FileUtil.getBindFinger(this,mCurrentAccountName);
            LogX.i(TAG, "bindType: " + bindType, true);
        }

        return bRet;
    }

    /**
     * Accepts the account extra when its name equals any account of the type or, failing that, the
     * thirdName user data of the first account. A missing extra or an empty name is rejected.
     */
    private boolean hasAccountImp(Intent intent, Account[] accounts, AccountManager accountManager) {
        boolean bRet = false;
        Account inAccount = null;
        try {
            inAccount = intent.getParcelableExtra("account");
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        if ((inAccount == null) || (inAccount.name == null) || TextUtils.isEmpty(inAccount.name)) {
            return bRet;
        }

        for (Account account : accounts) {
            if (inAccount.name.equals(account.name)) {
                bRet = true;
                break;
            }
        }

        if (!bRet) {
            String thirdName = HwAccountManagerBuilder.getInstance(context).getUserData(context, accounts[0].name,
                "thirdName", false, false);
            if (!TextUtils.isEmpty(thirdName) && thirdName.equals(inAccount.name)) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * For accounts of type "2", finds the telephone code that the display name starts with, using
     * the country list for the account's ISO code; the first matching entry wins. Example: the
     * display name "0044123" is matched as "44123", and an entry with code "44" sets
     * mCurrentTelcode to "44". When BaseUtil finds no account for userId nothing is set and
     * historyAccountData keeps its previous value.
     */
    private void setLogoutAccount() {
        HwAccount hwAccount = BaseUtil.getHwAccountByUserID(this, userId);
        List<SiteCountryInfo> siteCountryList;
        if (null != hwAccount && "2".equals(hwAccount.getAccountType())) {
            String tempCurrentAccountFullName = mCurrentAccountFullName;
            // The leading "00" is removed only for matching; mCurrentAccountFullName itself is
            // unchanged.
            if(mCurrentAccountFullName.startsWith("00")){
                tempCurrentAccountFullName = mCurrentAccountFullName.replaceFirst("00", "");
            }
            siteCountryList = SiteCountryDataManager.getInstance().getSiteCountryInfoListByISOCode(
                hwAccount.getIsoCountryCode());
            for (SiteCountryInfo info : siteCountryList) {
                if (null != info && tempCurrentAccountFullName.startsWith(info.getmTelCode())) {
                    mCurrentTelcode = info.getmTelCode();
                    break;
                }
            }
        }
        if(null != hwAccount){
            setHistoryAccountData(hwAccount);
        }
    }

    /**
     * Replaces the snapshot with the current display name and telcode plus uuid, userId, ISO code
     * and the cached credential id and FIDO status, the status stored as its decimal text.
     */
    private void setHistoryAccountData(HwAccount hwAccount) {
        historyAccountData = null;
        historyAccountData = new HistoryAccountData(mCurrentAccountFullName, mCurrentTelcode);
        historyAccountData.setUuid(hwAccount.getUUID());
        historyAccountData.setUserId(userId);
        historyAccountData.setISOCode(hwAccount.getIsoCountryCode());
        String credentialId = HwIDMemCache.getInstance(context).getCredentialId();
        int fidoStatus = HwIDMemCache.getInstance(context).getFidoStatus();
        historyAccountData.setCredentialId(credentialId);
        historyAccountData.setFidoStatus(String.valueOf(fidoStatus));
        LogX.i(TAG, "credentialId is :" + credentialId, false);
        LogX.i(TAG, "fido status is :" + fidoStatus, true);
        LogX.i(TAG, "account name is :" + mCurrentAccountName, false);
    }

    /**
     * Child mode means the account manager reports mode 1 for the cached account name; with no
     * cached account the lookup uses an empty name.
     */
    private boolean isOpenChildMode() {
        LogX.i(TAG, "enter isOpenChildMode", true);
        String loginAccount = "";
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (null != hwAccount) {
            loginAccount = hwAccount.getAccountName();
        }
        int childMode = HwAccountManagerBuilder.getInstance(getApplicationContext()).getAccountChildMode(
            getApplicationContext(), loginAccount);
        LogX.i(TAG, "childMode: " + childMode, true);
        if (1 == childMode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Guardian identity copied from mSysUserInfo in child mode; showPwdInputDialog uses the
     * guardian check only when both values are non-null.
     */
    public String mGuardianAccount;

    public String mGuardianUid;

    /**
     * Builds a dialog that outside touches cannot cancel; its Cancel button sends the cancel
     * broadcast and its logout button starts the flag-0 hooks. Its dismiss listener finishes the
     * activity unless finishActivityFlag was cleared by the step that replaced the dialog.
     */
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

    /**
     * Finishes when no account of the type exists. When EmuiUtil.isEMUI() holds and the account
     * needs a password, the verification page opens; every other case skips it and goes to
     * verifyThirdAccountCheckPwd, which runs the post-verification hooks only when verifyIntent is
     * true.
     */
    private void checkPwdPage(boolean verifyIntent) {
        LogX.i(TAG, "enter checkPwdPage", true);
        AccountManager accountManager = AccountManager.get(this);
        String accountType;
        Account[] accounts = accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if ((null == accounts) || (accounts.length < 1)) {
            finish();
            return;
        }
        accountType = HwAccountManagerBuilder.getInstance(context).getUserData(context, accounts[0].name,
            "accountType", false, false);

        LogX.i(TAG, "accountType = " + accountType, true);

        if (EmuiUtil.isEMUI()) {
            if (isNeedChkPassword(accountType)) {
                LogX.i(TAG, "above emui 4.0 verify password page", true);
                doCheckPassWordPage();
            } else {
                LogX.i(TAG, "isThirdAccount or PhoneFindBack or ResetFlag is shut", true);
                verifyThirdAccountCheckPwd(verifyIntent);
            }
        } else {
            LogX.i(TAG, "not emui system", true);
            verifyThirdAccountCheckPwd(verifyIntent);
        }

    }

    /**
     * Third-party account types and reset flag 1 never need the password page. Otherwise the page
     * is required only when ChildModeHelper is supported and no guardian is bound to userId; it is
     * skipped when child mode is unsupported or a guardian is bound.
     */
    private boolean isNeedChkPassword(String accountType) {
        boolean isVerifyPsw = true;
        if (BaseUtil.isThirdAccount(accountType) || 1 == mResetFlag) {
            LogX.i(TAG, "isNeedChkPassword isThirdAccount false", true);
            return false;
        } else {
            if (ChildModeHelper.isSupported()
                && !ChildModeHelper.isGuardianBound(ApplicationContext.getInstance().getContext(), userId)) {
                isVerifyPsw = true;
            } else {
                isVerifyPsw = false;
            }
        }
        if (isVerifyPsw) {
            LogX.i(TAG, "isNeedChkPassword true", true);
        } else {
            LogX.i(TAG, "isNeedChkPassword false", true);
        }
        return isVerifyPsw;
    }

    private boolean isPhoneFindBack() {
        return false;
    }

    /**
     * Runs after verification and all hooks. When the one special package is listed in
     * clientAppIds, installed and exposes its logout action, that activity must confirm first
     * under REQUEST_CODE_HICLOUD; otherwise the before-remove broadcast is sent and the server
     * logout starts right away. clientAppIds is filled only by getLoginedClientInfo, so while it
     * is empty the direct path is taken.
     */
    private void doVerifyPwdSuccess() {
        LogX.i(TAG, "doVerifyPwdSuccess", true);
        if (clientAppIds.isEmpty() || !clientAppIds.contains("com.huawei.android.ds")
            || !BaseUtil.isAppInstall(context, "com.huawei.android.ds")
            || !isIntentExisting(this, "com.huawei.android.ds.action.LOGOUT")) {
            // Cleared so a dialog dismissed during the logout does not cancel it.
            finishActivityFlag = false;
            sendBroadcastBeforeRemove();
            submitLogout();
        } else {
            try {
                Intent intent = new Intent();
                intent.setPackage("com.huawei.android.ds");
                intent.setAction("com.huawei.android.ds.action.LOGOUT");
                startActivityForResult(intent, REQUEST_CODE_HICLOUD);
            } catch (Exception e) {
                LogX.w(TAG, e.getClass().getSimpleName(), true);
                // If the confirmation activity cannot be started, the logout is abandoned and the
                // caller is told it was canceled.
                sendLogoutCancelBroadcast();
                finish();
            }
        }
    }

    /**
     * Cancel broadcasts the cancellation; the dismissal that follows then lets the dismiss
     * listener decide whether to finish.
     */
    public DialogInterface.OnClickListener mCancleDiaListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            sendLogoutCancelBroadcast();
            dialog.dismiss();
        }
    };

    /**
     * The confirm button begins with the flag-0 hooks; verification follows only once they are
     * exhausted.
     */
    public DialogInterface.OnClickListener mOkDiaListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // try start logout intent
            startLogoutIntents();
        }
    };

    /**
     * Notifies listeners that the account is about to be removed, passing userId when known; sent
     * only on the direct path of doVerifyPwdSuccess, before the server request.
     */
    private void sendBroadcastBeforeRemove() {
        LogX.i(TAG, "send broadcast before remove account", true);
        Intent intent = new Intent();
        intent.setFlags(32);
        if (userId != null) {
            intent.putExtra("userId", userId);
        }
        BroadcastUtil.sendBeforeRemoveBroadcast(this, intent);
    }

    /**
     * Local cleanup after the server request, reached on success and on failure alike. The account
     * removal is queued on a pool thread, so the preference and file deletions below run without
     * waiting for it, and the activity finishes later from the removal callback. RESULT_OK is set
     * here so the caller sees success once the activity finishes.
     */
    private void doLogOutSuccess() {
        dismissRequestProgressDialog();
        // remove account
        removeAccount();
        // delete logined client keys from sp file
        PersistentPreferenceDataHelper.getInstance().
                deleteKeyFormFile(this, "0", "loginClient");
        PersistentPreferenceDataHelper.getInstance()
            .deleteKeyFormFile(this, "0",
                    "loginClientBySetlogoutEnable");
        ClickStateManager.getInstance().setEmergencyContactClicked(0);
        LogX.i(TAG, "doLogOutSuccess  EmergencyContactClicked" + "  " + "NOT_CLICKED", true);
        ClickStateManager.getInstance().setTabMode(0);
        LoginLevelUtils.clearLowLoginPackages(this);
        // Deletes the LoginClient and LogoutIntents preference files directly from the
        // shared_prefs directory next to the app's files directory.
        FileUtil.deleteFile(new File(getFilesDir().getParent() + "/shared_prefs", "LoginClient.xml"));
        FileUtil.deleteFile(new File(getFilesDir().getParent() + "/shared_prefs", "LogoutIntents.xml"));
        FileUtil.cleanVerifyTime(this, mCurrentAccountName);
        setResult(RESULT_OK);
    }

    /**
     * Sort keys for the app list; higher values come first, so the entry from getZidanaInfo at 101
     * leads and logout-enable entries at -1 come last.
     */
    public static final int PRIORITY_HICLOUD = 100;

    public static final int PRIORITY_FINDMYPHONE = 99;

    public static final int PRIORITY_WALLET = 88;

    public static final int PRIORITY_HICALL = -1;

    public CustomAlertDialog mWarningDialog;

    /**
     * Builds the list of signed-in apps. Package names come from the pipe-separated loginClient
     * preference, plus any package from AppInfoUtil.getLoginPackageFromXML not already in it.
     * Packages also in the loginClientBySetlogoutEnable list are added only once, from that list,
     * at priority -1. The result is deduplicated by display name and sorted by descending
     * priority.
     */
    private void getLoginedClientInfo() {
        String loginClientStr = PersistentPreferenceDataHelper.getInstance()
            .getStringFromFile(this, "0", "loginClient");
        LogX.i(TAG, "loginClientStr.length:" + loginClientStr.length(), true);
        String[] loginclientNamesSplit = null;
        // split takes a regular expression, so the pipe is escaped.
        loginclientNamesSplit = loginClientStr.split("\\|");
        StringBuffer clients = new StringBuffer(loginClientStr);
        ContentValues loginClients = AppInfoUtil.getLoginPackageFromXML(this);
        if (loginClients.size() > 0) {
            for (String key : loginClients.keySet()) {
                boolean isPut = false;
                for (String loginClient : loginclientNamesSplit) {
                    if (loginClient.equals(key)) {
                        isPut = true;
                    }
                }
                if (!isPut) {
                    clients.append(key).append("|");
                }
            }
        }
        String logoutEnableStr = PersistentPreferenceDataHelper.getInstance()
            .getStringFromFile(this, "0",
                    "loginClientBySetlogoutEnable");

        loginclientNamesSplit = clients.toString().split("\\|");
        String[] logoutEnableSplit = logoutEnableStr.split("\\|");

        addAppName(loginclientNamesSplit, logoutEnableSplit, true);
        addAppName(logoutEnableSplit, null, false);
        // zidane
        if (ZidaneUtils.getInstance().showZidaneLogoutWarningDialog(context)) {
            AppInfo zidaneInfo = getZidanaInfo();
            if (zidaneInfo != null) {
                clientNames.add(zidaneInfo);
            }
        }

        // temp and clientNames refer to the same list, which setRepeateByName edits in place.
        ArrayList<AppInfo> temp = clientNames;
        setRepeateByName(temp);
        clientNames = temp;

        // sort
        Collections.sort(clientNames, appComparator);
    }

    /**
     * Removes later entries whose appName equals an earlier one, keeping the first, and returns
     * the same list. The inner loop walks downward so a removal never shifts an index still to be
     * visited. Example: A, B, A, C, B loses index 2 when i is 0 and index 3 when i is 1, leaving
     * A, B, C. Cost grows with the square of the size.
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

    /**
     * Returns null unless the info has a non-empty title; the entry gets PRIORITY_HICLOUD + 1,
     * i.e. 101, so it sorts above every other entry.
     */
    public AppInfo getZidanaInfo() {
        AppInfo info = null;
        ZidaneUtils.LogoutDescriptionInfo zidaneInfo = ZidaneUtils.getInstance().getZidaneAppInfo();
        if (zidaneInfo != null && !TextUtils.isEmpty(zidaneInfo.getTitle())) {
            info = new AppInfo();
            info.appPriority = PRIORITY_HICLOUD + 1;
            info.appName = zidaneInfo.getTitle();
            info.appDescribe = zidaneInfo.getDescription();
        }
        return info;
    }

    /**
     * Turns package names into AppInfo entries, skipping null names and any in logoutEnableName.
     * Each kept package is recorded in clientAppIds even when its entry is later dropped for
     * lacking a usable label. Login clients get priorities from setAppPriority; other entries get
     * PRIORITY_HICALL.
     */
    private void addAppName(String[] loginclientNames, String[] logoutEnableName, boolean isLoginClient) {
        String appName;
        if (null != loginclientNames) {
            for (String loginclientName : loginclientNames) {
                if (isContainsPkgName(logoutEnableName, loginclientName)) {
                    continue;
                }
                AppInfo info = new AppInfo();
                // When PropertyUtils.isHuaweiROM() holds, the name comes from the main activity
                // metadata, with the package label as fallback.
                if (PropertyUtils.isHuaweiROM()) {
                    appName = MetaData.getAppNameFromMainActivity(this, loginclientName);
                    if (TextUtils.isEmpty(appName)) {
                        appName = BaseUtil.getPkgLabel(LogoutAccountActivity.this, loginclientName);
                    }
                } else {
                    appName = BaseUtil.getPkgLabel(this, loginclientName);
                }
                if (isLoginClient) {
                    String string = "";
                    try {
                        // Builds a string holding the non-breaking space U+00A0, to be stripped
                        // from one package's label.
                        string = new String("\u00a0".getBytes("UTF-8"), Charset.forName("UTF-8"));
                    } catch (Exception e) {
                        LogX.w(TAG, e.getClass().getSimpleName(), true);
                    }
                    // For that one package the space is removed and setAppPriority is not called,
                    // leaving priority 0; every other login client gets its priority from
                    // setAppPriority.
                    if ("com.huawei.appmarket".equals(loginclientName) && appName.contains(string)) {
                        appName = appName.replace(string, "");
                    } else {
                        setAppPriority(loginclientName, info);
                    }
                } else {
                    info.appPriority = PRIORITY_HICALL;
                }
                info.appName = appName;
                clientAppIds.add(loginclientName);
                addAppNames(appName, loginclientName, info);
            }
        }
    }

    /**
     * Adds the entry only when its label is non-empty and differs from the package name.
     */
    private void addAppNames(String appName, String loginclientName, AppInfo info) {
        if (!TextUtils.isEmpty(appName) && !loginclientName.equals(appName)) {
            clientNames.add(info);
        }
    }

    /**
     * Returns true, meaning skip, for a null package name; a null exclusion list excludes nothing.
     */
    private boolean isContainsPkgName(String[] logoutEnableName, String loginclientName) {
        if (loginclientName == null) {
            return true;
        }
        List<String> nameList = null;
        if (logoutEnableName != null) {
            nameList = Arrays.asList(logoutEnableName);
        }
        return nameList != null && nameList.contains(loginclientName);
    }

    /**
     * Maps four known packages to fixed priorities; others stay at 0. One further package instead
     * triggers getCloudAppInfoFromFile, which adds its own entries at PRIORITY_HICLOUD while the
     * caller's entry keeps 0.
     */
    private void setAppPriority(String loginclientName, AppInfo info) {
        if ("com.huawei.android.ds".equals(loginclientName)) {
            info.appPriority = PRIORITY_HICLOUD;
        } else if ("com.huawei.android.findmyphone".equals(loginclientName)) {
            info.appPriority = PRIORITY_FINDMYPHONE;
        } else if ("com.huawei.wallet".equals(loginclientName)) {
            info.appPriority = PRIORITY_WALLET;
        } else if ("com.huawei.hwvoipservice".equals(loginclientName)) {
            info.appPriority = PRIORITY_HICALL;
        } else if ("com.huawei.hidisk".equals(loginclientName)) {
            getCloudAppInfoFromFile(loginclientName);
        }
    }

    /**
     * Adds an entry for each main-action activity of the package whose name contains the tested
     * substring and whose metadata login flag is "1", using the metadata's logout memo as the
     * description.
     */
    private void getCloudAppInfoFromFile(String loginclientName) {
        List<MetaData> metaDataList =
                MetaData.getMetaDataFromActivity(getApplicationContext(), Intent.ACTION_MAIN, loginclientName);
        for (MetaData metaData : metaDataList) {
            if (metaData.getActivityName().contains("hicloud") && "1".equals(metaData.getLoginFlag())) {
                AppInfo info = new AppInfo();
                info.appDescribe = metaData.getLogoutMemo();
                info.appPriority = PRIORITY_HICLOUD;
                info.appName = metaData.getAppName(getApplicationContext());
                addAppNames(info.appName, metaData.getPkgName(), info);
            }
        }
    }

    /**
     * Clears three notifications and reports the logout-success event before local cleanup; called
     * from both request callbacks.
     */
    private void exitAccount() {
        BaseUtil.cancelNotification(getApplicationContext(), 10012);
        BaseUtil.cancelNotification(getApplicationContext(), 10014);
        BaseUtil.cancelNotification(getApplicationContext(), 10015);
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGOUT_SUCCESS",
            mTransID, AnaHelper.getScenceDes(false, "normal"));
        doLogOutSuccess();
    }

    /**
     * synchronized serializes result handling on this activity.
     */
    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "reqcode:" + requestCode + ", resultCode is :" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        analysisActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes by request code; unknown codes are ignored.
     */
    private void analysisActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_HICLOUD == requestCode) {
            hicloudActivityResult(resultCode);
        } else if (REQUEST_CODE_FINGER == requestCode || REQUEST_CODE_LOGOUT3_INTENT == requestCode) {
            fingerActivityResult(resultCode, data);
        } else if (REQUEST_CODE_LOGOUT_INTENT == requestCode) {
            logoutActivityResult(resultCode);
        } else if (REQUEST_CODE_LOGOUT2_INTENT == requestCode) {
            logoutIntentActivityResult(resultCode);
        }
    }

    /**
     * On OK from the confirmation activity the server logout starts; any other result cancels.
     */
    private void hicloudActivityResult(int resultCode) {
        if (RESULT_OK == resultCode) {
            submitLogout();
        } else {
            LogX.i(TAG, "RESULT_CANCEL", true);
            sendLogoutCancelBroadcast();
            finish();
        }
    }

    /**
     * A flag-1 hook that was started and returned non-OK ends the whole logout by finishing;
     * otherwise the next flag-1 hook runs, then the flag-2 services, then doVerifyPwdSuccess.
     */
    private void logoutIntentActivityResult(int resultCode) {
        LogX.i(TAG, "REQUEST_CODE_LOGOUT2_INTENT", true);
        LogX.i(TAG, "logoutIntentActivityResult" + "，isStartSuccess： " + isStartSuccess, true);

        if (isStartSuccess && RESULT_OK != resultCode) {
            HiAnalyticsUtil.getInstance()
                .report(907114732, new TransInfo("", "logout", ""), "load intent activity return cancel, can't to logout.");
            LogX.i(TAG, "load intent activity return cancel, can't to logout. " + resultCode, true);
            finish();
        } else {
            mLogout2IntentIndex++;
            startLogoutFlagIntent();
        }
    }

    /**
     * Same rule for flag-0 hooks: a started hook returning non-OK finishes the activity; otherwise
     * the index advances and startLogoutIntents either starts the next hook or moves on to
     * verification.
     */
    private void logoutActivityResult(int resultCode) {
        if (isStartSuccess && RESULT_OK != resultCode) {
            finish();
        } else {
            mLogoutIntentIndex++;
            startLogoutIntents();
        }
    }

    /**
     * Any message triggers one more removal attempt and then sets isRemoveAgain, so afterRemoved
     * schedules this only while the flag is still false.
     */
    public Handler mLogoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeAccount();
            isRemoveAgain.set(true);
        }
    };

    /**
     * Removes the account off the calling thread. The remove-account broadcast setting is turned
     * off first, and the callback is given false and true as connectHicloudflag and
     * deleteBackpuFile; it finishes the activity once removal completes.
     */
    private void removeAccount() {
        LogX.i(TAG, "enter removeAccount", true);
        CoreThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                BaseUtil.setSendRemoveAccountBroadcast(getApplicationContext(), false);
                MyHwIDAccountRemoveCallBack callback =
                    new MyHwIDAccountRemoveCallBack(getApplicationContext(), false, true);
                HwAccountManagerBuilder.getInstance(getApplicationContext()).removeAccount(
                    getApplicationContext(), mCurrentAccountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, callback);
            }
        });
    }

    private class MyHwIDAccountRemoveCallBack extends HwIDAccountRemoveCallback {

        public MyHwIDAccountRemoveCallBack(Context context, boolean connectHicloudflag, boolean deleteBackpuFile) {
            super(context, connectHicloudflag, deleteBackpuFile);

        }

        @Override
        public void afterRemoved() {
            boolean isStillHasAccount = BaseUtil.checkHasAccount(LogoutAccountActivity.this);
            if (isStillHasAccount && !isRemoveAgain.get()) {
                LogX.i(TAG, "isRemoveAgain", true);
                mLogoutHandler.sendEmptyMessage(0);
            } else {
                if (!BaseUtil.isThirdAccount(mAccountType)) {
                    HistoryAccount.saveHistoryAccount(LogoutAccountActivity.this.getApplicationContext(),
                        historyAccountData);
                }
                finishAfterRemoveAccount();
            }
        }
    }

    /**
     * Posted after removal: sends the exit-app action and then the remove-account action through
     * lbm.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogX.i(TAG, "afterRemoveAccount", true);
            Intent intent = new Intent();
            intent.setAction("com.hihonor.id.exitapp");
            lbm.sendBroadcast(intent);
            Intent exitAppIntent = new Intent();
            exitAppIntent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
            lbm.sendBroadcast(exitAppIntent);
        }
    };

    /**
     * Delays the broadcasts by 500 ms on a Handler tied to the current thread's Looper, then
     * finishes at once. new Handler() throws on a thread without a Looper; that is logged and the
     * activity still finishes, without the broadcasts.
     */
    private void finishAfterRemoveAccount() {
        try {
            new Handler().postDelayed(runnable, 500);
        } catch (Exception e) {
            LogX.e(TAG, "killHwIDApp exception", true);
        }
        finish();
    }

    /**
     * Handles both the password page and the guardian check: OK with result data continues to the
     * flag-1 and flag-2 hooks; OK without data, or any other result, cancels and finishes.
     */
    private void fingerActivityResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (null == data) {
                LogX.i(TAG, "onActivityResult, data is null", true);
                sendLogoutCancelBroadcast();
                finish();
                return;
            }
            startLogoutFlagIntent();
        } else {
            LogX.i(TAG, "RESULT_CANCEL", true);
            sendLogoutCancelBroadcast();
            finish();
        }
    }

    private void sendLogoutCancelBroadcast() {
        BroadcastUtil.sendLogoutCancelBroadcast(this);
    }

    /**
     * Starts verification rather than showing a dialog: child mode with both guardian fields set
     * goes to the guardian check page, otherwise to checkPwdPage. verifyIntent is true when called
     * after the flag-0 hooks and false when called from init.
     */
    private void showPwdInputDialog(boolean verifyIntent) {
        LogX.i(TAG, "showPwdInputDialog", true);
        // Cleared so dismissing an open confirm dialog while the verification page opens does not
        // cancel the logout.
        finishActivityFlag = false;
        if ((isOpenChildMode()) && (null != mGuardianAccount) && (null != mGuardianUid)) {
            LogX.i(TAG, "is open child mode and guardian account is not null", true);
            doCheckGrantedPwdPage();
        } else {
            LogX.i(TAG, "normal check password", true);
            checkPwdPage(verifyIntent);
        }
    }

    /**
     * Shows a progress dialog and builds the request on a new thread, and RequestAgent runs it.
     * Both callbacks lead to exitAccount, so the local logout happens even when the server call
     * fails; on failure the userId, uuid and scene are first saved through saveLogoutInfoToSP.
     */
    private void submitLogout() {
        LogX.i(TAG, "submitLogout", true);
        showRequestProgressDialog(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogoutRequest logoutRequest =
                    new LogoutRequest(userId, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, authToken, sceneID);

                RequestAgent requestAgent = RequestAgent.get(LogoutAccountActivity.this);
                RequestCallback callback = new RequestCallback(LogoutAccountActivity.this) {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "onSuccess ", true);

                        exitAccount();
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i(TAG, "onFail ", true);

                        String uuid = HwAccountManagerBuilder.getInstance(context).getUserData(context,
                            mCurrentAccountName, "uuid", false, false);
                        saveLogoutInfoToSP(userId, uuid, sceneID);

                        exitAccount();
                    }
                };
                requestAgent.addTask(new RequestTask.Builder(LogoutAccountActivity.this, logoutRequest, callback).build());
            }
        }).start();
    }

    /**
     * Unless EmuiUtil.isEMUI() holds, a fade transition replaces the default one.
     */
    @Override
    public void finish() {
        super.finish();

        if (!EmuiUtil.isEMUI()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Skips saving when userId or uuid is empty; the site id falls back to 0 when no account is
     * cached, and every value is stored as text.
     */
    public void saveLogoutInfoToSP(String userId, String uuid, String sceneId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uuid)) {
            LogX.e(TAG, "Account info is empty!", true);
            return;
        }
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        int siteId = 0;
        if (null != hwAccount) {
            siteId = hwAccount.getSiteIdByAccount();
        }
        LogoutInfoPerferences.getInstance(context).saveLogoutData("userId", userId);
        LogoutInfoPerferences.getInstance(context).saveLogoutData("uuid", uuid);
        LogoutInfoPerferences.getInstance(context).saveLogoutData("sceneId", sceneId);
        LogoutInfoPerferences.getInstance(context).saveLogoutData("siteId",
            String.valueOf(siteId));
    }

    /**
     * Walks the flag-0 hooks one per call. The first call loads all three lists and their sizes
     * from LogoutIntentManager, and later calls reuse them. An unresolvable entry is removed from
     * the manager in both modes and skipped by recursing; a resolvable one is launched, and the
     * method returns to wait for its result. Example: with two entries and the first missing, the
     * first call recurses to index 1 and launches it, and logoutActivityResult later calls back
     * with index 2, which falls through to verification.
     */
    private void startLogoutIntents() {
        LogX.e(TAG, "startLogoutIntents", true);
        LogoutIntent logoutIntent = null;
        String pkgName = null;

        // init intent list
        if (null == mLogoutIntentMag) {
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

        // Cleared before each attempt; load3rdIntent sets it only on a successful launch.
        isStartSuccess = false;
        // start flag 0
        if ((mLogoutIntentFlag0Size > 0) && (mLogoutIntentIndex < mLogoutIntentFlag0Size)) {
            finishActivityFlag = false;
            logoutIntent = logoutIntentsFlag0.get(mLogoutIntentIndex);
            pkgName = logoutIntent.getPackageName();
            LogX.i(TAG, "logoutIntentsFlag0 pkgName:" + pkgName, false);
            LogX.i(TAG, "logoutIntentsFlag0 flag:" + logoutIntent.getFlag(), false);
            LogX.i(TAG, "logoutIntentsFlag0 priority:" + logoutIntent.getPriority(), false);
            if (isIntentExisting(getApplicationContext(), logoutIntent.getIntent())) {
                Intent intent = logoutIntent.getIntent();
                if (null != intent) {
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
            return;
        }

        // no logout intent left, go to the password check
        LogX.i(TAG, "no logout intent, goto pwd dialog", true);
        // true tells verifyThirdAccountCheckPwd to run the flag-1 and flag-2 hooks when the
        // password page is skipped.
        showPwdInputDialog(true);
    }

    /**
     * Runs after verification. Each flag-1 activity hook runs first, in order, waiting for its
     * result under REQUEST_CODE_LOGOUT2_INTENT; then each flag-2 service hook runs without
     * waiting; then doVerifyPwdSuccess. Entries that do not resolve are removed from the manager
     * and skipped. The lists are those loaded by startLogoutIntents; without that call both sizes
     * are 0 and the method goes straight to doVerifyPwdSuccess.
     */
    private void startLogoutFlagIntent() {
        LogX.e(TAG, "startLogoutFlagIntent:", true);
        isStartSuccess = false;
        LogoutIntent logoutIntent = null;
        String pkgName = null;

        // start flag 1
        if ((mLogoutIntentFlag1Size > 0) && (mLogout2IntentIndex < mLogoutIntentFlag1Size)) {
            finishActivityFlag = false;
            logoutIntent = logoutIntentsFlag1.get(mLogout2IntentIndex);
            pkgName = logoutIntent.getPackageName();
            LogX.i(TAG, "logoutIntentsFlag1 pkgName:" + pkgName, false);
            LogX.i(TAG, "logoutIntentsFlag1 flag:" + logoutIntent.getFlag(), false);
            LogX.i(TAG, "logoutIntentsFlag1 priority:" + logoutIntent.getPriority(), false);
            if (isIntentExisting(getApplicationContext(), logoutIntent.getIntent())) {
                Intent intent = logoutIntent.getIntent();
                if (null != intent) {
                    LogX.i(TAG, "intent is not null", true);
                    load3rdIntent(intent, REQUEST_CODE_LOGOUT2_INTENT);
                }
            } else {
                LogX.e(TAG, "Intent and action is mLogoutIntentMag:", true);
                if (null != mLogoutIntentMag) {
                    mLogoutIntentMag.removeIntent4UI(logoutIntent, true);
                }
                mLogout2IntentIndex++;
                startLogoutFlagIntent();
            }

            LogX.e(TAG, "pkgName=" + pkgName, true);
            return;
        }

        // start flag 2
        if ((mLogoutIntentFlag2Size > 0) && (mLogoutServiceIntentIndex < mLogoutIntentFlag2Size)) {
            finishActivityFlag = false;
            logoutIntent = logoutIntentsFlag2.get(mLogoutServiceIntentIndex);
            pkgName = logoutIntent.getPackageName();
            LogX.i(TAG, "logoutIntentsFlag2 pkgName:" + pkgName, false);
            LogX.i(TAG, "logoutIntentsFlag2 flag:" + logoutIntent.getFlag(), false);
            LogX.i(TAG, "logoutIntentsFlag2 priority:" + logoutIntent.getPriority(), false);
            // Services are resolved with queryIntentServices, not as activities.
            if (isServiceIntentExisting(getApplicationContext(), logoutIntent.getIntent())) {
                LogX.i(TAG, "isServiceIntentExisting:" + pkgName, true);
                Intent intent = logoutIntent.getIntent();
                if (null != intent) {
                    load3rdServiceIntent(intent);
                }
            } else {
                LogX.e(TAG, "Intent and action is mLogoutIntentMag:", true);
                if (null != mLogoutIntentMag) {
                    mLogoutIntentMag.removeIntent4UI(logoutIntent, true);
                }
                mLogoutServiceIntentIndex++;
                startLogoutFlagIntent();
            }

            LogX.e(TAG, "pkgName=" + pkgName, true);
            return;
        }

        // no logout intent left, continue with the logout
        doVerifyPwdSuccess();
    }

    /**
     * Adds userId to the service intent and starts it; failures are reported and ignored. In both
     * cases the index advances and the next hook runs at once, so a service hook cannot stop the
     * logout.
     */
    private void load3rdServiceIntent(Intent intent) {
        LogX.i(TAG, "start load3rdServiceIntent", true);
        try {
            intent.putExtra("userId", userId);
            HiAnalyticsUtil.getInstance().report(907114732, new TransInfo("", "logout", ""), "start load service when logout.");
            startService(intent);
            isStartSuccess = true;
        } catch (Exception e) {
            LogX.i(TAG, "load service failed, ignore! exception is " + e.getClass().getSimpleName(), true);
            HiAnalyticsUtil.getInstance()
                .report(907114732, new TransInfo("", "logout", ""), "load service failed when logout.");
        }
        if (isStartSuccess) {
            LogX.i(TAG, "startService success, continue!", true);
            HiAnalyticsUtil.getInstance()
                .report(907114732, new TransInfo("", "logout", ""), "load service success when logout.");
        }
        mLogoutServiceIntentIndex++;
        startLogoutFlagIntent();
    }

    /**
     * Launches a hook for a result; isStartSuccess becomes true only when startActivityForResult
     * did not throw, and the result handlers continue the chain.
     */
    private void load3rdIntent(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            LogX.e(TAG, "startActivityForResult=" + intent.getAction(), true);
            isStartSuccess = true;
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }

    }

    /**
     * Used when the password page is skipped. Reset flag 1, or a call that did not come from the
     * flag-0 chain, goes straight to doVerifyPwdSuccess; otherwise the flag-1 and flag-2 hooks run
     * first.
     */
    private void verifyThirdAccountCheckPwd(boolean verifyIntent) {
        LogX.i(TAG, "verifyThirdAccountCheckPwd start.", true);
        LogX.i(TAG, "is from third intent: " + verifyIntent, true);
        if (!verifyIntent || mResetFlag == 1) {
            doVerifyPwdSuccess();
        } else {
            startLogoutFlagIntent();
        }
    }

    /**
     * True only for a non-null intent that resolves to at least one service with
     * MATCH_DEFAULT_ONLY.
     */
    public static boolean isServiceIntentExisting(Context context, Intent intent) {
        boolean ret = false;
        List<ResolveInfo> info = null;
        if (intent != null) {
            info = context.getPackageManager()
                .queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ret = CollectionUtil.isNotEmpty(info);
        }
        return ret;
    }

    /**
     * Orders by descending appPriority; Collections.sort is stable, so equal priorities keep their
     * insertion order. Example order: 101, 100, 99, 88, 0, -1.
     */
    public static Comparator<AppInfo> appComparator = new Comparator<AppInfo>() {
        @Override
        public int compare(AppInfo object1, AppInfo object2) {
            if (object1.appPriority > object2.appPriority) {
                return -1;
            } else if (object1.appPriority < object2.appPriority) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Resolves a bare action intent to activities and returns true when at least one matches.
     */
    private boolean isIntentExisting(Context context, String action) {
        List<ResolveInfo> list =
            context.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * One row of the app list; the priority defaults to 0 and the text fields to empty strings.
     */
    private static class AppInfo {
        public String appName;

        public String appDescribe;

        public int appPriority;

        public AppInfo() {
            appName = "";
            appDescribe = "";
            appPriority = 0;
        }

    }

    /**
     * Adapter over the sorted app list. getView inflates a new row each time without reusing
     * convertView, tints the icon when AccountDialogs supports it, and hides the description line
     * when it is empty. getItemId returns 0 for every row.
     */
    private static class AppAdapter extends BaseAdapter {
        public Context mContext = null;

        public ArrayList<AppInfo> mApps = null;

        public AppAdapter(Context context, ArrayList<AppInfo> apps) {
            mContext = context;
            mApps = apps;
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
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.cloudsetting_apps_listview_item, parent, false);
            if (AccountDialogs.isSupported()) {
                ImageView imageView = (ImageView) view.findViewById(R.id.image_app);
                AccountDialogs.setIconTint(parent.getContext(), imageView, R.drawable.cloudsetting_title_icon,
                    R.color.emui_color_secondary);
            }
            TextView textViewTitle = (TextView) view.findViewById(R.id.text_app);
            TextView textViewDescribe = (TextView) view.findViewById(R.id.text_describe);
            AppInfo appInfo = mApps.get(position);
            if (TextUtils.isEmpty(appInfo.appDescribe)) {
                textViewDescribe.setVisibility(View.GONE);
            } else {
                textViewDescribe.setVisibility(View.VISIBLE);
                textViewDescribe.setText(appInfo.appDescribe);
            }
            textViewTitle.setText(appInfo.appName);
            return view;
        }
    }

    /**
     * A null intent counts as not existing; otherwise the result is true when an activity resolves
     * with MATCH_DEFAULT_ONLY.
     */
    public static boolean isIntentExisting(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> info = null;
        info = context.getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info.size() > 0;
    }

    /**
     * Opens the verification page in this app's own package for the guardian rather than the
     * account owner, passing the guardian's id and name, the site id (0 with no cached account)
     * and the granted type. Its result arrives as REQUEST_CODE_LOGOUT3_INTENT and is handled like
     * the password page.
     */
    private void doCheckGrantedPwdPage() {
        LogX.i(TAG, "enter doCheckGrantedPwdPage", true);
        Intent intent = new Intent();

        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        int siteId = 0;
        if (null != hwAccount) {
            siteId = hwAccount.getSiteIdByAccount();
        }
        intent.setAction("com.hihonor.id.FINGER_AUTH");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("userId", mGuardianUid);
        intent.putExtra("userName", mGuardianAccount);
        intent.putExtra("siteId", siteId);
        intent.putExtra("VERIFY_PASSWORD_TYPE", "granted");
        intent.putExtra("isFromOpenChildMode", true);
        intent.putExtra("requestTokenType", HwAccountConstants.HWID_APPID);

        startActivityForResult(intent, REQUEST_CODE_LOGOUT3_INTENT);
    }

    /**
     * Opens the password verification page for userId when this app declares an activity for that
     * action, and the result comes back as REQUEST_CODE_FINGER. Without such an activity the
     * logout ends by finishing.
     */
    private void doCheckPassWordPage() {
        Intent intent = new Intent();
        if (BaseUtil
            .hasActionInHwIDActivitys(this, "com.hihonor.id.FINGER_AUTH")) {
            intent.setAction("com.hihonor.id.FINGER_AUTH");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("userId", userId);
            intent.putExtra("startway", 2);
            intent.putExtra("requestTokenType", HwAccountConstants.HWID_APPID);
            startActivityForResult(intent, REQUEST_CODE_FINGER);
        } else {
            LogX.w(TAG, "check pwd activity is null", true);
            finish();
        }
    }
}
