/*
 * Holds a raw byte array as a primitive ASN.1 value. encode writes tag 19, then the length, then
 * the bytes, and encodedLength predicts that size. Equality and hashing go through j2 helpers, and
 * the string form is the hex of the bytes.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;

public final class OctetStringValue2
        extends Asn1Primitive2
        implements Asn1Comparable
{
    /**
     * The array is stored as passed in, so later changes to the caller's array show up here.
     */
    public final byte[] value;

    public OctetStringValue2(byte[] value)
    {
        this.value = value;
    }

    @Override
    public final boolean asn1Equals(Asn1Primitive2 o)
    {
        // Only another OctetStringValue2 can match; its array is passed to j2.c together with this
        // one.
        if (!(o instanceof OctetStringValue2))
        {
            return false;
        }

        OctetStringValue2 other = (OctetStringValue2)o;

        return com.solretix.a.j2.c(value, other.value);
    }

    @Override
    public final void encode(Asn1OutputStream asn1Out) throws IOException
    {
        asn1Out.writeTag(19);
        asn1Out.writeLength(value.length);
        asn1Out.stream.write(value);
    }

    @Override
    public final int encodedLength()
    {
        // Must agree with encode: one tag byte, the byte count asn1LengthSize reports for the
        // length field, then the content.
        return 1 + StreamUtil2.asn1LengthSize(value.length) + value.length;
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public final int hashCode()
    {
        return com.solretix.a.j2.t(value);
    }

    @Override
    public final String toString()
    {
        return getString();
    }

    @Override
    public final String getString()
    {
        return Hex.toHexString(value);
    }
}
