package com.hihonor.hnid20.usecase;

import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;

public final class ParentCheckAuthCodeCase$RequestValues extends UseCase.RequestValues {
    /**
     * Parcelable requires CREATOR so instances can be rebuilt from a Parcel. It delegates to the
     * Parcel constructor.
     */
    public static final Creator<ParentCheckAuthCodeCase$RequestValues> CREATOR =
            new Creator<ParentCheckAuthCodeCase$RequestValues>() {
                @Override
                public ParentCheckAuthCodeCase$RequestValues createFromParcel(Parcel in) {
                    return new
                            ParentCheckAuthCodeCase$RequestValues(in);
                }

                @Override
                public ParentCheckAuthCodeCase$RequestValues[] newArray(int size) {
                    return new ParentCheckAuthCodeCase$RequestValues[size];
                }
            };
    /**
     * No setter or constructor here assigns these fields, so each keeps its default: null, 0 or
     * false.
     */
    private String mUserId;
    private String mAuthCode;
    private String mAuthOprCode;
    private int mLoginState;
    private boolean mIsFromLogin = false;
    private String mAuthAccountName;
    private String mAuthAccountType;

    public ParentCheckAuthCodeCase$RequestValues(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
