/*
 * Answers whether the current service country supports the payment service, returning an
 * ApiResponse whose body is an IsEnvReadyResult. When the core runs inside, handle returns a fixed
 * success at once and starts a background pre-link request whose outcome PreLinkObserver only
 * logs. Otherwise it reuses a per-country cached result if the stored check is under a day old and
 * the cached status matches the stored one, and failing that blocks on a network query.
 * handleCheckEnvResponse stores the server's answer through MmkvStore and in the cache, which the
 * next handle call reads back.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.Gson;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.utils.ErrorMsgUtils;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;

import java.util.HashMap;

public final class CheckEnvReadyHandler implements BusinessHandlersInterceptor2.Handler2 {
    private static final String TAG = "CheckEnvReadyHandler";

    /**
     * 查询结果缓存时长
     */
    private static final long USE_CACHE_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * 查询结果缓存
     */
    public static final LruCache<String, ApiResponse> cache = new LruCache<>(1000);


    /**
     * 大区是否支持IAP接口检测加速
     *
     * @return 响应结果
     */
    @Override
    public final ApiResponse handle(IapRequest iapRequest) {
        IapRequest request = iapRequest;
        if (IapServiceManagerUtils.getIAPContext()
                .isCoreInside()) {
            IapLogUtils.printlnInfo(TAG, "checkEnv CoreInside ignore, return rsp succeed = SERVICE_SUPPORT");
            IsEnvReadyResult envReadyResult = new IsEnvReadyResult();
            // Status 1 and error code 0 are reported without asking the server.
            envReadyResult.setEnvStatus(1);
            envReadyResult.setCountry(IapServiceManagerUtils.getIAPEnv().getSerCountry());
            ApiException apiException = ErrorUtils.generateApiException(0);

            HashMap<String, String> map = new HashMap<>();
            // Runs on the io scheduler and is not awaited: the response below is returned before
            // the pre-link call completes, and both the map and onErrorReturn branches yield the
            // same success-shaped result.
            ServiceLocator.getDefault().get(IAP.class)
                    .getPreLink(map)
                    .map(
                            (httpResponse) -> {
                                return toSuccessResult(request, apiException, envReadyResult, (Response) httpResponse);
                            }
                    )
                    .onErrorReturn(
                            (throwable) -> {
                                return toErrorResult(request, apiException, envReadyResult, (Throwable) throwable);
                            }
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new PreLinkObserver());
            return new ApiResponse(request, apiException, envReadyResult, null, null);
        }
        String serCountry = IapServiceManagerUtils.getIAPEnv().getSerCountry();
        Bundle headers = request.message.getHeader();
        // The cache is considered only if an earlier check stored both the service status and the
        // entrance flag.
        boolean useCache = MmkvStore.contains("iap_service_status") && MmkvStore.contains("iap_show_entrance");
        if (useCache) {
            long lastUpdateTime = MmkvStore.getLongOrDefault("iap_check_env_last_update_time", 0L);
            // The timestamp variable is reused for elapsed time. Stored 3,600,000 ms ago gives
            // 3,600,000, within a day, so the cache is tried; the default 0 gives the whole
            // current time, far over a day; a future timestamp gives a non-positive value and is
            // rejected.
            useCache = lastUpdateTime >= 0 && (lastUpdateTime = System.currentTimeMillis() - lastUpdateTime) > 0 && lastUpdateTime <= USE_CACHE_INTERVAL;
        }
        if (useCache) {
            ApiResponse cachedData = cache.get(serCountry);
            useCache = cachedData != null && cachedData.body instanceof IsEnvReadyResult;
            if (useCache) {
                // 缓存结果的状态需与本地保存的服务状态一致才使用缓存
                int envStatus = ((IsEnvReadyResult) cachedData.body).getEnvStatus();
                IapLogUtils.printlnInfo(TAG, "checkEnv cache rsp envStatus: " + envStatus);
                // The stored status defaults to 0; a cached status of 1 against a stored 2 skips
                // the cache and queries the server.
                useCache = MmkvStore.getIntOrDefault("iap_service_status", 0) == envStatus;
                if (useCache) {
                    IapLogUtils.printlnInfo(TAG, StringBuilderUtil2.newStringBuilder("get result from cache errCode: ")
                            .append(cachedData.apiException.errorCode).append(", errorMsg:")
                            .append(cachedData.apiException.message).toString());
                    return cachedData;
                }
            }
        }
        IapLogUtils.printlnInfo(TAG, "checkEnv get result from server");
        HashMap<String, Object> params = new HashMap<>();
        // The country is sent only when both it and the base URL are non-empty; otherwise the
        // request has no parameters.
        if (!TextUtils.isEmpty(serCountry) && !TextUtils.isEmpty(IapServiceManagerUtils.getIAPEnv().getBaseUrl())) {
            params.put("country", serCountry);
        }
        Bundle bundle = headers;
        // blockingFirst holds the calling thread until the first response; since onErrorReturn
        // turns any error into an ApiResponse, a result comes back instead of an exception.
        return (ApiResponse)
                ServiceLocator.getDefault().get(IAP.class)
                .checkSupportIapService(params, HeaderUtils.bundleToMap(request.message.getHeader()))
                .map(
                        (httpResponse) -> {
                            return handleCheckEnvResponse(serCountry, bundle, request, (Response) httpResponse);
                        }
                )
                .onErrorReturn(
                        (throwable) -> {
                            return buildErrorResult(request, (Throwable) throwable);
                        }
                )
                .blockingFirst();
    }

    /**
     * Maps the HTTP response through three failure levels: an unsuccessful HTTP code keeps that
     * code and message, a null body gives 80109 with message 801091, and an unsuccessful body
     * keeps its own code and message. Only a successful body with non-null data updates MmkvStore,
     * including the timestamp that makes the cache usable for a day.
     */
    public static /**
     * @param serCountry  服务地
     * @param headers     头信息
     * @param request     请求
     * @param rawResponse 原始响应
     * @return {@link ApiResponse }
     * @throws Throwable 异常
     */
    ApiResponse handleCheckEnvResponse(String serCountry, Bundle headers, IapRequest request,
                                       Response rawResponse) throws Throwable {
        ApiException apiException;
        IsEnvReadyResult response = null;
        if (rawResponse.isSuccessful()) {
            //公共返回
            BaseResponse baseResponse = (BaseResponse) rawResponse.body();
            if (baseResponse == null) {
                apiException = ErrorUtils.generateApiException(80109, String.valueOf(801091));
                IapLogUtils.printlnError(TAG, "rawResponse.body = null");
            } else {
                if (baseResponse.isSuccessful()) {
                    SupportIapServiceResponse rsp = (SupportIapServiceResponse) baseResponse.getData();
                    if (rsp != null) {
                        IapLogUtils.printlnInfo(TAG, "checkEnv succeed, rsp.getData != null");
                        int envStatus = rsp.getServiceStatus();
                        MmkvStore.putInt("iap_service_status", envStatus);
                        AnalyticsDataManager.getCurrentInstance()
                                .setCashierCode(envStatus);
                        MmkvStore.putBoolean("iap_show_entrance", rsp.isShowEntrance());
                        // A null or empty list is stored as an empty string rather than as JSON.
                        if (rsp.getPaymentMethods() != null && rsp.getPaymentMethods().size() > 0) {
                            MmkvStore.putString(
                                    "iap_support_payment_methods", new Gson().toJson(rsp.getPaymentMethods()));
                        } else {
                            MmkvStore.putString("iap_support_payment_methods", "");
                        }
                        MmkvStore.putLong("iap_check_env_last_update_time", System.currentTimeMillis());
                        // Statuses 0, 3 and -1 count as unsupported; any other, such as 1 or 2, is
                        // returned as supported with the country and error code 0. The unsupported
                        // result carries the status but no country.
                        if (envStatus != 0 && envStatus != 3 && envStatus != -1) {
                            response = new IsEnvReadyResult();
                            response.setEnvStatus(envStatus);
                            response.setCountry(serCountry);
                            apiException = ErrorUtils.generateApiException(0);
                            IapLogUtils.printlnInfo(TAG, "checkEnv support, status: " + envStatus + ", errorCode = " + apiException.errorCode);
                        } else {
                            apiException = unsupportedException(serCountry, headers);
                            response = new IsEnvReadyResult();
                            response.setEnvStatus(envStatus);
                            IapLogUtils.printlnInfo(TAG, "checkEnv NotSupport status: " + envStatus + ", errorCode = " + apiException.errorCode);
                        }
                    } else {
                        apiException = unsupportedException(serCountry, headers);
                        IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("checkEnv succeed, rsp.getData = null, code: ")
                                .append(apiException.errorCode).toString());
                    }
                } else {
                    apiException = ErrorUtils.generateApiException(baseResponse.getCode(), baseResponse.getMessage());
                    IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("checkEnv rawResponse.body code fail, code: ")
                            .append(apiException.errorCode).toString());
                }
            }
        } else {
            apiException = ErrorUtils.generateApiException(rawResponse.code(), rawResponse.message());
            IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("checkEnv rawResponse code fail, code:  ")
                    .append(apiException.errorCode).toString());
        }
        ApiResponse apiResponse = new ApiResponse(request, apiException, response, rawResponse.headers()
                .get("traceId"), null);
        // Every outcome is cached, but handle serves only entries whose body is an
        // IsEnvReadyResult, so failures without a body are never reused while unsupported results
        // can be.
        cache.put(serCountry, apiResponse);
        return apiResponse;
    }

    /**
     * Picks the not-supported code from the SDK version header: a version code below 100000 gives
     * 80007, while a higher one, a missing header (read as Integer.MAX_VALUE) or null headers give
     * 80107.
     */
    public static /**
     * 接口检测返回码转换
     *
     * @param serCountry 服务地
     * @param headers    头信息
     * @return {@link ApiException}
     */
    ApiException unsupportedException(String serCountry, Bundle headers) {
        boolean isEXT1SubVersion = headers != null && headers.getInt("x-iap-sdkVersionCode", Integer.MAX_VALUE) < 100000;
        if (isEXT1SubVersion) {
            return ErrorUtils.generateApiException(80007, "not support:" + serCountry);
        } else {
            return ErrorUtils.generateApiException(80107, "not support:" + serCountry);
        }
    }

    /**
     * Used when the network call itself fails; the result has code 80109 with the throwable's
     * message and is not cached.
     */
    public static /**
     * 错误结果
     *
     * @param request 请求
     * @param throwable 异常信息
     * @return {@link ApiResponse }
     * @throws Throwable 抛出异常
     */
    ApiResponse buildErrorResult(IapRequest request,
                                 Throwable throwable) throws Throwable {
        String errorMsg = ErrorMsgUtils.getErrorMsg(throwable);
        IapLogUtils.printlnError(TAG, "checkEnv onErrorReturn, msg: " + errorMsg);
        return
                new ApiResponse(request, ErrorUtils.generateApiException(80109, errorMsg), null);
    }

    /**
     * Discards the throwable, so a failed pre-link request yields the same success-shaped response
     * as a successful one.
     */
    public static /**
     * 错误结果
     *
     * @param request 请求
     * @param apiException 返回异常
     * @param apiResponse 返回正常结果
     * @param throwable 异常
     * @return {@link ApiResponse }
     * @throws Throwable 抛出异常
     */
    ApiResponse toErrorResult(IapRequest request, ApiException apiException,
                              IsEnvReadyResult apiResponse,
                              Throwable throwable) throws Throwable {
        return new ApiResponse(request, apiException, apiResponse, null, null);
    }

    public static /**
     * 成功结果
     *
     * @param request 请求
     * @param apiException 返回异常
     * @param apiResponse 返回正常结果
     * @param httpResponse 返回http结果
     * @return {@link ApiResponse }
     * @throws Throwable 抛出异常
     */
    ApiResponse toSuccessResult(IapRequest request, ApiException apiException, IsEnvReadyResult apiResponse, Response httpResponse) throws Throwable {
        // Ignores httpResponse and rebuilds the response that checkEnvReady already returned.
        return new ApiResponse(request, apiException, apiResponse, null, null);
    }
}
