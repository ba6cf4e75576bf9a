package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.dorbebex.updater.upsdk.api.InteractionCallback;

/**
 * Static entry points that each delegate directly to UpdateManager or UpdaterApiImpl to check for
 * updates, handle results or update the app.
 */
public class AgreementFacade {
    public static volatile boolean initialized = false;

    /**
     * The app-market check; initSilently runs the system-updater check instead.
     */
    public static void init(Context context, UpdateResultCallback updateResultCallback) {
        UpdateManager.checkAppMarket(context, updateResultCallback);
    }

    @Deprecated
    public static void initLegacy(Context context, UpdateResultCallback updateResultCallback) {
        // The legacy path always passes false as the mode flag.
        initWithMode(context, false, updateResultCallback);
    }

    public static void initSilently(Context context, UpdateResultCallback updateResultCallback) {
        UpdateManager.checkSystemUpdater(context, updateResultCallback);
    }

    @Deprecated
    public static void initWithMode(Context context, boolean z, UpdateResultCallback updateResultCallback) {
        UpdaterApiImpl.getInstance().startAppUpdateAndInstall(context, z, updateResultCallback);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void showAgreement(Activity activity, boolean z, AppResponseInfo appResponseInfo, InteractionCallback updateHandlerCallback) {
        UpdateManager.handleAppMarketResult(activity, z, appResponseInfo, updateHandlerCallback);
    }

    public static void checkAgreement(Context context, boolean z, boolean z2, DownloadListener3 downloadListener3) {
        UpdaterApiImpl.getInstance().updateApp(context, z, z2, downloadListener3);
    }

    public static void showAgreementWithCallback(Activity activity, boolean z, AppResponseInfo appResponseInfo, InteractionCallback updateHandlerCallback, DownloadListener3 downloadListener3) {
        UpdateManager.handleSystemUpdaterResult(activity, z, appResponseInfo, updateHandlerCallback, downloadListener3);
    }
}
