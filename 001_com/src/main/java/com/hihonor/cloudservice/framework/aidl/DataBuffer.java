/*
 * Carries an operation name, a protocol version and two Bundles, header and body, across Binder
 * calls as a Parcelable. writeToParcel and the private Parcel constructor must keep the same field
 * order: version, operation, header, body.
 */
package com.hihonor.cloudservice.framework.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 序列化和反序列化Bundle,Bundle数据传输。第一个写header，第二个写body
 *
 */
public class DataBuffer implements Parcelable {

    public final String operation;
    public final int version;

    public Bundle header;
    public Bundle body;

    /**
     * Both Bundles start null and are filled in after construction; a null Bundle written with
     * writeBundle is read back as null.
     */
    public DataBuffer(String operation, int version) {
        this.header = null;
        this.body = null;
        this.operation = operation;
        this.version = version;
    }

    public int getProtocol() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(version);
        out.writeString(operation);
        out.writeBundle(header);
        out.writeBundle(body);
    }

    private static ClassLoader getClassLoader(Class<?> clazz) {
        return null == clazz ? ClassLoader.getSystemClassLoader() : clazz.getClassLoader();
    }

    private DataBuffer(Parcel in) {
        this.version = in.readInt();
        this.operation = in.readString();
        // Bundle.class is never null here, so each Bundle resolves its values with the class
        // loader that loaded Bundle.
        header = in.readBundle(getClassLoader(Bundle.class));
        body = in.readBundle(getClassLoader(Bundle.class));
    }

    public static final Parcelable.Creator<DataBuffer> CREATOR = new Parcelable.Creator<DataBuffer>() {
        public DataBuffer createFromParcel(Parcel in) {
            return new DataBuffer(in);
        }

        public DataBuffer[] newArray(int size) {
            return new DataBuffer[size];
        }
    };

}
