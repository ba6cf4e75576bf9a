/*
 * Holds a user id, auth type, scene id and site id, and moves them across a Parcel. The CREATOR
 * makes an instance with the default constructor and fills the private fields straight from the
 * parcel, in the order writeToParcel writes them: two strings, then two ints.
 */
package com.hihonor.hnid20.usecase.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public final class StartFidoAuthBeforeLoginUseCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<StartFidoAuthBeforeLoginUseCase$RequestValues> CREATOR =
            new Parcelable.Creator<StartFidoAuthBeforeLoginUseCase$RequestValues>() {
                @Override
                public StartFidoAuthBeforeLoginUseCase$RequestValues createFromParcel(Parcel in) {
                    // The CREATOR can assign the private fields because it sits inside the class.
                    // A read out of step with writeToParcel would put the scene id and site id
                    // into the wrong fields.
                    StartFidoAuthBeforeLoginUseCase$RequestValues values =
                            new StartFidoAuthBeforeLoginUseCase$RequestValues();
                    values.mUserID = in.readString();
                    values.mAuthType = in.readString();
                    values.mSceneId = in.readInt();
                    values.mSiteId = in.readInt();
                    return values;
                }

                @Override
                public StartFidoAuthBeforeLoginUseCase$RequestValues[] newArray(int size) {
                    return new StartFidoAuthBeforeLoginUseCase$RequestValues[size];
                }
            };

    private String mUserID;

    private String mAuthType;

    private int mSceneId;

    private int mSiteId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the CREATOR's read order; both must change together.
        dest.writeString(mUserID);
        dest.writeString(mAuthType);
        dest.writeInt(mSceneId);
        dest.writeInt(mSiteId);
    }
}
