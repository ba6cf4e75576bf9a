/*
 * Pairs a byte array with an integer tag so the pair can be compared as a value. Two wrappers are
 * equal only when their tags match and j2.c accepts their arrays. The hash is the tag XORed with
 * j2.t of the array.
 */
package com.ixdario.fido.asmapi;

public final class ByteArrayWrapper {
    public byte[] data;
    public int tag;

    public ByteArrayWrapper(byte[] bytes, int tag) {
        this(bytes, tag, (byte) 0);
    }

    public final byte[] copyData() {
        return com.solretix.a.j2.k(this.data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayWrapper)) {
            return false;
        }
        ByteArrayWrapper other = (ByteArrayWrapper) obj;
        // A different tag ends the comparison before the arrays are examined.
        if (other.tag != this.tag) {
            return false;
        }
        return com.solretix.a.j2.c(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        return this.tag ^ com.solretix.a.j2.t(this.data);
    }

    public ByteArrayWrapper(byte[] bytes, int tag, byte marker) {
        this.data = com.solretix.a.j2.k(bytes);
        this.tag = tag;
    }
}
