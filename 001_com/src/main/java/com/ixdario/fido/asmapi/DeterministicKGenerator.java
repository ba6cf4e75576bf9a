/*
 * Produces values in the range 1 to modulus-1 deterministically from d and an extra byte string,
 * using the drbg engine keyed with K. init must run first: it sets the modulus, resets V and K,
 * and mixes d and the seed into both. nextK then chains V blocks until a candidate lies strictly
 * between zero and the modulus, and updates K and V after each rejection. bitsToInt keeps only as
 * many leading bits as the modulus has.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.ISOSignatureSpi$MD5WithRSAEncryption;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 释义：DeterministicK Generator 生成随机数密钥
 *
 */
public final class DeterministicKGenerator
    implements RandomSource
{

    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public final HmacEngine drbg;

    /* V */
    public final byte[] v;

    /* K */
    public final byte[] k;
    /**
     * Stays null until init(n, d, entropy) sets it, so nextK and bitsToInt need that call first.
     */
    public BigInteger modulus;


    public DeterministicKGenerator(ByteChannel digest)
    {
        drbg = new HmacEngine(digest);


        // V and K are sized to the engine's output, so each doFinal refills a whole array.
        v = new byte[drbg.macSize];
        k = new byte[drbg.macSize];
    }


    public final boolean getInstance()
    {
        return true;
    }

    @Override
    public final BigInteger nextK()
    {
        // The output is as long as the modulus in bytes. For a 521-bit modulus with 32-byte
        // blocks, size is 66 and the chunks copied are 32, 32 and 2 bytes.
        int size = BigIntegers.getUnsignedByteLength(modulus);
        byte[] tmp = new byte[size];

        for (;;)
        {
            for (int off = 0; off < size; off += v.length)
            {
                drbg.digest.write(v,
                        0, v.length);

                // V is replaced by the engine output over the old V, so each block feeds the next.
                drbg.doFinal(v);

                int len = Math.min(size - off, v.length);

                System.arraycopy(v, 0, tmp, off, len);
            }

            BigInteger candidate = bitsToInt(tmp);

            // Zero and values at or above the modulus are rejected and another round is drawn.
            if (candidate.compareTo(ZERO) > 0 && candidate.compareTo(modulus) < 0)
            {
                return candidate;
            }

            // On rejection K becomes the output over V followed by 0x00, the engine is rekeyed,
            // and V is refreshed before the next attempt.
            drbg.digest.write(v,
                    0, v.length);
            drbg.digest.writeByte((byte) 0);
            drbg.doFinal(k);
            drbg.init(new ISOSignatureSpi$MD5WithRSAEncryption(k));
            drbg.digest.write(v,
                    0, v.length);
            drbg.doFinal(v);
        }
    }

    @Override
    public final void init(BigInteger n, BigInteger d,
                                       byte[] optionalEntropy)
    {
        this.modulus = n;
        byte[] dVal, seed;

        //
        // initial V - set to 0x01 01 01 ....
        //
        byte[] v = this.v;
        for (int i = 0; i != v.length; i++)
        {
            v[i] = 1;
        }

        //
        // initial K - set to 0x00 00 00 ....
        //
        byte[] k = this.k;
        for (int i = 0; i != k.length; i++)
        {
            k[i] = 0;
        }

        int size = BigIntegers.getUnsignedByteLength(n);
        dVal = new byte[size];

        byte[] dX = BigIntegers.asUnsignedByteArray(d);
        // d is right-aligned into size bytes with zeros in front. A d longer than the modulus in
        // bytes makes the copy offset negative and arraycopy throws.
        System.arraycopy(dX, 0, dVal, size - dX.length, dX.length);

        seed = new byte[size];
        BigInteger m = bitsToInt(optionalEntropy);

        // After bitsToInt, m has no more bits than n, so one subtraction is enough to bring it
        // below n. It then fits the seed buffer.
        if (m.compareTo(n) >= 0)
        {
            m = m.subtract(n);
        }

        byte[] mX = BigIntegers.asUnsignedByteArray(m);

        System.arraycopy(mX, 0, seed, size - mX.length, mX.length);

        // First update: K = output keyed by the zero K over V, 0x00, d and the seed, then V =
        // output over V under the new K.
        drbg.init(new ISOSignatureSpi$MD5WithRSAEncryption(k));
        drbg.digest.write(v, 0, v.length);

        drbg.digest.writeByte((byte) 0);
        drbg.digest.write(dVal,
                0, dVal.length);

        drbg.digest.write(seed,
                0, seed.length);

        drbg.doFinal(k);

        drbg.init(new ISOSignatureSpi$MD5WithRSAEncryption(k));

        drbg.digest.write(v, 0, v.length);
        drbg.doFinal(v);

        // Second update repeats the same steps with 0x01 in place of 0x00, so K and V depend on d
        // and the seed twice.
        drbg.digest.write(v,
                0, v.length);
        drbg.digest.writeByte((byte) 0x01);
        drbg.digest.write(dVal,
                0, dVal.length);
        drbg.digest.write(seed,
                0, seed.length);
        drbg.doFinal(k);

        drbg.init(new ISOSignatureSpi$MD5WithRSAEncryption(k));

        drbg.digest.write(v, 0, v.length);
        drbg.doFinal(v);
    }

    public final BigInteger bitsToInt(byte[] v)
    {
        BigInteger val = new BigInteger(1, v);

        // The value keeps only the leftmost modulus.bitLength() bits. For 66 bytes (528 bits)
        // against a 521-bit modulus it is shifted right by 7; when the lengths match, nothing is
        // shifted.
        if (v.length << 3 > modulus.bitLength())
        {
            val = val.shiftRight((v.length << 3) - modulus.bitLength());
        }

        return val;
    }

    /**
     * Only the (n, d, entropy) form of init is supported; this one always throws.
     */
    public final void init(BigInteger d, SecureRandom random)
    {
        throw new IllegalStateException("Operation not supported");
    }
}
