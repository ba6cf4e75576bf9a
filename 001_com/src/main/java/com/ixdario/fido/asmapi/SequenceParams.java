/*
 * Holds two ints and a seed bit matrix and converts them to and from a three-element ASN.1
 * sequence: integer, integer, octet string. The encoding order in values matches the indices that
 * the decoding constructor reads.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.math.BigInteger;

public final class SequenceParams extends AbstractEncodable {
    public final int first;
    public final int second;
    public final BitMatrix2 seed;

    public SequenceParams(int i, int i2, BitMatrix2 bitMatrix) {
        this.first = i;
        this.second = i2;
        this.seed = new BitMatrix2(bitMatrix);
    }

    @Override
    public final AsnObject values() {
        com.solretix.a.j2 elements = new com.solretix.a.j2();
        elements.a.addElement(new Asn1Integer(this.first));
        elements.a.addElement(new Asn1Integer(this.second));
        elements.a.addElement(new DerOctetString2(this.seed.toBytes()));
        return new GOST(elements);
    }

    public SequenceParams(setThreeDSRequestorAppURL setthreedsrequestorappurl) {
        // BigInteger.intValue keeps only the low 32 bits, so a stored integer above
        // Integer.MAX_VALUE does not round-trip.
        this.first = new BigInteger(((Asn1Integer) setthreedsrequestorappurl.Cardinal(0)).bytes).intValue();
        this.second = new BigInteger(((Asn1Integer) setthreedsrequestorappurl.Cardinal(1)).bytes).intValue();
        this.seed = new BitMatrix2(((Asn1Primitive) setthreedsrequestorappurl.Cardinal(2)).getContent());
    }
}
