/*
 * Holds one string in a public field that stays mutable after construction.
 */
package com.ixdario.fido.asmapi;

public class ValueHolder3 {
    public String value;
    public ValueHolder3(String value) {
        this.value = value;
    }
}
