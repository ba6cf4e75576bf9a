// Stand-in for the secure SDK's trust manager (com.hihonor.secure.android.common, outside code that
// no registry serves). It hands every check on to the platform's X509TrustManager: the system's
// trusted CAs, or those of the BKS key store the caller gives.
package com.hihonor.secure.android.common.ssl;

import android.content.Context;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Both constructors take the first X509TrustManager from a default-algorithm TrustManagerFactory:
 * initialised with null for the system CAs, or with the loaded BKS store. Every check then goes to
 * it. The stream constructor closes the stream even on failure, and a null password loads as an
 * empty one.
 */
public class SecureX509TrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    /** Trusts the system's CAs. */
    public SecureX509TrustManager(Context context) {
        try {
            delegate = fromKeyStore(null);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no system trust manager", e);
        }
    }

    /** Trusts the CAs of the BKS key store read from the stream. */
    public SecureX509TrustManager(InputStream keyStoreStream, String password)
            throws IOException, NoSuchAlgorithmException {
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());
            keyStore.load(keyStoreStream, password == null ? new char[0] : password.toCharArray());
            delegate = fromKeyStore(keyStore);
        } catch (KeyStoreException | CertificateException e) {
            throw new IOException("cannot read the trust store", e);
        } finally {
            if (keyStoreStream != null) {
                keyStoreStream.close();
            }
        }
    }

    private static X509TrustManager fromKeyStore(KeyStore keyStore)
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("no X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
