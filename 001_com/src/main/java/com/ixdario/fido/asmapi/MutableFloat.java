/*
 * Wraps one float in a public mutable field; the constructor stores its argument through setValue.
 */
package com.ixdario.fido.asmapi;

public final class MutableFloat {
    public float value;

    public MutableFloat(float value) {
        this.value = 0.0F;
        setValue(value);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
