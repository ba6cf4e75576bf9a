/*
 * Serves a small read-only ContentProvider at AUTHORITY. Each recognised query path gets its own
 * freshly built MatrixCursor, which is answered from account state, preferences or build settings.
 * query returns null for every path while the phone is still in lock mode. The agreement-state
 * path reads a cached JSON record and may start a background agreement check. The child-mode path
 * blocks for up to two seconds while the caller's signature is checked. call() handles a single
 * method, which clears fingerprint binding data for the first system account.
 */
package com.huawei.hwid.fingerprint.provider;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.env.EnvDataBase;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.ui.common.AuthListener;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.NetUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import app.core.agreement.CheckAgreementUseCase;
import app.core.agreement.check.callback.AgreementCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-query data besides callingPackage; every query builds its result from shared
 * preferences, AccountManager and the static signChecked flag.
 */
public class HwIDProvider extends ContentProvider {

    /**
     * Match codes that uriMatcher returns for each path; query switches on them, so each must stay
     * distinct from the others and from UNBIND.
     */
    private static final int KEY_HEAD_LOGIN_COUNT = 7;

    private static final int KEY_HEAD_HAS_LOGIN = 5;

    private static final int KEY_HEAD_CHILD_MODE = 11;

    private static final int KEY_HEAD_ENV = 12;

    /**
     * Used both as the URI path and as the single column name of the login-count cursor.
     */
    private static final String LOGIN_COUNT_PARAM = "LOGIN_COUNT";

    private static final String HAS_LOGIN_PARAM = "has_login";

    private static final String ACCOUNT_STATUS_PARAM = "honor_id_account_status";

    private static final String ENV_PARAM = "env";

    private static final String AGREE_STATE_PARAM = "agree_state";

    /**
     * Returned in the agree_update_uri column whenever the agreement state says an update is
     * needed.
     */
    private static final String AGREE_UPDATE_URI = "hihonorid://com.hihonor.id/AgreeUpdate";

    private static final int NUMBER_SIX = 6;

    private static final String CHILD_MODE_PARAM = "child_mode_on";

    private static final int KEY_HEAD_AGREE_STATE = 8;

    private static final String AUTHORITY = "com.hihonor.id.api.provider";

    /**
     * Matched for "unbind/0", but query leaves the cursor null for this code; the unbinding itself
     * is done through call().
     */
    private static final int UNBIND = 1;

    public String callingPackage;

    /**
     * Adds one two-column row. With no system account it adds ["-1",""]. Cached agree_state "1",
     * or no cached info at all, gives ["1", AGREE_UPDATE_URI]. Any other non-empty state s gives
     * [s,""], and an empty state gives ["0",""]. Malformed JSON adds no row. It then always calls
     * checkAgreementUpdate.
     */
    public final void addAgreeStateRow(MatrixCursor cursor) {
        String agreeInfo;
        JSONObject jsonObject;
        boolean hasLogin = hasSystemAccount();

        // Stays 0 unless the cached JSON parses fully, and 0 makes checkAgreementUpdate start a
        // check.
        long lastRequestTime = 0;
        if (!hasLogin) {
            LogX.i("HwIDProvider", "AgreeState  unlogin", true);
            logEvent(TYPE_INFO, "AGREE_STATE dealUriAgreeState KEY_AGREE_STATE_UNLOGIN");
            String[] unloginStr = new String[2];
            unloginStr[0] = "-1";
            unloginStr[1] = "";
            cursor.addRow(unloginStr);
            // Still asks for a check with time 0, but checkAgreementUpdate returns early when
            // HwIDContext holds no account.
            checkAgreementUpdate(lastRequestTime);
            return;
        } else {
            agreeInfo = AccountInfoPreferences.getInstance(CoreApplication.getCoreBaseContext())
                .getString("key_agree_info_v1", "");
        }
        LogX.i("HwIDProvider", "agreeInfo : " + agreeInfo, false);
        if (!TextUtils.isEmpty(agreeInfo)) {
            LogX.i("HwIDProvider", "AgreeState agreeInfo:" + agreeInfo, false);
            try {
                jsonObject = new JSONObject(agreeInfo);
                String agreeStateSp = jsonObject.getString("agree_state");
                // Both getString and getLong throw JSONException when their key is missing, which
                // lands in the catch with lastRequestTime still 0.
                lastRequestTime = jsonObject.getLong("last_request_time");
                LogX.i("HwIDProvider", "AgreeState agreeInfo: agreeStateSp = " + agreeStateSp, true);
                if ("1".equals(agreeStateSp)) {
                    LogX.i("HwIDProvider", "AgreeState  need update", true);
                    logEvent(TYPE_INFO,
                        "AGREE_STATE dealUriAgreeStateWithLocalCache need update, agreeState is 1 and return enter uri");
                    String[] needUpdateStr = new String[2];
                    needUpdateStr[0] = "1";
                    needUpdateStr[1] = AGREE_UPDATE_URI;
                    cursor.addRow(needUpdateStr);
                } else if (!TextUtils.isEmpty(agreeStateSp)) {
                    LogX.i("HwIDProvider", "AgreeState  unneed update", true);
                    logEvent(TYPE_INFO,
                        "AGREE_STATE dealUriAgreeStateWithLocalCache unneed update agreeStateSp is:" + agreeStateSp + " and return empty");
                    String[] unneedUpdateStr = new String[2];
                    unneedUpdateStr[0] = agreeStateSp;
                    unneedUpdateStr[1] = "";
                    cursor.addRow(unneedUpdateStr);
                } else {
                    LogX.i("HwIDProvider", "AgreeState  unneed update", true);
                    logEvent(TYPE_INFO,
                        "AGREE_STATE dealUriAgreeStateWithLocalCache unneed update, agreeStateSp ie empty");
                    String[] unneedUpdateStr = new String[2];
                    unneedUpdateStr[0] = "0";
                    unneedUpdateStr[1] = "";
                    cursor.addRow(unneedUpdateStr);
                }
            } catch (JSONException e) {
                LogX.i("HwIDProvider", "JSONException", true);
                logEvent(TYPE_ERROR,
                    "AGREE_STATE dealUriAgreeStateWithLocalCache JSONException");
            }
        } else {
            // With no cached record at all, the caller is told an update is needed, the same as a
            // stored state of "1".
            LogX.i("HwIDProvider", "AgreeState  need update", true);
            logEvent(TYPE_INFO, "AGREE_STATE dealUriAgreeState need update and return enter uri");
            String[] needUpdateStr = new String[2];
            needUpdateStr[0] = "1";
            needUpdateStr[1] = AGREE_UPDATE_URI;
            cursor.addRow(needUpdateStr);
        }
        checkAgreementUpdate(lastRequestTime);
    }

    /**
     * Starts CheckAgreementUseCase for the current HwIDContext account unless a request was
     * recorded within the last day. It passes this provider to AgreementCallback.
     */
    public final void checkAgreementUpdate(long lastRequestTime) {
        LogX.i("HwIDProvider", "AgreeState  stAuth", true);
        HwAccount account = HwIDContext.getInstance(CoreApplication.getCoreBaseContext()).getHwAccount();
        if (account == null) {
            LogX.i("HwIDProvider", "AgreeState not login", true);
            return;
        }
        // For example, a last request 3 hours ago is positive and not expired, so the check is
        // skipped. A value of 0, or one 25 hours old, starts the check.
        boolean isAgreementUpdate = (lastRequestTime > 0 && !isAgreementExpired(lastRequestTime));
        if (isAgreementUpdate) {
            LogX.i("HwIDProvider", "AgreeState  not need stAuth", true);
        } else {
            LogX.i("HwIDProvider", "AgreeState CheckAgreementUseCase start", true);
            new CheckAgreementUseCase(account).execute(new AgreementCallback(this));
        }
    }

    public final boolean isAgreementExpired(long lastRequestTime) {
        // 86,400,000 ms is 24 hours; the >= makes a gap of exactly 24 hours count as expired.
        return (System.currentTimeMillis() - lastRequestTime) >= 86400000L;
    }

    /**
     * Produces JSON with the same two keys addAgreeStateRow parses, stamping the current time as
     * last_request_time.
     */
    public final String buildAgreeStateJson(String agreeStateSp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agree_state", agreeStateSp);
            jsonObject.put("last_request_time", System.currentTimeMillis());
        } catch (JSONException e) {
            LogX.i("HwIDProvider", "JSONException", true);
        }
        return jsonObject.toString();
    }

    /**
     * Static entry point to buildAgreeStateJson for code that holds a provider reference.
     */
    public static String getAgreeStateJson(HwIDProvider provider, String agreeStateSp) {
        return provider.buildAgreeStateJson(agreeStateSp);
    }

    /**
     * Fallback row of 0 used whenever child mode cannot be read or the caller is not verified.
     */
    public final MatrixCursor addChildModeDefaultRow(MatrixCursor cursor) {
        LogX.i("HwIDProvider", "dealUriChildMode.", true);
        cursor.addRow(new Integer[] {0});
        return cursor;
    }

    public final MatrixCursor addChildModeRow(MatrixCursor cursor, Context context, HwAccount hwAccount) {
        // Uses the static signChecked flag, which reflects the most recent signature result from
        // any query rather than one made for this caller.
        return addChildModeRow(cursor, context, hwAccount, signChecked);
    }

    /**
     * When matched, it reads the child-mode value for the account's name through
     * HwAccountManagerBuilder, so hwAccount must be non-null on that path. Otherwise it falls back
     * to the 0 row.
     */
    private MatrixCursor addChildModeRow(MatrixCursor cursor, Context context, HwAccount hwAccount,
        boolean isSignMatched) {
        if (isSignMatched) {
            LogX.i("HwIDProvider", "Sign check success!", true);
            String accountName = hwAccount.getAccountName();
            HwAccountManagerBuilder manager = HwAccountManagerBuilder.getInstance(context);
            int isChildMode = manager.getAccountChildMode(context, accountName);
            LogX.i("HwIDProvider", "IsChildMode is " + isChildMode, true);
            cursor.addRow(new Integer[] {isChildMode});
        } else {
            LogX.i("HwIDProvider", "Sign check failed!", true);
            addChildModeDefaultRow(cursor);
        }
        return cursor;
    }

    /**
     * Static and shared by every provider instance and thread. SignAuthListener callbacks and the
     * interrupt path in getChildModeCursor write it.
     */
    public static boolean signChecked = false;

    /**
     * Bridges the asynchronous signature check to the blocking wait in getChildModeCursor. Either
     * callback records the outcome, mirrors it into signChecked and releases the latch.
     */
    private static class SignAuthListener implements AuthListener {

        public CountDownLatch latch;

        /**
         * Volatile because a callback thread writes it while the query thread reads it after the
         * wait.
         */
        private volatile boolean matched = false;

        public SignAuthListener(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onSignMatched(Bundle data) {
            LogX.i("HwIDProvider", "Sign match", true);
            matched = true;
            setSignChecked(true);
            latch.countDown();
        }

        @Override
        public void onSignNotMatched(Bundle data) {
            LogX.i("HwIDProvider", "Sign not match", true);
            matched = false;
            setSignChecked(false);
            latch.countDown();
        }
    }

    /**
     * Returns a one-column isChildMode cursor. The 0 row is used for an empty caller package, a
     * missing cached account or a low-level login. Otherwise the caller's signature is checked
     * against the account's site ID before the real value is read.
     */
    public final MatrixCursor getChildModeCursor() {
        LogX.i("HwIDProvider", "dealUriChildMode.", true);
        MatrixCursor cursor = new MatrixCursor(new String[] {"isChildMode"});
        String callingPackageName = getCallingPackage();
        if (TextUtils.isEmpty(callingPackageName)) {
            LogX.i("HwIDProvider", "CallingPackageName is empty!", true);
            addChildModeDefaultRow(cursor);
            return cursor;
        }
        Context context = CoreApplication.getCoreBaseContext();
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        // Checks the HwIDMemCache account, not AccountManager, so a system account without a
        // cached HwAccount still gets the 0 row.
        if (hwAccount == null || LoginLevelUtils.isHonorAccountLowLogged(getContext())) {
            LogX.i("HwIDProvider", "Account is null", true);
            addChildModeDefaultRow(cursor);
            return cursor;
        }

        int siteId = hwAccount.getSiteIdByAccount();
        // A count of one lets whichever callback arrives first end the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        SignAuthListener signAuthListener = new SignAuthListener(latch);
        new AuthBySign(context, callingPackageName, true, siteId, signAuthListener)
            .startCheck(true);

        // Wait up to two seconds for the caller's signature check
        boolean awaitValue = false;
        try {
            // await returns false on timeout. A match reported after two seconds is then ignored
            // for this query, though it still sets signChecked.
            awaitValue = latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            setSignChecked(false);
            LogX.e("HwIDProvider", "checkSign InterruptedException.", true);
        }
        LogX.i("HwIDProvider", "checkPermission awaitValue:" + awaitValue, true);

        // Both conditions are needed: a timely callback and a positive match from this query's own
        // listener.
        boolean isSignMatched = awaitValue && signAuthListener.matched;
        addChildModeRow(cursor, context, hwAccount, isSignMatched);
        return cursor;
    }

    private static final int TYPE_INFO = 0;

    private static final int TYPE_ERROR = 1;

    /**
     * Built once in the static block and shared by all instances.
     */
    public static final UriMatcher uriMatcher;

    /**
     * Returns the value just stored.
     */
    public static boolean setSignChecked(boolean signCheck) {
        HwIDProvider.signChecked = signCheck;
        return signChecked;
    }

    /**
     * Reads login_count, defaulting to 0. If a system account exists and the count is 0, it stores
     * and reports 1; a stored count of 5 is reported unchanged. Whenever isLoginValid is false it
     * reports 0, even though the stored count may already have been raised.
     */
    public final void addLoginCountRow(MatrixCursor cursor) {
        long loginCount = AccountInfoPreferences.getInstance(CoreApplication.getCoreBaseContext())
            .getLong("login_count", 0);
        if (hasSystemAccount()) {
            if (loginCount == 0) {
                // The pre-increment makes the saved value and the value added to the row both 1.
                AccountInfoPreferences.getInstance(CoreApplication.getCoreBaseContext())
                    .saveLong("login_count", ++loginCount);
            }
        }
        if (isLoginValid()) {
            cursor.addRow(new Long[] {loginCount });
        } else {
            cursor.addRow(new Long[] {0L});
        }
    }

    static {
        LogX.i("HwIDProvider", "Enter static", true);
        // With NO_MATCH as the root code, an unknown URI matches -1, falls to the default case,
        // and query returns a null cursor.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "unbind/0", UNBIND);
        uriMatcher.addURI(AUTHORITY, HAS_LOGIN_PARAM, KEY_HEAD_HAS_LOGIN);
        uriMatcher.addURI(AUTHORITY, ACCOUNT_STATUS_PARAM, NUMBER_SIX);
        uriMatcher.addURI(AUTHORITY, LOGIN_COUNT_PARAM, KEY_HEAD_LOGIN_COUNT);
        uriMatcher.addURI(AUTHORITY, AGREE_STATE_PARAM, KEY_HEAD_AGREE_STATE);
        uriMatcher.addURI(AUTHORITY, CHILD_MODE_PARAM, KEY_HEAD_CHILD_MODE);
        uriMatcher.addURI(AUTHORITY, ENV_PARAM, KEY_HEAD_ENV);
        LogX.i("HwIDProvider", "Out static", true);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        LogX.i("HwIDProvider", "Enter call", true);
        LogX.i("HwIDProvider", "method: " + method, true);
        Bundle bundle = new Bundle();
        if ("unbind_fingerprint".equals(method)) {
            bundle = unbindFingerPrint();
        } else {
            LogX.i("HwIDProvider", "method is not match", true);
        }
        LogX.i("HwIDProvider", "Out call", true);
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Recorded for reference; isLoginValid reads the calling package of the current call itself.
        callingPackage = getCallingPackage();
        LogX.i("HwIDProvider", "call package name is:" + getCallingPackage(), true);
        LogX.i("HwIDProvider", "uri is:", true);
        // Checked before URI matching, so no path returns data while the device is in this state.
        boolean isPhoneStillInLockMode = PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext());
        if (isPhoneStillInLockMode) {
            LogX.i("HwIDProvider", "isPhoneStillInLockMode true", true);
            return null;
        }
        int code = uriMatcher.match(uri);
        LogX.i("HwIDProvider", "match result:" + code, true);
        LogX.i("HwIDProvider", "current network available:" + NetUtils.isNetConnected(getContext()), true);
        logEvent(TYPE_INFO, "enter query method uri match:" + code);
        MatrixCursor cursor = null;
        // UNBIND and unmatched codes leave cursor null, and that null is what query returns.
        switch (code) {
            case UNBIND:
                break;
            case KEY_HEAD_ENV:
                cursor = new MatrixCursor(new String[] {"env"});
                addEnvRow(cursor);
                break;
            case KEY_HEAD_AGREE_STATE:
                cursor = new MatrixCursor(new String[] {"agree_state", "agree_update_uri"});
                addAgreeStateRow(cursor);
                break;
            case KEY_HEAD_LOGIN_COUNT:
                cursor = new MatrixCursor(new String[] {LOGIN_COUNT_PARAM});
                addLoginCountRow(cursor);
                break;
            case KEY_HEAD_CHILD_MODE:
                cursor = getChildModeCursor();
                break;
            case KEY_HEAD_HAS_LOGIN: {
                cursor = new MatrixCursor(new String[] {"hasLogin"});
                addLoginStateRow(cursor);
                break;
            }
            case NUMBER_SIX:
                cursor = new MatrixCursor(new String[] {"accountstatus"});
                addNormalRow(cursor);
                break;
            default:
                break;
        }
        // Runs for every path, including null cursors, which checkCursorValue skips.
        checkCursorValue(uri.getPath(), cursor);
        LogX.i("HwIDProvider", "Out query", true);
        return cursor;
    }

    /**
     * Positions on the first row and reads column 0 as a string; the getCount guard means the
     * catch covers only index errors beyond an empty cursor.
     */
    public final void checkCursorValue(String uriPath, MatrixCursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            try {
                cursor.moveToFirst();
                String value = cursor.getString(0);
                if (TextUtils.isEmpty(value)) {
                }
            } catch (CursorIndexOutOfBoundsException e) {
                LogX.i("HwIDProvider", "exception = " + e.toString(), true);
            }
        }
    }

    /**
     * Debug builds report the stored environment parsed as an int, where a non-numeric value makes
     * parseInt throw NumberFormatException out of query. Other builds always report 0.
     */
    public final void addEnvRow(MatrixCursor cursor) {
        String env = EnvDataBase.getEnv(CoreApplication.getCoreBaseContext());
        if (BaseUtil.isDebug(CoreApplication.getCoreBaseContext())) {
            cursor.addRow(new Integer[] {Integer.parseInt(env)});
        } else {
            cursor.addRow(new Integer[] {0});
        }

    }

    /**
     * Reports 1 only when a system account exists and isLoginValid holds; for example, an account
     * with a low-level login and a caller not exempted by isThirdLowLogged gets 0.
     */
    public final void addLoginStateRow(MatrixCursor cursor) {
        boolean hasAccount = hasSystemAccount();
        String tag = "hasLogin:";
        LogX.i("HwIDProvider", "hasAccount:" + hasAccount + " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
        if (hasAccount && isLoginValid()) {
            LogX.i("HwIDProvider", "hasLogin:true Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
            cursor.addRow(new Integer[] {1});
        } else {
            LogX.i("HwIDProvider", tag + false + " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
            cursor.addRow(new Integer[] {0});
        }
    }

    /**
     * False only when the account check reports a low-level login and the calling package is not
     * low-logged itself; every other combination counts as valid.
     */
    public final boolean isLoginValid() {
        if (LoginLevelUtils.isHonorAccountLowLogged(getContext())
            && !LoginLevelUtils.isThirdLowLogged(getContext(), getCallingPackage())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Always reports "normal", regardless of any account.
     */
    public final void addNormalRow(MatrixCursor cursor) {
        cursor.addRow(new String[] {"normal"});
    }

    /**
     * Only counts AccountManager accounts of the HwAccountConstants type; it says nothing about
     * login level, which isLoginValid covers.
     */
    public final boolean hasSystemAccount () {
        LogX.i("HwIDProvider", "Enter hasLogin", true);
        AccountManager accountManager = AccountManager.get(CoreApplication.getCoreBaseContext());
        Account[] accounts = accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            LogX.i("HwIDProvider", "Out hasLogin", true);
            return true;
        }
        LogX.i("HwIDProvider", "Out hasLogin false", true);
        return false;
    }

    /**
     * Returns an empty Bundle for rejected callers. Accepted callers get fingerprintBindType 0,
     * whether or not an account existed to clean.
     */
    public Bundle unbindFingerPrint() {
        LogX.i("HwIDProvider", "Enter unbindFingerPrint", true);
        Context context = CoreApplication.getCoreBaseContext();
        // Below KITKAT no caller check is made. From KITKAT on, the caller must be the settings
        // package and the PropertyUtils ROM check must also pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && (!"com.android.settings".equals(getCallingPackage()) || !PropertyUtils.isHuaweiROM())) {
            LogX.i("HwIDProvider", "not correct calling", true);
            return new Bundle();
        }

        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            // Cleans only the first returned account's data; any further accounts of the type are
            // left unchanged.
            FileUtil.cleanBindFinger(context, accounts[0].name);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("fingerprintBindType", 0);
        LogX.i("HwIDProvider", "Out unbindFingerPrint", true);
        return bundle;
    }

    public final void logEvent(int type, String content) {
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report 0 rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
