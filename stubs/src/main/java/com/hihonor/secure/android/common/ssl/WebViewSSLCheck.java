// Stand-in for the secure SDK's WebView certificate check (com.hihonor.secure.android.common,
// outside code that no registry serves). On an SSL error the page goes on only when the server
// certificate passes the system trust check; otherwise the load is cancelled.
package com.hihonor.secure.android.common.ssl;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class WebViewSSLCheck {

    private static final String TAG = "WebViewSSLCheck";

    public static void checkServerCertificateNew(SslErrorHandler handler, SslError error, Context context) {
        if (handler == null) {
            return;
        }
        X509Certificate certificate = error == null || error.getCertificate() == null
            ? null : error.getCertificate().getX509Certificate();
        if (certificate == null) {
            handler.cancel();
            return;
        }
        try {
            new SecureX509TrustManager(context).checkServerTrusted(new X509Certificate[] {certificate}, "RSA");
            handler.proceed();
        } catch (CertificateException | RuntimeException e) {
            Log.e(TAG, "checkServerCertificateNew: " + e.getClass().getSimpleName());
            handler.cancel();
        }
    }
}
