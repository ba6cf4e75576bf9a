/*
 * Subclass of DurationBase that passes its three constructor arguments straight through.
 */
package com.ixdario.fido.asmapi;

public class TimeSpan extends DurationBase {

    public TimeSpan(int i, int i2, long j) {
        super(i, i2, j);
    }

}
