package com.ixdario.fido.asmapi;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.cloudclient.xdownload.core.cause.EndCause;
import com.hihonor.cloudclient.xdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

/**
 * Callbacks for the lifecycle of one download task. Block indexes count from 0. Lengths and
 * offsets are annotated as never negative. task and the header maps are annotated non-null.
 */
public interface DownloadListener5 {

    void onTaskStart(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields);

    void onConnectStart(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task,
                        @IntRange(from = 0) int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields);

    void onInfoReady(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @NonNull DownloadInfo info);

    void onBlockComplete(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @IntRange(from = 0) int blockIndex, @IntRange(from = 0) long contentLength);

    void onFetchEnd(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @IntRange(from = 0) int blockIndex, @IntRange(from = 0) long contentLength);

    void onBlockResponse(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @IntRange(from = 0) int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);

    void onConnectionResponse(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);

    /**
     * currentOffset is a non-negative offset within the block given by blockIndex.
     */
    void onBlockProgress(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task,
                         @IntRange(from = 0) int blockIndex, @IntRange(from = 0) long currentOffset);

    void onResumeFailed(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @NonNull DownloadInfo info, @NonNull ResumeFailedCause cause);

    void onTaskDetached(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task);

    /**
     * cause is always supplied. realCause may be null, so implementations must check it before
     * use.
     */
    void onTaskEnd(@NonNull com.hihonor.cloudclient.xdownload.DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause);

}
