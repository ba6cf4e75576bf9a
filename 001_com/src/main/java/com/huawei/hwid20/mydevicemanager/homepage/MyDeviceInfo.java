/*
 * Holds one device entry as a Parcelable: the wrapped DeviceInfo, a WiseDeviceInfo, an enabled
 * flag, a type, a slot and a uuid. Both constructors start from type 11, slot -1 and a random
 * uuid, and reading from a parcel then overwrites all three. writeToParcel and the Parcel
 * constructor must keep the same order (deviceInfo, enabled byte, wiseDeviceInfo, uuid, type,
 * slot), or values shift into the wrong fields. Parcelled copies are rebuilt through CREATOR.
 */
package com.huawei.hwid20.mydevicemanager.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid20.mydevicemanager.logic.io.WiseDeviceInfo;

import device.core.kit.wise.bean.MyDeviceInfoCreator;

import java.util.UUID;

public class MyDeviceInfo implements Parcelable {
    public static final Creator<MyDeviceInfo> CREATOR = new MyDeviceInfoCreator();
    public DeviceInfo deviceInfo;
    public int deviceSlot;
    public int deviceType;
    public boolean enabled;
    public String uuid;
    public WiseDeviceInfo wiseDeviceInfo;

    public MyDeviceInfo(Parcel in) {
        this.deviceType = 11;
        this.deviceSlot = -1;
        // These defaults are replaced below by the parcelled values, so this uuid is generated and
        // then discarded.
        this.uuid = UUID.randomUUID().toString();
        this.deviceInfo = (DeviceInfo) in.readParcelable(DeviceInfo.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only emits 1 or 0.
        this.enabled = in.readByte() != (byte) 0;
        this.wiseDeviceInfo = (WiseDeviceInfo) in.readParcelable(WiseDeviceInfo.class.getClassLoader());
        this.uuid = in.readString();
        this.deviceType = in.readInt();
        this.deviceSlot = in.readInt();
    }

    /**
     * Each default-built entry gets its own random uuid and slot -1 until setDeviceSlot is called.
     */
    public MyDeviceInfo() {
        this.deviceType = 11;
        this.deviceSlot = -1;
        this.uuid = UUID.randomUUID().toString();
    }

    public void setDeviceInfo(DeviceInfo mDeviceInfo) {
        this.deviceInfo = mDeviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getDeviceSlot() {
        return this.deviceSlot;
    }

    public WiseDeviceInfo getWiseDeviceInfo() {
        return this.wiseDeviceInfo;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        boolean z;
        dest.writeParcelable(this.deviceInfo, flags);
        if (this.enabled) {
            z = true;
        } else {
            z = false;
        }
        // The flag is stored as one byte, 1 for true and 0 for false, matching the readByte check
        // in the Parcel constructor.
        dest.writeByte((byte) (z ? 1 : 0));
        dest.writeParcelable(this.wiseDeviceInfo, flags);
        dest.writeString(this.uuid);
        // Type and slot are written last, in the same order the Parcel constructor reads them
        // back.
        dest.writeInt(this.deviceType);
        dest.writeInt(this.deviceSlot);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDeviceSlot(int deviceSlot) {
        this.deviceSlot = deviceSlot;
    }

    public void setWiseDeviceInfo(WiseDeviceInfo wiseDeviceInfo) {
        this.wiseDeviceInfo = wiseDeviceInfo;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
