// Stand-in for the data-update service's answer to a search: the id of a new version.
package com.hihonor.dataupdate.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable whose only field, the version id, travels as a single string.
 */
public class DataUpdateNewVersionInfo implements Parcelable {
    public static final Creator<DataUpdateNewVersionInfo> CREATOR = new Creator<DataUpdateNewVersionInfo>() {
        @Override
        public DataUpdateNewVersionInfo createFromParcel(Parcel in) {
            DataUpdateNewVersionInfo info = new DataUpdateNewVersionInfo();
            info.versionId = in.readString();
            return info;
        }

        @Override
        public DataUpdateNewVersionInfo[] newArray(int size) {
            return new DataUpdateNewVersionInfo[size];
        }
    };

    public String versionId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionId);
    }
}
