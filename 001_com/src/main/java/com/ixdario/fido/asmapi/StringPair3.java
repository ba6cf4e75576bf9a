package com.ixdario.fido.asmapi;

/**
 * Immutable holder of two strings; either may be null.
 */
public final class StringPair3 {
    public final String first;
    public final String second;

    public StringPair3(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
