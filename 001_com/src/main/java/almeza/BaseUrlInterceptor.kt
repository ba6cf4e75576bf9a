/*
 * Rewrites requests aimed at the placeholder GRS host so they reach a real server. The scheme,
 * host and port come from the configured server address, the local GRS config or a cached GRS SDK
 * URL, in that order of preference. For the resource query endpoint, a path segment read from the
 * request body's extraInfo is also appended. Every request, rewritten or not, loses its
 * interfaceType header before it proceeds. The cached URL is per instance: the first call that
 * finds it empty fills it for later calls.
 */
package almeza

import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.grs.domain.model.GrsRequestInfo
import com.hihonor.servicecore.grs.prestation.manager.GrsManagerService
import com.hihonor.servicecore.grs.utils.GrsUtils
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class BaseUrlInterceptor : Interceptor {
    /**
     * Stays null or empty until a request to the GRS host finds it empty and fills it. After that,
     * such requests take their URL from it and no longer try the local config. If the lookup
     * returns nothing, the lookup repeats on the next call.
     */
    var cachedSdkUrl: String? = null

    /**
     * Loaded at most once per interceptor instance, on first use by a GRS-host request that gets
     * past the server address check.
     */
    private val localGrsConfig: String by lazy {
        GrsConfigLoader.invoke()
    }

    fun getGrsConfig(): String {
        return localGrsConfig
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        HosLogger.instance.logInfo("BaseUrlInterceptor, intercept")
        val request = chain.request()
        val oldUrl = request.url
        var newUrl: HttpUrl? = oldUrl
        HosLogger.instance.logInfo("oldUrl: %s", oldUrl)

        // Requests to any other host get a null grsUrl, so their URL is left unchanged.
        val grsUrl: HttpUrl? = if (oldUrl.host == "grs.com.hihonor.hiboard") {
            // grsUrl 切换
            if (AddressConfig.getServerAddress().isNotEmpty() && AddressConfig.getServerAddress().contains(oldUrl.scheme)) {
                AddressConfig.getServerAddress().toHttpUrlOrNull()
            } else if (cachedSdkUrl.isNullOrEmpty()) {
                // While the cache is empty, this request uses the local config result. The GRS
                // lookup below only fills cachedSdkUrl for later requests.
                val result = if (
                    getGrsConfig().isNotEmpty() &&
                    getGrsConfig().contains(oldUrl.scheme)
                ) {
                    getGrsConfig().toHttpUrlOrNull().also {
                        HosLogger.instance.logInfo(
                            "grsUrl localAddress: %s, oldUrl %s",
                            it,
                            oldUrl
                        )
                    }
                } else {
                    null
                }
                HosLogger.instance.logInfo("sdkUrl is null getSdkUrl")
                val grsManagerService = GrsManagerService(hosGlobalContext, appVirtuallyApplication = "virtuallyhosmanager")
                val countryCode = GrsUtils.getGrsCountryCode(hosGlobalContext)
                cachedSdkUrl = grsManagerService.getCacheUrl(
                    GrsRequestInfo(
                        "virtuallyhosmanager",
                        "com.hihonor.almeza",
                        "ROOT",
                        countryCode,
                        "grs_sdk_global_route_config_almeza.json"
                    )
                )
                result
            } else {
                // On later calls the cached SDK URL is used. If it cannot be parsed the result is
                // null and the request is not rewritten.
                cachedSdkUrl?.toHttpUrlOrNull().also {
                    HosLogger.instance.logInfo("sdkUrl is notNull grsUrl: %s,", it)
                }
            }
        } else {
            null
        }
        HosLogger.instance.logInfo("grsUrl: %s,", grsUrl)
        if (grsUrl != null) {
            // 替换为grsUrl的域名，sdk首页更新接口另取extraPath
            var extraPath: String? = null
            // Only the resource query endpoint carries an extra path, taken from the JSON string
            // in the body's extraInfo field.
            if (request.url.toUrl().toString()
                    .contains("cos-app/v1/sdk/resource/queryResourceByBizCode")
            ) {
                try {
                    val body = request.body
                    val jsonString = try {
                        val buffer = Buffer()
                        body?.writeTo(buffer)
                        val charset: Charset? = body?.contentType()?.charset(CharsetConstants.UTF8)
                        buffer.readString(charset ?: CharsetConstants.UTF8)
                    } catch (e: Throwable) {
                        HosLogger.instance.logException(e)
                        ""
                    }
                    // An unreadable body is read as "". That, or a missing extraInfo or extraPath
                    // key, throws here. The exception is caught below and extraPath stays null.
                    val jsonObject = JSONObject(jsonString)
                    val extraInfoStr = jsonObject.getString("extraInfo")
                    val extraInfoObject = JSONObject(extraInfoStr)
                    extraPath = extraInfoObject.getString("extraPath")
                } catch (e: Exception) {
                    HosLogger.instance.logError("getExtraPath Exception")
                }
            }
            HosLogger.instance.logInfo("getNewUrl, extraPath=$extraPath")
            val builder = oldUrl.newBuilder()
            builder.scheme(grsUrl.scheme)
                .host(grsUrl.host)
                .port(grsUrl.port)
            // 有extraPath时追加路径段
            if (extraPath != null && !extraPath.isBlank()) {
                // Appended after the existing path. Any slash inside extraPath is encoded, so it
                // stays a single segment.
                builder.addPathSegment(extraPath)
            }
            newUrl = builder.build()
        }
        HosLogger.instance.logInfo("newUrl: %s", newUrl)
        // newUrl starts as oldUrl and is only ever replaced by a built URL, so it is non-null
        // here.
        val newRequest = request.newBuilder().removeHeader("interfaceType").url(newUrl!!).build()
        try {
            // An IllegalStateException from the chain is rethrown as an IOException, so callers
            // get it as an ordinary I/O failure.
            return chain.proceed(newRequest)
        } catch (e: java.lang.IllegalStateException) {
            throw IOException(e.message)
        }
    }
}
