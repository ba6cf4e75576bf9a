/*
 * Downloads a picture from the URL given to the constructor, at size 160, into the head-picture
 * directory. The file name is built from the URL with the prefix "headpic_secrel_". The URL is
 * stored on the use case itself rather than in RequestValues, which holds no fields. The
 * download's success and failure go straight to the use-case callback with empty bundles, and an
 * empty URL gives onError.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 下载手机上的用户头像到本地处理
 */
public class DownloadSecReleaseNumPhotoCase extends UseCase<DownloadSecReleaseNumPhotoCase.RequestValues> {
    public String url;

    public DownloadSecReleaseNumPhotoCase(String url) {
        this.url = url;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HeadPicUtil.ensureHeadPicDir(mContext);
        if (!TextUtils.isEmpty(url)) {
            // The size is fixed here. For example, "u?a=1" becomes "u?a=1&size=160".
            String downloadUrl = url + "&size=160";
            String fileName = HeadPicUtil.prefixedJpgName(url, "headpic_secrel_");
            String filePath = HeadPicUtil
                    .headPicFilePath(mContext, fileName);
            LogX.i("DownloadSecReleaseNumPhotoCase", "downloadurl:" + downloadUrl, false);
            LogX.i("DownloadSecReleaseNumPhotoCase", "path:" + filePath, false);
            HnIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), downloadUrl, filePath, "",
                    new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                        @Override
                        public void onFail() {
                            LogX.i("DownloadSecReleaseNumPhotoCase", "onFail", true);
                            // getUseCaseCallback() is used without a null check, so a callback
                            // must be set before this use case runs.
                            getUseCaseCallback().onError(new Bundle());
                        }

                        @Override
                        public void onSuccess(String lastModified) {
                            LogX.i("DownloadSecReleaseNumPhotoCase", "onSuccess lastModified " + lastModified, true);
                            getUseCaseCallback().onSuccess(new Bundle());
                        }
                    });
        } else {
            if (TextUtils.isEmpty(url)) {
                // An empty or null URL skips the download and reports onError with an empty
                // bundle.
                getUseCaseCallback().onError(new Bundle());
            }
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * Holds no state, so there is nothing to read from the Parcel.
         */
        public RequestValues(Parcel in) {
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
