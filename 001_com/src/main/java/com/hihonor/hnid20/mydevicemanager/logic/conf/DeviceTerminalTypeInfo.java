/*
 * Parcelable pair of two strings, a terminal type and a device type id, sent by position through
 * writeToParcel and the Parcel constructor in the same order.
 */
package com.hihonor.hnid20.mydevicemanager.logic.conf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceTerminalTypeInfo implements Parcelable {
    private String terminalType;
    private String devcieTypeId;

    public DeviceTerminalTypeInfo(){}

    public DeviceTerminalTypeInfo(Parcel in){
        terminalType = in.readString();
        devcieTypeId = in.readString();
    }

    public static final Creator<DeviceTerminalTypeInfo> CREATOR = new Creator<DeviceTerminalTypeInfo>() {
        @Override
        public DeviceTerminalTypeInfo createFromParcel(Parcel in) {
            return new DeviceTerminalTypeInfo(in);
        }

        @Override
        public DeviceTerminalTypeInfo[] newArray(int size) {
            return new DeviceTerminalTypeInfo[size];
        }
    };

    public String getDevcieTypeId() {
        return devcieTypeId;
    }

    public String getTerminalType() {
        // The terminal type is upper-cased with Locale.ENGLISH on read, so "tablet" becomes
        // "TABLET"; null or empty comes back unchanged. devcieTypeId, unlike the type id in
        // DeviceCategoryInfo, is returned exactly as stored.
        if(!TextUtils.isEmpty(terminalType)) {
            return terminalType.toUpperCase(Locale.ENGLISH);
        } else {
            return terminalType;
        }
    }

    public void setDevcieTypeId(String devcieTypeId) {
        this.devcieTypeId = devcieTypeId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stored terminalType is written, not the upper-cased form the getter returns.
        dest.writeString(terminalType);
        dest.writeString(devcieTypeId);
    }
}
