/*
 * Rewrites a parcelled request so it goes to the configured proxy host, with the original host as
 * the first path segment and a Host header set to the proxy host. forward is the entry point: it
 * rebuilds the URL, converts the request through toOkHttpRequest, runs it synchronously on a
 * lazily built OkHttp client and turns the result back into a parcelled response. A 404 and each
 * caught exception type become a fixed error response instead. The extension functions named to
 * convert bodies and requests between the OkHttp and parcelable forms. host must be set before
 * forward is called, since both the URL and the header read it.
 */
package com.dorbebex.id.urc.ipc.server

import android.util.Log
import com.hihonor.hnid.common.network.HnIdOkHttpDns
import com.hihonor.hnid.common.server.NetworkClient
import com.dorbebex.id.urc.ipc.api.UrcRequest
import com.dorbebex.id.urc.ipc.api.UrcRequestBody
import com.dorbebex.id.urc.ipc.api.UrcResponse
import com.dorbebex.id.urc.ipc.api.UrcResponseBody
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.tls.OkHostnameVerifier
import okio.Buffer

/**
 * ProxyClient forwards requests as a proxy.
 *
 * The request is sent to the proxy host, with the original host moved
 * into the path. Upon receiving a response, the same response is sent back
 * (after necessary conversion of course).
 */
class ProxyClient {

  @Volatile
  var host = ""

  // OkHttpClient is created lazily on first use
  private val okhttpClient: OkHttpClient by lazy {
    // callTimeout 0 sets no overall limit, so a call is bounded only by the 5 s connect and 10 s
    // read and write timeouts. Up to 8 idle connections are kept for 10 minutes. Only MODERN_TLS
    // is allowed, so OkHttp refuses an http URL with an IOException, which forward reports as
    // SERVER_IO_EXCEPTION.
    OkHttpClient.Builder()
      .callTimeout(0, TimeUnit.SECONDS)
      .connectTimeout(5, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .writeTimeout(10, TimeUnit.SECONDS)
      .eventListener(LoggingEventListener())
      .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
      .connectionPool(
        ConnectionPool(8, 10L, TimeUnit.MINUTES)
      )
      .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
      .followRedirects(true)
      .followSslRedirects(true)
      .sslSocketFactory(
        NetworkClient.getInstance().sslSocketFactory,
        NetworkClient.getInstance().x509TrustManager
      )
        .dns(HnIdOkHttpDns())
      .hostnameVerifier(OkHostnameVerifier)
      .build()
  }

  /**
   * Adds each value of each key as its own header line, so a name with two values gives two lines.
   * It returns the same builder for chaining.
   */
  fun Headers.Builder.addAll(map: Map<String, List<String>>): Headers.Builder {
    map.forEach { entry ->
      entry.value.forEach {
        add(entry.key, it)
      }
    }
    return this
  }

  /**
   * Null values are dropped because Headers.Builder.add takes only non-null strings. A name with
   * an empty or all-null list adds no header.
   */
  private fun Map<String, List<String?>>.toHeaders(): Headers {
    val builder = Headers.Builder()
    for ((name, values) in this) {
      values.filterNotNull().forEach { builder.add(name, it) }
    }
    return builder.build()
  }

  /**
   * Forward the request. If there is any exception, translate that exception
   * into an error response.
   *
   * @param urcRequest
   */
  fun forward(urcRequest: UrcRequest): UrcResponse {
    // An unparseable URL, or one whose scheme is not http or https, gives null and returns
    // INVALID_PARAMS before any network work.
    val url = UrcRequest::url.get(urcRequest).toHttpUrlOrNull()
    if (url == null) {
      return UrcResponse.INVALID_PARAMS
    }

    // Reconstruct url
    // The host is replaced by the proxy host and the original
    // host becomes the first path segment
    val httpUrlBuilder = HttpUrl.Builder()
      .scheme(url.scheme)
      .host(host)
      .addPathSegment(url.host)

    for (i in 0 until url.pathSize) {
      httpUrlBuilder.addPathSegment(url.pathSegments[i])
    }

    // queryParameterValues returns every value, so a repeated name keeps all of its values.
    for (name in url.queryParameterNames) {
      // Names come back in order of first appearance, so a=1&b=2&a=3 is rebuilt as a=1&a=3&b=2.
      for (value in url.queryParameterValues(name)) {
        httpUrlBuilder.addQueryParameter(
          name,
          value
        )
      }
    }

    // Construct new request by copying the original request
    val request = toOkHttpRequest(
      urcRequest.copy(
        url = httpUrlBuilder.build().toString(),
        headers = urcRequest.headers
          .plus(mapOf("Host" to listOf(host)))
      )
    )

    // The catches run from most to least specific. UnknownHostException and SocketTimeoutException
    // are IOExceptions, so listing IOException first would report them all as SERVER_IO_EXCEPTION.
    return try {
      val response = okhttpClient.newCall(request).execute()
      // The response is closed here because its body is never read, which releases the connection.
      if (404 == response.code) {
        Log.w(TAG, "Got 404. ")
        response.close()
        UrcResponse.SERVER_404_EXCEPTION
      } else {
        // Any other status, including other 4xx and 5xx codes, is converted in full, with the
        // whole body read into memory.
        response.toUrcResponse()
      }
    } catch (e: UnknownHostException) {
      Log.w(TAG, e.toString())
      UrcResponse.SERVER_UNKNOWN_HOST
    } catch (e: SocketTimeoutException) {
      Log.w(TAG, e.toString())
      UrcResponse.SERVER_SOCKET_TIMEOUT_EXCEPTION
    } catch (e: IOException) {
      Log.w(TAG, e.toString())
      UrcResponse.SERVER_IO_EXCEPTION
    } catch (e: Exception) {
      Log.e(TAG, e.toString())
      UrcResponse.SERVER_UNKNOWN_EXCEPTION
    }
  }

  /**
   * A null requestBody passes a null body, which OkHttp accepts only for methods that do not
   * require one.
   */
  fun toOkHttpRequest(request: UrcRequest): Request {
    return Request.Builder()
      .url(request.url)
      .method(request.method, request.requestBody?.to())
      .headers(request.headers.toHeaders())
      .build()
  }

  /**
   * The stored bytes are wrapped as they are. A null or unparseable content type gives a body with
   * no media type.
   */
  fun UrcRequestBody.to(): RequestBody {
    return byteContent.toRequestBody(contentTypeString?.toMediaTypeOrNull())
  }

  /**
   * Applied to a response's request, this describes the request OkHttp finally sent, after any
   * redirects. toMultimap lowercases the header names.
   */
  fun Request.to() = UrcRequest(
    method = method,
    url = url.toString(),
    headers = headers.toMultimap(),
    requestBody = body?.to()
  )

  /**
   * The body is written into an in-memory Buffer so that its bytes can be parcelled.
   */
  fun RequestBody.to(): UrcRequestBody {
    return UrcRequestBody(
      contentType().toString(),
      contentLength(), Buffer().also { writeTo(it) }.readByteArray(),
      isOneShot(), isDuplex()
    )
  }

  /**
   * protocol is stored as OkHttp's string form, such as h2 or http/1.1.
   */
  fun Response.toUrcResponse() = UrcResponse(
    request = request.to(),
    headers = HashMap<String?, List<String?>>(headers.toMultimap()),
    protocol = protocol.toString(),
    code = code,
    message = message,
    responseBody = body?.to(),
    urcCode = 0
  )

  /**
   * bytes() reads the whole body and closes it, so this path needs no separate close.
   * contentLength is -1 when the length is unknown.
   */
  fun ResponseBody.to(): UrcResponseBody {
    return UrcResponseBody(
      contentType().toString(),
      contentLength(),
      bytes()
    )
  }

  /**
   * Logs the URL at connection setup steps. Each override calls super so the listener's default
   * behaviour is kept.
   */
  class LoggingEventListener() : EventListener() {
    override fun connectionAcquired(call: Call, connection: Connection) {
      Log.d("ProxyClient", "connectionAcquired: ${call.request().url}")
      super.connectionAcquired(call, connection)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
      Log.d("ProxyClient", "connectStart: ${call.request().url}")
      super.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
      Log.d("ProxyClient", "connectFailed: ${call.request().url}")
      super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun secureConnectStart(call: Call) {
      Log.d("ProxyClient", "secureConnectStart: ${call.request().url}")
      super.secureConnectStart(call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
      Log.d("ProxyClient", "secureConnectEnd: ${call.request().url}")
      super.secureConnectEnd(call, handshake)
    }
  }

  companion object {
    private const val TAG = "ProxyClient"
  }
}
