/*
 * Stores an integer state that starts at 3; isActive is true only when the state equals 1.
 */
package com.ixdario.fido.asmapi;

public class StateHolder3 {

    public int state = 3;

    public void setState(int state){
        this.state = state;
    }

    public boolean isActive() {
        if (this.state == 1) {
            return true;
        }
        return false;
    }

}
