/*
 * Holds a byte array. When encoding through an ed7 stream it writes the value 28, then the array
 * length, then the bytes to derOut.a. configure reports a size computed from the array length, and
 * init renders the whole encoding as hex text.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setUICustomization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DerOctetString extends xe7 implements cw6 {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public final byte[] octets;

    public DerOctetString(final byte[] string) {
        this.octets = com.solretix.a.j2.k(string);
    }

    @Override
    public final boolean Cardinal() {
        return false;
    }

    public final byte[] getOctets() {
        return com.solretix.a.j2.k(this.octets);
    }

    @Override
    public final void cca_continue(final ed7 derOut)
        throws IOException {
        final byte[] buf = this.getOctets();
        derOut.d(28);
        derOut.b(buf.length);
        derOut.a.write(buf);
    }

    @Override
    public final int configure() {
        return vq2.a(this.octets.length) + 1 + this.octets.length;
    }

    @Override
    public final int hashCode() {
        return com.solretix.a.j2.t(this.octets);
    }

    @Override
    public final boolean Cardinal(final xe7 asn1Primitive) {
        // Equal only to another DerOctetString; the two octet arrays are compared through j2.c.
        return asn1Primitive instanceof DerOctetString && com.solretix.a.j2.c(this.octets, ((DerOctetString) asn1Primitive).octets);
    }

    @Override
    public final String init() {
        // The result is "#" followed by two upper-case hex digits per encoded byte, high nibble
        // first. The & 0xF after >>> 4 drops sign extension, so byte -1 gives "FF" and not a
        // negative index.
        final StringBuffer buf = new StringBuffer("#");
        final ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        final ed7 dOut = new ed7(bOut);
        byte[] string;
        try {
            dOut.g(this);
            string = bOut.toByteArray();
        } catch (final IOException e) {
            throw new setUICustomization("internal error encoding UniversalString");
        }
        for (int i = 0; i != string.length; ++i) {
            buf.append(DerOctetString.HEX_DIGITS[string[i] >>> 4 & 0xF]);
            buf.append(DerOctetString.HEX_DIGITS[string[i] & 0xF]);
        }
        return buf.toString();
    }

    @Override
    public final String toString() {
        return init();
    }
}
