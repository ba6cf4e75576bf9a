/*
 * Inverts a value modulo a multi-word modulus with a binary extended Euclidean algorithm.
 * invertMod keeps two number/coefficient pairs. It subtracts the smaller number from the larger
 * and strips factors of two with shiftDivide, which halves the matching coefficient modulo the
 * modulus. Coefficient signs live in separate int words, and normalizeResult uses them to bring
 * the final coefficient into range.
 */
package com.ixdario.fido.asmapi;

/**
 * Binary modular inversion on multi-word integers stored least significant word first.
 */
public abstract class IntArrayInverse {
    /**
     * A negative sign word marks the stored words as below zero, so the modulus is added once;
     * otherwise modulus.length words are copied.
     */
    public static void normalizeResult(int[] modulus, int resultSign, int[] result, int[] out) {
        if (resultSign < 0) {
            NatOps.add(modulus.length, result, modulus, out);
        } else {
            System.arraycopy(result, 0, out, 0, modulus.length);
        }
    }

    public static void invertMod(
        final int[] modulus,
        final int[] value,
        final int[] result
    ) {
        final int len = modulus.length;
        // Zero has no inverse; one is its own inverse and is copied straight through.
        if (NatOps.isZero(len, value)) {
            throw new IllegalArgumentException("'x' cannot be 0");
        }
        if (NatOps.isOne(len, value)) {
            System.arraycopy(value, 0, result, 0, len);
            return;
        }

        final int[] inverseCopy = new int[len];
        System.arraycopy(value, 0, inverseCopy, 0, len);

        final int[] resultCopy = new int[len];
        int resultSigns = 0;
        resultCopy[0] = 1;
        // An even value is made odd first so the loop starts with odd numbers.
        if ((inverseCopy[0] & 1) == 0) {
            resultSigns = shiftDivide(modulus, inverseCopy, len, resultCopy, resultSigns);
        }
        if (NatOps.isOne(len, inverseCopy)) {
            normalizeResult(modulus, resultSigns, resultCopy, result);
            return;
        }

        final int[] vCopy = new int[len];
        System.arraycopy(modulus, 0, vCopy, 0, len);

        final int[] veCopy = new int[len];
        int vSign = 0;

        int len2 = len;
        for (; ; ) {
            // Drops top words that are zero in both numbers so later steps touch only live words.
            while (inverseCopy[len2 - 1] == 0 && vCopy[len2 - 1] == 0) {
                --len2;
            }
            // Example, modulus 7 and value 3: v becomes 4 with coefficient 0 − 1 = −1; halving
            // twice gives v = 1 and coefficient −2 (−1+7 = 6 → 3, then 3−7 = −4 → −2); normalizing
            // gives 5, and 3·5 = 15 ≡ 1 mod 7.
            if (NatOps.gte(len2, inverseCopy, vCopy)) {
                NatOps.subFrom(len2, vCopy, inverseCopy);
                resultSigns = shiftDivide(
                    modulus,
                    inverseCopy,
                    len2,
                    resultCopy,
                    resultSigns + (NatOps.subFrom(len, veCopy, resultCopy) - vSign)
                );
                // Stops once either number reaches 1; its coefficient is then the inverse.
                if (NatOps.isOne(len2, inverseCopy)) {
                    normalizeResult(modulus, resultSigns, resultCopy, result);
                    return;
                }
            } else {
                NatOps.subFrom(len2, inverseCopy, vCopy);
                vSign = shiftDivide(
                    modulus,
                    vCopy,
                    len2,
                    veCopy,
                    vSign + (NatOps.subFrom(len, resultCopy, veCopy) - resultSigns)
                );
                if (NatOps.isOne(len2, vCopy)) {
                    normalizeResult(modulus, vSign, veCopy, result);
                    return;
                }
            }
        }
    }

    public static int shiftDivide(
        int[] reduce,
        int[] divide,
        int len,
        int[] shiftSum,
        int shiftSign
    ) {
        final int reLen = reduce.length;
        int shiftNum = 0;

        int firstWord;
        // Whole zero words shift out 32 bits at a time; divide must be nonzero in its low len
        // words for this loop to end.
        while ((firstWord = divide[0]) == 0) {
            int i = len;
            int carry = 0;
            while (--i >= 0) {
                int next = divide[i];
                divide[i] = carry;
                carry = next;
            }
            shiftNum += 32;
        }

        int s = 0;
        while ((firstWord & 1) == 0) {
            firstWord >>>= 1;
            ++s;
        }

        if (s > 0) {
            int i = len;
            int carry = 0;
            while (--i >= 0) {
                int next = divide[i];
                // Java masks shift counts to five bits, so carry << -s is carry << (32 - s); for s
                // = 3 the low 3 bits of the higher word fill the top 3 bits.
                divide[i] = carry << -s | next >>> s;
                carry = next;
            }
            shiftNum += s;
        }

        for (int i = 0; i < shiftNum; ++i) {
            // An odd coefficient is made even by adding or subtracting the modulus, which
            // therefore must be odd, before each one-bit halving.
            if ((shiftSum[0] & 1) != 0) {
                shiftSign += shiftSign < 0
                    ? NatOps.addTo(reLen, reduce, shiftSum)
                    : NatOps.subFrom(reLen, reduce, shiftSum);
            }
            NatOps.shiftDownBit(reLen, shiftSum, shiftSign);
        }
        return shiftSign;
    }
}
