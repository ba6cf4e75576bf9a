/*
 * BigInteger helpers built on Bouncy Castle's random-prime and random-range functions. One
 * searches for p = 2q + 1 with both parts probably prime. The other draws a random square modulo n
 * other than 1. Both loop until a candidate passes and use the caller's SecureRandom.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SafePrimeUtil {

    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    /**
     * Generates a safe prime p = 2q + 1 together with q.
     *
     * @return {p, q}
     */
    public static BigInteger[] generateSafePrimePair(int bitSize, int certainty, SecureRandom rnd) {
        int qBits = bitSize - 1;
        int minPBits = bitSize >>> 2;
        while (true) {
            BigInteger q = BigIntegers.createRandomPrime(qBits, 2, rnd);
            BigInteger p = q.shiftLeft(1).add(ONE);
            if (!p.isProbablePrime(certainty)) {
                continue;
            }
            // createRandomPrime tested q at certainty 2 only, so q is retested at certainty - 2
            // when that exceeds zero.
            if (certainty > 2 && !q.isProbablePrime(certainty - 2)) {
                continue;
            }
            // The pair is kept once d0.f(p) reaches a quarter of bitSize. For example, bitSize
            // 2048 gives a 2047-bit q and minPBits 512.
            if (com.solretix.a.d0.f(p) >= minPBits) {
                return new BigInteger[] { p, q };
            }
        }
    }

    /**
     * Picks a random square modulo n that is not 1.
     */
    public static BigInteger randomNonUnity(BigInteger n, SecureRandom rnd) {
        BigInteger nMinus2 = n.subtract(TWO);
        while (true) {
            BigInteger g = BigIntegers.createRandomInRange(TWO, nMinus2, rnd);
            // Squaring the draw from [2, n - 2] gives a square modulo n; a result of 1 is rejected
            // and redrawn.
            g = g.modPow(TWO, n);

            if (g.equals(ONE)) {
                continue;
            }
            return g;
        }
    }
}
