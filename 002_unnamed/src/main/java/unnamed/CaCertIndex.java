/*
 * Indexes CA certificates by subject name so the certificate that issued a given certificate can
 * be found. The constructor groups the supplied certificates by subject principal, keeping
 * insertion order. findIssuer looks up the group whose subject equals the certificate's issuer
 * name, and returns the first member whose public key verifies the certificate's signature.
 * Equality and hash code depend only on that map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertIndex implements TrustRootIndex {

    /**
     * Maps each subject name to every supplied certificate with that subject, in insertion order.
     */
    public final Map<X500Principal, Set<X509Certificate>> subjectToCerts;

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        // A matching name alone is not enough, because several certificates can share one subject;
        // the signature check below chooses among them.
        Set<X509Certificate> candidates = this.subjectToCerts.get(cert.getIssuerX500Principal());
        X509Certificate issuer = null;
        if (candidates == null) {
            return null;
        }

        Iterator<X509Certificate> iterator = candidates.iterator();
        while (true) {
            boolean verified = true;
            if (iterator.hasNext()) {
                X509Certificate candidate = iterator.next();
                try {
                    // verify throws on a wrong key or a bad signature. Any exception just skips
                    // this candidate, and null is returned when no candidate verifies.
                    cert.verify(candidate.getPublicKey());
                } catch (Exception ignored) {
                    verified = false;
                }
                if (verified) {
                    issuer = candidate;
                    break;
                }
            } else {
                break;
            }
        }
        return issuer;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof CaCertIndex && Intrinsics.areEqual(((CaCertIndex) obj).subjectToCerts, this.subjectToCerts));
    }

    @Override
    public int hashCode() {
        return this.subjectToCerts.hashCode();
    }

    public CaCertIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Certificates with the same subject share one set; a duplicate certificate is kept
            // only once because LinkedHashSet compares with equals.
            Set<X509Certificate> certs = certsBySubject.get(subjectX500Principal);
            if (certs == null) {
                certs = new LinkedHashSet<>();
                certsBySubject.put(subjectX500Principal, certs);
            }
            certs.add(caCert);
        }
        this.subjectToCerts = certsBySubject;
    }
}
