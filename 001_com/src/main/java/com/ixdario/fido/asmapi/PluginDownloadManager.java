/*
 * Adapts a download library to DownloadManager3. addTask builds a task for a URL, a directory and
 * a file name, attaches a DownloadListenerAdapter and returns an integer id. removeTask cancels by
 * that id through the XDownloadHub dispatcher. The adapter logs each task event and forwards
 * started, progress, completed, canceled, error and warning events to the caller's listener.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.cloudclient.xdownload.OkDownloadProvider;
import com.hihonor.cloudclient.xdownload.a_2;
import com.hihonor.cloudclient.xdownload.core.cause.ResumeFailedCause;
import com.qihoo360.replugin.helper.Logger;

import java.io.File;

public class PluginDownloadManager implements DownloadManager3 {
    /**
     * Read each time buildTask runs, so a change affects only tasks built afterwards.
     */
    public int retryCount = 100;

    public PluginDownloadManager(Context context) {
        // Stores the application context, not the given one, in a static field shared by all
        // instances; each new manager overwrites it.
        OkDownloadProvider.appContext = context.getApplicationContext();
    }

    /**
     * Start download task
     * 
     * @param url Download URL
     * @param dirFile Download location
     * @param filename File name
     * @param listener Download listener
     * @return Task ID
     */
    @Override
    public int addTask(@NonNull String url, @NonNull File dirFile, @NonNull String filename,
        @NonNull DownloadListener listener) {
        a_2 task = buildTask(url, dirFile, filename);
        // The adapter is attached before task.d() is called, and that call's int result is what
        // this method logs and returns as the task id.
        task.o(new PluginDownloadManager.DownloadListenerAdapter(listener));
        int taskId = task.d();
        Logger.i("PluginXDownloadManager", "addTask, taskId: " + taskId + ", fileName: " + filename, true);
        return taskId;
    }

    /** 构建DownloadTask */
    public final a_2 buildTask(String url, File dirFile, String filename) {
        // Feeds the file name, retryCount and true into the a_2.a_3 builder chain, whose final a()
        // call yields the task.
        return new a_2.a_3(url, dirFile).b(filename).c(retryCount).d(true).a();

    }

    @Override
    public void removeTask(int taskId) {
        Logger.i("PluginXDownloadManager", "removeTask, taskId: " + taskId, true);
        // Cancels through the XDownloadHub singleton's dispatcher rather than the task object, so
        // only the id returned by addTask is needed.
        XDownloadHub.getInstance().getDownloadDispatcher().cancel(taskId);
    }

    public static class DownloadListenerAdapter extends DownloadListener4 {
        /**
         * Connection and retry events are only logged and never reach this listener.
         */
        public final DownloadManager3.DownloadListener callback;

        public DownloadListenerAdapter(DownloadManager3.DownloadListener callback) {
            this.callback = callback;
        }

        @Override
        public void onConnected(@NonNull a_2 task, int connectCount, long currentOffset, long totalLength) {
            Logger.i("PluginXDownloadManager",
                "Task connected, fileName: " + task.c() + ", currentOffset: " + currentOffset + ", totalLength: "
                    + totalLength, true);
        }

        @Override
        public void onRetry(@NonNull a_2 task, @NonNull ResumeFailedCause resumeFailedCause) {
            Logger.w("PluginXDownloadManager", "Task retry, fileName: " + task.c() + ", resumeFailedCause: "
                + resumeFailedCause, true);
        }

        @Override
        public void onProgress(@NonNull a_2 task, long currentOffset, long totalLength) {
            Logger.i("PluginXDownloadManager", "Task progress, fileName: " + task.c() + ", currentOffset: "
                + currentOffset + ", totalLength: " + totalLength, true);
            callback.onProgress(currentOffset, totalLength);
        }

        @Override
        public void onCanceled(@NonNull a_2 task) {
            Logger.i("PluginXDownloadManager", "Task canceled, fileName: " + task.c(), true);
            callback.onCanceled();
        }

        @Override
        public void onCompleted(@NonNull a_2 task) {
            Logger.i("PluginXDownloadManager", "Task completed, fileName: " + task.c(), true);
            callback.onCompleted(task.p());
        }

        @Override
        public void onError(@NonNull a_2 task, @NonNull Exception e) {
            Logger.e("PluginXDownloadManager",
                "Task error, fileName: " + task.c() + ", errMsg:" + e.getMessage(), true);
            // Only the message is forwarded, and it is null when the exception carries none.
            callback.onError(e.getMessage());
        }

        @Override
        public void onStarted(@NonNull a_2 task) {
            Logger.i("PluginXDownloadManager", "Task started, fileName: " + task.c(), true);
            callback.onStarted();
        }

        @Override
        public void onWarn(@NonNull a_2 task) {
            Logger.w("PluginXDownloadManager", "Task warn, fileName: " + task.c(), true);
            // A warning carries no message of its own, so the listener receives it as an error
            // with this fixed text, indistinguishable from a real failure.
            callback.onError("Download encountered an unknown error");
        }
    }
}
