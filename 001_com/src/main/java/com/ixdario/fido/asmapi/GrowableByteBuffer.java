/*
 * Collects byte chunks in one array that grows on demand, tracking the used length in size
 * separately from the array's capacity.
 */
package com.ixdario.fido.asmapi;

/**
 * 可增长的byte buffer
 *
 */
public class GrowableByteBuffer {
    /**
     * 数据
     */
    public byte[] data = null;

    /**
     * size
     */
    public int size = 0;

    /**
     * 设置初始化大小
     *
     * @param initBufferSize 初始化大小
     */
    public GrowableByteBuffer(int initBufferSize) {
        data = new byte[initBufferSize];
    }

    /**
     * 在字节后面添加字节，不够则新开辟空间
     *
     * @param b   字节数组
     * @param len 拷贝长度
     */
    public void append(byte[] b, int len) {
        if (len <= 0) {
            return;
        }
        if (data.length - size >= len) {
            System.arraycopy(b, 0, data, size, len);
        } else {
            // New capacity is twice the old capacity plus the chunk length. For example, capacity
            // 4 and size 4 with a 3-byte append gives (4+3)<<1 = 14.
            byte[] temp = new byte[(data.length + len) << 1];
            System.arraycopy(data, 0, temp, 0, size);
            System.arraycopy(b, 0, temp, size, len);
            data = temp;
        }
        size += len;
    }

    /**
     * 字节输出
     *
     * @return 输出字节
     */
    public byte[] toByteArray() {
        // Returns a copy trimmed to size, so spare capacity never appears in the result.
        if (size <= 0) {
            return new byte[0];
        }
        byte[] result = new byte[size];
        System.arraycopy(data, 0, result, 0, size);
        return result;
    }

    /**
     * @return 字节长度
     */
    public int size() {
        return size;
    }
}
