/*
 * Sends download, pause and status requests to a remote download-and-install service over a binder
 * interface, each request packed into a Bundle of string, number and list values. Every public
 * request method first checks InstallerUtil.isInstalled, registers this singleton as the
 * connector's lifecycle listener, and initialises the shared DownloadServiceConnector. It then
 * submits a TimedRequest whose IpcCallback builds the Bundle once the service is connected. Start
 * and pause return at once and report failures and timeouts through DownloadCallbackDispatcher,
 * while the status query blocks its caller on an AsyncResultHolder for up to ten seconds. The
 * caller's process name is cached in the instance and reused by every bundle built.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.data.PackageInfoResult;
import com.hihonor.dlinstall.ipc.DownloadListenerStub;
import com.hihonor.dlinstall.ipc.DownloadServiceConnector;
import com.hihonor.dlinstall.ipc.IDownloadInstallService;
import com.hihonor.dlinstall.state.DIDownloadPausedState;
import com.hihonor.dlinstall.state.DIDownloadSuccessState;
import com.hihonor.dlinstall.state.DIDownloadingState;
import com.hihonor.dlinstall.state.DIInstallingState;
import com.hihonor.dlinstall.state.DINoneState;
import com.hihonor.dlinstall.state.DIState;
import com.hihonor.dlinstall.state.DIWaitingState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ServiceLifecycle so the connector can tell it when the service shuts down;
 * registerClient installs it before every request.
 */
public class DownloadClient implements ServiceLifecycle {

    /**
     * Cached name of the calling process, filled lazily by getProcessName; volatile so a value
     * written on one thread is seen by others.
     */
    public volatile String mProcessName;

    /**
     * Single shared instance, volatile so the double-checked creation in getInstance publishes a
     * fully built object.
     */
    public static volatile DownloadClient sInstance;

    /**
     * Double-checked locking: the unsynchronised first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static DownloadClient getInstance() {
        if (sInstance == null) {
            synchronized (DownloadClient.class) {
                if (sInstance == null) {
                    sInstance = new DownloadClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers a new DownloadListenerStub for pkgName, wired to the connector and dispatcher
     * singletons, so service events reach DownloadCallbackDispatcher; any exception, remote or
     * not, is logged and turned into false.
     */
    @Override
    public boolean registerListener(IDownloadInstallService iBinder, String pkgName) {
        try {
            iBinder.registerCallback(pkgName,
                new DownloadListenerStub(DownloadServiceConnector.getInstance(),
                    DownloadCallbackDispatcher.getInstance()));
            return true;
        } catch (Exception e) {
            DownloadLog.info("DownloadClient", "registerListener is Exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns the cached process name, asking ProcessUtil only when the cache is null or empty; an
     * empty answer is therefore retried on the next call, and functionName is used only in the log
     * line.
     */
    public String getProcessName(Context context, String functionName) {
        if (mProcessName == null || mProcessName.isEmpty()) {
            mProcessName = ProcessUtil.getCurrentProcessName(context);
            DownloadLog.info("DownloadClient",
                "checkPkgProcessName:" + functionName + " again get mProcessName :"
                    + mProcessName);
        }
        return mProcessName;
    }

    /**
     * Turns a DownloadTask2 into the request Bundle for the start and pause operations. Common
     * caller keys come first, then task identity, ad and report data; optional keys are written
     * only when they have content, so the service sees an absent key rather than an empty string.
     */
    public final Bundle buildRequestBundle(DownloadTask2 task, String functionName) {
        Bundle bundle = new Bundle();
        AdAppReport adReport = task.getAdAppReport();
        boolean isSyncApp = AdReportUtil.isAd(adReport);
        String callerApkVer = task.getCallerApkVer();
        String callerAppName = "";
        // Package info supplies the caller's app name and, when the task has none, its version; if
        // it is null, the name stays empty and the version stays whatever the task held.
        PackageInfoResult packageInfoResult = InstallerUtil.getPackageInfo(task.getContext());
        if (packageInfoResult != null) {
            callerAppName = packageInfoResult.getCallerAppName();
            if (TextUtils.isEmpty(callerApkVer)) {
                // Appending an empty string converts whatever type getCallerAppVer returns into
                // its text form.
                callerApkVer = packageInfoResult.getCallerAppVer() + "";
            }
        }
        putCommonParams(task.getContext(), bundle, task.getContext().getPackageName(), functionName);
        bundle.putString("key_caller_app_name", callerAppName);
        bundle.putString("callerApkVer", callerApkVer);
        bundle.putString("key_request_id", task.getRequestId());
        bundle.putInt("key_channel", task.getChannel());
        bundle.putString("key_sub_channel", task.getSubChannel());
        // isAd travels as the text "true" or "false" rather than as a boolean.
        bundle.putString("isAd", String.valueOf(isSyncApp));
        bundle.putString("sceneType", task.getSceneType());
        bundle.putString("callerApkVer", callerApkVer);
        // With no ad report these eight ad keys are left out entirely.
        if (adReport != null) {
            bundle.putString("adId", adReport.getAdId());
            bundle.putString("adType", adReport.getAdType());
            bundle.putString("mediaId", adReport.getMediaId());
            bundle.putString("adUnitId", adReport.getAdUnitId());
            bundle.putString("mediaRequestId", adReport.getMediaRequestId());
            bundle.putString("adRequestId", adReport.getAdRequestId());
            bundle.putString("channelInfo", adReport.getChannelInfo());
            bundle.putString("extraJson", adReport.getExtraJson());
        }

        bundle.putString("key_package_name", task.getPackageName());
        bundle.putBoolean("key_wifi_required", task.isWifiRequired());
        bundle.putInt("key_launcher_install_type", task.getLauncherInstallType());

        // This check and the dispatch checks below use TextUtils.isEmpty, so both null and empty
        // strings leave the key out.
        if (!TextUtils.isEmpty(task.getExtraData())) {
            bundle.putString("key_extra_data", task.getExtraData());
        }

        bundle.putString("key_apk_sign", task.getApkSign());
        bundle.putBoolean("key_use_dialog_tip", task.isUseDialogTip());

        // Each of the eight config lists is copied into its own new ArrayList under a report-url
        // key, in the pairing shown; putStringArrayList takes an ArrayList, and when the config is
        // null no report-url key is written.
        StringListConfig stringListConfig = task.getReportUrls();
        if (stringListConfig != null) {
            bundle.putStringArrayList("key_download_start_report_url",
                    new ArrayList<String>(stringListConfig.getHostWhitelist()));
            bundle.putStringArrayList("key_download_success_report_url",
                    new ArrayList<String>(stringListConfig.getPathWhitelist()));
            bundle.putStringArrayList("key_download_fail_report_url",
                    new ArrayList<String>(stringListConfig.getSchemeList()));
            bundle.putStringArrayList("key_install_start_report_url",
                    new ArrayList<String>(stringListConfig.getIpList()));
            bundle.putStringArrayList("key_install_success_report_url",
                    new ArrayList<String>(stringListConfig.getHeaderList()));
            bundle.putStringArrayList("key_install_fail_report_url",
                    new ArrayList<String>(stringListConfig.getCookieList()));
            bundle.putStringArrayList("key_commons_report_url",
                    new ArrayList<String>(stringListConfig.getTokenList()));
            bundle.putStringArrayList("key_click_report_url",
                    new ArrayList<String>(stringListConfig.getKeyList()));
        }
        if (!TextUtils.isEmpty(task.getDispatchPartner())) {
            bundle.putString("key_dispatch_partner", task.getDispatchPartner());
        }
        if (!TextUtils.isEmpty(task.getDispatchAuthSign())) {
            bundle.putString("key_dispatch_auth_sign", task.getDispatchAuthSign());
        }

        if (!TextUtils.isEmpty(task.getDispatchReferrer())) {
            bundle.putString("key_dispatch_referrer", task.getDispatchReferrer());
        }

        if (!TextUtils.isEmpty(task.getDispatchTs())) {
            bundle.putString("key_dispatch_ts", task.getDispatchTs());
        }

        if (!TextUtils.isEmpty(task.getDispatchVersion())) {
            bundle.putString("key_dispatch_version", task.getDispatchVersion());
        }
        // Click time is sent only when positive; zero or a negative value leaves the key out.
        if (task.getWiseClickTime() > 0) {
            bundle.putLong("key_wise_package_clicktime", task.getWiseClickTime());
        }
        return bundle;
    }


    /**
     * Runs once connected: for each package it builds a fresh Bundle, calls operation 1 and maps
     * the returned state code to a DIState. A package whose call throws is logged and skipped, so
     * the result can be shorter than pkgNameList, and an empty list gives an empty result. The
     * list goes to resultHolder only after every package has been tried.
     */
    public final void queryDownloadStatuses(Context context, IDownloadInstallService iBinder, String callerPackageName, List<String> pkgNameList, AsyncResultHolder<List<DIState>> resultHolder) {
        DownloadLog.info("DownloadClient",
            "doGetDownloadInstallStatuses: pkgNameList is " + pkgNameList);
        List<DIState> result = new ArrayList<>();
        for (String pkgName : pkgNameList) {
            // A new Bundle per package keeps the reply of one query from leaking into the next.
            Bundle bundle = new Bundle();
            putCommonParams(context, bundle, callerPackageName, "doGetDownloadInstallStatuses");
            bundle.putString("key_package_name", pkgName);
            try {
                // Operation 1 queries one package; the service writes the state into the bundle.
                iBinder.execute(1, bundle);
                // A missing state key reads as 0, which maps to DINoneState; a code outside 0 to 5
                // matches no case and adds nothing for that package.
                int state = bundle.getInt("key_download_install_state", 0);
                DownloadLog.info("DownloadClient", "doGetDownloadInstallStatuses: pkgName is " + pkgName
                    + ",state is " + state);
                switch (state) {
                    case 0:
                        result.add(new DINoneState(pkgName));
                        break;
                    case 1:
                        // Sizes default to -1 and speed to -1.0 when the service leaves them out,
                        // so negatives mean the value was not reported.
                        final long currentSize = bundle.getLong("key_current_size", -1);
                        final long totalSize = bundle.getLong("key_total_size", -1);
                        final float speed = bundle.getFloat("key_speed", -1.0f);
                        final int downloadTaskType = bundle.getInt(
                            "key_task_type", 0);
                        result.add(
                            new DIDownloadingState(pkgName, currentSize, totalSize,
                                speed, downloadTaskType));
                        break;
                    case 2:
                        final long currentSizePause =
                            bundle.getLong("key_current_size", -1);
                        final long totalSizePause = bundle.getLong("key_total_size", -1);
                        final int downloadTaskTypePause = bundle.getInt(
                            "key_task_type", 0);
                        result.add(new DIDownloadPausedState(pkgName, currentSizePause,
                            totalSizePause, downloadTaskTypePause));
                        break;
                    case 3:
                        final long totalSizeSuccess = bundle.getLong("key_total_size", -1);
                        final int downloadTaskTypeSuccess = bundle.getInt(
                            "key_task_type", 0);
                        result.add(
                            new DIDownloadSuccessState(pkgName, totalSizeSuccess,
                                downloadTaskTypeSuccess));
                        break;
                    case 4:
                        result.add(new DIInstallingState(pkgName));
                        break;
                    case 5:
                        final int downloadWaitingState = bundle.getInt(
                            "key_download_waiting_state", 0);
                        final int downloadTaskTypeWaiting = bundle.getInt(
                            "key_task_type", 0);
                        long currentLength = bundle.getLong("key_current_size", -1);
                        long totalLength = bundle.getLong("key_total_size", -1);
                        result.add(
                            new DIWaitingState(pkgName, currentLength, totalLength,
                                downloadWaitingState, downloadTaskTypeWaiting));
                        break;
                }
            } catch (Exception e) {
                DownloadLog.error("DownloadClient",
                    "doGetDownloadInstallStatuses: e is " + e.getMessage());
            }
        }
        // Set once after the loop even if every package failed, so the waiter receives a possibly
        // empty list rather than nothing.
        resultHolder.setResult(result);
    }

    /**
     * Blocking status query: returns null when InstallerUtil.isInstalled is false, otherwise a
     * list of states. It submits a TimedRequest and waits on resultHolder; an error callback, a
     * timeout callback, an exception from the wait, or a null or empty result all become an empty
     * list, so null only means the installed check failed.
     */
    public List<DIState> getDownloadInstallStatuses(Context context,
            List<String> pkgNameList) {
        if (!InstallerUtil.isInstalled(context)) {
            DownloadLog.warn("DownloadClient",
                "getDownloadInstallStatuses: isInstalled is false");
            return null;
        }
        DownloadLog.info("DownloadClient", "getDownloadInstallStatuses: pkgNameList is "
            + pkgNameList);
        // Order matters: the lifecycle listener is set and the connector initialised before submit
        // hands it the request.
        registerClient();
        DownloadServiceConnector.getInstance().init(context);
        String callerPackageName = context.getPackageName();
        AsyncResultHolder<List<DIState>> resultHolder = new AsyncResultHolder<>();
        IpcCallback<List<String>> ipcCallback = new IpcCallback<List<String>>() {
            @Override
            public void onConnected(IDownloadInstallService iBinder, List<String> pkgNameList) {
                queryDownloadStatuses(context, iBinder, callerPackageName, pkgNameList, resultHolder);
            }

            @Override
            public void onError(List<String> pkgList, int code, String message) {
                DownloadLog.error("DownloadClient",
                    "getDownloadInstallStatuses: pkgList is " + pkgList + "code is " + code
                        + ",message is " + message);
                resultHolder.setResult(null);
            }

            @Override
            public void onTimeout(List<String> pkgList) {
                DownloadLog.error("DownloadClient",
                    "getDownloadInstallStatuses: timeout, pkgList=$pkgList");
                resultHolder.setResult(null);
            }
        };
        // The request and the wait below both use 10 * 1000 ms, that is ten seconds.
        TimedRequest<List<String>> timedRequest = new TimedRequest<>(
            ipcCallback,
            pkgNameList, 10 * 1000L, "getDownloadInstallStatuses");
        DownloadServiceConnector.getInstance().submit(context, timedRequest);
        try {
            List<DIState> result = resultHolder.awaitResult(10 * 1000L,
                TimeUnit.MILLISECONDS);
            if (result == null || result.isEmpty()) {
                DownloadLog.info("DownloadClient", "getDownloadInstallStatuses: result is null");
                return new ArrayList<>();
            }
            return result;
        } catch (Exception e) {
            DownloadLog.error("DownloadClient",
                "getDownloadInstallStatuses: e is " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Non-blocking pause: it returns at once and sends operation 3 once the service connects.
     * Connection errors and timeouts go to DownloadCallbackDispatcher.notifyFailure with the
     * task's channel and package, while a RemoteException from execute itself is only logged.
     */
    public void pauseDownloadInstall(DownloadTask2 task) {
        if (!InstallerUtil.isInstalled(task.getContext())) {
            DownloadLog.warn("DownloadClient",
                "pauseDownloadInstall: isInstalled is false");
            return;
        }
        DownloadLog.info("DownloadClient", "pauseDownloadInstall: task is " + task);
        registerClient();
        DownloadServiceConnector.getInstance().init(task.getContext());

        IpcCallback<DownloadTask2> ipcCallback = new IpcCallback<DownloadTask2>() {
            @Override
            public void onConnected(IDownloadInstallService iBinder, DownloadTask2 task) {
                Bundle bundle = buildRequestBundle(task, "pauseDownloadInstall");
                try {
                    iBinder.execute(3, bundle);
                } catch (RemoteException e) {
                    DownloadLog.error("DownloadClient",
                        "pauseDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onError(DownloadTask2 task, int code, String message) {
                DownloadLog.error("DownloadClient",
                    "pauseDownloadInstall: task is " + task + "code is " + code
                        + ",message is " + message);
                DownloadCallbackDispatcher.getInstance().notifyFailure(task.getChannel(), task.getPackageName(), code, message, 0);
            }

            @Override
            public void onTimeout(DownloadTask2 task) {
                DownloadLog.error("DownloadClient",
                    "pauseDownloadInstall: timeout, task is " + task);
                // Timeouts are reported with code 10001 and message "timeout"; the last argument
                // is 0 in every failure sent here.
                DownloadCallbackDispatcher.getInstance().notifyFailure(task.getChannel(), task
                    .getPackageName(), 10001, "timeout", 0);
            }
        };
        // 10 * 60 * 1000 ms = 600 000 ms, a ten-minute timeout given to TimedRequest.
        TimedRequest<DownloadTask2> timedRequest = new TimedRequest<>(
            ipcCallback, task, 10 * 60 * 1000L,
            "pauseDownloadInstall");
        DownloadServiceConnector.getInstance().submit(task.getContext(), timedRequest);
    }

    /**
     * Same flow as pauseDownloadInstall, but it sends operation 2 with a bundle built under the
     * name startDownloadInstall; it also returns at once and reports errors and timeouts through
     * the dispatcher.
     */
    public void startDownloadInstall(DownloadTask2 task) {
        if (!InstallerUtil.isInstalled(task.getContext())) {
            DownloadLog.warn("DownloadClient",
                "startDownloadInstall: isInstalled is false");
            return;
        }
        DownloadLog.info("DownloadClient", "startDownloadInstall: task is " + task);
        registerClient();
        DownloadServiceConnector.getInstance().init(task.getContext());

        IpcCallback<DownloadTask2> ipcCallback = new IpcCallback<DownloadTask2>() {
            @Override
            public void onConnected(IDownloadInstallService iBinder, DownloadTask2 task) {
                Bundle bundle = buildRequestBundle(task, "startDownloadInstall");
                try {
                    iBinder.execute(2, bundle);
                } catch (RemoteException e) {
                    DownloadLog.error("DownloadClient",
                        "startDownloadInstall: e is " + e.getMessage());
                }
            }

            @Override
            public void onError(DownloadTask2 task, int code, String message) {
                DownloadLog.error("DownloadClient",
                    "startDownloadInstall: task is " + task + ",code is " + code
                        + ",message is " + message);
                DownloadCallbackDispatcher.getInstance().notifyFailure(task.getChannel(), task.getPackageName(), code, message, 0);
            }

            @Override
            public void onTimeout(DownloadTask2 task) {
                DownloadLog.error("DownloadClient",
                    "startDownloadInstall: timeout, task is " + task);
                DownloadCallbackDispatcher.getInstance().notifyFailure(task.getChannel(), task.getPackageName(), 10001, "timeout", 0);
            }
        };
        TimedRequest<DownloadTask2> timedRequest = new TimedRequest<>(
            ipcCallback, task, 10 * 60
            * 1000L, "startDownloadInstall");
        DownloadServiceConnector.getInstance().submit(task.getContext(), timedRequest);
    }

    /**
     * Writes the keys every request carries: a fixed SDK version 17 stored as a long, the caller
     * package and the cached process name; functionName only feeds getProcessName's log.
     */
    public final void putCommonParams(Context context, Bundle bundle, String callerPackageName, String functionName) {
        bundle.putLong("key_sdk_version",
            17L);
        bundle.putString("key_caller_package_name", callerPackageName);
        bundle.putString("caller_process_name", getProcessName(context, functionName));
    }

    /**
     * Sets this singleton as the connector's lifecycle listener; each request method calls it
     * before init so that onServiceShutdown reaches the dispatcher.
     */
    public void registerClient() {
        DownloadServiceConnector.getInstance().setServiceLifecycle(this);
    }

    /**
     * Forwards a service shutdown from the connector on to DownloadCallbackDispatcher.
     */
    @Override
    public void onServiceShutdown() {
        DownloadCallbackDispatcher.getInstance().onServiceShutdown();
    }
}
