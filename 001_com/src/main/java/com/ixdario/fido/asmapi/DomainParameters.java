/*
 * Bundles a modulus, two BigInteger pairs split into separate fields, two extra values and int
 * flags; only the two pairs are validated.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class DomainParameters {
    public BigInteger modulus;
    public BigInteger v1First;
    public BigInteger v1Second;
    public BigInteger v2First;
    public BigInteger v2Second;
    public BigInteger extraX;
    public BigInteger extraY;
    public int flags;

    /**
     * Both pairs are checked before any field is assigned; modulus, extraX and extraY are stored
     * as given, null included.
     */
    public DomainParameters(BigInteger modulus, BigInteger[] v1, BigInteger[] v2, BigInteger extraX, BigInteger extraY, int flags) {
        checkPairNotNull(v1, "v1");
        checkPairNotNull(v2, "v2");
        this.modulus = modulus;
        this.v1First = v1[0];
        this.v1Second = v1[1];
        this.v2First = v2[0];
        this.v2Second = v2[1];
        this.extraX = extraX;
        this.extraY = extraY;
        this.flags = flags;
    }

    /**
     * Returns quietly only for a non-null array of exactly two non-null entries; e.g. {a, null} or
     * a length-3 array throws IllegalArgumentException naming the argument.
     */
    public static void checkPairNotNull(BigInteger[] pair, String name) {
        if (pair != null && pair.length == 2 && pair[0] != null && pair[1] != null) {
            return;
        }
        throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
    }
}
