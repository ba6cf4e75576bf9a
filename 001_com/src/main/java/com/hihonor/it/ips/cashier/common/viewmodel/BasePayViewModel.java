/*
 * Sends a native pay request and reports the outcome through three LiveData channels: the success
 * response, failure info and order-status results from the trade-status query handler. initData
 * creates that handler, and it must run before a successful payment for the status query to be
 * prepared. httpRequest is not assigned here, so it must be set before sendPayRequest. Each
 * failure path (no network, API error, transport failure) becomes a PayResultInfo carrying a
 * response code, a message, the request's bank code and "-1", and none of them starts a status
 * query.
 */
package com.hihonor.it.ips.cashier.common.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.handler.QueryTradeStatusHandler;
import com.hihonor.it.ips.cashier.common.model.entity.CheckoutResult;
import com.hihonor.it.ips.cashier.api.databean.NativePayRequest;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.PayResultInfo;
import com.hihonor.it.ips.cashier.common.model.storage.DataCache;
import com.hihonor.it.ips.cashier.common.network.CommonHttpRequest;
import com.hihonor.it.ips.cashier.common.network.IHttpCallback;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;

/**
 * 发起收银台请求
 */
public class BasePayViewModel extends AndroidViewModel {
    /**
     * Must be non-null before sendPayRequest reaches the network call, which uses it without a
     * check.
     */
    public CommonHttpRequest httpRequest;

    /**
     * The callbacks in sendPayRequest read the bank code from that method's parameter, which
     * shadows this field.
     */
    public NativePayRequest nativePayRequest;

    /**
     * Created lazily by its getter, so observers should subscribe through getNativePaySuccess
     * rather than read this field, which may still be null.
     */
    public MutableLiveData<NativePayResponse> nativePaySuccess;

    // 支付失败
    public MutableLiveData<PayResultInfo> orderFailureResult;

    // 查询支付结果
    public MutableLiveData<PayResultInfo> orderStatusQueryResult;
    /**
     * Stays null until initData runs; while it is null, a successful payment skips preparing the
     * status query.
     */
    public QueryTradeStatusHandler queryTradeStatusHandler;

    public BasePayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Handed to the query handler as its result callback; postValue lets the handler report from
     * any thread.
     */
    private void postOrderStatus(PayResultInfo payResultInfo) {
        getOrderStatusQueryResult().postValue(payResultInfo);
    }

    public CommonHttpRequest getHttpRequest() {
        return httpRequest;
    }

    public NativePayRequest getNativePayRequest() {
        return nativePayRequest;
    }

    public MutableLiveData<NativePayResponse> getNativePaySuccess() {
        if (nativePaySuccess == null) {
            nativePaySuccess = new MutableLiveData<>();
        }
        return nativePaySuccess;
    }

    /**
     * Observers and the failure paths both go through this getter, so they share one instance
     * created on first use.
     */
    public MutableLiveData<PayResultInfo> getOrderFailureResult() {
        if (orderFailureResult == null) {
            orderFailureResult = new MutableLiveData<>();
        }
        return orderFailureResult;
    }

    public MutableLiveData<PayResultInfo> getOrderStatusQueryResult() {
        if (orderStatusQueryResult == null) {
            orderStatusQueryResult = new MutableLiveData<>();
        }
        return orderStatusQueryResult;
    }

    public QueryTradeStatusHandler getQueryTradeStatusHandler() {
        return queryTradeStatusHandler;
    }

    /**
     * Creates the handler only on the first call; later calls keep the existing handler and its
     * state.
     */
    public void initData(Intent intent) {
        if (ValidationUtils.isEmpty(queryTradeStatusHandler)) {
            queryTradeStatusHandler = new QueryTradeStatusHandler(this::postOrderStatus);
        }
    }

    // 发起支付请求
    public void sendPayRequest(NativePayRequest nativePayRequest) {

        String bodyParams2Json = GsonUtils.beanToStr(nativePayRequest);

        // 网络不可用
        if (!NetworkUtil.checkNetworkAvailable(getApplication())) {
            CheckoutResult checkoutResult = new CheckoutResult();
            checkoutResult.setResponseCode("AND0000003");
            PayResultInfo payResultInfo =
                    new PayResultInfo(
                            checkoutResult,
                            "",
                            getApplication().getString(R.string.network_failed),
                            nativePayRequest.getBankCode(),
                            "-1");
            getOrderFailureResult().postValue(payResultInfo);
            return;
        }

        httpRequest.nativePay(
                bodyParams2Json,
                new IHttpCallback() {
                    @Override
                    public void onSuccess(int stateCode, String responseMsg, Object t) {
                        // The order matters: the response is cached first because the status query
                        // reads its parameters from DataCache, then the query is prepared, and
                        // only then is success posted, so observers find both ready.
                        NativePayResponse result = (NativePayResponse) t;
                        // 支付查询接口需要的参数
                        DataCache.getInstance().setNativePayResponse(result);
                        if (queryTradeStatusHandler != null) {
                            queryTradeStatusHandler.initQueryTradeStatusRequest(getApplication());
                        }

                        getNativePaySuccess().postValue(result);
                    }

                    @Override
                    public void onApiError(
                            int stateEnum, Object resultObject, String errorType, String code, String msg) {
                        NativePayResponse result = (NativePayResponse) resultObject;
                        CheckoutResult checkoutResult = new CheckoutResult();
                        // The API's error code and message go straight into the failure result for
                        // the UI.
                        checkoutResult.setResponseCode(code);

                        PayResultInfo payResultInfo =
                                new PayResultInfo(
                                        checkoutResult, "", msg, nativePayRequest.getBankCode(), "-1");
                        getOrderFailureResult().postValue(payResultInfo);
                    }

                    @Override
                    public void onFailure(
                            int errorToken,
                            String errorType,
                            String detailedErrorCode,
                            String detailedErrorMessage) {
                        CheckoutResult checkoutResult = new CheckoutResult();
                        // The numeric error token becomes the response code as a string, and the
                        // detailed message is the one shown.
                        checkoutResult.setResponseCode(String.valueOf(errorToken));
                        PayResultInfo payResultInfo =
                                new PayResultInfo(
                                        checkoutResult,
                                        "",
                                        detailedErrorMessage,
                                        nativePayRequest.getBankCode(),
                                        "-1");
                        getOrderFailureResult().postValue(payResultInfo);
                    }
                });
    }

}
