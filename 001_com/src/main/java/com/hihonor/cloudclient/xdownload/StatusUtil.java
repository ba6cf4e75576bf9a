/*
 * Works out a download task's state from OkDownload's breakpoint store and the files on disk,
 * without checking whether the task is currently running. resolveStatus can only return COMPLETED,
 * IDLE or UNKNOWN; it never returns PENDING or RUNNING. isCompleted is a shortcut that tests the
 * result for COMPLETED.
 */
package com.hihonor.cloudclient.xdownload;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStore;

import java.io.File;

public class StatusUtil {

    public enum Status {
        PENDING,
        RUNNING,
        COMPLETED,
        IDLE,
        UNKNOWN
    }

    public static boolean isCompleted(@NonNull DownloadTask task) {
        return resolveStatus(task) == Status.COMPLETED;
    }

    public static Status resolveStatus(@NonNull DownloadTask task) {
        BreakpointStore taskCache = OkDownload.with().breakpointStore();
        BreakpointInfo info = taskCache.get(task.getId());
        String query = task.getFilename();
        File parentFile = task.getParentFile();
        File targetFilepath = task.getFile();
        if (info == null) {

            // If the store keeps records only in memory, or its persisted record for this id is
            // dirty, a missing record proves nothing, so the files are not trusted.
            if (taskCache.isOnlyMemoryCache() || taskCache.isFileDirty(task.getId())) {
                return Status.UNKNOWN;
            }

            if (targetFilepath != null && targetFilepath.exists()) {
                return Status.COMPLETED;
            }
            // If the task's own file is absent, fall back to the filename the server reported for
            // this URL, resolved under the task's parent directory.
            String existFilename = taskCache.getResponseFilename(task.getUrl());
            if (existFilename != null && new File(parentFile, existFilename).exists()) {
                return Status.COMPLETED;
            }
            return Status.UNKNOWN;
        } else if (info.isChunked() || info.getTotalLength() > 0) {
            // Complete only when the task's file is the recorded file, it exists, and all bytes
            // arrived: 1000 of 1000 bytes is COMPLETED, while 600 of 1000 falls through.
            if (targetFilepath != null && targetFilepath.equals(info.getFile()) && targetFilepath.exists() && info.getTotalOffset() == info.getTotalLength()) {
                return Status.COMPLETED;
            }
            // A task with no filename of its own still counts as IDLE when the recorded partial
            // file exists.
            if (query == null && info.getFile() != null && info.getFile().exists()) {
                return Status.IDLE;
            }
            // Otherwise the task's file must be the recorded one and must exist, or the state is
            // UNKNOWN.
            if (targetFilepath == null || !targetFilepath.equals(info.getFile()) || !targetFilepath.exists()) {
                return Status.UNKNOWN;
            }
            return Status.IDLE;
        } else {
            // A record that is not chunked and has zero length cannot show any progress.
            return Status.UNKNOWN;
        }
    }
}
