package com.hihonor.hnid.common.network;

import java.util.Arrays;

/**
 * A growing byte buffer that a response body is read into, piece by piece.
 */
public class ByteUtil {
    private static final int DEFAULT_CAPACITY = 1024;

    private byte[] mBytes;

    private int mLength;

    public ByteUtil() {
        this(DEFAULT_CAPACITY);
    }

    public ByteUtil(int capacity) {
        mBytes = new byte[Math.max(capacity, 1)];
    }

    /**
     * Appends the first len bytes of bytes.
     */
    public void writeBytes(byte[] bytes, int len) {
        if (bytes == null || len <= 0) {
            return;
        }
        int count = Math.min(len, bytes.length);
        if (mLength + count > mBytes.length) {
            mBytes = Arrays.copyOf(mBytes, Math.max(mBytes.length * 2, mLength + count));
        }
        System.arraycopy(bytes, 0, mBytes, mLength, count);
        mLength += count;
    }

    /**
     * A copy of the bytes written so far.
     */
    public byte[] getBytes() {
        return Arrays.copyOf(mBytes, mLength);
    }

    /**
     * How many bytes were written.
     */
    public int getBufferSize() {
        return mLength;
    }
}
