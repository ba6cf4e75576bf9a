/*
 * Arithmetic in GF(2^571) on nine little-endian 64-bit words, modulo x^571 + x^10 + x^5 + x^2 + 1
 * as the shifts in reduceTop show. Addition is XOR; products and squares are formed as 18-word
 * unreduced values that reduce folds back to nine words. Multiplying expands the second operand
 * with buildTable into 32 shifted multiples, which multiplyWindowed consumes one byte of the first
 * operand at a time; multiplyTable and multiplyAddToExt take such a table directly.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setLabelFor;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat576;

import java.math.BigInteger;

public final class Sect571Field
{
    /**
     * Keeps the 59 bits of word 8 that lie below bit 571, since 8 × 64 + 59 = 571.
     */
    private static final long M59 = 0x07FFFFFFFFFFFFFFL;

    // Multiplier applied to the odd half in sqrt
    public static final long[] ROOT_Z = new long[]{ 3161836309350906777L, -7642453882179322845L,
        -3821226941089661423L, 7312758566309945096L, -556661012383879292L, 8945041530681231562L,
        -4750851271514160027L, 6847946401097695794L, 541669439031730457L };

    /**
     * Field addition is XOR, so no carries pass between words.
     */
    public static void add(long[] x, long[] y, long[] z)
    {
        for (int i = 0; i < 9; ++i)
        {
            z[i] = x[i] ^ y[i];
        }
    }

    public static void squareAddToExt(long[] x, long[] zz)
    {
        long[] u = new long[18];
        for (int i = 0; i < 9; i++)
        {
            setLabelFor.cca_continue(x[i], u, i << 1);
        }

        for (int j = 0; j < 18; ++j)
        {
            zz[j] ^= u[j];
        }
    }

    public static void addBothTo(long[] x, long[] y, long[] z)
    {
        for (int i = 0; i < 9; i++)
        {
            z[i] ^= x[i] ^ y[i];
        }
    }

    public static void addOne(long[] x, long[] z)
    {
        z[0] = x[0] ^ 1L;
        for (int i = 1; i < 9; ++i)
        {
            z[i] = x[i];
        }
    }

    public static long[] fromBigInteger(BigInteger x)
    {
        // Nine words hold 576 bits, and bits 571 to 575 are then folded by reduceTop. Example:
        // 2^64 + 5 gives z[0] = 5, z[1] = 1 and zeros above.
        if (x.signum() < 0 || x.bitLength() > 576)
        {
            throw new IllegalArgumentException();
        }
        long[] z = new long[9];
        int i = 0;
        while (x.signum() != 0)
        {
            z[i] = x.longValue();
            x = x.shiftRight(64);
            i++;
        }
        reduceTop(z, 0);
        return z;
    }

    public static void sqrt(long[] x, long[] z)
    {
        long[] t1 = new long[9];
        long[] t2 = new long[9];
        int n = 0, i = 0;
        for (int j = 0; j < 4; ++j)
        {
            // t1 gathers the low 32-bit halves and t2 the high halves of each configure result;
            // words 0..7 fill indexes 0..3 and word 8 fills index 4.
            long n0 = setLabelFor.configure(x[n++]), n1 = setLabelFor.configure(x[n++]);
            t1[j] = (n1 << 32) | (n0 & 0xFFFFFFFFL);
            t2[j] = (n0 >>> 32) | (n1 & 0xFFFFFFFF00000000L);
        }
        long n2 = setLabelFor.configure(x[8]);
        t1[4] = (n2 & 0xFFFFFFFFL);
        t2[4] = (n2 >>> 32);

        long[] u = new long[18];
        // t1[5..8] stay zero, so the closing XOR changes only z[0..4].
        multiplyWindowed(t2, buildTable(ROOT_Z), u);
        reduce(u, z);

        for (; i < 9; ++i)
        {
            z[i] ^= t1[i];
        }
    }

    public static void invert(long[] x, long[] z)
    {
        // Zero has no inverse and is rejected before any squaring.
        if (Nat576.isZero64(x))
        {
            throw new IllegalStateException();
        }

        // Inversion by an addition chain of repeated squarings and multiplications

        long[] t0 = new long[9];
        long[] t1 = new long[9];
        long[] t2 = new long[9];

        square(x, t2);
        square(t2, t0);
        square(t0, t1);
        multiply(t0, t1, t0);
        squareN(t0, 2, t1);
        multiply(t0, t1, t0);
        multiply(t0, t2, t0);
        squareN(t0, 5, t1);
        multiply(t0, t1, t0);
        squareN(t1, 5, t1);
        multiply(t0, t1, t0);
        squareN(t0, 15, t1);
        // t2 is kept from here for the final multiply into z.
        multiply(t0, t1, t2);
        squareN(t2, 30, t0);
        squareN(t0, 30, t1);
        multiply(t0, t1, t0);
        squareN(t0, 60, t1);
        multiply(t0, t1, t0);
        squareN(t1, 60, t1);
        multiply(t0, t1, t0);
        squareN(t0, 180, t1);
        multiply(t0, t1, t0);
        squareN(t1, 180, t1);
        multiply(t0, t1, t0);
        multiply(t0, t2, z);
    }

    public static void multiply(long[] x, long[] y, long[] z)
    {
        long[] u = new long[18];
        long[] tt = buildTable(y);
        multiplyWindowed(x, tt, u);
        reduce(u, z);
    }

    public static void multiplyAccumulate(long[] x, long[] y, long[] z)
    {
        long[] u = new long[18];
        long[] tt = buildTable(y);
        multiplyWindowed(x, tt, u);

        // The 18-word product is XORed in unreduced, so z needs 18 words.
        for (int i = 0; i < 18; ++i)
        {
            z[i] ^= u[i];
        }
    }

    public static void multiplyAddToExt(long[] x, long[] y, long[] zz)
    {
        long[] u = new long[9 << 1];
        // y must already be a buildTable result, not a plain element.
        multiplyWindowed(x, y, u);

        for (int i = 0; i < 18; ++i)
        {
            zz[i] ^= u[i];
        }
    }

    public static void multiplyTable(long[] x, long[] y, long[] z)
    {
        long[] u = new long[18];
        multiplyWindowed(x, y, u);
        reduce(u, z);
    }

    public static void reduce(long[] xx, long[] z)
    {
        long xx09 = xx[9];
        long xx17 = xx[17];
        // Word i ≥ 9 stands for x^(64i), and x^576 ≡ x^15 + x^10 + x^7 + x^5, so it folds into
        // word i−9 by left shifts of 5, 7, 10, 15 and into word i−8 by right shifts of 59, 57, 54,
        // 49; word 17 goes first because part of it lands in word 9.
        long t1 = xx09 ^ (xx17 >>> 59) ^ (xx17 >>> 57) ^ (xx17 >>> 54) ^ (xx17 >>> 49);
        long t0 = xx[8] ^ (xx17 << 5) ^ (xx17 << 7) ^ (xx17 << 10) ^ (xx17 << 15);

        // t0 carries word i−8 plus the left-shifted part of word i+1, so each output word is
        // written once both words feeding it are known.
        for (int i = 16; i >= 10; --i)
        {
            long xxi = xx[i];
            z[i - 8] = t0 ^ (xxi >>> 59) ^ (xxi >>> 57) ^ (xxi >>> 54) ^ (xxi >>> 49);
            t0 = xx[i - 9] ^ (xxi << 5) ^ (xxi << 7) ^ (xxi << 10) ^ (xxi << 15);
        }

        z[1] = t0 ^ (t1 >>> 59) ^ (t1 >>> 57) ^ (t1 >>> 54) ^ (t1 >>> 49);
        long z0 = xx[0] ^ (t1 << 5) ^ (t1 << 7) ^ (t1 << 10) ^ (t1 << 15);

        long z8 = z[8];
        // Folding can push word 8 to bit 571 or above again, so those bits are folded once more as
        // in reduceTop.
        long c = (z8 >>> 59);
        z[0] = z0 ^ c ^ (c << 2) ^ (c << 5) ^ (c << 10);
        z[8] = z8 & M59;
    }

    // Folds the bits above bit 570 of the 9 words at zOff back into the low word
    public static void reduceTop(long[] z, int zOff)
    {
        // Bit 571 + k equals bits k, k+2, k+5 and k+10; c holds the five bits 571 to 575.
        long z8 = z[zOff + 8];
        long c = z8 >>> 59;
        z[zOff] ^= c ^ (c << 2) ^ (c << 5) ^ (c << 10);
        z[zOff + 8] = z8 & M59;
    }

    public static void square(long[] x, long[] zz)
    {
        long[] u = new long[18];
        for (int i = 0; i < 9; i++)
        {
            setLabelFor.cca_continue(x[i], u, i << 1);
        }
        reduce(u, zz);
    }

    public static void squareN(long[] x, int n, long[] z)
    {
        long[] u = new long[18];
        for (int i = 0; i < 9; i++)
        {
            setLabelFor.cca_continue(x[i], u, i << 1);
        }
        reduce(u, z);

        // n − 1 further passes follow on the reused buffer, so any n ≤ 1 squares exactly once.
        while (--n > 0)
        {
            for (int i = 0; i < 9; i++)
            {
                setLabelFor.cca_continue(z[i], u, i << 1);
            }
            reduce(u, z);
        }
    }

    public static int trace(long[] x)
    {
        // Only bits 0, 561 and 569 contribute to the trace
        return (int)(x[0] ^ (x[8] >>> 49) ^ (x[8] >>> 57)) & 1;
    }

    // Entries 0..15 hold x times each 4-bit polynomial, entries 16..31 the same shifted up by 4 bits
    public static long[] buildTable(long[] x)
    {
        // 32 entries of 9 words; entry 0 stays zero and entry 1 is x.
        long[] ts = new long[288];
        System.arraycopy(x, 0, ts, 9, 9);

        int tPos = 0;
        // Each pass sets entry tPos/9 to entry tPos/18 shifted up one bit and reduced, then the
        // next entry to that XOR entry 1: the first pass makes entries 2 and 3, the last makes 14
        // and 15.
        for (int i = 7; i > 0; --i)
        {
            tPos += 18;
            int xOff = tPos >>> 1;
            long carry = 0L;
            for (int j = 0; j < 9; ++j)
            {
                long word = ts[xOff + j];
                ts[tPos + j] = (carry >>> 63) | (word << 1);
                carry = word;
            }
            reduceTop(ts, tPos);
            int next = tPos + 9;
            for (int j = 0; j < 9; ++j)
            {
                ts[next + j] = ts[j + 9] ^ ts[tPos + j];
            }
        }

        // Entries 16..31 are entries 0..15 shifted up 4 bits as one run; with x reduced, each
        // entry's top word is below 2^59, so no bits cross into the next entry.
        long carry = 0L;
        for (int i = 0; i < 144; ++i)
        {
            long word = ts[i];
            ts[i + 144] = (carry >>> 60) | (word << 4);
            carry = word;
        }
        return ts;
    }

    public static void multiplyWindowed(long[] x, long[] ys, long[] zz)
    {
        int MASK = 0xF;
        // A byte of x picks entry (low nibble) plus entry 16 + (high nibble), together that byte
        // times y. Odd words are added one word low and shifted 64 bits here plus 56 in the next
        // loop, so byte 0 of word 1 lands at word 1, bit 0.
        for (int k = 56; k >= 0; k -= 8)
        {
            for (int i = 1; i < 9; i += 2)
            {
                int ad = (int) (x[i] >>> k);
                addBothToAt(ys, (ad & MASK) * 9, ys, (((ad >>> 4) & MASK) + 16) * 9, zz, i - 1);
            }
            Nat.shiftUpBits64(16, zz, 0, 8, 0L);
        }

        for (int k = 56; k >= 0; k -= 8)
        {
            for (int i = 0; i < 9; i += 2)
            {
                int ad = (int) (x[i] >>> k);
                addBothToAt(ys, (ad & MASK) * 9, ys, (((ad >>> 4) & MASK) + 16) * 9, zz, i);
            }
            // The lowest byte is not shifted, so byte 7 of an even word moves seven times by 8
            // bits, to bit 56.
            if (k > 0)
            {
                Nat.shiftUpBits64(18, zz, 0, 8, 0L);
            }
        }
    }

    public static void addBothToAt(long[] x, int xOff, long[] y, int yOff, long[] z, int zOff)
    {
        for (int i = 0; i < 9; i++)
        {
            z[zOff + i] ^= x[xOff + i] ^ y[yOff + i];
        }
    }
}
