/*
 * Parcelable holder for eight string fields of an agreement version record, with TAG_ constants
 * naming each field. writeToParcel and CREATOR.createFromParcel must use the same order: id, ver,
 * siteC, dt, client, terminal, ip, deviceID. No setters are shown, so within this code the fields
 * are filled only when an instance is read from a parcel.
 */
package com.hihonor.hnid.core.model.http.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreementVersion implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side silently
     * moves values into the wrong fields.
     */
    public static final Creator<AgreementVersion> CREATOR = new Creator<AgreementVersion>() {
        @Override
        public AgreementVersion createFromParcel(Parcel parcel) {
            AgreementVersion agreementVersion = new AgreementVersion();
            agreementVersion.mId = parcel.readString();
            agreementVersion.mVer = parcel.readString();
            agreementVersion.mSiteC = parcel.readString();
            agreementVersion.mDt = parcel.readString();
            agreementVersion.mClient = parcel.readString();
            agreementVersion.mTerminal = parcel.readString();
            agreementVersion.mIp = parcel.readString();
            agreementVersion.mDeviceID = parcel.readString();
            return agreementVersion;
        }

        @Override
        public AgreementVersion[] newArray(int i) {
            return new AgreementVersion[i];
        }
    };
    public static final String TAG_AGRVER = "AgrVer";
    public static final String TAG_CLIENT = "client";
    public static final String TAG_DEVICEID = "deviceID";
    public static final String TAG_DT = "dt";
    public static final String TAG_ID = "id";
    public static final String TAG_IP = "ip";
    public static final String TAG_SITE = "siteC";
    public static final String TAG_TERMINAL = "terminal";
    public static final String TAG_VER = "ver";
    private String mClient;
    private String mDeviceID;
    private String mDt;
    private String mId;
    private String mIp;
    private String mSiteC;
    private String mTerminal;
    private String mVer;

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Prints only id, version and site, for example "[null,null,null]" for a fresh instance.
        return "[" + this.mId + "," + this.mVer + "," + this.mSiteC + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match createFromParcel.
        parcel.writeString(this.mId);
        parcel.writeString(this.mVer);
        parcel.writeString(this.mSiteC);
        parcel.writeString(this.mDt);
        parcel.writeString(this.mClient);
        parcel.writeString(this.mTerminal);
        parcel.writeString(this.mIp);
        parcel.writeString(this.mDeviceID);
    }
}
