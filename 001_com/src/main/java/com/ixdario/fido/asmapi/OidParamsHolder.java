/*
 * Holds an ASN.1 object identifier with optional parameters and converts it to and from a
 * sequence. values() builds the sequence with the OID first and the parameters as tagged element
 * 0, and picks the sequence class from definiteLength. The second constructor reverses this: it
 * reads the OID, the optional tagged parameters and the definiteLength flag from an existing
 * sequence.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.IESCipher$IESwithAESCBC;
import com.solretix.a.ValidateResponse;
import com.solretix.a.setThreeDSRequestorAppURL;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.util.Enumeration;

/**
 * ASN1 holder with OID and parameters
 */
public final
class OidParamsHolder
        extends AbstractEncodable
        implements ValuesProvider {

    public boolean definiteLength = true;
    public ASN1ObjectIdentifier objectIdentifier;
    public ValuesProvider parameters;

    public OidParamsHolder(ASN1ObjectIdentifier objectIdentifier, ValuesProvider parameters) {
        this.objectIdentifier = objectIdentifier;
        this.parameters = parameters;
    }

    @Override
    public final Asn1Primitive2 values() {
        com.solretix.a.j2 elements = new com.solretix.a.j2();
        ASN1ObjectIdentifier oid = this.objectIdentifier;
        java.util.Vector vector = elements.a;
        vector.addElement(oid);
        ValuesProvider valuesProvider = this.parameters;
        if (valuesProvider != null) {
            elements.a.addElement(new DerTaggedObject(true, 0, valuesProvider));
        }
        if (this.definiteLength) {
            return new ValidateResponse(elements);
        }
        return new IESCipher$IESwithAESCBC(elements);
    }

    /**
     * The first element must be an ASN1ObjectIdentifier, and a second one must be a TaggedValue,
     * or the casts throw ClassCastException. Elements past the second are ignored, and
     * definiteLength is set so that values() rebuilds the same sequence class.
     */
    public OidParamsHolder(setThreeDSRequestorAppURL sequence) {
        Enumeration sequenceElements = sequence.cca_continue();
        this.objectIdentifier = (ASN1ObjectIdentifier) sequenceElements.nextElement();
        if (sequenceElements.hasMoreElements()) {
            ValuesProvider tagged = ((TaggedValue) sequenceElements.nextElement()).obj;
            this.parameters = tagged != null ? tagged.values() : null;
        }
        this.definiteLength = sequence instanceof ValidateResponse;
    }
}
