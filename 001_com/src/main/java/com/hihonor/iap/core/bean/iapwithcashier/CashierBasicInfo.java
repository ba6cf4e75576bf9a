/*
 * Bundles the caller app's package name, the SDK version and the caller's version as three
 * Strings. These pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share the order cpPkgName, sdkVersion, cpVersion.
 */
package com.hihonor.iap.core.bean.iapwithcashier;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 收银台JSON数据中的基础对象
 */
@Keep
public class CashierBasicInfo implements Parcelable {

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
     * nulls.
     */
    public static final Creator<CashierBasicInfo> CREATOR = new Creator<CashierBasicInfo>() {
        @Override
        public CashierBasicInfo createFromParcel(Parcel in) {
            return new CashierBasicInfo(in);
        }

        @Override
        public CashierBasicInfo[] newArray(int size) {
            return new CashierBasicInfo[size];
        }
    };

    // CP包名
    private String cpPkgName;

    // 当前版本
    private String sdkVersion;

    // CP版本
    private String cpVersion;

    public CashierBasicInfo(Parcel in) {
        // Reads mirror the write order exactly. All three fields are Strings, so swapping two
        // lines would put the SDK version into the package-name field with no type check to catch
        // it.
        cpPkgName = in.readString();
        sdkVersion = in.readString();
        cpVersion = in.readString();
    }

    public CashierBasicInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip as null.
        dest.writeString(this.cpPkgName);
        dest.writeString(this.sdkVersion);
        dest.writeString(this.cpVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCpPkgName() {
        return cpPkgName;
    }

    public void setCpPkgName(String cpPkgName) {
        this.cpPkgName = cpPkgName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getCpVersion() {
        return cpVersion;
    }

    public void setCpVersion(String cpVersion) {
        this.cpVersion = cpVersion;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CashierBasicInfo{");
        sb.append("cpPkgName='").append(cpPkgName).append('\'');
        sb.append(", sdkVersion='").append(sdkVersion).append('\'');
        sb.append(", cpVersion='").append(cpVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
