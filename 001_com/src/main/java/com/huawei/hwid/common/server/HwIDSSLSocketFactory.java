/*
 * Wraps another SSLSocketFactory so each socket it creates gets a filtered cipher suite list and,
 * when the flag is set, only TLSv1.2. Every createSocket overload asks the delegate for the socket
 * and recomputes the filtered default suites from the delegate. It sets those suites on the socket
 * if the socket is an SSLSocket, then passes the socket through enableTLSv12OnSocket. The suite
 * queries return the delegate's lists after the same substring filter, so the advertised default
 * list matches what sockets enable.
 */
package com.huawei.hwid.common.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 账号协议安全工具类<br>
 *
 * 配置HwIDAccount客户端和服务端（ServerId）间https协议<br>
 *
 */
public class HwIDSSLSocketFactory extends javax.net.ssl.SSLSocketFactory {
    /**
     * SSLSocketFactory实例对象
     */
    public final javax.net.ssl.SSLSocketFactory delegate;

    /**
     * 标志位
     */
    public final boolean enableTLSv12;

    /**
     * HwIDSSLSocketFactory方法
     */
    public HwIDSSLSocketFactory(javax.net.ssl.SSLSocketFactory delegate, boolean enableTLSv12) {
        // Neither argument is checked; a null delegate fails only at the first socket or suite
        // request.
        this.delegate = delegate;
        // When false, sockets keep whatever protocols the delegate enabled.
        this.enableTLSv12 = enableTLSv12;
    }

    /**
     * 设置TLVSv1.2
     *
     * @param socket Socket类型
     */
    private Socket enableTLSv12OnSocket(Socket socket) {
        // This replaces the enabled protocol list rather than adding to it, so every other
        // protocol version is switched off on this socket; non-SSL sockets and a false flag pass
        // through unchanged.
        if ((socket != null) && (socket instanceof SSLSocket) && enableTLSv12) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        // Returns the same object it received, so callers get the delegate's socket, not a
        // wrapper.
        return socket;
    }

    /**
     * 判断算法是否安全<br>
     *
     * @param socketCipher 加密字符串
     * @return boolean
     */
    public static boolean isUnSafeAlgorithm(String socketCipher) {
        // Matching is by case-sensitive substring anywhere in the name, and a null name throws
        // NullPointerException. Example: TLS_RSA_WITH_AES_128_GCM_SHA256 returns true through
        // TLS_RSA, while TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 returns false, since ECDHE_RSA does
        // not contain the TLS_RSA substring and no other test hits.
        return socketCipher.contains("TEA") || socketCipher.contains("SHA0")
                || socketCipher.contains("MD2") || socketCipher.contains("MD4")
                || socketCipher.contains("RIPEMD") || socketCipher.contains("DESX")
                || socketCipher.contains("DES40") || socketCipher.contains("RC2")
                || socketCipher.contains("ANON") || socketCipher.contains("NULL")
                || socketCipher.contains("TLS_EMPTY_RENEGOTIATION_INFO_SCSV")
                || socketCipher.contains("TLS_RSA") || socketCipher.contains("CBC");
    }

    /**
     * 设置socket安全通道,过滤加密套件<br>
     *
     * @param factory SSLSocketFactory类对象
     * @return String[]
     */
    private String[] setupPreferredDefaultCipherSuites(SSLSocketFactory factory) {
        // Read fresh from the factory on each call, so nothing is cached between sockets.
        String[] defaultCipherSuites = factory.getDefaultCipherSuites();
        List<String> defaultSuiteList = new ArrayList<>();
        for (String str : defaultCipherSuites) {
            // Because matching is by substring, the DES test also catches every name containing
            // 3DES. isUnSafeAlgorithm is case-sensitive, so its ANON test does not match a
            // lowercase anon. Suites that pass keep the delegate's order.
            if ((str.contains("RC4") || str.contains("DES") || str.contains("3DES")
                    || str.contains("aNULL") || str.contains("eNULL")
                    || str.contains("MD5") || isUnSafeAlgorithm(str)
                    || str.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA"))) {
                continue;
            } else {
                defaultSuiteList.add(str);
            }
        }
        // The array is empty if every suite the delegate offers is matched above.
        return defaultSuiteList.toArray(new String[defaultSuiteList.size()]);
    }

    /**
     * 设置socket安全通道,过滤加密套件<br>
     *
     * @param factory SSLSocketFactory类对象
     * @return String[]
     */
    private String[] setupPreferredSupportedCipherSuites(SSLSocketFactory factory) {
        // Same tests as the default filter, applied to the delegate's supported list instead of
        // its default list.
        String[] supportedCipherSuites = factory.getSupportedCipherSuites();
        List<String> supportCiperSuiteList = new ArrayList<>();
        // As in the default list, the anon AES-256 suite named below is here a reason on its own
        // to drop an entry.
        for (String str : supportedCipherSuites) {
            if ((str.contains("RC4") || str.contains("DES") || str.contains("3DES")
                    || str.contains("aNULL") || str.contains("eNULL") || str.contains("MD5")
                    || str.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA") || isUnSafeAlgorithm(str))) {
                continue;
            } else {
                supportCiperSuiteList.add(str);
            }
        }
        return supportCiperSuiteList.toArray(new String[supportCiperSuiteList.size()]);
    }

    /**
     * 创建Socket对象<br>
     *
     * @param s    主机域名
     * @param port 端口号
     * @return Socket
     */
    @Override
    public Socket createSocket(String s, int port) throws IOException, UnknownHostException {
        // The delegate creates the socket before any filter is applied; if it throws, nothing here
        // runs.
        Socket socket = delegate.createSocket(s, port);
        // Derived from the delegate's default list, not its supported list, and recomputed for
        // each socket.
        String[] defaultCipherSuites = setupPreferredDefaultCipherSuites(delegate);
        // A socket that is not an SSLSocket is returned with its suites untouched.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledCipherSuites(defaultCipherSuites);
        }
        return enableTLSv12OnSocket(socket);
    }

    /**
     * 获取socket安全通道已过滤加密套件<br>
     */
    @Override
    public String[] getDefaultCipherSuites() {
        // This is the same list that createSocket enables, so a caller reading the defaults sees
        // what new sockets use.
        return setupPreferredDefaultCipherSuites(delegate);
    }

    /**
     * 获取socket安全通道已过滤加密套件<br>
     */
    @Override
    public String[] getSupportedCipherSuites() {
        return setupPreferredSupportedCipherSuites(delegate);
    }

    /**
     * 创建Socket对象<br>
     *
     * @param inetAddress   InetAddress对象
     * @param port          端口号
     * @param localHost     本地ip地址
     * @param localAddress  本地端口号
     */
    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localHost, int localAddress)
            throws IOException {
        // Same sequence as the other overloads; only the delegate call differs.
        Socket socket = delegate.createSocket(inetAddress, port, localHost, localAddress);
        String[] defaultCipherSuites = setupPreferredDefaultCipherSuites(delegate);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledCipherSuites(defaultCipherSuites);
        }
        return enableTLSv12OnSocket(socket);
    }

    /**
     * 创建Socket对象<br>
     *
     * @param socket     Socket对象
     * @param s          主机域名
     * @param port       端口号
     * @param autoClose  是否可被自动关闭
     */
    @Override
    public Socket createSocket(Socket socket, String s, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, and autoClose is forwarded unchanged to the
        // delegate.
        Socket createdSocket = delegate.createSocket(socket, s, port, autoClose);
        String[] defaultCipherSuites = setupPreferredDefaultCipherSuites(delegate);
        if (createdSocket instanceof SSLSocket) {
            ((SSLSocket) createdSocket).setEnabledCipherSuites(defaultCipherSuites);
        }
        return enableTLSv12OnSocket(createdSocket);
    }

    /**
     * 创建Socket对象<br>
     *
     * @param s              主机域名
     * @param port           端口号
     * @param localHost      本地ip地址
     * @param localAddress   本地端口号
     */
    @Override
    public Socket createSocket(String s, int port, InetAddress localHost, int localAddress)
            throws IOException, UnknownHostException {
        // Same sequence as the other overloads; only the delegate call differs.
        Socket socket = delegate.createSocket(s, port, localHost, localAddress);
        String[] defaultCipherSuites = setupPreferredDefaultCipherSuites(delegate);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledCipherSuites(defaultCipherSuites);
        }
        return enableTLSv12OnSocket(socket);
    }

    /**
     * 创建Socket对象<br>
     *
     * @param inetAddress InetAddress对象
     * @param port        端口号
     */
    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        // Same sequence as the other overloads; only the delegate call differs.
        Socket socket = delegate.createSocket(inetAddress, port);
        String[] defaultCipherSuites = setupPreferredDefaultCipherSuites(delegate);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledCipherSuites(defaultCipherSuites);
        }
        return enableTLSv12OnSocket(socket);
    }
}
