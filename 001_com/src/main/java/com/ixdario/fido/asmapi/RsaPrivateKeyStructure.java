/*
 * Holds the nine integers of an RSA private key in the PKCS#1 RSAPrivateKey order, plus an
 * optional trailing element. One constructor takes the values directly with version 0. The other
 * reads them by position from a parsed sequence. values() writes them back in the same order, so
 * encoding and parsing match as long as both orders stay aligned.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPrivateKeyStructure extends AbstractEncodable {
    public BigInteger version;
    public BigInteger modulus;
    public BigInteger publicExponent;
    public BigInteger privateExponent;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger coefficient;
    public setThreeDSRequestorAppURL otherInfo = null;

    public RsaPrivateKeyStructure(BigInteger modulus,
                                  BigInteger publicExponent,
                                  BigInteger privateExponent,
                                  BigInteger prime1,
                                  BigInteger prime2,
                                  BigInteger exponent1,
                                  BigInteger exponent2,
                                  BigInteger coefficient)
    {
        // Direct construction always gives version 0 and no otherInfo, so values() emits exactly
        // nine integers.
        version = BigInteger.valueOf(0);
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    /**
     * Reads the elements strictly by position. A sequence with fewer than nine elements makes
     * nextElement throw NoSuchElementException. An element that is not an Asn1Integer fails its
     * cast.
     */
    public RsaPrivateKeyStructure(setThreeDSRequestorAppURL seq)
    {
        Enumeration elements = seq.cca_continue();
        Asn1Integer i = (Asn1Integer)elements.nextElement();

        // BigInteger reads the bytes as big-endian two's complement, so a value is positive only
        // if its first byte is below 0x80.
        BigInteger v = new BigInteger(i.bytes);
        // Only versions 0 and 1 pass this check; any other version throws IllegalArgumentException
        // before a field is read.
        if (v.intValue() != 0 && v.intValue() != 1)
        {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        version = v;

        i = (Asn1Integer)elements.nextElement();
        modulus = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        publicExponent = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        privateExponent = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        prime1 = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        prime2 = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        exponent1 = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        exponent2 = new BigInteger(i.bytes);

        i = (Asn1Integer)elements.nextElement();
        coefficient = new BigInteger(i.bytes);

        // an optional trailing element is kept as is
        if (elements.hasMoreElements())
        {
            otherInfo = (setThreeDSRequestorAppURL)elements.nextElement();
        }
    }

    @Override
    public final Asn1Primitive2 values()
    {
        j2 v = new j2();

        // The order here must mirror the parsing constructor, which assigns fields purely by
        // position.
        v.a.addElement(new Asn1Integer(version));
        v.a.addElement(new Asn1Integer(modulus));
        v.a.addElement(new Asn1Integer(publicExponent));
        v.a.addElement(new Asn1Integer(privateExponent));
        v.a.addElement(new Asn1Integer(prime1));
        v.a.addElement(new Asn1Integer(prime2));
        v.a.addElement(new Asn1Integer(exponent1));
        v.a.addElement(new Asn1Integer(exponent2));
        v.a.addElement(new Asn1Integer(coefficient));

        // The trailing element is written only when present. The output therefore has nine or ten
        // elements, the same counts the parsing constructor accepts.
        if (otherInfo != null)
        {
            v.a.addElement(otherInfo);
        }

        return new GOST(v);
    }
}
