/*
 * Holds two final string references, first and second, set once at construction.
 */
package com.ixdario.fido.asmapi;

public final class StringPair3 {
    public final String first;
    public final String second;

    public StringPair3(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
