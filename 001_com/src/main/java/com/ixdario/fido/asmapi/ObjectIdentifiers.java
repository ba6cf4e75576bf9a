/*
 * Declares ASN.1 object identifiers as interface constants. baseOid is 1.0.10118.3.0, and oid49,
 * oid50 and oid55 each add one arc to it, giving 1.0.10118.3.0.49 and so on.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers {
    ASN1ObjectIdentifier baseOid = createBaseOid();

    static ASN1ObjectIdentifier createBaseOid() {
       ASN1ObjectIdentifier id1 = new ASN1ObjectIdentifier("1.0.10118");
       return new ASN1ObjectIdentifier(id1, "3.0");
    }

    ASN1ObjectIdentifier oid49 = new ASN1ObjectIdentifier(baseOid, "49");

    ASN1ObjectIdentifier oid50 = new ASN1ObjectIdentifier(baseOid, "50");

    ASN1ObjectIdentifier oid55 = new ASN1ObjectIdentifier(baseOid, "55");

    ASN1ObjectIdentifier serviceOid = new ASN1ObjectIdentifier("1.0.18033.2");

    /**
     * Placed after serviceOid because interface fields are initialized in textual order; declared
     * earlier, initServiceOids would see a null parent.
     */
    boolean servicesReady = initServiceOids();

    static boolean initServiceOids() {
        // The derived identifiers are created but not kept.
        new ASN1ObjectIdentifier(serviceOid, "1.2");
        new ASN1ObjectIdentifier(serviceOid, "2.4");
        return true;
    }
}
