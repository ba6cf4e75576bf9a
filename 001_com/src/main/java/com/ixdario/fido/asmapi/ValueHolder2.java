/*
 * Holds one public string field, which getValue returns unchanged.
 */
package com.ixdario.fido.asmapi;

public final class ValueHolder2 {
    public String value;

    public final String getValue() {
        return value;
    }
}
