package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * An ASN.1 value in its encodable form: each kind writes its own tag, length and content, and
 * says how long that encoding is. Two values are equal when asn1Equals says so. As an encodable
 * (AbstractEncodable) it is its own value, so getEncoded gives its encoding.
 */
public abstract class Asn1Primitive2 extends AbstractEncodable {
    /**
     * A value is its own encodable form.
     */
    @Override
    public final Asn1Primitive2 values() {
        return this;
    }

    public abstract boolean isConstructed();

    public abstract int encodedLength() throws IOException;

    public abstract void encode(Asn1OutputStream out) throws IOException;

    public abstract boolean asn1Equals(Asn1Primitive2 other);

    @Override
    public abstract int hashCode();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof Asn1Primitive2 && asn1Equals((Asn1Primitive2) other));
    }

    /**
     * The DER form (definite lengths, sorted sets); a value that has only one form is its own.
     */
    public Asn1Primitive2 toDerObject() {
        return this;
    }

    /**
     * The definite-length form; a value that has only one form is its own.
     */
    public Asn1Primitive2 toDlObject() {
        return this;
    }
}
