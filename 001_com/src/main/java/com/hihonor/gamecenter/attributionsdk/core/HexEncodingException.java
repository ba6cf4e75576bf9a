package com.hihonor.gamecenter.attributionsdk.core;

/**
 * A failure of {@link Hex}'s encoding, with the encoder's exception as its cause.
 */
public class HexEncodingException extends IllegalStateException {
    public HexEncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
