/*
 * Contract that exposes a big-integer value together with an int count.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public interface CardinalHolder {
    BigInteger getValue();

    int getCount();
}
