/*
 * Carries a result back through a Parcel: a code, a message, an integer payload, an API version
 * and an extra flag. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Unlike the request classes, this class has no no-argument constructor, so instances
 * come from a Parcel through CREATOR.
 */
package com.health.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthDataRemoteResponse implements Parcelable {
    public Integer resultCode = 0;

    public String resultMessage = null;

    public Integer resultData = 0;

    public Integer apiVersion = 1;

    public Integer extraFlag = 0;

    /**
     * 构造方法
     *
     * @param parcel Parcel
     */
    public HealthDataRemoteResponse(Parcel parcel) {
        resultCode = parcel.readInt();
        resultMessage = parcel.readString();
        // resultData goes through writeValue and readValue, which store a type tag with the value.
        // A null resultData therefore survives the round trip, whereas the fields written with
        // writeInt must not be null.
        resultData = (Integer) parcel.readValue(Integer.class.getClassLoader());
        apiVersion = parcel.readInt();
        extraFlag = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(resultCode);
        parcel.writeString(resultMessage);
        parcel.writeValue(resultData);
        parcel.writeInt(apiVersion);
        parcel.writeInt(extraFlag);
    }

    public static final Creator<HealthDataRemoteResponse> CREATOR = new Creator<>() {
        @Override
        public HealthDataRemoteResponse createFromParcel(Parcel parcel) {
            return new HealthDataRemoteResponse(parcel);
        }

        @Override
        public HealthDataRemoteResponse[] newArray(int i) {
            return new HealthDataRemoteResponse[i];
        }
    };
}
