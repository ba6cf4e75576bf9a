/*
 * OkHttp interceptor that rewrites each request before it is sent. It replaces any User-Agent
 * header with one built by DeviceUtils from the shared context. A POST is re-sent with its body
 * read as a string and typed as JSON in UTF-8; a GET is rebuilt with no body, and other methods
 * keep their original body. Any exception becomes a made-up HTTP 400 response with a small JSON
 * error body instead of being thrown, so callers see an HTTP error rather than an IOException.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class UserAgentInterceptor implements Interceptor {
    private static final String TAG = "UserAgentInterceptor";

    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String errorBodyJson = "{\"code\": 400,\"message\": \"userAgent intercept exception\"}";

    /**
     * Reads the whole body into memory. A GET has a null body, so the NullPointerException is
     * caught and "" is returned.
     */
    private String readRequestBody(Request request) {
        try {
            RequestBody requestBody = request.body();

            Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);

            return buffer.readString(Charset.defaultCharset());

        } catch (Exception e) {
            Logger2.logError(TAG, "IOException when read request body to string");
            return "";
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        try {
            Interceptor.Chain loggingChain = chain;
            Request origRequest = loggingChain.request();

            Request.Builder builder = origRequest.newBuilder();

            // add User-Agent header
            Request.Builder newBuilder = builder.removeHeader(USER_AGENT_HEADER)
                    .addHeader(USER_AGENT_HEADER,
                            DeviceUtils.buildUserAgent(ContextProvider.getInstance().getContext()));
            Request withUserAgentRequest = newBuilder.build();

            Request.Builder requestBuilder = withUserAgentRequest.newBuilder();
            String body = readRequestBody(withUserAgentRequest);
            // The body is rebuilt for every method but attached only for POST. Whatever the
            // original content type was, the text is re-encoded as UTF-8 and labelled as JSON.
            RequestBody requestBodyData = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), body);
            Request requestWithBody = requestBuilder.build();

            Request.Builder builderWithBody = requestWithBody.newBuilder();
            String requestMethod = origRequest.method();

            // add body
            if ("GET".equalsIgnoreCase(requestMethod)) {
                // get() and post() change builderWithBody itself, so the request built below
                // carries the chosen method and body.
                builderWithBody.get().build();
            } else if ("POST".equalsIgnoreCase(requestMethod)) {
                builderWithBody.post(requestBodyData).build();
            }

            Request request = builderWithBody.build();

            return loggingChain.proceed(request);
        } catch (Exception e) {
            String message = "call chain proceed exception.  message is " + e;
            Logger2.logError(TAG, message);
            //如果意外抛出异常，返回错误码为400的响应
            Response errorResponse = new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .code(400)
                    .request(chain.request())
                    .body(ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            errorBodyJson))
                    .message(message)
                    .build();

            return errorResponse;

        }

    }
}
