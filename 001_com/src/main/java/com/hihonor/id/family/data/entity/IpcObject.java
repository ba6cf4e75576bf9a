/*
 * Shared Parcelable base for the entities; describeContents reports no special contents.
 */
package com.hihonor.id.family.data.entity;

import android.os.Parcelable;

/**
 * IpcObject
 *
 */
public abstract class IpcObject implements Parcelable {
    /**
     * describeContents
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
