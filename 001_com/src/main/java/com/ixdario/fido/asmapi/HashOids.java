package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

/**
 * The hash that AlgorithmParams (the RSAES-OAEP parameters) takes when none is given: SHA-1.
 */
public interface HashOids {
    ASN1ObjectIdentifier DEFAULT_HASH = new ASN1ObjectIdentifier(X509ObjectIdentifiers.id_SHA1.getId());
}
