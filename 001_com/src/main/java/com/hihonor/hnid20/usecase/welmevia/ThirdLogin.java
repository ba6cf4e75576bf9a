package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;

/**
 * Third Login
 *
 */
public class ThirdLogin extends Login {
    /**
     * the creator.
     */
    public static final Creator<ThirdLogin> CREATOR = new Creator<ThirdLogin>() {
        /**
         * create Third Login with parcel object.
         * @param in parcel object.
         * @return create Third Login with parcel object.
         */
        @Override
        public ThirdLogin createFromParcel(Parcel in) {
            // Returns a fresh instance with a null handler, since nothing was written for it.
            return new ThirdLogin();
        }

        /**
         * create Third Login with Array object of size.
         *
         * @param size Array object of size.
         * @return create Third Login array.
         */
        @Override
        public ThirdLogin[] newArray(int size) {
            return new ThirdLogin[size];
        }
    };

    /**
     * dispatch.
     */
    @Override
    public void dispatch() {
        // This variant calls onReset, and does nothing until a handler is set.
        if (authHandler != null) {
            authHandler.userThirdLogin();
        }
    }

    /**
     * describe Contents.
     *
     * @return the ThirdLogin int
     */
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * write To Parcel.
     *
     * @param out   the out:create temp ThirdLogin.
     * @param flags the flags:temp ThirdLogin flags.
     */
    public void writeToParcel(Parcel out, int flags) {
        // Writes nothing; the handler is never carried through a parcel.
        super.writeToParcel(out, flags);
    }
}
