/*
 * Holds the inputs of a FIDO-based login request and carries them across Parcel boundaries.
 * Instances here are built only from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must list the same thirteen values in the same order: three ints sit at fixed
 * positions, and the inherited extra parameters come last.
 */
package com.hihonor.hnid20.usecase.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;

public final class LoginByFidoAuthCase$RequestValues extends UseCase.RequestValues {
    private String authType;
    private String mCredentialId;
    private String mCredentials;
    private int mHomeZone;
    private String mLoginUserName;
    private String mServerData;
    private int mSiteId;
    private int mSiteIdNotLoginIn;
    /**
     * These empty defaults last only until the Parcel constructor runs. It replaces them with
     * whatever was written, including null.
     */
    private String mSiteDomain = "";
    private String mOauthDomain = "";
    private String mTwoFactorType;
    private String mTwoFactorValue;
    private String mUserId;
    /**
     * Required by Android's Parcelable contract. Each instance it creates is filled by the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LoginByFidoAuthCase$RequestValues> CREATOR = new Parcelable.Creator<LoginByFidoAuthCase$RequestValues>() {
        @Override // android.os.Parcelable.Creator
        public LoginByFidoAuthCase$RequestValues createFromParcel(Parcel source) {
            return new LoginByFidoAuthCase$RequestValues(source);
        }

        @Override // android.os.Parcelable.Creator
        public LoginByFidoAuthCase$RequestValues[] newArray(int size) {
            return new LoginByFidoAuthCase$RequestValues[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUserId);
        dest.writeInt(this.mSiteIdNotLoginIn);
        dest.writeString(this.mCredentials);
        dest.writeString(this.mServerData);
        dest.writeString(this.mTwoFactorType);
        dest.writeString(this.mTwoFactorValue);
        dest.writeString(this.mSiteDomain);
        dest.writeString(this.mOauthDomain);
        dest.writeInt(this.mHomeZone);
        dest.writeString(this.mLoginUserName);
        dest.writeInt(this.mSiteId);
        dest.writeString(this.mCredentialId);
        // mExtraParams comes from UseCase.RequestValues. It is written as a nested Parcelable that
        // includes its class name, so the reader must take it last and use a class loader that can
        // resolve HttpRequestExtraParams.
        dest.writeParcelable(this.mExtraParams, flags);
    }

    public LoginByFidoAuthCase$RequestValues(Parcel source) {
        this.mUserId = source.readString();
        this.mSiteIdNotLoginIn = source.readInt();
        this.mCredentials = source.readString();
        this.mServerData = source.readString();
        this.mTwoFactorType = source.readString();
        this.mTwoFactorValue = source.readString();
        this.mSiteDomain = source.readString();
        this.mOauthDomain = source.readString();
        this.mHomeZone = source.readInt();
        this.mLoginUserName = source.readString();
        this.mSiteId = source.readInt();
        this.mCredentialId = source.readString();
        // The class loader of HttpRequestExtraParams lets readParcelable create the nested object.
        // The cast relies on the writer having stored that type or null.
        this.mExtraParams = (HttpRequestExtraParams) source.readParcelable(HttpRequestExtraParams.class.getClassLoader());
    }
}
