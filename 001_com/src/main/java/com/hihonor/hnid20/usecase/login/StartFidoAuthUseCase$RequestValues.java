/*
 * Holds a user id, auth type and scene id, and moves them across a Parcel. The CREATOR hands the
 * Parcel to the constructor, which reads the fields back in the order writeToParcel writes them:
 * two strings, then one int.
 */
package com.hihonor.hnid20.usecase.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public final class StartFidoAuthUseCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<StartFidoAuthUseCase$RequestValues> CREATOR =
            new Parcelable.Creator<StartFidoAuthUseCase$RequestValues>() {
                @Override
                public StartFidoAuthUseCase$RequestValues createFromParcel(Parcel in) {
                    return new StartFidoAuthUseCase$RequestValues(in);
                }

                @Override
                public StartFidoAuthUseCase$RequestValues[] newArray(int size) {
                    return new StartFidoAuthUseCase$RequestValues[size];
                }
            };

    private String mUserID;

    private String mAuthType;

    private int mSceneId;

    /**
     * The reads must follow writeToParcel's order; a swapped pair of strings would still read
     * without error but land in the wrong fields.
     */
    public StartFidoAuthUseCase$RequestValues(Parcel in) {
        mUserID = in.readString();
        mAuthType = in.readString();
        mSceneId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the constructor's read order; both must change together.
        dest.writeString(mUserID);
        dest.writeString(mAuthType);
        dest.writeInt(mSceneId);
    }
}
