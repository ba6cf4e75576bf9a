package com.ixdario.fido.asmapi;

import java.math.BigInteger;

/**
 * EC key params.
 */
public final class EcKeyParams extends DomainParameterSpec {
    /**
     * Algorithm.
     */
    public String algorithm;

    /**
     * ECKeyPara.
     *
     * @param algorithm algorithm
     * @param curve curve
     * @param point point
     * @param bigInteger bigInteger
     * @param bigInteger2 bigInteger2
     * @param bytes bytes
     */
    public EcKeyParams(final String algorithm, final com.solretix.a.u0 curve,
                       final com.solretix.a.d point,
                       final BigInteger bigInteger, final BigInteger bigInteger2, final byte[] bytes) {
        // The domain parameters are passed to super unchanged. algorithm is stored as given and
        // stays public and mutable.
        super(curve, point, bigInteger, bigInteger2, bytes);
        this.algorithm = algorithm;
    }
}
