package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * The X9.62 field identifiers that OidAndParams (a curve's field: prime, or characteristic two with
 * a trinomial or pentanomial basis) names.
 */
public interface EcObjectIdentifiers {
    ASN1ObjectIdentifier PRIME_FIELD = new ASN1ObjectIdentifier(X9ObjectIdentifiers.prime_field.getId());

    ASN1ObjectIdentifier CHARACTERISTIC_TWO_FIELD =
            new ASN1ObjectIdentifier(X9ObjectIdentifiers.characteristic_two_field.getId());

    ASN1ObjectIdentifier TP_BASIS = new ASN1ObjectIdentifier(X9ObjectIdentifiers.tpBasis.getId());

    ASN1ObjectIdentifier PP_BASIS = new ASN1ObjectIdentifier(X9ObjectIdentifiers.ppBasis.getId());
}
