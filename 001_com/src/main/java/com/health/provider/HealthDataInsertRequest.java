/*
 * Carries an integer request type and an optional string value through a Parcel. writeToParcel
 * writes the int and then the string. The parcel constructor, which CREATOR calls, reads them back
 * in that same order.
 */
package com.health.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthDataInsertRequest implements Parcelable {
    public Integer requestType = 0;

    public String requestValue = null;

    /**
     * 构造方法
     *
     * @param parcel Parcel
     */
    public HealthDataInsertRequest(Parcel parcel) {
        // The reads must follow the order of writeToParcel; reading the string first would take
        // the wrong bytes for both fields.
        requestType = parcel.readInt();
        requestValue = parcel.readString();
    }

    public HealthDataInsertRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeInt unboxes requestType, so a null requestType throws NullPointerException, while a
        // null requestValue is carried through and read back as null.
        parcel.writeInt(requestType);
        parcel.writeString(requestValue);
    }

    public static final Creator<HealthDataInsertRequest> CREATOR = new Creator<>() {
        @Override
        public HealthDataInsertRequest createFromParcel(Parcel parcel) {
            return new HealthDataInsertRequest(parcel);
        }

        @Override
        public HealthDataInsertRequest[] newArray(int i) {
            return new HealthDataInsertRequest[i];
        }
    };
}
