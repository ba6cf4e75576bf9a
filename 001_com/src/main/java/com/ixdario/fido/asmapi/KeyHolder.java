/*
 * Holds an encoded key as a DerOctetString2 returned by values(), built either from a u0 object
 * plus raw bytes or from a d object. The d form is kept directly in cachedKey, while the byte form
 * keeps keyParams so getCachedKey can rebuild it later.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.d;
import com.solretix.a.j2;
import com.solretix.a.u0;

public final class KeyHolder extends AbstractEncodable {

    public final Asn1Primitive keyWrapper;

    public u0 keyParams;

    public d cachedKey;

    public KeyHolder(d point) {
        this(point, false);
    }

    public KeyHolder(u0 curve, Asn1Primitive octets) {
        this(curve, octets.getOctets());
    }

    public KeyHolder(u0 curve, byte[] encoded) {
        this.keyParams = curve;
        this.keyWrapper = new DerOctetString2(j2.k(encoded));
    }

    public KeyHolder(d point, boolean flag) {
        this.cachedKey = point.h();
        this.keyWrapper = new DerOctetString2(point.q(false));
    }

    // Decodes the point from the stored octets on first use.
    public final synchronized d getCachedKey() {
        // Objects made from a d leave keyParams null but set cachedKey, so this branch runs only
        // for the byte-array constructors; synchronized keeps concurrent first calls from decoding
        // twice.
        if (this.cachedKey == null) {
            this.cachedKey = this.keyParams.n(this.keyWrapper.getOctets()).h();
        }
        return this.cachedKey;
    }

    @Override
    public final Asn1Primitive2 values() {
        return this.keyWrapper;
    }
}
