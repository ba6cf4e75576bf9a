/*
 * Verifies an SSL session with the platform default verifier, checking against the domain name
 * given at construction, or against the connection's own hostname when that name is null.
 */
package com.hihonor.hnid.common.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class UnSafeHostnameVerifier implements HostnameVerifier {
    private String domainName;

    public UnSafeHostnameVerifier(String domainName) {
        this.domainName = domainName;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        String host = this.domainName != null ? this.domainName : hostname;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
