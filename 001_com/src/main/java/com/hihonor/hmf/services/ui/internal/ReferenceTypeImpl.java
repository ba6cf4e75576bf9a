/*
 * Wraps an object as a parcelable handle that carries only a long id. The object itself is
 * resolved through the LongValueStore singleton. Writing to a parcel stores just the id, and the
 * parcel constructor reads it back. get looks the value up lazily and caches it in a transient
 * field, and free removes the store entry.
 */
package com.hihonor.hmf.services.ui.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.LongValueStore;
import com.ixdario.fido.asmapi.Releasable;

public class ReferenceTypeImpl<T> implements Releasable<T>, Parcelable {
    public static final Parcelable.Creator<ReferenceTypeImpl> CREATOR = new Parcelable.Creator<ReferenceTypeImpl>() {
        public ReferenceTypeImpl createFromParcel(Parcel in) {
            return new ReferenceTypeImpl(in);
        }

        public ReferenceTypeImpl[] newArray(int size) {
            return new ReferenceTypeImpl[size];
        }
    };

    /**
     * Key into LongValueStore. In this class it is assigned only by the Parcel constructor.
     */
    private Long id;

    private transient T value;

    public ReferenceTypeImpl() {
    }

    /**
     * get the reference type corresponding to id
     *
     * @return the reference type corresponding to id
     */
    @Override
    public T get() {
        // The cache fills only with a non-null result, so a missing entry is looked up again on
        // every call. The cast to T is unchecked.
        if (value == null) {
            value = (T) LongValueStore.getInstance().get(id);
        }
        return value;
    }

    /**
     * free the reference type corresponding to id
     */
    @Override
    public void free() {
        // Only the store entry is removed. A value already cached in this instance is still
        // returned by get afterwards.
        LongValueStore.getInstance().remove(id);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
    }

    public ReferenceTypeImpl(Parcel in) {
        id = in.readLong();
    }

}
