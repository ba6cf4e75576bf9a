/*
 * Parcelable description of a sign-in entry: account, app and client identity, scope, region,
 * server URL and two flags. writeToParcel and readFromParcel must list the twelve fields in the
 * same order. The constructor rebuilds an instance by delegating to readFromParcel.
 */
package com.hihonor.hms.support.api.entity.hwid;

import android.os.Parcel;
import android.os.Parcelable;

import support.core.account.hms.api.hwid.model.SignInInfoCreator;

public class SignInInfo implements Parcelable {
    public static final Parcelable.Creator<SignInInfo> CREATOR = new SignInInfoCreator();
    /**
     * The empty-string defaults are replaced when unparceling, and readString yields null when
     * null was written, so these fields are not guaranteed non-null.
     */
    public String accountName = "";
    public String appId = "";
    public String clientId = "";
    public boolean enabled;
    public boolean needConfirm;
    public String packageName = "";
    public String region = "";
    public String scope = "";
    public String serverUrl = "";
    public String signature = "";
    public int sourceType = 0;
    public int version;

    public SignInInfo(Parcel parcel) {
        // readFromParcel is final, so no subclass override runs while the object is still being
        // constructed.
        readFromParcel(parcel);
    }

    // Booleans are stored inverted: a zero byte means true.
    public final void readFromParcel(Parcel parcel) {
        this.accountName = parcel.readString();
        this.enabled = parcel.readByte() == 0;
        this.version = parcel.readInt();
        this.needConfirm = parcel.readByte() == 0;
        this.region = parcel.readString();
        this.serverUrl = parcel.readString();
        this.sourceType = parcel.readInt();
        this.scope = parcel.readString();
        this.clientId = parcel.readString();
        this.packageName = parcel.readString();
        this.appId = parcel.readString();
        this.signature = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.accountName);
        // Example: enabled true writes byte 0, which readFromParcel maps back to true, while byte
        // 1 maps to false.
        parcel.writeByte(this.enabled ? (byte) 0 : 1);
        parcel.writeInt(this.version);
        parcel.writeByte(this.needConfirm ? (byte) 0 : 1);
        parcel.writeString(this.region);
        parcel.writeString(this.serverUrl);
        parcel.writeInt(this.sourceType);
        parcel.writeString(this.scope);
        parcel.writeString(this.clientId);
        parcel.writeString(this.packageName);
        parcel.writeString(this.appId);
        parcel.writeString(this.signature);
    }
}
