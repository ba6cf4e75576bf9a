// Stand-in for the secure SDK's Apache-style socket factory (com.hihonor.secure.android.common,
// outside code that no registry serves). The program uses only its strict host name verifier,
// which is the one Android's Apache classes provide.
package com.hihonor.secure.android.common.ssl;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class SecureApacheSSLSocketFactory {

    public static final X509HostnameVerifier STRICT_HOSTNAME_VERIFIER = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
}
