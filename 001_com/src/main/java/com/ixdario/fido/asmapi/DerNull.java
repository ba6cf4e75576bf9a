/*
 * Encodes the ASN.1 NULL as one shared value that has no state.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * The ASN.1 NULL (tag 5, no contents).
 */
public final class DerNull extends Asn1Primitive2 {
    public static final DerNull INSTANCE = new DerNull();

    private DerNull() {
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength() {
        // One tag byte plus one length byte of zero, giving the bytes 05 00.
        return 2;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        out.writeTag(5);
        out.writeLength(0);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive2 other) {
        return other instanceof DerNull;
    }

    @Override
    public int hashCode() {
        // Any two DerNull values are equal, so one constant hash keeps hashCode consistent with
        // asn1Equals.
        return -1;
    }
}
