/*
 * Passes cycle length, start offset and current value to DurationBase, and gives onEnter and
 * onExit empty bodies for overriding.
 */
package com.ixdario.fido.asmapi;

public class TimedSlot extends DurationBase {
    public TimedSlot(int cycleLength, int startOffset, long current) {
        super(cycleLength, startOffset, current);
    }

    public void onEnter(int newPos) {}

    public void onExit(int newPos) {}
}
