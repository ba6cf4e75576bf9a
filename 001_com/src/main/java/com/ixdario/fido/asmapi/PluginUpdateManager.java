/*
 * Checks, downloads and installs plugin updates, either for one plugin through checkUpdate or for
 * every cloud-listed plugin through checkAndUpdateAllPlugin, which runs its work on
 * updateExecutor. A single-plugin update goes from checkUpdate to startDownload, then to the
 * downloader callback, then to the installer callback. Each stage reports through a per-package
 * ListenerDispatcher. pendingUpdates keeps one record per package while its download is in flight,
 * which both deduplicates downloads and lets later callers join the same dispatcher.
 * installedPluginNames remembers APK file names installed during this process, so a repeated check
 * can report success without downloading again.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.retry.RetryInstallUtils;
import app.tracker.TrackerHelper;
import app.host.plugin.PluginRegistry;

import com.ixdario.fido.asmapi.PluginReport.Params;
import com.hihonor.id.pluginupdate.PluginBasicInfo;
import com.hihonor.id.pluginupdate.PluginUpdateInfo;
import com.hihonor.id.pluginupdate.utils.ErrorCode;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在线更新实现类
 */
public class PluginUpdateManager implements PluginUpdateManager2, AllPluginUpdater {

    // 内部类定义
    public static class PendingUpdate {
        /**
         * Task id returned by downloader.addTask; removePlugin passes it to removeTask to drop the
         * download.
         */
        public int downloadId;
        /**
         * Dispatcher shared by every listener that joined this package's update. Later checkUpdate
         * calls reuse it through getUpdateListener.
         */
        public ListenerDispatcher callback;
        /**
         * Set when the download starts, and can be raised later by a duplicate request. It is read
         * only after install success, where true makes the plugin's processes be killed.
         */
        public boolean killOnInstall;

        public PendingUpdate(int downloadId, ListenerDispatcher callback, boolean killOnInstall) {
            this.downloadId = downloadId;
            this.callback = callback;
            this.killOnInstall = killOnInstall;
        }
    }

    private static final String TAG = "PluginUpdateManager";

    /**
     * Lazily created singleton. volatile makes the double-checked locking in getInstance publish a
     * fully built manager to other threads.
     */
    public static volatile PluginUpdateManager instance;

    // 成员变量初始化
    public final UpdateInfoClient updateInfoClient; // 更新信息客户端
    public final DownloadManager3 downloader; // 下载管理器
    public final PluginInstaller installer; // 安装器
    /**
     * Keyed by package name. An entry exists from addTask until the download succeeds, fails or is
     * cancelled, or until removePlugin drops it.
     */
    public final Map<String, PendingUpdate> pendingUpdates = new ConcurrentHashMap<>();
    /**
     * Holds APK file names from PluginDownloadFiles.getApkFileName, not package names. It is a
     * synchronized set because install callbacks add to it and checkUpdate reads it. Force
     * uninstalls clear it completely.
     */
    public final Set<String> installedPluginNames = Collections.synchronizedSet(new HashSet<>());
    public final ExecutorService updateExecutor = DownloadExecutors.createExecutor(0, 1, "PluginUpdateManager"); // 执行更新检查任务的线程池
    public final Context appContext;
    /**
     * Maps a mode string to the checker that decides whether that mode may run. registerStrategies
     * fills it once in the constructor; after that it is only read.
     */
    public final Map<String, DeviceSupportChecker> updateStrategies = new HashMap<>();
    /**
     * A single Runnable instance, so scheduleDailyTask passes the same object to both cancel and
     * scheduleDelayed.
     */
    public final Runnable scheduledCheckTask = this::runScheduledCheck;

    /**
     * Strategies must be registered here, before any checkAndUpdateAllPlugin call; otherwise every
     * mode would fall into the no-strategy branch.
     */
    public PluginUpdateManager() {
        this.appContext = AppContextHolder3.getContext().getApplicationContext();
        this.updateInfoClient = new UpdateInfoClient();
        this.downloader = new PluginDownloadManager(appContext);
        this.installer = new PluginInstaller(appContext);

        registerStrategies();
    }

    public static PluginUpdateManager getInstance() {
        if (instance == null) {
            synchronized (PluginUpdateManager.class) {
                if (instance == null) {
                    instance = new PluginUpdateManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public PluginUpdateInfo getUpdateInfo(@NonNull final String pluginPkgName) {
        PluginUpdateInfo updateInfo = updateInfoClient.queryPluginUpdateInfo(pluginPkgName);
        Logger.i(TAG, "getPluginUpdateInfo: " + updateInfo, true);
        return updateInfo;
    }

    /**
     * Synchronized, so direct callers and bulk checks from the update thread run one at a time.
     * The download itself continues after this method returns.
     */
    @Override
    public synchronized void checkUpdate(String operationMode, @NonNull String pluginPkgName, boolean needRestartHostApk, @NonNull StateListener2 callback) {
        PluginInfo pluginInfo = PluginRegistry.findPlugin(pluginPkgName, false);
        if (pluginInfo == null) {
            pluginInfo = new PluginInfo(pluginPkgName);
        }
        // The block check runs before the callback joins any dispatcher, so a blocked plugin
        // reports BLOCKED only to this caller.
        if (RePlugin.getConfig().e().f(pluginInfo)) {
            Logger.i(TAG, pluginPkgName + " update fail : blocked", true);
            callback.onStatus(ErrorCode.BLOCKED.toInt());
            return;
        }
        Logger.i(TAG, "update start, pluginPkgName: " + pluginPkgName + ", isNeedReboot:" + needRestartHostApk, true);
        // If a download for this package is pending, its dispatcher is reused, so this caller also
        // hears that download's events. Otherwise the new dispatcher is kept only if startDownload
        // stores it.
        ListenerDispatcher stateListenerProxy = getUpdateListener(pluginPkgName);
        stateListenerProxy.addListener(callback);
        PluginUpdateInfo updateInfo = getUpdateInfo(pluginPkgName);
        if (!updateInfo.isQuerySuccess()) {
            Logger.e(TAG, "update error: query update info error, pluginPkgName: " + pluginPkgName, true);
            stateListenerProxy.onStatus(ErrorCode.QUERY_UPDATE_INFO_ERROR.toInt());
            return;
        }
        if (!updateInfo.isNeedUpdate()) {
            Logger.e(TAG, "update error: the plugin is already the latest version, pluginPkgName: " + pluginPkgName, true);
            stateListenerProxy.onStatus(ErrorCode.PLUGIN_IS_LATEST_VERSION.toInt());
            return;
        }
        String expectedFileName = PluginDownloadFiles.getApkFileName(updateInfo);
        // The APK for this exact update was already installed in this process. The code only kills
        // the plugin's processes and reports success through onResume, without downloading.
        if (installedPluginNames.contains(expectedFileName)) {
            Logger.i(TAG, "update success: plugin is installed, pluginPkgName: " + pluginPkgName, true);
            RePlugin.killProcessesByPluginName(pluginPkgName);
            stateListenerProxy.onResume();
            return;
        }
        startDownload(operationMode, updateInfo, stateListenerProxy, needRestartHostApk);
    }

    @Override
    public void removePlugin(@NonNull String pluginPkgName) {
        // Drops only the pending record and its download task; no listener is notified here. A
        // package with no pending download is just logged.
        PendingUpdate record = pendingUpdates.remove(pluginPkgName);
        Logger.i(TAG, "cancelUpdate, pluginPkgName: " + pluginPkgName, true);
        if (record != null) {
            downloader.removeTask(record.downloadId);
        }
    }

    @Override
    public void checkAndUpdateAllPlugin(@Nullable final UpdateCallback callback, final String mode) {
        Logger.i(TAG, "checkAndUpdateAllPlugin start. mode : " + mode, true);
        // Only the startup and scheduled modes re-arm the scheduled check and may send the daily
        // report. runScheduledCheck calls back in with mode_scheduled_tasks, so each scheduled run
        // schedules the next one.
        if (TextUtils.equals("mode_process_startup", mode) || TextUtils.equals("mode_scheduled_tasks", mode)) {
            scheduleDailyTask();

            long currentTime = System.currentTimeMillis();
            if (isOneDayElapsed(currentTime)) {
                // 一天一次的上报
                TrackerHelper.reportInstalledPlugins(currentTime);
                // Saving the time right after reporting makes isOneDayElapsed return false for the
                // next 24 hours.
                UpdatePrefs.saveDailyReportTime(currentTime);
                Bundle archiveBundle = new Bundle();
                archiveBundle.putString("callMethod", "oneDayOnceReport");
                RePlugin.getConfig().d(archiveBundle,null);// 分发 oneDayOnceReport 调用

                Logger.i(TAG, "call deliver method oneDayOnceReport.", true);
            }
        }
        // A mode outside the four registered keys, or a checker that refuses this device, finishes
        // at once with zero counts.
        DeviceSupportChecker checker = updateStrategies.get(mode);
        if (checker == null) {
            Logger.i(TAG, "Not Need AutoUpdate: There is no such strategy", true);
            notifyCallback(callback, 0, 0, 0);
            return;
        }
        if (!checker.isSupported(appContext)) {
            notifyCallback(callback, 0, 0, 0);
            return;
        }
        // The retry flag is cleared for this run and is set again only if some plugin update
        // fails.
        UpdatePrefs.setRetryFlag(false);
        updateExecutor.execute(() -> {
            runUpdateCheck(callback);
        });
    }

    /**
     * Runs on updateExecutor and blocks it until every update it starts reports a terminal event.
     * It fetches the cloud list, classifies it against local plugins, queries update info for the
     * candidates, and runs checkUpdate for each one that still needs updating. It then waits,
     * records the results, and finally performs force uninstalls.
     */
    private void runUpdateCheck(@Nullable final UpdateCallback callback) {
        long queryStart = System.currentTimeMillis();
        List<PluginBasicInfo> needUpdatePlugins = updateInfoClient.fetchCloudPlugins();
        // queryDuration covers only the cloud list fetch, not the later update-info query or the
        // downloads.
        long queryDuration = System.currentTimeMillis() - queryStart;
        List<PluginInfo> allInstalledPlugins = PluginRegistry.getInstalledPlugins(false);
        List<Params> allNeedInstalls = new ArrayList<>();
        List<Params> forceUpdateParams = new ArrayList<>();
        List<Params> forceUninstallParams = new ArrayList<>();
        Map<String, String> updateModeMap = new HashMap<>();

        // A null or empty cloud list ends the run without saving the last check time and without
        // any uninstall.
        if (needUpdatePlugins == null || needUpdatePlugins.isEmpty()) {
            Logger.i(TAG, "checkAndUpdateAllPlugin finish, The server doesn't have plugin", true);
            notifyCallback(callback, 0, 0, 0);
            TrackerHelper.reportUpdateCheck(appContext, queryDuration, allNeedInstalls, forceUninstallParams, forceUpdateParams);
            return;
        }
        classifyPlugins(needUpdatePlugins, allInstalledPlugins, allNeedInstalls, forceUninstallParams, forceUpdateParams, updateModeMap);

        Logger.i(TAG, "cloudPlugins size = " + needUpdatePlugins.size() + "," +
                "localPlugins size = " + allInstalledPlugins.size() + "," +
                "allNeedInstalls size = " + allNeedInstalls.size() + "," +
                "forceUninstalls size = " + forceUninstallParams.size(), true);
        if (!allNeedInstalls.isEmpty()) {
            List<PluginUpdateInfo> needUpdateList = new ArrayList<>();
            // The candidates are queried again, and only entries whose isNeedUpdate is true are
            // counted, so needUpdateCounts can be smaller than allNeedInstalls.
            List<PluginUpdateInfo> list = updateInfoClient.queryUpdateInfos(allNeedInstalls);
            for (PluginUpdateInfo pluginInfo : list) {
                if (pluginInfo.isNeedUpdate()) {
                    needUpdateList.add(pluginInfo);
                }
            }
            int needUpdateCounts = needUpdateList.size();
            AtomicInteger successCount = new AtomicInteger(0);
            AtomicInteger failCount = new AtomicInteger(0);
            // The latch counts one per update started. With zero updates, await returns at once
            // and the run counts as fully successful.
            CountDownLatch countDownLatch = new CountDownLatch(needUpdateCounts);

            for (PluginUpdateInfo updateInfo : needUpdateList) {
                String pluginPkgName = updateInfo.getPackageName();
                // originMode is autoUpdate or forceUpdate, as set by classifyPlugins, and is
                // passed on as the operation mode used in task reports.
                String originMode = updateModeMap.get(pluginPkgName);
                long updateStartTime = System.currentTimeMillis();
                // needRestartHostApk is false here, so bulk updates never ask for processes to be
                // killed after install. A pending download started elsewhere keeps its own
                // setting.
                checkUpdate(originMode, pluginPkgName, false, new StateListener2() {
                    // startDownload sends onStart when a download is cancelled, so here onStart
                    // counts as a failure.
                    @Override
                    public void onStart() {
                        Logger.e(TAG, "auto update cancel: " + pluginPkgName, true);

                        failCount.incrementAndGet();
                        countDownLatch.countDown();
                    }

                    // onStatus carries an error code from any stage (blocked, query error, already
                    // latest, download error or install error) and counts as a failure.
                    @Override
                    public void onStatus(int code) {
                        Logger.e(TAG, "auto update fail: " + pluginPkgName, true);

                        failCount.incrementAndGet();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onStop() {
                        // onStop arrives after the download and before the install, so it does not
                        // touch the latch. It passes the currently installed version code to
                        // deleteStaleApks.
                        PackageInfo packageInfo = RePlugin.fetchPackageInfo(pluginPkgName);
                        if (packageInfo != null) {
                            RetryInstallUtils.deleteStaleApks(pluginPkgName, packageInfo.versionCode);
                        }
                    }

                    @Override
                    public void onResume() {
                        // onResume means install success, or the already-installed shortcut in
                        // checkUpdate.
                        Logger.i(TAG, "auto update success: " + pluginPkgName, true);

                        successCount.incrementAndGet();
                        countDownLatch.countDown();
                    }
                });
            }

            try {
                // await has no timeout. An interrupt is only logged, and the counts read
                // afterwards may be incomplete.
                countDownLatch.await();
            } catch (InterruptedException e) {
                Logger.e(TAG, "countDownLatch InterruptedException: " + e.getMessage(), true);
            }
            // Example: 3 updates with 2 successes and 1 failure set the retry flag and skip saving
            // the check time. They still trigger notifyUpdated, because successCount is 2.
            if (failCount.get() == 0) {
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
            } else {
                UpdatePrefs.setRetryFlag(true);
            }
            notifyCallback(callback, needUpdateCounts, successCount.get(), failCount.get());
            if (successCount.get() > 0) {
                UpdateNotifier.notifyUpdated(appContext);
            }
            Logger.i(TAG, "checkAndUpdateAllPlugin finish, "
                    + "neeneedUpdateCounts: " + needUpdateCounts
                    + ", successCounts: " + successCount.get()
                    + ", failCounts: " + failCount.get(), true);
        } else {
            UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
            notifyCallback(callback, 0, 0, 0);
        }

        if (!forceUninstallParams.isEmpty()) {
            // Clearing installedPluginNames turns off the already-installed shortcut in
            // checkUpdate for every plugin, not only the ones being uninstalled.
            installedPluginNames.clear();
            for (Params params : forceUninstallParams) {
                boolean uninstallResult = RePlugin.uninstall(params.pluginName);
                Logger.i(TAG, "Whether the plug-in " + params.pluginName + " is successfully uninstalled ：" + uninstallResult, true);
            }
        }
    }

    /**
     * Fills the output collections by comparing the cloud list with installed plugins. Cloud
     * pluginNo is matched to local package name, and only the first local match is used. An
     * uninstall command wins over any version difference. A higher cloud version queues an update
     * keyed with the local version, and an equal or lower version does nothing. Example: cloud
     * version 5 over local 3 adds (pkg, 3) to allNeedInstalls and autoUpdate to updateModeMap. A
     * cloud plugin missing locally is installed only if it carries a force-update command, and is
     * keyed with version 0.
     */
    public final void classifyPlugins(List<PluginBasicInfo> cloudPlugins,
                                 List<PluginInfo> localPlugins,
                                 List<Params> allNeedInstalls,
                                 List<Params> forceUninstallParams,
                                 List<Params> forceUpdateParams,
                                 Map<String, String> updateModeMap) {
        for (int i = 0; i < cloudPlugins.size(); i++) {
            PluginBasicInfo cloudPlugin = cloudPlugins.get(i);
            boolean isCloudForceUpdate = PluginCmdParser.hasForceUpdate(cloudPlugin.getCloudCmds());
            boolean foundInLocal = false;

            // 检查本地是否存在
            for (int j = 0; j < localPlugins.size(); j++) {
                PluginInfo localPlugin = localPlugins.get(j);
                if (!TextUtils.equals(localPlugin.getPackageName(), cloudPlugin.getPluginNo())) {
                    continue;
                }
                foundInLocal = true;
                Logger.i(TAG, localPlugin.getPackageName()
                        + ",cloudVersion : " + cloudPlugin.getVersionCode()
                        + ",localVersion : " + localPlugin.getVersion(), true);

                if (PluginCmdParser.hasUninstallCmd(cloudPlugin.getCloudCmds())) {
                    // 强制卸载
                    forceUninstallParams.add(new Params(localPlugin.getPackageName(), localPlugin.getVersion()));
                } else if (cloudPlugin.getVersionCode() > localPlugin.getVersion()) {
                    // 需要更新
                    allNeedInstalls.add(new Params(localPlugin.getPackageName(), localPlugin.getVersion()));
                    updateModeMap.put(localPlugin.getPackageName(), "autoUpdate");
                    // A force-update command on an installed plugin only adds it to
                    // forceUpdateParams with the cloud version; its mode stays autoUpdate.
                    if (isCloudForceUpdate) {
                        forceUpdateParams.add(new Params(cloudPlugin.getPluginNo(), cloudPlugin.getVersionCode()));
                    }
                }
                break;
            }
            if (!foundInLocal && isCloudForceUpdate) {
                // 本地不存在且云端要求强制更新，强制安装最新版本
                forceUpdateParams.add(new Params(cloudPlugin.getPluginNo(), cloudPlugin.getVersionCode()));
                allNeedInstalls.add(new Params(cloudPlugin.getPluginNo(), 0));
                updateModeMap.put(cloudPlugin.getPluginNo(), "forceUpdate");
            }
        }
    }

    /**
     * 检查本次时间是否与上次上报时间相隔至少24小时（即一天）
     *
     * @param currentTime 当前时间（毫秒时间戳）
     * @return 如果相隔至少24小时则返回true，否则返回false
     */
    public final boolean isOneDayElapsed(long currentTime) {
        long lastTime = UpdatePrefs.getDailyReportTime();

        // 如果从未上报过（时间戳为0），直接返回true
        if (lastTime == 0) {
            return true;
        }

        // Example: a last report at 1,000 and a current time of 86,401,000 give a difference of
        // 86,400,000, exactly one day, so it returns true. A clock set earlier than the last
        // report gives a negative difference and returns false.
        long timeDiff = currentTime - lastTime;
        long oneDayMillis = 24 * 60 * 60 * 1000; // 24小时的毫秒数

        return timeDiff >= oneDayMillis;
    }

    /**
     * Keys must match the mode strings that callers pass to checkAndUpdateAllPlugin. A put with an
     * existing key would replace that key's checker.
     */
    public final void registerStrategies() {
        updateStrategies.put("mode_process_startup", new AutoUpdateStartupStrategy());
        updateStrategies.put("mode_scheduled_tasks", new ProcessStartupStrategy());
        updateStrategies.put("mode_wifi", new WifiUpdateStrategy());
        updateStrategies.put("mode_push", new PushUpdateStrategy());
    }

    private void runScheduledCheck() {
        checkAndUpdateAllPlugin(null, "mode_scheduled_tasks");
    }

    /**
     * callback may be null, as on the scheduled path; then nothing is reported.
     */
    public final void notifyCallback(@Nullable final UpdateCallback callback, int needUpdateCounts, int successCount, int failCount) {
        if (callback != null) {
            callback.onFinished(needUpdateCounts, successCount, failCount);
        }
    }

    public final ListenerDispatcher getUpdateListener(String pluginPkgName) {
        PendingUpdate record = pendingUpdates.get(pluginPkgName);
        return record == null ? new ListenerDispatcher() : record.callback;
    }

    /**
     * Starts one download per package and chains the install on success. Every terminal path
     * removes the pending record before notifying listeners, so a new checkUpdate after a result
     * starts fresh.
     */
    public final void startDownload(String operationMode,
                               PluginUpdateInfo updateInfo,
                               ListenerDispatcher stateListenerProxy,
                               boolean needRestartHostApk) {
        PendingUpdate existingDownload = pendingUpdates.get(updateInfo.getPackageName());
        // A second request for a package that is already downloading adds nothing. It can only
        // raise killOnInstall to true, never lower it, and its listener already joined the
        // dispatcher in checkUpdate.
        if (existingDownload != null) { // 1.如果当前有正在下载的任务，则不处理
            if (needRestartHostApk) {
                existingDownload.killOnInstall = true;
            }
            return; // 当前有正在下载的任务，则不处理
        }
        File downloadDir = PluginDownloadFiles.getDownloadDir(); // 2.获取下载目录
        if (downloadDir == null) {
            stateListenerProxy.onStatus(ErrorCode.DOWNLOAD_ERROR.toInt());
            return; // 下载目录不可用，通知下载失败
        }
        String newPluginFileName = PluginDownloadFiles.getApkFileName(updateInfo); // 3.获取新安装的插件文件名称
        final String pluginPkgName = updateInfo.getPackageName();
        long taskStartTime = System.currentTimeMillis();
        // Every terminal download callback sets this, so the code after addTask can tell whether a
        // callback already ran before the record was stored.
        final AtomicBoolean downloadFinished = new AtomicBoolean(false);

        DownloadManager3.DownloadCallback downloadCallback = new DownloadManager3.DownloadCallback() {
            @Override
            public void onStart() {
                Logger.i(TAG, "download pulugin start, pluginPkgName: " + updateInfo.getPackageName(), true);
                TrackerHelper.reportPluginState("0", updateInfo.getPackageName(), updateInfo.getLatestPluginVersionNO(), "");
                // Listeners get download start as onPause, progress as onProgress and download
                // success as onStop. Install success arrives as onResume, failures as onStatus
                // with a code, and cancel as onStart.
                stateListenerProxy.onPause();
            }

            @Override
            public void onProgress(long current, long total) {
                stateListenerProxy.onProgress(current, total);
            }

            @Override
            public void onSuccess(File file) {
                TrackerHelper.reportPluginState("1", updateInfo.getPackageName(), updateInfo.getLatestPluginVersionNO(), "");// 上报下载成功状态
                TrackerHelper.reportTaskResult(null, operationMode, pluginPkgName, System.currentTimeMillis() - taskStartTime, updateInfo.getLatestVersionName(), true, null);
                downloadFinished.set(true);
                // The record is removed before the install but kept in a local variable. Install
                // success can then still read killOnInstall, including any raise made during the
                // download.
                PendingUpdate removed = pendingUpdates.remove(updateInfo.getPackageName());
                stateListenerProxy.onStop();

                installer.install(file, updateInfo.getSignature(), new PluginInstaller.InstallCallback2() {
                    @Override
                    public void onSuccess() {
                        Logger.i(TAG, "install pulugin success, pluginPkgName: " + updateInfo.getPackageName(), true);
                        // The file name is remembered, not the package name, so only a later check
                        // for this same APK name takes the shortcut.
                        installedPluginNames.add(newPluginFileName); // 标记已安装
                        updateInfoClient.markInstalledPlugin(updateInfo.getPackageName());
                        if (removed != null && removed.killOnInstall) {
                            RePlugin.killProcessesByPluginName(updateInfo.getPackageName());
                        }
                        stateListenerProxy.onResume();
                    }


                    @Override
                    public void onError(String errMsg) {
                        Logger.i(TAG, "install pulugin error, pluginPkgName: " + updateInfo.getPackageName() + ", errMsg: " + errMsg, true);
                        stateListenerProxy.onStatus(ErrorCode.INSTALL_ERROR.toInt());
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                Logger.i(TAG, "download pulugin error, pluginPkgName: " + updateInfo.getPackageName() + ", errMsg: " + errMsg, true);
                TrackerHelper.reportPluginState("2", updateInfo.getPackageName(), updateInfo.getLatestPluginVersionNO(), errMsg);
                TrackerHelper.reportTaskResult(null, operationMode, pluginPkgName, -1, updateInfo.getLatestVersionName(), false, "auto update fail,errCode :" + errMsg);// 上报下载失败状态
                downloadFinished.set(true);
                pendingUpdates.remove(updateInfo.getPackageName());
                stateListenerProxy.onStatus(ErrorCode.DOWNLOAD_ERROR.toInt());
            }

            @Override
            public void onCancel() {
                Logger.i(TAG, "download pulugin cancel, pluginPkgName: " + updateInfo.getPackageName(), true);
                downloadFinished.set(true);
                pendingUpdates.remove(updateInfo.getPackageName());
                stateListenerProxy.onStart();
            }
        };

        // The record is stored after addTask because it needs the task id. If a callback finished
        // the task first, its remove ran before this put.
        int downloadTaskId = downloader.addTask(updateInfo.getDownloadUrl(), downloadDir, newPluginFileName, downloadCallback);
        PendingUpdate pendingUpdate = new PendingUpdate(downloadTaskId, stateListenerProxy, needRestartHostApk);
        pendingUpdates.put(updateInfo.getPackageName(), pendingUpdate);
        // The two-argument remove deletes the entry only while it still maps to this exact record.
        if (downloadFinished.get()) {
            pendingUpdates.remove(updateInfo.getPackageName(), pendingUpdate);
        }
    }

    /**
     * Cancels the pending scheduled check, then queues it again 3,600,000 ms (one hour) later.
     */
    public final void scheduleDailyTask() {
        TaskScheduler.cancel(scheduledCheckTask);
        TaskScheduler.scheduleDelayed(scheduledCheckTask, 3600000L);
    }
}
