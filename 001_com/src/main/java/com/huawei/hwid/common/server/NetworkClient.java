/*
 * Builds the TLS pieces used for HTTPS: socket factories and trust managers, each in two forms.
 * The trusted form uses an f_2 instance created from the core base context as its trust manager.
 * The UnTrust form uses the platform's default X509 trust manager from getDefaultTrustManager.
 * Both factories take the socket factory of a TLS SSLContext and wrap it in HwIDSSLSocketFactory,
 * which filters suites and limits the protocol to TLSv1.2 from API level 16. The trusted methods
 * report failures as IOException; the UnTrust ones return null.
 */
package com.huawei.hwid.common.server;

import android.os.Build;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.util.log.LogX;

import d.c.n.a.a.e.f_2;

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

/**
 * 网络客户端，用于创建安全的HTTPS连接，生成SSLSocketFactory和X509TrustManager对象。<br>
 */
public final class NetworkClient {
    /**
     * 日志标签。
     */
    public static final String TAG = "NetworkClient";

    /**
     * 网络客户端实例。
     */
    public static NetworkClient client = null;

    /**
     * 生成一个线程安全的单件<br>
     *
     * @return NetworkClient对象
     */
    public static final NetworkClient getInstance() {
        // The class lock makes concurrent first calls create only one instance; the instance
        // itself holds no state.
        synchronized (NetworkClient.class) {
            if (null == client) {
                client = new NetworkClient();
            }
            return client;
        }
    }

    /**
     * 获取SafeIPHostnameVerifier<br>
     *
     * @param domainName 域名
     * @return SafeIPHostnameVerifier
     */
    public SafeIPHostnameVerifier getHostnameVerifier(String domainName) {
        // A new verifier is created on each call; nothing is cached.
        LogX.i(TAG, "getSafeIPHostnameVerifier SafeIPHostnameVerifier", true);
        return new SafeIPHostnameVerifier(domainName);
    }

    /**
     * 获取UnSafeHostnameVerifier对象<br>
     *
     * @param domainName 域名
     * @return UnSafeHostnameVerifier对象
     */
    public UnSafeHostnameVerifier getHostnameVerifierUnsafe(String domainName) {
        LogX.i(TAG, " getHostnameVerifierUnsafe UnSafeHostnameVerifier", true);
        return new UnSafeHostnameVerifier(domainName);
    }

    /**
     * 生成HwIDSSLSocketFactory安全套接字工厂类<br>
     *
     * @return HwIDSSLSocketFactory
     * @throws IOException IOException类
     */
    public SSLSocketFactory getSSLSocketFactory()
            throws IOException {
        LogX.i(TAG, "getSSLSocketFactory HmsTrustManagerFactory", true);

        // If f_2 cannot be built, the failure is logged and reported as IOException, so no
        // context is initialised without it.
        TrustManager[] tm = null;
        try {
            // Any exception from the f_2 constructor, checked or unchecked, is caught, and the
            // IOException below keeps it as its cause.
            tm = new TrustManager[]{new f_2(CoreApplication.getCoreBaseContext())};
        } catch (Exception ignore) {
            LogX.e(TAG, "SSLSocketFactory getSSLSocketFactory Exception", true);
            throw new IOException("getSSLSocketFactory", ignore);
        }

        String trustStoreType = KeyStore.getDefaultType();
        try {
            KeyStore trustStore = KeyStore.getInstance(trustStoreType);
            trustStore.load(null, null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Every API level from 16 up sets the flag, so those sockets are limited to TLSv1.2;
            // below 16 the delegate's protocols stay.
            boolean enableTLSv12 = Build.VERSION.SDK_INT >= 16;
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform pick its default source.
            sslContext.init(null, tm, null);
            SSLSocketFactory sf = sslContext.getSocketFactory();
            return new HwIDSSLSocketFactory(sf, enableTLSv12);
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException
                | IOException | KeyManagementException e) {
            // The exception is logged without detail and falls through to the throw below.
            LogX.e(TAG, "exception in getSSLSocketFactory", true);
        }
        // Reached only after a caught failure, and unlike the earlier throw this IOException
        // carries no cause.
        throw new IOException("getSSLSocketFactory");
    }

    /**
     * 获取使用系统默认证书校验的SSLSocketFactory安全套接字工厂类<br>
     *
     * @return SSLSocketFactory
     */
    public SSLSocketFactory getSSLSocketFactoryUnTrust() {
        LogX.i(TAG, " getSSLSocketFactory UnTrustManager", true);
        String trustStoreType = KeyStore.getDefaultType();
        try {
            KeyStore trustStore = KeyStore.getInstance(trustStoreType);
            trustStore.load(null, null);
            // A single trust manager from the platform store, so server chains are checked against
            // the CAs installed on the device.
            TrustManager[] tm = {getDefaultTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            boolean enableTLSv12 = Build.VERSION.SDK_INT >= 16;
            sslContext.init(null, tm, null);
            SSLSocketFactory sf = sslContext.getSocketFactory();
            return new HwIDSSLSocketFactory(sf, enableTLSv12);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException
                | IOException | KeyManagementException ignore) {
            LogX.e(TAG, "exception in getSSLSocketFactory", true);
        }
        // Null instead of an exception, so callers must check the result before using it.
        return null;
    }

    /**
     * 获取SecureX509TrustManager<br>
     *
     * @return SecureX509TrustManager
     * @throws IOException IOException
     */
    public X509TrustManager getX509TrustManager() throws IOException {
        LogX.i(TAG, "getX509TrustManager SecureX509TrustManager", true);
        try {
            // A new f_2 is built on each call; the instance made in getSSLSocketFactory is not
            // reused.
            return new f_2(CoreApplication.getCoreBaseContext());
        } catch (Exception e) {
            LogX.e(TAG, "Failed to new SecureX509TrustManager instance", true);
            throw new IOException("Failed to get SecureX509TrustManager instance", e);
        }
    }

    /**
     * 获取系统默认的X509TrustManager<br>
     *
     * @return X509TrustManager
     */
    public X509TrustManager getX509TrustManagerUnTrust() {
        LogX.i(TAG, " getX509TrustManagerUnTrust default TrustManager", true);
        try {
            return getDefaultTrustManager();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            LogX.e(TAG, "exception in getX509TrustManagerUnTrust", true);
        }
        // Null on failure, as with getSSLSocketFactoryUnTrust.
        return null;
    }

    private static X509TrustManager getDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore makes the factory load the platform's default trust
        // store.
        tmf.init((KeyStore) null);
        // Returns the first X509 manager in the factory's order and skips managers of other types.
        for (TrustManager manager : tmf.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Thrown when the factory yields no X509 manager; getX509TrustManagerUnTrust turns this
        // into null, and getSSLSocketFactoryUnTrust does too.
        throw new KeyStoreException("No X509TrustManager");
    }
}
