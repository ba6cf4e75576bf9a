/*
 * An OkHttp interceptor that parses each response body as JSON with code, msg and data fields. It
 * throws NoServerException when code is "599". Otherwise it returns a response rebuilt from the
 * data field. When parsing fails, it falls back to the full body text.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.hihonor.cloudclient.xhttp.exception.NoServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 服务端返回服务器报错的Interceptor
 *
 */

public class NoEcdhResponseInterceptor extends BaseInterceptor {
    public final String tag;

    public final boolean debugLogging;

    public NoEcdhResponseInterceptor(boolean debugLogging) {
        super();
        this.tag = "NoEcdhIntercept";
        this.debugLogging = debugLogging;

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        response = chain.proceed(request);
        // string() consumes the body, so every return path rebuilds the response from the text
        // read here.
        String body = response.body().string();
        if (debugLogging) {
            XHttpLog.info("response body: " + body );
        }
        try {
            JSONObject object = new JSONObject(body);
            // A missing code, msg or data key throws JSONException, so the whole body is used;
            // e.g. {"code":"0","msg":"ok","data":"x"} yields "x", while {"code":"0"} yields the
            // full text.
            String code = object.getString("code");
            String msg = object.getString("msg");
            XHttpLog.info("response code of " + tag + ": " + (TextUtils.isEmpty(code) ? "empty" : code));

            if ("599".equalsIgnoreCase(code)) {
                throw new NoServerException(msg);
            }
            return rebuildResponse(response, object.getString("data"));
        } catch (Exception e) {
            XHttpLog.error("response Parse Err");
            if (e instanceof NoServerException) {
                throw (NoServerException) e;
            }
        }
        return rebuildResponse(response, body);
    }
}
