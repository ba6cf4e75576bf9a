package com.ixdario.fido.asmapi

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts every certificate chain. Callers install it only in debug or unsafe builds (test servers with their own
 * certificates); other builds keep the platform's checks.
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
class TrustAllManager : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
