/*
 * Pairs a photo download use case with its request values and callback so the three can wait in a
 * queue and later run as one unit. execute hands them together to a single handler shared by every
 * task, which schedules the work through the use-case thread pool scheduler.
 */
package com.hihonor.hnid20.usecase;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;

public class PhotoDownloadTask {

    public static final UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public final DownloadPhotoCase photoCase;
    public final DownloadPhotoCase.RequestValues requestValues;
    public final UseCase.UseCaseCallback callback;

    public PhotoDownloadTask(DownloadPhotoCase photoCase, DownloadPhotoCase.RequestValues requestValues, UseCase.UseCaseCallback callback) {
        this.photoCase = photoCase;
        this.requestValues = requestValues;
        this.callback = callback;
    }

    public void execute() {
        handler.execute(photoCase, requestValues, callback);
    }

    public DownloadPhotoCase.RequestValues getRequestValues() {
        return requestValues;
    }

    public DownloadPhotoCase getPhotoCase() {
        return photoCase;
    }
}
