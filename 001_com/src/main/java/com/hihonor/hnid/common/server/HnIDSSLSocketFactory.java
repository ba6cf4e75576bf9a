package com.hihonor.hnid.common.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps another SSL socket factory and narrows the enabled cipher suites of every SSL socket it
 * returns. Sockets that are not SSLSocket are passed through unchanged.
 */
public class HnIDSSLSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public HnIDSSLSocketFactory(SSLSocketFactory sSLSocketFactory) {
        this.delegate = sSLSocketFactory;
    }

    /**
     * Case-sensitive substring test on the suite name. A single pattern such as "CBC" or "TLS_RSA"
     * drops every suite whose name contains it.
     */
    private static boolean isUnSafeAlgorithm(String str) {
        return str.contains("TEA") || str.contains("SHA0") || str.contains("MD2") || str.contains("MD4")
            || str.contains("RIPEMD") || str.contains("DESX") || str.contains("DES40") || str.contains("RC2")
            || str.contains("ANON") || str.contains("NULL") || str.contains("TLS_EMPTY_RENEGOTIATION_INFO_SCSV")
            || str.contains("TLS_RSA") || str.contains("CBC");
    }

    /**
     * Filters the delegate's default suites by name and keeps their original order. The list is
     * rebuilt on every call, and it can be empty if every default suite is filtered out.
     */
    private String[] setupPreferredDefaultCipherSuites(SSLSocketFactory sSLSocketFactory) {
        String[] defaultCipherSuites = sSLSocketFactory.getDefaultCipherSuites();
        ArrayList arrayList = new ArrayList();
        for (String str : defaultCipherSuites) {
            if ((!str.contains("RC4") && !str.contains("DES") && !str.contains("3DES") && !str.contains("aNULL")
                && !str.contains("eNULL") && !str.contains("MD5")
                && !isUnSafeAlgorithm(str))
                && !str.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA")) {
                arrayList.add(str);
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Applies the same name filter to the supported suites. The result is what this factory
     * reports as supported, not what its sockets enable.
     */
    private String[] setupPreferredSupportedCipherSuites(SSLSocketFactory sSLSocketFactory) {
        String[] supportedCipherSuites = sSLSocketFactory.getSupportedCipherSuites();
        ArrayList arrayList = new ArrayList();
        for (String str : supportedCipherSuites) {
            if (!str.contains("RC4") && !str.contains("DES") && !str.contains("3DES") && !str.contains("aNULL")
                && !str.contains("eNULL") && !str.contains("MD5")
                && !str.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA") && !isUnSafeAlgorithm(str)) {
                arrayList.add(str);
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    @Override
    public Socket createSocket(String str, int i) throws IOException, UnknownHostException {
        // The delegate creates the socket first. The suites are set before it is returned, so the
        // handshake, which starts later, offers only the filtered list.
        Socket createSocket = this.delegate.createSocket(str, i);
        String[] strArr = setupPreferredDefaultCipherSuites(this.delegate);
        if (createSocket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) createSocket;
            sSLSocket.setEnabledCipherSuites(strArr);
        }
        return createSocket;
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
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i);
        String[] strArr = setupPreferredDefaultCipherSuites(this.delegate);
        if (createSocket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) createSocket;
            sSLSocket.setEnabledCipherSuites(strArr);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // Layered form that wraps an already connected socket. z decides whether closing the
        // returned socket also closes the wrapped one.
        Socket createSocket = this.delegate.createSocket(socket, str, i, z);
        String[] strArr = setupPreferredDefaultCipherSuites(this.delegate);
        if (createSocket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) createSocket;
            sSLSocket.setEnabledCipherSuites(strArr);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException,
        UnknownHostException {
        Socket createSocket = this.delegate.createSocket(str, i, inetAddress, i2);
        String[] strArr = setupPreferredDefaultCipherSuites(this.delegate);
        if (createSocket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) createSocket;
            sSLSocket.setEnabledCipherSuites(strArr);
        }
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
        String[] strArr = setupPreferredDefaultCipherSuites(this.delegate);
        if (createSocket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) createSocket;
            sSLSocket.setEnabledCipherSuites(strArr);
        }
        return createSocket;
    }
}
