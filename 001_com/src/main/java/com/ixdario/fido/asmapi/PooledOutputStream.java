package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream similar to {@link java.io.BufferedOutputStream} that writes the
 * underlying data through a fixed size buffer allocated by and returned to a
 * {@link BitmapPool}.
 */
public final class PooledOutputStream extends OutputStream {

    @NonNull
    public final OutputStream out;
    public BitmapPool bufferPool;
    public byte[] buffer;
    public int count;

    public PooledOutputStream(@NonNull OutputStream out,
                              @NonNull BitmapPool byteArrayPool) {
        // The default buffer is 65536 bytes (64 KiB).
        this(out, byteArrayPool, 65536);
    }

    @VisibleForTesting
    public PooledOutputStream(@NonNull OutputStream out,
                       BitmapPool byteArrayPool, int bufferSize) {
        this.out = out;
        this.bufferPool = byteArrayPool;
        // All later size checks use buffer.length, not bufferSize.
        this.buffer = byteArrayPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, /*offset=*/0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        // A zero length passes through the loop once and copies nothing.
        int remainingLength = length;
        int remainingOffset = offset;
        do {
            // If we have nothing in the buffer and the remaining buffer is large enough to fill it,
            // just write it directly and don't do any extra array copies, otherwise copy the data
            // to the end of the buffer.
            if (count == 0 && (remainingLength >= this.buffer.length)) {
                out.write(buffer, remainingOffset, remainingLength);
                return;
            } else {
                // Example: with a buffer of 8, a count of 5 and 10 bytes in, 3 bytes are copied
                // and the buffer flushes. The other 7 are then copied, since 7 is less than 8.
                int copyLength = Math.min(remainingLength, this.buffer.length - count);
                System.arraycopy(buffer, remainingOffset, this.buffer, count, copyLength);
                count += copyLength;
                remainingOffset += copyLength;
                remainingLength -= copyLength;
                flushIfFull();
            }
        } while (remainingLength > 0);
    }

    @Override
    public void write(int b) throws IOException {
        buffer[count++] = (byte) b;
        flushIfFull();
    }

    public final void flushIfFull() throws IOException {
        if (count == buffer.length) {
            drainBuffer();
        }
    }

    public final void drainBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, /*offset=*/0, count);
            count = 0;
        }
    }

    @Override
    public void flush() throws IOException {
        drainBuffer();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // out is closed even when flushing throws.
        try {
            flush();
        } finally {
            out.close();
        }

        // Tolerate multiple calls to close().
        releaseBuffer();
    }

    /**
     * Nulling the field after handing the array back makes repeated calls do nothing, so the array
     * returns to the pool once.
     */
    public final void releaseBuffer() {
        if (buffer == null) {
            return;
        }

        bufferPool.put(buffer);
        buffer = null;
    }
}
