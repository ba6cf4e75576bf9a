package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * An ASN.1 INTEGER (tag 2): the two's-complement big-endian bytes of its value.
 */
public final class Asn1Integer extends Asn1Primitive2 {
    public final byte[] bytes;

    public Asn1Integer(long value) {
        this(BigInteger.valueOf(value));
    }

    public Asn1Integer(BigInteger value) {
        bytes = value.toByteArray();
    }

    /**
     * The integer itself, or the integer form of an encodable; null stays null, anything else is
     * refused.
     */
    public static Asn1Integer getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1Integer) {
            return (Asn1Integer) obj;
        }
        if (obj instanceof ValuesProvider && ((ValuesProvider) obj).values() instanceof Asn1Integer) {
            return (Asn1Integer) ((ValuesProvider) obj).values();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength() {
        return 1 + StreamUtil2.asn1LengthSize(bytes.length) + bytes.length;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        out.writeTag(2);
        out.writeLength(bytes.length);
        out.stream.write(bytes);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive2 other) {
        return other instanceof Asn1Integer && Arrays.equals(bytes, ((Asn1Integer) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return new BigInteger(bytes).toString();
    }
}
