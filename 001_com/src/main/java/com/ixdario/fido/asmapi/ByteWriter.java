/*
 * Builds a big-endian byte array in a growable buffer: each write method checks for room, calls
 * grow when needed, stores its bytes at position, advances position and returns the writer so
 * calls can be chained. Only the first position bytes of buffer hold written data; the bytes after
 * them are spare capacity.
 */
package com.ixdario.fido.asmapi;

public class ByteWriter {

    /**
     * Backing array that grow replaces, so a reference taken before a write can point to an older,
     * shorter copy.
     */
    public byte[] buffer;
    public int position;

    public ByteWriter() {
        buffer = new byte[64];
    }

    public ByteWriter(int initialCapacity) {
        buffer = new byte[initialCapacity];
    }

    /**
     * New length is the larger of double the current length and position plus size, and only the
     * written bytes are copied; for example, a 64-byte buffer at position 63 asked for 4 more
     * grows to 128.
     */
    public final void grow(int size) {
        byte[] newBuffer = new byte[Math.max(buffer.length * 2, position + size)];
        System.arraycopy(buffer, 0, newBuffer, 0, position);
        buffer = newBuffer;
    }

    public ByteWriter writeTwoBytes(int first, int second) {
        if (position + 2 > buffer.length) {
            grow(2);
        }
        buffer[position++] = (byte) first;
        buffer[position++] = (byte) second;
        return this;
    }

    public ByteWriter writeByteShort(int byteValue, int shortValue) {
        if (position + 3 > buffer.length) {
            grow(3);
        }
        buffer[position++] = (byte) byteValue;
        buffer[position++] = (byte) (shortValue >>> 8);
        buffer[position++] = (byte) shortValue;
        return this;
    }

    public ByteWriter writeByte(int value) {
        if (position + 1 > buffer.length) {
            grow(1);
        }
        buffer[position++] = (byte) value;
        return this;
    }

    /**
     * A null array still moves position forward by length without copying anything; an offset or
     * length outside the source array makes arraycopy throw.
     */
    public ByteWriter writeByteArray(byte[] value, int offset, int length) {
        if (position + length > buffer.length) {
            grow(length);
        }
        if (value != null) {
            System.arraycopy(value, offset, buffer, position, length);
        }
        position += length;
        return this;
    }

    public ByteWriter writeInt(int value) {
        if (position + 4 > buffer.length) {
            grow(4);
        }
        buffer[position++] = (byte) (value >>> 24);
        buffer[position++] = (byte) (value >>> 16);
        buffer[position++] = (byte) (value >>> 8);
        buffer[position++] = (byte) value;
        return this;
    }

    public ByteWriter writeShort(int value) {
        if (position + 2 > buffer.length) {
            grow(2);
        }
        buffer[position++] = (byte) (value >>> 8);
        buffer[position++] = (byte) value;
        return this;
    }

    /**
     * Writes a two-byte character count, then one byte per character; a character outside the
     * accepted ranges, including U+0000, throws UnsupportedOperationException after the prefix and
     * earlier characters are already written.
     */
    public ByteWriter writeString(String value) {
        int strLen = value.length();
        if ((position + 2 + strLen) > buffer.length) {
            grow(strLen + 2);
        }
        buffer[position++] = (byte) (strLen >>> 8);
        buffer[position++] = (byte) strLen;
        for (int i = 0; i < strLen; i++) {
            char v = value.charAt(i);
            if ((v >= 1 && v <= 127) || (v >= 0x4E00 && v <= 0x9FFF)) {
                buffer[position++] = (byte) v;
            } else {
                throw new UnsupportedOperationException();
            }
        }
        return this;
    }

}
