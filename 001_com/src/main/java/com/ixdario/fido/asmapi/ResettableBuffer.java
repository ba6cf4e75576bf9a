/*
 * Resets its inherited block, with process setting type to 0 and data to an empty array.
 */
package com.ixdario.fido.asmapi;

public final class ResettableBuffer extends ByteDataBlock {
    @Override
    public void process() {
        this.type = 0;
        this.data = new byte[0];
    }
}
