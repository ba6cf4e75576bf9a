/*
 * Plain int constants, 0 and 1, with no enum type check on the values.
 */
package com.ixdario.fido.asmapi;

/**
 * Off/on state values.
 */
public class ToggleState {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
}
