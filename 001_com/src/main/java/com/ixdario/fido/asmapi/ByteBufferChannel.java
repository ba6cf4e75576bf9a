package com.ixdario.fido.asmapi;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;

/**
 * A {@link Channel} implementation that reads from a {@link ByteBuffer} and allows
 * setting a new position.
 *
 * <p>Calling {@link #isOpen()} always returns true, and calling {@link #close()} is a no-op.
 */
public final class ByteBufferChannel implements Channel {
    /**
     * Shared with the caller: reads and setPosition move this buffer's own position.
     */
    public final ByteBuffer buffer;

    /**
     * Constructor.
     *
     * @param buffer a {@link ByteBuffer}
     */
    public ByteBufferChannel(ByteBuffer buffer) {
        ArgumentChecks.checkNotNull(buffer, "The ByteBuffer cannot be null.");
        this.buffer = buffer;
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    /**
     * Returns current position.
     */
    public long position() {
        return buffer.position();
    }

    /**
     * Sets new position.
     *
     * @param newPosition new position
     * @return A reference to this channel itself, allowing chained method calls
     */
    public synchronized ByteBufferChannel setPosition(long newPosition) {
        // Buffer positions are ints, so the value must fit; Buffer.position also throws when it
        // exceeds the limit.
        ArgumentChecks.checkArgument(newPosition >= 0 && newPosition
                <= Integer.MAX_VALUE,
            "The new position should be non-negative and be less than Integer.MAX_VALUE.");
        ((Buffer) buffer).position((int) newPosition);
        return this;
    }

    /**
     * Returns size.
     */
    public long size() {
        // Size is the limit, not the capacity.
        return buffer.limit();
    }

    /**
     * Returns -1 only when nothing remains, and 0 when toCopy is full; e.g. 10 left and room for 4
     * copies 4.
     */
    public synchronized int read(ByteBuffer toCopy) {
        if (buffer.remaining() == 0) {
            return -1;
        }
        int numBytesRead = Math.min(toCopy.remaining(), buffer.remaining());
        if (numBytesRead > 0) {
            // The slice starts at the current position; its order is reset, so it is copied, and
            // its limit keeps put within toCopy.
            ByteBuffer slice = buffer.slice();
            ((Buffer) slice.order(buffer.order())).limit(numBytesRead);
            toCopy.put(slice);
            ((Buffer) buffer).position(buffer.position() + numBytesRead);
        }
        return numBytesRead;
    }
}
