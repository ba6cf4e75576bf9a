/*
 * Extends elliptic-curve domain parameters with the ASN.1 object identifier that names them.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.math.BigInteger;

public class OidCurveParams extends ECDomainParams
{

    public ASN1ObjectIdentifier oid;

    public OidCurveParams(ASN1ObjectIdentifier asn1objectidentifier, com.solretix.a.u0 curve,
                   com.solretix.a.d generator, BigInteger order, BigInteger cofactor, byte seed[])
    {
        super(curve, generator, order, cofactor, seed);
        oid = asn1objectidentifier;
    }

    public OidCurveParams(ASN1ObjectIdentifier asn1objectidentifier, ECDomainParams ecdomainparams)
    {
        // Copies the curve, generator, order, cofactor and seed from existing parameters, so it
        // builds the same domain with an identifier attached.
        super(ecdomainparams.curve, ecdomainparams.generator, ecdomainparams.order, ecdomainparams.cofactor, ecdomainparams.getSeed());
        oid = asn1objectidentifier;
    }
}
