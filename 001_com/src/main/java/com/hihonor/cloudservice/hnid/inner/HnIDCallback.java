package com.hihonor.cloudservice.hnid.inner;

import android.os.Bundle;

/**
 * Description: HnID rear-end callback interface
 */
public interface HnIDCallback {

    /**
     * The system is called back after login and exit.
     *
     * @param data Outgoing service message.
     */
    void callback(Bundle data);

    /**
     * <b>Define the interface type used in callback ({@link #callback(Bundle)})</b><br>
     *
     */
    interface TYPE {
        /**
         * log out
         *
         */
        int LOGOUT = 0;
    }

    /**
     * <b>Define the key name called back ({@link #callback(Bundle)}) data parameter</b><br>
     *
     */
    interface KEY {

        /**
         * The callback source is the user ID of the account to be exited.
         * Type: string
         *
         */
        String USERID = "userId";
    }
}
