/*
 * Holds one device's serial number, UDID, type, name and model as a mutable, parcelable value. An
 * instance is either built empty and filled through setters, or rebuilt from a Parcel in the field
 * order that writeToParcel uses. copy produces a separate instance with the same five field
 * values. The type getter normalises case when the value is read, not when it is stored.
 */
package com.hihonor.hnid20.mydevicemanager.logic.io;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class WiseDeviceInfo implements Parcelable {
    public static final Creator<WiseDeviceInfo> CREATOR = new Creator<WiseDeviceInfo>() {
        @Override // android.os.Parcelable.Creator
        public WiseDeviceInfo createFromParcel(Parcel parcel) {
            return new WiseDeviceInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WiseDeviceInfo[] newArray(int size) {
            return new WiseDeviceInfo[size];
        }
    };
    private String devType;
    private String deviceName;
    private String model;
    private String sn;
    private String udid;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public WiseDeviceInfo() {
    }

    /**
     * Fields are read in the order sn, udid, devType, deviceName, model, matching writeToParcel.
     * Changing the order on one side without the other shifts every later field into the wrong
     * slot.
     */
    public WiseDeviceInfo(Parcel parcel) {
        this.sn = parcel.readString();
        this.udid = parcel.readString();
        this.devType = parcel.readString();
        this.deviceName = parcel.readString();
        this.model = parcel.readString();
    }

    /**
     * Null or empty values come back unchanged. Any other value is upper-cased with the English
     * locale, so "phone" yields "PHONE" whatever the device's default locale is.
     */
    public String getDevType() {
        if (TextUtils.isEmpty(this.devType)) {
            return this.devType;
        }
        return this.devType.toUpperCase(Locale.ENGLISH);
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getModel() {
        return this.model;
    }

    public String getSn() {
        return this.sn;
    }

    public String getUdid() {
        return this.udid;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Reads the fields directly rather than through the getters, so the copy keeps devType in its
     * stored case instead of the upper-cased getter form.
     */
    public WiseDeviceInfo copy() {
        WiseDeviceInfo wiseDeviceInfo = new WiseDeviceInfo();
        wiseDeviceInfo.setDeviceName(this.deviceName);
        wiseDeviceInfo.setDevType(this.devType);
        wiseDeviceInfo.setModel(this.model);
        wiseDeviceInfo.setUdid(this.udid);
        wiseDeviceInfo.setSn(this.sn);
        return wiseDeviceInfo;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.sn);
        parcel.writeString(this.udid);
        parcel.writeString(this.devType);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.model);
    }
}
