/*
 * Static helpers over a CipherSpi parameter object. modPow raises its configure value to the given
 * exponent modulo its Cardinal value. randomBigInteger draws a random value in one of two ways: if
 * getSDKVersion is nonzero, the value has exactly that many bits; otherwise it falls between a
 * lower bound and a bound minus 2. Either way it keeps drawing until d0.f of the candidate reaches
 * a quarter of the relevant bit length.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.CipherSpi;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegerUtil {
    public static final BigIntegerUtil INSTANCE = new BigIntegerUtil();
    public static final BigInteger ONE = BigInteger.valueOf(1);

    public static final BigInteger TWO = BigInteger.valueOf(2);

    public static BigInteger modPow(CipherSpi keyParameters, BigInteger exponent) {
        return keyParameters.configure.modPow(exponent, keyParameters.Cardinal);
    }

    public static BigInteger randomBigInteger(CipherSpi solreTixFactoryKeyParameters, SecureRandom secureRandom) {
        int bitLength = solreTixFactoryKeyParameters.getSDKVersion;
        if (bitLength != 0) {
            // The threshold is a quarter of the bit length; for example, 256 bits gives 64.
            int minWeight = bitLength >>> 2;
            BigInteger candidate;
            do {
                // Setting bit bitLength-1 makes the candidate exactly bitLength bits long; 256
                // gives a value from 2^255 up to 2^256-1.
                candidate = BigIntegers.createRandomBigInteger(bitLength, secureRandom).setBit(bitLength - 1);
            } while (com.solretix.a.d0.f(candidate) < minWeight);
            return candidate;
        }
        BigInteger two = TWO;
        int minBits = solreTixFactoryKeyParameters.init;
        BigInteger lower = two;
        if (minBits != 0) {
            // With init 160 the lower bound is 2^159; with init 0 it stays at 2.
            lower = ONE.shiftLeft(minBits - 1);
        }
        BigInteger bound = solreTixFactoryKeyParameters.getInstance;
        if (bound == null) {
            bound = solreTixFactoryKeyParameters.Cardinal;
        }
        // createRandomInRange includes both ends, so the result lies in [lower, bound-2].
        BigInteger upper = bound.subtract(two);
        int minWeight = upper.bitLength() >>> 2;
        
        BigInteger candidate;
        do {
            candidate = BigIntegers.createRandomInRange(lower, upper, secureRandom);
        } while (com.solretix.a.d0.f(candidate) < minWeight);
        return candidate;
    }
}
