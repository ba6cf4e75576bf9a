/*
 * Produces random values in [1, modulus) by rejection sampling for RandomSource callers. init must
 * supply the modulus and SecureRandom before nextValue is called, and seeding through
 * addSeedMaterial is refused.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegerRandom implements RandomSource
{
    public static final BigInteger ZERO = BigInteger.valueOf(0L);

    public SecureRandom random;
    public BigInteger modulus;

    public BigIntegerRandom()
    {
    }

    @Override
    public final boolean isDeterministic()
    {
        return false;
    }

    @Override
    public final void init(BigInteger modulus, SecureRandom random)
    {
        this.modulus = modulus;
        this.random = random;
    }

    @Override
    public final void addSeedMaterial(BigInteger x, BigInteger y, byte[] extraSeed)
    {
        throw new IllegalStateException("Operation not supported");
    }

    // Draws uniformly until the value lies in [1, modulus)
    @Override
    public final BigInteger nextValue()
    {
        // Each draw takes as many bits as the modulus has. For example, modulus 10 gives 4 bits
        // and values 0 to 15; 0 and 10 to 15 are redrawn, so 1 to 9 stay equally likely. The
        // modulus must exceed 1, or no draw is accepted.
        final int bitCount = modulus.bitLength();
        BigInteger r;
        do
        {
            r = BigIntegers.createRandomBigInteger(bitCount, random);
        }
        while (r.equals(ZERO) || (r.compareTo(modulus) >= 0));
        return r;
    }
}
