package com.ixdario.fido.asmapi;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * DhParameterPair defines a p, g pair to be used in the DH key agreement
 */
public class DhParameterPair implements AlgorithmParameterSpec {

    /**
     * the DH p value
     */
    public BigInteger prime;

    /**
     * the DH g value
     */
    public BigInteger generator;

    /**
     * @param prime
     *            the DH p value
     * @param generator
     *            the DH g value
     */
    public DhParameterPair(BigInteger prime, BigInteger generator) {
        // Stores both references as given, with no check on them. The fields stay public and
        // reassignable.
        this.prime = prime;
        this.generator = generator;
    }
}
