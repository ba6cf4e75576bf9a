/*
 * Records the request and response of calls carrying a non-blank x-request-nonce header into one
 * JSON object, then passes it with the nonce to MockLogStore.save; other calls pass straight
 * through. intercept has logRequest add url, header and requestbody, proceeds, then has
 * logResponse add responsebody and save. Bodies are read only when their media type counts as
 * textual. Logging failures are caught and sent to LogUtils.error, so the call itself still
 * completes.
 */
package com.ixdario.fido.asmapi

import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.config.BuildConfigEx
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

public open class HttpMockLogInterceptor : Interceptor {

    companion object TextMediaTypes {

        fun isTextual(mediaType: MediaType?): Boolean {
            if (mediaType == null) return false
            if (mediaType.type == "text") return true
            val subtype = mediaType.subtype
            return isTextSubtype(subtype.lowercase(Locale.getDefault()))
        }

        fun isTextSubtype(subtype: String): Boolean =
            subtype.contains("x-www-form-urlencoded")
                    || subtype.contains("json")
                    || subtype.contains("xml")
                    || subtype.contains("html")
                    || subtype.contains("text")
    }

    public override fun intercept(chain: Interceptor.Chain): Response {
        LogUtils.info("HttpMockLogInterceptor intercept")

        val request = chain.request()
        val nonce = request.headers.get("x-request-nonce") ?: ""
        if (nonce.isBlank()) return chain.proceed(request)

        val mockJsonObject = JSONObject()
        logRequest(request, mockJsonObject)
        var response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            throw e
        }
        // The returned response may be a rebuilt copy, because logging consumes the original body.
        response = logResponse(response, nonce, mockJsonObject)

        return response
    }

    fun logRequest(request: Request, mockJsonObject: JSONObject) {
        val requestBody = request.body
        val hasRequestBody = requestBody != null
        try {
            val url = if (BuildConfigEx.shouldAnonymizeLog()) {
                maskUrl(request.url)
            } else {
                request.url.toUrl().toString()
            }
            mockJsonObject.put("url", URLDecoder.decode(url, Charsets.UTF_8.name()))
            val headers = request.headers
            val headerCount = headers.size
            val headerJson = JSONObject()
            for (i in 0 until headerCount) {
                headerJson.put(headers.name(i), headers.value(i))
            }
            mockJsonObject.put("header", headerJson)
            if (hasRequestBody) {
                // The type falls back from the body to the Content-Type header and then to JSON
                // UTF-8, so an untyped body is still read.
                val mediaType = requestBody?.contentType() ?: request.header("Content-Type")?.let {
                    it.toMediaTypeOrNull()
                } ?: "application/json; charset=UTF-8".toMediaTypeOrNull()
                logRequestBody(mediaType, request, mockJsonObject)
            }
        } catch (e: Throwable) {
            logError(e)
        }

    }

    fun logResponse(response: Response, nonce: String, mockJsonObject: JSONObject): Response {
        val rebuiltResponse = response.newBuilder().build()
        val body = rebuiltResponse.body
        val request = rebuiltResponse.request
        try {
            // Responses that carry no body, such as HEAD replies, are returned as is.
            if (!rebuiltResponse.promisesBody()) {
                return response
            }
            val mediaType = body?.contentType()
                ?: request.header("Content-Type")?.let { it.toMediaTypeOrNull() }
                ?: "application/json; charset=UTF-8".toMediaTypeOrNull()
            if (!isTextual(mediaType)) {
                return response
            }
        } catch (e: Throwable) {
            logError(e)
            return response
        }

        var responseString: String? = null
        try {
            // string() consumes the one-shot body; if it is not a JSON object the constructor
            // throws and nothing is saved, though responseString already holds the text.
            responseString = body?.string() ?: ""
            LogUtils.info("HttpMockLogInterceptor logHeaders is responsebody  write")
            mockJsonObject.put("responsebody", JSONObject(responseString))
            MockLogStore.save(mockJsonObject, nonce)
        } catch (e: Throwable) {
            logError(e)
        }

        // Once the body was read, a fresh one is built from the kept text with the same content
        // type so the caller can still read it.
        if (responseString != null) {
            val newResponseBody = responseString.toResponseBody(body?.contentType())
            return response.newBuilder().body(newResponseBody).build()
        }
        return response
    }

    fun logError(e: Throwable?) {
        LogUtils.error(e)
    }

    fun decodeUrlEncoded(content: String): String {
        var escaped = content
        return try {
            // Lone percent signs become %25 and plus signs %2B, so URLDecoder neither fails nor
            // turns pluses into spaces; "a+b%zz" decodes back to "a+b%zz".
            escaped = "%(?![0-9a-fA-F]{2})".toRegex().replace(escaped, "%25")
            escaped = "\\+".toRegex().replace(escaped, "%2B")
            URLDecoder.decode(escaped, "utf-8")
        } catch (e: Throwable) {
            LogUtils.error(e)
            escaped
        }
    }

    fun readBody(requestBody: RequestBody?): String = try {
        val buffer = Buffer()
        requestBody?.writeTo(buffer)
        // Uses the charset named in the body's content type, defaulting to UTF-8.
        val charset = requestBody?.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        buffer.readString(charset)
    } catch (e: Throwable) {
        LogUtils.error(e)
        ""
    }

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun logRequestBody(mediaType: MediaType?, request: Request, mockJsonObject: JSONObject) {
        if (isTextual(mediaType)) {
            // The decoded body must parse as a JSON object; otherwise JSONException reaches
            // logRequest's catch and requestbody is left out.
            mockJsonObject.put("requestbody", JSONObject(readBody(request.newBuilder().build().body).let {
                decodeUrlEncoded(it)
            }))
        }
    }

    fun maskUrl(httpUrl: HttpUrl): String {
        val scheme = httpUrl.scheme
        val pathSegments = httpUrl.encodedPathSegments
        val maskedPath = if (pathSegments.isEmpty()) "***" else "***/" + pathSegments.last()
        return "$scheme://$maskedPath"
    }

}
