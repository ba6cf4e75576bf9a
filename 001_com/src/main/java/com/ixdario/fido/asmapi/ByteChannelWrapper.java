package com.ixdario.fido.asmapi;

/**
 * ByteChannelWrapper
 * Wraps a ByteChannel.
 */
public final class ByteChannelWrapper extends ByteStreamBase {
    /**
     * Constructor
     *
     * @param channel Channel
     */
    public ByteChannelWrapper(ByteChannel channel) {
        // Adds no behaviour; everything comes from ByteStreamBase and the channel.
        super(channel);
    }
}
