/*
 * Client for a system updater app reached through a content provider whose URI comes from a string
 * resource. Each operation acquires an unstable ContentProviderClient, invokes a named method
 * through call() with a Bundle of request fields, and closes the client in finally. The reply
 * Bundle is turned into an AppResponseInfo by parseResult. isPostNotificationsGranted runs on the
 * caller's thread. updateApp and startAppUpdateAndInstall reject bad calls synchronously, then do
 * the provider work on a background executor and post the result to the main thread.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dorbebex.updater.upsdk.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls the system updater through its content provider.
 */
public class UpdaterApiImpl implements UpdaterApi {
    private static final String TAG = "CallAPIImpl";

    /**
     * Created lazily by getExecutor and used by startAppUpdateAndInstall; updateApp uses
     * BackgroundExecutor instead.
     */
    public ExecutorService executor;

    /**
     * Provider results are posted through this main-looper handler; early rejections reach
     * listeners directly on the calling thread.
     */
    public Handler mainHandler;

    public final AtomicInteger requestCount = new AtomicInteger();

    public final AtomicInteger resultCount = new AtomicInteger();

    public final Object lock = new Object();

    public UpdaterApiImpl() {
        AmLog.info(TAG, "version=" + VersionConstants.VERSION_CODE);
    }

    public static UpdaterApi getInstance() {
        return UpdaterHolder.get();
    }

    /**
     * The instance is built when this holder class is first initialised, on the first get(), and
     * JVM class initialisation runs that only once.
     */
    public static class UpdaterHolder {
        public static final UpdaterApiImpl instance = new UpdaterApiImpl();

        public static UpdaterApiImpl get() {
            return instance;
        }
    }

    @Override
    public boolean isPostNotificationsGranted(Context context) {
        // An unsupported updater, no provider, a null reply and any thrown error all give false,
        // so false does not separate "denied" from "unknown".
        if (!CommonUtils2.isUpdaterSupported6(context.getApplicationContext())) {
            AmLog.info(TAG, "not support query permission status");
            return false;
        }
        boolean result = false;
        ContentProviderClient providerClient = null;
        try {
            Uri uri = Uri.parse(
                    context.getApplicationContext()
                            .getString(R.string.sys_updater_provider_uri_string)
            );
            providerClient = context.getApplicationContext()
                    .getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle bundle = providerClient.call("checkPostNotificationsPermission",
                        "", null);
                if (bundle != null) {
                    // The answer is read from "resultData"; a missing key counts as false.
                    result = bundle.getBoolean("resultData", false);
                } else {
                    AmLog.warn(TAG, "bundle is null");
                }
            } else {
                AmLog.warn(TAG, "providerClient is null");
            }
        } catch (Throwable t) {
            AmLog.error(TAG, "checkPostNotificationsPermission provider call error " + t.getMessage());
        } finally {
            CommonUtils2.closeQuietly(providerClient);
        }
        return result;
    }

    @Override
    public void updateApp(Context context, boolean showAgreement, boolean mobileEnable, DownloadListener3 listener) {
        Context appContext = context.getApplicationContext();
        // Checks run in this order, and each one ends the call: no application context gives 2, a
        // call caught by isFastClick(3002) gives 9, an unsupported updater gives 10, and an
        // updater stopped by the user gives 23. A null listener means the rejection is silent.
        if (appContext == null) {
            if (listener != null) {
                listener.onCall(new AppResponseInfo(2));
            }
            return;
        }
        if (CommonUtils2.isFastClick(3002)) {
            if (listener != null) {
                listener.onCall(new AppResponseInfo(9));
            }
            return;
        }
        if (!CommonUtils2.isUpdaterSupported2(appContext.getApplicationContext())) {
            if (listener != null) {
                listener.onCall(new AppResponseInfo(10));
            }
            return;
        }

        if (CommonUtils2.isUpdaterStoppedByUser(appContext.getApplicationContext())) {
            AmLog.warn(TAG, "updater is stopped by user");
            if (listener != null) {
                listener.onCall(new AppResponseInfo(23));
            }
            return;
        }

        // The application context serves resources and package data. The original context is kept
        // for the agreement screen and the notification permission request.
        BackgroundExecutor.getExecutor()
            .execute(
                () -> updateAndMonitor(appContext, mobileEnable, showAgreement, listener, context)
            );
    }

    /**
     * Runs off the main thread because it blocks on the provider call and may sleep.
     */
    private void updateAndMonitor(Context appContext, boolean mobileEnable, boolean showAgreement,
                                  DownloadListener3 listener, Context context) {
        String packageName = appContext.getApplicationContext().getPackageName();
        PackageInfo packageInfo = AppUtils3.getPackageInfo2(appContext.getApplicationContext(), packageName);
        String versionCode = AppUtils3.getVersionCodeString(packageInfo);
        String versionName = AppUtils3.getVersionName(packageInfo);

        Bundle bundle = null;
        ContentProviderClient providerClient = null;
        String errorDesc = null;
        try {
            Uri uri = Uri.parse(
                    appContext.getApplicationContext().getString(R.string.sys_updater_provider_uri_string)
            );
            providerClient = appContext.getApplicationContext().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            // Without a provider client, bundle and errorDesc both stay null, which parseResult
            // reports as code 14.
            if (providerClient != null) {
                Bundle fields = new Bundle();
                fields.putString("packageName", packageName);
                fields.putString("versionCode", versionCode);
                fields.putString("versionName", versionName);
                fields.putString("sdkVersion",
                        String.valueOf(VersionConstants.VERSION_CODE));
                fields.putBoolean("supportMobileNet", mobileEnable);
                // The agreement callback binder is attached only when the agreement is requested,
                // while the flag itself is always sent.
                if (showAgreement) {
                    addRequestCallback(fields, context);
                }
                fields.putBoolean("KEY_SHOW_AGREEMENT", showAgreement);

                // The listener is registered under the package name, with the same fields, before
                // the provider call starts.
                UpdateEventManager.getInstance().registerListener(packageName, listener, fields);

                bundle = providerClient.call(
                    "updateAndMonitorProgress",
                    "",
                    fields
                );
            }
        } catch (Throwable e) {
            errorDesc = e.toString();
            AmLog.error(TAG, "updateAndMonitorProgress provider call error " + errorDesc);
        } finally {
            CommonUtils2.closeQuietly(providerClient);
        }

        AppResponseInfo result = parseResult(bundle, errorDesc);
        if (listener != null) {
            // The listener receives the parsed result on the main thread, while the provider call
            // stays on the worker.
            getMainHandler().post(() -> dispatchResult(listener, result));
        }

        int resultCode = result.getResultCode();
        // Only codes 0 and 3 lead, after a 500 ms pause on this worker thread, to a notification
        // permission request.
        if (0 == resultCode
            || 3 == resultCode) {
            SystemClock.sleep(500L);
            UpdateEventManager.getInstance()
                    .requestNotificationPermission(context);
        }
    }

    @Override
    public void startAppUpdateAndInstall(Context context, boolean showAgreement, UpdateResultCallback callback) {
        // Same early checks as updateApp except that there is no updater support check and the
        // context itself is tested for null. The work runs on this class's own two-thread pool.
        if (context == null) {
            if (callback != null) {
                callback.onCall(new AppResponseInfo(2));
            }
            return;
        }
        if (CommonUtils2.isFastClick(3002)) {
            if (callback != null) {
                callback.onCall(new AppResponseInfo(9));
            }
            return;
        }
        if (CommonUtils2.isUpdaterStoppedByUser(context)) {
            AmLog.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                callback.onCall(new AppResponseInfo(23));
            }
            return;
        }
        getExecutor().execute(
                () -> startAppUpdate(context, showAgreement, callback)
        );
    }

    private void startAppUpdate(Context context, boolean showAgreement, UpdateResultCallback callback) {
        // Unlike updateAndMonitor, no listener is registered and no agreement callback is
        // attached; only the agreement flag is sent.
        String packageName = context.getPackageName();
        PackageInfo packageInfo = AppUtils3.getPackageInfo2(context.getApplicationContext(), packageName);
        String versionCode = AppUtils3.getVersionCodeString(packageInfo);
        String versionName = AppUtils3.getVersionName(packageInfo);

        Bundle bundle = null;
        ContentProviderClient providerClient = null;
        String errorDesc = null;
        try {
            Uri uri = Uri.parse(
                    context.getApplicationContext()
                            .getString(R.string.sys_updater_provider_uri_string)
            );
            providerClient = context.getApplicationContext()
                    .getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle fields = new Bundle();
                fields.putString("packageName", packageName);
                fields.putString("versionCode", versionCode);
                fields.putString("versionName", versionName);
                fields.putString("sdkVersion", String.valueOf(VersionConstants.VERSION_CODE));
                fields.putBoolean("KEY_SHOW_AGREEMENT", showAgreement);
                bundle = providerClient.call(
                        "startAppUpdateAndInstall",
                        "",
                        fields
                );
            }
        } catch (Throwable e) {
            errorDesc = e.toString();
            AmLog.error(TAG, "startAppUpdateAndInstall " + errorDesc);
        } finally {
            CommonUtils2.closeQuietly(providerClient);
        }

        AppResponseInfo result = parseResult(bundle, errorDesc);
        if (callback != null) {
            getMainHandler().post(() -> notifyCallback(callback, result));
        }
    }

    private static void dispatchResult(DownloadListener3 listener, AppResponseInfo result) {
        listener.onCall(result);
    }

    private static void notifyCallback(UpdateResultCallback callback, AppResponseInfo result) {
        callback.onCall(result);
    }

    public final AppResponseInfo parseResult(Bundle bundle, String errorDesc) {
        // A null reply maps to 14 with a fixed message, or to 13 with e.toString() as the message
        // when the call threw.
        if (bundle == null) {
            int code = 14;
            String message = "result bundle is null";

            if (!TextUtils.isEmpty(errorDesc)) {
                code = 13;
                message = errorDesc;
            }

            AmLog.info(TAG, "parseResult code=" + code + " msg=" + message);
            return new AppResponseInfo(code, message);
        }

        // A reply without resultCode reads as -1. Only code 0 carries update details; any other
        // code returns just the code.
        int resultCode = bundle.getInt("resultCode", -1);
        AmLog.info(TAG, "result code=" + resultCode);

        if (resultCode == 0) {
            String versionCode = bundle.getString("versionCode");
            String versionName = bundle.getString("versionName");
            long apkSize = bundle.getLong("apkSize");
            String desc = bundle.getString("desc");
            // The update is mandatory only when "force" is exactly "Y"; any other value or a
            // missing key means optional.
            boolean mandatory = "Y".equals(bundle.getString("force"));
            String appName = bundle.getString("appName");
            String apkUrl = bundle.getString("apkUrl");
            String iconUrl = bundle.getString("iconUrl");
            int appInfoType = bundle.getInt("appInfoType");

            return new AppResponseInfo(
                    resultCode,
                    "success",
                    versionCode,
                    versionName,
                    apkSize,
                    desc,
                    mandatory,
                    appName,
                    apkUrl,
                    iconUrl,
                    appInfoType
            );
        }

        return new AppResponseInfo(resultCode);
    }

    public final void addRequestCallback(final Bundle fields, Context context) {
        // The callback goes to the provider as a binder and may outlive the caller. Holding the
        // context weakly lets it be collected, after which get() returns null and
        // showAgreementSignView logs and returns.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        CommandCallback commandCallback = new CommandCallback() {
            @Override
            public void onCommand(int cmd, String param) {
                AmLog.info(TAG, "doCommand code=" + cmd + " data=" + param);
                // Only command 6201 opens the agreement screen; other commands are just logged.
                if (6201 == cmd) {
                    showAgreementSignView(contextRef.get());
                }
            }
        };

        fields.putBinder("KEY_REQUEST_CALLBACK", commandCallback);
    }

    /**
     * showAgreementSignView
     */
    public final void showAgreementSignView(Context context) {
        try {
            if (context == null || context.getApplicationContext() == null) {
                AmLog.error(TAG, "context is invalid");
                return;
            }
            Uri uri = Uri.parse(
                    context.getApplicationContext()
                            .getString(R.string.sys_updater_agreement_sign_uri_string)
            );
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // With component and selector cleared and the package fixed, this VIEW intent can
            // resolve only to an activity in that one package.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage("com.hihonor.systemappsupdater");
            // A finishing activity gets nothing. A non-activity context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    AmLog.error(TAG, "activity is null or finishing");
                    return;
                }
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable t) {
            // Any failure, including no matching activity, is logged and not passed on.
            AmLog.error(TAG, "showAgreementSignView error " + t);
        }
    }


    public final ExecutorService getExecutor() {
        // Lazy creation under the class lock means concurrent first calls share one fixed pool of
        // two threads.
        synchronized (UpdaterApiImpl.class) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
            }
            return executor;
        }
    }

    public final Handler getMainHandler() {
        synchronized (UpdaterApiImpl.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }
}
