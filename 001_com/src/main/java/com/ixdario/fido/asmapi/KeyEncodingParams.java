/*
 * Holds three degree values, a marker fixed at -1, and a random source, plus static helpers that
 * build a SubjectPublicKeyInfo and encode it with "DER". Both helpers catch every exception and
 * return null, so callers must check the result for null.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.security.SecureRandom;

/**
 * Key parameters and helpers for DER-encoding public key info.
 */
public final class KeyEncodingParams {
    public final int degreeA;

    public final int degreeB;

    public final int degreeD;

    public final int marker;

    public final SecureRandom random;

    public KeyEncodingParams(int degreeA, int degreeB, int degreeD, SecureRandom random) {
        this.degreeA = degreeA;
        this.degreeB = degreeB;
        this.degreeD = degreeD;
        marker = -1;
        this.random = random;
    }

    /**
     * The two arguments go straight into the SubjectPublicKeyInfo constructor; a failure either
     * there or in toDer yields null.
     */
    public static byte[] encodeKeyInfo(
        yn0 idSequence, iw6 valuesProvider)
    {
        try {
            SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(idSequence, valuesProvider);
            return toDer(info);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static byte[] toDer(SubjectPublicKeyInfo toEncode)
    {
        try {
            return toEncode.init("DER");
        } catch (Exception ignored) {
        }
        return null;
    }
}
