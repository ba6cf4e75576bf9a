/*
 * Splits a three-element sequence into certificate parts: a CertificateBody, an
 * ObjectIdentifierSequence and a BitString. Each of the first two is reused as-is if it already
 * has the target type, rewrapped through cca_continue otherwise, or left null if the element is
 * null. The original sequence is kept, and values() returns it.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setThreeDSRequestorAppURL;

public final class SequenceHolder
        extends AbstractEncodable {

    //
    // A certificate is a sequence of exactly three elements.
    //
    public setThreeDSRequestorAppURL sequence;
    public CertificateBody first;
    public ObjectIdentifierSequence second;
    public BitString third;

    public SequenceHolder(
            setThreeDSRequestorAppURL sequence) {
        this.sequence = sequence;

        // Any size other than 3 throws here, after sequence is stored but before any part is set.
        if (sequence.getInstance() != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }
        ValuesProvider next = sequence.Cardinal(0);
        if (next instanceof CertificateBody) {
            this.first = (CertificateBody) next;
        } else if (next != null) {
            this.first = new CertificateBody(setThreeDSRequestorAppURL.cca_continue(next));
        } else {
            this.first = null;
        }
        ValuesProvider provider = sequence.Cardinal(1);
        if (provider instanceof ObjectIdentifierSequence) {
            this.second = (ObjectIdentifierSequence) provider;
        } else if (provider != null) {
            this.second = new ObjectIdentifierSequence(setThreeDSRequestorAppURL.cca_continue(provider));
        } else {
            this.second = null;
        }
        // The third element is converted through BitString.getInstance with no null branch here.
        this.third = BitString.getInstance(sequence.Cardinal(2));
    }

    @Override
    public final Asn1Primitive2 values() {
        return sequence;
    }
}
