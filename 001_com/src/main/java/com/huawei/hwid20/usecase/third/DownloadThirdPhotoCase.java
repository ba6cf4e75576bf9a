/*
 * Makes sure a third-party profile photo is in the local photo store, and reports the outcome to
 * the use-case callback as success or error, each with an empty Bundle. executeUseCase looks at
 * the file that fileName maps to. When that file is missing or too large, it calls
 * ThirdUtil.downLoadPic; otherwise it reports success at once. RequestValues carries the picture
 * URL and the file name across a Parcel, in the order picUrl, then fileName.
 */
package com.huawei.hwid20.usecase.third;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.util.ThirdUtil;

import shared.hwid.base.util.file.AccountDialogs;
import shared.hwid.ui.usecase.creator.DownloadThirdPhotoRequestCreator;

import java.io.File;

public class DownloadThirdPhotoCase
            extends UseCase<DownloadThirdPhotoCase.RequestValues> {
        @Override
        public void executeUseCase(final RequestValues values) {
            if (values != null && !TextUtils.isEmpty(values.picUrl)) {
                File file = new File(AccountDialogs.getPhotoPath(mContext, values.fileName));
                // Download again only when no cached photo below 4 MB exists
                if ((!file.exists()) || file.length() >= 4 * 1024 * 1024) {
                    Bitmap photo = ThirdUtil.downLoadPic(values.picUrl, mContext, values.fileName);
                    if (photo != null) {
                        // Only success or failure is reported, and the bitmap is not handed on, so
                        // it is recycled at once to free its pixel memory.
                        photo.recycle();
                        getUseCaseCallback().onSuccess(new Bundle());
                    } else {
                        getUseCaseCallback().onError(new Bundle());
                    }
                } else {
                    getUseCaseCallback().onSuccess(new Bundle());
                }
            } else {
                // A null request or an empty URL fails without touching any file.
                getUseCaseCallback().onError(new Bundle());
            }
        }

        public static final class RequestValues
                extends UseCase.RequestValues {
            public String picUrl;
            public String fileName;
            public static final Parcelable.Creator<RequestValues> CREATOR =
                    new DownloadThirdPhotoRequestCreator();

            public RequestValues(String picUrl, String fileName) {
                this.fileName = fileName;
                this.picUrl = picUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the reads in the Parcel constructor below, picUrl
                // first and fileName second.
                dest.writeString(picUrl);
                dest.writeString(fileName);
            }

            public RequestValues(Parcel in) {
                picUrl = in.readString();
                fileName = in.readString();
            }
        }
    }
