// Stand-in for the updater download SDK's download-and-install engine: a request's APK is
// fetched with OkHttp into the app's cache and installed through Android's PackageInstaller
// (the system asks the user to confirm); pauseDownload stops a running download. Every step is
// reported to the registered DownloadStatusListeners and kept for AppStatusQuery.
package com.dorbebex.updater.download;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResourceInstaller {
    /** The request was taken (the download runs on). */
    public static final int CODE_OK = 0;
    /** The request names no package or no http(s) address, or is disabled. */
    public static final int CODE_INVALID_REQUEST = 1;
    /** A pause found no running download of the package. */
    public static final int CODE_NO_TASK = 2;

    private static final String TAG = "ResourceInstaller";
    private static final String ACTION_INSTALL_RESULT = "com.dorbebex.updater.download.INSTALL_RESULT";
    private static final List<DownloadStatusListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, StatusInfo> STATUS = new ConcurrentHashMap<>();
    private static final Map<Integer, DownloadRequest> INSTALLS = new ConcurrentHashMap<>();
    private static final Map<String, Call> DOWNLOADS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;
    private static boolean receiverRegistered;

    public interface ResultCallback {
        void onResult(int code, String message);
    }

    private ResourceInstaller() {
    }

    static void addListener(DownloadStatusListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** A copy of the package's last status; status -1 when no task of this process knows it. */
    static StatusInfo statusOf(String packageName) {
        StatusInfo known = packageName != null ? STATUS.get(packageName) : null;
        StatusInfo info = new StatusInfo();
        info.setPackageName(packageName);
        if (known != null) {
            info.setStatus(known.getStatus());
            info.setProgress(known.getProgress());
            info.setCurrentOffset(known.getCurrentOffset());
            info.setTotalLength(known.getTotalLength());
            info.setSequence(known.getProgress());
            info.setCode(known.getCode());
            info.setMsg(known.getMsg());
        }
        return info;
    }

    /** Takes the request and answers at once; the download and install go on in the background. */
    public static void startDownload(Context context, DownloadRequest request, ResultCallback callback) {
        String url = request.getDownloadUrl();
        String packageName = request.getPackageName();
        if (!request.isEnabled() || packageName == null || packageName.isEmpty() || url == null
                || !(url.startsWith("https://") || url.startsWith("http://"))) {
            callback.onResult(CODE_INVALID_REQUEST, "no package name or download address");
            return;
        }
        int status = statusOf(packageName).getStatus();
        if (status == 2003 || status == 2004 || status == 2011) {
            callback.onResult(CODE_OK, "task running");
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!request.isSupportMobileNet() && cm != null && cm.isActiveNetworkMetered()) {
            // Waits for an unmetered network: the caller starts it again there.
            report(request, 2009, 0, 0, 0, "waiting for an unmetered network");
            callback.onResult(CODE_OK, "waiting");
            return;
        }
        report(request, 2003, 0, 0, 0, null);
        callback.onResult(CODE_OK, "download started");
        EXECUTOR.execute(() -> download(app, request, url));
    }

    /** Stops the package's running download (status 2007, paused); startDownload starts it again. */
    public static void pauseDownload(Context context, DownloadRequest request, ResultCallback callback) {
        Call call = request.getPackageName() != null ? DOWNLOADS.get(request.getPackageName()) : null;
        if (call == null) {
            callback.onResult(CODE_NO_TASK, "no running download");
            return;
        }
        call.cancel();
        callback.onResult(CODE_OK, "download paused");
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void download(Context context, DownloadRequest request, String url) {
        File dir = new File(context.getCacheDir(), "updater");
        File apk = new File(dir, request.getPackageName() + ".apk");
        long current = 0;
        long total = -1;
        Call call = client().newCall(new Request.Builder().url(url).build());
        DOWNLOADS.put(request.getPackageName(), call);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("no folder " + dir);
            }
            total = body.contentLength();
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        report(request, 2004, progress, current, total, null);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "download " + request.getPackageName() + ": " + e.getMessage());
            apk.delete();
            if (call.isCanceled()) {
                report(request, 2007, total > 0 ? (int) (current * 100 / total) : 0, current, total, null);
            } else {
                report(request, 2006, 0, current, total, e.getMessage());
            }
            return;
        } finally {
            DOWNLOADS.remove(request.getPackageName());
        }
        report(request, 2005, 100, current, current, null);
        install(context, request, apk);
    }

    private static void install(Context context, DownloadRequest request, File apk) {
        report(request, 2011, 100, apk.length(), apk.length(), null);
        try {
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params =
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(request.getPackageName());
            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite("base.apk", 0, apk.length())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    session.fsync(out);
                }
                registerReceiver(context);
                INSTALLS.put(sessionId, request);
                Intent intent = new Intent(ACTION_INSTALL_RESULT).setPackage(context.getPackageName());
                PendingIntent sender = PendingIntent.getBroadcast(context, sessionId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(sender.getIntentSender());
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "install " + request.getPackageName() + ": " + e.getMessage());
            report(request, 2013, 0, 0, 0, e.getMessage());
        }
    }

    private static synchronized void registerReceiver(Context context) {
        if (receiverRegistered) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                onInstallResult(ctx, intent);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_INSTALL_RESULT);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receiverRegistered = true;
    }

    private static void onInstallResult(Context context, Intent intent) {
        int sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        DownloadRequest request = INSTALLS.get(sessionId);
        if (request == null) {
            return;
        }
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(confirm);
            }
            return;
        }
        INSTALLS.remove(sessionId);
        new File(new File(context.getCacheDir(), "updater"), request.getPackageName() + ".apk").delete();
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        if (status == PackageInstaller.STATUS_SUCCESS) {
            report(request, 2012, 100, 0, 0, null);
        } else if (status == PackageInstaller.STATUS_FAILURE_ABORTED) {
            report(request, 2008, 0, 0, 0, message);
        } else {
            report(request, 2013, 0, 0, 0, message);
        }
    }

    private static void report(DownloadRequest request, int status, int progress, long current, long total,
                               String message) {
        StatusInfo info = new StatusInfo();
        info.setPackageName(request.getPackageName());
        info.setStatus(status);
        info.setProgress(progress);
        info.setCurrentOffset(current);
        info.setTotalLength(total);
        info.setSequence(progress);
        info.setMsg(message);
        STATUS.put(request.getPackageName(), info);
        for (DownloadStatusListener listener : LISTENERS) {
            StatusInfo copy = statusOf(request.getPackageName());
            switch (status) {
                case 2003: listener.onDownloadStart(request, copy); break;
                case 2004: listener.onDownloadProgress(request, copy); break;
                case 2005: listener.onDownloadSuccess(request, copy); break;
                case 2006: listener.onDownloadFail(request, copy); break;
                case 2007: listener.onDownloadPause(request, copy); break;
                case 2008: listener.onDownloadInstallCancel(request, copy); break;
                case 2009: listener.onDownloadWaiting(request, copy); break;
                case 2011: listener.onInstallStart(request, copy); break;
                case 2012: listener.onInstallSuccess(request, copy); break;
                default: listener.onInstallFail(request, copy); break;
            }
        }
    }
}
