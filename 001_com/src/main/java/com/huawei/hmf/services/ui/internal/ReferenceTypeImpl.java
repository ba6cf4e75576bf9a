/*
 * Holds a Long handle into the shared CacheManager and resolves it lazily: get looks the value up
 * once and keeps it in cachedValue, and free releases the handle. Only the handle is written to a
 * Parcel, and cachedValue is transient, so a copy rebuilt from a parcel looks the value up again.
 */
package com.huawei.hmf.services.ui.internal;

import android.os.Parcel;
import android.os.Parcelable;

import deps.framework.services.ui.reference.impl.CacheManager;
import deps.framework.services.ui.reference.impl.ReferenceTypeCreator;
import deps.framework.services.ui.reference.api.ReferenceType;

public class ReferenceTypeImpl<T> implements ReferenceType<T>, Parcelable {
    public static final Parcelable.Creator<ReferenceTypeImpl> CREATOR = new ReferenceTypeCreator();
    public transient T cachedValue;
    public Long handle;

    public ReferenceTypeImpl() {
    }

    @Override
    public void free() {
        CacheManager.getInstance().release(this.handle);
    }

    @Override
    public T get() {
        if (this.cachedValue == null) {
            // A null lookup result is not kept, so later calls repeat the lookup.
            this.cachedValue = (T) CacheManager.getInstance().get(this.handle);
        }
        return this.cachedValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.handle.longValue());
    }

    public ReferenceTypeImpl(Parcel parcel) {
        this.handle = Long.valueOf(parcel.readLong());
    }
}
