/*
 * Holds a three-element sequence of counter, version number and payload. It is built either fresh
 * or by reading elements 0 to 2 of a setThreeDSRequestorAppURL through Cardinal. values() writes
 * the three elements back out into a GOST in that same order.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.math.BigInteger;

// EncodedSequence ::= SEQUENCE { counter INTEGER, versionNumber INTEGER, payload ObjectIdentifierSequence }
public final class EncodedSequence extends AbstractEncodable {

    public final Asn1Integer counter;
    public final int versionNumber;
    public final ObjectIdentifierSequence payload;

    public EncodedSequence(int versionNumber, ObjectIdentifierSequence payload) {
        // A freshly built sequence always starts with counter zero.
        this.counter = new Asn1Integer(0L);
        this.versionNumber = versionNumber;
        this.payload = payload;
    }

    public EncodedSequence(setThreeDSRequestorAppURL setthreedsrequestorappurl) {
        this.counter = Asn1Integer.getInstance(setthreedsrequestorappurl.Cardinal(0));
        // The version arrives as an Asn1Integer, and its bytes go through BigInteger.intValue, so
        // a value wider than 32 bits keeps only its low 32 bits.
        this.versionNumber = new BigInteger(Asn1Integer.getInstance(setthreedsrequestorappurl.Cardinal(1)).bytes).intValue();
        ValuesProvider element = setthreedsrequestorappurl.Cardinal(2);
        // An element that is already an ObjectIdentifierSequence is reused as is, any other
        // non-null element is wrapped after cca_continue, and a null element leaves payload null.
        this.payload = element instanceof ObjectIdentifierSequence ? (ObjectIdentifierSequence) element : element != null ? new ObjectIdentifierSequence(setThreeDSRequestorAppURL.cca_continue(element)) : null;
    }

    @Override
    public final Asn1Primitive2 values() {
        com.solretix.a.j2 encodableVector = new com.solretix.a.j2();
        Asn1Integer asn1Integer = counter;
        // The order counter, version, payload must match the indices 0, 1 and 2 that the parsing
        // constructor reads.
        encodableVector.a.addElement(asn1Integer);
        // The int version is wrapped in a new Asn1Integer so that it is encoded like the counter.
        asn1Integer = new Asn1Integer(versionNumber);
        encodableVector.a.addElement(asn1Integer);
        ObjectIdentifierSequence sequence = payload;
        encodableVector.a.addElement(sequence);
        return new GOST(encodableVector);
    }
}
