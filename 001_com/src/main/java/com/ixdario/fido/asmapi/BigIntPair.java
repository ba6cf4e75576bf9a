/*
 * Holds two immutable BigInteger values, r and s, fixed at construction.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class BigIntPair
{

    public BigIntPair(BigInteger r, BigInteger s)
    {
        this.r = r;
        this.s = s;
    }

    public final BigInteger r;
    public final BigInteger s;
}
