/*
 * Holds elliptic-curve domain parameters together with a curve name. One constructor takes JCA
 * curve objects directly. The other builds an EllipticCurve from its u0 argument's field, the a
 * and b coefficients taken from that argument, and the seed, and converts the generator with
 * EC5Util.l. Both pass the cofactor through BigInteger.intValue, which keeps only its low 32 bits.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.d;
import com.solretix.a.getDeviceData;
import com.solretix.a.j2;
import com.solretix.a.u0;
import com.solretix.dependencies.internal.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class NamedECParameterSpec extends ECParameterSpec {
    public String name;

    public NamedECParameterSpec(String name, EllipticCurve curve, ECPoint g, BigInteger n, BigInteger h) {
        super(curve, g, n, h.intValue());
        this.name = name;
    }

    public NamedECParameterSpec(String name, u0 ellipticCurve, d g, BigInteger n, BigInteger h, byte[] seed) {
        super(new EllipticCurve(createField(ellipticCurve.a), ellipticCurve.j().c(), ellipticCurve.x().c(), seed), EC5Util.l(g), n, h.intValue());
        this.name = name;
    }

    /**
     * Converts the curve's field into a prime field or a binary extension field.
     */
    private static ECField createField(CardinalHolder field) {
        ConfigurableSource extensionField;
        GroupConfig polynomial;
        int[] exponents;
        // A field accepted by getDeviceData.init becomes a prime field of its characteristic. Any
        // other field is cast to ConfigurableSource and becomes a binary field whose degree m is
        // its minimal polynomial's degree.
        if (getDeviceData.init(field)) {
            return new ECFieldFp(field.getCharacteristic());
        }
        extensionField = (ConfigurableSource) field;
        polynomial = extensionField.getMinimalPolynomial();
        exponents = polynomial.getExponentsPresent();
        return new ECFieldF2m(polynomial.getDegree(), j2.x(j2.s(exponents, exponents.length - 1)));
    }
}
