/*
 * Tracks per-task download state and forwards it to a single TaskListener. Each callback finds the
 * task's TaskInfo in taskStore, a pool given this object as its TaskFactory. It then updates the
 * resumable, acceptRanges and ready flags or the byte counter, and notifies listener when one is
 * set. onTaskConnected and onTaskRetry refresh an entry from a BreakpointInfo before onTaskStart
 * reports it. onProgress adds increments to the shared atomic counter, and onTaskEnd hands the
 * entry obtained from taskStore.take to onEnd.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.concurrent.atomic.AtomicLong;

public class DownloadListener2 implements DownloadTaskPool.TaskFactory<DownloadListener2.TaskInfo> {

    public final DownloadTaskPool<TaskInfo> taskStore = new DownloadTaskPool<TaskInfo>(this);

    /**
     * Stays null until setTaskListener is called; every callback checks for null and then only
     * updates state.
     */
    public TaskListener listener;

    public void onTaskStart(DownloadTask task) {
        final TaskInfo taskInfo = taskStore.findExisting(task, task.getInfo());
        if (taskInfo == null) {
            return;
        }

        // 已连接且可断点续传时，重置就绪状态
        if (Boolean.TRUE.equals(taskInfo.acceptRanges) && Boolean.TRUE.equals(taskInfo.ready)) {
            taskInfo.ready = Boolean.FALSE;
        }

        // Reports the stored block count, offset and total length, which are still 0 for an entry
        // never refreshed from a BreakpointInfo.
        if (listener != null) {
            listener.onConnected(
                    task,
                    taskInfo.blockCount,
                    taskInfo.downloadedBytes.get(),
                    taskInfo.totalLength);
        }
    }

    @Override
    public TaskInfo create(int i) {
        // Builds a TaskInfo with i as its id; the flags start null and the counter starts at 0.
        return new TaskInfo(i);
    }

    public void onTaskRetry(DownloadTask task, @NonNull BreakpointInfo info, ResumeFailedCause cause) {
        final TaskInfo taskInfo = taskStore.findExisting(task, info);
        if (taskInfo == null) {
            return;
        }

        // Refreshing first guarantees resumable is non-null, so the unboxing in the next check
        // cannot throw. Only a retry that follows an earlier connect or retry, with resumable
        // already TRUE, reports a failed resume; the first retry of a fresh entry gets FALSE from
        // setListener and stays silent.
        taskInfo.setListener(info);
        if (taskInfo.resumable && listener != null) {
            listener.onResumeFailed(task, cause);
        }

        // A retried entry is resumable but not range-accepting, so the next onTaskStart leaves
        // ready set.
        taskInfo.resumable = Boolean.TRUE;
        taskInfo.acceptRanges = Boolean.FALSE;
        taskInfo.ready = Boolean.TRUE;
    }

    public void onTaskConnected(DownloadTask task, @NonNull BreakpointInfo info) {
        final TaskInfo taskInfo = taskStore.findExisting(task, info);
        if (taskInfo == null) {
            return;
        }

        taskInfo.setListener(info);
        // With both flags TRUE, the next onTaskStart clears ready.
        taskInfo.resumable = Boolean.TRUE;
        taskInfo.acceptRanges = Boolean.TRUE;
        taskInfo.ready = Boolean.TRUE;
    }

    public void onTaskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause) {
        final TaskInfo taskInfo = taskStore.take(task, task.getInfo());

        if (listener != null) {
            listener.onEnd(task, cause, realCause, taskInfo);
        }
    }

    public void onTaskAcquired(DownloadTask task) {
        final TaskInfo taskInfo = taskStore.acquire(task, null);

        if (listener != null) {
            listener.onAcquired(task, taskInfo);
        }
    }

    public void onProgress(DownloadTask task, long increaseBytes) {
        final TaskInfo taskInfo = taskStore.findExisting(task, task.getInfo());
        if (taskInfo == null) {
            return;
        }
        // The atomic add keeps concurrent increments exact; for example, 1000 bytes restored from
        // the breakpoint plus an increase of 500 reports 1500 against totalLength.
        taskInfo.downloadedBytes.addAndGet(increaseBytes);

        if (listener != null) {
            listener.onProgress(task, taskInfo.downloadedBytes.get(), taskInfo.totalLength);
        }
    }

    public void setTaskListener(@NonNull TaskListener taskListener) {
        this.listener = taskListener;
    }

    public interface TaskListener {

        void onConnected(
                @NonNull DownloadTask task,
                @IntRange(from = 0) int blockCount,
                @IntRange(from = 0) long currentOffset,
                @IntRange(from = 0) long totalLength);

        void onProgress(
                @NonNull DownloadTask task,
                @IntRange(from = 0) long currentOffset,
                @IntRange(from = 0) long totalLength);

        void onResumeFailed(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause);

        void onAcquired(@NonNull DownloadTask task, @NonNull TaskInfo info);

        void onEnd(
                @NonNull DownloadTask task,
                @NonNull EndCause cause,
                @Nullable Exception realCause,
                @NonNull TaskInfo info);
    }

    /**
     * Per-task record whose Boolean flags stay null until setListener first runs.
     */
    public static class TaskInfo implements DownloadTaskPool.Task {
        public final int taskId;
        public Boolean resumable;
        public Boolean acceptRanges;
        /**
         * volatile so a change made on one thread is seen by readers on other threads without
         * locking.
         */
        public volatile Boolean ready;
        public int blockCount;
        public long totalLength;
        /**
         * Reset to the breakpoint offset by setListener and advanced by onProgress.
         */
        public final AtomicLong downloadedBytes;

        public TaskInfo(int id) {
            this.downloadedBytes = new AtomicLong();
            this.taskId = id;
        }

        @Override
        public void setListener(@NonNull BreakpointInfo info) {
            this.blockCount = info.getBlockCount();
            this.totalLength = info.getTotalLength();
            this.downloadedBytes.set(info.getTotalOffset());

            if (this.resumable == null) this.resumable = Boolean.FALSE;
            if (this.acceptRanges == null) {
                this.acceptRanges = this.downloadedBytes.get() > 0L;
            }

            if (this.ready == null) this.ready = Boolean.TRUE;
        }

        @Override
        public int getId() {
            return this.taskId;
        }
    }
}
