/*
 * Polls a payment service on a timer for an order's trade status and reports a final result to a
 * listener. One of the two init methods fills the shared request and CheckoutResult from
 * DataCache, then queryTradeStatus sends the request. The HTTP callback turns each reply into
 * message 10000 for success, 10010 for failure, or a delayed 10020 for a retry. handleMessage runs
 * on the Looper of the thread that built the handler; it re-queries on 10020 until queryTradeCount
 * reaches queryTradeMaxCount, and otherwise builds a PayResultInfo for the listener. The request,
 * result, counter and flags are shared fields, so an init method should run before each round of
 * queries.
 */
package com.hihonor.it.ips.cashier.common.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.model.entity.CheckoutResult;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.PayResultInfo;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusRequest;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.common.model.storage.DataCache;
import com.hihonor.it.ips.cashier.common.network.CommonHttpRequest;
import com.hihonor.it.ips.cashier.common.network.ICommonHttpRequest;
import com.hihonor.it.ips.cashier.common.network.IHttpCallback;
import com.hihonor.it.ips.cashier.common.utils.CheckoutUtils;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.it.ips.cashier.common.utils.SystemUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Timed loop query order payment status
 *
 */
@NBSInstrumented
public class QueryTradeStatusHandler extends Handler{
    private static final String TAG = "QueryTradeStatusHandler";
    /**
     * Delay in milliseconds before each retry after an unresolved reply, a network failure or an
     * API error. With the default maximum of 5, a round makes up to five queries at least 500 ms
     * apart.
     */
    private static final int QUERY_TRADE_STATUS_TIME_INTERVAL = 500;
    /**
     * Set to 1 by initIpay88QueryTradeStatusRequest; in that mode each non-empty reply also
     * overwrites the result's trade number and sign. Only setQueryChannelType changes it back.
     */
    public int queryChannelType = 0;
    /**
     * Number of queries one round may make, counting the first call and its retries through
     * queryTradeCount.
     */
    public int queryTradeMaxCount = 5;
    /**
     * Retries taken in the current round; each init method resets it to 0, and each handled 10020
     * message adds one.
     */
    public int queryTradeCount = 0;
    /**
     * Result handed to the listener; the init methods build it, and each non-empty reply updates
     * its trade status.
     */
    public CheckoutResult checkoutResult;
    public IQueryTradeStatusListener queryTradeStatusListener;

    public ICommonHttpRequest commonHttpRequest;
    public QueryTradeStatusRequest queryStatusRequest;

    /**
     * Whether to enter the payment page
     */
    public boolean cashierPage = false;
    /**
     * Whether to enter the querying
     */
    public boolean tradeStatusQuerying = false;

    /**
     * Timing callback function
     *
     */
    public interface IQueryTradeStatusListener {
        /**
         * query order result
         * @param result payResultInfo
         */
        void queryFinished(PayResultInfo result);
    }

    public int getQUERY_TRADE_STATUS_TIME_INTERVAL() {
        return QUERY_TRADE_STATUS_TIME_INTERVAL;
    }

    public boolean isCashierPage() {
        return cashierPage;
    }

    public void setCashierPage(boolean cashierPage) {
        this.cashierPage = cashierPage;
    }
    public int getQueryTradeMaxCount() {
        return queryTradeMaxCount;
    }

    public void setQueryTradeMaxCount(int queryTradeMaxCount) {
        // Keeps at least five queries per round: a value of 3 becomes 5, while 8 stays 8.
        this.queryTradeMaxCount = Math.max(5, queryTradeMaxCount);
    }

    public IQueryTradeStatusListener getQueryTradeStatusListener() {
        return queryTradeStatusListener;
    }

    public void setQueryTradeStatusListener(IQueryTradeStatusListener queryTradeStatusListener) {
        this.queryTradeStatusListener = queryTradeStatusListener;
    }

    public int getQueryChannelType() {
        return queryChannelType;
    }

    public void setQueryChannelType(int queryChannelType) {
        this.queryChannelType = queryChannelType;
    }

    public boolean isTradeStatusQuerying() {
        return tradeStatusQuerying;
    }

    public void setTradeStatusQuerying(boolean tradeStatusQuerying) {
        this.tradeStatusQuerying = tradeStatusQuerying;
    }

    public QueryTradeStatusRequest getQueryStatusRequest() {
        return queryStatusRequest;
    }

    public void setQueryStatusRequest(QueryTradeStatusRequest queryStatusRequest) {
        this.queryStatusRequest = queryStatusRequest;
    }

    public ICommonHttpRequest getCommonHttpRequest() {
        return commonHttpRequest;
    }

    public void setCommonHttpRequest(ICommonHttpRequest commonHttpRequest) {
        this.commonHttpRequest = commonHttpRequest;
    }

    public CheckoutResult getCheckoutResult() {
        return checkoutResult;
    }

    public void setCheckoutResult(CheckoutResult checkoutResult) {
        this.checkoutResult = checkoutResult;
    }

    public int getQueryTradeCount() {
        return queryTradeCount;
    }

    public void setQueryTradeCount(int queryTradeCount) {
        this.queryTradeCount = queryTradeCount;
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();


    public String getTAG() {
        return TAG;
    }

    /**
     * Handler's no-argument constructor binds to the Looper of the calling thread, so that thread
     * must have one. The listener must be non-null by the time a result is reported.
     */
    public QueryTradeStatusHandler(IQueryTradeStatusListener listener) {
        queryTradeStatusListener = listener;
        commonHttpRequest = new CommonHttpRequest();
        queryStatusRequest = new QueryTradeStatusRequest();
    }

    /**
     * Initialize data request
     * @param activity activity
     */
    public void initQueryTradeStatusRequest(Context activity) {
        // Order identifiers come from the cached native pay response when one is present; the
        // CheckoutResult is built from that response in either case.
        NativePayResponse nativePayResponse = DataCache.getInstance().getNativePayResponse();
        if (!ValidationUtils.isEmpty(nativePayResponse)) {
            queryStatusRequest.setTradeNo(nativePayResponse.getTradeNo());
            queryStatusRequest.setSign(nativePayResponse.getSign());
            queryStatusRequest.setBizOrderNo(nativePayResponse.getBizOrderNo());
        }
        checkoutResult = CheckoutUtils.buildNativePayResult(nativePayResponse);
        // A trade number saved in the cache replaces the one in the result and is then cleared to
        // an empty string, so it applies to one round only.
        String tradeNo =  DataCache.getInstance().getApsOldTradeNo();
        if (!TextUtils.isEmpty(tradeNo)){
            checkoutResult.setTradeNo(tradeNo);
            DataCache.getInstance().setApsOldTradeNo("");
        }
        // Starts a fresh retry budget for the new round.
        queryTradeCount = 0;

        CashierPaymentData cashierPaymentData = DataCache.getInstance().getCashierPaymentData();

        queryStatusRequest.setMerchantNo(cashierPaymentData.getMerchantNo());
        queryStatusRequest.setRequestTime(cashierPaymentData.getRequestTime());
        queryStatusRequest.setProductType(cashierPaymentData.getProductCode());
        queryStatusRequest.setRegion(cashierPaymentData.getRegionCode());
        queryStatusRequest.setLan(cashierPaymentData.getLan());
        queryStatusRequest.setErrorBackUrl(cashierPaymentData.getErrorReturnUrl());
        queryStatusRequest.setStatus("PRSU");
        queryStatusRequest.setCount("1");
        queryStatusRequest.setOvSdk("ov");
        // An empty flag here, against "1" on the IPay88 path, is the only request field that tells
        // the two paths apart.
        queryStatusRequest.setIpay88eWalletFlag("");
        queryStatusRequest.setAppVersion(SystemUtils.getAppVersion(activity));
    }

    /**
     * Initialize IPay88 query request
     * @param activity activity
     */
    public void initIpay88QueryTradeStatusRequest(Context activity) {
        queryTradeCount = 0;

        // getCashierPaymentData
        CashierPaymentData cashierPaymentData = DataCache.getInstance().getCashierPaymentData();

        // Without cached payment data the method stops after the counter reset. The request, the
        // result and the channel type stay as the previous call left them.
        if (cashierPaymentData == null) {
            return;
        }
        queryStatusRequest.setMerchantNo(cashierPaymentData.getMerchantNo());
        queryStatusRequest.setRequestTime(cashierPaymentData.getRequestTime());
        queryStatusRequest.setProductType(cashierPaymentData.getProductCode());
        queryStatusRequest.setRegion(cashierPaymentData.getRegionCode());
        queryStatusRequest.setLan(cashierPaymentData.getLan());
        queryStatusRequest.setPaySource(cashierPaymentData.getPaySource());
        queryStatusRequest.setStatus("PRSU");
        queryStatusRequest.setCount("1");
        queryStatusRequest.setErrorBackUrl(cashierPaymentData.getErrorReturnUrl());

        // On this path the order identifiers come from the cashier payment data rather than from a
        // native pay response.
        queryStatusRequest.setTradeOrderNo(cashierPaymentData.getTradeOrderNo());
        queryStatusRequest.setSign(cashierPaymentData.getSign());
        queryStatusRequest.setBizOrderNo(cashierPaymentData.getBizOrderNo());

        queryStatusRequest.setOvSdk("ov");
        queryStatusRequest.setIpay88eWalletFlag("1");
        queryStatusRequest.setAppVersion(SystemUtils.getAppVersion(activity));

        // A fresh result carries only the business order number. Because the channel type is 1,
        // the trade number and sign arrive with the first non-empty reply.
        checkoutResult = new CheckoutResult();
        String bizOrderNo = cashierPaymentData.getBizOrderNo();
        checkoutResult.setBizOrderNo(bizOrderNo);
        // 1: IPay88 query channel
        queryChannelType = 1;
    }

    /**
     * query order status
     */
    public void queryTradeStatus() {
        LogUtil.debug(TAG, "queryTradeStatus");
        // Drops any pending retry or result message, so a direct call does not run alongside an
        // already scheduled 10020 re-query.
        removeCallbacksAndMessages(null);
        // Stays true until a 10000 message, a 10010 message or an exhausted 10020 message is
        // handled.
        setTradeStatusQuerying(true);

        // The request is serialised anew on each call, so changes made to it between retries are
        // sent.
        String requestJson = GsonUtils.beanToStr(queryStatusRequest);

        commonHttpRequest.queryTradeStatus(requestJson, new IHttpCallback() {
            @Override
            public void onSuccess(int statusCode, String header, Object body) {
                // Only result fields are set here and messages are posted; the outcome is decided
                // in handleMessage on the handler's own thread.
                QueryTradeStatusResponse result = (QueryTradeStatusResponse) body;
                if (!ValidationUtils.isEmpty(result)) {
                    checkoutResult.setTradeStatus(result.getTradeStatus());
                    // For the IPay88 channel the reply also supplies the trade number and the
                    // IPay88 sign, replacing the values set at init.
                    if (queryChannelType == 1) {
                        checkoutResult.setTradeStatus(result.getTradeStatus());
                        checkoutResult.setTradeNo(result.getTradeNo());
                        checkoutResult.setSign(result.getIpay88Sign());
                    }
                }
                // A null body, or any status other than SUCC or FAIL, counts as unresolved and
                // schedules a retry.
                if (result != null && "SUCC".equals(result.getTradeStatus())) {
                    LogUtil.info(TAG, "query success");
                    sendEmptyMessage(10000);
                } else if (result != null && "FAIL".equals(result.getTradeStatus())) {
                    LogUtil.info(TAG, "query fail");
                    sendEmptyMessage(10010);
                } else {
                    LogUtil.info(TAG, "query result failed");
                    sendEmptyMessageDelayed(10020, QUERY_TRADE_STATUS_TIME_INTERVAL);
                }
            }

            @Override
            public void onFailure(int statusCode, String header, String errorMessage, String url) {
                // Transport failures are retried like unresolved replies and use up the same
                // count.
                sendEmptyMessageDelayed(10020, QUERY_TRADE_STATUS_TIME_INTERVAL);
            }

            @Override
            public void onApiError(
                    int statusCode, Object body, String httpCode, String errCode, String errMessage) {
                // API errors also use up one retry from the same count.
                sendEmptyMessageDelayed(10020, QUERY_TRADE_STATUS_TIME_INTERVAL);
            }
        });
    }

    /**
     * Processing results of callback order queries(Inquiry of success, failure, wrong results)
     * @param msg msg
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);// 性能检测 hook插桩代码
        super.handleMessage(msg);

        switch (msg.what) {
            case 10000:
                setTradeStatusQuerying(false);
                // Success is reported even while cashierPage is true, with code 00000 and flag 0.
                PayResultInfo success = new PayResultInfo(checkoutResult, "00000",
                        "success", checkoutResult.getBankCode(), "0");
                queryTradeStatusListener.queryFinished(success);
                break;
            case 10010:
                setTradeStatusQuerying(false);
                // On the payment page a failure only clears the querying flag, and no result goes
                // to the listener.
                if (!cashierPage) {
                    PayResultInfo fail = new PayResultInfo(checkoutResult, "", "fail", checkoutResult.getBankCode(), "-1");
                    queryTradeStatusListener.queryFinished(fail);
                }
                break;
            case 10020:
                // With the default maximum of 5, the initial call is query one and counts 1 to 4
                // trigger queries two to five. The reply to the fifth query brings the count to 5,
                // which ends the round.
                queryTradeCount++;
                if (queryTradeCount < queryTradeMaxCount) {
                    LogUtil.info(TAG, "restart query");
                    queryTradeStatus();
                } else {
                    if (!cashierPage) {
                        setTradeStatusQuerying(false);
                        // After all retries the outcome is reported as unknown with flag -3, but
                        // only when cashierPage is false.
                        PayResultInfo unknown = new PayResultInfo(checkoutResult, "unknown", "unknown", checkoutResult.getBankCode(), "-3");
                        queryTradeStatusListener.queryFinished(unknown);
                    } else {
                        setTradeStatusQuerying(false);
                    }
                }
                break;
            default:
                break;
        }

        NBSRunnableInstrumentation.sufRunMethod(this);// 性能检测 hook插桩代码
    }
}
