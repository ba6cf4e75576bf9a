/*
 * Configures WebView settings for several page types and prepares WebView data folders when the
 * app runs in more than one process. The base, MX and protocol setups all run
 * applyCommonWebSettings and differ only in cache mode, while the PagoOncePay setup sets its own
 * list directly. handleWebViewCacheDir gives each non-main process its own data folder suffix. It
 * then passes the matching folder names to cleanWebViewLockFile. That method probes
 * webview_data.lock with a file lock and, when the lock cannot be taken, deletes and recreates the
 * file through createFileIfAllowed.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hihonor.it.ips.cashier.common.log.LogWrapper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.List;

/**
 * webview tool class
 */
public class WebViewUtils {

    private static final String TAG = "WebViewUtils";

    /**
     * Configure base webview settings
     *
     * @param webView webview to configure
     */
    public static void configBaseWebViewSettings(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        applyCommonWebSettings(webView);

        // applyCommonWebSettings never touches cache mode, so setting it afterwards gives the same
        // result as setting it first.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses; all
     * other settings match the base setup.
     */
    public static void configMXWebViewSettings(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        applyCommonWebSettings(webView);
    }

    /**
     * Compared with applyCommonWebSettings, this list also enables automatic image loading,
     * requires a user gesture for media playback and lets scripts open windows. It does not remove
     * the named JavaScript interfaces or turn off password saving.
     */
    public static void configPagoOncePayWebViewSettings(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//设置是否支持屏幕缩放
        webSettings.setBuiltInZoomControls(true);//设置是否支持内置控件缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);//设置是否使用WebView自适应屏幕大小。
        webSettings.setUseWideViewPort(true);//设置是否使用宽视窗显示模式。
        webSettings.setBlockNetworkImage(false);//是否屏蔽网络图片（如果改为true，在webView.getSetting.setLoadsInages()之后进行设置）
        webSettings.setJavaScriptEnabled(true);//是否允许使用JavaScript
        webSettings.setDomStorageEnabled(true);//设置是否启用DOM存储Api，默认值为false
        webSettings.setAllowFileAccess(false);//是否允许访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);//是否允许File URL中的JavaScript访问其他File URL的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);//是否允许File URL中的JavaScript访问任意来源的内容
        webSettings.setAllowContentAccess(false);//是否允许加载content url，默认为：true
        webSettings.setGeolocationEnabled(false);//是否开启通过JavaScript访问地理信息
        webSettings.setLoadsImagesAutomatically(true);//设置是否自动加载图片
        webSettings.setMediaPlaybackRequiresUserGesture(true);//设置是否需要用户手势开始播放媒体
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许通过JavaScript打开窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置排版算法
    }

    /**
     * Ends up with the same settings as configBaseWebViewSettings; only the position of the
     * cache-mode call differs.
     */
    public static void configProtocolWebViewSettings(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        applyCommonWebSettings(webView);
    }

    public static void applyCommonWebSettings(WebView webView) {
        final WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(true);//设置是否支持屏幕缩放
        webSettings.setBuiltInZoomControls(true);//设置是否支持内置控件缩放
        webSettings.setDisplayZoomControls(false);

        // Removes three bridge objects by name, so scripts on loaded pages cannot reach them if
        // the platform registered them. Password saving is then turned off.
        removeJavascriptInterfaces(webView);
        webSettings.setSavePassword(false);

        webSettings.setLoadWithOverviewMode(true);//设置是否使用WebView自适应屏幕大小。
        webSettings.setUseWideViewPort(true);//设置是否使用宽视窗显示模式。
        webSettings.setBlockNetworkImage(false);//是否屏蔽网络图片（如果改为true，在webView.getSetting.setLoadsInages()之后进行设置）
        webSettings.setJavaScriptEnabled(true);//是否允许使用JavaScript
        webSettings.setDomStorageEnabled(true);//设置是否启用DOM存储Api，默认值为false
        webSettings.setAllowFileAccess(false);//是否允许访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);//是否允许File URL中的JavaScript访问其他File URL的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);//是否允许File URL中的JavaScript访问任意来源的内容
        webSettings.setAllowContentAccess(false);//是否允许加载content url，默认为：true
        webSettings.setGeolocationEnabled(false);//是否开启通过JavaScript访问地理信息
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置排版算法
    }

    /**
     * Self handle the webview data dir when the app runs in several processes.
     *
     * Note： This operation is only worked from Android9 and after
     *
     * @param ctx context to get current process
     */
    public static void handleWebViewCacheDir(Context ctx) {
        // setDataDirectorySuffix exists only from Android 9, so earlier versions return without
        // touching anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            // a process other than the main one adds its process name to the webview data folder,
            // the main process keeps the default folder
            String currentProcessName = getCurrentProcessName(ctx);
            String packageName = ctx.getPackageName();
            String directorySuffix = "";

            // not the main process, set the suffix for the data folder
            if (!TextUtils.equals(packageName, currentProcessName)) {
                // If the process name could not be read it is empty, and the package name is used
                // as the suffix. Example: process "com.example.app:remote" under package
                // "com.example.app" gets suffix "com.example.app:remote", so its folders become
                // /app_webview_com.example.app:remote and /app_hws_webview_com.example.app:remote.
                directorySuffix = TextUtils.isEmpty(currentProcessName) ? packageName
                        : currentProcessName;
                // The platform accepts this only before the first WebView is created in the
                // process; a later call throws, and the catch below logs it.
                WebView.setDataDirectorySuffix(directorySuffix);
                // The underscore is added only to the folder paths handed to cleanWebViewLockFile,
                // matching the app_webview_<suffix> folder naming.
                directorySuffix = "_" + directorySuffix;
            }

            // handle the lock file of the system webview
            cleanWebViewLockFile(ctx, "/app_webview" + directorySuffix);
            // handle the lock file of hws webview
            cleanWebViewLockFile(ctx, "/app_hws_webview" + directorySuffix);
        } catch (Exception e) {
            // Any failure, including one from the suffix call, is only logged, so the caller
            // cannot tell whether the folders were handled.
            LogWrapper.error(TAG, e.getMessage());
        }
    }

    public static void removeJavascriptInterfaces(final WebView wv) {
        wv.removeJavascriptInterface("accessibility");
        wv.removeJavascriptInterface("accessibilityTraversal");
        wv.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * The folder argument must start with a slash, because it is joined directly after the data
     * directory path, as in dataDir + "/app_webview" + "/webview_data.lock".
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void cleanWebViewLockFile(final Context context, final String webviewCacheDirectory) {
        final String path = context.getDataDir().getAbsolutePath();
        final String lockFileSuffix = "/webview_data.lock";
        final String lockFilePath = path + webviewCacheDirectory + lockFileSuffix;
        final File lockFile = new File(lockFilePath);
        // There is nothing to check when no lock file exists yet.
        if (!lockFile.exists()) {
            return;
        }
        FileLock lock;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(lockFile, "rw");
            // tryLock returns null when another process holds the lock, and throws when this
            // process already holds an overlapping lock.
            lock = randomAccessFile.getChannel().tryLock();
        } catch (Exception e) {
            // When opening or locking fails, the file is closed and then deleted and recreated
            // twice. Each recreate runs only if the delete just before it succeeded.
            LogWrapper.error(TAG, e.getMessage());
            closeQuietly(randomAccessFile);
            createFileIfAllowed(lockFile, lockFile.delete());
            // delete and rebuild the lock file once more
            createFileIfAllowed(lockFile, lockFile.delete());
            return;
        } catch (Throwable e) {
            // Errors that are not exceptions get one delete-and-recreate and are then rethrown.
            closeQuietly(randomAccessFile);
            createFileIfAllowed(lockFile, lockFile.delete());
            throw e;
        }
        // Getting the lock shows that no other process holds it. The lock is released, the file is
        // closed, and the lock file is left in place.
        if (lock != null) {
            try {
                lock.close();
            } catch (IOException e) {
                LogWrapper.error(TAG, e.getMessage());
                // If releasing the lock fails, the file is rebuilt; the finally block still closes
                // it.
                createFileIfAllowed(lockFile, lockFile.delete());
            } finally {
                closeQuietly(randomAccessFile);
            }
            return;
        }
        // Closing first drops this process's handle on the file before the delete.
        closeQuietly(randomAccessFile);
        // the lock is held elsewhere, rebuild the lock file
        createFileIfAllowed(lockFile, lockFile.delete());
    }

    /**
     * Null-safe close that only logs an IOException, so cleanup never throws.
     */
    private static void closeQuietly(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            LogWrapper.error(TAG, e.getMessage());
        }
    }

    /**
     * Creates the file only when it is absent and the flag is true. Callers pass the result of
     * delete(), so a failed delete leaves the existing file untouched and a successful one is
     * followed by a new empty file. Creation errors are logged.
     */
    public static void createFileIfAllowed(File file, boolean canLock) {
        try {
            if (!file.exists() && canLock) {
                file.createNewFile();
            }
        } catch (Exception e) {
            LogWrapper.error(TAG, e.getMessage());
        }
    }

    /**
     * Finds this process by matching its pid in the running process list. Returns an empty string
     * when ValidationUtils reports the list empty or when no non-empty entry matches.
     */
    public static String getCurrentProcessName(Context ctx) {
        String processName = "";
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (ValidationUtils.isEmpty(processList)) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : processList) {
            if (ValidationUtils.isEmpty(runningAppProcess)) {
                continue;
            }
            if (runningAppProcess.pid == android.os.Process.myPid()) {
                processName = runningAppProcess.processName;
                break;
            }
        }
        return processName;
    }
}
