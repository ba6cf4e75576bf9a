// Stand-in for the module framework's message parcel between a client and a remote service: the route (URI), the
// codec protocol (e()), a header bundle and a body bundle. It crosses the binder as a parcel in that order.
package com.hihonor.hmf.orb.aidl.communicate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public static final Parcelable.Creator<DataBuffer> CREATOR = new Parcelable.Creator<DataBuffer>() {
        @Override
        public DataBuffer createFromParcel(Parcel in) {
            return new DataBuffer(in);
        }

        @Override
        public DataBuffer[] newArray(int size) {
            return new DataBuffer[size];
        }
    };

    public String URI;

    public Bundle header;

    private final int protocol;

    private Bundle body;

    public DataBuffer(String uri, int protocol) {
        this.URI = uri;
        this.protocol = protocol;
    }

    protected DataBuffer(Parcel in) {
        URI = in.readString();
        protocol = in.readInt();
        header = in.readBundle(getClass().getClassLoader());
        body = in.readBundle(getClass().getClassLoader());
    }

    /** Sets the body. */
    public DataBuffer a(Bundle body) {
        this.body = body;
        return this;
    }

    /** The codec protocol. */
    public int e() {
        return protocol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(URI);
        dest.writeInt(protocol);
        dest.writeBundle(header);
        dest.writeBundle(body);
    }
}
