package unnamed;

import java.security.cert.X509Certificate;

/**
 * The trusted CA certificates, looked up by the certificates they issued.
 */
public interface TrustRootIndex {
    /**
     * The trusted certificate that issued and signed cert, or null.
     */
    X509Certificate findIssuer(X509Certificate cert);
}
