/*
 * Checks a TLS peer's certificate against the requested hostname, answering false instead of
 * throwing when the check fails with an SSLException.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Only the first peer certificate is checked; if the peer is unverified,
            // getPeerCertificates throws an SSLException subtype, so it is caught below too.
            X509Certificate x509Certificate = (X509Certificate) session.getPeerCertificates()[0];
            x509Certificate.getSubjectDN().getName();
            CertificateVerifier.verify(hostname, x509Certificate, true);
            return true;
        } catch (SSLException e) {
            HiLog.error("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
