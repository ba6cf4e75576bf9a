/*
 * Builds the TLS pieces an HTTPS client needs: a socket factory whose trust manager is loaded from
 * a keystore asset, and a strict hostname verifier. The two are independent and can be requested
 * in either order.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;
import com.hihonor.framework.common.StrictHostnameVerifier;
import com.hihonor.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * ssl证书以及校验
 */
public class SslFactoryProvider {
    /**
     * 使用证书和为空密码创建的ssl证书
     *
     * @userGuide 为网络创建安全通信通道的SSLSocketFactory
     * @inputParameter Context：需要证书的上下文环境
     * @outputParameter sslSocketFactory：创建的sslSocketFactory，失败抛出异常
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // The asset name is the brand prefix from GrsApp followed by grs_sp.bks, so a matching
            // asset must exist for each brand. The keystore is opened with an empty password.
            InputStream inputStream = context.getAssets()
                    .open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            SecureX509TrustManager secureX509TrustManager =
                    new SecureX509TrustManager(inputStream, "");
            return new SecureSSLSocketFactory(secureX509TrustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any load or TLS setup failure becomes an AssertionError, which is an Error rather
            // than an Exception, so callers that catch Exception will not intercept it.
            throw new AssertionError(e);
        }
    }

    /**
     * 创建HTTPS服务器证书与服务器名称匹配检查类
     *
     * @return 返回用于进行HTTPS服务器名称验证的类
     */
    public static HostnameVerifier createHostnameVerifier() {
        // Returns a new verifier on each call.
        return new StrictHostnameVerifier();
    }
}
