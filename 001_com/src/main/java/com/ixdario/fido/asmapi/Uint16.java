/*
 * Holds a 16-bit unsigned value and converts it to and from two little-endian bytes.
 */
package com.ixdario.fido.asmapi;

public final class Uint16 implements Cloneable {
    public int value;

    public Uint16(byte[] buffer) {
        this(buffer, 0);
    }

    public byte[] toBytes() {
        byte[] buffer = new byte[2];
        buffer[0] = (byte) (this.value & 255);
        // Only the low 16 bits are written. For example, 0x12345 becomes the bytes 0x45 and 0x23.
        buffer[1] = (byte) ((this.value & 65280) >> 8);
        return buffer;
    }

    public Uint16(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof Uint16) && this.value == ((Uint16) obj).getValue();
    }

    @Override
    public int hashCode() {
        int i = this.value;
        return i;
    }

    public Uint16(byte[] buffer, int offset) {
        // The low byte comes first, so bytes {0x34, 0x12} give 0x1234 = 4660. The masks undo sign
        // extension and keep the result in 0..65535. The buffer must hold index offset+1.
        this.value = ((buffer[offset + 1] << 8) & 65280) + (buffer[offset] & 255);
    }
}
