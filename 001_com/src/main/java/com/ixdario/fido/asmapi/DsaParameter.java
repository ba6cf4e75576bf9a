/*
 * Holds the three DSA domain integers and converts between them and an ASN.1 sequence. One
 * constructor reads prime, subprime and generator in that order from a parsed sequence, and
 * another wraps BigIntegers. values writes the integers back in the same order.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * ASN.1 definition for DSA Parameters
 *
 */
public final class DsaParameter extends AbstractEncodable
{
    public Asn1Integer  prime, subprime, generator;

    public DsaParameter(setThreeDSRequestorAppURL seq)
    {
        // The sequence must report exactly three elements; any other count throws before anything
        // is read.
        if (seq.getInstance() != 3)
        {
            throw new IllegalArgumentException("Bad sequence size: "
                    + seq.getInstance());
        }

        Enumeration e = seq.cca_continue();

        prime = Asn1Integer.getInstance(e.nextElement());
        subprime = Asn1Integer.getInstance(e.nextElement());
        generator = Asn1Integer.getInstance(e.nextElement());
    }

    public DsaParameter(
            BigInteger  prime,
            BigInteger  subprime,
            BigInteger  generator)
    {
        this.prime = new Asn1Integer(prime);
        this.subprime = new Asn1Integer(subprime);
        this.generator = new Asn1Integer(generator);
    }


    @Override
    public final Asn1Primitive2 values() {
        // The order must match the reading constructor so encoded output parses back to the same
        // fields.
        com.solretix.a.j2 vector = new com.solretix.a.j2();
        vector.a.addElement(prime);
        vector.a.addElement(subprime);
        vector.a.addElement(generator);
        return new GOST(vector);
    }

}
