/*
 * Multiplies an elliptic-curve point by a scalar. The scalar is reduced, the ScalarSplitter splits
 * it in two, and both parts go with the splitter's point map to getDeviceData.getInstance.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.getDeviceData;

import java.math.BigInteger;

public final class EcPointMultiplier extends AbstractPointMultiplier {
    public com.solretix.a.u0 curve;
    public ScalarSplitter randomizer;

    public EcPointMultiplier(com.solretix.a.u0 curve, ScalarSplitter randomizer) {
        // Rejects curves whose C() is null, since multiplyPositive later reduces the scalar by the
        // C() of the point's l().
        if (curve.C() == null) {
            throw new IllegalArgumentException("Need curve with known group order");
        }

        this.curve = curve;
        this.randomizer = randomizer;
    }

    @Override
    public final com.solretix.a.d multiplyPositive(com.solretix.a.d point, BigInteger excludeScalar) {
        // The point's l() must pass curve.q, otherwise the call fails before any arithmetic.
        if (!curve.q(point.l())) {
            throw new IllegalStateException();
        }

        // split the reduced scalar into two halves and combine them with the mapped point
        BigInteger groupOrder = point.l().C();
        BigInteger[] splitScalars = randomizer.splitScalar(excludeScalar.mod(groupOrder));
        BigInteger first = splitScalars[0];
        BigInteger second = splitScalars[1];
        return getDeviceData.getInstance(point, first, randomizer.getPointMap(), second);
    }
}
