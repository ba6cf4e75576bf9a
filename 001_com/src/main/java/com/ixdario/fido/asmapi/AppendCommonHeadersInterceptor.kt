/*
 * Points each outgoing request at the scheme, host and port of ApiConfig2.url and forces cached
 * responses when no network is available. If building or running the request throws, the exception
 * is logged and a synthetic 428 response with an empty body is returned instead of being
 * propagated.
 */
package com.ixdario.fido.asmapi

import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.NetUtil

import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 将请求的scheme、host和port替换为配置的URL，无网络时强制使用缓存
 */
class AppendCommonHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val orig = chain.request()
        try {
            val builder = orig.newBuilder()
            if (!NetUtil.isNetworkAvailable()) {
                builder.cacheControl(CacheControl.FORCE_CACHE)
            }
            // If ApiConfig2.url does not parse, the original address is kept; otherwise only
            // scheme, host and port change, and the path, query and fragment come from the
            // original request.
            ApiConfig2.url.toHttpUrlOrNull()?.let {
                builder.url(orig.url.newBuilder()
                        .scheme(it.scheme)
                        .host(it.host).port(it.port)
                        .build())
            }
            return chain.proceed(builder.build())
        } catch (e: Throwable) {
            LogX.logInfo("AppendCommonHeadersInterceptor", "RequestOnFailure : ${e.message}")
        }
        LogX.logInfo(LogTagUtils.getTag(this), "http response at missing")
        return Response.Builder().code(428).message("exception")
                .request(orig)
                .protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create(null, ""))
                .build()
    }
}
