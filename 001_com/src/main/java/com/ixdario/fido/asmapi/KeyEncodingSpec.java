/*
 * Wraps encoded key bytes and labels their format from the first byte: 0x30 gives "ASN.1", 0x6f
 * gives "OpenSSH", and any other byte is rejected.
 */
package com.ixdario.fido.asmapi;

import java.security.spec.EncodedKeySpec;

/**
 * Key Encoding Spec.
 */
public class KeyEncodingSpec extends EncodedKeySpec {
    /**
     * constructor.
     *
     * @param keyBytes parameter
     */
    public KeyEncodingSpec(byte[] keyBytes) {
        super(keyBytes);
        // An empty array fails here with an index exception.
        byte firstByte = keyBytes[0];
        if (firstByte == 0x30) {    // starts with 0x30
            format = "ASN.1";
        } else if (firstByte == 0x6f) { // 'o'
            format = "OpenSSH";
        } else {
            throw new IllegalArgumentException("unknown byte encoding");
        }
    }

    @Override
    public String getFormat() {
        return format;
    }

    public final String format;
}
