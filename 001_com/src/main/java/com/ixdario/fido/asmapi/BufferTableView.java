/*
 * Gives a FlatBuffers Table view: wrap positions it at offset j in the buffer and returns itself
 * for chaining.
 */
package com.ixdario.fido.asmapi;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class BufferTableView extends Table {
    public BufferTableView wrap(int j, ByteBuffer bytebuffer) {
        reset(j, bytebuffer);
        return this;
    }

    public void reset(int j, ByteBuffer bytebuffer) {
        __reset(j, bytebuffer);
    }
}
