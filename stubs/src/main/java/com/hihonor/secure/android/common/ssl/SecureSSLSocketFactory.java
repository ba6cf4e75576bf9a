// Stand-in for the secure SDK's socket factory (com.hihonor.secure.android.common, outside code
// that no registry serves). It hands every socket on to a TLS SSLContext of the platform, set up
// with a SecureX509TrustManager (system trust unless the caller gives its own).
package com.hihonor.secure.android.common.ssl;

import android.content.Context;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * Each socket method goes straight to the factory of a TLS SSLContext built with the one given
 * trust manager and the default key managers and random source. getInstance builds a single shared
 * instance lazily, by double-checked locking on the volatile field. A setup failure becomes an
 * IllegalStateException, and the Context passed on later calls is ignored.
 */
public class SecureSSLSocketFactory extends javax.net.ssl.SSLSocketFactory {

    public static final X509HostnameVerifier STRICT_HOSTNAME_VERIFIER = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

    private static volatile SecureSSLSocketFactory instance;

    private final javax.net.ssl.SSLSocketFactory delegate;

    public SecureSSLSocketFactory(X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new X509TrustManager[] {trustManager}, null);
        delegate = context.getSocketFactory();
    }

    /** One shared factory over the system's trusted CAs. */
    public static SecureSSLSocketFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (SecureSSLSocketFactory.class) {
                if (instance == null) {
                    try {
                        instance = new SecureSSLSocketFactory(new SecureX509TrustManager(context));
                    } catch (GeneralSecurityException e) {
                        throw new IllegalStateException("cannot set up TLS", e);
                    }
                }
            }
        }
        return instance;
    }

    public static javax.net.ssl.SSLSocketFactory getSecureSocketFactory(Context context) {
        return getInstance(context);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
