/*
 * Wraps one string that is set at construction and read through getValue.
 */
package com.ixdario.fido.asmapi;

public class ValueHolder {
    public String value;
    public ValueHolder(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
