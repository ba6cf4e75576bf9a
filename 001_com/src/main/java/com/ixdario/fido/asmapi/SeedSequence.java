/*
 * Holds a seed and an integer counter and converts between them and a two-element encoded
 * sequence. One constructor parses an existing sequence (element 0 the seed, element 1 the
 * counter), the other wraps raw values. values() rebuilds the sequence in that same order.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;

public final class SeedSequence extends AbstractEncodable {
    public BitString seed;
    public Asn1Integer counter;

    public SeedSequence(setThreeDSRequestorAppURL sequence) {
        // Any sequence whose getInstance() is not 2 is rejected before the elements are read.
        if(sequence.getInstance() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.getInstance());
        }
        this.seed = BitString.getInstance(sequence.Cardinal(0));
        this.counter = Asn1Integer.getInstance(sequence.Cardinal(1));
    }

    public final byte[] getSeed() {
        return this.seed.getBytes();
    }

    // Encodes as a two-element sequence: seed, then counter.
    @Override
    public final Asn1Primitive2 values() {
        j2 vec = new j2();
        vec.a.addElement(seed);
        vec.a.addElement(counter);
        return new GOST(vec);
    }

    /**
     * Any int counter is accepted; only a null seed is rejected.
     */
    public SeedSequence(byte[] seed, int counter) {
        if(seed == null) {
            throw new IllegalArgumentException("'seed' cannot be null");
        }

        this.seed = new BitString(seed);
        this.counter = new Asn1Integer(counter);
    }
}
