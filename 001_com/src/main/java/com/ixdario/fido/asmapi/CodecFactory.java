package com.ixdario.fido.asmapi;

/**
 * The codec of a DataBuffer's protocol. The module broker packs every message one way (the
 * Packed fields of the message into a bundle), so every protocol gets that codec.
 */
public final class CodecFactory {
    private static final CallingInfoParser CODEC = new CallingInfoParser();

    private CodecFactory() {
    }

    public static CallingInfoParser getCodec(int protocol) {
        return CODEC;
    }
}
