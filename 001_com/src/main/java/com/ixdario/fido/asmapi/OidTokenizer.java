/*
 * Splits a dotted object identifier string into its parts, and resolves curve names, object
 * identifiers and curve parameters. The tokenizer keeps a cursor into the string and sets it to -1
 * once the last part has been returned. Each static lookup tries a fixed chain of sources,
 * CurveRegistry among them for three of the four lookups. It returns the first non-null answer, or
 * null when every source misses. The order of the chain decides which source wins when several of
 * them know the same key.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.util.Enumeration;
import java.util.Vector;

public final class  OidTokenizer
{
    public String     oid;
    /**
     * Start of the next part, or -1 once the final part has been returned.
     */
    public int  index;
    
    public OidTokenizer(String string) {
        this.oid = string;
        this.index = 0;
    }
    
    /**
     * Returns true even for an empty string until the first nextToken call, which then returns an
     * empty part.
     */
    public final boolean hasMoreTokens() {
        return this.index != -1;
    }
    
    public final String nextToken() {
        if (this.index == -1) {
            return null;
        }
        // 46 is the character code of a dot. Example: 1.2.840 yields 1, 2 and 840; a trailing dot,
        // as in 1.2., yields a final empty part.
        final int nextIndex = this.oid.indexOf(46, this.index);
        if (nextIndex == -1) {
            final String substring = this.oid.substring(this.index);
            this.index = -1;
            return substring;
        }
        final String substring2 = this.oid.substring(this.index, nextIndex);
        this.index = nextIndex + 1;
        return substring2;
    }
    
    /**
     * Appends each remaining element in enumeration order, leaving the enumeration exhausted.
     */
    public static void copyElements(final Vector vector, final Enumeration enumeration) {
        while (enumeration.hasMoreElements()) {
            vector.addElement(enumeration.nextElement());
        }
    }
    
    /**
     * Returns null if no source recognises the name.
     */
    public static ASN1ObjectIdentifier toOid(final String s) {
        ASN1ObjectIdentifier identifier = com.solretix.a.n.c(s);
        if (identifier == null) {
            identifier = com.solretix.a.f.a(s);
        }
        if (identifier == null) {
            identifier = CurveRegistry.getOid(s);
        }
        if (identifier == null) {
            identifier = com.solretix.a.g.b(s);
        }
        if (identifier == null) {
            identifier = com.solretix.a.o.c(s);
        }
        if (identifier == null) {
            identifier = com.solretix.a.p.c(s);
        }
        if (identifier == null) {
            identifier = com.solretix.a.r.g(s);
        }
        return identifier;
    }
    
    /**
     * Tries one source more than toOid before giving up with null.
     */
    public static String getOidName(final ASN1ObjectIdentifier asn1ObjectIdentifier) {
        String name = com.solretix.a.n.b(asn1ObjectIdentifier);
        if (name == null) {
            name = com.solretix.a.f.h(asn1ObjectIdentifier);
        }
        if (name == null) {
            name = CurveRegistry.getName(asn1ObjectIdentifier);
        }
        if (name == null) {
            name = com.solretix.a.g.f(asn1ObjectIdentifier);
        }
        if (name == null) {
            name = com.solretix.a.o.f(asn1ObjectIdentifier);
        }
        if (name == null) {
            name = com.solretix.a.p.a(asn1ObjectIdentifier);
        }
        if (name == null) {
            name = com.solretix.a.r.a(asn1ObjectIdentifier);
        }
        if (name == null) {
            name = com.solretix.a.b.a(asn1ObjectIdentifier);
        }
        return name;
    }
    
    public static CurveParameters findByOid(final ASN1ObjectIdentifier asn1ObjectIdentifier) {
        CurveParameters params = com.solretix.a.n.e(asn1ObjectIdentifier);
        if (params == null) {
            params = com.solretix.a.f.e(asn1ObjectIdentifier);
        }
        if (params == null) {
            params = com.solretix.a.g.d(asn1ObjectIdentifier);
        }
        if (params == null) {
            params = com.solretix.a.o.d(asn1ObjectIdentifier);
        }
        if (params == null) {
            // This source returns ECDomainParams, which are converted here; toOidInfo passes null
            // through, so the chain goes on.
            params = toOidInfo(com.solretix.a.p.e(asn1ObjectIdentifier));
        }
        if (params == null) {
            params = com.solretix.a.r.d(asn1ObjectIdentifier);
        }
        return params;
    }
    
    public static CurveParameters findByName(final String s) {
        CurveParameters params = com.solretix.a.n.a(s);
        if (params == null) {
            params = com.solretix.a.f.g(s);
        }
        if (params == null) {
            params = CurveRegistry.getByName(s);
        }
        if (params == null) {
            params = com.solretix.a.g.c(s);
        }
        if (params == null) {
            params = com.solretix.a.o.e(s);
        }
        if (params == null) {
            params = toOidInfo(com.solretix.a.p.b(s));
        }
        if (params == null) {
            params = com.solretix.a.r.c(s);
        }
        return params;
    }
    
    /**
     * Copies curve, generator, order, cofactor and seed into a new CurveParameters; a null input
     * gives null.
     */
    public static CurveParameters toOidInfo(final ECDomainParams ecDomainParams) {
        if (ecDomainParams == null) {
            return null;
        }
        return new CurveParameters(ecDomainParams.curve, ecDomainParams.generator, ecDomainParams.order, ecDomainParams.cofactor, ecDomainParams.getSeed());
    }
}
