/*
 * Checks whether a newer version of the host app exists, through either the system updater or the
 * app market, and then drives the update prompt. checkSystemUpdater and checkAppMarket validate
 * the context and run the matching inner check on BackgroundExecutor. The inner check stores any
 * newer UpdateAppInfo in the static systemUpdaterInfo or appInfo and reports a result code through
 * UpdateResultCallback. A later handleSystemUpdaterResult or handleAppMarketResult call reads that
 * cached info, so the matching check must run first. handleUpdateResponse then throttles repeat
 * calls with lastCheckTime and loading, validates the result, and shows the update dialog on the
 * UI thread, sometimes after asking the updater for its current status.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorbebex.updater.upsdk.R;
import com.dorbebex.updater.upsdk.api.InteractionCallback;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 升级流程的执行类
 *
 */
public class UpdateManager {
    /**
     * Starts at -1 and is changed only through setUpdateStatus. handleUpdateResponse passes it to
     * isUpdatingStatus to refuse a new non-patch dialog while an update of the same version is in
     * progress.
     */
    public static volatile int updateStatus = -1;

    /**
     * SystemClock.elapsedRealtime of the last call that passed the throttle in
     * handleUpdateResponse. Rejected calls leave it unchanged.
     */
    public static volatile long lastCheckTime;

    /**
     * Set true when handleUpdateResponse accepts a call and cleared by endInteraction. While it is
     * true, the throttle window grows from 1 to 5 seconds.
     */
    public static volatile boolean loading;

    /**
     * Version code string that isUpdatingVersion compares against a candidate version. Null or
     * empty means no version counts as updating.
     */
    public static volatile String updatingVersion;

    /**
     * Result of the last system updater check. It is null when no newer version was found, and
     * handleSystemUpdaterResult reads it.
     */
    public static UpdateAppInfo systemUpdaterInfo;

    /**
     * Result of the last app market check, either parsed from the market provider's resultData or
     * taken from the server response. It is null when none was found, and handleAppMarketResult
     * reads it.
     */
    public static UpdateAppInfo appInfo;

    /**
     * Weak reference to the last shown update dialog, so the static field alone does not keep it
     * reachable. It is used to dismiss that dialog before a new one is shown.
     */
    public static WeakReference<Dialog> updateDialog;

    public static void setUpdateStatus(int updateStatus) {
        UpdateManager.updateStatus = updateStatus;
    }

    /**
     * An invalid context is answered at once with code 2 on the caller's thread. Otherwise the
     * check runs in the background, and the callback fires on that background thread.
     */
    @SuppressLint("MissingPermission")
    public static void checkSystemUpdater(final Context context, final UpdateResultCallback cb) {
        AmLog.info("UpdateSDKImpl", "checkUpdateFromSystemUpdater "
            + String.valueOf(VersionConstants.VERSION_CODE) + ", inner");
        if (context == null || context.getApplicationContext() == null) {
            AmLog.warn("UpdateSDKImpl", "context is invalid");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(2));
            }
            return;
        }

        BackgroundExecutor.execute(() -> checkSystemUpdaterInner(context, cb));
    }

    /**
     * Runs off the UI thread. Checks run in a fixed order: market installed (else code 10),
     * network connected (else 4), an optional query to the market's content provider, then a
     * server request as the fallback.
     */
    public static void checkAppMarketInner(Context context, UpdateResultCallback cb) {
        Context appContext = context.getApplicationContext();
        if (!CommonUtils2.isAppMarketInstalled(appContext)) {
            AmLog.warn("UpdateSDKImpl", "app market is not installed");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(10));
            }
            return;
        }

        if (!com.hihonor.hm.h5.container.utils.NetworkUtils.isNetworkConnected(appContext)) {
            AmLog.warn("UpdateSDKImpl", "network is not available");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(4));
            }
            return;
        }

        //判断应用市场的版本是否支持服务端升级
        if (CommonUtils2.isAppMarketSdkSupported(appContext)) {
            AmLog.info("UpdateSDKImpl", "queryUpdateFromAppMarket");
            Bundle bundle = queryAppMarketInfo(appContext);
            if (bundle != null) {
                int resultCode = bundle.getInt("resultCode", -1);
                String resultMsg = bundle.getString("resultMessage");
                String resultData = bundle.getString("resultData");
                AmLog.info("UpdateSDKImpl", "queryUpdateFromAppMarket, result code="
                    + resultCode + " message=" + resultMsg);
                // Provider code 6 falls through to the server request below, and so does a null
                // bundle. Any other code is final: 0 parses resultData into appInfo, and other
                // codes clear appInfo and forward the code and message unchanged.
                if (resultCode != 6) {
                    if (resultCode == 0) {
                        appInfo = parseAppInfo(resultData);
                        notifyUpdateResult(appInfo, cb, "queryUpdateFromAppMarket");
                    } else {
                        appInfo = null;
                        if (cb != null) {
                            cb.onCall(new AppResponseInfo(resultCode, resultMsg));
                        }
                    }
                    return;
                }
            } else {
                AmLog.warn("UpdateSDKImpl", "query update from app market, bundle is null");
            }
        }

        //硬升查询接口服务端查询
        long localVersion =
            AppUtils3.parseVersionCode(AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(context,
                context.getPackageName())));
        AmLog.info("UpdateSDKImpl", "checkUpdateFromAppMarket, " + localVersion);

        // hasNoNewerVersion decides between the two results. When it returns false, the list is
        // non-empty and entry 0 has a newer code than localVersion, so entry 0 is cached. Other
        // entries are never looked at.
        AppQueryResponse respondInfo = AppMarketDetailRequest.requestAppInfo(appContext,
            appContext.getPackageName());
        if (hasNoNewerVersion(respondInfo, localVersion)) {
            appInfo = null;
            notifyQueryResult(respondInfo, cb, "checkUpdateFromAppMarket");
        } else {
            appInfo = respondInfo.getAppInfos().get(0);
            notifyUpdateResult(appInfo, cb, "checkUpdateFromAppMarket");
        }
    }

    public static void setUpdatingVersion(String updatingVersion) {
        UpdateManager.updatingVersion = updatingVersion;
    }

    /**
     * Same context check as checkSystemUpdater, with error code 2. The app market check then runs
     * on BackgroundExecutor and calls back from there.
     */
    @SuppressLint("MissingPermission")
    public static void checkAppMarket(final Context context, final UpdateResultCallback cb) {
        AmLog.info("UpdateSDKImpl", "checkUpdateFromAppMarket "
            + String.valueOf(VersionConstants.VERSION_CODE) + ", inner");
        if (context == null || context.getApplicationContext() == null) {
            AmLog.warn("UpdateSDKImpl", "context is invalid");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(2));
            }
            return;
        }

        BackgroundExecutor.execute(() -> checkAppMarketInner(context, cb));
    }

    /**
     * Runs off the UI thread. It returns code 10 if the updater is unsupported, 23 if the user
     * stopped it, and 4 without network. Only then does it ask the server for this package's
     * details and compare them with the installed version.
     */
    public static void checkSystemUpdaterInner(Context context, UpdateResultCallback cb) {
        Context appContext = context.getApplicationContext();
        AmLog.info("UpdateSDKImpl", "updater version:"
            + AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(appContext,
                "com.hihonor.systemappsupdater")));
        if (!CommonUtils2.isUpdaterSupported2(appContext)) {
            AmLog.warn("UpdateSDKImpl", "updater version is not support");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(10));
            }
            return;
        }

        if (CommonUtils2.isUpdaterStoppedByUser(appContext)) {
            AmLog.warn("UpdateSDKImpl", "updater is stopped by user");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(23));
            }
            return;
        }

        if (!com.hihonor.hm.h5.container.utils.NetworkUtils.isNetworkConnected(appContext)) {
            AmLog.warn("UpdateSDKImpl", "network is not available");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(4));
            }
            return;
        }

        //硬升查询接口服务端查询
        long localVersion =
            AppUtils3.parseVersionCode(AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(context,
                context.getPackageName())));
        AmLog.info("UpdateSDKImpl", "checkUpdateFromSystemUpdater, localVersion=" + localVersion);

        AppQueryResponse respondInfo = AppDetailRequest.requestAppDetails(appContext,
            appContext.getPackageName());
        // Same decision as in the app market path. The cache is cleared and the query failure
        // reported, or entry 0 is cached and announced as a new version.
        if (hasNoNewerVersion(respondInfo, localVersion)) {
            systemUpdaterInfo = null;
            notifyQueryResult(respondInfo, cb, "checkUpdateFromSystemUpdater");
        } else {
            systemUpdaterInfo = respondInfo.getAppInfos().get(0);
            notifyUpdateResult(systemUpdaterInfo, cb, "checkUpdateFromSystemUpdater");
        }
    }

    /**
     * Posts the dialog to the UI thread through UiDispatcher. operPatch is written into info as
     * its download type before the dialog is built.
     */
    public static void startUpdateDialog(final Context context, final UpdateAppInfo info, final boolean autoToast,
                                         int operPatch, final InteractionCallback cb,
                                         final DownloadListener3 downloadListener) {
        UiDispatcher.dispatch(() -> showUpdateRemindDialog(info, operPatch, context, autoToast, cb, downloadListener));
    }

    /**
     * Uses download type 0, for when no download type is known or the updater cannot report
     * status.
     */
    public static void startUpdateDialogDefault(final Context context, final UpdateAppInfo info,
                                                final boolean autoToast, final InteractionCallback cb,
                                                final DownloadListener3 downloadListener) {
        startUpdateDialog(context, info, autoToast, 0, cb,
            downloadListener);
    }

    /**
     * The callback is notified on the UI thread, but only when cb is non-null. The toast is shown
     * directly when autoToast is set. Either, both or neither can happen.
     */
    public static void showFailureToast(Context context, String toastMessage, boolean autoToast,
                                        InteractionCallback cb) {
        if (cb != null) {
            UiDispatcher.dispatch(() -> showToastCallback(cb, toastMessage));
        }
        if (autoToast) {
            ToastHelper.showToast(context, toastMessage);
        }
    }

    /**
     * Uses the cached app market result with no download listener.
     */
    public static void handleAppMarketResult(final Context context, final boolean autoToast,
                                             final AppResponseInfo responseInfo, final InteractionCallback cb) {
        AmLog.info("UpdateSDKImpl", "handleUpdateWithAppMarket");
        handleUpdateResponse(context, autoToast, responseInfo, appInfo, cb, null);
    }

    public static void handleSystemUpdaterResult(final Context context, final boolean autoToast,
                                                 final AppResponseInfo responseInfo, final InteractionCallback cb,
                                                 final DownloadListener3 downloadListener) {
        AmLog.info("UpdateSDKImpl", "handleUpdateWithSystemUpdater");
        handleUpdateResponse(context, autoToast, responseInfo, systemUpdaterInfo, cb, downloadListener);
    }

    /**
     * Validation order matters, because each failure gives its own interaction code: throttle
     * 3018, bad context 3015, finishing activity 3001, no overlay permission 3016, null response
     * 3002, network 3003, timeout 3019, other result 3004, no apk url 3005, not newer 3006,
     * already updating 3014.
     */
    public static void handleUpdateResponse(final Context context, final boolean autoToast,
                                            AppResponseInfo responseInfo, UpdateAppInfo appInfo,
                                            final InteractionCallback cb,
                                            final DownloadListener3 downloadListener) {
        // Example: a call 800 ms after the last accepted one is rejected. A call 3000 ms later
        // while loading is still true is rejected. A call 6000 ms later passes either way.
        // Rejection calls cb directly, so loading and lastCheckTime stay as they were.
        long intervalTime = SystemClock.elapsedRealtime() - lastCheckTime;
        boolean isLoading = isLoading();
        AmLog.info("UpdateSDKImpl", "interval=" + intervalTime + ", loading=" + isLoading);
        if (intervalTime < 1000 || (isLoading && intervalTime < 5000)) {
            AmLog.info("UpdateSDKImpl", "onInteractionEnd code=" + 3018);
            if (cb != null) {
                cb.onInteractionEnd(3018);
            }
            return;
        }

        // Both are set before the checks below, so a call that fails validation still counts for
        // the throttle. Each failure path below ends through endInteraction, which clears loading
        // again.
        lastCheckTime = SystemClock.elapsedRealtime();
        setLoading(true);
        if (context == null || context.getApplicationContext() == null) {
            AmLog.error("UpdateSDKImpl", "context is invalid");
            endInteraction(cb, 3015);
            return;
        }

        Context appContext = context.getApplicationContext();
        // An Activity context must not be finishing. Any other context is accepted only when the
        // app may draw overlays.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                AmLog.error("UpdateSDKImpl", "activity is null or finishing");
                String message = appContext.getString(R.string.update_get_info_fail);
                showFailureToast(appContext, message, autoToast, cb);
                endInteraction(cb, 3001);
                return;
            }
        } else {
            if (!Settings.canDrawOverlays(context)) {
                AmLog.error("UpdateSDKImpl", "no permission draw overlays");
                String message = appContext.getString(R.string.update_get_info_fail);
                showFailureToast(appContext, message, autoToast, cb);
                endInteraction(cb, 3016);
                return;
            }
        }

        if (responseInfo == null) {
            AmLog.warn("UpdateSDKImpl", "responseInfo is invalid");
            String message = appContext.getString(R.string.update_get_info_fail);
            showFailureToast(appContext, message, autoToast, cb);
            endInteraction(cb, 3002);
            return;
        }

        // Result code 4 shows the no-network text, and 17 is the timeout code produced by
        // notifyQueryResult. Every other non-zero code is shown to the user as no new version.
        int resultCode = responseInfo.getResultCode();
        if (resultCode != 0) {
            int code;
            if (resultCode == 4) {
                AmLog.warn("UpdateSDKImpl", "network is not available");
                String message = appContext.getString(R.string.app_list_net_not_connect_des);
                showFailureToast(appContext, message, autoToast, cb);
                code = 3003;
            } else if (resultCode == 17) {
                AmLog.warn("UpdateSDKImpl", "check update time out");
                String message = appContext.getString(R.string.update_get_info_fail);
                showFailureToast(appContext, message, autoToast, cb);
                code = 3019;
            } else {
                String message = appContext.getString(R.string.update_no_new_version);
                showFailureToast(appContext, message, autoToast, cb);
                code = 3004;
            }
            endInteraction(cb, code);
            return;
        }

        if (appInfo == null || TextUtils.isEmpty(appInfo.getApkUrl())) {
            AmLog.warn("UpdateSDKImpl", "appInfo is invalid");
            String message = appContext.getString(R.string.update_no_new_version);
            showFailureToast(appContext, message, autoToast, cb);
            endInteraction(cb, 3005);
            return;
        }

        // Re-checks the cached version against the installed one, because the app may have been
        // updated since the query. Example: installed 100 and cached "100" ends with 3006.
        long currentVerCode =
            AppUtils3.parseVersionCode(AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(appContext,
                appContext.getPackageName())));
        long cacheVerCode = AppUtils3.parseVersionCode(appInfo.getVersionCode());
        if (currentVerCode >= cacheVerCode) {
            AmLog.warn("UpdateSDKImpl", "currentVerCode=" + currentVerCode + " cacheVerCode=" + cacheVerCode);
            String message = appContext.getString(R.string.update_no_new_version);
            showFailureToast(appContext, message, autoToast, cb);
            endInteraction(cb, 3006);
            return;
        }

        // The dialog paths below receive the result of clone(), not the cached object itself.
        final UpdateAppInfo updateInfo = appInfo.clone();
        // A patch update goes straight to the dialog with its own download type. This skips the
        // updating-version check and the status query used for full packages.
        if (updateInfo.hasPatch()) {
            startUpdateDialog(context, updateInfo, autoToast, updateInfo.getDownloadType(), cb, downloadListener);
        } else {
            if (isUpdatingStatus(updateStatus) && isUpdatingVersion(updateInfo.getVersionCode())) {
                String message = appContext.getString(R.string.update_message_updating);
                showFailureToast(appContext, message, autoToast, cb);
                endInteraction(cb, 3014);
                return;
            }

            // If the updater cannot report app status, the default dialog is shown at once.
            // Otherwise the status query runs on BackgroundExecutor, because it calls a content
            // provider.
            if (!CommonUtils2.isUpdaterSupported4(appContext)) {
                AmLog.info("UpdateSDKImpl", "query app status not support");
                startUpdateDialogDefault(context, updateInfo, autoToast, cb, downloadListener);
                return;
            }

            BackgroundExecutor.submit(
                () -> queryStatusAndShowDialog(updateInfo, appContext, autoToast, cb, context, downloadListener));
        }
    }

    /**
     * Clearing loading here leaves only the 1-second gap in force for the next
     * handleUpdateResponse call.
     */
    public static void endInteraction(InteractionCallback cb, final int code) {
        AmLog.info("UpdateSDKImpl", "onInteractionEnd code=" + code);
        if (cb != null) {
            cb.onInteractionEnd(code);
        }
        setLoading(false);
    }

    /**
     * cb must be non-null. showFailureToast checks this before dispatching.
     */
    public static void showToastCallback(InteractionCallback cb, String message) {
        cb.onToastShow(message);
    }

    /**
     * Runs on the UI thread. A failure while dismissing the previous dialog is logged and ignored.
     * A failure while showing the new one ends the interaction with 3017. On success the
     * interaction is not ended here, so loading stays true.
     */
    public static void showUpdateRemindDialog(final UpdateAppInfo info, final int operPatch, final Context context,
                                              final boolean autoToast,
                                              final InteractionCallback cb,
                                              final DownloadListener3 downloadListener) {
        try {
            try {
                if (updateDialog != null && updateDialog.get() != null) {
                    if (updateDialog.get().isShowing()) {
                        AmLog.info("UpdateSDKImpl", "dismiss last dialog");
                        updateDialog.get().dismiss();
                    }
                }
            } catch (Throwable throwable) {
                AmLog.warn("UpdateSDKImpl", "dismiss dialog catch error," + throwable);
            }

            info.setDownloadType(operPatch);
            Dialog dlg = UpdateDialogs.showUpdateDialog(context, info, autoToast, cb, downloadListener);
            updateDialog = new WeakReference<>(dlg);
        } catch (Throwable throwable) {
            AmLog.errorWithThrowable("UpdateSDKImpl", "showRemind error", throwable);
            String message = context.getApplicationContext().getString(R.string.update_get_info_fail);
            showFailureToast(context.getApplicationContext(), message, autoToast, cb);
            endInteraction(cb, 3017);
        }
    }

    /**
     * context is the application context, used for strings and the provider query. activity is the
     * caller's original context and is the one used to show dialogs.
     */
    public static void queryStatusAndShowDialog(final UpdateAppInfo info,
                                                final Context context,
                                                final boolean autoToast,
                                                final InteractionCallback cb,
                                                final Context activity,
                                                final DownloadListener3 downloadListener) {
        int operPatch = info.getDownloadType();
        Bundle bundle = queryAppUpdateStatus(context);
        if (bundle != null) {
            AmLog.info("UpdateSDKImpl",
                "queryAppUpdateStatus result=" + bundle.getInt("resultCode", -1));
            boolean updateBySDK = bundle.getBoolean("SDK_INITIATED_UPDATE", false);
            int state = bundle.getInt("APP_UPDATE_STATUS", -1);
            long updateVersion = bundle.getLong("APP_UPDATE_VERSION", -1L);
            // Except in state 2012, the updater's download type replaces the one stored in info. A
            // missing key keeps the current value.
            if (state != 2012) {
                operPatch = bundle.getInt("APP_UPDATE_DOWNLOAD_TYPE", operPatch);
            }
            boolean supportMobileNet =
                bundle.getBoolean("supportMobileNet", false);
            AmLog.info("UpdateSDKImpl",
                "sdkInitiatedUpdate=" + updateBySDK + " state=" + state + " updateVersion=" + updateVersion
                    + " downloadType=" + operPatch + " supportMobileNet=" + supportMobileNet);

            // The updating toast and progress dialog replace the update dialog only when the SDK
            // started the update, the state is an updating state, and the versions match. Example:
            // SDK-initiated, state 2003, updateVersion 120 and info version "120" end with 3014
            // and a progress dialog. A missing version reads as "-1" and never matches.
            if (!updateBySDK || !isUpdatingStatus(state) || !String.valueOf(updateVersion)
                .equals(info.getVersionCode())) {
                startUpdateDialog(activity, info, autoToast, operPatch, cb, downloadListener);
                return;
            }
            String message = context.getString(R.string.update_message_updating);
            showFailureToast(context, message, autoToast, cb);
            endInteraction(cb, 3014);
            UpdateDialogs.showProgressDialog(activity, false, info, supportMobileNet, cb, downloadListener);
        } else {
            AmLog.warn("UpdateSDKImpl", "bundle is null");
            startUpdateDialog(activity, info, autoToast, operPatch, cb, downloadListener);
        }
    }

    /**
     * 根据查询响应得出结果码，并将结果传给回调callback.onCall()
     */
    public static void notifyQueryResult(AppQueryResponse response, UpdateResultCallback cb, String name) {
        // A null response is reported as code 1 with an empty message.
        if (response == null) {
            AmLog.warn("UpdateSDKImpl", name + ",respondInfo is null");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(1, ""));
            }
            return;
        }

        String respondCode = response.getCode();
        String message = name + ", respondCode:" + respondCode + ", msg:" + response.getMessage();
        int resultCode = 1;
        // The check runs on the composed message, which includes the name and the response
        // message. Code -1 with that timeout text becomes 17, which handleUpdateResponse turns
        // into 3019. Anything else stays 1.
        if (String.valueOf(-1).equals(respondCode) && message.contains("InterruptedIOException: timeout")) {
            resultCode = 17;
        }

        AmLog.info("UpdateSDKImpl", name + ", resultCode=" + resultCode + " " + message);
        if (cb != null) {
            cb.onCall(new AppResponseInfo(resultCode, message));
        }
    }

    /**
     * 将新版本信息传给回调callback.onCall()
     */
    public static void notifyUpdateResult(UpdateAppInfo appInfo, UpdateResultCallback cb, String name) {
        if (appInfo == null) {
            AmLog.error("UpdateSDKImpl", name + ", appInfo is null");
            if (cb != null) {
                cb.onCall(new AppResponseInfo(1, ""));
            }
            return;
        }

        AmLog.info("UpdateSDKImpl", name + ", find new version, " + appInfo.getVersionCode());
        // The update is marked forced only when the force flag is exactly "Y". The download size
        // comes from AppInfoUtils rather than a raw field.
        AppResponseInfo appResponseInfo =
            new AppResponseInfo(0, "", appInfo.getVersionCode(), appInfo.getVersionName(),
                AppInfoUtils.getDownloadSize(appInfo), appInfo.getDesc(), "Y".equals(appInfo.getForceFlag()));
        if (cb != null) {
            cb.onCall(appResponseInfo);
        }
    }

    public static void setLoading(boolean loading) {
        UpdateManager.loading = loading;
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * Exactly these four states count as updating. Every other value, including the -1 defaults,
     * does not.
     */
    public static boolean isUpdatingStatus(int state) {
        AmLog.info("UpdateSDKImpl", "current status=" + state);
        return 2009 == state || 2003 == state
            || 2004 == state || 2011 == state;
    }

    /**
     * False when no updating version is recorded. Otherwise the strings must be exactly equal.
     */
    public static boolean isUpdatingVersion(String newVersion) {
        AmLog.info("UpdateSDKImpl", "updating version=" + updatingVersion + " newVersion=" + newVersion);
        return !TextUtils.isEmpty(updatingVersion) && updatingVersion.equals(newVersion);
    }

    /**
     * Returns true, and logs why, for a null response, a null or empty list, or an empty version
     * code on entry 0. It also returns true when that code is not greater than localVersion.
     * Example: local 100 with "100" gives true, and with "101" gives false.
     */
    public static boolean hasNoNewerVersion(AppQueryResponse appInfoData, long localVersion) {
        String message = "";
        if (appInfoData == null) {
            message = "appInfoData is null";
        } else if (appInfoData.getAppInfos() == null) {
            message = "appInfoData data is null";
        } else if (appInfoData.getAppInfos().isEmpty()) {
            message = "appInfoData data is empty";
        } else {
            String newVerCode = appInfoData.getAppInfos().get(0).getVersionCode();
            if (TextUtils.isEmpty(newVerCode)) {
                message = "appInfoData verCode is empty";
            } else {
                long newVerCodeLong = AppUtils3.parseVersionCode(newVerCode);
                if (localVersion < newVerCodeLong) {
                    return false;
                }
                message = "newVerCode=" + newVerCodeLong + " localVersion=" + localVersion;
            }
        }
        AmLog.info("UpdateSDKImpl", message);
        return true;
    }

    /**
     * Returns null when the provider is absent or any throwable occurs, which makes
     * checkAppMarketInner fall through to the server request. The client is closed in finally on
     * every path.
     */
    public static Bundle queryAppMarketInfo(Context context) {
        ContentProviderClient providerClient = null;
        Bundle bundle = null;
        try {
            String authorities = context.getString(R.string.app_market_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);

            if (providerClient != null) {
                Bundle extras = new Bundle();
                extras.putString("packageName", context.getPackageName());
                extras.putString("sdkVersion", String.valueOf(VersionConstants.VERSION_CODE));
                extras.putString("sdkType", "inner");
                bundle = providerClient.call("queryAppUpdateInfo", "", extras);
            }
        } catch (Throwable throwable) {
            AmLog.error("UpdateSDKImpl", "queryUpdateFromAppMarket error  " + throwable.toString());
        } finally {
            CommonUtils2.closeQuietly(providerClient);
        }
        return bundle;
    }

    /**
     * Same pattern as queryAppMarketInfo, but against the system updater's provider and without
     * sdkType. A null result makes queryStatusAndShowDialog show the update dialog directly.
     */
    public static Bundle queryAppUpdateStatus(Context context) {
        Bundle bundle = null;
        ContentProviderClient providerClient = null;
        try {
            String updaterUri = context.getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(updaterUri);
            providerClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle extras = new Bundle();
                extras.putString("packageName", context.getPackageName());
                extras.putString("sdkVersion", String.valueOf(VersionConstants.VERSION_CODE));
                bundle = providerClient.call("queryAppUpdateStatus", "", extras);
            }
        } catch (Throwable throwable) {
            AmLog.error("UpdateSDKImpl", "queryAppUpdateStatus error " + throwable);
        } finally {
            CommonUtils2.closeQuietly(providerClient);
        }
        return bundle;
    }

    /**
     * Always returns a non-null object. If parsing throws, the error is logged and the partly
     * filled object is returned, and valid stays unset when the throw comes before that step.
     */
    public static UpdateAppInfo parseAppInfo(String resultData) {
        UpdateAppInfo appInfo = new UpdateAppInfo();
        try {
            JSONObject jsonObject = new JSONObject(resultData);
            appInfo.setAppName(JsonKit.getString(jsonObject, "appName"));
            appInfo.setPkgName(JsonKit.getString(jsonObject, "pkgName"));
            appInfo.setVersionCode(JsonKit.getString(jsonObject, "versionCode"));
            appInfo.setVersionName(JsonKit.getString(jsonObject, "versionName"));
            appInfo.setIconUrl(JsonKit.getString(jsonObject, "iconAddr"));
            appInfo.setDesc(JsonKit.getString(jsonObject, "desc"));
            appInfo.setApkSize(JsonKit.getLongOrZero(jsonObject, "apkSize"));
            appInfo.setForce(JsonKit.getString(jsonObject, "forced"));

            appInfo.setPkgChannel(JsonKit.getString(jsonObject, "pkgChannel"));
            appInfo.setSubChannel(JsonKit.getString(jsonObject, "subChannel"));

            appInfo.setAutoDownload(false);
            appInfo.setValid(true);

            // A patchInfo object makes this a patch update: download type 1 and the patch size are
            // recorded.
            JSONObject patchInfoObj = JsonKit.getJsonObject(jsonObject, "patchInfo");
            if (patchInfoObj != null) {
                AppPatchInfo patchInfo = new AppPatchInfo();
                appInfo.setPatchInfo(patchInfo);
                appInfo.setDownloadType(1);
                patchInfo.setPatchSize(JsonKit.getLongOrZero(patchInfoObj, "patchSize"));
            }
        } catch (Throwable throwable) {
            AmLog.error("UpdateSDKImpl", "parseAppInfo error " + throwable);
        }
        return appInfo;
    }
}
