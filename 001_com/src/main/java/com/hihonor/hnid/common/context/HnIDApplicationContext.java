/*
 * Process-wide singleton that drives application start-up and account teardown. init() does work
 * only once: it hands the context to ApplicationContext and loads modules, then on a
 * CoreThreadPool worker it sets up logging, the WebView data suffix, version update, broadcast
 * receivers, the cached-account sync, the memory cache and the gray-mode and XOaid state. That
 * worker stops early if the device is still locked. Receivers are collected in two tag-keyed maps
 * by the register methods and attached to the platform only when initInnerBroadcast runs, while
 * the unregister methods detach them at once. clear() wipes local caches, stores and files and
 * then asks for authorization to be dropped for other callers.
 */
package com.hihonor.hnid.common.context;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.InnerLoginSuccessBus;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.cloudservice.auth.message.AuthRespCallback;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.cloudservice.support.api.auth.AuthService;
import com.hihonor.cloudservice.support.api.entity.auths.AuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.broadcast.BroadcastReceiverEntity;
import com.hihonor.hnid.common.broadcast.LocalBroadcastReceiverEntity;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.helper.VersionUpdateHelper;
import com.hihonor.hnid.common.innercall.common.CommonNotifyUtil;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HnIDCookieManager;
import com.hihonor.hnid.common.module.HnIDModuleLoader;
import com.hihonor.hnid.common.networkchange.HeartbeatCacheManager;
import com.hihonor.hnid.common.push.PushCaseManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.PicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogConfig;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HnIDApplicationContext {
    private static final String TAG = "HnIDApplicationContext";
    private static HnIDApplicationContext instance;
    private Context context;
    /**
     * Maps a tag to a local receiver. Entries are filled by registerLocalBroadcastReceiver and
     * attached in doRegisterLocalBroadcastReceiver. ConcurrentHashMap lets entries be added while
     * the worker thread iterates, without ConcurrentModificationException.
     */
    private Map<String, LocalBroadcastReceiverEntity> localBroadcastReceiverEntityMap =
        new ConcurrentHashMap<String, LocalBroadcastReceiverEntity>(8);
    /**
     * Maps a tag to a receiver with an optional permission; these are attached only in the UI
     * process.
     */
    private Map<String, BroadcastReceiverEntity> broadcastReceiverEntityMap =
        new ConcurrentHashMap<String, BroadcastReceiverEntity>(8);
    /**
     * volatile so that the flag set in init() is visible to callers on any thread.
     */
    private volatile boolean mInitialized = false;

    private HnIDApplicationContext(Context context) {
        this.context = context;
    }

    /**
     * Static, so it can run without the singleton. In the app's own process (BaseUtil.isHnIDSelf)
     * nothing is sent. Otherwise a ClearAuthRequ with type set to 1 goes to AuthService, and the
     * asynchronous result is only logged, so the caller gets no success signal.
     */
    public static void clearAuthorizationInfo(Context context) {
        if (!BaseUtil.isHnIDSelf(context)) {
            LogX.i(TAG, "Begin clear all authinfo", true);
            ClearAuthRequ clearAuthRequ = new ClearAuthRequ();
            clearAuthRequ.setType(1);
            AuthService authService = new AuthService();
            authService.clearAuthInfo(clearAuthRequ, new AuthRespCallback<AuthResp>() {
                @Override
                public void onResult(AuthResp responseData) {
                    if (responseData == null) {
                        LogX.i(TAG, "authResp is null", true);
                    } else {
                        LogX.i(TAG, "clearAuthInfo,RtnCode:" + responseData.getRtnCode(),
                            true);
                    }
                }
            });
        } else {
            LogX.i(TAG, "HnID Self, no need to clear authinfo", true);
        }
    }

    private void deleteCachedPicFiles() {
        PicUtil.deleteCachedFiles(context);
    }

    private void doRegisterLocalBroadcastReceiver() {
        // Without a usable context there is nothing to register against, so the stored entities
        // stay unattached.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        // Only entities already in the map are attached, so any added after this loop stay
        // detached until it runs again.
        for (Map.Entry<String, LocalBroadcastReceiverEntity> entry : localBroadcastReceiverEntityMap
            .entrySet()) {
            LocalBroadcastReceiverEntity receiverEntity = entry.getValue();
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiverEntity.getReceiver(), receiverEntity.getIntentFilter());
        }
    }

    private void doRegisterUIBroadcastReceiver() {
        for (Map.Entry<String, BroadcastReceiverEntity> entry : broadcastReceiverEntityMap
            .entrySet()) {
            BroadcastReceiverEntity receiverEntity = entry.getValue();
            // A non-empty permission selects the permission-guarded registration with the entity's
            // scheduler; otherwise a plain registration is used.
            if (!TextUtils.isEmpty(receiverEntity.getBroadcastPermission())) {
                BroadcastUtils.registerReceiverWithPermission(context, receiverEntity.getReceiver(),
                    receiverEntity.getIntentFilter(), receiverEntity.getBroadcastPermission(),
                    receiverEntity.getScheduler());
            } else {
                BroadcastUtils.registerReceiver(context, receiverEntity.getReceiver(),
                    receiverEntity.getIntentFilter());
            }
        }
    }

    /**
     * The context passed on the first call is kept for good, and context arguments on later calls
     * are ignored.
     */
    public static synchronized HnIDApplicationContext getInstance(Context context) {
        if (null == instance) {
            instance = new HnIDApplicationContext(context);
        }
        return instance;
    }

    private String getProcessName() {
        if (context == null) {
            return null;
        }
        ActivityManager mActivityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList =
            mActivityManager.getRunningAppProcesses();
        // Finds this process's name by matching its pid against the running processes. The result
        // is null when there is no context, no service or no match.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Restores two values from multi-process preferences into HnIDContext memory. Gray mode is
     * only ever switched on here, never off. The XOaid is taken from "oa_id_flag" when that is
     * non-empty, or else generated by OaIdStateUtil.
     */
    private void initOaidAndGraymode() {
        if (MultiProcAccountInfoPerference.getInstance(context)
            .getBoolean("gray_scal_mode", false)) {
            HnIDContext.getInstance(context).updateGraymodeInMemory(true);
        }
        String clientOaid;
        if (TextUtils.isEmpty(
            MultiProcAccountInfoPerference.getInstance(context).getString("oa_id_flag", ""))) {
            clientOaid = OaIdStateUtil.generateOaId(context);
            HnIDContext.getInstance(context).updateXOaidInMemory(clientOaid);
        } else {
            clientOaid =
                MultiProcAccountInfoPerference.getInstance(context).getString("oa_id_flag", "");
            HnIDContext.getInstance(context).updateXOaidInMemory(clientOaid);
        }
    }

    private void initWebViewDataDirectorySuffix() {
        // WebView.setDataDirectorySuffix exists from API 28 (P). Each process gets its own suffix,
        // "hnid_" plus the process name, because WebView data directories cannot be shared between
        // processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = getProcessName();
                LogX.i(TAG, "initProcessName::=" + processName, true);
                if (!TextUtils.isEmpty(processName)) {
                    WebView.setDataDirectorySuffix("hnid_" + processName);
                }
            } catch (RuntimeException ex) {
                LogX.e(TAG, "Error occur while webView setDataDirectorySuffix", true);
            }
        }
    }

    /**
     * Called by clear() after clearHnidCache: it drops authorization for other callers and then
     * calls BaseUtil.notifyChange.
     */
    private void notifyThirdClear() {
        LogX.i(TAG, "notifyThirdClear ==", true);
        clearAuthorizationInfo(context);
        BaseUtil.notifyChange(context);
    }

    private void registerReceiver(String action, BroadcastReceiver receiver) {
        LogX.i(TAG, "registerReceiver action:" + action, true);
        IntentFilter filter = new IntentFilter(action);
        BroadcastUtils.registerReceiver(context, receiver, filter);
    }

    /**
     * Restores an account from the XML cache into the account store only when the store holds
     * none; if the store already has an account, nothing is changed.
     */
    private void syncCacheAccount() {
        List<HnAccount> accounts = HnAccountManagerBuilder.getInstance(context)
            .getAccountsByType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts.size() <= 0) {
            // db has no account; if a cache account exists, sync it to db.
            HnAccount cacheAccount = CacheAccount.getAccountInfoFromXml(context);
            // A missing cache file or a blank account name means there is nothing to restore.
            if (cacheAccount == null || TextUtils.isEmpty(cacheAccount.getAccountName())) {
                return;
            }
            boolean isSaveSuccess = HnIDMemCache.getInstance(context)
                .saveHnAccount(cacheAccount, false);
            if (isSaveSuccess) {
                LogX.i(TAG, "Sync cache account into db successfully.", true);
            } else {
                LogX.w(TAG, "Sync cache account into db failed.", true);
            }
        } else {
            LogX.i(TAG, "Not need sync cache account info 2 db.", true);
        }
    }

    /**
     * The local wipe runs before other callers are notified.
     */
    public void clear() {
        LogX.i(TAG, "clear", true);
        clearHnidCache();
        notifyThirdClear();
    }

    public void clearHnidCache() {
        LogX.i(TAG, "clearHnidCache ==", true);
        // 清除网络检测心跳缓存管理
        HeartbeatCacheManager.getInstance(context).clear();
        // 清空Cookie
        HnIDCookieManager.get().clear();
        // 清空ApplicationContext缓存
        ApplicationContext.getInstance().clear();
        //清空memcache缓存
        HnIDMemCache.clear();
        //清除各种NCP数据
        SiteCountryUtils.clear();
        // 清空存储信息
        PushCaseManager.clear();
        // Deletes the repository's file on disk before LocalRepository's static clear is called.
        LocalRepository.getInstance(context).deleteFile();
        LocalRepository.clear();
        //清除accountinfo中的inaccount标志
        AccountInfoPreferences.getInstance(context).clearInAccountRemove();
        //清除所有用户的tipflag标志
        MultiProcAccountInfoPerference.getInstance(context).clearTipFlag();
        // 删除本地第三方头像文件
        CommonUtil.delLocalFilebyPrefix(context, "third_headpic_");
        // 账号清除时，将存储在文件内部的缓存账号一并清除
        CacheAccount.deleteAccountXml(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only the first call does work. Module loading runs on the caller's thread and everything
     * else runs asynchronously, so callers cannot rely on logging, receivers or the memory cache
     * being ready when init() returns.
     */
    public void init() {
        if (mInitialized) {
            LogX.i(TAG, "HnIDApplicationContext had init", true);
            return;
        }
        mInitialized = true;
        // Set before the worker starts, so ApplicationContext.getContext() returns this context
        // right away.
        ApplicationContext.getInstance().initContext(context);
        HnIDModuleLoader.getInstance().loadModule(context);
        CoreThreadPool.getInstance()
            .execute(new Runnable() {
                @Override
                public void run() {
                    // getInstance may have stored a null context. This bail-out uses the platform
                    // Log because LogX is not set up until initLog runs.
                    if (context == null) {
                        Log.e(TAG, "init()--context == null");
                        return;
                    }
                    initLog();
                    initWebViewDataDirectorySuffix();
                    // Before the user unlocks, only logging and the WebView suffix are set up.
                    // Version update, broadcasts, the account sync, the cache and the
                    // OAID/gray-mode state stay uninitialised, and nothing in this method retries
                    // them.
                    if (PropertyUtils.isPhoneStillInLockMode(context)) {
                        LogX.e(TAG, "isUserUnlocked user still has not unlock the screen",
                            true);
                        return;
                    }
                    LogX.i(TAG, "HnIDApplication oncreate", true);
                    VersionUpdateHelper.update(context);
                    initInnerBroadcast();
                    deleteCachedPicFiles();
                    syncCacheAccount();
                    // 准备缓存
                    HnIDMemCache.getInstance(context);
                    initOaidAndGraymode();
                }

                private void initLog() {
                    // The local log-file switch comes from SiteCountryDataManager's switch state
                    // for the key "logX-write-thread".
                    String localLogSwitch =
                        SiteCountryDataManager.getInstance()
                            .getSwitchManagerState("logX-write-thread");
                    LogConfig logConfig = new LogConfig();
                    logConfig.setLocalLogFileSwitch(localLogSwitch);
                    LogX.init(context, logConfig);
                }
            });
    }

    /**
     * Local receivers are attached in any process and UI receivers only in the UI process. The
     * core process instead forwards every InnerLoginSuccessBus intent to the local broadcast
     * manager.
     */
    public void initInnerBroadcast() {
        LogX.i(TAG, "initInnerBroadcast ", true);
        doRegisterLocalBroadcastReceiver();
        if (CommonNotifyUtil.isUiProcess(context)) {
            doRegisterUIBroadcastReceiver();
        } else if (ProcessUtil.isCoreProcess(context)) {
            InnerLoginSuccessBus.observe().observeForever(intent -> {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            });
        }
        // 存在账号时发送内部登录成功广播
        List<HnAccount> accounts = HnAccountManagerBuilder.getInstance(context)
            .getAccountsByType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // When an account already exists, the innerLoginSuccess local broadcast is sent so the
        // receivers just attached learn of the logged-in state.
        if (accounts != null && accounts.size() > 0) {
            LogX.i(TAG, "debug== send broadcast", true);
            Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void registerLocalBroadcastReceiver(String tag,
        LocalBroadcastReceiverEntity entity) {
        // Invalid input is dropped silently. A repeated tag replaces the earlier entity in the map
        // without unregistering it.
        if (TextUtils.isEmpty(tag) || entity == null || entity.getReceiver() == null
                || entity.getIntentFilter() == null) {
            return;
        }
        localBroadcastReceiverEntityMap.put(tag, entity);
    }

    public void registerUIBroadcastReceiver(String tag, BroadcastReceiverEntity entity) {
        // Same checks and replacement rule as the local variant.
        if (TextUtils.isEmpty(tag) || entity == null || entity.getReceiver() == null
                || entity.getIntentFilter() == null) {
            return;
        }
        broadcastReceiverEntityMap.put(tag, entity);
    }

    public void unRegisterLocalBroadcastReceiver(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        LocalBroadcastReceiverEntity receiverEntity = localBroadcastReceiverEntityMap.get(tag);
        // An unknown tag is a no-op. The entry leaves the map before its receiver is detached.
        if (receiverEntity == null || receiverEntity.getReceiver() == null) {
            return;
        }
        localBroadcastReceiverEntityMap.remove(tag);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiverEntity.getReceiver());
    }

    public void unRegisterUIBroadcastReceiver(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        BroadcastReceiverEntity receiverEntity = broadcastReceiverEntityMap.get(tag);
        if (receiverEntity == null || receiverEntity.getReceiver() == null) {
            return;
        }
        broadcastReceiverEntityMap.remove(tag);
        // Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered on this context, for example when the tag was stored but initInnerBroadcast
        // has not run.
        context.unregisterReceiver(receiverEntity.getReceiver());
    }
}
