/*
 * Uploads a file with a tag and a content string as a queued backend request task, then relays the
 * result to the use case's callback. executeUseCase builds and queues the task, and
 * RequestResultCallback receives the outcome.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

import java.io.File;

/**
 * file upload usecase
 *
 */
public class FileRequestUseCase extends UseCase<UseCase.RequestValues> {

    public final File file;

    public final String tag;

    public final String content;

    public FileRequestUseCase(File file, String tag, String content) {
        this.file = file;
        this.tag = tag;
        this.content = content;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValue) {
        UploadMagicAvatarRequest uploadMagicAvatarRequest = new UploadMagicAvatarRequest(file, tag, content);
        final RequestTask task = new RequestTask.Builder(mContext, uploadMagicAvatarRequest, new RequestResultCallback(mContext)).build();
        RequestAgent.get(mContext).addBackendTask(task);
    }

    /**
     * Non-static inner class, so it can reach the enclosing use case's getUseCaseCallback.
     */
    public class RequestResultCallback extends RequestCallback {

        public RequestResultCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            getUseCaseCallback().onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            // A failure is reported through onError with the same Bundle.
            getUseCaseCallback().onError(data);
        }
    }
}
