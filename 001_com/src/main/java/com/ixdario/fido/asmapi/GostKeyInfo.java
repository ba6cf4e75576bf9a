/*
 * Pairs an algorithm identifier with key bytes. values() encodes them as a GOST wrapping of a j2
 * set that holds the identifier first and the bytes, as a DerOctetString2, second.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;

public final class GostKeyInfo
    extends AbstractEncodable
{
    public ObjectIdentifierSequence algorithm;
    public byte[] keyBytes;

    public GostKeyInfo(ObjectIdentifierSequence algorithm, byte[] keyBytes)
    {
        this.keyBytes = j2.k(keyBytes);
        this.algorithm = algorithm;
    }

    @Override
    public Asn1Primitive2 values() {
        j2 set = new j2();
        set.a.addElement(this.algorithm);
        set.a.addElement(new DerOctetString2(this.keyBytes));

        return new GOST(set);
    }
}
