/*
 * Configures an OkHttp client builder to trust only the X.509 certificates read from the given raw
 * resources. Each resource is parsed into a certificate and stored in a fresh in-memory key store.
 * That store seeds a trust manager factory, whose first trust manager and a TLS context built from
 * it are set on the builder.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;

import java.io.InputStream;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HTTPSCerUtils {
    private static final String protocol = "TLSv1.2";

    //证书链
    public static void setCertificates(Context context, OkHttpClient.Builder builder, int... certificates) {
        // The builder call is the last statement, so if any earlier step throws, the builder keeps
        // its previous SSL settings.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            //创建一个默认类型的KeyStore，存储我们信任的证书
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream and password creates an empty store, which must happen
            // before entries are added.
            keyStore.load(null, null);
            for (int i = 0; i < certificates.length; i++) {
                // Aliases come from the array index, so three resources become ca0, ca1 and ca2
                // and cannot overwrite each other.
                int certificate = certificates[i];
                //证书工厂根据证书文件的流生成证书 cert
                try (InputStream in = context.getResources().openRawResource(certificate)) {
                    Certificate cert = certificateFactory.generateCertificate(in);
                    //将证书 cert 加入到受信证书库中
                    keyStore.setCertificateEntry("ca" + i, cert);
                }
            }

            //创建一个默认类型的TrustManagerFactory
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            //用我们之前的 keyStore 实例初始化 TrustManagerFactory, 这样 tmf 就会信任已经信任的证书
            tmf.init(keyStore);

            //创建一个 SSL 协议套接字工厂，在 Https 请求的时候使用
            SSLContext sslContext = SSLContext.getInstance(protocol);
            // Null key managers mean no client certificate is offered; only the server trust check
            // changes.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            //OkHttpClient 获取设置证书的方法，左边是 SSL 协议套接字工厂，右边是信任管理器
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
        } catch (Exception ex) {
        }
    }
}
