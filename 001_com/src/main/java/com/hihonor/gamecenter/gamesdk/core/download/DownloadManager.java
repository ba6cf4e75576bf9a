/*
 * Queues downloads on one background thread. runDownloadTask hands each request to the executor,
 * and download picks the target file, opens an HTTP connection, streams the body to disk and
 * reports through the listener. Because the executor has a single thread, a second request waits
 * until the first has finished or failed. The only state shared between requests is the executor
 * and the folder that OkDownloadHelper holds; until that folder is set, every request ends in
 * error.
 */
package com.hihonor.gamecenter.gamesdk.core.download;

import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamesdk.okdownload.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs download tasks one after another on a background thread. Each task fetches its URL into the
 * folder that OkDownloadHelper.init set, and tells its listener the start, the progress in percent,
 * and then the file's path or an error.
 */
public final class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final int TIMEOUT_MS = 30000;

    /**
     * The one worker thread is named GameDownload, and every listener callback arrives on it
     * rather than on the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "GameDownload"));

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void runDownloadTask(DownloadListener listener, DownloadInfo info) {
        executor.execute(() -> download(listener, info));
    }

    /**
     * A normal run calls taskStart once, then progress, then success. Each failure path shown here
     * ends with error instead, and a failure before taskStart never calls taskStart.
     */
    private void download(DownloadListener listener, DownloadInfo info) {
        File dir = OkDownloadHelper.getDownloadDir();
        String url = info.getUrl();
        if (dir == null || TextUtils.isEmpty(url)) {
            CoreLog.e(TAG, "download not started: no folder or url");
            listener.error();
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(info.getPackageName()) ? "download" : info.getPackageName();
        }
        // If a file with the same name already exists, the FileOutputStream below overwrites it.
        File file = new File(dir, name);
        DownloadTask task = new DownloadTask();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Only status 200 counts. Any other status ends with error before the folder or file
            // is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                CoreLog.e(TAG, "download failed, http " + connection.getResponseCode());
                listener.error();
                return;
            }
            // The folder is created only after the server has answered 200. Failing to create it
            // is handled by the catch like any other I/O error.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            listener.taskStart(task);
            long total = connection.getContentLengthLong();
            long done = 0;
            // Starting at -1 makes the first chunk always report, even when that chunk is 0%.
            int percent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For example, a total of 20000 with 8192 bytes done gives 40. An unknown
                    // length (-1) keeps the value at 0, so progress is reported only once.
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    if (now != percent) {
                        percent = now;
                        listener.progress(task, now);
                    }
                }
            }
            listener.success(file.getAbsolutePath());
        } catch (IOException e) {
            CoreLog.e(TAG, "download failed: " + e.getMessage());
            // The partial file is removed. If nothing was written, delete just returns false.
            file.delete();
            listener.error();
        } finally {
            // This runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
