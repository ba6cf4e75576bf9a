/*
 * OkHttp interceptor that rewrites POST requests only and passes every other method through
 * untouched. It adds device, platform and locale fields to the JSON body, then signs the result.
 * The signature covers the timestamp, a fresh nonce, a URL hash keyed by the app id, and the final
 * body text. It is sent in the nonce, timeStamp and x-sign headers together with the rewritten
 * body.
 */
package com.ixdario.fido.asmapi

import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.AESUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class RequestSignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "POST") {
            val body = request.body
            val buffer = Buffer()
            body?.writeTo(buffer)
            val bodyRequest = buffer.readUtf8()
            // An absent or empty body becomes an empty JSON object; a body that is not JSON makes
            // the JSONObject constructor throw.
            val bodyObject = if (bodyRequest.isNullOrEmpty()) JSONObject() else JSONObject(bodyRequest)
            bodyObject.put("deviceOsVersion", CommonModule.getCommonParams().deviceInfo.deviceOsVersion)
            bodyObject.put("clientPlatform", 1)
            if (DisplayUtils.isTablet()) {
                // Tablets report deviceType 2, all other devices 1.
                bodyObject.put("deviceType", 2)
            } else {
                bodyObject.put("deviceType", 1)
            }
            bodyObject.put("deviceId", CommonModule.getCommonParams().deviceInfo.devideId)
            bodyObject.put("country", "CN")
            bodyObject.put("cplc", "null")
            bodyObject.put("language", LocaleHelper.getCurrentLanguage())
            LogX.logInfo(
                "BaseRequestInterceptor",
                "this ${this}  jsonObj=${bodyObject}"
            )

            val nonce = AESUtil.generateUuid()
            val timeStamp = System.currentTimeMillis().toString()
            val url = request.url
            val apId = CommonModule.appId()
            val hashUrl = SignatureHelper.hashUrl(url.toString(), apId)
            // The body is signed only after every field is put, so adding fields below this line
            // would make the signature disagree with the body that is sent.
            val xSign = SignatureHelper.getSignature("$timeStamp|$nonce|$hashUrl|$bodyObject")

            val newBuilder = request.newBuilder()
            // Removing before adding keeps exactly one value per header, even if the caller
            // already set one.
            newBuilder.removeHeader("nonce")
            newBuilder.addHeader("nonce", nonce)
            newBuilder.removeHeader("timeStamp")
            newBuilder.addHeader("timeStamp", timeStamp)
            newBuilder.removeHeader("x-sign")
            newBuilder.addHeader("x-sign", xSign)
            val reqBodyJson =
                bodyObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // The rebuilt body replaces the original, which was already consumed into the buffer
            // above.
            request = newBuilder.method(request.method, reqBodyJson).build()
        }

        return chain.proceed(request)
    }

    companion object
}
