/*
 * Subclass of DurationBase that adds nothing beyond forwarding its constructor arguments.
 */
package com.ixdario.fido.asmapi;

public class TimestampedCounter extends DurationBase {

    public TimestampedCounter(int capacity, int pos, long priority) {
        super(capacity, pos, priority);
    }
}
