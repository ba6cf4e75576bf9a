/*
 * Pairs a device type id with a terminal type name and carries the pair through Android Parcels,
 * writing and reading the id first and the name second. getUpperCaseDeviceTypeId returns the id
 * uppercased with Locale.ENGLISH, so the result does not depend on the device's locale.
 */
package com.huawei.hwid20.mydevicemanager.logic.conf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import internal.core.account.devices.logic.conf.DeviceTerminalTypeInfoCreator;

import java.util.Locale;

public class DeviceTerminalTypeInfo implements Parcelable {
    public static final Creator<DeviceTerminalTypeInfo> CREATOR = new DeviceTerminalTypeInfoCreator();
    public String deviceTypeId;
    public String terminalTypeName;

    public DeviceTerminalTypeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTerminalTypeName() {
        return this.terminalTypeName;
    }

    public String getUpperCaseDeviceTypeId() {
        // Null or empty ids are returned as they are, so callers must still handle null.
        if (!TextUtils.isEmpty(this.deviceTypeId)) {
            return this.deviceTypeId.toUpperCase(Locale.ENGLISH);
        }
        return this.deviceTypeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceTypeId);
        dest.writeString(this.terminalTypeName);
    }

    public DeviceTerminalTypeInfo(Parcel source) {
        // Must read in the same order writeToParcel writes, id first and name second.
        this.deviceTypeId = source.readString();
        this.terminalTypeName = source.readString();
    }

    public void setTerminalTypeName(String terminalTypeName) {
        this.terminalTypeName = terminalTypeName;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }
}
