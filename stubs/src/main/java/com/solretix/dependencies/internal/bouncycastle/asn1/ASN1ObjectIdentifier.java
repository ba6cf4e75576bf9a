// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle ASN1ObjectIdentifier (no registry serves the
// SDK; its members are obfuscated: a = the dotted id, n() = intern(), o() = getInstance()). Parsing and checking of
// the dotted form hand on to BouncyCastle's own ASN1ObjectIdentifier.
package com.solretix.dependencies.internal.bouncycastle.asn1;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ASN1ObjectIdentifier {
    private static final ConcurrentMap<String, ASN1ObjectIdentifier> POOL = new ConcurrentHashMap<>();

    public final String a;

    /** An identifier from its dotted form; an invalid one throws IllegalArgumentException. */
    public ASN1ObjectIdentifier(String identifier) {
        this.a = new org.bouncycastle.asn1.ASN1ObjectIdentifier(identifier).getId();
    }

    /** The branch of base named by branchID (one or more dotted arcs). */
    public ASN1ObjectIdentifier(ASN1ObjectIdentifier base, String branchID) {
        this.a = new org.bouncycastle.asn1.ASN1ObjectIdentifier(base.a).branch(branchID).getId();
    }

    /** The shared instance of this identifier. */
    public ASN1ObjectIdentifier n() {
        ASN1ObjectIdentifier shared = POOL.putIfAbsent(a, this);
        return shared == null ? this : shared;
    }

    /** obj as an identifier: null stays null, anything else than an identifier throws IllegalArgumentException. */
    public static ASN1ObjectIdentifier o(Object obj) {
        if (obj == null || obj instanceof ASN1ObjectIdentifier) {
            return (ASN1ObjectIdentifier) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof ASN1ObjectIdentifier && a.equals(((ASN1ObjectIdentifier) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
