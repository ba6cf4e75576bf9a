/*
 * Builds one shared CoreHttp client, lazily on first use, and creates Retrofit service proxies
 * from it. The builder takes its base URL from a string resource. Constants flags decide whether
 * GRS is configured or disabled and whether a secure access type is set. It then registers the
 * header and flow-limiting interceptors, a converter factory and log level NONE before building.
 * Both create and createDetail take their proxies from the same client's retrofit.
 */
package com.hihonor.gamecenter.gamesdk.core.net

import com.ixdario.fido.asmapi.GrsConfig
import com.ixdario.fido.asmapi.RetrofitConverterFactory2
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.intercept.FlowLimitingInterceptor
import com.hihonor.gamecenter.gamesdk.core.net.intercept.ReqHeaderIntercept
import com.hihonor.gamecenter.gamesdk.core.net.utils.GcSdkDomain
import okhttp3.logging.HttpLoggingInterceptor

object GCHttp {

    private const val TAG = "GCHttp"

    /**
     * Built once, on the first access through XHTTP, create or createDetail; the base URL resource
     * is read only at that moment.
     */
    val XHTTP by lazy { createXHttp() }

    private fun createXHttp(): CoreHttp {
        CoreLog.d(TAG, "createXHttp prod start")
        return with(CoreHttp.Builder(AppContextProvider.sAppContext)) {
            /**
             * 配置host
             */
            setBaseUrl(GcSdkDomain.GCUrl)
            if (Constants.SUPPORT_GRS) {
                /**
                 * 配置grs
                 */
                setGrsConfig(GrsConfig("gcjointsdk", "com.hihonor.app.gamecenter.server", "ROOT",CountryProvider()))
            } else {
                disableGrs()
            }
            // 3 = ECDH 安全访问
            if (Constants.SUPPORT_ECDH) {
                setSecureAccessType(3)
            }
            //添加公共请求参数
            addInterceptor(ReqHeaderIntercept())
            addInterceptor(FlowLimitingInterceptor()) //限流拦截器
            addConverterFactory(RetrofitConverterFactory2.create()) //添加类型转换
            setLogLevel(HttpLoggingInterceptor.Level.NONE) //日志输出LEVEL设置，NONE代表关闭日志
            build()
        }
    }

    /**
     * The reified T lets callers write create<SomeApi>() without passing a Class, and T must be a
     * Retrofit service interface.
     */
    inline fun <reified T> create(): T {
        return XHTTP.retrofit.create(T::class.java)
    }

    inline fun <reified T> createDetail(): T {
        return XHTTP.retrofit.create(T::class.java)
    }


}
