/*
 * Sends an UploadPhotoRequest built from the file and user id given at construction, queues it as
 * a backend task, and relays the request outcome to the use-case callback.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.huawei.hwid.core.model.http.request.UploadPhotoRequest;

import java.io.File;

public class UploadPhotoCase extends UseCase<UseCase.RequestValues> {
    private static final String TAG = "UploadPhotoCase";
    private File file;
    private String userid;

    public UploadPhotoCase(File file, String userid) {
        this.file = file;
        this.userid = userid;
    }

    /**
     * The values argument is not read; the request is built only from the constructor fields. This
     * case queues with addBackendTask rather than addTask.
     */
    public void executeUseCase(UseCase.RequestValues values) {
        UploadPhotoRequest request = new UploadPhotoRequest(this.file, this.userid);
        RequestAgent.get(this.mContext).addBackendTask(new RequestTask.Builder(this.mContext, request, new GetCounrySiteCallBack(this.mContext)).build());
    }

    /**
     * Maps request success to the use-case onSuccess and failure to onError, passing the result
     * bundle through unchanged.
     */
    class GetCounrySiteCallBack extends RequestCallback {
        public GetCounrySiteCallBack(Context context) {
            super(context);
        }

        public void onSuccess(Bundle result) {
            UploadPhotoCase.this.getUseCaseCallback().onSuccess(result);
        }

        public void onFail(Bundle result) {
            UploadPhotoCase.this.getUseCaseCallback().onError(result);
        }
    }
}
