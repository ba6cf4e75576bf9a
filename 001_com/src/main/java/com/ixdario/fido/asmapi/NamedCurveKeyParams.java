/*
 * Elliptic-curve domain parameters tagged with a named-curve OID plus two further OIDs. They are
 * built from existing domain parameters whose own OID must equal the named one.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class NamedCurveKeyParams
    extends OidCurveParams
{
    public final ASN1ObjectIdentifier namedParameters;
    public final ASN1ObjectIdentifier secondaryOid;
    public final ASN1ObjectIdentifier tertiaryOid;

    public NamedCurveKeyParams(ECDomainParams ecDomainParams, ASN1ObjectIdentifier namedParameters, ASN1ObjectIdentifier secondaryOid, ASN1ObjectIdentifier tertiaryOid)
    {
        super(namedParameters, ecDomainParams.curve, ecDomainParams.generator, ecDomainParams.order, ecDomainParams.cofactor, ecDomainParams.getSeed());

        // The cast requires ecDomainParams to be an OidCurveParams, otherwise it throws
        // ClassCastException. The check runs after super, so a mismatch is rejected before the
        // three OID fields are set.
        if (!namedParameters.equals(((OidCurveParams)ecDomainParams).oid))
        {
            throw new IllegalArgumentException("named parameters do not match publicKeyParamSet value");
        }

        this.namedParameters = namedParameters;
        this.secondaryOid = secondaryOid;
        this.tertiaryOid = tertiaryOid;
    }
}
