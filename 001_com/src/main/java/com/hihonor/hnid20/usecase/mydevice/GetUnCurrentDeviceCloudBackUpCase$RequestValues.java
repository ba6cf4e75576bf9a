package com.hihonor.hnid20.usecase.mydevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Holds a status and display content. Both fields are parceled.
 */
public final class GetUnCurrentDeviceCloudBackUpCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<GetCloudBackUpCase.RequestValues> CREATOR = new Parcelable.Creator<GetCloudBackUpCase.RequestValues>() {
        /**
         * createFromParcel
         *
         * @param in Parcel
         * @return RequestValues
         */
        @Override
        public GetCloudBackUpCase.RequestValues createFromParcel(Parcel in) {
            return new GetCloudBackUpCase.RequestValues(in);
        }

        /**
         * newArray
         *
         * @param size int
         * @return RequestValues[]
         */
        @Override
        public GetCloudBackUpCase.RequestValues[] newArray(int size) {
            return new GetCloudBackUpCase.RequestValues[size];
        }
    };

    private String mStatus;

    private String mDisplayContent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Display content is written before status. Any reader must keep this order.
        dest.writeString(mDisplayContent);
        dest.writeString(mStatus);
    }
}
