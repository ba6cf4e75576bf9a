/*
 * Implements modular arithmetic on 384-bit values stored as twelve little-endian 32-bit words in
 * int arrays, with results kept below the field prime. Multiplication and squaring build a 24-word
 * product through WordMath. reduce then folds that product back to twelve words and passes its
 * final overflow word to addSmall. Addition, the one-bit shift, increment and subtraction use
 * ShiftUtil for the raw word arithmetic and then correct once with reduceCarry or a matching
 * subtraction when a carry, borrow or value at or above the prime appears. addReduce does the same
 * for 24-word values, using wideReduction and reduction.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class P384Field {
    /**
     * addReduce adds these 17 words to a 24-word sum when it overflows or reaches wideReduction;
     * words above index 16 only receive the carry.
     */
    public static final int[] reduction = new int[]{-1, 1, -1, -3, -1, 1, -1, -3, -2, -1, -1, -1, 1, -2, -1, 1, 2};
    public static int[] wideReduction = new int[]{1, -2, 0, 2, 0, -2, 0, 2, 1, 0, 0, 0, -2, 1, 0, -2, -3, -1, -1, -1, -1, -1, -1, -1};
    // Field prime as twelve little-endian 32-bit words
    public static final int[] prime = new int[]{-1, 0, 0, -1, -2, -1, -1, -1, -1, -1, -1, -1};

    // Reduces a 24-word product into 12 words modulo the prime
    public static void reduce(int[] xx, int[] z) {
        // The high words 16 to 23, together with words 12 to 15 that enter through t0 to t3, are
        // folded into the low twelve words. Masking with 4294967295L reads each int as unsigned.
        long xh0 = ((long) xx[16]) & 4294967295L;
        long xh1 = ((long) xx[17]) & 4294967295L;
        long xh2 = ((long) xx[18]) & 4294967295L;
        long xh3 = ((long) xx[19]) & 4294967295L;
        long xh4 = ((long) xx[20]) & 4294967295L;
        long xh5 = ((long) xx[21]) & 4294967295L;
        long xh6 = ((long) xx[22]) & 4294967295L;
        long xh7 = ((long) xx[23]) & 4294967295L;
        // The -1 in t0 lands on the same words that addSmall adjusts, but with the opposite sign,
        // and the +1 added to the final carry pairs with it.
        long t0 = ((((long) xx[12]) & 4294967295L) + xh4) - 1;
        long t1 = (((long) xx[13]) & 4294967295L) + xh6;
        long t2 = (((long) xx[14]) & 4294967295L) + xh6 + xh7;
        long t3 = (((long) xx[15]) & 4294967295L) + xh7;
        long t4 = xh1 + xh5;
        long t5 = xh5 - xh7;
        long t6 = t0 + t5;
        long t7 = xh6 - xh7;
        // cc is a signed running carry. Each word keeps the low 32 bits, and the arithmetic shift
        // passes a possibly negative carry on to the next word.
        long cc = (((long) xx[0]) & 4294967295L) + t6;
        z[0] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[1]) & 4294967295L) + xh7 - t0 + t1);
        z[1] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[2]) & 4294967295L) - xh5 - t1 + t2);
        z[2] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[3]) & 4294967295L) - t2 + t3 + t6);
        z[3] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[4]) & 4294967295L) + xh0 + xh5 + t1 - t3 + t6);
        z[4] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[5]) & 4294967295L) - xh0 + t1 + t2 + t4);
        z[5] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[6]) & 4294967295L) + xh2 - xh1 + t2 + t3);
        z[6] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[7]) & 4294967295L) + xh0 + xh3 - xh2 + t3);
        z[7] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[8]) & 4294967295L) + xh0 + xh1 + xh4 - xh3);
        z[8] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[9]) & 4294967295L) + xh2 - xh4 + t4);
        z[9] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[10]) & 4294967295L) + xh2 + xh3 - t5 + t7);
        z[10] = (int) cc;
        cc = (cc >> 32) + ((((long) xx[11]) & 4294967295L) + xh3 + xh4 - t7);
        z[11] = (int) cc;
        // The leftover carry plus one is folded back by addSmall, which also makes the final
        // comparison against the prime.
        addSmall((int) ((cc >> 32) + 1), z);
    }

    /**
     * Uses a fresh 24-word scratch buffer on every call, then reduces it into the twelve words of
     * z.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        int[] xx = new int[24];
        WordMath.multiply(x, y, xx);
        reduce(xx, z);
    }

    // Adds 2^384 - prime to z, i.e. subtracts the prime modulo 2^384
    public static void reduceCarry(int[] z) {
        // Only the word positions where the added constant is nonzero are touched. Word 2 changes
        // only if a carry or borrow reaches it, and from word 5 up the carry ripples as an
        // increment until a word does not wrap to 0. A carry out of word 11 is dropped.
        long c = (((long) z[0]) & 4294967295L) + 1;
        z[0] = (int) c;
        c = (c >> 32) + ((((long) z[1]) & 4294967295L) - 1);
        z[1] = (int) c;
        c >>= 32;
        if (c != 0) {
            c += ((long) z[2]) & 4294967295L;
            z[2] = (int) c;
            c >>= 32;
        }
        c += (((long) z[3]) & 4294967295L) + 1;
        z[3] = (int) c;
        c = (c >> 32) + ((((long) z[4]) & 4294967295L) + 1);
        z[4] = (int) c;
        if ((c >> 32) != 0) {
            int t = 5;
            while (t < 12) {
                z[t] = z[t] + 1;
                if (z[t] != 0) {
                    return;
                }
                t++;
            }
        }
    }

    public static void normalizeCopy(int[] x, int[] z) {
        // Reduces once if the shift carries out of word 11 or the result is at or above the prime.
        // Because the prime's top word is all ones, the z[11] == -1 test is a cheap filter before
        // the full comparison.
        if (ShiftUtil.shiftUpBit(12, x, 0, z) != 0 || (z[11] == -1 && ShiftUtil.isGreaterOrEqual(12, z, prime))) {
            reduceCarry(z);
        }
    }

    public static void addReduce(int[] x, int[] y, int[] z) {
        if (ShiftUtil.add(24, x, y, z) != 0 || (z[23] == -1 && ShiftUtil.isGreaterOrEqual(24, z, wideReduction))) {
            // A carry out of the reduction words ripples upward until a word does not wrap to 0.
            // Any carry past word 23 is dropped.
            int t = ShiftUtil.addTo(reduction.length, reduction, z);
            if (t != 0) {
                for (int i = reduction.length; i < 24; i++) {
                    z[i] = z[i] + 1;
                    if (z[i] != 0) {
                        return;
                    }
                }
            }
        }
    }

    public static int[] fromBigInteger(BigInteger x) {
        int[] z = ShiftUtil.fromBigInteger(384, x);
        // The prime is subtracted at most once.
        if (z[11] == -1 && ShiftUtil.isGreaterOrEqual(12, z, prime)) {
            ShiftUtil.subtractFrom(12, prime, z);
        }
        return z;
    }

    // Folds a small overflow word x back into z
    public static void addSmall(int x, int[] z) {
        // With x = 0 the additions are skipped and only the final comparison runs, so reduce still
        // ends below the prime. If the ripple passes word 11 (t reaches 12), the value wrapped
        // past 2^384, and reduceCarry adds the lost difference back.
        long n = 0;
        if (x != 0) {
            long xVal = ((long) x) & 4294967295L;
            long c = (((long) z[0]) & 4294967295L) + xVal + 0;
            z[0] = (int) c;
            c = (c >> 32) + ((((long) z[1]) & 4294967295L) - xVal);
            z[1] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[2]) & 4294967295L;
                z[2] = (int) c;
                c >>= 32;
            }
            c += (((long) z[3]) & 4294967295L) + xVal;
            z[3] = (int) c;
            c = (c >> 32) + ((((long) z[4]) & 4294967295L) + xVal);
            z[4] = (int) c;
            n = c >> 32;
        }
        if (n != 0) {
            int t = 5;
            while (t < 12) {
                z[t] = z[t] + 1;
                if (z[t] != 0) {
                    break;
                }
                t++;
            }
            if (t == 12) {
                reduceCarry(z);
                return;
            }
        }
        if (z[11] != -1 || !ShiftUtil.isGreaterOrEqual(12, z, prime)) {
            return;
        }
        reduceCarry(z);
    }

    public static void subtractCopy(int[] x, int[] z) {
        // Uses the same one-step correction as addMod, applied to the result of
        // ShiftUtil.increment.
        if (ShiftUtil.increment(12, x, z) != 0 || (z[11] == -1 && ShiftUtil.isGreaterOrEqual(12, z, prime))) {
            reduceCarry(z);
        }
    }

    /**
     * Squares count times in a row. For example, count 3 turns x into x^8. A count of 0 or less
     * still squares once, because the test comes after the first reduction.
     */
    public static void squareTimes(int[] x, int count, int[] z) {
        int[] xx = new int[24];
        WordMath.square(x, xx);
        while (true) {
            reduce(xx, z);
            count--;
            if (count > 0) {
                WordMath.square(z, xx);
            } else {
                return;
            }
        }
    }

    public static void negate(int[] x, int[] z) {
        // Zero maps to zero; any other x becomes prime minus x.
        if (ShiftUtil.isZero(12, x)) {
            for (int i = 0; i < 12; i++) {
                z[i] = 0;
            }
            return;
        }
        ShiftUtil.subtract(12, prime, x, z);
    }

    public static void addMod(int[] x, int[] y, int[] z) {
        if (ShiftUtil.add(12, x, y, z) != 0 || (z[11] == -1 && ShiftUtil.isGreaterOrEqual(12, z, prime))) {
            reduceCarry(z);
        }
    }

    public static void square(int[] x, int[] z) {
        int[] xx = new int[24];
        WordMath.square(x, xx);
        reduce(xx, z);
    }

    public static void subtractMod(int[] x, int[] y, int[] z) {
        // A borrow means x < y and the words hold x - y + 2^384. The steps below apply the
        // negation of reduceCarry's constant, which leaves x - y + prime. The ripple from word 5
        // stops at the first word that does not wrap to all ones.
        if (ShiftUtil.subtract(12, x, y, z) != 0) {
            long c = ((((long) z[0]) & 4294967295L) - 1) + 0;
            z[0] = (int) c;
            c = (c >> 32) + ((((long) z[1]) & 4294967295L) + 1);
            z[1] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[2]) & 4294967295L;
                z[2] = (int) c;
                c >>= 32;
            }
            c += (((long) z[3]) & 4294967295L) - 1;
            z[3] = (int) c;
            c = (c >> 32) + ((((long) z[4]) & 4294967295L) - 1);
            z[4] = (int) c;
            if ((c >> 32) != 0) {
                int t = 5;
                while (t < 12) {
                    z[t] = z[t] - 1;
                    if (z[t] != -1) {
                        return;
                    }
                    t++;
                }
            }
        }
    }
}
