package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Checks that a server certificate is issued for the host name.
 */
public final class CertificateVerifier {
    private CertificateVerifier() {
    }

    /**
     * Throws SSLException when the certificate does not name the host. Wildcards match one label
     * only, so the check is always strict.
     */
    public static void verify(String hostname, X509Certificate certificate, boolean strict) throws SSLException {
        if (!OkHostnameVerifier.INSTANCE.verify(hostname, certificate)) {
            throw new SSLException("hostname " + hostname + " not verified by the certificate");
        }
    }
}
