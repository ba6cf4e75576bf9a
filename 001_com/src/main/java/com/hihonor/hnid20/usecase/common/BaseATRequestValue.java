/*
 * Holds a host site id, a user id, an open id, an access token and an app id. It can only be
 * created from a Parcel, and it is written back in the same five-value order.
 */
package com.hihonor.hnid20.usecase.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public class BaseATRequestValue extends UseCase.RequestValues {
    private String openId;

    private String accessToken;

    private int hostSiteId;

    private String appId = null;

    private Long userId;

    /**
     * Reads in the order that writeToParcel writes: an int, a long, then three strings. readLong's
     * result is boxed into userId, so this constructor never leaves userId null, which the
     * unboxing in writeToParcel relies on.
     */
    public BaseATRequestValue(Parcel in) {
        hostSiteId = in.readInt();
        userId = in.readLong();
        openId = in.readString();
        accessToken = in.readString();
        appId = in.readString();
    }

    public static final Parcelable.Creator<BaseATRequestValue> CREATOR = new Parcelable.Creator<BaseATRequestValue>() {
        @Override
        public BaseATRequestValue createFromParcel(Parcel in) {
            return new BaseATRequestValue(in);
        }

        @Override
        public BaseATRequestValue[] newArray(int size) {
            return new BaseATRequestValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        // Any change to this order needs the same change in the Parcel constructor.
        dst.writeInt(hostSiteId);
        dst.writeLong(userId);
        dst.writeString(openId);
        dst.writeString(accessToken);
        dst.writeString(appId);
    }
}
