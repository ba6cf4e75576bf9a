package com.ixdario.fido.asmapi;

/**
 * A mutable int, made with its first value.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
