/*
 * Pairs an integer value with a count that starts at one.
 */
package com.ixdario.fido.asmapi;

public final class Counter2 {

    public int value;
    public int count;

    public Counter2(int value)
    {
        this.value = value;
        count = 1;
    }
}
