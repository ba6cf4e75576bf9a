package com.hihonor.gamecenter.attributionsdk.core;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Helpers for interceptors that read request bodies and replace response bodies.
 */
public abstract class BaseHttpInterceptor implements Interceptor {

    /**
     * @param request Request
     * @return the request body as a string, or null if it cannot be read
     */
    public String readRequestBody(Request request) {
        // Only IOException is caught; in that case null is returned.
        try {
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                return null;
            }
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Decoded with the platform default charset, not the charset declared in the content
            // type.
            return buffer.readString(Charset.defaultCharset());
        } catch (IOException ioException) {
            Logger2.error("XHttp", "IOException when read request body to string");
        }
        return null;
    }

    /**
     * @param response Response
     * @param body     String
     * @return Response
     */
    public Response replaceResponseBody(Response response, String body) {
        MediaType contentType;
        if (response == null) {
            contentType = MediaType.parse("application/json; charset=UTF-8");
        } else {
            // The original content type is kept so the new body is read the same way downstream.
            contentType = response.body().contentType();
        }
        ResponseBody responseBody = ResponseBody.create(contentType, body);
        // Returns a copy in which only the body is replaced; the original headers are kept as they
        // are. A null response has nothing to carry the body, so null is returned for it.
        return response == null ? null : response.newBuilder().body(responseBody).build();
    }
}
