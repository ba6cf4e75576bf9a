package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Base of the network client's interceptors: an OkHttp interceptor that can read a request's body as text and hand
 * on a response with a new body.
 */
public abstract class BaseInterceptor implements Interceptor {

    /**
     * The request's body as UTF-8 text; "" without a body.
     */
    public String getReqContent(Request request) throws IOException {
        RequestBody body = request.body();
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * The response with the given text as its body, of the original body's media type.
     */
    public Response rebuildResponse(Response response, String content) {
        ResponseBody original = response.body();
        MediaType type = original == null ? null : original.contentType();
        return response.newBuilder().body(ResponseBody.create(type, content)).build();
    }
}
