// Stand-in for the secure SDK's system-CA socket factory (com.hihonor.secure.android.common,
// outside code that no registry serves): a TLS socket factory over the system's trusted CAs.
package com.hihonor.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSFCompatiableSystemCA {

    public static SSLSocketFactory getInstance(Context context) throws NoSuchAlgorithmException,
            CertificateException, KeyStoreException, KeyManagementException, IOException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, factory.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }
}
