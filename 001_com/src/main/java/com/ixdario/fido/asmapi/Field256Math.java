/*
 * Does arithmetic modulo p on field elements held as five 32-bit words, least significant word
 * first, with ten-word arrays for double-width intermediates. multiply and square fill a ten-word
 * buffer through Word160Math, then reduce folds the top five words back onto the low five and
 * passes the final carry to reduceCarry. Most five-word operations end with the same step: when a
 * carry leaves the top word, or the top word is all ones and the value is not below p, they add
 * 2^160 - p so the five words wrap back into range.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

/**
 * 基于32位字的 160 位有限域算术实现，模数 p = 2^160 - 2^31 - 1。
 */
public final class Field256Math
{
    /**
     * Only a value whose top word is all ones can reach p, which is why each five-word range check
     * tests z[4] == -1 before the full comparison.
     */
    public static final int[] fieldPrime = new int[]{ Integer.MAX_VALUE, -1, -1, -1, -1};
    public static int[] fieldPrimeSquared = new int[10];
    public static final int[] fieldPrimeNeg = new int[]{ -1, -1073741826, -1, -1, -1, 1, 1};
    static
    {
        fieldPrimeSquared[0] = 1;
        fieldPrimeSquared[1] = 1073741825;
        fieldPrimeSquared[5] = -2;
        fieldPrimeSquared[6] = -2;
        fieldPrimeSquared[7] = -1;
        fieldPrimeSquared[8] = -1;
        fieldPrimeSquared[9] = -1;
    }

    // 将一个160位的有限域元素平方，并将结果reduce到有限域。
    // 输入x：一个有限域元素（160位表示）
    // 输出z：结果有限域元素（160位表示）
    public static void square(int[] x, int[] z)
    {
        int[] tt = new int[10];
        Word160Math.square(x, tt);
        reduce(tt, z);
    }

    // 相加两个10字的中间结果；溢出或不小于 fieldPrimeSquared 时加上 fieldPrimeNeg 进行约简。
    public static void add(int[] x, int[] y, int[] z)
    {
        if (Word160Math.addWide(x, y, z) != 0 || (z[9] == -1 && ShiftUtil.greaterOrEqual(10, z, fieldPrimeSquared)))
        {
            if (ShiftUtil.addTo(fieldPrimeNeg.length, fieldPrimeNeg, z) != 0)
            {
                // 进位传递到更高的字
                for (int i = fieldPrimeNeg.length; i < 10 && ++z[i] == 0; ++i)
                {
                }
            }
        }
    }

    // 结果溢出或不小于 p 时加上 2^160 - p 进行约简。
    // 输入x：一个有限域元素（160位表示）
    // 输出z：结果有限域元素（160位表示）
    public static void negate(int[] x, int[] z)
    {
        if (ShiftUtil.shiftUpBit(5, x, 0, z) != 0 || (z[4] == -1 && Word160Math.greaterOrEqual(z, fieldPrime)))
        {
            ShiftUtil.addWordTo(5, -2147483647, z);
        }
    }

    //将2个160位的有限域元素相乘，并将结果reduce到有限域。
    //输入x：第一个有限域元素（160位表示）
    // 输入y：第二个有限域元素（160位表示）
    // 输出z：结果有限域元素（160位表示）
    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = new int[10];
        Word160Math.multiply(x, y, tt);
        reduce(tt, z);
    }

    // 利用 2^160 ≡ 2^31 + 1 (mod p)，将320位中间结果的高5个字折叠到低5个字上。
    public static void reduce(int[] xx, int[] z)
    {
        long xx05 = xx[5] & 0xFFFFFFFFL;
        long xx06 = xx[6] & 0xFFFFFFFFL;
        long xx07 = xx[7] & 0xFFFFFFFFL;
        long xx08 = xx[8] & 0xFFFFFFFFL;
        long xx09 = xx[9] & 0xFFFFFFFFL;

        // Each high word x contributes x + (x << 31), its value times 2^31 + 1; with xx[5] = 1 and
        // every other word zero, z[0] becomes 2^31 + 1 and no carry remains. The unsigned shift
        // carries the high half of cc into the next word.
        long cc = (xx[0] & 0xFFFFFFFFL) + xx05 + (xx05 << 31);
        // s0
        z[0] = (int)cc;
        cc = (cc >>> 32) + ((xx[1] & 0xFFFFFFFFL) + xx06 + (xx06 << 31));
        // s1
        z[1] = (int)cc;
        cc = (cc >>> 32) + ((xx[2] & 0xFFFFFFFFL) + xx07 + (xx07 << 31));
        // s2
        z[2] = (int)cc;
        cc = (cc >>> 32) + ((xx[3] & 0xFFFFFFFFL) + xx08 + (xx08 << 31));
        // s3
        z[3] = (int)cc;
        cc = (cc >>> 32) + ((xx[4] & 0xFFFFFFFFL) + xx09 + (xx09 << 31));
        // s4
        z[4] = (int)cc;
        int c = (int)(cc >>> 32);
        reduceCarry(c, z);
    }

    public static void squareRepeated(int[] x, int count, int[] z)
    {
        int[] tt = new int[10];
        Word160Math.square(x, tt);
        for (; ; )
        {
            reduce(tt, z);
            // The loop squares count times in total, so a count of 3 turns x into x^8; a count of
            // zero or less still squares once.
            if (--count <= 0)
            {
                break;
            }
            Word160Math.square(z, tt);
        }
    }

    // 结果溢出或不小于 p 时加上 2^160 - p 进行约简。
    public static void halve(int[] x, int[] z)
    {
        if ((ShiftUtil.increment(5, x, z) != 0) || (z[4] == -1
            && Word160Math.greaterOrEqual(z, fieldPrime)))
        {
            ShiftUtil.addWordTo(5, -2147483647, z);
        }
    }

    //模减2个有限域元素。
    public static void subtract(int[] x, int[] y, int[] z)
    {
        if (Word160Math.subtract(x, y, z) != 0)
        {
            // When Word160Math.subtract reports a borrow, z holds x - y + 2^160, and adding p is
            // the same as subtracting 2^160 - p; the signed shift leaves -1 in cc when that
            // subtraction borrows out of the low word.
            long cc = (z[0] & 0xFFFFFFFFL) - 2147483649L;
            z[0] = (int)cc;
            cc >>= 32;
            if (cc != 0)
            {
                for (int i = 1; i < 5; ++i)
                {
                    // The borrow moves upward only while a word wraps from 0 to -1.
                    if (--z[i] != -1)
                    {
                        break;
                    }
                }
            }
        }
    }

    //reduce carry
    // 输入：carry
    // 输出z：结果有限域元素（160位表示）
    public static void reduceCarry(int c, int[] z)
    {
        if ((c != 0 && Word160Math.addWordMultiple(c, z) != 0)
            || (z[4] == -1 && Word160Math.greaterOrEqual(z, fieldPrime)))
        {
            ShiftUtil.addWordTo(5, -2147483647, z);
        }
    }

    // 计算 p - x；x 为零时结果为零。
    public static void negateIfNonZero(int[] x, int[] z)
    {
        if (Word160Math.isZero(x))
        {
            z[0] = 0;
            z[1] = 0;
            z[2] = 0;
            z[3] = 0;
            z[4] = 0;
        }
        else
        {
            Word160Math.subtract(fieldPrime, x, z);
        }
    }

    // 结果溢出或不小于 p 时加上 2^160 - p 进行约简。
    public static void mulReduce(int[] x, int[] y, int[] z)
    {
        if (Word160Math.add(x, y, z) != 0 || (z[4] == -1 && Word160Math.greaterOrEqual(z, fieldPrime)))
        {
            ShiftUtil.addWordTo(5, -2147483647, z);
        }
    }

    // 方法将BigInteger转换为160比特序列
    public static int[] fromBigInteger(BigInteger valor)
    {
        int[] temp = Word160Math.fromBigInteger(valor);
        if (temp[4] == -1 && Word160Math.greaterOrEqual(temp, fieldPrime))
        {
            Word160Math.subtractFrom(fieldPrime, temp);
        }
        return temp;
    }
}
