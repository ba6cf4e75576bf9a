package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface EdwardsOids {
    public static final ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.3.101");
    /**
     * Interface fields initialize in textual order, so rootOid must stay declared above the
     * children that use it.
     */
    public static final ASN1ObjectIdentifier oid110 = new ASN1ObjectIdentifier(rootOid, "110").n();
    public static final ASN1ObjectIdentifier oid111 = new ASN1ObjectIdentifier(rootOid, "111").n();
    public static final ASN1ObjectIdentifier oid112 = new ASN1ObjectIdentifier(rootOid, "112").n();
    public static final ASN1ObjectIdentifier oid113 = new ASN1ObjectIdentifier(rootOid, "113").n();
}
