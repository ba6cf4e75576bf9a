package com.hihonor.hnid20.usecase.third;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Parcel layout is account, then picPath.
 */
public final class UploadHeadPicCase$RequestValues extends UseCase.RequestValues {
    public HnAccount account;
    public String picPath;

    public static final Parcelable.Creator<DownloadThirdPhotoCase.RequestValues> CREATOR =
            new Parcelable.Creator<DownloadThirdPhotoCase.RequestValues>() {
                @Override
                public DownloadThirdPhotoCase.RequestValues createFromParcel(Parcel source) {
                    return new DownloadThirdPhotoCase.RequestValues(source);
                }

                @Override
                public DownloadThirdPhotoCase.RequestValues[] newArray(int size) {
                    return new DownloadThirdPhotoCase.RequestValues[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is fixed: any reader must read account before picPath.
        dest.writeParcelable(account, flags);
        dest.writeString(picPath);
    }
}
