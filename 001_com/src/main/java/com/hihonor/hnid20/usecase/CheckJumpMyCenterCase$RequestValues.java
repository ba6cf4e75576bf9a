/*
 * Carries a calling package, a current Hc value and a from-SDK flag across process boundaries as a
 * Parcelable; the only constructor rebuilds it from a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;

public final class CheckJumpMyCenterCase$RequestValues extends UseCase.RequestValues {
    private String mCallingPackage;

    private String mCurrentHc;

    private boolean mIsFromSdk;

    public static final Creator<CheckJumpMyCenterCase$RequestValues> CREATOR = new Creator<CheckJumpMyCenterCase$RequestValues>() {
        @Override
        public CheckJumpMyCenterCase$RequestValues createFromParcel(Parcel source) {
            return new CheckJumpMyCenterCase$RequestValues(source);
        }

        @Override
        public CheckJumpMyCenterCase$RequestValues[] newArray(int size) {
            return new CheckJumpMyCenterCase$RequestValues[size];
        }
    };

    public CheckJumpMyCenterCase$RequestValues(Parcel in) {
        mCurrentHc = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any other byte read back
        // counts as false.
        mIsFromSdk = in.readByte() == 1;
        mCallingPackage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrentHc);
        dest.writeByte((byte) (mIsFromSdk ? 1 : 0));
        dest.writeString(mCallingPackage);
    }
}
