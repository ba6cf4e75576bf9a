/*
 * Holds an algorithm object identifier plus optional parameters, built either directly or from a
 * sequence of one or two elements. values() writes them back out in the same order, wrapped in a
 * GOST.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ObjectIdentifierSequence extends AbstractEncodable {
    public ASN1ObjectIdentifier algorithm;
    public ValuesProvider parameters;

    public ObjectIdentifierSequence(ASN1ObjectIdentifier algorithmIdentifier) {
        this.algorithm = algorithmIdentifier;
    }

    public ObjectIdentifierSequence(ASN1ObjectIdentifier algorithm, ValuesProvider vector) {
        this.algorithm = algorithm;
        this.parameters = vector;
    }

    public ObjectIdentifierSequence(setThreeDSRequestorAppURL sequence) {
        // Only sizes 1 and 2 are accepted. For example, an empty or three-element sequence throws
        // with its size in the message.
        if (sequence.getInstance() <= 0 || sequence.getInstance() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.getInstance());
        }
        this.algorithm = ASN1ObjectIdentifier.o(sequence.Cardinal(0));
        // Parameters exist only when there is a second element. Otherwise the field stays null.
        this.parameters = (sequence.getInstance() == 2 ? sequence.Cardinal(1) : null);
    }

    @Override
    public final Asn1Primitive2 values() {
        j2 v = new j2();
        v.a.addElement(this.algorithm);
        // Null parameters are left out, so the output has one element instead of two.
        if (this.parameters != null) {
            v.a.addElement(this.parameters);
        }
        return new GOST(v);
    }
}
