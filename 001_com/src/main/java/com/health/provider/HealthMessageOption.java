/*
 * Describes a subscription option made of a subscribe type, a data type and a target value. It is
 * written to a Parcel as int, int and double, and the parcel constructor that CREATOR calls reads
 * these back in that order. toString prints all three fields.
 */
package com.health.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthMessageOption implements Parcelable {
    public Integer subscribeType = 0;

    public Integer dataType = 0;

    public Double targetValue = 0.0;

    public HealthMessageOption(Parcel parcel) {
        subscribeType = parcel.readInt();
        dataType = parcel.readInt();
        // readDouble keeps the fraction, so a target of 0.5 comes back as 0.5; the int, int,
        // double order must mirror writeToParcel.
        targetValue = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // String concatenation of the boxed fields prints a null field as "null" instead of
        // throwing.
        return "HealthMessage{" + "subscribeType=" + subscribeType + ", dataType=" + dataType + ", targetValue="
            + targetValue + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(subscribeType);
        parcel.writeInt(dataType);
        parcel.writeDouble(targetValue);
    }

    public static final Creator<HealthMessageOption> CREATOR = new Creator<>() {
        @Override
        public HealthMessageOption createFromParcel(Parcel parcel) {
            return new HealthMessageOption(parcel);
        }

        @Override
        public HealthMessageOption[] newArray(int i) {
            return new HealthMessageOption[i];
        }
    };
}
