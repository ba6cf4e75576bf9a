/*
 * Answers read-only queries about the signed-in account and the device through a content provider,
 * and offers one call method that clears fingerprint binding. query refuses everything while the
 * phone is still in lock mode. Otherwise it maps the URI path through the static uriMatcher to one
 * dealUri handler, which fills a MatrixCursor whose columns query chose; apk_feature takes its
 * columns from the caller's projection. Several handlers check hasAccount, which asks
 * AccountManager for accounts of the configured type, and the in-memory account cache. The
 * child-mode and device-ID paths block the querying thread on CountDownLatch waits for an
 * asynchronous signature check or download. onCreate must store the application context before any
 * handler runs.
 */
package com.hihonor.hnid.fingerprint.provider;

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

import com.ixdario.fido.asmapi.RouterTracker;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.ApkFeatureConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.settings.data.utils.AcrossProcSettingWriteUtil;
import com.hihonor.hnid.common.vermanager.Features;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ContentProvider exposing account state queries and fingerprint unbinding.
 */
@NBSInstrumented
public class HnIDProvider extends ContentProvider {
    private static final String TAG = "HnIDProvider";

    private static final String HONOR_ID_ACCOUNT_STATUS = "honor_id_account_status";

    private static final String CALLER_SETTINGS = "com.android.settings";

    private static final String LOGIN_COUNT = "LOGIN_COUNT";

    private static final String ACCOUNTSTATUS = "accountstatus";

    private static final String HAS_LOGIN = "has_login";

    private static final String HAS_LOGIN_WITH_WHITE_LIST = "has_login_with_white_list";

    private static final String HAS_LOGIN_RESULT = "hasLogin";

    private static final String LOGIN_LEVEL_RESULT = "loginLevel";

    private static final String STATUS_CODE_RESULT = "statusCode";

    private static final String USER_COUNTRY_CODE = "user_country_code";

    private static final String AGREE_STATE = "agree_state";

    private static final String AGREE_UPDATE_URI = "agree_update_uri";

    private static final String AGREE_INFO_KEY = "key_agree_info_v1";

    private static final String CHILD_MODE_ON = "child_mode_on";

    private static final String IS_CHILD_MODE = "isChildMode";

    private static final String GET_DEVICE_UNIQUE_ID = "get_device_unique_id";

    private static final String DEVICE_UNIQUE_ID = "deviceUniqueId";

    private static final String APK_FEATURE = "apk_feature";

    private static final String IS_REAL_NAME = "is_real_name";

    private static final String IS_REAL_NAME_RESULT = "isRealName";

    /**
     * Match codes returned by uriMatcher, which query switches on; they only need to be distinct
     * from each other and from -1.
     */
    private static final int UNBIND_FINGERPRINT = 1;

    private static final int HONOR_ID_ACCOUNT_STATUS_URI = 6;

    private static final int LOGIN_COUNT_URI = 7;

    private static final int AGREE_STATE_URI = 8;

    private static final int CHILD_MODE_ON_URI = 11;

    private static final int HAS_LOGIN_URI = 5;

    private static final int HAS_LOGIN_WITH_WHITE_LIST_URI = 15;

    private static final int ENV = 12;

    private static final int IS_REAL_NAME_URI = 13;

    private static final int APK_FEATURE_URI = 14;

    private static final int GET_DEVICE_UNIQUE_ID_CODE = 16;

    private static final String ENV_KEY = "env";

    /**
     * Authority shared by every path registered in uriMatcher; a URI with any other authority
     * matches nothing.
     */
    private static final String HONOR_ID_AUTHORITY = "com.hihonor.id.api.provider";

    public static final UriMatcher uriMatcher;

    static {
        LogX.i(TAG, "Enter static", true);
        // -1 is the code match returns for an unregistered URI, which query sends to its default
        // branch and answers with a null cursor.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "unbind/0", UNBIND_FINGERPRINT);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "has_login", HAS_LOGIN_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "honor_id_account_status", HONOR_ID_ACCOUNT_STATUS_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "LOGIN_COUNT", LOGIN_COUNT_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, AGREE_STATE, AGREE_STATE_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "child_mode_on", CHILD_MODE_ON_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "env", ENV);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "is_real_name", IS_REAL_NAME_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "apk_feature", APK_FEATURE_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "has_login_with_white_list", HAS_LOGIN_WITH_WHITE_LIST_URI);
        uriMatcher.addURI(HONOR_ID_AUTHORITY, "get_device_unique_id", GET_DEVICE_UNIQUE_ID_CODE);
        LogX.i(TAG, "Out static", true);
    }

    /**
     * Process-wide result of the latest signature check, written by SignCheckListener callbacks
     * and by dealUriChildMode and read by addChildModeFromAccount.
     */
    public static boolean signMatched = false;
    /**
     * Application context captured in onCreate; handlers use it for preferences, AccountManager
     * and caches, so it is null until onCreate has run.
     */
    public Context context;
    /**
     * Device unique IDs per calling package, created lazily by dealUriDeviceUniqueId and kept for
     * the life of this provider instance.
     */
    public Map<String, String> uniqueIdCache;

    public HnIDProvider() {
    }

    /**
     * Synchronized on the class, so writes from listener callbacks and from the locked block in
     * dealUriChildMode cannot interleave; returns the value it stored.
     */
    public static synchronized boolean setSignMatched(boolean signMatched) {
        HnIDProvider.signMatched = signMatched;
        return signMatched;
    }

    /**
     * Counts the latch down only when it is non-null; it serves as the download-listener callback,
     * so a null latch is ignored instead of throwing.
     */
    public static void countDownQuietly(CountDownLatch latch) {
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Allows the caller when the signed-in account is not low-level logged, or, when it is, if
     * LoginLevelUtils permits low-level login for this package.
     */
    public final boolean isLoginAllowed(String callingPackageName) {
        return !LoginLevelUtils.isHonorAccountLowLogged(getContext()) || LoginLevelUtils.isAllowLowLevelLogin(
                getContext(), callingPackageName);
    }

    @Override
    public boolean onCreate() {
        // Stores the application context in the field that every handler reads.
        context = getContext().getApplicationContext();
        return false;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // preRunMethod and sufRunMethod bracket the body, so any new early return must also call
        // sufRunMethod.
        NBSRunnableInstrumentation.preRunMethod(this);
        LogX.i(TAG, "Enter call", true);
        LogX.i(TAG, "method: " + method, true);
        Bundle bundle = new Bundle();
        // Only the unbind_fingerprint method is served; any other method gets an empty Bundle.
        if ("unbind_fingerprint".equals(method)) {
            bundle = unbindFingerprint();
        } else {
            LogX.i(TAG, "method is not match", true);
        }
        LogX.i(TAG, "Out call", true);
        RouterTracker.trackRouter(context, "unbind_fingerprint");
        NBSRunnableInstrumentation.sufRunMethod(this);
        return bundle;
    }

    /**
     * delete interface.
     * @param uri uri
     * @param s selection
     * @param strings params
     * @return 0
     */
    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    /**
     * getType.
     * @param uri uri
     * @return null
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert.
     * @param uri uri
     * @param contentValues contentValues
     * @return null
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Calling package as reported by the platform; if it is empty, the child-mode handler
        // turns it into a disabled row and the device-ID handler into an error row.
        String callingPackageName = getCallingPackage();
        // Only the first selection argument is read, and only the device-ID path uses it, as the
        // app id; it stays empty when none is given.
        String arg1 = "";
        if (selectionArgs != null && selectionArgs.length > 0) {
            arg1 = selectionArgs[0];
        }
        LogX.i(TAG, "call package name is:" + callingPackageName, true);
        LogX.i(TAG, "uri is:", true);
        // While the phone is still in lock mode, every URI, matched or not, gets a null cursor and
        // no handler runs.
        boolean isPhoneStillInLockMode = PropertyUtils.isPhoneStillInLockMode(context);
        if (isPhoneStillInLockMode) {
            LogX.i(TAG, "isPhoneStillInLockMode true", true);
            return null;
        }
        int match = uriMatcher.match(uri);
        LogX.i(TAG, "match result:" + match, true);
        LogX.i(TAG, "current network available:" + NetUtils.isNetConnected(getContext()), true);
        logStatus(0, "enter query method uri match:" + match);
        MatrixCursor cursor;
        switch (match) {
            // In each case the column list is fixed before the handler runs, the handler appends
            // at most one row, and the route is tracked after the handler returns.
            case HAS_LOGIN_URI:
                cursor = new MatrixCursor(
                        new String[] {HAS_LOGIN_RESULT, LOGIN_LEVEL_RESULT, USER_COUNTRY_CODE});
                dealUriHasLogin(cursor, callingPackageName);
                RouterTracker.trackRouter(context, HAS_LOGIN);
                break;
            case HONOR_ID_ACCOUNT_STATUS_URI:
                cursor = new MatrixCursor(new String[] {ACCOUNTSTATUS});
                dealUriAccountStatus(cursor);
                RouterTracker.trackRouter(context, HONOR_ID_ACCOUNT_STATUS);
                break;
            case LOGIN_COUNT_URI:
                cursor = new MatrixCursor(new String[] {LOGIN_COUNT});
                dealUriLoginCount(cursor);
                RouterTracker.trackRouter(context, LOGIN_COUNT);
                break;
            case AGREE_STATE_URI:
                cursor = new MatrixCursor(new String[] {AGREE_STATE, AGREE_UPDATE_URI});
                dealUriAgreeState(cursor);
                RouterTracker.trackRouter(context, AGREE_STATE);
                break;
            case CHILD_MODE_ON_URI:
                cursor = dealUriChildMode();
                RouterTracker.trackRouter(context, CHILD_MODE_ON);
                break;
            case ENV:
                cursor = new MatrixCursor(new String[] {ENV_KEY});
                dealUriEnv(cursor);
                RouterTracker.trackRouter(context, ENV_KEY);
                break;
            case IS_REAL_NAME_URI:
                cursor = new MatrixCursor(new String[] {IS_REAL_NAME_RESULT});
                dealUriIsRealName(cursor);
                RouterTracker.trackRouter(context, IS_REAL_NAME);
                break;
            case APK_FEATURE_URI:
                // The caller's projection serves as the column list and names the single feature
                // to look up; a null projection becomes zero columns, so the handler adds no row.
                String[] features = projection == null ? new String[0] : projection;
                cursor = new MatrixCursor(features);
                dealUriMatchApkFeature(cursor, features);
                RouterTracker.trackRouter(context, APK_FEATURE);
                break;
            // Served by the same handler as has_login, so both URIs return the same kind of row
            // and differ only in the tracked route name.
            case HAS_LOGIN_WITH_WHITE_LIST_URI:
                cursor = new MatrixCursor(
                        new String[] {HAS_LOGIN_RESULT, LOGIN_LEVEL_RESULT, USER_COUNTRY_CODE});
                dealUriHasLogin(cursor, callingPackageName);
                RouterTracker.trackRouter(context, HAS_LOGIN_WITH_WHITE_LIST);
                break;
            // Returns the derived ID and a status code; the codes are listed at
            // dealUriDeviceUniqueId.
            case GET_DEVICE_UNIQUE_ID_CODE:
                cursor = new MatrixCursor(new String[] {DEVICE_UNIQUE_ID, STATUS_CODE_RESULT});
                dealUriDeviceUniqueId(cursor, callingPackageName, arg1);
                RouterTracker.trackRouter(context, GET_DEVICE_UNIQUE_ID);
                break;
            default:
                cursor = null;
                break;
        }
        // checkCursorContent accepts the null cursor from the default branch.
        checkCursorContent(uri.getPath(), cursor);
        LogX.i(TAG, "Out query", true);
        return cursor;
    }

    /**
     * Checks the calling package against the white label configuration.
     *
     * @param packageName calling package
     * @return "0" when allowed, otherwise an error status code
     */
    public final String checkCallingPackage(String packageName) {
        LogX.i(TAG, "checkFromGlobalXml start", true);
        // Checks run in order and the first failure decides the code: 3 for no white-label
        // support, 4 for a package not listed, 5 for no certificate fingerprint, 6 for a
        // fingerprint not among the listed signatures; "0" means every check passed.
        if (!IpCountryUtil.supportWhiteLabelId()) {
            LogX.i(TAG, "checkFromGlobalXml config not support", true);
            return "3";
        }
        if (!IpCountryUtil.isInWhiteList(packageName)) {
            LogX.i(TAG, "checkFromGlobalXml mCallingPackage not in Whitelist", true);
            return "4";
        }
        String appSign = PackageUtils.getCertFingerprint(packageName);
        if (TextUtils.isEmpty(appSign)) {
            LogX.i(TAG, "checkFromGlobalXml appSign is null", true);
            return "5";
        }
        if (!IpCountryUtil.isWhiteAppSignsMatch(packageName, appSign)) {
            LogX.i(TAG, "checkFromGlobalXml WhiteAppSigns not match", true);
            return "6";
        }
        return "0";
    }

    /**
     * Produces one row of agree state and update URI: -1 with an empty URI when no account is
     * present, 1 with the agree-update URI when nothing is stored under key_agree_info_v1, and
     * otherwise the stored JSON decides.
     */
    public final void dealUriAgreeState(MatrixCursor cursor) {
        if (!hasAccount()) {
            LogX.i(TAG, "AgreeState  unlogin", true);
            logStatus(0, "AGREE_STATE dealUriAgreeState KEY_AGREE_STATE_UNLOGIN");
            cursor.addRow(new String[] {"-1", ""});
            return;
        }
        String agreeInfo = AccountInfoPreferences.getInstance(context).getString(AGREE_INFO_KEY, "");
        LogX.i(TAG, "agreeInfo : " + agreeInfo, false);
        if (TextUtils.isEmpty(agreeInfo)) {
            LogX.i(TAG, "AgreeState  need update", true);
            logStatus(0, "AGREE_STATE dealUriAgreeState need update and return enter uri");
            cursor.addRow(new String[] {"1", "hihonorid://com.hihonor.id/AgreeUpdate"});
            return;
        }
        dealUriAgreeStateWithLocalCache(agreeInfo, cursor);
    }

    /**
     * Parses the stored JSON; for example {"agree_state":"1","last_request_time":5} yields the row
     * (1, update URI) and returns 5, a state of "2" passes through as (2, ""), and an empty state
     * becomes (0, "").
     */
    public final long dealUriAgreeStateWithLocalCache(String agreeInfo, MatrixCursor cursor) {
        long lastRequestTime = 0L;
        LogX.i(TAG, "AgreeState agreeInfo:" + agreeInfo, false);
        try {
            JSONObject jsonObject = new JSONObject(agreeInfo);
            // agree_state is read before last_request_time, so a missing agree_state throws before
            // the time is set and 0 is returned.
            String agreeStateSp = jsonObject.getString("agree_state");
            lastRequestTime = jsonObject.getLong("last_request_time");
            LogX.i(TAG, "AgreeState agreeInfo: agreeStateSp = " + agreeStateSp, true);
            if ("1".equals(agreeStateSp)) {
                LogX.i(TAG, "AgreeState  need update", true);
                logStatus(0, "AGREE_STATE dealUriAgreeStateWithLocalCache need update, "
                        + "agreeState is 1 and return enter uri");
                cursor.addRow(new String[] {"1", "hihonorid://com.hihonor.id/AgreeUpdate"});
            } else if (!TextUtils.isEmpty(agreeStateSp)) {
                LogX.i(TAG, "AgreeState  unneed update", true);
                logStatus(0, "AGREE_STATE dealUriAgreeStateWithLocalCache unneed update agreeStateSp is:"
                        + agreeStateSp + " and return empty");
                cursor.addRow(new String[] {agreeStateSp, ""});
            } else {
                LogX.i(TAG, "AgreeState  unneed update", true);
                logStatus(0, "AGREE_STATE dealUriAgreeStateWithLocalCache unneed update, "
                        + "agreeStateSp ie empty");
                cursor.addRow(new String[] {"0", ""});
            }
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException", true);
            logStatus(1, "AGREE_STATE dealUriAgreeStateWithLocalCache JSONException");
        }
        return lastRequestTime;
    }

    /**
     * Reports the account's child-mode flag only to callers whose signature AuthBySign accepts;
     * each failure path yields a single 0 row.
     */
    public final MatrixCursor dealUriChildMode() {
        LogX.i(TAG, "dealUriChildMode.", true);
        MatrixCursor cursor = new MatrixCursor(new String[] {IS_CHILD_MODE});
        String callingPackageName = getCallingPackage();
        if (TextUtils.isEmpty(callingPackageName)) {
            LogX.i(TAG, "CallingPackageName is empty!", true);
            return addChildModeDisabled(cursor);
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // Child mode is also withheld when the account is low-level logged, not only when no
        // account is cached.
        if (hnAccount == null || LoginLevelUtils.isHonorAccountLowLogged(getContext())) {
            LogX.i(TAG, "Account is null", true);
            return addChildModeDisabled(cursor);
        }
        int accountSiteId = hnAccount.getSiteIdByAccount();
        // The listener counts this latch down from whichever callback fires, which releases the
        // wait below.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SignCheckListener authListener = new SignCheckListener(countDownLatch);
        AuthBySign authBySign = new AuthBySign(context, callingPackageName, true, accountSiteId, authListener);
        // The check completes asynchronously; the await below blocks the querying thread until a
        // callback arrives or the timeout passes.
        authBySign.startCheck(true);
        boolean awaitValue = false;
        try {
            // Wait up to two seconds for the signature check callback.
            awaitValue = countDownLatch.await(2L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt counts as a failed check: the shared flag is cleared and awaitValue
            // stays false, so the row is 0.
            signMatched = false;
            LogX.e(TAG, "checkSign InterruptedException.", true);
        }
        LogX.i(TAG, "checkPermission awaitValue:" + awaitValue, true);
        // A timeout (awaitValue false) and a not-matched callback both end here; the listener's
        // own matched flag is used rather than the shared static, so a concurrent check cannot
        // change this call's verdict.
        if (!awaitValue || !authListener.matched) {
            LogX.i(TAG, "Sign check failed!", true);
            return addChildModeDisabled(cursor);
        }
        // addChildModeFromAccount checks the static signMatched as well; it is set from this
        // call's own result under the same lock the listener callbacks take.
        synchronized (HnIDProvider.class) {
            setSignMatched(true);
            return addChildModeFromAccount(cursor, context, hnAccount);
        }
    }

    /**
     * Reads login_count (default 0) and reports at least 1 when an account exists; for example, a
     * stored 0 with an account gives 1, a stored 4 gives 4, and a stored 0 without an account
     * gives 0.
     */
    public final void dealUriLoginCount(MatrixCursor cursor) {
        long loginCount = AccountInfoPreferences.getInstance(context).getLong("login_count", 0L);
        Long[] results = new Long[1];
        results[0] = hasAccount() && loginCount == 0L ? 1L : loginCount;
        cursor.addRow(results);
    }

    public final void dealUriAccountStatus(MatrixCursor cursor) {
        // A single row with the fixed value normal, regardless of account state.
        cursor.addRow(new String[] {"normal"});
    }

    public final void dealUriMatchApkFeature(MatrixCursor cursor, String[] features) {
        // Exactly one requested column is required; its name is the feature key, and the row is 1
        // when ApkFeatureConstants reports support, else 0. Zero or several columns leave the
        // cursor without rows.
        if (features.length == 0 || features.length > 1) {
            LogX.i(TAG, "dealUriMatchApkFeature params error, len:" + features.length, true);
            return;
        }
        boolean isSupportFeature = ApkFeatureConstants.hasApkFeatureSupport(features[0]);
        LogX.i(TAG, "dealUriMatchApkFeature AR[" + features[0] + "] isSupportAR:" + isSupportFeature, true);
        Integer[] results = new Integer[] {isSupportFeature ? 1 : 0};
        cursor.addRow(results);
    }

    public final void dealUriEnv(MatrixCursor cursor) {
        String env = EnvDataBase.getEnv(context);
        // Non-debug builds report 0; only debug builds expose the stored environment, which is
        // then parsed as an int.
        if (!BaseUtil.isDebug(context)) {
            Integer[] results = new Integer[] {0};
            cursor.addRow(results);
            return;
        }
        Integer[] results = new Integer[] {Integer.valueOf(Integer.parseInt(env))};
        cursor.addRow(results);
    }

    public final void dealUriDeviceUniqueId(MatrixCursor cursor, String callingPackageName, String appId) {
        // Failures return a null ID with a status code in the second column: 1 for no calling
        // package, 2 for the overseas version, 7 for an empty app id, then 3 to 6 from
        // checkCallingPackage; "0" comes with the ID.
        if (TextUtils.isEmpty(callingPackageName)) {
            LogX.i(TAG, "mCallingPackage is null", true);
            cursor.addRow(new String[] {null, "1"});
            return;
        }
        if (Features.isOverSeaVersion()) {
            LogX.i(TAG, "oversea not support", true);
            cursor.addRow(new String[] {null, "2"});
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogX.i(TAG, "Params appId is null", true);
            cursor.addRow(new String[] {null, "7"});
            return;
        }
        // If the global site data is unparsed, a download is started and waited on for up to three
        // seconds; if it is still unparsed afterwards, SiteCountryDataManager is initialised
        // before the white-list checks that read it.
        if (IpCountryUtil.noParseGlobalXmlForWhiteLabel()) {
            LogX.i(TAG, "NoParseFromGlobalXml", true);
            downloadCountrySiteData();
        }
        if (IpCountryUtil.noParseGlobalXmlForWhiteLabel()) {
            LogX.i(TAG, "NoParseFromGlobalXml After download ", true);
            SiteCountryDataManager.getInstance().initSiteCountryData();
        }
        String status = checkCallingPackage(callingPackageName);
        if (!"0".equals(status)) {
            cursor.addRow(new String[] {null, status});
            LogX.i(TAG, "errorCode = " + status, true);
            return;
        }
        // The cache is created on the first request that passes every check.
        if (uniqueIdCache == null) {
            uniqueIdCache = new ConcurrentHashMap<>();
        }
        // Lookup is keyed by calling package only; a hit skips hashing entirely.
        String uniqueID = uniqueIdCache.get(callingPackageName);
        if (TextUtils.isEmpty(uniqueID)) {
            // Hash the device id, then hash its upper-case form combined with the app id.
            String uniqueDeviceId = Sha256Utils.sha256(TerminalInfo.getUDid(context));
            // When the first hash is empty, the second hash is taken over an empty string rather
            // than over the combination with the app id.
            uniqueDeviceId = Sha256Utils.sha256(
                    TextUtils.isEmpty(uniqueDeviceId) ? "" : uniqueDeviceId.toUpperCase() + appId);
            uniqueID = null;
            // The result is upper-cased and cached only when non-empty, so an empty result is
            // recomputed on the next query.
            if (!TextUtils.isEmpty(uniqueDeviceId)) {
                uniqueID = uniqueDeviceId.toUpperCase();
            }
            if (!TextUtils.isEmpty(uniqueID)) {
                uniqueIdCache.put(callingPackageName, uniqueID);
            }
        }
        cursor.addRow(new String[] {uniqueID, status});
    }

    /**
     * Builds one row (hasLogin, loginLevel, country code) and mirrors hasLogin and loginLevel into
     * cross-process settings. Levels are -1 for no account, 2 for an account whose token is
     * locally invalid (hasLogin forced to 0), 1 for full login and 0 for low-level login. The
     * country code is filled only for a valid token with a cached account.
     */
    public final void dealUriHasLogin(MatrixCursor cursor, String callingPkgName) {
        boolean hasLogin = hasAccount();
        LogX.i(TAG, "hasAccount:" + hasLogin + " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
        int loginLevel = -1;
        String isoCountryCode = "";
        if (hasLogin) {
            if (!AccountTools.isTokenValidLocal(context)) {
                LogX.i(TAG, "st is invalid", true);
                hasLogin = false;
                loginLevel = 2;
            } else {
                loginLevel = !LoginLevelUtils.isHonorAccountLowLogged(getContext()) ? 1 : 0;
                HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
                if (hnAccount != null) {
                    isoCountryCode = hnAccount.getIsoCountryCode();
                }
            }
            // A caller refused by isLoginAllowed sees (0, -1, ""), but the settings still receive
            // the status computed above.
            if (!isLoginAllowed(callingPkgName)) {
                LogX.i(TAG, "hasLogin:false Not on the whitelist.", true);
                cursor.addRow(new Object[] {0, -1, "", });
                AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, hasLogin ? 1 : 0, loginLevel);
                return;
            }
        }
        LogX.i(TAG, "hasLogin:" + (hasLogin ? 1 : 0) + " ,loginLevel:" + loginLevel, true);
        cursor.addRow(new Object[] {hasLogin ? 1 : 0, loginLevel, isoCountryCode});
        AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, hasLogin ? 1 : 0, loginLevel);
    }

    /**
     * Reports 1 only when an account of the configured type exists, the in-memory account is
     * cached and that account is marked real-name; every other case gives 0.
     */
    public final void dealUriIsRealName(MatrixCursor cursor) {
        boolean hasLogin = hasAccount();
        LogX.i(TAG, "dealUriMatchIsRealName-->hasAccount:" + hasLogin + " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
        if (!hasLogin) {
            LogX.i(TAG, "dealUriMatchIsRealName:hasAccount is false " + "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
            cursor.addRow(new Integer[] {0});
            return;
        }
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account == null) {
            LogX.i(TAG, "dealUriMatchIsRealName:account == null " + "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT, true);
            cursor.addRow(new Integer[] {0});
            return;
        }
        cursor.addRow(new Integer[] {account.getIsRealName() ? 1 : 0});
    }

    public final void downloadCountrySiteData() {
        // The listener is registered before the download starts, so a completion signalled at once
        // still counts the latch down; the result of the wait is ignored, so a timeout continues
        // with whatever data is present.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        DataLoadManager.DataStatusListener dataStatusListener = () -> countDownQuietly(countDownLatch);

        DataLoadManager.getInstance().addListener(dataStatusListener);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(context, null);
        try {
            // Wait up to three seconds for the country site data download.
            countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogX.e(TAG, "download InterruptedException.", true);
        }
        // Removal also runs after a timeout or an interrupt, so the listener never outlives this
        // call.
        DataLoadManager.getInstance().removeListener(dataStatusListener);
    }

    /**
     * Appends the single 0 row used by each disabled child-mode path and returns the same cursor
     * for chaining.
     */
    public final MatrixCursor addChildModeDisabled(MatrixCursor cursor) {
        LogX.i(TAG, "dealUriChildMode.", true);
        Integer[] results = new Integer[] {0};
        cursor.addRow(results);
        return cursor;
    }

    /**
     * When the shared flag is set, reads the child-mode value from the account manager by account
     * name; otherwise it appends a 0 row. dealUriChildMode calls it just after setting the flag
     * inside the class lock.
     */
    public final MatrixCursor addChildModeFromAccount(MatrixCursor cursor, Context context, HnAccount account) {
        if (signMatched) {
            LogX.i(TAG, "Sign check success!", true);
            String accountName = account.getAccountName();
            int isChildMode = HnAccountManagerBuilder.getInstance(context).getAccountChildMode(context, accountName);
            LogX.i(TAG, "IsChildMode is " + isChildMode, true);
            Integer[] results = new Integer[] {Integer.valueOf(isChildMode)};
            cursor.addRow(results);
        } else {
            LogX.i(TAG, "Sign check failed!", true);
            addChildModeDisabled(cursor);
        }
        return cursor;
    }

    /**
     * True when AccountManager returns at least one account of HONOR_ACCOUNT_TYPE; a null or empty
     * array means no account.
     */
    public final boolean hasAccount() {
        LogX.i(TAG, "Enter hasLogin", true);
        Account[] honorAccounts = AccountManager.get(context).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (honorAccounts == null || honorAccounts.length <= 0) {
            LogX.i(TAG, "Out hasLogin false", true);
            return false;
        } else {
            LogX.i(TAG, "Out hasLogin", true);
            return true;
        }
    }

    public final void logStatus(int status, String message) {
    }

    /**
     * Reads the first cell of the cursor, logging an index exception if it occurs.
     *
     * @param path path
     * @param mc   mc
     */
    public final void checkCursorContent(String path, MatrixCursor mc) {
        // Null or empty cursors are skipped; otherwise column 0 of the first row is read and the
        // result discarded, and only a cursor index exception is caught and logged.
        if (mc != null) {
            int size = mc.getCount();
            if (size > 0) {
                try {
                    mc.moveToFirst();
                    TextUtils.isEmpty(mc.getString(0));
                } catch (CursorIndexOutOfBoundsException e) {
                    LogX.i(TAG, "exception = " + e.toString(), true);
                }
            }
        }
    }

    /**
     * Served only to the settings package when PropertyUtils.isHwROM is true. It clears
     * fingerprint binding for the first listed account and returns fingerprintBindType 0, even
     * when no account is present; other callers get an empty Bundle.
     */
    public Bundle unbindFingerprint() {
        LogX.i(TAG, "Enter unbindFingerPrint", true);

        if (CALLER_SETTINGS.equals(getCallingPackage()) && PropertyUtils.isHwROM()) {
            Account[] hwAccounts = AccountManager.get(context).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            if (hwAccounts != null && hwAccounts.length > 0) {
                Account hwAccount = hwAccounts[0];
                FileUtil.cleanBindFinger(context, hwAccount.name);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("fingerprintBindType", 0);
            LogX.i(TAG, "Out unbindFingerPrint", true);
            return bundle;
        } else {
            LogX.i(TAG, "not correct calling", true);
            return new Bundle();
        }
    }

    /**
     * Bridges AuthBySign callbacks to a latch: each callback records its verdict both per instance
     * and in the shared static, then counts the latch down once.
     */
    public static class SignCheckListener implements AuthListener {
        public CountDownLatch latch;

        /**
         * Per-check verdict read by dealUriChildMode; volatile because the callback may run on a
         * thread other than the waiting query's.
         */
        private volatile boolean matched;

        public SignCheckListener(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onSignMatched(Bundle bundle) {
            LogX.i(TAG, "Sign match", true);
            matched = true;
            // The shared flag is also written, so a callback that arrives after the two-second
            // timeout still updates signMatched.
            setSignMatched(true);
            latch.countDown();
        }

        @Override
        public void onSignNotMatched(Bundle bundle) {
            LogX.i(TAG, "Sign not match", true);
            matched = false;
            setSignMatched(false);
            latch.countDown();
        }
    }
}
