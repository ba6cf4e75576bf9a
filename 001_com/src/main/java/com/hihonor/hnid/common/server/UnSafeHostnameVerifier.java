package com.hihonor.hnid.common.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class UnSafeHostnameVerifier implements HostnameVerifier {
    private String domainName;

    public UnSafeHostnameVerifier(String str) {
        this.domainName = str;
    }

    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        // Uses the connection's own host name only when no domain name was given. A given domain
        // name always wins.
        String host = this.domainName != null ? this.domainName : str;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sSLSession);
    }
}
