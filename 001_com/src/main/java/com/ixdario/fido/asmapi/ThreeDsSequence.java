/*
 * Converts between an encoded sequence and typed fields. The constructor taking a
 * setThreeDSRequestorAppURL reads version, transactionId and serialNumber in order, then optional
 * elements tagged 0 or 1, then an untagged signature. values rebuilds a sequence in that same
 * order, wrapping tagZero and tagOne in tags 0 and 1 only when they are present. getInstance
 * converts any non-null object through setThreeDSRequestorAppURL.cca_continue and returns null for
 * null.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.ValidateResponse;
import com.solretix.a.isEnableLogging;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.util.Enumeration;

public final class ThreeDsSequence extends AbstractEncodable implements ValuesProvider {
    public Asn1Integer version;
    public isEnableLogging tagZero;
    /**
     * Has no constructor parameter; it is set only when parsing finds an element tagged 1.
     */
    public isEnableLogging tagOne = null;
    public OidParamsHolder serialNumber = null;
    public isEnableLogging signature = null;
    public isEnableLogging transactionId = null;

    /**
     * Leaves tagOne null, so values emits no tag 1 element for objects built this way.
     */
    public ThreeDsSequence(Asn1Integer version, isEnableLogging transactionId, OidParamsHolder serialNumber, isEnableLogging tagZero, isEnableLogging signature) {
        this.version = version;
        this.transactionId = transactionId;
        this.serialNumber = serialNumber;
        this.tagZero = tagZero;
        this.signature = signature;
    }

    public static ThreeDsSequence getInstance(Object obj) {
        if (obj != null) {
            return new ThreeDsSequence(setThreeDSRequestorAppURL.cca_continue(obj));
        }
        return null;
    }

    @Override
    public final Asn1Primitive2 values() {
        com.solretix.a.j2 vector = new com.solretix.a.j2();
        // Order matters: the parsing constructor expects version, transactionId and serialNumber
        // first, the optional tags 0 and 1 next, and the signature last.
        vector.a.addElement(this.version);
        vector.a.addElement(this.transactionId);
        vector.a.addElement(this.serialNumber);
        if (this.tagZero != null) {
            vector.a.addElement(new ExplicitTaggedObject(false, 0, this.tagZero));
        }
        if (this.tagOne != null) {
            vector.a.addElement(new ExplicitTaggedObject(false, 1, this.tagOne));
        }
        vector.a.addElement(this.signature);
        return new ValidateResponse(vector);
    }

    public ThreeDsSequence(setThreeDSRequestorAppURL sequence) {
        Enumeration elements = sequence.cca_continue();
        // A sequence with fewer than three elements makes nextElement throw
        // NoSuchElementException, and an element of the wrong type fails its cast.
        this.version = (Asn1Integer) elements.nextElement();
        this.transactionId = (isEnableLogging) elements.nextElement();
        Object nextElement = elements.nextElement();
        // Kept as is when the element is already an OidParamsHolder, wrapped from its converted
        // sequence otherwise, and left null when the element is null.
        this.serialNumber = nextElement instanceof OidParamsHolder ? (OidParamsHolder) nextElement : nextElement != null ? new OidParamsHolder(setThreeDSRequestorAppURL.cca_continue(nextElement)) : null;
        // Remaining elements are optional tagged values followed by the signature.
        while (elements.hasMoreElements()) {
            Asn1Primitive2 element = (Asn1Primitive2) elements.nextElement();
            if (element instanceof TaggedValue) {
                TaggedValue tagged = (TaggedValue) element;
                // Any tag number other than 0 or 1 rejects the whole input; tag 2, for example,
                // throws IllegalArgumentException with the message unknown tag value 2.
                switch (tagged.tagNo) {
                    case 0:
                        this.tagZero = isEnableLogging.cca_continue(tagged);
                        break;
                    case 1:
                        this.tagOne = isEnableLogging.cca_continue(tagged);
                        break;
                    default:
                        throw new IllegalArgumentException(new StringBuilder("unknown tag value ").append(tagged.tagNo).toString());
                }
            } else {
                // Each untagged element overwrites signature, so when several follow, the last one
                // wins; with none, signature stays null.
                this.signature = (isEnableLogging) element;
            }
        }
    }
}
