/*
 * Exposes static entry points, and each one delegates in a single call to UpdateManager or
 * UpdaterApiImpl. init runs the app-market check and initSilently runs the system-updater check.
 * showAgreement passes a result to handleAppMarketResult, and showAgreementWithCallback passes one
 * to handleSystemUpdaterResult along with a download listener. initLegacy forwards to initWithMode
 * with showAgreement false, which starts the update and install, and checkAgreement calls
 * updateApp. isInitialized returns the volatile flag, so a read sees the latest write from any
 * thread.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.dorbebex.updater.upsdk.api.InteractionCallback;

public class AgreementFacade {
    public static volatile boolean initialized = false;

    public static void init(Context context, UpdateResultCallback updateResultCallback) {
        UpdateManager.checkAppMarket(context, updateResultCallback);
    }

    @Deprecated
    public static void initLegacy(Context context, UpdateResultCallback updateResultCallback) {
        initWithMode(context, false, updateResultCallback);
    }

    public static void initSilently(Context context, UpdateResultCallback updateResultCallback) {
        UpdateManager.checkSystemUpdater(context, updateResultCallback);
    }

    @Deprecated
    public static void initWithMode(Context context, boolean showAgreement, UpdateResultCallback updateResultCallback) {
        UpdaterApiImpl.getInstance().startAppUpdateAndInstall(context, showAgreement, updateResultCallback);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void showAgreement(Activity activity, boolean autoToast, AppResponseInfo appResponseInfo, InteractionCallback updateHandlerCallback) {
        UpdateManager.handleAppMarketResult(activity, autoToast, appResponseInfo, updateHandlerCallback);
    }

    public static void checkAgreement(Context context, boolean showAgreement, boolean mobileEnable, DownloadListener3 downloadListener3) {
        UpdaterApiImpl.getInstance().updateApp(context, showAgreement, mobileEnable, downloadListener3);
    }

    public static void showAgreementWithCallback(Activity activity, boolean autoToast, AppResponseInfo appResponseInfo, InteractionCallback updateHandlerCallback, DownloadListener3 downloadListener3) {
        UpdateManager.handleSystemUpdaterResult(activity, autoToast, appResponseInfo, updateHandlerCallback, downloadListener3);
    }
}
