/*
 * Collects input into 4-byte words and hands each full word to processBlock, counting every byte
 * written. Subclasses supply the block, length and output steps. finish pads the input, passes the
 * original bit length to processLength, then calls emitDigest; it does not reset state.
 */
package com.ixdario.fido.asmapi;

public abstract class DigestBase2
        implements CardinalProvider, Digest
{
    public final byte[] buffer = new byte[4];
    public int bufferOffset;
    public long byteCount;

    @Override
    public final int Cardinal()
    {
        return 64;
    }

    /**
     * Absorbs a segment of the input into the digest.
     * @param input The input byte array.
     * @param inOff The offset into the input byte array.
     * @param len The length of the segment within the byte array.
     */
    @Override
    public final void write(byte[] input, int inOff, int len)
    {
        // A negative length is treated as 0.
        len = Math.max(0, len);
        int i = 0;
        // First tops up a partly filled buffer, stopping as soon as it holds 4 bytes.
        if (0 != bufferOffset) {
            while (i < len) {
                buffer[bufferOffset++] = input[i + inOff];
                i++;
                if (4 == bufferOffset) {
                    processBlock(buffer, 0);
                    bufferOffset = 0;
                    break;
                }
            }
        }

        // Rounds the remaining count down to a multiple of 4 so whole words are processed straight
        // from the input. Example: bufferOffset 3 and len 10 use 1 byte to complete the buffer,
        // then process 8 bytes as two words and buffer the last 1.
        int limit = ((len - i) & ~(4 - 1)) + i;
        while (i < limit) {
            processBlock(input, i + inOff);
            i += 4;
        }

        while (i < len) {
            buffer[bufferOffset++] = input[i + inOff];
            i++;
        }

        byteCount += len;
    }

    /**
     *
     * @param in the byte to digest.
     */
    @Override
    public final void writeByte(
            byte in) {
        buffer[bufferOffset++] = in;
        if (bufferOffset == buffer.length) {
            processBlock(buffer, 0);
            bufferOffset = 0;
        }

        byteCount++;
    }

    @Override
    public void reset()
    {
        byteCount = 0;
        bufferOffset = 0;
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = 0;
        }
    }

    public abstract void processBlock(byte[] input, int inOff);

    public abstract void processLength(long bitLength);

    public abstract void emitDigest();

    public DigestBase2() {
        bufferOffset = 0;
    }

    public DigestBase2(DigestBase2 other) {
        copyFrom(other);
    }

    /**
     * Copies the buffer contents, so the copy and the original advance independently.
     */
    public final void copyFrom(DigestBase2 other) {
        byte[] other1 = other.buffer;
        System.arraycopy(other1, 0, buffer, 0, other1.length);
        bufferOffset = other.bufferOffset;
        byteCount = other.byteCount;
    }

    public final void finish() {
        // The length is captured before padding, because writeByte also raises byteCount.
        long bitLength = (byteCount << 3);
        writeByte((byte) 128);

        // Zero-fills to a word boundary. Example: after 5 bytes, the 0x80 makes 2 bytes buffered,
        // and two zeros complete and flush the word.
        while ((bufferOffset != 0)) {
            writeByte((byte) 0);
        }

        processLength(bitLength);

        emitDigest();
    }

}
