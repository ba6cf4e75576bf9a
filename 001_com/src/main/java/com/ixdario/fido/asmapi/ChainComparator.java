/*
 * Compares two AsnSequence values as unordered collections of SignatureListWrapper entries. isSame
 * pairs each entry of the first with a distinct entry of the second. hashOf XORs per-entry hashes,
 * so entry order does not change it.
 */
package com.ixdario.fido.asmapi;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class ChainComparator implements ItemComparator {
    public static boolean isSameCert(SignatureListWrapper a, SignatureListWrapper b) {
        return CertUtils.isSameEntry(a, b);
    }

    /**
     * Nulls the first matching slot in scan direction, so each chain entry can be consumed only
     * once. Returns false when no slot matches.
     */
    public static boolean removeMatchingCert(boolean reverse,
                                             SignatureListWrapper possibleMatch, SignatureListWrapper[] chain) {
        int start, end, direction;
        if (reverse) {
            start = chain.length - 1;
            end = -1;
            direction = -1;
        } else {
            start = 0;
            end = chain.length;
            direction = 1;
        }

        for (int i = start; i != end; i += direction) {
            if (chain[i] != null) {
                if (isSameCert(possibleMatch, chain[i])) {
                    chain[i] = null;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds a new Hashtable holding the same key and value references as the source.
     */
    public static Hashtable copyHashtable(Hashtable vector) {
        Hashtable sclCerts = new Hashtable();

        for (Enumeration en = vector.keys(); en.hasMoreElements(); ) {
            Object key = en.nextElement();
            sclCerts.put(key, vector.get(key));
        }

        return sclCerts;
    }

    @Override
    public final boolean isSame(AsnSequence cert1, AsnSequence cert2) {
        SignatureListWrapper[] chain1 = new SignatureListWrapper[cert1.elements.length];
        System.arraycopy(cert1.elements, 0, chain1, 0, chain1.length);

        SignatureListWrapper[] chain2 = new SignatureListWrapper[cert2.elements.length];
        // Works on a copy because removeMatchingCert nulls slots; cert2.elements itself is left
        // untouched.
        System.arraycopy(cert2.elements, 0, chain2, 0, chain2.length);

        if (chain1.length != chain2.length) {
            return false;
        }

        // True only when both first entries have a first element and their oids differ; in that
        // case the scan of chain2 runs from the end.
        boolean matchAllNames = chain1[0].getFirst() != null && chain2[0].getFirst() != null ? !chain1[0].getFirst()
                .oid.equals(chain2[0].getFirst().oid) : false;

        // Lengths are equal, so every entry succeeding means a one-to-one match. [A,B] against
        // [B,A] passes, while [A,A] against [A,B] fails on the second A.
        for (int i = 0; i != chain1.length; i++) {
            if (!removeMatchingCert(matchAllNames, chain1[i], chain2)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashOf(AsnSequence cert) {
        SignatureListWrapper[] chain = new SignatureListWrapper[cert.elements.length];
        System.arraycopy(cert.elements, 0, chain, 0, chain.length);

        int hash = 0;

        // XOR ignores order, so identical entries cancel out: [A,A] hashes to 0.
        for (int i = 0; i != chain.length; i++) {
            // Entries with multiple certificates mix in every certificate's oid and canonical
            // value; other entries use only their first.
            if (chain[i].hasMultiple()) {
                ExtensionEntry[] certs = chain[i].getCertificates();
                for (int j = 0; j != certs.length; j++) {
                    hash ^= certs[j].oid.hashCode();
                    hash ^= CertUtils.canonicalize(CertUtils.valueToString(certs[j].value)).hashCode();
                }

            } else {
                hash ^= chain[i].getFirst().oid.hashCode();
                hash ^= CertUtils.canonicalize(CertUtils.valueToString(chain[i].getFirst().value)).hashCode();
            }
        }

        return hash;
    }

}
