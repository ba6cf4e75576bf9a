// Stand-in for the data-update service's change log of a version: its sections.
package com.hihonor.dataupdate.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.dataupdate.param.changelog.FeatureModule;

import java.util.List;

/**
 * Parcelable change log whose only field, its list of sections, is written and read back as one
 * typed list.
 */
public class DataUpdateChangeLogResultInfo implements Parcelable {
    public static final Creator<DataUpdateChangeLogResultInfo> CREATOR =
        new Creator<DataUpdateChangeLogResultInfo>() {
            @Override
            public DataUpdateChangeLogResultInfo createFromParcel(Parcel in) {
                DataUpdateChangeLogResultInfo info = new DataUpdateChangeLogResultInfo();
                info.featureModuleList = in.createTypedArrayList(FeatureModule.CREATOR);
                return info;
            }

            @Override
            public DataUpdateChangeLogResultInfo[] newArray(int size) {
                return new DataUpdateChangeLogResultInfo[size];
            }
        };

    public List<FeatureModule> featureModuleList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(featureModuleList);
    }
}
