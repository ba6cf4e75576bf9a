/*
 * Enforces client-side backoff per request URL after the server answers 429. Before forwarding, a
 * URL whose stored deadline is still ahead gets its count bumped and fails at once with
 * FlowLimitingException. On a 429 it reads Retry-After in seconds, converts it to nanoseconds
 * capped at 90 s, stores a deadline and throws. Any other response clears the URL's entry.
 */
package com.hihonor.gamecenter.gamesdk.core.net.intercept

import com.ixdario.fido.asmapi.BaseInterceptor
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.BusinessTypeInterceptUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * FlowLimitingInterceptor
 * 作用：网络请求拦截器，用于处理服务器返回的429错误码并进行相应的重试延时处理
 * 当接收到服务器返回的429错误码（表示请求过于频繁）时，该拦截器会解析响应头中的Retry-After字段，
 * 以确定应该等待多长时间后再重试请求
 */
class FlowLimitingInterceptor : BaseInterceptor() {
    private val TAG: String = "FlowLimitingInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // The key is the full URL string, query included, so the same path with different
        // parameters is tracked separately.
        var requestUrl: String = originalRequest.url.toString()

        CoreLog.d(TAG,"---------------- FlowLimitingInterceptor  start requestUrl -----------------------$requestUrl")
        try {
            //拦截请求类型列表中的请求
            if (BusinessTypeInterceptUtil.containsKey(requestUrl) &&
                BusinessTypeInterceptUtil.interceptRequestTypeList(requestUrl)
            ) {
                val urlInfo: BusinessTypeInterceptUtil.UrlInfo? =
                    BusinessTypeInterceptUtil.getValue(requestUrl)
                if (urlInfo != null) {
                    urlInfo.count = urlInfo.count + 1
                }
                CoreLog.d(TAG, "---------------- intercept request type -----------------------${BusinessTypeInterceptUtil.getValue(requestUrl)?.count}")
                // Thrown before chain.proceed, so the blocked request never reaches the network;
                // as an IOException it reaches callers like a network failure.
                throw FlowLimitingException("429 Too Many Requests,Flow Limiting")
            }
            var response: Response = chain.proceed(originalRequest)
            val responseCode: Int = response.code
            if (429 == responseCode) {
                val retryAfterHeader: String? = response.header("Retry-After")
                // A missing or non-numeric value, such as a date, yields null, so the delay
                // becomes 0.
                val retryAfterSeconds: Int? = retryAfterHeader?.toIntOrNull()
                // Example: "Retry-After: 30" gives 30_000_000_000 ns; "120" gives 120_000_000_000
                // ns, which the next step caps to 90_000_000_000.
                val retryAfterTime: Long =
                    if (retryAfterHeader != null && retryAfterSeconds != null) retryAfterSeconds * 1_000_000_000L else 0
                // 延时时间超过90秒，按90秒延时计算
                val targetTime: Long = if (retryAfterTime > BusinessTypeInterceptUtil.MAX_RETRY_AFTER_TIME)
                    BusinessTypeInterceptUtil.MAX_RETRY_AFTER_TIME
                else retryAfterTime
                // 原本 requestType仍在拦截中，则沿用已有 count
                if (targetTime != 0L) {
                    val urlInfo = BusinessTypeInterceptUtil.UrlInfo()
                    var reqCount : Int = 0
                    // The old count carries over only if a deadline is still ahead, which can
                    // happen when another call stored one after this request passed the check at
                    // the top. An expired entry restarts the count at 0.
                    if (BusinessTypeInterceptUtil.interceptRequestTypeList(requestUrl)){
                        val request :BusinessTypeInterceptUtil.UrlInfo? = BusinessTypeInterceptUtil.getValue(requestUrl)
                        if (request!=null){
                            reqCount = request.count
                        }
                    }
                    urlInfo.count = reqCount
                    // The deadline uses System.nanoTime, which is monotonic, so wall-clock changes
                    // do not shorten or extend it.
                    urlInfo.time = System.nanoTime() + targetTime
                    BusinessTypeInterceptUtil.addToMap(requestUrl, urlInfo)
                }
                CoreLog.d(TAG,"server error $responseCode retry after time $targetTime}")
                // The 429 response is discarded, so it is closed here to release its connection
                // before throwing.
                response.close()
                throw FlowLimitingException("429 Too Many Requests,Flow Limiting")
            }
            //请请求正常，表示可以清除拦截
            if (BusinessTypeInterceptUtil.containsKey(requestUrl)) {
                // Any non-429 response removes the entry, including one whose deadline has already
                // expired.
                BusinessTypeInterceptUtil.removeFromMap(requestUrl)
            }
            CoreLog.d(TAG,"intercept end ")
            return response
        } catch (e: Throwable) {
            // Logs and rethrows the same throwable, so FlowLimitingException and network errors
            // both reach the caller unchanged.
            CoreLog.e(TAG, "onFailure error ${e.message}")
            throw e
        }

    }

    class FlowLimitingException(message: String?) : IOException(message)
}
