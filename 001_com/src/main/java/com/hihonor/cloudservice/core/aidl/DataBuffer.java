/*
 * Carries a URI, a protocol version and two optional Bundles across Binder. writeToParcel and the
 * private Parcel constructor share one field order, so CREATOR rebuilds exactly what was written.
 */
package com.hihonor.cloudservice.core.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public final String URI;

    public final int version;

    /**
     * Stays null unless the sender sets it. A null Bundle is written and read back as null, so
     * receivers must handle a missing header or body.
     */
    public Bundle header = null;

    public Bundle body = null;

    /**
     * The method get the version of protocol
     *
     * @return int The returned version of protocol.
     */
    public int getProtocol() {
        return version;
    }

    public DataBuffer(String uri, int version) {
        this.URI = uri;
        this.version = version;
    }

    /**
     * Reads version, URI, header and body in the order writeToParcel writes them. Reordering
     * either side shifts every later field.
     */
    private DataBuffer(Parcel in) {
        this.version = in.readInt();
        this.URI = in.readString();
        this.header = in.readBundle(getClassLoader(Bundle.class));
        this.body = in.readBundle(getClassLoader(Bundle.class));
    }

    /**
     * The system class loader is used only when clazz is null. Both calls here pass Bundle.class,
     * so Bundle's own loader unpacks the bundles.
     */
    private static ClassLoader getClassLoader(final Class<?> clazz) {
        return clazz == null ? ClassLoader.getSystemClassLoader() : clazz.getClassLoader();
    }

    public static final Creator<DataBuffer> CREATOR = new Creator<DataBuffer>() {
        @Override
        public DataBuffer createFromParcel(Parcel in) {
            return new DataBuffer(in);
        }

        @Override
        public DataBuffer[] newArray(int size) {
            return new DataBuffer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int position) {
        parcel.writeInt(version);
        parcel.writeString(URI);
        parcel.writeBundle(header);
        parcel.writeBundle(body);
    }

}
