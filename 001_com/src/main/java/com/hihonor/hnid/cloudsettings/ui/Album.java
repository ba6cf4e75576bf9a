/*
 * Parcelable value for one photo album: a display name, a count kept as a string, the first
 * photo's id and a list of photo ids without repeats. PhotoAlbumTask fills these while reading
 * MediaStore and sends ArrayLists of them through a Bundle.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Album implements Parcelable {
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override // android.os.Parcelable.Creator
        public Album createFromParcel(Parcel parcel) {
            return new Album(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
    private String count;
    private int firstPhotoId;
    private String name;

    /**
     * Never null, because it is initialised here and rebuilt in the Parcel constructor.
     */
    private ArrayList<Integer> photoIdList = new ArrayList<>();

    public Album() {
    }

    /**
     * Reads in the order writeToParcel writes: name, count, firstPhotoId, then the id list;
     * changing one side without the other misreads the parcel.
     */
    public Album(Parcel parcel) {
        this.name = parcel.readString();
        this.count = parcel.readString();
        this.firstPhotoId = parcel.readInt();
        this.photoIdList = new ArrayList<>();
        parcel.readList(this.photoIdList, Integer.class.getClassLoader());
    }

    /**
     * An id already in the list is skipped; contains scans the whole list, so each add costs time
     * in proportion to its size.
     */
    public void addPhotoId(int photoId) {
        if (!this.photoIdList.contains(photoId)) {
            this.photoIdList.add(photoId);
        }
    }

    public String getCount() {
        return this.count;
    }

    public int getFirstPhotoId() {
        return this.firstPhotoId;
    }

    public String getName() {
        return this.name;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ArrayList<Integer> getPhotoIdList() {
        return this.photoIdList;
    }

    /**
     * count is not derived from photoIdList; callers set it themselves.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public void setFirstPhotoId(int firstPhotoId) {
        this.firstPhotoId = firstPhotoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PhotoAibum [albumName ="
                + this.name
                + ", count="
                + this.count
                + ", firstPhotoId="
                + this.firstPhotoId
                + ", photoList.size() ="
                + this.photoIdList.size()
                + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.count);
        parcel.writeInt(this.firstPhotoId);
        parcel.writeList(this.photoIdList);
    }
}
