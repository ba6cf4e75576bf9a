package com.ixdario.fido.asmapi;

import com.hihonor.cloudclient.xhttp.exception.NoServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The last interceptor of the URL API (version 1) without encryption: the answer is handed on as
 * the server sent it (no "data" envelope to unwrap); the server's 599 (service not there) becomes a
 * NoServerException. With debug logging the body is logged.
 */
public class UrlInterceptor extends BaseInterceptor {
    public final boolean debugLogging;

    public UrlInterceptor(boolean debugLogging) {
        this.debugLogging = debugLogging;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        String body = response.body().string();
        if (debugLogging) {
            XHttpLog.info("response body: " + body);
        }
        String code = null;
        String msg = null;
        try {
            JSONObject object = new JSONObject(body);
            code = object.optString("code");
            msg = object.optString("msg");
        } catch (Exception e) {
            XHttpLog.error("response is not json");
        }
        if ("599".equalsIgnoreCase(code)) {
            throw new NoServerException(msg);
        }
        return rebuildResponse(response, body);
    }
}
