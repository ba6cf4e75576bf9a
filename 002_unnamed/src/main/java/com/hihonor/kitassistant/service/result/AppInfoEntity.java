/*
 * Parcelable value object holding four strings, a fingerprint list and an installed flag.
 * writeToParcel writes the fields in declaration order, with the flag last as 1 or 0. CREATOR
 * reads them back in the same order, passes the first five to the constructor, and sets installed
 * afterwards because the constructor does not take it. Any change to the field order must be made
 * in both places.
 */
package com.hihonor.kitassistant.service.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * App info that getAppInfoWithScope hands to the binding app.
 */
public class AppInfoEntity implements Parcelable {
    public static final Creator<AppInfoEntity> CREATOR = new Creator<AppInfoEntity>() {
        @Override
        public AppInfoEntity createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads follow the write order:
            // appName, icon, appId, packageName, then the list.
            AppInfoEntity entity = new AppInfoEntity(parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            // The flag was written after the list, so it is read last; any nonzero int counts as
            // installed.
            entity.setInstalled(parcel.readInt() != 0);
            return entity;
        }

        @Override
        public AppInfoEntity[] newArray(int size) {
            return new AppInfoEntity[size];
        }
    };

    private final String appName;

    private final String icon;

    private final String appId;

    private final String packageName;

    private final List<String> fingerprint;

    /**
     * The only field that is not final and not set by the constructor, so it stays false until
     * setInstalled is called.
     */
    private boolean installed;

    public AppInfoEntity(String appName, String icon, String appId, String packageName, List<String> fingerprint) {
        this.appName = appName;
        this.icon = icon;
        this.appId = appId;
        this.packageName = packageName;
        this.fingerprint = fingerprint;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appName);
        parcel.writeString(icon);
        parcel.writeString(appId);
        parcel.writeString(packageName);
        // A null list is written with a marker that createStringArrayList reads back as null.
        parcel.writeStringList(fingerprint);
        parcel.writeInt(installed ? 1 : 0);
    }
}
