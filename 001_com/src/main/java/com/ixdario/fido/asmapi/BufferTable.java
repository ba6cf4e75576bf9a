package com.ixdario.fido.asmapi;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * FlatBuffers 表的访问对象
 */
public final class BufferTable extends Table {
    /**
     * 刷新缓冲区
     *
     * @param offset 表在缓冲区中的偏移
     * @param buffer 缓冲区
     * @return 当前对象
     */
    public BufferTable wrap(int offset, ByteBuffer buffer) {
        // Returns this so one accessor can be rebound to successive tables.
        reset(offset, buffer);
        return this;
    }

    /**
     * 刷新缓冲区
     *
     * @param offset 表在缓冲区中的偏移
     * @param bb1    缓冲区
     */
    public void reset(int offset, ByteBuffer bb1) {
        // Moves the accessor to the table at offset in bb1.
        __reset(offset, bb1);
    }
}
