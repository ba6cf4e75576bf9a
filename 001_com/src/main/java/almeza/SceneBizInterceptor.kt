/*
 * Prepares every request as a JSON call to a business endpoint. It adds device, app, locale, time
 * and nonce headers. It builds extra path segments and query parameters from the bizCode,
 * apiVersion, pathParam and queryParam fields of the JSON body, then strips those fields from the
 * body. Finally it replaces User-Agent and re-sends the body as UTF-8 JSON with the original
 * method. If the body cannot be parsed as JSON, the URL is kept, the body is sent as read, and the
 * headers are still added.
 */
package almeza

import android.os.Build
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.LocaleUtils
import com.ixdario.fido.asmapi.MockLogStore
import com.hihonor.servicecore.utils.AppUtils
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.hosmananger.config.hosGlobalContext
import com.squareup.moshi.Types
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.abs

class SceneBizInterceptor : Interceptor {
    /**
     * 生成一个uuid
     *
     * @return [String]
     */
    fun generateNonce(): String {
        val uuid = UUID.randomUUID().toString()
        HosLogger.instance.logDebug("SceneBizInterceptor,request nonce:$uuid")
        return uuid
    }

    /**
     * Computed once and used as the User-Agent only when the system agent is unavailable. Its
     * parts are separated by two spaces.
     */
    private val deviceInfo: String by lazy {
        val brand = Build.BRAND
        val deviceModel = Build.MODEL
        val magicUiVersion = DeviceUtils.magicUiVersion
        val versionName = GlobalAppInfo.versionName
        "$brand  $deviceModel  $magicUiVersion  com.hihonor.hos/$versionName"
    }

    /**
     * The system http.agent value plus the app suffix. It falls back to deviceInfo when the
     * property is null or reading it throws.
     */
    private val userAgent: String by lazy {
        try {
            val systemAgent = System.getProperty("http.agent")
            if (systemAgent != null) {
                val versionName = GlobalAppInfo.versionName
                "$systemAgent  com.hihonor.hos/$versionName"
            } else {
                deviceInfo
            }
        } catch (e: Throwable) {
            HosLogger.instance.logWarning("SceneBizInterceptor, userAgent err-> ${e.message}")
            deviceInfo
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        HosLogger.instance.logInfo("SceneBizInterceptor, intercept")
        var request = chain.request()
        val headerParams = HashMap<String, String>()
        headerParams["Content-Type"] = "application/json"
        headerParams["x-model"] = Build.MODEL
        headerParams["x-brand"] = Build.BRAND
        headerParams["x-app-version-name"] = AppUtils.versionName
        headerParams["x-app-version-code"] = AppUtils.versionCode.toString()
        headerParams["x-rom-version"] = DeviceUtils.magicUiVersion
        headerParams["x-country"] = LocaleUtils.getCountry()
        headerParams["x-language"] = LocaleUtils.getLanguage2(hosGlobalContext)
        headerParams["x-timestamp"] = System.currentTimeMillis().toString()
        headerParams["x-device-type"] = DeviceUtils.deviceType
        // The device's current offset, in the "GMT+08:00" form of a custom zone id.
        headerParams["x-time-zone"] = TimeZone.getDefault().getOffset(System.currentTimeMillis()).let {
            TimeZone.getTimeZone("GMT%+d:%02d".format(Locale.ROOT, it / 3600000, abs(it) / 60000 % 60)).id
        }
        headerParams["x-app-pkg"] = "com.hihonor.hos"
        // x-mock is sent only when the stored mock value is non-blank.
        MockLogStore.mockValue()?.takeIf { !it.isBlank() }?.let {
            headerParams["x-mock"] = MockLogStore.mockValue()
        }
        // A non-blank nonce already on the request is kept. A blank one is removed first, because
        // the headers below are appended and would otherwise leave two values. A missing one gets
        // a fresh UUID.
        if (request.headers.names().contains("x-request-nonce")) {
            val nonce = request.header("x-request-nonce")
            if (nonce.isNullOrBlank()) {
                request = request.newBuilder()
                    .removeHeader("x-request-nonce")
                    .build()
                headerParams["x-request-nonce"] = generateNonce()
            }
        } else {
            headerParams["x-request-nonce"] = generateNonce()
        }
        val urlBuilder = request.url.newBuilder()
        // If reading the body throws, it is treated as "". The JSON parse below then fails and the
        // URL stays unchanged.
        var bodyJsonStr: String? = ""
        val body = request.body
        try {
            val bodyBuffer = Buffer()
            body?.writeTo(bodyBuffer)
            bodyJsonStr = bodyBuffer.readString(
                body?.contentType()?.charset(CharsetConstants.UTF8)
                    ?: CharsetConstants.UTF8
            )
        } catch (e: Throwable) {
            HosLogger.instance.logException(e)
            bodyJsonStr = ""
        }
        try {
            // optString returns "" for a missing key, so absent fields count as blank in the
            // checks below.
            val bodyJsonObject = JSONObject(bodyJsonStr)
            val bizCode = bodyJsonObject.optString("bizCode")
            val apiVersion = bodyJsonObject.optString("apiVersion")
            val pathParam = bodyJsonObject.optString("pathParam")
            val queryParam = bodyJsonObject.optString("queryParam")
            bodyJsonObject.remove("bizCode")
            bodyJsonObject.remove("apiVersion")
            bodyJsonObject.remove("pathParam")
            bodyJsonObject.remove("queryParam")
            urlBuilder.scheme(request.url.scheme)
                .host(request.url.host)
                .port(request.url.port)
            if (!bizCode.isNullOrBlank() && !apiVersion.isNullOrBlank()) {
                urlBuilder.addPathSegment(bizCode).addPathSegment(apiVersion)
                if (!pathParam.isNullOrBlank()) {
                    urlBuilder.addPathSegment(pathParam)
                }
            }

            var queryParamMap: Map<String, String>? = null
            try {
                // queryParam must be a JSON object of string values, held as a string. A parse
                // failure is logged and no query parameters are added, while the path change above
                // still applies.
                queryParamMap = queryParam.takeIf {
                    it.isNotEmpty()
                }?.let {
                    JsonParser2.fromJson<Map<String, String>>(
                        queryParam,
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    ).orEmpty()
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning("SceneBizInterceptor, queryParamMap err: ${e.message}")
            }
            queryParamMap?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                // addQueryParameter appends, so a key that is already in the URL ends up with two
                // values.
                urlBuilder.addQueryParameter(it.key, it.value)
            }
            // The body loses the four routing fields only when everything above succeeded.
            // Otherwise the body is sent as read.
            bodyJsonStr = bodyJsonObject.toString()
        } catch (e: Exception) {
            HosLogger.instance.logWarning("SceneBizInterceptor, request err: ${e.message}")
        }
        // addAll appends, so a header the request already had, such as Content-Type, keeps its old
        // value alongside the new one.
        val header = request.headers.newBuilder().addAll(headerParams.toHeaders()).build()
        // User-Agent is the only header replaced rather than appended.
        return chain.proceed(
            request.newBuilder()
                .headers(header)
                .removeHeader("User-Agent")
                .url(urlBuilder.build())
                .addHeader("User-Agent", userAgent)
                .method(request.method, (bodyJsonStr?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .build(),
        )
    }
}
