/*
 * Pairs a field-type object identifier with its parameters for ASN.1 encoding. One constructor
 * builds characteristic-two parameters from p and the k values, another wraps a prime as the
 * prime-field parameter, and a third reads both from a parsed sequence. values emits the
 * identifier followed by the parameters.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.setThreeDSRequestorAppURL;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.math.BigInteger;

/**
 * OID and Parameters
 *
 */
public final class OidAndParams extends AbstractEncodable implements EcObjectIdentifiers
{
    public ASN1ObjectIdentifier objectId;

    public Asn1Primitive2      params;

    public OidAndParams(
            int p, int q)
    {
        // Shorthand for the single-k case, with k1 and k2 set to zero.
        this(p, q, 0, 0);
    }
    public OidAndParams(
            int p, int q,
            int k1, int k2)
    {
        this.objectId = EcObjectIdentifiers.CHARACTERISTIC_TWO_FIELD;

        com.solretix.a.j2 v = new com.solretix.a.j2();

        v.a.addElement(new Asn1Integer(p));
        // k1 == 0: a single k value (q); otherwise three strictly increasing k values
        if (k1 == 0)
        {
            if (k2 != 0)
            {
                throw new IllegalArgumentException("inconsistent k values");
            }

            v.a.addElement(EcObjectIdentifiers.TP_BASIS);
            v.a.addElement(new Asn1Integer(q));
        }
        else
        {
            // The three k values must strictly increase: q=3, k1=6, k2=7 passes, but q=7, k1=6
            // throws.
            if (k1 <= q || k2 <= k1)
            {
                throw new IllegalArgumentException("inconsistent k values");
            }

            v.a.addElement(EcObjectIdentifiers.PP_BASIS);

            com.solretix.a.j2 v2 = new com.solretix.a.j2();

            v2.a.addElement(new Asn1Integer(q));
            v2.a.addElement(new Asn1Integer(k1));
            v2.a.addElement(new Asn1Integer(k2));

            // The three k values are nested in their own sequence after the basis identifier.
            v.a.addElement(new GOST(v2));
        }

        this.params = new GOST(v);
    }

    public OidAndParams(BigInteger p)
    {
        this.objectId = EcObjectIdentifiers.PRIME_FIELD;
        this.params = new Asn1Integer(p);
    }

    public OidAndParams(
            setThreeDSRequestorAppURL seq)
    {
        // Element 0 is read as the identifier, and element 1 is kept as the encoded parameters.
        this.objectId = ASN1ObjectIdentifier.o(seq.Cardinal(0));
        this.params = seq.Cardinal(1).values();
    }

    @Override
    public final Asn1Primitive2 values() {
        com.solretix.a.j2 vector = new com.solretix.a.j2();
        vector.a.addElement(objectId);
        vector.a.addElement(params);
        return new GOST(vector);
    }

}
