/*
 * Carries an access token, user ID and site ID as use-case request values that can be passed
 * through Android's Parcel mechanism. The creator rebuilds an instance from a parcel through the
 * parcel constructor, and writeToParcel writes the same three fields back out.
 */
package com.hihonor.hnid20.mydevicemanager.logic.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public class BaseWiseDeviceRequestValue extends UseCase.RequestValues {
    private String accessToken;
    private int siteId;
    private String userId;
    public static final Parcelable.Creator<BaseWiseDeviceRequestValue> CREATOR = new Parcelable.Creator<BaseWiseDeviceRequestValue>() {
        @Override // android.os.Parcelable.Creator
        public BaseWiseDeviceRequestValue createFromParcel(Parcel parcel) {
            return new BaseWiseDeviceRequestValue(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BaseWiseDeviceRequestValue[] newArray(int i) {
            return new BaseWiseDeviceRequestValue[i];
        }
    };

    /**
     * Reads accessToken, then userId, then siteId. This order must match writeToParcel exactly,
     * because a Parcel has no field names and swapping the two string reads would silently
     * exchange the token and the user ID.
     */
    public BaseWiseDeviceRequestValue(Parcel parcel) {
        this.accessToken = parcel.readString();
        this.userId = parcel.readString();
        this.siteId = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.accessToken);
        parcel.writeString(this.userId);
        parcel.writeInt(this.siteId);
    }
}
