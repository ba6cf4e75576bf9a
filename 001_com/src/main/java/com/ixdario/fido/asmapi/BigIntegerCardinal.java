/*
 * Wraps a BigInteger as a CardinalValue. Cardinal() returns the wrapped number, and equals and
 * hashCode both defer to it, so two wrappers of equal numbers are equal and hash alike.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class BigIntegerCardinal implements CardinalValue {

    public BigInteger value;

    public BigIntegerCardinal(BigInteger newValue) {
        value = newValue;
    }

    @Override
    public final BigInteger Cardinal() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BigIntegerCardinal)) {
            return false;
        }
        // Only another BigIntegerCardinal can match, and a null value field throws here.
        return this.value.equals(((BigIntegerCardinal) obj).value);
    }

    @Override
    public final int getInstance() {
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
