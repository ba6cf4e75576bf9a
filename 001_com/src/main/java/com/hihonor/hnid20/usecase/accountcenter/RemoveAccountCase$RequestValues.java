/*
 * Parcelable request carrying one account name string through a Parcel.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public final class RemoveAccountCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<RemoveAccountCase$RequestValues> CREATOR =
            new Parcelable.Creator<RemoveAccountCase$RequestValues>() {
                public RemoveAccountCase$RequestValues createFromParcel(Parcel source) {
                    return new RemoveAccountCase$RequestValues(source);
                }
                public RemoveAccountCase$RequestValues[] newArray(int size) {
                    return new RemoveAccountCase$RequestValues[size];
                }
            };
    /**
     * Filled only from a Parcel in this class and written back unchanged by writeToParcel.
     */
    private String mHwAccountName;

    /**
     * A single-string read that matches the single-string write below; a new field must be added
     * to both, in the same order.
     */
    public RemoveAccountCase$RequestValues(Parcel in) {
        mHwAccountName = in.readString();
    }
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHwAccountName);
    }
}
