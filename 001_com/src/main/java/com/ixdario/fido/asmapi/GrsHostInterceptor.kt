/*
 * Rewrites the scheme, host and port of each outgoing OkHttp request from a host string resolved
 * through grsApi, keeping path and query. resolveHost leaves the host alone when its first label
 * passes DeviceHelper.isNumeric. Otherwise it queries grsApi with the issue country code, the rest
 * of the host after the first dot and RootPathHolder.rootName. An empty answer or any thrown error
 * falls back to the original host.
 */
package com.ixdario.fido.asmapi

import com.hihonor.cloudservice.grs.HonorGRSApi
import com.hihonor.cloud.common.log.LogX
import com.hihonor.framework.network.grs.GrsApp
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.regex.Pattern

class GrsHostInterceptor(@JvmField val grsApi: HonorGRSApi) : Interceptor {

    fun resolveHost(urlHost: String): String {
        val rootName = RootPathHolder.rootName
        return try {
            val hostParts = urlHost.split(Pattern.compile("\\."), 2)
            if (DeviceHelper.isNumeric(hostParts[0])) {
                urlHost
            } else {
                // A host with no dot has no remainder, so this fixed fallback is queried instead.
                val host = if (hostParts.size > 1) hostParts[1] else "wallet.service.example"
                val countryCode = GrsApp.getInstance().getIssueCountryCode(WalletContext.context)
                grsApi.syncQueryGRS(countryCode, host, rootName).ifEmpty {
                    LogX.logInfo(LogTagUtils.getTag(this@GrsHostInterceptor), "getServerGrsUrl : use default urlHost")
                    urlHost
                }
            }
        } catch (e: Throwable) {
            LogX.logError(LogTagUtils.getTag(this@GrsHostInterceptor), "getServerGrsUrl.fail : ${e.message}")
            urlHost
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()
        val requestHttpUrl: HttpUrl = request.url
        // The resolved string must parse as a full http or https URL; a bare host name, such as
        // the fallback urlHost, yields null and the request goes out unchanged.
        val host: HttpUrl? = resolveHost(requestHttpUrl.host).toHttpUrlOrNull()
        val newUrl: HttpUrl? = host?.let {
            requestHttpUrl.newBuilder()
                .scheme(host.scheme)
                .host(host.host)
                .port(host.port)
                .build()
        }
        val newRequest: Request = newUrl?.let { requestBuilder.url(newUrl).build() } ?: kotlin.run { requestBuilder.url(requestHttpUrl).build() }
        return chain.proceed(newRequest)
    }
}
