/*
 * Parcelable request that carries a resource id string and an integer site id through a Parcel.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public final class GetPayResouceCase$RequestValues extends UseCase.RequestValues {

    public static final Parcelable.Creator<GetPayResouceCase$RequestValues> CREATOR
            = new Parcelable.Creator<GetPayResouceCase$RequestValues>() {
        @Override
        public GetPayResouceCase$RequestValues createFromParcel(
                Parcel source) {
            return new GetPayResouceCase$RequestValues(source);
        }

        @Override
        public GetPayResouceCase$RequestValues[] newArray(int size) {
            return new GetPayResouceCase$RequestValues[size];
        }
    };

    /**
     * Set only by the Parcel constructor and written back unchanged by writeToParcel.
     */
    private String mResourceId;

    private int mSiteID;

    /**
     * Reads the id first and the site id second; this must stay in step with writeToParcel, or the
     * values would be misread.
     */
    public GetPayResouceCase$RequestValues(Parcel in) {
        mResourceId = in.readString();
        mSiteID = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResourceId);
        dest.writeInt(mSiteID);
    }
}
