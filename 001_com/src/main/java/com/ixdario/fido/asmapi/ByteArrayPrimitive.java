/*
 * Wraps a byte array as an ASN.1 primitive whose content is the raw bytes and whose text form
 * decodes those bytes as UTF-8. encode writes the tag, length and bytes, and encodedLength
 * predicts that same size.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.Strings;

import java.io.IOException;

public final class ByteArrayPrimitive extends Asn1Primitive2 implements Asn1Comparable
{
    public ByteArrayPrimitive(byte[] bytes)
    {
        this.bytes = bytes;
    }

    @Override
    public final void encode(Asn1OutputStream out)
        throws IOException
    {
        byte data[] = bytes;
        // Tag 12 is the ASN.1 UTF8String tag, which matches getString decoding the bytes as UTF-8.
        out.writeTag(12);
        out.writeLength(data.length);
        out.stream.write(data);
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 other)
    {
        // Only another ByteArrayPrimitive can compare equal, so any other primitive type returns
        // false.
        if(!(other instanceof ByteArrayPrimitive))
            return false;
        else
            return com.solretix.a.j2.c(bytes, ((ByteArrayPrimitive)other).bytes);
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public final int encodedLength()
        throws IOException
    {
        // One tag byte, then the size of the length field, then the content, mirroring encode step
        // by step.
        return 1 + StreamUtil2.asn1LengthSize(bytes.length) + bytes.length;
    }

    @Override
    public final int hashCode()
    {
        return com.solretix.a.j2.t(bytes);
    }

    @Override
    public final String toString()
    {
        return getString();
    }

    @Override
    public final String getString()
    {
        return Strings.fromUTF8ByteArray(bytes);
    }

    public final byte bytes[];
}
