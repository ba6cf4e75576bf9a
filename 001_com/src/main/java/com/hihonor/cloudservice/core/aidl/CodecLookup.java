package com.hihonor.cloudservice.core.aidl;

/**
 * Finds the codec of a {@link DataBuffer}'s protocol version; every version packs with {@link MessageCodec}.
 *
 */
public final class CodecLookup {
    private static final MessageCodec CODEC = new MessageCodec();

    private CodecLookup() {
    }

    public static MessageCodec find(int version) {
        return CODEC;
    }
}
