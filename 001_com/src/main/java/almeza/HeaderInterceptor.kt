/*
 * Adds device, app and locale headers to outgoing OkHttp requests, passing through untouched any
 * request that carries a non-blank interfaceType header. intercept collects the header values in a
 * map and keeps caller-supplied x-app-pkg and x-request-nonce values when they are non-blank. It
 * then either proceeds directly or, for two resource-query URLs, hands the map to a helper that
 * also rewrites the JSON body. Every path replaces User-Agent with the lazily built userAgent, and
 * the device code depends on UdidHelper.cachedId, which is shared across calls.
 */
package almeza

import com.ixdario.fido.asmapi.AliasCipher
import com.ixdario.fido.asmapi.LocaleUtils
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.MockLogStore
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.DeviceUtils
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.abs

internal class HeaderInterceptor : Interceptor {
    /**
     * This fallback is used when the http.agent property is missing or reading it throws; a blank
     * brand becomes "HONOR".
     */
    private val defaultUserAgent: String by lazy {
        "${DeviceUtils.brand.ifBlank { "HONOR" }}  ${DeviceUtils.model}  ${DeviceUtils.magicUiVersion}  com.hihonor.hos/${GlobalAppInfo.versionName}"
    }

    /**
     * Computed once per interceptor instance, by appending the package name and app version to the
     * platform's http.agent value.
     */
    private val userAgent: String by lazy {
        return@lazy try {
            val httpAgent = System.getProperty("http.agent")
            if (httpAgent != null) {
                "${httpAgent}  com.hihonor.hos/${GlobalAppInfo.versionName}"
            } else {
                defaultUserAgent
            }
        } catch (e: Throwable) {
            HosLogger.instance.logWarning("HeaderInterceptor, userAgent err-> ${e.message}")
            defaultUserAgent
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        HosLogger.instance.logInfo("HeaderInterceptor, intercept")

        // 带有interfaceType头的请求不是ServiceCenter接口，直接放行，不添加头部信息
        if (!request.header("interfaceType").isNullOrBlank()) {
            HosLogger.instance.logInfo("non ServiceCenter interface")
            return chain.proceed(request)
        }

        val requestUrl = request.url.toUrl().toString()
        val headerMap = hashMapOf<String, String>()

        headerMap["Content-Type"] = "application/json"

        headerMap["x-origin-udid"] = UdidHelper.INSTANCE.udid

        // The device code is the udid followed by a per-install id. That id is cachedId if already
        // set, otherwise the decrypted value stored under DEVICE_CODE/DEVICE_UUID_KEY, otherwise a
        // fresh 32-character dashless UUID that is encrypted and stored under that key. If any
        // step throws, whatever cachedId holds at that point is appended, possibly empty.
        headerMap["x-origin-devicecode"] = UdidHelper.INSTANCE.udid + try {
            //保证同一个应用下的设备标识相同
            if (UdidHelper.cachedId.isEmpty()) {
                var udidAcc =
                    ConfigStore.getString(hosGlobalContext, "DEVICE_CODE", "DEVICE_UUID_KEY", "").takeIf {
                        !it.isNullOrEmpty()
                    }
                if (udidAcc != null) {
                    udidAcc = AliasCipher.decrypt("ALIAS_ACCOUNT", udidAcc)
                }
                UdidHelper.cachedId = udidAcc.orEmpty()
                if (UdidHelper.cachedId.isEmpty()) {
                    UdidHelper.cachedId =
                        UUID.randomUUID().toString().replace("-", "")
                    ConfigStore.putString(
                        hosGlobalContext,
                        "DEVICE_CODE",
                        "DEVICE_UUID_KEY",
                        AliasCipher.encrypt(
                            "ALIAS_ACCOUNT",
                            UdidHelper.cachedId
                        )
                    )
                }
            }
            UdidHelper.cachedId
        } catch (e: Throwable) {
            HosLogger.instance.logException(e)
            UdidHelper.cachedId
        }

        headerMap["x-model"] = DeviceUtils.model
        headerMap["x-brand"] = DeviceUtils.brand.ifBlank { "HONOR" }
        headerMap["x-app-version-name"] = GlobalAppInfo.versionName
        headerMap["x-app-version-code"] = GlobalAppInfo.versionCode.toString()
        headerMap["x-rom-version"] = DeviceUtils.magicUiVersion
        headerMap["x-country"] = LocaleUtils.getCountry()
        headerMap["x-language"] = LocaleUtils.getLanguage2(hosGlobalContext)
        headerMap["x-timestamp"] = System.currentTimeMillis().toString()
        headerMap["x-device-type"] = DeviceUtils.deviceType
        // The device's current offset, in the "GMT+08:00" form of a custom zone id.
        headerMap["x-time-zone"] =
            TimeZone.getDefault().getOffset(System.currentTimeMillis()).let {
                // Example: an offset of 19800000 ms gives 19800000 / 3600000 = 5 hours and 330 %
                // 60 = 30 minutes, so "GMT+5:30", which getTimeZone returns with id "GMT+05:30".
                // An offset of -12600000 gives "GMT-3:30", because integer division keeps the sign
                // while abs strips it from the minutes.
                TimeZone.getTimeZone("GMT%+d:%02d".format(Locale.ROOT, it / 3600000, abs(it) / 60000 % 60)).id
            }

        if (MockLogStore.getMockHeader().isNotBlank()) {
            headerMap["x-mock"] = MockLogStore.getMockHeader()
        }

        val h = request.headers
        val pkg = h["x-app-pkg"]
        // A non-blank caller value is kept as is. A blank one is removed before the default goes
        // into the map, because addAll later appends rather than replaces and would otherwise
        // leave two x-app-pkg values.
        if (h.names().contains("x-app-pkg")) {
            if (pkg.isNullOrBlank()) {
                request = request.newBuilder().removeHeader("x-app-pkg").build()
                headerMap["x-app-pkg"] = "com.hihonor.hos"
            }
        } else {
            headerMap["x-app-pkg"] = "com.hihonor.hos"
        }

        val nonce = h["x-request-nonce"]
        // Follows the same rule as x-app-pkg: only a missing or blank nonce gets a new random
        // UUID.
        if (h.names().contains("x-request-nonce")) {
            if (nonce.isNullOrBlank()) {
                request = request.newBuilder().removeHeader("x-request-nonce").build()
                headerMap["x-request-nonce"] = UUID.randomUUID().toString()
            }
        } else {
            headerMap["x-request-nonce"] = UUID.randomUUID().toString()
        }

        // URLs are matched by substring and the first match wins; these two endpoints also need
        // their body rewritten, so they leave here before the generic path.
        if (requestUrl.contains("cos-app/v1/sdk/resource/queryResourceByBizCode")) {
            return processCommonResourceRequest(request, chain, headerMap)
        }

        if (requestUrl.contains("cos-app/v3/space/sdk/queryResourceByCodes")) {
            return processResourceRequest(request, chain, headerMap)
        }

        val headers = request.headers.newBuilder().addAll(headerMap.toHeaders()).build()

        HosLogger.instance.logInfo("ServiceCenter interface, auto add headers:%s", headers)

        // Removing User-Agent before adding it leaves exactly one, the userAgent value.
        val newRequest = request.newBuilder()
            .headers(headers)
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .build()

        return chain.proceed(newRequest)
    }

    /**
     * Handles queryResourceByBizCode. The body is read as a string, in UTF-8 unless its content
     * type names another charset, or as "" on failure, and is then parsed as JSON. If it has an
     * extraInfo string, each name in that string's excludeHeaders array is dropped from headerMap
     * before headers are built, so ["x-mock","x-timestamp"] sends neither header, and extraInfo is
     * removed from the body. Otherwise the paramInfo string loses its reqId, so
     * {"reqId":"r1","k":1} becomes {"k":1}.
     */
    private fun getCommonHeader(
        headerMap: HashMap<String, String>,
        request: Request,
        chain: Interceptor.Chain
    ): Response {
        var params: String? = request.body.let { body ->
            return@let try {
                val buffer = Buffer()
                body?.writeTo(buffer)
                val charset = body?.contentType()?.charset(CharsetConstants.UTF8) ?: CharsetConstants.UTF8
                buffer.readString(charset)
            } catch (e: Throwable) {
                HosLogger.instance.logException(e)
                ""
            }
        }

        // Any parse failure, such as an empty body, a missing paramInfo or an extraInfo without
        // excludeHeaders, lands in the catch; params then keeps the raw body text and headerMap
        // stays untrimmed.
        try {
            HosLogger.instance.logInfo("HeaderInterceptor, processCommonResourceRequest param is $params")
            val jsonObject = JSONObject(params)
            if (jsonObject.has("extraInfo")) {
                val extraInfoKey = jsonObject.getString("extraInfo")
                val extraInfoObject = JSONObject(extraInfoKey)

                val excludeHeaders = extraInfoObject.getJSONArray("excludeHeaders")
                val count = excludeHeaders.length()
                for (i in 0 until count) {
                    if (headerMap.containsKey(excludeHeaders[i])) {
                        headerMap.remove(excludeHeaders[i])
                    }
                }

                jsonObject.remove("extraInfo")
            } else {
                val paramInfoKey = jsonObject.getString("paramInfo")
                val paramInfoObject = JSONObject(paramInfoKey)

                if (paramInfoObject.has("reqId")) {
                    paramInfoObject.remove("reqId")
                }

                jsonObject.remove(paramInfoKey)
                jsonObject.put("paramInfo", paramInfoObject.toString())
            }
            params = jsonObject.toString()
        } catch (e: Exception) {
            HosLogger.instance.logError("processCommonResourceRequest Exception")
        }

        val builder = request.headers.newBuilder().addAll(headerMap.toHeaders()).build()
        // The body is always re-sent as utf-8 JSON with the original method, whether or not the
        // rewrite succeeded.
        val newRequest = request.newBuilder()
            .headers(builder)
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .method(
                request.method,
                (params ?: "{}").toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            .build()
        return chain.proceed(newRequest)
    }

    private fun processCommonResourceRequest(
        request: Request,
        chain: Interceptor.Chain,
        headerMap: HashMap<String, String>
    ): Response {
        return getCommonHeader(headerMap, request, chain)
    }

    /**
     * Handles queryResourceByCodes: only the top-level extraInfo key is dropped from the body. No
     * excludeHeaders are applied, so every header in headerMap is sent, and a body that fails to
     * parse is forwarded as read.
     */
    private fun getSpaceHeader(
        headerMap: HashMap<String, String>,
        request: Request,
        chain: Interceptor.Chain
    ): Response {
        var params: String? = request.body.let { body ->
            return@let try {
                val buffer = Buffer()
                body?.writeTo(buffer)
                val charset = body?.contentType()?.charset(CharsetConstants.UTF8) ?: CharsetConstants.UTF8
                buffer.readString(charset)
            } catch (e: Throwable) {
                HosLogger.instance.logException(e)

                ""
            }
        }


        try {
            HosLogger.instance.logInfo("HeaderInterceptor, processResourceRequest, param is $params")
            val jsonObject = JSONObject(params)

            if (jsonObject.has("extraInfo")) {
                jsonObject.remove("extraInfo")
            }

            params = jsonObject.toString()
        } catch (e: Exception) {
            HosLogger.instance.logError("processCommonResourceRequest Exception")
        }

        val builder = request.headers.newBuilder().addAll(headerMap.toHeaders()).build()

        val newRequest = request.newBuilder()
            .headers(builder)
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .method(
                request.method,
                (params ?: "{}").toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            .build()
        return chain.proceed(newRequest)
    }

    private fun processResourceRequest(
        request: Request,
        chain: Interceptor.Chain,
        headerMap: HashMap<String, String>
    ): Response {
        return getSpaceHeader(headerMap, request, chain)
    }
}
