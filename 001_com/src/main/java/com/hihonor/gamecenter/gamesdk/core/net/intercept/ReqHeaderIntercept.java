/*
 * Rewrites each outgoing OkHttp request before forwarding it down the chain. It sets an x-uuid
 * device header and re-encodes the body as a JSON request body. It also adds an X-Retry-Policy
 * header for URLs registered in BusinessTypeInterceptUtil.
 */
package com.hihonor.gamecenter.gamesdk.core.net.intercept;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.BusinessTypeInterceptUtil;
import com.hihonor.gamecenter.gamesdk.core.net.utils.DeviceUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public final class ReqHeaderIntercept implements Interceptor {
    @NotNull
    private final String TAG = "ReqHeaderIntercept";

    /**
     * Writes the body into an okio Buffer and reads it back using the platform default charset. On
     * an IOException it logs the error and returns an empty string, so the request then goes out
     * with an empty body. A request with no body fails the null check here instead.
     */
    private final String getReqContent(Request request) {
        try {
            RequestBody body = request.body();
            final Buffer buffer = new Buffer();
            Intrinsics.checkNotNull(body);
            body.writeTo(buffer);
            return buffer.readString(Charset.defaultCharset());
        } catch (IOException e) {
            CoreLog.INSTANCE.e(this.TAG, "IOException when read request body to string");
            return "";
        }
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request newRequest = request.newBuilder()
                .header("x-uuid", DeviceUtil.INSTANCE.getUUID(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease()))
                .method(request.method(), request.body()).build();
        Request.Builder newReqBuilder = newRequest.newBuilder();
        // The rebuilt body is attached last via post(), so the forwarded request is always a POST,
        // whatever method the caller used.
        RequestBody newReqBody = RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"), getReqContent(newRequest));
        BusinessTypeInterceptUtil util = BusinessTypeInterceptUtil.INSTANCE;
        // The lookup key is the full URL string.
        if (util.containsKey(newRequest.url().toString())) {
            BusinessTypeInterceptUtil.UrlInfo value = util.getValue(newRequest.url().toString());
            // For example, a registered URL whose entry has count 3 gets the header value "3". If
            // the lookup returns null, the value is "0".
            newReqBuilder.addHeader("X-Retry-Policy", value != null ? String.valueOf(value.getCount()) : "0");
        }
        return chain.proceed(newReqBuilder.build().newBuilder().post(newReqBody).build());
    }
}
