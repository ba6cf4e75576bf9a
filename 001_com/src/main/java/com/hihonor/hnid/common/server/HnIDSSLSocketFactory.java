/*
 * Wraps another SSLSocketFactory so that every socket it creates, and both cipher-suite lists it
 * reports, are narrowed by case-sensitive substring filters. The filters drop suites that name
 * weak ciphers or digests, anonymous or null modes, plain RSA key exchange, or CBC. Each
 * createSocket overload lets the delegate create the socket, rebuilds the filtered default list
 * from the delegate, and sets that list as the enabled suites only when the result is an
 * SSLSocket. No state is held beyond the delegate, so the filtering always reflects the delegate's
 * lists at the time of each call.
 */
package com.hihonor.hnid.common.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HnIDSSLSocketFactory extends SSLSocketFactory {
    /**
     * Source of all sockets and raw suite lists. It is stored as given, so a null delegate only
     * fails later, when a method dereferences it.
     */
    private final SSLSocketFactory delegate;

    public HnIDSSLSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * This is a substring test, so it also rejects any longer name that contains a token:
     * TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA fails on CBC and TLS_RSA_WITH_AES_128_GCM_SHA256 fails on
     * TLS_RSA, while TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 passes because ECDHE_RSA does not
     * contain TLS_RSA.
     */
    private static boolean isUnSafeAlgorithm(String suite) {
        return suite.contains("TEA") || suite.contains("SHA0") || suite.contains("MD2") || suite.contains("MD4")
            || suite.contains("RIPEMD") || suite.contains("DESX") || suite.contains("DES40") || suite.contains("RC2")
            || suite.contains("ANON") || suite.contains("NULL") || suite.contains("TLS_EMPTY_RENEGOTIATION_INFO_SCSV")
            || suite.contains("TLS_RSA") || suite.contains("CBC");
    }

    /**
     * Keeps, in their original order, the delegate's default suites that pass both the inline
     * checks and isUnSafeAlgorithm; an empty default list yields an empty array.
     */
    private String[] setupPreferredDefaultCipherSuites(SSLSocketFactory factory) {
        String[] defaultCipherSuites = factory.getDefaultCipherSuites();
        ArrayList filtered = new ArrayList();
        for (String suite : defaultCipherSuites) {
            if ((!suite.contains("RC4") && !suite.contains("DES") && !suite.contains("3DES") && !suite.contains("aNULL")
                && !suite.contains("eNULL") && !suite.contains("MD5")
                && !isUnSafeAlgorithm(suite))
                && !suite.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA")) {
                filtered.add(suite);
            }
        }
        return (String[]) filtered.toArray(new String[filtered.size()]);
    }

    /**
     * Applies the same filter as the default list to the delegate's full supported list instead;
     * only getSupportedCipherSuites uses it.
     */
    private String[] setupPreferredSupportedCipherSuites(SSLSocketFactory factory) {
        String[] supportedCipherSuites = factory.getSupportedCipherSuites();
        ArrayList filtered = new ArrayList();
        for (String suite : supportedCipherSuites) {
            if (!suite.contains("RC4") && !suite.contains("DES") && !suite.contains("3DES") && !suite.contains("aNULL")
                && !suite.contains("eNULL") && !suite.contains("MD5")
                && !suite.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA") && !isUnSafeAlgorithm(suite)) {
                filtered.add(suite);
            }
        }
        return (String[]) filtered.toArray(new String[filtered.size()]);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket createdSocket = this.delegate.createSocket(host, port);
        // The list is computed after the socket exists and rebuilt on every call, so a creation
        // error from the delegate propagates before any filtering happens.
        String[] cipherSuites = setupPreferredDefaultCipherSuites(this.delegate);
        // A non-SSL socket from the delegate is returned without any change to its suites.
        if (createdSocket instanceof SSLSocket) {
            ((SSLSocket) createdSocket).setEnabledCipherSuites(cipherSuites);
        }
        return createdSocket;
    }

    @Override 
	public String[] getDefaultCipherSuites() {
        return setupPreferredDefaultCipherSuites(this.delegate);
    }

    @Override 
	public String[] getSupportedCipherSuites() {
        return setupPreferredSupportedCipherSuites(this.delegate);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket createdSocket = this.delegate.createSocket(host, port);
        String[] cipherSuites = setupPreferredDefaultCipherSuites(this.delegate);
        if (createdSocket instanceof SSLSocket) {
            ((SSLSocket) createdSocket).setEnabledCipherSuites(cipherSuites);
        }
        return createdSocket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layered form that wraps an already connected socket. autoClose decides whether closing the
        // returned socket also closes the wrapped one.
        Socket createdSocket = this.delegate.createSocket(socket, host, port, autoClose);
        // The wrapped socket gets the same filtered default suites as a freshly opened one.
        String[] cipherSuites = setupPreferredDefaultCipherSuites(this.delegate);
        if (createdSocket instanceof SSLSocket) {
            ((SSLSocket) createdSocket).setEnabledCipherSuites(cipherSuites);
        }
        return createdSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException,
        UnknownHostException {
        Socket createdSocket = this.delegate.createSocket(host, port, localHost, localPort);
        String[] cipherSuites = setupPreferredDefaultCipherSuites(this.delegate);
        if (createdSocket instanceof SSLSocket) {
            ((SSLSocket) createdSocket).setEnabledCipherSuites(cipherSuites);
        }
        return createdSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createdSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        String[] cipherSuites = setupPreferredDefaultCipherSuites(this.delegate);
        if (createdSocket instanceof SSLSocket) {
            ((SSLSocket) createdSocket).setEnabledCipherSuites(cipherSuites);
        }
        return createdSocket;
    }
}
