/*
 * Parcelable input holder for a site domain, a credential id, an auth type and a local-id flag.
 * Fields are filled only by the Parcel constructor, and CREATOR delegates to it.
 */
package com.hihonor.hnid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

public final class GetFIDORegInfoUseCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<GetFIDORegInfoUseCase$RequestValues> CREATOR = new Parcelable.Creator<GetFIDORegInfoUseCase$RequestValues>() {
        @Override // android.os.Parcelable.Creator
        public GetFIDORegInfoUseCase$RequestValues createFromParcel(Parcel parcel) {
            return new GetFIDORegInfoUseCase$RequestValues(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public GetFIDORegInfoUseCase$RequestValues[] newArray(int i) {
            return new GetFIDORegInfoUseCase$RequestValues[i];
        }
    };
    private int authType;
    private String credentialId;
    private boolean isLocalIdValid;
    private String siteDomain;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
    }

    /**
     * Reads siteDomain, credentialId, then authType, so whatever writes the parcel must use that
     * order. isLocalIdValid is not read and keeps its default of false.
     */
    public GetFIDORegInfoUseCase$RequestValues(Parcel parcel) {
        this.siteDomain = parcel.readString();
        this.credentialId = parcel.readString();
        this.authType = parcel.readInt();
    }
}
