/*
 * Wraps a byte array as a primitive, non-constructed value. It encodes as tag 21, then a length,
 * then the raw bytes, compares equal only to another ByteArrayValue, and prints as hexadecimal.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.encoders.Hex;

import com.solretix.a.j2;

import java.io.IOException;

public final class ByteArrayValue extends Asn1Primitive2 implements Asn1Comparable {
    public final byte[] bytes;

    public ByteArrayValue(byte[] bytes) {
        this.bytes = j2.k(bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength()  {
        // Counts one byte for the tag, plus the size of the length field, plus the content. It
        // must stay in step with encode, which writes those same three parts.
        return 1 + StreamUtil2.asn1LengthSize(bytes.length) + bytes.length;
    }

    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        byte[] bytes = this.bytes;
        out.writeTag(21);
        out.writeLength(bytes.length);
        out.stream.write(bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 other) {
        if (!(other instanceof ByteArrayValue)) {
            return false;
        }
        ByteArrayValue that = (ByteArrayValue) other;
        return j2.c(bytes, that.bytes);
    }

    @Override
    public final String getString() {
        // Gives lowercase hex, two characters per byte.
        return Hex.toHexString(bytes);
    }

    @Override
    public final int hashCode() {
        return j2.t(bytes);
    }
}
