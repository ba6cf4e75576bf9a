/*
 * Logs each HTTP exchange that passes through an OkHttp chain, at the level held in logLevel.
 * Request lines are collected in a StringBuilder and flushed to LogUtils under tag before the call
 * proceeds. The same builder, emptied by flush, then collects the response part and is flushed
 * again at the end. Outside debug builds, URLs are shortened by redactUrl. Bodies are logged only
 * for text-like media types accepted by BodyTypeFilter. A logged response body is read fully and
 * replaced with an in-memory copy, so the caller can still read it.
 */
package almeza;

import com.hihonor.servicecore.utils.LogUtils;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.text.Regex;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public final class HttpLogInterceptor implements Interceptor {

    /**
     * Passed to LogUtils on every flush, so changing it changes the tag that all entries are
     * written under.
     */
    public String tag = "HttpLog";

    /**
     * Has no state, so one static instance serves every interceptor.
     */
    public static final BodyTypeFilter bodyTypeFilter = new BodyTypeFilter();

    /**
     * Logging is off until a caller sets another level; the field is read again on each intercept
     * call.
     */
    public HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        StringBuilder sbMsg = new StringBuilder();
        Request request = chain.request();
        if (logLevel == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }
        Connection connection = chain.connection();

        sbMsg.append("\n").append(" ");
        sbMsg.append("\n").append("-------------------------------request-------------------------------");
        boolean logBody = logLevel == HttpLoggingInterceptor.Level.BODY;
        // BODY implies headers. Any other level that is not NONE, such as BASIC, logs only the
        // request line and the status line.
        boolean logHeaders = logBody || logLevel == HttpLoggingInterceptor.Level.HEADERS;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        // chain.connection() is null when the interceptor is registered as an application
        // interceptor, so the protocol falls back to HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : null;
        if (protocol == null) {
            protocol = Protocol.HTTP_1_1;
        }

        String logLine;
        try {
            String url;
            if (GlobalConfigKt.isDebug()) {
                url = request.url().url().toString();
            } else {
                url = redactUrl(request.url());
            }
            // URLDecoder turns "%20" and "+" into spaces. A malformed escape throws, and that is
            // caught below, so the request still proceeds.
            logLine = "--> " + request.method() + ' ' + URLDecoder.decode(
                    url, CharsetConstants.UTF8.name()) + ' ' + protocol;
            sbMsg.append("\n").append(logLine);
            if (logHeaders) {
                Headers headers = request.headers();
                int index = 0;
                for (int size = headers.size(); index < size; ++index) {
                    logLine = "\t" + headers.name(index) + ": " + headers.value(index);
                    sbMsg.append("\n").append(logLine);
                }
                if (logBody && hasRequestBody) {
                    MediaType mediaType = requestBody != null ? requestBody.contentType() : null;
                    // Fallback order: the body's own type, then the Content-Type header, then
                    // application/json. An untyped body is therefore treated as loggable JSON.
                    if (mediaType == null) {
                        String contentType = request.header("Content-Type");
                        mediaType = contentType != null ? MediaType.Companion.parse(contentType) : null;
                        if (mediaType == null) {
                            mediaType = MediaType.Companion.parse("application/json");
                        }
                    }
                    if (bodyTypeFilter.isLoggableBody(mediaType)) {
                        logRequestBody(request, sbMsg);
                    } else {
                        sbMsg.append("\n").append("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while building the request log is recorded and swallowed, so logging
            // never stops the request from being sent.
            HosLogger.instance.logException(e);
        } finally {
            // Runs even after a failure, so every request block ends with its END marker.
            logLine = "--> END " + request.method();
            sbMsg.append("\n").append(logLine);
        }

        // Flushed before proceeding, so the request appears in the log even if the call hangs or
        // fails. flush also empties the builder, so the response part starts fresh.
        flush(sbMsg);

        long startNs = System.nanoTime();

        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged together with any pending text and then rethrown unchanged to
            // the caller.
            flush(sbMsg.append("\n").append("<-- HTTP FAILED: " + e));
            throw e;
        }

        // Measures only the downstream chain, not the time spent logging the request.
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        sbMsg.append("\n").append(" ");
        sbMsg.append("\n").append("-------------------------------response-------------------------------");

        Response rebuiltResponse = response.newBuilder().build();
        ResponseBody responseBody = rebuiltResponse.body();
        Request responseRequest = rebuiltResponse.request();

        boolean logResponseBody = logLevel == HttpLoggingInterceptor.Level.BODY;
        boolean logResponseHeaders = logResponseBody || logLevel == HttpLoggingInterceptor.Level.HEADERS;
        try {
            String url;
            if (GlobalConfigKt.isDebug()) {
                url = rebuiltResponse.request().url().url().toString();
            } else {
                url = this.redactUrl(rebuiltResponse.request().url());
            }

            String method = responseRequest.method().toUpperCase(Locale.getDefault());
            String statusLine = "--> " + method + ' ' + URLDecoder.decode(url, CharsetConstants.UTF8.name())
                    + " ( " + ms + " ms）\n\t" + rebuiltResponse.protocol() + ' ' + rebuiltResponse.code() + ' '
                    + rebuiltResponse.message();
            sbMsg.append("\n").append(statusLine);
            if (logResponseHeaders) {
                Headers headers = rebuiltResponse.headers();
                int count = headers.size();
                for (int i = 0; i < count; ++i) {
                    sbMsg.append("\n").append("\t" + headers.name(i) + ": " + headers.value(i));
                }

                // OkHttp reports -1 for an unknown body length; "0" is printed only when there is
                // no body object at all.
                String lengthLine = "\tContent-Length: "
                        + (responseBody != null ? String.valueOf(responseBody.contentLength()) : "0")
                        + "\n\tCache-Control:  " + rebuiltResponse.cacheControl();
                sbMsg.append("\n").append(lengthLine);
                // promisesBody is false for responses that carry no body, such as replies to HEAD
                // or 204 and 304 statuses, so no read is attempted for them.
                if (logResponseBody && HttpHeaders.promisesBody(rebuiltResponse)) {
                    MediaType mediaType = responseBody != null ? responseBody.contentType() : null;
                    if (mediaType == null) {
                        String contentType = responseRequest.header("Content-Type");
                        mediaType = contentType != null ? MediaType.Companion.parse(contentType) : null;
                        if (mediaType == null) {
                            mediaType = MediaType.Companion.parse("application/json");
                        }
                    }

                    if (bodyTypeFilter.isLoggableBody(mediaType)) {
                        // string() reads the whole body into memory and closes it, so a large text
                        // response is fully buffered here.
                        String bodyString = responseBody != null ? responseBody.string() : null;
                        if (bodyString == null) {
                            bodyString = "";
                        }
                        logLine = "\tbody:" + bodyString;
                        sbMsg.append("\n").append(logLine);
                        // The original body has been consumed, so the response gets a copy of it
                        ResponseBody newResponseBody = ResponseBody.Companion.create(bodyString,
                                responseBody != null ? responseBody.contentType() : null);
                        // The new response is built from the original, not from
                        // rebuiltResponse; if no body is logged, the untouched response is
                        // returned.
                        response = response.newBuilder().body(newResponseBody).build();
                    } else {
                        sbMsg.append("\n").append("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (IOException e) {
            // A failed body read leaves no usable body, so the I/O error is passed to the caller.
            HosLogger.instance.logException(e);
            throw e;
        } catch (Throwable e) {
            // Errors other than I/O are logged and swallowed, and the response is returned as it
            // stands.
            HosLogger.instance.logException(e);
        } finally {
            // Always flushed with the END marker, whether the block succeeded or failed.
            flush(sbMsg.append("\n").append("<-- END HTTP"));
        }

        return response;
    }

    /**
     * Writes the request body into an okio Buffer and decodes it with the charset from its content
     * type, falling back to UTF-8. It then URL-decodes the text for readability and appends it as
     * one "body:" line. If writing fails, the text is empty; if decoding fails, the escaped text
     * is used.
     */
    public final void logRequestBody(Request request, StringBuilder logBuilder) throws UnsupportedEncodingException {
        StringBuilder bodyLine = StringBuilderFactory.create("\tbody:");
        RequestBody body = request.newBuilder().build().body();
        String bodyText;
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            }

            Charset charset = CharsetConstants.UTF8;
            MediaType contentType = body != null ? body.contentType() : null;
            if (contentType != null) {
                charset = contentType.charset(charset);
                if (charset == null) {
                    charset = CharsetConstants.UTF8;
                }
            }
            // Reads the whole buffer, so the complete body text is kept in memory.
            bodyText = buffer.readString(charset);
        } catch (Throwable e) {
            HosLogger.instance.logException(e);
            bodyText = "";
        }
        String decoded;
        try {
            // 添加前置处理 防止部分特殊字符无法解析
            bodyText = new Regex("%(?![0-9a-fA-F]{2})").replace(bodyText, "%25");
            // For example, "a=50%&b=1+2" becomes "a=50%25&b=1%2B2", which decodes back to
            // "a=50%&b=1+2". Without this step the lone % would throw, and the + would become a
            // space.
            bodyText = new Regex("\\+").replace(bodyText, "%2B");
            decoded = URLDecoder.decode(bodyText, "utf-8");
        } catch (Throwable e) {
            HosLogger.instance.logException(e);
            // If decoding fails, the text keeps the %25 and %2B substitutions made above.
            decoded = bodyText;
        }

        // The decoded text is appended as is, without a second decode.
        logBuilder.append("\n").append(bodyLine.append(decoded).toString());
    }

    /**
     * Writes the collected text as a single log entry under tag and returns this for chaining. An
     * empty builder writes nothing.
     */
    public final HttpLogInterceptor flush(StringBuilder logBuilder) {
        if (logBuilder.length() > 0) {
            LogUtils.Facade.tag(tag);
            LogUtils.Facade.info(logBuilder.toString());
            // Clearing the builder lets the caller reuse it. Without this, the response entry
            // would repeat the request lines.
            logBuilder.setLength(0);
        }
        return this;
    }

    // Keeps only the scheme and the last path segment of the URL
    public final String redactUrl(HttpUrl url) {
        String scheme = url.scheme();
        List<String> segments = url.encodedPathSegments();
        String pathStr = segments.isEmpty() ? "***"
                : StringBuilderFactory.create("***/").append(segments.get(segments.size() - 1)).toString();
        return scheme + "://" + pathStr;
    }

    /**
     * Decides from the media type alone whether a body is text-like enough to print.
     */
    public static final class BodyTypeFilter {

        public final boolean isLoggableBody(MediaType mediaType) {
            if (mediaType == null) return false;

            // Any main type of "text", such as text/plain or text/csv, is accepted.
            if (Intrinsics.areEqual(mediaType.type(), "text")) return true;

            String subtype = mediaType.subtype();
            if (subtype != null) {
                String lowerSubtype = subtype.toLowerCase(Locale.getDefault());
                // Substring match on the lowercased subtype. For example, application/vnd.api+json
                // matches "json", while image/png and multipart/form-data match nothing and are
                // skipped.
                if (lowerSubtype.contains("x-www-form-urlencoded")
                        || lowerSubtype.contains("json")
                        || lowerSubtype.contains("xml")
                        || lowerSubtype.contains("html")
                        || lowerSubtype.contains("text")) {
                    return true;
                }
            }
            return false;
        }
    }
}
