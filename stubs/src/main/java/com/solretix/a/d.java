// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.d (no registry
// serves the SDK): a point on an elliptic curve (l = its curve, h = normalize, q = encode, D = equals), handed on to
// BouncyCastle's ECPoint.
package com.solretix.a;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class d {
    final ECPoint point;

    public d(ECPoint point) {
        this.point = point;
    }

    public u0 l() {
        ECCurve curve = point.getCurve();
        return curve == null ? null : new u0(curve);
    }

    public d h() {
        return new d(point.normalize());
    }

    /** The X9.62 encoding of the point, compressed or not. */
    public byte[] q(boolean compressed) {
        return point.getEncoded(compressed);
    }

    public boolean D(d other) {
        return this == other || other != null && point.equals(other.point);
    }

    @Override
    public int hashCode() {
        return point.hashCode();
    }
}
