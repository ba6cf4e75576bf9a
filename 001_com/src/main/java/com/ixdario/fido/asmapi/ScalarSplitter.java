/*
 * Extends ContinuableCheck with a method splitting one BigInteger scalar into an array.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public interface ScalarSplitter extends ContinuableCheck {
    BigInteger[] splitScalar(BigInteger k);
}
