package com.hihonor.hnid.common.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SafeIPHostnameVerifier implements HostnameVerifier {
    private String domainName;

    public SafeIPHostnameVerifier(String str) {
        this.domainName = str;
    }

    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        // Checks the certificate against the domain name fixed at construction, not against the
        // host name the connection used.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.domainName, sSLSession);
    }
}
