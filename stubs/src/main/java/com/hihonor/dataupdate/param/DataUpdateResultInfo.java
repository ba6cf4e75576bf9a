// Stand-in for the data-update client's install result, sent back to the data-update service.
package com.hihonor.dataupdate.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable install result; writeToParcel and the CREATOR use one field order, with the boolean
 * sent as an int, 1 or 0.
 */
public class DataUpdateResultInfo implements Parcelable {
    public static final Creator<DataUpdateResultInfo> CREATOR = new Creator<DataUpdateResultInfo>() {
        @Override
        public DataUpdateResultInfo createFromParcel(Parcel in) {
            DataUpdateResultInfo info = new DataUpdateResultInfo();
            info.result = in.readInt() != 0;
            info.moduleName = in.readString();
            info.versionId = in.readString();
            info.errorCode = in.readInt();
            info.errorMessage = in.readString();
            return info;
        }

        @Override
        public DataUpdateResultInfo[] newArray(int size) {
            return new DataUpdateResultInfo[size];
        }
    };

    public boolean result;

    public String moduleName;

    public String versionId;

    public int errorCode;

    public String errorMessage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result ? 1 : 0);
        dest.writeString(moduleName);
        dest.writeString(versionId);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
    }
}
