/*
 * Does arithmetic modulo the four-word value in modulus, on 128-bit numbers held as int[4], least
 * significant word first, each word read unsigned through u. Products are formed as eight words by
 * Uint128Math and folded back by reduce and addWord. Overflow and borrow are corrected by adding
 * or subtracting 2^97 + 1, which is 2^128 minus modulus.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class Secp256Field
{
    /**
     * Words run lowest first, so the value is 2^128 - 2^97 - 1.
     */
    public static final int[] modulus = new int[]{ 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFD };
    public static int[] reductionFactor = new int[]{ 0x01, 0x0, 0x0, 0x04, 0xfffffffe, 0xffffffff, 0x3, 0xfffffffc };
    public static final int[] pComplement = new int[]{ 0xffffffff, 0xffffffff, 0xffffffff, 0xfffffffb, 0x01,0,0xfffffffc,0x03 };

    /**
     * Adds 1 to word 0 and 2 to word 3, i.e. 2^97 + 1. With the carry out of word 3 dropped, this
     * subtracts modulus once. Words 1 and 2 change only when word 0 wraps from 0xFFFFFFFF.
     */
    public static void incrementRaw(int[] x)
    {

        long c = (x[0] & u)  + 1L;

        x[0] = (int) c;

        c >>= 32;

        if (c != 0L)
        {

            c += (x[1] & u);

            x[1] = (int) c;

            c >>= 32;

            c += (x[2] & u);

            x[2] = (int) c;

            c >>= 32;

        }


        c += (x[3] & u)  + 2L;

        x[3] = (int) c;

    }
    /**
     * Mask that reads an int as an unsigned 32-bit value.
     */
    private static final long u = (long)0xffffffffL;
    /**
     * Takes eight words xx and writes four to z. The upper words are folded in from the top down
     * with shifts, carries run up through z, and the carry out of word 3 is folded again by
     * addWord.
     */
    public static void reduce(int[] xx, int[] z)
    {
        long u = 0xffffffffL;

         long xx08 = xx[0] & u, xx09 = xx[1] & u, xx10 = xx[2] & u, xx11 = xx[3] & u;

         long xx12 = xx[4] & u, xx13 = xx[5] & u, xx14 = xx[6] & u, xx15 = xx[7] & u;


         // Fold the upper four words down, top word first.
         long t14 = xx14 + (xx15 << 1);

         long t13 = xx13 + (t14 << 1);

         long t12 = xx12 + (t13 << 1);


         long n = xx08 + t12;

         z[0] = (int) n;


         n = xx09 + t13 + (n >>> 32);

         z[1] = (int) n;


         n = xx10 + t14 + (n >>> 32);

         z[2] = (int) n;


         n = xx11 + xx15 + (t12 << 1) + (n >>> 32);

         z[3] = (int) n;


         addWord((int) (n >>> 32), z) ;

    }

    /**
     * Accepts 0 to 2^128 - 1 and throws IllegalArgumentException otherwise. A value at or above
     * modulus has modulus subtracted once, which suffices because 2^128 - 1 is below twice
     * modulus.
     */
    public static int[] fromBigInteger(BigInteger x)
    {
        if (x.signum() < 0 || x.bitLength() > 128)
        {
            throw new IllegalArgumentException();
        }

        int[] r = new int[4];
        int i = 0;
        while (x.signum() != 0)
        {
            r[i++] = x.intValue();
            x = x.shiftRight(32);
        }
        // Prefilter: r[3] >>> 1 >= 0x7FFFFFFE holds only for r[3] >= 0xFFFFFFFC. So 0xFFFFFFFB
        // skips the full compare, since any such value is below modulus.
        if (r[3] >>> 1 >= Integer.MAX_VALUE - 1)
        {
            if (Uint128Math.isGreaterOrEqual(r, modulus))
            {

                long c01 =  (r[0] & u)  - (modulus[0] & u) + 0L;

                r[0] = (int) c01;

                c01 >>= 32;

                c01 +=  (r[1] & u)  - (modulus[1] & u);

                r[1] = (int) c01;

                c01 >>= 32;

                c01 +=  (r[2] & u)  - (modulus[2] & u);

                r[2] = (int) c01;

                c01 >>= 32;

                c01 +=  (r[3] & u)  - (modulus[3] & u);

                r[3] = (int) c01;

            }
        }
        return r;
    }

    public static void square(int[] x, int[] zz)
    {
        int[] tt = new int[8];

        Uint128Math.squareWide(x, tt);

        reduce(tt, zz);
    }


    /**
     * Adds with carry after reading every input word. A carry out of word 3, or a sum at or above
     * modulus, is corrected by incrementRaw.
     */
    public static void add(int[] x, int[] y, int[] z)
    {
        long c = 0L;

         long u = 0xffffffffL;

         long x00 = x[0] & u, y00 = y[0] & u;

         long x10 = x[1] & u, y10 = y[1] & u;

         long x20 = x[2] & u, y20 = y[2] & u;

         long x30 = x[3] & u, y30 = y[3] & u;



         long z00 = x00  + y00  + c;

        z[0] = (int)z00;

        c = z00 >>> 32;



         long z10 = x10 + y10 + c;

        z[1] = (int)z10;

        c = z10 >>> 32;



         long z20 = x20 + y20 + c;

        z[2] = (int)z20;

        c = z20 >>> 32;



         long z30 = x30 + y30 + c;

        z[3] = (int)z30;

        c = z30 >>> 32;


        if ((int)c != 0 || (z[3] >>> 1 >= Integer.MAX_VALUE - 1) && Uint128Math.isGreaterOrEqual(z, modulus))
        {
            incrementRaw(z);
        }
    }

    /**
     * Zero maps to zero, not to modulus, so the result stays below modulus.
     */
    public static void negate(int[] x, int[] z)
    {
        if (Uint128Math.isZero(x))
        {
            z[0] = 0x0;
            z[1] = 0x0;
            z[2] = 0x0;
            z[3] = 0x0;

        }
        else
        {
            Uint128Math.subtract(modulus, x, z);
        }
    }

    /**
     * Adds x*y into the eight-word z. Row i adds x[i] times y into z[i..i+3], plus both carries
     * into z[i+4]. A final carry, or z at or above reductionFactor, adds pComplement once.
     */
    public static void multiplyAccumulate(int[] x, int[] y, int[] z)
    {
        final  long u = 0xffffffffL;

         long y05 = y[0] & u, y16 = y[1] & u, y27 = y[2] & u, y38 = y[3] & u;

         long carry = 0L;


        for (int i = 0; i < 4; ++i)
        {
             long x_i = x[i] & u;

             long c = x_i * y05 + (z[i] & u);

            z[i] = (int)c;



             c = (c >>> 32) + x_i * y16 + (z[i + 1] & u);

            z[i + 1] = (int)c;



             c = (c >>> 32) + x_i * y27 + (z[i + 2] & u);

            z[i + 2] = (int)c;



             c = (c >>> 32) + x_i * y38 + (z[i + 3] & u);

            z[i + 3] = (int)c;



             c = (c >>> 32) + carry + (z[i + 4] & u);

            z[i + 4] = (int)c;

            carry = c >>> 32;

        }

        if ((int)carry != 0 || (z[7] >>> 1 >= Integer.MAX_VALUE - 1) && Uint256Math.isGreaterOrEqual(z, reductionFactor))
        {

            int[] p = pComplement;

            ShiftUtil.addTo(p.length, p, z);

        }
    }

    /**
     * Squares n times, e.g. n = 3 gives x^8. The loop runs at least once, so n <= 0 acts like 1.
     */
    public static void squareN(int[] x, int n, int[] z)
    {
        int[] a = new int[8];
        Uint128Math.squareWide(x, a);

        for(;;)
        {
            reduce(a, z);

            if (--n <= 0)
            {
                break;
            }

            Uint128Math.squareWide(z, a);

        }
    }

    /**
     * Doubles by a one-bit shift and treats a nonzero shift result like the carry in add.
     */
    public static void twice(int[] x, int[] z)
    {
        if (ShiftUtil.shiftUpBit(4, x, 0, z) != 0
            || (z[3] >>> 1 >= Integer.MAX_VALUE - 1) && Uint128Math.isGreaterOrEqual(z, modulus))
        {
            incrementRaw(z);
        }
    }

    /**
     * After a borrow, z holds x - y + 2^128. Subtracting 2^97 + 1 leaves x - y + modulus.
     */
    public static void subtract(int[] x, int[] y, int[] z)
    {

        int c = Uint128Math.subtract(x, y, z);

        if (c != 0)
        {

            long c01 =  (z[0] & u)  - 1L;

            z[0] = (int) c01;

            c01 >>= 32;

            if (c01 != 0L)
            {

                c01 +=  (z[1] & u);

                z[1] = (int) c01;

                c01 >>= 32;

                c01 +=  (z[2] & u);

                z[2] = (int) c01;

                c01 >>= 32;

            }


            c01 +=  (z[3] & u)  - 2L;

            z[3] = (int) c01;

        }
    }

    /**
     * Adds x * (2^97 + 1), the residue of x * 2^128, with x going to word 0 and 2x to word 3. Any
     * carry out of word 3 becomes the next x.
     */
    public static void addWord(int x, int[] z) {
        // Repeat while folding produces a new carry word.
        while (x != 0)
        {
            long y0 = u & x;

            long z0 = u & z[0];
            z0 += y0;
            z[0] = (int)z0;


            z0 >>= 32;

            if (z0 != 0L)
            {
                z0 += (z[1] & u);

                z[1] = (int) z0;

                z0 >>= 32;

                z0 += (z[2] & u);

                z[2] = (int) z0;

                z0 >>= 32;

            }
            z0 += (u & z[3]) + (y0 << 1);

            z[3] = (int) z0;

            x = (int) (z0 >> 32);
        }
    }

    public static void normalize(int[] x, int[] z) {
        if (ShiftUtil.shiftUpBit(4, x, 0, z) != 0
                || ((z[3] >>> 1) >= (Integer.MAX_VALUE - 1) && Uint128Math.isGreaterOrEqual(z, modulus)))
        {
            incrementRaw(z);
        }
    }

    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = new int[8];

        Uint128Math.multiplyWide(x, y, tt);

        reduce(tt, z);
    }
}
