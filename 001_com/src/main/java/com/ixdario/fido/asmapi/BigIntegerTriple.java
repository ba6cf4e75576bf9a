/*
 * Value holder for three BigIntegers, named modulus, public exponent and private exponent, with
 * equality and hashing defined over all three values.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public class BigIntegerTriple {
    public BigInteger modulus;
    public BigInteger publicExponent;
    public BigInteger privateExponent;

    /**
     * 构造器
     * @param modulus modulus
     * @param publicExponent publicExponent
     * @param privateExponent privateExponent
     */
    public BigIntegerTriple(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BigIntegerTriple) {
            BigIntegerTriple t = (BigIntegerTriple) o;
            // Compares the numbers by value. A null field in this instance throws
            // NullPointerException, while a null field in the other object only yields false.
            return privateExponent.equals(t.privateExponent) &&
                    modulus.equals(t.modulus) &&
                    publicExponent.equals(t.publicExponent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes keeps hashCode consistent with equals; swapping two equal-hash
        // values between fields leaves the result unchanged.
        return privateExponent.hashCode() ^ modulus.hashCode() ^ publicExponent.hashCode();
    }
}
