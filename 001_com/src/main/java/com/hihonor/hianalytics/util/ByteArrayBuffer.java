/*
 * Collects written byte chunks in one growable array and returns a trimmed copy; count marks how
 * many leading bytes are valid, and write, toByteArray and size all read it.
 */
package com.hihonor.hianalytics.util;

public class ByteArrayBuffer
{
    private byte[] buffer = null;
    private int count = 0;

    public ByteArrayBuffer(int size) {
        buffer = new byte[size];
    }

    /**
     * write bytes, afterwards count is the end index of the data
     *
     * @param b    byte[]
     * @param size 当次写入大小
     */
    public void write(byte[] b, int size) {
        if (size <= 0) {
            return;
        }
        int bufLen = buffer.length;
        /**
         * 剩余空间足够 ，则追加到当前数据
         */
        if (bufLen - count >= size) {
            System.arraycopy(b, 0, buffer, count, size);
        } else {
            /**
             * 空间不够，扩充容量
             */
            byte[] newBuf = new byte[(bufLen + size) << 1];
            System.arraycopy(buffer, 0, newBuf, 0, count);
            System.arraycopy(b, 0, newBuf, count, size);
            buffer = newBuf;
        }
        count += size;
    }

    public byte[] toByteArray() {
        if (count <= 0) {
            return new byte[0];
        }
        byte[] temp = new byte[count];
        System.arraycopy(buffer, 0, temp, 0, count);
        return temp;
    }

    public int size() {
        return count;
    }
}
