/*
 * Immutable binary fixed-point number whose value is unscaled divided by 2 to the power of scale.
 * Addition is allowed only between equal scales. toBigInteger rounds to the nearest integer, and
 * toString prints the fraction as scale binary digits.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class SimpleBigDecimal
{
    public final BigInteger unscaled;
    public final int scale;

    public SimpleBigDecimal(BigInteger unscaledValue, int astScale)
    {
        // A negative scale is rejected, so every instance has a scale of 0 or more.
        if (astScale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        scale = astScale;
        unscaled = unscaledValue;
    }

    public final SimpleBigDecimal add(SimpleBigDecimal nxtValue) {
        if (scale != nxtValue.scale) {
            throw new IllegalArgumentException(
                    "Only SimpleBigDecimal of same scale allowed in arithmetic operations");
        }

        return new SimpleBigDecimal(unscaled.add(nxtValue.unscaled), scale);
    }
    public final BigInteger toBigInteger() {
        SimpleBigDecimal bigDecimal = this;
        SimpleBigDecimal oneBigDecimal = new SimpleBigDecimal(BigIntegers.ONE, 1);
        if (bigDecimal.scale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }

        if (bigDecimal.scale != oneBigDecimal.scale) {
            // Moves BigIntegers.ONE at scale 1, which is one half, to this scale. At scale 0 the
            // shift is -1, which becomes a right shift to 0, so no half is added.
            oneBigDecimal = new SimpleBigDecimal(oneBigDecimal.unscaled.shiftLeft(bigDecimal.scale - oneBigDecimal.scale), bigDecimal.scale);
        }

        SimpleBigDecimal decimal = bigDecimal.add(oneBigDecimal);
        // Adding one half and then shifting right rounds half up. Example: unscaled 7 at scale 2
        // (1.75) plus 2 gives 9, and 9 shifted right by 2 gives 2.
        return decimal.unscaled.shiftRight(decimal.scale);
    }

    @Override
    public final boolean equals(
            Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof SimpleBigDecimal))
        {
            return false;
        }

        SimpleBigDecimal otherBigDecimal = (SimpleBigDecimal)other;

        // Scale is compared too, so one half at scale 1 and two quarters at scale 2 are not equal.
        return unscaled.equals(otherBigDecimal.unscaled)
                && scale == otherBigDecimal.scale;
    }

    @Override
    public final int hashCode()
    {
        return unscaled.hashCode() ^ scale;
    }

    @Override
    public final String toString()
    {
        if (scale == 0)
        {
            return unscaled.toString();
        }

        // A right shift floors, so a negative value gets an integer part one lower than its
        // truncation. For a nonzero fraction the next steps convert to sign-and-magnitude form.
        // Example: unscaled -3 at scale 2 gives intPart -1 and fracPart 1, then fracPart 3 and
        // intPart 0, printed as "-0.11".
        BigInteger intPart = unscaled.shiftRight(scale);
        BigInteger fracPart = unscaled.subtract(intPart.shiftLeft(scale));
        if (unscaled.signum() == -1)
        {
            fracPart = BigIntegers.ONE.shiftLeft(scale).subtract(fracPart);
        }
        if (intPart.signum() == -1 && !(fracPart.equals(BigIntegers.ZERO)))
        {
            intPart = intPart.add(BigIntegers.ONE);
        }
        // The sign must be written explicitly when the integer part is 0, because 0 has no sign.
        String intPartString = (unscaled.signum() == -1 && intPart.signum() == 0) ? "-0" : intPart.toString();

        char[] fracArray = new char[scale];
        String fracString = fracPart.toString(2);
        // Left-pads the binary fraction to exactly scale digits. Example: scale 4 with fraction 1
        // prints "0001".
        int fracZeros = fracArray.length - fracString.length();
        for (int i = 0; i < fracZeros; ++i)
        {
            fracArray[i] = '0';
        }
        for (int j = 0; j < fracString.length(); ++j)
        {
            fracArray[fracZeros + j] = fracString.charAt(j);
        }
        String fracStr = new String(fracArray);

        StringBuffer bufferToString = new StringBuffer(intPartString);

        bufferToString.append(".").append(fracStr);
        return bufferToString.toString();
    }
}
