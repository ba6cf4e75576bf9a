/*
 * Maps each payment call to a relative server path and hands the body and callback to the
 * inherited httpManager, which posts the request and drives the callback. The base class receives
 * the server url, app id, token and language at construction.
 */
package com.hihonor.it.ips.cashier.payment.model.remote;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.common.network.CommonHttpRequest;
import com.hihonor.it.ips.cashier.common.network.IHttpCallback;
import com.hihonor.it.ips.cashier.payment.model.entity.AgreementStatusResponse;

/**
 * Posts the payment requests through the common http manager.
 *
 */
public class NetHttpRequestImpl extends CommonHttpRequest implements NetHttpRequest {
    /**
     * All four values go straight to CommonHttpRequest; this class stores nothing of its own.
     */
    public NetHttpRequestImpl(String url, String appID, String token, String language) {
        super(url, appID, token, language);
    }

    @Override
    public void nativePay(String paramsStr, IHttpCallback<NativePayResponse> callback) {
        httpManager.post("cashier/m/v2/sdk/cash/pay", paramsStr, callback);
    }

    /**
     * The only override here that NetHttpRequest does not declare; its signature comes from
     * ICommonHttpRequest.
     */
    @Override
    public void queryTradeStatus(String paramsStr,
        IHttpCallback<QueryTradeStatusResponse> callback) {
        httpManager.post("cashier/m/sdkStatusNotify.htm", paramsStr, callback);
    }

    @Override
    public void requestAgreementStatus(String paramsStr,
        IHttpCallback<AgreementStatusResponse> callback) {
        httpManager.post("cashier/m/v2/native/query-agreement", paramsStr, callback);
    }

    @Override
    public void sdkFreePay(String paramsStr, IHttpCallback<NativePayResponse> callback) {
        httpManager.post("cashier/m/v2/sdk-free-pay", paramsStr, callback);
    }
}
