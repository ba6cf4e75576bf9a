/*
 * Copies a picture from a source Uri into a temporary file Uri obtained from PicUtil, then
 * compresses that file in place. The work runs synchronously inside executeUseCase. On success the
 * temporary Uri is returned under "request_pic_uri_tag". Each failure reports an empty Bundle to
 * onError.
 */
package com.hihonor.hnid20.usecase;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.PicUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * UseCase to compress picture
 */
public class CompressPictureCase extends UseCase<CompressPictureCase.RequestValues> {

    private static final String TAG = "CompressPictureCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "startCompressPic", true);
        // A null request or a null source Uri ends the use case before any file is created.
        if (requestValues == null || requestValues.fromUri == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }

        LogX.i(TAG, "startCompressPic requestValues.mFromUri = " + requestValues.fromUri, false);
        // A null result means there is no temporary destination, so the use case reports an error
        // and stops.
        Uri tmpUri = PicUtil.getFileUri(mContext);
        if (tmpUri == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        LogX.i(TAG, "startCompressPic tmpUri = " + tmpUri, false);
        // The copy comes first so that compression can read from and write back to the same
        // temporary path.
        FileUtil.savePhotoFromUriToUri(mContext, requestValues.fromUri, tmpUri, false);
        // The same path, tmpUri.getPath(), is both the input and the output. The limit argument is
        // 5 * 1024 = 5120. Only a true return from compressBitmap yields success.
        if (PicUtil.compressBitmap(mContext, tmpUri.getPath(), 5 * 1024, tmpUri.getPath())) {
            Bundle resultBundle = new Bundle();
            resultBundle.putParcelable("request_pic_uri_tag", tmpUri);
            getUseCaseCallback().onSuccess(resultBundle);
        } else {
            getUseCaseCallback().onError(new Bundle());
        }
    }

    /**
     * request value for compress photo request
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public Uri fromUri;

        public RequestValues(Parcel in) {
        }

        public RequestValues(Uri fromUri) {
            this.fromUri = fromUri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
