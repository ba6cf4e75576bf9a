package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/**
 * The defaults of AlgorithmParams' (the RSAES-OAEP parameters') mask generation (MGF1) and label
 * source (a label given in the parameters).
 */
public interface ParamOids {
    ASN1ObjectIdentifier SECOND_DEFAULT = new ASN1ObjectIdentifier(PKCSObjectIdentifiers.id_mgf1.getId());

    ASN1ObjectIdentifier THIRD_DEFAULT = new ASN1ObjectIdentifier(PKCSObjectIdentifiers.id_pSpecified.getId());
}
