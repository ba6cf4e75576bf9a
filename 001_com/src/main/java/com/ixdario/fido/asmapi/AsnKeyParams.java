package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;

public final class AsnKeyParams
    extends AbstractEncodable
{
    public final byte[] prime;
    public final byte[] generator;
    public final byte[] orderQ;
    public final byte[] publicKey;
    public final byte[] tagged;
    public final int version;

    /**
     * Stores version and the five byte arrays, each passed through j2.k before being kept.
     */
    public AsnKeyParams(int version, byte[] prime, byte[] generator, byte[] orderQ, byte[] publicKey, byte[] tagged)
    {
        this.version = version;
        this.prime = j2.k(prime);
        this.generator = j2.k(generator);
        this.orderQ = j2.k(orderQ);
        this.publicKey = j2.k(publicKey);
        this.tagged = j2.k(tagged);
    }

    /**
     * Builds an outer structure of integer 0, the inner group below, then tagged under explicit
     * tag 0. Element order is the encoding, so any reordering changes the output.
     */
    @Override
    public final Asn1Primitive2 values()
    {
        j2 v = new j2();
        Asn1Integer vInt = new Asn1Integer(0L);
        v.a.addElement(vInt);

        // Inner group order is version, prime, generator, orderQ, publicKey.
        j2 v2 = new j2();
        Asn1Integer v2Int = new Asn1Integer(version);
        v2.a.addElement(v2Int);
        DerOctetString2 p = new DerOctetString2(prime);
        v2.a.addElement(p);
        DerOctetString2 g = new DerOctetString2(generator);
        v2.a.addElement(g);
        DerOctetString2 q = new DerOctetString2(orderQ);
        v2.a.addElement(q);
        DerOctetString2 y = new DerOctetString2(publicKey);
        v2.a.addElement(y);

        GOST s = new GOST(v2);
        v.a.addElement(s);
        ExplicitTaggedObject eo = new ExplicitTaggedObject(true, 0, new DerOctetString2(tagged));
        v.a.addElement(eo);
        return new GOST(v);
    }
}
