/*
 * Holds two byte arrays. The setters store the caller's arrays themselves, so changes made to
 * those arrays later show through the getters.
 */
package com.ixdario.fido.asmapi;

public class TwoPartBytes {
    public byte[] part2;
    public byte[] part1;

    public byte[] getPart2() {
        return part2;
    }

    public byte[] getPart1() {
        return part1;
    }

    public void setPart2(byte[] part2) {
        this.part2 = part2;
    }

    public void setPart1(byte[] part1) {
        this.part1 = part1;
    }
}
