/*
 * A shared receiver that runs the post-login work for the account. onReceiveMsg starts a
 * background task that reads cached account data and refreshes the push token. On a real login it
 * marks the token status, and it clears caches. In the UI process only, it also schedules a TOTP
 * key fetch, registers LockPwdChangedReceiver and posts the intent to InnerLoginSuccessBus. The
 * background ReadInfoToCacheTask either uses the locally cached user info, or fetches it first.
 * Either way it then runs the same three follow-ups in order: head-picture download, child-mode
 * broadcast and a once-only data-migration check. State is shared through HnIDMemCache and
 * preferences, including the "lastGetTOTPK" timestamp that limits key fetches to one per day.
 */
package com.hihonor.hnid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ClearCacheUseCase;
import com.ixdario.fido.asmapi.InnerLoginSuccessBus;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.ixdario.fido.asmapi.ReportUseCase;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.UserInfoRequester;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.innercall.common.CommonNotifyUtil;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.sp.HnAccountCorePreferences;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.push.PushPresenter;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.GetTotpKUseCase;
import com.hihonor.hnid20.usecase.PhotoDownloadTask;
import com.hihonor.hnid20.usecase.PhotoDownloaderMachine;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Date;

public final class OnLoginSuccessBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "OnLoginSuccessBroadcastReceiver";

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only way to obtain
     * a receiver.
     */
    public static OnLoginSuccessBroadcastReceiver instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnLoginSuccessBroadcastReceiver() {}

    public static OnLoginSuccessBroadcastReceiver getInstance() {
        // Uses the same class lock as dealWithDataMigrate, so a running migration check also
        // delays the first getInstance call.
        synchronized (OnLoginSuccessBroadcastReceiver.class) {
            if (instance == null) {
                instance = new OnLoginSuccessBroadcastReceiver();
            }
            return instance;
        }
    }

    /**
     * Runs on the core pool and requests a TOTP key only when every gate passes. The gates are: a
     * day since the last attempt, an account in memory, a non-Chinese site, no stored key, a
     * trusted device and a locally valid token.
     */
    public static void fetchTotpk(Context context) {
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (isTotpkFetchAllowed(context)) {
                    HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
                    if (hnAccount != null && !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())
                        && TextUtils.isEmpty(hnAccount.getTotpK()) && checkDeviceTrust(context)
                        && AccountTools.isTokenValidLocal(ApplicationContext.getInstance().getContext())) {
                        // The attempt time is stored before the request is sent, so a failed or
                        // empty response still blocks another attempt for 24 hours.
                        AccountInfoPreferences.getInstance(context).saveLong("lastGetTOTPK", new Date().getTime());
                        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetTotpKUseCase(),
                            new GetTotpKUseCase.RequestValues(TerminalInfo.getUUIDEn4Srv(context),
                                hnAccount.getTokenOrST(), DeviceInfo.getDeviceInfo(context)),
                            new UseCase.UseCaseCallback() {
                                @Override
                                public void onSuccess(Bundle response) {
                                    String totpK = response.getString("totpK");
                                    String timeStep = response.getString("timeStep");
                                    // An empty key leaves the memory cache unchanged; the timeStep
                                    // is stored only together with a non-empty key.
                                    if (!TextUtils.isEmpty(totpK)) {
                                        HnIDMemCache.getInstance(context).setTotpKAndtimeStep(totpK, timeStep);
                                    } else {
                                        LogX.i(TAG, "getTotpk null", true);
                                    }
                                }

                                @Override
                                public void onError(Bundle errResponse) {
                                    LogX.i(TAG, "getTotpk error", true);
                                }

                                @Override
                                public void onProcess(Bundle result) {
                                    CallbackDefaults.dispatchResult(this, result);
                                }
                            });
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public static boolean isTotpkFetchAllowed(Context context) {
        return checkTotpkInterval(context);
    }

    public static boolean isCurrentDeviceTrusted(Context context) {
        ArrayList<DeviceInfo> deviceInfoList = HnIDMemCache.getInstance(context).getDeviceInfo();
        // A missing or empty device list is treated as trusted, so the key fetch is not blocked
        // when no device info has been loaded yet.
        if (deviceInfoList == null || deviceInfoList.size() <= 0) {
            // If the cache of the device information is empty, the trust check is ignored.
            return true;
        } else {
            // Otherwise check whether the current device is trusted.
            return DeviceInfo.isCurDeviceTrust(deviceInfoList, context);
        }
    }

    /**
     * Downloads the head picture of the given user, only in the UI process.
     *
     * @param userInfo user whose head picture is downloaded
     */
    public static void downloadPicture(UserInfo userInfo) {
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
        // Outside the UI process the method returns without downloading anything, even when the
        // URL is valid.
        if (!ProcessUtil.isUIProcess(ApplicationContext.getInstance().getContext())) {
            LogX.i(TAG, "only ui process download pic", true);
            return;
        }
        PhotoDownloadTask task = buildPhotoDownloadUseCase(url);
        // The task is enqueued and the downloader is started in one chain, so each call both adds
        // work and starts the machine.
        PhotoDownloaderMachine.getInstance().enqueue(task).start();
    }

    @NonNull
    public static PhotoDownloadTask buildPhotoDownloadUseCase(String url) {
        final DownloadPhotoCase downloadPhotoCase = new DownloadPhotoCase();
        DownloadPhotoCase.RequestValues values =
            new DownloadPhotoCase.RequestValues(url, 1);

        return new PhotoDownloadTask(downloadPhotoCase, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "onSuccess", true);
                // On success, observers are notified of the change before the case is resumed; on
                // error it is only resumed, so the case resumes whichever way the download ends.
                BaseUtil.notifyChange(ApplicationContext.getInstance().getContext());
                downloadPhotoCase.resume();
            }

            @Override
            public void onError(Bundle errResponse) {
                LogX.i(TAG, "onError", true);
                downloadPhotoCase.resume();
            }

            @Override
            public void onProcess(Bundle result) {
                CallbackDefaults.dispatchResult(this, result);
            }
        });
    }

    /**
     * Returns true when no attempt is stored, when the stored time lies in the future (reset to
     * 0), or when more than 24 hours have passed. Examples: stored 0 gives true; stored 25 hours
     * ago gives true; stored 23 hours ago gives false; exactly 24 hours ago gives false because
     * the comparison is strict.
     */
    public static boolean checkTotpkInterval(Context context) {
        long singleDay = 24 * 60 * 60 * 1000;
        long getTotpkInterval = 0;
        getTotpkInterval = AccountInfoPreferences.getInstance(context).getLong("lastGetTOTPK", getTotpkInterval);
        long currentTick = new Date().getTime();
        if (getTotpkInterval > currentTick) {
            getTotpkInterval = 0;
        }
        if (getTotpkInterval == 0 || currentTick - getTotpkInterval > singleDay) {
            LogX.i(TAG, "canGetTotpk", true);
            return true;
        }
        LogX.i(TAG, "canGetTotpk not", true);
        return false;
    }

    public static void applyChildModeIfRealLogin(Context context, Intent intent) {
        LogX.i(TAG, "dealOpenChildMode", true);
        try {
            // Child mode is applied only when the extra under that key holds the same string as
            // the key. A missing extra, as on a plain app start, skips it.
            if (intent != null && "login.broadcast.real.login".equals(
                intent.getStringExtra("login.broadcast.real.login"))) {
                LogX.i(TAG, "from real login ,set child mode", true);
                boolean isFromOOBE = intent.getBooleanExtra("isFromOOBE", false);
                LogX.i(TAG, "is from OOBE login: " + isFromOOBE, true);
                BaseUtil.sendChildModeBroadcast(context, isFromOOBE);
            } else {
                LogX.i(TAG, "just application stated ,keep st in the old status", true);
            }
        } catch (Exception e) {
            // Failures while reading extras are logged by exception class name only and otherwise
            // ignored.
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    public static boolean checkDeviceTrust(Context context) {
        return isCurrentDeviceTrusted(context);
    }

    public static void startDataMigration(Context context) {
        if (context == null) {
            LogX.i("DataMigrate", "Data Migrate : context = null.", true);
            return;
        }
        // Runs only in the non-overseas build and only in the core process. The check is moved to
        // the default pool because it reads preferences and may write a global setting.
        if (!Features.isOverSeaVersion() && ProcessUtil.isCoreProcess(context)) {
            ExecutorsUtil.getDefaultThreadPool().execute(() -> dealWithDataMigrate(context));
        }
    }

    public static void dealWithDataMigrate(Context context) {
        // The class lock keeps concurrent checks from both passing the "already shown" test before
        // either saves the flag.
        synchronized (OnLoginSuccessBroadcastReceiver.class) {
            LogX.i("DataMigrate", "Data Migrate", true);
            // The flag saved at the end makes the whole check run at most once successfully per
            // install.
            if (HnAccountCorePreferences.isShowOldUserGuide(context)) {
                LogX.i("DataMigrate", "Data Migrate : already show old user guide.", true);
                return;
            }
            if (!SiteCountryDataManager.getInstance().isDataMigrateNotice(Build.MODEL)) {
                LogX.i("DataMigrate", "Data Migrate : Not the target model.", true);
                return;
            }
            UserLoginInfo userLoginInfo = HnIDMemCache.getInstance(context).getUserLoginInfo();
            if (userLoginInfo == null) {
                LogX.i("DataMigrate", "Data Migrate : userLoginInfo is null.", true);
                return;
            }
            String registerTime = userLoginInfo.getRegisterTime();
            if (TextUtils.isEmpty(registerTime)) {
                LogX.i("DataMigrate", "Data Migrate : register time is null.", true);
                return;
            }
            long time = BaseUtil.stringToMilliSecond(registerTime);
            // A result of 0 is treated as a parse failure, not as a real registration time.
            if (time == 0) {
                LogX.i("DataMigrate", "Data Migrate : register time format exception.", true);
                return;
            }
            // The comparison bounds are parsed from fixed strings each time; a 0 from either parse
            // aborts the check.
            long startTime =
                BaseUtil.dateStringToMilliSeconds("2021-01-01T00:00:00", "yyyy-MM-dd'T'HH:mm:ss");
            long endTime =
                BaseUtil.dateStringToMilliSeconds("2023-11-30T24:00:00", "yyyy-MM-dd'T'HH:mm:ss");
            if (startTime == 0 || endTime == 0) {
                LogX.i("DataMigrate", "Data Migrate : compare time format exception.", true);
                return;
            }
            // Both bounds are inclusive: a registration time equal to startTime or endTime counts
            // as an old user.
            if (time < startTime || time > endTime) {
                LogX.i("DataMigrate", "Data Migrate : not old user.", true);
                return;
            }
            LogX.i("DataMigrate", "Data Migrate : is old user.", true);
            // The global setting is written only when the process holds the permission for secure
            // settings; a SecurityException during the write is logged and the method continues.
            if (OaIdStateUtil.hasWriteSecureSettingsPermission(context)) {
                try {
                    Settings.Global.putInt(context.getContentResolver(), "isShowOldUserGuide", 1);
                } catch (SecurityException e) {
                    LogX.e(TAG, "dealWithDataMigrate Exception : " + e.getMessage().toString(), true);
                }
            }
            // Saved even when the global write was skipped or failed, so the check will not run
            // again.
            HnAccountCorePreferences.saveShowOldUserGuide(context, true);
            LogX.i("DataMigrate", "Data Migrate : save data success.", true);
        }
    }

    public static void fetchUserInfoFromIntent(Context context, Intent intent) {
        LogX.i(TAG, "executeGetUserInfo", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // Without an account or user id, nothing is fetched, so the picture, child-mode and
        // migration steps never run on this path.
        if (hnAccount != null && !TextUtils.isEmpty(hnAccount.getUserIdByAccount())) {
            UserInfoRequester.fetchUserInfo(context, hnAccount.getUserIdByAccount(), "11110010001",
                new CloudRequestHandler() {
                    @Override
                    public void onFinish(Bundle bundle) {
                        LogX.i(TAG, "executeGetUserInfo onFinish", true);
                        // A null result skips all three follow-ups.
                        if (bundle == null) {
                            return;
                        }
                        // Same order as the cached path in ReadInfoToCacheTask: picture, child
                        // mode, then migration.
                        downloadUserPicture((UserInfo) bundle.getParcelable("userInfo"));
                        applyChildMode(context, intent);
                        migrateData(context);
                    }

                    @Override
                    public void onError(ErrorStatus errorStatus) {
                        LogX.e(TAG, "executeGetUserInfo onError", true);
                    }

                }, true);
        }
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "onReceive here", true);
        if (ProcessUtil.isUIProcess(context)) {
            // The agreement is recorded only in the UI process; the other steps below still run in
            // every process.
            AgreementUtil.saveAgreementAccepted(context);
        }
        // Runs asynchronously, so the cache read overlaps with the push-token refresh and the
        // cache clearing below.
        startReadInfoToCache(context, intent);
        PushPresenter.getInstance(context, HnIDMemCache.getInstance(context).getHnAccount(), null).refreshPushToken();
        try {
            if (intent != null && "login.broadcast.real.login".equals(
                intent.getStringExtra("login.broadcast.real.login"))) {
                LogX.i(TAG, "from real login ,set ST_STATUS_VALID", true);
                // If the login is a true login, the token validity flag is set.
                AccountTools.saveTokenStatus(context, "0");
            } else {
                LogX.i(TAG, "just application stated ,keep st in the old status", true);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        // clear cache
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(new ClearCacheUseCase(), null, null);

        // Only the UI process fetches the key, registers the lock-password receiver and forwards
        // the intent to the in-process bus.
        if (CommonNotifyUtil.isUiProcess(context)) {
            LogX.i(TAG, "onReceiveMsg on UI process", true);
            fetchTotpk(context);
            // Uses the application context so the registration does not depend on the context of
            // this broadcast; the receiver passed is the shared LockPwdChangedReceiver instance.
            initLockPwdChangedReceiver(context.getApplicationContext());
            InnerLoginSuccessBus.post(intent);
        }
    }

    public void initLockPwdChangedReceiver(Context context) {
        LogX.i(TAG, "initLockPwdChangedBroadcast", true);
        IntentFilter filter = new IntentFilter("com.hihonor.locksettingsservice.action.LOCK_PASSWORD_CHANGED");
        // Registered with a broadcaster permission, so only senders holding that permission can
        // deliver the lock-password-changed action.
        BroadcastUtils.registerReceiverWithPermission(context,
            LockPwdChangedReceiver.getInstance(),
            filter,
            "com.hihonor.permission.GET_LOCK_PASSWORD_CHANGED",
            null);
    }

    public final void startReadInfoToCache(Context context, Intent intent) {
        CoreThreadPool.getInstance().execute(new ReadInfoToCacheTask(context, intent));
    }

    /**
     * Thin static forwarders used by the task and the user-info callback, so both paths call the
     * same three follow-ups.
     */
    public static void applyChildMode(Context context, Intent intent) {
        OnLoginSuccessBroadcastReceiver.applyChildModeIfRealLogin(context, intent);
    }

    public static void downloadUserPicture(UserInfo userInfo) {
        OnLoginSuccessBroadcastReceiver.downloadPicture(userInfo);
    }

    public static void migrateData(Context context) {
        OnLoginSuccessBroadcastReceiver.startDataMigration(context);
    }

    public static void requestUserInfo(Context context, Intent intent) {
        OnLoginSuccessBroadcastReceiver.fetchUserInfoFromIntent(context, intent);
    }

    @NBSInstrumented
    public static final class ReadInfoToCacheTask implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private Context context;

        private Intent intent;

        public ReadInfoToCacheTask(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            LogX.i(TAG, "Enter readInfo2Cache", true);
            // The returned cache is discarded here; the call sits between the two log lines so
            // they bracket getting the cache instance.
            HnIDMemCache.getInstance(context);
            LogX.i(TAG, "Out readInfo2Cache", true);
            LocalDataSource source = LocalRepository.getInstance(context);
            UserLoginInfo userLoginInfo = HnIDMemCache.getInstance(context).getUserLoginInfo();
            // Both the local user-info cache and login info must be present to skip the network.
            // If either is missing, the user info is requested and the follow-ups run in that
            // request's callback.
            if (source.hasUserInfoCache() && userLoginInfo != null) {
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                    .execute(new ReportUseCase(), null, null);
                // The user info comes from the memory cache; if it is null, downloadPicture logs
                // and returns without a download.
                downloadUserPicture(HnIDMemCache.getInstance(context).getUserInfo());
                applyChildMode(context, intent);
                migrateData(context);
            } else {
                requestUserInfo(context, intent);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
