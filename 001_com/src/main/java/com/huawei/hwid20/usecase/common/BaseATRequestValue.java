/*
 * Holds a request type, a timestamp, two string values and optional extra data for a use case, and
 * moves them through a Parcel. The Parcel constructor and writeToParcel use the same order:
 * request type, timestamp, first value, second value, extra data.
 */
package com.huawei.hwid20.usecase.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.usecase.UseCase;

import shared.internal.app.usecase.common.BaseATRequestValueCreator;

public class BaseATRequestValue extends UseCase.RequestValues {
    public static final Parcelable.Creator<BaseATRequestValue> CREATOR = new BaseATRequestValueCreator();
    /**
     * Stays null until it is assigned or read from a parcel.
     */
    public String extraData = null;
    public String firstValue;
    public int requestType;
    public String secondValue;
    public Long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseATRequestValue(Parcel in) {
        this.requestType = in.readInt();
        this.timestamp = in.readLong();
        this.firstValue = in.readString();
        this.secondValue = in.readString();
        this.extraData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.requestType);
        dest.writeLong(this.timestamp);
        dest.writeString(this.firstValue);
        dest.writeString(this.secondValue);
        dest.writeString(this.extraData);
    }
}
