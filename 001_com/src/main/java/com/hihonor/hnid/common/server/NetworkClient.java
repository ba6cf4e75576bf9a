/*
 * Builds TLS objects for network calls: singleton access, hostname verifiers bound to a fixed
 * domain, socket factories wrapped in HnIDSSLSocketFactory, and X509 trust managers. Each method
 * makes fresh objects on every call. The factory and trust-manager getters each come in two forms:
 * one uses the app's SecureX509TrustManager built from the core base context, and the other uses
 * the platform default trust manager from getDefaultX509TrustManager. On their failures,
 * getSSLSocketFactory and getX509TrustManager throw IOException, while the UnTrust forms return
 * null.
 */
package com.hihonor.hnid.common.server;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class NetworkClient {
    private static final String TAG = "NetworkClient";
    /**
     * Created lazily by getInstance and never reset.
     */
    private static NetworkClient client = null;

    public static final NetworkClient getInstance() {
        NetworkClient networkClient;
        // Locking on the class makes the null check and the creation one atomic step, so
        // concurrent first callers share a single instance.
        synchronized (NetworkClient.class) {
            if (client == null) {
                client = new NetworkClient();
            }
            networkClient = client;
        }
        return networkClient;
    }

    public SafeIPHostnameVerifier getHostnameVerifier(String domainName) {
        LogX.i(TAG, "getSafeIPHostnameVerifier SafeIPHostnameVerifier", true);
        return new SafeIPHostnameVerifier(domainName);
    }

    public UnSafeHostnameVerifier getHostnameVerifierUnsafe(String domainName) {
        LogX.i(TAG, " getHostnameVerifierUnsafe UnSafeHostnameVerifier", true);
        return new UnSafeHostnameVerifier(domainName);
    }

    public SSLSocketFactory getSSLSocketFactory() throws IOException {
        LogX.i(TAG, "getSSLSocketFactory", true);
        TrustManager[] trustManagerArr;
        try {
            // If building the app trust manager throws, the array becomes null, and
            // SSLContext.init then falls back to the installed providers' default trust managers
            // instead of failing.
            trustManagerArr = new TrustManager[]{new SecureX509TrustManager(CoreApplication.getCoreBaseContext())};
        } catch (Exception e) {
            LogX.e(TAG, "SSLSocketFactory getSSLSocketFactory Exception", true);
            trustManagerArr = null;
        }
        String defaultType = KeyStore.getDefaultType();
        try {
            // The keystore is loaded empty, with no stream, and then discarded; its only effect
            // here is that a failure to create or load it reaches the catch below.
            KeyStore.getInstance(defaultType).load(null, null);
            SSLContext instance = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered, and a null
            // SecureRandom uses the default source.
            instance.init(null, trustManagerArr, null);
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            return new HnIDSSLSocketFactory(socketFactory);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException |
            KeyManagementException unused) {
            LogX.e(TAG, "exception in getSSLSocketFactory", true);
            // The original exception is not attached, so callers see only this message.
            throw new IOException("getSSLSocketFactory");
        }
    }

    public SSLSocketFactory getSSLSocketFactoryUnTrust() {
        LogX.i(TAG, " getSSLSocketFactory UnTrustManager", true);
        try {
            String defaultType = KeyStore.getDefaultType();
            KeyStore.getInstance(defaultType).load(null, null);
            // Trusts whatever the platform default trust store trusts, with no app-specific
            // checks.
            X509TrustManager defaultTrustManager = getDefaultX509TrustManager();
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new TrustManager[]{defaultTrustManager}, null);
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            return new HnIDSSLSocketFactory(socketFactory);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException |
            KeyManagementException unused) {
            LogX.e(TAG, "exception in getSSLSocketFactory", true);
            return null;
        }
    }

    public X509TrustManager getX509TrustManager() throws IOException {
        LogX.i(TAG, "getX509TrustManager SecureX509TrustManager", true);
        try {
            // Unlike getSSLSocketFactory, failure here is not absorbed: any exception is rethrown
            // as an IOException with its cause kept.
            return new SecureX509TrustManager(CoreApplication.getCoreBaseContext());
        } catch (Exception e) {
            LogX.e(TAG, "Failed to new SecureX509TrustManager instance", true);
            throw new IOException("Failed to get SecureX509TrustManager instance", e);
        }
    }

    public X509TrustManager getX509TrustManagerUnTrust() {
        LogX.i(TAG, " getX509TrustManagerUnTrust UnTrustManager", true);
        try {
            return getDefaultX509TrustManager();
        } catch (KeyStoreException | NoSuchAlgorithmException unused) {
            LogX.e(TAG, "exception in getX509TrustManagerUnTrust", true);
            return null;
        }
    }

    private static X509TrustManager getDefaultX509TrustManager() throws NoSuchAlgorithmException,
        KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform default trust material.
        factory.init((KeyStore) null);
        // Returns the first X509TrustManager in the factory's order. If there is none, a
        // KeyStoreException is thrown, which getX509TrustManagerUnTrust and
        // getSSLSocketFactoryUnTrust catch and turn into null.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }
}
