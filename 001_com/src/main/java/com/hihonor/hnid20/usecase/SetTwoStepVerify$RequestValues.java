package com.hihonor.hnid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Every field is parcelled as a string except mDeviceInfo, which is written as a Parcelable. The
 * read order in the constructor and the write order in writeToParcel must match exactly.
 * Inserting, removing or reordering a field on only one side shifts every field after it.
 */
public final class SetTwoStepVerify$RequestValues extends UseCase.RequestValues {
    private String mVersion;
    private String mTransactionID;
    private String mTransferKeyID;
    private String mUserID;
    private String mForceTwoStepVerify;
    private String mPassword;
    private String mAuthCodeFreeKey;
    private String mRiskFreeKey;
    private String mIdToken;
    private DeviceInfo mDeviceInfo;
    private String mUuid;
    private String mLanguageCode;
    private String mClientVersion;
    /**
     * The parcel constructor overwrites this default with the value read from the parcel. An
     * instance built from a parcel therefore holds whatever was written, even null.
     */
    private String mClientType = "1";
    private String mClientIP;
    private String mFlowID;

    public SetTwoStepVerify$RequestValues(Parcel parcel) {
        this.mVersion = parcel.readString();
        this.mTransactionID = parcel.readString();
        this.mTransferKeyID = parcel.readString();
        this.mUserID = parcel.readString();
        this.mForceTwoStepVerify = parcel.readString();
        this.mPassword = parcel.readString();
        this.mAuthCodeFreeKey = parcel.readString();
        this.mRiskFreeKey = parcel.readString();
        this.mIdToken = parcel.readString();
        // The DeviceInfo class loader is passed so that the nested Parcelable can be recreated. A
        // null written by writeParcelable reads back as null.
        this.mDeviceInfo = parcel.readParcelable(DeviceInfo.class.getClassLoader());
        this.mUuid = parcel.readString();
        this.mLanguageCode = parcel.readString();
        this.mClientVersion = parcel.readString();
        this.mClientType = parcel.readString();
        this.mClientIP = parcel.readString();
        this.mFlowID = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mVersion);
        dest.writeString(this.mTransactionID);
        dest.writeString(this.mTransferKeyID);
        dest.writeString(this.mUserID);
        dest.writeString(this.mForceTwoStepVerify);
        dest.writeString(this.mPassword);
        dest.writeString(this.mAuthCodeFreeKey);
        dest.writeString(this.mRiskFreeKey);
        dest.writeString(this.mIdToken);
        dest.writeParcelable(this.mDeviceInfo, flags);
        dest.writeString(this.mUuid);
        dest.writeString(this.mLanguageCode);
        dest.writeString(this.mClientVersion);
        dest.writeString(this.mClientType);
        dest.writeString(this.mClientIP);
        dest.writeString(this.mFlowID);
    }

    public static final Parcelable.Creator<SetTwoStepVerify$RequestValues> CREATOR =
            new Parcelable.Creator<SetTwoStepVerify$RequestValues>() {
                @Override
                public SetTwoStepVerify$RequestValues createFromParcel(Parcel parcel) {
                    return new SetTwoStepVerify$RequestValues(parcel);
                }

                @Override
                public SetTwoStepVerify$RequestValues[] newArray(int size) {
                    return new SetTwoStepVerify$RequestValues[size];
                }
            };
}
