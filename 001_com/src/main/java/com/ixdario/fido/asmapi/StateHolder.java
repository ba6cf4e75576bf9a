/*
 * Mutable int state starting at 3; isReady is true only for 1.
 */
package com.ixdario.fido.asmapi;

public class StateHolder {

    public int state = 3;

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == 1;
    }
}
