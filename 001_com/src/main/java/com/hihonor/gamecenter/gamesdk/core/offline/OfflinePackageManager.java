/*
 * Serves WebView resource requests from files unpacked out of a zip package into an app-private
 * directory, laid out as a numeric version folder, then host, then path. installOfflinePackageFile
 * extracts the zip's entries into that directory and deletes the zip. init scans the directory in
 * the background, sets version to the highest numeric folder name and deletes every other entry.
 * getWebResourceResponse maps http/https requests to version/host/path and returns a 200 response
 * when that file exists, or null so the WebView loads normally. The static version and
 * disableOffline flags gate every lookup, and version stays -1, which disables lookups, until the
 * scan or setVersion sets it.
 */
package com.hihonor.gamecenter.gamesdk.core.offline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 控制离线包的安装与访问
 */
public final class OfflinePackageManager {

    /**
     * 禁用离线包管理
     */
    private static boolean disableOffline;

    /**
     * Single shared instance; the state lives in static fields, so every caller sees the same
     * version and disable flag.
     */
    @NotNull
    public static final OfflinePackageManager INSTANCE = new OfflinePackageManager();

    /**
     * TAG
     */
    @NotNull
    private static final String TAG = "OfflinePackageManager";

    /**
     * 离线包版本号
     */
    private static int version = -1;

    private OfflinePackageManager() {
    }

    /**
     * 初始化
     */
    public final void init() {
        // The scan and deletions run on MultipleExecutor, off the calling thread, so lookups made
        // before they finish still see the old version, or -1 on a fresh start, and return null.
        MultipleExecutor.INSTANCE.executeTask(() -> {
            File localDir = localDir(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease());
            String[] names = localDir.list();
            // A null listing means the directory could not be read; an empty one means nothing is
            // installed. In both cases version is left unchanged.
            if (names != null) {
                if (names.length != 0) {
                    // getOldVersionDirPathList also raises version as a side effect, so the newest
                    // folder is chosen before the others are deleted.
                    for (String dirPath : getOldVersionDirPathList()) {
                        CoreLog.INSTANCE.d(TAG, "deleteRecursively localDir->" + localDir + ",dirPath->" + dirPath);
                        INSTANCE.deleteRecursively(new File(localDir, dirPath));
                    }
                } else {
                    CoreLog.INSTANCE.d(TAG, "localDir is empty");
                }
            }
        });
    }

    /**
     * 根据url开启或关闭离线包
     *
     * @param url 页面地址
     */
    public final void enableByUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            Uri uriParse = Uri.parse(url);
            if (uriParse != null) {
                String scheme = uriParse.getScheme();
                // A URL whose scheme is not http or https leaves the flag as it was.
                if (scheme != null && (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https"))) {
                    String queryParameter = uriParse.getQueryParameter("offline");
                    // The hashCode test matches "0", whose hash is 48. For example, "?offline=0"
                    // disables offline serving, while "?offline=1" or a missing parameter
                    // re-enables it. A parse exception is swallowed and leaves the flag unchanged.
                    if (queryParameter != null && queryParameter.hashCode() == 48 && queryParameter.equals("0")) {
                        disableOffline = true;
                    } else {
                        disableOffline = false;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取WebResourceResponse
     *
     * @param webview 当前webview
     * @param uri H5页面加载的资源
     * @return WebResourceResponse
     */
    @Nullable
    public final WebResourceResponse getWebResourceResponse(@NotNull WebView webview, @NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(webview, "webview");
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (version < 0) {
            return null;
        }
        if (disableOffline) {
            return null;
        }
        String uri2 = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
        // Any URL containing ".svg" anywhere, including in the query, always goes to the network.
        if (StringsKt.contains(uri2, ".svg", false)) {
            return null;
        }
        try {
            String scheme = uri.getScheme();
            if (scheme != null && (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https"))) {
                String host = uri.getHost();
                Context context = webview.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "webview.context");
                // A null host throws here; the catch below turns that into a null response.
                Intrinsics.checkNotNull(host);
                // For example, with version 3, host a.b and path /x/app.js, this maps to
                // localDir/3/a.b/x/app.js.
                File localPath = getLocalPath(context, host, uri.getPath());
                if (localPath != null && localPath.exists() && localPath.isFile()) {
                    return INSTANCE.getWebResourceResponse(localPath, INSTANCE.getMime(uri.toString()));
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final boolean getDisableOffline() {
        return disableOffline;
    }

    public final void setDisableOffline(boolean disableOffline) {
        OfflinePackageManager.disableOffline = disableOffline;
    }

    @NotNull
    public final String getTAG() {
        return TAG;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * No check is made that a folder with this number exists; a missing folder simply makes every
     * lookup miss.
     */
    public final void setVersion(int i) {
        OfflinePackageManager.version = i;
    }

    /**
     * 安装离线包文件，解压完成后删除下载的文件
     *
     * @param filePath 离线包zip文件路径
     */
    public final void installOfflinePackageFile(@NotNull String filePath) {
        try {
            ZipFile zipFile;
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            CoreLog.INSTANCE.d(TAG, "installOfflinePackageFile----filePath:" + filePath);
            File localDir = localDir(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease());
            // getDir normally creates the directory already, so mkdirs here only covers the case
            // where it was removed in between.
            if (!localDir.exists()) {
                localDir.mkdirs();
            }
            zipFile = new ZipFile(filePath);
            try {
                Iterator it = SequencesKt.asSequence(CollectionsKt.iterator(zipFile.entries())).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        Unit kotlinUnit = Unit.INSTANCE;
                        break;
                    }
                    ZipEntry zipEntry = (ZipEntry) it.next();
                    File file = new File(localDir, zipEntry.getName());
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "targetFile.absolutePath");
                    // Entries whose absolute path contains "../", or whose canonical path falls
                    // outside localDir, are skipped silently. getCanonicalPath can throw
                    // IOException, which aborts the whole install.
                    if (!StringsKt.contains(absolutePath, "../", false) && isInsideDir(localDir, file)) {
                        if (zipEntry.isDirectory()) {
                            file.mkdirs();
                        } else {
                            // Parent folders are created for each file because a zip may list a
                            // file before, or without, its directory entry.
                            File parentFile = file.getParentFile();
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            InputStream inputStream = zipFile.getInputStream(zipEntry);
                            try {
                                // An existing file at this path is overwritten, so reinstalling a
                                // package replaces its files in place.
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    Intrinsics.checkNotNullExpressionValue(inputStream, "input");
                                    ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                                } catch (Throwable e) {
                                    // closeFinally closes the stream and attaches any close
                                    // failure to e as suppressed before e is rethrown.
                                    CloseableKt.closeFinally(fileOutputStream, e);
                                    throw e;
                                }
                                CloseableKt.closeFinally(fileOutputStream, null);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(inputStream, e);
                                throw e;
                            }
                            CloseableKt.closeFinally(inputStream, null);
                        }
                    }
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(zipFile, e);
                throw e;
            }
            CloseableKt.closeFinally(zipFile, null);
            // The downloaded zip is deleted only after every entry has been written; on any
            // failure the exception escapes first and the zip stays on disk.
            deleteDownLoadFile(new File(filePath));
        } catch (Throwable throwable) {
            // Rethrows checked exceptions such as IOException without declaring them, so callers
            // must not rely on the signature to see them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 获取旧版本目录文件夹名字，同时将version更新为最大的版本号
     */
    private final ArrayList<String> getOldVersionDirPathList() {
        ArrayList<String> dirNames = new ArrayList<>();
        File localDir = localDir(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease());
        if (localDir != null) {
            String[] list = localDir.list();
            if (list != null) {
                for (String dirName : list) {
                    dirNames.add(dirName);
                    try {
                        Intrinsics.checkNotNullExpressionValue(dirName, "it");
                        // Non-numeric names are ignored for versioning but stay in the list, so
                        // they are deleted too. For example, folders "2", "5" and "tmp" give
                        // version 5 and return ["2", "tmp"].
                        int dirVersion = Integer.parseInt(dirName);
                        // Only raises version, never lowers it, so a value set earlier that is
                        // higher than every folder survives. Its name then matches no entry, and
                        // all folders are listed for deletion.
                        if (dirVersion > version) {
                            version = dirVersion;
                        }
                    } catch (NumberFormatException unused) {
                    }
                }
            }
        }
        if (version != -1) {
            dirNames.remove(String.valueOf(version));
        }
        return dirNames;
    }

    /**
     * 获取本地目录
     *
     * @param context 当前页面的上下文
     * @return 本地目录的file
     */
    private final File localDir(Context context) {
        // Android's getDir creates the folder if needed and names it with an "app_" prefix inside
        // the app's data directory.
        File dir = context.getDir("game_sdk_html", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(dir, "context.getDir(\"game_sdk\u2026l\", Context.MODE_PRIVATE)");
        return dir;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops a sibling such as ".../game_sdk_html2" from passing as
        // inside ".../game_sdk_html".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    private final void deleteDownLoadFile(File file) {
        // The result of delete is ignored; a zip that cannot be deleted is simply left behind.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    private final void deleteRecursively(File file) {
        if (file.exists()) {
            // Directories are emptied first because File.delete fails on a non-empty directory;
            // entries that are neither file nor directory are left in place.
            if (!file.isFile()) {
                if (!file.isDirectory()) {
                    return;
                }
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        INSTANCE.deleteRecursively(file2);
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * 获取本地文件路径
     *
     * @param context uri加载的网页上下文
     * @param host 资源的host
     * @param path 资源的路径
     * @return 本地文件，无法映射时为null
     */
    private final File getLocalPath(Context context, String host, String path) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // Any ".." is rejected, including harmless names such as "/a..b.js", so those requests
        // fall back to the network.
        if (path == null || StringsKt.contains(path, "..", false)) {
            return null;
        }
        // The path is appended straight after the host, because Uri paths normally begin with "/".
        return new File(localDir(context), version + File.separator + host + path);
    }

    /**
     * 根据链接获取对应的MIME类型
     *
     * @param url 链接地址
     * @return MIME类型
     */
    private final String getMime(String url) {
        String path = Uri.parse(url).getPath();
        // A null path throws here; the caller's catch then returns null.
        Intrinsics.checkNotNull(path);
        // The checks are substring tests run in order, so "/data.json" is labelled JavaScript and
        // "/a.css/b.png" is labelled CSS.
        if (StringsKt.contains(path, ".css", false)) {
            return "text/css";
        }
        if (StringsKt.contains(path, ".js", false)) {
            return "application/x-javascript";
        }
        if (StringsKt.contains(path, ".jpg", false) || StringsKt.contains(path, ".gif", false) || StringsKt.contains(path, ".png", false) || StringsKt.contains(path, ".jpeg", false) || StringsKt.contains(path, ".webp", false) || StringsKt.contains(path, ".bmp", false)) {
            return "image/*";
        }
        // Any extension not listed, including fonts and JSON files without ".js" in them, is
        // served as text/html.
        return "text/html";
    }

    /**
     * 打开文件的输入流
     *
     * @param file 文件
     * @return 输入流，打开失败时为null
     */
    private final InputStream openStream(File file) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (Exception unused) {
            fileInputStream = null;
        }
        // If the file cannot be opened, the response below is still built, but with null data.
        return fileInputStream != null ? new BufferedInputStream(fileInputStream) : null;
    }

    /**
     * 发送返回Resource到H5页面显示
     *
     * @param file 本地文件
     * @param mimeType 资源的MIME类型
     * @return WebResourceResponse
     */
    private final WebResourceResponse getWebResourceResponse(File file, String mimeType) {
        InputStream inputStreamOpenStream = openStream(file);
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Access-Control-Allow-Headers", "Content-Type");
        // The charset is always UTF-8 and the status always 200 "ok", even for images; the open
        // stream passes to the WebView through the response.
        return new WebResourceResponse(mimeType, "UTF-8", 200, "ok", headers, inputStreamOpenStream);
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of generic erasure the cast is unchecked at runtime, so the original throwable
        // is rethrown unchanged and the method never returns.
        throw (T) throwable;
    }
}
