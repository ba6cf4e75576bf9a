/*
 * Holds a byte array as an ASN.1 primitive value. It encodes as tag 18, then a length, then the
 * raw bytes; it compares by content and prints as lowercase hex through getString and toString.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;

public final class BytesValue
    extends Asn1Primitive2 implements Asn1Comparable
{
    /**
     * Stored as passed and not copied, so later changes to the caller's array show up in encoding,
     * hashing and equality.
     */
    public final    byte[]    bytes;

    /**
     * Base constructor.
     *
     * @param bytes the octets making up the string.
     */
    public BytesValue(
        byte[] bytes)
    {
        this.bytes = bytes;
    }

    @Override
    public final int encodedLength()
    {
        // Counts one byte for the tag, the size of the length field, then the content itself, and
        // must agree with what encode writes.
        return 1 + StreamUtil2.asn1LengthSize(bytes.length) + bytes.length;
    }

    @Override
    public final void encode(
        final Asn1OutputStream out)
        throws IOException
    {
        out.writeTag(18);
        out.writeLength(bytes.length);
        out.stream.write(bytes);
    }

    @Override
    public final int hashCode()
    {
        return com.solretix.a.j2.t(bytes);
    }

    @Override
    public final boolean asn1Equals(
        Asn1Primitive2  other)
    {
        if (other instanceof BytesValue)
        {
            BytesValue that = (BytesValue)other;

            return com.solretix.a.j2.c(this.bytes, that.bytes);
        }

        return false;
    }

    @Override
    public final String getString()
    {
        return Hex.toHexString(bytes);
    }

    @Override
    public final String toString()
    {
        return getString();
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }
}
