/*
 * Handles a login-success broadcast. onReceiveMsg queues a background task that loads the memory
 * cache and then either fetches user info from the server or refreshes it, downloads the head
 * picture and applies child mode. It also syncs the account, marks the token status after a real
 * login, and runs PostLoginUseCase. Only in the UI process does it also request the TOTPK and
 * register LockPwdChangedReceiver. HeadPicDownloadThread names each downloaded picture by a hash
 * of its URL, and canGetTotpk answers whether a day has passed since a stored timestamp.
 */
package com.huawei.hwid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.innercall.common.CommonNotifyUtil;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import shared.core.account.base.file.AccountDialogs;
import shared.core.account.data.util.UrlHashUtil;
import shared.core.account.data.request.user.UserInfoFetcher;
import shared.core.account.TotpkRequestTask;
import shared.core.account.UserInfoQueryCallback;
import shared.core.account.HeadPicDownloadCallback;
import shared.core.feature.sync.AccountSyncHelper;
import shared.core.feature.usecase.PostLoginUseCase;
import shared.core.feature.usecase.RefreshUserInfoCase;

import java.util.ArrayList;
import java.util.Date;

public final class OnLoginSuccessBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "OnLoginSuccessBroadcastReceiver";

    public static OnLoginSuccessBroadcastReceiver instance;

    /**
     * Creation is guarded by the class lock, so concurrent first calls produce one instance.
     */
    public static OnLoginSuccessBroadcastReceiver getInstance() {
        synchronized (OnLoginSuccessBroadcastReceiver.class) {
            if (instance == null) {
                instance = new OnLoginSuccessBroadcastReceiver();
            }
        }
        return instance;
    }

    /**
     * Loads the cached account information on a worker thread.
     */
    public final void readInfoToCache(final Context context, final Intent intent) {
        // Returns at once; the cache read and the follow-up requests run on the core thread pool.
        CoreThreadPool.getInstance().execute(new ReadInfoToCacheTask(context, intent));
    }

    /**
     * Null user info or an empty picture URL skips the download.
     */
    public static void downLoadPic(UserInfo userInfo) {
        LogX.i(TAG, "downLoadPic", true);
        if (userInfo == null) {
            LogX.e(TAG, "downLoadPic userinfo null", true);
            return;
        }
        String url = userInfo.getHeadPictureURL();
        if (TextUtils.isEmpty(url)) {
            LogX.e(TAG, "downLoadPic url empty", true);
            return;
        }
        // The Thread subclass is handed to the pool as a Runnable, so run executes on a pool
        // thread.
        CoreThreadPool.getInstance().execute(new HeadPicDownloadThread(url));
    }

    /**
     * Downloads the user's head picture into the local cache.
     */
    public static class HeadPicDownloadThread extends Thread {

        public final Context appContext = ApplicationContext.getInstance().getContext();

        /**
         * Appended with "&", so url is expected to already carry a query string.
         */
        public String sizeSuffix = "&size=360";

        public String headPicPrefix = "headpic_center_";

        public final String url;

        public HeadPicDownloadThread(String url) {
            this.url = url;
        }

        public static Context getAppContext(HeadPicDownloadThread thread) {
            return thread.appContext;
        }

        /**
         * Example: url "pic?id=7" becomes "pic?id=7&size=360".
         */
        public final String getDownloadUrl() {
            String downloadUrl = url + sizeSuffix;
            return downloadUrl;
        }

        /**
         * The same URL always maps to the same headpic_center_<hash>.jpg name.
         */
        public final String getPicFileName() {
            String urlHash = UrlHashUtil.hash(url);
            return headPicPrefix + urlHash + ".jpg";
        }

        @Override
        public void run() {
            // Skips all work when downloading is not allowed for the app context.
            if (!AccountDialogs.isDownloadAllowed(appContext)) {
                return;
            }

            if (!TextUtils.isEmpty(url)) {
                // A picture already cached for this URL ends the task before any file is removed.
                boolean cachedRecently = AccountDialogs.isHeadPicCached(appContext, url, headPicPrefix);
                if (cachedRecently) {
                    return;
                }
                Context context = this.appContext;
                String str = this.headPicPrefix;

                // Runs only after the cache check has failed, and before the download writes the
                // new file.
                AccountDialogs.deleteFilesWithPrefix(context, str);

                String downloadUrl = this.getDownloadUrl();
                String path = AccountDialogs.getFilePath(this.appContext, this.getPicFileName());

                LogX.i(TAG, "downloadurl:" + downloadUrl, false);
                LogX.i(TAG, "path:" + path, false);
                // The callback receives this thread, and getAppContext exposes the thread's
                // context to it.
                HwIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), downloadUrl, path, "",
                    new HeadPicDownloadCallback(this));
            }
        }
    }

    public static boolean canGetTotpk(Context context) {
        // Epoch milliseconds stored under "lastGetTOTPK"; 0 when never set.
        long time = AccountInfoPreferences.getInstance(context).getLong("lastGetTOTPK", 0L);
        long currentTimeMillis = new Date().getTime();
        // A stored time later than now is treated as never set, so the request is allowed.
        if (time > currentTimeMillis) {
            time = 0;
        }
        // at most once per day
        if (time == 0 || currentTimeMillis - time > 86400000L) {
            LogX.i(TAG, "canGetTotpk", true);
            return true;
        }
        LogX.i(TAG, "canGetTotpk not", true);
        return false;
    }

    public static void requestTotpk(Context context) {
        CoreThreadPool.getInstance().execute(new TotpkRequestTask(context));
    }

    public void registerLockPwdReceiver(Context context) {
        LogX.i(TAG, "initLockPwdChangedBroadcast", true);
        IntentFilter filter = new IntentFilter("com.huawei.locksettingsservice" + ".action" + ".LOCK_PASSWORD_CHANGED");
        // Only senders holding the GET_LOCK_PASSWORD_CHANGED permission can deliver to the shared
        // receiver. The caller passes the application context, so the registration is not tied to
        // an activity.
        context.registerReceiver(LockPwdChangedReceiver.getInstance(), filter,
            "com.huawei.permission.GET_LOCK_PASSWORD_CHANGED", null);
    }

    @Override
    public void onReceiveMsg(final Context context, final Intent intent) {
        LogX.i(TAG, "onReceive here", true);

        // Queued first; the cache task runs alongside the rest of this method.
        readInfoToCache(context, intent);
        HwAccount mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        // mHwAccount can be null here, and it is passed to AccountSyncHelper as is.
        AccountSyncHelper.create(context, mHwAccount, null).sync();
        try {

            // A real login is marked by the extra "login.broadcast.real.login" holding its own key
            // as the value. Other broadcasts keep the stored token status.
            if (intent != null && "login.broadcast.real.login".equals(
                intent.getStringExtra("login.broadcast.real.login"))) {
                LogX.i(TAG, "from real login ,set ST_STATUS_VALID", true);
                AccountTools.saveTokenStatus(context, "0");
            } else {
                LogX.i(TAG, "just application stated ,keep st in the old status", true);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new PostLoginUseCase(), null,
            null);
        // Processes other than the UI process stop here, so the TOTPK request and the receiver
        // registration happen only in the UI process.
        if (!CommonNotifyUtil.isUiProcess(context)) {
            return;
        }
        LogX.i(TAG, "onReceiveMsg on UI process", true);
        OnLoginSuccessBroadcastReceiver.requestTotpk(context);
        registerLockPwdReceiver(context.getApplicationContext());
    }

    /**
     * This and the following wrappers delegate to canGetTotpk, isDeviceTrusted, dealOpenChildMode,
     * downLoadPic and executeGetUserInfo without adding logic.
     */
    public static boolean checkCanGetTotpk(Context context) {
        return canGetTotpk(context);
    }

    public static boolean checkDeviceTrusted(Context context) {
        return isDeviceTrusted(context);
    }

    public static void dealChildMode(Context mContext, Intent intent) {
        dealOpenChildMode(mContext, intent);
    }

    public static void dealOpenChildMode(Context mContext, Intent intent) {
        LogX.i(TAG, "dealOpenChildMode", true);
        try {
            if (intent != null && "login.broadcast.real.login".equals(
                intent.getStringExtra("login.broadcast.real.login"))) {
                LogX.i(TAG, "from real login ,set child mode", true);
                // isFromOOBE defaults to false when the extra is absent.
                boolean isFromOOBE = intent.getBooleanExtra("isFromOOBE", false);
                LogX.i(TAG, "is from OOBE login: " + isFromOOBE, true);
                BaseUtil.sendChildModeBroadcast(mContext, isFromOOBE);
            } else {
                LogX.i(TAG, "just application stated ,keep st in the old status", true);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    public static void executeGetUserInfo(Context context, Intent intent) {
        LogX.i(TAG, "executeGetUserInfo", true);
        HwAccount mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        // No cached account, or an empty user id, means no request is sent.
        if (mHwAccount == null || TextUtils.isEmpty(mHwAccount.getUserIdByAccount())) {
            return;
        }
        // The broadcast intent is handed to UserInfoQueryCallback along with the result.
        UserInfoFetcher.requestUserInfo(context, mHwAccount.getUserIdByAccount(), "1111001000",
            new UserInfoQueryCallback(context, intent), true);
    }

    /**
     * Returns false only when the cached device list is non-empty and the current device is not
     * trusted in it. A null or empty list counts as trusted.
     */
    public static boolean isDeviceTrusted(Context context) {
        ArrayList<DeviceInfo> listDevice = HwIDMemCache.getInstance(context).getDeviceInfo();
        if (null != listDevice && listDevice.size() > 0 && !DeviceInfo.isCurDeviceTrust(listDevice, context)) {
            return false;
        }
        return true;
    }

    public static void downloadHeadPicture(UserInfo mUserInfo) {
        downLoadPic(mUserInfo);
    }

    public static void fetchUserInfo(final Context context, final Intent intent) {
        executeGetUserInfo(context, intent);
    }

    private static final class ReadInfoToCacheTask implements Runnable {
        public Context context;

        public Intent intent;

        public ReadInfoToCacheTask(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {
            LogX.i(TAG, "Enter readInfo2Cache", true);
            // Called for its side effect of creating or loading the memory cache before the
            // lookups below.
            HwIDMemCache.getInstance(context);
            LogX.i(TAG, "Out readInfo2Cache", true);

            // With no local user info, this path runs the server fetch instead of the refresh,
            // head picture and child-mode steps.
            if (!LocalRepository.getInstance(context).hasUserInfoCache()) {
                fetchUserInfo(context, intent);
            } else {
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new RefreshUserInfoCase(),
                    null, null);

                UserInfo mUserInfo = HwIDMemCache.getInstance(context).getUserInfo();
                downloadHeadPicture(mUserInfo);
                dealChildMode(context, intent);
            }
        }
    }
}
