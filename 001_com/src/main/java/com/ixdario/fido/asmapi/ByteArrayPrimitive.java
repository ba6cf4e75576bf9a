package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class ByteArrayPrimitive extends ASN1Primitive implements StringEncodable
{
    public ByteArrayPrimitive(byte[] bytes)
    {
        this.bytes = bytes;
    }

    @Override
    public final void cca_continue(EncodingOutputStream out)
        throws IOException
    {
        byte data[] = bytes;
        // The encoding is the tag, then the length, then the raw bytes, and configure() must count
        // the same layout.
        out.writeTag(12);
        out.writeLength(data.length);
        out.out.write(data);
    }

    @Override
    public final boolean Cardinal(ASN1Primitive other)
    {
        // Only another ByteArrayPrimitive can compare equal.
        if(!(other instanceof ByteArrayPrimitive))
            return false;
        else
            return com.solretix.a.j2.c(bytes, ((ByteArrayPrimitive)other).bytes);
    }

    @Override
    public final boolean Cardinal()
    {
        return false;
    }

    @Override
    public final int configure()
        throws IOException
    {
        return 1 + StreamUtil2.lengthSize(bytes.length) + bytes.length;
    }

    @Override
    public final int hashCode()
    {
        return com.solretix.a.j2.t(bytes);
    }

    @Override
    public final String toString()
    {
        return init();
    }

    @Override
    public final String init()
    {
        return StringCodec.fromBytes(bytes);
    }

    /**
     * The constructor stores the caller's array as is, so later changes to that array show through
     * here.
     */
    public final byte bytes[];
}
