package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;

/**
 * Common Login
 *
 */

public class CommonLogin extends Login {
    /**
     * the creator.
     */
    public static final Creator<CommonLogin> CREATOR = new Creator<CommonLogin>() {
        /**
         * create Common Login with parcel object.
         *
         * @param in parcel object.
         * @return create Common Login with parcel object..
         */
        @Override
        public CommonLogin createFromParcel(Parcel in) {
            // Nothing is read from the parcel, so the new instance has no authHandler. It must be
            // set again after unparceling.
            return new CommonLogin();
        }

        /**
         * create Common Login with Array object of size.
         *
         * @param size Array object of size.
         * @return create Common Login array.
         */
        @Override
        public CommonLogin[] newArray(int size) {
            return new CommonLogin[size];
        }
    };

    /**
     * dispatch to the authHandler.
     */
    @Override
    public void dispatch() {
        // This variant calls onShow, and does nothing when no handler is set.
        if (authHandler != null) {
            authHandler.userCommonLogin();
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
     * @param out   the out:create temp Common Login.
     * @param flags the flags:temp Common Login flags.
     */
    public void writeToParcel(Parcel out, int flags) {
        // Writes nothing of its own, and the base class writes nothing either.
        super.writeToParcel(out, flags);
    }
}
