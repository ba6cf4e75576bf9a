// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.u0 (no registry
// serves the SDK): an elliptic curve (q = equals, C = the group order, n = decode a point), handed on to
// BouncyCastle's ECCurve.
package com.solretix.a;

import org.bouncycastle.math.ec.ECCurve;

import java.math.BigInteger;

public class u0 {
    final ECCurve curve;

    public u0(ECCurve curve) {
        this.curve = curve;
    }

    public boolean q(u0 other) {
        return this == other || other != null && curve.equals(other.curve);
    }

    public BigInteger C() {
        return curve.getOrder();
    }

    /** The point that encoded holds (the X9.62 point encoding, compressed or not). */
    public d n(byte[] encoded) {
        return new d(curve.decodePoint(encoded));
    }

    @Override
    public int hashCode() {
        return curve.hashCode();
    }
}
