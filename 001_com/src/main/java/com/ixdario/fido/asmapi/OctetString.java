/*
 * Wraps a char array as a non-constructed ASN.1 value, written as a tag, a length and two bytes
 * per char. The array is stored as given, and getString and toString turn it into a String.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class OctetString extends Asn1Primitive2 implements Asn1Comparable {
    public final char[] value;

    public OctetString(char[] arrc) {
        this.value = arrc;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    // Tag 30 followed by the length and each char as two big-endian bytes
    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        out.write(30);
        out.writeLength(this.value.length << 1);
        int n = 0;
        while (n != this.value.length) {
            char key = this.value[n];
            out.write((byte) (key >> 8));
            out.write((byte) key);
            ++n;
        }
    }

    @Override
    public final int encodedLength() {
        // Must match what encode writes: the tag byte, the length field for 2 × length, and the
        // content bytes. Three chars give 6 content bytes.
        return StreamUtil2.asn1LengthSize(this.value.length << 1) + 1 + (this.value.length << 1);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 primitive) {
        if (!(primitive instanceof OctetString)) {
            return false;
        }
        OctetString other = (OctetString) primitive;
        return com.solretix.a.j2.o(this.value, other.value);

    }

    @Override
    public final int hashCode() {
        char[] arrc = this.value;
        if (arrc == null) {
            return 0;
        }
        int n = arrc.length;
        // Starts from length + 1 and mixes chars from last to first. For {'A'}: 2 × 257 ^ 65 =
        // 579.
        int n2 = n + 1;
        while (--n >= 0) {
            n2 = n2 * 257 ^ this.value[n];
        }
        return n2;
    }

    @Override
    public final String getString() {
        return new String(this.value);
    }

    @Override
    public final String toString() {
        return this.getString();
    }
}
