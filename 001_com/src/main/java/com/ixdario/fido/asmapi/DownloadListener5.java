/*
 * Declares the callbacks a listener receives over one download task's life. They run from task
 * start, through per-block connection, response and progress events, to the task end. Breakpoint
 * info is delivered once it is ready, and a separate hook covers a failed resume. Block indices,
 * offsets and lengths are annotated as non-negative.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

public interface DownloadListener5 {

    /**
     * Gets the headers of the task-level request before any block connects.
     */
    void onTaskStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields);

    /**
     * Called once per block connection, with that block's request headers.
     */
    void onConnectStart(@NonNull DownloadTask task,
                        @IntRange(from = 0) int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields);

    /**
     * Delivers the breakpoint info that describes how the download is split into blocks.
     */
    void onInfoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info);

    void onBlockComplete(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex, @IntRange(from = 0) long contentLength);

    void onFetchEnd(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex, @IntRange(from = 0) long contentLength);

    /**
     * Carries one block's HTTP response code and headers. onConnectionResponse does the same at
     * task level.
     */
    void onBlockResponse(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);

    void onConnectionResponse(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);

    /**
     * currentOffset is the block's progress position, not a byte delta.
     */
    void onBlockProgress(@NonNull DownloadTask task,
                         @IntRange(from = 0) int blockIndex, @IntRange(from = 0) long currentOffset);

    /**
     * Reports why saved breakpoint info could not be resumed.
     */
    void onResumeFailed(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause);

    void onTaskDetached(@NonNull DownloadTask task);

    /**
     * realCause is nullable, so an implementation must handle an end cause with no exception
     * attached.
     */
    void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause);

}
