// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle ASN1ObjectIdentifier (no registry serves the
// SDK; its members are obfuscated: a = the dotted id, n() = intern(), o() = getInstance()). Parsing, checking and the
// encoding of the dotted form hand on to BouncyCastle's own ASN1ObjectIdentifier. It sits in 001_com, not in stubs/,
// because it is an ASN.1 value of the program's vendored core (asmapi.Asn1Primitive2), so sequences can hold it.
package com.solretix.dependencies.internal.bouncycastle.asn1;

import com.ixdario.fido.asmapi.Asn1OutputStream;
import com.ixdario.fido.asmapi.Asn1Primitive2;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ASN1ObjectIdentifier extends Asn1Primitive2 {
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

    /** The DER encoding (tag 6, length, the packed arcs), as BouncyCastle writes it. */
    private byte[] der() throws IOException {
        return new org.bouncycastle.asn1.ASN1ObjectIdentifier(a).getEncoded();
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength() throws IOException {
        return der().length;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        byte[] der = der();
        // The tag goes through the stream (an implicit stream leaves it out), then length and contents.
        out.writeTag(der[0]);
        out.stream.write(der, 1, der.length - 1);
    }

    @Override
    public boolean asn1Equals(Asn1Primitive2 other) {
        return other instanceof ASN1ObjectIdentifier && a.equals(((ASN1ObjectIdentifier) other).a);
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
