package com.ixdario.fido.asmapi;

import java.util.Arrays;

/**
 * An ASN.1 OCTET STRING: its octets, compared by content. Subclasses write the encoding.
 */
public abstract class Asn1Primitive extends Asn1Primitive2 {
    public final byte[] bytes;

    public Asn1Primitive(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("'string' cannot be null");
        }
        this.bytes = bytes;
    }

    /**
     * The octet string itself, or the octet string form of an encodable; null stays null, anything
     * else is refused.
     */
    public static Asn1Primitive getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1Primitive) {
            return (Asn1Primitive) obj;
        }
        if (obj instanceof ValuesProvider && ((ValuesProvider) obj).values() instanceof Asn1Primitive) {
            return (Asn1Primitive) ((ValuesProvider) obj).values();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public final byte[] getOctets() {
        return bytes;
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 other) {
        return other instanceof Asn1Primitive && Arrays.equals(bytes, ((Asn1Primitive) other).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
