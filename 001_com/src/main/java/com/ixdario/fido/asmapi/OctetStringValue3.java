/*
 * An ASN.1 primitive holding a byte array, encoded as tag 26, then a length, then the raw bytes.
 * Equality and hash code are delegated to helpers that take the byte contents. The string form is
 * the lowercase hex of those bytes.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;

public final class OctetStringValue3
    extends Asn1Primitive2
    implements Asn1Comparable
{
    /**
     * Stored as passed without a copy, so later changes to the caller's array change this value.
     */
    public final byte[] bytes;

    public OctetStringValue3(byte[] data) {
        this.bytes = data;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        byte[] data = this.bytes;
        asn1OutputStream.writeTag(26);
        asn1OutputStream.writeLength(data.length);
        asn1OutputStream.stream.write(data);
    }

    @Override
    public final int encodedLength() {
        int length = this.bytes.length;
        // The result is one tag byte, plus the size of the length field, plus the contents. It
        // must match what encode writes.
        return StreamUtil2.asn1LengthSize(length) + 1 + length;
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 other) {
        if (!(other instanceof OctetStringValue3)) {
            return false;
        }
        return com.solretix.a.j2.c(this.bytes, ((OctetStringValue3) other).bytes);
    }

    @Override
    public final int hashCode() {
        return com.solretix.a.j2.t(this.bytes);
    }

    @Override
    public final String getString() {
        return (Hex.toHexString(this.bytes));
    }

    @Override
    public final String toString() {
        return getString();
    }
}
