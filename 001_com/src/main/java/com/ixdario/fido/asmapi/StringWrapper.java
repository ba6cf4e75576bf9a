/*
 * Immutable holder for one String, readable directly or through getValue.
 */
package com.ixdario.fido.asmapi;

public class StringWrapper {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
