/*
 * Wraps a Map so it can cross a Binder boundary as a single Parcelable.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ParcelableMap<k, t> implements Parcelable {
    public static final Parcelable.Creator<ParcelableMap> CREATOR = new Parcelable.Creator<ParcelableMap>() {
        public ParcelableMap createFromParcel(Parcel source) {
            return new ParcelableMap(source);
        }

        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };
    private static final String TAG = "ParcelableMap";
    private Map<k, t> map;

    public ParcelableMap() {
    }

    public ParcelableMap(Parcel in) {
        readFromParcel(in);
    }

    public final void readFromParcel(Parcel in) {
        // Keys and values are resolved with this class's loader; a null map is written with a
        // negative count and read back as null.
        this.map = in.readHashMap(ParcelableMap.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "ParcelableMap{map=" + this.map + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Every key and value must be a type Parcel can write, or writeMap throws a
        // RuntimeException.
        dest.writeMap(this.map);
    }
}
