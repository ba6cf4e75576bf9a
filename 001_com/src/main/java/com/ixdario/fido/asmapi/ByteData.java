/*
 * Wraps a byte array and renders it as a string through BytesEncoder.encode.
 */
package com.ixdario.fido.asmapi;

public class ByteData {
    public final byte[] data;

    public ByteData(byte[] data) {
        this.data = data;
    }

    public final String toEncodedString() {
        return BytesEncoder.encode(this.data);
    }

}
