/*
 * Interceptor that ends a dispatcher chain by routing each IAP request to a handler chosen by the
 * message's event type. It first lets the rest of the chain run and throws if any later
 * interceptor produced a response. It then stamps the shared lastRequestTime and dispatches, and
 * an unknown type yields an 80107 error response. BaseBusinessHandler2 subclasses supply an
 * Observable request and the result extraction. The base class blocks for the first emission and
 * maps HTTP, empty-body and business failures to ApiException codes. It retries once on server
 * codes 10013 or 10014, reports create-order analytics and attaches a traceId.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.utils.ErrorMsgUtils;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class BusinessHandlersInterceptor2 implements Interceptor2 {
    /**
     * Static registry keyed by event type, filled once by the static initializer below and shared
     * by every interceptor instance. Each handler object is a single instance reused for all
     * requests of its type.
     */
    public static final HashMap<String, Handler2> handlers = new HashMap<>();
    /**
     * Milliseconds set on every intercept after the downstream chain returns. The create-order
     * analytics calls in handleResponse pass it as the request time.
     */
    public static long lastRequestTime;

    static {
        handlers.put("msg_check_env_ready", new CheckEnvReadyHandler());
        handlers.put("msg_get_product_info", new ProductInfoTask());
        handlers.put("msg_create_product_order_intent", new CreateOrderHandler());
        handlers.put("msg_create_product_order_with_price_intent", new CreateOrderWithPriceHandler());
        handlers.put("msg_create_purchase_intent_direct", new CreateOrderWithoutCashierHandler());
        handlers.put("msg_consume_product", new ConsumeProductHandler());
        handlers.put("msg_get_owned_purchased", new OwnedPurchasesCall());
        handlers.put("msg_get_owned_purchase_record", new OwnedPurchasesRequest());
        handlers.put("msg_cancel_subscription_product", new CancelSubscriptionRequest2());
    }

    /**
     * True only for the three order-creation event types; a null type gives false because
     * TextUtils.equals handles null. These events drive the success and failure analytics in
     * handleResponse.
     */
    public static boolean isCreateOrderEvent(String eventType) {
        return TextUtils.equals(eventType, "msg_create_product_order_intent")
                || TextUtils.equals(eventType, "msg_create_product_order_with_price_intent")
                || TextUtils.equals(eventType, "msg_create_purchase_intent_direct");
    }

    @Nullable
    @Override
    public final ApiResponse intercept(@NonNull final Chain chain) {
        // Interceptors placed after the business handlers must not produce a response themselves.
        final Dispatcher.InterceptorChain realChain = (Dispatcher.InterceptorChain) chain;
        final IapRequest request = realChain.request;
        // Proceeding before dispatch lets every later interceptor run first; each of them must
        // return null.
        final ApiResponse response = realChain.proceed(request);
        lastRequestTime = System.currentTimeMillis();
        // A non-null response from further down the chain is logged and then turned into a
        // RuntimeException, so no handler runs.
        if (response != null) {
            IapLogUtils.printlnError("BusinessHandlersInterceptor",
                    "Interceptor after the BusinessHandlers must not take response!");
            throw new RuntimeException("Interceptor after the BusinessHandlers must not take response!");
        }

        final IapMessage msg = request.message;
        // A type with no registered handler, null included, makes get return null and falls
        // through to the error below.
        Handler2 handler = handlers.get(msg.getEventType());
        if (handler != null) {
            return handler.handle(request);
        }
        IapLogUtils.printlnError("BusinessHandlersInterceptor", msg.getEventType() + " Not handler");
        // The error response carries code 80107 and null data.
        return new ApiResponse(request,
                ErrorUtils.generateApiException(80107, "Not handler"), null);
    }

    public interface Handler2 {
        ApiResponse handle(IapRequest request);
    }

    /**
     * T is the server's body type, which must extend BaseResponse, and R is the Retrofit Response
     * wrapping it.
     */
    public abstract static class BaseBusinessHandler2<T extends BaseResponse<?>, R extends Response<T>>
            implements
            Handler2 {
        /**
         * Number of retries in the current handle call. It is reset at the start of handle and
         * raised before each retry.
         */
        public int retryCount = 0;

        @Override
        public final ApiResponse handle(final IapRequest request) {
            // Resetting here means the count never carries over from an earlier request on this
            // same handler instance.
            retryCount = 0;
            return handleRequest(request, 0);
        }

        /**
         * retry is 0 on the first attempt and the current retryCount on a retry. handleResponse
         * only retries when retry is 0, so one handle call makes at most two requests. For
         * example, a first reply with code 10013 accepted by the dispatch sets retryCount to 1 and
         * calls this method with 1. That second reply cannot retry again.
         */
        public final ApiResponse handleRequest(final IapRequest request, int retry) {
            IapLogUtils.printlnInfo("BusinessHandlersInterceptor",
                    StringBuilderUtil2.newStringBuilder("handle request evenType: ")
                            .append(request.message.getEventType())
                            .toString());
            // blockingFirst blocks the calling thread until the first item arrives. onError turns
            // any error from createRequest or handleResponse into an 80109 response. An Observable
            // that completes without emitting makes blockingFirst throw NoSuchElementException.
            return createRequest(request)
                    .map(r -> handleResponse(request, retry, r))
                    .onErrorReturn(e -> onError(request, e))
                    .blockingFirst();
        }

        /**
         * Subclasses return the network call; only its first emitted item is used.
         */
        public abstract Observable<R> createRequest(IapRequest request);

        /**
         * Called only when both the HTTP call and the business code succeed; the bundle becomes
         * the ApiResponse result bundle.
         */
        public abstract Bundle buildResultBundle(T resp, IapRequest request);

        /**
         * The default returns no extras. A non-empty bundle supplies the sandbox, tradeNo and
         * pay_tool values that the create-order analytics read.
         */
        public Bundle getExtraBundle(T resp, IapRequest request) {
            return null;
        }

        /**
         * The returned value becomes the ApiResponse data, and only on business success.
         */
        public abstract Serializable extractSerializable(T resp);

        /**
         * Hook called with the business failure when no retry response replaced it. The default
         * does nothing.
         */
        public void onResponseFailed(ApiException e) {

        }

        /**
         * Always returns an 80109 response whose message comes from ErrorMsgUtils. It is declared
         * to throw Throwable so it fits Rx's onErrorReturn function.
         */
        public static ApiResponse onError(IapRequest request, Throwable e) throws Throwable {
            String errorMsg = ErrorMsgUtils.getErrorMsg(e);

            IapLogUtils.printlnError("BusinessHandlersInterceptor",
                    StringBuilderUtil2.newStringBuilder("evenType: ")
                            .append(request.message.getEventType())
                            .append(", ")
                            .append("error ")
                            .append(errorMsg)
                            .append(" reset ip cache")
                            .toString());
            return new ApiResponse(request,
                    ErrorUtils.generateApiException(80109, errorMsg), null);
        }

        /**
         * Three outcomes are handled. An HTTP failure uses the status code. A successful call with
         * a null body gives 80109. A body with a failing business code may retry, and a successful
         * body gives code 0 with bundles and data. For order-creation events, every branch reports
         * analytics before the shared traceId and ApiResponse steps at the end.
         */
        public final ApiResponse handleResponse(IapRequest request, int retry, R iapResponse) throws Throwable {
            ApiException apiException;
            Serializable data = null;
            Bundle resultBundle = null;
            Bundle extraBundle = null;
            ApiResponse retryResp = null;
            if (iapResponse.isSuccessful()) {
                T resp = iapResponse.body();
                if (resp == null) {
                    String errorMsg = ErrorMsgUtils.netWorkErrorMsg(request);
                    IapLogUtils.printlnError("BusinessHandlersInterceptor",
                            "onRawResponseBody = null, msg: " + errorMsg);
                    apiException = ErrorUtils.generateApiException(80109, errorMsg);
                    // The SDK version header is read as an int with -1 when absent and reported as
                    // text, for example "-1".
                    String sdkVersionCode = String.valueOf(
                            request.message.getHeader().getInt("x-iap-sdkVersionCode", -1));
                    // For this analytics report, the code comes from StringUtils.stringToInt
                    // applied to the exception message, with the exception's own code as the
                    // second argument.
                    int errorCode = StringUtils.stringToInt(apiException.message,
                            apiException.getErrorCode());
                    if (isCreateOrderEvent(request.message.getEventType())) {
                        HiAnayticsUtils.reportHaCreateOrderFail("",
                                lastRequestTime, errorCode, false, sdkVersionCode);
                    }
                } else if (!resp.isSuccessful()) {
                    ResponseAmsDispatch dispatch= new ResponseAmsDispatch<>();
                    // Retry happens only on the first attempt and only for codes 10013 or 10014.
                    // Because of short-circuit evaluation, dispatch.handleResponse is called only
                    // when both of those conditions already hold.
                    if (retry == 0 && ((resp.getCode() == 10013
                            || resp.getCode() == 10014))
                            && (dispatch.handleResponse(request, resp))) {
                        retryCount = retryCount + 1;
                        IapLogUtils.printlnInfo("BusinessHandlersInterceptor",
                                StringBuilderUtil2.newStringBuilder("retryHandle type: ")
                                        .append(request.message.getEventType())
                                        .append(", retryCount: ")
                                        .append(retryCount).toString());
                        // The recursive call runs a fresh request through createRequest and
                        // returns its complete ApiResponse.
                        retryResp = handleRequest(request, retryCount);
                    }

                    // retryResp is null only when no retry was attempted. A retry result bypasses
                    // the failure logging, onResponseFailed and analytics below.
                    if (retryResp != null) {
                        return retryResp;
                    }
                    apiException = ErrorUtils.generateApiException(resp.getCode(), resp.getMessage());
                    IapLogUtils.printlnError("BusinessHandlersInterceptor",
                            StringBuilderUtil2.newStringBuilder("onRspCodeFail fail, code: ")
                                    .append(resp.getCode())
                                    .append(", msg: ").append(resp.getMessage()).toString());

                    onResponseFailed(apiException);
                    String sdkVersionCode = String.valueOf(
                            request.message.getHeader().getInt("x-iap-sdkVersionCode", -1));
                    if (isCreateOrderEvent(request.message.getEventType())) {
                        HiAnayticsUtils.reportHaCreateOrderFail("",
                                lastRequestTime, apiException.getErrorCode(), false, sdkVersionCode);
                    }

                } else {
                    // Code 0 marks success for the caller and the analytics.
                    apiException = ErrorUtils.generateApiException(0);
                    IapLogUtils.printlnInfo("BusinessHandlersInterceptor", "onRspSucceed  succeed");
                    resultBundle = buildResultBundle(resp, request);
                    extraBundle = getExtraBundle(resp, request);
                    data = extractSerializable(resp);

                    String sdkVersionCode = String.valueOf(
                            request.message.getHeader().getInt("x-iap-sdkVersionCode", -1));
                    String eventType = request.message.getEventType();
                    boolean isSandbox = false;
                    String tradeNo = null;
                    String payTool = null;
                    // Without a non-empty extra bundle, the analytics get sandbox false and null
                    // tradeNo and payTool.
                    if (extraBundle != null && !extraBundle.isEmpty()) {
                        isSandbox = extraBundle.getBoolean("sandbox");
                        tradeNo = extraBundle.getString("tradeNo");
                        payTool = extraBundle.getString("pay_tool");
                    }

                    if (isCreateOrderEvent(eventType)) {
                        if (apiException.getErrorCode() == 0) {
                            HiAnayticsUtils.reportHaCreateOrderSuccess(tradeNo,
                                    lastRequestTime, apiException.getErrorCode(), isSandbox, sdkVersionCode);
                            // The direct-purchase event also reports a cashier success with the
                            // pay tool.
                            if (TextUtils.equals(eventType, "msg_create_purchase_intent_direct")) {
                                HiAnayticsUtils.reportCashierCreateOrderSuccess(tradeNo, payTool, "Cashier");
                            }
                        } else {
                            HiAnayticsUtils.reportHaCreateOrderFail(tradeNo,
                                    lastRequestTime, apiException.getErrorCode(), isSandbox, sdkVersionCode);
                        }
                    }
                }
            } else {
                // The HTTP status code and message become the error, for example a 500 reply gives
                // code 500.
                apiException = ErrorUtils.generateApiException(iapResponse.code(), iapResponse.message());
                IapLogUtils.printlnError("BusinessHandlersInterceptor",
                        StringBuilderUtil2.newStringBuilder(" onRawResponseFail error, code: ").append(
                                apiException.getErrorCode()).append(", msg: ")
                                .append(apiException.getMessage())
                                .toString());
                String sdkVersionCode = String.valueOf(
                        request.message.getHeader().getInt("x-iap-sdkVersionCode", -1));
                if (isCreateOrderEvent(request.message.getEventType())) {
                    HiAnayticsUtils.reportHaCreateOrderFail("",lastRequestTime,
                            apiException.getErrorCode(), false, sdkVersionCode);
                }
            }

            String traceId;
            AnalyticsDataManager analyticsDataManager = AnalyticsDataManager.getCurrentInstance();

            // With an empty cashier total, the traceId comes from the response's traceId header
            // and is null if the header is absent. Otherwise the cashier total value is used as
            // the traceId.
            if (TextUtils.isEmpty(analyticsDataManager.getCashierTotal())) {
                traceId = iapResponse.headers().get("traceId");
            } else {
                traceId = analyticsDataManager.getCashierTotal();
            }

            // The cashier value is written back through setCashierFourth only when it was present.
            if (!TextUtils.isEmpty(analyticsDataManager.getCashierTotal())) {
                analyticsDataManager.setCashierFourth(traceId);
            }

            IapLogUtils.printlnInfo("BusinessHandlersInterceptor",
                    StringBuilderUtil2.newStringBuilder("evenType: ")
                            .append(request.message.getEventType())
                            .append(", rsp code: ")
                            .append(apiException.getErrorCode())
                            .toString());

            // Every outcome ends here. Data and both bundles stay null unless the business call
            // succeeded.
            return new ApiResponse(request, apiException, data, traceId, resultBundle, extraBundle);
        }

        /**
         * Returns a new mutable map. It is empty when the bundle is null or when message_body_data
         * is not a HashMap. The unchecked cast assumes the stored map has String keys.
         */
        public final Map<String, Object> extractMessageMap(@Nullable Bundle extraBundle) {
            Map<String, Object> messageMap = new HashMap<>();
            if (extraBundle != null) {
                Serializable messageBodyData = extraBundle.getSerializable("message_body_data");
                if (messageBodyData instanceof HashMap) {
                    messageMap.putAll((HashMap<String, Object>) messageBodyData);
                }
            }
            return messageMap;
        }

    }
}
