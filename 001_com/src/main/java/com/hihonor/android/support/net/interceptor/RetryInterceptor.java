/*
 * Sends the request once and, when the reply succeeds at HTTP level and the request carried a
 * non-empty X-HN-UAT header, peeks at the JSON body for a business code equal to errorCode. On a
 * match with user info present, it refreshes the access token through SupportSDK and resends the
 * request with the new token. The retry happens at most once per call, because chain.proceed
 * continues to later interceptors rather than re-entering this one.
 */
package com.hihonor.android.support.net.interceptor;

import androidx.annotation.NonNull;

import okio.Buffer;
import okio.BufferedSource;
import com.google.gson.Gson;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.utils.common.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp拦截器，用于处理某些业务状态码
 */
public class RetryInterceptor implements Interceptor {
    private int errorCode;

    /**
     * 构造函数
     *
     * @param code 需要刷新令牌后重试的业务状态码
     */
    public RetryInterceptor(Integer code) {
        // The Integer argument is unboxed here, so passing null throws a NullPointerException.
        errorCode = code;
    }

    /**
     * 响应返回指定业务状态码时刷新令牌并重试请求
     *
     * @param chain chain
     * @return Response
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = chain.proceed(request);

        // Requests without a token header pass through without their body being read.
        if (null == response || null == response.body() || !response.isSuccessful() || StringUtils.isEmpty(request.header("X-HN-UAT"))) {
            return response;
        }
        ResponseBody responseBody = response.body();

        Buffer readBufferStream;
        Buffer buffer;

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // request the entire body.
        buffer = source.buffer();
        // Reading from a clone leaves the buffered bytes in place, so the caller can still read
        // the full body from the returned response.
        readBufferStream = buffer.clone();

        // Without a Content-Type the platform default charset is used; a Content-Type with no
        // charset parameter falls back to UTF-8.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(StandardCharsets.UTF_8);
            } catch (UnsupportedCharsetException e) {
                // An unknown charset ends the check and returns the first response unchanged.
                return response;
            }
        }
        String responseString = readBufferStream.readString(charset);
        Gson gson = new Gson();
        BaseResp baseResp = gson.fromJson(responseString, BaseResp.class);

        if (null != baseResp && Integer.valueOf(errorCode).equals(baseResp.getCode()) && null != SupportSDK.getUserInfo()) {
            String uatAccessToken = SupportSDK.getUserInfo().refreshAccessToken();
            if (!StringUtils.isEmpty(uatAccessToken)) {
                // Closing the first response releases its connection before the second request is
                // sent.
                response.close();
                // removeHeader before addHeader leaves exactly one X-HN-UAT value, the refreshed
                // token.
                return chain.proceed(request
                        .newBuilder()
                        .removeHeader("X-HN-UAT")
                        .addHeader("X-HN-UAT", uatAccessToken)
                        .build());
            }
        }

        // Also reached when the token refresh returns an empty string, in which case the first
        // response is returned as is.
        return response;
    }
}
