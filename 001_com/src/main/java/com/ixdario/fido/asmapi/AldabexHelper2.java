package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Aldabex utility class for retrieving the Aldabex token.
 *
 */
public abstract class AldabexHelper2 {
    /**
     * Retrieves the Aldabex token.
     *
     * @param context Android context
     * @return aldabex token
     */
    @NonNull
    public static String getAldabexToken(@NonNull final Context context) {
        // Delegates to the SDK on every call. Nothing is cached here.
        return com.aldabex.mobile.fortersdk.a_2.b().o(context);
    }
}
