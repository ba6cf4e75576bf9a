/*
 * Static arithmetic on 256-bit values stored as eight 32-bit int words, least significant first
 * (half shifts bits down from word 7), with 16 words for products. Each method writes into a
 * caller-supplied z and then corrects the raw result. After a carry past the top word, or when the
 * value is at or above primeComplement, 977 is added with carry; subtract removes 977 after a
 * borrow. Checking the top word against -1 first skips the full comparison unless that word is all
 * ones.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class Secp256k1Field
{
    public static final int[] primeComplement = new int[] {-977, -2, -1, -1, -1, -1, -1, -1};

    public static final int[] primeSquareComplement = new int[] {-954529, -1955, -2, -1, -1, -1, -1, -1, 1953, 2};

    public static int[] primeSquareConstant = new int[] {954529, 1954, 1, 0, 0, 0, 0, 0, -1954, -3, -1, -1, -1, -1, -1, -1};

    /**
     * Folds the 16-word xx into z through the two helpers, passing the first one's return into the
     * second, then applies the same final correction as add.
     */
    public static void reduce(final int[] xx, final int[] z)
    {
        final int carry = Uint256Math.reduceCarry(Uint256Math.reduceHigh(xx, xx, z), z);
        if (carry != 0 || (z[7] == -1 && Uint256Math.isGreaterOrEqual(z, Secp256k1Field.primeComplement))) {
            UintMath.addWordTo(8, 977, z);
        }
    }

    public static void add(final int[] x, final int[] y, final int[] z)
    {
        final int carry = Uint256Math.add(x, y, z);
        if (carry != 0 || (z[7] == -1 && Uint256Math.isGreaterOrEqual(z, Secp256k1Field.primeComplement))) {
            UintMath.addWordTo(8, 977, z);
        }
    }

    // Folds a single carry word back into z.
    public static void reduce32(final int x, final int[] z)
    {
        // Adds 977 times x into word 0 and x into word 1, carries through word 2, then increments
        // words 3 to 7 while they wrap to zero. A carry past word 7 adds 977 once and returns.
        // Example: x = 1 with z all zero leaves 977 in word 0 and 1 in word 1. With x of zero,
        // only the final comparison runs.
        if (x != 0) {
            final long xx = x & 0xFFFFFFFFL;
            final long c0 = 977L * xx + (z[0] & 0xFFFFFFFFL) + 0L;
            z[0] = (int) c0;
            final long c1 = (c0 >>> 32) + (xx + (z[1] & 0xFFFFFFFFL));
            z[1] = (int) c1;
            final long c2 = (c1 >>> 32) + (z[2] & 0xFFFFFFFFL);
            z[2] = (int) c2;
            boolean overflow = false;
            if (c2 >>> 32 != 0L) {
                int i = 3;
                while (true) {
                    if (i >= 8) {
                        overflow = true;
                        break;
                    }
                    if (++z[i] != 0) {
                        break;
                    }
                    i++;
                }
            }
            if (overflow) {
                UintMath.addWordTo(8, 977, z);
                return;
            }
        }
        if (z[7] != -1 || !Uint256Math.isGreaterOrEqual(z, Secp256k1Field.primeComplement)) {
            return;
        }
        UintMath.addWordTo(8, 977, z);
    }

    public static void addWrapped(final int[] xx, final int[] yy, final int[] zz)
    {
        // Returns early only when the 16-word add gave no carry and the result is below
        // primeSquareConstant. Otherwise the ten words of primeSquareComplement are added into the
        // low words, and any carry is pushed up through words 10 to 15; a carry out of the top is
        // dropped.
        if (Uint256Math.addExt(xx, yy, zz) == 0 && (zz[15] != -1 || !UintMath.isGreaterOrEqual(16, zz, Secp256k1Field.primeSquareConstant))) {
            return;
        }
        final int[] primeSquareComplement = Secp256k1Field.primeSquareComplement;
        if (UintMath.addTo(primeSquareComplement.length, primeSquareComplement, zz) != 0) {
            final int length = primeSquareComplement.length;
            if (length < 16) {
                if (++zz[length] == 0) {
                    for (int i = length + 1; i < 16; ++i) {
                        if (++zz[i] != 0) {
                            break;
                        }
                    }
                }
            }
        }
    }

    public static int[] fromBigInteger(final BigInteger x)
    {
        final int[] z = Uint256Math.fromBigInteger(x);
        if (z[7] == -1 && Uint256Math.isGreaterOrEqual(z, Secp256k1Field.primeComplement)) {
            Uint256Math.subFrom(Secp256k1Field.primeComplement, z);
        }
        return z;
    }

    public static void half(final int[] x, final int[] z)
    {
        int c = 0;
        // An odd x is first made even by adding primeComplement, whose carry c becomes the new top
        // bit; an even x is copied. The loop then shifts right one bit from word 7 down, each word
        // taking the low bit of the word above. Example: x = 6 gives 3.
        if ((x[0] & 1) == 0) {
            System.arraycopy(x, 0, z, 0, 8);
        } else {
            c = Uint256Math.add(x, Secp256k1Field.primeComplement, z);
        }
        for (int i = 7; i >= 0; --i) {
            final int next = z[i];
            z[i] = (next >>> 1) | (c << 31);
            c = next;
        }
    }

    public static void multiply(final int[] x, final int[] y, final int[] z)
    {
        final int[] tt = new int[16];
        Uint256Math.mul(x, y, tt);
        reduce(tt, z);
    }

    public static void negate(final int[] x, final int[] z)
    {
        // Zero maps to zero; any other x gives primeComplement minus x.
        if (Uint256Math.isZero(x)) {
            Uint256Math.zero(z);
            return;
        }
        Uint256Math.sub(Secp256k1Field.primeComplement, x, z);
    }

    public static void square(final int[] x, final int[] z)
    {
        final int[] tt = new int[16];
        Uint256Math.square(x, tt);
        reduce(tt, z);
    }

    public static void squareN(final int[] x, int n, final int[] z)
    {
        // Squares at least once whatever n is, because n is checked only after the first reduce.
        // An n of 3 squares three times, while 1, 0 or a negative n squares once.
        final int[] tt = new int[16];
        Uint256Math.square(x, tt);
        while (true) {
            reduce(tt, z);
            if (--n <= 0) {
                break;
            }
            Uint256Math.square(z, tt);
        }
    }

    public static void subtract(final int[] x, final int[] y, final int[] z)
    {
        if (Uint256Math.sub(x, y, z) != 0) {
            UintMath.subWordFrom(8, 977, z);
        }
    }

    public static void twice(final int[] x, final int[] z)
    {
        if (UintMath.shiftUpBit(8, x, 0, z) == 0 && (z[7] != -1 || !Uint256Math.isGreaterOrEqual(z, Secp256k1Field.primeComplement))) {
            return;
        }
        UintMath.addWordTo(8, 977, z);
    }
}
