/*
 * Holds a version and five byte arrays, each passed through j2.k in the constructor, and encodes
 * them as nested ASN.1 elements. values() builds an outer collection holding the integer 0, then a
 * GOST-wrapped inner collection, then tagged as an octet string under explicit tag 0. The inner
 * collection holds version, then prime, generator, orderQ and publicKey as octet strings. Element
 * order is the encoded order.
 */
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

    public AsnKeyParams(int version, byte[] prime, byte[] generator, byte[] orderQ, byte[] publicKey, byte[] tagged)
    {
        this.version = version;
        this.prime = j2.k(prime);
        this.generator = j2.k(generator);
        this.orderQ = j2.k(orderQ);
        this.publicKey = j2.k(publicKey);
        this.tagged = j2.k(tagged);
    }

    @Override
    public final Asn1Primitive2 values()
    {
        j2 outer = new j2();
        outer.a.addElement(new Asn1Integer(0L));

        j2 inner = new j2();
        inner.a.addElement(new Asn1Integer(version));
        inner.a.addElement(new DerOctetString2(prime));
        inner.a.addElement(new DerOctetString2(generator));
        inner.a.addElement(new DerOctetString2(orderQ));
        inner.a.addElement(new DerOctetString2(publicKey));

        outer.a.addElement(new GOST(inner));
        outer.a.addElement(new ExplicitTaggedObject(true, 0, new DerOctetString2(tagged)));
        return new GOST(outer);
    }
}
