/*
 * Parcelable container for a named, versioned pair of Bundles, a header and a data bundle.
 * writeToParcel writes version, name, header and data in that order. readFromParcel, which the
 * Parcel constructor uses, reads them back in the same order and loads both bundles with
 * DataBuffer's class loader.
 */
package com.huawei.hmf.orb.aidl.communicate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import lib.modules.framework.orb.aidl.communicate.DataBufferCreator;

/**
 * DataBuffer is used for keeping a data set as a buffer item.
 */
public class DataBuffer implements Parcelable {
    public String name;
    /**
     * Stays 1 for a buffer built with the no-argument constructor.
     */
    public int version = 1;

    public static final Parcelable.Creator<DataBuffer> CREATOR = new DataBufferCreator();
    public Bundle header = null;
    public Bundle data = null;

    public DataBuffer() {
    }

    public DataBuffer(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public DataBuffer(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Falls back to the system class loader when the class is null. In this file it is only called
     * with DataBuffer.class, so that branch is not reached here.
     */
    public static ClassLoader getClassLoader(Class clazz) {
        return clazz == null ? ClassLoader.getSystemClassLoader() : clazz.getClassLoader();
    }

    public DataBuffer setData(Bundle data) {
        this.data = data;
        return this;
    }

    public int hasData() {
        // Reports presence as an int: 1 when data is set and 0 when it is null.
        return data == null ? 0 : 1;
    }

    public Bundle getData() {
        return this.data;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.version);
        parcel.writeString(this.name);
        parcel.writeBundle(this.header);
        parcel.writeBundle(this.data);
    }

    public final void readFromParcel(Parcel parcel) {
        this.version = parcel.readInt();
        this.name = parcel.readString();
        this.header = parcel.readBundle(getClassLoader(DataBuffer.class));
        this.data = parcel.readBundle(getClassLoader(DataBuffer.class));
    }

}
