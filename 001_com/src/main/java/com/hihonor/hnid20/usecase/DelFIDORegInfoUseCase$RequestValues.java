/*
 * Parcelable holder for a site id, a user id and a credential id string, written and read in that
 * order. Its only constructor fills the fields from a Parcel, so its values always arrive through
 * parceling.
 */
package com.hihonor.hnid20.usecase;

import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Request values for deleting FIDO registration info
 */
public final class DelFIDORegInfoUseCase$RequestValues extends UseCase.RequestValues {
    private int mSiteId;
    private String mUserId;
    private String mCredentialIds;

    public static final Creator<DelFIDORegInfoUseCase$RequestValues> CREATOR =
            new Creator<DelFIDORegInfoUseCase$RequestValues>() {
                @Override
                public DelFIDORegInfoUseCase$RequestValues createFromParcel(Parcel source) {
                    return new DelFIDORegInfoUseCase$RequestValues(source);
                }

                @Override
                public DelFIDORegInfoUseCase$RequestValues[] newArray(int size) {
                    return new DelFIDORegInfoUseCase$RequestValues[size];
                }
            };

    /**
     * Reads an int and then two strings, the same sequence that writeToParcel writes.
     */
    public DelFIDORegInfoUseCase$RequestValues(Parcel in) {
        mSiteId = in.readInt();
        mUserId = in.readString();
        mCredentialIds = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be repeated in the Parcel constructor, or the fields
        // will be read back shifted.
        dest.writeInt(mSiteId);
        dest.writeString(mUserId);
        dest.writeString(mCredentialIds);
    }
}
