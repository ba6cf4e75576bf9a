/*
 * Declares one method that takes a com.solretix.a.d and a BigInteger and returns a
 * com.solretix.a.d.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public abstract interface PointMultiplier
{
    public abstract com.solretix.a.d multiply(final com.solretix.a.d point, final BigInteger scalar);
}
