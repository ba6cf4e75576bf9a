package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.LifecycleListener;

/**
 * the Login.
 *
 */
public abstract class Login implements Parcelable {
    /**
     * the authHandler
     */
    public LifecycleListener authHandler = null;

    /**
     * the dispatch.
     */
    public abstract void dispatch();

    /**
     * set the authHandler.
     *
     * @param authHandler the authHandler
     */
    public void setAuthHandler(LifecycleListener authHandler) {
        // Replaces any earlier handler. Null is accepted and makes dispatch a no-op in every
        // subclass.
        this.authHandler = authHandler;
    }

    /**
     * describe Contents
     *
     * @return the int
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel
     *
     * @param out   the out
     * @param flags the flags
     */
    public void writeToParcel(Parcel out, int flags) {
    }
}
