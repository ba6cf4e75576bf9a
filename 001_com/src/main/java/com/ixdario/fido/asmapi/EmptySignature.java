/*
 * Provides a single shared Charsets2 instance whose updateDigest feeds no bytes, so a digest
 * updated with it stays unchanged.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements Charsets2 {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // ignore
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
