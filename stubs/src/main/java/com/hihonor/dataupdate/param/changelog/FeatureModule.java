// Stand-in for one typed section of a data-update change log and its lines.
package com.hihonor.dataupdate.param.changelog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable section: its type string, then its lines as a typed list, in that order both ways.
 */
public class FeatureModule implements Parcelable {
    public static final Creator<FeatureModule> CREATOR = new Creator<FeatureModule>() {
        @Override
        public FeatureModule createFromParcel(Parcel in) {
            FeatureModule module = new FeatureModule();
            module.featureModuleType = in.readString();
            module.featureList = in.createTypedArrayList(Feature.CREATOR);
            return module;
        }

        @Override
        public FeatureModule[] newArray(int size) {
            return new FeatureModule[size];
        }
    };

    public String featureModuleType;

    public List<Feature> featureList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureModuleType);
        dest.writeTypedList(featureList);
    }
}
