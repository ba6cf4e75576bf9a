/*
 * Bundles a curve, the values g, n and h, and an optional seed byte array as an
 * AlgorithmParameterSpec; equality looks only at the curve and g.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.d;
import com.solretix.a.u0;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class DomainParameterSpec implements AlgorithmParameterSpec {

    public u0 curve;
    public d g;
    public BigInteger n;
    public BigInteger h;
    public byte[] seed;


    public boolean equals(Object o) {
        if (!(o instanceof DomainParameterSpec)) {
            return false;
        }
        DomainParameterSpec other = (DomainParameterSpec) o;
        // n, h and seed play no part in equality, and hashCode mixes only the same two fields.
        if (!this.curve.q(other.curve) || !this.g.D(other.g)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.curve.hashCode() ^ this.g.hashCode();
    }

    public final byte[] getSeed() {
        return this.seed;
    }


    public DomainParameterSpec(u0 curveArg, d g, BigInteger n) {
        this.curve = curveArg;
        // Both constructors store g.h() rather than the argument itself.
        this.g = g.h();
        this.n = n;
        // The short form defaults h to 1 and seed to null.
        this.h = BigInteger.valueOf(1);
        this.seed = null;
    }


    public DomainParameterSpec(u0 curveArg, d g, BigInteger n, BigInteger h, byte[] seed) {
        this.curve = curveArg;
        this.g = g.h();
        this.n = n;
        this.h = h;
        this.seed = seed;
    }
}
