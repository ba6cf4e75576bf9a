/*
 * Wraps an ASN.1 sequence that is either supplied directly or built from a bit size, an integer
 * and optional tagged parts. The built form is, in order: the integer 1, an octet string holding
 * the value, an explicit tag [0] and an explicit tag [1]. The accessors find a tagged element by
 * its number and unwrap it.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.math.BigInteger;
import java.util.Enumeration;

public final class TaggedSequence2 extends AbstractEncodable {
    public setThreeDSRequestorAppURL sequence;

    /**
     * The element is cast to BitString. The result is null when the sequence has no [1] element.
     */
    public final BitString getTaggedObjectOne() {
        return (BitString) getTaggedObject(1);
    }

    public final Asn1Primitive2 getTaggedObjectZero() {
        return getTaggedObject(0);
    }

    @Override
    public final Asn1Primitive2 values() {
        return this.sequence;
    }

    public TaggedSequence2(setThreeDSRequestorAppURL x509CertificateStructure) {
        this.sequence = x509CertificateStructure;
    }

    public TaggedSequence2(int i, BigInteger bigInteger, ValuesProvider valuesProvider) {
        this(i, bigInteger, null, valuesProvider);
    }

    public TaggedSequence2(int i, BigInteger bigInteger, BitString bitString, ValuesProvider valuesProvider) {
        // The bit size is rounded up to whole bytes: i = 256 gives 32 and i = 255 gives 32. The
        // value is written unsigned and left-padded with zeros to that length.
        byte[] bytes = BigIntegers.asUnsignedByteArray((i + 7) / 8, bigInteger);
        j2 sequenceVector = new j2();
        Asn1Integer asn1Integer = new Asn1Integer(1L);
        sequenceVector.a.addElement(asn1Integer);
        DerOctetString2 derOctetString2 = new DerOctetString2(bytes);
        sequenceVector.a.addElement(derOctetString2);
        if (valuesProvider != null) {
            // [0] is added only when a provider is given, and [1] only when a bit string is given,
            // so either one may be missing from the sequence.
            ExplicitTaggedObject explicitTaggedObject = new ExplicitTaggedObject(true, 0, valuesProvider);
            sequenceVector.a.addElement(explicitTaggedObject);
        }
        if (bitString != null) {
            ExplicitTaggedObject explicitTaggedObject2 = new ExplicitTaggedObject(true, 1, bitString);
            sequenceVector.a.addElement(explicitTaggedObject2);
        }
        this.sequence = new GOST(sequenceVector);
    }

    /**
     * Returns the first tagged element whose number matches, unwrapped by calling values() twice,
     * or null when no such tag exists.
     */
    public final Asn1Primitive2 getTaggedObject(int tagNo) {
        Enumeration enumeration = this.sequence.cca_continue();
        while (enumeration.hasMoreElements()) {
            ValuesProvider valuesProvider = (ValuesProvider) enumeration.nextElement();
            if (valuesProvider instanceof TaggedValue) {
                TaggedValue taggedValue = (TaggedValue) valuesProvider;
                if (taggedValue.tagNo == tagNo) {
                    ValuesProvider tagged = taggedValue.obj;
                    return (tagged != null ? tagged.values() : null).values();
                }
            }
        }
        return null;
    }
}
