/*
 * Does arithmetic modulo the constant M on 256-bit values stored as eight 32-bit words, least
 * significant first, and writes results into caller-supplied arrays. Products and squares are
 * formed in 16-word buffers and folded back to eight words by reduceWide, which hands its leftover
 * carry to addInt. The eight-word operations end with a single correction: addOne subtracts M
 * after a carry out or when the result is still at least M, and subtract adds M back after a
 * borrow.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class FixedWidthField256
{
    /**
     * Modulus, low word first; reduced values are below it.
     */
    public static final int[] M = new int[]{ 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x00000000, 0x00000000, 0x00000000, 0x00000001, 0xFFFFFFFF };

    /**
     * Sixteen-word constant, with words read as unsigned, that add subtracts once from a wide sum
     * that carries out or reaches it.
     */
    public static int[] REDUCTION_TERMS = new int[]{ 1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2 };

    public static void add(int[] x, int[] y, int[] z)
    {
        int c = Nat256Util.addExt(x, y, z);
        // The z[15] test passes only for 0xFFFFFFFE or 0xFFFFFFFF, so the full 16-word comparison
        // runs only for sums near the top.
        if (c != 0 || (z[15] >>> 1) >= 0x7fffffff && NatUtil.gte(16, z, REDUCTION_TERMS))
        {
            NatUtil.subFrom(16, REDUCTION_TERMS, z);
        }
    }

    /**
     * Adds x·(2^256 − M): +x at word 0, −x at words 3 and 6, and +x at word 7. This folds a carry
     * word x sitting above bit 256 back below it. With x = 0 only the final check runs, which
     * still subtracts M once when z is at least M.
     */
    public static void addInt(int x, int[] z)
    {
        long c = 0L;
        if (x != 0)
        {
            long xx = x & 0xFFFFFFFFL;
            c += (z[0] & 0xFFFFFFFFL) + xx;
            z[0] = (int)c;
            c >>= 32;
            if (c != 0L)
            {
                c += z[1] & 0xFFFFFFFFL;
                z[1] = (int)c;
                c >>= 32;
                c += z[2] & 0xFFFFFFFFL;
                z[2] = (int)c;
                c >>= 32;
            }
            c += (z[3] & 0xFFFFFFFFL) - xx;
            z[3] = (int)c;
            c >>= 32;
            if (c != 0L)
            {
                c += z[4] & 0xFFFFFFFFL;
                z[4] = (int)c;
                c >>= 32;
                c += z[5] & 0xFFFFFFFFL;
                z[5] = (int)c;
                c >>= 32;
            }
            c += (z[6] & 0xFFFFFFFFL) - xx;
            z[6] = (int)c;
            c >>= 32;
            c += (z[7] & 0xFFFFFFFFL) + xx;
            z[7] = (int)c;
            c >>= 32;
        }
        if (c != 0L || (z[7] == 0xFFFFFFFF && Nat256Util.gte(z, M)))
        {
            addOne(z);
        }
    }

    /**
     * Adds 2^256 − M and drops the carry out of word 7. This subtracts M from a value that
     * overflowed or was at least M.
     */
    public static void addOne(int[] z)
    {
        long c = (z[0] & 0xFFFFFFFFL) + 1L;
        z[0] = (int)c;
        c >>= 32;
        if (c != 0L)
        {
            c += (z[1] & 0xFFFFFFFFL);
            z[1] = (int)c;
            c >>= 32;
            c += (z[2] & 0xFFFFFFFFL);
            z[2] = (int)c;
            c >>= 32;
        }
        c += (z[3] & 0xFFFFFFFFL) - 1L;
        z[3] = (int)c;
        c >>= 32;
        if (c != 0L)
        {
            c += (z[4] & 0xFFFFFFFFL);
            z[4] = (int)c;
            c >>= 32;
            c += (z[5] & 0xFFFFFFFFL);
            z[5] = (int)c;
            c >>= 32;
        }
        c += (z[6] & 0xFFFFFFFFL) - 1L;
        z[6] = (int)c;
        c >>= 32;
        c += (z[7] & 0xFFFFFFFFL) + 1L;
        z[7] = (int)c;
    }

    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = new int[16];
        Nat256Util.mul(x, y, tt);
        reduceWide(tt, z);
    }

    public static void multiplyNormalized(int[] x, int[] y, int[] z)
    {
        // For x and y below M the sum is below 2M, so one subtraction of M yields the reduced sum.
        int c = Nat256Util.add(x, y, z);
        if (c != 0 || (z[7] == 0xFFFFFFFF && Nat256Util.gte(z, M)))
        {
            addOne(z);
        }
    }

    // Reduces a 16-word value into 8 words modulo M
    public static void reduceWide(int[] xx, int[] z)
    {
        long xx08 = xx[8] & 0xFFFFFFFFL;
        long xx09 = xx[9] & 0xFFFFFFFFL;
        long xx10 = xx[10] & 0xFFFFFFFFL;
        long xx11 = xx[11] & 0xFFFFFFFFL;
        long xx12 = xx[12] & 0xFFFFFFFFL;
        long xx13 = xx[13] & 0xFFFFFFFFL;
        long xx14 = xx[14] & 0xFFFFFFFFL;
        long xx15 = xx[15] & 0xFFFFFFFFL;

        long t0 = xx08 - 6;
        long t1 = xx09 + xx10;
        long t2 = xx10 + xx11 - xx15;
        long t3 = xx11 + xx12;
        long t4 = xx12 + xx13;
        long t5 = xx13 + xx14;
        long t6 = xx14 + xx15;
        long t7 = t5 - (t0 + xx09);

        long cc = 0;
        // cc is a signed long, so negative partial sums borrow into the next word through the
        // arithmetic right shift.
        cc += (xx[0] & 0xFFFFFFFFL) - t3 - t7;
        z[0] = (int)cc;
        cc >>= 32;
        cc += (xx[1] & 0xFFFFFFFFL) + t1 - t4 - t6;
        z[1] = (int)cc;
        cc >>= 32;
        cc += (xx[2] & 0xFFFFFFFFL) + t2 - t5;
        z[2] = (int)cc;
        cc >>= 32;
        cc += (xx[3] & 0xFFFFFFFFL) + (t3 << 1) + t7 - t6;
        z[3] = (int)cc;
        cc >>= 32;
        cc += (xx[4] & 0xFFFFFFFFL) + (t4 << 1) + xx14 - t1;
        z[4] = (int)cc;
        cc >>= 32;
        cc += (xx[5] & 0xFFFFFFFFL) + (t5 << 1) - t2;
        z[5] = (int)cc;
        cc >>= 32;
        cc += (xx[6] & 0xFFFFFFFFL) + (t6 << 1) + t7;
        z[6] = (int)cc;
        cc >>= 32;
        cc += (xx[7] & 0xFFFFFFFFL) + (xx15 << 1) + t0 - t2 - t4;
        z[7] = (int)cc;
        cc >>= 32;
        // Restores the −6 taken from t0 before addInt folds the leftover carry back.
        cc += 6;
        addInt((int)cc, z);
    }

    public static void negate(int[] x, int[] z)
    {
        // Zero maps to zero, not M, which keeps the result below M.
        if (Nat256Util.isZero(x))
        {
            Nat256Util.zero(z);
        }
        else
        {
            Nat256Util.sub(M, x, z);
        }
    }

    public static void normalize(int[] r, int[] z)
    {
        int c = NatUtil.shiftUpBit(8, r, 0, z);
        if (c != 0  || (z[7] == 0xFFFFFFFF && Nat256Util.gte(z, M)))
        {
                addOne(z);
        }
    }

    public static void square(int[] x, int[] z)
    {
        int[] xx = new int[16];
        Nat256Util.square(x, xx);
        reduceWide(xx, z);
    }

    /**
     * The count is tested only after the first reduction, so n ≤ 0 still squares once. For
     * example, n = 3 gives x^8 mod M.
     */
    public static void squareN(int[] x, int n, int[] z)
    {
        int[] xx = new int[16];
        Nat256Util.square(x, xx);
        for(;;)
        {
            reduceWide(xx, z);
            if (--n <= 0)
            {
                break;
            }
            Nat256Util.square(z, xx);
        }
    }

    public static void squareNormalized(int[] x, int[] z)
    {
        int c = NatUtil.inc(8, x, z);
        if (c != 0 || (z[7] == 0xFFFFFFFF && Nat256Util.gte(z, M)))
        {
            addOne(z);
        }
    }

    public static void subtract(int[] x, int[] y, int[] z)
    {
        int c = Nat256Util.sub(x, y, z);
        // A borrow means z holds x − y + 2^256. Adding M − 2^256 (−1 at word 0, +1 at words 3 and
        // 6, −1 at word 7) leaves x − y + M.
        if (c != 0 )
        {
            long cc = (z[0] & 0xFFFFFFFFL) - 1L;
            z[0] = (int)cc;
            cc >>= 32;
            if (cc != 0L)
            {
                cc += (z[1] & 0xFFFFFFFFL);
                z[1] = (int)cc;
                cc >>= 32;
                cc += (z[2] & 0xFFFFFFFFL);
                z[2] = (int)cc;
                cc >>= 32;
            }
            cc += (z[3] & 0xFFFFFFFFL) + 1L;
            z[3] = (int)cc;
            cc >>= 32;
            if (cc != 0L)
            {
                cc += (z[4] & 0xFFFFFFFFL);
                z[4] = (int)cc;
                cc >>= 32;
                cc += (z[5] & 0xFFFFFFFFL);
                z[5] = (int)cc;
                cc >>= 32;
            }
            cc += (z[6] & 0xFFFFFFFFL) + 1L;
            z[6] = (int)cc;
            cc >>= 32;
            cc += (z[7] & 0xFFFFFFFFL) - 1L;
            z[7] = (int)cc;
        }
    }

    public static int[] fromBigInteger(BigInteger x)
    {
        int[] r = Nat256Util.fromBigInteger(x);
        // Values from M up to 2M − 1 are brought into range by the single subtraction of M. The
        // r[7] test skips the full comparison whenever the top word is not all ones.
        if (r[7] == 0xffffffff && Nat256Util.gte(r, M))
        {
            Nat256Util.subFrom(M, r);
        }
        return r;
    }
}
