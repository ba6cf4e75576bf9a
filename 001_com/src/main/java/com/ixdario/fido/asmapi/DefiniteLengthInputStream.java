/*
 * Reads exactly a declared number of bytes from a wrapped stream and tracks how many are still
 * unread in remainingLength. Each read path limits its request to the bytes remaining and
 * subtracts what it actually read. It calls releaseWrapped as soon as the count reaches zero, and
 * from then on reads return -1. If the wrapped stream ends first, the read throws EOFException
 * with the expected length and the number of bytes still missing.
 */
package com.ixdario.fido.asmapi;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class DefiniteLengthInputStream extends CountedInputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final int expectedLength;
    public int remainingLength;

    public DefiniteLengthInputStream(InputStream inputStream, int length) {
        super(inputStream, length);
        if (length < 0) {
            throw new IllegalArgumentException("negative lengths not allowed");
        }
        this.expectedLength = length;
        this.remainingLength = length;
        // A zero-length object holds no bytes, so the wrapped stream is released at once and the
        // first read returns -1.
        if (length == 0) {
            releaseWrapped();
        }
    }

    /**
     * Unlike a running total, this count goes down: it is the number of bytes not yet read,
     * starting at the declared length.
     */
    @Override
    public final int getCount() {
        return this.remainingLength;
    }

    public final byte[] readAll() throws IOException {
        int remaining = this.remainingLength;
        if (remaining == 0) {
            return EMPTY_BYTES;
        }
        byte[] bytes = new byte[remaining];
        // readFully reports how many bytes it obtained. If the wrapped stream ends early, the
        // count stays above zero and the EOFException below is thrown: a length of 8 with only 5
        // bytes available leaves 3.
        int readFully = StreamUtils2.readFully(this.wrapped, bytes);
        this.remainingLength -= readFully;
        if (this.remainingLength == 0) {
            releaseWrapped();
            return bytes;
        }
        throw new EOFException("DEF length " + this.expectedLength + " object truncated by " + this.remainingLength);
    }

    @Override
    public final int read() throws IOException {
        if (this.remainingLength == 0) {
            return -1;
        }
        int read = this.wrapped.read();
        if (read >= 0) {
            int left = this.remainingLength - 1;
            this.remainingLength = left;
            if (left == 0) {
                releaseWrapped();
            }
            return read;
        }
        throw new EOFException("DEF length " + this.expectedLength + " object truncated by " + this.remainingLength);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int remaining = this.remainingLength;
        if (remaining == 0) {
            return -1;
        }
        // Capping the request at the remaining count keeps reads inside the declared object: with
        // 3 bytes left, a request for 10 asks the wrapped stream for only 3.
        int read = this.wrapped.read(buffer, offset, Math.min(length, remaining));
        if (read >= 0) {
            int left = this.remainingLength - read;
            this.remainingLength = left;
            if (left == 0) {
                releaseWrapped();
            }
            return read;
        }
        throw new EOFException("DEF length " + this.expectedLength + " object truncated by " + this.remainingLength);
    }
}
