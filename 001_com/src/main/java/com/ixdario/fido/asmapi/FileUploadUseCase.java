/*
 * Uploads one file as a photo through the shared request agent and relays the outcome to the use
 * case callback. executeUseCase builds an UploadPhotoRequest from the fields, wraps it with an
 * ExecuteCallback in a RequestTask and queues it as a backend task.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

import java.io.File;

public class FileUploadUseCase extends UseCase<UseCase.RequestValues> {
    public File file;
    public String appId;
    public String sessionToken;

    public FileUploadUseCase(File file, String appId, String sessionToken) {
        this.file = file;
        this.appId = appId;
        this.sessionToken = sessionToken;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        UploadPhotoRequest parameters = new UploadPhotoRequest(file, appId, sessionToken);
        ExecuteCallback callback = new ExecuteCallback(mContext);
        RequestTask tsk = new RequestTask.Builder(mContext, parameters, callback).build();
        RequestAgent.get(mContext).addBackendTask(tsk);
    }

    /**
     * Inner rather than static so it can reach the enclosing use case's getUseCaseCallback; a
     * failure bundle is passed on unchanged to onError.
     */
    public class ExecuteCallback extends RequestCallback {
        public ExecuteCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle result) {
            getUseCaseCallback().onSuccess(result);
        }

        @Override
        public void onFail(Bundle result) {
            getUseCaseCallback().onError(result);
        }
    }
}
