/*
 * Verifies an SSL session against the domain name fixed at construction, using the platform
 * default verifier.
 */
package com.hihonor.hnid.common.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SafeIPHostnameVerifier implements HostnameVerifier {
    private String domainName;

    public SafeIPHostnameVerifier(String domainName) {
        this.domainName = domainName;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The hostname argument is ignored, so a connection made by IP address still checks the
        // certificate against domainName.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.domainName, session);
    }
}
