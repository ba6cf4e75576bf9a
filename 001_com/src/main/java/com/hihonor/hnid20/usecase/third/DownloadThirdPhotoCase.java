/*
 * Makes sure a third-party account's head picture is present in local storage. Given a photo URL
 * and a picture path, it first checks the file that HeadPicUtil maps the path to, and it reports
 * success at once if that file exists and is small enough. Otherwise it downloads the picture
 * through ThirdUtil and reports success or error depending on whether a Bitmap came back.
 */
package com.hihonor.hnid20.usecase.third;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.util.ThirdUtil;

import java.io.File;

/**
 * 下载头像
 *
 */
public class DownloadThirdPhotoCase extends UseCase<DownloadThirdPhotoCase.RequestValues> {
    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // A missing request or an empty photo URL is an error even when a local file already
        // exists, because this check runs before the file lookup.
        if (requestValues == null || TextUtils.isEmpty(requestValues.photoUrl)) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }

        File photoFile = new File(HeadPicUtil.thirdHeadPicPath(mContext, requestValues.picPath));
        // For example, a 3,000,000-byte file is reused. A file of 4194304 bytes or more, or one
        // that does not exist, is fetched again.
        if (photoFile.exists() && photoFile.length() < 4194304L) {
            // 本地已有且小于4MB的头像直接复用
            getUseCaseCallback().onSuccess(new Bundle());
        } else {
            String userNickName = requestValues.photoUrl;
            Bitmap bitmap = ThirdUtil.downLoadPic(userNickName, mContext, requestValues.picPath);
            if (bitmap != null) {
                // Only the Bitmap's presence counts and it is not passed on, so it is recycled
                // right away to release its pixel memory.
                bitmap.recycle();
                getUseCaseCallback().onSuccess(new Bundle());
            } else {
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

        public String picPath;
        public String photoUrl;

        public RequestValues(String photoUrl, String picPath) {
            this.picPath = picPath;
            this.photoUrl = photoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes photoUrl before picPath, the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.photoUrl);
            dest.writeString(this.picPath);
        }

        public RequestValues(Parcel in) {
            this.photoUrl = in.readString();
            this.picPath = in.readString();
        }
    }

}
