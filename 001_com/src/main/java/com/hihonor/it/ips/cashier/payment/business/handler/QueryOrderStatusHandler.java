/*
 * Polls the trade status on the main thread until the payment is settled or an attempt limit is
 * reached, and reports the result to a PaymentObserver. initQueryRequest must run first to fill
 * the shared request from the pay request and response and to reset the counter.
 * startQueryOrderStatusAndNotify then serialises that request and sends it. A pending, empty or
 * failed answer schedules message 10007 after pollingInterval, and handleMessage counts it and
 * queries again while the count is under pollingCount. A SUCC or FAIL status, or reaching the
 * limit, ends the loop with a success, failure or paying event.
 */
package com.hihonor.it.ips.cashier.payment.business.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.common.model.entity.LocalConfig;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusRequest;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.common.network.IHttpCallback;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.remote.NetHttpRequest;

/**
 * 订单状态轮询
 */
public class QueryOrderStatusHandler extends Handler {
    private static final String TAG = "QueryTradeStatusHandler";

    public NetHttpRequest netRequest;

    public PaymentObserver observer;

    /**
     * Read once at construction from the merged local config, so later config changes do not
     * affect this handler.
     */
    public final int pollingCount;

    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed between a non-final answer and the
     * next query.
     */
    public final int pollingInterval;

    public QueryTradeStatusRequest request = new QueryTradeStatusRequest();

    /**
     * Number of retry messages handled since the last reset; zeroed on success, failure, reaching
     * the limit, re-initialisation and any message other than 10007.
     */
    public int queryCount;

    public PaymentEventInfo eventInfo = new PaymentEventInfo();

    /**
     * 构造器
     * @param netRequest
     * @param observer
     */
    public QueryOrderStatusHandler(NetHttpRequest netRequest, PaymentObserver observer) {
        // Bound to the main looper, so handleMessage and every retry it starts run on the main
        // thread, whichever thread delivers the HTTP callback.
        super(Looper.getMainLooper());
        this.netRequest = netRequest;
        this.observer = observer;

        LocalConfig localConfig = IPSConfigInstance.getInstance().getMergedConfig();
        this.pollingCount = localConfig.getNoPasswordPollingCount();
        this.pollingInterval = localConfig.getNoPasswordPollingInterval();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        LogWrapper.debug(TAG, "queryTradeCount = " + queryCount);
        if (msg.what == 10007) {
            this.queryCount += 1;
            // Trace with pollingCount 3: after a first direct query, the retries at count 1 and 2
            // each send a query, and the retry at count 3 stops with PAYMENT_PAYING_SYNC, so at
            // most three queries go out; a pollingCount of 1 or less stops at the first retry.
            if (this.queryCount < this.pollingCount) {
                startQueryOrderStatusAndNotify();
            } else {
                LogWrapper.info(TAG, "Query order status limit reached");
                this.queryCount = 0;
                this.eventInfo.setEventType(PaymentEventInfo.EventType.PAYMENT_PAYING_SYNC);
                onEvent(eventInfo);
            }
        } else {
            this.queryCount = 0;
        }
    }

    /**
     * initQueryRequest.
     *
     * @param createPayRequest
     * @param paySuccess
     */
    public void initQueryRequest(NativePayInfo createPayRequest, NativePayResponse paySuccess) {
        // Resetting the count here lets a new payment get its full number of retries.
        queryCount = 0;
        request.setMerchantNo(createPayRequest.getMerchantNo());
        request.setRequestTime(createPayRequest.getRequestTime());
        request.setProductType(createPayRequest.getProductCode());
        request.setRegion(createPayRequest.getRegionCode());
        request.setLan(createPayRequest.getLan());
        request.setErrorBackUrl(createPayRequest.getErrorReturnUrl());
        // Status and count are fixed values, while the trade identifiers and sign are copied from
        // the pay response.
        request.setStatus("PRSU");
        request.setCount("1");
        request.setTradeNo(paySuccess.getTradeNo());
        request.setSign(paySuccess.getSign());
        request.setBizOrderNo(paySuccess.getBizOrderNo());
        request.setTradeOrderNo(paySuccess.getTradeOrderNo());
    }

    public void onEvent(PaymentEventInfo eventInfo) {
        if (!ValidationUtils.isEmpty(observer)) {
            observer.onEvent(eventInfo);
        }
    }

    /**
     * startQueryOrderStatusAndNotify.
     */
    public void startQueryOrderStatusAndNotify() {
        // Sends whatever the shared request currently holds, so initQueryRequest must have filled
        // it first.
        String payRequestStr = GsonUtils.beanToStr(request);
        netRequest.queryTradeStatus(payRequestStr, new IHttpCallback<QueryTradeStatusResponse>() {
            @Override
            public void onSuccess(int statusCode, String resultCode, QueryTradeStatusResponse result) {
                // A null body is treated like a pending status and retried rather than ending the
                // loop.
                if (result == null) {
                    sendEmptyMessageDelayed(10007, pollingInterval);
                } else if ("SUCC".equals(result.getTradeStatus())) {
                    LogWrapper.info(TAG, "Successfully paid.");
                    queryCount = 0;
                    eventInfo.setEventType(PaymentEventInfo.EventType.PAYMENT_SUCCESS_SYNC);
                    onEvent(eventInfo);
                } else if ("FAIL".equals(result.getTradeStatus())) {
                    LogWrapper.info(TAG, "Failed to pay");
                    queryCount = 0;
                    eventInfo.setEventType(PaymentEventInfo.EventType.PAYMENT_FAILURE_SYNC);
                    onEvent(eventInfo);
                } else {
                    sendEmptyMessageDelayed(10007, pollingInterval);
                }
            }

            @Override
            public void onApiError(int statusCode, QueryTradeStatusResponse localException,
                String resultCode, String resultMsg, String traceId) {
                // API errors and transport failures only schedule another retry and count toward
                // pollingCount like any pending answer.
                sendEmptyMessageDelayed(10007, pollingInterval);
            }

            @Override
            public void onFailure(int statusCode, String resultCode, String resultMsg, String traceId) {
                sendEmptyMessageDelayed(10007, pollingInterval);
            }
        });
    }
}
