/*
 * Parcelable request holding a display content string and a status string. The creator builds an
 * empty instance with the implicit constructor and fills both private fields from the Parcel.
 * writeToParcel emits the fields in that same order.
 */
package com.hihonor.hnid20.usecase.mydevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public final class GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues> CREATOR = new Parcelable.Creator<GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues>() {
        /**
         * createFromParcel
         *
         * @param in Parcel
         * @return RequestValues
         */
        @Override
        public GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues createFromParcel(Parcel in) {
            GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues values = new GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues();
            // The first string read becomes mDisplayContent and the second becomes mStatus,
            // exactly as writeToParcel writes them. A null written on either side comes back as
            // null.
            values.mDisplayContent = in.readString();
            values.mStatus = in.readString();
            return values;
        }

        /**
         * newArray
         *
         * @param size int
         * @return RequestValues[]
         */
        @Override
        public GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues[] newArray(int size) {
            return new GetUnCurrentDeviceCloudPhoneFinderCase$RequestValues[size];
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
        dest.writeString(this.mDisplayContent);
        dest.writeString(this.mStatus);
    }
}
