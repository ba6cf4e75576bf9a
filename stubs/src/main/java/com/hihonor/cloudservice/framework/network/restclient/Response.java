// Stand-in for the network kit's REST response: status code, headers, and the converted body (2xx) or the raw
// error body (other codes).
package com.hihonor.cloudservice.framework.network.restclient;

public class Response<T> {
    private final int code;
    private final Headers headers;
    private final T body;
    private final byte[] errorBody;

    Response(int code, Headers headers, T body, byte[] errorBody) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int getCode() {
        return code;
    }

    public Headers getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    public byte[] getErrorBody() {
        return errorBody;
    }
}
