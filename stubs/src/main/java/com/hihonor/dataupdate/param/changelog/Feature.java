// Stand-in for one line of a data-update change log.
package com.hihonor.dataupdate.param.changelog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding one line of text, written and read as one string.
 */
public class Feature implements Parcelable {
    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            Feature feature = new Feature();
            feature.content = in.readString();
            return feature;
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
