/*
 * Immutable pair of a boxed Long, which may be null, and a String.
 */
package com.ixdario.fido.asmapi;

public final class LongStringPair {
    public final Long number;
    public final String text;

    public LongStringPair(Long number, String text) {
        this.number = number;
        this.text = text;
    }
}
