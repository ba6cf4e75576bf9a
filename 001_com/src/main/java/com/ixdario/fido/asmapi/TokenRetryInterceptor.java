/*
 * OkHttp interceptor that retries a call once when the server reports an expired IAP token and
 * keeps the latest token the server sends. It proceeds with the request and parses the body as
 * JSON. On code 2006 it drops the stored token and the x-iap-token header, then sends the request
 * again. In every other case it rebuilds the consumed body and stops. If the response that is
 * finally returned carries an x-iap-token header, that value is saved to the store.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Token过期拦截器
 *
 */
public final class TokenRetryInterceptor implements Interceptor {
    private static final String TAG = "RetryInterceptor";

    /**
     * http错误码列表
     */
    public static final int[] httpErrorCodes = new int[] {
            400,
            401,
            402, 403,
            404, 405,
            500, 501,
            502,
            504
    };

    // 限频错误
    public static final int[] rateLimitCodes = new int[]
            {429, 503};

    // 重试次数
    private static final int MAX_RETRY_COUNT = 1;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        IapLogUtils.printlnDebug(TAG, "intercept " + request.url());
        Response response = chain.proceed(request);
        // token 错误重试
        for (int retryNum = 0; retryNum < MAX_RETRY_COUNT; retryNum++) {
            IapLogUtils.printlnInfo(TAG, "Response: response.code() = " + response.code());
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                IapLogUtils.printlnError(TAG, "Response: responseBody == null");
                break;
            }
            // string() consumes the body, so each path that returns this response rebuilds the
            // body from bodyStr for later readers.
            String bodyStr = responseBody.string();
            Class<BaseResponse> clz = BaseResponse.class;
            BaseResponse result = JsonUtil.parse(bodyStr, clz);
            if (result == null) {
                IapLogUtils.printlnError(TAG, "Response: Json.parse(bodyStr) == null And do not retry");
                ResponseBody responseBodyNew = ResponseBody.create(bodyStr, responseBody.contentType());
                response = response.newBuilder().body(responseBodyNew).build();
                break;
            }
            // 2006: IAP token 过期
            if (result.getCode() == 2006) {
                HiAnayticsUtils.reportStExpired("all", "sdk", result.getCode(), result.getMessage());
                // The first response is closed before the request is sent again, because its body
                // has been read and it will not be returned.
                response.close();
                IapLogUtils.printlnError(TAG, "Response: IAP_TOKEN_EXPIRED");
                MmkvStore.removeKey("iap_token");
                request = request.newBuilder().removeHeader("x-iap-token").build();
                response = chain.proceed(request);
                IapLogUtils.printlnInfo(TAG, "retryNum = " + (retryNum + 1));
            } else {
                IapLogUtils.printlnDebug(TAG, "Response: result not need retry.");
                ResponseBody responseBodyNew = ResponseBody.create(bodyStr, responseBody.contentType());
                response = response.newBuilder().body(responseBodyNew).build();
                break;
            }
        }

        String encodeToken = response.header("x-iap-token");
        if (encodeToken != null) {
            IapLogUtils.printlnInfo(TAG, "encode IAP_TOKEN");
            MmkvStore.putString("iap_token", encodeToken);
        }
        return response;
    }
}
