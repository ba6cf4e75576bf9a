/*
 * Gives subclasses byte encodings and value-based equality, all built from the primitive that
 * values() returns. getEncoded() writes the object itself through an Asn1OutputStream.
 * getEncoded(String) instead converts values() with toDerObject or toDlObject and encodes the
 * result into the matching stream. Each call fills a new in-memory buffer, so calls share no
 * state.
 */
package com.ixdario.fido.asmapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * equals and hashCode both go through values(). Any two encodables with equal primitives
 * compare equal, even across classes.
 */
public abstract class AbstractEncodable implements ValuesProvider {
    @Override
    public abstract Asn1Primitive2 values();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ValuesProvider passes, not only subclasses; a null argument fails instanceof and
        // gives false.
        if (!(other instanceof ValuesProvider)) {
            return false;
        }
        ValuesProvider encodable = (ValuesProvider) other;
        return values().equals(encodable.values());
    }

    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        new Asn1OutputStream(byteArrayOutputStream).writeObject(this);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }

    // Encodes as "DER" or "DL"; any other encoding falls back to the default one.
    public final byte[] getEncoded(String encoding) throws IOException {
        // equals is called on the argument, so a null encoding throws NullPointerException, and
        // matching is case-sensitive, so "der" takes the default path.
        if (encoding.equals("DER")) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DerOutputStream derOutputStream = new DerOutputStream(byteArrayOutputStream);
            values().toDerObject().encode(derOutputStream);
            return byteArrayOutputStream.toByteArray();
        }
        if (!encoding.equals("DL")) {
            return getEncoded();
        }
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        DlOutputStream dlOutputStream = new DlOutputStream(byteArrayOutputStream2);
        values().toDlObject().encode(dlOutputStream);
        return byteArrayOutputStream2.toByteArray();
    }
}
