/*
 * Installs a TLS socket factory on an OkHttp builder that trusts only the certificates read from a
 * raw resource. configure parses the resource as X.509, stores each certificate in an empty
 * in-memory key store, builds an X509TrustManager from that store and hands both to the builder.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import androidx.annotation.RawRes
import com.hihonor.cloud.common.log.LogX
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Makes the wallet's HTTP client trust the certificate(s) bundled as a raw resource. A resource that
 * holds no certificate leaves the client's default trust as it is (logged).
 */
object SslConfigurator {
    private const val TAG = "SslConfigurator"

    fun configure(context: Context, builder: OkHttpClient.Builder, @RawRes certRes: Int) {
        try {
            // use closes the resource stream whether or not parsing succeeds.
            val certificates = context.resources.openRawResource(certRes).use {
                CertificateFactory.getInstance("X.509").generateCertificates(it)
            }
            if (certificates.isEmpty()) {
                LogX.logInfo(TAG, "no certificate in the resource")
                return
            }
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            // Aliases wallet0, wallet1 and so on keep each certificate as its own entry.
            certificates.forEachIndexed { index, certificate -> keyStore.setCertificateEntry("wallet$index", certificate) }
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(keyStore)
            val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustManager), null)
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        } catch (e: Exception) {
            LogX.logInfo(TAG, "configure: ${e.message}")
        }
    }
}
