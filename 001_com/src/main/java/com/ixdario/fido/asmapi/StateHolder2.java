/*
 * Mutable holder of a flag and a label, starting as false and an empty string.
 */
package com.ixdario.fido.asmapi;

public class StateHolder2 {

    public boolean enabled = false;
    public String label = "";
}
