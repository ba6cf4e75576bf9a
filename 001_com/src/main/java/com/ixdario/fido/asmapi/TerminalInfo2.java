/*
 * Contract for the identifiers a terminal supplies, each declared non-null: app ID, merchant ID,
 * sign key, package name and terminal type.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

/**
 * Provides terminal information.
 */
public interface TerminalInfo2 {
    @NonNull
    String getAppId();

    @NonNull
    String getMerchantId();

    @NonNull
    String getSignKey();

    @NonNull
    String getPackageName();

    @NonNull
    String getTerminalType();
}
