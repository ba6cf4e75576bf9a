/*
 * OkHttp interceptor that times each request and reports its outcome as a tracking event. Before
 * sending, it strips the internal "net_param" header and records its value. On success, it reports
 * the response code, elapsed time and network type from a background coroutine. On an exception,
 * it gathers extra device and connectivity details, reports them synchronously and rethrows, so
 * the call still fails.
 */
package almeza

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixdario.fido.asmapi.NetworkUtil2
import com.hihonor.hosmananger.config.hosGlobalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

internal class RecallReportInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        HosLogger.instance.logDebug("RecallReportInterceptor request")
        val startTime = System.nanoTime()
        var request = chain.request()
        // The nonce header value becomes request_id in the report, or an empty string when the
        // header is absent.
        var nonce = request.headers.find { it.first == "x-request-nonce" }?.second

        val extra = LinkedHashMap<String, String>()
        try {
            val url = request.url
            val urlStr = url.toString()
            if (urlStr.isNotEmpty()) {
                extra["requestUrl"] = urlStr
                // The header value is copied into the report and then removed, so it is never sent
                // to the server.
                if (request.headers.names().contains("net_param")) {
                    request.header("net_param")?.let {
                        extra["net_param"] = it
                    }
                    request = request.newBuilder().removeHeader("net_param").build()
                }
            }
            val response = chain.proceed(request)
            val responseCode = response.code.toString()
            // Only the final path segment is logged, so ".../v1/report" logs "report".
            val path = request.url.pathSegments.last()
            HosLogger.instance.logDebug("RecallReportInterceptor request nonce:$nonce uri:$path RESPONSE_CODE:$responseCode")
            // The report runs on an IO coroutine so the response returns without waiting. Elapsed
            // time is measured inside the coroutine, so it also includes the delay before the
            // coroutine starts.
            CoroutineScope(Dispatchers.IO).launch {
                val cost = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
                extra["request_id"] = nonce ?: ""
                extra["responseCode"] = responseCode
                extra["costTime"] = cost.toString()
                extra["net"] = NetworkUtil2.getNetworkType(hosGlobalContext)
                HaTrackManagerImpl.trackEvent(1, "882102101", "", extra)
            }
            return response
        } catch (e: Exception) {
            extra["screen_status"] = DeviceTypeHelper.screenStatus
            extra["ssid"] = DeviceTypeHelper.wifiSsid
            extra["sim_operator"] = DeviceTypeHelper.simOperator
            extra["request_id"] = nonce ?: ""
            // "-1" marks a request that threw instead of producing an HTTP status.
            extra["responseCode"] = "-1"
            extra["costTime"] = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime).toString()
            extra["exceptionName"] = e.javaClass.simpleName
            extra["exceptionMessage"] = e.message ?: ""
            extra["netConnect"] = if (NetworkUtil2.isNetworkConnected(hosGlobalContext)) "1" else "0"
            extra["net"] = NetworkUtil2.getNetworkType(hosGlobalContext)
            // Connectivity details are best-effort: a failure here is only logged, so the report
            // and the rethrow below still happen.
            try {
                val cm = hosGlobalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                cm?.activeNetworkInfo?.let { networkInfo ->
                    if (networkInfo.isConnected) {
                        extra["type_name"] = networkInfo.type.toString()
                        extra["subtype_name"] = networkInfo.subtype.toString()
                    }
                }
                cm?.activeNetwork?.let { net ->
                    cm.getNetworkCapabilities(net)?.let { capabilities ->
                        extra["net_validated"] = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).toString()
                        extra["net_internet"] = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).toString()
                    }
                }
            } catch (exception : Exception){
                HosLogger.instance.logWarning("MonitorReportInterceptor is ${exception.message}")
            }
            HaTrackManagerImpl.trackEvent(1, "882102101", "", extra)
            HosLogger.instance.logWarning("RecallReportInterceptor ${e.message}")
            // Rethrowing keeps the interceptor transparent, so the caller sees the original
            // failure.
            throw e
        }
    }
}
