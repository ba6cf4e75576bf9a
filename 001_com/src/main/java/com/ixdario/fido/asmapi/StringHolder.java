/*
 * Holds one public, mutable string that getValue returns unchanged.
 */
package com.ixdario.fido.asmapi;

public class StringHolder implements Marker4 {
    public String value;

    public String getValue() {
        return value;
    }
}
