package com.ixdario.fido.asmapi;

/**
 * Byte transport wrapped by ByteChannelWrapper; write sends count bytes of buffer starting at
 * offset.
 */
public interface ByteChannel {

    int read(byte[] buffer, int timeoutMs);

    /**
     * @param buffer the buffer that includes data.
     * @param offset the offset of buffer to be written.
     * @param count  the amount of bytes to write.
     */
    void write(byte[] buffer, final int offset, final int count);

    String configure();

    void writeByte(byte b);

    int getInstance();

    void reset();
}
