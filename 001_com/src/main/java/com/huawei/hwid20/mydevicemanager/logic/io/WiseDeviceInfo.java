/*
 * Holds one device's name, model, type id, terminal type and uuid, and moves them through Android
 * Parcels. Parcel order is name, model, type id, terminal type, uuid, and it must match between
 * writeToParcel and the Parcel constructor. cloneSwapped builds a separate instance carrying the
 * same five values. getUpperCaseDeviceTypeId gives a locale-independent uppercase type id and
 * passes null or empty input through unchanged.
 */
package com.huawei.hwid20.mydevicemanager.logic.io;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import internal.core.account.devices.logic.io.WiseDeviceInfoCreator;

import java.util.Locale;

public class WiseDeviceInfo implements Parcelable {
    public static final Creator<WiseDeviceInfo> CREATOR = new WiseDeviceInfoCreator();
    public String deviceModel;
    public String deviceName;
    public String deviceTypeId;
    public String deviceUuid;
    public String terminalType;

    public WiseDeviceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUpperCaseDeviceTypeId() {
        // Guarding with isEmpty avoids a NullPointerException on a missing id, while
        // Locale.ENGLISH keeps, for example, "ab1" as "AB1" on any device.
        if (!TextUtils.isEmpty(this.deviceTypeId)) {
            return this.deviceTypeId.toUpperCase(Locale.ENGLISH);
        }
        return this.deviceTypeId;
    }

    public String getTerminalType() {
        return this.terminalType;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings go out in a fixed sequence, and the Parcel constructor reads them back in
        // that same sequence.
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceModel);
        dest.writeString(this.deviceTypeId);
        dest.writeString(this.terminalType);
        dest.writeString(this.deviceUuid);
    }

    public WiseDeviceInfo(Parcel source) {
        // A reordered or missing read here would put, for example, the model into deviceName.
        this.deviceName = source.readString();
        this.deviceModel = source.readString();
        this.deviceTypeId = source.readString();
        this.terminalType = source.readString();
        this.deviceUuid = source.readString();
    }

    public WiseDeviceInfo cloneSwapped() {
        // Each of the five fields is copied into the same field of the new object through its
        // setter, and since Strings are immutable, later setter calls on either object leave the
        // other unchanged.
        WiseDeviceInfo wiseDeviceInfo = new WiseDeviceInfo();
        wiseDeviceInfo.setTerminalType(this.terminalType);
        wiseDeviceInfo.setDeviceTypeId(this.deviceTypeId);
        wiseDeviceInfo.setDeviceUuid(this.deviceUuid);
        wiseDeviceInfo.setDeviceModel(this.deviceModel);
        wiseDeviceInfo.setDeviceName(this.deviceName);
        return wiseDeviceInfo;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
