/*
 * ASN.1 primitive holding a byte array. It equals only another OctetStringValue with matching
 * bytes, hashes on the bytes, encodes as tag 20, a length field and the raw bytes, and prints as
 * lowercase hex.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;

public final class OctetStringValue
        extends Asn1Primitive2
        implements Asn1Comparable
{
    public byte[] bytes;

    public OctetStringValue(byte[] bytes)
    {
        this.bytes = com.solretix.a.j2.k(bytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 other)
    {
        if (!(other instanceof OctetStringValue))
        {
            return false;
        }

        return com.solretix.a.j2.c(bytes, ((OctetStringValue)other).bytes);
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public final int hashCode()
    {
        return com.solretix.a.j2.t(bytes);
    }

    @Override
    public final int encodedLength()
    {
        // The 1 counts the tag byte written by writeTag(20), added to the size of the length field
        // and the content length, matching what encode writes.
        return StreamUtil2.asn1LengthSize(bytes.length) + 1 + bytes.length;
    }

    @Override
    public final void encode(Asn1OutputStream out)
            throws IOException
    {
        byte[] b = bytes;
        out.writeTag(20);
        out.writeLength(b.length);
        // Content bytes go straight to the underlying stream after the tag and length.
        out.stream.write(b);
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
}
