/*
 * Parcelable holder that pairs a DeviceInfo with a WiseDeviceInfo, a flag, two integer category
 * codes and a per-instance identifier, so an entry can be passed between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, because values are read
 * back by position. The identifier is generated once and then carried through parceling unchanged.
 */
package com.hihonor.hnid20.mydevicemanager.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;

import java.util.UUID;

public class MyDeviceInfo implements Parcelable {
    private DeviceInfo deviceInfo = null;
    private boolean isOnlyExistInUP = false;
    private WiseDeviceInfo wiseDeviceInfo = null;
    /**
     * A random UUID string assigned by the no-argument constructor. There is no setter, so the
     * only other source of this value is a parcel.
     */
    private String deviceUniqueIdentify;

    /**
     * These defaults stay in place until setCategory or setSubCategory run, and they are written
     * to the parcel as they are.
     */
    private int category = 11;
    private int subCategory = -1;

    public MyDeviceInfo(){
        deviceUniqueIdentify = UUID.randomUUID().toString();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any nonzero byte restores
     * the flag as true.
     */
    public MyDeviceInfo(Parcel in) {
        deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        isOnlyExistInUP = in.readByte() != 0;
        wiseDeviceInfo = in.readParcelable(WiseDeviceInfo.class.getClassLoader());
        deviceUniqueIdentify = in.readString();
        category = in.readInt();
        subCategory = in.readInt();
    }

    public int getCategory() {
        return category;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public String getDeviceUniqueIdentify() {
        return deviceUniqueIdentify;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public WiseDeviceInfo getWiseDeviceInfo() {
        return wiseDeviceInfo;
    }

    public boolean isOnlyExistInUP() {
        return isOnlyExistInUP;
    }

    public void setOnlyExistInUP(boolean onlyExistInUP) {
        isOnlyExistInUP = onlyExistInUP;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setWiseDeviceInfo(WiseDeviceInfo wiseDeviceInfo) {
        this.wiseDeviceInfo = wiseDeviceInfo;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(deviceInfo, flags);
        // The flag travels as byte 1 or 0, which the constructor decodes with its != 0 test.
        dest.writeByte((byte) (isOnlyExistInUP ? 1 : 0));
        dest.writeParcelable(wiseDeviceInfo, flags);
        // Writing the identifier keeps the same id on the receiving side, instead of the new UUID
        // the no-argument constructor would create.
        dest.writeString(deviceUniqueIdentify);
        dest.writeInt(category);
        dest.writeInt(subCategory);
    }

    public static final Parcelable.Creator<MyDeviceInfo> CREATOR = new Parcelable.Creator<MyDeviceInfo>() {
        @Override
        public MyDeviceInfo createFromParcel(Parcel in) {
            return new MyDeviceInfo(in);
        }

        @Override
        public MyDeviceInfo[] newArray(int size) {
            return new MyDeviceInfo[size];
        }
    };
}
