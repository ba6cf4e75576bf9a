/*
 * Holds an integer update type and an optional string value that travel through a Parcel.
 * writeToParcel writes the int and then the string. The parcel constructor, which CREATOR calls,
 * reads them back in that order.
 */
package com.health.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthDataUpdateRequest implements Parcelable {
    public Integer updateType = 0;

    public String updateValue = null;

    /**
     * 构造方法
     *
     * @param parcel Parcel
     */
    public HealthDataUpdateRequest(Parcel parcel) {
        // The order must match writeToParcel; swapping these reads would misread both fields.
        updateType = parcel.readInt();
        updateValue = parcel.readString();
    }

    public HealthDataUpdateRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // updateValue may be null and comes back as null, but updateType must not be null because
        // writeInt unboxes it.
        parcel.writeInt(updateType);
        parcel.writeString(updateValue);
    }

    public static final Creator<HealthDataUpdateRequest> CREATOR = new Creator<>() {
        @Override
        public HealthDataUpdateRequest createFromParcel(Parcel parcel) {
            return new HealthDataUpdateRequest(parcel);
        }

        @Override
        public HealthDataUpdateRequest[] newArray(int i) {
            return new HealthDataUpdateRequest[i];
        }
    };
}
