package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Qr Login
 *
 */
public class QrLogin extends Login {
    /**
     * the creator.
     */
    public static final Parcelable.Creator<QrLogin> CREATOR = new Parcelable.Creator<QrLogin>() {
        /**
         * create Qr Login with parcel object.
         *
         * @param in parcel object.
         * @return create Qr Login with parcel object..
         */
        @Override
        public QrLogin createFromParcel(Parcel in) {
            // No state is restored from the parcel, so the handler must be attached again with
            // setAuthHandler.
            return new QrLogin();
        }

        /**
         * create Qr Login with Array object of size.
         *
         * @param size Array object of size.
         * @return create Qr Login array.
         */
        @Override
        public QrLogin[] newArray(int size) {
            return new QrLogin[size];
        }
    };

    /**
     * the Constructor.
     */
    public QrLogin() {
    }

    /**
     * dispatch.
     */
    @Override
    public void dispatch() {
        // This variant calls onHide, and does nothing without a handler.
        if (authHandler != null) {
            authHandler.userQrLogin();
        }
    }

    /**
     * describe Contents int.
     *
     * @return int.
     */
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * write To Parcel.
     *
     * @param out   the out:create temp Qrlogin.
     * @param flags the flags:temp Qrlogin flags.
     */
    public void writeToParcel(Parcel out, int flags) {
        // The parcel stays empty because the base class writes no fields.
        super.writeToParcel(out, flags);
    }
}
