/*
 * Builds a DigestSignatureSpi$SHA224 from the first value of a generated safe-prime pair and a
 * random value derived from it; bitLength, certainty and random must be set first.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.DigestSignatureSpi$SHA224;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class PrimeKeyPairGenerator {
    public int bitLength;

    public int certainty;

    public SecureRandom random;

    public final DigestSignatureSpi$SHA224 generateKeyPair() {
        BigInteger p = SafePrimeUtil.generateSafePrimePair(bitLength, certainty, random)[0];
        BigInteger generator = SafePrimeUtil.randomNonUnity(p, random);
        return new DigestSignatureSpi$SHA224(p, generator);
    }
}
